package com.telvanix.lib.protocol;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 10초 안에 연결되는 TCP 소켓
 */
public final class HostSocket extends Socket {

	public HostSocket(final String host, final int port) throws IOException {
		super();
		connect(new InetSocketAddress(host, port), 10 * 1000);
	}
}
