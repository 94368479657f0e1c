/*
 * Runs one OTA exchange over TCP. start posts a progress text, connects with retries, sends a
 * frame that trBuilder builds, then reads and parses responses until trBuilder reports no further
 * part pending. netState is the shared stage and control value: the methods set positive stage
 * numbers while they work, and after a failure it decides whether the error is rethrown, sent as a
 * code through MessageBridge, or treated as a user cancel (100). The values 100, -3002, -3003 and
 * -3010 are only read here, never set. The session's rcvOtaTr runs at the end unless an error code
 * was sent.
 */
package kt.usim.lib.ota;

import android.util.Log;

/**
 * OTA network session driver.
 *
 * The server endpoint is chosen by UsimChannel.installFlag; the REAL and TEST hosts and the port are
 * the settings kt.usim.ota.real.host, kt.usim.ota.test.host and kt.usim.ota.port (system properties).
 */
final class NetManager {

    private OtaManager session;
    private boolean connected = false;
    private SocketClient socketClient;
    /**
     * Failed connect attempts in the current connectSock call; reset on success and after the
     * third failure.
     */
    private int retryCount = 0;
    /**
     * Public stage and control value, checked after every failure; start maps it to the code it
     * reports.
     */
    public int netState = 0;
    /**
     * start reads its trCode, otaStatusField, header sizes, lengthField and multiPartPending, and
     * it builds the outgoing frame and parses each response.
     */
    public TrMessage trBuilder;

    /**
     * Calling MessageBridge.getInstance creates the shared bridge early; its handler still has to
     * be set separately.
     */
    public NetManager() {
        MessageBridge.getInstance();
        this.trBuilder = new TrMessage();
        this.session = OtaManager.getInstance();
        this.socketClient = new SocketClient();
    }

    /**
     * Open (or reopen) the TCP connection. Gives up after three failed tries
     * with 2s pauses in between, and honors the cancel/pause states.
     */
    private void connectSock() throws Exception {
        while (true) {
            SocketClient.logInfo("UsimWallet", "[OTA_NetMan] Connect_Sock() start");
            // An existing connection is kept; only closeSock clears this flag.
            if (this.connected) {
                return;
            }

            // installFlag chooses the REAL or the TEST host property; both use the same port
            // property, with a built-in default when a property is unset.
            if (UsimChannel.installFlag) {
                Log.w("UsimWallet", "REAL");
                this.socketClient.setAddress(System.getProperty("kt.usim.ota.real.host", "127.0.0.1"), System.getProperty("kt.usim.ota.port", "44000"));
            } else {
                Log.w("UsimWallet", "TEST");
                this.socketClient.setAddress(System.getProperty("kt.usim.ota.test.host", "127.0.0.1"), System.getProperty("kt.usim.ota.port", "44000"));
            }

            try {
                this.netState = 91;
                this.socketClient.connect();
                this.connected = true;
                this.retryCount = 0;
                SocketClient.logInfo("UsimWallet", "[OTA_NetMan] ConnectSock OK!");
                break;
            } catch (Exception e) {
                SocketClient.logError("UsimWallet", "[OTA_NetMan] Connect_Sock() EXP [" + e + "]");
                // After a failure, cancel (100) leaves the loop quietly with connected still
                // false, pause (-3003) and timer expiry (-3002) abort at once, and any other state
                // counts as a retry.
                if (this.netState != 100) {
                    if (this.netState == -3003) {
                        throw new Exception("[Call or SMS] APP Pause!!!!");
                    }

                    if (this.netState == -3002) {
                        throw new Exception("[OTA_NetMan]Connect_Sock() ERR_NET_TIMEROVER!!!!");
                    }

                    ++this.retryCount;

                    // The third failure resets the counter and records -3001, so start reports
                    // that code; failures one and two each close the socket and sleep 2 s before
                    // the next try.
                    if (this.retryCount >= 3) {
                        this.retryCount = 0;
                        this.netState = -3001;
                        throw new Exception("Fail Connection 3 times!!!!");
                    }

                    SocketClient.logInfo("UsimWallet", "[OTA_NetMan] 재접속 " + this.retryCount + "회");
                    // Closing first drops the failed socket, so the next pass connects with a new
                    // one.
                    this.closeSock();

                    try {
                        Thread.sleep(2000L);
                    } catch (Exception ignored) {
                        ;
                    }
                } else {
                    SocketClient.logError("UsimWallet", "[OTA_NetMan] Connect_Sock() USER CANCEL");
                    break;
                }
            }
        }

    }

