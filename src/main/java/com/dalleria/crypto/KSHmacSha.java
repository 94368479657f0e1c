package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSHmacSha {
    public byte[] hmacSha(byte[] key, byte[] message) throws RSKSWException {
        return KSCrypto.hmac(key,message,258);
    }
    
    /**
     * JAVA SCRAMBLING: XORs the characters from the end alternately with 'B' and 'F'.
     */
    public static String unscramble(String str) {
    	int keyar[]={'B','F'};
    	int nch=str.length();
    	char buf[]=new char[nch];
    	for(int i=nch-1;i>=0;i--)
    	{
    		buf[i]=(char) ((str.charAt(i)) ^ keyar[(nch-1-i)%2]);
    	}
    	return new String(buf);
    }
}
