/*
 * Drives MainActivity's methods by name through reflection and checks their results, either by
 * return value or by counting the log lines that the activity's collaborators write under their
 * tags (UnityPlayer, Platform, Store, DoodleAds, FlurryAgent). Each test builds a fresh activity
 * with start(), which also drains the main looper. Starting a second activity within one test
 * models a restart, because stored values persist within a test. Purchases reach Store only after
 * creatBilling, and they are granted only while Store.setAnswerPaid(true) is in force, which the
 * @After method resets.
 */
package com.qualatia.gunship_prem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.doodlemobile.gamecenter.billing.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The jobs the game's scripts call on MainActivity by name, as Unity's bridge does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store keeps its paid flag in a static field, so it is reset after each test to keep a paid
     * answer from reaching tests that expect nothing granted.
     */
    @After
    public void unpaid() {
        Store.setAnswerPaid(false);
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle then runs whatever
     * those steps posted to the main looper.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a method by name, then lets the main looper run what it posted. */
    private static Object call(MainActivity activity, String name, Object... args) throws Exception {
        // Matches on name and argument count only, so the first declared method that fits is used.
        // invoke unboxes arguments such as Integer, and the result comes back boxed, which is why
        // expected values below must match the return type (0L for a long, true for a boolean).
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                Object result = method.invoke(activity, args);
                // Runs the messages the method posted, such as Platform's or Store's handler work,
                // so the assertions see their effects and log lines.
                idle();
                return result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * A substring match, so a text like "show" counts every line under that tag that contains it;
     * counts start from zero in each test unless the log is cleared.
     */
    private static int logged(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void startShowsOverlayAndTellsUnity() throws Exception {
        MainActivity activity = start();
        View overlay = activity.findViewById(R.id.fake_loading);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Exact counts of 1 also check that start-up does each of these only once.
        assertEquals(1, logged("UnityPlayer", "Platform.onAndroidCreate(1)"));
        assertEquals(1, logged("FlurryAgent", "onStartSession"));
        assertEquals(1, logged("DoodleAds", "onCreate interstitial true video true"));

        call(activity, "internalHideFakeLoading");
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void unpaidPurchaseGrantsNothing() throws Exception {
        MainActivity activity = start();
        // Before creatBilling, Store has no helper and drops message 1. Afterwards the same
        // message reaches goods 1, logged as coin_1, and is answered unpaid, so no amount changes
        // and no purchaseSuccess reaches Unity.
        call(activity, "callBilling", 1);
        assertEquals(1, logged("Store", "dropped"));
        call(activity, "creatBilling");
        call(activity, "callBilling", 1);
        assertEquals(1, logged("Store", "coin_1 unpaid"));
        assertEquals(0, call(activity, "internalGetGoldAmounts"));
        assertEquals(0, call(activity, "internalGetAdFree"));
        assertEquals(0, logged("UnityPlayer", "purchaseSuccess"));
    }

    @Test
    public void paidPurchasesGrantAndAreKept() throws Exception {
        MainActivity activity = start();
        call(activity, "creatBilling");
        // Store reads the flag when it handles each message, which happens during call's idle, so
        // setting it after creatBilling is enough.
        Store.setAnswerPaid(true);
        call(activity, "callBilling", 0);
        call(activity, "callBilling", 6);
        // Goods 0 and 6 together give 50000 gold and 200 money, with ad-free still 0. The single
        // consumed line shows that the activity registered the Platform consume listener to which
        // Store hands each purchase.
        assertEquals(50000, call(activity, "internalGetGoldAmounts"));
        assertEquals(200, call(activity, "internalGetMoneyAmounts"));
        assertEquals("first packs are not ad-free", 0, call(activity, "internalGetAdFree"));
        assertEquals(1, logged("UnityPlayer", "Purchase.purchaseSuccess(coin_0)"));
        assertEquals(1, logged("Store", "coin_0 consumed"));

        call(activity, "callBilling", 7);
        assertEquals(1, call(activity, "internalGetAdFree"));
        call(activity, "callBilling", 1);
        assertEquals(1, call(activity, "internalGetAdFree"));
        call(activity, "callBilling", 12);
        call(activity, "callBilling", 13);

        // Read on a new activity after goods 0, 6, 7, 1, 12 and 13: gold has risen from 50000 to
        // 175000 and money from 200 to 700, and the ad-free, energy cap and gold-double values
        // were kept as well.
        MainActivity restarted = start();
        assertEquals(175000, call(restarted, "internalGetGoldAmounts"));
        assertEquals(700, call(restarted, "internalGetMoneyAmounts"));
        assertEquals(1, call(restarted, "internalGetAdFree"));
        assertEquals(90, call(restarted, "internalMaxEnemgy"));
        assertEquals(1, call(restarted, "internalGoldDouble"));

        // Disposing billing clears Store's helper, so goods 2 is dropped even though the paid flag
        // is still set, and gold stays at 175000.
        call(activity, "disposeIAP");
        call(activity, "callBilling", 2);
        assertEquals(175000, call(activity, "internalGetGoldAmounts"));
    }

    @Test
    public void goldAndMoneyKeptAcrossRestart() throws Exception {
        MainActivity activity = start();
        call(activity, "internalSaveGoldAmounts", 1234);
        call(activity, "internalSaveMoneyAmounts", 56);
        MainActivity restarted = start();
        assertEquals(1234, call(restarted, "internalGetGoldAmounts"));
        assertEquals(56, call(restarted, "internalGetMoneyAmounts"));
    }

    @Test
    public void adFreeStopsFeatureViewAndFullScreens() throws Exception {
        // Once ad-free is set, the feature view already shown is hidden; the log is then cleared
        // so that the later checks count only what follows.
        MainActivity activity = start();
        call(activity, "internalShowFeatureView", 0);
        assertEquals(1, logged("Platform", "show feature view"));

        call(activity, "internalSetAdFreeTrue");
        assertEquals(1, call(activity, "internalGetAdFree"));
        assertEquals(1, logged("Platform", "hide feature view"));
        ShadowLog.clear();
        call(activity, "internalShowFeatureView", 1);
        call(activity, "internalShowFullScreenSmall");
        call(activity, "internalShowFullScreenExitSmall");
        MainActivity restarted = start();
        call(restarted, "internalShowFeatureView", 2);
        call(restarted, "internalShowFullScreenSmall");
        // The substring "show" covers Platform's feature view, small full screen, full screen on
        // exit and more games lines, so none of the calls since clearing, before or after the
        // restart, may show anything or an interstitial.
        assertEquals(0, logged("Platform", "show"));
        assertEquals(0, logged("DoodleAds", "showInterstitial"));
    }

    @Test
    public void featureViewPicksRectAndDisablingWaitsForFullScreen() throws Exception {
        MainActivity activity = start();
        // Written as Rect.toString gives it, Rect(left, top - right, bottom): type 1, for example,
        // asks for left 10, top 420, right 500, bottom 480, an area 490 wide and 60 high.
        String[] rects = {"Rect(10, 420 - 500, 480)", "Rect(200, 394 - 800, 480)",
                "Rect(70, 394 - 730, 480)", "Rect(135, 410 - 665, 480)"};
        for (int type = 1; type <= 4; type++) {
            call(activity, "internalShowFeatureView", type);
            // Each type is requested twice but must be logged once, so a repeat request for the
            // view already shown logs no second show.
            call(activity, "internalShowFeatureView", type);
            assertEquals(rects[type - 1], 1, logged("Platform", "show feature view at " + rects[type - 1]));
        }
        call(activity, "internalHideFeatureView");
        assertEquals(1, logged("Platform", "hide feature view"));

        // While the exit full screen is showing, the disable request has no effect; after hiding
        // the full screen, the same request is logged.
        call(activity, "internalShowFullScreenExitSmall");
        call(activity, "internalDisableFeatureScreen");
        assertEquals(0, logged("Platform", "disable feature screen"));
        call(activity, "internalHideFullScreenSmall");
        call(activity, "internalDisableFeatureScreen");
        assertEquals(1, logged("Platform", "disable feature screen"));
    }

    @Test
    public void smallFullScreenFirstFromPlatformThenInterstitial() throws Exception {
        MainActivity activity = start();
        // Ready is true while Platform holds an activity. The first show goes through Platform,
        // and hiding it makes Platform's close listener reach Unity's closeScreenView.
        assertEquals(true, call(activity, "internalIsFulScreenSmallReady"));
        call(activity, "internalShowFullScreenSmall");
        assertEquals(1, logged("Platform", "show full screen small"));
        assertEquals(true, call(activity, "internalIsFullScreenSmallShowing"));
        call(activity, "internalHideFullScreenSmall");
        assertEquals(false, call(activity, "internalIsFullScreenSmallShowing"));
        assertEquals(1, logged("UnityPlayer", "StartUI.closeScreenView()"));

        // The second show adds no Platform line but shows an interstitial instead, and closing
        // still reaches closeScreenView, taking its count to 2.
        assertEquals(true, call(activity, "internalIsFulScreenSmallReady"));
        call(activity, "internalShowFullScreenSmall");
        assertEquals(1, logged("Platform", "show full screen small"));
        assertEquals(1, logged("DoodleAds", "showInterstitial true"));
        assertEquals(2, logged("UnityPlayer", "StartUI.closeScreenView()"));
    }

    @Test
    public void rewardedVideoTellsUnityClosed() throws Exception {
        MainActivity activity = start();
        assertTrue(activity.isAdReadyToDisplay());
        activity.playRewarded();
        assertEquals(1, logged("UnityPlayer", "Platform.VideoClosed(complete)"));
    }

    @Test
    public void moreGamesAndMarket() throws Exception {
        MainActivity activity = start();
        call(activity, "internalMoreGames");
        assertEquals(1, logged("Platform", "show more games"));

        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, and the activity answers with the "Market Not Work"
        // toast.
        shadowOf(app).checkActivities(true);
        call(activity, "internalDirectToMarket");
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit startActivity resolves only to activities whose filter has CATEGORY_DEFAULT,
        // so the fake store's filter needs it along with the market scheme.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        ComponentName store = new ComponentName("com.store", "com.store.Details");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        call(activity, "internalDirectToMarket");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.qualatia.gunship_prem", opened.getDataString());
    }

    @Test
    public void serverTimeAfterPlatformAnswers() throws Exception {
        MainActivity activity = start();
        // Platform answers the time request through a post to the main looper, so the first call
        // still returns 0; call's idle delivers the answer, and the second call returns it.
        assertEquals(0L, call(activity, "GetServerTime"));
        // Local wall-clock seconds are epoch seconds plus the zone offset, so a zone two hours
        // ahead adds 7200. The 2 seconds of slack cover the time between the two reads.
        long expected = System.currentTimeMillis() / 1000
                + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        long serverTime = (Long) call(activity, "GetServerTime");
        assertTrue(serverTime + " vs " + expected, Math.abs(serverTime - expected) <= 2);
    }

    @Test
    public void dailyBonusSteps() throws Exception {
        MainActivity activity = start();
        // The first check comes before the server time arrives; the answer, delivered by call's
        // idle, makes the second check true.
        assertEquals("no bonus before the platform answers", false, call(activity, "internalCanShowBonus"));
        assertEquals(true, call(activity, "internalCanShowBonus"));
        assertEquals(0, call(activity, "internalGetDailyBonusDay"));
        assertEquals(false, call(activity, "internalReadHasGetTodayBonus"));
        call(activity, "internalSaveDailyBonus");
        assertEquals(true, call(activity, "internalReadHasGetTodayBonus"));

        MainActivity restarted = start();
        // The new activity has no time answer yet; this call posts the request, and its idle
        // delivers it.
        call(restarted, "GetServerTime");
        assertEquals(true, call(restarted, "internalReadHasGetTodayBonus"));

        // The claim as if saved one day, or two days, before now.
        SharedPreferencesHelper saved = new SharedPreferencesHelper(restarted, "Gunship");
        // Writes into the same store that the activity reads, so a new activity sees a claim moved
        // back in time.
        long claimed = saved.getLong("lastSeverTime", 0);
        // Each row is days moved back, saved day and expected day. One day back from day 0 gives
        // day 1, one day back from day 4 gives 0, and two days back from day 3 gives 0. 86400 is a
        // day in seconds, the unit Platform's time answer uses.
        int[][] cases = {{1, 0, 1}, {1, 4, 0}, {2, 3, 0}};
        for (int[] c : cases) {
            saved.putLong("lastSeverTime", claimed - c[0] * 86400L);
            saved.putInt("dailyBonusDay", c[1]);
            MainActivity nextDay = start();
            call(nextDay, "GetServerTime");
            assertEquals(false, call(nextDay, "internalReadHasGetTodayBonus"));
            assertEquals(true, call(nextDay, "internalCanShowBonus"));
            assertEquals(c[2], call(nextDay, "internalGetDailyBonusDay"));
        }
    }

    @Test
    public void timeLimitedOfferCountsDownAcrossRestart() throws Exception {
        MainActivity activity = start();
        // Saving with 0 starts the offer with nearly a full day (86400 seconds) left, and a new
        // activity still sees it; saving with 1 brings the remainder to 0 or below.
        call(activity, "internalSaveTimeLimitedOffer", 0);
        assertTrue((int) call(activity, "internalGetRemainLimitedTime") > 86390);
        MainActivity restarted = start();
        assertTrue((int) call(restarted, "internalGetRemainLimitedTime") > 86390);
        call(restarted, "internalSaveTimeLimitedOffer", 1);
        assertTrue((int) call(restarted, "internalGetRemainLimitedTime") <= 0);
    }

    @Test
    public void energyRecoversOneUnitPer360Seconds() throws Exception {
        MainActivity activity = start();
        assertEquals(0, call(activity, "GetEnemyDiffTime"));
        // Advances Robolectric's clock by 1000 seconds. Two full 360-second units fit (720
        // seconds), and 280 seconds run into the third, so 80 remain until the next unit. The
        // second diff call returns 0 because those two units were already counted, while the wait
        // for the next unit stays at 80.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000));
        assertEquals(80, call(activity, "GetEnemyLastTime"));
        assertEquals(2, call(activity, "GetEnemyDiffTime"));
        assertEquals(0, call(activity, "GetEnemyDiffTime"));
        assertEquals(80, call(activity, "GetEnemyLastTime"));
    }

    /**
     * Finds an alarm by its PendingIntent's request code, which the checks below expect to equal
     * the notification id; returns null when none matches.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, int id) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == id) return a;
        }
        return null;
    }

    @Test
    public void remindersScheduleFireAndCancel() throws Exception {
        MainActivity activity = start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // Time.setToNow reads Robolectric's clock
        Calendar now = Calendar.getInstance();
        // Today's local midnight to within a second, since the milliseconds of now are left in;
        // the 2000 ms tolerances below absorb that and the run time.
        long midnight = now.getTimeInMillis() - (now.get(Calendar.HOUR_OF_DAY) * 3600L
                + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)) * 1000;
        // Expected times: id 1 with 1 and 0 lands at midnight plus 57 hours, 09:00 two days on; id
        // 2 with 0 and 5000 lands three days and five seconds from now; id 3 with 0 and 60000
        // lands one minute from now.
        activity.internalSetNotification(1, 1, 0, "t", "Come back");
        activity.internalSetNotification(2, 0, 5000, "t", "Two");
        activity.internalSetNotification(3, 0, 60000, "t", "Three");
        long nowMs = System.currentTimeMillis();
        assertEquals(midnight + 57 * 3600_000L, alarm(alarms, 1).triggerAtTime, 2000);
        assertEquals(nowMs + 5000 + 3 * 86400_000L, alarm(alarms, 2).triggerAtTime, 2000);
        assertEquals(nowMs + 60000, alarm(alarms, 3).triggerAtTime, 2000);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm(alarms, 1).type);
        assertTrue("Android 12+ needs a mutability flag", shadowOf(alarm(alarms, 1).operation).isImmutable());

        Intent fired = shadowOf(alarm(alarms, 1).operation).getSavedIntent();
        // Delivers the alarm's intent to the receiver directly instead of waiting for the alarm.
        // The receiver posts notification 1 with the fixed title, the given text and a tap that
        // opens MainActivity.
        new MyReceiver().onReceive(activity, fired);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Gunship Strike", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Come back", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Cancelling id 1 removes only its alarm, leaving the other two, and also removes the
        // notification already posted.
        activity.internalCancelNotification(1);
        assertNull(alarm(alarms, 1));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void analyticsEventsReachAgent() throws Exception {
        MainActivity activity = start();
        // The arguments 1 and 1 must map to the BUY_Dollar event with purchaseCount "double gold".
        call(activity, "flurryEvent_onPurchase_extra", 1, 1);
        assertEquals(1, logged("FlurryAgent", "logEvent BUY_Dollar {purchaseCount=double gold}"));
    }

    @Test
    public void quitFinishes() throws Exception {
        MainActivity activity = start();
        call(activity, "internalQuitGame");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecyclePassedOn() {
        // No looper idling happens here, so each asserted line must be logged during the callback
        // itself; the log is cleared after setup so that start-up lines are not counted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();
        controller.get().onWindowFocusChanged(true);
        controller.get().onConfigurationChanged(new Configuration());
        controller.pause().stop().destroy();
        assertEquals(1, logged("UnityPlayer", "windowFocusChanged true"));
        assertEquals(1, logged("UnityPlayer", "configurationChanged"));
        assertEquals(1, logged("UnityPlayer", "pause"));
        assertEquals(1, logged("Platform", "onPause"));
        assertEquals(1, logged("DoodleAds", "onPause"));
        assertEquals(1, logged("FlurryAgent", "onEndSession"));
        assertEquals(1, logged("UnityPlayer", "quit"));
        assertEquals(1, logged("Platform", "onDestroy"));
    }
}
