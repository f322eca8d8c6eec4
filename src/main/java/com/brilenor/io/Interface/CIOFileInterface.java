/*
 * Callback given a CFile, answering whether FileDel may delete it.
 */
package com.brilenor.io.Interface;

import com.brilenor.io.CFile;

public interface CIOFileInterface extends BaseInterface<CFile,Boolean> {
}
