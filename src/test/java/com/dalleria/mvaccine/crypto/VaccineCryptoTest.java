package com.dalleria.mvaccine.crypto;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class VaccineCryptoTest {
    @Test
    public void positiveIntegerWithHighTopBitKeepsItsSign() {
        assertArrayEquals(new byte[] {2, 2, 0, (byte) 200}, new Asn1Tlv().encodeInt(200));
    }
}
