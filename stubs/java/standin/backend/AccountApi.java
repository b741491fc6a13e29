// Stand-in for the store's backend: accounts, SMS codes, login and token, shop registration and audit,
// shop home data, and the common look-ups (areas, shop types, markets, communities, express companies,
// agreement, app version, OSS), plus the geocoding the AMap search stand-in asks for, answered from the
// area data. Written from the app's calls, see BackendServer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import static standin.backend.Data.Fail;
import static standin.backend.Data.s;

final class AccountApi {
    private static final long TEN_MINUTES = 10 * 60 * 1000L;
    private static final String[] SHOP_FIELDS = {"name", "address", "lat", "lon", "provinceName", "cityName",
            "countyName", "streetName", "provinceId", "cityId", "countyId", "streetId", "market", "merchantTypeId",
            "merchantTypeIds", "bazaarId", "communityId", "businessType", "registerType", "level", "merchantLevel",
            "logo", "affix", "notice"};

    private final BackendServer srv;
    private final JsonObject st;

    AccountApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    void register() {
        srv.route("user/getCurSysTimestamp", this::timestamp);
        srv.route("user/getMsgCode", this::msgCode);
        srv.route("user/inspectUpApp", this::inspectUpApp);
        srv.route("api/merchant/auth", this::auth);
        srv.route("api/merchant/sign", this::sign);
        srv.route("api/merchant/forget", this::forget);
        srv.route("api/merchant/home/updatePassword", this::updatePassword);
        srv.route("api/merchant/home/changePhone", this::changePhone);
        srv.route("api/merchant/userInfo", this::userInfo);
        srv.route("api/merchant/home/updateEmail", this::updateEmail);
        srv.route("api/merchant/home/queryHomeData", this::homeData);
        srv.route("api/merchant/home/queryMerchantAudit", this::queryAudit);
        srv.route("api/merchant/home/updateMerchantAudit", this::updateAudit);
        srv.route("api/merchant/home/cancelUpdate", this::cancelUpdate);
        srv.route("api/merchant/home/updateNoAuditInfo", this::updateNoAuditInfo);
        srv.route("api/merchant/merchantType", this::merchantType);
        srv.route("api/merchant/queryBazaar", this::queryBazaar);
        srv.route("api/merchant/home/inStreet", this::inStreet);
        srv.route("commonApi/getSysCode", this::sysCode);
        srv.route("commonApi/getOssPreUploadInfo", r -> srv.ossCredentials());
        srv.route("commonApi/getOSSPath", r -> new com.google.gson.JsonPrimitive(srv.url() + "/store/"));
        srv.route("common/area", r -> st.getAsJsonArray("areas").deepCopy());
        srv.route("common/expressCom", this::expressCom);
        srv.route("common/geocode", this::geocode);
        srv.route("common/regeocode", this::regeocode);
    }

    // ------------------------------------------------------------------ SMS codes

    private Object timestamp(BackendServer.Req r) {
        long now = System.currentTimeMillis();
        JsonArray issued = Data.arr(st, "timestamps");
        for (JsonObject old : Data.all(st, "timestamps", o -> now - Long.parseLong(s(o, "value")) > TEN_MINUTES)) {
            issued.remove(old);
        }
        JsonObject t = new JsonObject();
        t.addProperty("value", String.valueOf(now));
        issued.add(t);
        return BackendServer.ok("获取成功", new com.google.gson.JsonPrimitive(String.valueOf(now)));
    }

