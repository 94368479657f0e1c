package com.quarira.transkey;

import android.annotation.SuppressLint;

import com.quarira.transkey.cmvp.CMVP_Wrapper;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

@SuppressLint("NewApi")
public class TransKeyCipher {

    CipherState keyState;
    ByteMixer engine;
    static byte[] decodeBuffer = new byte[256];
    static byte[] cachedKey = null;

    private static byte[] noKey = {};
    public static final String EMPTY_STRING = "";

    public static String asHexString(byte[] bArr)
    {
        StringBuffer localStringBuffer = new StringBuffer(2 * bArr.length);
        int j = 0;
        for (int i = 0; ; i++)
        {
            if (j >= bArr.length) {
                return localStringBuffer.toString();
            }
            if ((bArr[i] & 0xFF) < 16) {
                localStringBuffer.append(CipherNames.decode(EMPTY_STRING));
            }
            localStringBuffer.append(Long.toString(bArr[i] & 0xFF, 16));
            j++;
        }
    }

    public TransKeyCipher(String algorithm)
    {
        keyState = new CipherState();
        keyState.algorithm = algorithm;
    }

    public void generateSecureKey()
    {
        this.keyState.secureKey = new byte[16];
        int i;
        if (Global.useModule == 0) {
            try {
                SecureRandom r = SecureRandom.getInstance(AlgorithmNames.decode(EMPTY_STRING));

                byte[] sc = new byte[16];
                r.nextBytes(sc);

                byte[] sc_byte = r.generateSeed(16);

                System.arraycopy ( sc_byte, 0, this.keyState.secureKey, 0, 16);
            } catch (NoSuchAlgorithmException e) {
                // fall back to the platform's default strong generator
                new SecureRandom().nextBytes(this.keyState.secureKey);
            }
        }
        else if (Global.useModule == 1){
            try {
                System.arraycopy ( CMVP_Wrapper.getInstance().GenerateSecureKey(), 0, this.keyState.secureKey, 0, 16);
            } catch (NullPointerException e) {
                new SecureRandom().nextBytes(this.keyState.secureKey);
            }
        }
        this.engine = new ByteMixer();
        this.engine.setKey(this.keyState.secureKey);
    }

    public String getDecryptCipherDataOld(String paramString)
    {
        if ((paramString == null) || (paramString.length() < 32) || (paramString.length() % 32 != 0)) {
            return EMPTY_STRING;
        }
        String result = "";

        byte[] paramBuffer = toByteArray(paramString);
        byte[] inputBuffer = new byte[16];
        int i = 0;
        int j = 0;
        int k = paramString.length() / 32;
        while (i < k)
        {
            try
            {
                System.arraycopy(paramBuffer, j * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];
                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if (Global.useModule == 1) {
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                }
                int m = resultData[0]-1;
                int n = resultData[1]-1;

                int iKeyCode = 0;
                switch (m) {
                    case 4:
                        iKeyCode = KeypadView.numberKeyCodes[n];
                        break;
                    case 5:
                        iKeyCode = KeypadView.textKeyCodes[n];
                        break;
                    case 6:
                        iKeyCode = KeypadView.textKeyCodesAlt[n];
                        break;
                    case 7:
                        iKeyCode = KeypadView.symbolKeyCodes[n];
                        break;
                    case 8:
                        iKeyCode = KeypadView.extraKeyCodes[n];
                        break;
                    case 9:
                        iKeyCode = KeypadView.specialKeyCodes[n];
                        break;

                }

                char c = (char) DEC_WORD(iKeyCode);
                result = result + c;
                i++;
                j++;
            }
            catch (Exception localException)
            {
                result = "";
                return result;
            }
        }
        return result;
    }

    public byte[] encryptData(byte[] inputData, int obyte)  throws NullPointerException {

        byte[] outputData = new byte[16];
        if (Global.useModule == 0) {
            this.engine.encrypt(noKey, inputData, obyte, outputData);
        }
        else if (Global.useModule == 1) {
            outputData = CMVP_Wrapper.getInstance().encryptData(inputData, obyte, this.keyState.secureKey);
        }

        return outputData;
    }

