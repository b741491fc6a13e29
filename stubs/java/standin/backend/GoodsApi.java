// Stand-in for the store's backend: goods (audit lists, detail, shelf state, stock warning) and goods
// orders (lists by status, detail, shipping, deletion, search). Written from the app's calls, see
// BackendServer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static standin.backend.Data.Fail;
import static standin.backend.Data.s;

final class GoodsApi {
    private final BackendServer srv;
    private final JsonObject st;

    GoodsApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    void register() {
        srv.route("api/merchant/spu/spuAuditCount", this::auditCount);
        srv.route("api/merchant/spu/spuQueryVoList", r -> goodsPage(r, "1"));
        srv.route("api/merchant/spu/spuAuditVoList", r -> goodsPage(r, r.p("audit")));
        srv.route("api/merchant/spu/spuInfo", this::spuInfo);
        srv.route("api/merchant/spu/spuAuditInfo", this::spuAuditInfo);
        srv.route("api/merchant/spu/spuUpdateById", this::updateShelf);
        srv.route("api/merchant/home/queryWarnSpu", this::warnSpu);
        srv.route("api/merchant/spu/ordersList", this::ordersList);
        srv.route("api/merchant/spu/ordersInfo", this::ordersInfo);
        srv.route("api/merchant/spu/ordersSend", this::ordersSend);
        srv.route("api/merchant/spu/ordersDelete", this::ordersDelete);
        srv.route("api/merchant/home/queryOrders", this::queryOrders);
    }

    // ------------------------------------------------------------------ goods helpers (also used by the promotions)

    static int totalRepertory(JsonObject g) {
        int n = 0;
        for (JsonElement e : Data.a(g, "skus")) {
            n += Data.i(e.getAsJsonObject(), "apiRepertory");
        }
        return n;
    }

