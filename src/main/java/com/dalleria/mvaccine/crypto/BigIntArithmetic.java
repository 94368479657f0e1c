package com.dalleria.mvaccine.crypto;

public final class BigIntArithmetic {
    public static final int DEFAULT_LIMBS = 65;
    public static final int MAX_LIMBS = DEFAULT_LIMBS;
    static final int ALL_ONES = -1;
    static final int MASK_16 = 0xffff;
    static final int WORD_LIMIT = 64;
    static final int WORD_BITS = 32;
    static final int SIGN_BIT = Integer.MIN_VALUE;

    int[] quotientBuf = new int[131]; // result of subtract
    int[] tempBuf = new int[131]; // result of add
    int[] workBuf = new int[131];
    int[] remainderBuf = new int[DEFAULT_LIMBS + 1]; // remainder left by divide

    int carry;
    int sumLow;  // 32-bit sum produced by addWithCarry
    int sumResult;
    int prodLow;  // low word of the last 64-bit product produced by multiplyAccumulate
    int prodHigh; // high word of the last 64-bit product produced by multiplyAccumulate

    /**
     * Long division of target by divisor. Returns the quotient words and leaves the remainder in remainderBuf.
     * The target array is left as it is: the division works on a copy one word longer, room for the normalising shift.
     */
    public int[] divide(int[] target, int tLen, int[] divisor, int dLen) {
        int shift = 0;
        target = java.util.Arrays.copyOf(target, tLen + 1);
        int[] div = new int[MAX_LIMBS + 1];
        int[] tgt = new int[131];
        int[] q = new int[tLen << 2];
        int[] windowBuf = new int[3]; // trial product of the quotient digit and the top two divisor words
        resetState();
        // shift the divisor up as far as we can and shift the target the same number of bits
        System.arraycopy(divisor, 0, div, 0, dLen);
        while (div[dLen - 1] == 0) dLen--;
        while ((div[dLen - 1] & SIGN_BIT) == 0) {
            for (int i = dLen - 1; i >= 0; i--) {
                if ((div[i] & SIGN_BIT) != 0) div[i + 1] ^= 1;
                div[i] <<= 1;
            }
            shift++;
        }
        if (shift > 0) {
            target[tLen] = 0;
            for (int i = tLen - 1; i >= 0; i--) {
                target[i + 1] ^= target[i] >>> (32 - shift);
                target[i] <<= shift;
            }
            tLen++;
        }
        while (target[tLen - 1] == 0) tLen--;
        if (tLen >= dLen) {
            for (int i = 0; i < dLen; i++) tgt[i + tLen - dLen] = div[i];
            // the top words of the target hold this shifted divisor at most once: that is the top quotient digit
            if (compareMagnitude(target, tLen, tgt, tLen) >= 0) {
                int len = subtract(target, tLen, tgt, tLen);
                System.arraycopy(quotientBuf, 0, target, 0, len);
                java.util.Arrays.fill(target, len, tLen, 0);
                q[tLen - dLen]++;
            }
        }
        int[] topWords = new int[3];
        // outer loop: for each digit in the final quotient
        for (int i = tLen - 1; i >= dLen; i--) {
            if (target[i] == div[dLen - 1]) q[i - dLen] = ALL_ONES;
            else q[i - dLen] = mulStep(q[i - dLen], target[i], target[i - 1], div[dLen - 1]);
            multiplyAccumulate(q[i - dLen], div[dLen - 2], 0);
            windowBuf[0] = prodLow;
            int high = prodHigh;
            multiplyAccumulate(q[i - dLen], div[dLen - 1], high);
            windowBuf[1] = prodLow;
            windowBuf[2] = prodHigh;
            System.arraycopy(target, i - 2, topWords, 0, 3);

            // while the trial product is greater than the top three words of the target the guess
            // for the quotient digit is too big, so decrement it and recompute the product
            while (compareMagnitude(windowBuf, 3, topWords, 3) > 0) {
                q[i - dLen]--;
                multiplyAccumulate(q[i - dLen], div[dLen - 2], 0);
                windowBuf[0] = prodLow;
                high = prodHigh;
                multiplyAccumulate(q[i - dLen], div[dLen - 1], high);
                windowBuf[1] = prodLow;
                windowBuf[2] = prodHigh;
            }

            // multiply the divisor by the quotient digit, offset by i - dLen words
            tgt[i - dLen] = 0;
            for (int z = 0; z < dLen; z++) {
                multiplyAccumulate(q[i - dLen], div[z], tgt[z + i - dLen]);
                tgt[z + i - dLen] = prodLow;
                tgt[z + i - dLen + 1] = prodHigh;
            }

            // subtract the product from the target by adding its two's complement
            int borrow = 1;
            for (int z = 0; z <= i; z++) {
                addWithCarry(~tgt[z], borrow);
                int sum = sumResult;
                int firstCarry = carry;
                addWithCarry(target[z], sum);
                target[z] = sumResult;
                borrow = firstCarry + carry;
            }

            // no final carry means the result went negative: add the divisor back once
            if (borrow == 0) {
                for (int z = 0; z < dLen; z++) tgt[z + i - dLen] = div[z];
                for (int z = 0; z <= i; z++) {
                    addWithCarry(tgt[z], borrow);
                    int sum = sumResult;
                    int firstCarry = carry;
                    addWithCarry(target[z], sum);
                    target[z] = sumResult;
                    borrow = firstCarry + carry;
                }
                q[i - dLen]--;
            }
        }
        System.arraycopy(target, 0, remainderBuf, 0, dLen);
        // shift the remainder back down by the normalisation shift
        if (shift != 0) {
            remainderBuf[0] = (remainderBuf[0] >>> shift);
            for (int z = 1; z < dLen; z++) {
                remainderBuf[z - 1] = remainderBuf[z - 1] ^ (remainderBuf[z] << (32 - shift));
                remainderBuf[z] = (remainderBuf[z] >>> shift);
            }
        }
        return q;
    }

