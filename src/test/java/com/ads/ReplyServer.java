/*
 * Runs a local HTTP server on a free loopback port. Each request's method, X-Test header and body
 * are saved in volatile fields, so the test thread can read them after the server thread writes
 * them. Each request is then answered from replies by path. url builds addresses with the chosen
 * port, and close stops the server at once.
 */
package com.ads;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A local server answering each path with its reply (404 for others); it keeps the last request. */
final class ReplyServer implements AutoCloseable {
    final Map<String, byte[]> replies = new ConcurrentHashMap<>();
    private final HttpServer server;
    volatile String method;
    volatile String header;
    volatile byte[] body;

    ReplyServer() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            header = exchange.getRequestHeaders().getFirst("X-Test");
            body = exchange.getRequestBody().readAllBytes();
            byte[] reply = replies.get(exchange.getRequestURI().getPath());
            // A missing path gets 404, an empty array gets 200, and both send length -1, which the
            // JDK server treats as no body.
            boolean empty = reply == null || reply.length == 0;
            exchange.sendResponseHeaders(reply == null ? 404 : 200, empty ? -1 : reply.length);
            if (!empty) {
                exchange.getResponseBody().write(reply);
            }
            exchange.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
