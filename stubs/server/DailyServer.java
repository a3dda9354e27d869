/*
 * Stand-in for the app's API server (and Qiniu's upload and image-info hosts), which cannot be had here.
 * A small working replacement written from what the app sends and reads; it listens on 127.0.0.1 only.
 *
 *   java stubs/server/DailyServer.java PORT [MATERIALS_DIR]
 *
 * API: GET /api/?f=METHOD&params or POST /api/ with f=METHOD in the form; every reply is
 * {"error":CODE,"error_msg":TEXT,"data":...}, 10000 for success, 10001 for a missing parameter,
 * 10002 for a bad one, 10004 for an unknown id, 10008 when a token is required.
 * Material packages are read from MATERIALS_DIR (default: stubs/server/materials): one folder a
 * package holding package.properties, cover.png, frame/ID.png and paster/ID.png; files are served at
 * /files/PACKAGE/... ; package.properties' free_count is how many of its materials are free (approved
 * is 1: the rest unlock with the companion app, served at /files/app/drarario.apk).
 * Posts, users, messages and reports are kept in memory.
 * Qiniu: POST / (multipart, fields key, token, file) stores the file and answers {"key","hash"} with an
 * X-Reqid header; GET /KEY?imageInfo answers {"width","height","format"} read from the stored file.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class DailyServer {

    static final int OK = 10000, MISSING = 10001, BAD = 10002, UNKNOWN = 10004, LOGIN_REQUIRED = 10008;

    /** A reply that is not a success. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final File materials;
    final String host;
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();   // token -> user
    final Map<Long, Map<String, Object>> posts = new ConcurrentHashMap<>();
    final Map<Long, List<Map<String, Object>>> inbox = new ConcurrentHashMap<>(); // user id -> messages
    final Map<Long, Integer> unread = new ConcurrentHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final AtomicLong ids = new AtomicLong(1000);

    DailyServer(File materials, String host) {
        this.materials = materials;
        this.host = host;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/materials");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        DailyServer daily = new DailyServer(dir, "http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/", daily::handle);
        server.start();
        System.out.println("DailyServer on " + daily.host + ", materials from " + dir.getAbsolutePath());
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/api")) {
                Map<String, String> params = parse(query);
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
                }
                send(exchange, 200, "application/json", api(params).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                File file = new File(materials, path.substring("/files/".length()));
                if (!file.getCanonicalPath().startsWith(materials.getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                upload(exchange, type, body);
            } else if (query != null && query.equals("imageInfo")) {
                byte[] image = uploads.get(path.substring(1));
                send(exchange, image == null ? 404 : 200, "application/json",
                        (image == null ? "{\"error\":\"no such key\"}" : imageInfo(image)).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] image = uploads.get(path.substring(1));
                send(exchange, image == null ? 404 : 200, "application/octet-stream", image == null ? new byte[0] : image);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    // ---------------------------------------------------------------- API

    String api(Map<String, String> p) {
        try {
            return envelope(OK, "", call(require(p, "f"), p));
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (IOException e) {
            return envelope(BAD, String.valueOf(e), null);
        }
    }

    Object call(String method, Map<String, String> p) throws ApiError, IOException {
        switch (method) {
            case "packagelist": return packageSets();
            case "packagehot": return hotPackages();
            case "cameraapp": return freePackageSet();
            case "packagedetail": return packageDetail(pkg(require(p, "id")));
            case "textboxdetail": return packageDetail(textBoxPackage());
            case "frameinfo": return materialsById(require(p, "ids"));
            case "token": return map("token", uploadToken());
            case "login": return login(require(p, "type"), require(p, "access_token"));
            case "userinfo": return userInfo(p);
            case "create": return create(p);
            case "del": return delete(p);
            case "messagenew": return messageStat(user(p));
            case "messagelist": return messageList(user(p), number(p, "tail_id"));
            case "option": return map("prometheus", map("frequency", 4, "duration", 3 * 60 * 1000, "sleep", 8 * 60 * 60 * 1000, "interval", 60 * 60 * 1000));
            case "complain": return complain(p);
            default: throw new ApiError(BAD, "unknown method " + method);
        }
    }

    static String require(Map<String, String> p, String key) throws ApiError {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(MISSING, "missing " + key);
        }
        return value;
    }

    static long number(Map<String, String> p, String key) throws ApiError {
        try {
            return Long.parseLong(require(p, key));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD, "bad " + key);
        }
    }

    // ---------------------------------------------------------------- materials

    List<File> packageDirs() {
        File[] dirs = materials.listFiles(dir -> new File(dir, "package.properties").isFile());
        List<File> list = dirs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(dirs));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    static Properties props(File dir) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "package.properties"))) {
            props.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return props;
    }

    File pkg(String id) throws ApiError {
        File dir = new File(materials, id);
        if (!id.matches("[A-Za-z0-9_-]+") || !new File(dir, "package.properties").isFile()) {
            throw new ApiError(UNKNOWN, "no package " + id);
        }
        return dir;
    }

    File textBoxPackage() throws ApiError, IOException {
        for (File dir : packageDirs()) {
            if (Boolean.parseBoolean(props(dir).getProperty("textbox"))) {
                return dir;
            }
        }
        throw new ApiError(UNKNOWN, "no text-box package");
    }

    Map<String, Object> packageRecord(File dir) throws IOException {
        Properties props = props(dir);
        return map("ID", dir.getName(), "title", props.getProperty("title", dir.getName()), "desc", props.getProperty("desc", ""),
                "author", props.getProperty("author", ""), "date", props.getProperty("date", ""),
                "cover", host + "/files/" + dir.getName() + "/cover.png", "androidDownLoad", companionApp(), "md5", md5(dir));
    }

    List<Object> packageSets() throws IOException {
        Map<String, List<Object>> sets = new TreeMap<>();
        for (File dir : packageDirs()) {
            Properties props = props(dir);
            if (!Boolean.parseBoolean(props.getProperty("textbox"))) {
                sets.computeIfAbsent(props.getProperty("set", ""), k -> new ArrayList<>()).add(packageRecord(dir));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> set : sets.entrySet()) {
            list.add(map("title", set.getKey(), "packages", set.getValue()));
        }
        return list;
    }

    List<Object> hotPackages() throws IOException {
        List<Object> list = new ArrayList<>();
        for (File dir : packageDirs()) {
            if (Boolean.parseBoolean(props(dir).getProperty("hot"))) {
                list.add(packageRecord(dir));
            }
        }
        return list;
    }

    Map<String, Object> freePackageSet() throws IOException {
        List<Object> free = new ArrayList<>();
        for (File dir : packageDirs()) {
            free.add(map("ID", dir.getName(), "free_count", Integer.parseInt(props(dir).getProperty("free_count", "0"))));
        }
        return map("approved", 1, "android_drarario", companionApp(), "unlock_type", "app", "free_packages", free);
    }

    /** Where the companion app that unlocks every material is downloaded. */
    String companionApp() {
        return host + "/files/app/drarario.apk";
    }

    List<Object> materials(File dir, String type) {
        File[] files = new File(dir, type).listFiles((d, name) -> name.endsWith(".png"));
        List<Object> list = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String id = file.getName().substring(0, file.getName().length() - 4);
                String url = host + "/files/" + dir.getName() + "/" + type + "/" + file.getName();
                list.add(map("ID", Long.parseLong(id), "set_id", dir.getName(), "frame_url", url, "frame_small", url,
                        "frame_type", type, "type", type, "frame_title", type + " " + id, "frame_date", "", "desc", "", "del", "0"));
            }
        }
        return list;
    }

    Map<String, Object> packageDetail(File dir) throws IOException {
        return map("detail", packageRecord(dir), "list", map("frame", materials(dir, "frame"), "paster", materials(dir, "paster")),
                "md5", md5(dir));
    }

    List<Object> materialsById(String ids) throws ApiError {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<Object> list = new ArrayList<>();
        for (File dir : packageDirs()) {
            for (String type : new String[]{"frame", "paster"}) {
                for (Object m : materials(dir, type)) {
                    if (wanted.contains(String.valueOf(((Map<?, ?>) m).get("ID")))) {
                        list.add(m);
                    }
                }
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(UNKNOWN, "no materials " + ids);
        }
        return list;
    }

    /** md5 over the package's files, in name order. */
    static String md5(File dir) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            List<File> files = new ArrayList<>();
            collect(dir, files);
            files.sort((a, b) -> a.getPath().compareTo(b.getPath()));
            for (File file : files) {
                digest.update(file.getName().getBytes(StandardCharsets.UTF_8));
                digest.update(Files.readAllBytes(file.toPath()));
            }
            return hex(digest.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    static void collect(File dir, List<File> into) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collect(file, into);
                } else {
                    into.add(file);
                }
            }
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- users, posts, messages

    Map<String, Object> login(String type, String accessToken) {
        String token = "tok-" + UUID.randomUUID();
        long id = ids.incrementAndGet();
        users.put(token, map("ID", id, "display_name", type + " user " + id, "avatar", "", "login_type", type,
                "user_registered", 1, "post_count", 0));
        return map("session", token);
    }

    Map<String, Object> user(Map<String, String> p) throws ApiError {
        Map<String, Object> user = users.get(require(p, "s"));
        if (user == null) {
            throw new ApiError(LOGIN_REQUIRED, "login required");
        }
        return user;
    }

    Map<String, Object> userInfo(Map<String, String> p) throws ApiError {
        if (p.containsKey("uid")) {
            long uid = number(p, "uid");
            for (Map<String, Object> user : users.values()) {
                if (user.get("ID").equals(uid)) {
                    return user;
                }
            }
            throw new ApiError(UNKNOWN, "no user " + uid);
        }
        return user(p);
    }

    Object create(Map<String, String> p) throws ApiError {
        Map<String, Object> user = user(p);
        long id = ids.incrementAndGet();
        Map<String, Object> post = map("ID", id, "post_author_id", user.get("ID"), "post_author_name", user.get("display_name"),
                "post_image", host + "/" + require(p, "img"), "post_excerpt", p.getOrDefault("desc", ""),
                "tactics", p.getOrDefault("frame", ""), "image_width", number(p, "width"), "image_height", number(p, "height"),
                "tag_id", number(p, "activity_id"), "post_type", "photo");
        posts.put(id, post);
        user.put("post_count", ((Number) user.get("post_count")).intValue() + 1);
        tell((Long) user.get("ID"), "post", "published", post);
        return true;
    }

    Object delete(Map<String, String> p) throws ApiError {
        Map<String, Object> user = user(p);
        long id = number(p, "post_id");
        Map<String, Object> post = posts.get(id);
        if (post == null) {
            throw new ApiError(UNKNOWN, "no post " + id);
        }
        if (!post.get("post_author_id").equals(user.get("ID"))) {
            throw new ApiError(BAD, "not the author");
        }
        posts.remove(id);
        return map("post_id", id);
    }

    Object complain(Map<String, String> p) throws ApiError {
        user(p);
        long id = number(p, "post_id");
        Map<String, Object> post = posts.get(id);
        if (post == null) {
            throw new ApiError(UNKNOWN, "no post " + id);
        }
        synchronized (reports) {
            reports.add(map("post_id", id, "content", require(p, "content")));
        }
        tell((Long) post.get("post_author_id"), "complain", require(p, "content"), post);
        return true;
    }

    void tell(long userId, String type, String content, Map<String, Object> post) {
        List<Map<String, Object>> messages = inbox.computeIfAbsent(userId, k -> new ArrayList<>());
        synchronized (messages) {
            messages.add(0, map("message_id", ids.incrementAndGet(), "type", type, "time", String.valueOf(System.currentTimeMillis() / 1000),
                    "content", content, "post", post));
        }
        unread.merge(userId, 1, Integer::sum);
    }

    Map<String, Object> messageStat(Map<String, Object> user) {
        return map("news_num", unread.getOrDefault((Long) user.get("ID"), 0), "avatar", user.get("avatar"));
    }

    Map<String, Object> messageList(Map<String, Object> user, long tailId) {
        long userId = (Long) user.get("ID");
        List<Object> page = new ArrayList<>();
        List<Map<String, Object>> messages = inbox.getOrDefault(userId, new ArrayList<>());
        synchronized (messages) {
            for (Map<String, Object> message : messages) {
                if (tailId <= 0 || (Long) message.get("message_id") < tailId) {
                    page.add(message);
                }
            }
        }
        unread.remove(userId);
        return map("flag", page.isEmpty() ? "end" : "more", "message", page);
    }

    // ---------------------------------------------------------------- Qiniu

    String uploadToken() {
        String policy = "{\"scope\":\"daily\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return "local:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    }

    void upload(HttpExchange exchange, String type, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(type, body);
        byte[] file = parts.get("file");
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (file == null || token.split(":").length != 3) {
            send(exchange, 401, "application/json", "{\"error\":\"bad token or no file\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : UUID.randomUUID().toString();
        uploads.put(key, file);
        String hash;
        try {
            hash = hex(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", ("{\"key\":" + quote(key) + ",\"hash\":" + quote(hash) + "}").getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                parts.put(field, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String imageInfo(byte[] image) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(image))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return "{\"error\":\"not an image\"}";
            }
            ImageReader reader = readers.next();
            reader.setInput(in);
            String format = reader.getFormatName().toLowerCase();
            BufferedImage first = reader.read(0);
            return "{\"width\":" + first.getWidth() + ",\"height\":" + first.getHeight() + ",\"colorModel\":"
                    + quote(first.getColorModel().hasAlpha() ? "rgba" : "rgb") + ",\"format\":" + quote(format) + "}";
        }
    }

    // ---------------------------------------------------------------- JSON

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String envelope(int code, String message, Object data) {
        return "{\"error\":" + code + ",\"error_msg\":" + quote(message) + ",\"data\":" + json(data) + "}";
    }

    static String json(Object value) {
        if (value == null) {
            return "null";
        } else if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(quote(String.valueOf(entry.getKey()))).append(':').append(json(entry.getValue()));
            }
            return sb.append('}').toString();
        } else if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        } else if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return quote(String.valueOf(value));
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
