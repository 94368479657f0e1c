package etri.fido.auth.common.auth.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 외부 저장소 파일 기록 (디버그/벌크 테스트용). 실패는 무시한다.
 */
public class AndroidFileHelper {
	public static void appendSDFile(String fileName, String line) {
		write(fileName, (line + "\n").getBytes(), true);
	}

	public static void outputSDFile(byte[] data, String fileName) {
		write(fileName, data, false);
	}

	public static void writeSDFile(String text, String fileName, String charset) {
		try {
			write(fileName, text.getBytes(charset), false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void write(String fileName, byte[] data, boolean append) {
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
