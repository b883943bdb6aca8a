package com.lorbevo.smsapp;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;

import java.util.HashMap;

/**
 * Holds one analytics tracker per TrackerName, made on first use, for every screen to record its
 * views through.
 */
public class MagApplication extends Application {
	private static MagApplication application;
	HashMap<AppUtils.TrackerName, Tracker> mTrackers = new HashMap<AppUtils.TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public static MagApplication getApplication() {
		return application;
	}

	public synchronized Tracker getTracker(AppUtils.TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(trackerId.name()));
		}
		return mTrackers.get(trackerId);
	}
}
