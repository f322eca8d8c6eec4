/*
 * Uploads one file as a multipart part, taking the boundary from the Content-Type header of its
 * assigned CPaG, which must be set before upload.
 */
package com.brilenor.net.http.entity

import com.brilenor.net.http.exception.CHttpFileEntityBoundary

import java.io.OutputStream

/**
 * 文件上传相关的设置
 */
class CFileEntity(name: String, filePath: String) : CHttpBaseFileEntity(name, filePath) {
    override fun upload(outPut: OutputStream) { //上传文件
        writeEnd(outPut)
        writeFile(outPut)
    }

    override fun getBoundary(): String {
        val end = CPaG.header["Content-Type"]
        end ?: throw CHttpFileEntityBoundary("Can't found content-type,plz use addHander(\"Content-Type\",\"multipart/form-data;boundary=xxxx\")")
        // For "multipart/form-data;boundary=abc" the split gives two segments and the boundary
        // abc.
        val sp = end.split(";")
        if (sp.size < 2)
            throw CHttpFileEntityBoundary("Content-type exception , value is $end,plz use addHander(\"Content-Type\",\"multipart/form-data;boundary=xxxx\")")
        // All that follows "boundary=" in the segment after the first ';'.
        return sp[1].substringAfter("boundary=")
    }
}
