package app.ObviVik;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** Names kept for card keys (card nick names), in a file of the app's files folder. */
public class FileMapStore {

	public static final String FILE_NAME = "card_names.properties";

	private static FileMapStore instance;
	private final Properties values = new Properties();
	private File file;

	public static synchronized FileMapStore getInstance() {
		if (instance == null) instance = new FileMapStore();
		return instance;
	}

	private synchronized void load(Context context) {
		File f = new File(context.getFilesDir(), FILE_NAME);
		if (f.equals(file)) return;
		file = f;
		values.clear();
		if (!f.exists()) return;
		try (FileInputStream in = new FileInputStream(f)) {
			values.load(in);
		} catch (IOException e) {
			values.clear();
		}
	}

	private synchronized void save() {
		if (file == null) return;
		try (FileOutputStream out = new FileOutputStream(file)) {
			values.store(out, null);
		} catch (IOException e) {
			Logger2.logError(FILE_NAME, String.valueOf(e.getMessage()));
		}
	}

	public synchronized void putValue(Context context, String key, String value) {
		load(context);
		values.setProperty(key, value == null ? "" : value);
		save();
	}

	public synchronized boolean contains(Context context, String key) {
		load(context);
		return key != null && values.containsKey(key);
	}

	public synchronized String getValue(String key) {
		return key == null ? null : values.getProperty(key);
	}

	public synchronized void removeKey(Context context, String key) {
		load(context);
		if (key != null && values.remove(key) != null) save();
	}
}
