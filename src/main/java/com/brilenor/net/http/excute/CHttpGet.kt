package com.brilenor.net.http.excute

import com.brilenor.net.http.CHttp

import java.net.HttpURLConnection

/**
 * Only the method and doOutput differ; the stream handling is shared by the base class.
 */
class CHttpGet(private val cpag: CHttp.CPaG) : CHttpExecute(cpag) {
    override fun rebuildHttpConnect(connection: HttpURLConnection) {
        connection.requestMethod = "GET"
        // an output stream would turn the GET into a POST
        connection.doOutput = false
    }
}
