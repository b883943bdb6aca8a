package com.lorbevo.favourite_sms.data;

/**
 * One saved favourite: its row id and the message text.
 */
public class FavouriteJokes {
	int _id;
	String _fav_joke;

	public FavouriteJokes() {
	}

	public FavouriteJokes(String fav_joke) {
		this._fav_joke = fav_joke;
	}

	public int getID() {
		return this._id;
	}

	public void setID(int id) {
		this._id = id;
	}

	public String getFavJoke() {
		return this._fav_joke;
	}

	public void setFavJoke(String fav_joke) {
		this._fav_joke = fav_joke;
	}
}
