/*
 * Tests the shop certification screen in two modes. One is reached from the registration form for
 * a new account; the other is opened for editing from shop info for the signed-in shop. The static
 * helpers at the top are shared with ShopInfoTest. The private ones drive this screen's pickers,
 * which are wheel views, each fed by a request that must finish before anything is chosen.
 * Registration tests build up the form and check the toast for each missing field, then read the
 * stored shop back from server state. Edit tests change server state first, then check what the
 * screen shows or what a resubmission writes. Location comes from a simulated GPS fix, and the map
 * names its centre through the test server.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.home.ShopInfoActivity;
import com.zennedor.liaisononlinestore.activity.login.RegisterActivity;
import com.zennedor.liaisononlinestore.activity.login.ShopApproveActivity;
import com.zennedor.liaisononlinestore.activity.map.LoctionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Shop certification (registration and edit modes) and the map pick. */
public class ShopApproveTest extends AppTestBase {
    /**
     * A third number, so this file's registrations are filed apart from those of the other tests.
     */
    private static final String NEW_PHONE = "13900000002";
    /**
     * The image bytes that are written as the picked photo and later compared with the uploaded
     * logo.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    // ------------------------------------------------------------------ steps shared with ShopInfoTest

    /** Answers the photo dialog: 相册, then a PNG file written to the cache dir. Returns the file's bytes. */
    static byte[] pickImage(Activity activity) throws Exception {
        settle(1000); // the screen's upload credentials arrive asynchronously after it opens
        // Writing the file into the activity's cache dir gives the returned URI a real file to
        // read.
        File png = new File(activity.getCacheDir(), "picked.png");
        Files.write(png.toPath(), PNG);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        // Choosing the album starts a pick activity, and its request is answered with RESULT_OK
        // and the file's URI, as a gallery would answer it.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Runs the work posted to the main looper, so the result has been handled before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return PNG;
    }


