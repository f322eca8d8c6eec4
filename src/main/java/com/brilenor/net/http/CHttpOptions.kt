package com.brilenor.net.http

/**
 * CHttp相关配置类
 */
class CHttpOptions {
    /**
     * Both values are in milliseconds and are passed to connectTimeout and readTimeout unchanged.
     */
    var CONNECTION_TIMEOUT = 10_000 //请求超时相关
    var READ_TIMEOUT = 10_000 //读取超时相关
    //参考HttpURLConnection
    var doInput = true//设置是否使用HttpURLConnection输入
    var doOutput = true//设置是否使用HttpURLConnection输出
    var useCaches = false//设置是否使用缓存
    /**
     * When false, CHttpConnection follows a single 302 itself by reading the Location header.
     */
    var instanceFollowRedirects = false  //设置重定向
}
