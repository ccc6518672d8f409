package com.android.ralrorex.sevenle.testing;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server in tests: a MockWebServer on this machine, port 443, speaking TLS with the
 * certificate of src/test/resources/testserver. Surefire's argLine maps every fixed host the app
 * names to this machine (jdk.net.hosts.file) and trusts that certificate (javax.net.ssl.trustStore),
 * so the app's https:// and wss:// calls reach it unchanged. One server answers every host: a test
 * enqueues answers in order or sets a Dispatcher ({@link #host} tells the hosts apart). WebSockets:
 * enqueue {@code new MockResponse().withWebSocketUpgrade(listener)}; the listener answers the app's
 * close with {@code webSocket.close(code, null)} in onClosing, or shutdown() waits for it.
 * start() in @Before, shutdown() in @After.
 */
public final class TestServer {

    public static final int PORT = 443;
    private static final String KEYSTORE = "/testserver/testserver.p12";
    private static final char[] PASSWORD = "testserver".toCharArray();

    private final MockWebServer server = new MockWebServer();

    /** Starts the server with TLS on port 443. */
    public TestServer start() throws IOException {
        // false: the app connects straight to the mapped host, not through a proxy's CONNECT
        // tunnel.
        server.useHttps(sslContext().getSocketFactory(), false);
        server.start(PORT);
        return this;
    }

    /** Queues one answer with status 200 and the given body. */
    public TestServer enqueue(String body) {
        server.enqueue(new MockResponse().setBody(body));
        return this;
    }

    /** Queues one answer. */
    public TestServer enqueue(MockResponse response) {
        server.enqueue(response);
        return this;
    }

    /** Answers every request from the dispatcher instead of the queue. */
    public TestServer setDispatcher(Dispatcher dispatcher) {
        server.setDispatcher(dispatcher);
        return this;
    }

    /** The next request the app made, waiting up to ten seconds; null if none came. */
    public RecordedRequest takeRequest() throws InterruptedException {
        // When the app sent nothing, a caller that skips the null check fails here instead of
        // hanging.
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    /** The host the app called: "Host" over HTTP/1.1, ":authority" over HTTP/2. */
    public static String host(RecordedRequest request) {
        String host = request.getHeader("Host");
        return host != null ? host : request.getHeader(":authority");
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    public MockWebServer getServer() {
        return server;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private static SSLContext sslContext() throws IOException {
        // A missing resource gives a null stream, which load() takes as a new empty key store:
        // start() still works but no handshake succeeds.
        try (InputStream in = TestServer.class.getResourceAsStream(KEYSTORE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            // No trust managers: the server asks for no client certificate, so only its own key
            // matters.
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
