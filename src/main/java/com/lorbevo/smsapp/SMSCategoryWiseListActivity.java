package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the messages of the category named by the intent's categoryName. A tap opens the details
 * screen at that message with the whole list to page through.
 */
public class SMSCategoryWiseListActivity extends Activity {
	TextView txtTitle;
	ListView listSMS;
	String categoryName;
	ArrayList<String> jokes = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_wise_list_activity);
		categoryName = readCategoryName();
		Tracker t = MagApplication.getApplication().getTracker(AppUtils.TrackerName.APP_TRACKER);
		t.setScreenName(categoryName + " Screen");
		t.send(new HitBuilders.AppViewBuilder().build());
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(categoryName);
		listSMS = (ListView) findViewById(R.id.listSMS);
		listSMS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(SMSCategoryWiseListActivity.this, SMSDetailsActivity.class);
				i.putExtra("categoryName", categoryName);
				i.putExtra("jokes", jokes);
				i.putExtra("pos", position);
				startActivity(i);
			}
		});
	}

	/**
	 * Read again on each return, so a list that changed meanwhile shows as it is now.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		jokes = readMessages();
		listSMS.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, jokes));
	}

	String readCategoryName() {
		return getIntent().getStringExtra("categoryName");
	}

	/**
	 * The lines of assets/messages.txt that follow the line "# " + categoryName, up to the next
	 * such heading.
	 */
	ArrayList<String> readMessages() {
		ArrayList<String> messages = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("messages.txt"), "UTF-8"));
			boolean inCategory = false;
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("# ")) {
					inCategory = line.substring(2).equals(categoryName);
				} else if (inCategory && !line.isEmpty()) {
					messages.add(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return messages;
	}
}
