package com.dalleria.mvaccine.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigInteger;

public class VaccineCryptoTest {
    @Test
    public void positiveIntegerWithHighTopBitKeepsItsSign() {
        assertArrayEquals(new byte[] {2, 2, 0, (byte) 200}, new Asn1Tlv().encodeInt(200));
    }

    @Test
    public void zeroIsEncodedAsAnInteger() {
        assertArrayEquals(new byte[] {2, 1, 0}, new Asn1Tlv().encodeInt(0));
    }

    @Test
    public void modPowAndWindowedModPowMatchBigInteger() {
        BigInteger m = BigInteger.valueOf(3).pow(646);
        BigInteger x = BigInteger.TEN.pow(100);
        BigInteger e = BigInteger.ONE.shiftLeft(200).subtract(BigInteger.ONE);
        int[] r = new BigIntArithmetic().modPowWindow(words(x, 32), 32, words(e, 7), 7, words(m, 32), 32);
        assertArrayEquals(words(x.modPow(e, m), r.length), r);
        r = new BigIntArithmetic().modPow(words(x, 32), 32, words(e, 7), 7, words(m, 32), 32);
        assertArrayEquals(words(x.modPow(e, m), r.length), r);
    }

    @Test
    public void modByDivisorWithoutTopBitMatchesBigInteger() {
        BigInteger m = BigInteger.valueOf(3).pow(400);
        BigInteger x = BigInteger.TEN.pow(300);
        assertArrayEquals(words(x.mod(m), 20), new BigIntArithmetic().mod(words(x, 32), words(m, 20)));
    }

    @Test
    public void modOfValueAboveDivisorOfSameLengthMatchesBigInteger() {
        BigInteger m = BigInteger.ONE.shiftLeft(127).add(BigInteger.ONE);
        BigInteger x = BigInteger.ONE.shiftLeft(128).subtract(BigInteger.ONE);
        assertArrayEquals(words(x.mod(m), 4), new BigIntArithmetic().mod(words(x, 4), words(m, 4)));
    }

    @Test
    public void modPowOfBaseShorterThanModulusMatchesBigInteger() {
        BigInteger m = BigInteger.valueOf(3).pow(646);
        BigInteger x = BigInteger.TEN.pow(100);
        BigInteger e = BigInteger.valueOf(65537);
        int[] r = new BigIntArithmetic().modPowDefault(words(x, 11), words(e, 1), words(m, 32));
        assertArrayEquals(words(x.modPow(e, m), r.length), r);
    }

    @Test
    public void karatsubaSquareOf64WordsMatchesBigInteger() {
        BigInteger x = BigInteger.valueOf(3).pow(1290);
        BigIntArithmetic arithmetic = new BigIntArithmetic();
        arithmetic.karatsubaSqrArray(words(x, 64));
        assertArrayEquals(words(x.multiply(x), 128), java.util.Arrays.copyOf(arithmetic.workBuf, 128));
    }

    @Test
    public void formattedDateUsesTheGivenSeparator() {
        assertEquals("2020-10-15", new SecureConfig().formatDate("201015000000Z", "-"));
    }

    private static int[] words(BigInteger value, int count) {
        int[] words = new int[count];
        for (int i = 0; i < count; i++) words[i] = value.shiftRight(32 * i).intValue();
        return words;
    }
}
