/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.brilenor.io;

public interface FileIO {
}
