// Stand-in for the store's backend: promotions (coupons, money-off, group-buy, buy-and-give, seckill,
// timed promotions) with their states, and the promotion counts. Written from the app's calls, see
// BackendServer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.backend.Data.Fail;
import static standin.backend.Data.s;

final class PromotionApi {
    private final BackendServer srv;
    private final JsonObject st;

    PromotionApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    void register() {
        srv.route("api/merchant/spu/ticketList", this::ticketList);
        srv.route("api/merchant/spu/ticketUpdate", this::ticketUpdate);
        srv.route("api/merchant/spu/ticketDelete", r -> deleted("coupons", r.need("id", "优惠券id不能为空"), r, "优惠券不存在"));
        srv.route("api/merchant/spu/moneyOff", this::moneyOffList);
        srv.route("api/merchant/spu/updateMoneyOff", this::moneyOffUpdate);
        srv.route("api/merchant/spu/deleteMoneyOff", r -> {
            JsonObject m = moneyOff(r);
            Data.remove(st, "moneyOffs", m);
            return BackendServer.ok("删除成功");
        });
        srv.route("api/merchant/spu/groupSpuList", this::groupList);
        srv.route("api/merchant/spu/groupSpuUpdate", this::groupUpdate);
        srv.route("api/merchant/spu/groupSpuDelete", r -> deleted("groups", r.need("id", "拼团id不能为空"), r, "拼团活动不存在"));
        srv.route("api/merchant/spu/giveList", this::giveList);
        srv.route("api/merchant/spu/giveUpdate", this::giveUpdate);
        srv.route("api/merchant/spu/giveDelete", r -> deleted("gives", r.need("id", "买赠id不能为空"), r, "买赠活动不存在"));
        srv.route("api/merchant/spu/skillSkuVoList", this::seckillList);
        srv.route("api/merchant/spu/merchantSeckillJoin", this::seckillJoin);
        srv.route("api/merchant/spu/skillSkuDelete", r -> deleted("seckills", r.need("id", "秒杀id不能为空"), r, "秒杀商品不存在"));
        srv.route("api/merchant/spu/activityTimedPromotionsList", this::timedList);
        srv.route("api/merchant/spu/activityTimedPromotionsDelete",
                r -> deleted("timedPromotions", r.need("id", "活动id不能为空"), r, "活动不存在"));
        srv.route("api/merchant/spu/updatePromotionsStatus", this::timedStop);
        srv.route("api/merchant/spu/activityCount", this::count);
    }

    private Object deleted(String name, String id, BackendServer.Req r, String missing) {
        Data.remove(st, name, Data.own(st, name, id, r.shopId(), missing));
        return BackendServer.ok("删除成功");
    }

    private List<JsonObject> mine(String name, BackendServer.Req r) {
        return Data.all(st, name, o -> r.shopId().equals(s(o, "shopId")))
                .stream().sorted(Data.newestFirst("createTime")).collect(Collectors.toList());
    }

