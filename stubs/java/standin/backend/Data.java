// Stand-in for the store's backend: helpers shared by the handlers (reading the in-memory state,
// times, money, paging). Written from the app's calls, see BackendServer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {
    private Data() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A business error: answered as {code, msg} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(500, msg);
        }
    }

    // ------------------------------------------------------------------ state access

    static JsonArray arr(JsonObject state, String name) {
        JsonElement e = state.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            state.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> all(JsonObject state, String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(state, name)) {
            if (e.isJsonObject() && (filter == null || filter.test(e.getAsJsonObject()))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject first(JsonObject state, String name, Predicate<JsonObject> filter) {
        for (JsonElement e : arr(state, name)) {
            if (e.isJsonObject() && filter.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject byId(JsonObject state, String name, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        return first(state, name, o -> id.equals(s(o, "id")));
    }

    /** The element of the shop's collection with this id, or a Fail with msg. */
    static JsonObject own(JsonObject state, String name, String id, String shopId, String msg) {
        JsonObject o = byId(state, name, id);
        if (o == null || !shopId.equals(s(o, "shopId"))) {
            throw new Fail(msg);
        }
        return o;
    }

    static void remove(JsonObject state, String name, JsonObject o) {
        arr(state, name).remove(o);
    }

    // ------------------------------------------------------------------ field access

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A new object with the listed keys copied (deep) from src; absent keys are left out. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            JsonElement e = src.get(k);
            if (e != null) {
                out.add(k, e.deepCopy());
            }
        }
        return out;
    }

    /** A deep copy without the listed keys. */
    static JsonObject without(JsonObject src, String... keys) {
        JsonObject out = src.deepCopy();
        for (String k : keys) {
            out.remove(k);
        }
        return out;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ money

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static JsonPrimitive num(double v) {
        return new JsonPrimitive(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP));
    }

    /** A positive amount with at most two decimals, or a Fail with msg. */
    static double amount(String v, String msg) {
        try {
            BigDecimal b = new BigDecimal(v.trim());
            if (b.signum() <= 0 || b.scale() > 2) {
                throw new Fail(msg);
            }
            return b.doubleValue();
        } catch (NumberFormatException ex) {
            throw new Fail(msg);
        }
    }

    // ------------------------------------------------------------------ time

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String fmt(LocalDateTime t) {
        return t.format(TIME);
    }

    /** Parses yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm, yyyy-MM-dd, also with slashes; null if not a time. */
    static LocalDateTime time(String v) {
        if (v == null) {
            return null;
        }
        Matcher m = Pattern.compile("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?")
                .matcher(v.trim());
        if (!m.find()) {
            return null;
        }
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** True if t lies within [min, max]; a bound that is empty is open. A bare max date covers its whole day. */
    static boolean inRange(String t, String min, String max) {
        LocalDateTime at = time(t);
        if (at == null) {
            return min.isEmpty() && max.isEmpty();
        }
        LocalDateTime lo = time(min);
        if (lo != null && at.isBefore(lo)) {
            return false;
        }
        LocalDateTime hi = time(max);
        if (hi != null) {
            if (!max.trim().contains(":")) {
                hi = hi.plusDays(1).minusSeconds(1);
            } else if (hi.getSecond() == 0 && max.trim().length() <= 16) {
                hi = hi.plusSeconds(59); // "… 23:59" covers the whole minute
            }
            return !at.isAfter(hi);
        }
        return true;
    }

    private static final Pattern REL = Pattern.compile("^@([+-]\\d+)([dhm])(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?$");

    /** Turns the seed's relative dates ("@-3d 10:00:00", "@+2h") into yyyy-MM-dd HH:mm:ss, in place. */
    static JsonElement resolveDates(JsonElement e, LocalDateTime start) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                o.add(k, resolveDates(o.get(k), start));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i), start));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                int n = Integer.parseInt(m.group(1));
                LocalDateTime t;
                if ("d".equals(m.group(2))) {
                    t = start.plusDays(n);
                    if (m.group(3) != null) {
                        LocalDate day = start.toLocalDate().plusDays(n);
                        t = day.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)),
                                m.group(5) == null ? 0 : Integer.parseInt(m.group(5)));
                    }
                } else if ("h".equals(m.group(2))) {
                    t = start.plusHours(n);
                } else {
                    t = start.plusMinutes(n);
                }
                return new JsonPrimitive(fmt(t.withNano(0)));
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ lists

    static Comparator<JsonObject> newestFirst(String key) {
        return (x, y) -> s(y, key).compareTo(s(x, key));
    }

    /** {list, hasNextPage, pageNum, pageSize, total} for the 1-based page of rows. */
    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(from, to)) {
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("hasNextPage", to < rows.size());
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        data.addProperty("total", rows.size());
        return data;
    }
}
