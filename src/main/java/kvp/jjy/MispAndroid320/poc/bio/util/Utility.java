/*
 * Groups stateless helpers for the bio package: string maps whose values are lower-cased,
 * app-private file reads and writes, downsampled bitmap download, a free-storage check, and a
 * 50-character device identifier. The identifier is a SHA-256 digest of the phone number, IMSI and
 * Android ID, Base64-encoded and fixed to 50 characters. Other methods prepend it to byte
 * payloads, strip it from them, or compare it with a value saved in a file. Each of these calls
 * recomputes the identifier, so stripping only lines up with prepending while the identifier's
 * length and inputs stay the same.
 */
package kvp.jjy.MispAndroid320.poc.bio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

/**
 * Holds no fields, so separate instances behave identically.
 */
public class Utility {

    /**
     * Only the searched value is trimmed and lower-cased, so list entries must already be stored
     * lower-case without spaces to match; returns the first matching index or -1.
     */
    public int indexOfAaid(ArrayList<String> aaids, String aaid) {
        AppLogger.debug("DEFAULT", "aaid : " + aaid);
        for(int ii = 0 ; ii < aaids.size() ; ii++) {
            AppLogger.debug("DEFAULT", "aaids.get(i) : " + aaids.get(ii));
            // Comparing against a value stored as "abc" finds it for an input of " ABC ", but a
            // stored "ABC" is never found.
            if(aaids.get(ii).equals(aaid.trim().toLowerCase())) {
                return ii;
            }
        }

        return -1;
    }

    /**
     * Returns null instead of the map when any argument is null, so callers must not chain on the
     * result blindly.
     */
    public HashMap<String, String> addToHashMap(HashMap<String, String> hashData, String key, String val) {
        if(hashData == null || key == null || val == null) {
            return null;
        }
        AppLogger.debug("DEFAULT", "addToHashMap key : " + key);
        AppLogger.debug("DEFAULT", "addToHashMap val : " + val);
        // Values are normalized the same way indexOfAaid normalizes its search key, keeping stored
        // values comparable with it.
        hashData.put(key, val.trim().toLowerCase());

        return hashData;
    }

    /**
     * Returns null both for null arguments and when the key was absent, so null does not mean the
     * map is unusable.
     */
    public HashMap<String, String> removeFromHashMap(HashMap<String, String> hashData, String key) {
        if(hashData == null || key == null) {
            return null;
        }
        AppLogger.debug("DEFAULT" , "removeFromHashMap key : " + key);
        if(hashData.remove(key) != null) {
            return hashData;
        } else {
            return null;
        }
    }

    /**
     * Parses the "key:value;key:value;" form produced by serializeHashMap, lower-casing only
     * values; for "A:X;b:Y" the result is {A=x, b=y}.
     */
    public HashMap<String, String> parseHashMapData(String hashStrData) {
        AppLogger.debug("DEFAULT", "getHashMapFromStrData data : " + hashStrData);
        HashMap<String, String> tempResult = new HashMap<>();

        try {
            // split drops trailing empty pieces, so the final ";" written by serializeHashMap adds
            // no empty entry.
            for (String tempData : hashStrData.split(";")) {
                // The key ends at the first colon, so "k:a:b" yields key "k" and value "a:b".
                String aaid = tempData.substring(tempData.indexOf(":") + 1, tempData.length()).toLowerCase();

                // A piece without ":" gives indexOf -1, making substring(0, -1) throw; the catch
                // then ends parsing and returns only the entries read so far. An empty input
                // therefore yields an empty map.
                tempResult.put(tempData.substring(0, tempData.indexOf(":")), aaid);

                AppLogger.debug("DEFAULT", "getHashMapFromStrData aaid : " + aaid);
                AppLogger.debug("DEFAULT", "getHashMapFromStrData key : " +  tempData.substring(0, tempData.indexOf(":")));
            }
        } catch(Exception e) {
            // A null input also lands here and returns an empty map.
            AppLogger.debug("DEFAULT", "getHashMapFromStrData exception : " + e.toString());
        }

        return tempResult;
    }

