/*
 * Turns hex ciphertext of keypad entries back into characters, and can re-encrypt them under the
 * instance key. Each 16-byte block is decrypted by the ByteMixer engine or by CMVP_Wrapper, as
 * Global.useModule chooses, into a key type byte and an index byte. These two bytes pick an entry
 * in a KeypadView key-code table, and DEC_WORD unscrambles that entry to a character. The key
 * lives in keyState and must be set by generateSecureKey, setSecureKey or the Serializable
 * constructor before use, because the other constructors create no engine. The PBKDF2 methods
 * gather decoded bytes in the static decodeBuffer, which every instance shares, zero-pad them to
 * whole blocks and return encryptBlocks output as lowercase hex; the Ex forms first check a
 * 40-hex-char checksum prefix.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;

import com.quarira.transkey.cmvp.CMVP_Wrapper;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * NewApi lint warnings are suppressed for every member; the instance fields carry the key and the
 * engine, while the two static arrays are common to all instances.
 */
@SuppressLint("NewApi")
public class TransKeyCipher {

    /**
     * Serializable state holding the algorithm name and the 16-byte secureKey; the Serializable
     * constructor takes such a state and rebuilds a cipher around it.
     */
    CipherState keyState;
    /**
     * Block cipher keyed from keyState.secureKey; it is used when Global.useModule is 0 and by the
     * re-encryption step of every PBKDF2 method, and it stays null until a key is set.
     */
    ByteMixer engine;
    /**
     * Static scratch area of 256 bytes for the PBKDF2 methods, one byte per decoded block; it is
     * zeroed before and after use, and more than 256 blocks end in an index exception and a null
     * result.
     */
    static byte[] decodeBuffer = new byte[256];
    /**
     * Only the no-argument constructor touches it, by resetting it to null.
     */
    static byte[] cachedKey = null;

    /**
     * Empty array passed as the first argument of every engine call.
     */
    private static byte[] noKey = {};
    public static final String EMPTY_STRING = "";

    /**
     * Formats each byte's unsigned value with Long.toString in base 16; the checksum methods
     * compare the result with their prefix, ignoring case.
     */
    public static String asHexString(byte[] bytes)
    {
        StringBuffer hex = new StringBuffer(2 * bytes.length);
        int j = 0;
        // i and j advance together, so the loop returns after bytes.length passes, and at once for
        // an empty array.
        for (int i = 0; ; i++)
        {
            if (j >= bytes.length) {
                return hex.toString();
            }
            // Long.toString yields a single digit below 16 (for example 0x0A gives "a"), so such
            // bytes first get the text that CipherNames.decode returns.
            if ((bytes[i] & 0xFF) < 16) {
                hex.append(CipherNames.decode(EMPTY_STRING));
            }
            hex.append(Long.toString(bytes[i] & 0xFF, 16));
            j++;
        }
    }

    /**
     * Records only the algorithm name, with no key or engine yet, so generateSecureKey or
     * setSecureKey must be called before any encrypt or decrypt.
     */
    public TransKeyCipher(String algorithm)
    {
        keyState = new CipherState();
        keyState.algorithm = algorithm;
    }

    /**
     * Fills a new 16-byte key from the source that Global.useModule selects, then rebuilds engine
     * with it, so an earlier key no longer applies to this instance.
     */
    public void generateSecureKey()
    {
        this.keyState.secureKey = new byte[16];
        int i;
        if (Global.useModule == 0) {
            try {
                // The algorithm name comes from AlgorithmNames.decode; if no provider offers it,
                // the catch below fills the key from the default SecureRandom instead.
                SecureRandom r = SecureRandom.getInstance(AlgorithmNames.decode(EMPTY_STRING));

                byte[] sc = new byte[16];
                r.nextBytes(sc);

                // The key is the 16 bytes from generateSeed, copied whole into secureKey.
                byte[] sc_byte = r.generateSeed(16);

                System.arraycopy ( sc_byte, 0, this.keyState.secureKey, 0, 16);
            } catch (NoSuchAlgorithmException e) {
                // fall back to the platform's default strong generator
                new SecureRandom().nextBytes(this.keyState.secureKey);
            }
        }
        else if (Global.useModule == 1){
            try {
                // Copies the first 16 bytes that the wrapper returns; a NullPointerException, for
                // example from System.arraycopy given a null array, falls back to the default
                // SecureRandom.
                System.arraycopy ( CMVP_Wrapper.getInstance().GenerateSecureKey(), 0, this.keyState.secureKey, 0, 16);
            } catch (NullPointerException e) {
                new SecureRandom().nextBytes(this.keyState.secureKey);
            }
        }
        // The engine is rebuilt on every call, whichever source filled the key.
        this.engine = new ByteMixer();
        this.engine.setKey(this.keyState.secureKey);
    }

