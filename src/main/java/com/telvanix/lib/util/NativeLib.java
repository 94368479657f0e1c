/*
 * Wraps JNI functions from the native library "telvanix-native100". The library is loaded by the
 * static initializer when the class is first used; if it cannot be loaded, that first use fails
 * with an error. The public methods log the length, forward their arguments unchanged and return
 * whatever the native code returns.
 */
package com.telvanix.lib.util;

public final class NativeLib
{
	static
	{
		System.loadLibrary("telvanix-native100");
	}
	private static native byte[] Decrypt(byte[] target, byte[] key, int ilen);
	private static native byte[] Encrypt(byte[] target, byte[] key, int ilen);
	private static native byte[] GenKey(byte[] sid, int len, int interval);
	private static native byte[] EncryptB64FX(byte[] target, byte[] key, int ilen);

	/**
	 * Gets the key from the native generator and turns a null or empty result into an Exception,
	 * so callers never get an empty key back.
	 */
	public static byte[] getFixedKey2() throws Exception
	{
		Logger2.debug("NativeUtil::getFixedKey()");

		byte pad[] = {0x00, 0x00};
		byte key[] = NativeLib.GenKey(pad, pad.length, 0);
		if(key == null || key.length <= 0)
		{
			throw new Exception("native generate key function.");
		}
		return key;
	}

	public static byte[] encrypt3(byte[] data, byte[] key, int ilen)
	{
		Logger2.debug("NativeUtil::encrypt() len = " + ilen);
		return Encrypt(data, key, ilen);
	}

	public static byte[] decrypt3(byte[] target, byte[] key, int ilen)
	{
		Logger2.debug("NativeUtil::decrypt() len = " + ilen);
		return Decrypt(target, key, ilen);
	}

	public static byte[] encryptB64FX2(byte[] decrypted, byte[] keyData, int length)
	{
		Logger2.debug("NativeUtil::encryptB64FX() len = " + length);
		return EncryptB64FX(decrypted, keyData, length);
	}
}
