/*
 * Carries what a successful request reports: elapsed time and status code.
 */
package com.brilenor.net.http.excute

/**
 * 请求成功后的返回信息: time in milliseconds, code the HTTP status
 */
class CHttpSuccessMessage {
    var time: Long = 0
    var code: Int = 0
}
