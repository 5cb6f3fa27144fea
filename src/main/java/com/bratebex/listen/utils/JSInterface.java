/*
 * Pushes JSON data into a WebView page by calling the page's JavaScript functions update,
 * updateHeader and clear. Each method posts its work to the WebView, which runs it on the UI
 * thread. Payloads are Base64-encoded without line breaks and then URL-encoded before being placed
 * inside a javascript: URL.
 */
package com.bratebex.listen.utils;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Observable;

public class JSInterface extends Observable {
	private Context context;
	private OnCloseFullScreenListener listener;
	
	public JSInterface(final Context context) {
		this.context = context;
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setOnCloseFullScreenListener(final OnCloseFullScreenListener listener) {
		this.listener = listener;
	}

	/**
	 * Null JSON is ignored; Base64 keeps quotes in the JSON from breaking the quoted script
	 * argument, and percent-encoding protects its '+', '/' and '=' characters, which are reserved
	 * in URLs. If encoding throws, nothing is loaded.
	 */
	public void update(final WebView wv, final String json) {
		if(json != null) {
			wv.post(new Runnable(){
				@Override
				public void run() {
					String b64Data = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
	                try {
	                	b64Data = URLEncoder.encode(b64Data, "UTF-8");
	                	wv.loadUrl("javascript:update('" + b64Data + "','true');");
	                } catch (UnsupportedEncodingException e) {
	                }
				}
			});
		}
	}

	/**
	 * Works like update but calls the page's updateHeader function.
	 */
	public void updateHeader(final WebView wv, final String json) {
		if(json != null) {
			wv.post(new Runnable(){
				@Override
				public void run() {
					String b64Data = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
	                try {
	                	b64Data = URLEncoder.encode(b64Data, "UTF-8");
	                	wv.loadUrl("javascript:updateHeader('" + b64Data + "','true');");
	                } catch (UnsupportedEncodingException e) {
	                }
				}
			});
		}
	}

	/**
	 * Each non-null input is sent as its own call, in order: station and current data both through
	 * update, then upcoming data through updateHeader; null inputs are skipped.
	 */
	public void updateAll(final WebView wv, final String stationJson, final String currentJson, final String upcomingJson) {
		wv.post(new Runnable(){
			@Override
			public void run() {
				String b64StationData = null;
                if(stationJson != null) {
                	b64StationData = Base64.encodeToString(stationJson.getBytes(), Base64.NO_WRAP);
					b64StationData = URLEncoder.encode(b64StationData);
                }
                
				String b64CurrentData = null;
                if(currentJson != null) {
                	b64CurrentData = Base64.encodeToString(currentJson.getBytes(), Base64.NO_WRAP);
					b64CurrentData = URLEncoder.encode(b64CurrentData);
                }

				String b64UpcomingData = null;
                if(upcomingJson != null) {
                	b64UpcomingData = Base64.encodeToString(upcomingJson.getBytes(), Base64.NO_WRAP);
					b64UpcomingData = URLEncoder.encode(b64UpcomingData);
                }

                if (b64StationData != null) wv.loadUrl("javascript:update('" + b64StationData + "','true');");
                if (b64CurrentData != null) wv.loadUrl("javascript:update('" + b64CurrentData + "','true');");
                if (b64UpcomingData != null) wv.loadUrl("javascript:updateHeader('" + b64UpcomingData + "','true');");
			}
		});
    }

	public void clear(final WebView wv) {
		wv.post(new Runnable(){
			@Override
			public void run() {
				wv.loadUrl("javascript:clear();");
			}
		});
	}
}
