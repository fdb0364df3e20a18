/*
 * Shows Vungle video ads on request from the game. initVungleX must run first to set the static
 * activity and weak reference, while the shared VunglePub instance is fetched when the class
 * loads. Each show call posts to the UI thread, initialises the SDK, installs listeners and then
 * either plays a cached ad or reports no fill to NeocortexHelper under "vungleVideo".
 */
package com.cydano.VungleX;

import android.util.Log;
import android.widget.FrameLayout;

import com.cydano.NeocortexHelper;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VungleXBridge {

    private static final String TAG = "VungleX";
    static Cocos2dxActivity activity;
    static VunglePub vunglePub = VunglePub.getInstance();
    
    private static WeakReference<Cocos2dxActivity> s_activity;
    
    public static void initVungleX(Cocos2dxActivity ac, FrameLayout view) {
        Log.v(TAG, "[Neocortex] VungleXBridge  -- INIT");
        s_activity = new WeakReference<Cocos2dxActivity>(ac);
        activity = ac;
        
    }
    
    public static void showVideoAdForAdUnitId(final String zoneId) {
        Log.v(TAG, "[Neocortex] VungleXBridge showVideoAds");
        s_activity.get().runOnUiThread(new Runnable()
        {
            public void run() {
                // The SDK is initialised on every call with the caller's zone id as the second
                // argument, and the listeners below replace any set by an earlier call.
                vunglePub.init(activity.getApplicationContext(), zoneId);
                vunglePub.setEventListeners(new EventListener() {
                 
                    @Override
                    public void onAdPlayableChanged(boolean isAdPlayable) {
                        
                    }
                 
                    @Override
                    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
                        
                    }
                 
                    // Same report as the no-cache branch below, raised when the SDK itself says no
                    // ad is available.
                    @Override
                    public void onAdUnavailable(String reason) {
                        Log.v(TAG, "[Neocortex] VungleXBridge showVideoAds no ad : " + reason);
                        new NeocortexHelper().getNextVideoAdsFill("vungleVideo");
                    }
                 
                    @Override
                    public void onAdStart() {
                        Log.v(TAG, "[Neocortex] VungleXBridge showVideoAds ad loaded");
                        new NeocortexHelper().adsDisplayedVideo("vungleVideo");
                    }
                 
                    @Override
                    public void onAdEnd(boolean wasCallToActionClicked) {
                        
                    }
                });
                // Playback happens only when an ad is already cached; nothing is fetched and
                // retried here.
                if(vunglePub.isAdPlayable()) {
                    vunglePub.playAd();
                }else{
                    Log.v(TAG, "[Neocortex] VungleXBridge showVideoAds no ad cache");
                    new NeocortexHelper().getNextVideoAdsFill("vungleVideo");
                }
            }
        });
    }
}