    private static boolean on(String v) {
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    private static String putaway(BackendServer.Req r) {
        String v = r.need("putawayStatus", "请选择启用或停用");
        if (!on(v) && !"0".equals(v) && !"false".equalsIgnoreCase(v)) {
            throw new Fail("状态参数错误");
        }
        return v;
    }

    /** The goods row fields the promotion lists show: imgCover, name, totalRepertory. */
    private JsonObject withGoods(JsonObject row, String spuId) {
        JsonObject g = Data.byId(st, "goods", spuId);
        row.addProperty("imgCover", s(g, "imgCover"));
        row.addProperty("name", s(g, "name"));
        row.addProperty("totalRepertory", g == null ? 0 : GoodsApi.totalRepertory(g));
        return row;
    }

    /** The approved goods of the shop a new promotion is set up for; it must not be in another activity. */
    private JsonObject promotable(BackendServer.Req r, String spuId, String activity) {
        JsonObject g = GoodsApi.goods(st, spuId, r.shopId());
        if (Data.i(g, "audit") != 1) {
            throw new Fail("商品未审核通过，不能参加活动");
        }
        String now = GoodsApi.underway(st, spuId);
        if (!now.isEmpty() && !now.equals(activity)) {
            throw new Fail("该商品已参加其他活动");
        }
        return g;
    }

    // ------------------------------------------------------------------ coupons

    /** 1 in use, 0 stopped, -1 expired (past its pastDue, whatever its switch). */
    static int couponState(JsonObject c) {
        LocalDateTime due = Data.time(s(c, "pastDue"));
        if (due != null && due.isBefore(LocalDateTime.now())) {
            return -1;
        }
        return Data.i(c, "status") == 1 ? 1 : 0;
    }

    private Object ticketList(BackendServer.Req r) {
        String status = r.p("status");
        List<JsonObject> rows = mine("coupons", r).stream()
                .filter(c -> status.isEmpty() || status.equals(String.valueOf(couponState(c))))
                .map(c -> {
                    JsonObject row = Data.pick(c, "id", "denomination", "sill", "name", "ticketTypeStr", "pastDue", "color");
                    row.addProperty("status", couponState(c));
                    return row;
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object ticketUpdate(BackendServer.Req r) {
        JsonObject c = Data.own(st, "coupons", r.need("id", "优惠券id不能为空"), r.shopId(), "优惠券不存在");
        String v = r.need("status", "请选择启用或停用");
        if (couponState(c) == -1) {
            throw new Fail("优惠券已过期，不能修改");
        }
        c.addProperty("status", on(v) ? 1 : 0);
        return BackendServer.ok(on(v) ? "优惠券已启用" : "优惠券已停用");
    }

    // ------------------------------------------------------------------ money-off

    private JsonObject moneyOff(BackendServer.Req r) {
        String spuId = r.need("spuId", "商品id不能为空");
        JsonObject m = Data.first(st, "moneyOffs", o -> spuId.equals(s(o, "spuId")) && r.shopId().equals(s(o, "shopId")));
        if (m == null) {
            throw new Fail("该商品没有满减活动");
        }
        return m;
    }

    private Object moneyOffList(BackendServer.Req r) {
        String state = r.p("spuActivityState");
        List<JsonObject> rows = mine("moneyOffs", r).stream()
                .filter(m -> state.isEmpty() || state.equals(s(m, "spuActivityState")))
                .map(m -> {
                    JsonObject row = Data.pick(m, "skuId", "merchantMoneyOffPrice", "merchantMoneyOffs", "spuActivityState");
                    row.addProperty("id", s(m, "spuId"));
                    row.addProperty("moneyOffId", s(m, "id"));
                    return withGoods(row, s(m, "spuId"));
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object moneyOffUpdate(BackendServer.Req r) {
        JsonObject m = moneyOff(r);
        boolean on = on(putaway(r));
        m.addProperty("spuActivityState", on ? 1 : 0);
        return BackendServer.ok(on ? "满减已启用" : "满减已停用");
    }

    // ------------------------------------------------------------------ group-buy

    static List<JsonObject> openTeams(JsonObject group) {
        return Data.all(group, "teams", t -> !Data.b(t, "done"));
    }

    private Object groupList(BackendServer.Req r) {
        String status = r.p("putawayStatus");
        List<JsonObject> rows = mine("groups", r).stream()
                .filter(g -> status.isEmpty() || on(status) == on(s(g, "putawayStatus")))
                .map(g -> {
                    JsonObject row = Data.pick(g, "id", "spuId", "skuId", "merchantGroupPrice", "groupSize", "putawayStatus");
                    int open = openTeams(g).size();
                    row.addProperty("groupNum", Data.a(g, "teams").size() - open);
                    row.addProperty("noGroupNum", open);
                    return withGoods(row, s(g, "spuId"));
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object groupUpdate(BackendServer.Req r) {
        JsonObject g = Data.own(st, "groups", r.need("id", "拼团id不能为空"), r.shopId(), "拼团活动不存在");
        boolean on = on(putaway(r));
        g.addProperty("putawayStatus", on ? 1 : 0);
        return BackendServer.ok(on ? "拼团已启用" : "拼团已停用");
    }

    // ------------------------------------------------------------------ buy-and-give

    private Object giveList(BackendServer.Req r) {
        String status = r.p("putawayStatus");
        List<JsonObject> rows = mine("gives", r).stream()
                .filter(g -> status.isEmpty() || on(status) == Data.b(g, "putawayStatus"))
                .map(g -> {
                    JsonObject row = Data.pick(g, "skuId", "giveName", "merchantGivePrice", "giveSpuId", "putawayStatus");
                    row.addProperty("id", s(g, "spuId"));
                    row.addProperty("giveId", s(g, "id"));
                    return withGoods(row, s(g, "spuId"));
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object giveUpdate(BackendServer.Req r) {
        JsonObject g = Data.own(st, "gives", r.need("id", "买赠id不能为空"), r.shopId(), "买赠活动不存在");
        boolean on = on(putaway(r));
        g.addProperty("putawayStatus", on);
        return BackendServer.ok(on ? "买赠已启用" : "买赠已停用");
    }

    // ------------------------------------------------------------------ seckill

    /** 0 not started, 1 running, -1 over, from the item's time slot. */
    static int seckillStatus(JsonObject st, JsonObject item) {
        JsonObject slot = Data.byId(st, "seckillTimes", s(item, "timeId"));
        LocalDateTime begin = Data.time(s(slot, "beginTime"));
        LocalDateTime end = Data.time(s(slot, "endTime"));
        LocalDateTime now = LocalDateTime.now();
        if (begin == null || end == null || now.isAfter(end)) {
            return -1;
        }
        return now.isBefore(begin) ? 0 : 1;
    }

    /** The spu's seckill item to show on its detail: running first, then the next one, then the last past one. */
    static JsonObject seckillFor(JsonObject st, String spuId) {
        List<JsonObject> items = Data.all(st, "seckills", o -> spuId.equals(s(o, "spuId")));
        int[] rank = {1, 0, -1};
        for (int want : rank) {
            JsonObject best = null;
            for (JsonObject i : items) {
                if (seckillStatus(st, i) == want && (best == null || slotBegin(st, i).compareTo(slotBegin(st, best)) < 0)) {
                    best = i;
                }
            }
            if (best != null) {
                return best;
            }
        }
        return null;
    }

    private static String slotBegin(JsonObject st, JsonObject item) {
        return s(Data.byId(st, "seckillTimes", s(item, "timeId")), "beginTime");
    }

    private Object seckillList(BackendServer.Req r) {
        String status = r.p("activityStatus");
        List<JsonObject> rows = Data.all(st, "seckills", o -> r.shopId().equals(s(o, "shopId"))).stream()
                .filter(i -> status.isEmpty() || status.equals(String.valueOf(seckillStatus(st, i))))
                .sorted(Comparator.comparing((JsonObject i) -> slotBegin(st, i)))
                .map(i -> {
                    JsonObject row = Data.pick(i, "id", "spuId", "skuId", "timeId", "merchantSeckillQuota",
                            "merchantSeckillPrice", "merchantSeckillRepertory", "putawayStatus");
                    JsonObject slot = Data.byId(st, "seckillTimes", s(i, "timeId"));
                    String begin = s(slot, "beginTime");
                    row.addProperty("beginTime", begin);
                    row.addProperty("endTime", s(slot, "endTime"));
                    LocalDateTime b = Data.time(begin);
                    row.addProperty("time", b == null ? "" : String.valueOf(b.getHour()));
                    row.addProperty("activityStatus", seckillStatus(st, i));
                    JsonObject g = Data.byId(st, "goods", s(i, "spuId"));
                    row.addProperty("imgCover", s(g, "imgCover"));
                    row.addProperty("spuName", s(g, "name"));
                    return row;
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object seckillJoin(BackendServer.Req r) {
        String spuId = r.need("spuId", "商品id不能为空");
        String timeId = r.need("timeId", "请选择秒杀场次");
        boolean on = on(putaway(r));
        JsonObject item = Data.first(st, "seckills", o -> spuId.equals(s(o, "spuId")) && timeId.equals(s(o, "timeId"))
                && r.shopId().equals(s(o, "shopId")));
        if (item == null) {
            JsonObject slot = Data.byId(st, "seckillTimes", timeId);
            if (slot == null) {
                throw new Fail("秒杀场次不存在");
            }
            JsonObject g = promotable(r, spuId, "seckill");
            JsonObject sku = GoodsApi.sku(g, r.p("skuId"));
            item = new JsonObject();
            item.addProperty("id", srv.newId());
            item.addProperty("shopId", r.shopId());
            item.addProperty("spuId", spuId);
            item.addProperty("skuId", s(sku, "skuId"));
            item.addProperty("timeId", timeId);
            item.addProperty("merchantSeckillQuota", r.num("merchantSeckillQuota", 1));
            item.add("merchantSeckillPrice", Data.num(r.has("merchantSeckillPrice")
                    ? Data.amount(r.p("merchantSeckillPrice"), "秒杀价格错误") : Data.d(sku, "apiPrice")));
            item.addProperty("merchantSeckillRepertory", r.num("merchantSeckillRepertory", Data.i(sku, "apiRepertory")));
            if (seckillStatus(st, item) == -1) {
                throw new Fail("该秒杀场次已结束");
            }
            Data.arr(st, "seckills").add(item);
        }
        item.addProperty("putawayStatus", on ? 1 : 0);
        return BackendServer.ok(on ? "秒杀商品已上架" : "秒杀商品已下架");
    }

    // ------------------------------------------------------------------ timed promotions

    /** 1 not started, 2 running, 3 over. */
    static int timedStatus(JsonObject p) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = Data.time(s(p, "startTime"));
        LocalDateTime end = Data.time(s(p, "endTime"));
        if (end != null && !now.isBefore(end)) {
            return 3;
        }
        return start != null && now.isBefore(start) ? 1 : 2;
    }

    private static String duration(JsonObject p) {
        LocalDateTime start = Data.time(s(p, "startTime"));
        LocalDateTime end = Data.time(s(p, "endTime"));
        if (start == null || end == null) {
            return "";
        }
        long hours = Math.max(0, Math.round(Duration.between(start, end).getSeconds() / 3600.0));
        long days = hours / 24;
        hours %= 24;
        return days == 0 ? hours + "小时" : hours == 0 ? days + "天" : days + "天" + hours + "小时";
    }

    private Object timedList(BackendServer.Req r) {
        List<JsonObject> rows = Data.all(st, "timedPromotions", o -> r.shopId().equals(s(o, "shopId"))).stream()
                .sorted(Data.newestFirst("startTime"))
                .map(p -> {
                    JsonObject row = Data.pick(p, "activityName", "startTime", "endTime");
                    row.addProperty("id", s(p, "id"));
                    row.addProperty("activityPromotionsDuration", duration(p));
                    row.addProperty("status", timedStatus(p));
                    return row;
                }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object timedStop(BackendServer.Req r) {
        JsonObject p = Data.own(st, "timedPromotions", r.need("id", "活动id不能为空"), r.shopId(), "活动不存在");
        if (timedStatus(p) != 2) {
            throw new Fail("只有进行中的活动可以终止");
        }
        switch (r.p("terminationType")) {
            case "1":
                p.addProperty("endTime", Data.now());
                p.addProperty("terminated", true);
                return BackendServer.ok("活动已终止");
            case "2":
                LocalDateTime at = Data.time(r.need("terminationDate", "请选择终止时间"));
                if (at == null) {
                    throw new Fail("终止时间格式错误");
                }
                if (!at.isAfter(LocalDateTime.now())) {
                    throw new Fail("终止时间须晚于当前时间");
                }
                LocalDateTime end = Data.time(s(p, "endTime"));
                if (end != null && at.isAfter(end)) {
                    throw new Fail("终止时间不能晚于活动结束时间");
                }
                p.addProperty("endTime", Data.fmt(at));
                return BackendServer.ok("已设置活动终止时间");
            default:
                throw new Fail("请选择终止方式");
        }
    }

    // ------------------------------------------------------------------ counts

    private Object count(BackendServer.Req r) {
        JsonObject data = new JsonObject();
        tally(data, "give", mine("gives", r), g -> Data.b(g, "putawayStatus"));
        tally(data, "ticket", mine("coupons", r).stream().filter(c -> couponState(c) != -1).collect(Collectors.toList()),
                c -> couponState(c) == 1);
        data.addProperty("ticketTotal", mine("coupons", r).size());
        tally(data, "group", mine("groups", r), g -> on(s(g, "putawayStatus")));
        tally(data, "off", mine("moneyOffs", r), m -> on(s(m, "spuActivityState")));
        tally(data, "skill", Data.all(st, "seckills", o -> r.shopId().equals(s(o, "shopId"))),
                i -> on(s(i, "putawayStatus")) && seckillStatus(st, i) != -1);
        tally(data, "promotions", Data.all(st, "timedPromotions", o -> r.shopId().equals(s(o, "shopId"))),
                p -> timedStatus(p) != 3);
        return data;
    }

    private static void tally(JsonObject data, String prefix, List<JsonObject> rows, java.util.function.Predicate<JsonObject> inUse) {
        int use = (int) rows.stream().filter(inUse).count();
        data.addProperty(prefix + "Use", use);
        data.addProperty(prefix + "Stop", rows.size() - use);
        data.addProperty(prefix + "Total", rows.size());
    }
}
