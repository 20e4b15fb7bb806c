/*
 * Robolectric tests of the topic list and the pages it opens. Each test first taps the topics
 * button on a fresh home screen with interstitials off and keeps the intent that started the list.
 * It then builds the list from that intent, taps rows or back, and checks started intents, loaded
 * URLs and finishing state. The last test exercises ContentRepository's fallbacks on incomplete
 * JSON.
 */
package com.pririren.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Intent openList;

    @Before
    public void startHome() {
        // With no interstitial the tap starts the list at once, so its intent is already queued.
        adhelper.InterstitialHelper.canShowAd = false;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreenTest.clickText(home, R.string.topics);
        openList = shadowOf(app).getNextStartedActivity();
    }

    private cprogrammingexamples list() {
        return Robolectric.buildActivity(cprogrammingexamples.class, openList).setup().get();
    }

    /**
     * Reads the laid-out child, so position counts attached rows; this works because all three
     * rows are laid out, and each row view must be a TextView.
     */
    private TextView row(cprogrammingexamples list, int position) {
        return (TextView) ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    @Test
    public void listShowsOneRowPerTitleInOrder() {
        cprogrammingexamples list = list();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildCount());
        assertEquals("Mean, median and mode", row(list, 0).getText().toString());
        assertEquals("Variance and standard deviation", row(list, 1).getText().toString());
        assertEquals("Probability", row(list, 2).getText().toString());
    }

    @Test
    public void tapOpensThatRowsPageWhichItsBackButtonCloses() throws Exception {
        // Row 2 should pass POS 2 and load probability.html; readAsset confirms the asset exists
        // and contains the title.
        row(list(), 2).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("POS", -1));
        Webview_Activity page = Robolectric.buildActivity(Webview_Activity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/probability.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(MainActivity.readAsset("probability.html", app).contains("Probability"));
        HomeScreenTest.clickText(page, R.string.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void tapWithAnInterstitialReadyOpensThePageOnlyWhenTheAdCloses() {
        cprogrammingexamples list = list();
        // Turned on only after the list is built, so the tap, rather than the list start, meets a
        // ready interstitial.
        adhelper.InterstitialHelper.canShowAd = true;
        row(list, 1).performClick();
        // Nothing starts until the ad dialog is dismissed and the looper runs its dismiss message.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Webview_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("POS", -1));
    }

    @Test
    public void backButtonAndBackKeyCloseTheList() {
        cprogrammingexamples list = list();
        HomeScreenTest.clickText(list, R.string.back);
        assertTrue(list.isFinishing());
        list = list();
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void missingMenusGiveAnEmptyListAndAnIndexPastTheFilesGivesNoUrl() throws Exception {
        ContentRepository content = ContentRepository.getInstance();
        // JSON with a files array but no menus key. Menus come back empty, and index 1, past the
        // single file, gives an empty string rather than throwing. HomeScreenTest resets this data
        // before each of its tests.
        content.data = new JSONObject("{\"files\": [\"a.html\"]}");
        assertTrue(content.getMenus().isEmpty());
        assertEquals("", content.getFileUrl(1));
    }
}
