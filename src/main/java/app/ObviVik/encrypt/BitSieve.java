/*
 * Marks odd composites in a bit array where bit i stands for the odd number 2i+1, then scans the
 * clear bits as prime candidates. A private 9600-bit sieve, built once in SIEVE, supplies the
 * small odd step values. The public constructor uses those steps to mark a window of blen bits
 * relative to searchStart, and findPrime then tests only the clear bits of that window, in order.
 */
package app.ObviVik.encrypt;

/**
 * Sieve over odd numbers: bit i stands for the number 2 * i + 1
 * (relative to the search base for a search sieve).
 */
public class BitSieve {

    private int bitLimit;

    private long[] bits;

    /** Small sieve of odd composites, used to mark multiples in search sieves. */
    private static BitSieve SIEVE = new BitSieve();

    /**
     * Index 0 (the number 1) is set first. Each step p = 2k+1 marks from index k+p, which is the
     * number 3p, and then every p indices, giving 3p, 5p, 7p and so on. 9600 bits need 150 longs.
     */
    private BitSieve() {
        int nextIndex = 1;
        this.bitLimit = 9600;
        this.bits = new long[wordIndex(this.bitLimit - 1) + 1];
        setBit(0);
        int step = 3;
        do {
            markMultiples(this.bitLimit, nextIndex + step, step);
            // The loop stops when no clear bit remains (-1) or when the next step reaches
            // bitLimit.
            nextIndex = nextClear(this.bitLimit, nextIndex + 1);
            step = (nextIndex * 2) + 1;
        } while (nextIndex > 0 && step < this.bitLimit);
    }

    public BitSieve(BigInteger searchStart, int blen) {
        this.bits = new long[wordIndex(blen - 1) + 1];
        this.bitLimit = blen;
        int start = SIEVE.nextClear(SIEVE.bitLimit, 0);
        int step = (start * 2) + 1;
        MutableBigInteger yMut = new MutableBigInteger();
        MutableBigInteger zMut = new MutableBigInteger();
        do {
            yMut.iiiiiiIIiiI(searchStart.IiIIIiiIiii);
            yMut.iiiIIiIiIII(step, zMut);
            // i is forced odd by adding the odd step when it is even, so (i-1)/2 is a whole bit
            // index; for example, step 3 and i = 2 becomes 5, which is index 2.
            int i = step - yMut.iiIIiiIIiIi[yMut.iiiiIiiiiII];
            if (i % 2 == 0) {
                i += step;
            }
            markMultiples(blen, (i - 1) / 2, step);
            start = SIEVE.nextClear(SIEVE.bitLimit, start + 1);
            step = (start * 2) + 1;
        } while (start > 0);
    }

    /**
     * Bit 130 lies in word 2 (130 >>> 6) under mask 1L << 2.
     */
    private static int wordIndex(int bitNumber) {
        return bitNumber >>> 6;
    }

    private static long bitMask(int bitNumber) {
        return 1L << (bitNumber & 63);
    }

    private boolean isMarked(int bitNumber) {
        return (this.bits[wordIndex(bitNumber)] & bitMask(bitNumber)) != 0L;
    }

    private void setBit(int bitNumber) {
        int wordNumber = wordIndex(bitNumber);
        long[] jArr = this.bits;
        jArr[wordNumber] = jArr[wordNumber] | bitMask(bitNumber);
    }

    private int nextClear(int blen, int bit) {
        if (bit >= blen) {
            return -1;
        }
        do {
            if (!isMarked(bit)) {
                return bit;
            }
            bit++;
        } while (bit < blen - 1);
        return -1;
    }

    private void markMultiples(int blen, int start, int step) {
        while (start < blen) {
            setBit(start);
            start += step;
        }
    }

    public BigInteger findPrime(BigInteger searchBase, int certainty) {
        // offset starts at 1 and grows by 2 per bit, so bit k pairs with offset 2k+1. The first
        // candidate that passes the certainty test is returned, or null if none does.
        int offset = 1;
        for (int i = 0; i < this.bits.length; i++) {
            long nextBits = ~this.bits[i];
            for (int j = 0; j < 64; j++) {
                if ((nextBits & 1L) == 1L) {
                    BigInteger candidate = searchBase.iiIiIiIIiii(BigInteger.iiiiiiIIiiI(offset));
                    if (candidate.iiiIIiIiIII_3(certainty)) {
                        return candidate;
                    }
                }
                offset += 2;
                nextBits >>>= 1;
            }
        }
        return null;
    }
}
