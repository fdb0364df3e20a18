/*
 * Plays out the host's calls and prints what happens instead of asserting it. Every id comes from
 * a system property with a default, so a run can try other values: first the game's bridge calls,
 * then one house-ads session. Each bridge step prints the Neocortex reports logged since the
 * previous step.
 */
package example;

import android.view.View;
import android.widget.LinearLayout;

import com.cydano.TapJoyX.TapJoyXBridge;
import com.cydano.VServX.VServXBridge;
import com.cydano.VungleX.VungleXBridge;
import com.vserv.android.ads.api.VservAdView;
import com.weldavex.ads.banner.MoongBannerAdsHandler;
import com.weldavex.ads.core.AdsConfigVals.AdsType;

import adserver.AdServerStandIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, run under Robolectric: a Cocos2d-x game's calls into the bridges, then an app's
 * house-ads session against the ad server stand-in. Run with: mvn test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    /**
     * Resetting the log after printing keeps each step's output limited to its own reports.
     */
    private static void printReports() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Neocortex")) {
            System.out.println("  report: " + item.msg);
        }
        ShadowLog.reset();
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
    }

    @Test
    public void run() throws Exception {
        AdServerStandIn server = new AdServerStandIn();
        System.setProperty("adsServerBaseUrl", server.getAdsUrl());

        // As the game.
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        VservAdView banner = new VservAdView(activity, "", VservAdView.UX_BANNER);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(banner);
        banner.setVisibility(View.GONE);
        // Both views start GONE, so the printed state shows whether the banner call made them
        // visible.
        layout.setVisibility(View.GONE);
        VServXBridge.initVServX(activity, banner, layout);
        VungleXBridge.initVungleX(activity, null);
        // TapJoyX logs under its own tag, which is not printed here.
        TapJoyXBridge.initVungleX(activity, null);

        System.out.println("show banner:");
        // For example, -DbannerZone= (empty) prints a request for the next banner provider instead
        // of a display report, and leaves both views GONE.
        VServXBridge.showBannerAdForAdUnitId(System.getProperty("bannerZone", "banner-zone"));
        printReports();
        System.out.println("  banner " + shown(banner) + ", layout " + shown(layout));
        System.out.println("show interstitial:");
        VServXBridge.showInterstitialAdForAdUnitId(System.getProperty("fullscreenZone", "fullscreen-zone"));
        printReports();
        System.out.println("show video:");
        VungleXBridge.showVideoAdForAdUnitId(System.getProperty("vungleAppId", "vungle-app"));
        printReports();
        System.out.println("hide banner:");
        VServXBridge.hideBannerAd();
        System.out.println("  banner " + shown(banner) + ", layout " + shown(layout));

        // As an app.
        CountDownLatch loaded = new CountDownLatch(1);
        // The latch counts only the first delivery, so a later pull does not affect the wait.
        MoongBannerAdsHandler handler = new MoongBannerAdsHandler(RuntimeEnvironment.getApplication(), (html, handleFull) -> {
            System.out.println("house ad: handleFull " + handleFull + ", html " + html);
            loaded.countDown();
        });
        handler.setupAppUnitId(System.getProperty("adUnitId", "example-unit"),
                AdsType.valueOf(System.getProperty("adType", "EBannerAdsType")));
        handler.startAdSession(false);
        // A timeout only prints a line; the run does not fail.
        if (!loaded.await(10, TimeUnit.SECONDS)) {
            System.out.println("house ad: none within 10 s");
        }
        // The session is stopped with false because it was started without receivers, and the
        // server is stopped last.
        handler.stopSession(false);
        server.stop();
    }
}
