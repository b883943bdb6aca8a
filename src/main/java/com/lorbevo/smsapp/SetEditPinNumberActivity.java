/*
 * Lets the user set or change a PIN, together with a security question chosen from a spinner and
 * its answer. Stored values are read from the default shared preferences; when a PIN already
 * exists, the fields are filled in with it and with the saved answer. Saving writes the same keys
 * in either case: "pin", "pinSet" set to "true", the answer under "securityQue1", and the spinner
 * index under "questionPos". SettingsActivity reads "pinSet" to drive its switch.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import java.util.ArrayList;
import java.util.List;

public class SetEditPinNumberActivity extends Activity implements AdapterView.OnItemSelectedListener {
	EditText edtPin, edtConfirmPin, edtAnswer;
	ImageView btnSave, imgBack;
	TextView txtTitle;
	String cat_name = null;
	/**
	 * Stored PIN, or "" when none has been saved; emptiness chooses between the two save handlers.
	 */
	String pref_pin = null;
	String pref_hint = null;
	/**
	 * Spinner index recorded by onItemSelected and written to "questionPos" on save.
	 */
	int selected_hint_question_pos = 0;
	int pref_selected_hint_question_pos = 0;
	private String[] questionsTitles;
	int user_id;
	/**
	 * Edit session opened in onCreate and reused by both save handlers.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences preferences;
	String pref_security_que1;
	String pinSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_pinsecurity);
		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Tracker t = MagApplication.getApplication().getTracker(AppUtils.TrackerName.APP_TRACKER);
		t.setScreenName("Set PinSecuriy Screen");
		t.send(new HitBuilders.AppViewBuilder().build());
		// "securityQue1" holds the typed answer, not the question text; the question is kept only
		// as the index "questionPos".
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		pref_security_que1 = preferences.getString("securityQue1", "");
		pref_hint = preferences.getString("hint", "");
		pref_pin = preferences.getString("pin", "");
		if (!pref_pin.equalsIgnoreCase("")) {
			Log.d("PinValue---->>>", "pin is set");
		}
		pinSet = preferences.getString("pinSet", "");
		if (!pinSet.equalsIgnoreCase("")) {
			Log.d("pinSet---->>>", "" + pinSet);
		}
		pref_selected_hint_question_pos = preferences.getInt("questionPos", 0);
		if (pref_selected_hint_question_pos != 0) {
			Log.d("pref_selected_hint_question_pos---->>>", "" + pref_selected_hint_question_pos);
		}
		edtPin = (EditText) findViewById(R.id.edtPassword);
		edtConfirmPin = (EditText) findViewById(R.id.edtConfirmPass);
		edtAnswer = (EditText) findViewById(R.id.edtAnswer);
		btnSave = (ImageView) findViewById(R.id.imgSave);
		Spinner spinner_questions = (Spinner) findViewById(R.id.spinner_questions);
		spinner_questions.setOnItemSelectedListener(this);
		// Copies the question titles from the resource array into a list, which feeds the spinner
		// through CustomAdapterForSpinner.
		questionsTitles = getResources().getStringArray(R.array.security_question_list);
		List<String> questions = new ArrayList<String>();
		for (int i = 0; i < questionsTitles.length; i++) {
			questions.add(questionsTitles[i]);
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questions);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_questions.setAdapter(new CustomAdapterForSpinner(this, R.layout.custom_spinner_period, questions));
		// Restores the saved question, which is index 0 when nothing is stored.
		spinner_questions.setSelection(pref_selected_hint_question_pos);
		// Both branches install the same save logic; they differ only in whether the fields start
		// empty or hold the stored PIN and answer.
		if (pref_pin.isEmpty()) {
			btnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String pin = edtPin.getText().toString();
					String confirmpin = edtConfirmPin.getText().toString();
					String securityAnswer = edtAnswer.getText().toString();
					if (validation(pin, confirmpin, securityAnswer)) {
						editor.putString("pin", pin);
						editor.putString("pinSet", "true");
						editor.putString("securityQue1", securityAnswer);
						editor.putInt("questionPos", selected_hint_question_pos);
						// apply writes in the background and finish returns to the caller;
						// SettingsActivity rereads "pinSet" in its onResume.
						editor.apply();
						finish();
					}
				}
			});
		} else {
			// Fills both PIN fields and the answer, so saving without edits keeps the stored
			// values.
			edtPin.setText(pref_pin);
			edtConfirmPin.setText(pref_pin);
			edtAnswer.setText(pref_security_que1);
			btnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String pin = edtPin.getText().toString();
					String confirmpin = edtConfirmPin.getText().toString();
					String securityAnswer = edtAnswer.getText().toString();
					if (validation(pin, confirmpin, securityAnswer)) {
						editor.putString("pin", pin);
						editor.putString("pinSet", "true");
						editor.putString("securityQue1", securityAnswer);
						editor.putInt("questionPos", selected_hint_question_pos);
						editor.apply();
						finish();
					}
				}
			});
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Records the index only for the question spinner, ignoring any other adapter view.
		if (parent.getId() == R.id.spinner_questions) {
			selected_hint_question_pos = pos;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Returns true only when all three fields are filled, the two PINs match and the PIN has at
	 * least 4 characters, showing a toast for the first rule broken.
	 */
	public boolean validation(String pass, String confirmPass, String securityAnswer) {
		boolean flag = false;
		if (pass.isEmpty() || confirmPass.isEmpty() || securityAnswer.isEmpty()) {
			Toast.makeText(this, R.string.emptyAllFields, Toast.LENGTH_LONG).show();
		} else if (!pass.equals(confirmPass)) {
			Toast.makeText(this, R.string.notMatchPin, Toast.LENGTH_LONG).show();
		} else if (pass.length() < 4 && confirmPass.length() < 4) {
			Toast.makeText(this, R.string.msg_valid_pass, Toast.LENGTH_LONG).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
