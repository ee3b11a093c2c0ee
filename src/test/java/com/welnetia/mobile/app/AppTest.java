/*
 * Robolectric tests that drive the whole app through its screens, using the IronSource classes
 * under stubs, whose loads succeed or fail at once, and using Flow for navigation. Each test
 * starts from the launcher, taps views, and checks which intents were started, which dialogs
 * opened and which ad views stayed visible. Screens that fetch the menu config get an address that
 * refuses connections, except where moreButtonFor serves a config from a local HttpServer that
 * stopConfigServer shuts down after each test.
 */
package com.welnetia.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ironsource.mediationsdk.IronSource;
import com.sun.net.httpserver.HttpServer;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.Models.DetailItem;
import com.welnetia.mobile.app.UI.*;
import com.welnetia.mobile.app.data.MainVariables;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private HttpServer server;

    /**
     * config_url is static and moreButtonFor rewrites it, so each test starts again from an
     * address no config can come from.
     */
    @Before
    public void noConfigServer() {
        MainVariables.config_url = "http://127.0.0.1:9/"; // the menu's config fetch fails at once
    }

    /**
     * The launch intent resolves to MainActivity, and by then AppApplication.onCreate has built
     * the shared AdsController.
     */
    @Test
    public void launcherOpensMainWithAdsInPlace() throws Exception {
        assertTrue(Flow.launch() instanceof MainActivity);
        assertNotNull(AppApplication.adsController);
    }

    /**
     * ShadowDialog.reset clears the latest dialog, so a null after the second launch means that
     * launch opened none, even within the same test.
     */
    @Test
    public void ratingDialogOpensByItselfOnFirstLaunchOnly() throws Exception {
        Flow.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        ShadowDialog.reset();
        Flow.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The automatic dialog is dismissed first: if the tap opened nothing, the latest dialog would
     * still be that one and isShowing would be false.
     */
    @Test
    public void mainRateOpensRatingDialog() throws Exception {
        Activity main = Flow.launch();
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.rateBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Started intents come back newest first, so after a tap with no ad ready, LoadingDialog,
     * started after GenderActivity, is returned before it.
     */
    @Test
    public void startOpensGenderWithOrWithoutAReadyInterstitial() throws Exception {
        Activity main = Flow.launch();
        main.findViewById(R.id.startBtn).performClick(); // none ready yet: LoadingDialog over Gender
        assertEquals(LoadingDialog.class.getName(), Flow.next().getComponent().getClassName());
        assertEquals(GenderActivity.class.getName(), Flow.next().getComponent().getClassName());
        main.findViewById(R.id.startBtn).performClick(); // the one loaded meanwhile is shown
        assertEquals(GenderActivity.class.getName(), Flow.next().getComponent().getClassName());
        // The ad path starts no LoadingDialog, so nothing is left to take after GenderActivity.
        assertNull(Flow.next());
    }

    /**
     * setup has already resumed once; pausing and resuming calls showBannerView again, and one
     * child proves the old banner was removed rather than stacked.
     */
    @Test
    public void bannerIsReplacedOnResumeAndLoadedNativeSlotStopsItsShimmer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().resume();
        assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.bannerContainer)).getChildCount());
        assertEquals(View.GONE, main.get().findViewById(R.id.shimmer_container).getVisibility());
    }

    /**
     * Re-initialising with only the interstitial unit makes every later banner load fail, so
     * GenderActivity hides both its native container and its banner container.
     */
    @Test
    public void failedBannerAndNativeLoadsHideTheirViews() throws Exception {
        Activity main = Flow.launch();
        IronSource.init(main, MainVariables.ironsource_api, IronSource.AD_UNIT.INTERSTITIAL);
        main.findViewById(R.id.startBtn).performClick();
        Activity gender = Flow.openNext();
        assertEquals(View.GONE, gender.findViewById(R.id.nativeContainer).getVisibility());
        assertEquals(View.GONE, gender.findViewById(R.id.bannerContainer).getVisibility());
    }

    /**
     * Only create runs on LoadingDialog, and the main looper's clock is advanced by hand: 4999 ms
     * leaves it open, and the 5000th ms finishes it.
     */
    @Test
    public void loadingDialogShowsAdsAndClosesAfterFiveSeconds() throws Exception {
        Flow.launch().findViewById(R.id.startBtn).performClick();
        // Flow.next returns the LoadingDialog intent because it was started last.
        Activity loading = Robolectric.buildActivity(LoadingDialog.class, Flow.next()).create().get();
        assertEquals(1, ((ViewGroup) loading.findViewById(R.id.bannerContainer)).getChildCount());
        assertEquals(View.GONE, loading.findViewById(R.id.shimmer_container).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(loading.isFinishing());
    }

    /**
     * The Gender screen stays alive after the first tap, so the second tap on it is checked the
     * same way.
     */
    @Test
    public void bothGendersOpenAge() throws Exception {
        Activity gender = Flow.walk(R.id.startBtn);
        gender.findViewById(R.id.maleTV).performClick();
        assertTrue(Flow.openNext() instanceof AgeActivity);
        gender.findViewById(R.id.femaleTV).performClick();
        assertTrue(Flow.openNext() instanceof AgeActivity);
    }

    @Test
    public void ageOpensLanguageWhoseEnglishOpensMenu() throws Exception {
        assertTrue(Flow.walk(R.id.startBtn, R.id.maleTV, R.id.age1TV, R.id.englishTV) instanceof MenuActivity);
    }

    /**
     * Back does not close the dialog; its positive button is the way on to MenuActivity.
     */
    @Test
    public void othersShowsADialogThatOnlyContinuesToEnglish() throws Exception {
        Flow.walk(R.id.startBtn, R.id.femaleTV, R.id.age2TV).findViewById(R.id.othersTV).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Other languages will be supported soon", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Flow.openNext() instanceof MenuActivity);
    }

    /**
     * Rows are compared, in order, with the same asset the activity parsed; tapping row 1 needs
     * posts.json to hold at least two posts.
     */
    @Test
    public void menuStartListsEveryShippedPostAndATapOpensIt() throws Exception {
        Activity list = Flow.walk(R.id.startBtn, R.id.maleTV, R.id.age1TV, R.id.englishTV, R.id.startBtn);
        String json = new Scanner(list.getAssets().open("posts.json"), "UTF-8").useDelimiter("\\A").next();
        JSONArray posts = new JSONObject(json).getJSONArray("posts");
        ViewGroup rows = list.findViewById(R.id.postList);
        assertEquals(posts.length(), rows.getChildCount());
        for (int p = 0; p < posts.length(); p++) {
            assertEquals(posts.getJSONObject(p).getString("title"), ((TextView) rows.getChildAt(p)).getText().toString());
        }
        rows.getChildAt(1).performClick();
        // openNext skips any LoadingDialog and builds DataPostDetail from the row's intent;
        // android.R.id.content is that screen's content root.
        View detail = Flow.openNext().findViewById(android.R.id.content);
        assertEquals(posts.getJSONObject(1).getString("title"), text(detail, R.id.titleTV));
        assertEquals(posts.getJSONObject(1).getJSONArray("detail").length(),
                ((ViewGroup) detail.findViewById(R.id.detail)).getChildCount());
    }

    /**
     * Part 0 has every field empty and part 1 every field filled with nativeOn true, so each of
     * the four views must be hidden in one and shown in the other.
     */
    @Test
    public void detailShowsFilledPartsOnlyAndCpaOpensItsUrl() throws Exception {
        List<DetailItem> items = List.of(new DetailItem("", "", false, "", ""),
                new DetailItem("file:///android_asset/post.png", "Aim low", true, "Read more", "https://guide.example/a"));
        Activity detail = Flow.open(new Intent(RuntimeEnvironment.getApplication(), DataPostDetail.class)
                .putExtra("titleStr", "Tips").putExtra("imgUrl", "").putExtra("detail", new ArrayList<>(items)));
        ViewGroup rows = detail.findViewById(R.id.detail);
        for (int part : new int[]{R.id.img, R.id.fl_adplaceholder, R.id.textTV, R.id.button2}) {
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(part).getVisibility());
            assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(part).getVisibility());
        }
        assertEquals("Read more", text(rows.getChildAt(1), R.id.button2));
        rows.getChildAt(1).findViewById(R.id.button2).performClick();
        // The CPA button starts an intent whose data is the item's cpaUrl.
        assertEquals("https://guide.example/a", Flow.next().getDataString());
        ImageView logo = detail.findViewById(R.id.main_logo);
        // The logo is filled asynchronously, so await polls until a drawable appears or two
        // seconds pass.
        Flow.await(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable()); // the launcher icon, for an empty imgUrl
    }

    /**
     * The served config has both keys; the flag is masked so that other flags set on the intent do
     * not affect the check.
     */
    @Test
    public void configShowsMoreButtonThatOpensItsUrlInANewTask() throws Exception {
        View more = moreButtonFor("{\"Data\":{\"btn_more_title\":\"More\",\"btn_more_url\":\"https://guide.example/m\"}}");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent intent = Flow.next();
        assertEquals("https://guide.example/m", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * With btn_more_url missing, the button keeps the INVISIBLE marker, so this second case waits
     * the full two seconds of Flow.await.
     */
    @Test
    public void emptyTitleHidesMoreButtonAndAConfigWithoutAKeyLeavesIt() throws Exception {
        assertEquals(View.GONE, moreButtonFor("{\"Data\":{\"btn_more_title\":\"\",\"btn_more_url\":\"\"}}").getVisibility());
        assertEquals(View.INVISIBLE, moreButtonFor("{\"Data\":{\"btn_more_title\":\"More\"}}").getVisibility());
    }

    /**
     * The count is taken before the menu exists; once the destroyed menu's threads end, await sees
     * the total back at or below it.
     */
    @Test
    public void destroyedMenuStopsItsRequestThreads() throws Exception {
        int before = Thread.getAllStackTraces().size();
        Robolectric.buildActivity(MenuActivity.class).create().destroy();
        Flow.await(() -> Thread.getAllStackTraces().size() <= before);
        assertTrue(Thread.getAllStackTraces().size() <= before);
    }

    /**
     * Counting shown dialogs before the tap makes the check independent of dialogs opened earlier
     * in the walk.
     */
    @Test
    public void menuRateShowsRatingDialogAfterTheInterstitialFlow() throws Exception {
        View rate = Flow.walk(R.id.startBtn, R.id.maleTV, R.id.age1TV, R.id.englishTV).findViewById(R.id.rateBtn);
        int shown = ShadowDialog.getShownDialogs().size();
        rate.performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    /**
     * stop(0) closes the server without waiting for open exchanges to finish.
     */
    @After
    public void stopConfigServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Menu created only, so the config response waits for the INVISIBLE marker.
    private View moreButtonFor(String config) throws Exception {
        // Stops any server left from an earlier call, since one test asks for two configs.
        stopConfigServer();
        // Port 0 takes a free port, which is read back from getAddress for config_url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length counts chars, which equals the byte count here only because the configs
            // are ASCII.
            exchange.sendResponseHeaders(200, config.length());
            exchange.getResponseBody().write(config.getBytes());
            exchange.close();
        });
        server.start();
        MainVariables.config_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The English tap starts MenuActivity, and nextScreen takes its intent past any
        // LoadingDialog.
        Flow.walk(R.id.startBtn, R.id.maleTV, R.id.age1TV).findViewById(R.id.englishTV).performClick();
        View more = Robolectric.buildActivity(MenuActivity.class, Flow.nextScreen()).create().get().findViewById(R.id.moreBtn);
        more.setVisibility(View.INVISIBLE);
        Flow.await(() -> more.getVisibility() != View.INVISIBLE);
        return more;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
