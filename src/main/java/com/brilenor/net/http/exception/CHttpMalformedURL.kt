/*
 * A RuntimeException subtype that can be built with or without a message.
 */
package com.brilenor.net.http.exception

class CHttpMalformedURL : RuntimeException {
    constructor():super()
    constructor(throwable: String?) : super(throwable)
}
