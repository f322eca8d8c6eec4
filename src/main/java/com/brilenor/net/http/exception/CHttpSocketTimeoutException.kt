/*
 * A SocketTimeoutException subtype built from a single message string.
 */
package com.brilenor.net.http.exception

import java.net.SocketTimeoutException

class CHttpSocketTimeoutException(private val error:String):SocketTimeoutException(error)
