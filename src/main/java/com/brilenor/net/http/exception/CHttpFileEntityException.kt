/*
 * A FileNotFoundException subtype that carries only the given message.
 */
package com.brilenor.net.http.exception

import java.io.FileNotFoundException

class CHttpFileEntityException(private val mes: String) : FileNotFoundException(mes)
