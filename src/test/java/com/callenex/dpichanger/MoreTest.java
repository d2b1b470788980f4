/*
 * Checks that the extra tile opens More, and that each of More's four presets stores its density,
 * empties the com.android.vending data directory and reboots.
 */
package com.callenex.dpichanger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends DeviceTest {

	@Test
	public void extraOpensPresetsAndEachPresetStoresItsDensityAndReboots() throws Exception {
		MainActivity main = startMain(null);
		main.findViewById(R.id.extra).performClick();
		assertStarts(main, More.class);

		More more = Robolectric.buildActivity(More.class).setup().get();
		int[] buttons = {R.id.extra, R.id.button2, R.id.button3, R.id.button4};
		String[] densities = {"320", "240", "160", "160"};
		for (int i = 0; i < buttons.length; i++) {
			// A fresh device for each preset keeps a leftover reboot file or density from passing
			// the next check.
			resetDevice();
			more.findViewById(buttons[i]).performClick();
			assertStored(densities[i], true);
			assertEquals(string(R.string.a), ShadowToast.getTextOfLatestToast());
		}
	}
}
