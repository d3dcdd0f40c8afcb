package us.velrotix.vrmovies.vrgoggles.free3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import webstub.WebServices;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Before
    public void startWebServices() throws Exception {
        WebServices.start();
    }

    /** Waits until the AsyncTasks started so far have run, then runs what they posted back. */
    static void awaitTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(60, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
    }

    static int adsShown(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void launcherOpensFullScreenWithPlayImage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());

        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        ImageView play = activity.findViewById(R.id.play);
        assertTrue(play.isShown());
        assertNotNull(play.getDrawable());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.unityReady);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineDialogClosesEachScreen() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        Object[][] screens = {{FirstActivity.class, "NO INTERNET"}, {MainActivity.class, "No connection"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen[1], shadowOf(dialog).getTitle().toString());
            assertFalse(activity.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void playAlternatesListAndAd() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View play = activity.findViewById(R.id.play);
        for (int turn = 0; turn < 2; turn++) {
            play.performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(turn, adsShown("UnityAds") + adsShown("StartApp"));
            play.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(turn + 1, adsShown("UnityAds") + adsShown("StartApp"));
        }
    }

    @Test
    public void adGoesToUnityWhenLoadedElseStartApp() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View play = activity.findViewById(R.id.play);
        play.performClick();
        play.performClick();
        assertEquals(1, adsShown("UnityAds"));
        assertEquals(0, adsShown("StartApp"));

        play.performClick();
        play.performClick();
        assertEquals(1, adsShown("UnityAds"));
        assertEquals(1, adsShown("StartApp"));
    }

    @Test
    public void networkCheckStopsAdsOnGoogleOrAmazonNetworks() throws Exception {
        String[] home = WebServices.NETWORKS.get("127.0.0.1");
        try {
            for (String isp : new String[]{home[0], "Google LLC", "Amazon.com, Inc."}) {
                WebServices.NETWORKS.put("127.0.0.1", new String[]{isp, isp});
                ShadowLog.clear();
                FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
                awaitTasks();
                View play = activity.findViewById(R.id.play);
                play.performClick();
                play.performClick();
                MainActivity list = MainActivityTest.open();
                list.prefs.edit().putBoolean("first", false).putBoolean("vrvr", true).commit();
                MainActivityTest.tap(list, 0);
                assertEquals(isp, isp.equals(home[0]) ? 2 : 0, adsShown("UnityAds"));
            }
        } finally {
            WebServices.NETWORKS.put("127.0.0.1", home);
        }
    }

    @Test
    public void withoutAnswersEveryVideoIsLeftOutAndAdsStay() throws Exception {
        WebServices.stop();
        try {
            FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
            awaitTasks();
            ListView list = MainActivityTest.open().findViewById(R.id.listview);
            assertEquals(0, list.getCount());
            View play = activity.findViewById(R.id.play);
            play.performClick();
            play.performClick();
            assertEquals(1, adsShown("UnityAds"));
        } finally {
            WebServices.start();
        }
    }
}
