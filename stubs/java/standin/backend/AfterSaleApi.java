// Stand-in for the store's backend: after-sale requests (returns and exchanges with their audit state
// machine, steps and communication logs, search) and reviews (counts, lists, detail, replies, saved reply
// phrases). Written from the app's calls, see BackendServer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import static standin.backend.Data.Fail;
import static standin.backend.Data.s;

final class AfterSaleApi {
    private final BackendServer srv;
    private final JsonObject st;

    AfterSaleApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    void register() {
        srv.route("api/merchant/afterSale/afterSaleList", this::list);
        srv.route("api/merchant/afterSale/afterSaleInfo", r -> Data.without(afterSale(r), "shopId"));
        srv.route("api/merchant/afterSale/afterSaleAgree", this::agree);
        srv.route("api/merchant/afterSale/afterSaleRefuse", this::refuse);
        srv.route("api/merchant/afterSale/afterSaleReceive", this::receive);
        srv.route("api/merchant/afterSale/afterSaleRefund", this::refund);
        srv.route("api/merchant/afterSale/afterSaleSend", this::send);
        srv.route("api/merchant/afterSale/afterSale", this::delete);
        srv.route("api/merchant/home/queryAfterSale", this::search);
        srv.route("api/merchant/afterSale/commentCount", this::commentCount);
        srv.route("api/merchant/afterSale/commentList", this::commentList);
        srv.route("api/merchant/afterSale/commentReplyList", this::replyList);
        srv.route("api/merchant/afterSale/commentReply", this::reply);
        srv.route("api/merchant/afterSale/usefulList", this::usefulList);
        srv.route("api/merchant/afterSale/usefulUpdate", this::usefulUpdate);
    }

    // ------------------------------------------------------------------ after-sale

    private JsonObject afterSale(BackendServer.Req r) {
        return Data.own(st, "afterSales", r.need("id", "售后单id不能为空"), r.shopId(), "售后单不存在");
    }

    private List<JsonObject> mine(BackendServer.Req r) {
        return Data.all(st, "afterSales", a -> r.shopId().equals(s(a, "shopId")))
                .stream().sorted(Data.newestFirst("createTime")).collect(Collectors.toList());
    }

