/*
 * Checks EasterEggActivity's timed close on the paused main looper. The activity must still be
 * open at 2.9 s and finishing at 3 s, while an instance paused right after setup stays open past 3
 * s.
 */
package com.callenex.dpichanger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class EasterEggActivityTest {

	@Test
	public void closesThreeSecondsAfterStartUnlessPaused() {
		Activity egg = Robolectric.buildActivity(EasterEggActivity.class).setup().get();
		assertNotNull(egg.findViewById(R.id.easter));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(egg.isFinishing());
		// The extra 100 ms lands exactly on 3000 ms, which pins the delay from both sides rather
		// than only bounding it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(egg.isFinishing());

		// The clock has not moved since this setup, so the whole three seconds pass while the
		// activity is paused.
		Activity paused = Robolectric.buildActivity(EasterEggActivity.class).setup().pause().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(paused.isFinishing());
	}
}
