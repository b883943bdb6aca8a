package com.lorbevo.smsapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lorbevo.tabsswipe.adapter.TabsPagerAdapter;
import com.lorbevo.whatsapp.status.sms.R;

/**
 * Hosts the two category pages, Status and SMS, in a swipeable pager with their titles.
 */
public class MainActivity extends FragmentActivity {
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
		// The caller's categoryName picks the page: a Status category, or none, shows Status, any
		// other shows SMS.
		String categoryName = getIntent().getStringExtra("categoryName");
		viewPager.setCurrentItem(categoryName == null || categoryName.contains("Status") ? 0 : 1);
	}
}