    public byte[] decryptData(byte[] inputData, int obyte) {

        byte[] outputData = new byte[16];
        if (Global.useModule == 0) {
            this.engine.decrypt(noKey, inputData, obyte, outputData);
        }
        else if (Global.useModule == 1) {
            outputData = CMVP_Wrapper.getInstance().decryptData(inputData, obyte, this.keyState.secureKey);
        }

        return outputData;
    }



    public String getPBKDF2DataEncryptCipherData(String paramString)
    {
        if ((paramString == null) || (paramString.length() < 32) || (paramString.length() % 32 != 0))
            return null;
        else
        {
            Arrays.fill(decodeBuffer, (byte) 0);

            byte[] b = toByteArray(paramString);
            byte[] inputBuffer = new byte[16];
            int m = 0;
            int n = 0;
            int i2 = paramString.length() / 32;
            int i1;
            while (m < i2)
            {
                try
                {
                    System.arraycopy(b, n * 16, inputBuffer, 0, 16);
                    byte[] resultData = new byte[16];

                    if (Global.useModule == 0) {
                        this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                    } else if(Global.useModule == 1) {
                        resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                    }

                    int i3 = resultData[0]-1;
                    int i4 = resultData[1]-1;
                    if ((i3 == -1) && (i4 == -1)) {
                        return null;
                    }

                    i1 = 0;
                    switch (i3) {
                        case 4:
                            i1 = KeypadView.numberKeyCodes[i4];
                            break;
                        case 5:
                            i1 = KeypadView.textKeyCodes[i4];
                            break;
                        case 6:
                            i1 = KeypadView.textKeyCodesAlt[i4];
                            break;
                        case 7:
                            i1 = KeypadView.symbolKeyCodes[i4];
                            break;
                        case 8:
                            i1 = KeypadView.extraKeyCodes[i4];
                            break;
                        case 9:
                            i1 = KeypadView.specialKeyCodes[i4];
                            break;
                    }

                    decodeBuffer[n] = ((byte) DEC_WORD(i1));

                    resultData[0] = 0;
                    resultData[1] = 0;

                    m++;
                    n++;
                }
                catch (Exception localException)
                {
                    return null;
                }
            }

            i1 = n;
            if (i1 % 16 != 0) {
                i1 = i1 / 16 * 16 + 16;
            }
            byte[] outputBuffer = new byte[i1];

            this.engine.setKey(getSecureKey());
            byte[] decodeData = new byte[i1 + 0];
            System.arraycopy(decodeBuffer, 0, decodeData, 0, i1);
            this.engine.encryptBlocks(noKey, decodeBuffer, i1, outputBuffer);
            Arrays.fill(decodeData, (byte) 0);
            Arrays.fill(decodeBuffer, (byte) 0);

            return bytesToHex(outputBuffer);
        }
    }

    public byte[] getSecureKey()
    {
        return this.keyState.secureKey;
    }

    public TransKeyCipher()
    {
        keyState = new CipherState();
        keyState.algorithm = "SEED";
        if (cachedKey != null)
        {
            cachedKey = null;
        }
    }

    public TransKeyCipher(Serializable paramSerializable) throws Exception
    {
        if (!(paramSerializable instanceof CipherState)) {
            throw new Exception(AlgorithmNames.decode(com.quarira.transkey.TransKeyCipher.EMPTY_STRING));
        }
        this.keyState = ((CipherState)paramSerializable);
        this.engine = new ByteMixer();
        this.engine.setKey(this.keyState.secureKey);
    }



    public static byte[] toByteArray(String paramString)
    {
        int j = paramString.length();
        int i = 0;
        byte[] arrayOfByte = new byte[j / 2];
        for (int k = 0; k < j; k = i)
        {
            arrayOfByte[(k / 2)] = ((byte)((Character.digit(paramString.charAt(k), 16) << 4) + Character.digit(paramString.charAt(k + 1), 16)));
            i = k + 2;
        }
        return arrayOfByte;
    }