    /**
     * Decodes each 16-byte block to one char and joins the chars in order. Returns the empty
     * string for null input, for fewer than 32 hex chars, for a length that is not a multiple of
     * 32, and on any exception while decoding.
     */
    public String getDecryptCipherDataOld(String cipherHex)
    {
        if ((cipherHex == null) || (cipherHex.length() < 32) || (cipherHex.length() % 32 != 0)) {
            return EMPTY_STRING;
        }
        String result = "";

        byte[] cipherBytes = toByteArray(cipherHex);
        byte[] inputBuffer = new byte[16];
        int i = 0;
        int j = 0;
        // One block per 32 hex chars, so 96 chars give 3 blocks; i and j stay equal, and j gives
        // the byte offset j * 16.
        int blockCount = cipherHex.length() / 32;
        while (i < blockCount)
        {
            try
            {
                System.arraycopy(cipherBytes, j * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];
                if (Global.useModule == 0) {
                    // resultData receives the 16 decrypted bytes.
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if (Global.useModule == 1) {
                    // The wrapper's returned array replaces resultData and is read the same way.
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                }
                // The first two plain bytes carry the key type and the key index, each stored one
                // higher; Java bytes are signed, so stored values above 127 turn negative here.
                int keyType = resultData[0]-1;
                int keyIndex = resultData[1]-1;

                int iKeyCode = 0;
                // Types 4 to 9 each select one KeypadView table. Any other type, including an
                // entry whose two bytes are both zero, leaves iKeyCode at 0, so char 0 is
                // appended. An index outside the table throws and is caught.
                switch (keyType) {
                    case 4:
                        iKeyCode = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        iKeyCode = KeypadView.textKeyCodes[keyIndex];
                        break;
                    case 6:
                        iKeyCode = KeypadView.textKeyCodesAlt[keyIndex];
                        break;
                    case 7:
                        iKeyCode = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 8:
                        iKeyCode = KeypadView.extraKeyCodes[keyIndex];
                        break;
                    case 9:
                        iKeyCode = KeypadView.specialKeyCodes[keyIndex];
                        break;

                }

                // DEC_WORD unscrambles the table code, and the cast turns its 16-bit result into
                // the char.
                char c = (char) DEC_WORD(iKeyCode);
                result = result + c;
                i++;
                j++;
            }
            catch (Exception e)
            {
                result = "";
                return result;
            }
        }
        return result;
    }

    /**
     * Encrypts obyte bytes of inputData with the instance key, through the engine or CMVP_Wrapper
     * as Global.useModule chooses. Module 0 fills a new 16-byte array; module 1 returns the
     * wrapper's own array.
     */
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

    /**
     * Works like encryptData but calls decrypt, with the same key, module choice and 16-byte
     * output on the engine path.
     */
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



    /**
     * Decodes the keystroke blocks into decodeBuffer, then encrypts those bytes under the instance
     * key, zero-padded to whole 16-byte blocks, and returns lowercase hex. Returns null on a bad
     * length, an empty entry or any decoding error.
     */
    public String getPBKDF2DataEncryptCipherData(String cipherHex)
    {
        if ((cipherHex == null) || (cipherHex.length() < 32) || (cipherHex.length() % 32 != 0))
            return null;
        else
        {
            // Clearing first leaves the bytes past decodedCount at zero, and these become the
            // padding.
            Arrays.fill(decodeBuffer, (byte) 0);

            byte[] cipherBytes = toByteArray(cipherHex);
            byte[] inputBuffer = new byte[16];
            int block = 0;
            int decodedCount = 0;
            int blockCount = cipherHex.length() / 32;
            while (block < blockCount)
            {
                try
                {
                    // decodedCount equals block here, so the offset moves 16 bytes per block.
                    System.arraycopy(cipherBytes, decodedCount * 16, inputBuffer, 0, 16);
                    byte[] resultData = new byte[16];

                    if (Global.useModule == 0) {
                        this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                    } else if(Global.useModule == 1) {
                        resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                    }

                    int keyType = resultData[0]-1;
                    int keyIndex = resultData[1]-1;
                    // Both stored bytes zero marks an empty entry, and this method rejects it.
                    if ((keyType == -1) && (keyIndex == -1)) {
                        return null;
                    }

                    int keyCode = 0;
                    switch (keyType) {
                        case 4:
                            keyCode = KeypadView.numberKeyCodes[keyIndex];
                            break;
                        case 5:
                            keyCode = KeypadView.textKeyCodes[keyIndex];
                            break;
                        case 6:
                            keyCode = KeypadView.textKeyCodesAlt[keyIndex];
                            break;
                        case 7:
                            keyCode = KeypadView.symbolKeyCodes[keyIndex];
                            break;
                        case 8:
                            keyCode = KeypadView.extraKeyCodes[keyIndex];
                            break;
                        case 9:
                            keyCode = KeypadView.specialKeyCodes[keyIndex];
                            break;
                    }

                    // Only the low 8 bits of the decoded code are kept, one byte per block.
                    decodeBuffer[decodedCount] = ((byte) DEC_WORD(keyCode));

                    resultData[0] = 0;
                    resultData[1] = 0;

                    block++;
                    decodedCount++;
                }
                catch (Exception e)
                {
                    return null;
                }
            }

            // Rounds up to a multiple of 16: 5 decoded bytes give 16, 17 give 32, and 16 stays 16.
            int paddedLength = decodedCount;
            if (paddedLength % 16 != 0) {
                paddedLength = paddedLength / 16 * 16 + 16;
            }
            byte[] outputBuffer = new byte[paddedLength];

            // Re-keys the engine with the current secureKey before encrypting.
            this.engine.setKey(getSecureKey());
            byte[] decodeData = new byte[paddedLength + 0];
            System.arraycopy(decodeBuffer, 0, decodeData, 0, paddedLength);
            // Encrypts paddedLength bytes taken directly from decodeBuffer into outputBuffer.
            this.engine.encryptBlocks(noKey, decodeBuffer, paddedLength, outputBuffer);
            Arrays.fill(decodeData, (byte) 0);
            // Zeroes the decoded bytes so that no plain key codes remain in the static buffer.
            Arrays.fill(decodeBuffer, (byte) 0);

            // Two lowercase hex chars per output byte, so 16 bytes give 32 chars.
            return bytesToHex(outputBuffer);
        }
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes to it alter
     * keyState.secureKey.
     */
    public byte[] getSecureKey()
    {
        return this.keyState.secureKey;
    }

    /**
     * Sets the algorithm to "SEED" and resets the static cachedKey for all instances; like the
     * String constructor, it creates no engine.
     */
    public TransKeyCipher()
    {
        keyState = new CipherState();
        keyState.algorithm = "SEED";
        if (cachedKey != null)
        {
            cachedKey = null;
        }
    }

    /**
     * Accepts only a CipherState and throws an Exception with a message from AlgorithmNames.decode
     * for anything else; otherwise it keys a new engine from the restored secureKey.
     */
    public TransKeyCipher(Serializable state) throws Exception
    {
        if (!(state instanceof CipherState)) {
            throw new Exception(AlgorithmNames.decode(com.quarira.transkey.TransKeyCipher.EMPTY_STRING));
        }
        // The state object itself is kept, so the caller and this instance share it.
        this.keyState = ((CipherState)state);
        this.engine = new ByteMixer();
        this.engine.setKey(this.keyState.secureKey);
    }



    /**
     * Parses two hex digits per byte, high digit first: "1f" gives (1 << 4) + 15 = 31. An odd
     * length makes charAt throw on the last digit.
     */
    public static byte[] toByteArray(String hex)
    {
        int length = hex.length();
        int i = 0;
        byte[] bytes = new byte[length / 2];
        // i holds the next index, so k moves two chars at a time.
        for (int k = 0; k < length; k = i)
        {
            bytes[(k / 2)] = ((byte)((Character.digit(hex.charAt(k), 16) << 4) + Character.digit(hex.charAt(k + 1), 16)));
            i = k + 2;
        }
        return bytes;
    }

    /**
     * Stores the given array as is and rebuilds the engine with it; decryptSecureData uses this to
     * key a cipher from its input.
     */
    public void setSecureKey(byte[] secureKey)
    {
        this.keyState.secureKey = secureKey;
        this.engine = new ByteMixer();
        this.engine.setKey(this.keyState.secureKey);
    }

    /**
     * Same work as getPBKDF2DataEncryptCipherData, after an integrity check. The input is 40 hex
     * chars of checksum followed by whole 32-char blocks, so its length leaves 8 modulo 32 and is
     * at least 72; two blocks, for example, take 40 + 64 = 104 chars.
     */
    public String getPBKDF2DataEncryptCipherDataEx(String pbkdfSecureKeyHex) {
        if ((pbkdfSecureKeyHex == null) || (pbkdfSecureKeyHex.length() < 72) || (pbkdfSecureKeyHex.length() % 32 != 8))
            return null;
        // Splits off the checksum prefix; the rest is the block data.
        String cipherDataExt = pbkdfSecureKeyHex.substring(0, 40);
        pbkdfSecureKeyHex = pbkdfSecureKeyHex.substring(40);

        byte cipherKey[] = getSecureKey();
        // The checksum is computed by AlgorithmNames.checksum over the lowercased block hex with
        // the instance key, so upper- and lowercase input check alike.
        String plainData = pbkdfSecureKeyHex.toLowerCase();
        byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

        String cipherDataExt2 = asHexString(checksumData);

        // The hex form of the computed checksum must equal the prefix, ignoring case, or null is
        // returned before any decryption.
        if (cipherDataExt2.equalsIgnoreCase(cipherDataExt) == false) {
            return null;
        }

        Arrays.fill(decodeBuffer, (byte) 0);

        byte[] cipherBytes = toByteArray(pbkdfSecureKeyHex);
        byte[] inputBuffer = new byte[16];
        int block = 0;
        int decodedCount = 0;
        int blockCount = pbkdfSecureKeyHex.length() / 32;
        while (block < blockCount)
        {
            try
            {
                System.arraycopy(cipherBytes, decodedCount * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];

                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if(Global.useModule == 1) {
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                }

                int keyType = resultData[0]-1;
                int keyIndex = resultData[1]-1;
                // As in the form without a checksum, an empty entry fails the whole call.
                if ((keyType == -1) && (keyIndex == -1)) {
                    return null;
                }

                int keyCode = 0;
                switch (keyType) {
                    case 4:
                        keyCode = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        keyCode = KeypadView.textKeyCodes[keyIndex];
                        break;
                    case 6:
                        keyCode = KeypadView.textKeyCodesAlt[keyIndex];
                        break;
                    case 7:
                        keyCode = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 8:
                        keyCode = KeypadView.extraKeyCodes[keyIndex];
                        break;
                    case 9:
                        keyCode = KeypadView.specialKeyCodes[keyIndex];
                        break;
                }

                decodeBuffer[decodedCount] = ((byte) DEC_WORD(keyCode));

                resultData[0] = 0;
                resultData[1] = 0;

                block++;
                decodedCount++;
            }
            catch (Exception e)
            {
                return null;
            }
        }

        int paddedLength = decodedCount;
        if (paddedLength % 16 != 0) {
            paddedLength = paddedLength / 16 * 16 + 16;
        }
        byte[] outputBuffer = new byte[paddedLength];

        this.engine.setKey(getSecureKey());
        byte[] decodeData = new byte[paddedLength + 0];
        System.arraycopy(decodeBuffer, 0, decodeData, 0, paddedLength);
        this.engine.encryptBlocks(noKey, decodeBuffer, paddedLength, outputBuffer);
        Arrays.fill(decodeData, (byte) 0);
        Arrays.fill(decodeBuffer, (byte) 0);

        Arrays.fill(decodeBuffer, (byte) 0);

        return bytesToHex(outputBuffer);
    }

    /**
     * Same checks as getPBKDF2DataEncryptCipherDataEx, but an empty entry ends decoding instead of
     * failing the call.
     */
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


        byte[] cipherBytes = toByteArray(pbkdfSecureKeyHex);
        byte[] inputBuffer = new byte[16];
        int block = 0;
        int decodedCount = 0;
        int blockCount = pbkdfSecureKeyHex.length() / 32;
        while (block < blockCount)
        {
            try
            {
                System.arraycopy(cipherBytes, decodedCount * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];
                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if (Global.useModule == 1) {
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);
                }

                int keyType = resultData[0]-1;
                int keyIndex = resultData[1]-1;
                // an empty key entry marks the end of the input; pad what was read so far
                if ((keyType == -1) && (keyIndex == -1)) {
                    break;
                }

                int keyCode = 0;
                switch (keyType) {
                    case 4:
                        keyCode = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        keyCode = KeypadView.textKeyCodes[keyIndex];
                        break;
                    case 6:
                        keyCode = KeypadView.textKeyCodesAlt[keyIndex];
                        break;
                    case 7:
                        keyCode = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 8:
                        keyCode = KeypadView.extraKeyCodes[keyIndex];
                        break;
                    case 9:
                        keyCode = KeypadView.specialKeyCodes[keyIndex];
                        break;
                }

                decodeBuffer[decodedCount] = ((byte) DEC_WORD(keyCode));

                resultData[0] = 0;
                resultData[1] = 0;

                block++;
                decodedCount++;
            }
            catch (Exception e)
            {
                return null;
            }
        }

        // If the very first entry is empty, decodedCount is 0 and paddedLength stays 0, so
        // outputBuffer is empty.
        int paddedLength = decodedCount;
        if (paddedLength % 16 != 0) {
            paddedLength = paddedLength / 16 * 16 + 16;
        }

        byte[] outputBuffer = new byte[paddedLength];

        this.engine.setKey(getSecureKey());
        byte[] decodeData = new byte[paddedLength + 0];
        System.arraycopy(decodeBuffer, 0, decodeData, 0, paddedLength);
        this.engine.encryptBlocks(noKey, decodeBuffer, paddedLength, outputBuffer);
        Arrays.fill(decodeData, (byte) 0);
        Arrays.fill(decodeBuffer, (byte) 0);

        return bytesToHex(outputBuffer);
    }

