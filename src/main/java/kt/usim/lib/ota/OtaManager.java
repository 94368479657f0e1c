/*
 * Runs an over-the-air provisioning exchange between a server, reached through NetManager, and a
 * USIM channel, and reports progress through MessageBridge. searchCcList sends a UI 1200 card
 * query. Every reply comes back through rcvOtaTr, which dispatches on the server group and TR code
 * that sendTr stored. The card selected from the 1200 reply drives repeated UI 1020 exchanges:
 * APDUs from the server are sent to the card and the card's responses go back in the next request,
 * until the sequence field reads "00". A 1910 request then starts the group-specific OTA loop in
 * handleOtaResult, which ends by closing the channel and socket and posting a message. Session
 * state lives in static fields shared through the single instance, and init must run first because
 * it creates the NetManager every other method uses.
 */
package kt.usim.lib.ota;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Each request method fills fields on net.trBuilder and then calls sendTr. rcvOtaTr reads the
 * reply from the same trBuilder. Because most state is static, a second instance would still share
 * cardInfo, mode, apduCount and respApdus with the first.
 */
final class OtaManager {
    /**
     * Number of rows in cardQueryList. searchCcList sets it to 1, and it sizes the request record
     * arrays built there.
     */
    private static int cardCount;
    /**
     * Query rows as {card id, company code}. Column 1 of row 0 is compared with "4100" and "0002"
     * to choose the completion and status texts. reset sets it to null, so every reader checks for
     * null first.
     */
    private static String[][] cardQueryList;
    /**
     * Candidate rows, of which only row 0 is acted on. Rows from a 1200 reply hold card id,
     * company code, good id, pass status, AID and label in columns 0 to 5. Rows from a 1000 reply
     * hold only the first two, so column 2 and above exist only on the 1200 path.
     */
    private static String[][] cardInfo;
    private static int listSize;
    /**
     * Compared with "81000EFF" in handleOtaResult to pick the completion message. searchCcList
     * sets it to "temp" and handleUi1200 clears it to "", so neither value takes that branch.
     */
    private static String actionCode;
    /**
     * Session mode. sendUi1910 maps 1, 2, 3 and 4 to the type letters I, D, V and R.
     * handleOtaResult treats 1, 3 and 4 as issuance and anything else as deletion. reset sets it
     * back to 0.
     */
    private static int mode;
    private NetManager net;
    /**
     * Number of card responses waiting to go into the next request body. With 0, setTrBody builds
     * no APDU lists and sends only the channel number and a zero count.
     */
    private static int apduCount = 0;
    /**
     * One entry per card response, shaped as {one-byte index, one-byte length, response bytes}. It
     * is built by toApduArray and read by setTrBody.
     */
    private static byte[][][] respApdus = null;
    private CardList creditCards;
    private static OtaManager instance = null;
    /**
     * Chooses the allowed pass codes in buildCardList for 1200 replies: 10 selects typeCodesA and
     * 11 selects typeCodesB. searchCcList sets 10 and handleUi1200 puts it back to 0.
     */
    private int listType = 0;
    /**
     * Pass codes accepted when listType is 10. A 1200 record whose pass column equals one of
     * these, ignoring case, becomes a candidate row.
     */
    private final String[] typeCodesA = {"A", "F", "S", "D"};
    private final String[] typeCodesB = {"F", "S"};

