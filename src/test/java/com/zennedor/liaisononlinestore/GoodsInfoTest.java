/*
 * Robolectric tests for the goods detail screen, opened from the goods list through helpers in
 * GoodsTest or started directly with an intent. Tests that need other data change the server's
 * JSON state under its lock before the screen opens. Each test then checks the rendered text, the
 * HTML handed to the intro WebView, the dialogs it shows and the activities it starts. The banner
 * helper lays its ViewPager out by hand so that a tap lands on the page in view, and each started
 * intent is read from the application shadow.
 */
package com.zennedor.liaisononlinestore;

import static com.zennedor.liaisononlinestore.GoodsTest.openDetail;
import static com.zennedor.liaisononlinestore.GoodsTest.openGoods;
import static com.zennedor.liaisononlinestore.GoodsTest.page;
import static com.zennedor.liaisononlinestore.GoodsTest.row;
import static com.zennedor.liaisononlinestore.GoodsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.activity.home.GoodsManagementActivity;
import com.zennedor.liaisononlinestore.activity.home.GroupAllListActivity;
import com.zennedor.liaisononlinestore.activity.home.TicketApiActivity;
import com.zennedor.liaisononlinestore.activity.home.VideoPlayActivity;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The goods detail, its dialogs and the screens it opens. */
public class GoodsInfoTest extends AppTestBase {

    private GoodsInfoActivity open(String name) {
        // Looks the named item up on page 1 of the goods list.
        return openDetail(openGoods(this), 1, name);
    }

