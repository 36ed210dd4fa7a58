// Stand-in for the app's backend: the posts users publish (supply / purchase, price quotes, circle
// posts with comments, short videos): lists with paging and filters, details (member-gated where
// the app expects it), publish with review (data "32" = waiting for review), edit, enable/disable,
// remove, collections, complaints, and the small h5 pages their URLs point to.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.State.fail;
import static backend.State.obj;
import static backend.State.ok;
import static backend.WaxApiServer.LOGIN;
import static backend.WaxApiServer.OPTIONAL;

final class PostRoutes {

    /** One kind of post: its list, id parameter, the request fields it stores, its message type. */
    static final class Kind {
        final String name;
        final String idParam;
        final String label;
        final List<JSONObject> list;
        final String[] fields;
        final int messageType;

        Kind(String name, String idParam, String label, List<JSONObject> list, int messageType, String... fields) {
            this.name = name;
            this.idParam = idParam;
            this.label = label;
            this.list = list;
            this.messageType = messageType;
            this.fields = fields;
        }
    }

    private PostRoutes() {
    }

    static Kind kind(State s, String name) {
        switch (name) {
            case "supply":
                return new Kind("supply", "supplyId", "供求信息", s.supplies, 4, "supplyType", "title", "categoryId",
                        "district", "pic", "remark", "count", "unit", "videoUrl", "videoPic", "userName", "userPhone",
                        "shareTitle", "shareContent", "memberType", "modelId");
            case "price":
                return new Kind("price", "priceId", "报价", s.prices, 2, "title", "categoryId", "priceStatus", "content",
                        "shareTitle", "shareContent", "memberType", "modelId");
            case "circle":
                return new Kind("circle", "circleId", "圈子", s.circles, 1, "title", "district", "pic", "videoUrl",
                        "videoPic", "categoryId", "shareTitle", "shareContent", "memberType", "modelId");
            case "video":
                return new Kind("video", "videoId", "视频", s.videos, 0, "describe", "videoAddress", "videoPic",
                        "shareTitle", "shareContent");
            default:
                return null;
        }
    }

