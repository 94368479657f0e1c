package app.ObviVik.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeedTest {

    /** KISA SEED-128 reference vector: key 0, plaintext 00..0F; with a zero IV the first CBC block is that block. */
    @Test
    public void firstBlockMatchesSeedReferenceVector() {
        byte[] plain = new byte[16];
        for (int i = 0; i < 16; i++) plain[i] = (byte) i;
        byte[] expected = {
                (byte) 0x5E, (byte) 0xBA, (byte) 0xC6, (byte) 0xE0, (byte) 0x05, (byte) 0x4E, (byte) 0x16, (byte) 0x68,
                (byte) 0x19, (byte) 0xAF, (byte) 0xF1, (byte) 0xCC, (byte) 0x6D, (byte) 0x34, (byte) 0x6C, (byte) 0xDB };
        byte[] cipher = SEED_KISA.encrypt(new byte[16], plain);
        assertEquals(32, cipher.length);
        byte[] first = new byte[16];
        System.arraycopy(cipher, 0, first, 0, 16);
        assertArrayEquals(expected, first);
        assertArrayEquals(plain, SEED_KISA.decrypt(new byte[16], cipher));
    }

    @Test
    public void textRoundTripsOnlyWithItsKey() {
        String enc = Seed.encrypt("01012345678", "device-key");
        assertNotEquals("01012345678", enc);
        assertEquals("01012345678", Seed.decryptWithKey("device-key", enc));
        assertNotEquals("01012345678", Seed.decrypt(enc, "other-key"));
        assertEquals("", Seed.decrypt("not base64 seed", "device-key"));
    }
}
