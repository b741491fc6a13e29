/*
 * Robolectric tests that drive the review centre, a single review's reply screen and the
 * saved-phrase screens against the test server. Each test may first change the server's JSON state
 * while holding its lock, then opens screens in a fixed chain: home, then the menu entry, then the
 * centre, and from there a review or the phrase list. It then checks the visible rows, tags and
 * toasts, and where needed reads a copy of the stored state back. Rows are read only after the
 * list is forced through a layout, because Robolectric does not lay lists out by itself.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.evaluate.CommonSetActivity;
import com.zennedor.liaisononlinestore.activity.evaluate.CommonUseTxtActivity;
import com.zennedor.liaisononlinestore.activity.evaluate.EvaluateCenterActivity;
import com.zennedor.liaisononlinestore.activity.evaluate.ReplyEvaluateActivity;
import com.zennedor.liaisononlinestore.activity.home.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Reviews: counts and list by level and dates, media, replies and saved reply phrases. */
public class EvaluateTest extends AppTestBase {

    private EvaluateCenterActivity openCenter() {
        MainActivity main = MainActivityTest.openHome(this);
        MainActivityTest.openMenu(main, "评价中心");
        EvaluateCenterActivity center = next(EvaluateCenterActivity.class);
        // Waiting for all six level and media tags plus at least one row means callers can read
        // the counts and the first page at once.
        waitUntil(() -> tags(center).size() == 6 && rows(center, R.id.recycler).size() > 0);
        return center;
    }

    /** Opens the review in that row of the centre (newest first) and waits for it and its replies. */
    private ReplyEvaluateActivity openReview(int row) {
        EvaluateCenterActivity center = openCenter();
        // The row index follows the display order, so 0 is the top row of the centre.
        rows(center, R.id.recycler).get(row).findViewById(R.id.ll_info).performClick();
        ReplyEvaluateActivity reply = next(ReplyEvaluateActivity.class);
        // The goods name only shows that the review loaded; the extra settle gives the reply list
        // time to fill before callers count its rows.
        waitUntil(() -> !textOf(reply, R.id.tv_goods_name).isEmpty());
        settle(300);
        return reply;
    }

    private CommonUseTxtActivity openPhrases() {
        EvaluateCenterActivity center = openCenter();
        click(center, R.id.re_right_btn);
        CommonUseTxtActivity phrases = next(CommonUseTxtActivity.class);
        // The three saved phrases in the seeded state are the starting point that the phrase tests
        // count from.
        waitUntil(() -> rows(phrases, R.id.recycler).size() == 3);
        return phrases;
    }

    /**
     * Returns the tag labels in display order, each holding its count, such as 全部(9).
     */
    private static List<String> tags(Activity a) {
        return texts(a.findViewById(R.id.tag_flow));
    }

    /** The laid-out rows of a QyRecyclerView. */
    static List<View> rows(Activity a, int id) {
        return rows((QyRecyclerView) a.findViewById(id));
    }

