// Stand-in for the platform "AndroidKeyStore" provider (KeyStore, RSA KeyPairGenerator, AES KeyGenerator), which Robolectric lacks.
package etri.fido.auth.common.auth.crypto;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys live in memory for the life of the provider; install() registers a fresh one under the platform name.
 */
public class FakeAndroidKeyStore extends Provider {
	static final Map<String, KeyPair> KEYS = new HashMap<>();
	static final Map<String, SecretKey> SECRETS = new HashMap<>();

	public FakeAndroidKeyStore() {
		super("AndroidKeyStore", "1.0", "in-memory Android KeyStore");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyPairGenerator.RSA", Generator.class.getName());
		put("KeyGenerator.AES", SecretGenerator.class.getName());
	}

	public static void install() {
		KEYS.clear();
		SECRETS.clear();
		java.security.Security.removeProvider("AndroidKeyStore");
		java.security.Security.addProvider(new FakeAndroidKeyStore());
	}

	public static void uninstall() {
		java.security.Security.removeProvider("AndroidKeyStore");
	}

	public static class Generator extends KeyPairGeneratorSpi {
		private String alias;
		private int keySize = 2048;

		@Override
		public void initialize(int keysize, SecureRandom random) {
			keySize = keysize;
		}

		@Override
		public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
			if (!(params instanceof KeyGenParameterSpec)) {
				throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
			}
			alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
			keySize = ((KeyGenParameterSpec) params).getKeySize();
		}

		@Override
		public KeyPair generateKeyPair() {
			try {
				KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
				kpg.initialize(keySize);
				KeyPair pair = kpg.generateKeyPair();
				KEYS.put(alias, pair);
				return pair;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static class SecretGenerator extends KeyGeneratorSpi {
		private String alias;
		private int keySize = 256;

		@Override
		protected void engineInit(SecureRandom random) {
		}

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
			if (!(params instanceof KeyGenParameterSpec)) {
				throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
			}
			alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
			keySize = ((KeyGenParameterSpec) params).getKeySize();
		}

		@Override
		protected void engineInit(int keysize, SecureRandom random) {
			keySize = keysize;
		}

		@Override
		protected SecretKey engineGenerateKey() {
			byte[] key = new byte[keySize / 8];
			new SecureRandom().nextBytes(key);
			SecretKey secret = new SecretKeySpec(key, "AES");
			SECRETS.put(alias, secret);
			return secret;
		}
	}

	public static class Store extends KeyStoreSpi {
		@Override
		public Key engineGetKey(String alias, char[] password) {
			KeyPair pair = KEYS.get(alias);
			return pair == null ? SECRETS.get(alias) : pair.getPrivate();
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			final KeyPair pair = KEYS.get(alias);
			if (pair == null) {
				return null;
			}
			return new Certificate("X.509") {
				@Override
				public byte[] getEncoded() {
					return pair.getPublic().getEncoded();
				}

				@Override
				public void verify(PublicKey key) {
				}

				@Override
				public void verify(PublicKey key, String sigProvider) {
				}

				@Override
				public String toString() {
					return "certificate of " + alias;
				}

				@Override
				public PublicKey getPublicKey() {
					return pair.getPublic();
				}
			};
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			Certificate cert = engineGetCertificate(alias);
			return cert == null ? null : new Certificate[] {cert};
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return KEYS.containsKey(alias) ? new Date() : null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineDeleteEntry(String alias) {
			KEYS.remove(alias);
			SECRETS.remove(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			return Collections.enumeration(KEYS.keySet());
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return KEYS.containsKey(alias);
		}

		@Override
		public int engineSize() {
			return KEYS.size();
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return KEYS.containsKey(alias);
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) {
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}
	}
}
