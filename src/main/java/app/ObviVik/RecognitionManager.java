/*
 * Runs a native text-recognition engine on a bitmap and keeps local state for a code-verification
 * flow. Other methods build request parameters for network sessions, store encrypted JSON records
 * as files, and lock the flow after five failed checks. `setKey` must run before any encrypt or
 * decrypt call, because `encryptionKey` is used unchecked. `sendQuery` stamps `pendingCode`, which
 * `saveRecord` then consumes and clears. Each dialog call replaces the shared `dialog` field,
 * which `dismissMessage` closes.
 */
package app.ObviVik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.ocr.Engine;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognitionManager {
    private final String recordPrefix;
    private final String recordExtension;
    private final String failureCountKey;
    private final String credentialsKey;
    private final String urlPathTag;
    private final String apiPath;
    /**
     * Set by every path of `validateInput`, so after a call it holds the message for that call's
     * outcome.
     */
    private String errorMessage;
    private Context context;
    private Activity activity;
    /**
     * Holds the buffers from the latest `recognize` call; the engine fills them, and callers read
     * them through `getImageData`.
     */
    private DetectionBuffers imageData;
    /**
     * Key for every `Seed` encrypt and decrypt call here; it stays null until `setKey` is called.
     */
    private String encryptionKey;
    /**
     * Timestamp from `sendQuery`; `saveRecord` writes it into the saved entry and then clears it
     * to an empty string.
     */
    private String pendingCode;
    /**
     * Holds only the most recently shown dialog, because each show method overwrites it.
     */
    private MispDialog dialog;

    /**
     * Static accessors give code holding a manager reference access to its private activity and
     * dialog.
     */
    public static Activity getActivity(RecognitionManager rk) {
        return rk.activity;
    }

    public static MispDialog getDialog(RecognitionManager rk) {
        return rk.dialog;
    }

    /**
     * Keeps the application context for file and preference access, and the activity for dialogs,
     * sessions and `finish`.
     */
    public RecognitionManager(Activity activity) {
        recordPrefix = ActionCodes.decodeXorString("");
        recordExtension = FDSThread.decodeXor("");
        failureCountKey = ActionCodes.decodeXorString("");
        credentialsKey = FDSThread.decodeXor("");
        urlPathTag = ActionCodes.decodeXorString("");
        apiPath = FDSThread.decodeXor("");
        errorMessage = "";
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    /**
     * Converts the bitmap to packed RGB, wraps it with its size, then runs engine init and
     * recognition. It returns false as soon as either step reports failure.
     */
    public boolean recognize(Bitmap image) {
        // 비트맵에서 이미지 사이즈 추출
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        // `imageData` is replaced before the engine runs, so it reflects this image even when
        // recognition then fails.
        imageData = new DetectionBuffers(toRgbBytes(image), imageWidth, imageHeight);

        // 1. 엔진 초기화
        if (Engine.EngineInit() == false) {
            return false;
        }

        // 2. 글자 인식하기
        if (Engine.EngineRecognition(imageData.getRgbBuffer(), imageData.getRawData(), imageData.getInfo(),
                imageData.getValues(), imageData.getConfidences(), imageData.getLefts(), imageData.getTops(),
                imageData.getRights(), imageData.getBottoms(), imageData.getLabels(), imageData.getFlatConfidences(),
                imageData.getFlatLefts(), imageData.getFlatTops(), imageData.getFlatRights(), imageData.getFlatBottoms()) == false) {
            return false;
        }

        // 3. 엔진 삭제하기
        Engine.EngineDelete();

        // Reached only when both engine steps succeeded, after `EngineDelete` has run.
        return true;
    }

    /**
     * Copies the bitmap's raw pixel bytes and keeps bytes 0, 1 and 2 of every 4-byte pixel,
     * dropping byte 3. For example, a 2x2 bitmap gives 16 raw bytes and 12 output bytes.
     */
    @SuppressLint("NewApi")
    private byte[] toRgbBytes(Bitmap image) {
        int sz;
        // The buffer size comes from whichever size API the running SDK level offers. Below
        // HONEYCOMB_MR1 it is row bytes times height, below KITKAT it is `getByteCount`, and
        // otherwise it is `getAllocationByteCount`.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
            sz = image.getRowBytes() * image.getHeight();
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            sz = image.getByteCount();
        else
            sz = image.getAllocationByteCount();
        ByteBuffer buffer = ByteBuffer.allocate(sz);
        image.copyPixelsToBuffer(buffer);
        byte[] orgBits = buffer.array();

        // Output length is a quarter of the raw length times three, which assumes 4 bytes per
        // pixel.
        byte[] rgb = new byte[orgBits.length / 4 * 3];
        for (int i = 0; i < orgBits.length / 4; i++) {
            rgb[i * 3 + 0] = (byte) orgBits[i * 4 + 0]; // r
            rgb[i * 3 + 1] = (byte) orgBits[i * 4 + 1]; // g
            rgb[i * 3 + 2] = (byte) orgBits[i * 4 + 2]; // b
        }
        return rgb;
    }

    /**
     * Packs 3-byte RGB triples into opaque ARGB ints, then asks Android to build a bitmap of the
     * given size from them.
     */
    private Bitmap rgbToBitmap(byte[] rgb, int width, int height) {
        int[] buf = null;

        try {
            buf = new int[width * height * 4];
            for (int i = 0; i < width * height; i++) {
                // Alpha is forced to 0xff. For example, r=0x12, g=0x34, b=0x56 gives 0xff123456.
                buf[i] = 0xff000000 | ((rgb[i * 3 + 0] & 0xff) << 16) | ((rgb[i * 3 + 1] & 0xff) << 8) | (rgb[i * 3 + 2] & 0xff);
            }
        } catch (OutOfMemoryError er) {  // 메모리 부족 에러 발생시.
            Log.i("", FDSThread.decodeXor(""));
            // Allocation failure is logged and reported to the caller as a null bitmap.
            return null;
        }

        return Bitmap.createBitmap(buf, width, height, Bitmap.Config.RGB_565);  // bitmap 생성.
    }

    /**
     * Serializes the config to JSON and encrypts it with the current key, so `setKey` must have
     * been called first.
     */
    public String encodeRecord(Config config) {
        return Seed.encrypt(serializeRecord(config), encryptionKey);
    }

    /**
     * Logs the three values, then persists them with the current `pendingCode` as an entry file
     * named from that token. It always returns true.
     */
    public boolean saveRecord(String dn, String record, String digestUrl) {
        CommonUtil2.printDebug(FDSThread.decodeXor(""), dn);
        CommonUtil2.printDebug(ActionCodes.decodeXorString(""), record);
        CommonUtil2.printDebug(FDSThread.decodeXor(""), digestUrl);

        // If `sendQuery` has not run since the last save, the token is the cleared `pendingCode`
        // value or null.
        AuthResult saveObj = new AuthResult(pendingCode, dn, record, digestUrl);
        saveEntry(saveObj);
        pendingCode = "";
        return true;
    }

    /**
     * Accepts every input; the argument is not examined.
     */
    public boolean checkInput(String inputText) {
        boolean result = true;

        return result;
    }

    public void setKey(String key) {
        encryptionKey = key;
    }

    /**
     * Starts session 1211 with the URL-encoded hashed device fingerprint. The domain switches to
     * the alternate one when `MispAndroid320.useAlternateServer` is set.
     */
    public boolean sendReport() {
        String newDomain = FDSThread.decodeXor("");
        if (MispAndroid320.useAlternateServer) {
            newDomain = ActionCodes.decodeXorString("");
        }

        String urlParam = "";
        urlParam += FDSThread.decodeXor("");
        urlParam += URLEncoder.encode(AppInfo.getInstance().getHashedFingerprint(activity));

        // The request code passed here (1211, and 1212 and 1213 in the next two methods)
        // distinguishes the three request kinds for whatever handles the session result.
        Trance.getInstance().startSession(activity, newDomain, urlParam, 1211, 0, false);
        return true;
    }

    /**
     * Builds the query parameters from the fingerprint, a fresh timestamp and the URL-encoded user
     * code, then starts session 1212. It always returns true.
     */
    public boolean sendQuery(String userCode) {
        String newDomain = FDSThread.decodeXor("");
        if (MispAndroid320.useAlternateServer) {
            newDomain = ActionCodes.decodeXorString("");
        }

        // The timestamp is kept in `pendingCode` so that a later `saveRecord` can attach it to the
        // stored entry.
        pendingCode = CommonUtil2.currentTimeString();
        CommonUtil2.printDebug(FDSThread.decodeXor(""), pendingCode);

        String urlParam = "";
        urlParam += ActionCodes.decodeXorString("");
        urlParam += URLEncoder.encode(AppInfo.getInstance().getHashedFingerprint(activity));
        urlParam += FDSThread.decodeXor("");
        urlParam += pendingCode;
        urlParam += ActionCodes.decodeXorString("");

        String encCode = userCode;
        urlParam += URLEncoder.encode(encCode);

        Trance.getInstance().startSession(activity, newDomain, urlParam, 1212, 0, false);
        return true;
    }

    /**
     * Builds parameters from the URL-encoded fingerprint followed by the user code, then starts
     * session 1213.
     */
    public boolean sendAlert(String userCode) {
        String newDomain = ActionCodes.decodeXorString("");
        if (MispAndroid320.useAlternateServer) {
            newDomain = FDSThread.decodeXor("");
        }

        CommonUtil2.printDebug(ActionCodes.decodeXorString(""), userCode);

        String urlParam = "";
        urlParam += FDSThread.decodeXor("");
        urlParam += URLEncoder.encode(AppInfo.getInstance().getHashedFingerprint(activity));
        urlParam += ActionCodes.decodeXorString("");
        urlParam += userCode;

        Trance.getInstance().startSession(activity, newDomain, urlParam, 1213, 0, false);
        return true;
    }

    /**
     * Decrypts the two strings joined together, `encCode` first and then `keyStr`, with the
     * current key. Any exception is logged and null is returned.
     */
    public String decryptText(String encCode, String keyStr) {
        String dn = null;

        try {
            dn = Seed.decrypt(encCode + keyStr, encryptionKey);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        return dn;
    }

    /**
     * Writes credential state 0 with empty fields and clears the failure counter.
     */
    public boolean resetState() {
        saveCredentials(0, "", "");
        saveFailureCount(0);
        return true;
    }

    /**
     * Stores a non-blank value as credential state 1 and resets failures; blank input writes
     * nothing and returns false.
     */
    public boolean storeIfValid(String storeObj) {
        boolean result = false;

        if (!CommonUtil2.isBlank(storeObj)) {
            result = true;
            saveCredentials(1, storeObj, "");
            saveFailureCount(0);
        }

        return result;
    }

    /**
     * Marks credential state 2 and clears failures. `resetState` and `storeIfValid` are the only
     * other writers, using states 0 and 1.
     */
    public boolean recordSuccess() {
        saveCredentials(2, "", "");
        saveFailureCount(0);
        return true;
    }

    /**
     * Hashes the code and compares it with the name of the loaded credential entry. A match resets
     * the failure counter; a mismatch counts a failure and may trigger the lockout dialog.
     */
    public boolean verifyCode(String userCode) {
        boolean retVal = false;

        ConfigEntry users = loadCredentials();
        // `loadCredentials` never returns null, so with no stored file the comparison is against
        // an empty name.
        if (users.getName().equals(CommonUtil2.sha2Base64(userCode))) {
            retVal = true;
            saveFailureCount(0);
        } else {
            retVal = false;
            incrementFailures();
        }

        return retVal;
    }

    /**
     * Scans the bundle's string list for an entry whose hashed first two characters equal `user`
     * and whose last two characters equal `key`. It then updates the failure counter exactly as
     * `verifyCode` does.
     */
    public boolean matchEntry(Bundle returnBundle, String user, String key) {
        boolean retVal = false;
        ArrayList<String> aliasList = returnBundle.getStringArrayList(FDSThread.decodeXor(""));
        boolean processFlag = false;
        String aliasID = null;
        String namespace = null;
        for (int i = 0; i < aliasList.size(); i++) {
            aliasID = aliasList.get(i);
            // A decoded pattern is stripped from each entry first, so only the remaining
            // characters count toward the length check.
            aliasID = aliasID.replaceAll(ActionCodes.decodeXorString(""), "");
            // Only entries of exactly four characters are considered. For example, "ab12" splits
            // into namespace "ab" and alias "12".
            if (aliasID.length() == 4) {
                namespace = aliasID.substring(0, 2);
                aliasID = aliasID.substring(2);
                if (CommonUtil2.sha2Base64(namespace).equals(user) && aliasID.equals(key)) {
                    processFlag = true;
                    break;
                }
            }
        }

        if (processFlag) {
            retVal = true;
            saveFailureCount(0);
        } else {
            incrementFailures();
        }

        return retVal;
    }

    /**
     * Computes the count that this failure would make, then either locks out or saves the new
     * count and shows it.
     */
    private void incrementFailures() {
        int failCount = getFailureCount();
        int increment = 1;
        int lockThreshold = 5;
        failCount += increment;

        // Worked example: a stored count of 3 becomes 4, which is saved and shown. A stored count
        // of 4 becomes 5, which reaches the threshold, shows the notice, deletes the stored
        // directory and resets the count to 0.
        if (failCount >= lockThreshold) {
            String noticeText = ActionCodes.decodeXorString("");
            noticeText += failCount;
            noticeText += FDSThread.decodeXor("");

            View.OnClickListener clickListener = new FinishClickListener4(this);
            showDialog(noticeText, clickListener);

            // clean up stored data
            deleteRecursively(context.getFilesDir() + ActionCodes.decodeXorString(""));
            saveFailureCount(0);
        } else {
            int step = 1;
            // This reads the stored count again rather than using `failCount`; both give the same
            // value here because nothing wrote the count in between.
            saveFailureCount(getFailureCount() + step);

            String noticeText = FDSThread.decodeXor("");
            noticeText += getFailureCount();
            noticeText += ActionCodes.decodeXorString("");
            showMessageDialog(noticeText);
        }

        return;
    }

    /**
     * Wipes the stored directory, resets the failure counter and finishes the activity, in that
     * order.
     */
    public void cleanupAndExit() {
        deleteRecursively(context.getFilesDir() + ActionCodes.decodeXorString(""));
        saveFailureCount(0);
        activity.finish();
    }

    /**
     * Reads the persisted failure count and returns 0 when nothing has been stored.
     */
    public int getFailureCount() {
        PrefStore prefs = new PrefStore(context, FDSThread.decodeXor(""));

        return prefs.getInt(ActionCodes.decodeXorString(""), 0);
    }

    private void saveFailureCount(int count) {
        PrefStore prefs = new PrefStore(context, ActionCodes.decodeXorString(""));
        prefs.putInt(FDSThread.decodeXor(""), count);
    }

    /**
     * Reads the credential file, URL-decodes it, decrypts it with the current key and parses three
     * JSON fields into a `ConfigEntry`.
     */
    public ConfigEntry loadCredentials() {
        String encObj = readRecord(FDSThread.decodeXor(""));
        CommonUtil2.printDebug(ActionCodes.decodeXorString(""), encObj);

        ConfigEntry configMember = null;

        // A missing or blank file yields a default entry of state 0 with empty strings, so callers
        // never receive null.
        if (CommonUtil2.isBlank(encObj)) {
            configMember = new ConfigEntry(0, "", "");
        } else {
            try {
                String obj = URLDecoder.decode(encObj);
                String json = Seed.decrypt(obj, encryptionKey);

                JSONObject jObj = new JSONObject(json);
                configMember = new ConfigEntry(jObj.getInt(FDSThread.decodeXor("")), jObj.getString(ActionCodes.decodeXorString("")), jObj.getString(FDSThread.decodeXor("")));
            } catch (Exception e) {
                CommonUtil2.logException(e);
                // A decode, decrypt or JSON failure also falls back to the default entry, which
                // makes unreadable data look the same as no data.
                configMember = new ConfigEntry(0, "", "");
            }
        }

        return configMember;
    }

    /**
     * Builds a three-field JSON object, encrypts it, URL-encodes the result and overwrites the
     * credential file. This is the reverse of the steps in `loadCredentials`.
     */
    private void saveCredentials(int state, String regCode, String checkCode) {
        JSONObject json = new JSONObject();
        try {
            json.put(FDSThread.decodeXor(""), state);
            json.put(ActionCodes.decodeXorString(""), regCode);
            json.put(FDSThread.decodeXor(""), checkCode);
        } catch (JSONException e) {
            CommonUtil2.logException(e);
        }

        String encObj = URLEncoder.encode(Seed.encrypt(json.toString(), encryptionKey));
        writeFile(ActionCodes.decodeXorString(""), encObj);
    }

    /**
     * Returns the contents of every file whose name contains a decoded marker, creating the
     * directory first if needed. The list is empty when nothing matches.
     */
    public ArrayList<String> listRecords() {
        ArrayList<String> fileList = new ArrayList<String>();

        File parentDirPath = new File(context.getFilesDir() + ActionCodes.decodeXorString(""));
        if (parentDirPath.exists() == false) {
            parentDirPath.mkdir();
        }

        if (parentDirPath.exists()) {
            File files[] = parentDirPath.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String fn = files[i].getName();

                    // The file's actual name is passed to `readRecord`, so names already encoded
                    // by `writeFile` are used as stored.
                    if (fn.contains(FDSThread.decodeXor(""))) {
                        fileList.add(readRecord(files[i].getName()));
                    }
                }
            }
        }

        return fileList;
    }

    /**
     * Counts matching file names without reading them, creating the directory if it is absent.
     */
    public int countRecords() {
        int retVal = 0;

        File parentDirPath = new File(context.getFilesDir() + FDSThread.decodeXor(""));
        if (parentDirPath.exists() == false) {
            parentDirPath.mkdir();
        }

        if (parentDirPath.exists()) {
            File files[] = parentDirPath.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String fn = files[i].getName();

                    if (fn.contains(ActionCodes.decodeXorString(""))) {
                        retVal++;
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Returns the whole file as a string, or null if the file does not exist or reading fails.
     */
    private String readRecord(String fname) {
        File parent = new File(context.getFilesDir() + ActionCodes.decodeXorString(""));
        if (parent != null && parent.exists() == false) {
            parent.mkdir();
        }

        String filePath = parent.getPath() + FDSThread.decodeXor("") + fname;
        File file = new File(filePath);

        if (file.exists() == false) {
            return null;
        }

        String content = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            // Sizes the buffer from `available()` and reads once, relying on that to cover the
            // whole local file.
            byte[] fileSize = new byte[fis.available()];
            fis.read(fileSize);
            content = new String(fileSize);
        } catch (FileNotFoundException e) {
            CommonUtil2.logException(e);
        } catch (IOException e) {
            CommonUtil2.logException(e);
        }

        return content;
    }

    /**
     * Writes the entry as JSON under a file name made from its token plus a decoded suffix.
     */
    private void saveEntry(AuthResult saveObj) {
        String sObj = "";

        sObj = toJson(saveObj);
        writeFile(saveObj.getToken() + FDSThread.decodeXor(""), sObj);
    }

    /**
     * Puts the token, user id, session id and nonce into JSON. On error it returns an empty
     * string.
     */
    private String toJson(AuthResult resultObj) {
        String jObj = "";

        try {
            JSONObject json = new JSONObject();
            json.put(ActionCodes.decodeXorString(""), resultObj.getToken());
            json.put(FDSThread.decodeXor(""), resultObj.getUserId());
            json.put(ActionCodes.decodeXorString(""), resultObj.getSessionId());
            json.put(FDSThread.decodeXor(""), resultObj.getNonce());
            jObj = json.toString();
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        return jObj;
    }

    /**
     * Rebuilds an `AuthResult` from four JSON string fields. A missing field or malformed JSON
     * yields null.
     */
    public AuthResult parseEntry(String objStr) {
        AuthResult resultObj = null;

        try {
            JSONObject json = new JSONObject(objStr);
            String resContext = json.getString(FDSThread.decodeXor(""));
            String dn = json.getString(ActionCodes.decodeXorString(""));
            String record = json.getString(FDSThread.decodeXor(""));
            String digestUrl = json.getString(ActionCodes.decodeXorString(""));
            resultObj = new AuthResult(resContext, dn, record, digestUrl);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        return resultObj;
    }

    /**
     * Writes three config fields, the item count, and all items concatenated into one string.
     */
    private String serializeRecord(Config configInfo) {
        String sObj = "";

        try {
            JSONObject json = new JSONObject();
            json.put(ActionCodes.decodeXorString(""), configInfo.getCount());
            json.put(FDSThread.decodeXor(""), configInfo.getLimit());
            json.put(ActionCodes.decodeXorString(""), configInfo.getLabel());
            // The count is stored because the concatenated items carry no separators.
            // `parseRecord` needs it to split them again.
            json.put(FDSThread.decodeXor(""), configInfo.getItems().length);

            String numbers = "";
            for (String s : configInfo.getItems()) {
                numbers += s;
            }

            json.put(ActionCodes.decodeXorString(""), numbers);
            sObj = json.toString();
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        return sObj;
    }

    /**
     * Reads the fields back and splits the concatenated string into fixed 4-character items. Any
     * exception yields null.
     */
    public Config parseRecord(String oString) {
        Config configData = null;

        try {
            JSONObject json = new JSONObject(oString);
            String label = json.getString(ActionCodes.decodeXorString(""));
            int fifthIndex = json.getInt(FDSThread.decodeXor(""));
            int thirtiethIndex = json.getInt(ActionCodes.decodeXorString(""));
            int pin1Length = json.getInt(FDSThread.decodeXor(""));
            String numbers = json.getString(ActionCodes.decodeXorString(""));

            int codeLength = 4;
            String[] digits = new String[pin1Length];
            int q = 0;
            // For example, with a count of 2 and the string "12345678" the items are "1234" and
            // "5678". A string shorter than count times 4 makes `substring` throw, which ends in
            // null.
            for (int i = 0; i < pin1Length; i++) {
                String s = numbers.substring(q * codeLength, (q + 1) * codeLength);
                q++;
                digits[i] = s;
            }

            configData = new Config(label, fifthIndex, thirtiethIndex, digits);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        return configData;
    }

    /**
     * URL-encodes the file name with a decoded charset name, then creates or truncates the file
     * and writes the string's default-charset bytes.
     */
    private void writeFile(String sObj, String rString) {
        File parent = new File(context.getFilesDir() + ActionCodes.decodeXorString(""));
        if (parent != null && parent.exists() == false) {
            parent.mkdir();
        }

        String albumname = sObj;
        try {
            // If the charset is rejected, the exception is logged and the unencoded name is used
            // instead.
            albumname = URLEncoder.encode(albumname, FDSThread.decodeXor(""));
        } catch (UnsupportedEncodingException e1) {
            CommonUtil2.logException(e1);
        }

        String filePath = parent.getPath() + ActionCodes.decodeXorString("") + albumname;
        OutputStream fos = null;
        File file = new File(filePath);

        try {
            // `FileOutputStream` truncates an existing file, so each write replaces any previous
            // content.
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(rString.getBytes());
        } catch (Exception e) {
            CommonUtil2.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    CommonUtil2.logException(ex);
                }
            }
        }
    }

    /**
     * Deletes the entry file named from its token, the same naming `saveEntry` uses.
     */
    public boolean removeEntry(AuthResult saveObj) {
        boolean retVal = false;
        retVal = deleteFile(saveObj.getToken() + ActionCodes.decodeXorString(""));
        return retVal;
    }

    /**
     * Returns true when the file existed, whatever the result of the delete call itself.
     */
    private boolean deleteFile(String sObj) {
        boolean retVal = false;

        File parent = new File(context.getFilesDir() + FDSThread.decodeXor(""));
        if (parent != null && parent.exists() == false) {
            parent.mkdir();
        }

        String filePath = parent.getPath() + ActionCodes.decodeXorString("") + sObj;
        File file = new File(filePath);

        if (file.exists()) {
            retVal = true;
            file.delete();
        }

        return retVal;
    }

    /**
     * Removes the stored directory and everything inside it.
     */
    public void clearDirectory() {
        deleteRecursively(context.getFilesDir() + FDSThread.decodeXor(""));
    }

    /**
     * Deletes depth-first, removing plain files, recursing into subdirectories and then deleting
     * the directory itself. A path that does not exist is left alone.
     */
    private void deleteRecursively(String sObj) {
        File parent = new File(sObj);
        if (parent.exists()) {
            String files[] = parent.list();
            if (files != null && files.length > 0) {
                for (String fn : files) {
                    String filePath = parent.getPath() + FDSThread.decodeXor("") + fn;
                    File file = new File(filePath);
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        deleteRecursively(filePath);
                    }
                }
            }

            // The directory is deleted only after its contents, because `File.delete` does not
            // remove a non-empty directory.
            new File(sObj).delete();
        }
    }

    /**
     * Returns null until `recognize` has run.
     */
    public DetectionBuffers getImageData() {
        return imageData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Checks run in order and the first one that fails sets `errorMessage`. Blank input fails,
     * then input must fully match the required pattern and must match neither rejected pattern.
     */
    public boolean validateInput(String captionStr) {
        final String text = captionStr;
        final String requiredRegex = FDSThread.decodeXor("");
        final String firstRejectedRegex = FDSThread.decodeXor("");
        final String secondRejectedRegex = FDSThread.decodeXor("");
        boolean status = false;

        if (CommonUtil2.isBlank(text)) {  // user has input blank
            errorMessage = ActionCodes.decodeXorString("");
        } else if (Pattern.compile(requiredRegex).matcher(text).matches() == false) { // input does not match the required format
            errorMessage = ActionCodes.decodeXorString("");
        } else if (Pattern.compile(firstRejectedRegex).matcher(text).matches()) { // input matches a rejected format
            errorMessage = ActionCodes.decodeXorString("");
        } else if (Pattern.compile(secondRejectedRegex).matcher(text).matches()) { // input matches a rejected format
            errorMessage = ActionCodes.decodeXorString("");
        } else {
            status = true;
            // On success `errorMessage` is also overwritten, so a stale message from an earlier
            // call never remains.
            errorMessage = FDSThread.decodeXor("");
        }

        return status;
    }

    /**
     * Shows a non-cancelable dialog with a listener built around this manager, replacing the
     * `dialog` field.
     */
    public void showMessageDialog(String noticeText) {
        View.OnClickListener clickListener = new DismissDialogClickListener5(this);
        dialog = new MispDialog(activity, noticeText, "", "", 0, false);
        dialog.setButtonListeners(clickListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** 떠 있는 안내 팝업을 닫는다 */
    public void dismissMessage() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so a second call does
        // nothing.
        dialog = null;
    }

    /**
     * Same as `showMessageDialog`, but the caller supplies the button listener, for example the
     * lockout listener from `incrementFailures`.
     */
    public void showDialog(String noticeText, View.OnClickListener clickListener) {
        dialog = new MispDialog(activity, noticeText, "", "", 0, false);
        dialog.setButtonListeners(clickListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    // XORs the characters from the end, alternating 0x6c and 0x4d
    public static String xorDecode(String inputStr) {
        char a = (char) 0x6c;
        char b = (char) 0x4d;
        int len = inputStr.length();
        char[] result = new char[len];

        // Walks backward two positions at a time. For a length of 4, indices 3 and 1 use 0x6c and
        // indices 2 and 0 use 0x4d. An empty input returns an empty string.
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char) (inputStr.charAt(i) ^ a);
            if (i - 1 < 0) {
                break;
            }

            result[i - 1] = (char) (inputStr.charAt(i - 1) ^ b);
        }

        return new String(result);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeLiteral(String s) {
        return s;
    }
}
