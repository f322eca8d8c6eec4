/*
 * Base for request bodies: getEntity gives a string form and upload writes the bytes. CPaG must be
 * assigned before reading, as its getter throws while unset.
 */
package com.brilenor.net.http.entity

import com.brilenor.net.http.CHttp

import java.io.OutputStream

/**
 * 处理结果变换&上传所接收的数据类型[String FormFile Bitmals..]
 *
 * 要想添加一个可以填入的类型就必须实现[CHttpEntity]
 */
abstract class CHttpEntity {
    private var cpag: CHttp.CPaG? = null
    abstract fun getEntity():String //返回上传数据的String类型
    abstract fun upload(outPut: OutputStream)
    var CPaG: CHttp.CPaG
        get() = cpag!!
        set(cPaG) {
            cpag = cPaG
        }
}
