// Stand-in for the Vserv ad SDK's view, which no registry serves. No ad network is reached:
// loadAd answers its listener at once, an ad for a non-empty zone id and a failure otherwise.
package com.vserv.android.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.vserv.android.ads.common.VservAdListener;

public class VservAdView extends FrameLayout {
    public static final int UX_BANNER = 1;
    public static final int UX_INTERSTITIAL = 2;

    private String zoneId;
    private int uxType;
    private int timeOut;
    private VservAdListener listener;

    public VservAdView(Context context, String zoneId, int uxType) {
        super(context);
        this.zoneId = zoneId;
        this.uxType = uxType;
    }

    public void setAdListener(VservAdListener listener) {
        this.listener = listener;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setUxType(int uxType) {
        this.uxType = uxType;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * This answers the listener synchronously with no network request, unlike the Vserv SDK, which
     * fetches the ad and calls back later.
     */
    public void loadAd() {
        if (listener == null) {
            return;
        }
        if (zoneId == null || zoneId.isEmpty()) {
            listener.didFailedToLoadAd("no zone id");
        } else {
            listener.adViewDidLoadAd(this);
        }
    }

    /** The stand-in never refreshes, so there is nothing to stop. */
    public void stopRefresh() {
    }
}
