/*
 * Same split derivation as SplitKeyState, differing only in its MAC algorithm and reported
 * algorithm name, and newInstance returns this subclass.
 */
package com.quarira.transkey.crypto;

import com.quarira.transkey.AlgorithmNames;
import com.quarira.transkey.CipherNames;

public class SplitKeyStateV2 extends SplitKeyState {
	@Override
	public KeyState newInstance() {
		return new SplitKeyStateV2();
	}

	@Override
	public String getAlgorithmName() {
		return AlgorithmNames.decode("");
	}

	@Override
	protected String getMacAlgorithm() {
		return CipherNames.decode("");
	}
}
