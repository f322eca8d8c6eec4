/*
 * Extends java.io.File with name splitting, size formatting, cached streams and whole-file
 * helpers. getFos and getFis open a stream lazily and keep it in a field until the matching close
 * method clears it, so callers must close after use. Writing and deleting go through CIO, which
 * calls back into getFos and closeOutputStream, and readAll reads lines through CIO.read.
 */
package com.brilenor.io;

import com.brilenor.io.Interface.BaseInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CFile extends File{
    private boolean isappend = false;
    private FileOutputStream fos;
    private FileInputStream fis;

    public CFile(String path) {
        super(path);
    }
    public CFile(File file) {
        this(file.getAbsolutePath());
    }

    /**
     * 解析文件后缀
     * @return
     */
    private String findedx(){
        // Anything that is not a regular file gets an empty suffix. For example, a.txt gives txt
        // and a.tar.gz gives gz. .bashrc splits into an empty part and bashrc, so it gives empty,
        // and README gives empty. file. also gives empty, because split drops the trailing empty
        // part.
        if (isFile()){
            String[] names = getName().split("\\.");
            if (names.length==2)
                 return names[0].equals("")?names[0]:names[1];
             else if (names.length<2)
                return "";
            else
                return names[names.length-1];
        }
        return "";
    }
    /**
     * get file size
     */
    public String getFileSize(){
        return getSize(length());
    }

    /**
     * 查找文件的前缀名称
     * @return
     */
    private String findName(){
        // Directories keep their whole name. For example, a.txt gives a, while .bashrc and README
        // stay whole. a.tar.gz is cut at the last dot and gives a.tar.
        if (!isFile())
            return getName();
        String[] strings = getName().split("\\.");
        if (strings.length==2)
             return strings[0].equals("")?getName():strings[0];
        else if (strings.length<2)
            return getName();
        else
            return getName().substring(0,getName().lastIndexOf("."));
    }

    /**
     * 获取文件后缀或者文件类型如果是文件夹则返回“”
     * @return
     */
    public String getEdx(){
        return findedx().toLowerCase();
    }

    /**
     * get file name without edx
     * @return
     */
    public String getNameWithOutEdx(){
        return findName();
    }

    /**
     * 删除当前文件或者文件夹
     */
    public void deleteAll(){
        CIO.delete(null,this);
    }

    public static String getSize(long size){
        // Thresholds are 1024, 1024 squared and 1024 cubed bytes. For example, 1536 divides to 1.5
        // and prints 1.50 KB. The decimal separator follows the default locale.
        if (size<1024L)
            return size+" B";
        else if (size<1048576)
            return String.format("%.2f KB",(size/1024f));
        else if (size<1073741824L)
            return String.format("%.2f MB",(size/1024f/1024f));
        else
            return String.format("%.2f GB",(size/1024f/1024f/1024f));

    }

    @Override
    public CFile[] listFiles() {
        File[] files = super.listFiles();
        // File.listFiles gives null for a non-directory or an unreadable path, and FileDel relies
        // on that null.
        if (files==null){
            return null;
        }
        CFile[] cf = new CFile[files.length];
        for (int i = 0;i<files.length;i++){
            cf[i] = new CFile(files[i]);
        }
        return cf;
    }
    public FileOutputStream getFos(boolean append){
        // A stream open in the other mode is closed first, so an overwrite stream is never reused
        // for appending or the reverse. isappend starts false and changes only after a stream
        // opens.
        if (append!=isappend)
            closeOutputStream();
        if (fos==null){
            try {
                if (!exists()) {
                    createNewFile();
                }
                fos = new FileOutputStream(this,append);
                isappend = append;
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return fos;
    }
    public FileInputStream getFis(){
        // Opened once and reused, so repeated reads continue where the last one stopped until
        // closeInputStream clears it.
        if (fis==null){
            try {
                fis = new FileInputStream(this);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return fis;
    }


    /**
     * 直接将内容覆盖写文件
     * @param bytes
     */
    public void coveredWrite(byte[] bytes) throws IOException {
        CIO.write(bytes,this);
    }

    /**
     * 直接向文件追加写数据
     * @param bytes
     */
    public void appendWrite(byte[] bytes) throws IOException {
        CIO.write(bytes,this,true);
    }
    /**
     * 写完文件必须进行关闭文件流的操作否则会阻塞文件
     */
    public void closeOutputStream(){
        try {
            if (fos!=null){
                fos.close();
            }
            fos = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 读完文件必须进行关闭文件流的操作否则会阻塞文件
     */
    public void closeInputStream(){
        try {
            if (fis!=null){
                fis.close();
            }
            fis = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void closeAllStream(){
        closeInputStream();
        closeOutputStream();
    }

    public byte[] readAll(){
        StringBuffer stringBuffer = new StringBuffer();
        try {
            CIO.read(getFis(), new BaseInterface<byte[], Class<Void>>() {
                @Override
                public Class<Void> back(byte[] bytes) {
                    // The final null from CIO.read is skipped. Each line gets a newline, so CRLF
                    // endings become LF and a non-empty result ends with one. Bytes pass through
                    // the default charset both ways.
                    if (bytes!=null)
                        stringBuffer.append(new String(bytes)).append("\n");
                    return null;
                }
            });
        } finally {
            // Clearing the cached stream lets the next readAll start from the beginning.
            closeInputStream();
        }
        return stringBuffer.toString().getBytes();
    }

}
