/*
 * Home menu screen: on creation it records a "Startup Screen" view with the analytics tracker,
 * then wires four buttons, each of which starts another activity. Only the status button passes
 * data, a category name under the "categoryName" extra, and it starts its activity for a result
 * with request code 1, while the other three start theirs plainly.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

public class StartUpScreenActivity extends Activity {
	Button btnStatus, btnMessages, btnFavourites, btnSettings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup_screen);
		
		//For Google Analytics Screen Tracking for Android
		Tracker t = MagApplication.getApplication().getTracker(
		    AppUtils.TrackerName.APP_TRACKER);
		// The screen name is set on the tracker before sending, so the view hit built below is
		// reported under this name.
		t.setScreenName("Startup Screen");

		t.send(new HitBuilders.AppViewBuilder().build());
		
		btnStatus = (Button) findViewById(R.id.btnStatus);
		btnStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StartUpScreenActivity.this, MainActivity.class);
				// The label travels under the "categoryName" key, the same key the category list
				// fragment uses when it opens a category.
				i.putExtra("categoryName", "WhatsApp-Facebook Status");
				startActivityForResult(i, 1);
				
			}
		});

		btnMessages = (Button) findViewById(R.id.btnMessages);
		btnMessages.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The Messages button goes through PinSecurityActivity rather than opening a
				// message screen directly.
				Intent i = new Intent(StartUpScreenActivity.this, PinSecurityActivity.class);
				startActivity(i);

			}
		});

		btnFavourites = (Button) findViewById(R.id.btnFavourites);
		btnFavourites.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartUpScreenActivity.this, FavouritesSMSActivity.class);
				startActivity(i);

			}
		});

		btnSettings = (Button) findViewById(R.id.btnSettings);
		btnSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartUpScreenActivity.this, SettingsActivity.class);
				startActivity(i);

			}
		});
		
	}
	

}
