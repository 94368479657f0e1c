/*
 * Produces byte output of any requested length from SHA-1 digests. readBytes asks refill for one
 * 20-byte digest per chunk and copies it into the result. refill hashes the seed's four hex
 * digits, six fixed bytes and extraInput, and reads nothing else, so every chunk of one call holds
 * the same digest bytes. The static verbose flag replaces all of this with ASCII '0' bytes.
 */
package com.dalleria.mvaccine.crypto;

public final class ByteStream
{

    /**
     * Shared by all instances; when true, readBytes skips hashing and fills its result with 0x30.
     */
    public static boolean verbose = false;

    public int size = 20;

    public byte extraInput[] = {};

    /**
     * Sized from size only at construction, so changing size afterwards leaves buffer at 20 bytes.
     */
    public byte buffer[] = new byte[size];

    public short seed;

    public byte[] readBytes(int i)
    {
        if(verbose)
        {
            byte abyte1[] = new byte[i];
            int j = 0;
            do
            {
                if(j >= i)
                {
                    return abyte1;
                }
                abyte1[j] = 0x30;
                j++;
            } while(true);
        }
        byte abyte0[] = new byte[i];
        int k;
        // Example with i = 45: full chunks are copied at k = 0 and k = 20, then the tail copies
        // the last 5 bytes, so refill runs three times.
        for(k = 0; i - k > size; k += size)
        {
            refill();
            System.arraycopy(buffer, 0, abyte0, k, size);
        }
        if(i - k > 0)
        {
            refill();
            System.arraycopy(buffer, 0, abyte0, k, i - k);
        }
        return abyte0;
    }

    public ByteStream(short word0)
    {
        seed = word0;
    }

    // Digests the seed's four hex digits, fixed bytes and extraInput into buffer.
    void refill()
    {
        byte abyte0[] = new byte[10];
        // Example: seed 0x1A2F splits into 1, 10, 2, 15, and the next four steps turn these into
        // '1', 'A', '2', 'F' because 10 + 55 is 'A' and 1 + 48 is '1'.
        abyte0[0] = (byte)(0xf & seed >> 12);
        abyte0[1] = (byte)(0xf & seed >> 8);
        abyte0[2] = (byte)(0xf & seed >> 4);
        abyte0[3] = (byte)(seed & 15);
        abyte0[0] += (byte)(abyte0[0] >= 10 ? 55 : 48);
        abyte0[1] += (byte)(abyte0[1] >= 10 ? 55 : 48);
        abyte0[2] += (byte)(abyte0[2] >= 10 ? 55 : 48);
        abyte0[3] += (byte)(abyte0[3] >= 10 ? 55 : 48);
        abyte0[4] = 14;
        abyte0[5] = 2;
        abyte0[6] = 5;
        abyte0[7] = 10;
        abyte0[8] = 12;
        abyte0[9] = 13;
        Sha1Digest digestObj = new Sha1Digest();
        digestObj.update(abyte0, 0, abyte0.length);
        digestObj.update(extraInput, 0, extraInput.length);
        digestObj.writeDigest(buffer, 0);
    }

    public ByteStream()
    {
        seed = 0;
    }
}
