// Stand-in for the Vungle SDK's listener, which no registry serves: its five callbacks.
package com.vungle.publisher;

public interface EventListener {
    void onAdPlayableChanged(boolean isAdPlayable);

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);

    void onAdStart();

    void onAdEnd(boolean wasCallToActionClicked);
}