    /**
     * Emits each entry as "key:value;", in HashMap iteration order, which is unspecified; an empty
     * or null map gives "".
     */
    public String serializeHashMap(HashMap<String, String> hashData) {
        String result = "";
        AppLogger.debug("DEFAULT", "getStrDataFromHashMap hashData : " + hashData);

        try {
            for(Object key : hashData.keySet()) {
                String keyToStr = String.valueOf(key);
                String val = hashData.get(keyToStr);
                result += keyToStr + ":" + val + ";";
                AppLogger.debug("DEFAULT", "key : " + keyToStr + " value : " + val);
            }
            AppLogger.debug("DEFAULT", "result : " + result);
        } catch(Exception e) {
            AppLogger.debug("DEFAULT", "getStrDataFromHashMap exception : " + e.toString());
        }

        AppLogger.debug("DEFAULT", "getStrDataFromHashMap result : " + result);

        return result;
    }

    /**
     * MODE_PRIVATE replaces any existing file content; bytes use the platform default charset.
     */
    public void writeFile(Context mContext, String fileName, String data) {
        FileOutputStream fos = null;

        try {
            fos = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception e) {
            // After a failed open fos is still null, so only a stream that was opened is closed.
            if(fos != null) {
                try{
                    fos.close();
                } catch(IOException e1) {
                    AppLogger.debug("DEFAULT", e1.toString());
                }
            }
            AppLogger.debug("DEFAULT", "writeFile exception : " + e.toString());
        }
    }

    /**
     * Each line is re-joined with "\n" and the whole result trimmed, so the trailing newline and
     * surrounding whitespace are dropped; a missing file yields "".
     */
    public String readFile(Context context, String fileName) {
        String result = "";
        FileInputStream fis = null;
        BufferedReader reader = null;

        try {
            fis = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuffer buffer = new StringBuffer();
            String line;

            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
            reader.close();
            fis.close();

            result = buffer.toString();
        } catch(Exception e) {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e1) {
                AppLogger.debug("DEFAULT", e1.toString());
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                AppLogger.debug("DEFAULT", e1.toString());
            }
            AppLogger.debug("DEFAULT", "readFile exception : " + e.toString());
        }

