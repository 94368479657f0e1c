/*
 * Deletes a directory's entries and then the directory itself, returning 0, -300 or -301. It also
 * hands key bytes to a new SignKeyStore for saving, and logs both arrays first when two keys are
 * saved.
 */
package com.dalleria.mvaccine.crypto;

import java.io.File;
import java.io.IOException;

public final class CryptoHelper
{

    public static int deleteDirectory(String s)
    {
        int i = 0;
        File file = new File(s);
        // File.list returns null when s is not a readable directory, and names.length then throws
        // NullPointerException.
        String names[] = file.list();
        int j = names.length;
        int k = 0;
        do
        {
            if(k >= j)
            {
                break;
            }
            // Each path is s followed directly by the name, so s must end with a separator. The
            // first entry that cannot be deleted, such as a non-empty subdirectory, stops the loop
            // with -300.
            if(!(new File((new StringBuilder(String.valueOf(s))).append("").append(names[k]).toString())).delete())
            {
                i = -300;
                return i;
            }
            k++;
        } while(true);
        if(!file.delete())
        {
            i = -301;
        }
        return i;
    }

    public static int saveKeys(String s, byte abyte0[], byte abyte1[])
        throws CryptoException, IOException
    {
        SignKeyStore signkeystoreobj = new SignKeyStore();
        DebugLog.logBytes(CertificateData.decodeString(""), abyte0);
        DebugLog.logBytes(CertificateData.decodeString(""), abyte1);
        return signkeystoreobj.saveKeys(s, abyte0, abyte1);
    }

    public static int saveKey(String s, byte abyte0[])
        throws CryptoException, IOException
    {
        return new SignKeyStore().saveKey(s, abyte0);
    }
}
