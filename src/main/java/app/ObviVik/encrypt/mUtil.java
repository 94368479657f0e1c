/*
 * Holds stateless string helpers for an alternating XOR transform, Base64 tokens, masking and
 * padding. tokenFromTime, timestampToken and encodeDoubled share one recipe: join the text to
 * itself, keep the 16 characters from offset 5 and Base64-encode their bytes. The masking methods
 * copy a string and overwrite a span with '*'. The padding methods prepend or append a string
 * returned by an XOR helper in another class, once per missing byte, until the target length is
 * reached.
 */
package app.ObviVik.encrypt;

import java.io.IOException;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import app.ObviVik.SystemCheckHelper;

public class mUtil {
    /** 뒤에서부터 9 와 14 를 번갈아 XOR 한다 */
    public static String xorDecode(String str){
        int strLen = str.length();
        char ch;
        int idx = strLen-1;
        char[] chars = new char[strLen];
        // The last character always gets 9, then pairs move leftward; for "abc", c and a get 9 and
        // b gets 14. Because XOR undoes itself, applying the method twice restores the input.
        while (idx >= 0){
            ch = str.charAt(idx);
            chars[idx] = (char) (ch ^ 9);

            // Stops when an odd-length string leaves the leftmost character without a partner.
            if(idx-1 < 0){
                break;
            }
            ch = str.charAt(idx-1);
            chars[idx-1] = (char) (ch ^ 14);
            idx -= 2;
        }


        return new String(chars);
    }

    public static String tokenFromTime(long serverTimeToken)
    {
        String md = String.valueOf(serverTimeToken);
        // Needs at least 11 digits so the doubled text reaches index 21; for 1234567890123 the
        // kept slice is 6789012312345678.
        md = new StringBuilder().insert(0, md).append(md).toString();
        md = md.substring(5, 5 + 16);

        try{
            md = new String(Base64Util.encode(md.getBytes()));
        }catch(IOException e){
            System.out.println(TransKeyFullView.xorString(""));
            // Callers must handle null, since an encoding failure is otherwise reported only by
            // printing.
            md = null;
        }
        return md;
    }


    public static String timestampToken()
    {
        // Uses the same recipe as tokenFromTime on the clock in milliseconds, whose 13 digits meet
        // the 11-character minimum.
        String md = String.valueOf(System.currentTimeMillis());
        md = new StringBuilder().insert(0, md).append(md).toString();
        md = md.substring(5, 5 + 16);

        try{
            md = new String(Base64Util.encode(md.getBytes()));
        }catch(IOException e){
            System.out.println(SystemCheckHelper.decodeXor(""));
            md = null;
        }
        return md;
    }

    public static String encodeDoubled(String s){
        String tmp = s;
        // Input shorter than 11 characters makes substring throw.
        tmp = new StringBuilder().insert(0, tmp).append(tmp).toString().substring(5, 21);

        try{
            tmp = new String(Base64Util.encode(tmp.getBytes()));
        }catch(IOException e){
            System.out.println(TransKeyFullView.xorString(""));
            // Unlike the token methods, failure yields an empty string, and the result is trimmed.
            tmp = "";
        }
        return tmp.trim();
    }

    public static String padNumber(int n, int length){
        String dst = String.valueOf(n);
        try{

            // Runs length minus the digit count times, so n of 42 with length 5 gives three
            // prepends; any exception ends padding silently.
            for(int i = dst.getBytes().length+1; i <= length; i++) {
                dst = new StringBuilder().insert(0, SystemCheckHelper.decodeXor("")).append(dst).toString();
            }
        }catch(Exception e){}
        return dst;
    }

    /** 8번째 위치부터 4자리를 마스킹 처리 */
    public static String maskDigits(String inputStr){
        String rc_str = "";

        if(inputStr == null || inputStr.length() < 1){
            return rc_str;
        }
        char[] split_arr=new char[inputStr.length()];

        int idx = 0;
        for(int i = 0; i < inputStr.length(); i++){
            // The array index is evaluated first, so idx-1 reads the position being written and
            // the loop is a plain copy.
            split_arr[idx++] = inputStr.charAt(idx-1);
        }

        // Requires at least 12 characters; for 1234567890123456 the result is 12345678****3456.
        for(int i = 8; i < 12; i++){
            split_arr[i] = '*';
        }

        rc_str = new String(split_arr);

        return rc_str;
    }

    public static String maskRange(String target, int start, int end){
        String result = "";

        if(target == null || target.length() < 1){
            return result;
        }

        char[] split_arr=new char[target.length()];
        int idx = 0;
        for(int i = 0; i < target.length(); i++){
            split_arr[idx++] = target.charAt(idx-1);
        }

        // start is inclusive and end exclusive; start at or past end leaves the text unchanged,
        // and end beyond the length throws.
        for(int i = start; i < end; i++){
            split_arr[i] = '*';
        }

        result = new String(split_arr);

        return result;
    }

    public static String padLeftDefault(String orgStr, int length)
    {
        String rtnStr = orgStr;
        int i;
        try
        {
            // A null orgStr throws here and is returned as is; the byte count uses the platform
            // charset, so a multibyte character counts more than once.
            i = orgStr.getBytes().length + 1;
        }
        catch (Exception e)
        {
            return orgStr;
        }
        for (; i <= length; i++)
        {
            try
            {
                rtnStr = new StringBuilder().insert(0, TransKeyFullView.xorString("")).append(rtnStr).toString();
            }
            catch (Exception e)
            {
                // A helper failure keeps whatever padding has been added so far.
                break;
            }
        }
        return rtnStr;
    }

    public static String padRight(String orgStr, int length)
    {
        String rtnStr = orgStr;
        int i;
        try
        {
            i = orgStr.getBytes().length + 1;
        }
        catch (Exception e)
        {
            return orgStr;
        }
        for (; i <= length; i++)
        {
            try
            {
                // Appends instead of prepending and otherwise mirrors padLeftDefault, including
                // the null and failure handling.
                rtnStr = new StringBuilder().insert(0, rtnStr).append(SystemCheckHelper.decodeXor("")).toString();
            }
            catch (Exception e)
            {
                break;
            }
        }
        return rtnStr;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeText(String s) {
        return s;
    }
}
