/*
 * Robolectric tests that drive the home screen as a user would. Each test builds MainActivity
 * through its lifecycle, clicks or presses back, then checks what Robolectric recorded: dialogs
 * shown, the next started intent, or view visibility. Full-screen ads open as plain Dialogs, so
 * ShadowDialog counts them, and dismissing one fires the ad's dismissal callback. clickText is
 * also used by TopicListTest.
 */
package com.pririren.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.pririren.statistics.utility.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * canShowAd is static and TopicListTest sets it false, and the repository is a shared
     * singleton whose data another test replaces, so both are reset here or they would carry over
     * between tests.
     */
    @Before
    public void readyInterstitial() {
        adhelper.InterstitialHelper.canShowAd = true;
        ContentRepository.getInstance().data = new org.json.JSONObject();
    }

    /**
     * Clicks the first window view whose text contains the string resource, ignoring case; with no
     * match, get(0) throws and the test fails.
     */
    static void clickText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private MainActivity home() {
        // setup() runs create, start and resume, so the app-open ad is already showing when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startOpensHomeUnderYourAppClassWithTheSdkInitialisedAndTheTopicsLoaded() {
        MainActivity home = home();
        assertTrue(home.getApplication() instanceof YourAppClass);
        // AdsSdk.initialize logs under the tag AdsSdk, so a non-empty log shows initialisation
        // ran.
        assertFalse(ShadowLog.getLogsForTag("AdsSdk").isEmpty());
        assertEquals(Arrays.asList("Mean, median and mode", "Variance and standard deviation", "Probability"),
                ContentRepository.getInstance().getMenus());
    }

    /**
     * Traces AppOpenManager's started-activity count. Setup takes it from 0 to 1 and shows the
     * first ad. The list starts before home stops, as on a device, so the count goes 1, 2, 1;
     * restarting home while the list is only paused gives 2, then list.stop gives 1, so no ad
     * appears. Stopping home alone reaches 0, and the next restart's 0 to 1 shows the second ad.
     */
    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForegroundOnly() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        home.pause();
        ActivityController<cprogrammingexamples> list = Robolectric.buildActivity(cprogrammingexamples.class).setup();
        home.stop();
        list.pause();
        home.restart().resume();
        list.stop();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        home.pause().stop();
        home.restart().resume();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nativeAdIsInTheHomeScreenAndTheExitDialog() {
        MainActivity home = home();
        // showNativeAd empties the container before adding its one view, so one child means an ad
        // was placed.
        assertEquals(1, home.adContainer.getChildCount());
        assertEquals(1, home.dialogAdContainer.getChildCount());
    }

    /**
     * Opens the privacy popup, expects three entries and clicks one; taking the intent off the
     * started queue keeps each call's result to its own click.
     */
    private Intent clickPrivacyMenu(MainActivity home, int position) {
        home.findViewById(R.id.privacy).performClick();
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(3, items.getAdapter().getCount());
        items.performItemClick(null, position, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void privacyMenuOpensThePolicyRatesAndShares() {
        MainActivity home = home();
        Intent policy = clickPrivacyMenu(home, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        // PrivacyPolicyActivity sets a bare WebView as its content view, so it is the first child
        // of the content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());

        assertEquals("market://details?id=com.pririren.statistics", clickPrivacyMenu(home, 1).getDataString());
        String store = "http://play.google.com/store/apps/details?id=com.pririren.statistics";
        // With activity checking on, starting an intent that nothing resolves throws; only the web
        // store URL gets a resolver, so the market link fails and the menu is expected to fall
        // back to the web address.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        assertEquals(store, clickPrivacyMenu(home, 1).getDataString());
        // Turned off again because the share click below starts a chooser that has no resolver
        // either.
        shadowOf(app).checkActivities(false);

        Intent chooser = clickPrivacyMenu(home, 2);
        // The chooser wraps the send intent; its text is tellafriend followed directly by the
        // package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.tellafriend) + "com.pririren.statistics", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeButtonOpensTheTopicList() {
        MainActivity home = home();
        clickText(home, R.string.topics);
        assertEquals(cprogrammingexamples.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackShowsTheInterstitialThenTheExitDialogAndNoKeepsTheApp() {
        MainActivity home = home();
        home.onBackPressed();
        // Counted after the first press, so only the dialog that the second press opens is
        // measured.
        int dialogs = ShadowDialog.getShownDialogs().size();
        home.onBackPressed();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(home.exitDialog.isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Dialog delivers its dismiss listener through a posted message, so the looper must run
        // before onAdDismissed reaches the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.exitDialog.isShowing());
        assertEquals(View.GONE, home.adContainer.getVisibility());
        home.exitDialog.findViewById(R.id.n11).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertEquals(View.VISIBLE, home.adContainer.getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withNoInterstitialAllowedTheExitDialogOpensAtOnceAndYesCloses() {
        // Set before the activity is built, so no interstitial is available on either back press.
        adhelper.InterstitialHelper.canShowAd = false;
        MainActivity home = home();
        home.onBackPressed();
        assertFalse(home.exitDialog.isShowing());
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.yess).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
