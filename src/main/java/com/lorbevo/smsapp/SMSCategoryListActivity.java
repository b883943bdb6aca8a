/*
 * Fragment that lists fixed message categories, each with a thumbnail; tapping a row opens
 * SMSCategoryWiseListActivity with that category's name. onCreateView refills two static lists
 * that must stay index-aligned, because CustomList reads both at the same position for each row.
 * It also records a screen view with the analytics tracker and requests an interstitial ad, which
 * it shows as soon as it loads.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import java.util.ArrayList;

public class SMSCategoryListActivity extends Fragment {

	/**
	 * Static, so every instance of the fragment shares it; each onCreateView clears and refills
	 * it, and the row click handler reads it by position.
	 */
	public static ArrayList<String> categoryList = new ArrayList<>();
	/**
	 * Drawable ids parallel to categoryList: entry i is the thumbnail for category i, and both
	 * lists are filled with 36 entries.
	 */
	public static ArrayList<Integer> thumblist = new ArrayList<>();
	public static final String ARG_PAGE = "ARG_PAGE";

	ImageView btnFavourites, btnSettings;

	TextView txtTitle;
	ListView listSMS;
	private InterstitialAd interstitialAd;

	/**
	 * Stores the page number in the arguments bundle, which the framework keeps when it recreates
	 * the fragment.
	 */
	public static SMSCategoryListActivity newInstance(int page) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, page);
		SMSCategoryListActivity fragment = new SMSCategoryListActivity();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.jokes_category_activity,
				container, false);

		// Get tracker.
		Tracker t = MagApplication.getApplication().getTracker(AppUtils.TrackerName.APP_TRACKER);


		// Set screen name.
		t.setScreenName("Messages Category Screen");


		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());


		txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
		listSMS = (ListView) rootView.findViewById(R.id.listSMS);
		btnFavourites = (ImageView) rootView.findViewById(R.id.btnFavourites);
		btnSettings = (ImageView) rootView.findViewById(R.id.btnSettings);

		// Both lists are filled before the adapter is built, because the adapter keeps references
		// to these same lists rather than copies.
		preparingCategoryList();
		preparingThumbList();

		CustomList adapter = new CustomList(categoryList, thumblist,
				getActivity());
		listSMS.setAdapter(adapter);

		listSMS.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(getActivity(),
						SMSCategoryWiseListActivity.class);
				// The row position indexes categoryList directly; e.g. position 2 sends "Boys Vs
				// Girls SMS".
				i.putExtra("categoryName", "" + categoryList.get(position));
				// Started from the fragment with request code 1.
				startActivityForResult(i, 1);

			}
		});
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_intestitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// The listener shows the ad the moment loading finishes, so it appears over this screen
		// each time onCreateView runs and an ad loads.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					Log.e("ad error", "loaded but not displayed");
				}
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				String errorReason = "";
				// Turns AdMob error codes into readable text for the log; any other code logs an
				// empty string.
				switch (i) {
					case AdRequest.ERROR_CODE_INTERNAL_ERROR:
						errorReason = "Internal error";
						break;
					case AdRequest.ERROR_CODE_INVALID_REQUEST:
						errorReason = "Invalid request";
						break;
					case AdRequest.ERROR_CODE_NETWORK_ERROR:
						errorReason = "Network Error";
						break;
					case AdRequest.ERROR_CODE_NO_FILL:
						errorReason = "No fill";
						break;
				}
				Log.e("ad error", errorReason);
			}

		});
		return rootView;
	}

	/**
	 * The order of these calls sets the row order and must match preparingThumbList line for line,
	 * or rows would show the wrong thumbnails.
	 */
	public void preparingCategoryList() {
		categoryList.clear();
		categoryList.add("Anniversary SMS");
		categoryList.add("Birthday SMS");
		categoryList.add("Boys Vs Girls SMS");
		categoryList.add("Break Up SMS");
		categoryList.add("Broken Heart SMS");
		categoryList.add("Cool SMS");
		categoryList.add("Diwali SMS");
		categoryList.add("Flirt SMS");
		categoryList.add("Friendship SMS");
		categoryList.add("Funny SMS");
		categoryList.add("Get Well Soon SMS");
		categoryList.add("God Blesses SMS");
		categoryList.add("Good Luck SMS");
		categoryList.add("Good Morning SMS");
		categoryList.add("Good Night SMS");
		categoryList.add("Greeting SMS");
		categoryList.add("Gujarati SMS");
		categoryList.add("Happy New Year");
		categoryList.add("Happy Republic Day");
		categoryList.add("Hindi SMS");
		categoryList.add("Husband/Wife SMS");
		categoryList.add("I Love You SMS");
		categoryList.add("Independence Day SMS");
		categoryList.add("Inspirational SMS");
		categoryList.add("Kiss SMS");
		categoryList.add("Love SMS");
		categoryList.add("Miss You SMS");
		categoryList.add("Romantic SMS");
		categoryList.add("Sad SMS");
		categoryList.add("Smile SMS");
		categoryList.add("Sorry SMS");
		categoryList.add("Shayari-Mehfil SMS");
		categoryList.add("Students & Exams SMS");
		categoryList.add("Take Care SMS");
		categoryList.add("Valentines Day SMS");
		categoryList.add("You Are Special SMS");

	}

	public void preparingThumbList() {
		thumblist.clear();
		thumblist.add(R.drawable.img_aniversary);
		thumblist.add(R.drawable.img_birthday);
		thumblist.add(R.drawable.img_boys_girls);
		thumblist.add(R.drawable.img_breakup);
		thumblist.add(R.drawable.img_breakup);
		thumblist.add(R.drawable.img_cool);
		thumblist.add(R.drawable.img_diwali);
		thumblist.add(R.drawable.img_flirt);
		thumblist.add(R.drawable.img_friends);
		thumblist.add(R.drawable.img_smile);
		thumblist.add(R.drawable.img_getwellsoon);
		thumblist.add(R.drawable.img_god);
		thumblist.add(R.drawable.img_good_luck);
		thumblist.add(R.drawable.img_goodmorning);
		thumblist.add(R.drawable.img_goodnight);
		thumblist.add(R.drawable.img_greeting);
		thumblist.add(R.drawable.img_gujarati);
		thumblist.add(R.drawable.img_new_year);
		thumblist.add(R.drawable.img_flag);
		thumblist.add(R.drawable.img_hindi);
		thumblist.add(R.drawable.img_husband_wife);
		thumblist.add(R.drawable.img_i_love_you);
		thumblist.add(R.drawable.img_flag);
		thumblist.add(R.drawable.img_inspiration);
		thumblist.add(R.drawable.img_kiss);
		thumblist.add(R.drawable.img_love);
		thumblist.add(R.drawable.img_missyou);
		thumblist.add(R.drawable.img_romantic);
		thumblist.add(R.drawable.img_sad);
		thumblist.add(R.drawable.img_smile);
		thumblist.add(R.drawable.img_sorry);
		thumblist.add(R.drawable.img_shayari);
		thumblist.add(R.drawable.img_student);
		thumblist.add(R.drawable.img_take_care);
		thumblist.add(R.drawable.img_valentines);
		thumblist.add(R.drawable.img_youarespecial);

	}

	static class ViewHolderItem {
		ImageView imgHeart;
		TextView txtCategoryName;
	}

	/**
	 * Binds row i to data.get(i) and imgList.get(i), so imgList must be at least as long as data.
	 * getItem returns null, so callers read the lists directly, as the click handler does.
	 */
	public class CustomList extends BaseAdapter {

		ArrayList<String> data;
		ArrayList<Integer> imgList;
		Context context;
		LayoutInflater layoutInflater;
		ViewHolderItem viewHolder;

		public CustomList(ArrayList<String> data, ArrayList<Integer> thumblist,
				  Context context) {
			this.data = data;
			this.imgList = thumblist;
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated once and its views are cached in a holder stored as the view's
			// tag; recycled rows take the holder from the tag instead of looking their views up
			// again.
			if (convertView == null) {
				viewHolder = new ViewHolderItem();
				// Casts the constructor's context to Activity to get its inflater, so passing any
				// other kind of Context throws a ClassCastException here.
				convertView = ((Activity) context).getLayoutInflater().inflate(
						R.layout.list_row_sms_list, parent, false);
				viewHolder.txtCategoryName = (TextView) convertView
						.findViewById(R.id.txtCategoryName);
				viewHolder.imgHeart = (ImageView) convertView
						.findViewById(R.id.imgHeart);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolderItem) convertView.getTag();
			}

			viewHolder.txtCategoryName.setText(data.get(position));
			// The thumbnail is set as the ImageView background, not its image source.
			viewHolder.imgHeart.setBackgroundResource(imgList.get(position));

			return convertView;
		}

	}
}
