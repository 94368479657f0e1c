/*
 * Presents the fields of a parsed Certificate as strings, hex and byte arrays, using fields the
 * parent constructor fills, such as notBefore, notAfter, signerInfo and the NameParts in
 * signatureLength and dataLength. formatDate renders two-digit YYMMDDHH text as dates, and
 * concatParts and joinFields assemble name strings from NameParts pieces taken last to first.
 * getCertificate maps an OID in the nested content to a label. Most public getters are thin
 * wrappers that choose which NameParts, text and separator these helpers receive.
 */
package com.dalleria.mvaccine.crypto;

import java.io.UnsupportedEncodingException;

public class SecureConfig extends Certificate
{

    /**
     * Starts empty and changes only through setText; getFormattedText, getDateString and
     * getDateFormatted pass it on.
     */
    public String text = "";

    public void setText(String s)
    {
        text = s;
    }

    public RsaPublicKey parseKey()
        throws CryptoException
    {
        // Parses signerInfo as a SEQUENCE of modulus and exponent, so CryptoException is thrown
        // when signerInfo is null or shaped otherwise.
        return new RsaPublicKey(signerInfo);
    }

    // Picks one of two labels depending on which known OID the nested content holds.
    public String getCertificate()
        throws CryptoException
    {
        Asn1Tlv asn1tlvObj = new Asn1Tlv();
        // The checks run top to bottom, and the first OID for which compareOid returns 0 decides
        // the label; anything unmatched falls through to the final return.
        byte abyte0[] = nestedLength.parsed.contentBytes;
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOidBase111) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOidBase114) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOidBase116) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOidBase1162) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid510Base1) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid5115) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid5117) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid5119) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid51192) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid51117) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid5210) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid5212) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid52171) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid52512) == 0)
        {
            return new String(Asn1Tlv.decodeString(""));
        }
        if(asn1tlvObj.compareOid(abyte0, AsnOidConstants.kisaOid52173) == 0)
        {
            return new String(RsaPublicKey.decodeString(""));
        }
        return new String(Asn1Tlv.decodeString(""));
    }

    public String getFormattedText()
        throws UnsupportedEncodingException
    {
        // Drops the final character of the joined parts; with zero parts the string is empty and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        String s = concatParts(signatureLength, text, Asn1Tlv.decodeString(""));
        return s.substring(0, s.length() - 1);
    }

    public String getValueByIndex(int i)
    {
        // Index 0 returns notBefore as stored, indexes 1 and 2 format it with different
        // separators, and any other index returns an empty string.
        String s = "";
        if(i == 0)
        {
            s = new String(notBefore);
        } else
        if(i == 1)
        {
            s = formatDate(new String(notBefore), Asn1Tlv.decodeString(""));
        } else
        if(i == 2)
        {
            s = formatDate(new String(notBefore), RsaPublicKey.decodeString(""));
        }
        return s;
    }

    // Reads two-digit year, month, day and hour; the hour is shifted by nine and may roll the date over.
    public String formatDate(String s, String s1)
    {
        String s2 = "";
        byte abyte0[] = s.getBytes();
        int ai[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if(s != null)
        {
            // Each field is two ASCII digits, so s needs at least eight characters; the hour only
            // decides whether the day rolls over and never appears in the result.
            int i = (abyte0[0] - 48) * 10 + abyte0[1] - 48;
            int j = (abyte0[2] - 48) * 10 + abyte0[3] - 48;
            int k = (abyte0[4] - 48) * 10 + abyte0[5] - 48;
            int l = (abyte0[6] - 48) * 10 + abyte0[7] - 48;
            int k2;
            // Two-digit years above 50 map to the 1900s and the rest to the 2000s: 99 gives 1999
            // and 50 gives 2050.
            if(i > 50)
            {
                k2 = i + 1900;
            } else
            {
                k2 = i + 2000;
            }
            // February gets 29 days whenever the year is divisible by four, 1900 and 2100
            // included.
            ai[1] = k2 % 4 == 0 ? 29 : 28;
            // Example: "99123116" gives year 1999, month 12, day 31 and hour 16. Since 16 + 9 =
            // 25, the day becomes 32, which exceeds 31, so it becomes day 1 of month 13, and that
            // in turn becomes January 2000.
            if(l + 9 > 23)
            {
                k++;
            }
            // Checking a single overflow is enough because the day grows by at most one above.
            if(k > ai[j - 1])
            {
                j++;
                k = 1;
            }
            if(j > 12)
            {
                k2++;
                j = 1;
            }
            String s3 = new Integer(k2).toString();
            // Months and days below 10 get a different label from RsaPublicKey than two-digit
            // ones, which get theirs from Asn1Tlv; in both cases the label follows the separator
            // s1.
            String s4 = j >= 10 ? (new StringBuilder(s3)).append(s1).append(Asn1Tlv.decodeString("")).append(j).toString() : (new StringBuilder(s3)).append(s1).append(RsaPublicKey.decodeString("")).append(j).toString();
            s2 = k >= 10 ? (new StringBuilder(s4)).append(s1).append(Asn1Tlv.decodeString("")).append(k).toString() : (new StringBuilder(s4)).append(s1).append(RsaPublicKey.decodeString("")).append(k).toString();
        }
        return s2;
    }

    public byte[] getSignature()
    {
        byte abyte0[] = getConfigBytes();
        byte abyte1[] = new byte[20];
        // Takes the last 20 bytes of getConfigBytes; fewer than 20 bytes makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(abyte0, abyte0.length - 20, abyte1, 0, 20);
        return abyte1;
    }

    public String getFormattedDate()
    {
        String s = getValueByType(0);
        // Splits the first six characters of the raw notAfter into year, month and day digit
        // pairs, each framed by decoded labels; a shorter value makes substring throw.
        return (new StringBuilder(RsaPublicKey.decodeString(""))).append(s.substring(0, 2))
                .append(Asn1Tlv.decodeString("")).append(s.substring(2, 4))
                .append(RsaPublicKey.decodeString("")).append(s.substring(4, 6))
                .append(Asn1Tlv.decodeString("")).toString();
    }

    public String joinFields(NameParts k, String s, String s1)
        throws UnsupportedEncodingException
    {
        String s2 = new String();
        // The leading piece always comes from signatureLength through getDateField, whichever
        // NameParts k is passed.
        String s3 = (new StringBuilder(Asn1Tlv.decodeString(""))).append(getDateField()).append(s1).toString();
        String s4 = (new StringBuilder(s2)).append(s3).toString();
        String s5;
        // Middle pieces run from parts[count - 1] down to parts[0], each as label, part and s1.
        // Then first and last close the string, with no s1 after last.
        for(int i = -1 + k.count; i >= 0; i--)
        {
            s5 = (new StringBuilder(RsaPublicKey.decodeString(""))).append(new String(k.parts[i])).append(s1).toString();
            s4 = (new StringBuilder(s4)).append(s5).toString();
        }

        String s6 = (new StringBuilder(Asn1Tlv.decodeString(""))).append(new String(k.first)).append(s1).toString();
        String s7 = (new StringBuilder(s4)).append(s6).toString();
        String s8 = (new StringBuilder(RsaPublicKey.decodeString(""))).append(new String(k.last)).toString();
        return (new StringBuilder(s7)).append(s8).toString();
    }

    public String wrapWith(String s)
        throws UnsupportedEncodingException
    {
        return concatParts(signatureLength, s, RsaPublicKey.decodeString(""));
    }

    public String getTrimmedString()
        throws UnsupportedEncodingException
    {
        byte abyte0[] = getFieldBytes(signatureLength);
        char ac[] = FileUtils.decodeChars(abyte0, abyte0.length);
        String s = new String(ac);
        // Keeps the text before the first occurrence of the decoded marker, or the whole text when
        // the marker is absent.
        int i = s.indexOf(Asn1Tlv.decodeString(""));
        return i < 0 ? s.substring(0) : s.substring(0, i);
    }

    public String getHexField()
    {
        return HexCodec.toHex(signerInfo);
    }

    public byte[] getDataBytes()
    {
        return subjectBytes;
    }

    public String getValueByType(int i)
    {
        String s = "";
        if(i == 0)
        {
            s = new String(notAfter);
        } else
        if(i == 1)
        {
            s = formatDate(new String(notAfter), Asn1Tlv.decodeString(""));
        } else
        if(i == 2)
        {
            s = formatDate(new String(notAfter), RsaPublicKey.decodeString(""));
        }
        return s;
    }

    public SecureConfig()
    {
    }

    public int computeChecksum()
    {
        // Passes the bytes of a fixed decoded string together with notAfter to
        // FileUtils.compareDates and returns its result unchanged.
        return FileUtils.compareDates(Asn1Tlv.decodeString("").getBytes(), notAfter);
    }

    public String getFormattedCode()
    {
        // Uses the same slicing as getFormattedDate, but on notBefore and with the two label
        // sources in swapped order.
        String s = getValueByIndex(0);
        return (new StringBuilder(Asn1Tlv.decodeString(""))).append(s.substring(0, 2))
                .append(RsaPublicKey.decodeString("")).append(s.substring(2, 4))
                .append(Asn1Tlv.decodeString("")).append(s.substring(4, 6))
                .append(RsaPublicKey.decodeString("")).toString();
    }

    public String getDateString()
        throws UnsupportedEncodingException
    {
        return joinFields(signatureLength, text, RsaPublicKey.decodeString(""));
    }

    public String getDateWith(String s)
        throws UnsupportedEncodingException
    {
        // Unlike getTextWith, this builds from dataLength rather than signatureLength.
        return joinFields(dataLength, s, RsaPublicKey.decodeString(""));
    }

    public byte[] getRawBytes()
    {
        return signatureBytes;
    }

    public String getValueOf(int i)
    {
        return getValueByType(i);
    }

    public String concatParts(NameParts k, String s, String s1)
        throws UnsupportedEncodingException
    {
        StringBuffer stringbuffer = new StringBuffer();
        // Appends each part as label, part and s1 from last to first, so the result ends with s1
        // whenever count is above zero and is empty when count is zero.
        for(int i = -1 + k.count; i >= 0; i--)
        {
            String s2 = (new StringBuilder(RsaPublicKey.decodeString(""))).append(new String(k.parts[i])).append(s1).toString();
            stringbuffer.append(s2);
        }

        return stringbuffer.toString();
    }

    public SecureConfig(byte abyte0[])
        throws CryptoException
    {
        super(abyte0);
    }

    public byte[] getConfigBytes()
    {
        return nestedLength.valueBytes;
    }

    public String getLabel()
    {
        return new String((new StringBuilder(Asn1Tlv.decodeString(""))).append(version).toString());
    }

    public String getTextWith(String s)
        throws UnsupportedEncodingException
    {
        return joinFields(signatureLength, s, RsaPublicKey.decodeString(""));
    }

    public String getTextWithKey(String s, String s1)
        throws UnsupportedEncodingException
    {
        // The first argument becomes the separator and the second the text, the reverse of the
        // order joinFields takes them.
        return joinFields(dataLength, s1, s);
    }

    public byte[] getKeyBytes()
    {
        return signerInfo;
    }

    public String getFirstPart(NameParts k)
        throws UnsupportedEncodingException
    {
        return new String(k.first);
    }

    public String getDateWithParts(String s, String s1)
        throws UnsupportedEncodingException
    {
        return concatParts(signatureLength, s, s1);
    }

    public String getFieldWith(String s)
        throws UnsupportedEncodingException
    {
        return getFieldText(signatureLength, s);
    }

    public String getText()
    {
        return text;
    }

    public String getIndexString()
    {
        return new String("" + contentTag);
    }

    public byte[] getFieldBytes(NameParts k)
        throws UnsupportedEncodingException
    {
        return k.raw;
    }

    public String getDateFormatted()
        throws UnsupportedEncodingException
    {
        return joinFields(dataLength, text, Asn1Tlv.decodeString(""));
    }

    public String getFieldE()
    {
        return HexCodec.toHex(content);
    }

    public String getDeviceHex()
    {
        return HexCodec.toHex(nestedLength.parsed.contentBytes);
    }

    public String formatValue(int i)
    {
        return getValueByIndex(i);
    }

    public String getTextByParts(String s, String s1)
        throws UnsupportedEncodingException
    {
        return joinFields(signatureLength, s, s1);
    }

    public String getDataFirstPart()
        throws UnsupportedEncodingException
    {
        return getFirstPart(dataLength);
    }

    public String getSignatureFirstPart()
        throws UnsupportedEncodingException
    {
        return getFirstPart(signatureLength);
    }

    public String getAlgorithmName()
    {
        return algorithm;
    }

    public String getFieldText(NameParts k, String s)
        throws UnsupportedEncodingException
    {
        return new String(k.raw);
    }

    public String getDateField()
        throws UnsupportedEncodingException
    {
        return getFieldText(signatureLength, text);
    }

    public byte[] getRawTlv()
    {
        return rawTlv;
    }
}