    /** Compare magnitude of two values: +1 for greater, 0 for equal or -1 for smaller magnitude. */
    public int compareMagnitude(int[] x, int xLen, int[] y, int yLen) {
        if (xLen <= yLen) {
            if (xLen >= yLen) {
                // compare lengths (ints) and then values.
                for (int i = xLen - 1; i >= 0; i--) {
                    if ((x[i] & 0xFFFFFFFFL) > (y[i] & 0xFFFFFFFFL)) return 1;
                    if ((x[i] & 0xFFFFFFFFL) < (y[i] & 0xFFFFFFFFL)) return -1;
                }
                return 0;
            }
            return -1;
        }
        return 1;
    }

    /** Bitwise division of the two-word value H:L by V, shifting the quotient bits into q. */
    public int mulStep(int q, int H, int L, int V) {
        int negativeH = (H & SIGN_BIT);
        for (int t = 1; t <= WORD_BITS; t++) {
            H = ((H << 1) ^ (((L >>> (32 - t)) & 0x1)));
            q <<= 1;
            if (negativeH != 0) {
                q ^= 0x1;
                H -= V;
                negativeH = 0;
            }
            if ((H & SIGN_BIT) != 0) {
                if ((H & 0xFFFFFFFFL) >= (V & 0xFFFFFFFFL)) {
                    q ^= 0x1;
                    H -= V;
                } else {
                    negativeH = 1;
                }
            }
        }
        return q;
    }

    /** Number of significant bytes in num. */
    public static int bitLength(int[] num, int len) {
        // ignore leading zeros
        while (num[len - 1] == 0 && len >= 0) len--;
        // find the highest nonzero byte of the top word
        return (num[len - 1] & 0xFF000000) != 0 ? len << 2 :
                (num[len - 1] & 0xFF0000) != 0 ? (len << 2) - 1 :
                        ((num[len - 1] & 0xFF00) != 0 ? (len << 2) - 2 : (len << 2) - 3);
    }

    /** Add two 32-bit ints and save the carry. */
    public void addWithCarry(int a, int b) {
        // 32-bit sum
        int tmp = (int) (((a & 0xFFFFFFFFL) + (b & 0xFFFFFFFFL)));
        // calculate carry
        int c = (((a ^ b) & ~tmp) | (a & b)) >>> 31;
        a = tmp;
        sumResult = a;
        sumLow = a;
        carry = c;
    }

    public int[] modPow(int[] num, int nLen, int[] power, int pLen, int[] modulus, int mLen) {
        int[] center = new int[DEFAULT_LIMBS + 1];
        int pow = 31;
        int mulPower = negInverse(modulus, mLen);
        // num in montgomery form: num times R^2 mod modulus (the remainder negInverse leaves), reduced once
        int[] base = montgomeryReduce(num, java.util.Arrays.copyOf(remainderBuf, mLen), modulus, mulPower, mLen);
        System.arraycopy(base, 0, center, 0, base.length);
        // skip the leading zero words of the power
        while (power[pLen - 1] == 0) pLen--;
        // skip the leading zero bits of the power
        while ((power[pLen - 1] & (1L << pow)) == 0) pow--;
        for (int i = pLen - 1; i >= 0; i--) {
            //cycle through the bits of the number
            for (int s = pow - 1; s >= 0; s--) {
                center = montMul(center, modulus, mulPower, mLen);
                if ((power[i] & (1L << s)) != 0) {
                    center = montgomeryReduce(center, base, modulus, mulPower, mLen);
                }
            }
            pow = 32;
        }
        for (int i = 0; i < 131; i++) workBuf[i] = 0;
        System.arraycopy(center, 0, workBuf, 0, center.length);
        return montgomeryStep(workBuf, modulus, mulPower, mLen);
    }

