package com.brilenor.ctools;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class MainTest {
    static String out(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    @Test
    void bOverridesButSpCallsParent() {
        Main.B b = new Main.B();
        assertEquals("B", out(b::p).trim());
        assertEquals("A", out(() -> b.sp("x")).trim());
    }
}
