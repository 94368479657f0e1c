/*
 * Acts as a client for a remote key and signing server reached through a ServerConnection,
 * exchanging frames made of a command byte, a two-byte big-endian length and a body. Each public
 * operation builds a request with a builder inherited from CryptoSession, sends it under a command
 * code, reads one response frame and passes it to an inherited parser. The parsers fill shared
 * inherited state (mode, keys, trailer, entryCount, payload, header, digest) that later getters
 * such as getSource, getPlainText and getShouldShowSource read back. queryStatus, negotiate and
 * putMsgToBill first run ensureSession, which opens the socket and performs the codec exchange
 * once per connection; getSource, getCertificate, putSignature and putEM send on the existing
 * connection, so one of the former must have run first. Failures surface as negative int codes:
 * -101 for I/O errors, -1 for other failures and -200 for an empty reply.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class KSHsmNet extends CryptoSession implements Parcelable {
    private static final String EMPTY = "";
    /**
     * Used together with port to open the connection lazily in ensureSession and isPurpose.
     */
    private String host;
    private int port;
    /**
     * Set by ensureSession once the codec exchange has succeeded and cleared by closeHsmSocket, so
     * the exchange runs again on the next connection.
     */
    private boolean connected;
    /**
     * Public flag that shouldDoRelay returns as is.
     */
    public boolean doRelay;
    private ServerConnection connection;
    /**
     * Returned by getRelayCertificate.
     */
    private TimedRecord relayCertificate;
    /**
     * Set only in the sourceType 1 branch of putSignature, after the signing key has loaded, and
     * returned by getSignatureCertPath.
     */
    private String signatureCertPath = null;

    /**
     * No connection is opened here; the socket is created on first use. The new object replaces
     * whatever was held in the static currentInstance.
     */
    public KSHsmNet(String host, int port, Context context) {
        super(context);
        this.host = null;
        this.connection = null;
        this.host = host;
        this.port = port;
        this.connected = false;
        currentInstance = this;
    }

    /**
     * Same as the other constructor, but passes configName to the CryptoSession constructor.
     */
    public KSHsmNet(String host, int port, String configName, Context context) {
        super(configName, context);
        this.host = null;
        this.connection = null;
        this.host = host;
        this.port = port;
        this.connected = false;
        currentInstance = this;
    }

    /**
     * Opens the connection if none exists, then, if the session is not yet marked connected, runs
     * loadCodecStatus twice and throws a CryptoException carrying any negative status. A negative
     * status leaves connected false, so the next call repeats the exchange on the socket that is
     * already open.
     */
    private void ensureSession() throws IOException, Exception, CryptoException {
        if(this.connection == null) {
            this.connection = new ServerConnection(this.host, this.port);
        } else {
            DebugLog.logErrorLine(StringDecoderAlt.decode(""));
        }

        int status;
        if(!this.connected) {
            DebugLog.logErrorLine(StringDecoder.decode(""));
            status = this.loadCodecStatus();
            DebugLog.logErrorLine((new StringBuilder(StringDecoderAlt.decode(""))).append(status).toString());
            if(status < 0) {
                throw new CryptoException(status);
            }

            DebugLog.logErrorLine(StringDecoder.decode(""));
            status = this.loadCodecStatus();
            DebugLog.logErrorLine((new StringBuilder(StringDecoderAlt.decode(""))).append(status).toString());
            if(status < 0) {
                throw new CryptoException(status);
            }
        } else {
            DebugLog.logErrorLine(StringDecoderAlt.decode(""));
        }

        // Reached on both branches, so later calls skip the exchange until closeHsmSocket clears
        // the flag.
        this.connected = true;
    }

    // Frame layout: command byte, two-byte big-endian body length, body.
    private void sendCommand(byte[] body, int command) throws IOException, CryptoException {
        byte[] packet = new byte[body.length + 3];
        packet[0] = (byte)command;
        int length = body.length;
        packet[1] = (byte)(length >>> 8 & 255);
        packet[2] = (byte)(length & 255);

        System.arraycopy(body, 0, packet, 3, body.length);
        this.connection.send(packet);
    }

    // Reads a three-byte frame header (type, big-endian length) and then the body.
    private byte[] readResponse() throws EOFException, IOException, Exception, CryptoException {
        byte[] frameHeader = new byte[3];
        this.connection.receive(frameHeader);

        // When AndroidEnv.platform equals 76, headers whose type byte is 15 are thrown away and
        // the next three bytes are read in their place. Apart from this, the type byte is never
        // checked.
        if(AndroidEnv.platform == 76) {
            while(frameHeader[0] == 15) {
                this.connection.receive(frameHeader);
            }
        }

        DebugLog.logBytes(StringDecoderAlt.decode(""), frameHeader);
        // Rebuilds the big-endian length: bytes 0x01 and 0x2C give 1 * 256 + 44 = 300. Masking
        // with 255 keeps bytes at 128 or above from turning negative.
        int length = (frameHeader[1] & 255) * 256 + (frameHeader[2] & 255);

        if(length >= 0) {
            // Bodies longer than 8192 bytes are not read; the exception that follows reports the
            // length.
            if(length <= 8192) {
                byte[] body = new byte[length];
                this.connection.receive(body);
                DebugLog.logBytes(StringDecoderAlt.decode(""), body);
                DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(body).toString());
                return body;
            }
        }

        throw new Exception((new StringBuilder(StringDecoder.decode("")).append(length).toString()));
    }

    /**
     * Parses this.header with SecureConfig to get a subject and picks a base directory from it. It
     * then writes header and digest into a directory named after the date string in the config.
     * Both arrays are zero-filled and set to null afterwards. Any exception is printed and yields
     * false, and in that case the arrays may keep their contents.
     */
    private boolean saveKeyFiles() throws IOException {
        boolean saved = false;

        try {
            SecureConfig config = new SecureConfig(this.header);
            String subject = new String(config.stream.readAll());
            String baseDir;

            if(subject.equals("")) {
                baseDir = (new StringBuilder("")).toString();
            } else if(subject.equals("")) {
                baseDir = (new StringBuilder("")).toString();
            } else if(subject.equals("")) {
                baseDir = (new StringBuilder("")).toString();
            } else if(subject.equals("")) {
                baseDir = (new StringBuilder("")).toString();
            } else if(subject.equals("")) {
                baseDir = (new StringBuilder("")).toString();
            } else if(subject.equals("")) {
                baseDir = (new StringBuilder("")).toString();
            } else {
                // Fallback for any other subject: it creates a per-subject directory and the base
                // directory below it when they do not exist yet.
                String rootDir = StringDecoder.decode("");
                baseDir = (new StringBuilder(rootDir)).append(subject).append("").toString();
                File subjectDir = new File((new StringBuilder(StringDecoderAlt.decode(""))).append(subject).toString());
                if(!subjectDir.exists()) {
                    subjectDir.mkdir();
                }

                File baseDirFile = new File(baseDir);
                if(!baseDirFile.exists()) {
                    baseDirFile.mkdir();
                }
            }

            CertificateLoader.ensureDirectories();
            String prefix = (new StringBuilder(String.valueOf(baseDir))).append("").toString();
            String dateString = config.getDateString();

            // The key directory is the base prefix followed by config.getDateString(), so each
            // date gets its own folder.
            String keyDir = (new StringBuilder(String.valueOf(prefix))).append(dateString).toString();
            (new File(keyDir)).mkdir();

            DebugLog.logBytes(StringDecoder.decode(""), this.header);
            DebugLog.logBytes(StringDecoderAlt.decode(""), this.digest);

            FileUtils.writeFile((new StringBuilder(String.valueOf(keyDir))).append(StringDecoder.decode("")).toString(), this.header, false);
            FileUtils.writeFile((new StringBuilder(String.valueOf(keyDir))).append(StringDecoderAlt.decode("")).toString(), this.digest, false);
            int length = this.header.length;

            // Overwrites the header bytes in place before dropping the reference, so the array no
            // longer holds the data after it has been written to disk.
            for(int index = 0; index < length; ++index) {
                this.header[index] = 0;
            }

            DebugLog.logBytes(StringDecoder.decode(""), this.header);

            this.header = null;
            length = this.digest.length;

            for(int index = 0; index < length; ++index) {
                this.digest[index] = 0;
            }

            DebugLog.logBytes(StringDecoderAlt.decode(""), this.digest);

            // With header and digest now null, a second call with no fresh data fails inside the
            // try and returns false.
            this.digest = null;

            saved = true;

            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return saved;
        }
    }

    /**
     * Returns -101 without sending anything when loadCodec produces no request. Otherwise it sends
     * the request as command 1 and returns what decodeData reports for the reply.
     */
    private int loadCodecStatus() throws IOException, Exception, CryptoException {
        byte[] request = this.loadCodec();
        int status;
        if(request == null) {
            status = -101;
        } else {
            this.sendCommand(request, 1);
            status = this.decodeData(this.readResponse());
        }

        return status;
    }

    /**
     * Sends the path request as command 111 after making sure the session is up. It returns -1 if
     * no request could be built and -200 for an empty reply.
     */
    private int queryStatus(String path) throws IOException, Exception, CryptoException {
        this.ensureSession();
        byte[] request = this.buildStringRequest(path);
        DebugLog.logBytes(StringDecoderAlt.decode(""), request);
        int result;
        if(request == null) {
            result = -1;
        } else {
            this.sendCommand(request, 111);
            byte[] response = this.readResponse();
            DebugLog.logBytes(StringDecoder.decode(""), response);
            if(response.length == 0) {
                result = -200;
            } else {
                // Only the codes -507, -506, -505, -504, -502 and -501 pass through; any other
                // value from parseQueryStatus, such as -503 or a positive number, becomes 0
                // (success).
                switch(this.parseQueryStatus(response)) {
                    case -507:
                        result = -507;
                        break;
                    case -506:
                        result = -506;
                        break;
                    case -505:
                        result = -505;
                        break;
                    case -504:
                        result = -504;
                        break;
                    case -502:
                        result = -502;
                        break;
                    case -501:
                        result = -501;
                        break;
                    default:
                        result = 0;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Sends a ping as command 101. On a non-empty reply, parseInit stores its data in the shared
     * state and the method returns 0. It returns -1 if no ping could be built and -200 for an
     * empty reply.
     */
    private int negotiate() throws IOException, Exception, CryptoException {
        this.ensureSession();
        byte[] request = this.buildPingRequest();
        DebugLog.logBytes(StringDecoderAlt.decode(""), request);
        int result;
        if(request == null) {
            result = -1;
        } else {
            this.sendCommand(request, 101);
            byte[] response = this.readResponse();
            DebugLog.logBytes(StringDecoder.decode(""), response);
            if(response.length == 0) {
                result = -200;
            } else {
                this.parseInit(response);
                result = 0;
            }
        }

        return result;
    }

    /**
     * Sends the encoded message as command 230 and returns the decoded reply; any failure
     * propagates to the caller as an exception.
     */
    public byte[] putMsgToBill(byte[] message) throws IOException, Exception, CryptoException {
        this.ensureSession();
        DebugLog.logErrorLine(StringDecoder.decode(""));
        this.sendCommand(this.encodeBytes(message), 230);
        DebugLog.logErrorLine(StringDecoderAlt.decode(""));
        byte[] reply = this.decodeBytes(this.readResponse());
        DebugLog.logErrorLine(StringDecoder.decode(""));
        return reply;
    }

    /**
     * Uses the open connection without calling ensureSession. For sourceType 1, command 103 is
     * sent and parseStateMessage sets mode, keys, trailer and entryCount, which then select the
     * text returned. For sourceType 2, command 10 is sent and payload is returned. Any other type
     * yields null.
     */
    public String getSource() throws IOException, Exception, CryptoException {
        String source;

        if(this.sourceType == 1) {
            StringBuffer buffer = new StringBuffer();
            byte[] request = this.buildSimpleRequest();
            DebugLog.logError("", (new StringBuilder(StringDecoderAlt.decode(""))).append(request).toString());
            this.sendCommand(request, 103);
            byte[] response = this.readResponse();
            DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(response).toString());
            this.parseStateMessage(response);
            DebugLog.logError("", (new StringBuilder(StringDecoderAlt.decode(""))).append(this.mode).toString());
            switch(this.mode) {
                case -1:
                case 1:
                case 2:
                    // Modes -1, 1 and 2 return keys[0] decoded with the platform default charset.
                    // Execution then falls into the case 0/default break, so nothing else is
                    // appended.
                    buffer.append(new String(this.keys[0]));
                    DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(this.keys).toString());
                    DebugLog.logError("", (new StringBuilder(StringDecoderAlt.decode(""))).append(buffer).toString());
                // Mode 0 and unlisted modes return an empty string.
                case 0:
                default:
                    break;
                case 3:
                case 4:
                case 19:
                case 20:
                    buffer.append(new String(this.trailer, StringDecoder.decode("")));
                    DebugLog.logError("", (new StringBuilder(StringDecoderAlt.decode(""))).append(this.trailer).toString());
                    DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(buffer).toString());
                    break;
                case 17:
                case 18:
                    // Modes 17 and 18 return one line per entry, each ending in '\n', for the
                    // first entryCount key arrays.
                    for(int index = 0; index < this.entryCount; ++index) {
                        buffer.append((new StringBuilder(String.valueOf(new String(this.keys[index], StringDecoderAlt.decode(""))))).append('\n').toString());
                    }

                    DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(this.keys).toString());
                    DebugLog.logError("", (new StringBuilder(StringDecoderAlt.decode(""))).append(buffer).toString());
            }

            source = buffer.toString();
        } else if(this.sourceType == 2) {
            this.sendCommand(this.buildStatusRequest(), 10);
            byte[] response = this.readResponse();
            this.readPayload(response);
            // The payload filled in by readPayload is decoded with the platform default charset.
            source = new String(this.payload);
        } else {
            source = null;
        }

        return source;
    }


    /**
     * A result of zero or more counts the certificates from CertificateLoader.listCertificates
     * that are not yet started, and a negative result is an error code. Example: three
     * certificates, one of them started, gives 2. Query codes such as -504 pass through, a
     * CryptoException or other exception gives -1, and an IOException gives -101.
     */
    public int getAcceptableList(String path) {
        int result;
        try {
            int status = this.queryStatus(path);

            DebugLog.logErrorLine((new StringBuilder(StringDecoder.decode(""))).append(status).append(StringDecoderAlt.decode("")).toString());
            if(status == 0) {
                Vector certificates = CertificateLoader.listCertificates(this);
                int notStarted = 0;

                for(int index = 0; index < certificates.size(); ++index) {
                    TimedRecord record = (TimedRecord)certificates.elementAt(index);
                    if(!record.isStarted()) {
                        ++notStarted;
                    }
                }

                result = (status == 0 ? notStarted : status);
                return result;
            }
            DebugLog.logErrorLine((new StringBuilder(StringDecoder.decode(""))).append(status).append(StringDecoderAlt.decode("")).toString());
            result = status;
        } catch (CryptoException e) {
            DebugLog.logErrorLine(e.toString());
            result = -1;
        } catch (IOException e) {
            result = -101;
            DebugLog.logErrorLine(e.toString());
        } catch (Exception e) {
            DebugLog.logErrorLine(e.toString());
            result = -1;
        }

        return result;
    }

    /**
     * Sends command 102 and checks the reply with verifyMac. saveKeyFiles then runs whatever
     * verifyMac returned, and a failed save replaces that result with -100.
     */
    public int getCertificate() throws IOException, Exception, CryptoException {
        this.sendCommand(this.buildCertificateRequest(), 102);
        byte[] response = this.readResponse();
        DebugLog.logBytes(StringDecoder.decode(""), response);
        int result = this.verifyMac(response);
        return !this.saveKeyFiles() ? -100 : result;
    }

    public String getAlternationSignsource() {
        return new String(this.trailer);
    }

    public byte[][] getAcceptablelist() {
        return this.keyParts;
    }

    /**
     * Loads the signing key locally first; a nonzero result is returned before anything is sent.
     * The caller's password array is zeroed after the signed request is built, but not when the
     * key load fails or an exception is thrown earlier.
     */
    public int putSignature(String certPath, byte[] password) {
        SignKeyStore signKeyStore = new SignKeyStore();
        int result;
        // For any type other than 1, the certificate path is sent first as command 12 and the
        // reply goes to handlePathResponse; only then is the signed request sent as command 105.
        if(super.sourceType != 1) {
            try {
                result = signKeyStore.loadSignKey(certPath, password);
                DebugLog.logError(StringDecoder.decode(""), (new StringBuilder(StringDecoderAlt.decode(""))).append(result).toString());
                if(result != 0) {
                    return result;
                }

                this.sendCommand(this.buildPathRequest(certPath), 12);
                this.handlePathResponse(this.readResponse());
                byte[] request = this.buildSignedRequest(certPath, password);

                // Wipe the password once the request has been built.
                for(int index = 0; index < password.length; ++index) {
                    password[index] = 0;
                }

                this.sendCommand(request, 105);
                result = this.handleStatus(this.readResponse());
            } catch (CryptoException e) {
                DebugLog.logErrorLine(e.toString());
                return -1;
            } catch (IOException e) {
                DebugLog.logErrorLine(e.toString());
                return -101;
            } catch (Exception e) {
                DebugLog.logErrorLine(e.toString());
                return -1;
            }
        } else {
            try {
                result = signKeyStore.loadSignKey(certPath, password);
                DebugLog.logError(StringDecoder.decode(""), (new StringBuilder(StringDecoderAlt.decode(""))).append(result).toString());
                if(result != 0) {
                    return result;
                }

                this.signatureCertPath = certPath;
                byte[] request = this.buildSignedRequest(certPath, password);

                // Wipe the password once the request has been built.
                for(int index = 0; index < password.length; ++index) {
                    password[index] = 0;
                }

                // A request that could not be built returns the errorCode set during building, and
                // nothing is sent.
                if(request == null) {
                    DebugLog.logError(StringDecoder.decode(""), (new StringBuilder(StringDecoderAlt.decode(""))).append(this.errorCode).toString());
                    return this.errorCode;
                }

                this.sendCommand(request, 105);
                result = this.handleStatus(this.readResponse());
                DebugLog.logError(StringDecoder.decode(""), (new StringBuilder(StringDecoderAlt.decode(""))).append(result).toString());
            } catch (CryptoException e) {
                DebugLog.logErrorLine(e.toString());
                return -1;
            } catch (IOException e) {
                DebugLog.logErrorLine(e.toString());
                return -101;
            } catch (Exception e) {
                DebugLog.logErrorLine(e.toString());
                return -1;
            }
        }

        // Nonzero results are logged and returned unchanged; zero stays zero.
        if(result != 0) {
            DebugLog.logError(StringDecoder.decode(""), (new StringBuilder(StringDecoderAlt.decode(""))).append(result).toString());
        } else {
            result = 0;
        }

        return result;
    }

    public String getSignatureCertPath() {
        return this.signatureCertPath;
    }

    public TimedRecord getRelayCertificate() {
        return this.relayCertificate;
    }

    public boolean shouldDoRelay() {
        return this.doRelay;
    }

    /**
     * If close throws, for example when no connection exists, connection and connected keep their
     * values, so the session still counts as connected.
     */
    public void closeHsmSocket() {
        try {
            this.connection.close();
            this.connection = null;
            this.connected = false;
        } catch (Exception e) {
            DebugLog.logErrorLine(StringDecoderAlt.decode(""));
        }
    }

    /**
     * Makes no network call: it formats state left by the last parse, so getSource or another
     * parsing call must come first. It differs from getSource in that modes 1 and 17 return null
     * and modes -1 and 2 decode keys[0] with the named charset.
     */
    public String getPlainText() {
        StringBuffer buffer = new StringBuffer();
        DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(this.mode).toString());
        String text;

        if(super.sourceType == 1) {
            switch(this.mode) {
                case -1:
                case 2:
                    try {
                        buffer.append(new String(this.keys[0], StringDecoderAlt.decode("")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(buffer).toString());
                    break;
                case 1:
                case 17:
                    return null;
                case 3:
                case 4:
                case 19:
                case 20:
                    // An encoding failure is printed and leaves the buffer unchanged, so the
                    // method returns what has been collected so far instead of throwing.
                    try {
                        buffer.append(new String(this.trailer, StringDecoderAlt.decode("")));
                        DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(buffer).toString());
                        break;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        break;
                    }
                case 18:
                    // Mode 18 builds one line per entry; an entry that fails to decode is skipped
                    // and the rest are still added.
                    for(int index = 0; index < this.entryCount; ++index) {
                        try {
                            buffer.append(new StringBuilder(String.valueOf(new String(this.keys[index], StringDecoderAlt.decode("")))).append('\n').toString());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }

            DebugLog.logError("", (new StringBuilder(StringDecoder.decode(""))).append(buffer.toString()).toString());
            text = buffer.toString();
        } else {
            text = super.sourceType == 2 ? new String(this.payload) : null;
        }

        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    /**
     * Returns the mode from the last parsed state message; -1 is a possible value from parsing,
     * not an error code of this method.
     */
    public int getShouldShowSource() {
        DebugLog.logErrorLine((new StringBuilder(StringDecoderAlt.decode(""))).append(this.mode).toString());
        return this.mode;
    }


    public int getNumberOfPolicy() {
        return this.partCount;
    }

    /**
     * Same counting as getAcceptableList(String), but it runs negotiate (command 101) instead of
     * the path query, so an empty reply gives -200.
     */
    public int getAcceptableList() {
        int result;
        try {
            int status = this.negotiate();
            if(status == 0) {
                Vector certificates = CertificateLoader.listCertificates(this);
                int notStarted = 0;

                for(int index = 0; index < certificates.size(); ++index) {
                    TimedRecord record = (TimedRecord)certificates.elementAt(index);
                    if(!record.isStarted()) {
                        ++notStarted;
                    }
                }

                result = (status == 0 ? notStarted : status);
                return result;
            }
            result = status;
        } catch (CryptoException e) {
            DebugLog.logErrorLine(e.toString());
            result = -1;
        } catch (IOException e) {
            result = -101;
            DebugLog.logErrorLine(e.toString());
        } catch (Exception e) {
            DebugLog.logErrorLine(e.toString());
            result = -1;
        }
        return result;
    }

    /**
     * Sends the verification request as command 102 and returns what checkEmpty reports. An
     * IOException gives -101, and any other exception leaves -1.
     */
    public int putEM() {
        int result = -1;
        try {
            sendCommand(buildVerification(), 102);
            result = checkEmpty(readResponse());
        } catch (CryptoException e) {
            DebugLog.logErrorLine(e.toString());
        } catch (IOException e) {
            result = -101;
            DebugLog.logErrorLine(e.toString());
        } catch (Exception e) {
            DebugLog.logErrorLine(e.toString());
        }
        return result;
    }

    /**
     * Opens the connection if needed but skips the codec exchange and does not set connected. It
     * sends the padded message as command 2 and returns the third byte of the reply; a reply
     * shorter than three bytes throws ArrayIndexOutOfBoundsException.
     */
    public byte isPurpose() throws IOException, Exception, CryptoException {
        if(this.connection == null) {
            this.connection = new ServerConnection(this.host, this.port);
        } else {
            DebugLog.logErrorLine(StringDecoder.decode(""));
        }

        byte[] request = this.buildPaddedMessage();
        DebugLog.logBytes(StringDecoderAlt.decode(""), request);
        this.sendCommand(request, 2);
        byte[] response = this.readResponse();
        DebugLog.logBytes(StringDecoder.decode(""), response);
        return response[2];
    }

    /**
     * Parcelable factory used by Android to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new KSHsmNetCreator();
    /**
     * Holds the most recently constructed instance; each constructor overwrites it.
     */
    static KSHsmNet currentInstance;
}
