/*
 * Drives MainActivity from first launch to a stored density. It covers the intro dialog, the title
 * font, the current density, range validation, both buttons of the reboot dialog, the advanced
 * switch and the case with no root. Device files are copied fresh for each test, so a write to
 * build.prop in one test is never seen by another.
 */
package com.callenex.dpichanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

public class MainActivityTest extends DeviceTest {

	@Test
	public void mainScreenShowsTitleFontAndCurrentDensity() {
		MainActivity main = startMain(null);
		Typeface title = ((TextView) main.findViewById(R.id.appname)).getTypeface();
		assertEquals("fonts/miso-regular.ttf", shadowOf(title).getFontDescription().getFamilyName());
		// 240 is the density the freshly copied device reports, so the label shows the device's
		// value.
		assertEquals(string(R.string.current) + " 240", ((TextView) main.findViewById(R.id.current)).getText().toString());
	}

	@Test
	public void introDialogShowsUntilItsOkIsPressed() {
		// Without startMain, first is unset and the intro appears.
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(intro.isShowing());
		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("false", pref().getString("first", ""));

		Robolectric.buildActivity(MainActivity.class).setup();
		// The second launch shows no new dialog, so the latest one is still the first launch's.
		assertSame(intro, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void normalModeAcceptsOnly140To330() {
		MainActivity main = startMain(null);
		assertEquals(string(R.string.novalue), apply(main, ""));
		assertEquals(string(R.string.more330), apply(main, "331"));
		// A value too big for an int still gets the more330 toast rather than failing to parse.
		assertEquals(string(R.string.more330), apply(main, "99999999999"));
		assertEquals(string(R.string.less140), apply(main, "139"));
		// 140 and 330 both open the dialog, so the range is inclusive at each end.
		rebootDialog(main, "140").dismiss();
		rebootDialog(main, "330");
	}

	@Test
	public void stayButtonStoresAndClearsWithoutReboot() throws Exception {
		rebootDialog(startMain(null), "320").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertStored("320", false);
		assertEquals(string(R.string.a), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rebootButtonStoresClearsAndReboots() throws Exception {
		rebootDialog(startMain(null), "320").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertStored("320", true);
	}

	@Test
	public void advancedModeOnlyWhenOnSkipsTheRangeCheck() {
		// Only the exact value on skips the check. Stored as off, the 140 to 330 check applies, so
		// 999 is accepted here and rejected below.
		MainActivity main = startMain("on");
		assertEquals(string(R.string.enable), ((TextView) main.findViewById(R.id.admod_enable)).getText().toString());
		rebootDialog(main, "999");

		main = startMain("off");
		assertEquals(string(R.string.disable), ((TextView) main.findViewById(R.id.admod_enable)).getText().toString());
		assertEquals(string(R.string.more330), apply(main, "999"));
	}

	@Test
	public void withoutRootTheNorootToastShows() throws Exception {
		// With su gone, every root command fails and instantExec shows noroot. The density stays
		// 240 because nothing was written.
		new File(DEVICE, "system/xbin/su").delete();
		rebootDialog(startMain(null), "320").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(string(R.string.noroot), ShadowToast.getTextOfLatestToast());
		assertEquals("240", Helper.getSystemProp("ro.sf.lcd_density"));
	}
}
