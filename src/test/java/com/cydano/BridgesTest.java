/*
 * Drives the VServX, VungleX and TapJoyX bridges on a Robolectric-built Cocos2dxActivity. It
 * checks two things: the lines the bridges report through NeocortexHelper's log, and what they do
 * to the banner views. Under the stubbed SDKs, the id passed to each show call decides the
 * outcome: a non-empty id gives a "displayed" report, and an empty one gives a request for the
 * next provider.
 */
package com.cydano;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.cydano.TapJoyX.TapJoyXBridge;
import com.cydano.VServX.VServXBridge;
import com.cydano.VungleX.VungleXBridge;
import com.vserv.android.ads.api.VservAdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {

    private Cocos2dxActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle to the resumed state before any bridge
        // is initialised.
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    /** The "Neocortex" reports since the last call, one a line. */
    private static String reports() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Neocortex")) {
            text.append(item.msg).append('\n');
        }
        // Clearing the log here is what lets each assertion see only the lines logged since the
        // previous call; without it, earlier lines would pile up in later comparisons.
        ShadowLog.reset();
        return text.toString();
    }

    @Test
    public void bannerShowsWhenLoadedAsksForNextOnFailureAndHides() {
        // The view starts with an empty zone, yet the next show call with "banner-zone" loads, so
        // the zone that counts is the one passed to each show call.
        VservAdView banner = new VservAdView(activity, "", VservAdView.UX_BANNER);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(banner);
        banner.setVisibility(View.GONE);
        // Both views start GONE, so the VISIBLE checks below prove that the bridge changed them.
        layout.setVisibility(View.GONE);
        VServXBridge.initVServX(activity, banner, layout);

        VServXBridge.showBannerAdForAdUnitId("banner-zone");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("[Neocortex] banner ad displayed by vservBanner\n", reports());

        // With an empty id, the stub's loadAd reports failure, and the bridge turns that into a
        // request for the next banner provider.
        VServXBridge.showBannerAdForAdUnitId("");
        assertEquals("[Neocortex] no banner ad from vservBanner, next banner provider wanted\n", reports());

        // A null id leaves no report at all, neither a display nor a failure.
        VServXBridge.showBannerAdForAdUnitId(null);
        assertEquals("", reports());

        VServXBridge.hideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void bannerWithoutViewShowsAndHidesNothing() {
        // With a null banner view, neither show nor hide reports anything, and neither throws.
        VServXBridge.initVServX(activity, null, new LinearLayout(activity));

        VServXBridge.showBannerAdForAdUnitId("banner-zone");
        VServXBridge.hideBannerAd();
        assertEquals("", reports());
    }

    @Test
    public void interstitialReportsDisplayOrAsksForNextFullscreen() {
        // Interstitial reports carry the key vservFullscreen, which is kept apart from
        // vservBanner.
        VServXBridge.initVServX(activity, new VservAdView(activity, "", VservAdView.UX_BANNER), new LinearLayout(activity));

        VServXBridge.showInterstitialAdForAdUnitId("fullscreen-zone");
        assertEquals("[Neocortex] fullscreen ad displayed by vservFullscreen\n", reports());

        VServXBridge.showInterstitialAdForAdUnitId("");
        assertEquals("[Neocortex] no fullscreen ad from vservFullscreen, next fullscreen provider wanted\n", reports());
    }

    @Test
    public void vunglePlaysCachedAdOrAsksForNextVideo() {
        // The app id given at show time decides the outcome: "vungle-app" gives a display report,
        // and "" gives a request for the next video provider.
        VungleXBridge.initVungleX(activity, null);

        VungleXBridge.showVideoAdForAdUnitId("vungle-app");
        assertEquals("[Neocortex] video ad displayed by vungleVideo\n", reports());

        VungleXBridge.showVideoAdForAdUnitId("");
        assertEquals("[Neocortex] no video ad from vungleVideo, next video provider wanted\n", reports());
    }

    @Test
    public void tapJoyInitRuns() {
        // Only the first line under the TapJoyX tag is checked; no Neocortex report is expected
        // from this init.
        TapJoyXBridge.initVungleX(activity, null);
        assertEquals("TapJoyXBridge  -- INIT", ShadowLog.getLogsForTag("TapJoyX").get(0).msg);
    }
}
