package com.zennedor.liaisononlinestore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qinyang.qybaseutil.network.QyOkhttpUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Starts the backend stand-in on a free loopback port for each test, points the app at it through the
 * backend.url setting, and offers the few steps every screen test repeats.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc123";
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
    }

    @After
    public void stopBackend() {
        // Requests still under way (screens of earlier tests answer events too) end against this server.
        waitUntil(() -> QyOkhttpUtil.getClient().dispatcher().runningCallsCount() == 0
                && QyOkhttpUtil.getClient().dispatcher().queuedCallsCount() == 0);
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the main looper, moving its clock on, until the condition holds (answers arrive from OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests finish and the main looper run for the given time. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, created; fails when none was started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started; expected " + expected.getSimpleName()
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return launch(expected, intent);
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    protected static void returnResult(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the backend as the seed merchant and stores the prefs the login screen stores. */
    protected JsonObject signIn() {
        JsonObject data = post("/leno/api/merchant/auth", "account=" + PHONE + "&password=" + PASSWORD).getAsJsonObject("data");
        SharedPreferencesUtils.setParam("tel", PHONE);
        SharedPreferencesUtils.setParam("id", data.get("id").getAsString());
        SharedPreferencesUtils.setParam("token", data.get("token").getAsString());
        SharedPreferencesUtils.setParam("First", false);
        return data;
    }

    protected JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String token = (String) SharedPreferencesUtils.getParam("token", "");
            if (!token.isEmpty()) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds n copies of the stand-in's record at that index of the collection, each with its own id. */
    protected void copies(String collection, int index, int n) {
        synchronized (server.state()) {
            JsonArray all = server.state().getAsJsonArray(collection);
            JsonObject record = all.get(index).getAsJsonObject();
            for (int i = 0; i < n; i++) {
                JsonObject copy = record.deepCopy();
                copy.addProperty("id", record.get("id").getAsString() + i);
                all.add(copy);
            }
        }
    }

    /** Runs the action while the app sends a token the backend refuses, and waits for the refusal's message. */
    protected static void refused(Runnable action) {
        Object token = SharedPreferencesUtils.getParam("token", "");
        SharedPreferencesUtils.setParam("token", "refused");
        ShadowToast.reset();
        action.run();
        waitUntil(() -> "请先登录".equals(toast()));
        settle(300); // screens left open by earlier tests may answer first
        SharedPreferencesUtils.setParam("token", token);
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife's debouncing listener takes clicks again only once its posted reset has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lays out the list under root that shows the text and clicks the row holding it. */
    public static void clickRow(View root, String text) {
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    list.getChildAt(i).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A view under root whose text is exactly the given text, for controls that only have a label. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
