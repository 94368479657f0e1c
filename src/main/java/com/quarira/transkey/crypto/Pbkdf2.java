package com.quarira.transkey.crypto;

import com.quarira.transkey.MessageStrings;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Pbkdf2 {

	public static void pbkdf2Blocks(Mac prf, byte[] salt, int iterationCount, byte[] key, int totalKeyBytes) throws GeneralSecurityException {
		/* Let k be the length in octets of the derived key. */
		int k = totalKeyBytes;

		/* The derived key may be at most (2^32 - 1) * hLen bytes long. */
		int hLen = prf.getMacLength();
		if (k > (Math.pow(2, 32) - 1) * hLen) {
			throw new GeneralSecurityException(MessageStrings.decode(""));
		}
		
		/* Fixed allocations in PBKDF2 */
		byte[] currentBlock = new byte[hLen];
		byte[] firstBlock = new byte[hLen];
		byte[] hmacMessage = new byte[salt.length + 4];
		
		/* How many blocks of hLen bytes are needed to produce at least k bytes? */
		int maxBlockNumber = (int) Math.ceil((double)k / hLen);
		
		/* How big should the remainder be? */
		int remainderSize = k - ((maxBlockNumber - 1) * hLen);
		
		/* Copy the salt. */
		System.arraycopy(salt, 0, hmacMessage, 0, salt.length);

		/* Build PBKDF2 from individual blocks. */
		for (int blockNumber = 1; blockNumber <= maxBlockNumber; ++blockNumber) {
			/* For each HMAC block, put the blockNumber appended as four bytes (BE) into the message. */
			hmacMessage[salt.length + 0] = (byte) ((blockNumber >> 24) & 0xff);
			hmacMessage[salt.length + 1] = (byte) ((blockNumber >> 16) & 0xff);
			hmacMessage[salt.length + 2] = (byte) ((blockNumber >> 8) & 0xff);
			hmacMessage[salt.length + 3] = (byte) ((blockNumber >> 0) & 0xff);

			/* Now we start the iteration/xor process. */
			int iteration = 1;
			
			/* Iteration 1. */
			prf.update(hmacMessage);
			prf.doFinal(currentBlock, 0);
			System.arraycopy(currentBlock, 0, firstBlock, 0, hLen);
			
			/* Successive iterations. */
			while (iteration < iterationCount) {
				prf.update(currentBlock);
				prf.doFinal(currentBlock, 0);

				for (int i = 0; i < hLen; ++i) {
					firstBlock[i] ^= currentBlock[i];
				}
				
				++iteration;
			}
			
			/* Remainder block may be a partial output. */
			System.arraycopy(firstBlock, 0, key, (blockNumber - 1) * hLen, (blockNumber == maxBlockNumber) ? remainderSize : hLen);
		}
	}

	public static byte[] deriveKey(String prfAlgorithm, byte[] passwordBytes,
			byte[] salt, int iterationCount, int totalKeyBytes) throws GeneralSecurityException {
		
		Mac prf = Mac.getInstance(prfAlgorithm);
		prf.init(new SecretKeySpec(passwordBytes, prfAlgorithm));

		byte[] result = new byte[totalKeyBytes];
		pbkdf2Blocks(prf, salt, iterationCount, result, totalKeyBytes);
		return result;
	}	
}
