/*
 * Robolectric tests for the ActivityKill screen. Each test goes through open(), which sets
 * MainActivity's static itemSelected and Killed_Size before the screen is created. The tests then
 * check four things: the kill message that appears only after main-looper time has passed, the
 * immediate message when nothing was selected, the home button, and the exit dialog whose button
 * image changes on each press.
 */
package com.master.doctor.droid.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityKillTest {
	/**
	 * Both statics persist between tests in the same JVM, so every test sets both, and it must do
	 * so before setupActivity.
	 */
	private static ActivityKill open(boolean selected, int killed) {
		MainActivity.itemSelected = selected;
		MainActivity.Killed_Size = killed;
		return Robolectric.setupActivity(ActivityKill.class);
	}

	private static String text(ActivityKill activity) {
		return ((TextView) activity.findViewById(R.id.tv_Kill)).getText().toString();
	}

	@Test
	public void showsTheKillCountAfterTwelveTicks() {
		ActivityKill activity = open(true, 2);
		// The main looper's clock only moves when idled. At 11 seconds the home button must still
		// be hidden; one more second (to 12) must reveal the message and both buttons, which pins
		// the boundary exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.home).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The count 2 passed to open() appears in the message.
		assertEquals("2 Item(s) killed that Overheat phone", text(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.exit).getVisibility());
	}

	@Test
	public void saysWhenNothingWasSelected() {
		// With nothing selected the message and home button are checked without idling the looper.
		ActivityKill activity = open(false, 0);
		assertEquals("No Item Selected.", text(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home).getVisibility());
	}

	@Test
	public void homeOpensMain() {
		ActivityKill activity = open(false, 0);
		activity.findViewById(R.id.home).performClick();
		assertEquals(Main.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Home both starts Main and finishes this screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitAsksAndTogglesItsImage() {
		ActivityKill activity = open(false, 0);
		View exit = activity.findViewById(R.id.exit);
		exit.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		// After the first press the background is exitt; after the second press it is exit_press.
		assertEquals(R.drawable.exitt, shadowOf(exit.getBackground()).getCreatedFromResId());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismiss work the button click posted, before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative button only closes the dialog; the screen keeps running.
		assertFalse(activity.isFinishing());

		exit.performClick();
		assertEquals(R.drawable.exit_press, shadowOf(exit.getBackground()).getCreatedFromResId());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button finishes the screen.
		assertTrue(activity.isFinishing());
	}
}
