/*
 * Implements the SDK's crypto interfaces on top of five symmetric key slots whose keystore aliases
 * are kept in a private SharedPreferences file. Generating, looking up, encrypting with, MACing
 * with and deleting those keys is left to the subclass methods declared abstract at the end.
 * initialize must run before any other operation: it creates or reloads the aliases, has the
 * subclass generate each key, runs warmUp, and builds one KeyLifeCycleManagerImpl per slot. Public
 * operations unwrap stored keys by submitting subclass encrypt/decrypt calls to a shared thread
 * pool. They combine the results with in-process AES, DES, 3DES, HMAC, SHA and raw RSA helpers,
 * and usually rewrap the output under another slot. The raw RSA cipher and its key length are
 * static, so every instance shares them, and warmUp and each initIccKey call replace them.
 */
package com.sylatix.mpsdksample.androidcryptoengine;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.KeyLifeCycleManager;
import com.sylatix.mpsdk.componentinterface.crypto.McbpCryptoServices;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.RemoteManagementCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.SessionData;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletDataCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CmsDPublicKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CustomEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.IccKekEncryptedKey;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.TransportKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * One instance serves all six interfaces: every getXxxCrypto accessor returns this same object.
 * Concrete subclasses supply the keystore-backed primitives, and this class builds every
 * protocol-level operation out of them.
 */
