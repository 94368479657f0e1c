/*
 * Wraps one TCP Socket and one working byte buffer. setAddress then connect opens the link,
 * allocBuffer sizes the buffer and resets the read counter, readFully fills the buffer from the
 * input stream, and close releases both. The static log helpers send output to Android Log only
 * while UsimChannel.installFlag is clear, while the class's own error messages call Log directly.
 */
package kt.usim.lib.ota;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Thin TCP socket client + Android logging gate used by the OTA stack.
 *
 * The logError/logInfo/... wrappers are silent while UsimChannel.installFlag is set.
 */
public final class SocketClient {

    private Socket socket;
    private String host;
    private String port;
    private byte[] buffer = null;
    /**
     * Bytes read since the last allocBuffer, summed across readFully calls; only allocBuffer
     * resets it.
     */
    private int bytesRead;
    /**
     * Connect timeout in milliseconds, passed to Socket.connect.
     */
    private int timeoutMs = 15000;

    public static void logError(String tag, String msg) {
        if (!UsimChannel.installFlag) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable err) {
        if (!UsimChannel.installFlag) {
            Log.e(tag, msg, err);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (!UsimChannel.installFlag) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (!UsimChannel.installFlag) {
            Log.w(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (!UsimChannel.installFlag) {
            Log.d(tag, msg);
        }
    }

    /**
     * Read {@code total} bytes from the socket into the working buffer starting
     * at {@code offset}.
     */
    public final void readFully(int total, int offset) throws IOException {
        int received = 0;

        try {
            // read can return fewer bytes than asked, so the loop requests the remainder at offset
            // + received; a negative return (end of stream) stops early and leaves the rest of the
            // buffer zero.
            while (received != total) {
                int read = socket.getInputStream().read(buffer, offset + received, total - received);
                if (read < 0) {
                    break;
                }
                received += read;
                bytesRead += read;
            }

            if (bytesRead != total) {
                if (bytesRead >= total) {
                    ;
                }
            }
        } catch (Exception exc) {
            Log.e("UsimWallet", "[Sock] readData() Exp " + exc);
            // Every failure drops the buffer. For the messages KCEN, UATO, UATT, UAFT and UAFR,
            // one more read of up to 256 bytes goes into a new buffer, which is then dropped as
            // well, and the original exception is rethrown.
            buffer = null;
            String code = exc.getMessage();
            if (code.compareTo("KCEN") != 0 && code.compareTo("UATO") != 0 && code.compareTo("UATT") != 0
                    && code.compareTo("UAFT") != 0 && code.compareTo("UAFR") != 0) {
                throw exc;
            }

            try {
                buffer = new byte[256];
                socket.getInputStream().read(buffer, 0, 256);
                throw exc;
            } catch (Exception ignored) {
                buffer = null;
                throw exc;
            }
        }
    }

    public final void allocBuffer(int n) {
        // The buffer is replaced outright, so an array returned earlier by getBuffer is no longer
        // the working buffer.
        buffer = null;
        buffer = new byte[n];
        bytesRead = 0;
    }

    public final void sendData2(byte[] out) throws IOException {
        try {
            // The whole array is written in one call; a failure is logged and rethrown to
            // sendTrSock.
            socket.getOutputStream().write(out, 0, out.length);
        } catch (Exception exc) {
            Log.e("UsimWallet", "[Sock:sendData()] Exception 발생 --------------------------");
            throw exc;
        }
    }

    public final void close() {
        try {
            if (socket != null) {
                // Close errors are only logged; socket and buffer are cleared either way, so a
                // second close finds no socket to close.
                socket.close();
            }
        } catch (IOException ex) {
            Log.e("UsimWallet", String.valueOf(ex));
        }

        socket = null;
        buffer = null;
    }

    public final void connect() throws IOException {
        // A new Socket is made on every call; the port is parsed here, so a non-numeric port
        // surfaces from connect as a NumberFormatException.
        socket = new Socket();

        try {
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), timeoutMs);
        } catch (Exception ex) {
            Log.e("UsimWallet", String.valueOf(ex));
            throw ex;
        }
    }

    /**
     * Stash the target host/port for the next connect() call.
     */
    public final void setAddress(String strAdd, String strPort) {
        host = null;
        port = null;
        host = strAdd;
        port = strPort;
        Log.i("UsimWallet", "[Sock] setURL() strAdd=" + host + " strPort=" + port);
    }

    public final byte[] getBuffer() {
        return buffer;
    }
}
