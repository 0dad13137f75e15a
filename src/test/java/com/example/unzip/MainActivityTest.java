/*
 * Robolectric test of MainActivity across three launches: it must not start the Unity player while
 * a plain file blocks the data directory, and it must start it once the directory exists. On that
 * launch b.txt has to be written. A third launch must still start the player without recreating
 * the deleted b.txt.
 */
package com.example.unzip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.Intent;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void unzipsUntilItSucceeds() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"Android/data/com.example.sokoban.FullVersion/data");
		File kept = new File(dir, "a.txt"), written = new File(dir, "b.txt");
		dir.getParentFile().mkdirs();
		// A plain file at the directory's path makes any attempt to create the directory there
		// fail.
		dir.createNewFile();
		assertFalse(startsPlayer());
		dir.delete();
		dir.mkdir();
		kept.createNewFile();
		assertTrue(startsPlayer());
		// b.txt must end up longer than a.txt, which was created empty. It is then deleted so the
		// next launch can be checked for rewriting it.
		assertTrue(written.length() > kept.length() && written.delete());
		assertTrue(startsPlayer());
		assertFalse(written.exists());
	}

	private boolean startsPlayer() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Polls every 100 ms, failing after about 10 seconds if the activity never finishes.
		for (int i = 0; !activity.isFinishing(); i++) {
			assertTrue(i < 100);
			Thread.sleep(100);
		}
		// filterEquals ignores extras and returns false when no activity was started.
		return new Intent().setClassName(activity, "com.unity3d.player.UnityPlayerActivity")
				.filterEquals(shadowOf(activity).getNextStartedActivity());
	}
}
