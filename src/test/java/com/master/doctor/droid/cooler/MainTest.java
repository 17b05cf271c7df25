/*
 * Robolectric tests for the Main screen. Battery temperature comes from a sticky
 * ACTION_BATTERY_CHANGED broadcast whose extra is in tenths of a degree. The scan runs on a real
 * thread, so the scan tests sleep in real time before idling the main looper to run what that
 * thread posted. Other tests cover the kill-count text taken from MainActivity's static
 * Killed_Size, the list button, and the back key, which finishes Main but not the other two
 * screens.
 */
package com.master.doctor.droid.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * For example, 352 tenths means 35.2 degrees.
	 */
	private static void battery(int tenths) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
	}

	private static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheKillCount() {
		MainActivity.Killed_Size = 0;
		assertEquals("No Item Killed Yet", text(Robolectric.setupActivity(Main.class), R.id.tv_Killed_Info));
		// The text is read when Main is created, so each count needs a fresh launch.
		MainActivity.Killed_Size = 3;
		assertEquals("3 : Items Killed. Please Lock Your Phone for a While to Cool Down Soon.",
				text(Robolectric.setupActivity(Main.class), R.id.tv_Killed_Info));
	}

	@Test
	public void scanShowsTheTemperatureThenTheListButton() throws InterruptedException {
		battery(352);
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(R.id.btn_scanning).performClick();
		// only the scan's own thread reads the battery, once a real second
		Thread.sleep(1500);
		// Advancing the looper clock 30 seconds runs every UI update the scan has posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// The pattern accepts 35.2 followed by one more digit, such as 35.27*C.
		assertTrue(text(main, R.id.tv_temp).matches("35\\.2\\d\\*C"));
		assertEquals("Scanning Complete.", text(main, R.id.tv_Item_Size));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_List).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_good).getVisibility());
	}

	@Test
	public void scanThreadsStopWhenMainIsDestroyed() throws InterruptedException {
		battery(352);
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		controller.get().findViewById(R.id.btn_scanning).performClick();
		// Clicking twice allows more than one scan thread to be started before the destroy.
		controller.get().findViewById(R.id.btn_scanning).performClick();
		controller.pause().stop().destroy();
		// The first wait and idle let the threads see the destroy and clear anything already
		// posted. After a second wait, the looper must still be idle, meaning nothing new was
		// posted.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		// a running scan thread would post again within a second
		Thread.sleep(1200);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void listButtonOpensMainActivityAndFinishes() {
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(R.id.btn_List).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backFinishesOnlyMain() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With nothing selected, ActivityKill shows its message at once and needs no looper time.
		MainActivity.itemSelected = false;
		MainActivity list = Robolectric.setupActivity(MainActivity.class);
		ActivityKill kill = Robolectric.setupActivity(ActivityKill.class);
		Main main = Robolectric.setupActivity(Main.class);
		list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		kill.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(list.isFinishing());
		assertFalse(kill.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void batteryTemperatureIsInDegrees() {
		battery(352);
		// Here 352 gives exactly 35.2*C, with no extra digit.
		assertEquals("35.2*C", Main.batteryTemperature(RuntimeEnvironment.getApplication()));
	}
}
