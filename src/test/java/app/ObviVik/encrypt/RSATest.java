package app.ObviVik.encrypt;

import static org.junit.Assert.assertEquals;

import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSATest {

    private final String exponent = RSA.PUBLIC_KEY, modulus = RSA.PRIVATE_KEY;

    @After
    public void restoreBuiltInKey() {
        RSA.PUBLIC_KEY = exponent;
        RSA.PRIVATE_KEY = modulus;
    }

    /** Each 128-byte block holds the whole block value, also when it has its top bit set or leading zero bytes. */
    @Test
    public void everyBlockDecryptsToItsText() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) gen.generateKeyPair().getPrivate();
        RSA.PUBLIC_KEY = new String(Base64Util.encode(key.getPublicExponent().toByteArray()));
        RSA.PRIVATE_KEY = new String(Base64Util.encode(key.getModulus().toByteArray()));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40 * 128; i++) text.append((char) ('a' + i % 26));

        byte[] encrypted = Base64Util.decode(RSA.encryptString(text.toString()).getBytes());
        assertEquals(text.length(), encrypted.length);
        for (int i = 0; i < encrypted.length; i += 128) {
            byte[] block = new byte[128];
            System.arraycopy(encrypted, i, block, 0, 128);
            assertEquals(text.substring(i, i + 128),
                    new String(new java.math.BigInteger(1, block).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray()));
        }
    }
}
