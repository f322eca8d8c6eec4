package com.brilenor.net.http.exception

//多重表单传输时 不同的表单传输 需要设置限定字符串
class CHttpFileEntityBoundary(private val e: String) : Throwable(e)
