// Stand-in for the app's own servers (not available here): one HTTP/1.1 + WebSocket server on 127.0.0.1, routing and envelopes.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Families by path: services/... legacy {success,message,data}; app/... newapi {code,msg,obj,items,
 * totalItems}; passport paths {success,code,data} (a refusal: HTTP 400 with success false and a message);
 * everything else app REST {success,message,data}.
 * Also /ws/chat?serial= (WebSocket relay), POST / or /qiniu (upload; an MP4 answers its length and size too) and /files/key (stored files).
 * No signature or token is checked; the session is the serial (header, User-Serial or parameter).
 */
public class StubServer {

    public interface Handler {
        /** Returns a JsonObject (sent as JSON), a Reply, or throws Refused. */
        Object handle(Request r) throws Exception;
    }

    /** A refusal the family envelope carries back (success false / code 1). */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static class Part {
        public final String name;
        public final String filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    public static final Gson GSON = new GsonBuilder().create();
    private static final Pattern PASSPORT = Pattern.compile("send_sms|password_reset|sms/valid|register/phone|telephone/bind");

    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final WebSocketRelay relay = new WebSocketRelay(store);
    private ServerSocket socket;
    private String baseUrl;

    public StubServer() {
        AccountEndpoints.register(this);
        StartEndpoints.register(this);
        MainTabEndpoints.register(this);
        RideEndpoints.register(this);
        MeEndpoints.register(this);
        DetailEndpoints.register(this);
        PostsEndpoints.register(this);
        BikeEndpoints.register(this);
        DiscoverEndpoints.register(this);
        MessagesEndpoints.register(this);
        EventsClubsEndpoints.register(this);
        ToolsEndpoints.register(this);
        WebEndpoints.register(this);
        FeedbackEndpoints.register(this);
        SettingsEndpoints.register(this);
        RouteBookEndpoints.register(this);
    }

    /** Adds a handler. methods e.g. "GET,POST" or "*" (a .shtml path answers GET and POST alike); pattern e.g. "route/{}/records". */
    public StubServer on(String methods, String pattern, Handler h) {
        for (String m : methods.split(",")) {
            routes.put(m.trim() + " " + pattern, h);
        }
        return this;
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Starts on an ephemeral port. */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        store.setBaseUrl(baseUrl);
        Thread t = new Thread(this::acceptLoop, "stub-server");
        t.setDaemon(true);
        t.start();
        return baseUrl;
    }

    public synchronized void stop() throws IOException {
        if (socket != null) {
            socket.close();
        }
        relay.closeAll();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        System.out.println(s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket c = socket.accept();
                Thread t = new Thread(() -> serve(c), "stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- one connection: one request, or a WebSocket session

    private void serve(Socket c) {
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            Request r = Request.read(in, this);
            if (r == null) {
                c.close();
                return;
            }
            if ("websocket".equalsIgnoreCase(r.header("upgrade"))) {
                relay.session(r, in, out, c);
                return;
            }
            Reply reply = dispatch(r);
            String head = "HTTP/1.1 " + reply.status + " " + (reply.status == 200 ? "OK" : "Error") + "\r\n"
                    + "Content-Type: " + reply.type + "\r\n"
                    + "Content-Length: " + reply.body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(r.method)) {
                out.write(reply.body);
            }
            out.flush();
            c.close();
        } catch (IOException e) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    Reply dispatch(Request r) {
        char family = family(r.path);
        try {
            Object result;
            if (r.path.startsWith("files/") && ("GET".equals(r.method) || "HEAD".equals(r.method))) {
                result = serveFile(r.path.substring(6));
            } else if ((r.path.isEmpty() || r.path.equals("qiniu")) && "POST".equals(r.method)) {
                result = qiniu(r);
            } else {
                Handler h = find(r);
                if (h == null) {
                    return json(404, envelope(family, false, "no endpoint " + r.method + " /" + r.path, null));
                }
                result = h.handle(r);
            }
            if (result instanceof Reply) {
                return (Reply) result;
            }
            return json(200, (JsonElement) result);
        } catch (Refused e) {
            return json(family == 'P' ? 400 : 200, envelope(family, false, e.getMessage(), null));
        } catch (Exception e) {
            return json(500, envelope(family, false, String.valueOf(e), null));
        }
    }

    private Handler find(Request r) {
        String[] segs = r.path.split("/", -1);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            String m = key.substring(0, sp);
            boolean getOrPost = (m.equals("GET") || m.equals("POST")) && (r.method.equals("GET") || r.method.equals("POST"));
            if (!m.equals("*") && !m.equals(r.method) && !(getOrPost && r.path.endsWith(".shtml"))) {
                continue;
            }
            String[] pat = key.substring(sp + 1).split("/", -1);
            if (pat.length != segs.length) {
                continue;
            }
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("{}")) {
                    vars.add(segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                r.pathVars = vars;
                return e.getValue();
            }
        }
        return null;
    }

    static char family(String path) {
        if (path.startsWith("services/")) {
            return 'L';
        }
        if (path.startsWith("app/")) {
            return 'N';
        }
        if (PASSPORT.matcher(path).matches()) {
            return 'P';
        }
        return 'A';
    }

    // ---- envelopes

    /** The family's envelope for a plain yes/no answer. */
    static JsonObject envelope(char family, boolean ok, String message, Object data) {
        if (family == 'N') {
            return newapi(ok ? 0 : 1, message, data, null, -1);
        }
        if (family == 'P') {
            JsonObject o = passport(ok, ok ? "0" : "400", data);
            o.addProperty("message", message == null ? "" : message);
            return o;
        }
        return legacy(ok, message, data);
    }

    /** Legacy and app REST: {success, message, data}. */
    public static JsonObject legacy(boolean success, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message == null ? "" : message);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    /** newapi: {code, msg, obj, items, totalItems}; code 0 = success. */
    public static JsonObject newapi(int code, String msg, Object obj, List<?> items, int totalItems) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.addProperty("message", msg == null ? "" : msg);
        if (obj != null) {
            o.add("obj", GSON.toJsonTree(obj));
        }
        if (items != null) {
            o.add("items", GSON.toJsonTree(items));
            o.addProperty("totalItems", totalItems);
        }
        return o;
    }

    /** Passport: {success, code, data}. */
    public static JsonObject passport(boolean success, String code, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---- upload and files

    /** The Qiniu upload: multipart key/token/file -> {size,width,height,key}; the token is not checked. */
    private Object qiniu(Request r) throws Refused {
        Part file = r.part("file");
        if (file == null) {
            throw new Refused("没有上传文件");
        }
        String key = r.param("key");
        if (key == null || key.isEmpty()) {
            key = store.hex(10);
        }
        store.putFile(key, file.data);
        int[] wh = imageSize(file.data);
        JsonObject o = new JsonObject();
        o.addProperty("size", file.data.length);
        o.addProperty("width", wh[0]);
        o.addProperty("height", wh[1]);
        o.addProperty("key", key);
        double seconds = mp4Seconds(file.data);
        if (seconds >= 0) {
            o.addProperty("duration", String.valueOf(seconds));
        }
        return o;
    }

    /** An MP4's length in seconds from its movie header (mvhd), or -1 for anything else. */
    static double mp4Seconds(byte[] d) {
        int at = mp4Box(d, "mvhd");
        if (!"video/mp4".equals(contentType(d)) || at < 0) {
            return -1;
        }
        boolean v1 = d[at] == 1;
        int timescale = be32(d, at + (v1 ? 20 : 12));
        long duration = v1 ? ((long) be32(d, at + 24) << 32) | (be32(d, at + 28) & 0xffffffffL) : be32(d, at + 16) & 0xffffffffL;
        return timescale <= 0 ? -1 : duration / (double) timescale;
    }

    /** Where the body (after the type) of the first box of that type starts, or -1. */
    private static int mp4Box(byte[] d, String type) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 4; i + 4 <= d.length; i++) {
            if (d[i] == t[0] && d[i + 1] == t[1] && d[i + 2] == t[2] && d[i + 3] == t[3]) {
                return i + 4;
            }
        }
        return -1;
    }

