package com.lorbevo.smsapp;

import com.lorbevo.favourite_sms.data.DatabaseHandlerFavJokes;
import com.lorbevo.favourite_sms.data.FavouriteJokes;

import java.util.ArrayList;

/**
 * Lists the saved favourites under the title "Favourites", which the details screen treats as an
 * SMS category, so its star can remove them. A removal shows when this list is back in front.
 */
public class FavouritesSMSActivity extends SMSCategoryWiseListActivity {
	@Override
	String readCategoryName() {
		return "Favourites";
	}

	@Override
	ArrayList<String> readMessages() {
		ArrayList<String> messages = new ArrayList<String>();
		for (FavouriteJokes favouriteJoke : new DatabaseHandlerFavJokes(this).getAllFavourites()) {
			messages.add(favouriteJoke.getFavJoke());
		}
		return messages;
	}
}