    /**
     * Returns the first row index whose column 1, trimmed, equals the trimmed company code in
     * cardInfo[0][1], ignoring case. It returns -1 when cardInfo or that cell is null, or when
     * nothing matches. For example, if cardInfo[0][1] is "0001 " and rows[2][1] is "0001", the
     * result is 2.
     */
    private static int findIssuerIndex(int count, String[][] rows) {
        if (cardInfo == null || cardInfo[0][1] == null) {
            return -1;
        }

        String issueCode = new String(cardInfo[0][1]).trim();

        if (issueCode != null) {
            SocketClient.logInfo("UsimWallet", "[OTA_Mgr.isIssue()] 발급요청제휴사코드=" + issueCode);
            // count must not exceed rows.length, and every rows[i][1] must be non-null, or the
            // loop throws.
            for (int i = 0; i < count; i++) {
                if (issueCode.equalsIgnoreCase(rows[i][1].trim())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Turns the server's ASCII-hex APDU text into byte arrays. lengths[idx] is a hex byte count
     * and sources[idx] is the command text. Any bad input returns null instead of a partial list.
     * For example, lengths[0] = "05" with the ten characters "00A4040000" in sources[0] gives one
     * five-byte APDU.
     */
    private static ArrayList buildApduList(int count, byte[][] headers, byte[][] lengths, byte[][] sources) {
        if (headers == null || lengths == null || sources == null) {
            SocketClient.logInfo("UsimWallet", "[Usim.SetCmdTR()] Err param");
            return null;
        }

        // Rejects counts that would index past the arrays below. A count of 0 yields an empty
        // list, not null.
        if (count < 0 || count > lengths.length || count > sources.length) {
            SocketClient.logInfo("UsimWallet", "[Usim.SetCmdTR()] Err count");
            return null;
        }

        byte[][] outputs = new byte[count][];
        ArrayList list = new ArrayList();

        for (int idx = 0; idx < count; idx++) {
            String lenHex = new String(lengths[idx]);
            // Non-hex text throws NumberFormatException here. On every shown call path this is
            // caught by rcvOtaTr, which then runs handleFailure.
            int apduLen = Integer.parseInt(lenHex, 16);
            // The decoded length is checked against the number of source characters, so the output
            // array never has more bytes than characters were given.
            if (apduLen < 0 || apduLen > sources[idx].length) {
                SocketClient.logInfo("UsimWallet", "[Usim.SetCmdTR()] Err len");
                return null;
            }
            outputs[idx] = new byte[apduLen];
            HexUtil.fromHex(sources[idx], sources[idx].length, outputs[idx]);
            SocketClient.logInfo("UsimWallet", idx + " [" + HexUtil.toHex(outputs[idx]) + "]");

            // The list receives a separate array with the same bytes as outputs[idx]. That array
            // is what sendApdus hands to transmit.
            byte[] copy = new byte[outputs[idx].length];
            System.arraycopy(outputs[idx], 0, copy, 0, copy.length);
            SocketClient.logInfo("UsimWallet", idx + " [" + HexUtil.toHex(copy) + "]");
            list.add(copy);
        }

        return list;
    }

    /**
     * Replaces cardInfo with the rows built by buildCardList. The log format depends on the TR
     * code currently in trBuilder: 1000 rows are logged by columns 0 and 1, and 1200 rows by all
     * six columns. A row shape that does not fit the current code would throw here.
     */
    private void storeServiceList(ArrayList list) {
        HexUtil.clearArray(cardInfo);
        cardInfo = new String[list.size()][];

        for (int i = 0; i < list.size(); i++) {
            cardInfo[i] = (String[]) list.get(i);
        }

        String trCode = net.trBuilder.trCode;
        if (trCode.equals("1000")) {
            for (int i = 0; i < cardInfo.length; i++) {
                SocketClient.logInfo("UsimWallet", "서비스 가능 [" + i + "] = " + cardInfo[i][0] + " " + cardInfo[i][1]);
            }
        } else if (trCode.equals("1200")) {
            for (int i = 0; i < cardInfo.length; i++) {
                SocketClient.logInfo("UsimWallet", "카드명 : [" + cardInfo[i][5] + "]");
                SocketClient.logInfo("UsimWallet", "상태 : [" + cardInfo[i][3] + "]");
                SocketClient.logInfo("UsimWallet", "서비스코드 : [" + cardInfo[i][0] + "]");
                SocketClient.logInfo("UsimWallet", "제휴사코드 : [" + cardInfo[i][1] + "]");
                SocketClient.logInfo("UsimWallet", "상품코드 : [" + cardInfo[i][2] + "]");
                SocketClient.logInfo("UsimWallet", "AID : [" + cardInfo[i][4] + "]");
            }
        }
    }

    /**
     * Wraps each card response as {index, length, bytes}. A null or empty list returns null, which
     * sendApdus turns into -3. For example, a third response of the two bytes 90 00 becomes
     * {0x02}, {0x02}, {90 00}.
     */
    private static byte[][][] toApduArray(ArrayList list) {
        byte[][][] result = null;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                int[] dims = new int[] {size, 3};
                // Array.newInstance with dimensions {size, 3} and component byte[] creates
                // byte[size][3][], so every leaf starts out null and is allocated in the loop.
                result = (byte[][][]) ((byte[][][]) Array.newInstance(byte[].class, dims));

                for (int i = 0; i < size; i++) {
                    result[i][0] = new byte[1];
                    result[i][1] = new byte[1];
                    result[i][0][0] = (byte) i;
                    // The length is narrowed to one byte, so it wraps modulo 256. A 258-byte
                    // response records length 2, and setTrBody reads the value back as unsigned.
                    result[i][1][0] = (byte) ((byte[]) list.get(i)).length;
                    result[i][2] = new byte[((byte[]) list.get(i)).length];
                    System.arraycopy(list.get(i), 0, result[i][2], 0, ((byte[]) list.get(i)).length);
                    String idxHex = HexUtil.toHex(result[i][0]);
                    String lenHex = HexUtil.toHex(result[i][1]);
                    String apduHex = HexUtil.toHex(result[i][2]);
                    SocketClient.logInfo("UsimWallet", "[Usim:setRespAPDU()] " + i + "번째 : no=" + idxHex + " len=" + lenHex);
                    SocketClient.logInfo("UsimWallet", "  APDU=[" + apduHex + "]");
                }
            }
        }

        return result;
    }

    /**
     * Stores the server group and TR code in trBuilder before starting the network exchange.
     * rcvOtaTr later dispatches on these same fields, so they decide which handler processes the
     * reply.
     */
    private void sendTr(String serverGroup, String trCode) {
        SocketClient.logInfo("UsimWallet", "#########################################################");
        SocketClient.logInfo("UsimWallet", "SendTR () SERVER_GROUP=" + serverGroup + " TR_CODE=" + trCode);
        net.trBuilder.serverGroup = serverGroup;
        net.trBuilder.trCode = trCode;
        net.start();
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. The caller
     * must still call init before using it.
     */
    protected static OtaManager getInstance() {
        if (instance == null) {
            instance = new OtaManager();
        }

        return instance;
    }

    /**
     * Clears only the query state and mode. cardInfo, apduCount, respApdus and listType keep their
     * values across a reset.
     */
    private static void reset() {
        cardCount = 0;
        cardQueryList = null;
        actionCode = "";
        mode = 0;
    }

    /**
     * Sends UI 1020 carrying the card responses currently held in respApdus. With apduCount at 0,
     * this is the empty request that starts synchronisation.
     */
    private void sendUi1020() {
        SocketClient.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1020()");
        net.trBuilder.clearApduInfo();
        net.trBuilder.clearOApdu();
        setTrBody();
        sendTr("UI", "1020");
    }

    /**
     * Fills the 1020/OTA request body from apduCount and respApdus. Each entry's sequence and
     * length become two-character hex fields, and its bytes become hex text two characters per
     * byte. For example, {0x01}, {0x02}, {90 00} gives "01", "02" and "9000".
     */
    private void setTrBody() {
        net.trBuilder.apduPrefix = HexUtil.padRightSpaces(Integer.toString(UsimChannel.channelId), 1);
        // The count goes out in hex in a four-character field. Three responses produce the text
        // "3" before padding.
        net.trBuilder.apduCountText = HexUtil.toPaddedBytes(Integer.toHexString(apduCount), 4);
        SocketClient.logInfo("UsimWallet", "REP_APDU_CNT=" + apduCount);

        if (apduCount > 0) {
            // These two-byte rows exist only so that their length can serve as the field width for
            // padRightSpaces on the following lines.
            net.trBuilder.apduSeqList = (byte[][]) Array.newInstance(byte.class, new int[] {apduCount, 2});
            net.trBuilder.apduLenList = (byte[][]) Array.newInstance(byte.class, new int[] {apduCount, 2});
            net.trBuilder.apduCmdList = new byte[apduCount][];

            for (int j = 0; j < apduCount; j++) {
                SocketClient.logInfo("UsimWallet", "[setTRBody()] i=" + j);
                net.trBuilder.apduSeqList[j] = HexUtil.padRightSpaces(HexUtil.toHex(respApdus[j][0]), net.trBuilder.apduSeqList[j].length);
                net.trBuilder.apduLenList[j] = HexUtil.padRightSpaces(HexUtil.toHex(respApdus[j][1]), net.trBuilder.apduLenList[j].length);
                // Masking with 255 reads the length byte as unsigned, and the shift doubles it
                // because each byte takes two hex characters. A length byte of 0xC8 gives 200
                // bytes and a 400-character field.
                int cmdLen = (respApdus[j][1][0] & 255) << 1;
                net.trBuilder.apduCmdList[j] = new byte[cmdLen];
                // The array allocated just above only supplies the width. It is then replaced by
                // the padded hex text.
                net.trBuilder.apduCmdList[j] = HexUtil.padRightSpaces(HexUtil.toHex(respApdus[j][2]), net.trBuilder.apduCmdList[j].length);
            }
        }

        SocketClient.logInfo("UsimWallet", "=============================================================================");
        SocketClient.logInfo("UsimWallet", "   I_CHAN_NUM = [" + new String(net.trBuilder.apduPrefix) + "]");
        SocketClient.logInfo("UsimWallet", "   I_APDU_CNT = [" + new String(net.trBuilder.apduCountText) + "]");

        for (int i = 0; i < apduCount; i++) {
            SocketClient.logInfo("UsimWallet", "   I_APDU_SEQ_LST = [" + new String(net.trBuilder.apduSeqList[i]) + "]");
            SocketClient.logInfo("UsimWallet", "   I_APDU_LEN_LST = [" + new String(net.trBuilder.apduLenList[i]) + "]");
            SocketClient.logInfo("UsimWallet", "   I_APDU_CMD_LST = [" + new String(net.trBuilder.apduCmdList[i]) + "]");
        }
    }

    /**
     * Builds the UI 1910 body from cardInfo row 0 and mode, so cardInfo must hold a row before
     * this is called. If mode is outside 1 to 4, bodyPart3 is left as clearBodyParts left it.
     */
    private void sendUi1910() {
        SocketClient.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1910()");
        net.trBuilder.clearBodyParts();
        net.trBuilder.clearOApdu();
        net.trBuilder.apduPrefix = HexUtil.padRightSpaces(Integer.toString(UsimChannel.channelId), 1);
        net.trBuilder.bodyPart1 = HexUtil.padRightSpaces(cardInfo[0][0], 2);
        net.trBuilder.bodyPart2 = HexUtil.padRightSpaces(cardInfo[0][1], 4);
        if (mode == 1) {
            net.trBuilder.bodyPart3 = HexUtil.padRightSpaces("I", 1);
        } else if (mode == 2) {
            net.trBuilder.bodyPart3 = HexUtil.padRightSpaces("D", 1);
        } else if (mode == 3) {
            net.trBuilder.bodyPart3 = HexUtil.padRightSpaces("V", 1);
        } else if (mode == 4) {
            net.trBuilder.bodyPart3 = HexUtil.padRightSpaces("R", 1);
        }
        // The 128-character reserved field carries the good id from column 2 only for "CC" rows
        // whose company code is not "0003". All other rows send blanks, which means rows from a
        // 1000 reply never reach column 2 here.
        net.trBuilder.bodyPart4 = HexUtil.padRightSpaces(cardInfo[0][0].equalsIgnoreCase("CC") && !cardInfo[0][1].equals("0003") ? cardInfo[0][2] : "", 128);
        SocketClient.logInfo("UsimWallet", "=============================================================================");
        SocketClient.logInfo("UsimWallet", "   I_CHAN_NUM = [" + new String(net.trBuilder.apduPrefix) + "]");
        SocketClient.logInfo("UsimWallet", "   I_CARD_ID  = [" + new String(net.trBuilder.bodyPart1) + "]");
        SocketClient.logInfo("UsimWallet", "   I_CARD_CO  = [" + new String(net.trBuilder.bodyPart2) + "]");
        SocketClient.logInfo("UsimWallet", "   I_TYPE     = [" + new String(net.trBuilder.bodyPart3) + "]");
        SocketClient.logInfo("UsimWallet", "   I_RESERVED = [" + new String(net.trBuilder.bodyPart4) + "]");
        SocketClient.logInfo("UsimWallet", "=============================================================================");
        sendTr("UI", "1910");
    }

    /**
     * Sends the same APDU body as sendUi1020, but addresses it to the server group and TR code
     * that the last reply left in trBuilder. This keeps the OTA loop going with whichever group
     * handleOtaResult is serving.
     */
    private void sendTrOta() {
        SocketClient.logInfo("UsimWallet", "[OTA_MGR] send_TROTA()");
        net.trBuilder.clearApduInfo();
        net.trBuilder.clearOApdu();
        setTrBody();
        sendTr(new String(net.trBuilder.serverGroupField), new String(net.trBuilder.trCode));
    }

    /**
     * Ends the session on an error: it closes the socket, closes the channel if it is open, and
     * forwards the reply's response code to MessageBridge as a number. respCode must be decimal
     * text for parseInt to succeed.
     */
    private void handleFailure() {
        net.closeSock();
        if (UsimChannel.channelOpen) {
            if (UsimChannel.getInstance().closeChannel() == 0L) {
                SocketClient.logDebug("UsimWallet", "CHANNEL CLOSE");
            }

        }

        int respCode = Integer.parseInt(net.trBuilder.respCode);
        MessageBridge.getInstance();
        MessageBridge.sendCode(respCode);
    }

    /**
     * Handles the credit-card list reply. The reply is used only when oCheck echoes the prefixPart
     * that searchCcList sent. Otherwise the record buffers are cleared and nothing else happens.
     */
    private void handleUi1200() {
        SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1200()]");
        if (net.trBuilder.prefixPart != null && net.trBuilder.oCheck != null) {
            if (!new String(net.trBuilder.prefixPart).equals(new String(net.trBuilder.oCheck))) {
                net.trBuilder.clearRecordBuffers();
                net.trBuilder.clearOUi();
            } else {
                net.trBuilder.clearRecordBuffers();
                // Every qualifying record is saved to CardList before filtering, because the AID
                // match below reads from CardList rather than from the filtered list.
                saveCreditCards();
                ArrayList list = buildCardList();
                listSize = list.size();
                if (listSize > 0) {
                    storeServiceList(list);
                    net.trBuilder.clearOUi();
                    SocketClient.logInfo("UsimWallet", "서버에서 받은 신용카드!! - " + listSize + "개");
                    if (mode == 1) {
                        // CardList rows come from saveCreditCards and hold card id, company, good
                        // id, pass, AID and label in columns 0 to 5.
                        String[][] creditList = creditCards.getCards();
                        ArrayList list2 = new ArrayList();
                        boolean issuerMatched = false;
                        int matchedIndex = -1;

                        if (creditList == null) {
                            net.closeSock();
                            if (UsimChannel.channelOpen) {
                                UsimChannel.getInstance().closeChannel();
                            }

                            MessageBridge.getInstance();
                            MessageBridge.sendCode(7001);
                            return;
                        }

                        if (UsimChannel.cardAid != null) {
                            SocketClient.logError("UsimWallet", "넘겨받은 AID = " + UsimChannel.cardAid.trim());
                        } else {
                            SocketClient.logError("UsimWallet", "넘겨받은 AID가 없음");
                        }

                        // Takes the first saved card whose trimmed AID equals UsimChannel.cardAid,
                        // ignoring case. With no cardAid, nothing can match and the session ends
                        // with code 7001.
                        for (int ci = 0; ci < creditList.length; ci++) {
                            SocketClient.logError("UsimWallet", "creditList[" + ci + "][AID_IDX] = " + creditList[ci][4].trim());
                            if (UsimChannel.cardAid != null && creditList[ci][4].trim().equalsIgnoreCase(UsimChannel.cardAid.trim())) {
                                matchedIndex = ci;
                                issuerMatched = true;
                                break;
                            }
                        }

                        if (issuerMatched) {
                            SocketClient.logError("UsimWallet", "AID SEARCH");
                            // Only the first six columns are copied, so cardInfo ends up in the
                            // same six-column shape that buildCardList produces for 1200 replies.
                            list2.add(new String[]{creditList[matchedIndex][0], creditList[matchedIndex][1], creditList[matchedIndex][2], creditList[matchedIndex][3], creditList[matchedIndex][4], creditList[matchedIndex][5]});
                        } else {
                            net.closeSock();
                            if (UsimChannel.channelOpen) {
                                UsimChannel.getInstance().closeChannel();
                            }

                            MessageBridge.getInstance();
                            MessageBridge.sendCode(7001);
                            SocketClient.logError("UsimWallet", "SEARCH FAIL");
                            return;
                        }

                        if (list2.size() > 0) {
                            listSize = list2.size();
                            // The new six-column array replaces the list that storeServiceList
                            // installed, so only the matched card remains in cardInfo.
                            cardInfo = (String[][]) ((String[][]) Array.newInstance(String.class, new int[] {list2.size(), 6}));

                            for (int k = 0; k < list2.size(); k++) {
                                cardInfo[k] = (String[]) list2.get(k);
                                SocketClient.logDebug("UsimWallet", "신용카드 1차발급");
                            }

                            SocketClient.logDebug("UsimWallet", cardInfo[0][0]);
                            SocketClient.logDebug("UsimWallet", cardInfo[0][1]);
                            SocketClient.logDebug("UsimWallet", cardInfo[0][2]);
                            SocketClient.logDebug("UsimWallet", cardInfo[0][3]);
                            SocketClient.logDebug("UsimWallet", cardInfo[0][4]);
                            SocketClient.logDebug("UsimWallet", cardInfo[0][5]);
                        }

                        // A pass status of "R" switches the session to mode 4, which sendUi1910
                        // sends as type "R". Every other status keeps mode 1.
                        if (cardInfo[0][3].trim().equalsIgnoreCase("R")) {
                            mode = 4;
                        } else {
                            mode = 1;
                        }

                        actionCode = "";
                        // Only statuses "A" and "R" begin synchronisation, with an empty 1020
                        // request. Any other status closes the session and reports 7002.
                        if (cardInfo[0][3].trim().equalsIgnoreCase("A") || cardInfo[0][3].trim().equalsIgnoreCase("R")) {
                            apduCount = 0;
                            sendUi1020();
                        } else {
                            net.closeSock();
                            if (UsimChannel.channelOpen) {
                                UsimChannel.getInstance().closeChannel();
                            }

                            MessageBridge.getInstance();
                            MessageBridge.sendCode(7002);
                        }

                        listType = 0;
                    } else if (mode == 2) {
                    }
                } else {
                    // No card passed the filter. In mode 1 the session ends with code 7001, and in
                    // other modes the buffers are only cleared.
                    net.trBuilder.clearOUi();
                    listType = 0;
                    if (mode == 1) {
                        net.closeSock();
                        if (UsimChannel.channelOpen) {
                            UsimChannel.getInstance().closeChannel();
                        }

                        MessageBridge.getInstance();
                        MessageBridge.sendCode(7001);
                    }
                }
            }
        } else {
            // prefixPart or oCheck was missing, so the reply is discarded without any message to
            // MessageBridge.
            net.trBuilder.clearRecordBuffers();
            net.trBuilder.clearOUi();
        }
    }

    /**
     * Rebuilds CardList from the current reply. It keeps records whose fields are all present,
     * whose good id is not blank, and whose pass status is not "N". If no record qualifies,
     * CardList stays cleared because setCards is never called.
     */
    private void saveCreditCards() {
        String[][] savedCards = null;
        creditCards = CardList.getInstance();
        SocketClient.logDebug("UsimWallet", ">>>>>>>>>>>>>>>>>>>>>>saveCC_List_All()_sTART");
        if (net.trBuilder.oRecCnt != null) {
            SocketClient.logDebug("UsimWallet", ">>>>>>>>>>>>>>>>>>>>>>freeList()");
            creditCards.clear();
            // The record count is decimal text with padding, so " 3" gives 3. Every record list
            // must have at least that many entries.
            int resultCount = Integer.parseInt(new String(net.trBuilder.oRecCnt).trim());
            ArrayList list = new ArrayList();

            for (int i = 0; i < resultCount; i++) {
                // A record with any missing field is skipped rather than causing a failure.
                if (net.trBuilder.oGoodIdList == null || net.trBuilder.oGoodIdList[i] == null
                    || net.trBuilder.oCardIdList[i] == null || net.trBuilder.oCardCoList[i] == null
                    || net.trBuilder.oGoodIdList[i] == null || net.trBuilder.oPassList[i] == null
                    || net.trBuilder.oPpseAidList[i] == null || net.trBuilder.oPpseLabelList[i] == null) {
                    continue;
                }

                String strGoodId = HexUtil.decodeEucKr(net.trBuilder.oGoodIdList[i]);
                String strPass = HexUtil.decodeEucKr(net.trBuilder.oPassList[i]);
                if (strGoodId == null || strGoodId.trim().length() == 0) {
                    continue;
                }

                if (strPass == null || strPass.trim().equals("N")) {
                    continue;
                }

                // Rows get seven slots but only six are filled, so column 6 is always null.
                String[] row = new String[7];
                row[0] = HexUtil.decodeEucKr(net.trBuilder.oCardIdList[i]);
                row[1] = HexUtil.decodeEucKr(net.trBuilder.oCardCoList[i]);
                row[2] = HexUtil.decodeEucKr(net.trBuilder.oGoodIdList[i]);
                row[3] = HexUtil.decodeEucKr(net.trBuilder.oPassList[i]);
                row[4] = HexUtil.decodeEucKr(net.trBuilder.oPpseAidList[i]);
                row[5] = HexUtil.decodeEucKr(net.trBuilder.oPpseLabelList[i]).trim();
                list.add(row);
            }

            if (list.size() != 0) {
                savedCards = (String[][]) ((String[][]) Array.newInstance(String.class, new int[] {list.size(), 7}));

                for (int j = 0; j < savedCards.length; j++) {
                    savedCards[j] = (String[]) list.get(j);
                }

                creditCards.setCards(savedCards);
            }
        }
    }

    /**
     * Builds candidate rows from the reply records according to the TR code. A 1000 reply keeps
     * {card id, company} for pass "Y". A 1200 reply keeps six-column rows whose pass code is in
     * the listType set. The method returns null when oRecCnt is missing.
     */
    private ArrayList buildCardList() {
        ArrayList list = null;
        if (net.trBuilder.oRecCnt != null) {
            list = new ArrayList();
            int resultCount = Integer.parseInt(new String(net.trBuilder.oRecCnt).trim());

            for (int i = 0; i < resultCount; i++) {
                if (net.trBuilder.oPassList[i] == null) {
                    continue;
                }

                if (net.trBuilder.trCode.equals("1000")) {
                    if (new String(net.trBuilder.oPassList[i]).equalsIgnoreCase("Y")
                        && net.trBuilder.oCardIdList[i] != null && net.trBuilder.oCardCoList[i] != null) {
                        list.add(new String[]{new String(net.trBuilder.oCardIdList[i]), new String(net.trBuilder.oCardCoList[i])});
                    }
                } else if (net.trBuilder.trCode.equals("1200")
                    && net.trBuilder.oPassList[i] != null && !new String(net.trBuilder.oPassList[i]).trim().equals("N")) {
                    String strProductCodeArr = new String(net.trBuilder.oGoodIdList[i]);
                    // A good id that is blank or exactly ten zeros is skipped, so such records
                    // never become candidates.
                    if (strProductCodeArr.trim().length() == 0 || strProductCodeArr.equals("0000000000")) {
                        continue;
                    }

                    String[] passedArr = null;
                    switch (listType) {
                    case 10:
                        passedArr = typeCodesA;
                        break;
                    case 11:
                        passedArr = typeCodesB;
                    }

                    // The allowed codes are distinct, so each record adds at most one row. For
                    // example, pass "F" with listType 10 matches the second code in typeCodesA.
                    for (int j = 0; j < passedArr.length; j++) {
                        if (new String(net.trBuilder.oPassList[i]).equalsIgnoreCase(passedArr[j])
                            && net.trBuilder.oCardIdList[i] != null && net.trBuilder.oCardCoList[i] != null
                            && net.trBuilder.oGoodIdList[i] != null && net.trBuilder.oPpseAidList[i] != null
                            && net.trBuilder.oPpseLabelList[i] != null && net.trBuilder.oPassList[i] != null) {
                            String[] row = new String[6];
                            row[0] = new String(net.trBuilder.oCardIdList[i]);
                            row[1] = new String(net.trBuilder.oCardCoList[i]);
                            row[2] = new String(net.trBuilder.oGoodIdList[i]);
                            row[4] = new String(net.trBuilder.oPpseAidList[i]);
                            // Only the label is decoded through decodeEucKr here, while the other
                            // columns use the platform default charset. saveCreditCards decodes
                            // every column.
                            row[5] = new String(HexUtil.decodeEucKr(net.trBuilder.oPpseLabelList[i])).trim();
                            row[3] = new String(net.trBuilder.oPassList[i]);
                            list.add(row);
                        }
                    }
                }
            }

            SocketClient.logInfo("UsimWallet", "서버에서 받은 신용카드 갯수=" + list.size());
        }

        return list;
    }

    /**
     * Opens the card channel and, on success, starts synchronisation with an empty 1020 request.
     * If the channel does not open, the failure is only logged and no code is sent to
     * MessageBridge.
     */
    private void startSend() {
        if (UsimChannel.getInstance().openChannel() == 0L) {
            UsimChannel.channelOpen = true;
            apduCount = 0;
            sendUi1020();
        } else {
            SocketClient.logDebug("UsimWallet", "채널 오픈 실패");
        }
    }

    /**
     * Sends the server's APDUs to the card one by one and stores the responses for the next
     * request body. It returns 0 on success, -2 if a transmit throws, and -3 if there are no
     * responses. Callers send the next request only when the result is 0 or more.
     */
    private int sendApdus() {
        int code = 0;
        apduCount = 0;
        respApdus = null;
        // The APDU count is hex text, so "0003" gives 3. This local value shadows the static
        // cardCount field.
        int cardCount = Integer.parseInt(new String(net.trBuilder.oApduCnt), 16);
        byte[] countBytes = net.trBuilder.oApduCnt;
        ArrayList apduList = buildApduList(cardCount, net.trBuilder.oApduSeqList, net.trBuilder.oApduLenList, net.trBuilder.oApduCmdList);

        for (int i = 0; i < apduList.size(); i++) {
            SocketClient.logDebug("UsimWallet", "inApdu = " + i + " " + HexUtil.toHex((byte[]) apduList.get(i)));
        }

        ArrayList outList = new ArrayList();
        long retCode = 0L;
        int[] outLen = null;

        try {
            for (int k = 0; k < apduList.size(); k++) {
                outLen = new int[1];
                // The receive buffer allows 255 bytes per APDU in the batch plus two status bytes.
                // For three APDUs it holds 767 bytes.
                byte[] sendBuf = new byte[cardCount * 255 + 2];
                retCode = UsimChannel.getInstance().transmit((byte[]) apduList.get(k), ((byte[]) apduList.get(k)).length, sendBuf, outLen);
                SocketClient.logDebug("UsimWallet", "outAPDU = " + k + " " + HexUtil.toHex(sendBuf, outLen[0]));
                // Only outLen[0] bytes are copied, so each stored response has exactly the length
                // the channel reported.
                byte[] apduData = new byte[outLen[0]];
                System.arraycopy(sendBuf, 0, apduData, 0, outLen[0]);
                outList.add(apduData);
            }
        } catch (Exception e) {
            SocketClient.logError("UsimWallet", "", e);
            return -2;
        }

        SocketClient.logInfo("UsimWallet", "==============================================================");
        SocketClient.logInfo("UsimWallet", "[Usim:SendChipCommandEx]setCmd response RTN : " + retCode + " OUT_SIZE : " + outLen[0]);
        // apduCount and respApdus are set together here, and setTrBody relies on them matching.
        apduCount = outList.size();
        respApdus = toApduArray(outList);
        if (respApdus == null) {
            code = -3;
        }

        return code;
    }

    /**
     * Handles the issued-card list reply. An empty list goes straight to 1910. Otherwise the card
     * from cardInfo is looked up by company code, and 1910 is sent only on a match, so a miss ends
     * the exchange without any request or message.
     */
    private void handleUi1030() {
        SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1030()]");
        net.trBuilder.bodyPart1 = null;
        int resultCount = Integer.parseInt(new String(net.trBuilder.oRecCnt).trim());
        SocketClient.logInfo("UsimWallet", "nIssuedCnt=" + resultCount);
        if (resultCount == 0) {
            net.trBuilder.clearRecCnt();
            sendUi1910();
        } else if (resultCount > 0) {
            // Rows are {card id, company} taken from the reply. Those reply lists must hold at
            // least resultCount entries.
            String[][] rows = (String[][]) Array.newInstance(String.class, new int[] {resultCount, 2});

            for (int i = 0; i < resultCount; i++) {
                rows[i][0] = new String(net.trBuilder.oCardIdList[i]);
                rows[i][1] = new String(net.trBuilder.oCardCoList[i]);
            }

            net.trBuilder.clearRecCnt();
            int matchedIndex = findIssuerIndex(resultCount, rows);
            if (matchedIndex >= 0) {
                sendUi1910();
            }
        }
    }

    /**
     * Processes a reply in the group-specific OTA loop. The loop is finished when the sequence
     * field is "00" and the status byte is 'F' or 'f' (70 or 102). Any other reply carries APDUs
     * that are sent to the card, and the results go back to the same group.
     */
    private void handleOtaResult() {
        SocketClient.logInfo("UsimWallet", "[OTAMgr:rcvOTA_OTA()]");
        String trSeq = new String(net.trBuilder.trSeqField);
        if (trSeq.equalsIgnoreCase("00") && (net.trBuilder.otaStatusField[0] == 70 || net.trBuilder.otaStatusField[0] == 102)) {
            net.trBuilder.clearApduInfo();
            net.trBuilder.clearOApdu();
            if (UsimChannel.channelOpen) {
                if (UsimChannel.getInstance().closeChannel() == 0L) {
                    SocketClient.logDebug("UsimWallet", "CHANNEL CLOSE SUC");
                } else {
                    SocketClient.logDebug("UsimWallet", "CHANNEL CLOSE FAIL");
                }
            }

            net.closeSock();
            // Modes 1, 3 and 4 are reported as completed issuance. Any other mode takes the
            // deletion branch further down.
            if (mode == 1 || mode == 3 || mode == 4) {
                SocketClient.logInfo("UsimWallet", "[OTAMgr:rcvOTA_OTA()] OTA 발급 완료!!!!");
                String message = null;
                if (actionCode.equals("81000EFF")) {
                    if (mode == 1) {
                        if (cardQueryList != null && cardQueryList[0][1].equals("4100")) {
                            message = "애플릿 설치";
                        }
                    } else if (mode == 3) {
                        if (cardQueryList != null && cardQueryList[0][1].equals("4100")) {
                            message = "애플릿 업그레이드";
                        } else if (cardQueryList != null && cardQueryList[0][1].equals("0002")) {
                            SocketClient.logDebug("UsimWallet", "ONECHIP UPGRADE SUC");
                            // After the "0002" upgrade the channel's ready flag is cleared. The
                            // text is set only when both lastStatus and handle are 0, so message
                            // can still be null when it is sent with code 11.
                            UsimChannel.ready = false;
                            if (UsimChannel.lastStatus == 0L && UsimChannel.handle == 0L) {
                                message = "원칩 업그레이드";
                            }
                        }
                    }

                    MessageBridge.getInstance();
                    MessageBridge.sendMessage(11, message);
                } else {
                    // the comparison result is not used; the credit card check below runs for any other action code
                    actionCode.equals("temp");
                    if (cardInfo != null && cardInfo[0][0] != null && cardInfo[0][0].trim().equalsIgnoreCase("CC")) {
                        // The card's AID from column 4 is passed to appletManager before the
                        // message is posted.
                        UsimChannel.getInstance().appletManager.markFinished(cardInfo[0][4]);
                        MessageBridge.getInstance();
                        MessageBridge.sendMessage(11, "신용카드 1차 발급");
                    }
                }
            } else {
                SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_OTA()] OTA 삭제 완료!!!!");
                // In the deletion branch, "BC" rows whose company code is not "3001" only log.
                // Otherwise a message is posted only for action code "81000EFF" with query code
                // "4100".
                if (cardInfo != null && cardInfo[0][0] != null && cardInfo[0][0].trim().equalsIgnoreCase("BC") && cardInfo[0][1] != null && !new String(cardInfo[0][1]).trim().equalsIgnoreCase("3001")) {
                    SocketClient.logDebug("UsimWallet", "[AAA-109] ######### bank..");
                } else if (actionCode.equals("81000EFF")) {
                    SocketClient.logDebug("UsimWallet", "[AAA-111] #########");
                    if (cardQueryList != null && cardQueryList[0][1].equals("4100")) {
                        MessageBridge.getInstance();
                        MessageBridge.sendMessage(11, "애플릿 삭제");
                    }
                }
            }
        } else {
            // Not finished yet, so the APDUs are sent to the card and the loop continues. A
            // negative result from sendApdus ends the exchange here without another request.
            int retVal = sendApdus();
            net.trBuilder.clearApduInfo();
            net.trBuilder.clearOApdu();
            if (retVal >= 0) {
                sendTrOta();
            }
        }
    }