    /** Whether a loading spinner shows. */
    static boolean loading(View view) {
        // Only a shown spinner counts; isShown also needs every ancestor to be visible, so a
        // spinner inside a hidden layout is ignored.
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        // Searches depth first and returns at the first shown spinner it finds.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts from the decor view so that the whole activity window is searched.
     */
    static boolean loading(Activity activity) {
        return loading(activity.getWindow().getDecorView());
    }

    /** Opens the certification edit from the home screen's 店铺管理 entry and waits for the shop data. */
    static ShopApproveActivity openEdit(AppTestBase test) {
        MainActivity main = MainActivityTest.openHome(test);
        MainActivityTest.openMenu(main, "店铺管理");
        ShopInfoActivity info = next(ShopInfoActivity.class);
        click(info, R.id.ll_approve);
        ShopApproveActivity approve = next(ShopApproveActivity.class);
        // The test treats three things as a sign the shop data has arrived: a visible content
        // root, no spinner, and a filled region label.
        waitUntil(() -> approve.findViewById(R.id.ll_content_root).getVisibility() == View.VISIBLE && !loading(approve)
                && !textOf(approve, R.id.tv_address_show).isEmpty());
        return approve;
    }

    // ------------------------------------------------------------------ steps of this screen

    private ShopApproveActivity openRegistration() {
        // Both location permissions are granted up front, so no permission dialog stands in the
        // way of the location used later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        RegisterActivity register = launch(RegisterActivity.class);
        setText(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_code);
        waitUntil(() -> server.smsCode(NEW_PHONE, "register") != null);
        setText(register, R.id.et_code, server.smsCode(NEW_PHONE, "register"));
        setText(register, R.id.et_pwd, "abc123");
        setText(register, R.id.et_email, "new@example.com");
        click(register, R.id.re_right_btn);
        ShopApproveActivity approve = next(ShopApproveActivity.class);
        // Returns once the screen's opening requests have finished and no spinner shows.
        waitUntil(() -> !loading(approve));
        return approve;
    }

    /** Taps the picker entries with these labels, one per wheel, then 确定. */
    private static void pick(Activity activity, String... labels) {
        // Wheels are collected in view order, so labels[i] goes to the i-th wheel; for the region
        // picker that is province, then city.
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(activity.getWindow().getDecorView(), wheels);
        for (int i = 0; i < labels.length; i++) {
            withText(wheels.get(i), labels[i]).performClick();
        }
        // The confirm button is looked up two levels above the first wheel, inside the picker's
        // own layout.
        withText((View) wheels.get(0).getParent().getParent(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds a WheelView itself without searching inside it, and searches every other group depth
     * first.
     */
    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps a row, waits for its request, then picks. */
    private static void choose(Activity activity, int row, String... labels) {
        click(activity, row);
        // Each row loads its picker data when tapped, and picking before the spinner is gone could
        // meet empty wheels.
        waitUntil(() -> !loading(activity));
        pick(activity, labels);
    }

    private static void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current wall time and elapsed clock, so it reads as a fresh
        // fix.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Hands the fix to Robolectric's location manager as if the GPS had reported it, and
        // idling the looper delivers it to listeners.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the map from the address row, lets the device find itself and waits for the centre's address. */
    private static LoctionActivity openMap(ShopApproveActivity approve) {
        click(approve, R.id.ll_address);
        // The map does not start at the tap itself, so the test waits for its intent to be queued
        // before next reads it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LoctionActivity map = next(LoctionActivity.class);
        // The fix at 39.95, 116.30 is where the map finds the device.
        deviceAt(39.95, 116.30);
        // Returns once the centre has been named in tv_submit.
        waitUntil(() -> !textOf(map, R.id.tv_submit).isEmpty());
        return map;
    }

    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Touches start at 5000, 5000, so a drag of 3500, -750 keeps the finger at positive
        // coordinates.
        float x = 5000;
        float y = 5000;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves from 5000, 5000 to 5000 - dx and 5000 - dy; for 3500, -750 that ends at
        // 1500, 5750.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - dx, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - dx, y - dy, 0));
    }

    private static void addAttachment(ShopApproveActivity approve) throws Exception {
        RecyclerView list = ((QyRecyclerView) approve.findViewById(R.id.updata_recycler)).getRecyclerView();
        // Measuring and laying the list out by hand at 1080 by 2000 makes its rows exist before a
        // child is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // The last child is taken as the add entry, which follows any attachments already shown.
        list.getChildAt(list.getChildCount() - 1).performClick();
        pickImage(approve);
    }

    // ------------------------------------------------------------------ registration mode

    /** The region tree comes from common/area into the two-level region picker. */
    @Test
    public void registrationLoadsRegionTree() {
        ShopApproveActivity approve = openRegistration();
        click(approve, R.id.ll_address_parent);
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(approve.getWindow().getDecorView(), wheels);
        // The first wheel lists the provinces from server state, in their stored order.
        assertEquals(List.of("北京市", "广东省", "浙江省"), texts(wheels.get(0)));
        withText(wheels.get(0), "广东省").performClick();
        assertEquals(List.of("广州市", "深圳市"), texts(wheels.get(1)));
        // A city is renamed on the server, and the relaunched screen must show the new name, so
        // the region tree has to be fetched again.
        synchronized (server.state()) {
            server.state().getAsJsonArray("areas").get(1).getAsJsonObject().getAsJsonArray("cityAreas")
                    .get(0).getAsJsonObject().addProperty("areaName", "广州新市");
        }
        ShopApproveActivity again = launch(ShopApproveActivity.class, approve.getIntent());
        waitUntil(() -> !loading(again));
        click(again, R.id.ll_address_parent);
        wheels.clear();
        collectWheels(again.getWindow().getDecorView(), wheels);
        withText(wheels.get(0), "广东省").performClick();
        assertEquals(List.of("广州新市", "深圳市"), texts(wheels.get(1)));
    }

    /** Picking a region shows it; another city clears the market chosen for the old one, the same city keeps it. */
    @Test
    public void regionChoiceClearsMarketOnlyWhenCityChanges() {
        ShopApproveActivity approve = openRegistration();
        choose(approve, R.id.ll_address_parent, "北京市", "北京市");
        assertEquals("北京市 北京市", textOf(approve, R.id.tv_address_show));
        choose(approve, R.id.ll_terrace_type, "生活购物");
        choose(approve, R.id.ll_business_market, "北京农贸市场", "全部");
        // Choosing the same city again keeps the chosen market.
        choose(approve, R.id.ll_address_parent, "北京市", "北京市");
        assertEquals("北京农贸市场-全部", textOf(approve, R.id.tv_business_market));
        // A different city clears the market to the empty string.
        choose(approve, R.id.ll_address_parent, "广东省", "深圳市");
        assertEquals("广东省 深圳市", textOf(approve, R.id.tv_address_show));
        assertEquals("", textOf(approve, R.id.tv_business_market));
    }

    /** The logo goes up from the album and satisfies the logo check (with the first required-field checks). */
    @Test
    public void logoUploadAndRequiredFields() throws Exception {
        ShopApproveActivity approve = openRegistration();
        // With nothing filled in, the logo is the first field checked.
        click(approve, R.id.tv_submit);
        assertEquals("商铺LOGO不能为空", toast());
        click(approve, R.id.re_logo);
        pickImage(approve);
        // The upload shows a spinner, and the checks below run only once it is gone.
        waitUntil(() -> !loading(approve));
        click(approve, R.id.tv_submit);
        assertEquals("商铺名称不能为空", toast());
        setText(approve, R.id.et_shop_name, "新开小铺");
        click(approve, R.id.tv_submit);
        assertEquals("纳税身份不能为空", toast());
        choose(approve, R.id.ll_ratepaying_position, "个体户");
        click(approve, R.id.tv_submit);
        assertEquals("定位地址不能为空", toast());

        System.setProperty("backend.url", "http://127.0.0.1:1"); // the upload credentials can't be had
        ShopApproveActivity offline = launch(ShopApproveActivity.class, approve.getIntent());
        // The pause lets the screen's request for credentials go to the dead address before the
        // real URL is restored.
        settle(1000);
        System.setProperty("backend.url", server.url());
        // Old toasts are cleared so that the next toast read belongs to this upload.
        ShadowToast.reset();
        click(offline, R.id.re_logo);
        pickImage(offline);
        waitUntil(() -> !loading(offline));
        assertEquals("上传失败", toast());
    }

    /** The map needs a region; it opens on the geocoded city with the name the result must match. */
    @Test
    public void mapOpensOnGeocodedCity() {
        ShopApproveActivity approve = openRegistration();
        // The map needs a region first and is refused with a toast until one is chosen.
        click(approve, R.id.ll_address);
        assertEquals("请先选择所属区域", toast());
        choose(approve, R.id.ll_address_parent, "广东省", "深圳市");
        click(approve, R.id.ll_address);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The map receives the city name and its coordinates as string extras, the coordinates
        // coming from geocoding the chosen city.
        Intent map = next(LoctionActivity.class).getIntent();
        assertEquals("深圳市", map.getStringExtra("cityName"));
        // Coordinates are parsed and compared within 1e-6 degrees.
        assertEquals(22.543099, Double.parseDouble(map.getStringExtra("lat")), 1e-6);
        assertEquals(114.057868, Double.parseDouble(map.getStringExtra("lon")), 1e-6);
    }

    /** The map starts on the given point, a drag moves it, the centre is named and returned to the form. */
    @Test
    public void mapPointIsNamedAndReturned() {
        ShopApproveActivity approve = openRegistration();
        choose(approve, R.id.ll_address_parent, "北京市", "北京市");
        LoctionActivity map = openMap(approve);
        // This first name belongs to the device's own fix.
        assertEquals("北京市东城区东长安街", textOf(map, R.id.tv_submit));
        System.setProperty("backend.url", "http://127.0.0.1:1"); // nothing answers the search there
        drag(map.findViewById(R.id.map), 3500, -750);
        settle(1000);
        // With no server answering, the drag leaves the old name in place and does not blank it.
        assertEquals("北京市东城区东长安街", textOf(map, R.id.tv_submit));
        System.setProperty("backend.url", server.url());
        // The same drag with the server back names a new centre.
        drag(map.findViewById(R.id.map), 3500, -750);
        waitUntil(() -> textOf(map, R.id.tv_submit).equals("北京市朝阳区建国路"));
        click(map, R.id.re_right_btn);
        Intent result = shadowOf(map).getResultIntent();
        // The map returns result code 180 with area, street and a longitude east of the starting
        // 116.30.
        assertEquals(180, shadowOf(map).getResultCode());
        assertEquals("朝阳区", result.getStringExtra("area"));
        assertEquals("建国路", result.getStringExtra("street"));
        assertTrue(Double.parseDouble(result.getStringExtra("lng")) > 116.47);
        // Fed back to the form, the result fills the address and marks the location as obtained.
        returnResult(approve, map);
        assertEquals("北京市朝阳区建国路", textOf(approve, R.id.et_address));
        assertEquals("已获取", textOf(approve, R.id.tv_location));
    }

    /** Submitting before the centre has been named is refused as outside the region. */
    @Test
    public void mapRefusesUnnamedPoint() {
        ShopApproveActivity approve = openRegistration();
        choose(approve, R.id.ll_address_parent, "浙江省", "杭州市");
        click(approve, R.id.ll_address);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LoctionActivity map = next(LoctionActivity.class);
        // Submitting at once, before any centre has been named, is refused and the map stays open.
        click(map, R.id.re_right_btn);
        assertEquals("所选城市不在已选区域内", toast());
        assertFalse(map.isFinishing());
    }

    /** The platform type sets the market label. */
    @Test
    public void platformTypeSetsMarketLabel() {
        ShopApproveActivity approve = openRegistration();
        pickPlatform(approve);
        assertEquals("生活购物", textOf(approve, R.id.tv_terrace_type));
        assertEquals("所属市场", textOf(approve, R.id.tv_business_markettype));
    }

    /**
     * Shared by the tests that need a platform type, which several pickers require before they
     * open.
     */
    private static void pickPlatform(ShopApproveActivity approve) {
        click(approve, R.id.ll_terrace_type);
        pick(approve, "生活购物");
    }

    /** Shop types of the platform's market come in three levels. */
    @Test
    public void shopTypeNeedsPlatformAndTakesThreeLevels() {
        // Edited under the state's lock before the screen opens, so the first load sees the
        // change.
        synchronized (server.state()) {
            // a later type holds a second and third level of the same names at other positions
            JsonArray level2s = server.state().getAsJsonArray("shopTypes").get(1).getAsJsonObject().getAsJsonArray("merchantTypeLevel2s");
            JsonArray copy = level2s.deepCopy();
            level2s.remove(0);
            level2s.remove(0);
            level2s.add(JsonParser.parseString("{\"id\":\"2900\",\"name\":\"蔬菜\",\"merchantTypes\":[{\"id\":\"2911\",\"name\":\"根茎类\"}]}"));
            level2s.addAll(copy);
        }
        ShopApproveActivity approve = openRegistration();
        click(approve, R.id.ll_shop_type);
        // The shop type picker needs a platform type first.
        assertEquals("请先选择平台类型", toast());
        pickPlatform(approve);
        choose(approve, R.id.ll_shop_type, "粮油副食", "调味品", "食用油");
        assertEquals("粮油副食-调味品-食用油", textOf(approve, R.id.tv_shop_type));
        choose(approve, R.id.ll_shop_type, "生鲜果蔬", "蔬菜", "根茎类");
        click(approve, R.id.ll_shop_type);
        waitUntil(() -> !loading(approve));
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(approve.getWindow().getDecorView(), wheels);
        // Reopening must restore the picked positions 0, 1, 1 rather than the positions of the
        // same-named entries placed by the edit above.
        assertEquals(List.of(0, 1, 1), List.of(wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(), wheels.get(2).getCurrentItem()));
    }

    /** Markets need a region and a platform, and list the city's markets with their sub-markets. */
    @Test
    public void marketNeedsRegionAndPlatform() {
        ShopApproveActivity approve = openRegistration();
        click(approve, R.id.ll_business_market);
        // The market checks come in order: region first, then platform type.
        assertEquals("请选择所属区域", toast());
        choose(approve, R.id.ll_address_parent, "广东省", "广州市");
        click(approve, R.id.ll_business_market);
        assertEquals("请先选择平台类型", toast());
        pickPlatform(approve);
        choose(approve, R.id.ll_business_market, "天河生活广场", "西区");
        assertEquals("天河生活广场-西区", textOf(approve, R.id.tv_business_market));
    }

    /** A new merchant registers with logo, location, region, types, market and an attachment. */
    @Test
    public void newMerchantRegistersShopInAudit() throws Exception {
        ShopApproveActivity approve = openRegistration();
        click(approve, R.id.re_logo);
        byte[] logo = pickImage(approve);
        waitUntil(() -> !loading(approve));
        setText(approve, R.id.et_shop_name, "新开小铺");
        choose(approve, R.id.ll_ratepaying_position, "小规模纳税人");
        choose(approve, R.id.ll_address_parent, "北京市", "北京市");
        LoctionActivity map = openMap(approve);
        // The map is accepted at the device's own fix, without any drag.
        click(map, R.id.re_right_btn);
        returnResult(approve, map);
        pickPlatform(approve);
        choose(approve, R.id.ll_shop_type, "生鲜果蔬", "水果", "国产水果");
        choose(approve, R.id.ll_business_type, "商家自配店铺");
        // Submitting here shows that every earlier field passes and that the market is the next
        // field checked.
        click(approve, R.id.tv_submit);
        assertEquals("请选择所属市场", toast());
        choose(approve, R.id.ll_business_market, "朝阳生活广场", "东区");
        click(approve, R.id.tv_submit);
        assertEquals("附件至少传一个", toast());
        addAttachment(approve);
        click(approve, R.id.tv_submit);
        waitUntil(approve::isFinishing);
        assertEquals("注册成功", toast());
        synchronized (server.state()) {
            JsonObject shop = newShop();
            // The twelve fields are joined with | so that a single compare covers all of them, in
            // the order listed.
            assertEquals("新开小铺|0|small|selfPack|live|1112|1000,1100|5002|110000|110100|东城区|东长安街",
                    String.join("|", shop.get("name").getAsString(), shop.get("audit").getAsString(),
                            shop.get("registerType").getAsString(), shop.get("businessType").getAsString(),
                            shop.get("market").getAsString(), shop.get("merchantTypeId").getAsString(),
                            shop.get("merchantTypeIds").getAsString(), shop.get("bazaarId").getAsString(),
                            shop.get("provinceId").getAsString(), shop.get("cityId").getAsString(),
                            shop.get("countyName").getAsString(), shop.get("streetName").getAsString()));
            // Uploaded files are stored under keys of 32 hex digits.
            assertTrue(shop.get("logo").getAsString().matches("[0-9a-fA-F]{32}"));
            assertTrue(shop.get("affix").getAsString().matches("[0-9a-fA-F]{32}"));
            // The stored logo is fetched and compared byte for byte; both sides are read as
            // ISO-8859-1, which maps each byte to exactly one char.
            assertEquals(new String(logo, "ISO-8859-1"), fetch("/store/" + shop.get("logo").getAsString()));
        }
    }

    /**
     * Finds the new merchant by account, then its shop by that merchant's shopId; the caller holds
     * the state lock.
     */
    private JsonObject newShop() {
        String shopId = "";
        for (JsonElement m : server.state().getAsJsonArray("merchants")) {
            if (NEW_PHONE.equals(m.getAsJsonObject().get("account").getAsString())) {
                shopId = m.getAsJsonObject().get("shopId").getAsString();
            }
        }
        for (JsonElement shop : server.state().getAsJsonArray("shops")) {
            if (shopId.equals(shop.getAsJsonObject().get("id").getAsString())) {
                return shop.getAsJsonObject();
            }
        }
        throw new AssertionError("no shop registered for " + NEW_PHONE);
    }

    private String fetch(String path) throws Exception {
        // Reads the stored file straight from the server URL, and the try block closes the stream
        // afterwards.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }

    // ------------------------------------------------------------------ edit mode

    /** The certification edit opens from shop info and shows the shop on record. */
    @Test
    public void editModeShowsShopOnRecord() {
        ShopApproveActivity approve = openEdit(this);
        // Edit mode is marked by the type extra, which carries the current logo's stored key.
        assertEquals("updata_shop_info", approve.getIntent().getStringExtra("type"));
        assertEquals("shop/logo.png", approve.getIntent().getStringExtra("headImage"));
        assertEquals("示例小店", textOf(approve, R.id.et_shop_name));
        assertEquals("北京市 北京市", textOf(approve, R.id.tv_address_show));
        assertEquals("生鲜果蔬-水果-国产水果", textOf(approve, R.id.tv_shop_type));
        assertEquals("朝阳生活广场-东区", textOf(approve, R.id.tv_business_market));
        assertEquals("专营店", textOf(approve, R.id.tv_shop_grade));
        // Three items: the two stored attachments and the add entry at the end.
        assertEquals(3, ((QyRecyclerView) approve.findViewById(R.id.updata_recycler)).getRecyclerView().getAdapter().getItemCount());
        // The give-up button stays hidden while no change is pending.
        assertEquals(View.GONE, approve.findViewById(R.id.tv_give_up).getVisibility());
        click(approve, R.id.ll_terrace_type);
        // The platform type cannot be changed in edit mode.
        assertEquals("不可重新编辑平台类型哦！", toast());
    }

    /** A rejected change shows the platform's reason. */
    @Test
    public void rejectedChangeShowsReason() {
        synchronized (server.state()) {
            JsonObject shop = server.state().getAsJsonArray("shops").get(0).getAsJsonObject();
            // Setting audit to -1 with a reason is what this test treats as a rejected change.
            shop.addProperty("audit", -1);
            shop.addProperty("auditReason", "营业执照不清晰");
        }
        ShopApproveActivity approve = openEdit(this);
        assertEquals("审核理由：营业执照不清晰", textOf(approve, R.id.tv_auditReason));
        assertEquals(View.GONE, approve.findViewById(R.id.layout_audit).getVisibility());
    }

    /** A change goes back to audit; a new attachment is uploaded and follows the stored ones' relative keys. */
    @Test
    public void changeIsResubmittedForAudit() throws Exception {
        ShopApproveActivity approve = openEdit(this);
        setText(approve, R.id.et_shop_name, "示例小店旗舰");
        addAttachment(approve);
        click(approve, R.id.tv_submit);
        waitUntil(approve::isFinishing);
        assertEquals("修改成功", toast());
        synchronized (server.state()) {
            JsonObject shop = server.state().getAsJsonArray("shops").get(0).getAsJsonObject();
            assertEquals("示例小店旗舰", shop.get("name").getAsString());
            // The resubmission sets audit back to 0 and counts itself, so auditNum reaches 2.
            assertEquals(0, shop.get("audit").getAsInt());
            assertEquals(2, shop.get("auditNum").getAsInt());
            // Stored attachments keep their relative keys, and the new one is appended as a 32
            // hex-digit key.
            assertTrue(shop.get("affix").getAsString().matches("shop/license.png,shop/idcard.png,[0-9a-fA-F]{32}"));
            // The logo was not touched, so it keeps its key.
            assertEquals("shop/logo.png", shop.get("logo").getAsString());
        }
    }

    /** A pending change can be given up, which restores the approved shop. */
    @Test
    public void pendingChangeIsGivenUp() {
        signIn();
        // A pending change is made straight through the API before the screen opens.
        assertEquals(200, post("/leno/api/merchant/home/updateMerchantAudit", "name=改过的店名").get("code").getAsInt());
        ShopApproveActivity approve = openEdit(this);
        assertEquals("改过的店名", textOf(approve, R.id.et_shop_name));
        // With a change pending, the screen shows the changed name and the audit layout.
        assertEquals(View.VISIBLE, approve.findViewById(R.id.layout_audit).getVisibility());
        click(approve, R.id.tv_give_up);
        // Giving up asks for confirmation in a dialog first.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(approve::isFinishing);
        assertEquals("放弃修改成功", toast());
        synchronized (server.state()) {
            JsonObject shop = server.state().getAsJsonArray("shops").get(0).getAsJsonObject();
            // Giving up restores the approved name, with audit 1.
            assertEquals("示例小店", shop.get("name").getAsString());
            assertEquals(1, shop.get("audit").getAsInt());
        }
    }
}
