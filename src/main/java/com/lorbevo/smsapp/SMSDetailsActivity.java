/*
 * Shows one message at a time from a list handed over in the starting intent, with previous/next
 * stepping, sharing, copying and a favourite star. The favourites live in a database, and
 * refreshFavourites mirrors them into the static AppUtils lists; every star check reads those
 * lists rather than the database. onCreate refreshes the cache before its first star check, and
 * the star click reloads it after each add or delete so the next check sees the change. A category
 * name containing "Status" shows the copy button in place of the star.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.favourite_sms.data.DatabaseHandlerFavJokes;
import com.lorbevo.favourite_sms.data.FavouriteJokes;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import java.util.ArrayList;

public class SMSDetailsActivity extends Activity {
	TextView txtTitle, txtMessage, txtCounter;
	ImageView imgNext, imgPrevious, imgShare, imgFav, imgCopy;
	DatabaseHandlerFavJokes db;
	/**
	 * Index into jokes of the message on screen; the arrows are hidden at each end so it stays
	 * within 0 to size-1.
	 */
	int position;
	/**
	 * Replaced in onCreate by the list from the intent extra "jokes".
	 */
	ArrayList<String> jokes = new ArrayList<String>();
	String categoryName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jokes_details_activity);
		initialization();
		Tracker t = MagApplication.getApplication().getTracker(AppUtils.TrackerName.APP_TRACKER);
		t.setScreenName("Messages Details Screen");
		t.send(new HitBuilders.AppViewBuilder().build());
		db = new DatabaseHandlerFavJokes(SMSDetailsActivity.this);
		// Reads the caller's extras; categoryName and the list must be non-null, the list
		// non-empty and "pos" a valid index, or the calls below throw.
		categoryName = getIntent().getStringExtra("categoryName");
		jokes = getIntent().getStringArrayListExtra("jokes");
		position = getIntent().getIntExtra("pos", 0);
		Log.e("jokesList", jokes.toString());
		if (categoryName.equals("")) {
			txtTitle.setText("categoryName");
		} else {
			txtTitle.setText(categoryName);
		}
		// Case-sensitive match, so "Status Messages" gets copy without the star and any other name
		// gets the star without copy.
		if (categoryName.contains("Status")) {
			imgFav.setVisibility(View.GONE);
			imgCopy.setVisibility(View.VISIBLE);
		} else {
			imgCopy.setVisibility(View.GONE);
			imgFav.setVisibility(View.VISIBLE);
		}
		txtMessage.setText(jokes.get(position));
		// The int addition runs before the string join, so position 2 in a list of 7 shows "3/7".
		txtCounter.setText(position + 1 + "/" + jokes.size());
		String joke = txtMessage.getText().toString();
		// The star is lit when the message is one of the cached favourites, read afresh here, not
		// when it only sits inside a longer saved favourite.
		refreshFavourites();
		if (AppUtils.temp_fav_jokes_list.contains(joke)) {
			imgFav.setBackgroundResource(R.drawable.ic_action_important);
		} else {
			imgFav.setBackgroundResource(R.drawable.ic_action_important_dark);
		}
		// With a single message both arrows are hidden, since index 0 is also the last index.
		if (position == 0) {
			imgPrevious.setVisibility(View.GONE);
		}
		if (position == (jokes.size() - 1)) {
			imgNext.setVisibility(View.GONE);
		}
		imgPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgNext.setVisibility(View.VISIBLE);
				// Only reachable while the previous arrow is visible, meaning position > 0, so it
				// never goes below 0; stepping from 1 to 0 hides the arrow again.
				position--;
				if (position > 0) {
					imgPrevious.setVisibility(View.VISIBLE);
				} else {
					imgPrevious.setVisibility(View.GONE);
				}
				txtCounter.setText(position + 1 + "/" + jokes.size());
				txtMessage.setText(jokes.get(position));
				String joke = txtMessage.getText().toString();
				// The star is re-evaluated for each message from the cached favourites, not from
				// the database.
				if (AppUtils.temp_fav_jokes_list.contains(joke)) {
					imgFav.setBackgroundResource(R.drawable.ic_action_important);
				} else {
					imgFav.setBackgroundResource(R.drawable.ic_action_important_dark);
				}
			}
		});
		imgNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPrevious.setVisibility(View.VISIBLE);
				// Mirrors the previous arrow: with 5 messages, stepping from 3 to 4 reaches the
				// last index and hides next.
				position++;
				if (position < (jokes.size() - 1)) {
					imgNext.setVisibility(View.VISIBLE);
				} else {
					imgNext.setVisibility(View.GONE);
				}
				txtCounter.setText(position + 1 + "/" + jokes.size());
				txtMessage.setText(jokes.get(position));
				String joke = txtMessage.getText().toString();
				if (AppUtils.temp_fav_jokes_list.contains(joke)) {
					imgFav.setBackgroundResource(R.drawable.ic_action_important);
				} else {
					imgFav.setBackgroundResource(R.drawable.ic_action_important_dark);
				}
			}
		});
		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = txtMessage.getText().toString();
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, message);
				shareIntent.setType("text/plain");
				// Sends the message text as plain text through the system chooser.
				startActivity(Intent.createChooser(shareIntent, "Share"));
			}
		});
		imgFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String joke = txtMessage.getText().toString();
				// Toggles by exact text match in the cache: a known favourite is deleted, anything
				// else is added. The direct onResume call then runs refreshFavourites so the cache
				// matches the database before the next tap.
				if (AppUtils.temp_fav_jokes_list.contains(joke)) {
					imgFav.setBackgroundResource(R.drawable.ic_action_important_dark);
					db.deleteFavourite(joke);
					Toast.makeText(SMSDetailsActivity.this, R.string.removefav, Toast.LENGTH_LONG).show();
					onResume();
				} else {
					imgFav.setBackgroundResource(R.drawable.ic_action_important);
					db.addFavourite(new FavouriteJokes(joke));
					Toast.makeText(SMSDetailsActivity.this, R.string.addfav, Toast.LENGTH_LONG).show();
					onResume();
				}
			}
		});
		imgCopy.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				String textCopy = txtMessage.getText().toString();
				// Puts the on-screen message on the system clipboard as plain text under the label
				// "simple text".
				ClipData clip = ClipData.newPlainText("simple text", textCopy);
				ClipboardManager clipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipMan.setPrimaryClip(clip);
				Toast.makeText(getApplicationContext(), R.string.msgcopy, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Binds the layout's views to the fields; it must run after setContentView, or every lookup
	 * returns null.
	 */
	public void initialization() {
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtMessage = (TextView) findViewById(R.id.txtMessage);
		imgPrevious = (ImageView) findViewById(R.id.imgPrevious);
		imgNext = (ImageView) findViewById(R.id.imgNext);
		imgShare = (ImageView) findViewById(R.id.imgShare);
		imgFav = (ImageView) findViewById(R.id.imgFav);
		txtCounter = (TextView) findViewById(R.id.txtCounter);
		imgCopy = (ImageView) findViewById(R.id.imgCopy);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the favourites cache each time the screen comes back, so changes made on other
		// screens show on the next star check.
		refreshFavourites();
	}

	/**
	 * Rebuilds both shared static lists from the database: favouriteJokes gets new objects copying
	 * each id and text, and temp_fav_jokes_list gets just the texts used by the contains checks.
	 * Both are cleared first, so an empty table leaves them empty.
	 */
	public void refreshFavourites() {
		AppUtils.favouriteJokes.clear();
		AppUtils.temp_fav_jokes_list.clear();
		db = new DatabaseHandlerFavJokes(SMSDetailsActivity.this);
		ArrayList<FavouriteJokes> favouritesFromDb = db.getAllFavourites();
		for (int i = 0; i < favouritesFromDb.size(); i++) {
			int id = favouritesFromDb.get(i).getID();
			String favJoke = favouritesFromDb.get(i).getFavJoke();
			FavouriteJokes favouriteJoke = new FavouriteJokes();
			favouriteJoke.setID(id);
			favouriteJoke.setFavJoke(favJoke);
			AppUtils.favouriteJokes.add(favouriteJoke);
			AppUtils.temp_fav_jokes_list.add(favJoke);
		}
		// Closes this handler; the next refresh opens a fresh one and assigns it to db.
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// item1 opens the favourites list, item2 shares the app text from resources, item3 opens
		// settings; any other id goes to the default handling and returns its result.
		switch (item.getItemId()) {
		case R.id.item1:
			Intent i = new Intent(SMSDetailsActivity.this, FavouritesSMSActivity.class);
			startActivity(i);
			break;
		case R.id.item2:
			String message = getResources().getString(R.string.shareapp);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, message);
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share App"));
			break;
		case R.id.item3:
			Intent ii = new Intent(SMSDetailsActivity.this, SettingsActivity.class);
			startActivity(ii);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
