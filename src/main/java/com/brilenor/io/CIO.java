/*
 * Static helpers that delete, write and read files. delete hands its files to the FileDel
 * singleton. Both shorter write overloads end in the CFile overload, which writes through the
 * file's cached stream. read splits a stream into lines, passes each to a callback, and finishes
 * with a null.
 */
package com.brilenor.io;

import com.brilenor.io.Interface.BaseInterface;
import com.brilenor.io.Interface.CIOFileInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class CIO {
    /**
     * 删除文件或者文件夹
     * @param callback
     * @param files
     */
    public static void delete(CIOFileInterface callback,CFile... files){
        FileDel.getInstance().del(callback,files);
    }

    /**
     * 将数据写入给定的路径
     * @param bytes
     * @param path
     */
    public static void write(byte[] bytes, String path) throws IOException {
        CFile cFile = new CFile(path);
        write(bytes,cFile);
    }
    /**
     * 将数据写入给定的路径
     * @param bytes
     * @param file
     */
    public static void write(byte[] bytes, File file) throws IOException {
        CFile cFile = new CFile(file);
        write(bytes,cFile,false);
    }

    /**
     * 将数据写入给定的路径
     * 如果不需要了则调用closeOutputStream关闭输出流
     * @param bytes
     * @param cFile
     */
    public static void write(byte[] bytes,CFile cFile,boolean append) throws IOException {
        FileOutputStream fileOutputStream = cFile.getFos(append);
        try {
            fileOutputStream.write(bytes);
        } finally {
            // Overwrite streams are closed here. An append stream stays open in the CFile until
            // its closeOutputStream is called.
            if (!append)
                cFile.closeOutputStream();
        }
    }

    /**
     * 数据流的读取(该方法会阻塞读取完再返回)
     * 读取完成 后请手动调用in.close();文件
     * @param inputStream
     * @param readCallback
     */
    public static void read(InputStream inputStream,BaseInterface<byte[], Class<Void>> readCallback){
        // Decodes with the default charset, and readLine strips CR and LF, so line endings are
        // lost.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String line = "";
            while ((line = br.readLine()) != null) {
                readCallback.back(line.getBytes());
            }
            // A null marks the end, so callbacks must accept null; their return values are
            // ignored.
            readCallback.back(null);
        } catch (IOException e) {
            // a cut-off read is a failure, not the whole input
            throw new UncheckedIOException(e);
        }

    }

}