    private Object msgCode(BackendServer.Req r) {
        String account = r.need("account", "请输入手机号");
        String type = r.need("type", "验证码类型不能为空");
        String secret = r.need("secret", "签名不能为空");
        String salt;
        switch (type) {
            case "login":
            case "register":
                salt = "leno";
                break;
            case "pwd":
            case "changeBind":
                salt = "YOUR_SIGN_SALT";
                break;
            default:
                throw new Fail("验证码类型错误");
        }
        long now = System.currentTimeMillis();
        boolean signed = false;
        for (JsonObject t : Data.all(st, "timestamps", null)) {
            String ts = s(t, "value");
            if (now - Long.parseLong(ts) <= TEN_MINUTES && BackendServer.md5(account + ts + salt).equalsIgnoreCase(secret)) {
                signed = true;
                break;
            }
        }
        if (!signed) {
            throw new Fail("签名校验失败，请重新获取验证码");
        }
        JsonObject m = merchantByAccount(account);
        if (("register".equals(type) || "changeBind".equals(type)) && m != null) {
            throw new Fail("register".equals(type) ? "该手机号已注册" : "该手机号已被绑定");
        }
        if (("login".equals(type) || "pwd".equals(type)) && m == null) {
            throw new Fail("该手机号未注册");
        }
        String code = srv.digits(6);
        JsonArray codes = Data.arr(st, "smsCodes");
        for (JsonObject old : Data.all(st, "smsCodes", o -> account.equals(s(o, "account")) && type.equals(s(o, "type")))) {
            codes.remove(old);
        }
        JsonObject c = new JsonObject();
        c.addProperty("account", account);
        c.addProperty("type", type);
        c.addProperty("code", code);
        c.addProperty("time", now);
        c.addProperty("used", false);
        codes.add(c);
        return BackendServer.ok("验证码已发送", new com.google.gson.JsonPrimitive(code));
    }

