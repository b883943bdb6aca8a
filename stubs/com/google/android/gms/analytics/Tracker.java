/*
 * Stand-in for Google Analytics' Tracker: no analytics service exists here. send() logs the screen
 * name of each hit under the tag "Tracker", so a run shows which screen was recorded.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", trackingId + " " + hit.get("type") + ": " + screenName);
	}
}
