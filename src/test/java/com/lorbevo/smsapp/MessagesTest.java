/*
 * Robolectric tests of browsing messages. They go from a category page of the pager into that
 * category's message list and then into the details screen. They also cover the details screen's
 * paging, share, copy and options menu. Three helpers build activities. openDetails supplies the
 * same categoryName, jokes and pos extras that SMSCategoryWiseListActivity puts on its intent, so
 * details can be tested without going through a list.
 */
package com.lorbevo.smsapp;

import static com.lorbevo.smsapp.LaunchAndHomeTest.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbevo.whatsapp.status.sms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Idling after setup lets the pager create its page fragments, which the tests then fetch by
	 * tag.
	 */
	static MainActivity mainActivity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * readCategoryName reads this extra, and the onResume during setup fills listSMS from it.
	 */
	static SMSCategoryWiseListActivity openList(Class<? extends SMSCategoryWiseListActivity> screen, String categoryName) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("categoryName", categoryName)).setup().get();
	}

	/**
	 * The varargs become the ArrayList extra a list screen would send. pos is a zero-based index
	 * into it, so one Next from pos 0 with three texts gives the counter 2/3.
	 */
	static SMSDetailsActivity openDetails(String categoryName, int pos, String... jokes) {
		Intent intent = new Intent().putExtra("categoryName", categoryName)
				.putExtra("jokes", new ArrayList<String>(java.util.Arrays.asList(jokes))).putExtra("pos", pos);
		return Robolectric.buildActivity(SMSDetailsActivity.class, intent).setup().get();
	}

	@Test
	public void statusCategoryOpensItsMessagesThenTheDetails() {
		MainActivity main = mainActivity();
		WhatsAppCategoryListActivity page = (WhatsAppCategoryListActivity) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertEquals(20, page.listSMS.getAdapter().getCount());
		// Position 12 on the Status page has to be the Love Status category.
		page.listSMS.performItemClick(null, 12, 12);
		Intent list = startedBy(main, WhatsAppCategoryWiseListActivity.class);
		assertEquals("Love Status", list.getStringExtra("categoryName"));

		SMSCategoryWiseListActivity messages = Robolectric.buildActivity(WhatsAppCategoryWiseListActivity.class, list).setup().get();
		assertEquals("Love Status", messages.txtTitle.getText().toString());
		// Item 0 is the first non-blank line under the "# Love Status" heading of
		// assets/messages.txt.
		assertEquals("You are my favourite notification.", messages.listSMS.getAdapter().getItem(0));
		messages.listSMS.performItemClick(null, 1, 1);
		Intent details = startedBy(messages, SMSDetailsActivity.class);
		assertEquals("Love Status", details.getStringExtra("categoryName"));
		// The whole list is passed along, not just the tapped text, so the details screen can page
		// through it.
		assertEquals(messages.jokes, details.getStringArrayListExtra("jokes"));
		assertEquals(1, details.getIntExtra("pos", -1));
	}

	@Test
	public void smsCategoryOpensItsMessagesAndShowsTheInterstitial() {
		MainActivity main = mainActivity();
		SMSCategoryListActivity page = (SMSCategoryListActivity) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		assertEquals(36, page.listSMS.getAdapter().getCount());
		// InterstitialAd.show() logs under this tag, so a non-empty log means the SMS page showed
		// its ad.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		page.listSMS.performItemClick(null, 20, 20);
		Intent list = startedBy(main, SMSCategoryWiseListActivity.class);
		assertEquals("Husband/Wife SMS", list.getStringExtra("categoryName"));
	}

	@Test
	public void everyCategoryHasMessages() {
		mainActivity();
		ArrayList<String> categories = new ArrayList<String>(WhatsAppCategoryListActivity.categoryList);
		categories.addAll(SMSCategoryListActivity.categoryList);
		assertEquals(56, categories.size());
		for (String category : categories) {
			// Each category needs at least three lines read from messages.txt; a heading that
			// doesn't match the name exactly yields none. The category name is the assertion
			// message, so a failure says which one.
			assertTrue(category, openList(SMSCategoryWiseListActivity.class, category).listSMS.getCount() >= 3);
		}
	}

	@Test
	public void detailsPageWithinTheListAndShare() {
		SMSDetailsActivity details = openDetails("Love SMS", 0, "a", "b", "c");
		// At pos 0 Previous is hidden. An SMS category shows the star and hides copy, the reverse
		// of the Status case below.
		assertEquals(View.GONE, details.imgPrevious.getVisibility());
		assertEquals(View.VISIBLE, details.imgFav.getVisibility());
		assertEquals(View.GONE, details.imgCopy.getVisibility());
		details.imgNext.performClick();
		assertEquals("2/3", details.txtCounter.getText().toString());
		assertEquals(View.VISIBLE, details.imgPrevious.getVisibility());
		details.imgNext.performClick();
		assertEquals("c", details.txtMessage.getText().toString());
		// At the last message Next is hidden, mirroring Previous at the first.
		assertEquals(View.GONE, details.imgNext.getVisibility());
		details.imgPrevious.performClick();
		assertEquals("2/3", details.txtCounter.getText().toString());
		assertEquals(View.VISIBLE, details.imgNext.getVisibility());

		details.imgShare.performClick();
		// Share goes through a chooser whose wrapped intent carries the current text, b after
		// paging back to the middle.
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("b", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// The options menu's item1 opens the favourites screen and item3 opens settings.
		shadowOf(details).clickMenuItem(R.id.item1);
		startedBy(details, FavouritesSMSActivity.class);
		shadowOf(details).clickMenuItem(R.id.item3);
		startedBy(details, SettingsActivity.class);
	}

	@Test
	public void statusDetailsCopyToTheClipboard() {
		SMSDetailsActivity details = openDetails("Sad Status", 0, "Quiet days, heavy heart.");
		// A single message gives 1/1 with Next hidden; in a Status category the star is hidden and
		// copy puts the text on the clipboard.
		assertEquals("1/1", details.txtCounter.getText().toString());
		assertEquals(View.GONE, details.imgNext.getVisibility());
		assertEquals(View.GONE, details.imgFav.getVisibility());
		details.imgCopy.performClick();
		ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Quiet days, heavy heart.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(details.getString(R.string.msgcopy), ShadowToast.getTextOfLatestToast());
	}
}