    /** The valid, unused code entry for (account, type) matching code, or a Fail. */
    private JsonObject checkCode(String account, String type, String code) {
        if (code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        JsonObject c = Data.first(st, "smsCodes", o -> account.equals(s(o, "account")) && type.equals(s(o, "type")));
        if (c == null || Data.b(c, "used") || !code.equals(s(c, "code"))) {
            throw new Fail("验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(s(c, "time")) > TEN_MINUTES) {
            throw new Fail("验证码已过期，请重新获取");
        }
        return c;
    }

    private JsonObject merchantByAccount(String account) {
        return Data.first(st, "merchants", o -> account.equals(s(o, "account")));
    }

    private String session(JsonObject merchant) {
        String token = srv.newToken();
        JsonObject s = new JsonObject();
        s.addProperty("token", token);
        s.addProperty("merchantId", s(merchant, "id"));
        s.addProperty("createTime", Data.now());
        Data.arr(st, "sessions").add(s);
        return token;
    }

    // ------------------------------------------------------------------ login, registration, password, phone, e-mail

    private Object auth(BackendServer.Req r) {
        String account = r.need("account", "请输入手机号");
        JsonObject m = merchantByAccount(account);
        if (m == null) {
            throw new Fail("该手机号未注册");
        }
        if (r.has("password")) {
            if (!r.p("password").equals(s(m, "password"))) {
                throw new Fail("密码错误");
            }
        } else if (r.has("authCode")) {
            checkCode(account, "login", r.p("authCode")).addProperty("used", true);
        } else {
            throw new Fail("请输入密码或验证码");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", s(m, "id"));
        data.addProperty("token", session(m));
        data.addProperty("imAccid", s(m, "imAccid"));
        data.addProperty("imToken", s(m, "imToken"));
        return BackendServer.ok("登录成功", data);
    }

    private Object sign(BackendServer.Req r) {
        String account = r.need("account", "请输入手机号");
        String password = r.need("password", "请输入密码");
        r.need("name", "请填写店铺名称");
        r.need("market", "请选择经营平台");
        if (merchantByAccount(account) != null) {
            throw new Fail("该手机号已注册");
        }
        JsonObject code = checkCode(account, "register", r.p("authCode"));
        code.addProperty("used", true);
        String merchantId = srv.newId();
        String shopId = srv.newId();
        JsonObject m = new JsonObject();
        m.addProperty("id", merchantId);
        m.addProperty("account", account);
        m.addProperty("password", password);
        m.addProperty("email", r.p("email"));
        m.addProperty("imAccid", "m" + merchantId);
        m.addProperty("imToken", srv.newToken());
        m.addProperty("shopId", shopId);
        m.addProperty("createTime", Data.now());
        JsonObject shop = new JsonObject();
        shop.addProperty("id", shopId);
        shop.addProperty("merchantId", merchantId);
        for (String f : SHOP_FIELDS) {
            shop.addProperty(f, r.p(f));
        }
        deriveNames(shop);
        shop.addProperty("audit", 0);
        shop.addProperty("auditReason", "");
        shop.addProperty("auditNum", 1);
        shop.addProperty("showStatus", true);
        shop.addProperty("warnRepertory", 10);
        shop.addProperty("balance", 0);
        shop.add("approved", com.google.gson.JsonNull.INSTANCE);
        shop.addProperty("createTime", Data.now());
        Data.arr(st, "merchants").add(m);
        Data.arr(st, "shops").add(shop);
        return BackendServer.ok("注册成功，请等待平台审核");
    }

    private Object forget(BackendServer.Req r) {
        String account = r.need("account", "请输入手机号");
        String password = r.need("password", "请输入新密码");
        JsonObject m = merchantByAccount(account);
        if (m == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(account, "pwd", r.p("authCode")).addProperty("used", true);
        m.addProperty("password", password);
        return BackendServer.ok("密码重置成功，请重新登录");
    }

    private Object updatePassword(BackendServer.Req r) {
        String password = r.need("password", "请输入新密码");
        checkCode(s(r.merchant, "account"), "pwd", r.p("msgCode")).addProperty("used", true);
        r.merchant.addProperty("password", password);
        return BackendServer.ok("密码修改成功，请重新登录");
    }

    private Object changePhone(BackendServer.Req r) {
        String phone = r.need("phone", "请输入新手机号");
        String old = s(r.merchant, "account");
        if (phone.equals(old)) {
            throw new Fail("新手机号不能与原手机号相同");
        }
        if (merchantByAccount(phone) != null) {
            throw new Fail("该手机号已被绑定");
        }
        JsonObject oldCode = checkCode(old, "pwd", r.p("msgCode"));
        JsonObject newCode = checkCode(phone, "changeBind", r.p("authCode"));
        oldCode.addProperty("used", true);
        newCode.addProperty("used", true);
        r.merchant.addProperty("account", phone);
        String id = s(r.merchant, "id");
        JsonArray sessions = Data.arr(st, "sessions");
        for (JsonObject s : Data.all(st, "sessions", o -> id.equals(s(o, "merchantId")))) {
            sessions.remove(s);
        }
        JsonObject data = new JsonObject();
        data.addProperty("account", phone);
        data.addProperty("token", session(r.merchant));
        return BackendServer.ok("手机号修改成功", data);
    }

    private Object userInfo(BackendServer.Req r) {
        JsonObject data = new JsonObject();
        String email = s(r.merchant, "email");
        data.addProperty("email", email);
        data.addProperty("emailStatus", !email.isEmpty());
        data.addProperty("phone", s(r.merchant, "account"));
        return data;
    }

    private Object updateEmail(BackendServer.Req r) {
        String email = r.need("email", "请输入邮箱");
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            throw new Fail("邮箱格式错误");
        }
        r.merchant.addProperty("email", email);
        return BackendServer.ok("邮箱绑定成功");
    }

    // ------------------------------------------------------------------ shop

    private Object homeData(BackendServer.Req r) {
        JsonObject shop = r.shop;
        String shopId = r.shopId();
        JsonObject data = Data.pick(shop, "id", "merchantId", "name", "logo", "notice", "audit", "auditReason", "showStatus");
        data.add("balance", Data.num(Data.d(shop, "balance")));
        LocalDateTime now = LocalDateTime.now();
        String today = now.toLocalDate().toString();
        String month = today.substring(0, 7);
        double todayMoney = 0;
        double monthMoney = 0;
        int todayOrders = 0;
        int waitSend = 0;
        for (JsonObject o : Data.all(st, "orders", o -> shopId.equals(s(o, "shopId")) && !Data.b(o, "deleted"))) {
            int pay = Data.i(o, "payStatus");
            boolean paid = pay >= 1 && pay <= 5;
            if (s(o, "createTime").startsWith(today)) {
                todayOrders++;
                if (paid) {
                    todayMoney += Data.d(o, "payMoney");
                }
            }
            if (paid && s(o, "createTime").startsWith(month)) {
                monthMoney += Data.d(o, "payMoney");
            }
            if (pay == 1 && !"7".equals(s(o, "cancelAudit"))) {
                waitSend++;
            }
        }
        data.add("todayTurnover", Data.num(todayMoney));
        data.add("monthTurnover", Data.num(monthMoney));
        data.addProperty("todayOrderNum", todayOrders);
        data.addProperty("waitSendNum", waitSend);
        data.addProperty("afterSaleWaitNum", Data.all(st, "afterSales",
                o -> shopId.equals(s(o, "shopId")) && Data.i(o, "audit") == 0).size());
        data.addProperty("warnNum", GoodsApi.lowStock(st, r.shop).size());
        return data;
    }

    private Object queryAudit(BackendServer.Req r) {
        return Data.without(r.shop, "approved", "balance", "warnRepertory");
    }

    private Object updateAudit(BackendServer.Req r) {
        JsonObject shop = r.shop;
        r.need("name", "请填写店铺名称");
        if (Data.i(shop, "audit") == 1) {
            shop.add("approved", Data.without(shop, "approved"));
        }
        for (String f : SHOP_FIELDS) {
            if (r.has(f)) {
                shop.addProperty(f, r.p(f));
            }
        }
        deriveNames(shop);
        shop.addProperty("audit", 0);
        shop.addProperty("auditReason", "");
        shop.addProperty("auditNum", Data.i(shop, "auditNum") + 1);
        return BackendServer.ok("提交成功，请等待平台审核");
    }

    private Object cancelUpdate(BackendServer.Req r) {
        JsonObject shop = r.shop;
        JsonObject approved = Data.o(shop, "approved");
        if (Data.i(shop, "audit") == 1 || approved == null) {
            throw new Fail(Data.i(shop, "audit") == 1 ? "没有待审核的修改" : "店铺尚未通过审核，不能撤销");
        }
        int auditNum = Data.i(shop, "auditNum");
        for (String k : approved.keySet()) {
            shop.add(k, approved.get(k).deepCopy());
        }
        shop.addProperty("auditNum", auditNum);
        shop.addProperty("audit", 1);
        shop.add("approved", com.google.gson.JsonNull.INSTANCE);
        return BackendServer.ok("已放弃本次修改");
    }

    private Object updateNoAuditInfo(BackendServer.Req r) {
        if (!r.has("logo") && !r.has("notice")) {
            throw new Fail("请上传店铺头像或填写店铺公告");
        }
        JsonObject approved = Data.o(r.shop, "approved");
        for (String f : new String[]{"logo", "notice"}) {
            if (r.has(f)) {
                r.shop.addProperty(f, r.p(f));
                if (approved != null) {
                    approved.addProperty(f, r.p(f));
                }
            }
        }
        return BackendServer.ok("修改成功");
    }

    /** Fills merchantTypeName, bazaarName and communityName from the ids. */
    private void deriveNames(JsonObject shop) {
        String typeId = s(shop, "merchantTypeId");
        String typeName = "";
        for (JsonObject t1 : Data.all(st, "shopTypes", null)) {
            for (JsonObject t2 : Data.all(t1, "merchantTypeLevel2s", null)) {
                for (JsonObject t3 : Data.all(t2, "merchantTypes", null)) {
                    if (typeId.equals(s(t3, "id"))) {
                        typeName = s(t1, "name") + "-" + s(t2, "name") + "-" + s(t3, "name");
                    }
                }
            }
        }
        shop.addProperty("merchantTypeName", typeName);
        String bazaarId = s(shop, "bazaarId");
        String bazaarName = "";
        for (JsonObject b : Data.all(st, "bazaars", null)) {
            if (bazaarId.equals(s(b, "id"))) {
                bazaarName = s(b, "name");
            }
            for (JsonObject sub : Data.all(b, "bannerList", null)) {
                if (bazaarId.equals(s(sub, "id"))) {
                    bazaarName = s(b, "name") + "-" + s(sub, "name");
                }
            }
        }
        shop.addProperty("bazaarName", bazaarName);
        JsonObject c = Data.byId(st, "communities", s(shop, "communityId"));
        shop.addProperty("communityName", c == null ? "" : s(c, "name"));
    }

    // ------------------------------------------------------------------ look-ups

    private Object merchantType(BackendServer.Req r) {
        String market = r.p("market");
        JsonArray list = new JsonArray();
        for (JsonObject t : Data.all(st, "shopTypes", o -> market.isEmpty() || market.equals(s(o, "market")))) {
            list.add(Data.without(t, "market"));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        BackendServer.Reply reply = BackendServer.ok("操作成功", data);
        reply.extra.put("state", "200");
        return reply;
    }

    private Object queryBazaar(BackendServer.Req r) {
        String market = r.p("market");
        String cityId = r.p("cityId");
        JsonArray list = new JsonArray();
        for (JsonObject b : Data.all(st, "bazaars", o -> (market.isEmpty() || market.equals(s(o, "market")))
                && (cityId.isEmpty() || cityId.equals(s(o, "cityId"))))) {
            list.add(Data.pick(b, "id", "name", "bannerList"));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private Object inStreet(BackendServer.Req r) {
        String cityId = r.p("cityId");
        List<JsonObject> rows = Data.all(st, "communities", o -> cityId.isEmpty() || cityId.equals(s(o, "cityId")))
                .stream().map(o -> Data.pick(o, "id", "name", "cityId")).collect(Collectors.toList());
        return Data.page(rows, r.pageNum(), r.pageSize());
    }

    private Object expressCom(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Data.all(st, "expressComs", null)) {
            out.add(Data.pick(c, "comName", "comCode"));
        }
        return out;
    }

    /** The most specific area the address (or the city) names: a district, else a city, else a province's first city. */
    private Object geocode(BackendServer.Req r) {
        String address = r.p("address");
        String cityName = r.p("city");
        JsonObject[] best = null;
        int bestLevel = 0;
        // The matching here checks only the area names in the stored area data. The point returned
        // is the stored point of a district or city, never that of a street or building, as AMap
        // geocoding can return.
        for (JsonObject p : Data.all(st, "areas", null)) {
            for (JsonObject c : Data.all(p, "cityAreas", null)) {
                boolean inCity = cityName.isEmpty() || cityName.equals(s(c, "areaName")) || cityName.equals(s(p, "areaName"));
                for (JsonObject k : Data.all(c, "countyAreas", null)) {
                    if (bestLevel < 3 && inCity && address.contains(s(k, "areaName"))) {
                        best = new JsonObject[]{p, c, k};
                        bestLevel = 3;
                    }
                }
                if (bestLevel < 2 && (address.contains(s(c, "areaName")) || cityName.equals(s(c, "areaName")))) {
                    best = new JsonObject[]{p, c, null};
                    bestLevel = 2;
                }
                if (bestLevel < 1 && (address.contains(s(p, "areaName")) || cityName.equals(s(p, "areaName")))) {
                    best = new JsonObject[]{p, c, null};
                    bestLevel = 1;
                }
            }
        }
        JsonArray list = new JsonArray();
        if (best != null) {
            JsonObject place = best[2] != null ? best[2] : best[1];
            JsonObject a = place(best[0], best[1], best[2], "");
            a.addProperty("lat", Data.d(place, "lat"));
            a.addProperty("lng", Data.d(place, "lng"));
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The district nearest the point, and its nearest street. */
    private Object regeocode(BackendServer.Req r) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.need("lat", "缺少纬度"));
            lng = Double.parseDouble(r.need("lng", "缺少经度"));
        } catch (NumberFormatException e) {
            throw new Fail("经纬度格式错误");
        }
        JsonObject[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject p : Data.all(st, "areas", null)) {
            for (JsonObject c : Data.all(p, "cityAreas", null)) {
                for (JsonObject k : Data.all(c, "countyAreas", null)) {
                    double d = distance(k, lat, lng);
                    if (k.has("lat") && d < bestDistance) {
                        best = new JsonObject[]{p, c, k};
                        bestDistance = d;
                    }
                }
            }
        }
        if (best == null) {
            throw new Fail("无法解析该位置");
        }
        String street = "";
        bestDistance = Double.MAX_VALUE;
        for (JsonObject x : Data.all(best[2], "streets", null)) {
            if (distance(x, lat, lng) < bestDistance) {
                street = s(x, "name");
                bestDistance = distance(x, lat, lng);
            }
        }
        JsonObject a = place(best[0], best[1], best[2], street);
        JsonObject number = new JsonObject();
        number.addProperty("street", street);
        // The house number is always empty here. AMap's reverse geocoding fills it when the point
        // lies at a numbered address.
        number.addProperty("number", "");
        a.add("streetNumber", number);
        return a;
    }

    private static double distance(JsonObject place, double lat, double lng) {
        double dLng = (Data.d(place, "lng") - lng) * Math.cos(Math.toRadians(lat));
        return Math.pow(Data.d(place, "lat") - lat, 2) + dLng * dLng;
    }

    /** Names and formatted address of an area (the city is left out of the address when it repeats the province). */
    private static JsonObject place(JsonObject province, JsonObject city, JsonObject county, String street) {
        String p = s(province, "areaName");
        String c = s(city, "areaName");
        String d = county == null ? "" : s(county, "areaName");
        JsonObject a = new JsonObject();
        a.addProperty("formatAddress", p + (c.equals(p) ? "" : c) + d + street);
        a.addProperty("province", p);
        a.addProperty("city", c);
        a.addProperty("district", d);
        return a;
    }

    private Object sysCode(BackendServer.Req r) {
        String key = r.has("codeKey") ? r.p("codeKey") : r.p("type");
        JsonObject c = Data.first(st, "sysCodes", o -> key.equals(s(o, "codeKey")));
        if (c == null) {
            throw new Fail("未找到该配置：" + key);
        }
        return Data.pick(c, "codeKey", "codeValue");
    }

    private Object inspectUpApp(BackendServer.Req r) {
        String appType = r.p("appType");
        String terrace = r.p("appTerrace");
        int installed = r.num("versionNumber", 0);
        JsonObject newest = null;
        for (JsonObject v : Data.all(st, "appVersions", o -> (appType.isEmpty() || appType.equals(s(o, "appType")))
                && (terrace.isEmpty() || terrace.equals(s(o, "appTerrace"))))) {
            if (newest == null || Data.i(v, "versionNumber") > Data.i(newest, "versionNumber")) {
                newest = v;
            }
        }
        if (newest == null || Data.i(newest, "versionNumber") <= installed) {
            return new BackendServer.Reply(201, "已是最新版本", com.google.gson.JsonNull.INSTANCE);
        }
        return BackendServer.ok("发现新版本", Data.pick(newest, "compelType", "versionName", "versionNumber", "appPath", "appDescribe"));
    }
}
