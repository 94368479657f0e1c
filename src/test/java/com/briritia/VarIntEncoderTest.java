package com.briritia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class VarIntEncoderTest {

	@Test
	public void oneTwoAndThreeByteForms() {
		assertArrayEquals(new int[] { 0x7f }, VarIntEncoder.encode(0x7f));
		assertArrayEquals(new int[] { 0x92, 0x34 }, VarIntEncoder.encode(0x1234));
		assertArrayEquals(new int[] { 0xcf, 0x42, 0x3f }, VarIntEncoder.encode(999999));
	}

	@Test
	public void outOfRangeHasNoEncoding() {
		assertNull(VarIntEncoder.encode(-1));
		assertNull(VarIntEncoder.encode(1000000));
	}
}
