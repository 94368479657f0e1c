package com.ixdedor.mobilecard.hce.applet;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 애플릿 공용 유틸: 바이트 배열, BER-TLV/DGI 파싱, MAC 계산.
 * 태그 맵의 키는 1바이트 태그면 (short)(byte)태그, 2바이트 태그면 (short)태그.
 */
public final class Util {

    private Util() {
    }

    //--------------[ byte array ]--------------//
    public static short getShort(byte[] abData, int nOffset) {
        return (short) (((abData[nOffset] & 0xFF) << 8) | (abData[nOffset + 1] & 0xFF));
    }

    public static void setShort(byte[] abData, int nOffset, short sValue) {
        abData[nOffset] = (byte) (sValue >> 8);
        abData[nOffset + 1] = (byte) sValue;
    }

    public static void arrayCopy(byte[] abSrc, int nSrcOffset, byte[] abDest, int nDestOffset, int nLength) {
        System.arraycopy(abSrc, nSrcOffset, abDest, nDestOffset, nLength);
    }

    public static boolean arrayCompare(byte[] abSrc, int nSrcOffset, byte[] abDest, int nDestOffset, int nLength) {
        if (abSrc == null || abDest == null || nSrcOffset + nLength > abSrc.length || nDestOffset + nLength > abDest.length) {
            return false;
        }
        for (int i = 0; i < nLength; i++) {
            if (abSrc[nSrcOffset + i] != abDest[nDestOffset + i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean arrayCompare(byte[] abSrc, byte[] abDest) {
        return abSrc != null && abDest != null && abSrc.length == abDest.length && arrayCompare(abSrc, 0, abDest, 0, abSrc.length);
    }

    public static void arrayfill(byte bValue, byte[] abData, int nLength) {
        for (int i = 0; i < nLength; i++) {
            abData[i] = bValue;
        }
    }

    /** 각 바이트의 비트 반전 (ATC XOR FFFF) */
    public static byte[] InverseByteArray(byte[] abData, int nOffset, int nLength) {
        byte[] abResult = new byte[nLength];
        for (int i = 0; i < nLength; i++) {
            abResult[i] = (byte) ~abData[nOffset + i];
        }
        return abResult;
    }

    /** null, 빈 배열, 모두 0인 배열 */
    public static boolean isNull(byte[] abData) {
        if (abData == null) {
            return true;
        }
        for (byte b : abData) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    public static String getHexString(byte[] abData) {
        return abData == null ? "" : getHexString(abData, 0, abData.length, "");
    }

    public static String getHexString(byte[] abData, int nOffset, int nLength, String sSeparator) {
        if (abData == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = nOffset; i < nOffset + nLength && i < abData.length; i++) {
            if (i > nOffset) {
                sb.append(sSeparator);
            }
            sb.append(String.format("%02X", abData[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] convertToBytes(String sHex) {
        return convertToBytes(sHex, "", 16);
    }

    /** 구분자를 뺀 문자열을 두 글자씩 nRadix 진수 바이트로 바꾼다. 형식이 틀리면 null. */
    public static byte[] convertToBytes(String sData, String sSeparator, int nRadix) {
        if (sData == null) {
            return null;
        }
        String sValue = sSeparator == null || sSeparator.isEmpty() ? sData : sData.replace(sSeparator, "");
        if (sValue.length() % 2 != 0) {
            return null;
        }
        byte[] abResult = new byte[sValue.length() / 2];
        try {
            for (int i = 0; i < abResult.length; i++) {
                abResult[i] = (byte) Integer.parseInt(sValue.substring(i * 2, i * 2 + 2), nRadix);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return abResult;
    }

    //--------------[ APDU response ]--------------//
    public static byte[] makeResponseData(byte[] abData, int nOffset, int nLength, byte[] abSW) {
        byte[] abResult = new byte[nLength + 2];
        System.arraycopy(abData, nOffset, abResult, 0, nLength);
        System.arraycopy(abSW, 0, abResult, nLength, 2);
        return abResult;
    }

    public static byte[] makeSW12(byte[] abSW) {
        return new byte[] {abSW[0], abSW[1]};
    }

    //--------------[ BER-TLV / DGI ]--------------//
    /** BER 길이 (1바이트, 81 xx, 82 xx xx) */
    public static short getLength(byte[] abData, int nOffset) {
        int b = abData[nOffset] & 0xFF;
        if (b == 0x81) {
            return (short) (abData[nOffset + 1] & 0xFF);
        } else if (b == 0x82) {
            return getShort(abData, nOffset + 1);
        }
        return (short) b;
    }

    /** 길이 값을 BER로 적을 때의 바이트 수 */
    public static int getLengthbyte(int nLength) {
        nLength &= 0xFFFF;
        if (nLength < 0x80) {
            return 1;
        } else if (nLength < 0x100) {
            return 2;
        }
        return 3;
    }

    /** 태그는 1바이트 또는 2바이트 (첫 바이트 하위 5비트가 1F). DFF0 같은 2바이트 태그를 쓴다. */
    private static int tagLength(byte[] abData, int nOffset) {
        return (abData[nOffset] & 0x1F) == 0x1F ? 2 : 1;
    }

    private static short tagKey(byte[] abData, int nOffset, int nTagLength) {
        return nTagLength == 1 ? (short) abData[nOffset] : getShort(abData, nOffset);
    }

    /**
     * nOffset부터 nEnd 전까지의 TLV 목록에서 태그를 찾아 값의 위치를 돌려준다. 없으면 -1.
     * abResult[0] = 값 위치, abResult[1] = 값 길이.
     */
    private static int[] findTLV(int nTag, boolean bTwoByte, byte[] abData, int nOffset, int nEnd) {
        if (abData == null) {
            return null;
        }
        int i = nOffset;
        nEnd = Math.min(nEnd, abData.length);
        while (i < nEnd) {
            if (abData[i] == 0x00 || abData[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int nTagLength = tagLength(abData, i);
            if (i + nTagLength >= nEnd) {
                return null;
            }
            int nLength = getLength(abData, i + nTagLength) & 0xFFFF;
            int nValueOffset = i + nTagLength + getLengthbyte(nLength);
            if (nValueOffset + nLength > nEnd) {
                return null;
            }
            int nFound = nTagLength == 1 ? abData[i] & 0xFF : getShort(abData, i) & 0xFFFF;
            if (nFound == nTag && (nTagLength == 2) == bTwoByte) {
                return new int[] {nValueOffset, nLength};
            }
            i = nValueOffset + nLength;
        }
        return null;
    }

    public static byte[] getTLVValue(byte bTag, byte[] abData, int nOffset, int nEnd) {
        return copyValue(abData, findTLV(bTag & 0xFF, false, abData, nOffset, nEnd));
    }

    public static byte[] getTLVValue(short sTag, byte[] abData, int nOffset, int nEnd) {
        return copyValue(abData, findTLV(sTag & 0xFFFF, true, abData, nOffset, nEnd));
    }

    private static byte[] copyValue(byte[] abData, int[] anFound) {
        if (anFound == null) {
            return null;
        }
        byte[] abValue = new byte[anFound[1]];
        System.arraycopy(abData, anFound[0], abValue, 0, anFound[1]);
        return abValue;
    }

    public static short getTLVValueOffset(short sTag, byte[] abData, int nOffset, int nEnd) {
        int[] anFound = findTLV(sTag & 0xFFFF, true, abData, nOffset, nEnd);
        return anFound == null ? (short) -1 : (short) anFound[0];
    }

    public static Map<Short, byte[]> getTLVValuesAll(byte[] abData, int nOffset) {
        return parseTLV(abData, nOffset, abData == null ? 0 : abData.length, false, new LinkedHashMap<Short, byte[]>());
    }

    /** 구조형 태그(템플릿)는 자신과 함께 안의 TLV도 넣는다. */
    public static Map<Short, byte[]> getTLVValuesAllWithTemplate(byte[] abData, int nOffset) {
        return parseTLV(abData, nOffset, abData == null ? 0 : abData.length, true, new LinkedHashMap<Short, byte[]>());
    }

    private static Map<Short, byte[]> parseTLV(byte[] abData, int nOffset, int nEnd, boolean bTemplate, Map<Short, byte[]> mapResult) {
        if (abData == null) {
            return null;
        }
        int i = nOffset;
        while (i < nEnd) {
            if (abData[i] == 0x00 || abData[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int nTagLength = tagLength(abData, i);
            if (i + nTagLength >= nEnd) {
                break;
            }
            int nLength = getLength(abData, i + nTagLength) & 0xFFFF;
            int nValueOffset = i + nTagLength + getLengthbyte(nLength);
            if (nValueOffset + nLength > nEnd) {
                break;
            }
            byte[] abValue = new byte[nLength];
            System.arraycopy(abData, nValueOffset, abValue, 0, nLength);
            mapResult.put(tagKey(abData, i, nTagLength), abValue);
            if (bTemplate && (abData[i] & 0x20) != 0) {
                parseTLV(abData, nValueOffset, nValueOffset + nLength, true, mapResult);
            }
            i = nValueOffset + nLength;
        }
        return mapResult;
    }

    /** DGI 목록: [DGI 2바이트][BER 길이][값] */
    public static Map<Short, byte[]> getDGIValuesAll(byte[] abData, int nOffset) {
        if (abData == null) {
            return null;
        }
        Map<Short, byte[]> mapResult = new LinkedHashMap<Short, byte[]>();
        int i = nOffset;
        while (i + 2 < abData.length) {
            int nLength = getLength(abData, i + 2) & 0xFFFF;
            int nValueOffset = i + 2 + getLengthbyte(nLength);
            if (nValueOffset + nLength > abData.length) {
                break;
            }
            byte[] abValue = new byte[nLength];
            System.arraycopy(abData, nValueOffset, abValue, 0, nLength);
            mapResult.put(getShort(abData, i), abValue);
            i = nValueOffset + nLength;
        }
        return mapResult;
    }

    //--------------[ crypto ]--------------//
    /** ISO 9797-1 패딩 방법 2 (80 00..) */
    private static byte[] pad(byte[] abData) {
        byte[] abResult = new byte[(abData.length / 8 + 1) * 8];
        System.arraycopy(abData, 0, abResult, 0, abData.length);
        abResult[abData.length] = (byte) 0x80;
        return abResult;
    }

    private static byte[] desedeKey(byte[] abKey) {
        byte[] abResult = new byte[24];
        if (abKey.length == 8) {
            System.arraycopy(abKey, 0, abResult, 0, 8);
            System.arraycopy(abKey, 0, abResult, 8, 8);
            System.arraycopy(abKey, 0, abResult, 16, 8);
        } else if (abKey.length == 16) {
            System.arraycopy(abKey, 0, abResult, 0, 16);
            System.arraycopy(abKey, 0, abResult, 16, 8);
        } else {
            System.arraycopy(abKey, 0, abResult, 0, Math.min(24, abKey.length));
        }
        return abResult;
    }

    /** 패딩 방법 2 + 3DES CBC (IV 0), 마지막 8바이트를 MAC으로. */
    public static byte[] encryption_ISO9797_2_MAC(byte[] abData, byte[] abKey) {
        if (abData == null || abKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desedeKey(abKey), "DESede"), new IvParameterSpec(new byte[8]));
            byte[] abOut = cipher.doFinal(pad(abData));
            byte[] abMac = new byte[8];
            System.arraycopy(abOut, abOut.length - 8, abMac, 0, 8);
            return abMac;
        } catch (Exception e) {
            return null;
        }
    }

    /** 3DES ECB, 패딩 없음 (세션 키 생성). */
    public static byte[] encryption_ISO9797_2_ECB_noPad(byte[] abData, byte[] abKey) {
        if (abData == null || abKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desedeKey(abKey), "DESede"));
            return cipher.doFinal(abData);
        } catch (Exception e) {
            return null;
        }
    }

    /** ISO 9797-1 MAC 알고리즘 3 (패딩 방법 2, 단일 DES CBC 후 마지막 블록만 3DES). */
    public static byte[] encryption_OpenPay_MAC(byte[] abData, byte[] abKey) {
        if (abData == null || abKey == null || abKey.length < 16) {
            return null;
        }
        try {
            SecretKeySpec keyLeft = new SecretKeySpec(abKey, 0, 8, "DES");
            SecretKeySpec keyRight = new SecretKeySpec(abKey, 8, 8, "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keyLeft, new IvParameterSpec(new byte[8]));
            byte[] abOut = cipher.doFinal(pad(abData));
            byte[] abMac = new byte[8];
            System.arraycopy(abOut, abOut.length - 8, abMac, 0, 8);

            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(Cipher.DECRYPT_MODE, keyRight);
            abMac = des.doFinal(abMac);
            des.init(Cipher.ENCRYPT_MODE, keyLeft);
            return des.doFinal(abMac);
        } catch (Exception e) {
            return null;
        }
    }
}