    /**
     * Builds the frame as AP header, TR header and body in one array and writes it with a single
     * call. Returns true once written and false on user cancel; any other failure is rethrown,
     * with the pause state turned into its own exception.
     */
    private boolean sendTrSock() throws Exception {
        boolean success = false;
        SocketClient.logInfo("UsimWallet", "[OTA_NetMan]SendTR_Sock() Start!!!");

        try {
            TrMessage tr = this.trBuilder;
            SocketClient.logInfo("UsimWallet", "[OTR_TR] makeTR() TR_CODE=" + tr.trCode);

            byte[] body = tr.buildBody();
            int bodyLen = body != null ? body.length : 0;
            byte[] header = tr.buildHeader(bodyLen);

            // Layout example with apHeaderSize 10, headerSize 20 and a 5-byte body: AP header at
            // 0..9, TR header at 10..29, body at 30..34, 35 bytes in all.
            byte[] msg = new byte[tr.headerSize + bodyLen + tr.apHeaderSize];
            SocketClient.logDebug("UsimWallet", new StringBuilder(String.valueOf(tr.headerSize + bodyLen + tr.apHeaderSize)).toString());
            SocketClient.logDebug("UsimWallet", "========================================================");

            // The AP header is built last because buildApHeader takes the full frame length.
            byte[] apHeader = tr.buildApHeader(tr.headerSize + bodyLen + tr.apHeaderSize);
            SocketClient.logDebug("UsimWallet", "========================================================");

            // A null part leaves its slot zero-filled rather than shifting the later parts.
            if (apHeader != null) {
                System.arraycopy(apHeader, 0, msg, 0, tr.apHeaderSize);
            }

            if (header != null) {
                System.arraycopy(header, 0, msg, tr.apHeaderSize, tr.headerSize);
            }

            if (body != null) {
                System.arraycopy(body, 0, msg, tr.apHeaderSize + tr.headerSize, bodyLen);
            }

            SocketClient.logInfo("UsimWallet", "LEN=" + msg.length);
            SocketClient.logInfo("UsimWallet", "TR   =[" + new String(msg) + "]");
            this.netState = 93;
            SocketClient.logInfo("UsimWallet", "[OTA_NetMan] sendDate(); start");
            SocketClient.logInfo("UsimWallet", new String(msg));
            this.socketClient.sendData2(msg);
            success = true;
        } catch (Exception exc) {
            SocketClient.logError("UsimWallet", "[OTA_NetMan] SendTR_Sock() Exception netMgrState=" + this.netState);
            if (this.netState != 100) {
                if (this.netState == -3003) {
                    throw new Exception("[Call or SMS] SendTR_Sock() APP Paused!!!!");
                }

                if (this.netState == 93) {
                    SocketClient.logError("UsimWallet", "[OTA_NetMan] SendTR_Sock() netMgrState == N_SND");
                    throw exc;
                }

                throw exc;
            }
            SocketClient.logError("UsimWallet", "[OTA_NetMan] SendTR_Sock() USER CANCEL");
            return false;
        }

        return success;
    }

    public final void closeSock() {
        SocketClient.logDebug("UsimWallet", "close_Sock()");
        SocketClient.logDebug("UsimWallet", "close_Sock() - cancelTimer()");
        this.connected = false;
        SocketClient.logDebug("UsimWallet", "close_Sock() - sock.close()");
        this.socketClient.close();
        SocketClient.logDebug("UsimWallet", "close_Sock() OUT.");
    }

