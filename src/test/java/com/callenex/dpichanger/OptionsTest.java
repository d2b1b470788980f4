/*
 * Covers the Options screen that switches advanced mode in pref. From off or unset, the toggle
 * opens a warning: its positive button stores on and its negative button stores nothing. From on,
 * the toggle stores off directly. Every path, back included, starts MainActivity and finishes
 * Options.
 */
package com.callenex.dpichanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

public class OptionsTest extends DeviceTest {

	static Options startOptions(String advanced) {
		// Passing null removes the key, which gives the unset case.
		pref().edit().putString("advanced", advanced).commit();
		return Robolectric.buildActivity(Options.class).setup().get();
	}

	static void assertReopensMain(Activity left) {
		assertStarts(left, MainActivity.class);
		assertTrue(left.isFinishing());
	}

	static String state(Options options) {
		return ((TextView) options.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void settingsTileOpensOptionsAndFinishesMain() {
		MainActivity main = startMain(null);
		main.findViewById(R.id.settings).performClick();
		assertStarts(main, Options.class);
		// Main finishes when Options opens, so Options has to start it again on every way out.
		assertTrue(main.isFinishing());
	}

	@Test
	public void warningEnableButtonStoresOn() {
		Options options = startOptions("off");
		assertEquals(string(R.string.disable), state(options));
		options.findViewById(R.id.toggle).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("on", pref().getString("advanced", ""));
		assertReopensMain(options);
	}

	@Test
	public void warningOtherButtonStoresNothing() {
		Options options = startOptions(null);
		assertEquals(string(R.string.disable), state(options));
		options.findViewById(R.id.toggle).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Using contains proves the key was never written at all, not even as off.
		assertFalse(pref().contains("advanced"));
		assertReopensMain(options);
	}

	@Test
	public void fromOnTheButtonStoresOff() {
		Options options = startOptions("on");
		assertEquals(string(R.string.enable), state(options));
		options.findViewById(R.id.toggle).performClick();
		// From on there is no warning dialog; the tap alone stores off.
		assertEquals("off", pref().getString("advanced", ""));
		assertReopensMain(options);
	}

	@Test
	public void backReopensMain() {
		Options options = startOptions(null);
		options.onBackPressed();
		assertReopensMain(options);
	}
}