    // Undoes the key-code scrambling: nibble swap, then a bit shuffle per byte.
    public static int DEC_WORD(int word) {
        // For example 0x0001: swapNibbles gives 0x1000, then unpermuteWord turns the high byte
        // 0x10 into 0x20 and moves it low, giving 0x0020; encodeWord maps it back.
        return unpermuteWord(swapNibbles(word)) & 0xFFFF;
    }

    /**
     * Inverse of DEC_WORD for 16-bit values, because unscrambleWord undoes unpermuteWord and
     * swapNibbles is its own inverse; for example encodeWord(0x0020) is 0x0001.
     */
    static int encodeWord(int word) {
        return swapNibbles(unscrambleWord(word)) & 0xFFFF;
    }

    /**
     * Reverses the order of the four nibbles of the low 16 bits, so 0x1234 becomes 0x4321;
     * applying it twice restores the value.
     */
    static int swapNibbles(int word) {
        return (((word & 0xF) << 12 | (word & 0xF0) << 4 | (word & 0xF00) >> 4 | (word & 0xF000) >> 12) & 0xFFFF);
    }

    /**
     * Swaps the two bytes of the low 16 bits and passes each through reverseBitsInByte twice; for
     * 0x1000, the high byte 0x10 becomes 0x04, then 0x20, and lands low, giving 0x0020.
     */
    static int unpermuteWord(int word) {
        return ((reverseBitsInByte(reverseBitsInByte(word)) << 8 | reverseBitsInByte(reverseBitsInByte(word >> 8))) & 0xFFFF);
    }

