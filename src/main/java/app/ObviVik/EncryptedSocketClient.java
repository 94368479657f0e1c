/*
 * Sends one text request to a server over a fresh TCP connection and returns the decoded text
 * reply. Each sendRequest call opens a socket to the primary or ISP host, runs a key exchange
 * through the shared KSClient, writes the encrypted request, reads one encrypted reply and closes
 * the socket. Packets on the wire carry a 3-byte header of a type byte and a 16-bit length,
 * written by writePacket and read by readPacket. sendRequest does not throw; each failing stage
 * returns a string from R.iiiiiiIIiiI instead, and fetchResponse repeats the exchange once when
 * isErrorMessage matches the reply.
 */
package app.ObviVik;

import com.selvetra.ks.KSClient;

import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

// 통신
public class EncryptedSocketClient {
    /**
     * Host used when MispAndroid320.useIspHost is false; taken from LegacyServer.host by default,
     * or replaced by the three-argument constructor or setPrimaryHost.
     */
    private String primaryHost;
    private int primaryPort;
    /**
     * Port used on either host when connectionMode is 5.
     */
    private int secondaryPort = 50041;
    /**
     * Host used when MispAndroid320.useIspHost is true, with ispPort or, in mode 5, secondaryPort.
     */
    private String ispHost;
    private int ispPort       = 50033;
    private String requestText;            // 요청 값
    private String responseText;        // 응답 값
    /**
     * The default constructor sets 4; a value larger than the decrypted reply makes parsing fail
     * and sendRequest return its error string.
     */
    private int connectionMode;            // 응답 길이 필드 자릿수, 5이면 보조 포트로 접속

    public byte requestType     = 0x03;    // 키 교환 패킷 타입
    public byte responseType    = 0x04;    // 암호화 요청 패킷 타입
    /**
     * Set by readPacket from the first header byte of every packet it reads.
     */
    public byte lastType;

    /**
     * The streams and socket live only for one sendRequest call; closeStreams closes them and sets
     * them back to null.
     */
    public DataInputStream input      = null;
    public DataOutputStream output     = null;
    public Socket socket               = null;
    /**
     * The same instance negotiates keys in exchangeKey and then encrypts the request and decrypts
     * the reply, in that order, on one connection.
     */
    public    KSClient cipher          = new KSClient();
    public    boolean secureChannelReady = false;

    public static final int CODE_0         = 0;
    public static final int CODE_320     = 320;

    public static final int CODE_393     = 393;
    public static final int CODE_401     = 401;
    public static final int CODE_403     = 403;
    public static final int CODE_1010      = 1010;
    public static final int CODE_3050    = 3050;
    public static final int CODE_3160    = 3160;
    public static final int CODE_4000    = 4000;
    public static final int CODE_4701    = 4701;
    public static final int CODE_4703    = 4703;
    public static final int CODE_5003    = 5003;
    public static final int CODE_5009    = 5009;
    public static final int CODE_5101    = 5101;
    public static final int CODE_6701    = 6701;
    public static final int CODE_7000    = 7000;
    public static final int CODE_409     = 409;
    public static final int CODE_411     = 411;

    public static final String LOOKUP_A = com.google.android.gms.play_services.R.iiiiiiIIiiI("");
    public static final String LOOKUP_B = android.support.v7.appcompat.R.iiiiiiIIiiI("");
    public static final String LOOKUP_C = com.google.android.gms.play_services.R.iiiiiiIIiiI("");
    public static final String LOOKUP_D = android.support.v7.appcompat.R.iiiiiiIIiiI("");
    public static final String LOOKUP_E = com.google.android.gms.play_services.R.iiiiiiIIiiI("");
    public static final String LOOKUP_F = android.support.v7.appcompat.R.iiiiiiIIiiI("");

