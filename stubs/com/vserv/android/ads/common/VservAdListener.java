// Stand-in for the Vserv ad SDK's listener, which no registry serves: the callbacks that the bridge overrides.
package com.vserv.android.ads.common;

import com.vserv.android.ads.api.VservAdView;

public interface VservAdListener {
    void adViewDidLoadAd(VservAdView adView);

    VservAdView didFailedToLoadAd(String failedReason);

    VservAdView didFailedToCacheAd(String failedReason);
}
