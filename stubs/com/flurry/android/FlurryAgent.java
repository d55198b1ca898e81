package com.flurry.android;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics service, which can't be had here: each event is printed to
 * standard output instead of being sent.
 */
public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void init(Context context, String apiKey) {
		System.out.println("FlurryAgent.init");
	}

	public static void onStartSession(Context context) {
		System.out.println("FlurryAgent.onStartSession");
	}

	public static void onEndSession(Context context) {
		System.out.println("FlurryAgent.onEndSession");
	}

	public static void logEvent(String eventId) {
		System.out.println("FlurryAgent.logEvent " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		System.out.println("FlurryAgent.logEvent " + eventId + " " + parameters);
	}
}
