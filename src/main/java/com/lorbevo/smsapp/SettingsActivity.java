/*
 * Settings screen with a PIN switch plus rows for rating the app, opening a store listing, sharing
 * the app and sending feedback by email. The switch mirrors the "pinSet" string in the default
 * shared preferences. Checking it opens SetEditPinNumberActivity, which writes "true" when the
 * user saves. Unchecking it writes "false". onResume rereads the value so the switch matches
 * whatever the PIN screen stored.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

public class SettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	RelativeLayout relRemoveAd, relFeedback, relShareApp, relRateUs;
	CheckBox switchPin;
	SharedPreferences.Editor editor;
	ImageView imgBack;
	SharedPreferences preferences;
	/**
	 * Cached "pinSet" value: "true" means a PIN is on; any other value is treated as off.
	 */
	String pref_pinSet = null;
	String pref_pin = null;
	String pref_hint = null;
	String pref_security_que1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		imgBack = (ImageView) findViewById(R.id.imgBack);
		Tracker t = MagApplication.getApplication().getTracker(AppUtils.TrackerName.APP_TRACKER);
		t.setScreenName("Settings Screen");
		t.send(new HitBuilders.AppViewBuilder().build());
		switchPin = (CheckBox)findViewById(R.id.switchPin1);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		pref_security_que1 = preferences.getString("securityQue1", "");
		pref_hint = preferences.getString("hint", "");
		pref_pin = preferences.getString("pin", "");
		if (!pref_pin.equalsIgnoreCase("")) {
			Log.d("PinValue---->>>", "pin is set");
		}
		pref_pinSet = preferences.getString("pinSet", "");
		if (!pref_pinSet.equalsIgnoreCase("")) {
			Log.d("pinSet---->>>setting", "" + pref_pinSet);
		}
		// Any value other than "true", including a missing key, unchecks the switch and stores
		// "false".
		if (pref_pinSet.equals("true")) {
			switchPin.setChecked(true);
		} else {
			switchPin.setChecked(false);
			editor.putString("pinSet", "false");
			editor.apply();
		}
		editor.commit();
		// The listener is attached only after the initial setChecked, so restoring the saved state
		// does not open the PIN screen.
		if (switchPin != null) {
			switchPin.setOnCheckedChangeListener(this);
		}
		relRateUs = (RelativeLayout) findViewById(R.id.relRateUs);
		relRateUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tries the store app's market URI first; when no app handles it, the
				// ActivityNotFoundException falls back to the store's web page for the same
				// package name.
				String appPackageName = getResources().getString(R.string.packagename);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
			}
		});
		relShareApp = (RelativeLayout) findViewById(R.id.relShareApp);
		relShareApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String message = getResources().getString(R.string.shareapp);
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, message);
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, "Share App"));
			}
		});
		relFeedback = (RelativeLayout) findViewById(R.id.relFeedback);
		relFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sendEmail();
			}
		});
		relRemoveAd = (RelativeLayout) findViewById(R.id.relRemoveAd);
		relRemoveAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// Same store-app-then-web fallback as rate us, but for a fixed package id.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mit.smscollections")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mit.smscollections")));
				}
			}
		});
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the flag on return. If it differs from the switch, setChecked fires
		// onCheckedChanged: for example, backing out of the PIN screen without saving leaves
		// "false", so the checked switch turns off and the listener writes "false" again.
		pref_pinSet = preferences.getString("pinSet", "");
		if (!pref_pinSet.equalsIgnoreCase("")) {
			Log.d("pinSet---->>>setting", "" + pref_pinSet);
		}
		if (pref_pinSet.equals("true")) {
			switchPin.setChecked(true);
		} else {
			switchPin.setChecked(false);
			editor.putString("pinSet", "false");
			editor.apply();
		}
		editor.commit();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.switchPin1:
			if (isChecked) {
				// Setting the value it already has raises no second callback; the PIN screen
				// decides whether "pinSet" becomes "true".
				switchPin.setChecked(true);
				Intent i = new Intent(this, SetEditPinNumberActivity.class);
				startActivity(i);
			} else {
				// Turning off writes "false" but does not remove the stored pin or answer, which
				// the PIN screen later fills in again, masked.
				switchPin.setChecked(false);
				editor.putString("pinSet", "false");
				editor.apply();
			}
			editor.commit();
			break;
		}
	}
	/**
	 * Opens a chooser with a plain-text send intent carrying the feedback address and empty
	 * subject and body; if no activity can take it, a short toast is shown instead.
	 */
	protected void sendEmail() {
		Log.i("Send email", "");
		String[] TO = {"feedback@mail.example"};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		try {
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			Log.i("Finished sending email...", "");
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
