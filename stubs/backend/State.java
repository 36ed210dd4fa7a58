// Stand-in for the app's backend (InterfaceUrl.BASE_URL_NEW): the in-memory store behind
// backend.WaxApiServer (users, tokens, SMS codes, posts, memberships, orders, coupons, messages,
// uploaded files), the seed read from seed.json, and the helpers every route shares (envelopes,
// paging, categories, member gates). Callers hold the lock on this object.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class State {

    static final long DAY = 24L * 3600 * 1000;

    final String root;
    final JSONObject seed;
    final JSONObject config;
    final SecureRandom random = new SecureRandom();

    final List<JSONObject> users = new ArrayList<>();
    final List<JSONObject> supplies = new ArrayList<>();
    final List<JSONObject> prices = new ArrayList<>();
    final List<JSONObject> circles = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> videos = new ArrayList<>();
    final List<JSONObject> collects = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> members = new ArrayList<>();
    final List<JSONObject> singles = new ArrayList<>();
    final List<JSONObject> coupons = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> shares = new ArrayList<>();
    final List<JSONObject> contacts = new ArrayList<>();
    /** Complaints, feedback, device logins, ad clicks, enterprise applications: kept, read by no route. */
    final List<JSONObject> records = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> cursors = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, JSONObject> categories = new HashMap<>();

    /** Newest first, pinned ("top") items before the rest. */
    static final Comparator<JSONObject> NEWEST = Comparator
            .comparing((JSONObject o) -> !o.getBooleanValue("top"))
            .thenComparing(o -> -o.getLongValue("updateTime"));

    State(String root) {
        this.root = root;
        try (InputStream in = WaxApiServer.class.getResourceAsStream("seed.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            seed = JSON.parseObject(text.replaceAll("(?<![\\w/.])seed/", root + "/files/seed/"), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        config = seed.getJSONObject("config");
        for (JSONObject c : arr("categories")) {
            categories.put(c.getString("id"), c);
        }
    }

    // ---- basics ----

    /** Wall-clock time read through java.time, so a sandbox's fake System clock does not apply. */
    static long now() {
        return Clock.systemUTC().millis();
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    String next(String kind) {
        int n = seq.merge(kind, 1, Integer::sum);
        return String.valueOf(n);
    }

    List<JSONObject> arr(String key) {
        JSONArray a = seed.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    int cfgInt(String key, int def) {
        Integer v = config.getInteger(key);
        return v == null ? def : v;
    }

    /** Sets createTime/updateTime from a seed entry's ageHours (now when absent). */
    static void aged(JSONObject target, JSONObject seedEntry) {
        long t = now() - seedEntry.getLongValue("ageHours") * 3600 * 1000;
        target.put("createTime", t);
        target.put("updateTime", t);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    // ---- envelopes and paging ----

    static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JSONObject ok(String message, Object data) {
        return obj("code", "000", "message", message, "data", data, "timestamp", now());
    }

    static JSONObject fail(String code, String message) {
        return obj("code", code, "message", message, "timestamp", now());
    }

    /** Spring-style page of {@code all}: page is 0-based, size defaults to {@code defSize}. */
    static JSONObject page(List<JSONObject> all, Req r, long defSize) {
        long size = r.num("size", defSize);
        if (size <= 0) {
            size = defSize;
        }
        long page = Math.max(0, r.num("page", 0));
        int from = (int) Math.min(all.size(), page * size);
        int to = (int) Math.min(all.size(), from + size);
        return obj("content", new JSONArray(new ArrayList<>(all.subList(from, to))),
                "last", to >= all.size(), "first", page == 0, "number", page, "size", size,
                "numberOfElements", to - from, "totalElements", all.size(),
                "totalPages", (all.size() + size - 1) / size, "empty", to == from);
    }

    static List<JSONObject> limit(List<JSONObject> list, long n) {
        return list.stream().limit(Math.max(0, n)).collect(Collectors.toList());
    }

    // ---- users and tokens ----

    JSONObject newUser(String phone, String password) {
        String id = next("user");
        JSONObject u = obj("id", Integer.valueOf(id), "userId", id, "phone", phone, "password", password,
                "role", "1", "name", "", "userType", "", "district", "", "companyName", "", "avatarUrl", "",
                "supplyInfo", "", "demandInfo", "", "mainBusiness", "", "companyDetails", "", "companyPic", "",
                "productPic", "", "productPicIntroduce", "", "factoryPic", "", "factoryLogo", "", "photoAlbum", "",
                "enterpriseAlbum", "", "enterpriseAlbumIntroduce", "", "adPic", "", "varieties", "",
                "regChannel", "app", "addCard", false, "status", 1, "hidden", false, "publish", false,
                "recommend", false, "jgSendStatus", true, "personalizedRecommendationStatus", true,
                "authenticaStatus", "0", "authenticaDesc", "", "authenticaDealStatus", "");
        long t = now();
        u.put("createTime", fmt(t, "yyyy-MM-dd HH:mm:ss"));
        u.put("regTime", fmt(t, "yyyy-MM-dd HH:mm:ss"));
        users.add(u);
        return u;
    }

    JSONObject userById(String id) {
        for (JSONObject u : users) {
            if (u.getString("userId").equals(id)) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users) {
            if (u.getString("phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user behind "Authorization: bearer&lt;token&gt;" (no space; one is tolerated), or null. */
    JSONObject userByAuth(String header) {
        if (header == null) {
            return null;
        }
        String t = header.trim();
        if (t.regionMatches(true, 0, "bearer", 0, 6)) {
            t = t.substring(6).trim();
        }
        String id = tokens.get(t);
        return id == null ? null : userById(id);
    }

    JSONObject issueTokens(JSONObject u) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, u.getString("userId"));
        refreshTokens.put(refresh, u.getString("userId"));
        return obj("access_token", access, "token_type", "bearer", "refresh_token", refresh,
                "expires_in", 43199, "scope", "all");
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
    }

    static boolean isAdmin(JSONObject u) {
        return u != null && "2".equals(u.getString("role"));
    }

    static String mask(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Profile as the user beans read it (password left out, open memberships named). */
    JSONObject userView(JSONObject u) {
        JSONObject v = (JSONObject) u.clone();
        v.remove("password");
        v.put("membershipStr", memberTypes(u.getString("userId")).stream()
                .map(String::valueOf).collect(Collectors.joining(",")));
        return v;
    }

    /** A business card; the phone is masked unless {@code full}. */
    JSONObject cardView(JSONObject u, boolean full) {
        JSONObject v = userView(u);
        if (!full) {
            v.put("phone", mask(u.getString("phone")));
        }
        v.put("manufacturerDetailsShareUrl", root + "/h5/share/company/" + u.getString("userId") + ".html");
        return v;
    }

    // ---- categories ----

    String categoryName(String id) {
        JSONObject c = categories.get(id);
        return c == null ? "" : c.getString("categoryName");
    }

    private JSONObject rootOf(JSONObject c) {
        while (c != null && c.getString("parentId") != null) {
            c = categories.get(c.getString("parentId"));
        }
        return c;
    }

    /** True when {@code filter} is empty, or is {@code id} or one of its ancestors. */
    boolean inCategory(String id, String filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        for (JSONObject c = categories.get(id); c != null; c = categories.get(c.getString("parentId"))) {
            if (filter.equals(c.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    List<JSONObject> categoryList(String module, String parentId, boolean fiberGroup) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : arr("categories")) {
            JSONObject root = rootOf(c);
            boolean fiber = root != null && "fiber".equals(root.getString("group"));
            if (root == null || fiber != fiberGroup
                    || (module != null && !module.isEmpty() && !module.equals(root.getString("module")))) {
                continue;
            }
            if (parentId == null || parentId.equals(c.getString("parentId") == null ? "" : c.getString("parentId"))) {
                out.add(obj("id", c.getString("id"), "categoryName", c.getString("categoryName"),
                        "parentId", c.getString("parentId") == null ? "" : c.getString("parentId"),
                        "module", root.getString("module")));
            }
        }
        return out;
    }

    /** Roots with sonList = level 2 whose own sonList is the level-3 list as JSON text ("" = leaf). */
    List<JSONObject> categoryTree(String module, boolean fiberGroup) {
        List<JSONObject> roots = categoryList(module, "", fiberGroup);
        for (JSONObject root : roots) {
            List<JSONObject> sons = categoryList(module, root.getString("id"), fiberGroup);
            for (JSONObject son : sons) {
                List<JSONObject> third = categoryList(module, son.getString("id"), fiberGroup);
                son.put("sonList", third.isEmpty() ? "" : JSON.toJSONString(third));
            }
            root.put("sonList", sons);
        }
        return roots;
    }

    // ---- files ----

    /** Stores an upload under /files/&lt;folder&gt;/&lt;n&gt;-&lt;name&gt; and returns its URL. */
    String storeFile(String folder, String name, byte[] data) {
        String clean = (folder + "/" + next("file") + "-" + (name == null ? "file" : name))
                .replaceAll("[^A-Za-z0-9._/-]", "_").replaceAll("\\.\\.+", ".").replaceAll("/+", "/");
        if (clean.startsWith("/")) {
            clean = clean.substring(1);
        }
        files.put(clean, data);
        return root + "/files/" + clean;
    }

    /** The stored path of a URL or path given to the file service, or null. */
    String filePath(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf("/files/");
        String p = i >= 0 ? url.substring(i + 7) : url;
        return files.containsKey(p) ? p : null;
    }

    byte[] file(String path) {
        byte[] data = files.get(path);
        if (data == null && path.startsWith("seed/") && path.endsWith(".png")) {
            data = png(path);
        }
        return data;
    }

    /** A plain one-colour PNG (240x160) whose light colour follows the name: seed pictures. */
    static byte[] png(String name) {
        int w = 240, h = 160, hash = name.hashCode();
        byte r = (byte) (150 + (hash & 0x5f)), g = (byte) (150 + ((hash >> 8) & 0x5f)), b = (byte) (150 + ((hash >> 16) & 0x5f));
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = r;
                raw[p++] = g;
                raw[p++] = b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- system messages ----

    /** A system message to one user (userId) or to everybody (null). */
    void message(String userId, String content, int sendType, String sendValue) {
        messages.add(obj("id", next("message"), "userId", userId, "content", content,
                "sendType", sendType, "sendValue", sendValue, "createTime", now()));
    }

    // ---- memberships and the member gate ----

    static boolean open(JSONObject m) {
        return now() < m.getLongValue("expireTime")
                && (!"2".equals(m.getString("limitType")) || m.getIntValue("remainTimes") > 0);
    }

    List<JSONObject> membersOf(String userId) {
        return members.stream().filter(m -> m.getString("userId").equals(userId)).collect(Collectors.toList());
    }

    JSONObject fuseModel(String memberFuseId) {
        for (JSONObject f : arr("fuseModels")) {
            if (f.getString("memberFuseId").equals(memberFuseId)) {
                return f;
            }
        }
        return null;
    }

    /** The plain member type codes a user holds open, a fused membership counting for its types. */
    List<Integer> memberTypes(String userId) {
        List<Integer> out = new ArrayList<>();
        for (JSONObject m : membersOf(userId)) {
            if (!open(m)) {
                continue;
            }
            if (m.containsKey("memberFuseId")) {
                JSONObject f = fuseModel(m.getString("memberFuseId"));
                if (f != null) {
                    out.addAll(f.getJSONArray("memberTypes").toJavaList(Integer.class));
                }
            } else {
                out.add(m.getInteger("memberTypeCode"));
            }
        }
        return out;
    }

    /**
     * The member gate of a member-only detail: null when {@code viewer} may see it, else the reply
     * SetViewPermissionDialogUtils turns into its dialog (700 not signed in, 800 share or buy one,
     * 801 share only (no single-item model), 802 count used up, buy one).
     */
    JSONObject gate(JSONObject viewer, String gateName, String itemId, String foreignId, String ownerId) {
        if (viewer == null) {
            return fail("700", "请先登录，开通会员后可查看");
        }
        String uid = viewer.getString("userId");
        if (uid.equals(ownerId) || isAdmin(viewer)) {
            return null;
        }
        JSONObject g = seed.getJSONObject("gates").getJSONObject(gateName);
        List<Integer> types = g.getJSONArray("memberTypes").toJavaList(Integer.class);
        int single = g.getIntValue("single");
        for (JSONObject s : singles) {
            if (s.getString("userId").equals(uid) && s.getIntValue("memberTypeCode") == single
                    && s.getString("foreignId").equals(foreignId)) {
                return null;
            }
        }
        for (JSONObject s : shares) {
            if (s.getString("userId").equals(uid) && (itemId.equals(s.getString("detailsId")) || foreignId.equals(s.getString("detailsId")))) {
                return null;
            }
        }
        boolean usedUp = false;
        for (JSONObject m : membersOf(uid)) {
            List<Integer> covers = new ArrayList<>();
            if (m.containsKey("memberFuseId")) {
                JSONObject f = fuseModel(m.getString("memberFuseId"));
                if (f != null) {
                    covers.addAll(f.getJSONArray("memberTypes").toJavaList(Integer.class));
                }
            } else {
                covers.add(m.getInteger("memberTypeCode"));
            }
            covers.retainAll(types);
            if (covers.isEmpty() || now() >= m.getLongValue("expireTime")) {
                continue;
            }
            if (!"2".equals(m.getString("limitType"))) {
                return null;
            }
            JSONArray viewed = m.getJSONArray("viewed");
            String key = gateName + ":" + foreignId;
            if (viewed.contains(key)) {
                return null;
            }
            if (m.getIntValue("remainTimes") > 0) {
                m.put("remainTimes", m.getIntValue("remainTimes") - 1);
                viewed.add(key);
                return null;
            }
            usedUp = true;
        }
        boolean singleOffered = false;
        for (JSONObject s : arr("singleModels")) {
            singleOffered |= s.getIntValue("memberTypeCode") == single;
        }
        if (usedUp && singleOffered) {
            return fail("802", "您的会员查看次数已用完，可单条购买后查看");
        }
        if (!singleOffered) {
            return fail("801", "该内容为会员专享，开通会员或分享后可查看");
        }
        return fail("800", "该内容为会员专享，开通会员、分享或单条购买后可查看");
    }
}
