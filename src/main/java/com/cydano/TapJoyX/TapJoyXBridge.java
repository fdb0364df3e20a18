/*
 * Keeps the Cocos2dx activity handed to its static initialiser in two static fields, once as a
 * weak reference and once as a strong reference, so that later static calls on the class can reach
 * the activity without being passed it again.
 */
package com.cydano.TapJoyX;

import android.util.Log;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TapJoyXBridge {

    private static final String TAG = "TapJoyX";
    private static WeakReference<Cocos2dxActivity> s_activity;
    private static Cocos2dxActivity activity;
    
    public static void initVungleX(Cocos2dxActivity activity, FrameLayout view) {
        Log.v(TAG, "TapJoyXBridge  -- INIT");
        s_activity = new WeakReference<Cocos2dxActivity>(activity);
        TapJoyXBridge.activity = activity;
    }
    
    void requestTapjoyConnect(String apiKey, String secretkey){
        
    }
    
    void showFullScreenAdForUnitId(){
        
    }
    
    void showBannerAdForUnitId(){
        
    }
    
    void hideBannerAdForUnitId(){
        
    }
}