    public int[] square(int[] u, int uLen) {
        int[] w = new int[uLen + uLen];
        resetState();
        for (int i = 0; i < (uLen << 1); i++) w[i] = 0;
        // cross products u[j] * u[t] for j < t
        for (int t = 1; t < uLen; t++) {
            int c = 0;
            int b = 0;
            for (int j = 0, z = t; j < t; j++, z++) {
                multiplyAccumulate(u[b], u[t], w[z]);
                int u_high = prodHigh;
                int u_low = prodLow;
                // add to sum
                addWithCarry(u_low, c);
                w[z] = sumResult;
                c = carry + u_high;
                b++;
            }
            w[t << 1] = c;
        }
        //double it
        for (int z = (uLen << 1) - 2; z > 0; z--) {
            if ((w[z] & SIGN_BIT) != 0) w[z + 1] |= 0x1;
            w[z] <<= 1;
        }
        int c = 0;
        int m = 0;
        for (int b = 0; b < uLen; b++) {
            // compute double precision result
            multiplyAccumulate(u[m], u[m], w[m << 1]);
            int w_high = prodHigh;
            int w_low = prodLow;
            // add to sum
            addWithCarry(w_low, c);
            w[m << 1] = sumResult;
            c = carry + w_high;
            // add w[z+1]
            w_low = w[(m << 1) + 1];
            addWithCarry(w_low, c);
            w[(m << 1) + 1] = sumResult;
            c = carry;
            m++;
        }
        return w;
    }

    public int subtract(int[] lft, int lftLen, int[] rgt, int rgtLen) {
        resetState();
        int result;
        int cmp = compareMagnitude(lft, lftLen, rgt, rgtLen);
        if (cmp == 1) {
            int i;
            // center needs to be only as long as the left side (assume leading zeros)
            int b = 1;
            // as long as right values exist
            for (i = 0; i < rgtLen; i++) {
                // center = left - right
                addWithCarry(~rgt[i], b);
                b = carry;
                addWithCarry(lft[i], sumResult);
                quotientBuf[i] = sumResult;
                b += carry;
            }
            // as long as left values exist without right ones
            while (i++ < lftLen) {
                // center = left - carry
                quotientBuf[i - 1] = b != 0 ? lft[i - 1] : lft[i - 1] - 1;
                b = b == 0 && lft[i - 1] == 0 ? 0 : 1;
            }
            // now lets get rid of any leading zeros since right may have had more than left.
            for (i = lftLen; quotientBuf[i - 1] == 0 && i > 1; i--) ;
            result = i;
        } else if (cmp == 0) {
            // zero everything
            quotientBuf[0] = 0;
            result = 1;
        } else {
            // center must be negative and left must be less than right
            result = -1;
        }
        return result;
    }

    public int[] multiply(int[] left, int lftLen, int[] rgt, int rgtLen) {
        int[] center = new int[lftLen + rgtLen];
        int u_high;
        int u_low;
        int m, b, i, z;
        resetState();
        // traverse the range of values in left
        for (i = 0, z = 0; i < lftLen; i++, z++) {
            // carry is 0 for first iteration
            int carry = 0;
            // go through all of the values in right adding them to the center
            for (b = 0, m = z; b < rgtLen; b++, m++) {
                multiplyAccumulate(left[z], rgt[b], center[m]);
                u_high = prodHigh;
                u_low = prodLow;
                addWithCarry(u_low, carry);
                carry = u_high + this.carry;
                center[m] = sumResult;
            }
            // put last carry from loop in place
            center[z + rgtLen] = carry;
        }
        return center;
    }

