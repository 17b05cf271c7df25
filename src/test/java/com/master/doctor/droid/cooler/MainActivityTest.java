/*
 * Robolectric tests for MainActivity's list of running apps. Shadow PackageManager and
 * ActivityManager provide fake installed packages and processes, and the screen is then launched.
 * The tests check that the list shows only non-system apps other than this one, and that Cool with
 * a ticked row kills that package, updates the static Killed_Size and itemSelected, and opens
 * ActivityKill. They also check that Cool with no row ticked only shows a toast, and that
 * killFunction kills every process pid except this app's own.
 */
package com.master.doctor.droid.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String OWN = "com.master.doctor.droid.cooler";
	private Context app;
	private ActivityManager am;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// Killed_Size is static and outlives a test, so it is reset here so the count checked
		// after a kill starts from 0.
		MainActivity.Killed_Size = 0;
	}

	/**
	 * Flags 0 registers a user app, and ApplicationInfo.FLAG_SYSTEM registers a system app. Each
	 * package also gets an icon, because every row shows one as its first child.
	 */
	private void install(String pkg, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xff336699));
	}

	/** A user app, a system app and this app's own process run. */
	private MainActivity runningApps() {
		install("com.example.game", "Game", 0);
		install("com.android.phone", "Phone", ApplicationInfo.FLAG_SYSTEM);
		// This app's own package gets an icon here but is not registered through install().
		shadowOf(app.getPackageManager()).setApplicationIcon(OWN, new ColorDrawable(0xff000000));
		// Three processes run. Game (pid 4001) is a user app, Phone (pid 4002) is a system app,
		// and the own package uses the real Process.myPid(), so the kill test can check that pid
		// survives.
		shadowOf(am).setProcesses(Arrays.asList(
				new RunningAppProcessInfo("com.example.game", 4001, null),
				new RunningAppProcessInfo("com.android.phone", 4002, null),
				new RunningAppProcessInfo(OWN, Process.myPid(), null)));
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A row's image, label and checkbox, in layout order: binding gives all three the row's position as id. */
	private static View rowChild(MainActivity activity, int position, int child) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// Passing null as the recycled view makes the adapter build a new row on each call, rather
		// than returning the row shown on screen.
		return ((ViewGroup) list.getAdapter().getView(position, null, list)).getChildAt(child);
	}

	@Test
	public void listsRunningUserAppsOnly() {
		MainActivity activity = runningApps();
		// Of the three processes only Game counts, so the size reads 1; system Phone and the own
		// app are left out.
		assertEquals("1", text(activity, R.id.tv_Items_sizeee));
		assertEquals(" : Item(s) are continuously consuming battery.", text(activity, R.id.tv_Items_info));
		assertEquals(1, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals("Game", ((TextView) rowChild(activity, 0, 1)).getText().toString());
	}

	@Test
	public void saysWhenNothingRuns() {
		// No processes are set on the shadow ActivityManager, so the empty message is expected.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("No Item Is Consuming Battery.", text(activity, R.id.tv_Items_info));
	}

	@Test
	public void coolKillsTheTickedAppsAndOpensActivityKill() {
		MainActivity activity = runningApps();
		// Child 2 is row 0's checkbox, which ticks Game.
		rowChild(activity, 0, 2).performClick();
		activity.findViewById(R.id.button1).performClick();
		// The shadow records the last package passed to killBackgroundProcesses.
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		assertEquals(1, MainActivity.Killed_Size);
		assertTrue(MainActivity.itemSelected);
		assertEquals(ActivityKill.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void coolWithNothingTickedAsksForAnItem() {
		MainActivity activity = runningApps();
		activity.findViewById(R.id.button1).performClick();
		assertEquals("Please Select Item!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		// A null background package shows no kill call was made.
		assertNull(shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void killFunctionKillsEveryOtherProcess() {
		MainActivity activity = runningApps();
		// The click with nothing ticked only shows a toast; killFunction is then called directly.
		activity.findViewById(R.id.button1).performClick();
		activity.killFunction();
		assertTrue(ShadowProcess.wasKilled(4001));
		// The system app's pid 4002 is killed too, although the list left it out.
		assertTrue(ShadowProcess.wasKilled(4002));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
