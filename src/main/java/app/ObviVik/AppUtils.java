package app.ObviVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.UUID;

import app.ObviVik.encrypt.Base64Util;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

public class AppUtils
{

    public static final int ENABLED = 1;

    public static final int DISABLED = 0;

    private static final String emptyValue = CardCertificate.xorDecode("");

    // =========================================================
    // 앱 공통으로 사용되는 유틸성 function
    // =========================================================
    public static HashMap<String, String> parseKeyValues(String _s, String _sTokenSep, String _sKeySep)
    {
        ArrayList<String> tokens = splitTokens(_s, _sTokenSep);

        HashMap<String, String> result = new HashMap<String, String>(tokens.size());
        for (String token : tokens)
        {
            int pos = token.indexOf(_sKeySep);
            if (pos > 0)
            {
                result.put(token.substring(0, pos), token.substring(pos + 1));
            }
        }

        return result;
    }


    public static ArrayList<String> splitTokens(String _s, String _sTokenSep)
    {
        ArrayList<String> result = new ArrayList<>();

        if (!isBlank(_s))
        {
            StringTokenizer st = new StringTokenizer(_s, _sTokenSep);
            while (st.hasMoreTokens())
            {
                result.add(st.nextToken());
            }
        }

        return result;
    }


    public static boolean isBlank(String _s)
    {
        return _s == null || _s.trim().equals("");
    }

    public static String getPhoneNumber(Context _context, int _iPnType) {
        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(CardCertificate.xorDecode(""));
        String phoneNo = telephonyManager.getLine1Number();
        if (phoneNo != null && !phoneNo.equals("")) {
            if (_iPnType != 0) {
                try {
                    String sLocalAC = CResUtils.decodeXorString("");
                    if (CardCertificate.xorDecode("").equals(phoneNo.substring(0, 1))) {
                        sLocalAC = (new StringBuilder()).append(sLocalAC).append(phoneNo.substring(3, phoneNo.length())).toString();
                    } else {
                        sLocalAC = (new StringBuilder()).append(sLocalAC).append(phoneNo.substring(1, phoneNo.length())).toString();
                    }
                    phoneNo = sLocalAC;
                } catch (Exception e) {
                    phoneNo = "";
                }
            }
        } else {
            phoneNo = "";
        }
        return phoneNo;
    }


    public static String padLeft(String _s, int _iLength)
    {
        int sLength = _s.length();

        StringBuilder sb = new StringBuilder(_s);
        while (sLength < _iLength)
        {
            sb.append(CardCertificate.xorDecode(""));

            sLength++;
        }

        return sb.toString();
    }


    /**
     * device id 구하기
     * @param _context : context
     */
    public static String readDeviceId(Context _context) {
        String ret = "";
        try {
            File devId = new File(_context.getFilesDir(), CResUtils.decodeXorString(""));
            if (!devId.exists()) {
                writeRandomId(devId);
            }

            ret = readFileText(devId);
        } catch (Exception e) { ret = ""; }

        return ret;
    }

    private static String readFileText(File _file) throws IOException {
        RandomAccessFile raf = null;
        byte[] buf = null;
        try {
            raf = new RandomAccessFile(_file, CardCertificate.xorDecode(""));
            buf = new byte[(int) raf.length()];
            raf.readFully(buf);
            raf.close();
        } catch (IOException ex) {
            if (raf != null) raf.close();
        } finally {
            if (raf != null) raf.close();
        }

        return new String(buf);
    }

    private static void writeRandomId(File _file) throws IOException {
        FileOutputStream fs = null;
        try {
            fs = new FileOutputStream(_file);

            int devIdLen = 20;
            String devId = UUID.randomUUID().toString().replaceAll(CResUtils.decodeXorString(""), "");
            if (devId.length() > devIdLen) {
                devId = devId.substring(0, devIdLen);
            }
            fs.write(devId.getBytes());
            fs.close();
        } catch (IOException ex) {
            if (fs != null) fs.close();
        } finally { 
            if (fs != null) fs.close();
        }
    }

    /**
     * token 생성
     * @param _key : 키
     */
    public static String buildToken(String _key) {
        String thisTime = Long.toString(System.currentTimeMillis()).trim();
        String thisKey = mUtil.encodeDoubled(thisTime);

        String token = Seed.encryptString(_key, thisKey);
        String encToken;
        try {
            encToken = URLEncoder.encode(token, CResUtils.decodeXorString(""));
        } catch (UnsupportedEncodingException uee) {
            encToken = token;
        }

        return (new StringBuilder()).append(CardCertificate.xorDecode("")).append(thisTime).append(CResUtils.decodeXorString("")).append(encToken).toString();
    }

    /**
     * 복호화한 데이터 넘겨주기.
     * @param _iv : 토큰 문자열
     */
    public static String parseToken(String _iv) {
        _iv = _iv.trim();
        HashMap<String, String> token = parseKeyValues(_iv, CResUtils.decodeXorString(""), CardCertificate.xorDecode(""));

        String thisTime = token.get(CResUtils.decodeXorString(""));
        String encToken = token.get(CardCertificate.xorDecode(""));

        String thisKey = mUtil.encodeDoubled(thisTime);
        String decToken = "";
        try {
            decToken = Seed.decryptString(URLDecoder.decode(encToken, CResUtils.decodeXorString("")), thisKey);
        } catch (Exception e) { }

        return decToken;
    }


    /**
     * 이미지 복호화해서 Bitmap 값으로 넘기기.
     * @param _sImg : Bitmap 값으로 바꿀 String 이미지.
     */
    public static Bitmap decodeBitmap(String _sImg) {
        Bitmap ret = null;

        try {
            byte[] buf = Base64Util.decode(_sImg.getBytes());
            ret = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        } catch (Exception ex) { ret = null;}

        return ret;
    }

    public static Bitmap decodeCroppedBitmap(String _sImg, int _iWidthCropped, int _iHeightCropped) {
        Bitmap ret = null;

        try {
            byte[] buf = Base64Util.decode(_sImg.getBytes());
            Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
            ret = Bitmap.createBitmap(bitmap, 0, 0, _iWidthCropped, _iHeightCropped);
        } catch (Exception e) { }

        return ret;
    }

    public static Bitmap scaleBitmap(Bitmap _bmCorner, int _iWidth, int _iHeight) {
        Bitmap ret = null;

        try {
            ret = Bitmap.createScaledBitmap(_bmCorner, _iWidth, _iHeight, true);
        } catch (Exception e) { }

        return ret;
    }

    /**
     * 이미지 암호화해서 String 값으로 넘기기.
     * @param _bmp : String 값으로 바꿀 Bitmap 이미지.
     */
    public static String encodeBitmap(Bitmap _bmp) {
        String ret = null;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            _bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            ret = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) { ret = null;}

        return ret;
    }


    public static String padRight(String _s, int _iLength)
    {
        if (_s != null)
        {
            String sPadCharacter = CResUtils.decodeXorString("");
            StringBuilder sb = new StringBuilder(_s.trim());

            int sLength = sb.length();
            while (sLength < _iLength)
            {
                sb.append(sPadCharacter);

                sLength++;
            }

            _s = sb.toString();
        }

        return _s;
    }
}
