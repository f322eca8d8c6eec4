/*
 * Prefixes the argument with a fixed phrase, so null prints as null.
 */
package com.brilenor.net.http.exception

class CHttpUnknownHost(message: String?) : RuntimeException("connection failed ,url : $message")
