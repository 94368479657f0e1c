package app.ObviVik.encrypt;

import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * SEED(KISA) 128비트 블록 암호. CBC 모드(IV 0), PKCS#5 패딩.
 * 키는 16바이트로 맞춘다(짧으면 0으로 채우고 길면 자른다).
 */
public class SEED_KISA {

	public static final int BLOCK_SIZE = 16;

	private SEED_KISA() {
	}

	static byte[] fitKey(byte[] key) {
		byte[] fitted = new byte[BLOCK_SIZE];
		if (key != null) {
			System.arraycopy(key, 0, fitted, 0, java.lang.Math.min(key.length, BLOCK_SIZE));
		}
		return fitted;
	}

	public static byte[] encrypt(byte[] key, byte[] data) {
		SEEDEngine engine = new SEEDEngine();
		engine.init(true, new KeyParameter(fitKey(key)));

		int pad = BLOCK_SIZE - (data.length % BLOCK_SIZE);
		byte[] padded = new byte[data.length + pad];
		System.arraycopy(data, 0, padded, 0, data.length);
		for (int i = data.length; i < padded.length; i++) {
			padded[i] = (byte) pad;
		}

		byte[] out = new byte[padded.length];
		byte[] chain = new byte[BLOCK_SIZE];
		byte[] block = new byte[BLOCK_SIZE];
		for (int off = 0; off < padded.length; off += BLOCK_SIZE) {
			System.arraycopy(padded, off, block, 0, BLOCK_SIZE);
			byte[] mixed = SeedCBC.xorBlocks(block, chain);
			engine.processBlock(mixed, 0, out, off);
			System.arraycopy(out, off, chain, 0, BLOCK_SIZE);
		}
		return out;
	}

	/**
	 * 복호화. 길이나 패딩이 맞지 않으면 IllegalArgumentException.
	 */
	public static byte[] decrypt(byte[] key, byte[] data) {
		if (data == null || data.length == 0 || data.length % BLOCK_SIZE != 0) {
			throw new IllegalArgumentException("bad SEED block length");
		}
		SEEDEngine engine = new SEEDEngine();
		engine.init(false, new KeyParameter(fitKey(key)));

		byte[] out = new byte[data.length];
		byte[] chain = new byte[BLOCK_SIZE];
		byte[] block = new byte[BLOCK_SIZE];
		byte[] plain = new byte[BLOCK_SIZE];
		for (int off = 0; off < data.length; off += BLOCK_SIZE) {
			System.arraycopy(data, off, block, 0, BLOCK_SIZE);
			engine.processBlock(block, 0, plain, 0);
			System.arraycopy(SeedCBC.xorBlocks(plain, chain), 0, out, off, BLOCK_SIZE);
			System.arraycopy(block, 0, chain, 0, BLOCK_SIZE);
		}

		int pad = out[out.length - 1] & 0xff;
		if (pad < 1 || pad > BLOCK_SIZE) {
			throw new IllegalArgumentException("bad SEED padding");
		}
		for (int i = out.length - pad; i < out.length; i++) {
			if ((out[i] & 0xff) != pad) {
				throw new IllegalArgumentException("bad SEED padding");
			}
		}
		byte[] result = new byte[out.length - pad];
		System.arraycopy(out, 0, result, 0, result.length);
		return result;
	}
}
