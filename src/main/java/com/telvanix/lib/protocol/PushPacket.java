package com.telvanix.lib.protocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * <pre>
 * ALLIM 푸시 패킷: 타입 1바이트, 길이(7비트씩, Packet.encodeLength), 암호화한 JSON 본문
 * </pre>
 */
public final class PushPacket extends Packet {

	public static final short LB_REQ = 1;
	public static final short LB_RESP = 2;
	public static final short CONNECT = 3;
	public static final short CONNACK = 4;
	public static final short REGISTER = 5;
	public static final short REGACK = 6;
	public static final short UNREGISTER = 7;
	public static final short UNREGACK = 8;
	public static final short PUSH = 9;
	public static final short PUSHACK = 10;
	public static final short FEEDBACK = 11;
	public static final short FEEDBACKACK = 12;
	public static final short PINGREQ = 13;
	public static final short PINGRESP = 14;
	public static final short DISCONNECT = 15;

	private final byte[] body;

	/** 보낼 패킷 */
	public PushPacket(final short type, final byte[] body) {
		setType(type);
		this.body = body;
		this.data = new byte[body.length + 1];
		this.data[0] = (byte) type;
		System.arraycopy(body, 0, this.data, 1, body.length);
		encodeLength();
	}

	/** 받은 패킷: 타입 바이트와 본문 */
	private PushPacket(final byte[] packet, final byte[] body) {
		super(packet);
		this.body = body;
	}

	public byte[] getBody() {
		return body;
	}

	public byte[] toBytes() {
		return data;
	}

	/** 패킷 하나를 읽는다. 스트림이 끝났으면 EOFException */
	public static PushPacket read(final InputStream in) throws IOException, ProtocolException {
		int type = in.read();
		if (type < 0) {
			throw new EOFException("end of stream");
		}
		int length = 0;
		int shift = 0;
		int b;
		do {
			b = in.read();
			if (b < 0) {
				throw new EOFException("end of stream");
			}
			if (shift > 21) {
				throw new ProtocolException("malformed length");
			}
			length |= (b & 0x7f) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);

		byte[] body = new byte[length];
		int read = 0;
		while (read < length) {
			int n = in.read(body, read, length - read);
			if (n < 0) {
				throw new EOFException("end of stream");
			}
			read += n;
		}
		return new PushPacket(new byte[] { (byte) type }, body);
	}
}
