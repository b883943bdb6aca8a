/*
 * Robolectric tests of app start and the home menu. startedBy is shared with the other test
 * classes: it pops the next intent an activity started and checks that it targets the expected
 * class. The tests follow the splash to the home screen and each home button to its screen. They
 * then check the pager's two pages, their titles and the fragment type behind each.
 */
package com.lorbevo.smsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;


import com.lorbevo.whatsapp.status.sms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so repeated calls walk the started
	 * activities in launch order. A call with none left gets null and fails on getComponent.
	 */
	static Intent startedBy(android.app.Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void launcherShowsSplashThenHomeMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Thread.sleep(2500);
		Intent home = startedBy(splash, StartUpScreenActivity.class);
		assertTrue(splash.isFinishing());
		Robolectric.buildActivity(StartUpScreenActivity.class, home).setup();
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith("Startup Screen"));
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		StartUpScreenActivity home = Robolectric.buildActivity(StartUpScreenActivity.class).setup().get();
		home.findViewById(R.id.btnStatus).performClick();
		Intent status = startedBy(home, MainActivity.class);
		home.findViewById(R.id.btnMessages).performClick();
		startedBy(home, PinSecurityActivity.class);
		home.findViewById(R.id.btnFavourites).performClick();
		startedBy(home, FavouritesSMSActivity.class);
		home.findViewById(R.id.btnSettings).performClick();
		startedBy(home, SettingsActivity.class);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, status).setup().get();
		// Idling the main looper lets the pager attach its page fragments before they are looked
		// up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = main.viewPager;
		assertEquals(0, pager.getCurrentItem());
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Status", pager.getAdapter().getPageTitle(0));
		assertEquals("SMS", pager.getAdapter().getPageTitle(1));
		// The tag is built in the android:switcher:<pager id>:<position> form that the support
		// library's FragmentPagerAdapter gives its fragments.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
				instanceof WhatsAppCategoryListActivity);
		// Switching to page 1 and idling again makes sure its fragment exists before the lookup.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
				instanceof SMSCategoryListActivity);
	}
}
