/*
 * Robolectric tests of the PIN lock. lock() commits the preferences the lock reads before building
 * the activity, so each test starts from a known lock: pinSet as the string true or false, PIN
 * 1234 and answer Blue. Keys are pressed by view id. A successful unlock must start MainActivity
 * on page 1 and finish the lock.
 */
package com.lorbevo.smsapp;

import static com.lorbevo.smsapp.LaunchAndHomeTest.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorbevo.whatsapp.status.sms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinSecurityTest {

	static PinSecurityActivity lock(String pinSet) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("pinSet", pinSet).putString("pin", "1234").putString("securityQue1", "Blue").commit();
		return Robolectric.buildActivity(PinSecurityActivity.class).setup().get();
	}

	static void type(PinSecurityActivity lock, int... keys) {
		for (int key : keys) {
			lock.findViewById(key).performClick();
		}
	}

	static void assertOpensSmsPage(PinSecurityActivity lock) {
		Intent next = startedBy(lock, MainActivity.class);
		assertTrue(lock.isFinishing());
		// MainActivity opens page 1 only when categoryName is present and lacks Status, so the
		// lock's intent must carry such a name.
		assertEquals(1, Robolectric.buildActivity(MainActivity.class, next).setup().get().viewPager.getCurrentItem());
	}

	@Test
	public void rightPinOpensTheSmsPage() {
		PinSecurityActivity lock = lock("true");
		// txtCancel after 1, 2, 9 must delete only the last digit, leaving 1, 2, then 3, 4 for
		// 1234.
		type(lock, R.id.btnOne, R.id.btnTwo, R.id.btnNine, R.id.txtCancel, R.id.btnThree, R.id.btnFour);
		assertOpensSmsPage(lock);
	}

	@Test
	public void wrongPinsThenTheSecurityQuestion() {
		PinSecurityActivity lock = lock("true");
		// The fourth digit submits; a wrong PIN toasts and clears the field.
		type(lock, R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight);
		assertEquals(lock.getString(R.string.invalid_pin), ShadowToast.getTextOfLatestToast());
		assertEquals("", lock.edtPass.getText().toString());
		// A second wrong PIN still leaves the question hidden; the third replaces the keypad with
		// the security question.
		type(lock, R.id.btnZero, R.id.btnZero, R.id.btnZero, R.id.btnZero);
		assertEquals(View.GONE, lock.ll_securityquestions.getVisibility());
		type(lock, R.id.btnZero, R.id.btnZero, R.id.btnZero, R.id.btnZero);
		assertEquals(View.VISIBLE, lock.ll_securityquestions.getVisibility());
		assertEquals(View.GONE, lock.rel_main.getVisibility());

		lock.submit.performClick();
		assertEquals(lock.getString(R.string.empty_answer_msg), ShadowToast.getTextOfLatestToast());
		lock.edtAnswer.setText("Red");
		lock.submit.performClick();
		assertEquals(lock.getString(R.string.invalid_answer), ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		// bLUE against the stored Blue shows the answer is compared without regard to case; an
		// empty or wrong answer keeps the lock open.
		lock.edtAnswer.setText("bLUE");
		lock.submit.performClick();
		assertOpensSmsPage(lock);
	}

	@Test
	public void noLockGoesStraightThrough() {
		assertOpensSmsPage(lock("false"));
	}
}
