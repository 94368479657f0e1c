// Stand-in for the keypad vendor's certified (CMVP) crypto module (native), used only when Global.useModule is 1.
package com.quarira.transkey.cmvp;

import com.quarira.transkey.ByteMixer;

import java.security.SecureRandom;

public class CMVP_Wrapper {
	private static CMVP_Wrapper instance;

	public static synchronized CMVP_Wrapper getInstance() {
		if (instance == null) {
			instance = new CMVP_Wrapper();
		}
		return instance;
	}

	public byte[] GenerateSecureKey() {
		byte[] key = new byte[16];
		new SecureRandom().nextBytes(key);
		return key;
	}

	public byte[] encryptData(byte[] input, int length, byte[] key) {
		byte[] output = new byte[length];
		ByteMixer seed = new ByteMixer();
		seed.setKey(key);
		seed.encrypt(new byte[0], input, length, output);
		return output;
	}

	public byte[] decryptData(byte[] input, int length, byte[] key) {
		byte[] output = new byte[length];
		ByteMixer seed = new ByteMixer();
		seed.setKey(key);
		seed.decrypt(new byte[0], input, length, output);
		return output;
	}
}