    public void setSecureKey(byte[] paramArrayOfByte)
    {
        this.keyState.secureKey = paramArrayOfByte;
        this.engine = new ByteMixer();
        this.engine.setKey(this.keyState.secureKey);
    }

    public String getPBKDF2DataEncryptCipherDataEx(String pbkdfSecureKeyHex) {
        if ((pbkdfSecureKeyHex == null) || (pbkdfSecureKeyHex.length() < 72) || (pbkdfSecureKeyHex.length() % 32 != 8))
            return null;
        String cipherDataExt = pbkdfSecureKeyHex.substring(0, 40);
        pbkdfSecureKeyHex = pbkdfSecureKeyHex.substring(40);

        byte cipherKey[] = getSecureKey();
        String plainData = pbkdfSecureKeyHex.toLowerCase();
        byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

        String cipherDataExt2 = asHexString(checksumData);

        if (cipherDataExt2.equalsIgnoreCase(cipherDataExt) == false) {
            return null;
        }

        Arrays.fill(decodeBuffer, (byte) 0);

        byte[] b = toByteArray(pbkdfSecureKeyHex);
        byte[] inputBuffer = new byte[16];
        int m = 0;
        int n = 0;
        int i2 = pbkdfSecureKeyHex.length() / 32;
        int i1;
        while (m < i2)
        {
            try
            {
                System.arraycopy(b, n * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];

                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if(Global.useModule == 1) {
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                }

                int i3 = resultData[0]-1;
                int i4 = resultData[1]-1;
                if ((i3 == -1) && (i4 == -1)) {
                    return null;
                }

                i1 = 0;
                switch (i3) {
                    case 4:
                        i1 = KeypadView.numberKeyCodes[i4];
                        break;
                    case 5:
                        i1 = KeypadView.textKeyCodes[i4];
                        break;
                    case 6:
                        i1 = KeypadView.textKeyCodesAlt[i4];
                        break;
                    case 7:
                        i1 = KeypadView.symbolKeyCodes[i4];
                        break;
                    case 8:
                        i1 = KeypadView.extraKeyCodes[i4];
                        break;
                    case 9:
                        i1 = KeypadView.specialKeyCodes[i4];
                        break;
                }

                decodeBuffer[n] = ((byte) DEC_WORD(i1));

                resultData[0] = 0;
                resultData[1] = 0;

                m++;
                n++;
            }
            catch (Exception localException)
            {
                return null;
            }
        }

        i1 = n;
        if (i1 % 16 != 0) {
            i1 = i1 / 16 * 16 + 16;
        }
        byte[] outputBuffer = new byte[i1];

        this.engine.setKey(getSecureKey());
        byte[] decodeData = new byte[i1 + 0];
        System.arraycopy(decodeBuffer, 0, decodeData, 0, i1);
        this.engine.encryptBlocks(noKey, decodeBuffer, i1, outputBuffer);
        Arrays.fill(decodeData, (byte) 0);
        Arrays.fill(decodeBuffer, (byte) 0);

        Arrays.fill(decodeBuffer, (byte) 0);

        return bytesToHex(outputBuffer);
    }