    private Object serveFile(String key) throws Refused {
        byte[] data = store.file(key);
        if (data == null) {
            return new Reply(404, "text/plain", ("no file " + key).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, contentType(data), data);
    }

    static String contentType(byte[] d) {
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "image/gif";
        }
        if (d.length > 12 && d[4] == 'f' && d[5] == 't' && d[6] == 'y' && d[7] == 'p') {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    /** Width and height from a PNG, GIF or JPEG header, or an MP4's first track (tkhd); 0,0 for anything else. */
    static int[] imageSize(byte[] d) {
        String type = contentType(d);
        int tkhd = type.equals("video/mp4") ? mp4Box(d, "tkhd") : -1;
        if (tkhd >= 0) {
            // width and height are the box's last two 16.16 numbers
            int end = tkhd - 8 + be32(d, tkhd - 8);
            return new int[]{be32(d, end - 8) >>> 16, be32(d, end - 4) >>> 16};
        }
        if (type.equals("image/png") && d.length >= 24) {
            return new int[]{be32(d, 16), be32(d, 20)};
        }
        if (type.equals("image/gif") && d.length >= 10) {
            return new int[]{(d[6] & 0xff) | (d[7] & 0xff) << 8, (d[8] & 0xff) | (d[9] & 0xff) << 8};
        }
        if (type.equals("image/jpeg")) {
            int i = 2;
            while (i + 9 < d.length) {
                if ((d[i] & 0xff) != 0xff) {
                    i++;
                    continue;
                }
                int marker = d[i + 1] & 0xff;
                if (marker == 0xff) {
                    i++;
                    continue;
                }
                int len = (d[i + 2] & 0xff) << 8 | (d[i + 3] & 0xff);
                if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                    int h = (d[i + 5] & 0xff) << 8 | (d[i + 6] & 0xff);
                    int w = (d[i + 7] & 0xff) << 8 | (d[i + 8] & 0xff);
                    return new int[]{w, h};
                }
                i += 2 + len;
            }
        }
        return new int[]{0, 0};
    }

    private static int be32(byte[] d, int o) {
        return (d[o] & 0xff) << 24 | (d[o + 1] & 0xff) << 16 | (d[o + 2] & 0xff) << 8 | (d[o + 3] & 0xff);
    }

    // ---- request

    public static class Request {
        public String method;
        /** Without the leading slash, e.g. "services/mobile/user/login.shtml". */
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final List<Part> parts = new ArrayList<>();
        public List<String> pathVars = new ArrayList<>();
        public byte[] body = new byte[0];
        private StubServer server;

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public String pathVar(int i) {
            return pathVars.get(i);
        }

        public Part part(String name) {
            for (Part p : parts) {
                if (p.name.equals(name)) {
                    return p;
                }
            }
            return null;
        }

        public int page() {
            return intParam("page", 1);
        }

        /** rows (legacy), limit (app-api) or pageSize (newapi). */
        public int pageSize() {
            return intParam("rows", intParam("limit", intParam("pageSize", 20)));
        }

        public String serial() {
            String s = header("serial");
            if (s == null || s.isEmpty()) {
                s = header("user-serial");
            }
            if (s == null || s.isEmpty()) {
                s = param("serial");
            }
            return s;
        }

        /** The caller, or null for a guest / unknown serial. */
        public Map<String, Object> user() {
            return server.store.userBySerial(serial());
        }

        public Map<String, Object> requireUser() throws Refused {
            Map<String, Object> u = user();
            if (u == null) {
                throw new Refused("请先登录");
            }
            return u;
        }

        static Request read(InputStream in, StubServer server) throws IOException {
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return null;
            }
            String[] first = line.split(" ");
            Request r = new Request();
            r.server = server;
            r.method = first[0].toUpperCase(Locale.ROOT);
            String target = first.length > 1 ? first[1] : "/";
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int c = line.indexOf(':');
                if (c > 0) {
                    // a header sent twice counts with its first value
                    r.headers.putIfAbsent(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
                }
            }
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q);
            if (rawPath.startsWith("http://") || rawPath.startsWith("https://")) {
                int s = rawPath.indexOf('/', rawPath.indexOf("//") + 2);
                rawPath = s < 0 ? "/" : rawPath.substring(s);
            }
            String p = decode(rawPath).trim().replaceAll("/+", "/");
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            while (p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            r.path = p.trim();
            if (q >= 0) {
                parseForm(target.substring(q + 1), r.params);
            }
            r.body = readBody(in, r);
            String type = r.header("content-type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(r, type);
            }
            return r;
        }

        private static byte[] readBody(InputStream in, Request r) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String te = r.header("transfer-encoding");
            if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
                while (true) {
                    String size = readLine(in);
                    if (size == null) {
                        break;
                    }
                    int semi = size.indexOf(';');
                    int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                    if (n == 0) {
                        while ((size = readLine(in)) != null && !size.isEmpty()) {
                            // trailers
                        }
                        break;
                    }
                    out.write(readN(in, n));
                    readLine(in);
                }
                return out.toByteArray();
            }
            String len = r.header("content-length");
            return len == null ? new byte[0] : readN(in, Integer.parseInt(len.trim()));
        }

        private static byte[] readN(InputStream in, int n) throws IOException {
            byte[] b = new byte[n];
            int off = 0;
            while (off < n) {
                int k = in.read(b, off, n - off);
                if (k < 0) {
                    throw new IOException("body cut short");
                }
                off += k;
            }
            return b;
        }

        static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\n') {
                    break;
                }
                if (c != '\r') {
                    b.write(c);
                }
            }
            if (c < 0 && b.size() == 0) {
                return null;
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }

        static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int e = pair.indexOf('=');
                String k = decode(e < 0 ? pair : pair.substring(0, e));
                into.put(k, e < 0 ? "" : decode(pair.substring(e + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static void parseMultipart(Request r, String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                return;
            }
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] b = r.body;
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(b, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the boundary
                byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                System.arraycopy(b, headEnd + 4, data, 0, data.length);
                Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    Part p = new Part(name.group(1), file.find() ? file.group(1) : null, data);
                    r.parts.add(p);
                    if (p.filename == null) {
                        r.params.put(p.name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
