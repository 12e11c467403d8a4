/*
 * Robolectric tests that check the app's manifest label, icon and banner, every generated resource
 * id, and the bundled ad layouts, all under a simulated Android runtime. A shared helper inflates
 * a layout, asserts that each given child id exists, and returns the root so a test can check it
 * further.
 */
package com.zennezo.farmtractor;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.view.*;
import android.widget.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Inflates with a null parent, so no layout params are applied. Calling it with no ids only
	 * checks that inflation succeeds.
	 */
	View holds(int layout, int... ids) {
		View root = LayoutInflater.from(app).inflate(layout, null);
		for (int id : ids)
			assertNotNull(root.findViewById(id));
		return root;
	}

	@Test
	public void manifestGivesLabelIconAndBanner() {
		ApplicationInfo info = app.getApplicationInfo();
		assertEquals("farmtractor", info.loadLabel(app.getPackageManager()));
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
	}

	@Test
	public void everyIdOfRNamesItsResourceAndLoads() throws Exception {
		// Reflects over each nested R class. Each field's id must map back to an entry of the same
		// name. Strings and drawables are also loaded, so a resource that cannot load throws.
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				assertEquals(f.getName(), app.getResources().getResourceEntryName(id));
				if (type == R.string.class) app.getString(id);
				if (type == R.drawable.class) app.getDrawable(id);
			}
	}

	@Test
	public void playScreenInflatesWithItsViews() {
		View play = holds(R.layout.unityads_view_video_play, R.id.unityAdsVideoSkipText, R.id.unityAdsVideoBufferingText, R.id.unityAdsAudioToggleView);
		assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
		// The time-left views are looked up inside the countdown container, so they must be its
		// descendants.
		View countDown = play.findViewById(R.id.unityAdsVideoCountDown);
		for (int id : new int[] {R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix})
			assertNotNull(countDown.findViewById(id));
		holds(R.layout.unityads_button_audio_toggle, R.id.unityAdsMuteButtonSpeakerWaves, R.id.unityAdsMuteButtonSpeakerX);
	}

	@Test
	public void pauseButtonAndPausedView() {
		holds(R.layout.unityads_button_pause, R.id.unityAdsPauseButton);
		// The root of this layout is itself a TextView. Index 1 of its compound drawables is the
		// top drawable.
		TextView paused = (TextView) holds(R.layout.unityads_view_video_paused);
		assertEquals("Tap to continue", paused.getText().toString());
		assertNotNull(paused.getCompoundDrawables()[1]);
	}
}
