package com.selvetra.ks;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 인증서 중계 서버와의 TCP 연결.
 */
public class KSConnection {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    private final Socket socket;
    private final DataInputStream input;
    private final OutputStream output;

    public KSConnection(String host, int port) throws KSConnectionException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            socket.setSoTimeout(READ_TIMEOUT);
            input = new DataInputStream(socket.getInputStream());
            output = socket.getOutputStream();
        } catch (IOException | IllegalArgumentException e) {
            throw new KSConnectionException("connect fail " + host + ":" + port + " " + e.getMessage());
        }
    }

    public void send(byte[] data) throws IOException {
        output.write(data);
        output.flush();
    }

    public void readHeader(byte[] header) throws IOException {
        input.readFully(header);
    }

    public void readBody(byte[] body) throws IOException {
        input.readFully(body);
    }

    public void close() throws KSConnectionException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new KSConnectionException(e.getMessage());
        }
    }
}