    /** Computes u * v + y as a 64-bit value split into prodHigh and prodLow. */
    public void multiplyAccumulate(int u, int v, int y) {
        // bitmasks
        int one = 0xFFFF;
        int cyc = u >>> 16;
        int cxc = u & one;
        int cyd = v >>> 16;
        int cxd = v & one;
        // low bits
        int cu = (int) (((cxc * cxd & 0xFFFFFFFFL) + (y & one)));
        // mid bits
        int cv = cyc * cxd;
        int cw = cxc * cyd;
        // sum of the middle 16-bit columns
        int cx = (cu >>> 16) + (cv & one) + (cw & one) + (y >>> 16);
        // join mid and low bits
        prodLow = (cu & one) ^ (cx << 16);
        // join mid and high bits
        prodHigh = (int) ((cyc * cyd & 0xFFFFFFFFL) + (cx >>> 16) + (cv >>> 16)
                + (cw >>> 16) & 0xFFFFFFFF);
    }

    public int add(int[] left, int len1, int[] rgt, int len2) {
        resetState();
        // switch so that left is the longer value, simplifies adding later
        if (len1 < len2) {
            int i = len2;
            len2 = len1;
            len1 = i;
            int[] t = rgt;
            rgt = left;
            left = t;
        }
        // make room for the carry word
        int u = len1 + 1;
        int b = 0;
        int c = 0;
        // center is left + right + carry
        for (; b < len2; b++) {
            addWithCarry(rgt[b], c);
            int sum = sumResult;
            int firstCarry = carry;
            addWithCarry(left[b], sum);
            tempBuf[b] = sumResult;
            c = carry + firstCarry;
        }
        for (; b < u - 1; b++) {
            // center will be left if it doesn't carry, or left + 1 if it does
            addWithCarry(left[b], c);
            tempBuf[b] = sumResult;
            c = carry;
        }
        if (c != 0) {
            // center logically grew by one word
            tempBuf[b] = c;
        } else {
            // otherwise center stays that size, zero out the last word
            tempBuf[b] = 0;
        }
        // shrink off leading zeros
        while (tempBuf[u - 1] == 0 && u > 1) u--;
        return u;
    }

    public int[] quotient(int[] x, int[] y) {
        return divide(x, x.length, y, y.length);
    }

    public int[] mod(int[] u, int[] w) {
        return reduce(u, u.length, w, w.length);
    }

    public int[] reduce(int[] zl, int a, int[] za, int v) {
        int[] rem;
        // if zl is smaller than za it is its own remainder
        if (compareMagnitude(zl, a, za, v) < 0) {
            rem = new int[a];
            System.arraycopy(zl, 0, rem, 0, a);
        } else {
            // otherwise divide and take the remainder
            divideArrays(zl, za);
            rem = new int[v];
            System.arraycopy(remainderBuf, 0, rem, 0, v);
        }
        return rem;
    }

    public int[] squareArray(int[] x) {
        return square(x, x.length);
    }

    /**
     * Zero out the scratch state of the word-level helpers.
     */
    void resetState() {
        sumResult = 0;
        carry = 0;
        sumLow = 0;
        prodLow = 0;
        prodHigh = 0;
    }

    /**
     * Divides x by y; the remainder is left in remainderBuf.
     */
    public int[] divideArrays(int[] x, int[] y) {
        return divide(x, x.length, y, y.length);
    }

    /*
     * The following shims pass the array lengths to the length-taking methods.
     */

    /**
     * Adds the first array to itself; the second array is ignored.
     */
    public int addSelf(int[] a, int[] b) {
        return add(a, a.length, a, a.length);
    }

    /**
     * Compares two numbers Returns 1 for a > b, 0 for a == b, or -1 for b > a.
     */
    public int compareArrays(int[] x, int[] y) {
        return compareMagnitude(x, x.length, y, y.length);
    }

    /**
     * Subtract y from x into quotientBuf.
     */
    public int subtractLength(int[] x, int[] y) {
        return subtract(x, x.length, y, y.length);
    }

    /**
     * Generate the negative inverse of the low modulus word for Montgomery reduction. Also divides 2^(64 * nLen) by the
     * modulus, leaving the remainder in remainderBuf and the quotient in workBuf.
     */
    public int negInverse(int[] t, int nLen) {
        int b = 2; // width of the low-bit mask
        int box = 1; // inverse built up bit by bit
        int mv = 2; // bit being decided
        int negInv = 0; // the returned inverse
        int[] scrap = new int[131];

        // generate the inverse a single bit at a time
        while (b <= WORD_BITS) {
            // look at low b bits
            long check = (t[0] * box) & 0xFFFFFFFFL & (ALL_ONES >>> (32 - b));
            if ((check & 0xFFFFFFFFL) >= (mv & 0xFFFFFFFFL)) box += mv;
            negInv = box;
            b++;
            mv <<= 1;
        }

        // scrap = 2^(64 * nLen)
        for (int k = 0; k < nLen * 2; k++) scrap[k] = 0;
        scrap[nLen << 1] = 1;
        System.arraycopy(divide(scrap, (nLen << 1) + 1, t, nLen), 0,
                workBuf, 0, workBuf.length);
        return ~negInv + 1;
    }

