/*
 * Starts the home screen under Robolectric and checks that each of its two buttons records an
 * Intent for the matching screen.
 */
package com.king.world.game.spower.calculations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachControlOpensItsScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		// Each getNextStartedActivity call takes the recorded Intent, so the second check sees
		// only the second click.
		main.findViewById(R.id.btn_s_power).performClick();
		Intent power = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_s_power.class.getName(), power.getComponent().getClassName());

		main.findViewById(R.id.btn_s_time).performClick();
		Intent time = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_s_time.class.getName(), time.getComponent().getClassName());
	}
}
