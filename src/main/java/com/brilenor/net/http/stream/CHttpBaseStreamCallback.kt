/*
 * Hands a connection's output, input and error streams to abstract hooks and writes the request
 * body from the CPaG; setCpag must run first or no body is written.
 */
package com.brilenor.net.http.stream

import com.brilenor.net.http.CHttp
import com.brilenor.net.http.entity.CHttpBaseFileEntity
import com.brilenor.net.http.entity.CHttpEntity

import java.io.InputStream
import java.io.OutputStream

abstract class CHttpBaseStreamCallback {
    protected var cPaG:CHttp.CPaG? = null

    /**
     * 设置基本传递对象
     */
    fun setCpag(cPaG: CHttp.CPaG){
        this.cPaG = cPaG
    }

    /**
     * 对传输管道做回调时 传递输出流
     */
    abstract fun receiveOutputStream(output: OutputStream?)

    /**
     * 传递输入流
     */
    abstract fun receiveInputStream(input:InputStream?)

    /**
     * 传递错误流
     */
    abstract fun receiveErrorStream(error:InputStream?)

    /**
     * 不可公配此方法
     * 此方法为请求体的写入输出
     */
    protected fun writeEntity(output: OutputStream){
        // A missing CPaG or a null entity collection returns before anything is written.
        val entity:Collection<CHttpEntity> = cPaG?.getentity()?:return

        //多重对象的传递
        entity.forEach {
            it.upload(output)
        }
        // 多重表单的结束分隔符
        entity.filterIsInstance<CHttpBaseFileEntity>().lastOrNull()?.let {
            output.write("--${it.getBoundary()}--\r\n".toByteArray())
        }
        //输出的是实体流
    }
}
