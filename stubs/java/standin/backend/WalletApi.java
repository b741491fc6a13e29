// Stand-in for the store's backend: the shop's wallet (balance, totals, records, top-ups), withdrawals and
// the withdrawal account with its audit, the help centre and feedback. Written from the app's calls, see
// BackendServer.
package standin.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static standin.backend.Data.Fail;
import static standin.backend.Data.s;

final class WalletApi {
    private static final String[] ACCOUNT = {"receiptName", "receiptAccount", "depositBank", "linkman", "phone"};

    private final BackendServer srv;
    private final JsonObject st;

    WalletApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    void register() {
        srv.route("api/merchant/deal/walletLogCount", this::count);
        srv.route("api/merchant/deal/walletLogList", this::logList);
        srv.route("api/merchant/deal/walletLogRecharge", this::recharge);
        srv.route("api/merchant/deal/extractLogList", this::extractList);
        srv.route("api/merchant/deal/extractLogAdd", this::extractAdd);
        srv.route("api/merchant/deal/merchantExtract", this::accountInfo);
        srv.route("api/merchant/deal/extractAuditInfo", this::accountInfo);
        srv.route("api/merchant/deal/updateExtractAudit", this::accountUpdate);
        srv.route("api/merchant/deal/cancelExtractAudit", this::accountCancel);
        srv.route("api/merchant/deal/assistTypeList", r -> st.getAsJsonArray("assistTypes").deepCopy());
        srv.route("api/merchant/deal/assistList", this::assistList);
        srv.route("api/merchant/deal/feedback", this::feedback);
    }

    /** Appends a wallet record (order, freight, refund, extract or balance) for the shop. */
    static JsonObject log(BackendServer srv, JsonObject shop, String type, double money, boolean income, String objId) {
        JsonObject l = new JsonObject();
        String id = srv.newId();
        l.addProperty("id", id);
        l.addProperty("shopId", s(shop, "id"));
        l.addProperty("tradeNo", "LS" + System.currentTimeMillis() % 100000000L + id);
        l.addProperty("type", type);
        l.add("money", Data.num(money));
        l.addProperty("isIncome", income);
        l.addProperty("objId", objId);
        l.addProperty("createTime", Data.now());
        Data.arr(srv.state, "walletLogs").add(l);
        return l;
    }

    private List<JsonObject> logs(BackendServer.Req r, Set<String> types) {
        String min = r.p("minTime");
        String max = r.p("maxTime");
        return Data.all(st, "walletLogs", l -> r.shopId().equals(s(l, "shopId"))
                && (types.isEmpty() || types.contains(s(l, "type"))) && Data.inRange(s(l, "createTime"), min, max))
                .stream().sorted(Data.newestFirst("createTime")).collect(Collectors.toList());
    }

    private static double sum(List<JsonObject> rows) {
        double n = 0;
        for (JsonObject o : rows) {
            n += Data.d(o, "money");
        }
        return n;
    }

    private Object count(BackendServer.Req r) {
        JsonObject count = new JsonObject();
        count.add("orders", Data.num(sum(logs(r, Set.of("order")))));
        count.add("refund", Data.num(sum(logs(r, Set.of("refund")))));
        count.add("balance", Data.num(sum(logs(r, Set.of("balance")))));
        String min = r.p("minTime");
        String max = r.p("maxTime");
        count.add("extract", Data.num(sum(Data.all(st, "extracts", e -> r.shopId().equals(s(e, "shopId"))
                && !"-1".equals(s(e, "audit")) && Data.inRange(s(e, "createTime"), min, max)))));
        JsonObject data = new JsonObject();
        data.add("balance", Data.num(Data.d(r.shop, "balance")));
        data.add("count", count);
        return data;
    }

    /** 0 while the order or after-sale the record points to still exists, 1 once it is gone. */
    private int objStatus(JsonObject l) {
        String type = s(l, "type");
        String id = s(l, "objId");
        if ("order".equals(type) || "freight".equals(type)) {
            JsonObject o = Data.byId(st, "orders", id);
            return o == null || Data.b(o, "deleted") ? 1 : 0;
        }
        if ("refund".equals(type)) {
            return Data.byId(st, "afterSales", id) == null ? 1 : 0;
        }
        return 0;
    }

