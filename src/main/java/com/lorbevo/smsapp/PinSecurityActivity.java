/*
 * Gates entry to MainActivity behind a four-digit PIN stored in the default shared preferences. If
 * "pinSet" is not "true", or no PIN is stored, onCreate forwards straight on. Otherwise the
 * on-screen digit keys build the entry in pin_number and mirror it into edtPass, and a text
 * watcher on edtPass compares the four digits with the stored PIN. Three wrong entries swap the
 * keypad for a security-question panel, where an answer matching the stored one (ignoring case)
 * also lets the user through. Every success path ends in continueToNextScreen, which starts
 * MainActivity and finishes this screen.
 */
package com.lorbevo.smsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorbevo.sms.utils.AppUtils;
import com.lorbevo.whatsapp.status.sms.R;

import java.util.ArrayList;
import java.util.List;

public class PinSecurityActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	RelativeLayout ll_securityquestions,rel_main;

	Spinner spinner;

	EditText edtPass, edtAnswer,edtEmail;

	Button buttonSend;

	String pref_security_que1, pref_security_que2, pref_security_que3;

	String question1, question2, question3;
	
	/**
	 * Counts wrong four-digit entries since the last reset; reaching 3 opens the question panel,
	 * which sets it back to 0.
	 */
	int pin_trial_counter=0;
	
	/**
	 * Holds the digits typed on the keypad; onClick caps it at four characters, and it is emptied
	 * after a wrong PIN so the next entry starts fresh.
	 */
	StringBuilder pin_number=new StringBuilder();

	String pref_pin;
	
	String pref_pinSet;
	
	ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven,
			btnEight, btnNine, btnZero, txtCancel;
	
	Button cancel, submit, btnCancelfrgntPin;
	
	private String[] questionsTitles;
	
	String emailMessage,emailSubject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinsecurity_activity);
	    
		Log.e("Called","PinSecuritySCreen");
		// Get tracker.
	    Tracker t = MagApplication.getApplication().getTracker(AppUtils.TrackerName.APP_TRACKER);
	    t.setScreenName("PinSecurity Screen");
	    t.send(new HitBuilders.AppViewBuilder().build());
	    	
		edtPass = (EditText) findViewById(R.id.edtPass);
		ll_securityquestions = (RelativeLayout) findViewById(R.id.ll_securityquestions);
		rel_main = (RelativeLayout) findViewById(R.id.rel_main);
		submit = (Button) findViewById(R.id.submit);
		cancel = (Button) findViewById(R.id.cancel);
		spinner = (Spinner) findViewById(R.id.spinner_questions);
		edtAnswer = (EditText) findViewById(R.id.edtAnswer);
		
		btnOne = (ImageView) findViewById(R.id.btnOne);
		btnOne.setOnClickListener(this);
		btnTwo = (ImageView) findViewById(R.id.btnTwo);
		btnTwo.setOnClickListener(this);
		btnThree = (ImageView) findViewById(R.id.btnThree);
		btnThree.setOnClickListener(this);
		btnFour = (ImageView) findViewById(R.id.btnFour);
		btnFour.setOnClickListener(this);
		btnFive = (ImageView) findViewById(R.id.btnFive);
		btnFive.setOnClickListener(this);
		btnSix = (ImageView) findViewById(R.id.btnSix);
		btnSix.setOnClickListener(this);
		btnSeven = (ImageView) findViewById(R.id.btnSeven);
		btnSeven.setOnClickListener(this);
		btnEight = (ImageView) findViewById(R.id.btnEight);
		btnEight.setOnClickListener(this);
		btnNine = (ImageView) findViewById(R.id.btnNine);
		btnNine.setOnClickListener(this);
		btnZero = (ImageView) findViewById(R.id.btnZero);
		btnZero.setOnClickListener(this);
		txtCancel = (ImageView) findViewById(R.id.txtCancel);
		txtCancel.setOnClickListener(this);


		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		pref_security_que1 = preferences.getString("securityQue1", "");
		// Index into the question list, later used as the spinner's starting selection; it
		// defaults to 0, the first question.
		pref_selected_hint_question_pos = preferences.getInt("questionPos", 0);

		if(pref_selected_hint_question_pos!=0){
			Log.d("pref_selected_hint_question_pos---->>>",""+pref_selected_hint_question_pos);
		}
		Log.d("pref_security_que1---->>>","answer loaded");


		
		pref_pin = preferences.getString("pin", "");
		if (!pref_pin.equalsIgnoreCase("")) {
			Log.d("PinValue---->>>", "pin is set");
		}
		
		pref_pinSet = preferences.getString("pinSet", "");
		if (!pref_pinSet.equalsIgnoreCase("")) {
			Log.d("pinSet---->>>PinSecurity", ""+pref_pinSet);
		}
		
		
		
				// Only the exact string "true" turns the check on; an empty or any other value
				// takes the else branch and skips the PIN screen.
				if(pref_pinSet.equals("true")) {
					// The flag is set but no PIN is stored, so there is nothing to compare against
					// and the user is let through.
					if (pref_pin.isEmpty()){
						continueToNextScreen();
					}
					else{
						// Check the PIN once four digits have been entered
						edtPass.addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								
								// Each keypad press replaces the whole text via setText, so count
								// equals the new text length and the comparison runs only once
								// four characters are present, e.g. after the fourth digit of
								// "1234".
								if(count==4){
									String str=edtPass.getText().toString();
									
									if(!str.trim().isEmpty()){

										if(str.trim().equals(pref_pin))
											continueToNextScreen();
										else
										{
											// Clearing the field and the buffer together keeps
											// them in step; setText("") fires this callback again
											// with count 0, so no second comparison runs.
											edtPass.setText("");
											pin_number.setLength(0);
											Toast.makeText(PinSecurityActivity.this, R.string.invalid_pin, Toast.LENGTH_LONG).show();
											pin_trial_counter++;
											// Example: three mismatches in a row bring the counter
											// from 0 to 3 and show the question panel, which
											// resets the counter.
											if(pin_trial_counter==3){
												showSecurityQuestionList();
											}
										}
									}else{
										Toast.makeText(getApplicationContext(), R.string.emptyAllFields, Toast.LENGTH_LONG).show();
									}
								}
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable s) {
								
							}
						});
					}
				}
				else
				{
					continueToNextScreen();
				}
			}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	/**
	 * Hides the keypad layout, shows the question panel, fills the spinner from the
	 * security_question_list array and selects the saved question. It then installs the submit and
	 * cancel handlers, replacing any set earlier, so it can run again after a later third failure.
	 */
	public void showSecurityQuestionList() {
		
		// Reset the failed attempt counter
		pin_trial_counter=0;
		
		rel_main.setVisibility(View.GONE);
		ll_securityquestions.setVisibility(View.VISIBLE);
		spinner.setOnItemSelectedListener(this);

		questionsTitles = getResources().getStringArray(
				R.array.security_question_list);
		List<String> questions = new ArrayList<String>();

		for (int i = 0; i < questionsTitles.length; i++) {
			questions.add(questionsTitles[i]);
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,questions);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(new CustomAdapterForSpinner(this, R.layout.custom_spinner_period, questions));
        spinner.setSelection(pref_selected_hint_question_pos);

		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
					question1 = edtAnswer.getText().toString();
					
					if( question1.isEmpty()){
						Toast.makeText(getApplicationContext(),
								R.string.empty_answer_msg, Toast.LENGTH_LONG)
								.show();
					} else {
                        // The compare ignores case but not surrounding spaces, so "paris " does
                        // not match "Paris"; an empty typed answer is rejected above, so an empty
                        // stored answer can never be matched.
                        if(question1.equalsIgnoreCase(pref_security_que1)){
                            continueToNextScreen();
                        }else{
                            Toast.makeText(getApplicationContext(), R.string.invalid_answer, Toast.LENGTH_LONG).show();
                        }
                    }
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Passes categoryName "SMS" to MainActivity, then finishes so that Back from MainActivity does
	 * not return to the PIN screen.
	 */
	public void continueToNextScreen() {

		Intent i = new Intent(PinSecurityActivity.this, 
                MainActivity.class);
		i.putExtra("categoryName", "SMS");
		startActivity(i);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Backspace removes the last digit and refreshes the field; on an empty buffer it does
		// nothing. The shorter text gives the watcher a count below four, so no check runs.
		case R.id.txtCancel:
			if(pin_number.length()>0) {
				pin_number.deleteCharAt(pin_number.length() -1);
				edtPass.setText(pin_number);
			}
			break;
		
		case R.id.btnOne:
			// Each digit key appends only while the buffer holds fewer than four characters;
			// presses beyond that are ignored, and the same rule applies to every digit case
			// below.
			if(pin_number.length()<4) {
				pin_number.append("1");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnTwo:
			if(pin_number.length()<4) {
				pin_number.append("2");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnThree:
			if(pin_number.length()<4) {
				pin_number.append("3");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnFour:
			if(pin_number.length()<4) {
				pin_number.append("4");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnFive:
			if(pin_number.length()<4) {
				pin_number.append("5");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnSix:
			if(pin_number.length()<4) {
				pin_number.append("6");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnSeven:
			if(pin_number.length()<4) {
				pin_number.append("7");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnEight:
			if(pin_number.length()<4) {
				pin_number.append("8");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnNine:
			if(pin_number.length()<4) {
				pin_number.append("9");				
				edtPass.setText(pin_number);
			}
			break;
		case R.id.btnZero:
			if(pin_number.length()<4) {
				pin_number.append("0");				
				edtPass.setText(pin_number);
			}
			break;
		}
	}

    int selected_hint_question_pos = 0;
    int pref_selected_hint_question_pos = 0;
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		if (parent.getId() == R.id.edtAnswer) {

			parent.getItemAtPosition(pos).toString();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