    public final void start() {
        // Code reported when netState matches none of the known failure values; it becomes -3001,
        // -3002, -3003, -3010 or -3011 when netState holds that value.
        int pendingErr = -3105;
        // cleared once an error was reported and the socket closed; rcvOtaTr() is then skipped
        boolean notifySession = true;
        String statusText;
        // TR codes 1270 and 1200 show the session's status message alone; any other code appends a
        // stage label chosen by the first otaStatusField byte, and an unmatched byte keeps the
        // default label.
        if (!this.trBuilder.trCode.equals("1270") && !this.trBuilder.trCode.equals("1200")) {
            String baseText = String.valueOf(this.session.getStatusMessage());
            StringBuilder builder = (new StringBuilder(String.valueOf(baseText))).append("\n");
            String label = "준비 ";
            switch (this.trBuilder.otaStatusField[0]) {
                case 48:
                    label = "발급준비";
                    break;
                case 49:
                    label = "서비스다운로드";
                    break;
                case 50:
                    label = "데이터 발급";
                    break;
                case 51:
                    label = "정보 생성 (1)";
                    break;
                case 52:
                    label = "정보 생성 (2)";
                    break;
                case 53:
                    label = "정보 생성 (3)";
                    break;
                case 54:
                    label = "정보 생성 (4)";
                    break;
                case 55:
                    label = "동기화 ";
                    break;
                case 56:
                    label = "제휴사데이터";
                    break;
                case 65:
                    label = "삭제준비";
                    break;
                case 66:
                    label = "서비스 삭제";
                    break;
                case 68:
                    label = "서비스다운로드";
                    break;
                case 70:
                    label = "발급완료";
                    break;
                case 102:
                    label = "삭제완료";
            }

            statusText = builder.append(label).toString();
        } else {
            statusText = this.session.getStatusMessage();
        }

        MessageBridge.getInstance();
        // Message what 10 carries the progress text to the registered Handler before any network
        // work starts.
        MessageBridge.sendMessage(10, statusText);
        SocketClient.logInfo("UsimWallet", "##########################################");
        SocketClient.logInfo("UsimWallet", "[OTA_NetMan] run() start () ");

        try {
            System.gc();
            // connectSock can return without a connection on user cancel; the connected check then
            // skips sending and reading, and the finally block still notifies the session.
            this.connectSock();
            boolean result;
            if (this.connected) {
                result = this.sendTrSock();

                if (result) {
                    // One pass per response part; the loop repeats while parseResponse leaves
                    // multiPartPending set.
                    do {
                        //------------------------read----------------------------
                        try {
                            byte[] foo = new byte[this.trBuilder.headerSize];
                            this.netState = 94;
                            SocketClient.logInfo("UsimWallet", "readData()netMgrState=" + this.netState);
                            // a 56-byte prefix precedes the TR header in the response
                            this.socketClient.allocBuffer(this.trBuilder.headerSize + 56);
                            // The first headerSize+56 bytes are read, the header past the prefix
                            // is saved in foo, and the body length is parsed as decimal text from
                            // the first lengthField.length bytes after the prefix.
                            this.socketClient.readFully(this.trBuilder.headerSize + 56, 0);
                            System.arraycopy(this.socketClient.getBuffer(), 56, foo, 0, foo.length);
                            SocketClient.logInfo("UsimWallet", "==============================================================");
                            SocketClient.logInfo("UsimWallet", "[OTA_NetMan] rcvTR_Sock() Read header " + (this.trBuilder.headerSize + 56));
                            SocketClient.logInfo("UsimWallet", "[" + new String(this.socketClient.getBuffer(), 0, this.trBuilder.headerSize + 56) + "]");
                            // Non-digit length text makes Integer.parseInt throw
                            // NumberFormatException, which reaches the catch below with netState
                            // still 94.
                            int dataLength = Integer.parseInt(new String(this.socketClient.getBuffer(), 56, this.trBuilder.lengthField.length));
                            SocketClient.logInfo("UsimWallet", "[OTA_NetMan] read bodyLen(Data) " + dataLength);
                            // A negative length, or one that would overflow headerSize +
                            // dataLength, is rejected before the buffer is allocated.
                            if (dataLength < 0 || dataLength > Integer.MAX_VALUE - this.trBuilder.headerSize) {
                                throw new Exception("[OTA_NetMan] rcvTR_Sock() invalid bodyLen " + dataLength);
                            }
                            // The buffer is reallocated to header plus body, the saved header is
                            // copied to its front, and the body is read right after it, so
                            // parseResponse gets header and body without the 56-byte prefix.
                            this.socketClient.allocBuffer(this.trBuilder.headerSize + dataLength);
                            System.arraycopy(foo, 0, this.socketClient.getBuffer(), 0, foo.length);
                            this.socketClient.readFully(dataLength, this.trBuilder.headerSize);
                            SocketClient.logInfo("UsimWallet", "----------------------------------------------------------------");
                            SocketClient.logInfo("UsimWallet", "[OTA_NetMan] rcvTR_Sock() Read Packet All " + this.socketClient.getBuffer().length);
                            SocketClient.logInfo("UsimWallet", "==============================================================");
                            // netState 0 marks a complete read and is what allows the parse step
                            // to run.
                            this.netState = 0;
                        } catch (Exception exc) {
                            SocketClient.logError("UsimWallet", "[OTA_NetMan] rcvTR_Sock() Exception netMgrState=" + this.netState);
                            if (this.netState != 100) {
                                if (this.netState == -3003) {
                                    throw new Exception("[Call or SMS] rcvTR_Sock() APP Paused!!!!");
                                }

                                if (this.netState == 94) {
                                    SocketClient.logError("UsimWallet", "[OTA_NetMan] rcvTR_Sock() netMgrState == N_RCV");
                                    throw exc;
                                }

                                throw exc;
                            }
                            // On user cancel the exception is swallowed and netState stays 100, so
                            // parsing is skipped and the loop condition reads the last
                            // multiPartPending value.
                            SocketClient.logError("UsimWallet", "[OTA_NetMan] rcvTR_Sock() USER CANCEL");
                        }
                        //--------------------------read-------------------------

                        //--------------------------파싱-------------------------
                        if (this.netState == 0) {
                            try {
                                this.trBuilder.parseResponse(this.socketClient.getBuffer());
                                // The response buffer is released after a successful parse; the
                                // next pass allocates a new one.
                                this.socketClient.allocBuffer(0);
                            } catch (Exception exc3) {
                                // Any parse failure becomes -3011, which the outer catch reports
                                // through MessageBridge.
                                this.netState = -3011;
                                throw new Exception("[NetMan]Connect_Sock() ERR_TR_RCV !");
                            }
                        }
                    } while (this.trBuilder.multiPartPending);
                    //-------------------------파싱--------------------------

                }
            }
        } catch (Exception exc4) {
            // On any failure the USIM channel is closed first, if UsimChannel reports it open.
            if (UsimChannel.channelOpen && UsimChannel.getInstance().closeChannel() == 0) {
                SocketClient.logDebug("UsimWallet", "CHANNEL CLOSE");
            }

            // Except on user cancel, the matched code is sent as a what-12 message, rcvOtaTr is
            // suppressed and the socket is closed; on cancel nothing is reported and the session
            // is still notified.
            if (this.netState != 100) {
                SocketClient.logError("UsimWallet", "[OTA_NetMan] run() EXP " + exc4);
                if (this.netState == -3001) {
                    pendingErr = -3001;
                } else if (this.netState == -3002) {
                    pendingErr = -3002;
                } else if (this.netState == -3003) {
                    pendingErr = -3003;
                } else if (this.netState == -3011) {
                    pendingErr = -3011;
                } else if (this.netState == -3010) {
                    pendingErr = -3010;
                }

                MessageBridge.getInstance();
                MessageBridge.sendCode(pendingErr);
                notifySession = false;
                this.closeSock();
            } else {
                SocketClient.logError("UsimWallet", "[OTA_NetMan] run() N_SKIP_EXP");
            }
        } finally {
            SocketClient.logInfo("UsimWallet", "[OTANetMan.run()] run() end ");
            System.gc();
            if (notifySession) {
                this.session.rcvOtaTr();
            }

        }

    }
}
