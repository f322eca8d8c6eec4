/*
 * Single-method callback mapping T to R, used for read lines and deletes.
 */
package com.brilenor.io.Interface;

public interface BaseInterface <T,R> {
    public R back(T t);
}
