/*
 * Fragment that shows a fixed list of twenty status categories, each with a thumbnail, and opens
 * WhatsAppCategoryWiseListActivity for the tapped one. When its view is created it sends a screen
 * view to the analytics tracker, refills two static parallel lists of names and drawable ids, and
 * hands them to CustomList, which binds row i to name i and image i. A tap looks up the name at
 * the tapped position and passes it as the "categoryName" extra.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import java.util.ArrayList;

public class WhatsAppCategoryListActivity extends Fragment {
	/**
	 * Key under which newInstance stores the page number in the fragment arguments.
	 */
	public static final String ARG_PAGE = "ARG_PAGE";
	/**
	 * Static, so every instance shares one list; index i here pairs with index i of thumblist, and
	 * both are rebuilt on each onCreateView.
	 */
	public static ArrayList<String> categoryList = new ArrayList<String>();
	public static ArrayList<Integer> thumblist = new ArrayList<Integer>();
	ListView listSMS;
	TextView txtTitle;
	ImageView imgBack;
	
	/**
	 * Factory used by the tab adapter, which passes 1 for this page (index 0 plus 1).
	 */
	public static WhatsAppCategoryListActivity newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        WhatsAppCategoryListActivity fragment = new WhatsAppCategoryListActivity();
        fragment.setArguments(args);
        return fragment;
    }

	public WhatsAppCategoryListActivity() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.whatsapp_category_activity, container, false);

		//For Google Analytics Screen Tracking for Android
		Tracker t = MagApplication.getApplication().getTracker(
		    AppUtils.TrackerName.APP_TRACKER);
		t.setScreenName("WhatsApp Category Screen");

		t.send(new HitBuilders.AppViewBuilder().build());

		txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
		
		listSMS = (ListView) rootView.findViewById(R.id.listSMS);
		imgBack = (ImageView) rootView.findViewById(R.id.imgBack);
		
		// Both lists are filled before the adapter is built; each method clears first, so
		// recreating the view keeps 20 entries instead of appending another 20.
		preparingCategoryList();
		preparingThumbList();
		CustomList adapter = new CustomList(categoryList, thumblist, getActivity());
		listSMS.setAdapter(adapter);

		listSMS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				Intent i = new Intent(getActivity(), WhatsAppCategoryWiseListActivity.class);
				// The position indexes categoryList directly, so tapping the third row (position
				// 2) sends "BreakUp Status".
				i.putExtra("categoryName", ""+categoryList.get(position));
				startActivityForResult(i, 1);
				
			}
		});
		
		return rootView;
	}
	public void preparingCategoryList(){
		categoryList.clear();
		categoryList.add("Amazing Status");
		categoryList.add("Attitude Status");
		categoryList.add("BreakUp Status");
		categoryList.add("Creative Status");
		categoryList.add("Engagement Status");
		categoryList.add("English Status");
		categoryList.add("Exam Status");
		categoryList.add("Flirt Status");
		categoryList.add("Friendship Status");
		categoryList.add("Gujarati Status");
		categoryList.add("Hindi Status");
		categoryList.add("Life Status");
		categoryList.add("Love Status");
		categoryList.add("Miss You Status");
		categoryList.add("Motivational Status");
		categoryList.add("New Year Status");
		categoryList.add("Romantic Status");
		categoryList.add("Sad Status");
		categoryList.add("True Status");
		categoryList.add("Unique Status");
	}

	/**
	 * Order must follow preparingCategoryList entry for entry, since getView reads both lists at
	 * the same position; adding a category means adding its drawable at the same index.
	 */
	public void preparingThumbList() {
		thumblist.clear();
		thumblist.add(R.drawable.img_amazing);
		thumblist.add(R.drawable.img_attitude);
		thumblist.add(R.drawable.img_breakup);
		thumblist.add(R.drawable.img_creative);
		thumblist.add(R.drawable.img_valentines);
		thumblist.add(R.drawable.img_whatsapp);
		thumblist.add(R.drawable.img_student);
		thumblist.add(R.drawable.img_flirt);
		thumblist.add(R.drawable.img_friends);
		thumblist.add(R.drawable.img_gujarati);
		thumblist.add(R.drawable.img_hindi);
		thumblist.add(R.drawable.img_life);
		thumblist.add(R.drawable.img_love);
		thumblist.add(R.drawable.img_missyou);
		thumblist.add(R.drawable.img_inspiration);
		thumblist.add(R.drawable.img_new_year);
		thumblist.add(R.drawable.img_romantic);
		thumblist.add(R.drawable.img_sad);
		thumblist.add(R.drawable.img_true);
		thumblist.add(R.drawable.img_unique);
	}

	/**
	 * Adapter over the two parallel lists; the row count comes from the name list alone, so
	 * imgList must be at least as long or getView throws for the extra rows.
	 */
	public class CustomList extends BaseAdapter {
		Context context;
		LayoutInflater layoutInflater;
		ArrayList<String> data;
		ArrayList<Integer> imgList;
		ViewHolderItem viewHolder;
		
		public CustomList(ArrayList<String> data, ArrayList<Integer> thumblist, Context context) {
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
			// A null convertView means no recycled row is available, so a row is inflated and its
			// child views are looked up once and cached in a holder on the row's tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				viewHolder = new ViewHolderItem();
				convertView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.whatsapp_list_row_sms_list,
								parent, false);
				
				viewHolder.txtCategoryName = (TextView) convertView.findViewById(R.id.txtCategoryName);
				viewHolder.imgHeart = (ImageView) convertView.findViewById(R.id.imgHeart);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolderItem) convertView.getTag();
			}
			viewHolder.txtCategoryName.setText(data.get(position));
			// Each value in imgList is a drawable resource id, applied as the image view's
			// background.
			viewHolder.imgHeart.setBackgroundResource(imgList.get(position));
			return convertView;
		}
	}

	static class ViewHolderItem {
		TextView txtCategoryName;
		ImageView imgHeart;
	}
}