    private Object logList(BackendServer.Req r) {
        Set<String> types = Set.copyOf(Data.split(r.p("type")));
        List<JsonObject> rows = logs(r, types).stream().map(l -> {
            JsonObject row = Data.pick(l, "id", "tradeNo", "type", "createTime", "money", "isIncome", "objId");
            row.addProperty("orderStatus", objStatus(l));
            return row;
        }).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object recharge(BackendServer.Req r) {
        double money = Data.amount(r.need("money", "请输入充值金额"), "请输入正确的充值金额");
        log(srv, r.shop, "balance", money, true, "");
        r.shop.addProperty("balance", Data.money(Data.d(r.shop, "balance") + money));
        return BackendServer.ok("充值成功");
    }

    // ------------------------------------------------------------------ withdrawals

    private Object extractList(BackendServer.Req r) {
        String min = r.p("minTime");
        String max = r.p("maxTime");
        List<JsonObject> rows = Data.all(st, "extracts", e -> r.shopId().equals(s(e, "shopId"))
                && Data.inRange(s(e, "createTime"), min, max)).stream().sorted(Data.newestFirst("createTime"))
                .map(e -> Data.without(e, "shopId")).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private JsonObject account(BackendServer.Req r) {
        return Data.first(st, "extractAccounts", a -> r.shopId().equals(s(a, "shopId")));
    }

    private Object extractAdd(BackendServer.Req r) {
        JsonObject acc = account(r);
        if (acc == null || Data.i(acc, "audit") != 1) {
            throw new Fail("提现账户未认证，不能提现");
        }
        double money = Data.amount(r.need("money", "请输入提现金额"), "请输入正确的提现金额");
        double balance = Data.d(r.shop, "balance");
        if (money > balance + 1e-9) {
            throw new Fail("可提现余额不足");
        }
        JsonObject e = new JsonObject();
        String id = srv.newId();
        e.addProperty("id", id);
        e.addProperty("shopId", r.shopId());
        e.addProperty("extractNo", "TX" + System.currentTimeMillis() % 10000000000L + id.substring(id.length() - 2));
        e.add("money", Data.num(money));
        e.addProperty("audit", "0");
        e.addProperty("auditReason", "");
        e.addProperty("createTime", Data.now());
        JsonObject approved = Data.o(acc, "approved");
        JsonObject from = approved != null ? approved : acc;
        for (String f : ACCOUNT) {
            e.addProperty(f, s(from, f));
        }
        Data.arr(st, "extracts").add(e);
        log(srv, r.shop, "extract", money, false, id);
        r.shop.addProperty("balance", Data.money(balance - money));
        return BackendServer.ok("提现申请已提交，请等待审核");
    }

    private Object accountInfo(BackendServer.Req r) {
        JsonObject acc = account(r);
        if (acc == null) {
            return BackendServer.ok("暂无提现账户", JsonNull.INSTANCE);
        }
        JsonObject data = Data.pick(acc, ACCOUNT);
        data.addProperty("audit", Data.i(acc, "audit"));
        data.addProperty("auditReason", s(acc, "auditReason"));
        return data;
    }

    private Object accountUpdate(BackendServer.Req r) {
        for (String f : ACCOUNT) {
            r.need(f, "请填写完整的提现账户信息");
        }
        if (!r.p("receiptAccount").matches("^[0-9A-Za-z@._-]{6,40}$")) {
            throw new Fail("收款账号格式错误");
        }
        JsonObject acc = account(r);
        if (acc == null) {
            acc = new JsonObject();
            acc.addProperty("shopId", r.shopId());
            acc.add("approved", JsonNull.INSTANCE);
            Data.arr(st, "extractAccounts").add(acc);
        } else if (Data.i(acc, "audit") == 1) {
            acc.add("approved", Data.without(acc, "approved"));
        }
        for (String f : ACCOUNT) {
            acc.addProperty(f, r.p(f));
        }
        acc.addProperty("audit", 0);
        acc.addProperty("auditReason", "");
        return BackendServer.ok("提交成功，请等待审核");
    }

    private Object accountCancel(BackendServer.Req r) {
        JsonObject acc = account(r);
        if (acc == null || Data.i(acc, "audit") != 0) {
            throw new Fail("没有审核中的提现账户信息");
        }
        JsonObject approved = Data.o(acc, "approved");
        if (approved == null) {
            Data.remove(st, "extractAccounts", acc);
        } else {
            for (String k : approved.keySet()) {
                acc.add(k, approved.get(k).deepCopy());
            }
            acc.add("approved", JsonNull.INSTANCE);
        }
        return BackendServer.ok("已取消提现账户修改");
    }

    // ------------------------------------------------------------------ help and feedback

    private Object assistList(BackendServer.Req r) {
        String topic = r.p("id");
        List<JsonObject> rows = Data.all(st, "assistArticles", a -> topic.isEmpty() || topic.equals(s(a, "topicId")))
                .stream().map(a -> Data.pick(a, "id", "title", "content")).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object feedback(BackendServer.Req r) {
        String content = r.need("content", "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("id", srv.newId());
        f.addProperty("shopId", r.shopId());
        f.addProperty("merchantId", s(r.merchant, "id"));
        f.addProperty("content", content);
        f.addProperty("createTime", Data.now());
        Data.arr(st, "feedbacks").add(f);
        return BackendServer.ok("感谢您的反馈");
    }
}