    public int negInverseArray(int[] t) {
        return negInverse(t, t.length);
    }

    /**
     * Squares u and reduces the result by the modulus w with Montgomery reduction.
     */
    public int[] montMul(int[] u, int[] w, int mulPower, int mLen) {
        int[] scrap = new int[(u.length << 1) + 1];
        // cross products u[loop] * u[back] for back < loop
        for (int loop = 1; loop < u.length; loop++) {
            long c = 0L;
            for (int back = 0; back < loop; back++) {
                long sum = c + ((u[loop] & 0xFFFFFFFFL) * (u[back] & 0xFFFFFFFFL) + (scrap[loop + back] & 0xFFFFFFFFL));
                scrap[loop + back] = (int) (0xFFFFFFFFL & sum);
                c = sum >>> 32;
            }
            scrap[loop << 1] = (int) (c & 0xFFFFFFFFL);
        }
        // double the contribution
        for (int s = (u.length - 1) << 1; s > 0; s--) {
            if ((scrap[s] & SIGN_BIT) != 0) scrap[s + 1] ^= 0x1;
            scrap[s] <<= 1;
        }
        // add the squares of the single words
        long c = 0L;
        for (int both = 0; both < u.length; both++) {
            long sum = c + ((u[both] & 0xFFFFFFFFL) * (u[both] & 0xFFFFFFFFL) + (scrap[both << 1] & 0xFFFFFFFFL));
            scrap[both << 1] = (int) (0xFFFFFFFFL & sum);
            // factor in part of w[z+1]
            sum = (sum >>> 32) + (scrap[(both << 1) + 1] & 0xFFFFFFFFL);
            scrap[(both << 1) + 1] = (int) (0xFFFFFFFFL & sum);
            c = sum >>> 32;
        }
        // Montgomery reduction, one word per pass
        for (int s = 0; s < mLen; s++) {
            // find word multiplier of low that yields zero
            long tp = (scrap[0] & 0xFFFFFFFFL) * (mulPower & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            c = (w[0] & 0xFFFFFFFFL) * tp + (scrap[0] & 0xFFFFFFFFL) >>> 32;
            int back = 1;
            // normal multiply and add loop, moving one word right
            for (; back < mLen; back++) {
                long j = c + ((w[back] & 0xFFFFFFFFL) * tp + (scrap[back] & 0xFFFFFFFFL));
                scrap[back - 1] = (int) (0xFFFFFFFFL & j);
                c = j >>> 32;
            }
            // handle the remaining words of the square
            while (back <= (u.length << 1) - s) {
                long j = c + (scrap[back] & 0xFFFFFFFFL);
                scrap[back - 1] = (int) (0xFFFFFFFFL & j);
                back++;
                c = j >>> 32;
            }
            back--;
            // set high word
            scrap[back] = (int) (c & 0xFFFFFFFFL);
        }
        int rh;
        for (rh = mLen + 1; scrap[rh - 1] == 0 && rh > 1; rh--) ;
        // we now have our remainder, but it might be larger than the modulus
        int[] rem;
        if (compareMagnitude(scrap, rh, w, mLen) >= 0) {
            int len = subtract(scrap, rh, w, mLen);
            rem = new int[len];
            System.arraycopy(quotientBuf, 0, rem, 0, len);
        } else {
            // return appropriate length
            rem = new int[rh];
            System.arraycopy(scrap, 0, rem, 0, rh);
        }
        return rem;
    }

    /**
     * Montgomery multiplication of u and b, reduced by the modulus w.
     */
    public int[] montgomeryReduce(int[] u, int[] b, int[] w, int mulPower, int mLen) {
        int[] scrap = new int[mLen + 1];
        int loop = 0;
        // for all of the length of the multiplier
        for (; loop < u.length; loop++) {
            long sum = (u[loop] & 0xFFFFFFFFL) * (b[0] & 0xFFFFFFFFL) + (scrap[0] & 0xFFFFFFFFL);
            long mif = mulPower * sum & 0xFFFFFFFFL;
            // the low word becomes zero, keep only the carry
            long c = ((w[0] & 0xFFFFFFFFL) * mif + (0xFFFFFFFFL & sum) >>> 32) + (sum >>> 32);
            int j = 1;
            for (; j < b.length; j++) {
                long prod = (u[loop] & 0xFFFFFFFFL) * (b[j] & 0xFFFFFFFFL) + (scrap[j] & 0xFFFFFFFFL);
                // add in mif * modulus
                long acc = c + ((w[j] & 0xFFFFFFFFL) * mif + (0xFFFFFFFFL & prod));
                scrap[j - 1] = (int) (0xFFFFFFFFL & acc);
                c = (acc >>> 32) + (prod >>> 32);
            }
            // remaining words of the modulus
            while (j < mLen) {
                long acc = c + ((w[j] & 0xFFFFFFFFL) * mif + (scrap[j] & 0xFFFFFFFFL));
                scrap[j - 1] = (int) (0xFFFFFFFFL & acc);
                j++;
                c = acc >>> 32;
            }
            long acc = (scrap[j] & 0xFFFFFFFFL) + c;
            scrap[j - 1] = (int) (0xFFFFFFFFL & acc);
            scrap[j] = (int) (acc >>> 32 & 0xFFFFFFFFL);
        }
        // finish off modular reduction by modulus
        while (loop < mLen) {
            // find word multiplier of low that yields zero
            long mif = (scrap[0] & 0xFFFFFFFFL) * (mulPower & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            long c = (w[0] & 0xFFFFFFFFL) * mif + (scrap[0] & 0xFFFFFFFFL) >>> 32;
            int j = 1;
            for (; j < mLen; j++) {
                long acc = c + ((w[j] & 0xFFFFFFFFL) * mif + (scrap[j] & 0xFFFFFFFFL));
                // move right
                scrap[j - 1] = (int) acc;
                c = acc >>> 32;
            }
            // set high word
            long acc = c + (scrap[j] & 0xFFFFFFFFL);
            scrap[j - 1] = (int) acc;
            loop++;
            scrap[j] = (int) (acc >>> 32);
        }
        int rh;
        for (rh = mLen + 1; scrap[rh - 1] == 0 && rh > 1; rh--) ;
        int[] rem;
        if (compareMagnitude(scrap, rh, w, mLen) >= 0) {
            int len = subtract(scrap, rh, w, mLen);
            // send back the difference minus the leading zeros
            rem = new int[len];
            System.arraycopy(quotientBuf, 0, rem, 0, len);
        } else {
            rem = new int[rh];
            System.arraycopy(scrap, 0, rem, 0, rh);
        }
        return rem;
    }

    /**
     * Sliding-window modular exponentiation in Montgomery form. The window is 5 bits wide when the exponent has more
     * than 100 set bits, otherwise 4.
     */
    public int[] modPowWindow(int[] num, int nLen, int[] power, int pLen, int[] modulus, int mLen) {
        // number of set bits in the exponent
        int branching = 0;
        // how many odd powers to precompute for a window of 2, 3, 4 or 5 bits
        int[] EXP = {2, 4, 8, 16};
        // storage for the precomputed powers
        int[][] hw = new int[64][];
        // one byte per exponent bit
        byte[] br = new byte[pLen * 32];
        for (int po = pLen - 1; po >= 0; po--) {
            for (int s = 31; s >= 0; s--) {
                if ((power[po] & (1 << s)) != 0) {
                    branching++;
                    br[po * 32 + s] = 1;
                }
            }
        }
        int pow;
        for (pow = (32 * power.length) - 1; br[pow] == 0 && pow > 0; pow--) ;
        int sz_expl;
        if (branching > 100) {
            sz_expl = 5;
        } else {
            sz_expl = 4;
        }
        int mulPower = negInverse(modulus, mLen);
        // remainderBuf holds the remainder left by negInverse, strip its leading zeros
        int rl;
        for (rl = remainderBuf.length; remainderBuf[rl - 1] == 0 && rl > 1; rl--) ;
        int[] imu = new int[rl];
        System.arraycopy(remainderBuf, 0, imu, 0, rl);
        // translate num into montgomery form
        if (compareArrays(num, modulus) > 0)
            hw[0] = montgomeryReduce(montgomeryReduce(montgomeryStep(num, modulus, mulPower, mLen), imu,
                    modulus, mulPower, mLen), imu, modulus, mulPower, mLen);
        else hw[0] = montgomeryReduce(num, imu, modulus, mulPower, mLen);
        int[] sq = montMul(hw[0], modulus, mulPower, mLen);
        int[] center = montgomeryStep(remainderBuf, modulus, mulPower, mLen);
        for (int i = 1; i < EXP[sz_expl - 2]; i++)
            hw[i] = montgomeryReduce(hw[i - 1], sq, modulus, mulPower, mLen);
        while (pow >= 0) {
            if (br[pow] != 0) {
                // gather up to sz_expl bits into the window
                byte bits = 1;
                int width = 1;
                while (width < sz_expl && pow - width >= 0) {
                    bits = (byte) ((byte) (bits << 1) ^ br[pow - width]);
                    width++;
                }
                // strip trailing zeros so that the window ends on a one
                while ((bits & 1) == 0) {
                    width--;
                    bits = (byte) (bits >>> 1);
                }
                for (int tam = 0; tam < width; tam++) {
                    // square the value
                    center = montMul(center, modulus, mulPower, mLen);
                }
                // multiply in the precomputed power for the window
                center = montgomeryReduce(center, hw[bits >>> 1], modulus, mulPower, mLen);
                pow -= width;
            } else {
                pow--;
                center = montMul(center, modulus, mulPower, mLen);
            }
        }
        // one more Montgomery reduction to leave montgomery form
        return montgomeryStep(center, modulus, mulPower, mLen);
    }

    /**
     * Modular exponentiation using the array lengths.
     */
    public int[] modPowDefault(int[] num, int[] power, int[] modulus) {
        return modPow(num, num.length, power, power.length, modulus, modulus.length);
    }

    /**
     * Karatsuba multiplication of the low mLen words of m and n into workBuf. Returns the number of words in the
     * result area.
     */
    public int karatsuba(int[] m, int[] n, int mLen) {
        int[] lop = new int[33];
        int[] hip = new int[33];
        int headloc;
        int[] scrap = new int[131];
        int[] yx, z2, center;
        headloc = mLen >>> 1;
        for (int i = 0; i < workBuf.length; ) workBuf[i++] = 0;
        // upper half of m
        System.arraycopy(m, headloc, lop, 0, headloc);
        // upper half of n
        System.arraycopy(n, headloc, hip, 0, headloc);
        // high * high
        System.arraycopy(multiply(lop, headloc, hip, headloc), 0, workBuf, mLen, headloc
                + headloc);
        // low * low
        System.arraycopy(multiply(m, headloc, n, headloc), 0, workBuf, 0, headloc + headloc);
        // |low - high| of m, remembering the sign
        int mDiffLen;
        int m_neg;
        if (compareMagnitude(m, headloc, lop, headloc) >= 0) {
            mDiffLen = subtract(m, headloc, lop, headloc);
            m_neg = 0;
            System.arraycopy(quotientBuf, 0, lop, 0, mDiffLen);
        } else {
            mDiffLen = subtract(lop, headloc, m, headloc);
            m_neg = 1;
            System.arraycopy(quotientBuf, 0, lop, 0, mDiffLen);
        }
        // |low - high| of n
        int nDiffLen;
        if (compareMagnitude(n, headloc, hip, headloc) >= 0) {
            nDiffLen = subtract(n, headloc, hip, headloc);
            System.arraycopy(quotientBuf, 0, hip, 0, nDiffLen);
        } else {
            nDiffLen = subtract(hip, headloc, n, headloc);
            System.arraycopy(quotientBuf, 0, hip, 0, nDiffLen);
            m_neg = m_neg ^ 1; // flip sign by bit
        }
        yx = new int[mLen];
        z2 = new int[mLen + mLen];
        System.arraycopy(workBuf, 0, z2, 0, mLen);
        System.arraycopy(workBuf, mLen, yx, 0, mLen);
        // z0 + z2
        int wc = add(yx, mLen, z2, mLen);
        System.arraycopy(tempBuf, 0, scrap, 0, wc);
        // add z0 + z2 into the middle of the result
        System.arraycopy(workBuf, headloc, z2, 0, mLen + headloc);
        wc = add(z2, mLen + headloc, scrap, wc);
        System.arraycopy(tempBuf, 0, workBuf, headloc, wc);
        // product of the differences, added or subtracted depending on the sign
        center = multiply(lop, mDiffLen, hip, nDiffLen);
        System.arraycopy(workBuf, headloc, z2, 0, mLen + headloc);
        if (m_neg != 0) {
            wc = add(z2, mLen + headloc, center, mDiffLen + nDiffLen);
            System.arraycopy(tempBuf, 0, workBuf, headloc, wc);
        } else {
            wc = subtract(z2, mLen + headloc, center, mDiffLen + nDiffLen);
            System.arraycopy(quotientBuf, 0, workBuf, headloc, wc);
        }
        return mLen + mLen;
    }

    /**
     * Montgomery reduction of a by the modulus b, using the negative inverse b_neg.
     */
    public int[] montgomeryStep(int[] a, int[] b, int b_neg, int mLen) {
        resetState();
        int[] scrap = new int[mLen + mLen + 1];
        System.arraycopy(a, 0, scrap, 0, a.length >= (mLen + mLen) ? (mLen + mLen) : a.length);
        int c = 0;
        for (int i = 0; i < mLen; i++) {
            // multiplier that clears word i
            int mult = scrap[i] * b_neg & ~0;
            int r = 0;
            for (; r < mLen; r++) {
                multiplyAccumulate(b[r], mult, scrap[i + r]);
                int low = prodLow;
                int high = prodHigh;
                addWithCarry(low, c);
                scrap[i + r] = sumResult;
                c = carry + high;
            }
            // propagate the carry
            while (c != 0) {
                addWithCarry(scrap[i + r], c);
                scrap[i + r] = sumResult;
                c = carry;
                r++;
            }
        }
        // shift down by mLen words
        int[] tft = new int[mLen + 1];
        System.arraycopy(scrap, mLen, tft, 0, mLen + 1);
        System.arraycopy(tft, 0, scrap, 0, mLen + 1);
        // subtract the modulus once if the result is not below it
        if (compareMagnitude(scrap, mLen, b, mLen) >= 0) {
            int borrow = 1;
            for (int i = 0; i < mLen; i++) {
                addWithCarry(~b[i], borrow);
                int sum = sumResult;
                int firstCarry = carry;
                addWithCarry(scrap[i], sum);
                scrap[i] = sumResult;
                borrow = firstCarry + carry;
            }
        }
        int[] raCache = new int[mLen];
        System.arraycopy(scrap, 0, raCache, 0, mLen);
        return raCache;
    }

    /**
     * Karatsuba square of the low fh words of center into workBuf. Returns the number of words in the result area.
     */
    public int karatsubaSqr(int[] center, int fh) {
        int headloc;
        int[] lop = new int[33];
        int[] scrap = new int[131];
        int[] yx;
        headloc = fh >>> 1;
        for (int i = 0; i < 131; ) scrap[i++] = 0;
        for (int i = 0; i < fh * 2; ) workBuf[i++] = 0;
        // z0 = low half squared
        System.arraycopy(square(center, headloc), 0, workBuf, 0, headloc * 2);
        // high area of center
        int[] hip = new int[headloc];
        System.arraycopy(center, headloc, hip, 0, headloc);
        // z2 = high half squared
        System.arraycopy(square(hip, headloc), 0, workBuf, fh, headloc * 2);
        // find |low - high|
        if (compareMagnitude(center, headloc, hip, headloc) >= 0) {
            int diffLen = subtract(center, headloc, hip, headloc);
            System.arraycopy(quotientBuf, 0, lop, 0, diffLen);
        } else {
            int diffLen = subtract(hip, headloc, center, headloc);
            System.arraycopy(quotientBuf, 0, lop, 0, diffLen);
        }
        yx = new int[fh + headloc];
        System.arraycopy(workBuf, fh, yx, 0, fh);
        // z0 + z2
        int leftCount = add(workBuf, fh, yx, fh);
        System.arraycopy(tempBuf, 0, scrap, 0, leftCount);
        System.arraycopy(workBuf, headloc, yx, 0, fh + headloc);
        int midCount = add(yx, fh + headloc, scrap, leftCount);
        System.arraycopy(tempBuf, 0, workBuf, headloc, midCount);
        // subtract |low - high|^2 from the middle
        System.arraycopy(square(lop, headloc), 0, scrap, 0, headloc * 2);
        System.arraycopy(workBuf, headloc, yx, 0, fh + headloc);
        int outCount = subtract(yx, fh + headloc, scrap, headloc * 2);
        System.arraycopy(quotientBuf, 0, workBuf, headloc, outCount);
        return fh * 2;
    }

    /**
     * Karatsuba square of the whole array into workBuf.
     */
    public int karatsubaSqrArray(int[] xi) {
        return karatsubaSqr(xi, xi.length);
    }

    public static String decode(String s) {
        return decodeString(s);
    }

    /** Number of bytes needed for the len low words of num. */
    public static int byteLength(int[] num, int len) {
        return (bitLength(num, len) + 7) / 8;
    }

    public static String decodeString(String s) {
        int N = s.length();
        char[] ca = new char[N];
        for (N = N - 1; N >= 0; N = N - 2) {
            ca[N] = (char) (s.charAt(N) ^ 0x56);
            if (N - 1 < 0) {
                break;
            }
            ca[N - 1] = (char) (s.charAt(N - 1) ^ 0x74);
        }

        return new String(ca);
    }
}
