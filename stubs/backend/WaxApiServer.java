// Stand-in for the app's backend (InterfaceUrl.BASE_URL_NEW, ".../waxapi") and for its file
// service (wang.jiuqianjiu.file, InterfaceUrl.FILE_HANDLE, SavePhotoUtils' "/FileHandle"): one small
// HTTP server on a loopback port that answers every path the app calls from real in-memory state
// (see State) seeded from seed.json. Point the app at it with the system properties
// paraffin.api.base = baseUrl() and paraffin.file.base = fileBaseUrl().
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaxApiServer {

    static final String API = "/waxapi";
    static final String FILE_SERVICE = "/FileHandle";

    /** Route access: no user needed, user used when the token is valid, valid token required (else 401). */
    static final int NONE = 0, OPTIONAL = 1, LOGIN = 2;

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final int auth;
        final Handler handler;

        Route(int auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A reply other than a 200 JSON envelope. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object o) {
            return new Reply(status, "application/json;charset=UTF-8", toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String type, String s) {
            return new Reply(status, type + ";charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    final State state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final String root;
    private final List<String> requestedUrls = new CopyOnWriteArrayList<>();

    private WaxApiServer(int port) throws IOException {
        // Without TCP_NODELAY the JDK server's small replies wait ~40 ms each for delayed ACKs.
        if (System.getProperty("sun.net.httpserver.nodelay") == null) {
            System.setProperty("sun.net.httpserver.nodelay", "true");
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress();
        root = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        state = new State(root);
        AccountRoutes.register(this);
        PostRoutes.register(this);
        MemberRoutes.register(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wax-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:{@code port} (0 = any free port). */
    public static WaxApiServer start(int port) {
        try {
            return new WaxApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The API base, the value for paraffin.api.base, e.g. http://127.0.0.1:PORT/waxapi. */
    public String baseUrl() {
        return root + API;
    }

    /** The file service base (uploadImage, uploadFile, deleteFile under it), the value for paraffin.file.base. */
    public String fileBaseUrl() {
        return root + FILE_SERVICE;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks: the only ways around the stand-ins' limits ----

    /**
     * Marks the user paid: every unpaid order of the user is paid (its membership or single-item
     * purchase opens), and each given member type code (e.g. 111, 321) or fused member id (e.g. 2)
     * opens for a year. With no unpaid order and no code, every plain member type opens.
     */
    public void markPaid(String phone, int... memberTypeCodes) {
        synchronized (state) {
            MemberRoutes.markPaid(state, phone, memberTypeCodes);
        }
    }

    /** The last SMS code sent to {@code phone} (also printed when sent), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            JSONObject rec = state.sms.get(phone);
            return rec == null ? null : rec.getString("code");
        }
    }

    /** Every URL requested so far, path and query as sent, in order. */
    public List<String> requestedUrls() {
        return requestedUrls;
    }

    /** Approves a post waiting for review: kind supply, price, circle or video. False if none. */
    public boolean approve(String kind, String id) {
        synchronized (state) {
            return PostRoutes.approve(state, kind, id);
        }
    }

    // ---- routing ----

    void route(String path, int auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        requestedUrls.add(ex.getRequestURI().toString());
        try {
            Req r = Req.parse(ex);
            reply = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, State.fail("500", "服务器内部错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Reply dispatch(Req r) {
        String path = r.path;
        if (path.startsWith(API + "/")) {
            String p = path.substring(API.length());
            if (p.equals("/uploadImage") || p.equals("/uploadFile") || p.equals("/deleteFile")) {
                return fileService(p.substring(1), r);
            }
            Route route = routes.get(p);
            if (route == null) {
                return Reply.json(404, State.fail("404", "接口不存在: " + p));
            }
            synchronized (state) {
                r.user = state.userByAuth(r.headers.getFirst("Authorization"));
                if (route.auth == LOGIN && r.user == null) {
                    return Reply.json(401, State.obj("error", "invalid_token",
                            "error_description", "登录已失效，请重新登录"));
                }
                Object out = route.handler.handle(r);
                return out instanceof Reply ? (Reply) out : Reply.json(200, out);
            }
        }
        if (path.startsWith(FILE_SERVICE + "/") || path.startsWith("/FileManager/")) {
            return fileService(path.substring(path.lastIndexOf('/') + 1), r);
        }
        synchronized (state) {
            if (path.startsWith("/files/")) {
                String p = path.substring(7);
                byte[] data = state.file(p);
                return data == null ? Reply.text(404, "text/plain", "not found")
                        : new Reply(200, contentType(p), data);
            }
            if (path.startsWith("/h5/")) {
                return PostRoutes.page(state, path.substring(4));
            }
        }
        return Reply.text(404, "text/plain", "not found");
    }

    private static String contentType(String p) {
        String ext = p.substring(p.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /**
     * The file service: uploadImage / uploadFile (multipart "file" parts, projectName = folder) reply
     * {code:1, url:{https:[...]}} as SavePhotoBean reads it; deleteFile / batchDeleteFile /
     * cloneFile / acquirePortrait answer in the plain-text form FileManager reads.
     */
    private Reply fileService(String op, Req r) {
        synchronized (state) {
            switch (op) {
                case "uploadImage":
                case "uploadFile": {
                    if (r.files.isEmpty()) {
                        return Reply.json(200, State.obj("code", 0, "msg", "没有文件"));
                    }
                    JSONArray urls = new JSONArray();
                    for (Req.Part part : r.files) {
                        urls.add(state.storeFile(r.p("projectName", "Paraffin"), part.filename, part.data));
                    }
                    return Reply.json(200, State.obj("code", 1, "msg", "上传成功", "url", State.obj("https", urls, "http", urls)));
                }
                case "deleteFile": {
                    String p = state.filePath(r.p("url"));
                    return Reply.text(200, "text/plain", p != null && state.files.remove(p) != null ? "1" : "-1");
                }
                case "batchDeleteFile": {
                    int n = 0;
                    for (String url : r.all("url")) {
                        String p = state.filePath(url);
                        n += p != null && state.files.remove(p) != null ? 1 : 0;
                    }
                    return Reply.text(200, "text/plain", String.valueOf(n));
                }
                case "cloneFile": {
                    String p = state.filePath(r.p("url"));
                    if (p == null) {
                        return Reply.text(404, "text/plain", "");
                    }
                    String url = state.storeFile("clone", p.substring(p.lastIndexOf('/') + 1), state.files.get(p));
                    return Reply.text(200, "text/plain", url.substring(url.indexOf("/files/") + 7));
                }
                case "acquirePortrait":
                    return Reply.text(200, "text/plain", "seed/portrait-" + r.p("url", "default").replaceAll("[^A-Za-z0-9]", "") + ".png");
                default:
                    return Reply.text(404, "text/plain", "");
            }
        }
    }
}

/** One request: path, headers, query + form + multipart parameters, uploaded parts, the signed-in user. */
final class Req {

    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    final String method;
    final String path;
    final Headers headers;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    JSONObject user;

    private Req(String method, String path, Headers headers) {
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestHeaders());
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = State.readAll(ex.getRequestBody());
        String type = r.headers.getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                r.multipart(body, m.group(1));
            }
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JSONObject o = JSON.parseObject(text);
                o.forEach((k, v) -> r.add(k, v == null ? null : String.valueOf(v)));
            } else {
                r.form(text);
            }
        }
        return r;
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int split = indexOf(body, headEnd, start);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                Part p = new Part();
                p.name = name;
                p.filename = filename;
                p.data = data;
                files.add(p);
            } else if (name != null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** First value of a parameter; the text "null" (a null the client stringified) counts as absent. */
    String p(String k) {
        List<String> v = params.get(k);
        String s = v == null || v.isEmpty() ? null : v.get(0);
        return "null".equals(s) ? null : s;
    }

    String p(String k, String def) {
        String v = p(k);
        return v == null ? def : v;
    }

    /** Trimmed value, "" when absent. */
    String s(String k) {
        return p(k, "").trim();
    }

    long num(String k, long def) {
        try {
            return Long.parseLong(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    List<String> all(String k) {
        List<String> v = params.get(k);
        return v == null ? new ArrayList<>() : v;
    }

    String uid() {
        return user == null ? null : user.getString("userId");
    }

    /** Comma-separated ids ("ids=1,2"). */
    List<String> ids(String k) {
        List<String> out = new ArrayList<>();
        for (String v : all(k)) {
            for (String id : v.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }
}
