/*
 * Shared base for the Robolectric tests that drive the app against a device directory named by
 * DEVICE_ROOT, which is rebuilt from stubs/device before every test. A typical test starts
 * MainActivity past its intro, types a density and taps apply, then takes the reboot dialog and
 * presses a button. It then checks build.prop, the com.android.vending data directory and the
 * reboot file.
 */
package com.callenex.dpichanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

/**
 * Starts each test from the stand-in device's own files (stubs/device) and reads what the app
 * leaves there and in the preferences file "pref".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTest {

	/**
	 * With DEVICE_ROOT unset, getenv gives null and new File(null) throws, so the whole class
	 * fails before any test runs.
	 */
	static final File DEVICE = new File(System.getenv("DEVICE_ROOT"));

	@Before
	public void resetDevice() throws Exception {
		// The shell expands $DEVICE_ROOT itself. rm runs first, so a file a test wrote or deleted,
		// such as build.prop or su, never carries into the next test. A non-zero exit fails the
		// test during setup.
		assertEquals(0, new ProcessBuilder("sh", "-c", "rm -rf \"$DEVICE_ROOT\" && cp -r stubs/device \"$DEVICE_ROOT\"")
				.inheritIO().start().waitFor());
	}

	static SharedPreferences pref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertStarts(Activity from, Class<?> next) {
		assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/** The main screen past the intro dialog, with "advanced" stored as given (null: unset). */
	static MainActivity startMain(String advanced) {
		// first=false is committed before the activity is built, so the intro dialog stays away
		// and the latest dialog is the one apply opens. Passing null to putString removes the key.
		pref().edit().putString("first", "false").putString("advanced", advanced).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Types the value and taps the apply tile; returns the toast it shows, or null. */
	static String apply(MainActivity main, String value) {
		// After the reset, a null result means this click showed no toast, rather than an older
		// toast being returned.
		ShadowToast.reset();
		((EditText) main.findViewById(R.id.dpi)).setText(value);
		main.findViewById(R.id.apply).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog rebootDialog(MainActivity main, String value) {
		// A value that passes validation shows no toast, only the dialog with the selectreboot
		// message.
		assertNull(apply(main, value));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(string(R.string.selectreboot), shadowOf(dialog).getMessage());
		return dialog;
	}

	static void assertStored(String value, boolean reboot) throws Exception {
		// Runs what the button click posted to the main looper before the files are read.
		idle();
		String buildProp = new String(Files.readAllBytes(new File(DEVICE, "system/build.prop").toPath()));
		// The newline on each side requires the whole line, so 320 does not match
		// ro.sf.lcd_density=3200 or a longer key ending in the same name.
		assertTrue(buildProp, buildProp.contains("\nro.sf.lcd_density=" + value + "\n"));
		// The directory must still exist and be empty; list() returns null for a missing one,
		// which fails here with NullPointerException.
		assertEquals(0, new File(DEVICE, "data/data/com.android.vending").list().length);
		assertEquals(reboot, new File(DEVICE, "reboot").exists());
	}
}
