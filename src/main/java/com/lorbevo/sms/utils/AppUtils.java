package com.lorbevo.sms.utils;

import com.lorbevo.favourite_sms.data.FavouriteJokes;

import java.util.ArrayList;

/**
 * Shared by the screens: the tracker names, and the favourites cached from the database with
 * their texts alone in temp_fav_jokes_list.
 */
public class AppUtils {
	public enum TrackerName {
		APP_TRACKER
	}

	public static ArrayList<FavouriteJokes> favouriteJokes = new ArrayList<FavouriteJokes>();
	public static ArrayList<String> temp_fav_jokes_list = new ArrayList<String>();
}