    /**
     * Moves bits 7 and 6 to 1 and 0, bits 5 and 4 to 3 and 2, bit 3 to 6, bits 2 and 1 to 5 and 4,
     * and bit 0 to 7. So 0x01 gives 0x80 and 0x80 gives 0x02; permuteByte undoes it.
     */
    static int reverseBitsInByte(int value) {
        return (((value & 0xC0) >> 6 | (value & 0x30) >> 2 | (value & 0x6) << 3 | (value & 0x8) << 3 | (value & 0x1) << 7) & 0xFF);
    }

    /**
     * Checks the 40-hex-char checksum prefix as the PBKDF2 Ex method does and, on a match, decodes
     * the remaining blocks into output; returns false for a bad length or a mismatch.
     */
    public boolean getDecryptCipherDataEx(String cipherHex, byte[] output)
    {
        boolean flag = false;
        if ((cipherHex != null) && (cipherHex.length() >= 72) && (cipherHex.length() % 32 == 8))
        {
            String checksumHex = cipherHex.substring(0, 40);
            cipherHex = cipherHex.substring(40);
            byte[] cipherKey = getSecureKey();
            String plainData = cipherHex.toLowerCase();
            byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

            if (asHexString(checksumData).equalsIgnoreCase(checksumHex)) {
                flag = getDecryptCipherData(cipherHex, output);
            }
        }
        return flag;
    }

