package com.weldavex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import com.weldavex.ads.banner.MoongBannerAdsHandler;
import com.weldavex.ads.core.AdsConfigVals.AdsType;
import com.weldavex.ads.core.AdsManagerCallBack;
import com.weldavex.ads.core.AdsServerHandler;
import com.weldavex.ads.core.AdsServerManager;
import com.weldavex.ads.core.AdsUtilHandler;
import com.weldavex.browser.Drawables;

import adserver.AdServerStandIn;
import adserver.AdServerStandIn.Request;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    /** One server for the run: AdsConfigVals reads its address once per class loader. */
    private static AdServerStandIn server;

    /**
     * A blocking queue allows poll with a timeout, and it accepts deliveries from whatever thread
     * the library calls back on.
     */
    private final LinkedBlockingQueue<String> delivered = new LinkedBlockingQueue<>();
    /**
     * For example, a visible banner for unit-1 is recorded as "false " followed by link("unit-1",
     * BANNER_SELF_AD).
     */
    private final AdsManagerCallBack callBack = (html, handleFull) -> delivered.add(handleFull + " " + html);
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // The guard keeps the first server, and the property that points at it, if this runs again
        // while the static field is already set.
        if (server == null) {
            server = new AdServerStandIn();
            // This is set before any test creates a handler, so the library's first read of the
            // address finds this server.
            System.setProperty("adsServerBaseUrl", server.getAdsUrl());
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID lets the hwid form field be checked against "device-1".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private String link(String aid, Drawables picture) {
        return "<a href=\"" + server.baseUrl() + "/click?aid=" + aid + "\"><img src=\"data:image/png;base64,"
                + (picture == null ? "" : picture.getStrVal()) + " \"></img></a>";
    }

    /** Waits up to 5 s for the nth request that the server got to the path for the aid. */
    private static Request await(String path, String aid, int n) throws InterruptedException {
        // 50 tries, each followed by a 100 ms sleep, give the 5 s named above. requests() returns
        // a copy, so filtering never races the server thread.
        for (int i = 0; i < 50; i++) {
            List<Request> seen = server.requests().stream()
                    .filter(r -> r.path.equals(path) && aid.equals(r.params.get("aid"))).toList();
            if (seen.size() >= n) {
                // n counts from 1 in arrival order, so n = 2 returns the second matching request.
                return seen.get(n - 1);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no request " + n + " to " + path + " for " + aid);
    }

    /** Returns once the AsyncTasks queued so far (ad id look-ups, beacons) have run. */
    private static void drainAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so countDown runs only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /**
     * The unit id and visibility are set before the session starts. With receiver true, the
     * session listens for screen broadcasts, which the screen-off test relies on and which
     * stopSession(true) removes.
     */
    private MoongBannerAdsHandler start(String aid, AdsType type, boolean visible, boolean receiver) {
        MoongBannerAdsHandler handler = new MoongBannerAdsHandler(app, callBack);
        handler.setupAppUnitId(aid, type);
        handler.setIsVisible(visible);
        handler.startAdSession(receiver);
        return handler;
    }

    private String session(String aid, AdsType type, boolean visible) throws InterruptedException {
        MoongBannerAdsHandler handler = start(aid, type, visible, false);
        // Takes the first delivery within 5 s, or null if there is none; the session is stopped
        // either way.
        String ad = delivered.poll(5, TimeUnit.SECONDS);
        handler.stopSession(false);
        return ad;
    }

    @Test
    public void bannerSessionDeliversSelfAdAndFetchesBeacon() throws Exception {
        assertEquals("false " + link("unit-1", Drawables.BANNER_SELF_AD), session("unit-1", AdsType.EBannerAdsType, true));

        Request sent = await(AdServerStandIn.GET_ADS_PATH, "unit-1", 1);
        assertEquals("POST", sent.method);
        assertEquals("device-1", sent.params.get("hwid"));
        assertTrue(Integer.parseInt(sent.params.get("width")) > 0);
        assertTrue(Integer.parseInt(sent.params.get("height")) > 0);
        assertEquals("16", sent.params.get("adType"));
        assertFalse(sent.params.get("ua").isEmpty());
        // The adid field is empty because the ad id look-up finds nothing here; see the last test.
        assertEquals("", sent.params.get("adid"));
        assertEquals("android", sent.params.get("osid"));
        assertFalse(sent.params.containsKey("fs"));
        assertFalse(sent.params.containsKey("wrapper"));
        await("/beacon", "unit-1", 1);
    }

    @Test
    public void fullScreenSendsWrapperAndPicksNagByOrientation() throws Exception {
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("true " + link("unit-2", Drawables.NAG_SELF_LANDSCAPE_AD), session("unit-2", AdsType.EFullScreenAdsType, true));
        Request sent = await(AdServerStandIn.GET_ADS_PATH, "unit-2", 1);
        assertEquals("true", sent.params.get("wrapper"));
        assertEquals("true", sent.params.get("fs"));

        RuntimeEnvironment.setQualifiers("port");
        // A second session for the same aid; only its delivery is checked this time, not its form.
        assertEquals("true " + link("unit-2", Drawables.NAG_SELF_POTRAIT_AD), session("unit-2", AdsType.EFullScreenAdsType, true));
    }

    @Test
    public void hiddenSessionLeavesPictureOut() throws Exception {
        // A hidden handler still delivers the link, but with an empty src.
        assertEquals("false " + link("unit-3", null), session("unit-3", AdsType.EBannerAdsType, false));
    }

    @Test
    public void emptyAdUnitIdIsRefusedAndNothingDelivered() throws Exception {
        MoongBannerAdsHandler handler = start("", AdsType.EBannerAdsType, true, false);
        await(AdServerStandIn.GET_ADS_PATH, "", 1);
        assertNull(delivered.poll(1, TimeUnit.SECONDS));
        handler.stopSession(false);
    }

    @Test
    public void adsReceivedBranches() throws Exception {
        AdsServerManager manager = new AdsServerManager(app, callBack);
        manager.storeAdId("unit-4", AdsType.EBannerAdsType);
        JSONObject ad = new JSONObject().put("html", "<b>own</b>").put("ShowAt", "banner")
                .put("image", "http://img").put("url", "x").put("BeaconURL", "false");
        // Runs the tasks queued by the constructor and storeAdId first, so their output stays out
        // of the captured stream.
        drainAsyncTasks();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Beacon activity is detected only through printed text containing "Beacon", so stdout is
        // captured around the call.
        System.setOut(new PrintStream(printed, true));
        try {
            manager.adsReceived(ad);
            // Any beacon task queued by adsReceived runs, and prints, before stdout is restored.
            drainAsyncTasks();
        } finally {
            // Restoring stdout in finally keeps a failure from leaving System.out redirected for
            // later tests.
            System.setOut(out);
        }
        assertEquals("false <b>own</b>", delivered.poll());
        // A BeaconURL of "false" leads to no beacon output; the captured text becomes the failure
        // message.
        assertFalse(printed.toString(), printed.toString().contains("Beacon"));

        ad.remove("ShowAt");
        // Without ShowAt, nothing is delivered. The poll without a timeout works because
        // adsReceived delivers synchronously, as the first check shows.
        manager.adsReceived(ad);
        assertNull(delivered.poll());
    }

    @Test
    public void screenOffStopsPullingAndUnlockPullsAgain() throws Exception {
        MoongBannerAdsHandler handler = start("unit-5", AdsType.EBannerAdsType, true, true);
        await(AdServerStandIn.GET_ADS_PATH, "unit-5", 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The broadcasts are queued on the main looper, and idle() runs them. Screen-off followed
        // by user-present leads to a second GetAds request for unit-5.
        shadowOf(Looper.getMainLooper()).idle();
        await(AdServerStandIn.GET_ADS_PATH, "unit-5", 2);

        handler.stopSession(true);
        // stopSession(true) unregisters the receivers that startAdSession(true) registered.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void unhandledRequestReachesServer() throws Exception {
        AdsUtilHandler.sendUnhandledRequest(server.baseUrl() + "/unhandled?aid=unit-6");
        await("/unhandled", "unit-6", 1);
    }

    @Test
    public void adIdLookUpEndsWithoutPlayServices() throws Exception {
        // getAdId returns "" at once. After the queued look-up runs, adIdVal is still "", because
        // no Play services are present under Robolectric.
        assertEquals("", AdsServerHandler.getAdId(app));
        drainAsyncTasks();
        assertEquals("", AdsServerHandler.adIdVal);
    }
}
