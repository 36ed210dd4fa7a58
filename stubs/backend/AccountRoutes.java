// Stand-in for the app's backend: accounts (sign-in, SMS codes, registration, passwords, profile),
// business cards, and the admin-held catalogs (config, version, ads, notices, categories, user
// types, units, news, economic data) plus the small records (feedback, shares, address book).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.State.fail;
import static backend.State.obj;
import static backend.State.ok;
import static backend.WaxApiServer.LOGIN;
import static backend.WaxApiServer.NONE;
import static backend.WaxApiServer.OPTIONAL;

final class AccountRoutes {

    /** Profile fields /user/userInfo/update may set (mainProducts is the same as mainBusiness). */
    private static final String[] PROFILE = {"name", "companyName", "district", "userType", "avatarUrl",
            "demandInfo", "supplyInfo", "companyDetails", "mainBusiness", "factoryPic", "factoryLogo", "companyPic",
            "adPic", "productPic", "productPicIntroduce", "enterpriseAlbum", "enterpriseAlbumIntroduce", "photoAlbum"};

    private AccountRoutes() {
    }

    static void register(WaxApiServer w) {
        State s = w.state;
        for (JSONObject seedUser : s.arr("users")) {
            JSONObject u = s.newUser(seedUser.getString("phone"), seedUser.getString("password"));
            for (String k : seedUser.keySet()) {
                if (!k.equals("password") && !k.equals("ageHours")) {
                    u.put(k, seedUser.get(k));
                }
            }
        }
        for (JSONObject m : s.arr("messages")) {
            s.message(null, m.getString("content"), m.getIntValue("sendType"), m.getString("sendValue"));
            State.aged(s.messages.get(s.messages.size() - 1), m);
        }

        // ---- sign-in, SMS, registration, passwords ----
        w.route("/oauth/token", NONE, r -> {
            JSONObject u = null;
            if ("refresh_token".equals(r.s("grant_type"))) {
                u = s.userById(s.refreshTokens.get(r.s("refresh_token")));
            } else {
                JSONObject c = s.userByPhone(r.s("username"));
                if (c != null && c.getString("password").equals(r.p("password"))) {
                    u = c;
                }
            }
            if (u == null) {
                return WaxApiServer.Reply.json(400, obj("error", "invalid_grant", "error_description", "用户名或密码错误"));
            }
            return s.issueTokens(u);
        });
        w.route("/user/sms/getVerify", NONE, r -> {
            String phone = r.s("phone");
            String verify = r.s("verify");
            if (!phone.matches("1\\d{10}")) {
                return fail("001", "手机号格式不正确");
            }
            boolean registered = s.userByPhone(phone) != null;
            if ("0".equals(verify) && registered) {
                return fail("001", "该手机号已注册");
            }
            if (!"0".equals(verify) && !registered) {
                return fail("001", "该手机号未注册");
            }
            String code = String.format("%06d", s.random.nextInt(1000000));
            JSONObject rec = obj("phone", phone, "verify", verify, "code", code, "ffId", UUID.randomUUID().toString(),
                    "timeId", String.valueOf(State.now()), "time", State.now(), "used", false);
            s.sms.put(phone, rec);
            // No text message is sent here; the six-digit code is only printed to standard output,
            // so a client or test has to read it from the server log and send it back with the
            // ffId as verifySerial.
            System.out.println("[WaxApiServer] SMS to " + phone + " (verify " + verify + "): 验证码 " + code);
            return ok("验证码已发送", obj("ffId", rec.getString("ffId"), "timeId", rec.getString("timeId")));
        });
        w.route("/user/reg", NONE, r -> {
            String phone = r.s("phone");
            String password = r.p("password", "");
            if (s.userByPhone(phone) != null) {
                return fail("001", "该手机号已注册");
            }
            if (password.length() < 6 || password.length() > 14) {
                return fail("001", "密码长度应为6-14位");
            }
            String err = checkSms(s, phone, "0", r);
            if (err != null) {
                return fail("001", err);
            }
            JSONObject u = s.newUser(phone, password);
            String uid = u.getString("userId");
            for (JSONObject c : s.arr("regCoupons")) {
                long t = State.now();
                s.coupons.add(obj("id", s.next("coupon"), "userId", uid, "amountOfMoney", c.getString("amountOfMoney"),
                        "useThreshold", c.getString("useThreshold"),
                        "termOfValidity", String.valueOf(t + c.getLongValue("validDays") * State.DAY),
                        "useStatus", "0", "viewed", false, "createTime", t));
            }
            for (JSONObject f : s.arr("fuseModels")) {
                if (f.containsKey("trialDays")) { // 注册赠送体验会员
                    MemberRoutes.openMember(s, uid, null, null, f.getString("memberFuseId"), "1", f.getLongValue("trialDays"), 0);
                }
            }
            s.message(uid, "注册成功，欢迎加入石蜡交流圈", 0, "");
            return ok("注册成功", null);
        });
        w.route("/user/resetPassword", NONE, r -> {
            JSONObject u = s.userByPhone(r.s("phone"));
            String password = r.p("password", "");
            if (u == null) {
                return fail("001", "该手机号未注册");
            }
            if (password.length() < 6 || password.length() > 14) {
                return fail("001", "密码长度应为6-14位");
            }
            String err = checkSms(s, u.getString("phone"), "1", r);
            if (err != null) {
                return fail("001", err);
            }
            u.put("password", password);
            s.revokeTokens(u.getString("userId"));
            return ok("密码重置成功", null);
        });
        w.route("/user/changePassword", LOGIN, r -> {
            String password = r.p("password", "");
            if (!r.user.getString("password").equals(r.p("oldPassword"))) {
                return fail("001", "原密码错误");
            }
            if (password.length() < 6 || password.length() > 14) {
                return fail("001", "密码长度应为6-14位");
            }
            r.user.put("password", password);
            s.revokeTokens(r.uid());
            return ok("密码修改成功", null);
        });
        w.route("/user/userRemove", LOGIN, r -> {
            if (!r.user.getString("password").equals(r.p("password"))) {
                return fail("001", "密码错误");
            }
            String err = checkSms(s, r.user.getString("phone"), "2", r);
            if (err != null) {
                return fail("001", err);
            }
            String uid = r.uid();
            s.records.add(obj("type", "userRemove", "userId", uid, "remarks", r.s("remarks"), "time", State.now()));
            s.revokeTokens(uid);
            s.users.remove(r.user);
            for (List<JSONObject> list : Arrays.asList(s.supplies, s.prices, s.circles, s.comments, s.videos,
                    s.collects, s.members, s.singles, s.coupons, s.shares, s.contacts)) {
                list.removeIf(o -> uid.equals(o.getString("userId")));
            }
            s.messages.removeIf(o -> uid.equals(o.getString("userId")));
            return ok("账号已注销", null);
        });
        w.route("/login/getLogin", LOGIN, r -> {
            JSONObject rec = obj("type", "login", "userId", r.uid(), "time", State.now());
            r.params.forEach((k, v) -> rec.put(k, v.get(0)));
            s.records.add(rec);
            return ok(null);
        });

        // ---- profile ----
        w.route("/user/userInfo/get", LOGIN, r -> ok(s.userView(r.user)));
        w.route("/user/userInfo/update", LOGIN, r -> {
            for (String k : PROFILE) {
                String v = r.p(k);
                if (v != null) {
                    r.user.put(k, v.trim());
                }
            }
            if (r.p("mainProducts") != null) {
                r.user.put("mainBusiness", r.s("mainProducts"));
            }
            if (r.p("addCard") != null) {
                r.user.put("addCard", Boolean.parseBoolean(r.s("addCard")));
            }
            return ok("修改成功", null);
        });
        w.route("/user/personalizedRecommendationStatus", LOGIN, r -> flag(r, "personalizedRecommendationStatus"));
        w.route("/user/jgPushStatus", LOGIN, r -> flag(r, "jgSendStatus"));
        w.route("/user/powerfulEnterpriseApply", LOGIN, r -> {
            JSONObject rec = obj("type", "powerfulEnterpriseApply", "userId", r.uid(), "time", State.now());
            r.params.forEach((k, v) -> rec.put(k, v.get(0)));
            s.records.add(rec);
            r.user.put("authenticaDealStatus", "32");
            return ok("申请已提交，请等待审核", null);
        });
        w.route("/user/userType/getList", NONE, r -> ok(State.page(s.arr("userTypes"), r, Integer.MAX_VALUE)));

        // ---- business cards ----
        w.route("/card/getDetail", LOGIN, r -> card(s, r));
        w.route("/circle/getUserInfoByUserId", OPTIONAL, r -> card(s, r));
        w.route("/card/getFabricantDetail", OPTIONAL, r -> {
            JSONObject u = s.userById(r.s("userId"));
            if (u == null) {
                return fail("001", "该企业不存在");
            }
            if (!u.getBooleanValue("recommend") && !u.getBooleanValue("topManufactor")) {
                JSONObject gate = s.gate(r.user, "card", u.getString("userId"), u.getString("userId"), u.getString("userId"));
                if (gate != null) {
                    return gate;
                }
            }
            return ok(s.cardView(u, true));
        });
        w.route("/card/getList", OPTIONAL, r -> ok(State.page(cards(s, r, u -> true), r, s.cfgInt("defaultPageSize", 20))));
        w.route("/card/getTopManufactor", OPTIONAL, r -> ok(cards(s, r, u -> u.getBooleanValue("topManufactor"))));
        w.route("/card/getRecommendList", OPTIONAL, r -> ok(State.limit(cards(s, r, u -> u.getBooleanValue("recommend")),
                r.num("size", 6))));
        w.route("/card/getRecommendAllList", OPTIONAL, r -> ok(State.page(cards(s, r, u -> u.getBooleanValue("recommend")),
                r, s.cfgInt("defaultPageSize", 20))));
        w.route("/factory/getList", OPTIONAL, r -> ok(State.page(cards(s, r,
                u -> s.config.getString("factoryUserType").equals(u.getString("userType"))), r, s.cfgInt("defaultPageSize", 20))));

        // ---- catalogs held by the admin ----
        w.route("/config/system/get", NONE, r -> ok(s.config));
        w.route("/config/system/get/memberShow", NONE, r -> ok(s.seed.getJSONObject("memberShow")));
        w.route("/config/getNewVersion", NONE, r -> ok(s.seed.getJSONObject("version")));
        w.route("/ad/getList", NONE, r -> ok(State.page(ads(s, r.s("position"), r.s("type")), r, s.cfgInt("defaultPageSize", 20))));
        w.route("/ad/getRandomAd", NONE, r -> ok(ads(s, r.p("position", "0"), r.s("type"))));
        w.route("/card/getAdDetail", OPTIONAL, r -> {
            JSONObject u = s.userById(r.s("userId"));
            return u == null ? fail("001", "用户不存在") : ok(s.cardView(u, true));
        });
        w.route("/ad/addClickRecord", OPTIONAL, r -> {
            s.records.add(obj("type", "adClick", "userId", r.uid(), "adId", r.p("id", r.s("adId")), "time", State.now()));
            return ok(null);
        });
        w.route("/ann/getList", NONE, r -> ok(State.page(s.arr("notices").stream()
                .filter(n -> r.s("annPosition").isEmpty() || r.s("annPosition").equals(n.getString("annPosition")))
                .collect(Collectors.toList()), r, s.cfgInt("defaultPageSize", 20))));
        w.route("/financialData/getList", NONE, r -> {
            String time = State.fmt(State.now(), "yyyy-MM-dd HH:mm");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : s.arr("financialData")) {
                JSONObject v = (JSONObject) d.clone();
                v.put("createTime", time);
                list.add(v);
            }
            return ok(State.page(list, r, s.cfgInt("defaultPageSize", 20)));
        });
        w.route("/news/getList", NONE, r -> ok(State.page(news(s), r, s.cfgInt("defaultPageSize", 20))));
        w.route("/news/getDetail", NONE, r -> {
            for (JSONObject n : news(s)) {
                if (n.getString("id").equals(r.p("id", r.s("newsId")))) {
                    return ok(n);
                }
            }
            return fail("001", "资讯不存在");
        });
        w.route("/category/getList/root/all", NONE, r -> ok(State.page(s.categoryTree(r.s("module"), false), r, Integer.MAX_VALUE)));
        w.route("/category/getFiberList/root/all", NONE, r -> ok(State.page(s.categoryTree(r.s("module"), true), r, Integer.MAX_VALUE)));
        w.route("/category/getList/root", NONE, r -> ok(State.page(s.categoryList(r.s("module"), "", false), r, Integer.MAX_VALUE)));
        w.route("/category/getList/all", NONE, r -> ok(State.page(s.categoryList(r.s("module"), null, false), r, Integer.MAX_VALUE)));
        w.route("/category/getList", NONE, r -> ok(State.page(s.categoryList(r.s("module"), r.s("parentId"), false), r, Integer.MAX_VALUE)));
        w.route("/supply/getUnit", NONE, r -> ok(String.join(",", s.seed.getJSONArray("units").toJavaList(String.class))));