    public String getPBKDF2DataEncryptCipherDataExWithPadding(String pbkdfSecureKeyHex) {
        if ((pbkdfSecureKeyHex == null) || (pbkdfSecureKeyHex.length() < 72) || (pbkdfSecureKeyHex.length() % 32 != 8))
            return null;
        String cipherDataExt = pbkdfSecureKeyHex.substring(0, 40);
        pbkdfSecureKeyHex = pbkdfSecureKeyHex.substring(40);

        byte cipherKey[] = getSecureKey();
        String plainData = pbkdfSecureKeyHex.toLowerCase();
        byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

        String cipherDataExt2 = asHexString(checksumData);

        if (cipherDataExt2.equalsIgnoreCase(cipherDataExt) == false) {
            return null;
        }

        Arrays.fill(decodeBuffer, (byte) 0);


        byte[] b = toByteArray(pbkdfSecureKeyHex);
        byte[] inputBuffer = new byte[16];
        int m = 0;
        int n = 0;
        int i2 = pbkdfSecureKeyHex.length() / 32;
        int i1;
        while (m < i2)
        {
            try
            {
                System.arraycopy(b, n * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];
                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if (Global.useModule == 1) {
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                }

                int i3 = resultData[0]-1;
                int i4 = resultData[1]-1;
                // an empty key entry marks the end of the input; pad what was read so far
                if ((i3 == -1) && (i4 == -1)) {
                    break;
                }

                i1 = 0;
                switch (i3) {
                    case 4:
                        i1 = KeypadView.numberKeyCodes[i4];
                        break;
                    case 5:
                        i1 = KeypadView.textKeyCodes[i4];
                        break;
                    case 6:
                        i1 = KeypadView.textKeyCodesAlt[i4];
                        break;
                    case 7:
                        i1 = KeypadView.symbolKeyCodes[i4];
                        break;
                    case 8:
                        i1 = KeypadView.extraKeyCodes[i4];
                        break;
                    case 9:
                        i1 = KeypadView.specialKeyCodes[i4];
                        break;
                }

                decodeBuffer[n] = ((byte) DEC_WORD(i1));

                resultData[0] = 0;
                resultData[1] = 0;

                m++;
                n++;
            }
            catch (Exception localException)
            {
                return null;
            }
        }

        i1 = n;
        if (i1 % 16 != 0) {
            i1 = i1 / 16 * 16 + 16;
        }

        byte[] outputBuffer = new byte[i1];

        this.engine.setKey(getSecureKey());
        byte[] decodeData = new byte[i1 + 0];
        System.arraycopy(decodeBuffer, 0, decodeData, 0, i1);
        this.engine.encryptBlocks(noKey, decodeBuffer, i1, outputBuffer);
        Arrays.fill(decodeData, (byte) 0);
        Arrays.fill(decodeBuffer, (byte) 0);

        return bytesToHex(outputBuffer);
    }

    // Undoes the key-code scrambling: nibble swap, then a bit shuffle per byte.
    public static int DEC_WORD(int paramInt) {
        return unpermuteWord(swapNibbles(paramInt)) & 0xFFFF;
    }

    static int encodeWord(int paramInt) {
        return swapNibbles(unscrambleWord(paramInt)) & 0xFFFF;
    }

    static int swapNibbles(int paramInt) {
        return (((paramInt & 0xF) << 12 | (paramInt & 0xF0) << 4 | (paramInt & 0xF00) >> 4 | (paramInt & 0xF000) >> 12) & 0xFFFF);
    }

    static int unpermuteWord(int paramInt) {
        return ((reverseBitsInByte(reverseBitsInByte(paramInt)) << 8 | reverseBitsInByte(reverseBitsInByte(paramInt >> 8))) & 0xFFFF);
    }

    static int reverseBitsInByte(int paramInt) {
        return (((paramInt & 0xC0) >> 6 | (paramInt & 0x30) >> 2 | (paramInt & 0x6) << 3 | (paramInt & 0x8) << 3 | (paramInt & 0x1) << 7) & 0xFF);
    }

    public boolean getDecryptCipherDataEx(String paramString, byte[] paramBuffer)
    {
        boolean flag = false;
        if ((paramString != null) && (paramString.length() >= 72) && (paramString.length() % 32 == 8))
        {
            String str = paramString.substring(0, 40);
            paramString = paramString.substring(40);
            byte[] cipherKey = getSecureKey();
            String plainData = paramString.toLowerCase();
            byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

            if (asHexString(checksumData).equalsIgnoreCase(str)) {
                flag = getDecryptCipherData(paramString, paramBuffer);
            }
        }
        return flag;
    }

