/*
 * Fires a GET at the given address and only logs the outcome; the method returns at once, and the
 * caller never learns the result.
 */
package com.weldavex.ads.core;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class AdsUtilHandler {

	public static void sendUnhandledRequest(String urlPath){
		// A new AsyncHttpClient is made for each call, and its callbacks run after
		// sendUnhandledRequest has returned.
		AsyncHttpClient client = new AsyncHttpClient();
		System.out.println("devon check urlLoad : urlPath : "+urlPath);
		client.get(urlPath,new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
				System.out.println("devon check urlLoad : onstart");
			}

			@Override
			public void onFinish() {
				
				System.out.println("devon check urlLoad : onFinish");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable error) {
				try {
					// A missing error body makes new String throw, so an exception message is
					// logged instead of the data.
					String responseStr = new String(errorResponse);
	                System.out.println("devon check urlLoad : onFailure : data : "+responseStr);
				} catch (Exception e) {
					System.out.println("Exception : "+e.toString());
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] response) {
				try {
					String responseStr = new String(response);
	                System.out.println("devon check urlLoad : onSuccess : data : "+responseStr);
				} catch (Exception e) {
				  System.out.println("Exception : "+e.toString());
				}
			}
		});
	
	}

	
}
