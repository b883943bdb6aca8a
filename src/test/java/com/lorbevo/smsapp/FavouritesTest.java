/*
 * Robolectric tests of favourites across the details screen, the favourites list and the database.
 * The first test stars a message from a category and finds it on FavouritesSMSActivity. It then
 * opens the message from that list, unstars it, and restarts the list to check that it rereads the
 * now empty table. The second test seeds the table directly and checks that the star reflects
 * whether the exact text shown is saved.
 */
package com.lorbevo.smsapp;

import static com.lorbevo.smsapp.LaunchAndHomeTest.startedBy;
import static com.lorbevo.smsapp.MessagesTest.openDetails;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbevo.favourite_sms.data.DatabaseHandlerFavJokes;
import com.lorbevo.favourite_sms.data.FavouriteJokes;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * Robolectric's shadow records the resource the background drawable was created from. In these
	 * tests ic_action_important is the starred state and ic_action_important_dark the unstarred
	 * one.
	 */
	static void assertStar(SMSDetailsActivity details, int drawable) {
		assertEquals(drawable, shadowOf(details.imgFav.getBackground()).getCreatedFromResId());
	}

	@Test
	public void starAddsAFavouriteAndRemovesItFromTheFavouritesScreen() {
		SMSDetailsActivity details = openDetails("Love SMS", 0, "You are the reason I smile every day.");
		assertStar(details, R.drawable.ic_action_important_dark);
		details.imgFav.performClick();
		assertEquals(details.getString(R.string.addfav), ShadowToast.getTextOfLatestToast());
		assertStar(details, R.drawable.ic_action_important);

		ActivityController<FavouritesSMSActivity> controller = Robolectric.buildActivity(FavouritesSMSActivity.class).setup();
		FavouritesSMSActivity favourites = controller.get();
		assertEquals("Favourites", favourites.txtTitle.getText().toString());
		assertEquals("You are the reason I smile every day.", favourites.listSMS.getAdapter().getItem(0));
		favourites.listSMS.performItemClick(null, 0, 0);
		Intent open = startedBy(favourites, SMSDetailsActivity.class);
		// The list is paused and stopped before the removal, so the later restart().resume() runs
		// its onResume again.
		controller.pause().stop();

		SMSDetailsActivity fromFavourites = Robolectric.buildActivity(SMSDetailsActivity.class, open).setup().get();
		assertStar(fromFavourites, R.drawable.ic_action_important);
		fromFavourites.imgFav.performClick();
		assertEquals(details.getString(R.string.removefav), ShadowToast.getTextOfLatestToast());
		assertStar(fromFavourites, R.drawable.ic_action_important_dark);

		// onResume rebuilds the adapter from readMessages, so the removal made on the other screen
		// shows here without recreating the activity.
		controller.restart().resume();
		assertEquals(0, favourites.listSMS.getCount());
	}

	@Test
	public void onlyASavedMessageItselfShowsAsFavourite() {
		DatabaseHandlerFavJokes db = new DatabaseHandlerFavJokes(RuntimeEnvironment.getApplication());
		db.addFavourite(new FavouriteJokes("Smile, it confuses people. Try it."));
		db.addFavourite(new FavouriteJokes("Keep smiling, it suits you."));
		// Empties the shared static text cache so that entries left by anything run earlier cannot
		// affect the star.
		AppUtils.temp_fav_jokes_list.clear();
		// Page 0 holds a saved text. Page 1 is only a prefix of the saved "Smile, it confuses
		// people. Try it." and must not count as saved.
		SMSDetailsActivity details = openDetails("Smile SMS", 0, "Keep smiling, it suits you.", "Smile, it confuses people.");
		assertStar(details, R.drawable.ic_action_important);
		details.imgNext.performClick();
		assertStar(details, R.drawable.ic_action_important_dark);
		details.imgFav.performClick();
		assertEquals(details.getString(R.string.addfav), ShadowToast.getTextOfLatestToast());
		// The two seeded rows plus the one just starred make 3.
		assertEquals(3, db.getAllFavourites().size());
	}
}