    public boolean getDecryptCipherDataExWithPadding(String paramString, byte[] paramBuffer) {
        boolean flag = false;
        if ((paramString != null) && (paramString.length() >= 72) && (paramString.length() % 32 == 8))
        {
            String str = paramString.substring(0, 40);
            paramString = paramString.substring(40);
            byte[] cipherKey = getSecureKey();
            String plainData = paramString.toLowerCase();
            byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

            if (asHexString(checksumData).equalsIgnoreCase(str)) {
                flag = getDecryptCipherData(paramString, paramBuffer);
            }
        }
        return flag;
    }

    public boolean getDecryptCipherData(String paramString, byte[] paramArrayOfByte) {
        if ((paramString == null) || (paramString.length() < 32) || (paramString.length() % 32 != 0))
            return false;
        boolean result = false;
        byte[] b = toByteArray(paramString);
        byte[] inputBuffer = new byte[16];
        int m = 0;
        int n = 0;
        int i1 = paramString.length() / 32;
        while (m < i1)
        {
            try
            {
                System.arraycopy(b, n * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];

                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if(Global.useModule == 1)
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);

                int i = resultData[0]-1;
                int j = resultData[1]-1;
                if ((i == -1) && (j == -1))
                    return true;
                int i2 = 0;

                switch (i) {
                    case 4:
                        i2 = KeypadView.numberKeyCodes[j];
                        break;
                    case 5:
                        i2 = KeypadView.textKeyCodes[j];
                        break;
                    case 6:
                        i2 = KeypadView.textKeyCodesAlt[j];
                        break;
                    case 7:
                        i2 = KeypadView.symbolKeyCodes[j];
                        break;
                    case 8:
                        i2 = KeypadView.extraKeyCodes[j];
                        break;
                    case 9:
                        i2 = KeypadView.specialKeyCodes[j];
                        break;
                }

                paramArrayOfByte[n] = ((byte) DEC_WORD(i2));

                resultData[0] = 0;
                resultData[1] = 0;
                Arrays.fill(resultData, (byte) 0);
                Arrays.fill(inputBuffer, (byte) 0);

                m++;
                n++;
            }
            catch (Exception localException)
            {
                return result;
            }
        }

        result = true;

        return result;
    }

    static int unscrambleWord(int paramInt) {
        return ((permuteByte(permuteByte(paramInt)) << 8 | permuteByte(permuteByte(paramInt >> 8))) & 0xFFFF);
    }

    static int permuteByte(int paramInt) {
        return ((paramInt & 0x3) << 6 | (paramInt & 0xC) << 2 | (paramInt & 0x30) >> 3 | (paramInt & 0x40) >> 3 | (paramInt & 0x80) >> 7) & 0xFF;
    }

    public static String decryptSecureData(String paramString)
    {
        String localObject = "";
        if ((paramString == null) || (paramString.length() < 32)) {
            return localObject;
        }
        String pbkdfSecureKeyHex = paramString.substring(0, 8);
        byte pbkdfSecureKey[] = toByteArray(pbkdfSecureKeyHex);
        String pbkdfSecureKey2 = new String(pbkdfSecureKey);
        if (pbkdfSecureKey2.equalsIgnoreCase(AlgorithmNames.decode(localObject)) == false) {
            System.out.println(CipherNames.decode(localObject));
            return localObject;
        }

        pbkdfSecureKeyHex = paramString.substring(8, 40);
        pbkdfSecureKey = toByteArray(pbkdfSecureKeyHex);

        paramString = paramString.substring(40);
        TransKeyCipher localTransKeyCipher = new TransKeyCipher("SEED");
        localTransKeyCipher.setSecureKey(pbkdfSecureKey);
        localObject = localTransKeyCipher.getDecryptCipherDataOld(paramString);

        return localObject;
    }

    private static String byteToHex(byte b) {
        char hexDigit[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        char[] array = { hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f] };
        return new String(array);
    }

    // A hex representation of the data.
    private static String bytesToHex(byte[] data) {

        String r = "";

        for (int i=0; i < data.length; i++) {
            r += byteToHex(data[i]);
        }
        return r;
    }

}
