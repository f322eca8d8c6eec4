/*
 * Reads the whole response body as text, then passes it to receiveSource once.
 */
package com.brilenor.net.http.stream

import com.brilenor.io.CIO

import java.io.InputStream

abstract class CHttpGetHrefSourceStream(private val postWhat: String? = null) : CHttpStreamCallback(postWhat) {

    override fun receiveInputStream(input: InputStream?) {
        if (input == null) {
            return
        }
        //调用文本输入流
        val lines = StringBuffer()
        CIO.read(input){
            if (it != null) {
                // Each non-null chunk from CIO is turned into a String and followed by a newline.
                lines.append(String(it) + "\n")
            }
            null
        }
        receiveSource(lines.toString());
        //回调文本类
    }

    abstract fun receiveSource(html: String)
}
