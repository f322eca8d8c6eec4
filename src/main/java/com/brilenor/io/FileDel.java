/*
 * Deletes files and directory trees depth first through one shared instance. del is synchronized,
 * so only one deletion runs at a time. A null callback accepts everything. Otherwise the callback
 * is asked about each file, and about each directory after its children. A false answer keeps that
 * entry, and its parent then stays too, since a non-empty directory cannot be deleted.
 */
package com.brilenor.io;

import com.brilenor.io.Interface.CIOFileInterface;

public class FileDel {
    private static FileDel instance;

    private FileDel(){}
    public static FileDel  getInstance(){
        synchronized (FileDel.class) {
            if (instance == null)
                instance = new FileDel();
            return instance;
        }
    }

    /**
     * 删除文件从当前目录递归删除所有文件夹
     * @param files
     */
    public synchronized void del(CIOFileInterface callback,CFile... files){
        if (files==null){
            return;
        }
        CIOFileInterface cfi = callback==null?(file -> true):callback;

        /**
         *  外循环遍历删除给定文件夹
         */
        for (CFile c:files){
            mdel(cfi,c);
        }

    }

    /**
     * 内循环递归删除给定文件夹
     * @param cFile
     */
    private void mdel(CIOFileInterface callback,CFile cFile){
        if (cFile.isFile()){
            if (callback.back(cFile)) {
                cFile.delete();
            }
        }else{
            CFile[] cs = cFile.listFiles();
            // Nonexistent or unreadable paths end here without consulting the callback.
            if (cs==null)
                return;
            for (CFile s:cs){
                mdel(callback,s);
            }
            if (callback.back(cFile)) {
                 cFile.delete();
            }
        }

    }

}