        return result.trim();
    }

    /**
     * Downloads the image twice: the first pass reads only its dimensions to pick a sample size,
     * the second decodes the pixels at that reduced size. Returns null if the second download or
     * decode fails.
     */
    public Bitmap downloadScaledBitmap(String url, int width, int height) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            InputStream inputStream = new URL(url).openStream();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated; the stream is consumed, which is why a new one is opened below.
            BitmapFactory.decodeStream(inputStream, null, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream inputStream = new URL(url).openStream();
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeStream(inputStream, null, options);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Finds the largest power of two that keeps both decoded sides at or above the requested size.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;

        AppLogger.info("DEFAULT", "BitmapTest: BitmapTest reqWidth : " + reqWidth);
        AppLogger.info("DEFAULT", "BitmapTest: BitmapTest reqHeight : " + reqHeight);
        AppLogger.info("DEFAULT", "BitmapTest: BitmapTest width : " + width);
        AppLogger.info("DEFAULT",  "BitmapTest: BitmapTest height : " + height);


        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // For a 4000x3000 image and a 500x500 request, the halves are 2000 and 1500. The size
            // doubles from 1 to 2 to 4, then stops because 1500/4 = 375 is not above 500. The
            // result is 4, which decodes to 1000x750.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        AppLogger.info("DEFAULT", "BitmapTest inSampleSize : " + inSampleSize);

        return inSampleSize;
    }

    /**
     * Returns free bytes on the data partition as block size times available blocks, both longs so
     * the product does not wrap at int range.
     */
    public long getInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();

        AppLogger.info("DEFAULT", "getInternalMemorySize blockSize : " + blockSize);
        AppLogger.info("DEFAULT", "getInternalMemorySize availableBlocks  : " + availableBlocks);
        AppLogger.info("DEFAULT", "getInternalMemorySize totalBlocks1 * availableBlocks  : " + (blockSize * availableBlocks));

        return (blockSize * availableBlocks);
    }

    public boolean hasEnoughInternalMemory() {
        // The threshold is 10000 bytes.
        return getInternalMemorySize() > 10000;
    }

    /**
     * Returns null if SHA-256 is unavailable; the input is encoded with the platform default
     * charset.
     */
    private byte[] sha256(String strData){
        // Java 암호화를 담당하는 객체
        MessageDigest md = null;
        byte[] strArray = null;

        try {
            // MessageDigest 암호값을 생성해준다. 알고리즘 종류로 SHA-256을 사용하였으며 다른 알고리즘을 원한다면 해당 알고리즘명을 알고있는지 확인하고 사용해야한다.
            md = MessageDigest.getInstance("SHA-256");
            // 파라미터로 받은 strData 값을 갱신해준다
            md.update(strData.getBytes());
            // 위에 갱신된 데이터를 가지고 해쉬 암호 알고리즘을 이용해 암호화시킨다. 출력값은 기본적으로 byte 배열로
            strArray = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return strArray;
    }

    /**
     * Concatenates phone number, IMSI and Android ID, skipping any that are null, then hashes the
     * result. If either of the first two calls throws, phone number and IMSI are both left out. A
     * different set of available sources changes the identifier.
     */
    public String getDeviceIdentifier(Context context) {
        String srcStr = "";

        try {
            Utilities.INSTANCE.checkPermissions();
            String phoneNumber = Utilities.INSTANCE.getPhoneNumber();
            String imsi = Utilities.INSTANCE.getImsi();
            if (phoneNumber != null) {
                AppLogger.info("DEFAULT", "phoneNumber : present");
                srcStr += phoneNumber;
            }
            if (imsi != null) {
                AppLogger.info("DEFAULT", "imsi : present");
                srcStr += imsi;
            }
        } catch(Exception e) {
            AppLogger.info("DEFAULT", "exception : " + e.toString());
        }
        // Read separately so a failure fetching the phone values still lets the Android ID
        // contribute.
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                AppLogger.info("DEFAULT", "androidId : present");
                srcStr += androidId;
            }
        } catch(Exception e) {
            AppLogger.info("DEFAULT", "exception : " + e.toString());
        }

        byte[] hashCode = sha256(srcStr);
        // SHA-256 해시의 Base64 값은 44byte 로 고정된다. 50으로 동일하게 맞추기 위해 끝에 * 추가
        String base64StrHashCode = new String(Base64.encode(hashCode, Base64.NO_WRAP));

        AppLogger.info("DEFAULT", "srcStr length : " + srcStr.length());
        AppLogger.info("DEFAULT", "base64StrHashCode : " + base64StrHashCode);

        // Padding or truncating makes the result exactly 50 characters in every case. Base64 and
        // "*" are single-byte characters, so it is also 50 bytes, which stripDeviceIdPrefix relies
        // on.
        if(base64StrHashCode.length() < 50) {
            for(int ii = base64StrHashCode.length() ; ii < 50 ; ii++) {
                base64StrHashCode += "*";
            }
        } else if(base64StrHashCode.length() > 50) {
            base64StrHashCode = base64StrHashCode.substring(0, 50);
        }

        return base64StrHashCode;
    }

    /**
     * Reads a file by absolute path and keeps its first 50 characters, matching the
     * getDeviceIdentifier length.
     */
    public String readSavedHashValue(String path) {
        String savedHashValue = "";
        FileInputStream fis = null;
        BufferedReader reader = null;

        try {
            fis = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuffer buffer = new StringBuffer();
            String line;

            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
            reader.close();
            fis.close();

            savedHashValue = buffer.toString();
        } catch(FileNotFoundException fnfe) {
            AppLogger.info("DEFAULT", "exception : " + fnfe.toString());
        } catch(Exception e) {
            AppLogger.info("DEFAULT", "exception : " + e.toString());
        } finally {
            try {
                if(reader != null) {
                    reader.close();
                }
                if(fis != null) {
                    fis.close();
                }
            } catch(Exception e2) {
                AppLogger.info("DEFAULT", "exception : " + e2.toString());
            }
        }

        try {
            // Content shorter than 50 characters makes substring throw; the catch keeps it
            // unchanged, including the appended "\n". A missing file therefore yields "".
            savedHashValue = savedHashValue.substring(0, 50);
        } catch(Exception e) {
            AppLogger.info("DEFAULT", "exception : " + e.toString());
        }
        AppLogger.debug("DEFAULT", "savedHashValue : " + savedHashValue);

        return savedHashValue;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. Returns null for a
     * missing or empty file; only a failing close propagates as IOException.
     */
    public byte[] readFileBytes(Context context, String fileName) throws IOException {
        byte[] contents = null;
        FileInputStream fis = null;

        try {
            fis = context.openFileInput(fileName);
            int size = fis.available();
            if(size > 0) {
                contents = new byte[size];
                fis.read(contents);
            }
        } catch(Exception e) {
            AppLogger.debug("DEFAULT", e.toString());
            if(fis == null) {
                return contents;
            }
        } finally {
            if(fis != null) {
                fis.close();
            }
        }

        return contents;
    }

    /**
     * mkdir creates only the last directory level, so the parent of filePath must already exist.
     * The name is URL-encoded as EUC-KR, so spaces become "+" and non-ASCII characters become %XX
     * escapes. If that charset is unsupported, the raw name is used.
     */
    public boolean saveFile(String filePath, String fileName, byte[] bytes) {
        File folderFile = new File(filePath);

        try {
            folderFile.mkdir();
            fileName = URLEncoder.encode(fileName, "euc-kr");
        } catch (UnsupportedEncodingException e1) {
        }

        filePath = filePath + File.separator + fileName;
        AppLogger.info("DEFAULT", "saveFile filePath : " + filePath);
        File saveFile = new File(filePath);

        FileOutputStream fosforSaveFile = null;

        try {
            saveFile.createNewFile();
            // FileOutputStream truncates an existing file, so createNewFile failing on an existing
            // file does not stop an overwrite.
            fosforSaveFile = new FileOutputStream(saveFile);
            fosforSaveFile.write(bytes);

            // The finally block still closes the stream after this return.
            return true;
        } catch (Exception e) {
            AppLogger.error("DEFAULT", "Exception", e);
        } finally {
            if (fosforSaveFile != null) {
                try {
                    fosforSaveFile.close();
                } catch (IOException e) {
                    AppLogger.error("DEFAULT", "Exception", e);
                }
            }
        }
        return false;
    }

    /**
     * Drops as many leading bytes as the current identifier has (50) without checking that they
     * match it. The input must hold at least that many bytes, or the array size goes negative and
     * the allocation throws.
     */
    public byte[] stripDeviceIdPrefix(Context context, byte[] readBytes) {
        int lengthOfDeviceIdentifier = getDeviceIdentifier(context).getBytes().length;
        byte[] strippedBytes = new byte[readBytes.length - lengthOfDeviceIdentifier];
        System.arraycopy(readBytes, lengthOfDeviceIdentifier, strippedBytes,0, strippedBytes.length);

        return strippedBytes;
    }

    /**
     * Produces the layout [50-byte identifier][payload] that stripDeviceIdPrefix undoes.
     */
    public byte[] prependDeviceId(Context context, byte[] readBytes) {
        byte[] deviceIdentifierBytes = getDeviceIdentifier(context).getBytes();
        byte[] bytesWithDeviceId = new byte[readBytes.length + deviceIdentifierBytes.length];
        System.arraycopy(deviceIdentifierBytes, 0, bytesWithDeviceId,0, deviceIdentifierBytes.length);
        System.arraycopy(readBytes, 0, bytesWithDeviceId,deviceIdentifierBytes.length, readBytes.length);
        return bytesWithDeviceId;
    }

    /**
     * True only when the first 50 characters of the file equal the freshly computed identifier; a
     * missing or short file gives false.
     */
    public boolean verifySavedHash(Context context, String path) {
        boolean result = false;
        String savedHashValue = readSavedHashValue(path);

        if(savedHashValue != null && getDeviceIdentifier(context).equals(savedHashValue)) {
            result = true;
        }

        return result;
    }

    /**
     * Stores 0 under "finger_auth_failed_cnt" in the "fido_auth_failed_cnt" preference.
     */
    public void resetFailedFingerCount(Context context) {
        MispPreference mPreference = new MispPreference("fido_auth_failed_cnt");
        mPreference.setValue("finger_auth_failed_cnt", 0);
    }
}
