package com.dalleria.mvaccine.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for file I/O, byte and character handling and date arithmetic.
 * I/O errors are printed and not rethrown.
 */
public final class FileUtils {

    /** Checks whether two byte arrays are element-wise equal (length + all bytes). */
    public static boolean equalBytes(byte[] a1, byte[] a2) {
        if (a1.length == a2.length) {
            int i = 0;
            int i2 = 0;
            while (i < a1.length) {
                if (a1[i2] != a2[i2]) {
                    return false;
                }
                i2++;
                i = i2;
            }
            return true;
        }
        return false;
    }

    /** Checks whether a character is an ISO control character (ranges 0x00-0x1F and 0x7F-0x9F). */
    public static boolean isControlChar(char ch) {
        if (ch <= 159) {
            return ch <= 31 || ch >= 127;
        }
        return false;
    }

    /** The four bytes of an int, most significant first. */
    public static byte[] getBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** Returns an empty byte array; the argument is ignored. */
    public static byte[] emptyBytes(int daysSinceEpoch) {
        return new byte[0];
    }

    /** Returns the day count of {@code b} minus the day count of {@code a}. */
    public static int compareDates(byte[] a, byte[] b) {
        return daysSinceEpoch(b) - daysSinceEpoch(a);
    }

    /** Converts a single digit value (0..radix-1) to its ASCII representation. */
    public static char digitChar(int value, int radix) {
        if (value >= radix || value < 0 || radix < 2 || radix > 36) {
            return 0;
        }
        return value < 10 ? (char) ((value - 0) + 48) : (char) ((value - 10) + 97);
    }

    /** Decodes UTF-8 bytes to a char array. 1-byte (ASCII), 2-byte, 3-byte sequences; 0x80-0xBF goes to default (replaced with '?'). */
    public static char[] decodeChars(byte[] utf8, int len) {
        char[] result = new char[(len * 2) + 2];
        int ch = 0;
        int i = 0;
        int s = 0;
        while (i < len) {
            if ((utf8[s] & 128) == 0) {
                result[ch] = (char)utf8[s];
                ch++;
            } else if ((utf8[s] & 224) == 192) {
                result[ch] = (char)(((char)((utf8[s] & 31) << 6)) + (utf8[s + 1] & 63));
                s++;
                ch++;
            } else if ((utf8[s] & 240) == 224) {
                result[ch] = (char)(((char)(((char)((utf8[s] & 15) << 12)) + ((utf8[s + 1] & 63) << 6)))
                        + (utf8[s + 2] & 63));
                s += 2;
                ch++;
            } else {
                result[ch] = '?';
                ch++;
            }
            s++;
            i = s;
        }
        result[ch] = 0;
        ch++;
        result[ch] = 0;
        char[] out = new char[ch];
        System.arraycopy(result, 0, out, 0, ch);
        return out;
    }

    /** Converts YYMMDD byte array to total days (365/yr, +1 leap day for month > 2). */
    public static int daysSinceEpoch(byte[] date) {
        int[] cumulativeDaysLeap = new int[12];
        cumulativeDaysLeap[1] = 31;
        cumulativeDaysLeap[2] = 59;
        cumulativeDaysLeap[3] = 90;
        cumulativeDaysLeap[4] = 120;
        cumulativeDaysLeap[5] = 151;
        cumulativeDaysLeap[6] = 181;
        cumulativeDaysLeap[7] = 212;
        cumulativeDaysLeap[8] = 243;
        cumulativeDaysLeap[9] = 273;
        cumulativeDaysLeap[10] = 304;
        cumulativeDaysLeap[11] = 334;
        int year = ((date[0] - 48) * 10) + (date[1] - 48);
        int month = ((date[2] - 48) * 10) + (date[3] - 48);
        int days = (((date[4] - 48) * 10) + (date[5] - 48)) + cumulativeDaysLeap[month - 1] + (year * 365);
        if (month <= 2) {
            return days + (year / 4);
        }
        return days + (year / 4) + 1;
    }

    /** Reads an entire file into a byte array. */
    public static byte[] readFile(String path) {
        FileInputStream fis = null;
        byte[] data = new byte[(int) new File(path).length()];
        try {
            fis = new FileInputStream(path);
            fis.read(data);
            closeQuietly(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(fis);
        } catch (IOException e2) {
            e2.printStackTrace();
            closeQuietly(fis);
        } catch (Throwable th) {
            closeQuietly(fis);
            throw th;
        }
        return data;
    }

    /** Safely closes a {@link FileInputStream}, logging any IOException. */
    public static void closeQuietly(FileInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Writes bytes to a file, appending or truncating according to {@code append}. */
    public static void writeBytes(String filePath, byte[] data, boolean append) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath, append);
            fos.write(data);
            closeQuietly(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(fos);
        } catch (IOException e2) {
            e2.printStackTrace();
            closeQuietly(fos);
        } catch (Throwable th) {
            closeQuietly(fos);
            throw th;
        }
    }

    /** Safely closes a {@link FileOutputStream}, logging any IOException. */
    public static void closeQuietly(FileOutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Appends bytes to a file. */
    public static void appendBytes(String filePath, byte[] data) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath, true);
            fos.write(data);
            closeQuietly(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(fos);
        } catch (IOException e2) {
            e2.printStackTrace();
            closeQuietly(fos);
        } catch (Throwable th) {
            closeQuietly(fos);
            throw th;
        }
    }

    /** Appends a range of bytes to a file. */
    public static void appendBytes(String filePath, byte[] data, int offset, int length) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath, true);
            fos.write(data, offset, length);
            closeQuietly(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(fos);
        } catch (IOException e2) {
            e2.printStackTrace();
            closeQuietly(fos);
        } catch (Throwable th) {
            closeQuietly(fos);
            throw th;
        }
    }

}
