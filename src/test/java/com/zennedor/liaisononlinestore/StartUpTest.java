/*
 * Exercises the launch path from LogoActivity: the first-run guide, routing by saved token, the
 * version check against the backend's first appVersions record, the update dialog's download and
 * browser buttons, and a stored ad's countdown. publishVersion rewrites that record under the
 * state lock so the check sees a newer version, and waitForDialog polls until Robolectric's latest
 * dialog is showing. Most tests set the "First" pref to false to skip the guide. settle(2000) lets
 * the launch delay pass before next checks which activity was started.
 */
package com.zennedor.liaisononlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.activity.splash.GuideActivity;
import com.zennedor.liaisononlinestore.activity.splash.LogoActivity;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Version check, update dialog, routing, ad countdown and the guide. */
public class StartUpTest extends AppTestBase {

    /**
     * For example, publishVersion(11, "1.0.5") makes the app show its update dialog, while the
     * seeded record shows none, as the tests below expect.
     */
    private void publishVersion(int number, String name) {
        synchronized (server.state()) {
            JsonObject version = server.state().getAsJsonArray("appVersions").get(0).getAsJsonObject();
            version.addProperty("versionNumber", number);
            version.addProperty("versionName", name);
        }
    }

    /**
     * isShowing is checked too, because a dialog that was dismissed still stays the latest one.
     */
    private Dialog waitForDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void freshInstallGoesThroughGuideToLogin() {
        launch(LogoActivity.class);
        settle(2000);
        GuideActivity guide = next(GuideActivity.class);
        // Reaching the guide flips the "First" pref, so later launches skip the guide.
        assertEquals(false, SharedPreferencesUtils.getParam("First", true));
        guide.findViewById(R.id.splase_start_btn).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void routingFollowsTheSavedToken() {
        SharedPreferencesUtils.setParam("First", false);
        launch(LogoActivity.class);
        settle(2000);
        next(LoginActivity.class);

        // After signing in, the same launch routes to the home screen instead of login, so routing
        // depends only on the saved token.
        signIn();
        launch(LogoActivity.class);
        settle(2000);
        next(MainActivity.class);
    }

    @Test
    public void guideOpensHomeWhenSignedIn() {
        signIn();
        // The guide's start button also routes by token.
        launch(GuideActivity.class).findViewById(R.id.splase_start_btn).performClick();
        next(MainActivity.class);
    }

    @Test
    public void sameVersionShowsNoDialogAndNewerOneWaitsForIt() {
        SharedPreferencesUtils.setParam("First", false);
        // Pressing back during the launch delay must cancel the pending navigation, and the next
        // assertion checks that nothing was started.
        launch(LogoActivity.class).onBackPressed();
        settle(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // left during the delay
        launch(LogoActivity.class);
        settle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        next(LoginActivity.class);

        publishVersion(11, "1.0.5");
        launch(LogoActivity.class);
        Dialog dialog = waitForDialog();
        assertTrue(AppTestBase.texts(dialog.getWindow().getDecorView()).contains("1.0.5"));
        // While the update dialog is open, routing waits, however long the delay runs.
        settle(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Closing the dialog lets routing go on to the login screen.
        dialog.findViewById(R.id.iv_update_close).performClick();
        settle(2000);
        next(LoginActivity.class);
    }

    @Test
    public void updateDialogDownloadsThenOffersInstall() {
        SharedPreferencesUtils.setParam("First", false);
        publishVersion(11, "1.0.5");
        launch(LogoActivity.class);
        Dialog dialog = waitForDialog();
        View update = dialog.findViewById(R.id.tv_update_now);
        String appPath;
        synchronized (server.state()) {
            JsonObject version = server.state().getAsJsonArray("appVersions").get(0).getAsJsonObject();
            appPath = version.get("appPath").getAsString();
            // A broken path makes the first download fail.
            version.addProperty("appPath", appPath + ".gone"); // the published file is missing for now
        }
        update.performClick();
        // The button is disabled while downloading and comes back enabled with its 立即更新 label
        // after the failure.
        waitUntil(update::isEnabled); // a failed download offers the button again
        assertEquals("立即更新", ((android.widget.TextView) update).getText().toString());
        synchronized (server.state()) {
            server.state().getAsJsonArray("appVersions").get(0).getAsJsonObject().addProperty("appPath", appPath);
        }
        // With the path restored the download succeeds and the label changes to the click_hint
        // string.
        update.performClick();
        String install = RuntimeEnvironment.getApplication().getString(R.string.click_hint);
        waitUntil(() -> install.equals(((android.widget.TextView) update).getText().toString()));
        // The third click starts the package installer view intent for the downloaded APK.
        update.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void browserLinkOpensDownloadPageAndRoutingGoesOn() {
        SharedPreferencesUtils.setParam("First", false);
        publishVersion(11, "1.0.5");
        launch(LogoActivity.class);
        // The browser button opens the download page, and routing goes on afterwards without the
        // dialog being closed.
        waitForDialog().findViewById(R.id.tv_update_now_browser).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.merchant-store.example/", browser.getDataString());
        settle(2000);
        next(LoginActivity.class);
    }

    @Test
    public void storedAdCountsDownToHome() {
        SharedPreferencesUtils.setParam("First", false);
        // A stored ad image makes the logo screen show the banner.
        SharedPreferencesUtils.setParam("img", "ad.png");
        LogoActivity logo = launch(LogoActivity.class);
        settle(2000);
        assertEquals(View.VISIBLE, logo.findViewById(R.id.layout_banner).getVisibility());
        // The countdown needs about 4500 ms more before the home screen opens.
        settle(4500);
        next(MainActivity.class);
    }
}