    private Object list(BackendServer.Req r) {
        String type = r.p("type");
        List<String> audits = Data.split(r.p("auditStr"));
        List<JsonObject> rows = mine(r).stream()
                .filter(a -> type.isEmpty() || type.equals(s(a, "type")))
                .filter(a -> audits.isEmpty() || audits.contains(String.valueOf(Data.i(a, "audit"))))
                .map(a -> {
                    JsonObject row = Data.pick(a, "id", "afterSaleNo", "orderNo", "type", "audit", "num", "allMaxRefund",
                            "skuSpeJson", "createTime");
                    row.add("spuInfo", Data.pick(a, "spuId", "skuId", "spuImg", "spuName"));
                    return row;
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private static String kind(JsonObject a) {
        return "salesReturn".equals(s(a, "type")) ? "退货" : "换货";
    }

    private static void step(JsonObject a, String info) {
        JsonArray steps = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("info", info);
        s.addProperty("updateTime", Data.now());
        steps.add(s);
        steps.addAll(Data.a(a, "afterSaleSteps"));
        a.add("afterSaleSteps", steps);
    }

    private static void talk(JsonObject a, String info) {
        JsonObject l = new JsonObject();
        l.addProperty("userType", "merchant");
        l.addProperty("info", info);
        l.addProperty("updateTime", Data.now());
        l.addProperty("affix", "");
        JsonArray logs = Data.a(a, "linkUpLogs");
        logs.add(l);
        a.add("linkUpLogs", logs);
    }

    private static void expect(JsonObject a, int audit) {
        if (Data.i(a, "audit") != audit) {
            throw new Fail("当前售后状态不能进行此操作");
        }
    }

    private Object agree(BackendServer.Req r) {
        JsonObject a = afterSale(r);
        expect(a, 0);
        String reason = r.p("auditReason");
        a.addProperty("audit", 2);
        a.addProperty("auditReason", reason);
        step(a, "商家同意了" + kind(a) + "申请，等待买家寄回商品");
        talk(a, reason.isEmpty() ? "商家同意了" + kind(a) + "申请" : reason);
        return BackendServer.ok("已同意" + kind(a) + "申请");
    }

    private Object refuse(BackendServer.Req r) {
        JsonObject a = afterSale(r);
        expect(a, 0);
        String reason = r.need("auditReason", "请填写拒绝原因");
        a.addProperty("audit", -1);
        a.addProperty("auditReason", reason);
        step(a, "商家拒绝了" + kind(a) + "申请：" + reason);
        talk(a, reason);
        return BackendServer.ok("已拒绝" + kind(a) + "申请");
    }

    private Object receive(BackendServer.Req r) {
        JsonObject a = afterSale(r);
        expect(a, 3);
        if ("salesReturn".equals(s(a, "type"))) {
            a.addProperty("audit", 5);
            step(a, "商家已收到退货，等待商家退款");
        } else {
            a.addProperty("audit", 4);
            step(a, "商家已收到退回商品，等待商家发出新商品");
        }
        return BackendServer.ok("已确认收货");
    }

    private Object refund(BackendServer.Req r) {
        JsonObject a = afterSale(r);
        if (!"salesReturn".equals(s(a, "type"))) {
            throw new Fail("换货单不能退款");
        }
        expect(a, 5);
        double money = Data.amount(r.need("allRefund", "请输入退款金额"), "请输入正确的退款金额");
        double max = Data.d(a, "allMaxRefund");
        if (money > max + 1e-9) {
            throw new Fail(String.format(Locale.CHINA, "退款金额不能超过%.2f元", max));
        }
        a.addProperty("audit", 7);
        a.addProperty("allRefund", money);
        step(a, String.format(Locale.CHINA, "商家已申请退款%.2f元，等待平台审核", money));
        WalletApi.log(srv, r.shop, "refund", money, false, s(a, "id"));
        r.shop.addProperty("balance", Data.money(Data.d(r.shop, "balance") - money));
        return BackendServer.ok("退款申请已提交");
    }

    private Object send(BackendServer.Req r) {
        JsonObject a = afterSale(r);
        if (!"barter".equals(s(a, "type"))) {
            throw new Fail("退货单不能发货");
        }
        expect(a, 4);
        String com = r.need("deliveryCom", "请选择快递公司");
        String no = r.need("deliveryNo", "请填写快递单号");
        JsonObject c = Data.first(st, "expressComs", x -> com.equals(s(x, "comCode")));
        if (c == null) {
            throw new Fail("不支持的快递公司");
        }
        a.addProperty("audit", 6);
        a.addProperty("deliveryCom", com);
        a.addProperty("deliveryNo", no);
        step(a, "商家已发出新商品，" + s(c, "comName") + "运单号" + no);
        return BackendServer.ok("发货成功");
    }

    private Object delete(BackendServer.Req r) {
        JsonObject a = afterSale(r);
        if (!Set.of(-1, 1, 6, 7, 8).contains(Data.i(a, "audit"))) {
            throw new Fail("当前售后状态不能删除");
        }
        Data.remove(st, "afterSales", a);
        return BackendServer.ok("删除成功");
    }

    private Object search(BackendServer.Req r) {
        String key = r.p("homeSearch").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(r)) {
            String text = String.join(" ", s(a, "afterSaleNo"), s(a, "orderNo"), s(a, "spuName"), s(a, "linkman"), s(a, "phone"));
            if (!key.isEmpty() && !text.toLowerCase(Locale.ROOT).contains(key)) {
                continue;
            }
            JsonObject row = Data.pick(a, "id", "afterSaleNo", "type", "allMaxRefund", "createTime");
            row.addProperty("orderNo", s(a, "afterSaleNo"));
            row.addProperty("state", Data.i(a, "audit"));
            JsonObject spu = Data.pick(a, "spuId", "skuId", "spuName", "num");
            spu.addProperty("imgCover", s(a, "spuImg"));
            JsonArray spuList = new JsonArray();
            spuList.add(spu);
            row.add("spuList", spuList);
            rows.add(row);
        }
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    // ------------------------------------------------------------------ reviews

    /** 0 good (4 stars and up), 1 medium, 2 bad (under 3 stars); score is out of 10. */
    static int level(JsonObject c) {
        double score = Data.d(c, "score");
        return score >= 8 ? 0 : score >= 5 ? 1 : 2;
    }

    private static boolean hasImages(JsonObject c) {
        return "image".equals(s(c, "affixType")) && !s(c, "affix").isEmpty();
    }

    private static boolean hasVideo(JsonObject c) {
        return "video".equals(s(c, "affixType")) && !s(c, "affix").isEmpty();
    }

    private List<JsonObject> comments(BackendServer.Req r) {
        String min = r.p("minTime");
        String max = r.p("maxTime");
        return Data.all(st, "comments", c -> r.shopId().equals(s(c, "shopId")) && Data.inRange(s(c, "createTime"), min, max))
                .stream().sorted(Data.newestFirst("createTime")).collect(Collectors.toList());
    }

    private Object commentCount(BackendServer.Req r) {
        int[] n = new int[6];
        for (JsonObject c : comments(r)) {
            n[0]++;
            n[1 + level(c)]++;
            if (hasImages(c)) {
                n[4]++;
            }
            if (hasVideo(c)) {
                n[5]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allCount", n[0]);
        data.addProperty("excellentCount", n[1]);
        data.addProperty("wellCount", n[2]);
        data.addProperty("badCount", n[3]);
        data.addProperty("imgCount", n[4]);
        data.addProperty("videoCount", n[5]);
        return data;
    }

    private JsonObject comment(String id, BackendServer.Req r) {
        return Data.own(st, "comments", id, r.shopId(), "评价不存在");
    }

    private Object commentList(BackendServer.Req r) {
        if (r.has("id")) {
            JsonObject c = comment(r.p("id"), r);
            JsonObject data = Data.without(c, "shopId", "replies");
            data.addProperty("commentResCount", String.valueOf(Data.a(c, "replies").size()));
            return data;
        }
        String level = r.p("commentLevel");
        List<JsonObject> rows = comments(r).stream().filter(c -> {
            switch (level) {
                case "":
                    return true;
                case "3":
                    return hasImages(c);
                case "4":
                    return hasVideo(c);
                default:
                    return level.equals(String.valueOf(level(c)));
            }
        }).map(c -> {
            JsonObject row = Data.pick(c, "id", "headImg", "nickname", "createTime", "score", "content", "speJsonValue",
                    "spuId", "spuImg", "spuName", "affixType", "affix", "affixImgCover", "addToComment");
            row.addProperty("commentResCount", String.valueOf(Data.a(c, "replies").size()));
            return row;
        }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object replyList(BackendServer.Req r) {
        JsonObject c = comment(r.need("commentId", "评价id不能为空"), r);
        List<JsonObject> rows = Data.all(c, "replies", null).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object reply(BackendServer.Req r) {
        JsonObject c = comment(r.need("commentId", "评价id不能为空"), r);
        String content = r.need("content", "请输入回复内容");
        JsonObject reply = new JsonObject();
        reply.addProperty("headImg", s(r.shop, "logo"));
        reply.addProperty("nickname", s(r.shop, "name"));
        reply.addProperty("createTime", Data.now());
        reply.addProperty("content", content);
        JsonArray replies = new JsonArray();
        replies.add(reply);
        replies.addAll(Data.a(c, "replies"));
        c.add("replies", replies);
        return BackendServer.ok("回复成功");
    }

    private Object usefulList(BackendServer.Req r) {
        List<JsonObject> rows = Data.all(st, "usefuls", u -> r.shopId().equals(s(u, "shopId")));
        JsonArray data = new JsonArray();
        for (JsonElement e : Data.page(rows, r.pageNum(), r.pageSize()).getAsJsonArray("list")) {
            data.add(Data.pick(e.getAsJsonObject(), "id", "content"));
        }
        return data;
    }

    private Object usefulUpdate(BackendServer.Req r) {
        String id = r.p("id");
        if ("1".equals(r.p("delFlag"))) {
            JsonObject u = Data.own(st, "usefuls", r.need("id", "常用语id不能为空"), r.shopId(), "常用语不存在");
            Data.remove(st, "usefuls", u);
            return BackendServer.ok("删除成功");
        }
        String content = r.need("content", "请输入常用语内容");
        if (id.isEmpty()) {
            JsonObject u = new JsonObject();
            u.addProperty("id", srv.newId());
            u.addProperty("shopId", r.shopId());
            u.addProperty("content", content);
            Data.arr(st, "usefuls").add(u);
            return BackendServer.ok("添加成功");
        }
        Data.own(st, "usefuls", id, r.shopId(), "常用语不存在").addProperty("content", content);
        return BackendServer.ok("修改成功");
    }
}
