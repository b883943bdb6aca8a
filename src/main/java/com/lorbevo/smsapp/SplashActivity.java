package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import com.lorbevo.whatsapp.status.sms.R;

public class SplashActivity extends Activity{
	Animation.AnimationListener listener;
	Animation rotation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash);
		
		LoadMain lm = new LoadMain();
		lm.start();
		
	}
	
	/**
	 * Waits 2 seconds off the UI thread, then closes the splash before opening the home menu, StartUpScreenActivity, so
	 * Back does not return to it.
	 */
	class LoadMain extends Thread {

		@Override
		public void run() {
			try {
				sleep(2000);
				
				Intent intent = new Intent(SplashActivity.this, StartUpScreenActivity.class);
				finish();
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

}
