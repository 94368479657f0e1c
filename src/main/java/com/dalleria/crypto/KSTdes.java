/*
 * Decrypts Triple-DES CBC data through the native library and returns only as many bytes as the
 * native call reports.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSTdes {
   public byte[] decryptCBC(byte[] data, byte[] iv, byte[] key) throws RSKSWException {
      byte[] buffer = new byte[data.length];
      int length = KSNative.getInstance().TDESCBCdecrypt(buffer, data, data.length, key, key.length, iv, iv.length);
      // A negative return from the native call is an error code, and it is carried into the thrown
      // exception.
      if (length < 0) {
         throw new RSKSWException(length);
      } else {
         byte[] result = new byte[length];
         System.arraycopy(buffer, 0, result, 0, length);
         return result;
      }
   }
}
