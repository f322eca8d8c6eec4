/*
 * One abstract method runs a request and reports to a nullable callback.
 */
package com.brilenor.net.http.excute

abstract class CHttpBaseExcute {
    /**
     * http 执行体
     */
    abstract fun excute(httpCallBack: CHttpBaseExcuteInterface?)
}
