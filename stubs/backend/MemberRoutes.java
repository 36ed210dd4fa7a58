// Stand-in for the app's backend: memberships (price templates, single-item and fused members, my
// memberships), orders and their payment, coupons and system messages. Payment is a plain
// stand-in: prepay answers an order string / WeChat request but never completes, so orders stay
// unpaid and nobody becomes a member unless a test calls WaxApiServer.markPaid.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.State.fail;
import static backend.State.obj;
import static backend.State.ok;
import static backend.WaxApiServer.LOGIN;
import static backend.WaxApiServer.NONE;
import static backend.WaxApiServer.OPTIONAL;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(WaxApiServer w) {
        State s = w.state;
        int pageSize = s.cfgInt("defaultPageSize", 20);

        // ---- catalogs ----
        w.route("/member/model/getList", NONE, r -> ok(State.page(s.arr("memberModels").stream()
                .filter(m -> r.s("category").isEmpty() || r.s("category").equals(m.getString("category")))
                .filter(m -> r.s("memberTypeCode").isEmpty() || r.s("memberTypeCode").equals(m.getString("memberTypeCode")))
                .collect(Collectors.toList()), r, Integer.MAX_VALUE)));
        w.route("/member/model/getList/getSingle", OPTIONAL, r -> single(s, r));
        w.route("/member/getOnePieceDetail", OPTIONAL, r -> single(s, r));
        w.route("/member/fuseModel/getList", NONE, r -> ok(State.page(s.arr("fuseModels"), r, Integer.MAX_VALUE)));
        w.route("/member/fuseModel/getFuseModelDetail", OPTIONAL, r -> {
            JSONObject f = s.fuseModel(r.s("memberFuseId"));
            return f == null ? fail("001", "会员不存在") : ok(f.getJSONArray("tiers"));
        });

        // ---- ordering and paying ----
        w.route("/member/apply", LOGIN, r -> apply(s, r, false));
        w.route("/member/renew", LOGIN, r -> apply(s, r, true));
        w.route("/member/applyMemberFuse", LOGIN, r -> applyFuse(s, r, false));
        w.route("/member/renewFuse", LOGIN, r -> applyFuse(s, r, true));
        w.route("/pay/zfb/prepay", LOGIN, r -> prepay(s, r, false));
        w.route("/pay/wx/prepay", LOGIN, r -> prepay(s, r, true));

        // ---- mine: memberships, orders, coupons, messages ----
        w.route("/mine/getMemberList", OPTIONAL, r -> ok(myMembers(s, r.uid())));
        w.route("/mine/getMemberFuseList", OPTIONAL, r -> ok(myFuseMembers(s, r.uid())));
        w.route("/mine/getMemberOrderList", LOGIN, r -> ok(State.page(orders(s, r.uid(), 1, true), r, pageSize)));
        w.route("/mine/getMemberFuseOrderList", LOGIN, r -> ok(State.page(orders(s, r.uid(), 2, true), r, pageSize)));
        w.route("/mine/getOrderDetail", LOGIN, r -> orderDetail(s, r, 1));
        w.route("/mine/getFuseOrderDetail", LOGIN, r -> orderDetail(s, r, 2));
        w.route("/mine/order/confirm", LOGIN, r -> confirm(s, r, 1));
        w.route("/mine/fuseOrder/confirm", LOGIN, r -> confirm(s, r, 2));
        w.route("/mine/getIsOrderNotViewed", LOGIN, r -> ok(s.orders.stream()
                .anyMatch(o -> o.getString("userId").equals(r.uid()) && !o.getBooleanValue("viewed")) ? 1 : 2));
        w.route("/mine/getCouponNotViewedList", LOGIN, r -> {
            List<JSONObject> fresh = new ArrayList<>();
            for (JSONObject c : s.coupons) {
                if (c.getString("userId").equals(r.uid()) && !c.getBooleanValue("viewed") && "0".equals(couponStatus(c))) {
                    c.put("viewed", true);
                    fresh.add(couponView(c));
                }
            }
            return ok(State.page(fresh, r, Integer.MAX_VALUE));
        });
        w.route("/mine/getMyCouponList", LOGIN, r -> ok(State.page(s.coupons.stream()
                .filter(c -> c.getString("userId").equals(r.uid()))
                .filter(c -> r.s("useStatus").isEmpty() || r.s("useStatus").equals(couponStatus(c)))
                .sorted(Comparator.comparing((JSONObject c) -> -c.getLongValue("createTime")))
                .map(MemberRoutes::couponView).collect(Collectors.toList()), r, pageSize)));
        w.route("/coupon/getAvailableCoupons", LOGIN, r -> {
            Long days = duration(s, r.s("customizeMemberFuseId"));
            return ok(State.page(s.coupons.stream()
                    .filter(c -> c.getString("userId").equals(r.uid()) && "0".equals(couponStatus(c)))
                    .filter(c -> days == null || threshold(c) <= days)
                    .map(MemberRoutes::couponView).collect(Collectors.toList()), r, Integer.MAX_VALUE));
        });
        w.route("/systemMessage/getMessageList", OPTIONAL, r -> ok(State.page(s.messages.stream()
                .filter(m -> m.getString("userId") == null || m.getString("userId").equals(r.uid()))
                .sorted(Comparator.comparing((JSONObject m) -> -m.getLongValue("createTime")))
                .map(m -> obj("id", m.getString("id"), "content", m.getString("content"),
                        "createTime", State.fmt(m.getLongValue("createTime"), "yyyy-MM-dd HH:mm"),
                        "sendType", m.getIntValue("sendType"), "sendValue", m.getString("sendValue")))
                .collect(Collectors.toList()), r, 10)));
    }

    // ---- catalogs ----

    private static Object single(State s, Req r) {
        for (JSONObject m : s.arr("singleModels")) {
            if (m.getString("memberTypeCode").equals(r.s("memberTypeCode")) || m.getString("id").equals(r.s("id"))) {
                return ok(m);
            }
        }
        return fail("001", "会员规格不存在");
    }

    /** A member template (memberModels or singleModels) by id and type code. */
    private static JSONObject model(State s, String id, String code) {
        List<JSONObject> all = s.arr("memberModels");
        all.addAll(s.arr("singleModels"));
        for (JSONObject m : all) {
            if (m.getString("id").equals(id) && m.getString("memberTypeCode").equals(code)) {
                return m;
            }
        }
        return null;
    }

    private static boolean isSingle(State s, String code) {
        return s.arr("singleModels").stream().anyMatch(m -> m.getString("memberTypeCode").equals(code));
    }

    /** Days of a template or fused tier by id; null when unknown. */
    private static Long duration(State s, String id) {
        List<JSONObject> all = s.arr("memberModels");
        all.addAll(s.arr("singleModels"));
        for (JSONObject f : s.arr("fuseModels")) {
            all.addAll(f.getJSONArray("tiers").toJavaList(JSONObject.class));
        }
        for (JSONObject m : all) {
            if (m.getString("id").equals(id)) {
                return m.getLongValue("duration");
            }
        }
        return null;
    }

    // ---- orders ----

    private static Object apply(State s, Req r, boolean renew) {
        String code = r.s("memberType");
        JSONObject model = model(s, r.s("modelId"), code);
        if (model == null) {
            return fail("001", "会员规格不存在");
        }
        if (isSingle(s, code) && r.s("foreignId").isEmpty()) {
            return fail("001", "缺少购买对象");
        }
        JSONObject member = null;
        if (renew) {
            member = s.membersOf(r.uid()).stream()
                    .filter(m -> m.getString("id").equals(r.s("memberNo")) && code.equals(m.getString("memberTypeCode")))
                    .findFirst().orElse(null);
            if (member == null) {
                return fail("001", "续费的会员不存在");
            }
        }
        Object coupon = coupon(s, r, model.getLongValue("duration"));
        if (coupon instanceof String) {
            return fail("001", (String) coupon);
        }
        JSONObject o = order(s, r, 1, model, (JSONObject) coupon);
        o.put("memberTypeCode", Integer.valueOf(code));
        o.put("memberTypeDesc", model.getString("memberTypeDesc"));
        o.put("foreignId", r.s("foreignId"));
        o.put("memberNo", member == null ? "" : member.getString("id"));
        return ok("下单成功", o.getString("orderNo"));
    }

    private static Object applyFuse(State s, Req r, boolean renew) {
        JSONObject fuse = null, tier = null;
        for (JSONObject f : s.arr("fuseModels")) {
            for (JSONObject t : f.getJSONArray("tiers").toJavaList(JSONObject.class)) {
                if (t.getString("id").equals(r.s("customizeMemberFuseId"))) {
                    fuse = f;
                    tier = t;
                }
            }
        }
        if (tier == null) {
            return fail("001", "会员规格不存在");
        }
        String fuseId = fuse.getString("memberFuseId");
        JSONObject member = null;
        if (renew) {
            member = s.membersOf(r.uid()).stream()
                    .filter(m -> m.getString("id").equals(r.s("memberNo")) && fuseId.equals(m.getString("memberFuseId")))
                    .findFirst().orElse(null);
            if (member == null) {
                return fail("001", "续费的会员不存在");
            }
        }
        Object coupon = coupon(s, r, tier.getLongValue("duration"));
        if (coupon instanceof String) {
            return fail("001", (String) coupon);
        }
        JSONObject o = order(s, r, 2, tier, (JSONObject) coupon);
        o.put("memberFuseId", fuseId);
        o.put("memberFuseName", fuse.getString("memberFuseName"));
        o.put("memberNo", member == null ? "" : member.getString("id"));
        return ok("下单成功", o.getString("orderNo"));
    }

    /** The coupon a request names (couponId), a message when it can't be used, null for none. */
    private static Object coupon(State s, Req r, long days) {
        if (r.s("couponId").isEmpty()) {
            return null;
        }
        for (JSONObject c : s.coupons) {
            if (c.getString("id").equals(r.s("couponId")) && c.getString("userId").equals(r.uid())) {
                return "0".equals(couponStatus(c)) && threshold(c) <= days ? c : "优惠券不可用";
            }
        }
        return "优惠券不存在";
    }

    /** A new unpaid order priced from the template (never from the client's price fields). */
    private static JSONObject order(State s, Req r, int type, JSONObject model, JSONObject coupon) {
        BigDecimal disc = new BigDecimal(model.getString("priceDisc"));
        BigDecimal cut = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.getString("amountOfMoney"));
        String id = s.next("order");
        long t = State.now();
        JSONObject o = obj("id", id, "orderNo", State.fmt(t, "yyyyMMddHHmmss") + String.format("%04d", Integer.valueOf(id)),
                "userId", r.uid(), "type", type, "modelId", model.getString("id"),
                "limitType", model.getString("limitType") == null ? "1" : model.getString("limitType"),
                "times", model.getString("times") == null ? "0" : model.getString("times"),
                "duration", model.getString("duration"), "priceOrig", model.getString("priceOrig"),
                "priceDisc", model.getString("priceDisc"), "couponId", coupon == null ? "" : coupon.getString("id"),
                "couponPrice", cut.toPlainString(), "paidPrice", disc.subtract(cut).max(BigDecimal.ZERO).toPlainString(),
                "useCoupons", coupon != null, "serviceContent", model.getString("desc"), "payWay", r.s("payWay"),
                "userName", r.user.getString("name"), "userPhone", r.user.getString("phone"),
                "dealStatus", "0", "dealStatusDesc", "待支付", "confirm", false, "confirmTime", 0L,
                "startTime", t, "expireTime", t + model.getLongValue("duration") * State.DAY, "createTime", t, "viewed", true);
        s.orders.add(o);
        return o;
    }

    private static JSONObject findOrder(State s, String uid, String key, String value) {
        for (JSONObject o : s.orders) {
            if (o.getString("userId").equals(uid) && o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static Object prepay(State s, Req r, boolean weChat) {
        JSONObject o = findOrder(s, r.uid(), "orderNo", r.s("orderNo"));
        if (o == null) {
            return fail("001", "订单不存在");
        }
        if (!"0".equals(o.getString("dealStatus"))) {
            return fail("001", "订单已支付");
        }
        o.put("payWay", weChat ? "微信" : "支付宝");
        if (weChat) {
            // Unlike a real WeChat Pay prepay, the app id, merchant id and sign are fixed values
            // and the prepay_id is made from the order number, so the WeChat SDK cannot complete
            // this payment and the order stays at dealStatus "0" until markPaid runs.
            return ok(WaxApiServer.toJson(obj("appid", "YOUR_WX_APP_ID", "mch_id", "0000000000",
                    "prepay_id", "wx" + o.getString("orderNo"), "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(State.now() / 1000), "sign", "STAND-IN")));
        }
        // Unlike a real Alipay order string, app_id and sign are fixed values and the string is
        // not URL-encoded, so the Alipay SDK cannot complete this payment and no payment callback
        // ever calls pay.
        return ok("app_id=0000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.getString("orderNo")
                + "&total_amount=" + o.getString("paidPrice") + "&subject=" + o.getString("serviceContent") + "&sign=STAND-IN");
    }

    private static List<JSONObject> orders(State s, String uid, int type, boolean markViewed) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.orders) {
            if (o.getString("userId").equals(uid) && o.getIntValue("type") == type) {
                out.add((JSONObject) o.clone());
                if (markViewed) {
                    o.put("viewed", true);
                }
            }
        }
        out.sort(Comparator.comparing((JSONObject o) -> -o.getLongValue("createTime")));
        return out;
    }

    private static Object orderDetail(State s, Req r, int type) {
        JSONObject o = findOrder(s, r.uid(), "id", r.s("orderId"));
        return o == null || o.getIntValue("type") != type ? fail("001", "订单不存在") : ok(o);
    }

    private static Object confirm(State s, Req r, int type) {
        JSONObject o = findOrder(s, r.uid(), "id", r.s("orderId"));
        if (o == null || o.getIntValue("type") != type) {
            return fail("001", "订单不存在");
        }
        if (o.getBooleanValue("confirm")) {
            return fail("001", "订单已确认");
        }
        o.put("confirm", true);
        o.put("confirmTime", State.now());
        return ok("确认成功", null);
    }

    // ---- my memberships ----

    private static List<JSONObject> myMembers(State s, String uid) {
        Set<String> codes = new LinkedHashSet<>();
        for (JSONObject m : s.arr("memberModels")) {
            codes.add(m.getString("memberTypeCode"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (String code : codes) {
            JSONObject model = s.arr("memberModels").stream().filter(m -> m.getString("memberTypeCode").equals(code)).findFirst().get();
            JSONObject m = uid == null ? null : s.membersOf(uid).stream()
                    .filter(x -> code.equals(x.getString("memberTypeCode"))).findFirst().orElse(null);
            out.add(obj("id", m == null ? "" : m.getString("id"), "memberTypeCode", Integer.valueOf(code),
                    "memberTypeDesc", model.getString("memberTypeDesc"), "limitType", model.getString("limitType"),
                    "module", Integer.valueOf(code) / 100, "openStatus", m != null && State.open(m) ? "1" : "2",
                    "startTime", m == null ? 0L : m.getLongValue("startTime"), "expireTime", m == null ? 0L : m.getLongValue("expireTime"),
                    "totalTimes", String.valueOf(m == null ? 0 : m.getIntValue("totalTimes")),
                    "remainTimes", String.valueOf(m == null ? 0 : m.getIntValue("remainTimes"))));
        }
        return out;
    }

    private static List<JSONObject> myFuseMembers(State s, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : s.arr("fuseModels")) {
            String fuseId = f.getString("memberFuseId");
            JSONObject m = uid == null ? null : s.membersOf(uid).stream()
                    .filter(x -> fuseId.equals(x.getString("memberFuseId"))).findFirst().orElse(null);
            if (m == null && f.containsKey("trialDays")) {
                continue; // the trial membership is listed only for users it was given to
            }
            out.add(obj("id", m == null ? "" : m.getString("id"), "memberFuseId", fuseId,
                    "memberFuseName", f.getString("memberFuseName"), "desc", f.getString("desc"),
                    "openStatus", m != null && State.open(m) ? "1" : "2", "client", f.getBooleanValue("client"),
                    "startTime", m == null ? 0L : m.getLongValue("startTime"), "expireTime", m == null ? 0L : m.getLongValue("expireTime")));
        }
        return out;
    }

    /** Opens or extends a membership (plain code or fused id) by {@code days} and {@code times}. */
    static JSONObject openMember(State s, String uid, String memberNo, String code, String fuseId,
                                         String limitType, long days, int times) {
        String key = code != null ? "memberTypeCode" : "memberFuseId";
        String value = code != null ? code : fuseId;
        JSONObject m = s.membersOf(uid).stream()
                .filter(x -> value.equals(x.getString(key)) && (memberNo == null || memberNo.isEmpty() || memberNo.equals(x.getString("id"))))
                .findFirst().orElse(null);
        long t = State.now();
        if (m == null) {
            m = obj("id", "M" + s.next("member"), "userId", uid, key, code != null ? (Object) Integer.valueOf(code) : fuseId,
                    "limitType", limitType, "startTime", t, "expireTime", t, "totalTimes", 0, "remainTimes", 0, "viewed", new JSONArray());
            s.members.add(m);
        }
        if (!State.open(m)) {
            m.put("startTime", t);
        }
        m.put("expireTime", Math.max(t, m.getLongValue("expireTime")) + days * State.DAY);
        m.put("totalTimes", m.getIntValue("totalTimes") + times);
        m.put("remainTimes", m.getIntValue("remainTimes") + times);
        return m;
    }

    /** Pays an order: its membership or single-item purchase opens, its coupon is used. */
    private static void pay(State s, JSONObject o) {
        String uid = o.getString("userId");
        String code = o.getString("memberTypeCode");
        long days = o.getLongValue("duration");
        String name;
        if (o.getIntValue("type") == 2) {
            JSONObject m = openMember(s, uid, o.getString("memberNo"), null, o.getString("memberFuseId"), "1", days, 0);
            o.put("startTime", m.getLongValue("startTime"));
            o.put("expireTime", m.getLongValue("expireTime"));
            o.put("memberNo", m.getString("id"));
            name = o.getString("memberFuseName");
        } else if (isSingle(s, code)) {
            s.singles.add(obj("userId", uid, "memberTypeCode", Integer.valueOf(code), "foreignId", o.getString("foreignId"),
                    "orderNo", o.getString("orderNo")));
            o.put("startTime", State.now());
            o.put("expireTime", State.now() + days * State.DAY);
            name = o.getString("memberTypeDesc");
        } else {
            JSONObject m = openMember(s, uid, o.getString("memberNo"), code, null, o.getString("limitType"), days,
                    Integer.parseInt(o.getString("times")));
            o.put("startTime", m.getLongValue("startTime"));
            o.put("expireTime", m.getLongValue("expireTime"));
            o.put("memberNo", m.getString("id"));
            name = o.getString("memberTypeDesc");
        }
        o.put("dealStatus", "1");
        o.put("dealStatusDesc", "已支付");
        o.put("viewed", false);
        for (JSONObject c : s.coupons) {
            if (c.getString("id").equals(o.getString("couponId"))) {
                c.put("useStatus", "1");
            }
        }
        s.message(uid, "您的" + name + "已开通", 3, "");
    }

    static void markPaid(State s, String phone, int... codes) {
        JSONObject u = s.userByPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        String uid = u.getString("userId");
        List<JSONObject> unpaid = s.orders.stream()
                .filter(o -> o.getString("userId").equals(uid) && "0".equals(o.getString("dealStatus")))
                .collect(Collectors.toList());
        unpaid.forEach(o -> pay(s, o));
        List<String> open = new ArrayList<>();
        for (int c : codes) {
            open.add(String.valueOf(c));
        }
        if (unpaid.isEmpty() && open.isEmpty()) {
            s.arr("memberModels").forEach(m -> {
                if (!open.contains(m.getString("memberTypeCode"))) {
                    open.add(m.getString("memberTypeCode"));
                }
            });
        }
        for (String c : open) {
            JSONObject model = s.arr("memberModels").stream().filter(m -> m.getString("memberTypeCode").equals(c)).findFirst().orElse(null);
            if (model != null) {
                openMember(s, uid, null, c, null, model.getString("limitType"), 365, "2".equals(model.getString("limitType"))
                        ? Integer.parseInt(model.getString("times")) : 0);
            } else if (s.fuseModel(c) != null) {
                openMember(s, uid, null, null, c, "1", 365, 0);
            } else {
                throw new IllegalArgumentException("unknown member type " + c);
            }
        }
    }

    // ---- coupons ----

    /** "1" used, "2" expired, "0" usable. */
    private static String couponStatus(JSONObject c) {
        if ("1".equals(c.getString("useStatus"))) {
            return "1";
        }
        return Long.parseLong(c.getString("termOfValidity")) < State.now() ? "2" : "0";
    }

    private static long threshold(JSONObject c) {
        try {
            return Long.parseLong(c.getString("useThreshold"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject couponView(JSONObject c) {
        return obj("id", c.getString("id"), "amountOfMoney", c.getString("amountOfMoney"), "useThreshold", c.getString("useThreshold"),
                "termOfValidity", c.getString("termOfValidity"), "useStatus", couponStatus(c));
    }
}
