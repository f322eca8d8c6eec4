/*
 * Result callback: a success message on one path, a Throwable on the other.
 */
package com.brilenor.net.http.excute

interface CHttpBaseExcuteInterface {
    /**
     * 正常传输后的返回
     */
    fun onSuccess(statu: CHttpSuccessMessage)

    /**
     * 传输失败
     */
    fun onFailed(error: Throwable)

}