    static List<View> rows(QyRecyclerView view) {
        RecyclerView list = view.getRecyclerView();
        // A RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand here. The 20000 px height lets every row of a page fit; with a shorter box only the
        // rows that fit on screen would be attached and returned.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Opens the picker behind that label, picks a date (days from today) and confirms. */
    private static void pickDate(Activity a, int label, int daysFromToday) {
        click(a, label);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ViewGroup root = a.findViewById(R.id.content_layout);
        List<WheelView> wheels = new ArrayList<>();
        findWheels(root, wheels);
        // Calendar.MONTH counts from 0, so 1 is added to match the month wheel's labels; a
        // Calendar month of 0 is picked as 1.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        // The first three wheels found are taken to be year, month and day, in that order.
        for (int i = 0; i < 3; i++) {
            withText(wheels.get(i), String.valueOf(values[i])).performClick();
        }
        withText(root, "确定").performClick();
    }

    /**
     * A depth-first walk in child order that does not look inside a WheelView, so the wheels come
     * out in layout order.
     */
    private static void findWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View popup() {
        // Always the latest popup; send and the phrase picker call this again on each use rather
        // than keeping a view.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    private JsonArray stored(String key) {
        // A deep copy made under the server's lock gives the test a snapshot that later server
        // writes cannot change.
        synchronized (server.state()) {
            return server.state().getAsJsonArray(key).deepCopy();
        }
    }

    /**
     * Linear search by the "id" field; returns null when no stored review has that id.
     */
    private JsonObject review(String id) {
        for (JsonElement e : stored("comments")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void countsAndListByLevelAndDates() {
        synchronized (server.state()) {
            // An empty spec object on one stored review; the first row's SKU line is then expected
            // to be blank.
            server.state().getAsJsonArray("comments").get(7).getAsJsonObject().addProperty("speJsonValue", "{}");
        }
        EvaluateCenterActivity center = openCenter();
        assertEquals("", ((TextView) rows(center, R.id.recycler).get(0).findViewById(R.id.tv_sku)).getText().toString());
        assertEquals(List.of("全部(9)", "好评(5)", "中评(2)", "差评(2)", "晒图(3)", "视频(2)"), tags(center));
        assertEquals(9, rows(center, R.id.recycler).size());

        ((ViewGroup) center.findViewById(R.id.tag_flow)).getChildAt(3).performClick();
        waitUntil(() -> rows(center, R.id.recycler).size() == 2);
        assertTrue(texts(rows(center, R.id.recycler).get(1)).contains("物流太慢了，等了五天。"));

        // A start date one day after today is later than the end date, so it is rejected with a
        // toast and the list stays as it was.
        pickDate(center, R.id.tv_start_time, 1);
        assertEquals("开始时间不能大于结束时间", toast());
        // Moving the start 50 days back narrows the range, and every count is recomputed for it:
        // 全部 drops from 9 to 4.
        pickDate(center, R.id.tv_start_time, -50);
        waitUntil(() -> tags(center).get(0).equals("全部(4)"));
        waitUntil(() -> rows(center, R.id.recycler).size() == 4); // tag 0 is selected again: all levels
        assertEquals(List.of("全部(4)", "好评(4)", "中评(0)", "差评(0)", "晒图(1)", "视频(2)"), tags(center));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        synchronized (server.state()) {
            // Three copies of the first review with new ids raise the total to 12; the first page
            // holds 10, so load-more should add 2 and a refresh should go back to 10.
            JsonArray comments = server.state().getAsJsonArray("comments");
            for (int i = 0; i < 3; i++) {
                JsonObject copy = comments.get(0).getAsJsonObject().deepCopy();
                copy.addProperty("id", "8990" + i);
                comments.add(copy);
            }
        }
        EvaluateCenterActivity center = openCenter();
        assertEquals("全部(12)", tags(center).get(0));
        assertEquals(10, rows(center, R.id.recycler).size());
        SmartRefreshLayout refresh = center.findViewById(R.id.refreshLayout);
        // The load-more action is first handed to refused; only the second call is expected to
        // append the last 2 rows.
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> rows(center, R.id.recycler).size() == 12);
        refresh.autoRefresh();
        waitUntil(() -> rows(center, R.id.recycler).size() == 10);
    }

    @Test
    public void previewsImagesAndPlaysVideo() {
        EvaluateCenterActivity center = openCenter();
        List<View> rows = rows(center, R.id.recycler);
        // Row 1 holds a nested image list; tapping its third image should pass position 2 together
        // with the whole list.
        List<View> images = rows((QyRecyclerView) rows.get(1).findViewById(R.id.item_recycler));
        assertEquals(3, images.size());
        images.get(2).performClick();
        ShowImageActivity viewer = next(ShowImageActivity.class);
        assertEquals(2, viewer.getIntent().getIntExtra("position", -1));
        assertEquals(server.url() + "/store/comment/80001_3.png",
                ((List<?>) viewer.getIntent().getSerializableExtra("resList")).get(2));

        // Row 0 is the review with a video, and its intent carries the video and cover URLs.
        rows.get(0).findViewById(R.id.re_video).performClick();
        VideoPlayActivity player = next(VideoPlayActivity.class);
        assertEquals(server.url() + "/store/comment/80008.mp4", player.getIntent().getStringExtra("video"));
        assertEquals(server.url() + "/store/comment/80008_cover.png", player.getIntent().getStringExtra("firstFrame"));
    }

    @Test
    public void opensReviewAndPhrases() {
        EvaluateCenterActivity center = openCenter();
        rows(center, R.id.recycler).get(1).findViewById(R.id.ll_info).performClick();
        // The centre's row 1 is review 80001.
        assertEquals("80001", next(ReplyEvaluateActivity.class).getIntent().getStringExtra("id"));
        click(center, R.id.re_right_btn);
        next(CommonUseTxtActivity.class);
    }

    @Test
    public void showsReviewWithReplies() {
        synchronized (server.state()) {
            // With a blank goods image path, the detail is still expected to show the name, price
            // and quantity.
            server.state().getAsJsonArray("comments").get(1).getAsJsonObject().addProperty("spuImg", "");
        }
        ReplyEvaluateActivity reply = openReview(2);
        assertEquals("纯棉T恤", textOf(reply, R.id.tv_goods_name));
        assertEquals("59.00", textOf(reply, R.id.tv_price));
        assertEquals("x1", textOf(reply, R.id.tv_goods_num));
        assertEquals("洗了几次也没有变形，好评。", textOf(reply, R.id.tv_append_comment));
        List<View> replies = rows(reply, R.id.revert_recycler);
        assertEquals(2, replies.size());
        assertTrue(texts(replies.get(1)).contains("谢谢支持~"));
    }

    @Test
    public void showsTheReviewsOwnImages() {
        ReplyEvaluateActivity reply = openReview(1);
        assertEquals(3, ((QyRecyclerView) reply.findViewById(R.id.recycler)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void failedLoadMoreOfRepliesIsAskedAgain() {
        synchronized (server.state()) {
            // This review already has 2 replies; adding 10 copies makes 12, so the first page of
            // 10 needs one load-more to reach 12.
            JsonArray replies = server.state().getAsJsonArray("comments").get(1).getAsJsonObject().getAsJsonArray("replies");
            for (int i = 0; i < 10; i++) {
                replies.add(replies.get(0).deepCopy());
            }
        }
        ReplyEvaluateActivity reply = openReview(2);
        RecyclerView replies = ((QyRecyclerView) reply.findViewById(R.id.revert_recycler)).getRecyclerView();
        waitUntil(() -> replies.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = reply.findViewById(R.id.refresh);
        refused(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> replies.getAdapter().getItemCount() == 12);
    }

    @Test
    public void repliesByTextOrPhrase() {
        ReplyEvaluateActivity reply = openReview(0);
        click(reply, R.id.tv_input);
        // An empty field and a field of spaces give different toasts, and neither adds a reply.
        send("");
        assertEquals("内容不能为空", toast());
        send("  ");
        settle(500);
        assertEquals("请输入回复内容", toast());
        assertEquals(0, rows(reply, R.id.revert_recycler).size());
        click(reply, R.id.tv_input);
        send("谢谢惠顾");
        waitUntil(() -> rows(reply, R.id.revert_recycler).size() == 1);
        assertEquals("回复成功", toast());

        click(reply, R.id.tv_show_list);
        ((TextView) popup().findViewById(R.id.et_comment_content)).setText("您好，");
        rows((QyRecyclerView) popup().findViewById(R.id.recycler)).get(1).performClick();
        send(null);
        waitUntil(() -> rows(reply, R.id.revert_recycler).size() == 2);
        String phrase = "您好，非常抱歉给您带来不便，我们会尽快改进。";
        // The stored replies are newest first: the phrase reply sent second sits at index 0.
        JsonArray stored = review("80008").getAsJsonArray("replies");
        assertEquals(phrase, stored.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("谢谢惠顾", stored.get(1).getAsJsonObject().get("content").getAsString());
        ((SmartRefreshLayout) reply.findViewById(R.id.refresh)).autoRefresh();
        settle(500);
        assertTrue(texts(rows(reply, R.id.revert_recycler).get(0)).contains(phrase));
        assertTrue(texts(rows(reply, R.id.revert_recycler).get(1)).contains("谢谢惠顾"));
    }

    /** Types the text (unless null) into the open input popup and taps 发送. */
    private static void send(String text) {
        // With null nothing is typed, so text put in the field by a phrase pick is sent as it is.
        if (text != null) {
            ((TextView) popup().findViewById(R.id.et_comment_content)).setText(text);
        }
        popup().findViewById(R.id.re_send_btn).performClick();
    }

    @Test
    public void withoutPhrasesAsksToAddOne() {
        synchronized (server.state()) {
            // An empty phrase array makes the phrase button ask for a phrase to be added instead
            // of opening a list.
            server.state().add("usefuls", new JsonArray());
        }
        ReplyEvaluateActivity reply = openReview(0);
        click(reply, R.id.tv_show_list);
        assertEquals("请先添加常用语", toast());
    }

    @Test
    public void deletesPhrase() {
        CommonUseTxtActivity phrases = openPhrases();
        rows(phrases, R.id.recycler).get(1).findViewById(R.id.tv_del).performClick();
        // Cancelling the confirm dialog must leave all three rows.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        settle(300);
        assertEquals(3, rows(phrases, R.id.recycler).size());
        rows(phrases, R.id.recycler).get(1).findViewById(R.id.tv_del).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> rows(phrases, R.id.recycler).size() == 2);
        assertEquals("删除成功", toast());
        // The deletion is checked both on screen and in storage; the former third phrase moves up
        // to row 1.
        assertEquals(2, stored("usefuls").size());
        assertTrue(texts(rows(phrases, R.id.recycler).get(1)).contains("有任何问题请随时联系客服，我们会第一时间处理。"));
    }

    @Test
    public void addsAndEditsPhrase() {
        CommonUseTxtActivity phrases = openPhrases();
        click(phrases, R.id.re_right_btn);
        CommonSetActivity add = next(CommonSetActivity.class);
        // Blank input is refused before any request, and the screen stays open.
        setText(add, R.id.et_input, "   ");
        click(add, R.id.re_right_btn);
        assertEquals("内容不能为空", toast());
        setText(add, R.id.et_input, "新的常用语");
        click(add, R.id.re_right_btn);
        waitUntil(add::isFinishing);
        // The finished screen's result is passed back to the list, which then shows the new phrase
        // as a fourth row.
        returnResult(phrases, add);
        waitUntil(() -> rows(phrases, R.id.recycler).size() == 4);

        // Editing opens the same screen filled with the phrase's current text.
        rows(phrases, R.id.recycler).get(0).findViewById(R.id.tv_edit).performClick();
        CommonSetActivity edit = next(CommonSetActivity.class);
        assertEquals("感谢您的好评，欢迎再次光临！", textOf(edit, R.id.et_input));
        setText(edit, R.id.et_input, "改过的常用语");
        click(edit, R.id.re_right_btn);
        waitUntil(edit::isFinishing);
        returnResult(phrases, edit);
        waitUntil(() -> texts(rows(phrases, R.id.recycler).get(0)).contains("改过的常用语"));
        assertEquals("改过的常用语", stored("usefuls").get(0).getAsJsonObject().get("content").getAsString());
        // The new phrase was stored at the end (index 3), and the edit replaced index 0 in place.
        assertEquals("新的常用语", stored("usefuls").get(3).getAsJsonObject().get("content").getAsString());
    }

}
