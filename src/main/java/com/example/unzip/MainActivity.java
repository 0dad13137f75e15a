/*
 * On first launch, extracts data.zip from the assets into a folder under external storage on a
 * background thread, showing a blocking progress dialog. It then stores a shared-preferences flag,
 * starts the activity named by class name and finishes itself. Later launches see the flag, skip
 * extraction and forward at once.
 */
package com.example.unzip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartToUnzip("com.unity3d.player.UnityPlayerActivity",
				"/Android/data/com.example.sokoban.FullVersion"); 
	} 
	
	public void StartToUnzip(final String classname, final String targetDirectory) {
		// The path is the storage root with targetDirectory appended as-is, so targetDirectory
		// needs its own leading slash.
		final String OUTPUT_DIRECTORY = Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ targetDirectory;
		final SharedPreferences sp = getSharedPreferences("sp_demo",
				Context.MODE_PRIVATE);
		final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
		// The flag defaults to false, so a fresh install or cleared app data extracts again.
		boolean isUnzip = sp.getBoolean("isUnzip", false);
		if (isUnzip) {
			Log.e("已经解压", "isUnzip");
			Intent localIntent = new Intent();
			localIntent.setClassName(this,classname);
			startActivity(localIntent);
			finish();
		} else {

			/*
			 * 解压在后台线程里执行，避免UI线程卡顿
			 */

			dialog.setTitle("提示");
			dialog.setMessage("正在解压文件，请稍后！");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			new Thread() {
				@Override
				public void run() {
					// Unzips data.zip from the assets into OUTPUT_DIRECTORY
					try {
						UnzipAssets.unZip(MainActivity.this, "data.zip",
								OUTPUT_DIRECTORY, false);

						// The flag is written only after unZip returns without an IOException, so
						// a failed extraction is retried on the next launch.
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isUnzip", true);
						editor.commit();
					} catch (IOException e) {
						e.printStackTrace();
						dialog.cancel();
						// On failure the activity closes without starting the target activity.
						finish();
						return;
					}
					dialog.cancel();
					Log.e("MainActivity", "当前线程"
							+ Thread.currentThread().getName());
					Intent localIntent = new Intent();
					localIntent.setClassName(MainActivity.this,classname);
					startActivity(localIntent);
					finish();
				}
			}.start();
		}
	}
}
