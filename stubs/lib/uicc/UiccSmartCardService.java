// Stand-in for the hidden "smartcard" platform service of LG U+ phones: one logical channel to the SIM card.
package uicc;

import com.priralio.smartcard.ISmartCard;

public class UiccSmartCardService extends ISmartCard.Stub {
	public static final int SUCCESS = 0, ERROR_OPEN_CHANNEL = -1, ALREADY_CONNECTED = -2, NOT_CONNECTED = -3,
			ERROR_TRANSMIT_BUFFER = -4, ERROR_RESPONSE_BUFFER = -5, CARD_NOT_FOUND = -7;
	private int channel = -1;

	@Override
	public synchronized int connect() {
		UiccCard card = UiccCard.get();
		if (card == null) {
			return CARD_NOT_FOUND;
		}
		if (channel > 0) {
			return ALREADY_CONNECTED;
		}
		channel = card.openChannel();
		return channel < 0 ? ERROR_OPEN_CHANNEL : SUCCESS;
	}

	@Override
	public synchronized int disconnect() {
		if (channel <= 0) {
			return NOT_CONNECTED;
		}
		UiccCard card = UiccCard.get();
		if (card != null) {
			card.closeChannel(channel);
		}
		channel = -1;
		return SUCCESS;
	}

	/** sends txData on the open channel; the response goes to the start of rxData, its length is returned */
	@Override
	public synchronized int exchangeAPDU(byte[] txData, byte[] rxData) {
		UiccCard card = UiccCard.get();
		if (card == null) {
			return CARD_NOT_FOUND;
		}
		if (channel <= 0) {
			return NOT_CONNECTED;
		}
		if (txData == null || txData.length < 4) {
			return ERROR_TRANSMIT_BUFFER;
		}
		byte[] apdu = txData.clone();
		apdu[0] = (byte) ((apdu[0] & 0xFC) | channel);
		byte[] response = card.transmit(apdu);
		if (rxData == null || rxData.length < response.length) {
			return ERROR_RESPONSE_BUFFER;
		}
		System.arraycopy(response, 0, rxData, 0, response.length);
		return response.length;
	}

	@Override
	public int getATR(byte[] atr) {
		UiccCard card = UiccCard.get();
		if (card == null) {
			return CARD_NOT_FOUND;
		}
		byte[] value = card.getAtr();
		System.arraycopy(value, 0, atr, 0, value.length);
		return value.length;
	}

	@Override
	public synchronized int getChannel() {
		return channel;
	}
}
