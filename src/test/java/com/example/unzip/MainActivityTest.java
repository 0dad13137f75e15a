package com.example.unzip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.Activity;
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
		dir.createNewFile();
		startsPlayer();
		dir.delete();
		dir.mkdir();
		kept.createNewFile();
		startsPlayer();
		assertTrue(written.length() > kept.length() && written.delete());
		startsPlayer();
		assertFalse(written.exists());
	}

	private void startsPlayer() throws Exception {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		Intent intent;
		for (int i = 0; (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
			assertTrue(i < 100);
			Thread.sleep(100);
		}
		assertEquals("com.unity3d.player.UnityPlayerActivity",
				intent.getComponent().getClassName());
	}
}