public abstract class McbpCryptoEngine implements DatabaseCrypto, DatabaseUpgradeCrypto, McbpCryptoServices,
        RemoteManagementCrypto, TransactionCrypto, WalletDataCrypto {

    /**
     * Name of the private SharedPreferences file that maps each CUR_ and ALT_ constant to a
     * keystore alias. It is package-visible and static so other classes in the package can open
     * the same file.
     */
    static final String PREFERENCES_FILE = "SymmetricCryptoKeyIds";

    /**
     * Size of the fixed pool that runs the Future-returning wrap and unwrap helpers. Two unwraps
     * submitted back to back can run in parallel.
     */
    private final int DEFAULT_NUM_THREADS = 10;
    /**
     * AES block size in bytes. It sets the random RGK length, the zero IVs in aes and the length
     * of the PIN field, and it is the default block size for ISO padding removal.
     */
    private final int DEFAULT_BLOCK_SIZE = 16;

    protected final String KEYSTORE_PROVIDER = "AndroidKeyStore";

    /**
     * SharedPreferences keys under which the alias currently in use for each slot is stored. The
     * helpers read these on every encrypt or decrypt, so changing a stored value redirects all
     * later operations for that slot.
     */
    private final String CUR_DST_DEK_KEY_ID = "CUR_DST_DEK_KEY_ID"; // DEK
    private final String CUR_L_DEK_KEY_ID = "CUR_L_DEK_KEY_ID"; // DEK
    private final String CUR_RM_KEK_KEY_ID = "CUR_RM_KEK_KEY_ID"; // KEK
    private final String CUR_W_DEK_KEY_ID = "CUR_W_DEK_KEY_ID"; // DEK
    private final String CUR_DST_MAC_KEY_ID = "CUR_DST_MAC_KEY_ID"; // DEK

    /**
     * Second preference key of each slot, handed to KeyLifeCycleManagerImpl. This class passes
     * them on but never reads or writes them itself.
     */
    private final String ALT_DST_MAC_KEY_ID = "ALT_DST_MAC_KEY_ID"; // DEK
    private final String ALT_DST_DEK_KEY_ID = "ALT_DST_DEK_KEY_ID"; // DEK
    private final String ALT_RM_KEK_KEY_ID = "ALT_RM_KEK_KEY_ID";  // KEK
    private final String ALT_L_DEK_KEY_ID = "ALT_L_DEK_KEY_ID"; // DEK
    private final String ALT_W_DEK_KEY_ID = "ALT_W_DEK_KEY_ID"; // DEK

    /**
     * Key identifiers passed to the abstract subclass methods together with an alias to select
     * which key kind is used. The MAC identifier goes to generateMacKey and macData; the others go
     * to generateKey, encryptData and unencryptData.
     */
    protected final String CRYPTO_DST_DEK_KEK = "CRYPTO_DST_DEK_KEK"; // AES Wrapping key
    protected final String CRYPTO_RM_KEK_KEK = "CRYPTO_RM_KEK_KEK"; // AES Wrapping key
    protected final String CRYPTO_L_DEK_KEK = "CRYPTO_L_DEK_KEK"; // AES Wrapping key
    protected final String CRYPTO_W_DEK_KEK = "CRYPTO_W_DEK_KEK"; // AES Wrapping key
    protected final String CRYPTO_DST_MAC_KEK = "CRYPTO_DST_MAC_KEK"; // HMAC

    /**
     * All five managers are null until initialize finishes. The getters return them as they are,
     * and wipeCryptoParameters calls wipeKey on each one.
     */
    private KeyLifeCycleManager mDatabaseStorageKeyManager;
    private KeyLifeCycleManager mRemoteManagementKeyEncryptionKeyManager;
    private KeyLifeCycleManager mLocalDataEncryptionKeyManager;
    private KeyLifeCycleManager mWalletDataEncryptionKeyManager;
    private KeyLifeCycleManager mDatabaseStorageMacKeyManager;

    /**
     * Holds the alias strings for the CUR_ keys, and for whatever the managers store under the
     * ALT_ keys.
     */
    protected final SharedPreferences mSharedPreferences;
    /**
     * Loaded with a null parameter in the constructor. This class uses it only to check that a
     * newly generated alias is not already taken.
     */
    protected final KeyStore mKeyStore;
    /**
     * Filled by subclasses. wipeCryptoParameters replaces it with an empty map so that no cached
     * key survives a wipe.
     */
    protected Map<String, SecretKey> mKeys;
    /**
     * Created empty here and left to subclasses.
     */
    protected Map<String, KeyCipherHolder> mCiphers;

    /**
     * Shared by all the Future-returning helpers. Each submitted task reads the slot's alias only
     * when it runs on a worker thread.
     */
    private final ExecutorService mExecutorService;
    /**
     * Receives onValidationFailure(method, parameter) before the wallet and PIN-block methods
     * return null or throw on missing input.
     */
    private InputValidationService mInputValidationService;
    /**
     * Set only by the three-argument constructor; with the two-argument constructor it stays null.
     */
    private SecurityIncidentService mSecurityIncidentService;
    private static LogUtils sLogUtils = LogUtils.getInstance("ANDROID_CRYPTO | " + McbpCryptoEngine.class.getName());
    /**
     * Raw RSA cipher set by initRsaPrivate. Being static, it holds the private key most recently
     * loaded by any instance: warmUp loads a fixed key and initIccKey loads the card key.
     */
    private static Cipher rsaCipher = null;
    /**
     * Modulus length in bytes of the key in rsaCipher. buildSignedDynamicApplicationData uses it
     * to size the data recovered into the signed block.
     */
    private static int rsaCipherKeyLength = 0;

    /**
     * Opens preferences and the keystore and starts the thread pool, but touches no keys. A
     * subclass must call initialize before any crypto operation, or the managers stay null and the
     * aliases may be absent.
     */
    public McbpCryptoEngine(Context pContext,
                            InputValidationService pInputValidationService) throws GeneralSecurityException,
            IOException {
        mSharedPreferences = pContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        mKeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // AndroidKeyStore has to be loaded before containsAlias can be used. Load failures
        // propagate out of the constructor as IOException or GeneralSecurityException.
        mKeyStore.load(null);

        mKeys = new HashMap<>();
        mCiphers = new HashMap<>();
        mExecutorService = Executors.newFixedThreadPool(DEFAULT_NUM_THREADS);
        mInputValidationService = pInputValidationService;
    }

    public McbpCryptoEngine(Context pContext,
                            InputValidationService pInputValidationService,
                            SecurityIncidentService pSecurityIncidentService) throws
            GeneralSecurityException,
            IOException {
        // Runs the two-argument constructor first, then stores the incident service.
        this(pContext, pInputValidationService);
        mSecurityIncidentService = pSecurityIncidentService;
    }

    private SecurityIncidentService getSecurityIncidentService() {
        return mSecurityIncidentService;
    }

    protected void initialize() throws GeneralSecurityException {
        sLogUtils.beginLog("initialize");
        try {
            // The DST DEK slot is the only one checked. If its alias was never saved or no key
            // exists under it, all five aliases are replaced together, so on a fresh install or
            // after the keystore lost its keys every slot restarts with new aliases. getKeyId is
            // evaluated twice here, reading the same preference.
            if ((getKeyId(CUR_DST_DEK_KEY_ID) == null) || (
                    getKey(CRYPTO_DST_DEK_KEK, getKeyId(CUR_DST_DEK_KEY_ID)) == null)) {
                generateKeyIds();
            }

            sLogUtils.debugLog("generating " + CRYPTO_DST_DEK_KEK);
            // generateKey runs for every slot on each initialize, whether the aliases are new or
            // reused, and before warmUp because warmUp round-trips data through every slot.
            // Whether an existing key under the alias is kept depends on the subclass.
            generateKey(CRYPTO_DST_DEK_KEK, getKeyId(CUR_DST_DEK_KEY_ID));
            sLogUtils.debugLog("generating " + CRYPTO_DST_MAC_KEK);
            generateMacKey(CRYPTO_DST_MAC_KEK, getKeyId(CUR_DST_MAC_KEY_ID));
            sLogUtils.debugLog("generating " + CRYPTO_RM_KEK_KEK);
            generateKey(CRYPTO_RM_KEK_KEK, getKeyId(CUR_RM_KEK_KEY_ID));
            sLogUtils.debugLog("generating " + CRYPTO_L_DEK_KEK);
            generateKey(CRYPTO_L_DEK_KEK, getKeyId(CUR_L_DEK_KEY_ID));
            sLogUtils.debugLog("generating " + CRYPTO_W_DEK_KEK);
            generateKey(CRYPTO_W_DEK_KEK, getKeyId(CUR_W_DEK_KEY_ID));

            // Runs after all keys exist. As a side effect it leaves the static RSA cipher loaded
            // with its fixed key until initIccKey replaces it.
            warmUp();

            // The anonymous classes below need the engine itself, because inside them this refers
            // to the KeyOperations instance.
            McbpCryptoEngine engine = this;
            // Forwards every operation to the engine. It is shared by the DST DEK, RM KEK, local
            // DEK and wallet DEK managers.
            KeyOperations dataEncryptionKeyOperations = new KeyOperations() {

                @Override
                public String generateUniqueKeyId() {
                    return engine.generateUniqueKeyId();
                }

                @Override
                public void generateKey(String pKeyIdentifier,
                                        String pKeyId) throws GeneralSecurityException {
                    engine.generateKey(pKeyIdentifier, pKeyId);
                }

                @Override
                public byte[] encryptData(String pKeyIdentifier,
                                          String pKeyId,
                                          byte[] preEncryptedUnEncryptedData) throws
                        GeneralSecurityException {
                    return engine.encryptData(pKeyIdentifier, pKeyId, preEncryptedUnEncryptedData);
                }

                @Override
                public byte[] unencryptData(String pKeyIdentifier,
                                            String pKeyId,
                                            byte[] preUnEncryptedEncryptedData) throws
                        GeneralSecurityException {
                    return engine.unencryptData(pKeyIdentifier, pKeyId, preUnEncryptedEncryptedData);
                }

                @Override
                public void deleteKey(String pKeyId) throws KeyStoreException {
                    engine.deleteKey(pKeyId);
                }
            };

            // Differs from the data operations only in generateKey, which goes to generateMacKey
            // so that a key rotated by the manager can still be used with macData. Encrypt and
            // decrypt still go through encryptData and unencryptData.
            KeyOperations macKeyOperations = new KeyOperations() {

                @Override
                public String generateUniqueKeyId() {
                    return engine.generateUniqueKeyId();
                }

                @Override
                public void generateKey(String pKeyIdentifier,
                                        String pKeyId) throws GeneralSecurityException {
                    engine.generateMacKey(pKeyIdentifier, pKeyId);
                }

                @Override
                public byte[] encryptData(String pKeyIdentifier,
                                          String pKeyId,
                                          byte[] preEncryptedUnEncryptedData) throws
                        GeneralSecurityException {
                    return engine.encryptData(pKeyIdentifier, pKeyId, preEncryptedUnEncryptedData);
                }

                @Override
                public byte[] unencryptData(String pKeyIdentifier,
                                            String pKeyId,
                                            byte[] preUnEncryptedEncryptedData) throws
                        GeneralSecurityException {
                    return engine.unencryptData(pKeyIdentifier, pKeyId, preUnEncryptedEncryptedData);
                }

                @Override
                public void deleteKey(String pKeyId) throws KeyStoreException {
                    engine.deleteKey(pKeyId);
                }
            };

            sLogUtils.debugLog("generating DatabaseStorageKeyManager");
            // Every manager gets the same preferences, its slot's CUR_ preference key, its key
            // identifier and its ALT_ preference key. The RM KEK slot uses the data-encryption
            // operations.
            mDatabaseStorageKeyManager =
                    new KeyLifeCycleManagerImpl(mSharedPreferences, dataEncryptionKeyOperations, CUR_DST_DEK_KEY_ID,
                            CRYPTO_DST_DEK_KEK, ALT_DST_DEK_KEY_ID, mInputValidationService);
            sLogUtils.debugLog("generating DatabaseStorageMacKeyManager");
            mDatabaseStorageMacKeyManager = new KeyLifeCycleManagerImpl(mSharedPreferences, macKeyOperations,
                    CUR_DST_MAC_KEY_ID,
                    CRYPTO_DST_MAC_KEK, ALT_DST_MAC_KEY_ID, mInputValidationService);
            sLogUtils.debugLog("generating RemoteManagementKeyEncryptionKeyManager");
            mRemoteManagementKeyEncryptionKeyManager =
                    new KeyLifeCycleManagerImpl(mSharedPreferences, dataEncryptionKeyOperations, CUR_RM_KEK_KEY_ID,
                            CRYPTO_RM_KEK_KEK, ALT_RM_KEK_KEY_ID, mInputValidationService);
            sLogUtils.debugLog("generating LocalDataEncryptionKeyManager");
            mLocalDataEncryptionKeyManager =
                    new KeyLifeCycleManagerImpl(mSharedPreferences, dataEncryptionKeyOperations, CUR_L_DEK_KEY_ID,
                            CRYPTO_L_DEK_KEK, ALT_L_DEK_KEY_ID, mInputValidationService);
            sLogUtils.debugLog("generating WalletDataEncryptionKeyManager");
            mWalletDataEncryptionKeyManager =
                    new KeyLifeCycleManagerImpl(mSharedPreferences, dataEncryptionKeyOperations, CUR_W_DEK_KEY_ID,
                            CRYPTO_W_DEK_KEK, ALT_W_DEK_KEY_ID, mInputValidationService);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException |
                BadPaddingException | NoSuchProviderException | InvalidAlgorithmParameterException | UnrecoverableKeyException | KeyStoreException e) {
            // Only the listed checked types are wrapped here. Any other GeneralSecurityException,
            // including the one warmUp throws, propagates unchanged.
            throw new GeneralSecurityException(e);
        } finally {
            sLogUtils.endLog("initialize");
        }
    }

    /**
     * Warms up the crypto functions.
     */
    private void warmUp() throws GeneralSecurityException { // NOPMD
        // Exercises each code path once so that later calls do not pay provider start-up cost. A
        // failure in the symmetric round-trips aborts initialize. A failure in the session or RSA
        // steps only prints a trace and returns.
        sLogUtils.beginLog("warmUp");
        try {
            // A fixed sample input; its content does not matter to any of the steps below.
            ByteArray input = ByteArray.of("112233445566778899");

			// symmetric crypto
            generateMac(input.getBytes());
            // get() blocks until the worker finishes, so a subclass failure surfaces as
            // ExecutionException and is converted by the outer catch.
            byte[] dstDekEncryptedData = encryptUsingDataStorageDekKey(input.getBytes()).get();
            unencryptUsingDataStorageDekKey(new DstDekEncryptedData(dstDekEncryptedData));
            byte[] localDekEncryptedData = encryptUsingLocalDekKey(input.getBytes()).get();
            unencryptUsingLocalDekKey(new LocalDekEncryptedData(localDekEncryptedData));
            byte[] walletDekEncryptedData = encryptUsingWalletDekKey(input.getBytes()).get();
            unencryptUsingWalletDekKey(new WalletDekEncryptedData(walletDekEncryptedData));
            byte[] rmKekEncryptedData = encryptUsingRemoteKekKey(input.getBytes()).get();
            unencryptUsingRemoteKekKey(new RMKekEncryptedData(rmKekEncryptedData));

			// session crypto
            final byte[] rand1 = getRandom(80);
            final byte[] rand2 = getRandom(16);
            byte[] temp = null;
            try {
                // Worked sizes: mac pads 80 bytes to ceil(81/8)*8 = 88 and returns 8 bytes. des3
                // expands the 16-byte key to 24 bytes and encrypts that single 8-byte block, so
                // temp is 8 bytes long.
                temp = des3(mac(rand1, rand2), rand2, Mode.ENCRYPT);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                // Returning here skips the RSA warm-up but does not fail initialize, and the
                // cipher keeps whatever key it held before.
                return;
            }
			
			// asymmetric crypto
            byte[] rsaResult;
            try {
                // Builds an RSA key from fixed CRT components, passed in the order coefficient, p,
                // q, dp, dq. The key replaces the static rsaCipher, and the call returns the
                // modulus length in bytes.
                final int keySize = initRsaKey(
                        new BigInteger("CDCF9FDA4FC8BDBE4F641A39CD858BF0C64C80CC2055C041FF32B53E6BD8DC51B3AFB13BF"
                                + "0D5E5DAB7537C63A84D3C19", 16),
                        new BigInteger("C89EB6CFA22566083268CE3F975850E0F3695FF199791A27394EB8E9137619C6DA65056"
                                + "F4D9BA4D733ACED9108F48443", 16),
                        new BigInteger("8935153C35307E7EDF98117BDE5907F5D98855DD6AE3D58154CC78D447E5E83677CA7627F5E"
                                + "3EE91CF8CFD97C588D2BB", 16),
                        new BigInteger("85BF248A6C18EEB0219B342A64E58B40A2463FF66650BC1A26347B460CF966849198AE4A33BD"
                                + "188F77C89E60B0A302D7", 16),
                        new BigInteger("BDFF1436301672F1B29C3EC7A4C6C4A5F54058A5925393BEAFB1EAA83050BBF27EC745ACBF"
                                + "2BA0B10FBE89E99B057725", 16));

                // Encrypts a zero block as long as the reported modulus length, using the raw
                // private-key operation with no padding.
                rsaResult = rsaCipher.doFinal(new byte[keySize]);

            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                return;
            }

            // Chains the 3DES and RSA outputs and prints one SHA-1 byte of them, so the results
            // are consumed and SHA-1 is also exercised.
            final byte[] crc = new byte[temp.length + rsaResult.length];
            System.arraycopy(temp, 0, crc, 0, temp.length);
            System.arraycopy(rsaResult, 0, crc, temp.length, rsaResult.length);

            System.out.println("Crypto library warmed up: " + sha1(crc)[0]);

        } catch (Exception e) {
            // Only the cause's toString is kept; the original stack trace is not attached.
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("warmUp");
        }
    }

    /**
     * Gives each of the five CUR_ slots a fresh unused alias. The ALT_ keys are left to the
     * managers.
     */
    private void generateKeyIds() throws NoSuchAlgorithmException {
        sLogUtils.beginLog("generateKeyIds");
        String keyId = generateUniqueKeyId();
        saveKeyId(CUR_DST_DEK_KEY_ID, keyId);
        keyId = generateUniqueKeyId();
        saveKeyId(CUR_L_DEK_KEY_ID, keyId);
        keyId = generateUniqueKeyId();
        saveKeyId(CUR_RM_KEK_KEY_ID, keyId);
        keyId = generateUniqueKeyId();
        saveKeyId(CUR_W_DEK_KEY_ID, keyId);
        keyId = generateUniqueKeyId();
        saveKeyId(CUR_DST_MAC_KEY_ID, keyId);
        sLogUtils.endLog("generateKeyIds");
    }

    protected void saveKeyId(String pKeyIdentifier,
                             String pKeyId) {
        sLogUtils.beginLog("saveKeyId");
        sLogUtils.debugLog("keyType= " + pKeyIdentifier);
        sLogUtils.debugLog("keyId= " + pKeyId);
        // commit writes synchronously, so the alias is on disk before generateKey or a worker
        // thread reads it back.
        mSharedPreferences.edit().putString(pKeyIdentifier, pKeyId).commit();
        sLogUtils.endLog("saveKeyId");
    }

    private String getKeyId(String pKeyType) {
        // Returns null when the slot has never been saved. initialize treats that as needing new
        // aliases.
        return mSharedPreferences.getString(pKeyType, null);
    }

    /**
     * Generate a unique alias for this keystore
     *
     * @return unique keyId
     */
    private String generateUniqueKeyId() {
        // Returns null if the keystore cannot be queried. Callers receive that null as an alias
        // without a check.
        sLogUtils.beginLog("generateUniqueKeyId");
        String alias;

        try {
            // Draws until the alias is not already in the keystore, so a repeated random value is
            // simply drawn again.
            do {
                alias = generateKeyId();
            } while (mKeyStore.containsAlias(alias));
            sLogUtils.debugLog("generated alias= " + alias);
        } catch (KeyStoreException e) {
            sLogUtils.errorLog("KeyStoreException " + e.getMessage());
            return null;
        } finally {
            sLogUtils.endLog("generateUniqueKeyId");
        }
        return alias;
    }

    /**
     * Turns one random int into a 64-character lowercase hex alias. The int is written in decimal,
     * and those characters are hashed with SHA-256 and hex-encoded. For example, an int of -5
     * hashes the two characters "-5". At most 2^32 distinct aliases can result, and
     * generateUniqueKeyId handles collisions. Returns null if either algorithm is unavailable.
     */
    protected String generateKeyId() {
        sLogUtils.beginLog("generateKeyId");
        String hexEncodedDigest;
        try {
            final SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            String randomNum = Integer.toString(random.nextInt());
            sLogUtils.debugLog("randomNum= " + randomNum);
            final MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] digest = sha256.digest(randomNum.getBytes());
            hexEncodedDigest = new String(Hex.encodeHex(digest));
            sLogUtils.debugLog("generated KeyId= " + hexEncodedDigest);
        } catch (NoSuchAlgorithmException e) {
            sLogUtils.errorLog("NoSuchAlgorithmException " + e.getMessage());
            return null;
        } finally {
            sLogUtils.endLog("generateKeyId");
        }
        return hexEncodedDigest;
    }

    /**
     * Null until initialize has run.
     */
    @Override
    public KeyLifeCycleManager getDatabaseStorageKeyManager() {
        return mDatabaseStorageKeyManager;
    }

    @Override
    public KeyLifeCycleManager getLocalDataEncryptionKeyManager() {
        return mLocalDataEncryptionKeyManager;
    }

    @Override
    public KeyLifeCycleManager getRemoteManagementKeyEncryptionKeyManager() {
        return mRemoteManagementKeyEncryptionKeyManager;
    }

    @Override
    public KeyLifeCycleManager getWalletDataEncryptionKeyManager() {
        return mWalletDataEncryptionKeyManager;
    }

    /**
     * Wipes the cryptographic parameters/keys
     */
    @Override
    public boolean wipeCryptoParameters() {
        sLogUtils.beginLog("wipeCryptoParameters");
        // The cache is dropped first, so keys held in memory are forgotten even if a manager wipe
        // then fails.
        mKeys = new HashMap<>();

        boolean result = true;
        // Every manager is wiped regardless of earlier results, because each wipeKey call runs
        // before &= combines it. The final value is true only when all five succeed. Each debug
        // line logs the running total, not the single result.
        boolean resultDSTKey = mDatabaseStorageKeyManager.wipeKey();
        result &= resultDSTKey;
        sLogUtils.debugLog("Wipe DatabaseStorageKeyManager= " + result);
        boolean resultLocalKey = mLocalDataEncryptionKeyManager.wipeKey();
        result &= resultLocalKey;
        sLogUtils.debugLog("Wipe LocalDataEncryptionKeyManager= " + result);
        boolean resultRemoteKey = mRemoteManagementKeyEncryptionKeyManager.wipeKey();
        result &= resultRemoteKey;
        sLogUtils.debugLog("Wipe RemoteManagementKeyEncryptionKeyManager= " + result);
        boolean resultWalletKey = mWalletDataEncryptionKeyManager.wipeKey();
        result &= resultWalletKey;
        sLogUtils.debugLog("Wipe WalletDataEncryptionKeyManager= " + result);
        boolean resultDSTmacKey = mDatabaseStorageMacKeyManager.wipeKey();
        result &= resultDSTmacKey;
        sLogUtils.debugLog("Wipe DatabaseStorageMacKeyManager= " + result);

        // The subclass hook always runs after the five managers. A false from it makes the whole
        // wipe report false.
        boolean specificResult = wipeSpecificCryptoParameters();
        result = result && specificResult;
        sLogUtils.debugLog("Wipe specific engine parameters= " + result);
        sLogUtils.endLog("wipeCryptoParameters");
        return result;
    }
	
	
	//Facade for McbpCryptoServices


    @Override
    public DstDekEncryptedData encryptDataForStorage(
            final byte[] dataToBeEncrypted) throws GeneralSecurityException {
        // Wraps under the current DST DEK and blocks on the future. Every failure, including a
        // null input or an interrupted wait, is rethrown as GeneralSecurityException.
        sLogUtils.beginLog("encryptDataForStorage");
        try {
            sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(dataToBeEncrypted));
            return new DstDekEncryptedData(encryptUsingDataStorageDekKey(dataToBeEncrypted).get());
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("encryptDataForStorage");
        }
    }

    /**
     * Decrypts with the current DST DEK alias. Data written under an older alias can no longer be
     * read once the slot's preference points elsewhere.
     */
    @Override
    public byte[] unencryptStoredDataForUse(DstDekEncryptedData dataToBeDecrypted) throws GeneralSecurityException {
        sLogUtils.beginLog("unencryptStoredDataForUse");
        try {
            sLogUtils.debugLog(
                    "dataToBeDecrypted= " + Utils.fromByteArrayToHexString(dataToBeDecrypted.getEncryptedData()));
            return unencryptUsingDataStorageDekKey(dataToBeDecrypted).get();
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("unencryptStoredDataForUse");
        }

    }

    /**
     * The input is first AES-ECB decrypted under CustomDataKeys.key with ISO padding removed, then
     * re-encrypted under the current wallet DEK. Validation failures and crypto errors both return
     * null rather than throw.
     */
    @Override
    public WalletDekEncryptedData encryptWalletData(CustomEncryptedData customEncryptedData) {
        sLogUtils.beginLog("encryptWalletData");
        if ((customEncryptedData == null) || isNullOrEmpty(customEncryptedData.getEncryptedData())) {
            sLogUtils.debugLog("Data to be encrypted is not present");
            mInputValidationService.onValidationFailure("encryptWalletData", "CustomEncryptedData");
            return null;
        }
        try {
            byte[] unencryptedCustomData = unencryptedCustomData(customEncryptedData.getEncryptedData());
            sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(unencryptedCustomData));
            byte[] walletDataEncryptedData = encryptUsingWalletDekKey(unencryptedCustomData).get();
            return new WalletDekEncryptedData(walletDataEncryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            sLogUtils.errorLog(e, "crypto error in encryptDataUsingLocalDekKey");
            return null;
        } finally {
            sLogUtils.endLog("encryptWalletData");
        }
    }

    /**
     * The key id bytes are turned into a String with the platform charset and used directly as the
     * alias for the wallet key identifier, bypassing the CUR_ preference. Only
     * GeneralSecurityException is caught, so runtime errors propagate.
     */
    @Override
    public WalletDekEncryptedData encryptWalletData(byte[] walletDataKeyId,
                                                    CustomEncryptedData customEncryptedData) {
        sLogUtils.beginLog("encryptWalletData");

        if (isNullOrEmpty(walletDataKeyId)) {
            sLogUtils.debugLog("walletDataKeyId is not present");
            mInputValidationService.onValidationFailure("encryptWalletData", "walletDataKeyId");
            return null;
        } else if ((customEncryptedData == null) || isNullOrEmpty(customEncryptedData.getEncryptedData())) {
            sLogUtils.debugLog("Data to be encrypted is not present");
            mInputValidationService.onValidationFailure("encryptWalletData", "CustomEncryptedData");
            return null;
        }
        try {
            byte[] unencryptedCustomData = unencryptedCustomData(customEncryptedData.getEncryptedData());
            sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(unencryptedCustomData));
            sLogUtils.debugLog("walletDataKeyId= " + Utils.fromByteArrayToHexString(walletDataKeyId));
            byte[] walletDataEncryptedData =
                    encryptData(CRYPTO_W_DEK_KEK, new String(walletDataKeyId), unencryptedCustomData);
            return new WalletDekEncryptedData(walletDataEncryptedData);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            sLogUtils.errorLog(e, "crypto error in encryptDataUsingLocalDekKey");
            return null;
        } finally {
            sLogUtils.endLog("encryptWalletData");
        }
    }

    /**
     * Despite the throws clause, crypto errors and interrupted waits produce null.
     */
    @Override
    public LocalDekEncryptedData encryptDataUsingLocalDekKey(
            final byte[] dataToBeEncrypted) throws GeneralSecurityException {
        sLogUtils.beginLog("encryptDataUsingLocalDekKey");
        try {
            sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(dataToBeEncrypted));
            byte[] localDekEncryptedData = encryptUsingLocalDekKey(dataToBeEncrypted).get();
            return new LocalDekEncryptedData(localDekEncryptedData);
        } catch (GeneralSecurityException | InterruptedException | ExecutionException e) {
            sLogUtils.errorLog(e, "crypto error in encryptDataUsingLocalDekKey");
            return null;
        } finally {
            sLogUtils.endLog("encryptDataUsingLocalDekKey");
        }
    }

    /**
     * Same behavior as the local DEK variant but under the RM KEK slot: failures return null.
     */
    @Override
    public RMKekEncryptedData encryptDataUsingRemoteKekKey(
            final byte[] dataToBeEncrypted) throws GeneralSecurityException {
        sLogUtils.beginLog("encryptDataUsingRemoteKekKey");
        try {
            sLogUtils.debugLog("dataToBeEncrypted= " + Utils.fromByteArrayToHexString(dataToBeEncrypted));
            byte[] rmKekEncryptedData = encryptUsingRemoteKekKey(dataToBeEncrypted).get();
            return new RMKekEncryptedData(rmKekEncryptedData);
        } catch (GeneralSecurityException | InterruptedException | ExecutionException e) {
            sLogUtils.errorLog(e, "crypto error in encryptDataUsingRemoteKekKey");
            return null;
        } finally {
            sLogUtils.endLog("encryptDataUsingRemoteKekKey");
        }
    }

    /**
     * A fresh 16-byte random key is wrapped under the RM KEK. The plaintext is zeroed only after
     * get() returns, because the worker reads the same array and clearing it earlier could wrap
     * zeros.
     */
    @Override
    public RMKekEncryptedData generateEncryptedRgk() throws GeneralSecurityException {
        sLogUtils.beginLog("generateEncryptedRgk");
        try {
            final byte[] unencryptedRGK = getRandomByteArray(DEFAULT_BLOCK_SIZE);
            byte[] encryptedRGK = encryptUsingRemoteKekKey(unencryptedRGK).get();
            sLogUtils.debugLog("encryptedRGK= " + Utils.fromByteArrayToHexString(encryptedRGK));
            clearByteArray(unencryptedRGK);
            return new RMKekEncryptedData(encryptedRGK);
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("generateEncryptedRgk");
        }
    }

    /**
     * Unwraps the RGK and encrypts it with RSA-OAEP under a public key given as X.509
     * SubjectPublicKeyInfo bytes. With a 2048-bit key the OAEP limit is 256 - 2*32 - 2 = 190
     * bytes, far more than the 16-byte RGK. Any failure returns null.
     */
    @Override
    public CmsDPublicKeyEncryptedData createSignedRgk(RMKekEncryptedData encryptedRgk,
                                                      byte[] publicKey) throws GeneralSecurityException {
        sLogUtils.beginLog("createSignedRgk");

        try {
            sLogUtils.debugLog("cmsdPublicKey= " + Utils.fromByteArrayToHexString(publicKey));
            sLogUtils.debugLog("encryptedRgk= " + Utils.fromByteArrayToHexString(encryptedRgk.getEncryptedData()));
            byte[] unencryptedRgk = unencryptUsingRemoteKekKey(encryptedRgk).get();
            byte[] signedRgk = encryptRandomGeneratedKey(unencryptedRgk, publicKey);
            sLogUtils.debugLog("signedRGK= " + Utils.fromByteArrayToHexString(signedRgk));
            clearByteArray(unencryptedRgk);
            return new CmsDPublicKeyEncryptedData(signedRgk);
        } catch (Exception e) {
            e.printStackTrace();
            sLogUtils.errorLog(e, "crypto error in createSignedRgk");
            return null;
        } finally {
            sLogUtils.endLog("createSignedRgk");
        }
    }

    /**
     * Unwraps the RGK and uses it to AES-ECB decrypt the supplied data without padding removal, so
     * that data must be a multiple of 16 bytes. The plaintext is rewrapped under the RM KEK and
     * the intermediate arrays are zeroed. Returns null on any failure.
     */
    @Override
    public RMKekEncryptedData exchangeRgkForRmKek(RMKekEncryptedData encryptedRgk,
                                                  RgkEncryptedData rgkEncryptedData) {
        sLogUtils.beginLog("exchangeRgkForRmKek");
        try {
            sLogUtils.debugLog("encryptedRgk= " + Utils.fromByteArrayToHexString(encryptedRgk.getEncryptedData()));
            byte[] rgk = unencryptUsingRemoteKekKey(encryptedRgk).get();
            byte[] unEncrypedData = aesEcb(rgkEncryptedData.getEncryptedData(), rgk, Mode.DECRYPT);
            byte[] remoteKekEncryptedData = encryptUsingRemoteKekKey(unEncrypedData).get();
            RMKekEncryptedData newEncryptedData = new RMKekEncryptedData(remoteKekEncryptedData);
            sLogUtils.debugLog("rmKekEncryptedData= " + Utils.fromByteArrayToHexString(newEncryptedData.getEncryptedData()));
            clearByteArray(rgk);
            clearByteArray(unEncrypedData);
            return newEncryptedData;
        } catch (Exception e) {
            e.printStackTrace();
            sLogUtils.errorLog(e, "crypto error in exchangeRgkForRmKek");
            return null;
        } finally {
            sLogUtils.endLog("exchangeRgkForRmKek");
        }
    }

    /**
     * Expects the layout ciphertext || 8-byte MAC. Both key unwraps are submitted before either is
     * awaited, so they run in parallel. The MAC is checked before any decryption, and the
     * plaintext comes from AES-CBC with a zero IV followed by ISO padding removal.
     */
    @Override
    public byte[] decryptPushedRemoteData(RMKekEncryptedData encryptedTransportKey, RMKekEncryptedData encryptedMacKey,
                                          byte[] encryptedPushedRemoteData) throws GeneralSecurityException {
        sLogUtils.beginLog("decryptPushedRemoteData");

        try {
            sLogUtils.debugLog("encryptedTransportKey= " + Utils.fromByteArrayToHexString(encryptedTransportKey
                    .getEncryptedData()));
            Future<byte[]> unencryptedTransportKey = unencryptUsingRemoteKekKey(encryptedTransportKey);
            sLogUtils.debugLog("encryptedMacKey= " + Utils.fromByteArrayToHexString(encryptedMacKey.getEncryptedData()));
            Future<byte[]> unencryptedMacKey = unencryptUsingRemoteKekKey(encryptedMacKey);
            // At least 25 bytes are required. For example, 32 bytes leave a 24-byte body and pass,
            // while 24 bytes leave 16 and are rejected.
            if ((encryptedPushedRemoteData.length - 8) <= 16) {
                throw new GeneralSecurityException("Invalid responseData message");
            }
            byte[] encryptedPushedRemoteDataWithoutMac = new byte[encryptedPushedRemoteData.length - 8];
            byte[] receivedMac = new byte[8];
            System.arraycopy(encryptedPushedRemoteData, 0, encryptedPushedRemoteDataWithoutMac, 0,
                    encryptedPushedRemoteDataWithoutMac.length);
            sLogUtils.debugLog("encryptedPushedRemoteData without mac= " +
                    Utils.fromByteArrayToHexString(encryptedPushedRemoteDataWithoutMac));
            System.arraycopy(encryptedPushedRemoteData, encryptedPushedRemoteDataWithoutMac.length, receivedMac, 0,
                    receivedMac.length);
            sLogUtils.debugLog("receivedMac= " + Utils.fromByteArrayToHexString(receivedMac));
            byte[] calculatedMac = aesCbcMac(encryptedPushedRemoteDataWithoutMac, unencryptedMacKey.get());
            sLogUtils.debugLog("calculatedMac= " + Utils.fromByteArrayToHexString(calculatedMac));
            // macEquals compares without stopping at the first differing byte, so a mismatch ends
            // the call before the body is ever decrypted.
            if (!macEquals(receivedMac, calculatedMac)) {
                throw new GeneralSecurityException("Calculated MAC does not match the received one");
            }
            byte[] result = aesCbcWithPadding(encryptedPushedRemoteDataWithoutMac, unencryptedTransportKey.get(),
                    Mode.DECRYPT);
            sLogUtils.debugLog("unencryptedPushedData= " + Utils.fromByteArrayToHexString(result));
            clearByteArray(calculatedMac);
            return result;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("decryptPushedRemoteData");
        }
    }

    /**
     * The code is SHA-256 over mobileKeySet || sessionCode || decrypted fingerprint. For example,
     * 8 + 16 + 32 input bytes give a 56-byte buffer and a 32-byte result. The debug logging runs
     * before the try, so a null argument there throws unwrapped.
     */
    @Override
    public byte[] calculateAuthenticationCode(SessionData sessionData, byte[] mobileKeySet,
                                              WalletIdentificationDataProvider walletIdProvider) throws
            GeneralSecurityException {
        sLogUtils.beginLog("calculateAuthenticationCode");

        sLogUtils.debugLog("sessionCode= " + Utils.fromByteArrayToHexString(sessionData.getSessionCode()));
        sLogUtils.debugLog("mobileKeySetId= " + Utils.fromByteArrayToHexString(mobileKeySet));
        sLogUtils.debugLog("paymentAppInstanceId= " +
                Utils.fromByteArrayToHexString(walletIdProvider.getPaymentAppInstanceId()));
        sLogUtils.debugLog("paymentAppProviderId= " +
                Utils.fromByteArrayToHexString(walletIdProvider.getPaymentAppProviderId()));
        sLogUtils.debugLog("encryptedDeviceFingerPrint= " +
                Utils.fromByteArrayToHexString(walletIdProvider.getEncryptedDeviceFingerPrint().getEncryptedData()));

        try {
            byte[] unencryptedDeviceFingerPrint =
                    unencryptUsingWalletDekKey(walletIdProvider.getEncryptedDeviceFingerPrint()).get();
            sLogUtils.debugLog("unencryptedDeviceFingerPrint= " +
                    Utils.fromByteArrayToHexString(unencryptedDeviceFingerPrint));
            // getSessionCode is called several times and each call must return the same length;
            // otherwise the offsets and the buffer size disagree.
            final byte[] dataToHash = new byte[mobileKeySet.length + sessionData.getSessionCode().length +
                    unencryptedDeviceFingerPrint.length];
            System.arraycopy(mobileKeySet, 0, dataToHash, 0, mobileKeySet.length);
            int offset = mobileKeySet.length;
            System.arraycopy(sessionData.getSessionCode(), 0, dataToHash, offset, sessionData.getSessionCode().length);
            offset += sessionData.getSessionCode().length;
            System.arraycopy(unencryptedDeviceFingerPrint, 0, dataToHash, offset, unencryptedDeviceFingerPrint.length);
            byte[] authenticationCode = sha256(dataToHash);
            sLogUtils.debugLog("authenticationCode= " + Utils.fromByteArrayToHexString(authenticationCode));
            clearByteArray(dataToHash);
            clearByteArray(unencryptedDeviceFingerPrint);
            return authenticationCode;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("calculateAuthenticationCode");
        }
    }

    /**
     * Unwraps the DEK from the RM KEK, then AES-ECB decrypts the ICC KEK with it and strips
     * padding. Each key component is decrypted the same way under the ICC KEK. The components are
     * joined in the order U, P, Q, Dp, Dq and wrapped under the local DEK, which is exactly the
     * order initIccKey splits them back into.
     */
    @Override
    public LocalDekEncryptedData exchangeIccKekForLocalDek(DekEncryptedData
                                                                   dekEncryptedIccKek,
                                                           RMKekEncryptedData remoteManagementKekEncryptedDekKey,
                                                           IccKekEncryptedKey iccKeyEncryptedData)
            throws GeneralSecurityException {
        sLogUtils.beginLog("exchangeIccKekForLocalDek");

        sLogUtils.debugLog("dekEncryptedIccKek= " + Utils.fromByteArrayToHexString(dekEncryptedIccKek.getEncryptedData()));
        sLogUtils.debugLog("remoteManagementKekEncryptedDekKey= " +
                Utils.fromByteArrayToHexString(remoteManagementKekEncryptedDekKey.getEncryptedData()));
        sLogUtils.debugLog("iccKeyEncryptedData Dp= " +
                Utils.fromByteArrayToHexString(iccKeyEncryptedData.getDp().getEncryptedData()));
        sLogUtils.debugLog("iccKeyEncryptedData Dq= " +
                Utils.fromByteArrayToHexString(iccKeyEncryptedData.getDq().getEncryptedData()));
        sLogUtils.debugLog("iccKeyEncryptedData P= " +
                Utils.fromByteArrayToHexString(iccKeyEncryptedData.getP().getEncryptedData()));
        sLogUtils.debugLog("iccKeyEncryptedData Q= " +
                Utils.fromByteArrayToHexString(iccKeyEncryptedData.getQ().getEncryptedData()));
        sLogUtils.debugLog("iccKeyEncryptedData U= " +
                Utils.fromByteArrayToHexString(iccKeyEncryptedData.getU().getEncryptedData()));

        ByteArray concatenatedIccKey;

        try {
            byte[] dekKey = unencryptUsingRemoteKekKey(remoteManagementKekEncryptedDekKey).get();
            byte[] unencryptedIccKek = decryptWithPadding(dekEncryptedIccKek.getEncryptedData(), dekKey);
            concatenatedIccKey = ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getU().getEncryptedData(),
                    unencryptedIccKek));
            concatenatedIccKey.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getP().getEncryptedData(),
                    unencryptedIccKek)));
            concatenatedIccKey.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getQ().getEncryptedData(),
                    unencryptedIccKek)));
            concatenatedIccKey.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getDp().getEncryptedData(),
                    unencryptedIccKek)));
            concatenatedIccKey.append(ByteArray.of(decryptWithPadding(iccKeyEncryptedData.getDq().getEncryptedData(),
                    unencryptedIccKek)));

            byte[] iccKekEncryptedData = encryptUsingLocalDekKey(concatenatedIccKey.getBytes()).get();
            sLogUtils.debugLog("concatenated encrypted Icc kek Using Local Dek = " +
                    Utils.fromByteArrayToHexString(iccKekEncryptedData));

            clearByteArray(concatenatedIccKey.getBytes());
            clearByteArray(dekKey);
            clearByteArray(unencryptedIccKek);

            return new LocalDekEncryptedData(iccKekEncryptedData);
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("exchangeIccKekForLocalDek");
        }
    }

    /**
     * The DEK-encrypted data is decrypted without padding removal, so its length must be a
     * multiple of 16 and the whole plaintext is rewrapped under the local DEK.
     */
    @Override
    public LocalDekEncryptedData exchangeDekForLocalDek(DekEncryptedData dekEncryptedData,
                                                        RMKekEncryptedData remoteDekEncryptedData) throws
            GeneralSecurityException {
        sLogUtils.beginLog("exchangeDekForLocalDek");

        sLogUtils.debugLog("dekEncryptedData = " + Utils.fromByteArrayToHexString(dekEncryptedData.getEncryptedData()));
        sLogUtils.debugLog("encryptedDekKey = " +
                Utils.fromByteArrayToHexString(remoteDekEncryptedData.getEncryptedData()));
        byte[] localDekKeyEncryptedData;

        try {
            byte[] dekKey = unencryptUsingRemoteKekKey(remoteDekEncryptedData).get();
            byte[] unencryptedData = decryptWithoutPadding(dekEncryptedData.getEncryptedData(), dekKey);
            localDekKeyEncryptedData = encryptUsingLocalDekKey(unencryptedData).get();

            sLogUtils.debugLog("localDekKeyEncryptedData = " + Utils.fromByteArrayToHexString(localDekKeyEncryptedData));

            clearByteArray(dekKey);
            clearByteArray(unencryptedData);
            return new LocalDekEncryptedData(localDekKeyEncryptedData);

        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("exchangeDekForLocalDek");
        }
    }

    /**
     * Both session keys are the first 16 bytes of HMAC-SHA256(key, sessionCode). The request is
     * AES-CTR encrypted with an IV built from the counter, and an 8-byte AES-CBC MAC is taken over
     * the ciphertext. The output is three counter bytes || ciphertext || MAC.
     */
    @Override
    public TransportKeyEncryptedData buildRemoteServiceRequest(RMKekEncryptedData encryptedTransportKey,
                                                               RMKekEncryptedData encryptedMacKey,
                                                               byte[] serviceRequestData,
                                                               WalletIdentificationDataProvider dataProvider,
                                                               SessionData sessionData, int requestCounter)
            throws GeneralSecurityException {
        sLogUtils.beginLog("buildRemoteServiceRequest");

        sLogUtils.debugLog("encryptedTransportKey = " +
                Utils.fromByteArrayToHexString(encryptedTransportKey.getEncryptedData()));
        sLogUtils.debugLog("encryptedMacKey = " + Utils.fromByteArrayToHexString(encryptedMacKey.getEncryptedData()));
        sLogUtils.debugLog("serviceRequestData = " + Utils.fromByteArrayToHexString(serviceRequestData));
        sLogUtils.debugLog("sessionData = " + Utils.fromByteArrayToHexString(sessionData.getSessionCode()));

        try {
            Future<byte[]> unencryptedMacKey = unencryptUsingRemoteKekKey(encryptedMacKey);
            Future<byte[]> unencryptedTransportKey = unencryptUsingRemoteKekKey(encryptedTransportKey);
            byte[] derivedMobileSessionKey = deriveMobileSessionKey(unencryptedTransportKey.get(),
                    sessionData.getSessionCode());
            byte[] encryptedRequestData =
                    encryptServiceRequest(serviceRequestData, derivedMobileSessionKey, requestCounter);
            sLogUtils.debugLog("encryptedRequestData= " + Utils.fromByteArrayToHexString(encryptedRequestData));
            byte[] derivedMacKey =
                    deriveMobileSessionKey(unencryptedMacKey.get(), sessionData.getSessionCode());
            byte[] mac = aesCbcMac(encryptedRequestData, derivedMacKey);
            sLogUtils.debugLog("mac= " + Utils.fromByteArrayToHexString(mac));
            byte[] counters = buildIvFromCounters(requestCounter, true);
            sLogUtils.debugLog("generated counters= " + Utils.fromByteArrayToHexString(counters));
            final byte[] encryptedServiceRequest = new byte[3 + encryptedRequestData.length + mac.length];
            // Takes IV bytes 1 to 3. For counter 0x0102 the IV starts 00 00 01 02, so the header
            // is 00 01 02, and byte 1 of the IV is always zero.
            System.arraycopy(counters, 1, encryptedServiceRequest, 0, 3);
            System.arraycopy(encryptedRequestData, 0, encryptedServiceRequest, 3, encryptedRequestData.length);
            System.arraycopy(mac, 0, encryptedServiceRequest, 3 + encryptedRequestData.length, mac.length);
            sLogUtils.debugLog("encrypted serviceRequest= " + Utils.fromByteArrayToHexString(encryptedServiceRequest));
            // get() returns the same array each time, so this zeroes the unwrapped transport key
            // that the derivation used.
            clearByteArray(unencryptedTransportKey.get());
            clearByteArray(derivedMobileSessionKey);
            clearByteArray(encryptedRequestData);
            clearByteArray(derivedMacKey);
            clearByteArray(mac);
            clearByteArray(counters);

            return new TransportKeyEncryptedData(encryptedServiceRequest);
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("buildRemoteServiceRequest");
        }
    }

    /**
     * Derives both session keys the same way buildRemoteServiceRequest does, then lets
     * validateMacAndDecryptServiceResponse check the MAC before it decrypts.
     */
    @Override
    public byte[] decryptRemoteServiceResponse(RMKekEncryptedData encryptedTransportKey,
                                               RMKekEncryptedData encryptedMacKey,
                                               TransportKeyEncryptedData encryptedResponseData,
                                               SessionData sessionData) throws
            GeneralSecurityException {
        sLogUtils.beginLog("decryptRemoteServiceResponse");

        sLogUtils.debugLog("encryptedTransportKey= " +
                Utils.fromByteArrayToHexString(encryptedTransportKey.getEncryptedData()));
        sLogUtils.debugLog("encryptedMacKey= " +
                Utils.fromByteArrayToHexString(encryptedMacKey.getEncryptedData()));
        sLogUtils.debugLog("encryptedResponseData= " +
                Utils.fromByteArrayToHexString(encryptedResponseData.getEncryptedData()));
        sLogUtils.debugLog("sessionData= " +
                Utils.fromByteArrayToHexString(sessionData.getSessionCode()));
        try {
            Future<byte[]> unencryptedTransportKey =
                    unencryptUsingRemoteKekKey(encryptedTransportKey);
            Future<byte[]> unencryptedMacKey = unencryptUsingRemoteKekKey(encryptedMacKey);
            byte[] derivedTransportKey = deriveMobileSessionKey(unencryptedTransportKey.get(),
                    sessionData.getSessionCode());
            byte[] derivedMacKey =
                    deriveMobileSessionKey(unencryptedMacKey.get(), sessionData.getSessionCode());
            byte[] serviceResponse =
                    validateMacAndDecryptServiceResponse(encryptedResponseData.getEncryptedData(), derivedMacKey,
                            derivedTransportKey);
            sLogUtils.debugLog("serviceResponse= " + Utils.fromByteArrayToHexString(serviceResponse));
            clearByteArray(derivedTransportKey);
            clearByteArray(derivedMacKey);

            return serviceResponse;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("decryptRemoteServiceResponse");
        }
    }


    @Override
    public DatabaseCrypto getDatabaseCrypto() {
        // The engine implements every interface itself, so no separate object is created.
        return this;
    }

    @Override
    public WalletDataCrypto getWalletDataCrypto() {
        return this;
    }

    @Override
    public TransactionCrypto getTransactionCrypto() {
        return this;
    }

    @Override
    public KeyLifeCycleManager getDatabaseStorageMacKeyManager() {
        return mDatabaseStorageMacKeyManager;
    }

    @Override
    public RemoteManagementCrypto getRemoteManagementCrypto() {
        return this;
    }

    @Override
    public DatabaseUpgradeCrypto getDatabaseUpgradeCrypto() {
        return this;
    }

    /**
     * Recomputes the MAC with the current MAC alias. A MAC stored under an older alias therefore
     * fails after rotation.
     */
    @Override
    public boolean isMacValid(final byte[] data, final byte[] macFromStorage) throws GeneralSecurityException {
        // Supplied MAC must match the MAC computed over the data
        if (!macEquals(macFromStorage, generateMac(data))) {
            return false;
        }
        return true;
    }

    /**
     * Null equals only null. Otherwise MessageDigest.isEqual compares the whole arrays in time
     * that does not depend on where they differ, and arrays of different lengths are never equal.
     */
    private static boolean macEquals(byte[] first, byte[] second) {
        if ((first == null) || (second == null)) {
            return first == second;
        }
        return MessageDigest.isEqual(first, second);
    }

    /**
     * Uses the alias under CUR_DST_MAC_KEY_ID. The listed key errors yield null, while any other
     * GeneralSecurityException propagates.
     */
    @Override
    public byte[] generateMac(final byte[] data) throws GeneralSecurityException {
        try {
            return macData(CRYPTO_DST_MAC_KEK, getKeyId(CUR_DST_MAC_KEY_ID), data);
        } catch (UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key id bytes are decoded with the platform charset and used as the alias, so a specific
     * older MAC key can be selected.
     */
    @Override
    public byte[] generateMac(final byte[] mackeyId, final byte[] data) throws GeneralSecurityException {
        return macData(CRYPTO_DST_MAC_KEK, new String(mackeyId), data);
    }

    /**
     * Decrypts the blob written by exchangeIccKekForLocalDek, splits it into five equal fields and
     * reads each as an unsigned big-endian integer. It then loads the RSA key into the shared
     * static cipher and returns the modulus length in bytes.
     */
    @Override
    public int initIccKey(LocalDekEncryptedData encryptedIccKey) throws GeneralSecurityException {
        sLogUtils.beginLog("initIccKey");

        if ((encryptedIccKey == null) || (encryptedIccKey.getEncryptedData() == null) ||
                (encryptedIccKey.getEncryptedData().length == 0)) {
            throw new GeneralSecurityException("Icc key components not present");
        }
        ByteArray elementsByteArray;
        ByteArray qCrtArray, pCrtArray, dpCrtArray, dqCrtArray, CrtCoefficientArray;
        BigInteger crtModulusComponentP, crtModulusComponentQ,
                crtPubExpComponentDp, crtPrivExpComponentDq, crtCoefficient;
        sLogUtils.debugLog("PERF initIccKey\tunencrypt\tb\t%s", System.currentTimeMillis());
        try {
            final byte[] unencryptedIccKey = unencryptUsingLocalDekKey(encryptedIccKey).get();

            // Components are stored as U || P || Q || Dp || Dq, all of the same length
            elementsByteArray = ByteArray.of(unencryptedIccKey);
            // Integer division sets the field length. A 320-byte blob gives five 64-byte fields,
            // and a 322-byte blob also gives 64-byte fields with the last 2 bytes ignored. Fewer
            // than 5 bytes give empty fields, and parsing an empty hex string throws
            // NumberFormatException, which the catch below does not convert.
            int lenOfEachField = elementsByteArray.getBytes().length / 5;

            CrtCoefficientArray = elementsByteArray.copyOfRange(0, lenOfEachField);
            // Going through hex makes the value non-negative even when the top byte is 0x80 or
            // above, which new BigInteger(bytes) would read as negative.
            crtCoefficient = new BigInteger(
                    new String(Hex.encodeHex(CrtCoefficientArray.getBytes())), 16);

            pCrtArray = elementsByteArray.copyOfRange(lenOfEachField, 2 * lenOfEachField);
            crtModulusComponentP = new BigInteger(
                    new String(Hex.encodeHex(pCrtArray.getBytes())), 16);

            qCrtArray = elementsByteArray.copyOfRange(2 * lenOfEachField, 3 * lenOfEachField);
            crtModulusComponentQ = new BigInteger(
                    new String(Hex.encodeHex(qCrtArray.getBytes())), 16);

            dpCrtArray = elementsByteArray.copyOfRange(3 * lenOfEachField, 4 * lenOfEachField);
            crtPubExpComponentDp = new BigInteger(
                    new String(Hex.encodeHex(dpCrtArray.getBytes())), 16);

            dqCrtArray = elementsByteArray.copyOfRange(4 * lenOfEachField, 5 * lenOfEachField);
            crtPrivExpComponentDq = new BigInteger(
                    new String(Hex.encodeHex(dqCrtArray.getBytes())), 16);

            sLogUtils.debugLog("PERF initIccKey\tunencrypt\te\t%s", System.currentTimeMillis());

            return initRsaKey(crtCoefficient, crtModulusComponentP, crtModulusComponentQ, crtPubExpComponentDp,
                    crtPrivExpComponentDq);

        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InterruptedException | ExecutionException e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("initIccKey");
        }
    }

    /**
     * Rebuilds the full key from the CRT parts. n = p*q, e is the inverse of dp mod (p-1), and d
     * is the inverse of e mod lcm(p-1, q-1). Example with p=11, q=13, dp=3: n=143, e=7 because
     * 3*7=21≡1 mod 10, lcm(10,12)=60, and d=43 because 7*43=301≡1 mod 60. modInverse throws
     * ArithmeticException when no inverse exists.
     */
    private int initRsaKey(BigInteger crtCoefficient, BigInteger crtModulusComponentP,
                           BigInteger crtModulusComponentQ, BigInteger crtPubExpComponentDp,
                           BigInteger crtPrivExpComponentDq) throws GeneralSecurityException {
        sLogUtils.beginLog("initRsaKey");

        sLogUtils.debugLog("PERF initIccKey\tcalc n\tb\t%s", System.currentTimeMillis());
        BigInteger modulus = crtModulusComponentP.multiply(crtModulusComponentQ);
        sLogUtils.debugLog("PERF initIccKey\tcalc n\te\t%s", System.currentTimeMillis());

        sLogUtils.debugLog("PERF initIccKey\tcalc e\tb\t%s", System.currentTimeMillis());
        // Only dp and p are used to find e, so the result is the e matching dp mod (p-1). The
        // later RSAPrivateCrtKeySpec accepts whatever value comes out.
        BigInteger publicExponent = crtPubExpComponentDp.modInverse(crtModulusComponentP.subtract(BigInteger.ONE));
        sLogUtils.debugLog("PERF initIccKey\tcalc e\te\t%s", System.currentTimeMillis());

        sLogUtils.debugLog("PERF initIccKey\tcalc d\tb\t%s", System.currentTimeMillis());
        BigInteger privateExponent = publicExponent.modInverse(
                ((crtModulusComponentP.subtract(BigInteger.ONE))
                        .multiply(crtModulusComponentQ.subtract(BigInteger.ONE))).divide(
                        (crtModulusComponentP.subtract(BigInteger.ONE))
                                .gcd(crtModulusComponentQ.subtract(BigInteger.ONE))));
        sLogUtils.debugLog("PERF initIccKey\tcalc d\tb\t%s", System.currentTimeMillis());

        sLogUtils.debugLog("PERF initIccKey\tgen rsa\tb\t%s", System.currentTimeMillis());
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPrivateKey rsaPrivateKey =
                (RSAPrivateKey) keyFactory.generatePrivate(new RSAPrivateCrtKeySpec(modulus, publicExponent,
                        privateExponent, crtModulusComponentP, crtModulusComponentQ,
                        crtPubExpComponentDp,
                        crtPrivExpComponentDq, crtCoefficient));
        sLogUtils.debugLog("PERF initIccKey\tgen rsa\te\t%s", System.currentTimeMillis());

        sLogUtils.debugLog("PERF initIccKey\tinit rsa priv\tb\t%s", System.currentTimeMillis());
        // bitLength/8 rounds down. A 1024-bit modulus gives 128, and a 1023-bit modulus would give
        // 127.
        initRsaPrivate(rsaPrivateKey, modulus.bitLength() / 8);
        sLogUtils.debugLog("PERF initIccKey\tinit rsa priv\te\t%s", System.currentTimeMillis());
        sLogUtils.debugLog("PERF initIccKey\te\t%s", System.currentTimeMillis());
        int size = modulus.bitLength() / 8;
        sLogUtils.endLog("initRsaKey");
        return size;
    }

    /**
     * Decrypts the single-use key and the wallet-encrypted PIN in parallel. Each PIN byte shifted
     * left by one is XORed into both halves of the key, and the result is rewrapped under the
     * local DEK.
     */
    @Override
    public LocalDekEncryptedData deriveSessionKeyFromSingleUseKey(
            PinDataProvider pinDataProvider, LocalDekEncryptedData
            singleUseKeyEncryptedData) throws GeneralSecurityException {
        sLogUtils.beginLog("deriveSessionKeyFromSingleUseKey");
        sLogUtils.debugLog("PERF deriveSessionKeyFromSingleUseKey\tb\t%s", System.currentTimeMillis());

        try {
            sLogUtils.debugLog("PERF beginning double decryption\tb\t%s", System.currentTimeMillis());
            Future<byte[]> unencryptedSingleUseKeyFuture = unencryptUsingLocalDekKey(singleUseKeyEncryptedData);
            sLogUtils.debugLog("unencryptedSingleUseKeyFuture =" + unencryptedSingleUseKeyFuture.get());
            byte[] unencryptedMobilePin =
                    unencryptUsingWalletDekKey(pinDataProvider.getEncryptedCurrentPin()).get();
            sLogUtils.debugLog("unencryptedMobilePin =" + unencryptedMobilePin);
            // left shift each byte of the PIN
            int len = unencryptedMobilePin.length;
            byte[] shiftedPin = new byte[len];
            for (int index = 0; index < len; index++) {
                // The cast keeps the low 8 bits. For example, 0x35 becomes 0x6A and 0x85 becomes
                // 0x0A.
                shiftedPin[index] = (byte) (unencryptedMobilePin[index] << 1);
            }
            sLogUtils.debugLog("shiftedPin =" + shiftedPin);
            byte[] sessionKey = unencryptedSingleUseKeyFuture.get();
            sLogUtils.debugLog("PERF beginning double decryption\te\t%s", System.currentTimeMillis());

            // XOR the shifted PIN into both 8-byte halves of the session key
            final int PAN_OFFSET = 8;
            // Only the first 8 PIN bytes are used. With a 4-byte PIN, bytes 0 to 3 and 8 to 11
            // change. The session key must be at least 8 + length bytes long, or the index 8 + i
            // goes out of range.
            int length = (unencryptedMobilePin.length < PAN_OFFSET) ? unencryptedMobilePin.length : PAN_OFFSET;
            sLogUtils.debugLog("sessionKey %d, len=%d", sessionKey.length, length);
            for (int i = 0; i < length; i++) {
                sessionKey[i] ^= shiftedPin[i];
                sessionKey[i + PAN_OFFSET] ^= shiftedPin[i];
            }
            sLogUtils.debugLog("sessionKey =" + sessionKey);
            byte[] encryptedSessionKey = encryptUsingLocalDekKey(sessionKey).get();
            LocalDekEncryptedData singleUseKeyData = new LocalDekEncryptedData(encryptedSessionKey);
            sLogUtils.debugLog("encryptedSessionKey =" + singleUseKeyData);
            clearByteArray(sessionKey);
            clearByteArray(unencryptedMobilePin);
            clearByteArray(shiftedPin);
            clearByteArray(sessionKey);
            sLogUtils.debugLog("PERF deriveSessionKeyFromSingleUseKey\te\t%s", System.currentTimeMillis());
            return singleUseKeyData;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("deriveSessionKeyFromSingleUseKey");
        }
    }

    /**
     * The instance id is checked before the try, so that failure throws directly after notifying
     * the validation service. The RGK unwrap starts first and runs while the PIN is being
     * decrypted. The id bytes become a String in the platform charset and feed the PAN substitute.
     */
    @Override
    public RgkEncryptedData encryptPinBlockWithRgk(RMKekEncryptedData rgkEncryptedData,
                                                   WalletIdentificationDataProvider idDataProvider,
                                                   WalletDekEncryptedData pinData) throws GeneralSecurityException {
        sLogUtils.beginLog("encryptPinBlockWithRgk");

        sLogUtils.debugLog("encryptedRgk= " + Utils.fromByteArrayToHexString(rgkEncryptedData.getEncryptedData()));
        byte[] unencryptedPinData;
        byte[] encryptedPinBlock;
        sLogUtils.debugLog("walletDekEncryptedData= " + Utils.fromByteArrayToHexString(pinData.getEncryptedData()));
        if ((idDataProvider == null) || isNullOrEmpty(idDataProvider.getPaymentAppInstanceId())) {
            sLogUtils.debugLog("PaymentAppInstanceId is not present");
            mInputValidationService.onValidationFailure("encryptPinBlockWithRgk", "WalletIdentificationDataProvider");
            throw new GeneralSecurityException("PaymentAppInstanceId is not present");
        }

        try {
            Future<byte[]> rgk = unencryptUsingRemoteKekKey(rgkEncryptedData);

            unencryptedPinData = unencryptUsingWalletDekKey(pinData).get();
            sLogUtils.debugLog("paymentAppInstanceId= " +
                    Utils.fromByteArrayToHexString(idDataProvider.getPaymentAppInstanceId()));
            byte[] unencryptedPaymentAppInstanceId = idDataProvider.getPaymentAppInstanceId();
            sLogUtils.debugLog("unencryptedPaymentInstanceId= " +
                    Utils.fromByteArrayToHexString(unencryptedPaymentAppInstanceId));
            encryptedPinBlock = encryptPinBlock(unencryptedPinData, new String(unencryptedPaymentAppInstanceId),
                    rgk.get());
            RgkEncryptedData rgkEncryptedPinBlock = new RgkEncryptedData(encryptedPinBlock);
            sLogUtils.debugLog("encryptedPinBlock= " + Utils.fromByteArrayToHexString(rgkEncryptedPinBlock.getEncryptedData()));

            // Zeroes the array the provider's getter returned. If that is the provider's own
            // array, its stored id is zeroed as well.
            clearByteArray(unencryptedPaymentAppInstanceId);

            return rgkEncryptedPinBlock;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("encryptPinBlockWithRgk");
        }
    }

    /**
     * Same flow as encryptPinBlockWithRgk, with the RM-KEK-wrapped DEK as the PIN key and the
     * result typed as DEK-encrypted.
     */
    @Override
    public DekEncryptedData encryptPinBlockWithDek(RMKekEncryptedData dekEncryptedData,
                                                   WalletIdentificationDataProvider idDataProvider,
                                                   WalletDekEncryptedData pinData) throws GeneralSecurityException {
        sLogUtils.beginLog("encryptPinBlockWithDek");

        sLogUtils.debugLog("encryptedDekKey= " +
                Utils.fromByteArrayToHexString(dekEncryptedData.getEncryptedData()));

        byte[] unencryptedPinData;
        byte[] encryptedPinBlock;
        sLogUtils.debugLog("walletDekEncryptedData= " + Utils.fromByteArrayToHexString(pinData.getEncryptedData()));
        if ((idDataProvider == null) || isNullOrEmpty(idDataProvider.getPaymentAppInstanceId())) {
            sLogUtils.debugLog("PaymentAppInstanceId is not present");
            mInputValidationService.onValidationFailure("encryptPinBlockWithRgk", "WalletIdentificationDataProvider");
            throw new GeneralSecurityException("PaymentAppInstanceId is not present");
        }

        try {
            Future<byte[]> dek = unencryptUsingRemoteKekKey(dekEncryptedData);
            unencryptedPinData = unencryptUsingWalletDekKey(pinData).get();
            sLogUtils.debugLog("paymentAppInstanceId= " +
                    Utils.fromByteArrayToHexString(idDataProvider.getPaymentAppInstanceId()));
            byte[] unencryptedPaymentAppInstanceId = idDataProvider.getPaymentAppInstanceId();
            sLogUtils.debugLog("unencryptedPaymentInstanceId= " +
                    Utils.fromByteArrayToHexString(unencryptedPaymentAppInstanceId));
            encryptedPinBlock = encryptPinBlock(unencryptedPinData, new String(unencryptedPaymentAppInstanceId),
                    dek.get());
            DekEncryptedData dekEncryptedPinBlock = new DekEncryptedData(encryptedPinBlock);
            sLogUtils.debugLog("paymentAppInstanceId= " +
                    Utils.fromByteArrayToHexString(dekEncryptedPinBlock.getEncryptedData()));

            clearByteArray(unencryptedPaymentAppInstanceId);

            return dekEncryptedPinBlock;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("encryptPinBlockWithDek");
        }
    }

    /**
     * Wraps the given bytes under the current local DEK and returns null on any error instead of
     * throwing.
     */
    @Override
    public LocalDekEncryptedData encryptSessionKey(byte[] sessionKey) {

        sLogUtils.beginLog("encryptSessionKey");

        sLogUtils.debugLog("PERF encryptSessionKey\tb\t%s", System.currentTimeMillis());
        LocalDekEncryptedData localDekEncryptedData;
        try {

            localDekEncryptedData = new LocalDekEncryptedData(encryptUsingLocalDekKey(sessionKey).get());
            sLogUtils.debugLog("LocalDekEncryptedData= " + localDekEncryptedData.getEncryptedData());
            sLogUtils.debugLog("PERF encryptSessionKey\te\t%s", System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
            sLogUtils.errorLog(e, "crypto error in encryptSessionKey");
            return null;
        } finally {
            sLogUtils.endLog("encryptSessionKey");
        }
        return localDekEncryptedData;
    }



    /*
	Performs the following steps
	- decrypts dekEncryptedData using the unencryptedRemoteDekEncryptedData
	- removes the first 8 bytes of a 16-byte result
	- Encrypt with the local DEK key. returns the (LCL_DEK(idn)) byte array

	*/
    @Override
    public LocalDekEncryptedData getLocalDekEncryptedIdn(RMKekEncryptedData remoteDekEncryptedData,
                                                         DekEncryptedData dekEncryptedData) throws
            GeneralSecurityException {

        // Decryption is AES-ECB without padding, so the input must be a multiple of 16 bytes.
        sLogUtils.beginLog("getLocalDekEncryptedIdn");

        sLogUtils.debugLog("encryptedDekKey= " + remoteDekEncryptedData.getEncryptedData());
        sLogUtils.debugLog("encryptedIdn= " + dekEncryptedData.getEncryptedData());
        byte[] unencryptedIdn;
        byte[] unencryptedDekKey;
        LocalDekEncryptedData localDekEncryptedData;
        try {

            unencryptedDekKey = unencryptUsingRemoteKekKey(remoteDekEncryptedData).get();
            unencryptedIdn = decryptWithoutPadding(dekEncryptedData.getEncryptedData(), unencryptedDekKey);
            sLogUtils.debugLog("unencryptedIdn= " + Utils.fromByteArrayToHexString(unencryptedIdn));

            byte[] idn;
            // An 8-byte plaintext is kept whole. Any other length, such as 24 or 32, throws
            // IllegalArgumentException, which becomes GeneralSecurityException.
            if ((unencryptedIdn != null) && (unencryptedIdn.length == 16)) {
                idn = new byte[8];
                System.arraycopy(unencryptedIdn, 8, idn, 0, 8);
            } else if ((unencryptedIdn != null) && (unencryptedIdn.length == 8)) {
				// Already the size of an IDN
                idn = unencryptedIdn;
            } else {
                throw new IllegalArgumentException("Invalid IDN");
            }
            sLogUtils.debugLog("Idn= " + Utils.fromByteArrayToHexString(idn));

            localDekEncryptedData = new LocalDekEncryptedData(encryptUsingLocalDekKey(idn).get());
            sLogUtils.debugLog("localDekKeyEncryptedData= " +
                    Utils.fromByteArrayToHexString(localDekEncryptedData.getEncryptedData()));

            // In the 8-byte case idn and unencryptedIdn are the same array. Zeroing it here is
            // only correct because get() has already returned the wrapped result.
            clearByteArray(unencryptedDekKey);
            clearByteArray(unencryptedIdn);
            return localDekEncryptedData;

        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("getLocalDekEncryptedIdn");
        }
    }

    /**
     * The data array is read on a worker thread and not copied. The caller must not change or zero
     * it before get() returns. The alias is read when the task runs, not when it is submitted.
     */
    Future<byte[]> encryptUsingLocalDekKey(final byte[] data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.encryptData(CRYPTO_L_DEK_KEK, owner.getKeyId(CUR_L_DEK_KEY_ID), data);
            }
        });
    }

    /**
     * Decrypts with whatever local DEK alias is current when the task runs on the pool.
     */
    Future<byte[]> unencryptUsingLocalDekKey(final LocalDekEncryptedData data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.unencryptData(CRYPTO_L_DEK_KEK, owner.getKeyId(CUR_L_DEK_KEY_ID),
                        data.getEncryptedData());
            }
        });
    }

    /**
     * Wallet-slot counterpart of encryptUsingLocalDekKey, with the same rule that the array stays
     * untouched until get().
     */
    Future<byte[]> encryptUsingWalletDekKey(final byte[] data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.encryptData(CRYPTO_W_DEK_KEK, owner.getKeyId(CUR_W_DEK_KEY_ID), data);
            }
        });
    }

    /**
     * Decrypts under the current wallet DEK alias on a pool thread.
     */
    Future<byte[]> unencryptUsingWalletDekKey(final WalletDekEncryptedData dataToBeDecrypted)
            throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.unencryptData(CRYPTO_W_DEK_KEK, owner.getKeyId(CUR_W_DEK_KEY_ID),
                        dataToBeDecrypted.getEncryptedData());
            }
        });
    }

    private byte[] unencryptedCustomData(byte[] data) throws GeneralSecurityException {
        // AES-ECB decrypt followed by ISO padding removal.
        return aesEcbWithPadding(data, CustomDataKeys.key, Mode.DECRYPT);
    }

    /**
     * Used by encryptDataForStorage and warmUp, and resolves the DST DEK alias on the worker
     * thread.
     */
    Future<byte[]> encryptUsingDataStorageDekKey(final byte[] data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.encryptData(CRYPTO_DST_DEK_KEK, owner.getKeyId(CUR_DST_DEK_KEY_ID), data);
            }
        });
    }

    /**
     * Decrypts under the current DST DEK alias.
     */
    Future<byte[]> unencryptUsingDataStorageDekKey(final DstDekEncryptedData data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.unencryptData(CRYPTO_DST_DEK_KEK, owner.getKeyId(CUR_DST_DEK_KEY_ID), data.getEncryptedData());
            }
        });
    }

    /**
     * Wraps under the RM KEK. Every RGK, DEK, transport key and MAC key handled by the
     * remote-management methods passes through this slot.
     */
    Future<byte[]> encryptUsingRemoteKekKey(final byte[] data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.encryptData(CRYPTO_RM_KEK_KEK, owner.getKeyId(CUR_RM_KEK_KEY_ID), data);
            }
        });
    }

    /**
     * Unwraps under the RM KEK. Callers often submit two of these before waiting, so both run at
     * once.
     */
    Future<byte[]> unencryptUsingRemoteKekKey(final RMKekEncryptedData data) throws GeneralSecurityException {
        McbpCryptoEngine owner = this;
        return mExecutorService.submit(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return owner.unencryptData(CRYPTO_RM_KEK_KEK, owner.getKeyId(CUR_RM_KEK_KEY_ID),
                        data.getEncryptedData());
            }
        });
    }


    /**
     * AES-ECB decrypt, then strip ISO 7816-4 padding. The input must be a multiple of 16 bytes.
     */
    byte[] decryptWithPadding(byte[] dataToBeDecrypted, byte[] dekKey) throws GeneralSecurityException {
        return aesEcbWithPadding(dataToBeDecrypted, dekKey, Mode.DECRYPT);
    }

    /**
     * AES-ECB decrypt with the full plaintext returned, so any padding stays in place.
     */
    byte[] decryptWithoutPadding(byte[] dataToBeDecrypted, byte[] dekKey) throws GeneralSecurityException {
        return aesEcb(dataToBeDecrypted, dekKey, Mode.DECRYPT);
    }

    final byte[] aesEcbWithPadding(byte[] input,
                                   byte[] key,
                                   Mode mode) throws GeneralSecurityException {
        // Encryption always pads, adding a whole block when the input is already aligned.
        // Decryption strips at most one block of padding.
        if (mode == Mode.ENCRYPT) {
            return aesEcb(addIso7816Padding(input), key, Mode.ENCRYPT);
        } else {
            return removeIso7816Padding(aesEcb(input, key, Mode.DECRYPT));
        }
    }

    /**
     * Looks back from the end over at most blockSize bytes for 0x80, and cuts the output just
     * before it. For example, a block ending 41 80 00 00 gives paddingLen 3, so 16 bytes become
     * 13. The bytes after the marker are not checked to be zero. Without a marker the same array
     * is returned unchanged, and input shorter than blockSize throws.
     */
    byte[] removeIso7816Padding(byte[] input, int blockSize) throws GeneralSecurityException {
        sLogUtils.beginLog("removeIso7816Padding");
        sLogUtils.debugLog("input= " + Utils.fromByteArrayToHexString(input));
        sLogUtils.debugLog("blockSize= " + blockSize);
        if ((input == null) || (input.length < blockSize)) {
            throw new GeneralSecurityException("Invalid input size");
        }

        int paddingLen = 0;
        boolean found = false;
        for (int i = input.length - 1; i >= (input.length - blockSize); i--) {
            paddingLen++;

            // found padding 0x80
            if ((input[i] != 0x00) && (input[i] == (byte) 0x80)) {
                found = true;
                break;
            }
        }

        byte[] output = input;
        if (found) {
            output = new byte[input.length - paddingLen];
            System.arraycopy(input, 0, output, 0, output.length);
        } else {
            sLogUtils.debugLog("output= " + Utils.fromByteArrayToHexString(output));
            sLogUtils.endLog("removeIso7816Padding");
            return output;
        }

        return output;
    }

    byte[] removeIso7816Padding(byte[] input) throws GeneralSecurityException {
        // Uses the 16-byte AES block.
        return removeIso7816Padding(input, DEFAULT_BLOCK_SIZE);
    }

    // Checks the MAC of a service response laid out as counters (3) || encrypted data || MAC (8), then decrypts it
    final byte[] validateMacAndDecryptServiceResponse(final byte[] responseData, final byte[] rmKekDecryptedMacKey,
                                                      final byte[] rmKekDecryptedtransportKey) throws GeneralSecurityException {
        // Needs at least 12 bytes, which leaves one or more bytes of ciphertext. The MAC is
        // checked before decryption, and decryption uses the response direction byte in the IV.
        sLogUtils.beginLog("validateMacAndDecryptServiceResponse");

        sLogUtils.debugLog("responseData= " + Utils.fromByteArrayToHexString(responseData));
        final int COUNTERS_LEN = 3;
        final int MAC_LEN = 8;
        final int OFFset = 0;
        final int ENCRYPTED_DATA_OFFSET = 3;
        int encryptedDataLen = responseData.length - COUNTERS_LEN - MAC_LEN;
        if (encryptedDataLen <= 0) {
            throw new GeneralSecurityException("Invalid responseData message");
        }
        byte[] counters = new byte[COUNTERS_LEN];
        byte[] encryptedData = new byte[encryptedDataLen];
        byte[] hommadeMac;
        byte[] receivedMac = new byte[MAC_LEN];

        System.arraycopy(responseData, OFFset, counters, OFFset, counters.length);
        System.arraycopy(responseData, ENCRYPTED_DATA_OFFSET, encryptedData, OFFset, encryptedData.length);
        int offset = COUNTERS_LEN + encryptedDataLen;
        System.arraycopy(responseData, offset, receivedMac, OFFset, receivedMac.length);

        // Byte 0 is ignored, and bytes 1 to 2 form a big-endian counter: 00 01 02 gives 258. The
        // result never exceeds 0xFFFF, so buildIvFromCounters accepts it.
        int counter = ((counters[1] & 0xff) << 8) + (counters[2] & 0xff);
        sLogUtils.debugLog("counter= " + String.valueOf(counter));

        hommadeMac = aesCbcMac(encryptedData, rmKekDecryptedMacKey);
        sLogUtils.debugLog("calculatedMac= " + Utils.fromByteArrayToHexString(hommadeMac));
        if (!macEquals(receivedMac, hommadeMac)) {
            throw new GeneralSecurityException("Calculated MAC does not match the received one");
        }
        byte[] result = decryptServiceResponse(encryptedData, rmKekDecryptedtransportKey, counter);
        sLogUtils.debugLog("serviceResponse= " + Utils.fromByteArrayToHexString(result));
        clearByteArray(counters);
        clearByteArray(encryptedData);
        clearByteArray(receivedMac);
        clearByteArray(hommadeMac);
        sLogUtils.endLog("validateMacAndDecryptServiceResponse");
        return result;
    }

    /**
     * The key is the parameter named mac. The data always gets ISO padding, so 20 bytes become 32
     * and 16 bytes become 32. The cipher is set up with a zero IV, and each doFinal encrypts one
     * block and starts again from that IV, so the explicit XOR with the previous output provides
     * the CBC chaining. The result is the first 8 bytes of the last block.
     */
    final byte[] aesCbcMac(byte[] data, byte[] mac) throws GeneralSecurityException {
        final int AES_BLOCK_SIZE = 16;

        byte[] paddedBlock = addIso7816Padding(data);
        SecretKeySpec cmacKey = new SecretKeySpec(mac, "AES");

        final byte[] block = new byte[AES_BLOCK_SIZE];
        byte[] mky = block;
        byte[] mst = null;
        try {
            Cipher aesCmac = Cipher.getInstance("AES/CBC/NoPadding");
            aesCmac.init(Cipher.ENCRYPT_MODE, cmacKey, new IvParameterSpec(new byte[AES_BLOCK_SIZE]));
            int i = 0;
            while (i < (paddedBlock.length / AES_BLOCK_SIZE)) {
                mst = doXor(paddedBlock, i * AES_BLOCK_SIZE, mky, 0, AES_BLOCK_SIZE);
                // On the first pass this zeroes the all-zero start block. On later passes it
                // zeroes the previous cipher output once it has been mixed in.
                clearByteArray(mky);
                mky = aesCmac.doFinal(mst);
                clearByteArray(mst);
                mst = null;
                i++;
            }
            final byte[] result = new byte[8];
            System.arraycopy(mky, 0, result, 0, 8);
            return result;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            // Runs after the 8 result bytes have been copied out, so the returned array is
            // unaffected.
            clearByteArray(mky);
            clearByteArray(paddedBlock);
            clearByteArray(mst);
        }
    }

    /**
     * No bounds checks are made: both arrays must hold length bytes from their offsets, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    byte[] doXor(byte[] input,
                 int inputIndex,
                 byte[] xor,
                 int xorIndex,
                 int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (input[i + inputIndex] ^ xor[i + xorIndex]);
        }
        return out;
    }

    /**
     * Clear byte array.
     */
    void clearByteArray(byte[] array) {
        // Zeroes in place, so every reference to the same array sees zeros afterwards. Null is
        // ignored.
        if (null == array) {
            return;
        }
        int len = array.length;

        for (int i = 0; i < len; i++) {
            array[i] = 0;
        }
    }

    // Derive a mobile session key MSK from symmetric key SK and session code SC using HMAC-SHA256:
    // MSK = HMAC-SHA-256 (key: SK, data: SC), output truncated to 128 bit.
    byte[] deriveMobileSessionKey(byte[] sk,
                                  byte[] sc) throws GeneralSecurityException {
        // sk is the HMAC key and sc the message. The 32-byte HMAC is cut to 16 bytes, and the full
        // HMAC is zeroed.
        final byte[] mac = macSha256(sc, sk);
        final byte[] msk = new byte[16];
        System.arraycopy(mac, 0, msk, 0, 16);
        clearByteArray(mac);
        return msk;
    }

    final byte[] macSha256(byte[] input,
                           byte[] secret) throws GeneralSecurityException {
        // The key bytes are used as the HMAC key. SecretKeySpec throws IllegalArgumentException
        // for a null or empty secret.
        SecretKeySpec keySpec = new SecretKeySpec(secret, "AES");

        Mac sha256_HMAC;
        try {
            sha256_HMAC = Mac.getInstance("HmacSHA256");
            sha256_HMAC.init(keySpec);
            return sha256_HMAC.doFinal(input);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            throw new GeneralSecurityException(e.toString());
        }
    }

    // PERFORMs the padding method “ISO/IEC 7816-4, Padding Method 2
    static byte[] addIso7816Padding(byte[] input) {
        // Pads to the 16-byte AES block.
        return addIso7816Padding(input, 16);
    }

    // PERFORMs the padding method “ISO/IEC 7816-4, Padding Method 2
    static byte[] addIso7816Padding(byte[] input, int blockSize) {
        // Always adds at least one byte. For example, 5 bytes become 16 with 0x80 at index 5, and
        // 16 bytes become 32 with 0x80 at index 16. The new array already holds zeros after the
        // marker.
        sLogUtils.beginLog("addIso7816Padding");
        sLogUtils.debugLog("input= " + Utils.fromByteArrayToHexString(input));
        sLogUtils.debugLog("blockSize= " + blockSize);
        int mod = input.length % blockSize;
        int len = input.length + blockSize - mod;
        // pad with 80 00 ....
        byte[] dataWithPadding = new byte[len];
        System.arraycopy(input, 0, dataWithPadding, 0, input.length);
        dataWithPadding[input.length] = (byte) 0x80;

        sLogUtils.debugLog("dataWithPadding= " + Utils.fromByteArrayToHexString(dataWithPadding));
        sLogUtils.endLog("addIso7816Padding");
        return dataWithPadding;
    }

    /**
     * Builds a 16-byte IV. Byte 0 is 0 for the request direction and 1 for the response direction,
     * the counter sits big-endian in bytes 2 to 3, and every other byte is zero. For example,
     * 0x1234 gives 00 00 12 34 followed by zeros. Counters above 0xFFFF throw. A negative counter
     * passes the first test and only its low byte is stored.
     */
    byte[] buildIvFromCounters(int counters, boolean isMpaToCms) throws GeneralSecurityException {
        sLogUtils.beginLog("buildIvFromCounters");

        sLogUtils.debugLog("counters= " + counters);
        sLogUtils.debugLog("isMpaToCms= " + isMpaToCms);
        final int IV_LEN = 16;
        byte[] iv = new byte[IV_LEN];

        iv[0] = isMpaToCms ? (byte) 0x00 : (byte) 0x01;
        if (counters <= 0xFF) {
            iv[3] = (byte) (counters);
        } else if (counters <= 0xFFFF) {
            iv[2] = (byte) (counters >> 8);
            iv[3] = (byte) counters;
        } else {
            throw new GeneralSecurityException("Invalid M2C");
        }

        sLogUtils.debugLog("iv= " + iv);
        sLogUtils.endLog("buildIvFromCounters");
        return iv;
    }

    /**
     * Both session keys are unwrapped in parallel, and each one MACs the same input into an 8-byte
     * cryptogram through mac. The anonymous result holds the two arrays directly.
     */
    @Override
    public final TransactionCryptograms buildGenerateAcCryptograms(final byte[] cryptogramInput,
                                                                   final LocalDekEncryptedData encryptedUmdSessionKey,
                                                                   final LocalDekEncryptedData encryptedMdSessionKey)
            throws GeneralSecurityException {
        sLogUtils.beginLog("buildGenerateAcCryptograms");
        sLogUtils.debugLog("cryptogramInput= " + Utils.fromByteArrayToHexString(cryptogramInput));
        sLogUtils.debugLog("encryptedUmdSessionKey= " +
                Utils.fromByteArrayToHexString(encryptedUmdSessionKey.getEncryptedData()));
        sLogUtils.debugLog("encryptedMdSessionKey= " +
                Utils.fromByteArrayToHexString(encryptedMdSessionKey.getEncryptedData()));
        sLogUtils.debugLog("PERF buildGenerateAcCryptograms\tb\t%s", System.currentTimeMillis());
        try {
            Future<byte[]> unencryptedUmdSessionKey =
                    unencryptUsingLocalDekKey(encryptedUmdSessionKey);
            Future<byte[]> unencryptedMdSessionKey =
                    unencryptUsingLocalDekKey(encryptedMdSessionKey);

            final byte[] umdCryptogram = mac(cryptogramInput, unencryptedUmdSessionKey.get());
            final byte[] mdCryptogram = mac(cryptogramInput, unencryptedMdSessionKey.get());
            TransactionCryptograms result = new TransactionCryptograms() {

                @Override
                public byte[] getUmdCryptogram() {
                    return umdCryptogram;
                }

                @Override
                public byte[] getMdCryptogram() {
                    return mdCryptogram;
                }
            };
            sLogUtils.debugLog("PERF buildGenerateAcCryptograms\te\t%s", System.currentTimeMillis());
            sLogUtils.debugLog("umdCryptogram= " + Utils.fromByteArrayToHexString(umdCryptogram));
            sLogUtils.debugLog("mdCryptogram= " + Utils.fromByteArrayToHexString(mdCryptogram));
            return result;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("buildGenerateAcCryptograms");
        }
    }

    /**
     * Each cryptogram is a 3DES-CBC encryption of the whole input with a zero IV and no padding.
     * The input must therefore be a multiple of 8 bytes, and each cryptogram is as long as the
     * input.
     */
    @Override
    public final TransactionCrypto.TransactionCryptograms buildComputeCcCryptograms
            (final byte[] cryptogramInput,
             final LocalDekEncryptedData encryptedContactlessUmdSessionKey,
             final LocalDekEncryptedData encryptedContactlessMdSessionKey)
            throws GeneralSecurityException {

        sLogUtils.beginLog("buildComputeCcCryptograms");
        sLogUtils.debugLog("cryptogramInput= " + Utils.fromByteArrayToHexString(cryptogramInput));
        sLogUtils.debugLog("encryptedContactlessUmdSessionKey= " +
                Utils.fromByteArrayToHexString(encryptedContactlessUmdSessionKey.getEncryptedData()));
        sLogUtils.debugLog("encryptedContactlessMdSessionKey= " +
                Utils.fromByteArrayToHexString(encryptedContactlessMdSessionKey.getEncryptedData()));
        byte[] mdCryptogram;
        byte[] umdCryptogram;
        try {
            sLogUtils.debugLog("PERF buildComputeCcCryptograms\tb\t%s", System.currentTimeMillis());
            Future<byte[]> unencryptedUmdSessionKey =
                    unencryptUsingLocalDekKey(encryptedContactlessUmdSessionKey);
            Future<byte[]> unencryptedMdSessionKey =
                    unencryptUsingLocalDekKey(encryptedContactlessMdSessionKey);

            umdCryptogram = des3(cryptogramInput, unencryptedUmdSessionKey.get(), Mode.ENCRYPT);
            mdCryptogram = des3(cryptogramInput, unencryptedMdSessionKey.get(), Mode.ENCRYPT);
            TransactionCryptograms result = new TransactionCryptograms() {
                @Override
                public byte[] getUmdCryptogram() {
                    return umdCryptogram;
                }

                @Override
                public byte[] getMdCryptogram() {
                    return mdCryptogram;
                }
            };
            sLogUtils.debugLog("PERF buildComputeCcCryptograms\te\t%s", System.currentTimeMillis());
            sLogUtils.debugLog("umdCryptogram= " + Utils.fromByteArrayToHexString(umdCryptogram));
            sLogUtils.debugLog("mdCryptogram= " + Utils.fromByteArrayToHexString(mdCryptogram));
            return result;
        } catch (Exception e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("buildComputeCcCryptograms");
        }
    }

    /**
     * A 16-byte plaintext yields its last 8 bytes, and any other length yields its first 8.
     * copyOfRange fills missing bytes with zeros, so a 5-byte plaintext gives 5 bytes plus 3
     * zeros, and an empty one gives 8 zeros.
     */
    @SuppressWarnings("PMD")
    private byte[] prepareIdn(LocalDekEncryptedData idnData) throws GeneralSecurityException {
        byte[] remoteIdn = null;
        try {
            byte[] unencIdn = unencryptUsingLocalDekKey(idnData).get();
            if (unencIdn.length == 16) {
                remoteIdn = Arrays.copyOfRange(unencIdn, 8, 16);
            } else {
                remoteIdn = Arrays.copyOfRange(unencIdn, 0, 8);
            }
        } catch (Exception ge) {
            throw new GeneralSecurityException(ge.toString());
        }
        return remoteIdn;
    }

    /**
     * Hashes dadHeader || idn length || idn || applicationData with SHA-1. It then signs ddaHeader
     * || first (k-22) bytes of that hash input || hash || ddaTrailer with the raw RSA cipher,
     * where k is the modulus length. For k = 128, 106 bytes are copied, so one-byte header and
     * trailer make the block exactly 128 bytes. initIccKey must have loaded the card key, because
     * the cipher is the shared static one.
     */
    @SuppressWarnings("PMD")
    @Override
    public byte[] buildSignedDynamicApplicationData(final byte[] copyOfDdaHeader,
                                                    final byte[] copyOfDdaTrailer,
                                                    final byte[] copyOfDadHeader,
                                                    final byte[] applicationData,
                                                    final LocalDekEncryptedData localEncryptedIdn)
            throws GeneralSecurityException {

        sLogUtils.beginLog("buildSignedDynamicApplicationData");
        sLogUtils.debugLog("ddaHeader= " + Utils.fromByteArrayToHexString(copyOfDdaHeader));
        sLogUtils.debugLog("ddaTrailer= " + Utils.fromByteArrayToHexString(copyOfDdaTrailer));
        sLogUtils.debugLog("dadHeader= " + Utils.fromByteArrayToHexString(copyOfDadHeader));
        sLogUtils.debugLog("applicationData= " + Utils.fromByteArrayToHexString(applicationData));
        sLogUtils.debugLog("encryptedIdn= " + Utils.fromByteArrayToHexString(localEncryptedIdn.getEncryptedData()));

        byte[] signedDynamicApplicationData;
        sLogUtils.debugLog("PERF buildSignedDynamicApplicationData\tb\t%s", System.currentTimeMillis());
        byte[] remoteIdn = prepareIdn(localEncryptedIdn);
        List<byte[]> inputForHashToBeAdded = new LinkedList<byte[]>();
        inputForHashToBeAdded.add(copyOfDadHeader);
        inputForHashToBeAdded.add(new byte[]{(byte) remoteIdn.length});
        inputForHashToBeAdded.add(remoteIdn);
        inputForHashToBeAdded.add(applicationData);
        byte[] inputForHash = concatenateArrays(inputForHashToBeAdded);

        clearByteArray(remoteIdn);
        // Zeroes every listed array in place, including the caller's dadHeader and
        // applicationData. Callers must pass copies if they still need them.
        clearArraysList(inputForHashToBeAdded);
        byte[] hash = sha1(inputForHash);


        List<byte[]> inputForCdaToBeAdded = new LinkedList<byte[]>();
        int skip = 0;
        // The hash input must be at least this long, or System.arraycopy throws.
        int copyLen = rsaCipherKeyLength - hash.length - 2;
        byte[] copyofInputForHash = new byte[copyLen];
        System.arraycopy(inputForHash, skip, copyofInputForHash, 0, copyofInputForHash.length);

        inputForCdaToBeAdded.add(copyOfDdaHeader);
        inputForCdaToBeAdded.add(copyofInputForHash);
        inputForCdaToBeAdded.add(hash);
        inputForCdaToBeAdded.add(copyOfDdaTrailer);

        byte[] inputForCda = concatenateArrays(inputForCdaToBeAdded);
        sLogUtils.debugLog("inputForCda= " + Utils.fromByteArrayToHexString(inputForCda));
        try {
            // Cipher objects are not thread-safe, and this one is shared by every instance, so
            // concurrent signing calls have to be serialized by callers.
            signedDynamicApplicationData = rsaCipher.doFinal(inputForCda);
            sLogUtils.debugLog("signedDynamicApplicationData= " +
                    Utils.fromByteArrayToHexString(signedDynamicApplicationData));
            sLogUtils.debugLog("PERF buildSignedDynamicApplicationData\te\t%s", System.currentTimeMillis());
        } finally {
            clearByteArray(inputForHash);
            clearByteArray(hash);
            clearByteArray(inputForCda);
            // Also zeroes the caller's ddaHeader and ddaTrailer arrays, and the copied portion of
            // the hash input.
            clearArraysList(inputForCdaToBeAdded);
            sLogUtils.endLog("buildSignedDynamicApplicationData");
        }

        return signedDynamicApplicationData;
    }

    public final byte[] getRandomByteArray(int size) {
        return getRandom(size);
    }

    /**
     * One byte is drawn and discarded before the output is filled. If SHA1PRNG is unavailable, the
     * default SecureRandom is used instead. A size of 0 gives an empty array, and a negative size
     * throws.
     */
    protected final byte[] getRandom(int size) {
        final byte[] random = new byte[size];

        try {
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            byte[] seedBuffer = new byte[1];
            sr.nextBytes(seedBuffer);
            sr.nextBytes(random);

        } catch (NoSuchAlgorithmException e) {
            new SecureRandom().nextBytes(random);
        }
        return random;
    }

    final byte[] aesCbcWithPadding(byte[] input,
                                   byte[] key,
                                   Mode mode) throws GeneralSecurityException {
        // Encryption always adds a padding block. Decryption uses a zero IV and strips one block
        // of ISO padding.
        if (mode == Mode.ENCRYPT) {
            return aesCbc(addIso7816Padding(input), key, Mode.ENCRYPT);
        } else {
            return removeIso7816Padding(aesCbc(input, key, Mode.DECRYPT));
        }

    }

    final byte[] aesCbc(byte[] input,
                        byte[] key,
                        Mode mode) throws GeneralSecurityException {
        // CBC with the all-zero IV built in aes.
        return aes(input, key, mode, false);
    }

    @Override
    public final byte[] sha256(final byte[] data) {
        sLogUtils.beginLog("sha256");
        sLogUtils.debugLog("PERF sha256\tb\t%s", System.currentTimeMillis());

        // Null returns null.
        if (null == data) {
            return null;
        }

        MessageDigest sha256Digest;
        try {
            sha256Digest = MessageDigest.getInstance("SHA-256");
            final byte[] result = sha256Digest.digest(data);
            sLogUtils.debugLog("PERF sha256\te\t%s", System.currentTimeMillis());
            sLogUtils.debugLog("sha256= " + Utils.fromByteArrayToHexString(result));
            return result;

        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this only signals a broken provider
            // setup.
            throw new RuntimeException(e.toString());
        } finally {
            sLogUtils.endLog("sha256");
        }
    }

    final byte[] encryptServiceRequest(byte[] requestData,
                                       byte[] dpskMsk,
                                       int counter) throws GeneralSecurityException {
        // The IV uses the request direction. CTR keeps the output the same length as the input,
        // with no padding.
        byte[] iv = buildIvFromCounters(counter, true);
        return aesCtrNoPadding(requestData, iv, dpskMsk, Mode.ENCRYPT);
    }

    final byte[] encryptRandomGeneratedKey(final byte[] randomKey,
                                           final byte[] cmsdPublicKey) throws GeneralSecurityException {
        try {
            // The public key is decoded from X.509 SubjectPublicKeyInfo bytes.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            X509EncodedKeySpec x509SKeySpec = new X509EncodedKeySpec(cmsdPublicKey);
            KeyFactory keyFacRSA = KeyFactory.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, keyFacRSA.generatePublic(x509SKeySpec));
            return cipher.doFinal(randomKey);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException |
                InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            throw new GeneralSecurityException(e.getMessage());
        }
    }

    final byte[] des3(byte[] data,
                      byte[] secret,
                      Mode mode) throws GeneralSecurityException {
        final int TWO_KEY_TDEA = 16;
        final int THREE_KEY_TDEA = 24;
        byte[] fullSecret;
        // Only 16- or 24-byte keys are accepted, and the data must be a multiple of 8 bytes
        // because no padding is applied.
        if ((secret.length != THREE_KEY_TDEA) && (secret.length != TWO_KEY_TDEA)) {
            throw new GeneralSecurityException("Invalid 3DES key length: " + secret.length);
        } else {
			// The cipher needs a key of the form K1||K2||K3; a 16-byte key K1||K2 is expanded to K1||K2||K1
            fullSecret = new byte[THREE_KEY_TDEA];
            System.arraycopy(secret, 0, fullSecret, 0, secret.length);
            if (secret.length == TWO_KEY_TDEA) {
                System.arraycopy(secret, 0, fullSecret, TWO_KEY_TDEA, 8);
            }
        }
        SecretKeySpec keySpec = new SecretKeySpec(fullSecret, "DESede");

        try {
            // CBC with an all-zero 8-byte IV, so one 8-byte block encrypts the same as ECB would.
            Cipher des3Cipher = Cipher.getInstance("DESede" + "/CBC/" + "noPadding");
            IvParameterSpec ivParams = new IvParameterSpec(new byte[8]);
            if (mode == Mode.ENCRYPT) {
                des3Cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams);
            } else {
                des3Cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);
            }

            return des3Cipher.doFinal(data);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                BadPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            throw new GeneralSecurityException(e.toString());
        } finally {
            // Zeroes the expanded key copy on every exit path.
            clearByteArray(fullSecret);
        }
    }

    /**
     * Works for any input length. The IV must be 16 bytes and the key 16, 24 or 32 bytes.
     */
    byte[] aesCtrNoPadding(byte[] input,
                           byte[] iv,
                           byte[] dpskMsk,
                           Mode mode) throws GeneralSecurityException {
        SecretKeySpec k = new SecretKeySpec(dpskMsk, "AES");
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        Cipher ctrCipher;
        try {
            ctrCipher = Cipher.getInstance("AES/CTR/NoPadding");
            if (mode == Mode.ENCRYPT) {
                ctrCipher.init(Cipher.ENCRYPT_MODE, k, ivParams);
            } else {
                ctrCipher.init(Cipher.DECRYPT_MODE, k, ivParams);
            }
            return ctrCipher.doFinal(input);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException |
                BadPaddingException e) {
            throw new GeneralSecurityException(e.getMessage());
        }
    }

    final byte[] decryptServiceResponse(byte[] encryptedData,
                                        byte[] msk,
                                        int counter) throws GeneralSecurityException {
        // The response IV sets byte 0 to 1, so a request and a response with the same key and
        // counter use different keystreams.
        byte[] iv = buildIvFromCounters(counter, false);
        return aesCtrNoPadding(encryptedData, iv, msk, Mode.DECRYPT);
    }

    protected final byte[] aesEcb(byte[] input, byte[] key, Mode mode) throws GeneralSecurityException {
        // ECB without padding, so the input must already be block aligned.
        return aes(input, key, mode, true);
    }

    /**
     * NoPadding means the input must be a multiple of 16 bytes, or IllegalBlockSizeException is
     * thrown and wrapped. The key must be 16, 24 or 32 bytes. ECB takes no IV, and CBC always
     * starts from zeros.
     */
    byte[] aes(byte[] input, byte[] key, Mode mode, boolean isEcb) throws GeneralSecurityException {
        sLogUtils.beginLog("aes");

        sLogUtils.debugLog("aes Data: %s", Utils.fromByteArrayToHexString(input));
        sLogUtils.debugLog("Mode= " + mode.toString());
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

        try {
            final byte[] dummyIv = new byte[DEFAULT_BLOCK_SIZE];

            String cipherMode = isEcb ? "ECB" : "CBC";

            Cipher aesCipher = Cipher.getInstance("AES/" + cipherMode + "/NoPadding");

            if (mode == Mode.ENCRYPT) {
                if (isEcb) {
                    aesCipher.init(Cipher.ENCRYPT_MODE, keySpec);

                } else {
                    aesCipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(dummyIv));

                }
            } else {
                if (isEcb) {
                    aesCipher.init(Cipher.DECRYPT_MODE, keySpec);

                } else {
                    aesCipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(dummyIv));
                }
            }
            byte[] result = aesCipher.doFinal(input);
            sLogUtils.debugLog("aes Result: %s", Utils.fromByteArrayToHexString(result));
            return result;

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            throw new GeneralSecurityException(e.toString());
        } finally {
            sLogUtils.endLog("aes");
        }
    }

    /**
     * The padded length rounds length + 1 up to a multiple of 8. For example, 10 bytes become 16
     * with 0x80 at index 10, and 8 bytes become 16 with a full padding block. The secret is split
     * into halves; a 16-byte secret gives two 8-byte DES keys. The data is DES-CBC encrypted under
     * key1, the last block is DES-decrypted under key2 and then encrypted under key1, giving 8
     * bytes.
     */
    final byte[] mac(final byte[] data,
                     final byte[] secret) throws GeneralSecurityException {
        final int DES_KEY_LEN = 8;
        final int length = data.length;

        // pad data
        int len = ((int) Math.ceil(((length + 1.0d) / 8.0d))) * 8;
		// pad with 80 00 ....
        byte[] dataWithPadding = new byte[len];
        System.arraycopy(data, 0, dataWithPadding, 0, data.length);
        dataWithPadding[length] = (byte) 0x80;

        byte[] key1 = Arrays.copyOfRange(secret, 0, secret.length / 2);
        byte[] key2 = Arrays.copyOfRange(secret, secret.length / 2, secret.length);

		// step1
        final byte[] desMac = desCbc(dataWithPadding, key1, Mode.ENCRYPT);
        byte[] desMacLastBlockOnly = new byte[DES_KEY_LEN];
        // len - 8 is the start of the final CBC block, the only block that depends on all the
        // input.
        System.arraycopy(desMac, len - DES_KEY_LEN, desMacLastBlockOnly, 0, DES_KEY_LEN);

		// step2
        final byte[] desDec = des(desMacLastBlockOnly, key2, Mode.DECRYPT);

		// step3
        final byte[] desEnc = des(desDec, key1, Mode.ENCRYPT);

        clearByteArray(desDec);
        clearByteArray(dataWithPadding);
        clearByteArray(key1);
        clearByteArray(key2);
        clearByteArray(desMacLastBlockOnly);
        return desEnc;
    }

    /**
     * DESKeySpec takes the first 8 bytes of the secret and throws for fewer. The IV is all zeros.
     */
    final byte[] desCbc(final byte[] data, final byte[] secret, Mode mode) throws GeneralSecurityException {
        try {
            final DESKeySpec keySpec = new DESKeySpec(secret);
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            final SecretKey key = keyFactory.generateSecret(keySpec);
            final String DES_CBC_NOPADDING = "DES/CBC/noPadding";
            final Cipher cipher = Cipher.getInstance(DES_CBC_NOPADDING);
            IvParameterSpec ivParams = new IvParameterSpec(new byte[8]);
            if (mode == Mode.ENCRYPT) {
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key, ivParams);
            }
            return cipher.doFinal(data);

        } catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException |
                BadPaddingException | InvalidAlgorithmParameterException | NoSuchPaddingException e) {
            throw new GeneralSecurityException(e.toString());
        }
    }

    /**
     * Single-key ECB. The data is one or more 8-byte blocks, and the secret must be a valid DES
     * key length for the provider.
     */
    final byte[] des(final byte[] data,
                     final byte[] secret,
                     Mode mode) throws GeneralSecurityException {

        final SecretKeySpec keySpec = new SecretKeySpec(secret, "DES");

        final Cipher cipher;
        try {
            final String DES_ECB_NOPADDING = "DES/ECB/noPadding";
            cipher = Cipher.getInstance(DES_ECB_NOPADDING);
            if (mode == Mode.ENCRYPT) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
            }
            return cipher.doFinal(data);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                BadPaddingException | InvalidKeyException e) {
            throw new GeneralSecurityException(e.toString());
        }
    }

    /**
     * Replaces the static cipher and key length for every instance. With a private key in
     * ENCRYPT_MODE it performs the raw private-key operation used for signing.
     */
    void initRsaPrivate(RSAPrivateKey key, int modulusSize) throws GeneralSecurityException {
        try {
			// raw RSA cipher without padding
            rsaCipher = Cipher.getInstance("RSA/ECB/NOPADDING");
            rsaCipher.init(Cipher.ENCRYPT_MODE, key);
            // store modulus size
            rsaCipherKeyLength = modulusSize;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                e) {
            throw new GeneralSecurityException(e.toString());
        }
    }

    /**
     * Builds a 16-byte PIN field and a 16-byte field from the PAN substitute. The PIN field is
     * AES-ECB encrypted, XORed with the PAN field and encrypted again under the same key.
     */
    final byte[] encryptPinBlock(byte[] pinData,
                                 String paymentAppInstanceId,
                                 final byte[] decryptedPinkey) throws GeneralSecurityException {
        byte[] panSubstituteValue = generatePanSubstituteValue(paymentAppInstanceId);
        byte[] plainTextPinField = generatePlainTextPinField(pinData);
        byte[] plainTextPanField = generatePlainTextPanField(panSubstituteValue);
        byte[] encryptedPinField = aesEcb(plainTextPinField, decryptedPinkey, Mode.ENCRYPT);

        return aesEcb(doXor(encryptedPinField, plainTextPanField, DEFAULT_BLOCK_SIZE), decryptedPinkey, Mode.ENCRYPT);
    }

    /**
     * SHA-1 of the id is read as an unsigned integer and written in decimal. Only the last 16
     * digits are kept, with zeros added on the left when there are fewer. A 160-bit value can run
     * to 49 digits, so truncation is usual; a short value such as 12345 gives 0000000000012345.
     * The result is 16 ASCII digit bytes.
     */
    byte[] generatePanSubstituteValue(String paymentAppInstanceId) {
        sLogUtils.beginLog("generatePanSubstituteValue");
        sLogUtils.debugLog("paymentAppInstanceId= " + paymentAppInstanceId);
        byte[] sha1 = sha1(paymentAppInstanceId.getBytes(Charset.defaultCharset()));
        String hexEncodedDigest = new String(Hex.encodeHex(sha1));

        BigInteger bi = new BigInteger(hexEncodedDigest, 16);
        String decimalNumString = bi.toString();
        clearByteArray(sha1);
        StringBuilder panSubStituteValueString = new StringBuilder();
        if (decimalNumString.length() < 16) {
            for (int i = decimalNumString.length(); i < 16; i++) {
                panSubStituteValueString.append("0");
            }
            panSubStituteValueString.append(decimalNumString);
        } else {
            panSubStituteValueString.
                    append(decimalNumString.
                            substring(decimalNumString.length() - 16, decimalNumString.length()));
        }

        byte[] pansubStituteValue = panSubStituteValueString.toString().getBytes(Charset.defaultCharset());
        sLogUtils.debugLog("generated PanSubstituteValue= " + Utils.fromByteArrayToHexString(pansubStituteValue));
        sLogUtils.endLog("generatePanSubstituteValue");
        return pansubStituteValue;
    }

    /**
     * Packs digits as nibbles, using the low nibble of each byte, so ASCII '7' counts as 7. Byte 0
     * holds (length - 12) in its high nibble and digit 0 in its low nibble; the remaining digits
     * follow two per byte and the rest is zero. Inputs shorter than 12 are left-padded with 0x00
     * bytes to 12 and get offset 0. More than 19 bytes, null or empty throw.
     */
    byte[] generatePlainTextPanField(byte[] panData) throws GeneralSecurityException {

        sLogUtils.beginLog("generatePlainTextPanField");
        sLogUtils.debugLog("panData= " + Utils.fromByteArrayToHexString(panData));
        final int minPanLen = 12;
        final int maxPanLen = 19;
        final int expectedPanLen = 16;
        byte[] plainTextPinBlock = new byte[expectedPanLen];

        if ((panData == null) || (panData.length == 0)) {

            throw new GeneralSecurityException("Input data is null");
        }

        if (panData.length > maxPanLen) {
            throw new GeneralSecurityException("Invalid length of input data");
        }

        int len = panData.length;
        byte[] panDataBlock;
        int panOffSet = 0;
        if (len < minPanLen) {
            panDataBlock = new byte[minPanLen];
            System.arraycopy(panData, 0, panDataBlock, minPanLen - len, len);
            len = panDataBlock.length;
        } else {
            // For example, a 16-digit substitute gives offset 4, so byte 0 becomes 0x4 followed by
            // the first digit.
            panOffSet = (byte) (panData.length - minPanLen);
            panDataBlock = panData;
        }
        boolean oddPanLen = false;
        // oddPanLen is set for an even length. After digit 0, an odd number of digits is left, so
        // the final digit goes alone into a high nibble.
        if (((len) % 2) == 0) {
            oddPanLen = true;
        }

        plainTextPinBlock[0] = (byte) panOffSet;
        plainTextPinBlock[0] = (byte) (plainTextPinBlock[0] << 4);
        plainTextPinBlock[0] |= (byte) ((panDataBlock[0] & 0x0F));
        int endOfOddOrEven = len;
        if (oddPanLen) {
            endOfOddOrEven = len - 1;
        }
        int counter = 1;
        // For 16 digits the pairs run (1,2) to (13,14) into bytes 1 to 7. Digit 15 goes into the
        // high nibble of byte 8, and bytes 9 to 15 stay zero.
        for (int pan = 1; pan < endOfOddOrEven; pan += 2) {
            plainTextPinBlock[counter] = (byte) (panDataBlock[pan]);
            plainTextPinBlock[counter] = (byte) ((plainTextPinBlock[counter] << 4) & 0xF0);
            plainTextPinBlock[counter] |= (byte) (panDataBlock[pan + 1] & 0x0F);
            counter++;
        }

        if (oddPanLen) {
            plainTextPinBlock[counter] = (byte) panDataBlock[len - 1];
            plainTextPinBlock[counter] = (byte) (plainTextPinBlock[counter] << 4);
        }

        sLogUtils.debugLog("plainTextPanBlock= " + Utils.fromByteArrayToHexString(plainTextPinBlock));
        sLogUtils.endLog("generatePlainTextPanField");
        return plainTextPinBlock;
    }

    @Override
    public final byte[] sha1(final byte[] data) {
        sLogUtils.beginLog("sha1");
        sLogUtils.debugLog("PERF sha1\tb\t%s", System.currentTimeMillis());

        // Null returns null.
        if (null == data) {
            return null;
        }

        MessageDigest sha1Digest;
        try {
            final String SHA_1_ALGORITHM = "SHA-1";

            sha1Digest = MessageDigest.getInstance(SHA_1_ALGORITHM);

            sha1Digest.update(data);
            final byte[] result = sha1Digest.digest();

            sLogUtils.debugLog("PERF sha1\te\t%s", System.currentTimeMillis());
            return result;

        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Only the low nibble of each PIN byte is used, and 4 to 12 digits are accepted. For example,
     * PIN 1,2,3,4 gives 44 12 34 AA AA AA AA AA followed by 8 random bytes. PIN 1..5 gives 45 12
     * 34 5A AA AA AA AA.
     */
    byte[] generatePlainTextPinField(byte[] pinData) throws GeneralSecurityException {
        sLogUtils.beginLog("generatePlainTextPinField");
		// Byte 0 is 0x40 | PIN length, followed by the PIN digits packed two per byte.
		// An odd PIN gets a 0xA nibble, the rest of the first 8 bytes is filled with 0xAA,
		// and bytes 8 to 15 are random.
        final int MIN_PIN_PAD_SIZE = 4;
        final int MAX_PIN_PAD_SIZE = 12;
        final byte MIN_PIN_PAD_DIGIT = 10;
        byte[] plainTextPinBlock = new byte[DEFAULT_BLOCK_SIZE];

        if ((pinData == null) || (pinData.length == 0)) {
            throw new GeneralSecurityException("Pin is null");
        }

        if ((pinData.length < MIN_PIN_PAD_SIZE) || (pinData.length > MAX_PIN_PAD_SIZE)) {
            throw new GeneralSecurityException("Invalid pin length");
        }

        plainTextPinBlock[0] = (byte) (0x40 | pinData.length);
        int pinLen = pinData.length;
        boolean oddPinLen = false;
        if ((pinLen % 2) != 0) {
            oddPinLen = true;
        }
        int counter = 1;
        for (int pin = 0; pin < pinData.length; pin += 2) {
            plainTextPinBlock[counter] = (byte) (pinData[pin]);
            plainTextPinBlock[counter] = (byte) ((plainTextPinBlock[counter] << 4) & 0xF0);
            if ((pinData.length - pin) == 1 && (oddPinLen)) {
                plainTextPinBlock[counter] |= (MIN_PIN_PAD_DIGIT);
            } else {
                plainTextPinBlock[counter] |= (byte) (pinData[pin + 1] & 0x0F);
            }

            counter++;
        }
        int pinBytesLen = pinData.length;
        if (oddPinLen) {
            pinBytesLen += 1;
        }
        // The fill count can run past index 7; four digits fill indexes 3 to 10. Bytes 8 to 15 are
        // overwritten by the random loop, so only indexes up to 7 keep 0xAA.
        int padBlock = MAX_PIN_PAD_SIZE - pinBytesLen;
        for (int pad = 0; pad < padBlock; pad++) {
            plainTextPinBlock[counter + pad] = (byte) 0xAA;
        }

        // Covers 11- and 12-digit PINs, where the fill count is zero and byte 7 would otherwise
        // stay 0.
        plainTextPinBlock[8 - 1] = (byte) 0xAA;

        // Each of bytes 8 to 15 combines two nextInt() % 15 values, one in the high nibble and one
        // in the low nibble.
        Random randomNumber = new SecureRandom();
        for (int pin = 8; pin < DEFAULT_BLOCK_SIZE; pin++) {
            plainTextPinBlock[pin] = (byte) (randomNumber.nextInt() % 15);
            plainTextPinBlock[pin] = (byte) (plainTextPinBlock[pin] << 4);
            plainTextPinBlock[pin] |= (byte) (randomNumber.nextInt() % 15);

        }

        sLogUtils.endLog("generatePlainTextPinField");

        return plainTextPinBlock;

    }

    byte[] doXor(byte[] input,
                 byte[] xor,
                 int length) {
        // Both arrays are read from index 0.
        return doXor(input, 0, xor, 0, length);

    }

    /**
     * Keeps the list order. A null element throws NullPointerException.
     */
    private byte[] concatenateArrays(List<byte[]> arrayList) {

        int size = 0;
        for (byte[] byteArrays : arrayList) {
            size += byteArrays.length;
        }
        byte[] concat = new byte[size];

        int pos = 0;
        for (byte[] byteArrays : arrayList) {

            System.arraycopy(byteArrays, 0, concat, pos, byteArrays.length);
            pos += byteArrays.length;
        }

        return concat;
    }

    /**
     * Zeroes every element in place, including arrays the list merely refers to.
     */
    public void clearArraysList(List<byte[]> arrayList) {
        for (byte[] byteArrays : arrayList) {
            clearByteArray(byteArrays);
        }
    }

    /**
     * Used to validate the wallet and PIN-block inputs.
     */
    static boolean isNullOrEmpty(byte[] data) {
        return (data == null) || (data.length == 0);
    }

    // Abstract
    abstract void generateMacKey(String pKeyIdentifier,
                                 String pKeyId) throws GeneralSecurityException;

    /**
     * Called with the MAC key identifier and an alias, and returns the MAC over the data.
     */
    abstract byte[] macData(String pKeyIdentifier,
                            String pKeyId,
                            byte[] dataToBeEncrypted) throws
            GeneralSecurityException;

    /**
     * Called for each slot on every initialize and by the managers through KeyOperations. The
     * alias is already saved in preferences when this runs.
     */
    abstract void generateKey(String pKeyIdentifier,
                              String pKeyId) throws GeneralSecurityException;

    /**
     * A null result makes initialize treat the DST DEK key as absent and regenerate all five
     * aliases.
     */
    abstract SecretKey getKey(String pKeyIdentifier,
                              String pKeyId) throws GeneralSecurityException;

    /**
     * Called from pool threads, so implementations must handle concurrent calls, up to ten at
     * once.
     */
    abstract byte[] encryptData(String pKeyIdentifier,
                                String pKeyId,
                                byte[] preEncryptedUnEncryptedData) throws
            GeneralSecurityException;

    /**
     * Also runs on pool threads and must return the plaintext bytes that encryptData wrapped.
     */
    abstract byte[] unencryptData(String pKeyIdentifier,
                                  String pKeyId,
                                  byte[] preUnEncryptedEncryptedData) throws
            GeneralSecurityException;

    /**
     * Reached only through the managers' KeyOperations.
     */
    abstract void deleteKey(String pKeyId)
            throws KeyStoreException;

    /**
     * Called last in wipeCryptoParameters. A false result makes the overall wipe report false.
     */
    abstract boolean wipeSpecificCryptoParameters();

    /**
     * Selects the direction in every symmetric helper. Any value other than ENCRYPT is treated as
     * decrypt.
     */
    enum Mode {ENCRYPT, DECRYPT}
}
