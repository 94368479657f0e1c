package com.quarira.transkey.util;

import java.security.SecureRandom;

// The keypad's source of random bytes (key padding, dummy characters).
public class RandomBytes {
	private static RandomBytes instance;
	private final SecureRandom random = new SecureRandom();

	public static synchronized RandomBytes getInstance() {
		if (instance == null) {
			instance = new RandomBytes();
		}
		return instance;
	}

	public void fill(byte[] bytes) {
		random.nextBytes(bytes);
	}

	public void nextBytes(byte[] bytes) {
		random.nextBytes(bytes);
	}

	// a random number in [0, bound)
	public int next(int bound) {
		return random.nextInt(bound);
	}

	public int nextInt(int bound) {
		return random.nextInt(bound);
	}

	public boolean nextBoolean() {
		return random.nextBoolean();
	}
}
