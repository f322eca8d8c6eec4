/*
 * Opens an HTTP request described by a CHttp.CPaG, applies its CHttpOptions, lets the CHttpExecute
 * adjust the connection and write the body, then reports the outcome to an optional callback.
 * startConnect calls connect once, and a second time for the Location of a 302 when
 * HttpURLConnection is not following redirects itself. Each connect hands the executer the
 * connection before headers are set and writes the body just before connecting. One
 * CHttpSuccessMessage is shared by every connect of an instance, so after a redirect it holds the
 * second request's time and code.
 */
package com.brilenor.net.http.connection

import com.brilenor.net.http.CHttp
import com.brilenor.net.http.exception.CHttpIOException
import com.brilenor.net.http.exception.CHttpSocketTimeoutException
import com.brilenor.net.http.exception.CHttpUnknownHost
import com.brilenor.net.http.excute.CHttpBaseExcuteInterface
import com.brilenor.net.http.excute.CHttpExecute
import com.brilenor.net.http.excute.CHttpSuccessMessage

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

/**
 * 创建Http连接的类
 */
open class CHttpConnection(private var cpag: CHttp.CPaG, private var excuter: CHttpExecute) {
    /**
     * Reused by each connect call: time first holds the start stamp and the finally block turns it
     * into elapsed milliseconds, while code gets the response status.
     */
    private val statu = CHttpSuccessMessage()
    open fun startConnect(httpCallBack: CHttpBaseExcuteInterface?) {
        val connection = connect(cpag.url, httpCallBack)
        // Only 302 is followed, and only one hop. The redirected request reports success from
        // inside connect, and any other status as a failure here.
        if (connection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP && !cpag.chttpOption.instanceFollowRedirects) {//当开启setInstanceFollowRedirects后HTTP_MOVED_TEMP将不会返回
            val location = connection.getHeaderField("Location")
            // A 302 without a Location header fails with its code; the trailing ?: Unit gives the
            // return a value when httpCallBack is null.
            location ?: return httpCallBack?.onFailed(Throwable("error code ${connection.responseCode}"))
                ?: Unit
            val moved = connect(URL(location), httpCallBack)
            if (moved.responseCode != HttpURLConnection.HTTP_OK && httpCallBack != null)
                httpCallBack.onFailed(Throwable("error code ${moved.responseCode}"))
        }else if (connection.responseCode != HttpURLConnection.HTTP_OK && httpCallBack != null){//无重定向将直接报错404等等
            httpCallBack.onFailed(Throwable("error code ${connection.responseCode}"))
        }
    }
    /**
     * Returns the connection whatever the status, so startConnect can read responseCode; only a
     * 200 leads to onSuccess here.
     */
    private fun connect(url: URL,httpCallBack: CHttpBaseExcuteInterface?) :HttpURLConnection {
        statu.time = System.currentTimeMillis()//记录请求开始时间
        val connection = url.openConnection() as HttpURLConnection
        val options = cpag.chttpOption
        connection.doInput = options.doInput
        connection.doOutput = options.doOutput
        connection.useCaches = options.useCaches
        connection.connectTimeout = options.CONNECTION_TIMEOUT
        connection.readTimeout = options.READ_TIMEOUT
        connection.instanceFollowRedirects = options.instanceFollowRedirects
        println("CHttp  ---->   startRebuildConnect")
        // Runs before the headers and the body, so any request method the executer sets is in
        // place when the stream is built.
        excuter.rebuildHttpConnect(connection)
        println("CHttp  ---->   requestMethod = ${connection.requestMethod}")
        println("CHttp  ---->   startbuildHeader")
        buildHeader(connection)
        // Failures from the body writer or from connect are rethrown as CHttp exceptions and are
        // not passed to the callback.
        try {
            println("CHttp  ---->   startbuildHttpConnectStream")
            excuter.buildHttpConnectStream(connection)
            println("CHttp  ---->   startConnect")
            connection.connect()
        }catch (e:UnknownHostException){
            throw CHttpUnknownHost(e.message)
        }catch (e:SocketTimeoutException){
            throw CHttpSocketTimeoutException(e.message?:"")
        }catch (e:IOException){//other error
            throw CHttpIOException(e.message?:"")
        } finally {
            // Runs on failure too, so time always ends as a span, e.g. a start of 1000 and an end
            // of 1250 give 250.
            statu.time = System.currentTimeMillis()-statu.time
        }
        statu.code = connection.responseCode
        println("CHttp  ---->   responseCode = ${connection.responseCode}")

        if (connection.responseCode == HttpURLConnection.HTTP_OK && httpCallBack != null){//成功
            httpCallBack.onSuccess(statu)
        }
        return connection
    }
    /**
     * Defaults are written into cpag.header itself and only for absent keys, so values the caller
     * set win and later connects on the same CPaG find them already present.
     */
    private fun buildHeader(connection: HttpURLConnection){
        val header = cpag.header
        if (header["Connection"] == null){
            header["Connection"] = "Keep-Alive"
        }
        if (header["Charset"] == null){
            header["Charset"] = "UTF-8"
        }
        if (header["Content-Type"] == null){
            header["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"
        }
        for (h in header){
            connection.setRequestProperty(h.key,h.value)
            println("CHttp  ---->   ${h.key}  : ${h.value}")
        }
    }
}
