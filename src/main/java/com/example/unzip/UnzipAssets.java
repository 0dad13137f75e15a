/*
 * Extracts a zip from the app's assets into a directory, streaming every entry through one shared
 * 8 KB buffer. Directory entries become folders; file entries are written unless they already
 * exist and rewriting is off.
 */
package com.example.unzip;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {

	public static void unZip(Context context, String assetName,
			String outputDirectory, boolean isReWrite) throws IOException {
		ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(assetName));
		ZipEntry zipEntry;
		byte[] buffer = new byte[8192];
		while ((zipEntry = zipInputStream.getNextEntry()) != null) {
			File file = new File(outputDirectory, zipEntry.getName());
			if (zipEntry.isDirectory()) {
				file.mkdirs();
			} else if (isReWrite || !file.exists()) {
				// Parents are created here because an archive may list a file without a separate
				// entry for its folder.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				int count;
				try (out) {
					// The stream returns only the current entry's bytes and stops at its end.
					while ((count = zipInputStream.read(buffer)) > 0) {
						out.write(buffer, 0, count);
					}
				} catch (IOException e) {
					// The partial file is removed so that a later run without rewrite does not
					// skip it as already present.
					file.delete();
					throw e;
				}
			}
		}
		zipInputStream.close();
	}
}
