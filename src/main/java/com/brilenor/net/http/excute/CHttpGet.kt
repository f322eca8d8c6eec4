package com.brilenor.net.http.excute

import com.brilenor.net.http.CHttp

import java.net.HttpURLConnection

/**
 * Only the method differs; the stream handling is shared by the base class.
 */
class CHttpGet(private val cpag: CHttp.CPaG) : CHttpExecute(cpag) {
    override fun rebuildHttpConnect(connection: HttpURLConnection) {
        connection.requestMethod = "GET"
    }
}
