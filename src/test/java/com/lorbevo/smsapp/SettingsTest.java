/*
 * Robolectric tests of settings: the PIN setup screen's checks and saving, the PIN switch on the
 * settings screen, and the settings links. The activities and the tests use the app's default
 * SharedPreferences. The tests check their effects through the keys pinSet, pin, securityQue1 and
 * questionPos. A lock built later reads the PIN saved earlier in the same test. save() fills the
 * three fields, presses Save, and checks the toast only when given a non-zero string id.
 */
package com.lorbevo.smsapp;

import static com.lorbevo.smsapp.LaunchAndHomeTest.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorbevo.whatsapp.status.sms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * These are the same default preferences the activities read and write.
	 */
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	static void save(SetEditPinNumberActivity screen, String pin, String confirmPin, String answer, int toast) {
		screen.edtPin.setText(pin);
		screen.edtConfirmPin.setText(confirmPin);
		screen.edtAnswer.setText(answer);
		screen.btnSave.performClick();
		// A toast of 0 means none is expected, as for saves that succeed.
		if (toast != 0) {
			assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void pinScreenRefusesBadInputThenSavesAndTheLockAsksForTheNewPin() {
		SetEditPinNumberActivity screen = Robolectric.buildActivity(SetEditPinNumberActivity.class).setup().get();
		Spinner questions = (Spinner) screen.findViewById(R.id.spinner_questions);
		assertTrue(questions.getAdapter() instanceof CustomAdapterForSpinner);
		assertEquals(4, questions.getCount());
		// Each bad case must be refused without storing a pin: an empty field, mismatched PINs,
		// then a three-digit PIN.
		save(screen, "1234", "", "Blue", R.string.emptyAllFields);
		save(screen, "1234", "1243", "Blue", R.string.notMatchPin);
		save(screen, "123", "123", "Blue", R.string.msg_valid_pass);
		assertFalse(preferences.contains("pin"));
		assertFalse(screen.isFinishing());
		// Choosing question 2 and idling lets the selection be delivered before saving, so
		// questionPos is stored as 2.
		questions.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		save(screen, "4321", "4321", "Blue", 0);
		assertTrue(screen.isFinishing());
		assertEquals("true", preferences.getString("pinSet", ""));
		assertEquals("Blue", preferences.getString("securityQue1", ""));
		assertEquals(2, preferences.getInt("questionPos", 0));

		SetEditPinNumberActivity edit = Robolectric.buildActivity(SetEditPinNumberActivity.class).setup().get();
		// On reopening, the saved PIN shows in the confirm field, the answer is prefilled, and all
		// three fields are masked as passwords.
		assertEquals("4321", edit.edtConfirmPin.getText().toString());
		assertEquals("Blue", edit.edtAnswer.getText().toString());
		for (EditText field : new EditText[] {edit.edtPin, edit.edtConfirmPin, edit.edtAnswer}) {
			assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
		}
		assertEquals(2, ((Spinner) edit.findViewById(R.id.spinner_questions)).getSelectedItemPosition());
		// Saving 9876 over 4321 must replace the PIN: the lock then rejects 4321 and accepts 9876.
		save(edit, "9876", "9876", "Blue", 0);

		PinSecurityActivity lock = Robolectric.buildActivity(PinSecurityActivity.class).setup().get();
		PinSecurityTest.type(lock, R.id.btnFour, R.id.btnThree, R.id.btnTwo, R.id.btnOne);
		assertEquals(lock.getString(R.string.invalid_pin), ShadowToast.getTextOfLatestToast());
		PinSecurityTest.type(lock, R.id.btnNine, R.id.btnEight, R.id.btnSeven, R.id.btnSix);
		startedBy(lock, MainActivity.class);
	}

	@Test
	public void pinSwitchRoundTripThroughThePinScreen() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity settings = controller.get();
		// With fresh preferences, turning the switch on opens the PIN screen. Coming back without
		// saving must leave the switch off and pinSet false.
		settings.switchPin.performClick();
		startedBy(settings, SetEditPinNumberActivity.class);
		// pause().resume() replays the return from the PIN screen, after which the switch must
		// match pinSet.
		controller.pause().resume();
		assertFalse(settings.switchPin.isChecked());
		assertEquals("false", preferences.getString("pinSet", ""));

		settings.switchPin.performClick();
		SetEditPinNumberActivity screen = Robolectric.buildActivity(SetEditPinNumberActivity.class,
				startedBy(settings, SetEditPinNumberActivity.class)).setup().get();
		save(screen, "1234", "1234", "Blue", 0);
		controller.pause().resume();
		assertTrue(settings.switchPin.isChecked());
		// A newly built settings screen must show the switch checked too, so its state comes from
		// the preferences.
		assertTrue(Robolectric.buildActivity(SettingsActivity.class).setup().get().switchPin.isChecked());

		// Turning the switch off writes pinSet false straight away.
		settings.switchPin.performClick();
		assertEquals("false", preferences.getString("pinSet", ""));
	}

	@Test
	public void linksFallBackWhenNothingTakesThem() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// With activity checks on, a start fails unless some activity resolves the intent. Only a
		// browser for https view intents is registered here.
		shadowOf(settings.getApplication()).checkActivities(true);
		ShadowPackageManager packageManager = shadowOf(settings.getPackageManager());
		ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("https");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		packageManager.addIntentFilterForActivity(browser, web);

		// Rate us resolves to the registered browser, with the app's store page as its data.
		settings.relRateUs.performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.lorbevo.whatsapp.status.sms",
				shadowOf(settings).getNextStartedActivity().getDataString());
		// Nothing handles the feedback email intent, so the screen must fall back to this toast.
		settings.relFeedback.performClick();
		assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());

		// Checks are turned off so the share chooser starts even though no share target is
		// registered.
		shadowOf(settings.getApplication()).checkActivities(false);
		settings.relShareApp.performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(settings.getString(R.string.shareapp),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// The back image finishes the settings screen.
		settings.imgBack.performClick();
		assertTrue(settings.isFinishing());
	}
}
