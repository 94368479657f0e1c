/*
 * Parses a DER SEQUENCE holding two INTEGERs into modulus and exponent word arrays, and decodes
 * its own label strings. Each readBigInt call leaves the word count and header length of the
 * integer it read in modulusWords and offset. parsePublicKey copies those values straight after
 * each call, so another readBigInt call in between would overwrite them.
 */
package com.dalleria.mvaccine.crypto;

public final class RsaPublicKey
{
    public static final int MAX_WORDS = 64;

    int modulusWords;

    int offset;

    public int modulusLength;

    public int exponentLength;

    public int modulus[];

    public int exponent[];

    public void parsePublicKey(byte abyte0[])
        throws CryptoException
    {
        int i;
        Asn1Tlv asn1tlvObj;
        TlvHeader headerObj;
        int j;
        asn1tlvObj = new Asn1Tlv();
        if(abyte0 == null)
        {
            throw new CryptoException(Asn1Tlv.decodeString(""));
        }

        headerObj = asn1tlvObj.readSequence(abyte0, 0);
        i = 0 + headerObj.headerLength;
        // The SEQUENCE must span the whole input exactly; trailing or missing bytes throw.
        if(headerObj.valueLength + i != abyte0.length)
        {
            throw new CryptoException(StringTable.decodeString(""));
        }

        modulus = readBigInt(abyte0, i);
        modulusLength = modulusWords;
        j = i + offset;
        exponent = readBigInt(abyte0, j);
        exponentLength = modulusWords;

        j += offset;
    }

    public int[] readBigInt(byte abyte0[], int i)
        throws CryptoException
    {
        TlvHeader headerObj;
        Asn1Tlv asn1tlvObj;
        int j;
        int k;

        asn1tlvObj = new Asn1Tlv();
        headerObj = asn1tlvObj.readInteger(abyte0, i);
        j = i + headerObj.headerLength;

        // skip leading zero bytes of the integer value
        for(k = 0; headerObj.value[k] == 0; k++)
        {
        }

        // Rounds the significant byte count up to whole 32-bit words. A 129-byte value with one
        // leading zero gives (128 + 3) / 4 = 32 words, and 256 significant bytes give exactly
        // MAX_WORDS, which is still accepted.
        modulusWords = (headerObj.valueLength - k + 3) / 4;
        if(modulusWords > MAX_WORDS)
        {
            throw new CryptoException((new StringBuilder(StringTable.decodeString(""))).append(modulusWords).toString());
        }
        else
        {
            offset = j - i;
            return RsaSigner.bytesToIntsTrimmed(headerObj.value, k);
        }
    }

    /**
     * This constructor presizes both arrays; the byte-array constructor does not run it, so there
     * both arrays come from readBigInt.
     */
    public RsaPublicKey()
    {
        modulus = new int[65];
        exponent = new int[33];
    }

    public RsaPublicKey(byte abyte0[])
        throws CryptoException
    {
        parsePublicKey(abyte0);
    }

    public static String decode(String str)
    {
        return decodeString(str);
    }

    // Characters are XOR-ed with 0x27 and 0x64 alternately, starting from the end.
    public static String decodeString(String str)
    {
        int len = str.length();
        char[] EncChr = new char[len];
        // Example with length 3: index 2 uses 0x27, index 1 uses 0x64 and index 0 uses 0x27 again,
        // so a character's key depends on its distance from the end; an empty string yields an
        // empty result.
        int idx = len - 1;
        while(idx >= 0)
        {
            EncChr[idx] = (char) (str.charAt(idx) ^ 0x27);
            idx--;
            if(idx < 0)
            {
                break;
            }
            EncChr[idx] = (char) (str.charAt(idx) ^ 0x64);
            idx--;
        }
        return new String(EncChr);
    }
}
