/*
 * Keeps a map from key to nickname in a private app file as "key:value;" pairs. Each public
 * operation re-reads the whole file with readFile and turns it into a HashMap with parseData. Add
 * and remove then edit that map and write it back in full through toDataString and writeFile, and
 * nothing is cached between calls. A missing or unreadable file yields an empty map, so lookups
 * report nothing stored. getInstance hands out one shared instance, created on first use.
 */
package kvp.jjy.MispAndroid320.poc.etc;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Set;

import app.ObviVik.MispAppInfo;

import unnamed.AppLogger;

public class IspKBNickNameManager {

    /**
     * The file sits in the app's private files directory, and every read and write in this class
     * goes through this name.
     */
    public static final String FILE_NAME = "kbnickname.info";
    private static IspKBNickNameManager instance;

    public static IspKBNickNameManager getInstance() {

        if (instance == null) {
            instance = new IspKBNickNameManager();
        }

        return instance;
    }

    public String getKbNickName(Context context, String key) {
        try {

            String strData = readFile(FILE_NAME);
            HashMap<String, String> hashData = new HashMap<String, String>();

            hashData = parseData(strData);

            String result = hashData.get(key);
            AppLogger.info("DEFAULT", "getKBNickNameInfo result : " + result);

            // An empty stored value is treated the same as a missing key. Any exception while
            // reading or parsing also yields null.
            if (result == null || "".equals(result) || result.equals("")) {
                return null;
            }

            return result;

        } catch (Exception e) {
            AppLogger.debug("DEFAULT", e.toString());
            return null;
        }
    }

    public boolean containsKbNickName(String key) {
        AppLogger.info("DEFAULT", "isContainedKBNickNameInfo vcserial : " + key);
        try {
            String strData = readFile(FILE_NAME);
            HashMap<String, String> hashData = new HashMap<String, String>();

            hashData = parseData(strData);

            String result = hashData.get(key);
            AppLogger.info("DEFAULT", "isContainedKBNickNameInfo result : " + result);

            // This applies the same non-empty test as getKbNickName, so a key saved with an empty
            // value reports false.
            if (result == null || "".equals(result) || result.equals("")) {
                return false;
            }

            return true;

        } catch (Exception e) {
            AppLogger.debug("DEFAULT", e.toString());
            return false;
        }
    }

    public void removeKbNickName(String key) {
        AppLogger.info("DEFAULT", "removeKBNickNameInfo() vcserial : " + key);

        // The check turns removal of an absent key into a no-op. That matters because
        // removeFromHashMap returns null when the key is missing.
        if (containsKbNickName(key)) {
            String strData = readFile(FILE_NAME);
            HashMap<String, String> hashData = new HashMap<String, String>();

            hashData = parseData(strData);
            hashData = removeFromHashMap(hashData, key);

            // The file is emptied and then rewritten with the remaining pairs, so removing the
            // last pair leaves the file empty.
            writeFile(FILE_NAME, "");
            writeFile(FILE_NAME, toDataString(hashData));
        }
    }

    public void addKbNickName(Context context, String key, String value) {

        AppLogger.info("DEFAULT", "addVoiceCertInfo() vcserial : " + key);

        try {
            String strData = readFile(FILE_NAME);
            HashMap<String, String> hashData = new HashMap<String, String>();

            hashData = parseData(strData);
            // An existing key is overwritten, so adding the same key twice keeps only the latest
            // value.
            hashData = addToHashMap(hashData, key, value);

            writeFile(FILE_NAME, "");
            writeFile(FILE_NAME, toDataString(hashData));

        } catch (Exception e) {
            AppLogger.debug("DEFAULT", e.toString());
        }
    }

    /**
     * Mutates the map it is given and returns that same map. It returns null when any argument is
     * null.
     */
    public HashMap<String, String> addToHashMap(HashMap<String, String> hashData, String key, String value) {
        HashMap<String, String> result = null;

        if (hashData == null || key == null || value == null) {
            return result;
        }

        AppLogger.debug("DEFAULT", "addToHashMap key : " + key);
        hashData.put(key, value);
        result = hashData;

        return result;
    }

