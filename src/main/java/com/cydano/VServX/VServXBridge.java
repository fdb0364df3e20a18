/*
 * Passes game requests for interstitial and banner ads to the Vserv SDK. initVServX must run
 * first, because it sets the activity, weak activity reference, banner view and layout that the
 * other methods read, and they call get on the weak reference without a null check. Each show or
 * hide call posts its work to the activity's UI thread. Each load outcome is reported to
 * NeocortexHelper, tagged "vservFullscreen" or "vservBanner".
 */
package com.cydano.VServX;

import android.util.Log;
import android.widget.LinearLayout;

import com.cydano.NeocortexHelper;
import com.vserv.android.ads.api.VservAdView;
import com.vserv.android.ads.common.VservAdListener;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VServXBridge {

    private static final String TAG = "VServX";
    private static WeakReference<Cocos2dxActivity> s_activity;
    static Cocos2dxActivity activity;
    static VservAdView view;
    static LinearLayout layout;
    
    /**
     * Calling this again replaces all four static values, so later calls act on the newest
     * activity, view and layout.
     */
    public static void initVServX(Cocos2dxActivity ac, VservAdView view, LinearLayout layout) {
        Log.v(TAG, "[Neocortex] VServXBridge  -- INIT");
        s_activity = new WeakReference<Cocos2dxActivity>(ac);
        activity = ac;
        VServXBridge.view = view;
        VServXBridge.layout = layout;
    }
    
    /**
     * A fresh interstitial view is built on every call rather than reusing the shared banner view,
     * so fullscreen and banner ads never share a listener.
     */
    public static void showInterstitialAdForAdUnitId(final String zoneId) {
        Log.v(TAG, "[Neocortex] VServXBridge showFullScreen");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                VservAdView mBillboardAdView = new VservAdView(activity,"",VservAdView.UX_INTERSTITIAL);
                mBillboardAdView.setAdListener(new VservAdListener() {
                    @Override
                    public void adViewDidLoadAd(VservAdView view) {
                        Log.v(TAG, "[Neocortex] VServXBridge showFullScreen ad loaded");
                        new NeocortexHelper().adsDisplayedFullScreen("vservFullscreen");
                    }

                    @Override
                    public VservAdView didFailedToLoadAd(String failedReason) {
                        Log.v(TAG, "[Neocortex] VServXBridge showFullScreen failed : " + failedReason);   
                        new NeocortexHelper().getNextFullscreenAdsFill("vservFullscreen");
                        return null;
                    }

                    // Cache failures are neither logged nor reported, so only load failures ask
                    // for the next fullscreen fill.
                    @Override
                    public VservAdView didFailedToCacheAd(String failedReason) {
                        return null;
                    }
                });
                // Zone id, type and timeout are all set before loadAd starts the request, and the
                // listener above receives its outcome.
                mBillboardAdView.setZoneId(zoneId);
                mBillboardAdView.setUxType(VservAdView.UX_INTERSTITIAL);
                mBillboardAdView.setTimeOut(20);
                mBillboardAdView.loadAd();
            }
        });
        
    }

    public static void showBannerAdForAdUnitId(final String zoneId)
    {
        Log.v(TAG, "[Neocortex] VServXBridge showBannerAd");
        // A null zone id returns at once without posting anything, while a missing banner view is
        // only found inside the posted runnable.
        if(zoneId != null)
        {
            s_activity.get().runOnUiThread(new Runnable() {
                public void run() {
                    
                    if (view == null) {
                        return;
                    }
                    // Clearing the old ad and replacing the listener lets repeated calls reuse the
                    // one shared view without stacking listeners.
                    view.removeAllViews();
                    view.setAdListener(new VservAdListener() {
                        @Override
                        public void adViewDidLoadAd(VservAdView adView) {
                            // Visibility comes back only once an ad loads, undoing what
                            // hideBannerAd set; a failed load leaves a hidden banner hidden.
                            VServXBridge.view.setVisibility(android.view.View.VISIBLE);             
                            layout.setVisibility(android.view.View.VISIBLE);
                            Log.v(TAG, "[Neocortex] VServXBridge showBannerAd ad loaded");
                            new NeocortexHelper().adsDisplayedBanner("vservBanner");
                        }

                        @Override
                        public VservAdView didFailedToLoadAd(String failedReason) {
                            Log.v(TAG, "[Neocortex] VServXBridge showBannerAd ad failed :" + failedReason);
                            new NeocortexHelper().getNextBannerAdsFill("vservBanner");
                            return null;
                        }

                        @Override
                        public VservAdView didFailedToCacheAd(String failedReason) {
                            return null;
                        }
                    });
                    //VService Zone Id
                    view.setZoneId(zoneId);
                    view.setUxType(VservAdView.UX_BANNER); 
                    view.loadAd();
                }
            });
        }
    }
    
    public static void hideBannerAd(){
        Log.v(TAG, "[Neocortex] VServXBridge hideBannerAd");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() { 
                // Refresh is stopped whenever the view exists, but the view is cleared and both
                // view and layout are hidden only when the layout exists too.
                if (view != null) {
                    view.stopRefresh();
                }
                if (view != null && layout != null) {
                    view.removeAllViews();
                    view.setVisibility(android.view.View.GONE);  
                    layout.setVisibility(android.view.View.GONE);
                }
            }
        });
    }
}
