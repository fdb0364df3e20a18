/*
 * Builds and posts a form-encoded ad request and hands the parsed JSON reply to an
 * AdsServerCallBack. The constructor captures the device ANDROID_ID and a WebView user agent once;
 * GetAdsFromServer adds the screen size, the ad kind fields and the cached advertising id from
 * getAdId, then posts with a blocking client. The callbacks share responseObject: onStart clears
 * it, onSuccess fills it, onFailure clears it, and onFinish chooses between adsReceived and
 * adsFailed.
 */
package com.weldavex.ads.core;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

public class AdsServerHandler {
	
	/**
	 * Shared by all instances and written from getAdId's background task, it stays empty until the
	 * first lookup completes.
	 */
	public static String adIdVal = "";
	private String android_id = null;
	private String android_ua = null;
	private Context paramContext = null;
	private AdsServerCallBack paramCallback = null;
	private JSONObject responseObject = null;
	
	public AdsServerHandler(Context argContext,AdsServerCallBack argCallback){
		paramContext = argContext;
		paramCallback = argCallback;
		setAndroid_id(Settings.Secure.getString(paramContext.getContentResolver(),Settings.Secure.ANDROID_ID));
		setAndroid_ua((new WebView(paramContext)).getSettings().getUserAgentString());
	}
	
	// Starts a background lookup when no id is cached yet and returns the current cached value
	public static String getAdId(final Context ctx) {
	    // A null id, for example when getId returns null, also counts as missing, so each call
	    // starts a new lookup until one succeeds; the value returned is the one cached before this
	    // lookup, so the first request carries an empty adid.
	    if(adIdVal == null || adIdVal.length()<=0){
	    	new AsyncTask<Void, Void, Void>() {
	            @Override
	            protected Void doInBackground(Void... params) {
	                try {
	                    AdvertisingIdClient.Info adinfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
	                    adIdVal = adinfo.getId();
	                } catch (IllegalStateException e) {
	                    e.printStackTrace();
	                } catch (GooglePlayServicesRepairableException e) {
	                    e.printStackTrace();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                } catch (GooglePlayServicesNotAvailableException e) {
	                    e.printStackTrace();
	                }catch (Exception e) {
                        e.printStackTrace();
                    }
	                return null;
	            }
	        }.execute();
	    }
	    return adIdVal;
	}
	
	public void GetAdsFromServer(String argAdUnitId,AdsConfigVals.AdsType adType){
		WindowManager wm = (WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
	    // SyncHttpClient runs the request and all handler callbacks on the calling thread, so post
	    // returns only after onFinish, and the caller must not be the main thread.
	    SyncHttpClient client = new SyncHttpClient();
	    client.addHeader("content-type",AdsConfigVals.adsContentType);
	    RequestParams reqParams = new RequestParams();
	    reqParams.put(AdsConfigVals.adsUrlPart1, argAdUnitId);
	    reqParams.put(AdsConfigVals.adsUrlPart2, getAndroid_id());
	    // Width and height of the default display in pixels, sent as decimal strings.
	    reqParams.put(AdsConfigVals.adsUrlPart3,""+display.getWidth());
	    reqParams.put(AdsConfigVals.adsUrlPart4,""+display.getHeight());
	    reqParams.put(AdsConfigVals.adsUrlPart5, AdsConfigVals.adsTypeVal);
	    reqParams.put(AdsConfigVals.adsUrlPart6, getAndroid_ua());
	    
	    if(adType == AdsConfigVals.AdsType.EFullScreenAdsType){
	    	reqParams.put(AdsConfigVals.adsUrlPart7, AdsConfigVals.adsWrapperType1);
	    	reqParams.put(AdsConfigVals.adsUrlPart10,"true");
	    }
	    
	    // String concatenation turns a null id into the text "null" instead of dropping the field.
	    reqParams.put(AdsConfigVals.adsUrlPart8,""+getAdId(paramContext));
	    reqParams.put(AdsConfigVals.adsUrlPart9,"android");
		
	    System.out.println("url: "+AdsConfigVals.adsServerBaseUrl +", requestParam: "+ reqParams.toString());
	    client.post(AdsConfigVals.adsServerBaseUrl,reqParams,new AsyncHttpResponseHandler() {
	        @Override
	        public void onStart() {
	        	System.out.println("onStart");
	        	// Cleared so that a reply left over from an earlier call on this handler is never
	        	// reported again.
	        	responseObject = null;
	        }
	        @Override
	        public void onFinish() {
	        	System.out.println("onFinish");
	        	try {
					// A reply that did not parse as JSON leaves responseObject null and ends in
					// adsFailed; exceptions thrown by the callback are printed and not passed back
					// to post.
					if (paramCallback != null) {
						if(responseObject != null)
							paramCallback.adsReceived(responseObject);
						else
							paramCallback.adsFailed();
					}
				} catch (Exception e) {
					System.out.println("Exception : "+e.toString());
				}
	        }
	        @Override
	        public void onSuccess(int statusCode, Header[] headers,byte[] response) {
	        	System.out.println("onSuccess");
	        	try {
	        		String responseStr = new String(response);
	                System.out.println("server ads resonse : "+responseStr);
					// Invalid JSON throws here, leaving responseObject null.
					responseObject = new JSONObject(responseStr);
				} catch (Exception e) {
					System.out.println("Exception : "+e.toString());
				}
	        }

	        @Override
	        public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
	        	try {
	        		// An absent error body makes new String throw; that is swallowed, and
	        		// responseObject is still cleared.
	        		String errorStr = new String(errorResponse);
	                System.out.println("onFailure :"+e.toString()+", res :"+errorStr);
				} catch (Exception e2) {
				}
	        	responseObject = null;
	        }
	    });
	    // Shut down after the blocking post returns, so each request uses a fresh client and
	    // connection pool.
	    client.getHttpClient().getConnectionManager().shutdown();
	}

	public String getAndroid_id() {
		return android_id;
	}

	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}

	public String getAndroid_ua() {
		return android_ua;
	}

	public void setAndroid_ua(String android_ua) {
		this.android_ua = android_ua;
	}
};
