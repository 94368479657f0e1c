/*
 * Appends timestamped text to one log file on external storage, and reads or deletes that file;
 * all three methods use the same path, fixed when the class loads.
 */
package com.bridalia.common;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;

public class Logs {

	private static final String FILE_NAME = "appkitLog.txt";

	private static final String PATH_SAVE_LOG_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "appkit" + File.separator;

	/**
	 * Creates the directory if needed, then on each call appends a blank line, the
	 * java.sql.Timestamp text, the message and a newline; IO errors are printed and dropped.
	 */
	public static void write(Context c, String log) {
		String path = PATH_SAVE_LOG_FILE + FILE_NAME;

		File f = new File(PATH_SAVE_LOG_FILE);
		if (!f.exists()) {
			f.mkdirs();
		}

		BufferedWriter file = null;

		try {
			Timestamp dateTime = new Timestamp(System.currentTimeMillis());

			file = new BufferedWriter(new FileWriter(path, true));
			file.newLine();
			file.write(dateTime.toString(), 0, dateTime.toString().length());
			file.newLine();
			file.write(log, 0, log.length());
			file.newLine();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns every line joined with "\n"; on any read failure it returns whatever was gathered,
	 * possibly nothing.
	 */
	public static StringBuffer readFile() {
		String path = PATH_SAVE_LOG_FILE + FILE_NAME;

		FileReader fr = null;
		BufferedReader br = null;

		StringBuffer sb = new StringBuffer();
		try {
			fr = new FileReader(path);
			br = new BufferedReader(fr);

			String line = "";

			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (Exception e) {
		} finally {
			try {
				if (fr != null)
					fr.close();
				if (br != null)
					br.close();

			} catch (Exception e) {
			}
		}

		return sb;
	}

	/**
	 * Returns false when the file could not be deleted, including when it does not exist.
	 */
	public static boolean delete() {
		String path = PATH_SAVE_LOG_FILE + FILE_NAME;
		File f = new File(path);
		boolean returnFlag = false;
		if (f != null) {
			returnFlag = f.delete();
		}
		return returnFlag;
	}
}
