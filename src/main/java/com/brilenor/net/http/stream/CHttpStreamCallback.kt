/*
 * Writes an optional fixed body string, then the CPaG entities, to the request stream and closes
 * it; the input and error hooks do nothing.
 */
package com.brilenor.net.http.stream

import java.io.InputStream
import java.io.OutputStream

open class CHttpStreamCallback(private val postWhat: String? = null) : CHttpBaseStreamCallback() {

    override fun receiveInputStream(input: InputStream?) {

    }

    override fun receiveErrorStream(error: InputStream?) {

    }

    override fun receiveOutputStream(output: OutputStream?) {
        // With neither a body string nor a CPaG, the stream is left open and unflushed.
        if (postWhat == null && cPaG == null){
            return
        }
        if (postWhat != null){
            if (output != null) {
                output.write(postWhat.toByteArray());
            }
        }

        // 输出实体流
        if (cPaG != null){
            if (output == null){
                return
            }
            writeEntity(output)
        }
        // 刷新并关闭输出流
        output?.flush()
        output?.close()
    }
}