    /**
     * Same checks and decoding as getDecryptCipherDataEx.
     */
    public boolean getDecryptCipherDataExWithPadding(String cipherHex, byte[] output) {
        boolean flag = false;
        if ((cipherHex != null) && (cipherHex.length() >= 72) && (cipherHex.length() % 32 == 8))
        {
            String checksumHex = cipherHex.substring(0, 40);
            cipherHex = cipherHex.substring(40);
            byte[] cipherKey = getSecureKey();
            String plainData = cipherHex.toLowerCase();
            byte[] checksumData = AlgorithmNames.checksum(plainData, cipherKey, 16);

            if (asHexString(checksumData).equalsIgnoreCase(checksumHex)) {
                flag = getDecryptCipherData(cipherHex, output);
            }
        }
        return flag;
    }

    /**
     * Decodes one byte per block into output, starting at index 0. Returns true when every block
     * decodes or an empty entry is reached. Returns false on a bad length or any exception,
     * including an output array shorter than the number of entries.
     */
    public boolean getDecryptCipherData(String cipherHex, byte[] output) {
        if ((cipherHex == null) || (cipherHex.length() < 32) || (cipherHex.length() % 32 != 0))
            return false;
        boolean result = false;
        byte[] cipherBytes = toByteArray(cipherHex);
        byte[] inputBuffer = new byte[16];
        int block = 0;
        int decodedCount = 0;
        int blockCount = cipherHex.length() / 32;
        while (block < blockCount)
        {
            try
            {
                System.arraycopy(cipherBytes, decodedCount * 16, inputBuffer, 0, 16);
                byte[] resultData = new byte[16];

                if (Global.useModule == 0) {
                    this.engine.decrypt(TransKeyCipher.noKey, inputBuffer, 16, resultData);
                } else if(Global.useModule == 1)
                    resultData = CMVP_Wrapper.getInstance().decryptData(inputBuffer, 16, this.keyState.secureKey);

                int keyType = resultData[0]-1;
                int keyIndex = resultData[1]-1;
                // An empty entry ends decoding with success and leaves the later bytes of output
                // untouched.
                if ((keyType == -1) && (keyIndex == -1))
                    return true;
                int keyCode = 0;

                switch (keyType) {
                    case 4:
                        keyCode = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        keyCode = KeypadView.textKeyCodes[keyIndex];
                        break;
                    case 6:
                        keyCode = KeypadView.textKeyCodesAlt[keyIndex];
                        break;
                    case 7:
                        keyCode = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 8:
                        keyCode = KeypadView.extraKeyCodes[keyIndex];
                        break;
                    case 9:
                        keyCode = KeypadView.specialKeyCodes[keyIndex];
                        break;
                }

                output[decodedCount] = ((byte) DEC_WORD(keyCode));

                resultData[0] = 0;
                resultData[1] = 0;
                // Zeroes the plain and cipher block buffers once each byte is taken.
                Arrays.fill(resultData, (byte) 0);
                Arrays.fill(inputBuffer, (byte) 0);

                block++;
                decodedCount++;
            }
            catch (Exception e)
            {
                // result is still false at this point.
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Inverse of unpermuteWord: it swaps the bytes back and applies permuteByte twice to each, so
     * 0x0020 gives 0x1000.
     */
    static int unscrambleWord(int word) {
        return ((permuteByte(permuteByte(word)) << 8 | permuteByte(permuteByte(word >> 8))) & 0xFFFF);
    }

    /**
     * Moves bits 1 and 0 to 7 and 6, bits 3 and 2 to 5 and 4, bits 5 and 4 to 2 and 1, bit 6 to 3
     * and bit 7 to 0. This reverses reverseBitsInByte: 0x02 gives 0x80 and 0x80 gives 0x01.
     */
    static int permuteByte(int value) {
        return ((value & 0x3) << 6 | (value & 0xC) << 2 | (value & 0x30) >> 3 | (value & 0x40) >> 3 | (value & 0x80) >> 7) & 0xFF;
    }

    /**
     * Reads three parts from the input: 8 hex chars whose bytes, as text, must equal
     * AlgorithmNames.decode of the empty string; then 32 hex chars of key; then block data decoded
     * by getDecryptCipherDataOld under that key. Returns the empty string for input under 32 chars
     * or a prefix mismatch.
     */
    public static String decryptSecureData(String secureData)
    {
        String result = "";
        if ((secureData == null) || (secureData.length() < 32)) {
            return result;
        }
        String pbkdfSecureKeyHex = secureData.substring(0, 8);
        byte pbkdfSecureKey[] = toByteArray(pbkdfSecureKeyHex);
        String pbkdfSecureKey2 = new String(pbkdfSecureKey);
        // On a mismatch it prints the text from CipherNames.decode and returns the still-empty
        // result.
        if (pbkdfSecureKey2.equalsIgnoreCase(AlgorithmNames.decode(result)) == false) {
            System.out.println(CipherNames.decode(result));
            return result;
        }

        pbkdfSecureKeyHex = secureData.substring(8, 40);
        pbkdfSecureKey = toByteArray(pbkdfSecureKeyHex);

        secureData = secureData.substring(40);
        // A separate cipher is keyed from the input, so other instances and their keys are not
        // touched.
        TransKeyCipher cipher = new TransKeyCipher("SEED");
        cipher.setSecureKey(pbkdfSecureKey);
        result = cipher.getDecryptCipherDataOld(secureData);

        return result;
    }

    private static String byteToHex(byte b) {
        char hexDigit[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // The unsigned shift still sees the sign-extended int, so the & 0x0f mask bounds each
        // index; (byte)0xA5 gives "a5".
        char[] array = { hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f] };
        return new String(array);
    }

    // A hex representation of the data.
    private static String bytesToHex(byte[] data) {

        String r = "";

        // Appends two lowercase chars per byte; an empty array gives the empty string.
        for (int i=0; i < data.length; i++) {
            r += byteToHex(data[i]);
        }
        return r;
    }

}