    static double minPrice(JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : Data.a(g, "skus")) {
            min = Math.min(min, Data.d(e.getAsJsonObject(), "apiPrice"));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static JsonObject sku(JsonObject g, String skuId) {
        JsonArray skus = Data.a(g, "skus");
        for (JsonElement e : skus) {
            if (skuId.equals(s(e.getAsJsonObject(), "skuId"))) {
                return e.getAsJsonObject();
            }
        }
        return skus.size() > 0 ? skus.get(0).getAsJsonObject() : new JsonObject();
    }

    /** The shop's goods, or a Fail. */
    static JsonObject goods(JsonObject st, String id, String shopId) {
        return Data.own(st, "goods", id, shopId, "商品不存在");
    }

    /** Approved goods whose stock is at or below the shop's warning threshold. */
    static List<JsonObject> lowStock(JsonObject st, JsonObject shop) {
        String shopId = s(shop, "id");
        int warn = shop.has("warnRepertory") ? Data.i(shop, "warnRepertory") : 10;
        return Data.all(st, "goods", g -> shopId.equals(s(g, "shopId")) && Data.i(g, "audit") == 1
                && totalRepertory(g) <= warn);
    }

    /** The activity the spu takes part in: seckill, group, give, off or "". */
    static String underway(JsonObject st, String spuId) {
        if (Data.first(st, "seckills", o -> spuId.equals(s(o, "spuId"))) != null) {
            return "seckill";
        }
        if (Data.first(st, "groups", o -> spuId.equals(s(o, "spuId"))) != null) {
            return "group";
        }
        if (Data.first(st, "gives", o -> spuId.equals(s(o, "spuId"))) != null) {
            return "give";
        }
        if (Data.first(st, "moneyOffs", o -> spuId.equals(s(o, "spuId"))) != null) {
            return "off";
        }
        return "";
    }

    static JsonObject goodsRow(JsonObject g) {
        JsonObject row = Data.pick(g, "id", "name", "imgCover", "audit", "auditReason", "putawayState", "createTime");
        row.addProperty("skuId", s(sku(g, ""), "skuId"));
        row.addProperty("totalRepertory", totalRepertory(g));
        row.add("minPrice", Data.num(minPrice(g)));
        row.add("merchantPrice", Data.num(minPrice(g)));
        return row;
    }

    // ------------------------------------------------------------------ goods

    private Object auditCount(BackendServer.Req r) {
        int wait = 0;
        int success = 0;
        int fail = 0;
        for (JsonObject g : Data.all(st, "goods", o -> r.shopId().equals(s(o, "shopId")))) {
            int a = Data.i(g, "audit");
            if (a == 0) {
                wait++;
            } else if (a == 1) {
                success++;
            } else {
                fail++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("waitNum", wait);
        data.addProperty("successNum", success);
        data.addProperty("failNum", fail);
        return data;
    }

    private Object goodsPage(BackendServer.Req r, String audit) {
        List<JsonObject> rows = Data.all(st, "goods", g -> r.shopId().equals(s(g, "shopId"))
                && (audit.isEmpty() ? Data.i(g, "audit") != 1 : audit.equals(s(g, "audit"))))
                .stream().sorted(Data.newestFirst("createTime")).map(GoodsApi::goodsRow).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object spuInfo(BackendServer.Req r) {
        JsonObject g = goods(st, r.need("id", "商品id不能为空"), r.shopId());
        String spuId = s(g, "id");
        JsonObject chosen = sku(g, r.p("skuId"));
        JsonObject data = Data.pick(g, "id", "audit", "auditReason", "putawayState", "name", "sellTitile", "imgCover",
                "saleDesc", "sellServeLabels", "spuPropertyTranslateVos");
        data.addProperty("skuId", s(chosen, "skuId"));
        data.add("apiPrice", Data.num(Data.d(chosen, "apiPrice")));
        data.add("marketPrice", Data.num(Data.d(chosen, "marketPrice")));
        data.addProperty("totalRepertory", totalRepertory(g));
        JsonArray skuVos = new JsonArray();
        skuVos.add(skuVo(chosen));
        for (JsonElement e : Data.a(g, "skus")) {
            if (e.getAsJsonObject() != chosen) {
                skuVos.add(skuVo(e.getAsJsonObject()));
            }
        }
        data.add("skuVos", skuVos);

        JsonArray tickets = new JsonArray();
        for (JsonObject c : Data.all(st, "coupons", c -> r.shopId().equals(s(c, "shopId")) && PromotionApi.couponState(c) == 1)) {
            JsonObject t = Data.pick(c, "id", "name", "ticketTypeStr", "pastDue", "color", "denomination", "sill");
            t.addProperty("merchantName", s(r.shop, "name"));
            tickets.add(t);
        }
        data.add("ticketApiVos", tickets);

        data.addProperty("underwayActivity", underway(st, spuId));
        JsonObject off = Data.first(st, "moneyOffs", o -> spuId.equals(s(o, "spuId")));
        data.add("moneyOffStrs", off == null ? new JsonArray() : Data.a(off, "merchantMoneyOffs").deepCopy());
        JsonArray gives = new JsonArray();
        for (JsonObject gv : Data.all(st, "gives", o -> spuId.equals(s(o, "spuId")))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", s(gv, "giveSpuId"));
            v.addProperty("skuId", s(gv, "giveSkuId"));
            v.addProperty("name", s(gv, "giveName"));
            gives.add(v);
        }
        data.add("spuInfoGiveVos", gives);

        JsonObject kill = PromotionApi.seckillFor(st, spuId);
        data.addProperty("seckill", kill != null);
        if (kill != null) {
            JsonObject vo = new JsonObject();
            vo.addProperty("status", PromotionApi.seckillStatus(st, kill));
            JsonObject slot = Data.byId(st, "seckillTimes", s(kill, "timeId"));
            vo.addProperty("beginTime", s(slot, "beginTime"));
            vo.addProperty("endTime", s(slot, "endTime"));
            vo.addProperty("timeId", s(kill, "timeId"));
            data.add("activitySpuInfoVo", vo);
        }
        JsonArray teams = new JsonArray();
        int people = 0;
        JsonObject group = Data.first(st, "groups", o -> spuId.equals(s(o, "spuId")));
        if (group != null) {
            for (JsonObject t : PromotionApi.openTeams(group)) {
                teams.add(Data.pick(t, "id", "headImg", "nickname", "residueNum", "endTime"));
                people += Data.i(group, "groupSize") - Data.i(t, "residueNum");
            }
            data.add("merchantGroupPrice", Data.num(Data.d(group, "merchantGroupPrice")));
        }
        data.add("merchantGroupSpuInfoVos", teams);
        data.addProperty("groupCount", people);
        return data;
    }

    private static JsonObject skuVo(JsonObject sku) {
        JsonObject v = Data.pick(sku, "skuId", "speJsonValue", "apiRepertory", "spuPublicity");
        v.add("apiPrice", Data.num(Data.d(sku, "apiPrice")));
        v.add("marketPrice", Data.num(Data.d(sku, "marketPrice")));
        return v;
    }

    private Object spuAuditInfo(BackendServer.Req r) {
        JsonObject g = goods(st, r.need("id", "商品id不能为空"), r.shopId());
        JsonObject chosen = sku(g, r.p("skuId"));
        JsonObject data = Data.pick(g, "id", "name", "audit", "auditReason", "putawayState", "sellTitile", "imgCover",
                "saleDesc", "sellServeLabels", "createTime", "spuPropertyTranslateVos");
        data.addProperty("spuId", s(g, "id"));
        JsonArray pubs = new JsonArray();
        JsonObject pub = Data.o(chosen, "spuPublicity");
        JsonObject p = pub == null ? new JsonObject() : pub.deepCopy();
        p.addProperty("spuId", s(g, "id"));
        pubs.add(p);
        data.add("spuPublicities", pubs);
        JsonArray skus = new JsonArray();
        for (JsonElement e : Data.a(g, "skus")) {
            JsonObject sk = e.getAsJsonObject();
            JsonObject a = Data.pick(sk, "skuId", "speJsonValue", "apiPrice", "apiRepertory", "marketPrice");
            a.addProperty("spuId", s(g, "id"));
            a.addProperty("spuPublicity", String.valueOf(Data.o(sk, "spuPublicity")));
            a.addProperty("audit", s(g, "audit"));
            a.addProperty("auditReason", s(g, "auditReason"));
            skus.add(a);
        }
        data.add("skuAudits", skus);
        return data;
    }

    private Object updateShelf(BackendServer.Req r) {
        String ids = r.need("ids", "请选择商品");
        String v = r.need("putawayState", "请选择上架或下架");
        boolean up = "true".equalsIgnoreCase(v) || "1".equals(v);
        List<JsonObject> list = new ArrayList<>();
        for (String id : Data.split(ids)) {
            JsonObject g = goods(st, id, r.shopId());
            if (Data.i(g, "audit") != 1) {
                throw new Fail("商品未审核通过，不能上下架");
            }
            list.add(g);
        }
        for (JsonObject g : list) {
            g.addProperty("putawayState", up);
        }
        return BackendServer.ok(up ? "上架成功" : "下架成功");
    }

    private Object warnSpu(BackendServer.Req r) {
        List<JsonObject> rows = lowStock(st, r.shop).stream().sorted(Data.newestFirst("createTime"))
                .map(GoodsApi::goodsRow).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    // ------------------------------------------------------------------ orders

    private List<JsonObject> orders(BackendServer.Req r) {
        return Data.all(st, "orders", o -> r.shopId().equals(s(o, "shopId")) && !Data.b(o, "deleted"))
                .stream().sorted(Data.newestFirst("createTime")).collect(Collectors.toList());
    }

    private JsonObject order(BackendServer.Req r) {
        JsonObject o = Data.own(st, "orders", r.need("id", "订单id不能为空"), r.shopId(), "订单不存在");
        if (Data.b(o, "deleted")) {
            throw new Fail("订单不存在或已被删除");
        }
        return o;
    }

    /** orderStatus of ordersList: 0 unpaid, 5 to ship, 1 shipped, 2 completed, 4 refused/cancelled. */
    private static boolean matches(String orderStatus, int pay) {
        switch (orderStatus) {
            case "":
                return true;
            case "0":
                return pay == 0;
            case "5":
                return pay == 1;
            case "1":
                return pay == 2;
            case "2":
                return pay >= 3 && pay <= 5;
            case "4":
                return pay == -1;
            default:
                return false;
        }
    }

    private Object ordersList(BackendServer.Req r) {
        String status = r.p("orderStatus");
        List<JsonObject> rows = orders(r).stream().filter(o -> matches(status, Data.i(o, "payStatus")))
                .map(o -> Data.pick(o, "id", "orderNo", "payStatus", "cancelAudit", "payMoney", "payPlatform", "payWay",
                        "cartClearingSpuNum", "cartClearingSpuJson", "createTime"))
                .collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object ordersInfo(BackendServer.Req r) {
        return Data.without(order(r), "shopId", "deleted");
    }

    private Object ordersSend(BackendServer.Req r) {
        JsonObject o = order(r);
        if ("7".equals(s(o, "cancelAudit"))) {
            throw new Fail("用户正在申请取消订单，暂不能发货");
        }
        if (Data.i(o, "payStatus") != 1) {
            throw new Fail("该订单不是待发货状态");
        }
        String type = r.need("deliveryType", "请选择配送方式");
        String node;
        if ("company".equals(type)) {
            String com = r.need("deliveryCom", "请选择快递公司");
            String no = r.need("deliveryNo", "请填写快递单号");
            JsonObject c = Data.first(st, "expressComs", x -> com.equals(s(x, "comCode")));
            if (c == null) {
                throw new Fail("不支持的快递公司");
            }
            o.addProperty("deliveryCom", com);
            o.addProperty("deliveryNo", no);
            node = "商家已发货，" + s(c, "comName") + "运单号" + no;
        } else if ("people".equals(type)) {
            String name = r.need("courierName", "请填写配送员姓名");
            String phone = r.need("courierPhone", "请填写配送员电话");
            o.addProperty("courierName", name);
            o.addProperty("courierPhone", phone);
            node = "配送员" + name + "已出发，电话" + phone;
        } else {
            throw new Fail("配送方式错误");
        }
        o.addProperty("deliveryType", type);
        JsonArray logs = new JsonArray();
        JsonObject log = new JsonObject();
        log.addProperty("node", node);
        log.addProperty("updateTime", Data.now());
        logs.add(log);
        logs.addAll(Data.a(o, "expressLogs"));
        o.add("expressLogs", logs);
        o.addProperty("payStatus", 2);
        o.addProperty("sendTime", Data.now());
        return BackendServer.ok("发货成功");
    }

    private Object ordersDelete(BackendServer.Req r) {
        JsonObject o = order(r);
        int pay = Data.i(o, "payStatus");
        if (!(pay == -1 || (pay >= 2 && pay <= 5))) {
            throw new Fail("当前订单状态不能删除");
        }
        o.addProperty("deleted", true);
        return BackendServer.ok("删除成功");
    }

    private Object queryOrders(BackendServer.Req r) {
        String key = r.p("homeSearch").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(r)) {
            StringBuilder text = new StringBuilder(s(o, "orderNo") + " " + s(o, "shippingName") + " " + s(o, "shippingPhone"));
            JsonArray spuList = new JsonArray();
            for (JsonElement e : Data.a(o, "orderDetails")) {
                JsonObject d = e.getAsJsonObject();
                text.append(' ').append(s(d, "spuName"));
                JsonObject item = Data.pick(d, "spuId", "skuId", "spuName", "num", "price");
                item.addProperty("imgCover", s(d, "spuImg"));
                spuList.add(item);
            }
            if (!key.isEmpty() && !text.toString().toLowerCase(Locale.ROOT).contains(key)) {
                continue;
            }
            JsonObject row = Data.pick(o, "id", "orderNo", "payMoney", "cancelAudit", "createTime");
            row.addProperty("state", Data.i(o, "payStatus"));
            row.add("spuList", spuList);
            rows.add(row);
        }
        return Data.page(rows, r.pageNum(), r.pageSize());
    }
}
