package us.velrotix.vrmovies.vrgoggles.free3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.velrotix.vrmovies.vrgoggles.free3.FirstActivityTest.adsShown;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import webstub.WebServices;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startWebServices() throws Exception {
        WebServices.start();
    }

    static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Uri tap(MainActivity activity, int row) {
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(null, row, row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getData();
    }

    @Test
    public void listShowsVideosNotMarkedFalseWithThumbnails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("url3", false).commit();
        MainActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        assertEquals(MainActivity.YTlinks.length - 1, list.getCount());
        for (int row = 0; row < list.getCount(); row++) {
            int video = row < 3 ? row : row + 1;
            assertEquals(MainActivity.YTTitles[video], list.getAdapter().getItem(row));
            list.getAdapter().getView(row, null, list);
        }
        assertEquals(Uri.parse("vnd.youtube:" + MainActivity.YTlinks[4]), tap(activity, 3));
        for (int row = 0; row < list.getCount(); row++) {
            String thumbnail = "/vi/" + activity.onlineUrls.get(row) + "/0.jpg";
            for (int wait = 0; wait < 500 && !WebServices.REQUESTS.contains(thumbnail); wait++) {
                Thread.sleep(20);
            }
            assertTrue(thumbnail, WebServices.REQUESTS.contains(thumbnail));
        }
    }

    @Test
    public void listKeepsOnlyVideosThatYouTubeKnows() throws Exception {
        Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivityTest.awaitTasks();
        MainActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        List<Integer> uncatalogued = Arrays.asList(4, 13, 32, 49);
        int row = 0;
        for (int video = 0; video < MainActivity.YTlinks.length; video++) {
            assertEquals(!uncatalogued.contains(video), activity.prefs.getBoolean("url" + video, false));
            if (!uncatalogued.contains(video)) {
                System.out.println("row " + row + ": " + MainActivity.YTTitles[video] + " " + MainActivity.YTlinks[video]);
                assertEquals(MainActivity.YTTitles[video], list.getAdapter().getItem(row));
                assertEquals(MainActivity.YTlinks[video], activity.onlineUrls.get(row++));
            }
        }
        assertEquals(row, list.getCount());
        ImageView icon = list.getChildAt(0).findViewById(R.id.icon);
        for (int wait = 0; wait < 250 && !(icon.getDrawable() instanceof BitmapDrawable); wait++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        System.out.println("row 0 thumbnail: " + icon.getDrawable().getIntrinsicWidth() + "x" + icon.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void watchOpensYouTubeAppElseTheWeb() {
        MainActivity activity = open();
        String id = MainActivity.YTlinks[0];
        assertEquals(Uri.parse("vnd.youtube:" + id), tap(activity, 0));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "BrowserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), tap(activity, 0));
    }

    @Test
    public void ratingPromptFromSecondVideoUntilRated() {
        MainActivity activity = open();
        tap(activity, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(activity, 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rating", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, adsShown("UnityAds"));

        tap(activity, 2);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=us.velrotix.vrmovies.vrgoggles.free3"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.prefs.getBoolean("vrvr", false));

        tap(activity, 3);
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, adsShown("StartApp"));
    }

    @Test
    public void backShowsStartAppHookThenCloses() {
        MainActivity activity = open();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, adsShown("StartApp"));
        assertTrue(activity.isFinishing());
    }
}