    /**
     * Must run before any other method, because every request and handler dereferences net. It
     * also fills pad with 19 ASCII spaces (byte 32) and clears the session state.
     */
    public final void init() {
        net = new NetManager();
        pad = new byte[19];
        HexUtil.fillBytes(pad, (byte) 32);
        reset();
    }

    /**
     * Starts a credit-card search. It sends UI 1200 with a single query row {"CC", ""} in mode 1,
     * with listType 10 and prefix "A". The reply is handled by handleUi1200 through rcvOtaTr.
     */
    public final void searchCcList() {
        SocketClient.logInfo("UsimWallet", "===================[ OTA_Mgr.search_CC_List() START ]===================");
        reset();
        net.trBuilder.reset();
        String[][] queryA = new String[][]{{"CC", ""}};
        cardCount = queryA.length;
        cardQueryList = queryA;
        mode = 1;
        actionCode = "temp";
        SocketClient.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1200()");
        listType = 10;
        net.trBuilder.clearRecordBuffers();
        net.trBuilder.clearOUi();
        if (mode == 1) {
            net.trBuilder.prefixPart = HexUtil.padRightSpaces("A", 1);
        } else if (mode == 2) {
            net.trBuilder.prefixPart = HexUtil.padRightSpaces("D", 1);
        }

        // The count field is the decimal row count in two characters, so one row is sent as "1"
        // padded to that width.
        net.trBuilder.countPart = HexUtil.toPaddedBytes(String.valueOf(cardCount), 2);
        if (cardCount > 0) {
            net.trBuilder.recordFieldsA = (byte[][]) Array.newInstance(byte.class, new int[] {cardCount, 2});
            net.trBuilder.recordFieldsB = (byte[][]) Array.newInstance(byte.class, new int[] {cardCount, 4});

            for (int i = 0; i < cardCount; i++) {
                // The field widths come from the freshly allocated rows: 2 for the card id and 4
                // for the company code. The empty company code therefore goes out as four blanks.
                net.trBuilder.recordFieldsA[i] = HexUtil.padRightSpaces(cardQueryList[i][0], net.trBuilder.recordFieldsA[0].length);
                net.trBuilder.recordFieldsB[i] = HexUtil.padRightSpaces(cardQueryList[i][1], net.trBuilder.recordFieldsB[0].length);
            }
        }

        sendTr("UI", "1200");
        SocketClient.logInfo("UsimWallet", "===================[ OTA_Mgr.search_CC_List() END ]===================");
    }

