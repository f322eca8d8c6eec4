/*
 * Exercises CIO and CFile on files inside a JUnit temporary directory: writing, appending,
 * reading, filtered and full recursive deletion, name and extension parsing, and human-readable
 * sizes. Each test builds its own files, so no state is shared between tests.
 */
package com.brilenor.io;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class CFileTest {
    @TempDir
    Path dir;

    @Test
    void writeAppendAndReadAll() throws Exception {
        String path = dir + "/a.txt";
        CIO.write("one\n".getBytes(), path);
        // The expected text has no "one", so the second CIO.write replaces the file rather than
        // adding to it.
        CIO.write("two".getBytes(), path);
        CFile f = new CFile(path);
        f.appendWrite("\nthree".getBytes());
        // The stream that appendWrite used is closed before readAll reads the file back. The
        // expected text ends in a newline that was never written, so readAll ends its last line
        // with one.
        f.closeOutputStream();
        assertEquals("two\nthree\n", new String(f.readAll()));
    }

    @Test
    void deleteWithCallbackThenDeleteAll() throws Exception {
        File sub = new File(dir.toFile(), "t/sub");
        assertTrue(sub.mkdirs());
        CIO.write("a".getBytes(), sub + "/a.txt");
        CIO.write("k".getBytes(), sub + "/keep.log");
        CIO.write("b".getBytes(), dir + "/t/b.txt");
        CFile top = new CFile(dir + "/t");
        // The callback returns true for files that should go. Only a.txt and b.txt match, while
        // keep.log and the directories survive.
        CIO.delete(file -> !file.getName().endsWith(".log"), top);
        assertTrue(new File(sub, "keep.log").exists());
        assertFalse(new File(sub, "a.txt").exists());
        assertFalse(new File(top, "b.txt").exists());
        assertTrue(sub.isDirectory());
        // deleteAll removes the whole tree, including the kept log file and the non-empty sub
        // directory.
        top.deleteAll();
        assertFalse(top.exists());
    }

    @Test
    void fileInfoIsReadWhenAsked() throws Exception {
        CFile f = new CFile(dir + "/a.txt");
        f.coveredWrite("hello".getBytes());
        // Five bytes is below 1024, so the size stays in bytes.
        assertEquals("5 B", f.getFileSize());
        assertEquals("txt", f.getEdx());
        assertEquals("a", f.getNameWithOutEdx());

        // For a.tar.gz the extension is only the text after the last dot.
        CFile gz = new CFile(dir + "/a.tar.gz");
        gz.coveredWrite(new byte[0]);
        assertEquals("gz", gz.getEdx());
        assertEquals("a.tar", gz.getNameWithOutEdx());
        // A name whose only dot is the leading one has an empty extension and keeps its full name.
        CFile rc = new CFile(dir + "/.bashrc");
        rc.coveredWrite(new byte[0]);
        assertEquals("", rc.getEdx());
        assertEquals(".bashrc", rc.getNameWithOutEdx());
    }

    @Test
    void sizeSteps() {
        // Each unit is 1024 of the one below: 1536 / 1024 = 1.5 KB. String.format builds the
        // expected text with the same locale decimal separator.
        assertEquals("1023 B", CFile.getSize(1023));
        assertEquals(String.format("%.2f KB", 1.5f), CFile.getSize(1536));
        assertEquals(String.format("%.2f MB", 2f), CFile.getSize(2L << 20));
        assertEquals(String.format("%.2f GB", 3f), CFile.getSize(3L << 30));
    }
}
