package com.quarira.transkey;

import java.io.Serializable;

// The state of a TransKeyCipher: its algorithm name and secure key.
public class CipherState implements Serializable {
	private static final long serialVersionUID = 1L;

	String algorithm;
	byte[] secureKey;
}
