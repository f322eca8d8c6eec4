/*
 * Base for file parts of a multipart body: it checks that the path names an existing regular file,
 * writes the boundary line and Content-Disposition header, then streams the file bytes. Subclasses
 * supply only the boundary string.
 */
package com.brilenor.net.http.entity

import com.brilenor.net.http.exception.CHttpFileEntityException

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/**
 * 文件上传相关的设置
 */
abstract class CHttpBaseFileEntity(protected val name: String, protected val file: File) : CHttpEntity() {

    constructor(name: String, filePath: String) : this(name, File(filePath))

    abstract fun getBoundary(): String

    override fun getEntity(): String {
        if (!file.exists()) throw CHttpFileEntityException("File Not Found :    ${file.absolutePath}")
        if (!file.isFile) throw CHttpFileEntityException("No such file :   ${file.absolutePath}")
        return file.absolutePath
    }

    /**
     * The default dis calls getEntity at call time, so a missing file throws before the boundary
     * line is written; the blank line ends the part header.
     */
    open fun writeEnd(outputStream: OutputStream, dis: String = "name=$name;filename=${getEntity()};") {
        outputStream.write("--${getBoundary()}\r\n".toByteArray()) //HTTP Content-Disposition
        outputStream.write("Content-Disposition: form-data; $dis;\r\n".toByteArray())//Content-Disposition: form-data;name="Filedata"; filename="V90707141218.mp4"
        outputStream.write("\r\n".toByteArray())
    }

    open fun writeFile(outputStream: OutputStream) {
        val fileInputStream = FileInputStream(file)
        try {
            // Copies in 1024-byte chunks until read returns -1, ends the part with CRLF, and
            // closes the input even when a write fails.
            val tmp = ByteArray(1024)
            while (true) {
                val length = fileInputStream.read(tmp)
                if (length == -1) break
                outputStream.write(tmp, 0, length)
            }
            outputStream.write("\r\n".toByteArray())
        } finally {
            fileInputStream.close()
        }
    }
}
