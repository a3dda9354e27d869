package com.drarario.daily;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** A local HTTP server for tests: answers each path (or API method f) with a set reply and records what it was sent. */
public class LocalServer implements HttpHandler {

    public static class Reply {
        final int status;
        final byte[] body;
        final Map<String, String> headers = new HashMap<String, String>();

        public Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Query and form parameters of one request, with its method and path. */
    public static class Call extends HashMap<String, String> {
        public String method;
        public String path;
        public Map<String, List<String>> headers;
    }

    private final HttpServer server;
    private final Map<String, Reply> replies = new HashMap<String, Reply>();
    public final List<Call> calls = new CopyOnWriteArrayList<Call>();

    private static LocalServer shared;

    /**
     * The one server of this test run: the app keeps hosts in singletons (an upload manager, a download
     * manager), so every test talks to the same address. Its replies and calls are cleared.
     */
    public static synchronized LocalServer shared() throws IOException {
        if (shared == null) {
            shared = new LocalServer();
        }
        shared.replies.clear();
        shared.calls.clear();
        return shared;
    }

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The first call of an API method (f=method) or to a path. */
    public Call find(String methodOrPath) {
        for (Call call : calls) {
            if (methodOrPath.equals(call.get("f")) || methodOrPath.equals(call.path)) {
                return call;
            }
        }
        throw new AssertionError("no call to " + methodOrPath);
    }

    /** The reply for an API method (f=key), a path, or any path in a folder ("/dir/*"). */
    public LocalServer on(String key, int status, String body) {
        return on(key, new Reply(status, body.getBytes()));
    }

    public LocalServer on(String key, Reply reply) {
        replies.put(key, reply);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        call.headers = exchange.getRequestHeaders();
        parse(exchange.getRequestURI().getRawQuery(), call);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, "UTF-8"), call);
        }
        calls.add(call);
        Reply reply = call.containsKey("f") ? replies.get(call.get("f")) : replies.get(call.path);
        if (reply == null) {
            reply = replies.get(call.path.substring(0, call.path.lastIndexOf('/') + 1) + "*");
        }
        if (reply == null) {
            reply = new Reply(404, new byte[0]);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Runs the main looper, its clock moving with the wait, until the condition holds (callbacks arrive there), at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
