/*
 * Sends the given string as the body, encoded as UTF-8 by toByteArray.
 */
package com.brilenor.net.http.entity

import java.io.OutputStream

/**
 * Http简单String数据类型内容处理类
 */
open class CStringEntity(private var postWhat: String) : CHttpEntity() {
    override fun upload(outPut: OutputStream) {
        outPut.write(getEntity().toByteArray())
    }

    override fun getEntity(): String {
        return postWhat
    }
}
