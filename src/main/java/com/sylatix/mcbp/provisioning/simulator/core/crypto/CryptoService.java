/*
 * Declares the crypto operations: private-key RSA, AES with and without padding, an AES-CBC MAC,
 * DES, triple DES, DES-CBC, SHA-1 and SHA-256 hashes, DES and SHA-256 MACs, and random generation.
 * Nearly every operation comes as a pair, one working on hex strings and one on byte arrays, so a
 * change to one form's behaviour should be mirrored in the other. rsa takes no key argument, so it
 * depends on a key held by the implementation, and initRsaPrivateKey, which takes the same CRT
 * components CertificateWrapper stores, is the only declared way to set that key.
 */
package com.sylatix.mcbp.provisioning.simulator.core.crypto;

/**
 * Cryptographic Service definition.
 */
public interface CryptoService {

    /**
     * Initialize the RSA Private Key.
     */
    int initRsaPrivateKey(String primeP, String primeQ, String primeExponentP, String primeExponentQ, String crtCoefficient)
            throws CryptoException;

    /**
     * RSA encryption.
     *
     * @param hexData
     *            data to be encrypted in hex format
     * @return result in hex format
     * @throws CryptoException
     */
    String rsa(String hexData) throws CryptoException;
    /**
     * Byte-array form of rsa; like the hex form it takes no key and relies on the key set through
     * initRsaPrivateKey.
     */
    byte[] rsa(final byte[] data) throws CryptoException;

    /**
     * AES encryption / decryption.
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be encrypted / decrypted in hex format
     * @param encrypt
     *            true to encrypt and false to decrypt
     * @return result in hex format
     * @throws CryptoException
     */
    String aes(String hexData, String key, boolean encrypt) throws CryptoException;
    /**
     * Byte-array form of aes; the key is raw bytes instead of hex, and the data-then-key order
     * matches the hex form.
     */
    byte[] aes(final byte[] data, final byte[] key, final boolean encrypt) throws CryptoException;

    /**
     * AES encryption / decryption with padding.
     * Warning this method will pad the data, so make sure to take padding into account to check the result !
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be encrypted / decrypted in hex format
     * @param encrypt
     *            true to encrypt and false to decrypt
     * @return result in hex format
     * @throws CryptoException
     */
    String aesWithPadding(String hexData, String key, boolean encrypt) throws CryptoException;
    /**
     * Byte-array form of aesWithPadding; the padding caveat above applies to it as well.
     */
    byte[] aesWithPadding(final byte[] data, final byte[] key, final boolean encrypt) throws CryptoException;

    /**
     * This pair has no documented contract; its data-then-key parameter order follows mac and
     * macSha256.
     */
    String aesCbcMac(final String data, final String key) throws CryptoException;

    byte[] aesCbcMac(final byte[] data, final byte[] key) throws CryptoException;
    /**
     * DES encryption / decryption.
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be encrypted / decrypted in hex format
     * @param encrypt
     *            true to encrypt and false to decrypt
     * @return result in hex format
     * @throws CryptoException
     */
    String des(String hexData, String key, boolean encrypt) throws CryptoException;
    /**
     * Byte-array form of des, taking the key as raw bytes.
     */
    byte[] des(final byte[] data, final byte[] key, final boolean encrypt) throws CryptoException;

    /**
     * 3DES encryption / decryption.
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be encrypted / decrypted in hex format
     * @param encrypt
     *            true to encrypt and false to decrypt
     * @return result in hex format
     * @throws CryptoException
     */
    String des3(String hexData, String key, boolean encrypt) throws CryptoException;
    /**
     * Byte-array form of des3, taking the key as raw bytes.
     */
    byte[] des3(final byte[] data, final byte[] key, final boolean encrypt) throws CryptoException;

    /**
     * DES-CBC encryption / decryption.
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be encrypted / decrypted in hex format
     * @param encrypt
     *            true to encrypt and false to decrypt
     * @return result in hex format
     * @throws CryptoException
     */
    String desCbc(String hexData, String key, boolean encrypt) throws CryptoException;
    /**
     * Byte-array form of desCbc; neither form takes an IV, so any IV has to come from inside the
     * implementation.
     */
    byte[] desCbc(final byte[] data, final byte[] key, final boolean encrypt) throws CryptoException;

    /**
     * Compute a SHA-1 hash value.
     *
     * @param hexData
     *            data to be hashed in hex format
     * @return hash value in hex format
     * @throws CryptoException
     */
    String sha1(String hexData) throws CryptoException;
    byte[] sha1(final byte[] data) throws CryptoException;

    /**
     * Compute a SHA-256 hash value.
     *
     * @param hexData
     *            data to be hashed in hex format
     * @return hash value in hex format
     * @throws CryptoException
     */
    String sha256(String hexData) throws CryptoException;
    byte[] sha256(final byte[] data) throws CryptoException;

    /**
     * Compute a MAC using DES algorithm.
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be hashed in hex format
     * @return MAC value in hex format
     * @throws CryptoException
     */
    String mac(String hexData, String key) throws CryptoException;
    /**
     * Byte-array form of mac; this declaration does not specify how the data is padded to the DES
     * block size.
     */
    byte[] mac(final byte[] data, final byte[] key) throws CryptoException;

    /**
     * Compute a MAC using SHA-256 algorithm.
     *
     * @param key
     *            cryptographic key in hex format
     * @param hexData
     *            data to be hashed in hex format
     * @return HMAC value in hex format
     * @throws CryptoException
     */
    String macSha256(String hexData, String key) throws CryptoException;
    byte[] macSha256(final byte[] data, final byte[] key) throws CryptoException;

    /**
     * Compute a nonce value.
     *
     * @param length
     *            length of the nonce
     * @return nonce value in hex format
     */
    String getRandomString(int length);
    /**
     * Byte-array form of random generation; neither declaration states whether the string form's
     * length counts bytes or hex characters, so check the implementation before relying on it.
     */
    byte[] getRandom(final int length);
}
