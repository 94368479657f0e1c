/*
 * Socket client that works in either plain or TLS mode, chosen once at construction. connect opens
 * a HostSocket; in TLS mode it also layers an SSLSocket over it. The stream, timeout, shutdown and
 * close methods all go to whichever socket the mode selects, and they throw IOException if connect
 * has not created that socket yet. startHandshake applies only to TLS mode. encrypt2 and decrypt2
 * are static packet helpers built on NativeLib that turn every failure into an EncryptException.
 */
package com.telvanix.lib.protocol;

import com.telvanix.lib.exception.EncryptException;
import com.telvanix.lib.util.Logger2;
import com.telvanix.lib.util.NativeLib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * <pre>
 * 프로토콜 클래스를 사용한 송수신 기능을 제공하는 클래스
 * 
 * </pre>
 */
public abstract class BaseSockClient {

    /**
     * Decides which of the two socket fields every later call uses; only one of them is ever
     * assigned by connect.
     */
    private boolean useSSL = false;
    private Socket plainSocket = null;
    private SSLSocket sslSocket = null;

    public BaseSockClient(final boolean useSsl) {
        Logger2.info("BaseSockClient::BaseSockClient() useSSL = " + useSsl);
        this.useSSL = useSsl;
    }

    /**
     * Any failure in getInstance or init is wrapped in an IOException, so connect reports it as an
     * ordinary I/O error.
     */
    private static SSLSocketFactory createSslSocketFactory() throws IOException {
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            // Null key and trust managers make SSLContext fall back to the platform's default
            // managers.
            context.init(null, null, new SecureRandom());
        }
        catch (Exception e) {
            throw new IOException(e);
        }
        return context.getSocketFactory();
    }

    private void logSocketInfo(final Socket socket) throws SocketException {
        Logger2.debug("############### Socket INFO LOG ##################");
        Logger2.debug("Remote address = " + socket.getInetAddress().toString());
        Logger2.debug("Remote port = " + socket.getPort());
        Logger2.debug("Local socket address = " + socket.getLocalSocketAddress().toString());
        Logger2.debug("Default socket timeout = " + socket.getSoTimeout());
        // SSLSocket.getSession starts the handshake if it has not happened yet and blocks until it
        // ends, so logging in TLS mode also performs the handshake during connect.
        if (useSSL) {
            Logger2.debug("Need client authentication = "
                          + ((SSLSocket)socket).getNeedClientAuth());
            SSLSession session = ((SSLSocket)socket).getSession();
            Logger2.debug("Cipher suite = " + session.getCipherSuite());
            Logger2.debug("Protocol = " + session.getProtocol());
        }
        Logger2.debug("##################################################");
    }

    public static byte[] encrypt2(final byte[] bytes, final int len) throws EncryptException {
        try {
            // The input length is passed through to the native call together with the key from
            // NativeLib.getFixedKey2.
            byte[] encBytes = NativeLib.encrypt3(bytes, NativeLib.getFixedKey2(), len);
            // A null or empty result is thrown here, then caught below along with any native
            // error, so callers always see the same generic message; the cause only goes to the
            // log.
            if (encBytes == null || encBytes.length <= 0) {
                throw new EncryptException("native encrypt function.");
            }
            Logger2.debug("BaseSockClient::packet encryption success. total length >> "
                          + encBytes.length);
            return encBytes;
        }
        catch (Exception e) {
            Logger2.warn("BaseSockClient::encrypt() " + e.toString());
            throw new EncryptException("packet encryption fail.");
        }
    }

    public static byte[] decrypt2(final byte[] bytes, final int len) throws EncryptException {
        try {
            // Decryption fails the same way as encryption: a null or empty native result and any
            // exception both become one EncryptException.
            byte[] decBytes = NativeLib.decrypt3(bytes, NativeLib.getFixedKey2(), len);
            if (decBytes == null || decBytes.length <= 0) {
                throw new EncryptException("native decrypt function.");
            }
            Logger2.debug("BaseSockClient::packet decryption success. total length >> "
                          + decBytes.length);
            return decBytes;
        }
        catch (Exception e) {
            Logger2.warn("BaseSockClient::decrypt() " + e.toString());
            throw new EncryptException("packet decryption fail.");
        }
    }

    public final void setSoTimeout2(final int timeout) throws IOException {
        // The argument is in seconds, with 60 seconds added before converting to milliseconds; for
        // example, 240 becomes (240 + 60) * 1000 = 300000 ms.
        int newTimeout = (timeout + 60) * 1000;
        if (useSSL) {
            if (sslSocket == null) {
                throw new IOException("SSLSocket is null.");
            }
            sslSocket.setSoTimeout(newTimeout);
            Logger2.debug("BaseSockClient::setSoTimeout() >> " + newTimeout);
        }
        else {
            if (plainSocket == null) {
                throw new IOException("Socket is null.");
            }
            plainSocket.setSoTimeout(newTimeout);
            Logger2.debug("BaseSockClient::setSoTimeout() >> " + newTimeout);
        }
    }

    public final void connect(final String host, final int port) throws IOException {
        int connectTimeout = 10 * 1000;

        Logger2.info("BaseSockClient::setConnection( host=" + host + ", port=" + port
                     + ", connectTimeout=" + connectTimeout);

        if (useSSL) {
            HostSocket hostSocket = new HostSocket(host, port);
            // With the autoClose flag set to true, closing the SSL socket also closes the
            // HostSocket underneath it.
            sslSocket = (SSLSocket)createSslSocketFactory().createSocket(hostSocket, host, port, true);
            logSocketInfo(sslSocket);
        }
        else {
            plainSocket = new HostSocket(host, port);
            logSocketInfo(plainSocket);
        }
    }

    public final void startHandshake() throws IOException {
        // In plain mode sslSocket is never assigned, so this always throws there.
        if (sslSocket == null) {
            throw new IOException("SSLSocket is null.");
        }
        sslSocket.startHandshake();
    }

    public final InputStream getInputStream() throws IOException {
        InputStream inputStream = null;
        if (useSSL) {
            if (sslSocket == null) {
                throw new IOException("SSLSocket is null.");
            }
            inputStream = sslSocket.getInputStream();
        }
        else {
            if (plainSocket == null) {
                throw new IOException("Socket is null.");
            }
            inputStream = plainSocket.getInputStream();
        }
        return inputStream;
    }

    public final OutputStream getOutputStream() throws IOException {
        OutputStream outputStream = null;
        if (useSSL) {
            if (sslSocket == null) {
                throw new IOException("SSLSocket is null.");
            }
            outputStream = sslSocket.getOutputStream();
        }
        else {
            if (plainSocket == null) {
                throw new IOException("Socket is null.");
            }
            outputStream = plainSocket.getOutputStream();
        }
        return outputStream;
    }

    public final void shutdownInput() throws IOException {
        if (useSSL) {
            if (sslSocket == null) {
                throw new IOException("SSLSocket is null.");
            }
            sslSocket.shutdownInput();
        }
        else {
            if (plainSocket == null) {
                throw new IOException("Socket is null.");
            }
            plainSocket.shutdownInput();
        }
    }

    public final void shutdownOutput() throws IOException {
        if (useSSL) {
            if (sslSocket == null) {
                throw new IOException("SSLSocket is null.");
            }
            sslSocket.shutdownOutput();
        }
        else {
            if (plainSocket == null) {
                throw new IOException("Socket is null.");
            }
            plainSocket.shutdownOutput();
        }
    }

    /**
     * Only the socket for the current mode is closed; the field is not cleared afterwards.
     */
    public final void close() throws IOException {
        if (useSSL) {
            if (sslSocket == null) {
                throw new IOException("SSLSocket is null.");
            }
            sslSocket.close();
        }
        else {
            if (plainSocket == null) {
                throw new IOException("Socket is null.");
            }
            plainSocket.close();
        }
    }

}
