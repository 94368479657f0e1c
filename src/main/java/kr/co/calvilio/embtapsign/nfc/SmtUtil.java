/*
 * Static helpers for reader setup: the terminal serial and config file names given to the native
 * init, hex conversion between bytes and uppercase hex text, and copying raw resources into app
 * storage. CopyIfNotExist, used by RFnfc.setNFC, checks the full path but passes only its file
 * name to CopyFromPackage, which writes through openFileOutput. The target path must therefore lie
 * in the context's files directory for the check and the write to hit the same file.
 */
package kr.co.calvilio.embtapsign.nfc;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kr.co.calvilio.embtapsign.utilities.Utilities;

public class SmtUtil
{
	public static final String IFDSERIAL = "SMT0248135"; //<in> 단말기고유번호 
	public static final String COMMON_CFG_FILE = "common.cfg"; //<in> 리더기 환경설정 파일 >> 리더기 설정값(common.cfg)
	public static final String AID_CFG_FILE = "dongleaidlist.dat"; //<in> 리더기 AID 파일 (dongleaidlist.dat)
	public static final String VISA_CFG_FILE = "visawaveparam.cfg"; //<in> VISA 자가테스트 설정파일 >> 비자 인증(visawaveparam.cfg)
	public static final String MASTER_CFG_FILE = "paypassparam.cfg"; //<in>  MASTER 자가테스트 설정 파일 >> 마스터 인증(paypassparam.cfg)
	public static final String KSMOBILE_CFG_FILE = "ksmobileparam.cfg"; //<in>  KS mobile 자가테스트 설정 파일 >> KS mobile 인증(ksmobileparam.cfg)
	
    static String hexToString(byte[] data){
        return hexToString(data, 0, data.length);
    }

    /**
     * Writes two uppercase hex digits for each of length bytes starting at nIndex. The & 0x0f
     * keeps the table index in 0–15 for negative bytes: 0xA5 (-91) >> 4 is -6, and -6 & 0x0f is
     * 10, giving 'A', then '5'. The string uses only offset characters, so the spare slot is
     * dropped.
     */
    static String hexToString(byte[] data, int nIndex,int length){
        int offset = 0;
        char[] conv = { 
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        
        char[] buff = new char[( length * 2 ) + 1];
        for (int i = nIndex; i < nIndex + length; i++) {
            buff[offset++] = conv[(byte)((data[i] >> 4) & 0x0f )];
            buff[offset++] = conv[(byte)(data[i] & 0x0f)];
        }
        return new String(buff, 0, offset);
    }
    
    /**
     * Same conversion, but starts at index 0, and the buffer is sized from data.length rather than
     * length.
     */
    static String hexToString(byte[] data,int length){
        int offset = 0;
        char[] conv = { 
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        
        char[] buff = new char[( data.length * 2 ) + 1];
        for (int i = 0; i < length; i++) {
            buff[offset++] = conv[(byte)((data[i] >> 4) & 0x0f )];
            buff[offset++] = conv[(byte)(data[i] & 0x0f)];
        }
        return new String(buff, 0, offset);
    }


    /**
     * Input is uppercased first so lowercase hex is accepted, and each character pair becomes one
     * byte. For example, "a5" becomes "A5" and then (10 << 4) | 5 = 0xA5. Empty input returns
     * null.
     */
    static byte[] stringToHex(String data){
        int offset = 0;
        String conv = "0123456789ABCDEF";
        
        if (data.isEmpty()){
            return null;
        }
        
        data = data.toUpperCase(Locale.getDefault());
        

        byte[] buff = new byte[data.length()/2];
        byte[] data_buff = data.getBytes();

        for (int i = 0; i < data.length(); i+=2) {
        	buff[offset] = (byte)(conv.indexOf(data_buff[i])<<4);
        	buff[offset++] |= (byte)(conv.indexOf(data_buff[i+1])&0x0f);
        }
        return buff;
    }

    /**
     * Returns true when the file already exists or the copy succeeds, and false only when copying
     * throws. An existing file is never overwritten.
     */
    public static boolean CopyIfNotExist(Context context, int resID, String target)
    {
        // raw -> app path
        File targetFile = new File(target);
        if( targetFile.exists() == false )
        {
            try {
                CopyFromPackage(context, resID, targetFile.getName() );
                return true;
            } catch (Exception e){
				Utilities.ExceptionTrace(e);
            }
            return false;
        }
        return true;
    }

    static void CopyFromPackage(Context context, int resID, String target ) throws IOException
    {
        // MODE_PRIVATE replaces any file of that name, and the resource is copied in chunks of up
        // to 8048 bytes until read returns -1.
        FileOutputStream lOutputStream = context.openFileOutput(target,Context.MODE_PRIVATE);
        
        InputStream lInputStream = context.getResources().openRawResource( resID );
        int readByte;
        byte[] buff = new byte[8048];
        while( ( readByte = lInputStream.read(buff) ) != -1){
            lOutputStream.write(buff, 0, readByte);
        }
        
        lOutputStream.flush();
        lOutputStream.close();
        lInputStream.close();
    }
}
