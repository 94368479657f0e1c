// Stand-in for KT's hidden "ktuca" platform service: issues card handles and passes APDUs to the SIM card.
package uca.remote;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import uicc.UiccCard;

public class UcaService extends UcaServiceStub {
	public static final long OK = 0, FAIL = 1, BAD_HANDLE = 3, ALREADY_OPEN = 4, NO_CHANNEL = 5, NOT_OPEN = 8;
	private static final int HANDLE_LEN = 8;

	// handle -> open logical channel (0 = none)
	private final Map<String, Integer> handles = new HashMap<>();
	private int issued;

	@Override
	public synchronized long processData(byte[] regInfo, byte[] appId, byte[] regInfo2, byte[] handle, int[] handleLen) {
		if (UiccCard.get() == null || handle == null || handle.length < HANDLE_LEN) {
			return FAIL;
		}
		byte[] token = String.format("UCA%05d", ++issued).getBytes();
		System.arraycopy(token, 0, handle, 0, HANDLE_LEN);
		handleLen[0] = HANDLE_LEN;
		handles.put(new String(token), 0);
		return OK;
	}

	@Override
	public synchronized long openChannel(byte[] handle, byte[] channel, int[] channelLen) {
		String key = key(handle);
		UiccCard card = UiccCard.get();
		if (key == null || card == null) {
			return BAD_HANDLE;
		}
		int open = handles.get(key);
		if (open != 0) {
			channel[0] = (byte) open;
			return ALREADY_OPEN;
		}
		int ch = card.openChannel();
		if (ch < 0) {
			return NO_CHANNEL;
		}
		handles.put(key, ch);
		channel[0] = (byte) ch;
		channelLen[0] = 1;
		return OK;
	}

	@Override
	public synchronized long closeChannel(byte[] handle, byte channel) {
		String key = key(handle);
		if (key == null) {
			return BAD_HANDLE;
		}
		if (channel == 0 || handles.get(key) != channel) {
			return NOT_OPEN;
		}
		handles.put(key, 0);
		return UiccCard.get().closeChannel(channel) ? OK : FAIL;
	}

	@Override
	public synchronized long transmit(byte[] handle, byte[] command, int commandLen, byte[] response, int[] responseLen) {
		String key = key(handle);
		UiccCard card = UiccCard.get();
		if (key == null || card == null) {
			return BAD_HANDLE;
		}
		int ch = command[0] & 0x03;
		if (ch != 0 && handles.get(key) != ch) {
			return NOT_OPEN;
		}
		byte[] out = card.transmit(Arrays.copyOf(command, commandLen));
		if (out.length > response.length) {
			return FAIL;
		}
		System.arraycopy(out, 0, response, 0, out.length);
		responseLen[0] = out.length;
		return OK;
	}

	@Override
	public long generateKey(byte[] handle, byte[] key, int[] keyLen, int flags, byte[] extra) {
		return FAIL;
	}

	@Override
	public long wrapKey(byte[] handle, byte[] out, int[] outLen, int flags, byte[] extra) {
		return FAIL;
	}

	@Override
	public long unwrapKey(byte[] handle, byte[] out, int[] outLen, int flags, byte[] extra) {
		return FAIL;
	}

	private String key(byte[] handle) {
		if (handle == null || handle.length < HANDLE_LEN) {
			return null;
		}
		String key = new String(handle, 0, HANDLE_LEN);
		return handles.containsKey(key) ? key : null;
	}
}
