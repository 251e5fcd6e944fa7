/*
 * Stand-in for Flurry analytics (com.flurry.android.FlurryAgent). The service has ended and no
 * reachable registry serves this API, so nothing is sent anywhere: the stand-in keeps whether a
 * session is open and writes each session start and end and each event to the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static String sessionKey;
	private static long continueSessionMillis;

	private FlurryAgent() {
	}

	/**
	 * Here the value is only echoed in the start log line, unlike Flurry, where a session
	 * restarted within this time continues.
	 */
	public static void setContinueSessionMillis(long millis) {
		continueSessionMillis = millis;
	}

	public static void onStartSession(Context context, String apiKey) {
		sessionKey = apiKey;
		Log.i(TAG, "Session start: " + apiKey + " (continues within " + continueSessionMillis + " ms)");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "Session end: " + sessionKey);
		sessionKey = null;
	}

	public static void onEvent(String eventId) {
		onEvent(eventId, null);
	}

	public static void onEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "Event: " + eventId + (parameters == null ? "" : " " + parameters)
				+ (sessionKey == null ? " (no session open)" : ""));
	}
}
