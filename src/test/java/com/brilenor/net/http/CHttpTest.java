/*
 * Runs CHttp requests against one local server and checks both sides of each exchange. Each
 * handler stores the method, X-Test header, Content-Type and body it received in static fields.
 * Each test reads those fields right after its own request, so the tests depend on running one at
 * a time. Results arrive through Rec, which stores whichever of onSuccess or onFailed was called.
 * Page text arrives through Source, and error bodies arrive through a stream callback's
 * receiveErrorStream.
 */
package com.brilenor.net.http;

import com.brilenor.io.CIO;
import com.brilenor.net.http.entity.CFileEntity;
import com.brilenor.net.http.entity.CStringEntity;
import com.brilenor.net.http.exception.CHttpFileEntityBoundary;
import com.brilenor.net.http.exception.CHttpMalformedURL;
import com.brilenor.net.http.exception.CHttpUnknownHost;
import com.brilenor.net.http.excute.CHttpBaseExcuteInterface;
import com.brilenor.net.http.excute.CHttpSuccessMessage;
import com.brilenor.net.http.stream.CHttpGetHrefSourceStream;
import com.brilenor.net.http.stream.CHttpStreamCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class CHttpTest {
    static HttpServer server;
    static String base;
    // what the server saw last
    static String method, header, body, contentType;

    /**
     * The request body is read in full before the response headers are sent, so POST tests can
     * assert on it afterwards.
     */
    static void answer(HttpExchange ex, int code, String text) throws java.io.IOException {
        method = ex.getRequestMethod();
        header = ex.getRequestHeaders().getFirst("X-Test");
        contentType = ex.getRequestHeaders().getFirst("Content-Type");
        body = new String(ex.getRequestBody().readAllBytes());
        byte[] out = text.getBytes();
        // The exact length is sent. An empty text gives length 0, which here means a body of zero
        // bytes.
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 picks a free port. base is set before the redirect handlers read it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/page", ex -> answer(ex, 200, "hello page"));
        server.createContext("/missing", ex -> answer(ex, 404, "not here"));
        // A 302 response pointing at /page, so a client that follows it ends with status 200.
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().add("Location", base + "/page");
            answer(ex, 302, "");
        });
        // A redirect whose target answers 404, for checking that the target's status decides the
        // outcome.
        server.createContext("/lost", ex -> {
            ex.getResponseHeaders().add("Location", base + "/missing");
            answer(ex, 302, "");
        });
        server.start();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    static class Rec implements CHttpBaseExcuteInterface {
        CHttpSuccessMessage ok;
        Throwable error;
        public void onSuccess(CHttpSuccessMessage statu) { ok = statu; }
        public void onFailed(Throwable e) { error = e; }
    }

    static class Source extends CHttpGetHrefSourceStream {
        String html;
        public void receiveSource(String html) { this.html = html; }
    }

    @Test
    void getSendsGetWithHeader() {
        Source src = new Source();
        Rec rec = new Rec();
        // The builder chain sets the callback and headers before build. excute then delivers its
        // result to rec before the asserts run.
        CHttp.openGet(base + "/page").setStreamCallback(src).addHeader("X-Test", "1").build().excute(rec);
        assertNull(rec.error);
        assertEquals("GET", method);
        assertEquals("1", header);
        // The page text is "hello page" with no newline. The trailing newline is expected to be
        // added by the source stream as it reads lines.
        assertEquals("hello page\n", src.html);
        assertEquals(200, rec.ok.getCode());
    }

    @Test
    void redirectIsFollowedOnce() {
        Source src = new Source();
        Rec rec = new Rec();
        CHttp.openGet(base + "/moved").setStreamCallback(src).build().excute(rec);
        assertNull(rec.error);
        assertEquals(200, rec.ok.getCode());
        // The reported time is only checked for plausibility: not negative and under a minute for
        // a local call.
        assertTrue(rec.ok.getTime() >= 0 && rec.ok.getTime() < 60_000, "time " + rec.ok.getTime());
        assertEquals("hello page\n", src.html);

        Rec lost = new Rec();
        // No stream callback is set here. Failure is still reported through rec, with the redirect
        // target's status in the message.
        CHttp.openGet(base + "/lost").build().excute(lost);
        assertNull(lost.ok);
        assertEquals("error code 404", lost.error.getMessage());
    }

    @Test
    void notFoundGivesErrorCodeAndErrorBody() {
        StringBuilder err = new StringBuilder();
        Rec rec = new Rec();
        CHttp.openGet(base + "/missing").setStreamCallback(new CHttpStreamCallback() {
            @Override
            public void receiveErrorStream(InputStream error) {
                // CIO.read is expected to hand over chunks and signal the end with null, which the
                // lambda skips.
                CIO.read(error, b -> { if (b != null) err.append(new String(b)); return null; });
            }
        }).build().excute(rec);
        assertNull(rec.ok);
        assertEquals("error code 404", rec.error.getMessage());
        // The error body comes through raw, with no newline added, unlike the page text.
        assertEquals("not here", err.toString());
    }

    @Test
    void badHostAndBadUrl() {
        Rec rec = new Rec();
        // The .invalid domain is reserved and never resolves, so the lookup failure reaches
        // onFailed as CHttpUnknownHost.
        CHttp.openGet("http://nohost.invalid/").build().excute(rec);
        assertInstanceOf(CHttpUnknownHost.class, rec.error);
        // A malformed URL is thrown straight out of openGet rather than passed to a callback.
        assertThrows(CHttpMalformedURL.class, () -> CHttp.openGet("no url"));
    }

    @Test
    void postSendsEntityWithDefaultCallback() {
        Rec rec = new Rec();
        // No stream callback is given, so the request must complete with whatever callback CHttp
        // uses by default.
        CHttp.openPost(base + "/page").addEntity(new CStringEntity("a=1&b=2")).build().excute(rec);
        assertNull(rec.error);
        assertEquals("POST", method);
        assertEquals("a=1&b=2", body);
    }

    @Test
    void uploadWritesPartsAndClosingDelimiter(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("f.bin"), "file-bytes");
        Rec rec = new Rec();
        CHttp.openPost(base + "/page").addHeader("Content-Type", "multipart/form-data;boundary=XYZW")
                .addEntity(new CFileEntity("f", file.toString())).build().excute(rec);
        assertNull(rec.error);
        // The boundary is taken from the Content-Type the server received, and 9 is the length of
        // "boundary=". With "multipart/form-data;boundary=XYZW" this gives "XYZW".
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        // A limit of -1 keeps empty pieces. Three pieces means exactly one part: the text before
        // the first delimiter, the file part, and "--\r\n" after the closing delimiter.
        String[] parts = body.split("--" + boundary, -1);
        assertEquals(3, parts.length, body);
        // The part's headers end in a blank line, then come the raw file bytes, then CRLF before
        // the next delimiter.
        assertTrue(parts[1].endsWith("\r\n\r\nfile-bytes\r\n"), parts[1]);
        assertEquals("--\r\n", parts[2]);

        Rec missing = new Rec();
        CHttp.openPost(base + "/page").addHeader("Content-Type", "multipart/form-data;boundary=XYZW")
                .addEntity(new CFileEntity("f", dir + "/none")).build().excute(missing);
        // A file path that does not exist must fail through onFailed instead of sending a request.
        assertNotNull(missing.error);
        Rec noBoundary = new Rec();
        CHttp.openPost(base + "/page").addHeader("Content-Type", "multipart/form-data")
                .addEntity(new CFileEntity("f", file.toString())).build().excute(noBoundary);
        // A multipart Content-Type without a boundary is reported as CHttpFileEntityBoundary.
        assertInstanceOf(CHttpFileEntityBoundary.class, noBoundary.error);
    }
}