    static void register(WaxApiServer w) {
        State s = w.state;
        Kind supply = kind(s, "supply"), price = kind(s, "price"), circle = kind(s, "circle"), video = kind(s, "video");
        Kind[] kinds = {supply, price, circle, video};
        String[] seedKeys = {"supplies", "prices", "circles", "videos"};
        for (int i = 0; i < kinds.length; i++) {
            Kind k = kinds[i];
            for (JSONObject item : s.arr(seedKeys[i])) {
                JSONObject p = create(s, k, s.userByPhone(item.getString("phone")), item::getString, false);
                p.put("top", item.getBooleanValue("top"));
                State.aged(p, item);
            }
        }
        for (JSONObject c : s.arr("comments")) {
            JSONObject u = s.userByPhone(c.getString("phone"));
            JSONObject comment = obj("id", s.next("comment"), "circleId", s.circles.get(c.getIntValue("circle") - 1).getString("id"),
                    "userId", u.getString("userId"), "content", c.getString("content"));
            State.aged(comment, c);
            s.comments.add(comment);
        }
        int pageSize = s.cfgInt("defaultPageSize", 20);
        int latest = s.cfgInt("latestListSize", 5);

        // ---- supply / purchase ----
        w.route("/supply/getList", OPTIONAL, r -> ok(State.page(select(s, supply, r), r, pageSize)));
        w.route("/supply/getNewSupplyList", OPTIONAL, r -> ok(State.limit(newest(select(s, supply, r)), r.num("size", r.num("number", latest)))));
        w.route("/supply/getRecommendList", LOGIN, r -> ok(State.limit(select(s, supply, r).stream()
                .filter(p -> !p.getString("userId").equals(r.uid())).collect(Collectors.toList()), r.num("number", latest))));
        w.route("/supply/getDetail", OPTIONAL, r -> {
            JSONObject p = visible(supply, r.s("supplyId"), r.user);
            return p == null ? fail("001", "信息不存在或已下架") : ok(view(s, supply, p, r.user, true));
        });
        w.route("/supply/getUserPhone", OPTIONAL, r -> {
            JSONObject p = visible(supply, r.s("supplyId"), r.user);
            if (p == null) {
                return fail("001", "信息不存在或已下架");
            }
            String owner = p.getString("userId");
            JSONObject gate = s.gate(r.user, "2".equals(p.getString("supplyType")) ? "supply" : "demand", p.getString("id"), owner, owner);
            return gate != null ? gate : ok(p.getString("userPhone"));
        });
        w.route("/supply/add", LOGIN, r -> add(s, supply, r));
        w.route("/supply/update", LOGIN, r -> update(s, supply, r));
        w.route("/supply/remove", LOGIN, r -> remove(s, supply, r));
        w.route("/supply/enable", LOGIN, r -> enable(s, supply, r, true));
        w.route("/supply/disable", LOGIN, r -> enable(s, supply, r, false));
        w.route("/supply/collect/add", LOGIN, r -> collect(s, supply, r, true));
        w.route("/supply/collect/cancel", LOGIN, r -> collect(s, supply, r, false));
        w.route("/supply/collect/mine", LOGIN, r -> ok(State.page(collected(s, supply, r), r, pageSize)));
        w.route("/supply/complain/add", LOGIN, r -> complain(s, supply, r));
        w.route("/mine/getSupplyList", LOGIN, r -> ok(State.page(mine(s, supply, r), r, pageSize)));

        // ---- price quotes ----
        w.route("/price/getList", OPTIONAL, r -> ok(State.page(select(s, price, r), r, pageSize)));
        w.route("/price/getNewPriceList", OPTIONAL, r -> ok(State.limit(newest(select(s, price, r)), r.num("size", r.num("number", latest)))));
        w.route("/price/getRecommendList", OPTIONAL, r -> ok(State.limit(select(s, price, r), r.num("size", r.num("number", latest)))));
        w.route("/price/getRelatedRecommendationsList", OPTIONAL, r -> {
            JSONObject of = find(price, r.s("priceId"));
            String category = of != null ? of.getString("categoryId") : r.s("category");
            return ok(State.limit(select(s, price, r).stream()
                    .filter(p -> !p.getString("id").equals(r.s("priceId")) && s.inCategory(p.getString("categoryId"), category))
                    .collect(Collectors.toList()), r.num("size", r.num("number", latest))));
        });
        w.route("/price/getDetail", OPTIONAL, r -> {
            JSONObject p = visible(price, r.s("priceId"), r.user);
            if (p == null) {
                return fail("001", "报价不存在或已下架");
            }
            String id = p.getString("id");
            JSONObject gate = s.gate(r.user, "price", id, id, p.getString("userId"));
            return gate != null ? gate : ok(s.root + "/h5/price/" + id + ".html");
        });
        w.route("/price/add", LOGIN, r -> add(s, price, r));
        w.route("/price/enable", LOGIN, r -> enable(s, price, r, true));
        w.route("/price/disable", LOGIN, r -> enable(s, price, r, false));

        // ---- circle ----
        w.route("/circle/getList", OPTIONAL, r -> ok(State.page(select(s, circle, r), r, pageSize)));
        w.route("/circle/getDetail", OPTIONAL, r -> {
            JSONObject p = visible(circle, r.s("circleId"), r.user);
            if (p == null) {
                return fail("001", "圈子不存在或已下架");
            }
            String owner = p.getString("userId");
            JSONObject gate = p.getBooleanValue("top") ? null : s.gate(r.user, "circle", p.getString("id"), owner, owner);
            if (gate != null) {
                return gate;
            }
            p.put("clicks", p.getIntValue("clicks") + 1);
            return ok(view(s, circle, p, r.user, true));
        });
        w.route("/circle/add", LOGIN, r -> add(s, circle, r));
        w.route("/circle/update", LOGIN, r -> update(s, circle, r));
        w.route("/circle/remove", LOGIN, r -> remove(s, circle, r));
        w.route("/circle/enable", LOGIN, r -> enable(s, circle, r, true));
        w.route("/circle/disable", LOGIN, r -> enable(s, circle, r, false));
        w.route("/circle/collect/add", LOGIN, r -> collect(s, circle, r, true));
        w.route("/circle/collect/cancel", LOGIN, r -> collect(s, circle, r, false));
        w.route("/circle/collect/mine", LOGIN, r -> ok(State.page(collected(s, circle, r), r, pageSize)));
        w.route("/circle/complain/add", LOGIN, r -> complain(s, circle, r));
        w.route("/mine/getCircleList", LOGIN, r -> ok(State.page(mine(s, circle, r), r, pageSize)));
        w.route("/circle/comment/getList", OPTIONAL, r -> ok(State.page(comments(s, r.s("circleId")), r, 10)));
        w.route("/circle/comment/add", LOGIN, r -> {
            JSONObject p = visible(circle, r.s("circleId"), r.user);
            String content = r.s("content");
            if (p == null) {
                return fail("001", "圈子不存在或已下架");
            }
            if (content.isEmpty() || content.length() > 50) {
                return fail("001", "评论内容应为1-50字");
            }
            s.comments.add(obj("id", s.next("comment"), "circleId", p.getString("id"), "userId", r.uid(), "content", content,
                    "createTime", State.now()));
            if (!p.getString("userId").equals(r.uid())) {
                s.message(p.getString("userId"), name(r.user) + " 评论了您的圈子：" + content, 1, p.getString("id"));
            }
            return ok("评论成功", null);
        });
        w.route("/circle/comment/delete", LOGIN, r -> {
            for (JSONObject c : s.comments) {
                if (c.getString("id").equals(r.s("commentId"))) {
                    JSONObject p = find(circle, c.getString("circleId"));
                    if (!c.getString("userId").equals(r.uid()) && !State.isAdmin(r.user)
                            && (p == null || !p.getString("userId").equals(r.uid()))) {
                        return fail("001", "无权删除该评论");
                    }
                    s.comments.remove(c);
                    return ok("删除成功", null);
                }
            }
            return fail("001", "评论不存在");
        });

        // ---- short video ----
        w.route("/video/getList", OPTIONAL, r -> ok(State.page(select(s, video, r), r, pageSize)));
        w.route("/video/getTopVideo", OPTIONAL, r -> ok(select(s, video, r).stream()
                .filter(p -> p.getBooleanValue("top")).collect(Collectors.toList())));
        w.route("/video/getRandomVideo", OPTIONAL, r -> {
            List<JSONObject> pool = select(s, video, r).stream().filter(p -> !p.getBooleanValue("top")).collect(Collectors.toList());
            String key = r.uid() != null ? r.uid() : r.s("uniqueIdentification");
            int from = s.cursors.getOrDefault(key, 0);
            int n = Math.min(s.cfgInt("videoBatchSize", 5), pool.size());
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                out.add(pool.get((from + i) % pool.size()));
            }
            s.cursors.put(key, from + n);
            return ok(out);
        });
        w.route("/video/add", LOGIN, r -> add(s, video, r));
        w.route("/video/remove", LOGIN, r -> remove(s, video, r));
        w.route("/video/collect/add", LOGIN, r -> collect(s, video, r, true));
        w.route("/video/collect/cancel", LOGIN, r -> collect(s, video, r, false));
        w.route("/video/collect/mine", LOGIN, r -> r.p("page") == null ? ok(collected(s, video, r))
                : ok(State.page(collected(s, video, r), r, pageSize)));
        w.route("/mine/getVideoList", LOGIN, r -> ok(State.page(mine(s, video, r), r, pageSize)));
    }

    // ---- store ----

    static JSONObject create(State s, Kind k, JSONObject owner, Function<String, String> get, boolean review) {
        JSONObject p = obj("id", s.next(k.name), "userId", owner.getString("userId"));
        for (String f : k.fields) {
            String v = get.apply(f);
            p.put(f, v == null ? "" : v.trim());
        }
        long t = State.now();
        p.put("createTime", t);
        p.put("updateTime", t);
        p.put("top", false);
        p.put("status", review ? 0 : 1);
        p.put("dealStatus", review ? 32 : 0);
        p.put("clicks", 0);
        derive(s, k, p, owner);
        k.list.add(p);
        return p;
    }

    /** Fields the server fills from the owner, the category and the post itself. */
    private static void derive(State s, Kind k, JSONObject p, JSONObject owner) {
        if (p.containsKey("categoryId")) {
            p.put("category", p.getString("categoryId"));
            p.put("categoryDesc", s.categoryName(p.getString("categoryId")));
        }
        if (k.name.equals("supply")) {
            if (p.getString("userName").isEmpty()) {
                p.put("userName", name(owner));
            }
            if (p.getString("userPhone").isEmpty()) {
                p.put("userPhone", owner.getString("phone"));
            }
        }
        String title = k.name.equals("video") ? p.getString("describe") : p.getString("title");
        if (p.getString("shareTitle").isEmpty()) {
            p.put("shareTitle", title);
        }
        if (p.getString("shareContent").isEmpty()) {
            p.put("shareContent", k.name.equals("supply") && !p.getString("remark").isEmpty() ? p.getString("remark") : title);
        }
        p.put("shareUrl", s.root + "/h5/share/" + k.name + "/" + p.getString("id") + ".html");
    }

    private static String name(JSONObject u) {
        String n = u.getString("name");
        return n == null || n.isEmpty() ? u.getString("phone") : n;
    }

    private static JSONObject find(Kind k, String id) {
        for (JSONObject p : k.list) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static boolean live(JSONObject p) {
        return p.getIntValue("status") == 1 && p.getIntValue("dealStatus") == 0;
    }

    private static boolean mayManage(JSONObject p, JSONObject user) {
        return user != null && (p.getString("userId").equals(user.getString("userId")) || State.isAdmin(user));
    }

    /** The post when it is public, or the viewer owns it or is an admin; else null. */
    private static JSONObject visible(Kind k, String id, JSONObject viewer) {
        JSONObject p = find(k, id);
        return p != null && (live(p) || mayManage(p, viewer)) ? p : null;
    }

    private static boolean isCollected(State s, String kind, String uid, String id) {
        for (JSONObject c : s.collects) {
            if (c.getString("kind").equals(kind) && c.getString("userId").equals(uid) && c.getString("itemId").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A post as the beans read it, with the viewer's collect flag and the owner's current profile. */
    static JSONObject view(State s, Kind k, JSONObject p, JSONObject viewer, boolean detail) {
        JSONObject v = (JSONObject) p.clone();
        String id = p.getString("id");
        boolean collect = viewer != null && isCollected(s, k.name, viewer.getString("userId"), id);
        v.put("collect", collect);
        v.put("isCollect", collect);
        v.put("isTop", p.getBooleanValue("top"));
        JSONObject owner = s.userById(p.getString("userId"));
        switch (k.name) {
            case "supply":
                v.put("userCompany", owner == null ? "" : owner.getString("companyName"));
                if (!mayManage(p, viewer)) {
                    v.put("userPhone", State.mask(p.getString("userPhone")));
                }
                break;
            case "circle":
                if (owner != null) {
                    v.put("userName", name(owner));
                    v.put("userType", owner.getString("userType"));
                    v.put("userCompany", owner.getString("companyName"));
                    v.put("avatar", owner.getString("avatarUrl"));
                    v.put("authenticaStatus", owner.getString("authenticaStatus"));
                }
                List<JSONObject> cs = comments(s, id);
                v.put("comments", State.limit(cs, 3));
                v.put("countComment", String.valueOf(cs.size()));
                v.put("countCollect", String.valueOf(s.collects.stream()
                        .filter(c -> c.getString("kind").equals("circle") && c.getString("itemId").equals(id)).count()));
                v.put("showClickCount", String.valueOf(p.getIntValue("clicks")));
                break;
            case "video":
                v.put("userPhone", owner == null ? "" : owner.getString("phone"));
                break;
            default:
                if (!detail) {
                    v.remove("content");
                }
        }
        return v;
    }

    private static List<JSONObject> comments(State s, String circleId) {
        return s.comments.stream()
                .filter(c -> c.getString("circleId").equals(circleId))
                .sorted(Comparator.comparing((JSONObject c) -> -c.getLongValue("createTime")))
                .map(c -> {
                    JSONObject u = s.userById(c.getString("userId"));
                    return obj("id", c.getString("id"), "circleId", circleId, "userId", c.getString("userId"),
                            "userName", u == null ? "" : name(u), "userAvatar", u == null ? "" : u.getString("avatarUrl"),
                            "content", c.getString("content"),
                            "createTime", State.fmt(c.getLongValue("createTime"), "yyyy-MM-dd HH:mm"));
                })
                .collect(Collectors.toList());
    }

    /**
     * The public list filtered by the request (category incl. sub-categories, title keyword,
     * district, supplyType, author's userType, userId); an admin sees every review state and may
     * filter by status (1 enabled, 0 blocked or waiting).
     */
    private static List<JSONObject> select(State s, Kind k, Req r) {
        boolean admin = State.isAdmin(r.user);
        String status = r.s("status"), category = r.s("category"), kw = r.s("title"), district = r.s("district"),
                type = r.s("supplyType"), userType = r.s("userType"), userId = r.s("userId");
        return k.list.stream()
                .filter(p -> admin ? status.isEmpty() || status.equals(p.getString("status")) : live(p))
                .filter(p -> s.inCategory(p.getString("categoryId"), category))
                .filter(p -> kw.isEmpty() || (str(p, "title") + str(p, "remark") + str(p, "describe")).contains(kw))
                .filter(p -> district.isEmpty() || str(p, "district").contains(district))
                .filter(p -> type.isEmpty() || type.equals(p.getString("supplyType")))
                .filter(p -> userId.isEmpty() || userId.equals(p.getString("userId")))
                .filter(p -> userType.isEmpty() || (s.userById(p.getString("userId")) != null
                        && userType.equals(s.userById(p.getString("userId")).getString("userType"))))
                .sorted(State.NEWEST)
                .map(p -> view(s, k, p, r.user, false))
                .collect(Collectors.toList());
    }

    private static String str(JSONObject p, String k) {
        String v = p.getString(k);
        return v == null ? "" : v;
    }

    private static List<JSONObject> newest(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject p) -> -p.getLongValue("createTime")));
        return list;
    }

    /** The signed-in user's own posts by review state (dealStatus 0 / 32 / -1) and supplyType. */
    private static List<JSONObject> mine(State s, Kind k, Req r) {
        String deal = r.s("dealStatus"), type = r.s("supplyType");
        return k.list.stream()
                .filter(p -> p.getString("userId").equals(r.uid()))
                .filter(p -> deal.isEmpty() || deal.equals(p.getString("dealStatus")))
                .filter(p -> type.isEmpty() || type.equals(p.getString("supplyType")))
                .sorted(Comparator.comparing((JSONObject p) -> -p.getLongValue("updateTime")))
                .map(p -> view(s, k, p, r.user, false))
                .collect(Collectors.toList());
    }

    private static List<JSONObject> collected(State s, Kind k, Req r) {
        String type = r.s("supplyType");
        return s.collects.stream()
                .filter(c -> c.getString("kind").equals(k.name) && c.getString("userId").equals(r.uid()))
                .sorted(Comparator.comparing((JSONObject c) -> -c.getLongValue("time")))
                .map(c -> visible(k, c.getString("itemId"), r.user))
                .filter(p -> p != null && (type.isEmpty() || type.equals(p.getString("supplyType"))))
                .map(p -> view(s, k, p, r.user, false))
                .collect(Collectors.toList());
    }

    // ---- changes ----

    private static Object add(State s, Kind k, Req r) {
        if ((k.name.equals("video") ? r.s("videoAddress") : r.s("title")).isEmpty()) {
            return fail("001", k.name.equals("video") ? "请上传视频" : "标题不能为空");
        }
        if (k.name.equals("supply") && !"2".equals(r.s("supplyType")) && !"4".equals(r.s("supplyType"))) {
            return fail("001", "供求类型不正确");
        }
        if (k.name.equals("price") && !r.user.getBooleanValue("publish") && !State.isAdmin(r.user)) {
            return fail("001", "您暂无发布报价的权限");
        }
        boolean review = s.config.getBooleanValue("reviewNewPosts") && !State.isAdmin(r.user);
        JSONObject p = create(s, k, r.user, r::p, review);
        String value = k.name.equals("supply") ? p.getString("supplyType") : k.name.equals("circle") ? p.getString("id") : "";
        s.message(r.uid(), review ? "您发布的" + k.label + "已提交，请等待审核" : "您发布的" + k.label + "已发布", k.messageType, value);
        return review ? ok("发布成功，请等待审核", "32") : ok("发布成功", p.getString("id"));
    }

    private static Object update(State s, Kind k, Req r) {
        JSONObject p = find(k, r.s(k.idParam));
        if (p == null) {
            return fail("001", "信息不存在");
        }
        if (!mayManage(p, r.user)) {
            return fail("001", "无权修改");
        }
        for (String f : k.fields) {
            if (r.p(f) != null) {
                p.put(f, r.s(f));
            }
        }
        p.put("updateTime", State.now());
        derive(s, k, p, s.userById(p.getString("userId")));
        return ok("修改成功", null);
    }

    private static Object remove(State s, Kind k, Req r) {
        List<JSONObject> targets = new ArrayList<>();
        for (String id : r.ids("ids")) {
            JSONObject p = find(k, id);
            if (p == null || !mayManage(p, r.user)) {
                return fail("001", "信息不存在或无权删除");
            }
            targets.add(p);
        }
        for (JSONObject p : targets) {
            k.list.remove(p);
            s.collects.removeIf(c -> c.getString("kind").equals(k.name) && c.getString("itemId").equals(p.getString("id")));
            if (k.name.equals("circle")) {
                s.comments.removeIf(c -> c.getString("circleId").equals(p.getString("id")));
            }
        }
        return ok("删除成功", null);
    }

    /** Enable (an admin's enable also passes review) or disable (status 0). */
    private static Object enable(State s, Kind k, Req r, boolean on) {
        List<JSONObject> targets = new ArrayList<>();
        for (String id : r.ids("ids")) {
            JSONObject p = find(k, id);
            if (p == null || !mayManage(p, r.user)) {
                return fail("001", "信息不存在或无权操作");
            }
            if (on && p.getIntValue("dealStatus") != 0 && !State.isAdmin(r.user)) {
                return fail("001", "信息审核中，暂不能启用");
            }
            targets.add(p);
        }
        for (JSONObject p : targets) {
            if (on && p.getIntValue("dealStatus") != 0) {
                approve(s, k.name, p.getString("id"));
            }
            p.put("status", on ? 1 : 0);
        }
        return ok(on ? "已启用" : "已屏蔽", null);
    }

    static boolean approve(State s, String kindName, String id) {
        Kind k = kind(s, kindName);
        JSONObject p = k == null ? null : find(k, id);
        if (p == null || p.getIntValue("dealStatus") == 0) {
            return false;
        }
        p.put("dealStatus", 0);
        p.put("status", 1);
        String value = k.name.equals("supply") ? p.getString("supplyType") : k.name.equals("circle") ? id : "";
        s.message(p.getString("userId"), "您发布的" + k.label + "已审核通过", k.messageType, value);
        return true;
    }

    private static Object collect(State s, Kind k, Req r, boolean add) {
        String id = r.s(k.idParam);
        if (add && visible(k, id, r.user) == null) {
            return fail("001", "信息不存在或已下架");
        }
        s.collects.removeIf(c -> c.getString("kind").equals(k.name) && c.getString("userId").equals(r.uid())
                && c.getString("itemId").equals(id));
        if (add) {
            s.collects.add(obj("kind", k.name, "userId", r.uid(), "itemId", id, "time", State.now()));
        }
        return ok(add ? "收藏成功" : "已取消收藏", null);
    }

    private static Object complain(State s, Kind k, Req r) {
        if (r.s("content").isEmpty()) {
            return fail("001", "请输入举报内容");
        }
        if (find(k, r.s(k.idParam)) == null) {
            return fail("001", "信息不存在");
        }
        s.records.add(obj("type", "complain", "kind", k.name, "itemId", r.s(k.idParam), "userId", r.uid(),
                "reportType", r.s("reportType"), "content", r.s("content"), "time", State.now()));
        return ok("举报成功，我们会尽快处理", null);
    }

    // ---- h5 pages behind detail and share URLs ----

    static WaxApiServer.Reply page(State s, String sub) {
        String[] parts = sub.replace(".html", "").split("/");
        String title = null, body = "";
        if (parts.length == 2 && parts[0].equals("price")) {
            JSONObject p = find(kind(s, "price"), parts[1]);
            if (p != null) {
                title = p.getString("title");
                body = "<p>" + State.fmt(p.getLongValue("createTime"), "yyyy-MM-dd HH:mm") + " " + esc(p.getString("categoryDesc"))
                        + "</p>" + p.getString("content");
            }
        } else if (parts.length == 3 && parts[0].equals("share")) {
            if (parts[1].equals("company")) {
                JSONObject u = s.userById(parts[2]);
                if (u != null) {
                    title = u.getString("companyName");
                    body = "<p>" + esc(u.getString("mainBusiness")) + "</p><p>" + esc(u.getString("companyDetails")) + "</p>";
                }
            } else {
                Kind k = kind(s, parts[1]);
                JSONObject p = k == null ? null : find(k, parts[2]);
                if (p != null && live(p)) {
                    title = p.getString("shareTitle");
                    body = "<p>" + esc(p.getString("shareContent")) + "</p>";
                }
            }
        }
        if (title == null) {
            return WaxApiServer.Reply.text(404, "text/html", "<html><body>页面不存在</body></html>");
        }
        return WaxApiServer.Reply.text(200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