        // ---- small records ----
        w.route("/mine/suggest", LOGIN, r -> {
            if (r.s("title").isEmpty() || r.s("content").isEmpty()) {
                return fail("001", "标题和内容不能为空");
            }
            s.records.add(obj("type", "suggest", "userId", r.uid(), "title", r.s("title"), "content", r.s("content"), "time", State.now()));
            return ok("提交成功，感谢您的反馈", null);
        });
        w.route("/Share/shareAfter", LOGIN, r -> {
            s.shares.add(obj("userId", r.uid(), "detailsId", r.p("detailsId", r.s("id")), "moduleType", r.s("moduleType"),
                    "shareTarget", r.s("shareTarget"), "time", State.now()));
            return ok("分享成功", null);
        });
        w.route("/circle/circleStatistics", NONE, r -> {
            s.records.add(obj("type", "circleStatistics", "time", State.now()));
            return ok(null);
        });
        w.route("/addressBook/addAddressBooks", LOGIN, r -> {
            int n = 0;
            for (List<String> values : r.params.values()) {
                for (String v : values) {
                    if (v != null && v.trim().startsWith("[")) {
                        for (Object o : JSON.parseArray(v)) {
                            JSONObject c = (JSONObject) o;
                            String phone = c.getString("phoneNumber") == null ? "" : c.getString("phoneNumber").replaceAll("[^0-9]", "");
                            s.contacts.removeIf(x -> x.getString("userId").equals(r.uid()) && x.getString("phoneNumber").equals(phone));
                            s.contacts.add(obj("userId", r.uid(), "contactName", c.getString("contactName"), "phoneNumber", phone));
                            n++;
                        }
                    }
                }
            }
            return ok("已上传" + n + "条", null);
        });
        w.route("/addressBook/getList", LOGIN, r -> ok(State.page(s.contacts.stream()
                .filter(c -> c.getString("userId").equals(r.uid()))
                .map(c -> obj("contactName", c.getString("contactName"), "phoneNumber", c.getString("phoneNumber"),
                        "isRegister", s.userByPhone(c.getString("phoneNumber")) != null ? "1" : "0"))
                .collect(Collectors.toList()), r, s.cfgInt("defaultPageSize", 20))));
    }

    /** Checks the SMS code sent back with a request (verifyCode + verifySerial); null when right. */
    private static String checkSms(State s, String phone, String verify, Req r) {
        JSONObject rec = s.sms.get(phone);
        if (rec == null || !rec.getString("verify").equals(verify) || !rec.getString("ffId").equals(r.s("verifySerial"))) {
            return "请先获取验证码";
        }
        if (rec.getBooleanValue("used") || State.now() - rec.getLongValue("time") > s.cfgInt("smsValidMinutes", 10) * 60000L) {
            return "验证码已失效，请重新获取";
        }
        if (!rec.getString("code").equals(r.s("verifyCode"))) {
            return "验证码错误";
        }
        rec.put("used", true);
        return null;
    }

    private static Object flag(Req r, String field) {
        String v = r.p("status", r.p(field));
        boolean on = v == null ? !r.user.getBooleanValue(field) : ("1".equals(v) || Boolean.parseBoolean(v));
        r.user.put(field, on);
        return ok("设置成功", on);
    }

    /** Another user's card is member-only (gate "card"); one's own is free. */
    private static Object card(State s, Req r) {
        JSONObject u = s.userById(r.s("userId"));
        if (u == null) {
            return fail("001", "用户不存在");
        }
        String id = u.getString("userId");
        JSONObject gate = s.gate(r.user, "card", id, id, id);
        return gate != null ? gate : ok(s.cardView(u, true));
    }

    private static List<JSONObject> cards(State s, Req r, java.util.function.Predicate<JSONObject> which) {
        String type = r.s("userType"), district = r.s("district"), kw = r.p("title", r.s("keyword")).trim();
        return s.users.stream()
                .filter(u -> u.getBooleanValue("addCard") && u.getIntValue("status") == 1 && !u.getBooleanValue("hidden"))
                .filter(which)
                .filter(u -> type.isEmpty() || type.equals(u.getString("userType")))
                .filter(u -> district.isEmpty() || u.getString("district").contains(district))
                .filter(u -> kw.isEmpty() || (u.getString("companyName") + u.getString("name") + u.getString("mainBusiness")).contains(kw))
                .map(u -> s.cardView(u, false))
                .collect(Collectors.toList());
    }

    private static List<JSONObject> ads(State s, String position, String type) {
        return s.arr("ads").stream()
                .filter(a -> position.isEmpty() || position.equals(a.getString("position")))
                .filter(a -> type.isEmpty() || type.equals(a.getString("showType")))
                .map(a -> {
                    // an ad's link to one of this server's pages is stored as a path
                    JSONObject v = (JSONObject) a.clone();
                    if (v.getString("url").startsWith("/")) {
                        v.put("url", s.root + v.getString("url"));
                    }
                    return v;
                })
                .collect(Collectors.toList());
    }

    private static List<JSONObject> news(State s) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : s.arr("news")) {
            JSONObject v = (JSONObject) n.clone();
            v.remove("ageHours");
            State.aged(v, n);
            out.add(v);
        }
        return out;
    }
}
