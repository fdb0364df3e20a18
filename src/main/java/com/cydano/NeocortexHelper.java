/*
 * Turns each bridge report into one verbose log line under the Neocortex tag, naming the provider
 * key that was passed in. Nothing is kept or returned, so the log is the only output, and the
 * tests compare these lines word for word.
 */
package com.cydano;

import android.util.Log;

/**
 * Takes the bridges' reports. Each kind has one provider here (vservFullscreen, vservBanner,
 * vungleVideo), so a request for the next provider finds none.
 */
public class NeocortexHelper {

    /**
     * BridgesTest and AdsExample read the reports back by this exact tag, so a change here
     * silences their checks.
     */
    private static final String TAG = "Neocortex";

    public void adsDisplayedFullScreen(String key) {
        Log.v(TAG, "[Neocortex] fullscreen ad displayed by " + key);
    }

    public void adsDisplayedBanner(String key) {
        Log.v(TAG, "[Neocortex] banner ad displayed by " + key);
    }

    public void adsDisplayedVideo(String key) {
        Log.v(TAG, "[Neocortex] video ad displayed by " + key);
    }

    /**
     * This method only logs the request; no other provider is tried from here.
     */
    public void getNextFullscreenAdsFill(String key) {
        Log.v(TAG, "[Neocortex] no fullscreen ad from " + key + ", next fullscreen provider wanted");
    }

    public void getNextBannerAdsFill(String key) {
        Log.v(TAG, "[Neocortex] no banner ad from " + key + ", next banner provider wanted");
    }

    public void getNextVideoAdsFill(String key) {
        Log.v(TAG, "[Neocortex] no video ad from " + key + ", next video provider wanted");
    }
}
