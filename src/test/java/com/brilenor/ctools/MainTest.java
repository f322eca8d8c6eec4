/*
 * Tests the command-line entry point against a local HTTP server and checks a behaviour of the
 * nested B class. Both tests inspect only what the code prints. The out helper swaps System.out
 * for a buffer while the code under test runs.
 */
package com.brilenor.ctools;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import static org.junit.jupiter.api.Assertions.*;

class MainTest {
    /**
     * Returns everything r prints. The buffer stream autoflushes, so output written with println
     * is in buf before it is read.
     */
    static String out(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            // Restoring in finally keeps later tests printing to the console even when r throws.
            System.setOut(old);
        }
        return buf.toString();
    }

    @Test
    void mainPrintsPageAndCode() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The content length 4 matches the four bytes of "page" exactly.
            ex.sendResponseHeaders(200, 4);
            ex.getResponseBody().write("page".getBytes());
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            String printed = out(() -> {
                try {
                    Main.main(new String[]{url});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // The test expects the body to be printed followed by a newline, and the status to
            // appear after the "code :" label.
            assertTrue(printed.contains("page\n"), printed);
            assertTrue(printed.contains("code :200"), printed);
        } finally {
            server.stop(0);
        }
    }

    @Test
    void bOverridesButSpCallsParent() {
        Main.B b = new Main.B();
        assertEquals("B", out(b::p).trim());
        // The test expects p printed through b to give B, while sp on the same object prints A.
        assertEquals("A", out(() -> b.sp("x")).trim());
    }
}
