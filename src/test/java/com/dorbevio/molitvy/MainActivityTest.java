/*
 * Robolectric tests that drive MainActivity on the JVM and check its lists, search filter, drawer
 * actions, ad timing and the screens it starts. Most tests build a fresh activity through
 * launch(), act through views, menu items or listener calls, then advance the main looper with
 * later() so posted and delayed work runs. Started intents are read back from the activity's
 * shadow instead of being launched, and some are then built as activities to check what they show.
 * A nested shadow replaces the interstitial ad so that calls to show it can be counted.
 */
package com.dorbevio.molitvy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String MARKET = "market://details?id=com.dorbevio.molitvy";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.dorbevio.molitvy";

    /**
     * setup() runs create, start and resume, so views and listeners exist before a test touches
     * them.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward and runs each task due by then; later(0) only flushes
     * work already queued, which clicks and menu actions need before their effects can be checked.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fires a drawer menu item as a tap would, then flushes the looper so the item's handler and
     * anything it posts have run.
     */
    private static void drawer(MainActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        later(0);
    }

    /** Lets the drawer's slide run to its end, as frames would on a device. */
    private static void slide(DrawerLayout layout) {
        later(1000);
        // Advances the drawer's settling scroll to where the clock now stands, so its open state
        // actually changes.
        layout.computeScroll();
        later(0);
    }

    /**
     * Reads the visible rows as the "name" values of the adapter's maps, in order; the count
     * reflects the current filter, not the full array.
     */
    private static List<String> titles(MainActivity a) {
        ListView list = a.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("name"));
        }
        return names;
    }

    private static List<String> array(int id) {
        return Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(id));
    }

    /** Types into the search box and waits for the adapter's filter thread to publish. */
    private static void search(MainActivity a, String text, int expected) throws InterruptedException {
        ((EditText) a.findViewById(R.id.Search)).setText(text);
        // Polls up to 200 times, 10 ms apart (about two seconds in all), until the count matches.
        // The sleep gives the filter thread time, and the looper flush delivers its result. If the
        // count never matches, the loop simply ends and the caller's assertion shows the
        // difference.
        for (int i = 0; i < 200 && ((ListView) a.findViewById(R.id.list)).getCount() != expected; i++) {
            Thread.sleep(10);
            later(0);
        }
    }

    /**
     * Clicks the row with no view, using the position as the id too, and returns the next started
     * intent, or null if nothing was started.
     */
    private static Intent tap(MainActivity a, int position) {
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    private static int visibility(MainActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsMainListWithAdsAndOfferHidden() {
        MainActivity a = launch();
        assertEquals(array(R.array.osnova), titles(a));
        assertEquals("", ((EditText) a.findViewById(R.id.Search)).getText().toString());
        assertEquals(View.GONE, visibility(a, R.id.adView));
        // A not-equals check accepts the offer as either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, visibility(a, R.id.uuu));
    }

    @Test
    public void drawerItemsShowTheirListEmptySearchAndCloseDrawer() throws Exception {
        MainActivity a = launch();
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        // The two arrays are parallel: menu item i must show array i. R.id.osnova comes last, so
        // the screen ends on the start list.
        int[] items = {R.id.kajd, R.id.kanon, R.id.tain, R.id.akafist, R.id.osnova};
        int[] arrays = {R.array.kajd, R.array.kanon, R.array.tain, R.array.akafist, R.array.osnova};
        for (int i = 0; i < items.length; i++) {
            ((EditText) a.findViewById(R.id.Search)).setText("Мол");
            layout.openDrawer(GravityCompat.START);
            // The drawer must be fully open before the item is fired, so the later closed check
            // shows the item closed it.
            slide(layout);
            assertTrue(layout.isDrawerOpen(GravityCompat.START));
            drawer(a, items[i]);
            slide(layout);
            assertEquals(array(arrays[i]), titles(a));
            assertEquals("", ((EditText) a.findViewById(R.id.Search)).getText().toString());
            assertFalse(layout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void searchKeepsMatchingEntriesOnly() throws Exception {
        MainActivity a = launch();
        drawer(a, R.id.kajd);
        // Lowercase text finds an entry that begins with a capital letter, so matching ignores
        // case.
        search(a, "веч", 1);
        assertEquals(Arrays.asList("Вечерняя молитва"), titles(a));
        search(a, "мол", 3);
        assertEquals(array(R.array.kajd), titles(a));
        // A text found nowhere leaves an empty list rather than the full one; empty text then
        // restores all three entries.
        search(a, "Акафист", 0);
        assertEquals(0, titles(a).size());
        search(a, "", 3);
        assertEquals(array(R.array.kajd), titles(a));
    }

    @Test
    public void tapOpensPrayerWithItsPlaceFolderAndAds() throws Exception {
        MainActivity a = launch();
        drawer(a, R.id.tain);
        // Position 1 is the second row, and the number passed is position + 1, so F is 2; the
        // folder is the list's name followed by a slash.
        Intent intent = tap(a, 1);
        assertEquals(activity1.class.getName(), intent.getComponent().getClassName());
        assertEquals(2L, intent.getLongExtra("F", 0));
        assertEquals("tain/", intent.getStringExtra("G"));
        assertEquals(1, intent.getIntExtra("L", 0));

        // The reader is built from that same intent, so this checks the path activity1 builds from
        // the extras.
        activity1 reader = Robolectric.buildActivity(activity1.class, intent).setup().get();
        assertEquals("file:///android_asset/tain/2.htm",
                shadowOf((WebView) reader.findViewById(R.id.www)).getLastLoadedUrl());
        // Opening the asset proves the page file exists, not only that its URL was requested; a
        // missing file throws and fails the test.
        reader.getAssets().open("tain/2.htm").close();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.adView).getVisibility());

        // The same intent with L set to 0 yields a reader whose banner is removed.
        intent.putExtra("L", 0);
        reader = Robolectric.buildActivity(activity1.class, intent).setup().get();
        assertEquals(View.GONE, reader.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void tapInFilteredListFindsTheEntryInItsArray() throws Exception {
        MainActivity a = launch();
        // The only remaining row sits at position 0, yet F is 3, so the number comes from the
        // entry's place in the full array, not from its filtered position.
        search(a, "Бог", 1);
        Intent intent = tap(a, 0);
        assertEquals(3L, intent.getLongExtra("F", 0));
        assertEquals("osnova/", intent.getStringExtra("G"));
    }

    @Test
    public void everyEntryHasItsPage() throws Exception {
        String[] folders = {"osnova", "kajd", "kanon", "tain", "akafist"};
        int[] arrays = {R.array.osnova, R.array.kajd, R.array.kanon, R.array.tain, R.array.akafist};
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < folders.length; i++) {
            for (int f = 1; f <= array(arrays[i]).size(); f++) {
                context.getAssets().open(folders[i] + "/" + f + ".htm").close();
            }
        }
    }

    @Test
    public void infoShowsToastAndOpensInfoScreen() {
        MainActivity a = launch();
        // The options item both shows the toast, checked word for word, and starts the info
        // screen.
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals("Информация собрана с просторов интернета. Разработчик Samplesoft.",
                ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(activity2.class.getName(), intent.getComponent().getClassName());
        activity2 info = Robolectric.buildActivity(activity2.class, intent).setup().get();
        // The info screen's text must contain the same developer name as the toast.
        assertTrue(((TextView) info.findViewById(R.id.info)).getText().toString().contains("Samplesoft"));
    }

    @Test
    public void rateOpensMarketThenWebThenToast() {
        MainActivity a = launch();
        drawer(a, R.id.ocenka);
        // Robolectric records started intents without resolving them by default, so the first tap
        // starts the market URI.
        assertEquals(Uri.parse(MARKET), shadowOf(a).getNextStartedActivity().getData());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. With
        // no handler for either URI, nothing starts and a toast reports the failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer(a, R.id.ocenka);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not open Android market"));

        // Registering a handler for the web URL lets the fallback succeed, so the third tap starts
        // the web page.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser());
        drawer(a, R.id.ocenka);
        assertEquals(Uri.parse(WEB), shadowOf(a).getNextStartedActivity().getData());
    }

    /**
     * A minimal resolve entry that makes the package manager report an activity for the web
     * intent; its names are just labels.
     */
    private static ResolveInfo browser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        return info;
    }

    @Test
    public void shareStartsChooserOrShowsError() {
        MainActivity a = launch();
        drawer(a, R.id.delica);
        // The share action wraps a plain-text intent in a chooser, and the shared text ends with
        // the app's store id.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dorbevio.molitvy"));

        // Once unresolved intents throw, the same action shows an error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer(a, R.id.delica);
        assertEquals("Ошибка", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksThenRatingPromptFollows() {
        MainActivity a = launch();
        drawer(a, R.id.exit);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Выход: Вы уверены?", shadowOf(exit).getTitle().toString());
        // Declining keeps the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        later(0);
        assertFalse(a.isFinishing());

        // After 600 ms a second, different dialog appears, and its positive button opens the
        // market page.
        later(600);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(exit, rate);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
        assertEquals(Uri.parse(MARKET), shadowOf(a).getNextStartedActivity().getData());

        drawer(a, R.id.exit);
        exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
        // Confirming finishes the activity, and 600 ms later no new dialog has appeared, so the
        // rating prompt follows only a refusal.
        assertTrue(a.isFinishing());
        later(600);
        assertEquals(exit, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offerShowsAndBothButtonsHideIt() {
        MainActivity a = launch();
        drawer(a, R.id.reclama);
        View offer = a.findViewById(R.id.uuu);
        assertEquals(View.VISIBLE, offer.getVisibility());
        ((ViewGroup) ((ViewGroup) offer).getChildAt(0)).getChildAt(2).performClick();
        later(0);
        assertNotEquals(View.VISIBLE, offer.getVisibility());
        assertEquals(1, a.adsOn);
        assertEquals(1, a.prayerAdsOn);

        drawer(a, R.id.reclama);
        ((ViewGroup) ((ViewGroup) offer).getChildAt(0)).getChildAt(1).performClick();
        later(0);
        // The extra second lets any delayed work from this button finish before the checks.
        later(1000);
        assertNotEquals(View.VISIBLE, offer.getVisibility());
        assertEquals(1, a.adsOn);
    }

    @Test
    public void rewardTurnsAdsOffForAnHour() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        RewardedVideoAd rewarded = MobileAds.getRewardedVideoAdInstance(a);
        // On creation the activity registers itself as the rewarded video listener.
        assertEquals(a, rewarded.getRewardedVideoAdListener());
        long before = System.currentTimeMillis();
        a.onRewarded(null);
        later(1000);
        long saved = a.getSharedPreferences("mysettings", Context.MODE_PRIVATE).getLong("counter", 0);
        // The stored counter must be an end time one hour after the reward, bounded by the clock
        // before and after the call; for example, a reward at time t stores t + 3,600,000 ms.
        assertTrue(saved >= before + DateUtils.HOUR_IN_MILLIS
                && saved <= System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS);
        assertEquals(View.GONE, visibility(a, R.id.adView));
        // Four taps in a row all pass L = 0, and even the fourth tap shows neither the banner nor
        // the offer.
        for (int i = 0; i < 4; i++) {
            assertEquals(0, tap(a, 0).getIntExtra("L", 1));
        }
        later(3000);
        assertEquals(View.GONE, visibility(a, R.id.adView));
        assertNotEquals(View.VISIBLE, visibility(a, R.id.uuu));

        // Tearing the activity down must clear the listener, so the ad object no longer refers to
        // it.
        controller.pause().stop().destroy();
        assertNull(rewarded.getRewardedVideoAdListener());
    }

    @Test
    public void savedHourKeepsAdsOffOnNextLaunchUntilItEnds() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the end time before launch, so a fresh activity reads an hour still to run
        // and passes L = 0.
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit()
                .putLong("counter", System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS).commit();
        MainActivity a = launch();
        later(1000);
        assertEquals(0, tap(a, 0).getIntExtra("L", 1));

        // An end time already past puts ads back on, so L is 1.
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit()
                .putLong("counter", System.currentTimeMillis() - 1000).commit();
        a = launch();
        later(1000);
        assertEquals(1, tap(a, 0).getIntExtra("L", 0));
    }

    @Implements(InterstitialAd.class)
    public static class LoadedInterstitial {
        static int shown;

        @Implementation
        protected boolean isLoaded() {
            return true;
        }

        @Implementation
        protected void show() {
            shown++;
        }
    }

    @Test
    @Config(shadows = LoadedInterstitial.class)
    public void fourthTapShowsBannerOfferAndInterstitial() {
        LoadedInterstitial.shown = 0;
        MainActivity a = launch();
        // Three taps, each followed by time to run, show no interstitial and keep the banner
        // hidden.
        for (int i = 0; i < 3; i++) {
            tap(a, 0);
            later(4000);
        }
        assertEquals(0, LoadedInterstitial.shown);
        assertEquals(View.GONE, visibility(a, R.id.adView));

        // The fourth tap shows the banner at once, the offer after 3 s and the interstitial after
        // one more second.
        tap(a, 0);
        assertEquals(View.VISIBLE, visibility(a, R.id.adView));
        later(3000);
        assertEquals(View.VISIBLE, visibility(a, R.id.uuu));
        later(1000);
        assertEquals(1, LoadedInterstitial.shown);

        // After a reward on a new launch, four taps and the same wait leave the count at 1, so the
        // reward also holds back the interstitial.
        a = launch();
        a.onRewarded(null);
        later(1000);
        for (int i = 0; i < 4; i++) {
            tap(a, 0);
        }
        later(4000);
        assertEquals(1, LoadedInterstitial.shown);
    }

    @Test
    public void backTogglesDrawerAndStays() {
        MainActivity a = launch();
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        // Back opens the closed drawer and then closes it, without finishing the activity.
        a.onBackPressed();
        slide(layout);
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        a.onBackPressed();
        slide(layout);
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
    }
}
