/*
 * Same key handling as PbkdfKeyState, differing only in its MAC algorithm and reported algorithm
 * name, and newInstance returns this subclass.
 */
package com.quarira.transkey.crypto;

import com.quarira.transkey.CipherNames;
import com.quarira.transkey.MessageStrings;

public class PbkdfKeyStateV2 extends PbkdfKeyState {
	@Override
	public KeyState newInstance() {
		return new PbkdfKeyStateV2();
	}

	@Override
	public String getAlgorithmName() {
		return CipherNames.decode("");
	}

	@Override
	protected String getMacAlgorithm() {
		return MessageStrings.decode("");
	}
}
