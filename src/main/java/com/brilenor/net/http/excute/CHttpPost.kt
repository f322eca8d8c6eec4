/*
 * Sets the connection method to POST; the base class handles connecting and streams.
 */
package com.brilenor.net.http.excute

import com.brilenor.net.http.CHttp

import java.net.HttpURLConnection

open class CHttpPost(cPost: CHttp.CPost) : CHttpExecute(cPost) {

    var cPost: CHttp.CPost = cPost

    override fun rebuildHttpConnect(connection: HttpURLConnection) {
        connection.requestMethod = "POST"
    }
}
