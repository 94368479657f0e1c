/*
 * Returns a random UUID string kept in an "INSTALLATION" file in the app's files directory. The
 * file is written on first use, and its contents are cached in a static field after that.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/* 
   Generates a UUID and stores it in a file in the file system 
 */
public final class InstallationId {
	private static String installationId = null;
	/**
	 * Synchronized, so two first calls in one process cannot both write the file.
	 */
	public synchronized static String getInstallationId(Context context) {
		if (installationId == null) {
			File dir = context.getFilesDir();
			File installation = new File(dir, "INSTALLATION");
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				// The whole file content, however long, becomes the id.
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				installationId = new String(bytes);
			} catch (Exception e) {
				// Failures are rethrown unchecked and leave the cache null, so a later call tries
				// again.
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}
}
