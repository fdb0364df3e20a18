// Stand-in for the Vungle SDK, which no registry serves. No video is fetched or shown: an ad is
// playable after init with a non-empty app id, and playAd reports its start and end.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private boolean adPlayable;
    private EventListener[] listeners = new EventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        adPlayable = appId != null && !appId.isEmpty();
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public boolean isAdPlayable() {
        return adPlayable;
    }

    /**
     * Shows no video and calls onAdStart, then onAdEnd(true), at once; Vungle's SDK plays a video
     * first.
     */
    public void playAd() {
        for (EventListener listener : listeners) {
            listener.onAdStart();
        }
        for (EventListener listener : listeners) {
            listener.onAdEnd(true);
        }
    }
}
