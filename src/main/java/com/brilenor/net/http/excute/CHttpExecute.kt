package com.brilenor.net.http.excute

import com.brilenor.net.http.CHttp
import com.brilenor.net.http.connection.CHttpConnection

import java.net.HttpURLConnection

abstract class CHttpExecute(private val cpag: CHttp.CPaG) : CHttpBaseExcute() {

    /**
     * 构建特殊化的http连接体
     */
    abstract fun rebuildHttpConnect(connection: HttpURLConnection)

    /**
     * 创建自定义的连接后的流对象
     * 均已回调的方式将流对象入传输对象中
     */
    open fun buildHttpConnectStream(connection: HttpURLConnection) {
        // The request body must be written before the response is read. getInputStream throws for
        // error status codes, so those hand over the error stream instead.
        if (connection.doOutput)
            cpag.streamCallback.receiveOutputStream(connection.getOutputStream())
        if (connection.responseCode >= HttpURLConnection.HTTP_BAD_REQUEST)
            cpag.streamCallback.receiveErrorStream(connection.getErrorStream())
        else
            cpag.streamCallback.receiveInputStream(connection.getInputStream())
    }

    /**
     * Anything thrown while connecting is reported, not rethrown; a null callback loses it.
     */
    override fun excute(httpCallBack: CHttpBaseExcuteInterface?) {
        try {
            CHttpConnection(cpag,this).startConnect(httpCallBack)
        } catch (e: Throwable){
            //连接过程发生的异常
            httpCallBack?.onFailed(e)
        }
    }
}
