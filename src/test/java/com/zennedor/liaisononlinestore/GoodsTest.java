/*
 * Drives goods management and the stock warning under Robolectric and checks the lists against the
 * backend server's "goods" array. Helpers open the goods screen from the home menu, switch
 * ViewPager tabs and reach each tab's fragment through the FragmentPagerAdapter, and flatten every
 * laid-out row into its texts joined by spaces. names() computes from the server state which goods
 * a list should show and in what order, newest createTime first. Tests edit or copy goods entries
 * under the state's lock before a screen loads or before a refresh, then compare the shown names
 * and button labels against names() and the stored fields.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsManagementActivity;
import com.zennedor.liaisononlinestore.activity.inventory.InventoryMonitoringActivity;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The goods list and the stock warning: goods per audit state, the shelf toggle in the list, low-stock goods. */
public class GoodsTest extends AppTestBase {

    static GoodsManagementActivity openGoods(AppTestBase test) {
        MainActivity main = MainActivityTest.openHome(test);
        MainActivityTest.openMenu(main, "商品管理");
        return next(GoodsManagementActivity.class);
    }

    /** The root of a tab's fragment (0 待审核, 1 审核成功, 2 审核失败) after selecting the tab. */
    static View page(GoodsManagementActivity goods, int tab) {
        ViewPager pager = goods.findViewById(R.id.vp_content);
        // Switching without smooth scrolling selects the page at once.
        pager.setCurrentItem(tab, false);
        // This is the view of the fragment the adapter's getItem returns for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The texts of each row of the list with that id under root, laid out so its rows exist. */
    static List<String> rows(View root, int id) {
        RecyclerView list = ((QyRecyclerView) root.findViewById(id)).getRecyclerView();
        list.measure(0, 0);
        // A taller layout area than in GoodsOrderTest, so lists of up to 13 rows all get child
        // views.
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    static List<String> rows(View root) {
        return rows(root, R.id.recycler);
    }

    /** The row of the list whose texts contain the text. */
    static View row(View root, String text) {
        // The texts list and the RecyclerView's children are both in layout order, so index i of
        // one matches child i of the other.
        List<String> rows = rows(root);
        RecyclerView list = ((QyRecyclerView) root.findViewById(R.id.recycler)).getRecyclerView();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with every row's texts, so a missing or renamed row shows what was there instead.
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    static GoodsInfoActivity openDetail(GoodsManagementActivity goods, int tab, String name) {
        View page = page(goods, tab);
        // Waits until any row contains the name before looking up the row itself.
        waitUntil(() -> rows(page).toString().contains(name));
        row(page, name).performClick();
        GoodsInfoActivity info = next(GoodsInfoActivity.class);
        waitUntil(() -> name.equals(textOf(info, R.id.tv_goodsName)));
        return info;
    }

    /** The stand-in's goods that match, newest first as its lists give them. */
    static List<String> names(AppTestBase test, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (test.server.state()) {
            for (JsonElement e : test.server.state().getAsJsonArray("goods")) {
                if (filter.test(e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        // Newest first by comparing createTime strings in reverse; the sort is stable, so copies
        // sharing a createTime keep their order in the array.
        out.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<String> names = new ArrayList<>();
        out.forEach(g -> names.add(g.get("name").getAsString()));
        return names;
    }

    static JsonObject goods(AppTestBase test, String id) {
        synchronized (test.server.state()) {
            for (JsonElement e : test.server.state().getAsJsonArray("goods")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    // Returns the live entry, not a copy, so callers change the server state
                    // through it and hold the lock while doing so.
                    return e.getAsJsonObject();
                }
            }
        }
        // A missing id fails the test at once instead of returning null.
        throw new AssertionError("no goods " + id);
    }

    static boolean onShelf(AppTestBase test, String id) {
        synchronized (test.server.state()) {
            // goods() takes the same monitor again; Java monitors are reentrant, so this nesting
            // does not block.
            return goods(test, id).get("putawayState").getAsBoolean();
        }
    }

    private static int stock(JsonObject g) {
        // Total stock is the sum of apiRepertory over all SKUs, e.g. two SKUs with 5 and 3 give 8.
        int n = 0;
        for (JsonElement s : g.getAsJsonArray("skus")) {
            n += s.getAsJsonObject().get("apiRepertory").getAsInt();
        }
        return n;
    }

    private static String name(String row) {
        // The name is the first space-separated word of a row, so a name containing a space would
        // be cut short.
        return row.split(" ")[0];
    }

    @Test
    public void countsPerAuditStateInTabTitles() {
        synchronized (server.state()) {
            // Setting audit to -1 on 30007 adds one goods entry to the rejected count shown in the
            // third tab title.
            goods(this, "30007").addProperty("audit", -1);
        }
        GoodsManagementActivity goods = openGoods(this);
        waitUntil(() -> texts(goods.findViewById(R.id.md_tab)).contains("审核失败(3)"));
        // Tab titles carry the count of goods in each audit state.
        assertEquals(List.of("待审核(2)", "审核成功(7)", "审核失败(3)"), texts(goods.findViewById(R.id.md_tab)));
    }

    @Test
    public void browsesEachStateWithRefreshAndLoadMore() {
        synchronized (server.state()) {
            JsonArray all = server.state().getAsJsonArray("goods");
            for (int i = 1; i <= 5; i++) {
                // Five copies of 30007 with ids 39901 to 39905 keep its audit value, which lets
                // the approved tab pass one page of 10.
                JsonObject copy = goods(this, "30007").deepCopy();
                copy.addProperty("id", "3990" + i);
                copy.addProperty("name", "新品" + i);
                all.add(copy);
            }
        }
        GoodsManagementActivity goods = openGoods(this);
        View pending = page(goods, 0);
        waitUntil(() -> rows(pending).size() == 2);
        assertEquals(List.of("鲜牛奶 库存：100", "手工水饺 库存：50"), rows(pending));
        View rejected = page(goods, 2);
        waitUntil(() -> rows(rejected).size() == 2);
        // The rejected tab must list exactly the goods with audit -1, newest first.
        assertEquals(names(this, g -> g.get("audit").getAsInt() == -1), List.of(name(rows(rejected).get(0)), name(rows(rejected).get(1))));

        View approved = page(goods, 1);
        waitUntil(() -> rows(approved).size() == 10);
        SmartRefreshLayout refresh = approved.findViewById(R.id.refreshLayout);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        // The first page shows 10 approved goods; after the refused and then retried load-more,
        // the other 3 follow, giving 13.
        waitUntil(() -> rows(approved).size() == 13);
        List<String> shown = new ArrayList<>();
        rows(approved).forEach(r -> shown.add(name(r)));
        assertEquals(names(this, g -> g.get("audit").getAsInt() == 1), shown);
        // The button label is the action still possible: 下架 for goods on the shelf, 上架 for goods
        // off it.
        assertTrue(rows(approved).contains("坚果礼盒 库存：0 ￥99.00 下架"));
        assertTrue(rows(approved).contains("东北有机大米 库存：10 ￥79.00 上架"));
        // With all 13 rows loaded, autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore());
        page(goods, 0);
        page(goods, 1);
        // Leaving the tab and selecting it again reloads only the first page, and load-more
        // becomes possible again.
        waitUntil(() -> rows(approved).size() == 10); // coming back shows page 1 again
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> rows(approved).size() == 13);

        synchronized (server.state()) {
            // Taking 39901 out of the approved state leaves 12 approved goods, so a refresh shows
            // the first 10 without 新品1.
            goods(this, "39901").addProperty("audit", 0);
        }
        refresh.autoRefresh();
        waitUntil(() -> !rows(approved).toString().contains("新品1"));
        assertEquals(10, rows(approved).size());
    }

    @Test
    public void putsItemOffAndOnShelfFromList() {
        View approved = page(openGoods(this), 1);
        // The approved tab holds 8 goods before any copies are added.
        waitUntil(() -> rows(approved).size() == 8);
        row(approved, "红富士苹果").findViewById(R.id.tv_sold_out).performClick();
        // The label flips to 上架 once the stored putawayState turns false.
        waitUntil(() -> rows(approved).contains("红富士苹果 库存：200 ￥39.90 上架"));
        assertFalse(onShelf(this, "30001"));
        assertEquals("下架成功", toast());

        row(approved, "东北有机大米").findViewById(R.id.tv_sold_out).performClick();
        waitUntil(() -> rows(approved).contains("东北有机大米 库存：10 ￥79.00 下架"));
        assertTrue(onShelf(this, "30006"));
        assertEquals("上架成功", toast());

        // The item lost its approval meanwhile: the stand-in refuses and the row keeps its label.
        synchronized (server.state()) {
            // Order 30003 loses its approval after the list was loaded, so the shelf toggle is
            // refused and its stored putawayState stays true.
            goods(this, "30003").addProperty("audit", 0);
        }
        row(approved, "精品香蕉").findViewById(R.id.tv_sold_out).performClick();
        waitUntil(() -> "商品未审核通过，不能上下架".equals(toast()));
        assertTrue(rows(approved).contains("精品香蕉 库存：60 ￥19.90 下架"));
        assertTrue(onShelf(this, "30003"));
    }

    @Test
    public void opensDetailOfEachState() {
        GoodsManagementActivity goods = openGoods(this);
        View pending = page(goods, 0);
        waitUntil(() -> rows(pending).size() == 2);
        row(pending, "手工水饺").performClick();
        GoodsInfoActivity info = next(GoodsInfoActivity.class);
        // The detail receives the goods id, a SKU id and the audit state as its "audio" extra:
        // "0", "1" and "-1" for the three tabs.
        assertEquals("30008", info.getIntent().getStringExtra("id"));
        assertEquals("31011", info.getIntent().getStringExtra("skuId"));
        assertEquals("0", info.getIntent().getStringExtra("audio"));
        assertEquals("1", openDetail(goods, 1, "赣南脐橙").getIntent().getStringExtra("audio"));
        assertEquals("-1", openDetail(goods, 2, "土蜂蜜").getIntent().getStringExtra("audio"));
    }

    @Test
    public void stockWarningListsExactlyTheLowStockGoods() {
        synchronized (server.state()) {
            JsonArray all = server.state().getAsJsonArray("goods");
            for (int i = 1; i <= 8; i++) {
                // Eight copies of 30002, named 余量1 to 余量8, make the warning list run past one page
                // of 10 rows.
                JsonObject copy = goods(this, "30002").deepCopy();
                copy.addProperty("id", "3990" + i);
                copy.addProperty("name", "余量" + i);
                all.add(copy);
            }
        }
        signIn();
        // The home activity is built directly so its controller stays at hand for the pause and
        // resume at the end.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitUntil(() -> main.findViewById(R.id.tv_stock_tips).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_stock_tips);
        InventoryMonitoringActivity stock = next(InventoryMonitoringActivity.class);
        View root = stock.getWindow().getDecorView();
        waitUntil(() -> rows(root).size() == 10);
        ((SmartRefreshLayout) stock.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil(() -> rows(root).size() == 12);
        List<String> shown = new ArrayList<>();
        rows(root).forEach(r -> shown.add(name(r)));
        // The warning lists exactly the approved goods whose summed SKU stock is at most 10,
        // newest first.
        assertEquals(names(this, g -> g.get("audit").getAsInt() == 1 && stock(g) <= 10), shown);
        assertTrue(rows(root).contains("纯棉T恤 库存：8 ￥59.00"));

        row(root, "坚果礼盒").performClick();
        GoodsInfoActivity info = next(GoodsInfoActivity.class);
        waitUntil(() -> "坚果礼盒".equals(textOf(info, R.id.tv_goodsName)));
        // Opening a low-stock goods item from the warning shows its detail with the 下架 action.
        assertEquals("下架", textOf(info, R.id.tv_submit));

        // Once every item has stock again the list empties and the home screen hides the warning.
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("goods")) {
                // Setting the first SKU of every goods entry to 50 lifts each sum above 10.
                e.getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("apiRepertory", 50);
            }
        }
        ((SmartRefreshLayout) stock.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> rows(root).isEmpty());
        // Pausing and resuming the home screen is how the test gets the warning hidden once no
        // low-stock goods remain.
        home.pause().resume();
        waitUntil(() -> main.findViewById(R.id.tv_stock_tips).getVisibility() == View.GONE);
    }
}
