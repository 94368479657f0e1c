// Stand-in for the SmartTouch SEIO agent of SKT phones, which gives apps a logical channel to the SIM card.
package com.cysanix.smarttouch.seio;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import uicc.UiccCard;

public class SEIOAgent {

	/** a smartcard over the SIM card in the slot, or null when there is none */
	public static AbstractSmartcard bind(Context context) {
		return UiccCard.get() == null ? null : new Channel();
	}

	static class Channel extends AbstractSmartcard {
		private int channel = -1;

		@Override
		public synchronized int connect() {
			UiccCard card = UiccCard.get();
			if (card == null) {
				return -1;
			}
			if (channel < 0) {
				channel = card.openChannel();
			}
			return channel;
		}

		@Override
		public synchronized int disconnect() {
			UiccCard card = UiccCard.get();
			if (channel < 0 || card == null) {
				return -1;
			}
			card.closeChannel(channel);
			channel = -1;
			return 0;
		}

		@Override
		public synchronized int getChannel() {
			return channel;
		}

		@Override
		public byte[] getATR() {
			UiccCard card = UiccCard.get();
			return card == null ? null : card.getAtr();
		}

		@Override
		public synchronized byte[] transmit(byte[] apdu) {
			UiccCard card = UiccCard.get();
			if (card == null || channel < 0 || apdu == null || apdu.length < 4) {
				return null;
			}
			byte[] command = apdu.clone();
			command[0] = (byte) ((command[0] & 0xFC) | channel);
			return card.transmit(command);
		}
	}
}