    /**
     * Entry point once a network exchange completes. A nonzero netState or a respCode other than
     * "0000" ends the session through handleFailure. Otherwise the reply is dispatched on
     * serverGroup and trCode. Any exception closes the open channel and also ends in
     * handleFailure.
     */
    final void rcvOtaTr() {
        SocketClient.logInfo("UsimWallet", "[OTA_Mgr.rcvOTA_TR()] start");
        String trCode = net.trBuilder.trCode;
        String serverGroup = net.trBuilder.serverGroup;
        if (net.netState != 0) {
            SocketClient.logInfo("UsimWallet", "[OTA_Mgr] rcvOTA_TR()!=NetMan.N_SNDRCV_DONE");
            handleFailure();
            return;
        }

        try {
            if (net.trBuilder.respCode.equals("0000")) {
                if (serverGroup.equals("UI")) {
                    int logApduCnt;
                    if (trCode.equals("1000")) {
                        SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1000()]");
                        // A missing prefix or echo, or an echo that does not match the prefix,
                        // discards the 1000 reply silently.
                        if (net.trBuilder.prefixPart == null || net.trBuilder.oCheck == null) {
                            net.trBuilder.clearRecordHeader();
                            net.trBuilder.clearOState();
                            return;
                        }

                        if (!new String(net.trBuilder.prefixPart).equals(new String(net.trBuilder.oCheck))) {
                            net.trBuilder.clearRecordHeader();
                            net.trBuilder.clearOState();
                            return;
                        }

                        net.trBuilder.clearRecordHeader();
                        ArrayList list = buildCardList();
                        listSize = list.size();
                        // Both issuance (mode 1) and deletion (mode 2) continue the same way, by
                        // opening the channel and starting 1020 synchronisation.
                        if (listSize > 0) {
                            storeServiceList(list);
                            net.trBuilder.clearOState();
                            SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1000()] 애플릿 발급/삭제 가능!! - " + listSize + "개");
                            if (mode == 1) {
                                startSend();
                                return;
                            }

                            if (mode == 2) {
                                startSend();
                            }
                        } else if (listSize == 0) {
                            SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1000()] 애플릿 발급/삭제 불가!");
                            net.trBuilder.clearOState();
                            logApduCnt = mode;
                            return;
                        }
                    } else if (trCode.equals("1020")) {
                        SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1020()]");
                        boolean shouldSendApduOrHandleOta = true;
                        // A sequence field of "00" means synchronisation is finished and the next
                        // step is 1910. Any other value, or a missing field, means the reply
                        // carries APDUs, which are sent to the card before another 1020 request.
                        if (net.trBuilder.trSeqField != null) {
                            String result = new String(net.trBuilder.trSeqField);
                            SocketClient.logDebug("UsimWallet", "strTRSeq = " + result);
                            if (result.equals("00")) {
                                shouldSendApduOrHandleOta = false;
                                if (mode == 1 || mode == 4) {
                                    // For a "BC" row whose company code is not "3001", only the
                                    // 1030 request's card-id field is filled here and the method
                                    // returns.
                                    if (cardInfo[0][0].trim().equalsIgnoreCase("BC") && !new String(cardInfo[0][1]).trim().equalsIgnoreCase("3001")) {
                                        SocketClient.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1030()");
                                        net.trBuilder.bodyPart1 = null;
                                        net.trBuilder.clearRecCnt();
                                        net.trBuilder.bodyPart1 = HexUtil.padRightSpaces(cardInfo[0][0], 2);
                                        SocketClient.logInfo("UsimWallet", "=============================================================================");
                                        SocketClient.logInfo("UsimWallet", "   I_CARD_ID  = [" + new String(net.trBuilder.bodyPart1) + "]");
                                        SocketClient.logInfo("UsimWallet", "=============================================================================");
                                        return;
                                    }

                                    SocketClient.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 발급 시작!!!] #######");
                                    sendUi1910();
                                    return;
                                }

                                if (mode == 2) {
                                    SocketClient.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 삭제 시작!!!] #######");
                                    sendUi1910();
                                    return;
                                }

                                if (mode == 3) {
                                    SocketClient.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 업그레이드 시작!!!] #######");
                                    sendUi1910();
                                }
                            }
                        }

                        if (shouldSendApduOrHandleOta) {
                            logApduCnt = sendApdus();
                            net.trBuilder.clearApduInfo();
                            net.trBuilder.clearOApdu();
                            if (logApduCnt >= 0) {
                                sendUi1020();
                            }
                        }
                    } else if (trCode.equals("1030")) {
                        handleUi1030();
                    } else if (trCode.equals("1910")) {
                        // The 1910 reply carries the first APDUs of the OTA phase. After they go
                        // to the card, sendTrOta addresses the group and TR code given in the
                        // reply, and that group's replies are handled by handleOtaResult.
                        SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1910()]");
                        logApduCnt = sendApdus();
                        net.trBuilder.clearBodyParts();
                        net.trBuilder.clearOApdu();
                        if (logApduCnt >= 0) {
                            sendTrOta();
                        }
                    } else if (trCode.equals("1920")) {
                    } else if (trCode.equals("1200")) {
                        handleUi1200();
                    } else if (trCode.equals("1270")) {
                        SocketClient.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1270()]");
                        net.trBuilder.ackCode = null;
                        net.trBuilder.sessionId = null;
                        net.trBuilder.issuedAt = null;
                        net.trBuilder.flags = null;
                        net.trBuilder.payloadLenField = null;
                        net.trBuilder.payload = null;
                        net.trBuilder.extraLenField = null;
                        net.trBuilder.extraData = null;
                        net.trBuilder.tailLenField = null;
                        net.trBuilder.tailData = null;
                        // This branch is reached only when respCode is "0000", so the code
                        // forwarded to MessageBridge is 0.
                        logApduCnt = Integer.parseInt(net.trBuilder.respCode);
                        MessageBridge.getInstance();
                        MessageBridge.sendCode(logApduCnt);
                    } else if (trCode.equals("1280")) {
                    } else {
                        SocketClient.logInfo("UsimWallet", "[TR] rcvOTA_TR() ERR ! TR_CODE=" + trCode);
                    }
                } else if (serverGroup.equals("FC")) {
                    handleOtaResult();
                } else if (serverGroup.equals("CC")) {
                    handleOtaResult();
                } else if (serverGroup.equals("BC")) {
                    handleOtaResult();
                } else if (serverGroup.equals("LT")) {
                    handleOtaResult();
                } else if (serverGroup.equals("MB")) {
                    handleOtaResult();
                } else {
                    SocketClient.logInfo("UsimWallet", "[TR] rcvOTA_TR() ERR ! strServerGroup=" + serverGroup);
                }
            } else {
                SocketClient.logInfo("UsimWallet", "[TR] rcvOTA_TR() ERR ! otaNet.otaTR.RESP_CODE=" + net.trBuilder.respCode);
                handleFailure();
            }
        } catch (Exception e) {
            // The channel is closed before handleFailure, which also closes the socket and
            // forwards the response code.
            if (UsimChannel.channelOpen && UsimChannel.getInstance().closeChannel() == 0L) {
                SocketClient.logDebug("UsimWallet", "CHANNEL CLOSE");
            }

            String errorMsg = "[OTA_Mgr:rcvOTA_TR - rsp_result] m_otaNet.m_otaTR.RESP_CODE:" + net.trBuilder.respCode + "/strTRCode:" + trCode;
            SocketClient.logError("UsimWallet", errorMsg);
            SocketClient.logError("UsimWallet", "[OTA_Mgr:rcvOTA_TR - OTA수신처리시 오류] readData Exception:" + e.toString());
            handleFailure();
        }
    }

    /**
     * Chooses the user-visible status text from mode, the current TR code and the query and card
     * rows. For example, in mode 1 with TR code "1020", query row {"CC", ""} and cardInfo[0][0]
     * "CC", the 1200/1270/1280 and "4100" tests fail, so the credit-card applet text is returned.
     * Modes 0 and 3 without a matching query code keep the default.
     */
    protected final String getStatusMessage() {
        String statusMessage = "설치중";
        if (mode != 1 && mode != 4) {
            if (mode == 2) {
                statusMessage = net.trBuilder.trCode.equals("1200") ? "Pocketpay 정보 설정중" : "애플릿 삭제중";
            } else if (mode == 3) {
                if (cardQueryList != null && cardQueryList[0][1].equals("4100")) {
                    statusMessage = "애플릿 업그레이드중";
                } else if (cardQueryList != null && cardQueryList[0][1].equals("0002")) {
                    statusMessage = "원칩 업그레이드중";
                }
            }
        } else {
            statusMessage = net.trBuilder.trCode.equals("1200") ? "신용카드 정보 확인중"
                    : net.trBuilder.trCode.equals("1270") ? "신용카드 이미지 다운로드중"
                            : net.trBuilder.trCode.equals("1280") ? "멤버십카드 정보 확인중"
                                    : cardQueryList != null && cardQueryList[0][1].equals("4100") ? "애플릿 설치중"
                                            : cardInfo != null && cardInfo[0][0] != null && cardInfo[0][0].trim().equalsIgnoreCase("CC") ? "신용카드 애플릿 설치중"
                                                    : "설치중";
        }

        return statusMessage;
    }

    /**
     * A 19-byte buffer that init fills with ASCII spaces.
     */
    protected static byte[] pad;
}