    private static String html(GoodsInfoActivity info) {
        // Reads the data last passed to loadDataWithBaseURL, so after a tab switch it reflects
        // that tab's content.
        return shadowOf((WebView) info.findViewById(R.id.tab_goods_introduce)).getLastLoadDataWithBaseURL().data;
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the calling test if the latest dialog has already been dismissed.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static ViewPager banner(GoodsInfoActivity info) {
        // The banner's first child is its ViewPager.
        return (ViewPager) ((ViewGroup) info.findViewById(R.id.top_banner)).getChildAt(0);
    }

    /** Taps the banner page at the position and returns what it started. */
    private static Intent tapBanner(GoodsInfoActivity info, int position) {
        ViewPager pager = banner(info);
        // No smooth scroll, so the scroll offset is final at once. The exact 1080 px measure and
        // layout give each page a position. The page in view is the child whose left edge equals
        // scrollX; for position 2 that is 2160.
        pager.setCurrentItem(position, false);
        int exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        pager.measure(exactly, exactly);
        pager.layout(0, 0, 1080, 1080);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // Returns the next started intent, or null when the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String oss() {
        // The stored media prefix, or "" if none is set; the expected banner URLs are built by
        // putting it in front of stored paths.
        return (String) SharedPreferencesUtils.getParam("oss", "");
    }

    @Test
    public void showsPublishedItem() {
        GoodsInfoActivity info = open("不锈钢保温杯");
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("¥89.00", "¥115.70", "12小时长效保温", "新客专享券", "水果满减券",
                "5人在拼单", "小王", "李女士", "正品保障 · 七天无理由退换", "颜色-黑", "下架")));
        // 阿杰's team and the 周末狂欢券 coupon are in the data but must not appear on the detail itself.
        assertFalse(shown.contains("阿杰"));
        assertFalse(shown.contains("周末狂欢券"));
        // Four banner pages: the video page comes first, followed by the three images listed at
        // 573.
        assertEquals(4, banner(info).getAdapter().getCount());
        assertTrue(html(info).contains("<p>不锈钢保温杯，产地直发，品质保证。</p>"));
        click(info, R.id.re_tab_2);
        // The spec tab shows one row per parameter, as name and value.
        assertEquals(List.of("容量 500ml", "材质 316不锈钢"), rows(info.getWindow().getDecorView(), R.id.specification_recycler));
        click(info, R.id.re_tab_3);
        // The after-sales tab loads its own HTML into the same WebView.
        assertTrue(html(info).contains("签收后7天内"));
    }

    @Test
    public void showsPendingAndRejectedItem() {
        GoodsManagementActivity goods = openGoods(this);
        GoodsInfoActivity pending = openDetail(goods, 0, "手工水饺");
        // A pending item shows only its name, the tabs and 审核中, and its button is disabled.
        assertEquals(List.of("手工水饺", "商品详情", "规格参数", "售后服务", "审核中"), texts(pending.getWindow().getDecorView()));
        assertFalse(pending.findViewById(R.id.tv_submit).isEnabled());
        assertEquals(2, banner(pending).getAdapter().getCount());
        assertTrue(html(pending).contains("手工水饺，产地直发"));
        GoodsInfoActivity rejected = openDetail(goods, 2, "进口车厘子");
        assertEquals("审核失败", textOf(rejected, R.id.tv_submit));
        assertFalse(rejected.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void togglesShelfFromDetailAndListFollows() {
        GoodsManagementActivity goods = openGoods(this);
        GoodsInfoActivity info = openDetail(goods, 1, "红富士苹果");
        click(info, R.id.tv_submit);
        // The button switches to the opposite action once the server confirms, and the stored item
        // is checked as well.
        waitUntil(() -> "上架".equals(textOf(info, R.id.tv_submit)));
        assertFalse(GoodsTest.onShelf(this, "30001"));
        assertEquals("下架成功", toast());
        info.onBackPressed();
        // Going back returns isUse "0" so the list can update its row without a reload.
        assertEquals("0", shadowOf(info).getResultIntent().getStringExtra("isUse"));
        assertTrue(rows(page(goods, 1)).contains("红富士苹果 库存：200 ￥39.90 上架"));

        // An item without a price cannot be put on the shelf.
        synchronized (server.state()) {
            // Setting every SKU's price to 0 makes the item incomplete, so shelving is refused
            // with a toast and no state changes.
            for (JsonElement s : GoodsTest.goods(this, "30006").getAsJsonArray("skus")) {
                s.getAsJsonObject().addProperty("apiPrice", 0);
            }
        }
        GoodsInfoActivity rice = openDetail(goods, 1, "东北有机大米");
        click(rice, R.id.tv_submit);
        assertEquals("请先完善相关商品信息", toast());
        assertEquals("上架", textOf(rice, R.id.tv_submit));
        assertFalse(GoodsTest.onShelf(this, "30006"));
    }

    @Test
    public void togglesPromotionFromDetail() {
        MainActivityTest.openHome(this);
        // As the money-off list opens its item: the detail then sends the promotion's own toggle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("id", "30001").putExtra("skuId", "31001").putExtra("isUse", "1");
        // Opening with a skuId and isUse, as the money-off list does, makes the button toggle the
        // promotion.
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        waitUntil(() -> "红富士苹果".equals(textOf(info, R.id.tv_goodsName)));
        assertEquals("下架", textOf(info, R.id.tv_submit));
        click(info, R.id.tv_submit);
        waitUntil(() -> "上架".equals(textOf(info, R.id.tv_submit)));
        synchronized (server.state()) {
            JsonObject off = server.state().getAsJsonArray("moneyOffs").get(0).getAsJsonObject();
            // The promotion's state goes to 0 while the goods stay on the shelf.
            assertEquals(0, off.get("spuActivityState").getAsInt());
        }
        assertTrue(GoodsTest.onShelf(this, "30001"));
    }

    @Test
    public void choosesSku() {
        synchronized (server.state()) {
            // The second SKU gets its own images and HTML, so choosing it must swap both the
            // banner and the intro.
            JsonObject silver = GoodsTest.goods(this, "30005").getAsJsonArray("skus").get(1).getAsJsonObject().getAsJsonObject("spuPublicity");
            silver.addProperty("imgs", "goods/30005_2.png,goods/30005_3.png");
            silver.addProperty("info", "<p>银色款</p>");
        }
        GoodsInfoActivity info = open("不锈钢保温杯");
        click(info, R.id.ll_specification);
        assertEquals(List.of("颜色-黑 库存：30 单价：89.00", "颜色-银 库存：20 单价：89.00"), rows(dialog()));
        row(dialog(), "颜色-银").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("颜色-银", textOf(info, R.id.tv_select_sku));
        assertEquals(3, banner(info).getAdapter().getCount());
        assertTrue(html(info).contains("<p>银色款</p>"));
    }

    @Test
    public void showsPromotions() {
        GoodsManagementActivity goods = openGoods(this);
        GoodsInfoActivity apple = openDetail(goods, 1, "红富士苹果");
        // The money-off tiers are joined with commas on one line.
        assertEquals("满50减5,满100减15,满200减40,满300减70", textOf(apple, R.id.tv_manjian));
        click(apple, R.id.layout_subtraction);
        assertEquals(List.of("满减 满50减5", "满减 满100减15", "满减 满200减40", "满减 满300减70"), rows(dialog()));
        row(dialog(), "满50减5").performClick();
        // Tapping a money-off row starts nothing, while tapping the gift row at 518 opens the
        // gift's own detail.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        GoodsInfoActivity orange = openDetail(goods, 1, "赣南脐橙");
        click(orange, R.id.layout_give);
        assertEquals(List.of("赠品 精品香蕉"), rows(dialog()));
        row(dialog(), "精品香蕉").performClick();
        GoodsInfoActivity banana = next(GoodsInfoActivity.class);
        waitUntil(() -> "精品香蕉".equals(textOf(banana, R.id.tv_goodsName)));
        assertEquals("¥19.90", textOf(banana, R.id.tv_selling_price));
    }

    @Test
    public void showsServiceLabels() {
        GoodsInfoActivity info = open("红富士苹果");
        click(info, R.id.ll_service);
        assertEquals(List.of("正品保障", "七天无理由退换"), rows(dialog()));
        dialog().findViewById(R.id.tv_confrim).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsCouponsThatApply() {
        GoodsInfoActivity info = open("红富士苹果");
        click(info, R.id.layout_coupon);
        TicketApiActivity tickets = next(TicketApiActivity.class);
        List<String> rows = rows(tickets.getWindow().getDecorView(), R.id.rvCoupon);
        // The due dates are read from storage; the first 10 characters of pastDue are the date
        // shown after 有效期至.
        String[] due = new String[2];
        synchronized (server.state()) {
            for (int i = 0; i < 2; i++) {
                due[i] = server.state().getAsJsonArray("coupons").get(i).getAsJsonObject().get("pastDue").getAsString().substring(0, 10);
            }
        }
        // Only the shop's coupons in use: the stopped and the expired ones are left out.
        assertEquals(List.of("新客专享券 (全店通用) 示例小店 有效期至:" + due[0], "水果满减券 (指定商品可用) 示例小店 有效期至:" + due[1]), rows);
    }

    @Test
    public void opensAllGroupTeams() {
        GoodsInfoActivity info = open("不锈钢保温杯");
        click(info, R.id.re_all_group);
        GroupAllListActivity groups = next(GroupAllListActivity.class);
        List<String> rows = rows(groups.getWindow().getDecorView());
        // All three teams are listed here, including the third (阿杰) that the detail leaves out.
        assertEquals(3, rows.size());
        assertTrue(rows.toString(), rows.get(2).startsWith("阿杰 1 01天"));
    }

    @Test
    public void previewsImagesAndVideo() {
        synchronized (server.state()) {
            // Two <img> tags in the intro HTML feed the image bridge tested below.
            GoodsTest.goods(this, "30005").getAsJsonArray("skus").get(0).getAsJsonObject().getAsJsonObject("spuPublicity")
                    .addProperty("info", "<p>杯</p><img src=\"goods/a.png\"><img src=\"goods/b.png\">");
        }
        GoodsInfoActivity info = open("不锈钢保温杯");
        Intent video = tapBanner(info, 0);
        // Banner page 0 is the video; its first frame is the first banner image.
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(oss() + "goods/30005.mp4", video.getStringExtra("video"));
        assertEquals(oss() + "goods/30005_1.png", video.getStringExtra("firstFrame"));
        Intent image = tapBanner(info, 2);
        assertEquals(ShowImageActivity.class.getName(), image.getComponent().getClassName());
        // With the video on page 0, banner page 2 is the second image, so the viewer opens at
        // index 1.
        assertEquals(1, image.getIntExtra("position", -1));
        assertEquals(List.of(oss() + "goods/30005_1.png", oss() + "goods/30005_2.png", oss() + "goods/30005_3.png"),
                image.getSerializableExtra("resList"));
        // The detail's image bridge reports a tap on its second image.
        info.callBack("goods/b.png");
        // Idling the main looper lets queued work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent inHtml = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), inHtml.getComponent().getClassName());
        // The HTML images are passed as written in the src attributes, without the media prefix.
        assertEquals(List.of("goods/a.png", "goods/b.png"), inHtml.getSerializableExtra("resList"));
        assertEquals(1, inHtml.getIntExtra("position", -1));
    }

    @Test
    public void sharesProduct() {
        GoodsInfoActivity info = open("红富士苹果");
        click(info, R.id.re_share);
        dialog().findViewById(R.id.ll_weixin).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tapping the WeChat entry closes the dialog and shares to that platform with the shop
        // name as title and text.
        assertEquals(Wechat.NAME, ShareSDK.getLastSharePlatformName());
        assertEquals("示例商城", ShareSDK.getLastShareParams().getTitle());
        assertEquals("示例商城", ShareSDK.getLastShareParams().getText());
    }

    @Test
    public void playsVideo() {
        GoodsInfoActivity info = open("不锈钢保温杯");
        // The player is built from the very intent that the video page's tap produced.
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, tapBanner(info, 0)).setup().get();
        assertEquals(oss() + "goods/30005.mp4", GSYVideoManager.instance().getPlayingUrl());
        assertTrue(GSYVideoManager.instance().getCurPlayerManager().isPlaying());
        View player = play.findViewById(R.id.short_video);
        ((StandardGSYVideoPlayer) player).getFullscreenButton().performClick();
        // Fullscreen switches to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        play.onBackPressed();
        // The first back only returns to portrait; the second finishes the screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertFalse(play.isFinishing());
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }
}