    /**
     * Resets all fields except lastType, even where field initializers already set them; the other
     * constructors call this first and then override the request, mode or primary endpoint.
     */
    public EncryptedSocketClient() {
        primaryHost = LegacyServer.host(com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
        // primaryPort has no field initializer, so this assignment is what gives it 50030.
        primaryPort = 50030;
        secondaryPort = 50041;
        ispHost = LegacyServer.host(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        ispPort = 50033;
        requestText = "";
        responseText = "";
        connectionMode = 4;
        requestType = 0x03;
        responseType = 0x04;
        input = null;
        output = null;
        socket = null;
        cipher = new KSClient();
        secureChannelReady = false;
    }

    /**
     * Keeps the default connectionMode of 4 and the default hosts and ports.
     */
    public EncryptedSocketClient(String request) {
        this();
        this.requestText = request;
    }

    /**
     * A mode of 5 also switches the connection to secondaryPort.
     */
    public EncryptedSocketClient(String request, int mode) {
        this();
        this.requestText = request;
        this.connectionMode = mode;
    }

    /**
     * Only the primary endpoint changes; when useIspHost is true, ispHost is still used and these
     * values are ignored.
     */
    public EncryptedSocketClient(String request, String host, int port) {
        this();
        this.requestText = request;
        this.primaryHost = host;
        this.primaryPort = port;
    }

    public String getPrimaryHost() {
        return primaryHost;
    }

    public void setPrimaryHost(String host) {
        this.primaryHost = host;
    }

    public int getPrimaryPort() {
        return primaryPort;
    }

    public void setPrimaryPort(int port) {
        this.primaryPort = port;
    }

    public void setRequestText(String request) {
        this.requestText = request;
    }

    /**
     * Makes one attempt and, if isErrorMessage matches the reply, exactly one more; the second
     * result is returned whether or not it is also an error.
     */
    public String fetchResponse() {
        responseText = "";

        this.responseText = this.sendRequest();

        if (isErrorMessage(this.responseText)) {
            this.responseText = this.sendRequest();
        }

        return this.responseText;
    }

    /**
     * Reads one frame: a type byte, a big-endian 16-bit body length, then the body. Any failure,
     * including a zero length, closes the streams and surfaces as a new Exception.
     */
    public byte[] readPacket() throws Exception {
        byte[] header = new byte[3];
        int length = 0;

        try {
            this.input.readFully(header);
            this.lastType = header[0];
            // Masking with 255 turns each signed byte into 0..255 before combining. Example:
            // header bytes 0x04 0x01 0x2C give length 1*256+44 = 300.
            length = (header[1] & 255) * 256 + (header[2] & 255);
            if (length > 0 && length <= 65536) {
                byte[] body = new byte[length];
                this.input.readFully(body);
                return body;
            } else {
                throw new Exception(android.support.v7.appcompat.R.iiiiiiIIiiI("") + length);
            }
        } catch (IOException e) {
            this.closeStreams();
            throw new Exception(com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
        } catch (Exception e) {
            this.closeStreams();
            throw new Exception(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        }
    }

    /**
     * Builds the frame readPacket expects. Example: 300 data bytes with type 0x04 give the header
     * 0x04 0x01 0x2C. Only the low 16 bits of the length are sent, so bodies must stay below 65536
     * bytes. Failures close the streams before rethrowing.
     */
    public void writePacket(byte[] data, byte type) throws Exception {
        try {
            byte[] packet = new byte[data.length + 3];
            packet[0] = type;
            packet[1] = (byte) (data.length >> 8 & 255);
            packet[2] = (byte) (data.length & 255);
            System.arraycopy(data, 0, packet, 3, data.length);
            this.output.write(packet);
            this.output.flush();
        } catch (IOException e) {
            this.closeStreams();
            throw new Exception(com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
        } catch (Exception e) {
            this.closeStreams();
            throw new Exception(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        }
    }

    /**
     * Sends keyInit's output as a requestType packet, reads the peer's reply and returns
     * keyFinal's status; sendRequest treats negative values as failure and repeats the exchange
     * once on -100.
     */
    public int exchangeKey(KSClient client) throws Exception {
        this.writePacket(client.keyInit(), this.requestType);
        byte[] reply = this.readPacket();
        return client.keyFinal(reply);
    }

    /** Sends request over the secure socket and returns the answer. */
    public String sendRequest(String request) {
        // Goes through fetchResponse so the single repeat on an error reply applies here too.
        this.requestText = request;
        return this.fetchResponse();
    }

    /**
     * Runs one full exchange on a new connection: open the socket, negotiate keys, send the
     * encrypted request, decode the reply and close the connection. Each stage has its own catch
     * that closes the streams and returns a string instead of throwing.
     */
    public String sendRequest() {
        String result = "";
        // Drops any connection left from an earlier call before opening a new one.
        this.closeStreams();

        try {
            // useIspHost chooses the host. connectionMode 5 chooses secondaryPort on that host,
            // and any other mode uses that host's own port (ispPort 50033 or primaryPort).
            if (MispAndroid320.useIspHost) {

                if (connectionMode == 0x5)
                {
                    socket = new Socket(ispHost, secondaryPort);
                }
                else
                    socket = new Socket(ispHost, ispPort);

            } else {

                if (connectionMode == 0x5)
                    socket = new Socket(primaryHost, this.secondaryPort);
                else
                    socket = new Socket(primaryHost, primaryPort);

            }

            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(socket.getInputStream());

            // Checked after both streams are opened; if the socket is not connected, the call ends
            // with an error string before any key exchange.
            if (!socket.isConnected()) {
                this.closeStreams();
                return com.google.android.gms.play_services.R.iiiiiiIIiiI("");
            }
        } catch (Exception e) {
            this.closeStreams();
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }

        // 키 교환 결과가 -100이면 한 번 더 시도한다
        try {
            int keyResult = this.exchangeKey(this.cipher);
            // A failed key exchange only closes the streams here. The request write below then
            // finds no stream and returns through its own error path.
            if (keyResult < 0) {
                if (keyResult == -100) {
                    keyResult = this.exchangeKey(this.cipher);
                    if (keyResult < 0) {
                        try {
                            this.closeStreams();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        this.closeStreams();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            this.closeStreams();
            return com.google.android.gms.play_services.R.iiiiiiIIiiI("");
        }

        try {
            // getBytes uses the platform default charset, while the reply below is decoded with
            // the charset named by the R.iiiiiiIIiiI string.
            this.writePacket(this.cipher.encrypt(this.requestText.getBytes()), this.responseType);

        } catch (Exception e) {
            this.closeStreams();
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }

        try {
            byte[] encrypted = this.readPacket();
            byte[] decrypted = this.cipher.decrypt(encrypted);
            // The decrypted reply begins with connectionMode ASCII digits giving the body length
            // in bytes. Example: in mode 4, a reply starting with 0012 has its next 12 bytes
            // decoded as the result. A non-numeric prefix or a length past the buffer throws and
            // leads to the error return.
            String lengthText = new String(decrypted, 0, connectionMode);
            int length = Integer.parseInt(lengthText);
            result = new String(decrypted, connectionMode, length,
                    com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
            this.closeStreams();
            return result;
        } catch (Exception e) {
            this.closeStreams();
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }
    }

    /**
     * Closes input, output and socket each in its own try, so a failure on one still lets the
     * others close. A field is set to null only after its close succeeds, and a call with nothing
     * open does nothing.
     */
    public void closeStreams() {
        try {
            if (input != null) {
                input.close();
                input = null;
            }
        } catch (Exception e) {
        }

        try {
            if (output != null) {
                output.close();
                output = null;
            }
        } catch (Exception e) {
        }

        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * True only when the message equals one of four strings from the two R.iiiiiiIIiiI sources
     * that also supply sendRequest's error returns.
     */
    public boolean isErrorMessage(String message) {
        return message.equals(com.google.android.gms.play_services.R.iiiiiiIIiiI(""))
                || message.equals(android.support.v7.appcompat.R.iiiiiiIIiiI(""))
                || message.equals(com.google.android.gms.play_services.R.iiiiiiIIiiI(""))
                || message.equals(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
    }
}
