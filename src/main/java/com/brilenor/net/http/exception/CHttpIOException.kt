/*
 * An IOException subtype whose only state is the given message.
 */
package com.brilenor.net.http.exception

import java.io.IOException

class CHttpIOException(private val e: String):IOException(e)