    /**
     * Returns the same map after a successful removal, but null when the key was absent. Callers
     * therefore cannot count on a non-null result.
     */
    public HashMap<String, String> removeFromHashMap(HashMap<String, String> hashData, String key) {
        HashMap<String, String> result = null;

        if (hashData == null || key == null) {
            return result;
        }

        AppLogger.debug("DEFAULT", "removeFromHashMap key : " + key);
        String remObj = hashData.remove(key);

        if (remObj != null) {
            result = hashData;
        }

        return result;
    }

    // Stored data has the form "key:value;key:value;"
    public HashMap<String, String> parseData(String strData) {
        HashMap<String, String> hashData = new HashMap<String, String>();
        try {
            // "A:x;B:y" gives {A=x, B=y}. Each value takes everything after the first ':', so
            // values may contain ':' but keys may not. A segment with no ':' is skipped, so the
            // entries after it are still read.
            for (String nickData : strData.split(";")) {
                if (nickData.indexOf(":") < 0) {
                    continue;
                }
                String value = nickData.substring(nickData.indexOf(":") + 1, nickData.length());

                hashData.put(nickData.substring(0, nickData.indexOf(":")), value);
            }
        } catch (Exception e) {
            AppLogger.debug("DEFAULT", e.toString());
        }
        return hashData;
    }

    /**
     * Output order follows HashMap iteration, not insertion order, so {A=x, B=y} may come out as
     * "B:y;A:x;". An empty map gives "". A key or value containing ';', or a key containing ':',
     * does not parse back to the same pair.
     */
    public String toDataString(HashMap<String, String> hashData) {
        String result = "";

        AppLogger.debug("DEFAULT", "hashData : " + hashData);
        try {
            Set<String> keys = hashData.keySet();
            for (String key : keys) {
                Object values = hashData.get(key);
                result += key + ":" + values.toString() + ";";

                AppLogger.debug("DEFAULT", "key : " + key + " value : " + values);
            }
            AppLogger.debug("DEFAULT", "result : " + result);
        } catch (Exception e) {
            AppLogger.debug("DEFAULT", e.toString());
        }

        AppLogger.debug("DEFAULT", "getStrDataFromHashMap result : " + result);
        return result;
    }

    public void writeFile(String mFileName, String mStr) {
        FileOutputStream fos = null;

        try {
            // MODE_PRIVATE replaces any existing contents of the file. Failures are logged and not
            // rethrown, so callers cannot tell whether the write happened.
            fos = MispAppInfo.appContext.openFileOutput(mFileName, Context.MODE_PRIVATE);
            // The bytes use the platform default charset, which is also what readFile's
            // InputStreamReader uses when decoding.
            fos.write(mStr.getBytes());
            fos.close();
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    AppLogger.debug("DEFAULT", e1.toString());
                }
            }
            AppLogger.debug("DEFAULT", e.toString());
        }
    }

    /**
     * A missing or unreadable file returns "" instead of throwing, and parseData turns that into
     * an empty map.
     */
    public String readFile(String mFileName) {
        StringBuffer buffer = new StringBuffer();
        FileInputStream fos = null;
        BufferedReader reader = null;

        try {
            fos = MispAppInfo.appContext.openFileInput(mFileName);
            reader = new BufferedReader(new InputStreamReader(fos));
            String temp = null;

            while ((temp = reader.readLine()) != null) {
                // Lines are rejoined with "\n" and the whole text is trimmed at the end, which
                // drops the final newline and any whitespace after the last ';'.
                buffer.append(temp + "\n");
            }
            reader.close();
            fos.close();

        } catch (Exception e) {

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    AppLogger.debug("DEFAULT", e1.toString());
                }
            }

            AppLogger.debug("DEFAULT", e.toString());
            return "";
        }

        return buffer.toString().trim();

    }

}
