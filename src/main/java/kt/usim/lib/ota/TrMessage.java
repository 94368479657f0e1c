/*
 * Builds and parses fixed-width text messages made of a 64-byte transaction header, a body whose
 * layout depends on the server group and transaction code, and a separate 108-byte outer header.
 * For a request, the caller sets serverGroup, trCode and the package-visible body fields, then
 * calls buildBody, buildHeader with a length, and buildApHeader. Each reply piece goes to
 * parseResponse, which overwrites the same header fields, joins multi-part replies and hands the
 * whole reply to one parse method per layout. The header arrays, the last group and code sent, and
 * the queue of pending reply pieces carry over between calls, so each call on an instance depends
 * on the calls made before it.
 */
package kt.usim.lib.ota;

import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

/**
 * Mutable holder for one request and its reply. Each header field is a fixed-size byte array whose
 * length is the width of that field on the wire, so the same array is used to build headers and to
 * read them.
 */
final class TrMessage {
   /**
    * Selects the body layout in buildBody and the parser in parseResponse. parseResponse
    * overwrites it with the group read from each reply header.
    */
   public String serverGroup;
   /**
    * Never read back from a reply, so a reply is always routed by the code that was set for the
    * request.
    */
   public String trCode;
   /**
    * Copied from the reply header. A reply piece is stored and parsed only when this is "0000".
    */
   public String respCode;
   /**
    * Group and code from the previous buildHeader call. A change in either between calls blanks
    * the TR sequence. reset leaves both as they are.
    */
   private String lastTrCode;
   private String lastServerGroup;
   /**
    * Header fields in wire order, with sizes 8, 1, 2, 4, 2, 3, 20, 12, 4, 1, 1 and 6 that sum to
    * 64. parseResponse overwrites them from each reply and buildHeader echoes some of them back,
    * so their contents carry over between requests.
    */
   byte[] lengthField;
   private byte[] contFlagField;
   byte[] serverGroupField;
   private byte[] trCodeField;
   byte[] trSeqField;
   private byte[] ptkSeqField;
   private byte[] cinField;
   private byte[] userIdField;
   private byte[] respCodeField;
   byte[] otaStatusField;
   private byte[] formatCodeField;
   private byte[] fillerField;
   /**
    * Always 64. It is also the offset where every body parser starts, because the first reply
    * piece is kept together with its header.
    */
   final int headerSize;
   /**
    * Request body pieces read by buildBody. This class only ever sets them to null, so they must
    * be filled in before buildBody is called for the matching code.
    */
   byte[] prefixPart;
   byte[] countPart;
   byte[][] recordFieldsA;
   byte[][] recordFieldsB;
   byte[] apduPrefix;
   byte[] apduCountText;
   byte[][] apduSeqList;
   byte[][] apduLenList;
   byte[][] apduCmdList;
   byte[] bodyPart1;
   byte[] bodyPart2;
   byte[] bodyPart3;
   byte[] bodyPart4;
   /**
    * Reply values filled by the parse methods. The list fields are not reassigned when a reply
    * carries a zero count, so they keep their earlier contents unless one of the clear methods has
    * run.
    */
   public byte[] oCheck;
   public byte[] oRecCnt;
   public byte[][] oCardIdList;
   public byte[][] oCardCoList;
   public byte[][] oPassList;
   public byte[][] oGoodIdList;
   public byte[][] oPpseAidList;
   public byte[][] oPpseLabelList;
   byte[] oApduCnt;
   byte[][] oApduSeqList;
   byte[][] oApduLenList;
   byte[][] oApduCmdList;
   /**
    * Fields of the 1270 and 1280 replies. Each *LenField holds an 8-character decimal length that
    * sets the size of the array after it.
    */
   public byte[] ackCode;
   public byte[] sessionId;
   public byte[] issuedAt;
   public byte[] flags;
   public byte[] payloadLenField;
   public byte[] payload;
   public byte[] extraLenField;
   public byte[] extraData;
   public byte[] tailLenField;
   public byte[] tailData;
   private byte[] sessionToken;
   private byte[] authToken;
   /**
    * Reply pieces waiting to be joined. The first piece is stored with its header and every later
    * piece without it.
    */
   private ArrayList pendingPieces;
   /**
    * Set after a piece whose continuation flag says more pieces follow. It tells parseResponse to
    * strip the header from the next piece.
    */
   boolean multiPartPending;
   /**
    * Outer-header fields whose sizes sum to apHeaderSize, which is 108 bytes.
    */
   private byte[] packetLength;
   private byte[] applicationId;
   private byte[] apiVersion;
   private byte[] extensionVersion;
   private byte[] phoneModel;
   private byte[] minNumber;
   private byte[] channel;
   private byte[] sid;
   private byte[] nid;
   private byte[] bid;
   private byte[] bestPn;
   private byte[] destinationPort;
   private byte[] destinationIp;
   private byte[] socketConnectionTime;
   private byte[] qos;
   private byte[] mncField;
   private byte[] reservedField;
   final int apHeaderSize;

   /**
    * Allocates every fixed-size array before computing headerSize and apHeaderSize, because both
    * sums read the array lengths. The header fields then start filled with spaces instead of zero
    * bytes.
    */
   public TrMessage() {
      serverGroup = "";
      trCode = "";
      respCode = "";
      lastTrCode = "";
      lastServerGroup = "";
      lengthField = new byte[8];
      contFlagField = new byte[1];
      serverGroupField = new byte[2];
      trCodeField = new byte[4];
      trSeqField = new byte[2];
      ptkSeqField = new byte[3];
      cinField = new byte[20];
      userIdField = new byte[12];
      respCodeField = new byte[4];
      otaStatusField = new byte[1];
      formatCodeField = new byte[1];
      fillerField = new byte[6];
      headerSize = this.lengthField.length + this.contFlagField.length + this.serverGroupField.length + this.trCodeField.length + this.trSeqField.length + this.ptkSeqField.length + this.cinField.length + this.userIdField.length + this.respCodeField.length + this.otaStatusField.length + this.formatCodeField.length + this.fillerField.length;
      prefixPart = null;
      countPart = null;
      recordFieldsA = null;
      recordFieldsB = null;
      apduPrefix = null;
      apduCountText = null;
      apduSeqList = null;
      apduLenList = null;
      apduCmdList = null;
      bodyPart1 = null;
      bodyPart2 = null;
      bodyPart3 = null;
      bodyPart4 = null;
      oCheck = null;
      oRecCnt = null;
      oCardIdList = null;
      oCardCoList = null;
      oPassList = null;
      oGoodIdList = null;
      oPpseAidList = null;
      oPpseLabelList = null;
      oApduCnt = null;
      oApduSeqList = null;
      oApduLenList = null;
      oApduCmdList = null;
      ackCode = null;
      sessionId = null;
      issuedAt = null;
      flags = null;
      payloadLenField = null;
      payload = null;
      extraLenField = null;
      extraData = null;
      tailLenField = null;
      tailData = null;
      sessionToken = null;
      authToken = null;
      pendingPieces = new ArrayList();
      multiPartPending = false;
      packetLength = new byte[4];
      applicationId = new byte[10];
      apiVersion = new byte[10];
      extensionVersion = new byte[10];
      phoneModel = new byte[10];
      minNumber = new byte[16];
      channel = new byte[2];
      sid = new byte[5];
      nid = new byte[5];
      bid = new byte[5];
      bestPn = new byte[5];
      destinationPort = new byte[2];
      destinationIp = new byte[4];
      socketConnectionTime = new byte[4];
      qos = new byte[5];
      mncField = new byte[2];
      reservedField = new byte[9];
      apHeaderSize = this.packetLength.length + this.applicationId.length + this.apiVersion.length + this.extensionVersion.length + this.phoneModel.length + this.minNumber.length + this.channel.length + this.sid.length + this.nid.length + this.bid.length + this.bestPn.length + this.destinationPort.length + this.destinationIp.length + this.socketConnectionTime.length + this.qos.length + this.mncField.length + this.reservedField.length;
      this.resetFields();
   }

   /**
    * Fills each of the twelve transaction-header fields with ASCII spaces (32). The outer-header
    * arrays are not touched here, because buildApHeader refills them itself.
    */
   private void resetFields() {
      HexUtil.fillBytes(this.lengthField, (byte)32);
      HexUtil.fillBytes(this.contFlagField, (byte)32);
      HexUtil.fillBytes(this.serverGroupField, (byte)32);
      HexUtil.fillBytes(this.trCodeField, (byte)32);
      HexUtil.fillBytes(this.trSeqField, (byte)32);
      HexUtil.fillBytes(this.ptkSeqField, (byte)32);
      HexUtil.fillBytes(this.cinField, (byte)32);
      HexUtil.fillBytes(this.userIdField, (byte)32);
      HexUtil.fillBytes(this.respCodeField, (byte)32);
      HexUtil.fillBytes(this.otaStatusField, (byte)32);
      HexUtil.fillBytes(this.formatCodeField, (byte)32);
      HexUtil.fillBytes(this.fillerField, (byte)32);
   }

   /**
    * Writes the prefix and the count text, then each record's sequence, length and command in
    * turn. The buffer size sums the whole lists, but the loop copies only the counted entries, so
    * each list must hold exactly that many records. With a count of zero the lists are not read,
    * and the body is just the prefix followed by the count.
    */
   private byte[] buildApduBody() {
      // the APDU count is sent as hex text
      int recordCount = Integer.parseInt(new String(this.apduCountText), 16);
      int seqLen = 0;
      int lenLen = 0;
      int cmdLen = 0;
      if (recordCount > 0) {
         if (this.apduSeqList != null) {
            seqLen = totalLength(this.apduSeqList);
         }

         if (this.apduLenList != null) {
            lenLen = totalLength(this.apduLenList);
         }

         if (this.apduCmdList != null) {
            cmdLen = totalLength(this.apduCmdList);
         }
      }

      // Example: a 4-byte prefix, count "0002" and two records of 2+2+10 bytes give 4 + 4 + 28 =
      // 36 bytes.
      byte[] body = new byte[this.apduPrefix.length + this.apduCountText.length + seqLen + lenLen + cmdLen];
      int offset = HexUtil.copyInto(this.apduPrefix, body, 0);
      offset = HexUtil.copyInto(this.apduCountText, body, offset);

      for(int i = 0; i < recordCount; ++i) {
         offset = HexUtil.copyInto(this.apduSeqList[i], body, offset);
         offset = HexUtil.copyInto(this.apduLenList[i], body, offset);
         offset = HexUtil.copyInto(this.apduCmdList[i], body, offset);
      }

      return body;
   }

   /**
    * Same pattern as the APDU body, but with a decimal count and two fields per record. The size
    * assumes every record has the same lengths as record 0, so both lists need an entry 0 even
    * when the count is zero. Example: prefix 5 bytes, count "03", field A 2 bytes and field B 4
    * bytes give 5 + 2 + 18 = 25 bytes.
    */
   private byte[] buildRecordBody() {
      int recordCount = Integer.parseInt(new String(this.countPart));
      byte[] body = new byte[this.prefixPart.length + this.countPart.length + (this.recordFieldsA[0].length + this.recordFieldsB[0].length) * recordCount];
      int offset = HexUtil.copyInto(this.prefixPart, body, 0);
      offset = HexUtil.copyInto(this.countPart, body, offset);

      for(int i = 0; i < recordCount; ++i) {
         offset = HexUtil.copyInto(this.recordFieldsA[i], body, offset);
         offset = HexUtil.copyInto(this.recordFieldsB[i], body, offset);
      }

      return body;
   }

   /**
    * Every server group other than UI builds its body with the APDU layout.
    */
   private byte[] buildPlainBody() {
      return this.buildApduBody();
   }

   /**
    * Parses a decimal length field and allocates that many bytes. It rejects a length that is
    * negative or that runs past the end of data starting at pos, so a bad length fails before any
    * copy. Example: with 100 bytes of data, pos 90 and field "00000012", 12 exceeds the 10 bytes
    * left and IllegalArgumentException is thrown. Blank or non-numeric text makes parseInt throw
    * NumberFormatException instead.
    */
   private static byte[] allocLengthField(byte[] lenField, byte[] data, int pos) {
      int len = Integer.parseInt(new String(lenField));
      if (len < 0 || pos > data.length || len > data.length - pos) {
         throw new IllegalArgumentException("length out of range: " + len);
      }

      return new byte[len];
   }

   /**
    * Adds up the lengths of all entries, not only the counted ones. This total sizes the APDU
    * body.
    */
   private static int totalLength(byte[][] fields) {
      int total = 0;

      for(int i = 0; i < fields.length; ++i) {
         total += fields[i].length;
      }

      return total;
   }

   /**
    * From offset 64 it reads a 1-byte check value, a 2-character decimal count, and then count
    * records of card id (2 bytes), card co (4) and pass (1). Example: count "02" consumes 14
    * record bytes, so reading ends at offset 81. The logging that follows only prints what was
    * read.
    */
   private void parseUi1000(byte[] data) {
      SocketClient.logInfo("UsimWallet", "[OTA_TR] setO_UI1000");
      int pos = this.headerSize;
      this.oCheck = new byte[1];
      int pos2 = HexUtil.copyFrom(data, pos, this.oCheck);
      this.oRecCnt = new byte[2];
      int pos3 = HexUtil.copyFrom(data, pos2, this.oRecCnt);
      // A non-numeric count throws here, and parseResponse turns that into its own Exception.
      int recCnt = Integer.parseInt(new String(this.oRecCnt));
      int pos4;
      if (recCnt > 0) {
         this.oCardIdList = new byte[recCnt][2];
         this.oCardCoList = new byte[recCnt][4];
         this.oPassList = new byte[recCnt][1];

         for(pos4 = 0; pos4 < recCnt; ++pos4) {
            pos3 = HexUtil.copyFrom(data, pos3, this.oCardIdList[pos4]);
            pos3 = HexUtil.copyFrom(data, pos3, this.oCardCoList[pos4]);
            pos3 = HexUtil.copyFrom(data, pos3, this.oPassList[pos4]);
         }
      }

      SocketClient.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(this.serverGroupField) + new String(this.trCodeField));
      SocketClient.logInfo("UsimWallet", "   O_CHECK  = [" + new String(this.oCheck) + "]");
      SocketClient.logInfo("UsimWallet", "   O_REC_CNT= [" + new String(this.oRecCnt) + "]");

      for(pos4 = 0; pos4 < recCnt; ++pos4) {
         SocketClient.logInfo("UsimWallet", "   O_CARD_ID_LST= [" + new String(this.oCardIdList[pos4]) + "]");
         SocketClient.logInfo("UsimWallet", "   O_CARD_CO_LST= [" + new String(this.oCardCoList[pos4]) + "]");
         SocketClient.logInfo("UsimWallet", "   O_PASS_LST   = [" + new String(this.oPassList[pos4]) + "]");
      }
   }

   /**
    * Reads a 4-character hex count, then for each record a 2-character sequence, a 2-character hex
    * length, and a command whose size comes from that length. Each record's end therefore depends
    * on its own length field, so the records cannot be located without reading them in order.
    */
   private void parseUi1020(byte[] data) {
      SocketClient.logInfo("UsimWallet", "[OTA_TR] setO_UI1020");
      int pos = this.headerSize;
      this.oApduCnt = new byte[4];
      pos = HexUtil.copyFrom(data, pos, this.oApduCnt);
      // Hex, unlike the decimal counts of the other layouts: "0010" means 16 records.
      int recCnt = Integer.parseInt(new String(this.oApduCnt), 16);
      SocketClient.logInfo("UsimWallet", " nRecCnt =" + recCnt);
      if (recCnt > 0) {
         this.oApduSeqList = new byte[recCnt][2];
         this.oApduLenList = new byte[recCnt][2];
         this.oApduCmdList = new byte[recCnt][];

         for(int i = 0; i < recCnt; ++i) {
            pos = HexUtil.copyFrom(data, pos, this.oApduSeqList[i]);
            pos = HexUtil.copyFrom(data, pos, this.oApduLenList[i]);
            // the length is a hex byte count; the command is sent as hex text, two chars per byte
            int cmdLen = Integer.parseInt(new String(this.oApduLenList[i]), 16) * 2;
            // Example: length "0A" is 10 bytes, so 20 characters are read for the command.
            this.oApduCmdList[i] = new byte[cmdLen];
            pos = HexUtil.copyFrom(data, pos, this.oApduCmdList[i]);
         }
      }

      SocketClient.logInfo("UsimWallet", "==============================================================");
      SocketClient.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(this.serverGroupField) + new String(this.trCodeField));
      SocketClient.logInfo("UsimWallet", "[OTA_TR] O_APDU_CNT  = [" + new String(this.oApduCnt) + "]");

      for(int i = 0; i < recCnt; ++i) {
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_APDU_SEQ_LST= [" + new String(this.oApduSeqList[i]) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_APDU_LEN_LST= [" + new String(this.oApduLenList[i]) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_APDU_CMD_LST= [" + new String(this.oApduCmdList[i]) + "]");
      }
   }

   /**
    * There is no check byte in this layout: the decimal count follows the header directly, and
    * then come count records of card id (2 bytes) and card co (4).
    */
   private void parseUi1030(byte[] data) {
      SocketClient.logInfo("UsimWallet", "[OTA_TR] setO_UI1030");
      int pos = this.headerSize;
      this.oRecCnt = new byte[2];
      int pos2 = HexUtil.copyFrom(data, pos, this.oRecCnt);
      int recCnt = Integer.parseInt(new String(this.oRecCnt));
      int pos3;
      if (recCnt > 0) {
         this.oCardIdList = new byte[recCnt][2];
         this.oCardCoList = new byte[recCnt][4];

         for(pos3 = 0; pos3 < recCnt; ++pos3) {
            pos2 = HexUtil.copyFrom(data, pos2, this.oCardIdList[pos3]);
            pos2 = HexUtil.copyFrom(data, pos2, this.oCardCoList[pos3]);
         }
      }

      SocketClient.logInfo("UsimWallet", "==============================================================");
      SocketClient.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(this.serverGroupField) + new String(this.trCodeField));
      SocketClient.logInfo("UsimWallet", "   O_REC_CNT= [" + new String(this.oRecCnt) + "]");

      for(pos3 = 0; pos3 < recCnt; ++pos3) {
         SocketClient.logInfo("UsimWallet", "   O_CARD_ID_LST= [" + new String(this.oCardIdList[pos3]) + "]");
         SocketClient.logInfo("UsimWallet", "   O_CARD_CO_LST= [" + new String(this.oCardCoList[pos3]) + "]");
      }

      SocketClient.logInfo("UsimWallet", "==============================================================");
   }

   /**
    * Reads a check byte and a 2-character decimal count, then 81 bytes per record: card id 2, card
    * co 4, goods id 10, pass 1, PPSE AID 32 and PPSE label 32. Example: count "01" ends reading at
    * 64 + 3 + 81 = 148.
    */
   private void parseUi1200(byte[] data) {
      SocketClient.logInfo("UsimWallet", "============================ setRcv_UI1200() Start ==================================");
      int pos = this.headerSize;
      this.oCheck = new byte[1];
      pos = HexUtil.copyFrom(data, pos, this.oCheck);
      this.oRecCnt = new byte[2];
      int pos2 = HexUtil.copyFrom(data, pos, this.oRecCnt);
      int recCnt = Integer.parseInt(new String(this.oRecCnt));
      int pos3;
      if (recCnt > 0) {
         this.oCardIdList = new byte[recCnt][2];
         this.oCardCoList = new byte[recCnt][4];
         this.oGoodIdList = new byte[recCnt][10];
         this.oPassList = new byte[recCnt][1];
         this.oPpseAidList = new byte[recCnt][32];
         this.oPpseLabelList = new byte[recCnt][32];

         for(pos3 = 0; pos3 < recCnt; ++pos3) {
            pos2 = HexUtil.copyFrom(data, pos2, this.oCardIdList[pos3]);
            pos2 = HexUtil.copyFrom(data, pos2, this.oCardCoList[pos3]);
            pos2 = HexUtil.copyFrom(data, pos2, this.oGoodIdList[pos3]);
            pos2 = HexUtil.copyFrom(data, pos2, this.oPassList[pos3]);
            pos2 = HexUtil.copyFrom(data, pos2, this.oPpseAidList[pos3]);
            pos2 = HexUtil.copyFrom(data, pos2, this.oPpseLabelList[pos3]);
         }
      }

      SocketClient.logInfo("UsimWallet", "==============================================================");
      SocketClient.logInfo("UsimWallet", "[OTA_TR] O_REC_CNT= [" + new String(this.oRecCnt) + "]");

      for(pos3 = 0; pos3 < recCnt; ++pos3) {
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_CARD_ID_LST= [" + new String(this.oCardIdList[pos3]) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_CARD_CO_LST= [" + new String(this.oCardCoList[pos3]) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_GOOD_ID_LST= [" + new String(this.oGoodIdList[pos3]) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_PASS_LST= [" + new String(this.oPassList[pos3]) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_PPSE_AID_LST= [" + new String(this.oPpseAidList[pos3]) + "]");
         // The label is passed through HexUtil.decodeEucKr only to build the log line. The stored
         // label bytes are not reassigned.
         SocketClient.logInfo("UsimWallet", "[OTA_TR] O_PPSE_LABEL_LST= [" + new String(HexUtil.decodeEucKr(this.oPpseLabelList[pos3])) + "]");
      }

   }

   /**
    * Replies from every server group other than UI are parsed with the UI 1020 layout.
    */
   private void parseApduResponse(byte[] data) {
      this.parseUi1020(data);
   }

   /**
    * Blanks the three strings and the header fields. It leaves lastServerGroup, lastTrCode, the
    * pending pieces, the pending flag and all body and reply fields unchanged; the clear methods
    * below handle those.
    */
   public final void reset() {
      this.serverGroup = "";
      this.trCode = "";
      this.respCode = "";
      this.resetFields();
   }

   /**
    * Chooses a body layout from serverGroup and, for UI, from trCode. For an unknown group or code
    * it logs the value and returns null, and it also returns null for 1920. Both strings are
    * compared exactly, so a value padded with spaces matches no branch.
    */
   final byte[] buildBody() {
      byte[] result;
      if (this.serverGroup.equals("UI")) {
         if (this.trCode.equals("1000")) {
            // Same layout as buildRecordBody, built inline here.
            int recordCount = Integer.parseInt(new String(this.countPart));
            result = new byte[this.prefixPart.length + this.countPart.length + (this.recordFieldsA[0].length + this.recordFieldsB[0].length) * recordCount];
            int offset = HexUtil.copyInto(this.prefixPart, result, 0);
            offset = HexUtil.copyInto(this.countPart, result, offset);

            for(int i = 0; i < recordCount; ++i) {
               offset = HexUtil.copyInto(this.recordFieldsA[i], result, offset);
               offset = HexUtil.copyInto(this.recordFieldsB[i], result, offset);
            }
         } else if (this.trCode.equals("1020")) {
            result = this.buildApduBody();
         } else if (this.trCode.equals("1030")) {
            // The 1030 body is a copy of bodyPart1 alone.
            result = new byte[this.bodyPart1.length];
            HexUtil.copyInto(this.bodyPart1, result, 0);
         } else if (this.trCode.equals("1200")) {
            result = this.buildRecordBody();
         } else if (this.trCode.equals("1910")) {
            // apduPrefix followed by the four body parts, with no count text.
            result = new byte[this.apduPrefix.length + this.bodyPart1.length + this.bodyPart2.length + this.bodyPart3.length + this.bodyPart4.length];
            int offset = HexUtil.copyInto(this.apduPrefix, result, 0);
            offset = HexUtil.copyInto(this.bodyPart1, result, offset);
            offset = HexUtil.copyInto(this.bodyPart2, result, offset);
            offset = HexUtil.copyInto(this.bodyPart3, result, offset);
            HexUtil.copyInto(this.bodyPart4, result, offset);
         } else if (this.trCode.equals("1920")) {
            result = null;
         } else if (this.trCode.equals("1270")) {
            result = new byte[((Object[])null).length + ((Object[])null).length + ((Object[])null).length + ((Object[])null).length];
            int offset = HexUtil.copyInto((byte[])null, result, 0);
            offset = HexUtil.copyInto((byte[])null, result, offset);
            offset = HexUtil.copyInto((byte[])null, result, offset);
            HexUtil.copyInto((byte[])null, result, offset);
         } else if (this.trCode.equals("1280")) {
            result = new byte[((Object[])null).length + ((Object[])null).length + ((Object[])null).length + ((Object[])null).length];
            int offset = HexUtil.copyInto((byte[])null, result, 0);
            offset = HexUtil.copyInto((byte[])null, result, offset);
            offset = HexUtil.copyInto((byte[])null, result, offset);
            HexUtil.copyInto((byte[])null, result, offset);
         } else {
            SocketClient.logInfo("UsimWallet", "[TR] makeBodyIn() ERR ! TR_CODE=" + this.trCode);
            result = null;
         }
      } else if (this.serverGroup.equals("FC")) {
         result = this.buildPlainBody();
      } else if (this.serverGroup.equals("CC")) {
         result = this.buildPlainBody();
      } else if (this.serverGroup.equals("BC")) {
         result = this.buildPlainBody();
      } else if (this.serverGroup.equals("LT")) {
         result = this.buildPlainBody();
      } else if (this.serverGroup.equals("MB")) {
         result = this.buildPlainBody();
      } else {
         SocketClient.logInfo("UsimWallet", "[TR] makeBodyIn() ERR SERVER_GROUP=" + this.serverGroup);
         result = null;
      }

      // The body is logged in full, as text.
      if (result != null) {
         SocketClient.logInfo("UsimWallet", "BODY len=" + result.length);
         SocketClient.logInfo("UsimWallet", "BODY =[" + new String(result) + "]");
      } else {
         SocketClient.logInfo("UsimWallet", "data is null");
      }

      return result;
   }

   /**
    * Drops the request record pieces. clearRecordBuffers clears the same four fields.
    */
   final void clearRecordHeader() {
      this.prefixPart = null;
      this.countPart = null;
      this.recordFieldsA = null;
      this.recordFieldsB = null;
   }

   /**
    * Clears the values that parseUi1000 fills. The goods id and PPSE lists filled by parseUi1200
    * are left for clearOUi.
    */
   final void clearOState() {
      this.oCheck = null;
      this.oRecCnt = null;
      this.oCardIdList = null;
      this.oCardCoList = null;
      this.oPassList = null;
   }

   /**
    * Clears the request pieces read by buildApduBody. apduPrefix is also cleared by
    * clearBodyParts, because the 1910 body shares it.
    */
   final void clearApduInfo() {
      this.apduPrefix = null;
      this.apduCountText = null;
      this.apduSeqList = null;
      this.apduLenList = null;
      this.apduCmdList = null;
   }

   /**
    * Clears the reply lists of the 1020 layout, which is also used by 1910 and the non-UI groups.
    */
   final void clearOApdu() {
      this.oApduCnt = null;
      this.oApduSeqList = null;
      this.oApduLenList = null;
      this.oApduCmdList = null;
   }

   /**
    * Clears exactly the lists that parseUi1030 fills.
    */
   final void clearRecCnt() {
      this.oRecCnt = null;
      this.oCardIdList = null;
      this.oCardCoList = null;
   }

   final void clearRecordBuffers() {
      this.prefixPart = null;
      this.countPart = null;
      this.recordFieldsA = null;
      this.recordFieldsB = null;
   }

   /**
    * Clears every field that parseUi1200 fills, a superset of what clearOState clears.
    */
   final void clearOUi() {
      this.oCheck = null;
      this.oRecCnt = null;
      this.oCardIdList = null;
      this.oCardCoList = null;
      this.oPassList = null;
      this.oGoodIdList = null;
      this.oPpseAidList = null;
      this.oPpseLabelList = null;
   }

   /**
    * Clears the pieces of the 1910 request body.
    */
   public final void clearBodyParts() {
      this.apduPrefix = null;
      this.bodyPart1 = null;
      this.bodyPart2 = null;
      this.bodyPart3 = null;
      this.bodyPart4 = null;
   }

   /**
    * Builds the 64-byte header from serverGroup, trCode and the values that the previous reply
    * left in the header fields, then records the group and code for the next call. Each field is
    * written into its own scratch buffer of the field's size, and the buffers are then joined, so
    * the result is always exactly headerSize bytes.
    */
   final byte[] buildHeader(int length) {
      byte[] header = new byte[this.headerSize];
      byte[] lengthBuf = new byte[this.lengthField.length];
      byte[] contFlagBuf = new byte[this.contFlagField.length];
      byte[] groupBuf = new byte[this.serverGroupField.length];
      byte[] trBuf = new byte[this.trCodeField.length];
      byte[] seqBuf = new byte[this.trSeqField.length];
      byte[] ptkBuf = new byte[this.ptkSeqField.length];
      byte[] cinBuf = new byte[this.cinField.length];
      byte[] userBuf = new byte[this.userIdField.length];
      byte[] respBuf = new byte[this.respCodeField.length];
      byte[] statusBuf = new byte[this.otaStatusField.length];
      byte[] formatBuf = new byte[this.formatCodeField.length];
      byte[] netBuf = new byte[this.fillerField.length];
      // The length goes into the 8-byte length field as decimal text.
      HexUtil.copyPadded(String.valueOf(length).getBytes(), lengthBuf, this.lengthField.length);
      // The continuation flag sent is always "3". parseResponse treats only "1" and "2" as meaning
      // more pieces follow.
      HexUtil.copyPadSpaces("3".getBytes(), contFlagBuf, this.contFlagField.length);
      HexUtil.copyPadSpaces(this.serverGroup.getBytes(), groupBuf, this.serverGroupField.length);
      HexUtil.copyPadSpaces(this.trCode.getBytes(), trBuf, this.trCodeField.length);
      if (this.trSeqField == null || new String(this.trSeqField).trim().length() <= 0) {
         HexUtil.fillBytes(this.trSeqField, (byte)32);
      }

      SocketClient.logInfo("UsimWallet", "SERVER_GROUP+" + this.serverGroup + " " + this.lastServerGroup);
      SocketClient.logInfo("UsimWallet", "TR_CODE" + this.trCode + " " + this.lastTrCode);
      // a new transaction type starts with a blank TR sequence
      if (!this.serverGroup.equalsIgnoreCase(this.lastServerGroup) || !this.trCode.equalsIgnoreCase(this.lastTrCode)) {
         HexUtil.fillBytes(this.trSeqField, (byte)32);
      }

      // Saved after the comparison above, so the next call compares against this call.
      this.lastServerGroup = this.serverGroup;
      this.lastTrCode = this.trCode;
      // The TR sequence sent is the one the last reply left in trSeqField, unless it was blanked
      // above.
      HexUtil.copyPadSpaces(this.trSeqField, seqBuf, this.trSeqField.length);
      int seqCounter;
      // The packet sequence echoes the number in the last reply's header after trimming, so "12 "
      // is sent as 12. A blank field or a value above 999 restarts it at 1. Non-numeric text
      // throws NumberFormatException, which is not caught here.
      if (this.ptkSeqField != null && new String(this.ptkSeqField).trim().length() > 0) {
         seqCounter = Integer.parseInt(new String(this.ptkSeqField).trim());
         if (seqCounter > 999) {
            seqCounter = 1;
         }
      } else {
         SocketClient.logInfo("UsimWallet", "[addPtkSeq()] 초기화");
         seqCounter = 1;
      }

      HexUtil.copyPadded(String.valueOf(seqCounter).getBytes(), ptkBuf, this.ptkSeqField.length);
      // The CIN from the last reply is echoed back. When it is blank, OtaManager.pad is used
      // instead.
      if (this.cinField != null && new String(this.cinField).trim().length() > 0) {
         HexUtil.copyPadSpaces(this.cinField, cinBuf, this.cinField.length);
      } else {
         HexUtil.copyPadSpaces(OtaManager.pad, cinBuf, this.cinField.length);
      }

      HexUtil.copyPadSpaces("USIM_OTA".getBytes(), userBuf, this.userIdField.length);
      HexUtil.fillBytes(respBuf, (byte)32);
      HexUtil.fillBytes(statusBuf, (byte)32);
      HexUtil.fillBytes(formatBuf, (byte)48);
      // The one-byte format-code position carries a network type instead: "2" when Wi-Fi is
      // connected and "1" otherwise. The filled formatBuf is not the buffer written there.
      ConnectivityManager con = (ConnectivityManager)MessageBridge.getContext().getSystemService("connectivity");
      byte[] netTypeField;
      // network type 1 is Wi-Fi
      if (con.getNetworkInfo(1).isConnected()) {
         SocketClient.logError("UsimWallet", "Wifi isConnected");
         netTypeField = "2".getBytes();
      } else {
         SocketClient.logError("UsimWallet", "Mobile isConnected");
         netTypeField = "1".getBytes();
      }

      HexUtil.fillBytes(netBuf, (byte)32);
      // Each copy's returned offset is passed to the next, so the order of these lines is the wire
      // order. netTypeField sits between the status byte and the filler.
      int offset = HexUtil.copyInto(lengthBuf, header, 0);
      offset = HexUtil.copyInto(contFlagBuf, header, offset);
      offset = HexUtil.copyInto(groupBuf, header, offset);
      offset = HexUtil.copyInto(trBuf, header, offset);
      offset = HexUtil.copyInto(seqBuf, header, offset);
      offset = HexUtil.copyInto(ptkBuf, header, offset);
      offset = HexUtil.copyInto(cinBuf, header, offset);
      offset = HexUtil.copyInto(userBuf, header, offset);
      offset = HexUtil.copyInto(respBuf, header, offset);
      offset = HexUtil.copyInto(statusBuf, header, offset);
      offset = HexUtil.copyInto(netTypeField, header, offset);
      HexUtil.copyInto(netBuf, header, offset);
      SocketClient.logInfo("UsimWallet", "---------------------------------------------------------");
      SocketClient.logInfo("UsimWallet", "AP Header len=" + header.length);
      SocketClient.logInfo("UsimWallet", "I_LEN=         [" + new String(lengthBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_CONT_FLAG=   [" + new String(contFlagBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_SERVER_GROUP=[" + new String(groupBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_TR_CODE=     [" + new String(trBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_TR_SEQ=      [" + new String(seqBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_PTK_SEQ=     [" + new String(ptkBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_CIN=         [" + new String(cinBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_USER_ID=     [" + new String(userBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_RESP_CODE=   [" + new String(respBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_OTA_STATUS=  [" + new String(statusBuf) + "]");
      SocketClient.logInfo("UsimWallet", "I_FORMATCD=    [" + new String(netTypeField) + "]");
      SocketClient.logInfo("UsimWallet", "I_FILLER=      [" + new String(netBuf) + "]");
      SocketClient.logInfo("UsimWallet", "AP=            [" + new String(header) + "]");
      return header;
   }

   /**
    * Reads the 64-byte header of one reply piece into the header fields. When the length is
    * non-zero and respCode is "0000", it queues the piece and then either waits for more pieces or
    * joins them all and parses the result. A zero length or any other response code leaves the
    * queue untouched. Any exception inside is rethrown as a plain Exception with a fixed message.
    */
   final void parseResponse(byte[] data) throws Exception {
      try {
         SocketClient.logInfo("UsimWallet", "[OTA_TR.setResponseTR()] start");
         int pos = 0;
         // Each read starts where the previous one ended, so the field order here must match
         // buildHeader.
         pos = HexUtil.copyFrom(data, pos, this.lengthField);
         pos = HexUtil.copyFrom(data, pos, this.contFlagField);
         pos = HexUtil.copyFrom(data, pos, this.serverGroupField);
         pos = HexUtil.copyFrom(data, pos, this.trCodeField);
         pos = HexUtil.copyFrom(data, pos, this.trSeqField);
         pos = HexUtil.copyFrom(data, pos, this.ptkSeqField);
         pos = HexUtil.copyFrom(data, pos, this.cinField);
         pos = HexUtil.copyFrom(data, pos, this.userIdField);
         pos = HexUtil.copyFrom(data, pos, this.respCodeField);
         pos = HexUtil.copyFrom(data, pos, this.otaStatusField);
         pos = HexUtil.copyFrom(data, pos, this.formatCodeField);
         HexUtil.copyFrom(data, pos, this.fillerField);
         SocketClient.logInfo("UsimWallet", "---------------------------------------------------------");
         SocketClient.logInfo("UsimWallet", "A_LEN=         [" + new String(this.lengthField) + "]");
         SocketClient.logInfo("UsimWallet", "A_CONT_FLAG=   [" + new String(this.contFlagField) + "]");
         SocketClient.logInfo("UsimWallet", "A_SERVER_GROUP=[" + new String(this.serverGroupField) + "]");
         SocketClient.logInfo("UsimWallet", "A_TR_CODE=     [" + new String(this.trCodeField) + "]");
         SocketClient.logInfo("UsimWallet", "A_TR_SEQ=      [" + new String(this.trSeqField) + "]");
         SocketClient.logInfo("UsimWallet", "A_PTK_SEQ=     [" + new String(this.ptkSeqField) + "]");
         SocketClient.logInfo("UsimWallet", "A_CIN=         [" + new String(this.cinField) + "]");
         SocketClient.logInfo("UsimWallet", "A_USER_ID=     [" + new String(this.userIdField) + "]");
         SocketClient.logInfo("UsimWallet", "A_RESP_CODE=   [" + new String(this.respCodeField) + "]");
         SocketClient.logInfo("UsimWallet", "A_OTA_STATUS=  [" + new String(this.otaStatusField) + "]");
         SocketClient.logInfo("UsimWallet", "A_FORMATCD=    [" + new String(this.formatCodeField) + "]");
         SocketClient.logInfo("UsimWallet", "A_FILLER=      [" + new String(this.fillerField) + "]");
         SocketClient.logInfo("UsimWallet", "[OTA_TR] setResponseTR() NET/AP header제외 DATA부 LEN = " + Integer.parseInt(new String(this.lengthField)));
         SocketClient.logInfo("UsimWallet", "[OTA_TR] setResponseTR() A_CONT_FLAG = " + new String(this.contFlagField));
         // The length is decimal text. A blank or non-numeric value throws and surfaces as the
         // wrapped Exception.
         int len = Integer.parseInt(new String(this.lengthField));
         // Taken from every piece, so after a multi-part reply these values come from its last
         // piece.
         this.serverGroup = new String(this.serverGroupField);
         this.respCode = new String(this.respCodeField);
         if (len != 0) {
            if (this.respCode.equals("0000")) {
               // follow-up parts are stored without their header
               if (!this.multiPartPending) {
                  this.pendingPieces.add(data);
               } else {
                  // Example: pieces of 164 and 114 bytes are kept as 164 and 50 bytes and joined
                  // into 214. The result is one header followed by both bodies, which is why every
                  // parser starts at headerSize.
                  byte[] slice = new byte[data.length - this.headerSize];
                  System.arraycopy(data, this.headerSize, slice, 0, slice.length);
                  this.pendingPieces.add(slice);
               }

               // continuation flag 1 or 2 means more parts follow
               if (!new String(this.contFlagField).equals("1") && !new String(this.contFlagField).equals("2")) {
                  // On the last piece the flag and the queue are cleared before parsing, so the
                  // next reply starts a new sequence.
                  this.multiPartPending = false;
                  int partCount = this.pendingPieces.size();
                  byte[][] partArray = new byte[partCount][];
                  int partLenSum = 0;

                  for(int i = 0; i < partCount; ++i) {
                     partArray[i] = (byte[])this.pendingPieces.get(i);
                     partLenSum += partArray[i].length;
                  }

                  SocketClient.logInfo("UsimWallet", "::: nTotalLen:[" + partLenSum + "] :::");
                  // Empties the queue. The pieces have already been referenced from partArray for
                  // the join below.
                  this.pendingPieces.removeAll(this.pendingPieces);
                  byte[] reassembled = new byte[partLenSum];
                  int cursor = 0;

                  for(int i = 0; i < partCount; ++i) {
                     cursor = HexUtil.copyInto(partArray[i], reassembled, cursor);
                  }

                  // Routing uses the serverGroup from this reply and the trCode from the request.
                  if (this.serverGroup.equals("UI")) {
                     if (this.trCode.equals("1000")) {
                        this.parseUi1000(reassembled);
                     } else if (this.trCode.equals("1020")) {
                        this.parseUi1020(reassembled);
                     } else if (this.trCode.equals("1030")) {
                        this.parseUi1030(reassembled);
                     } else if (this.trCode.equals("1200")) {
                        this.parseUi1200(reassembled);
                     } else if (this.trCode.equals("1910")) {
                        // 1910 replies use the 1020 layout.
                        this.parseUi1020(reassembled);
                     } else if (this.trCode.equals("1920")) {
                        // 1920 replies are joined but not parsed.
                        return;
                     } else if (this.trCode.equals("1270")) {
                        // Layout after the header: ack 2 bytes, session 4, issued-at 10 and flags
                        // 4, followed by three blocks, each an 8-character decimal length and then
                        // that many bytes. Each length is checked against the bytes remaining
                        // before its array is allocated.
                        pos = this.headerSize;
                        this.ackCode = new byte[2];
                        pos = HexUtil.copyFrom(reassembled, pos, this.ackCode);
                        this.sessionId = new byte[4];
                        pos = HexUtil.copyFrom(reassembled, pos, this.sessionId);
                        this.issuedAt = new byte[10];
                        pos = HexUtil.copyFrom(reassembled, pos, this.issuedAt);
                        this.flags = new byte[4];
                        pos = HexUtil.copyFrom(reassembled, pos, this.flags);
                        this.payloadLenField = new byte[8];
                        pos = HexUtil.copyFrom(reassembled, pos, this.payloadLenField);
                        this.payload = allocLengthField(this.payloadLenField, reassembled, pos);
                        pos = HexUtil.copyFrom(reassembled, pos, this.payload);
                        this.extraLenField = new byte[8];
                        pos = HexUtil.copyFrom(reassembled, pos, this.extraLenField);
                        this.extraData = allocLengthField(this.extraLenField, reassembled, pos);
                        pos = HexUtil.copyFrom(reassembled, pos, this.extraData);
                        this.tailLenField = new byte[8];
                        pos = HexUtil.copyFrom(reassembled, pos, this.tailLenField);
                        this.tailData = allocLengthField(this.tailLenField, reassembled, pos);
                        HexUtil.copyFrom(reassembled, pos, this.tailData);
                     } else if (this.trCode.equals("1280")) {
                        // Layout after the header: ack 2 bytes, two 4-byte tokens and flags 4,
                        // followed by two length-prefixed blocks checked the same way.
                        pos = this.headerSize;
                        this.ackCode = new byte[2];
                        pos = HexUtil.copyFrom(reassembled, pos, this.ackCode);
                        this.sessionToken = new byte[4];
                        pos = HexUtil.copyFrom(reassembled, pos, this.sessionToken);
                        this.authToken = new byte[4];
                        pos = HexUtil.copyFrom(reassembled, pos, this.authToken);
                        this.flags = new byte[4];
                        pos = HexUtil.copyFrom(reassembled, pos, this.flags);
                        this.payloadLenField = new byte[8];
                        pos = HexUtil.copyFrom(reassembled, pos, this.payloadLenField);
                        this.payload = allocLengthField(this.payloadLenField, reassembled, pos);
                        pos = HexUtil.copyFrom(reassembled, pos, this.payload);
                        this.tailLenField = new byte[8];
                        pos = HexUtil.copyFrom(reassembled, pos, this.tailLenField);
                        this.tailData = allocLengthField(this.tailLenField, reassembled, pos);
                        HexUtil.copyFrom(reassembled, pos, this.tailData);
                     } else {
                        SocketClient.logInfo("UsimWallet", "[TR] setResponseTR() ERR ! TR_CODE=" + this.trCode);
                     }
                  } else if (this.serverGroup.equals("FC")) {
                     this.parseApduResponse(reassembled);
                  } else if (this.serverGroup.equals("CC")) {
                     this.parseApduResponse(reassembled);
                  } else if (this.serverGroup.equals("BC")) {
                     this.parseApduResponse(reassembled);
                  } else if (this.serverGroup.equals("LT")) {
                     this.parseApduResponse(reassembled);
                  } else if (this.serverGroup.equals("MB")) {
                     this.parseApduResponse(reassembled);
                  } else {
                     SocketClient.logInfo("UsimWallet", "[TR] setResponseTR() ERR! SERVER_GROUP=" + this.serverGroup);
                  }

                  return;
               }

               // Flag "1" or "2": the piece stays queued and the next call supplies the rest.
               this.multiPartPending = true;
               SocketClient.logInfo("UsimWallet", "<<setRcvTR() return>>");
               return;
            }

            // Reached when respCode is not "0000". The reply is only logged, and the queue and
            // pending flag keep their state.
            SocketClient.logInfo("UsimWallet", "[TR] setResponseTR() ERR! RESP_CODE=" + this.respCode);
         }

      } catch (Exception e) {
         throw new Exception("[OTA_TR.setResponseTR()] EXP!!");
      }
   }

   /**
    * Builds the 108-byte outer header. Every field is reset to spaces, then the packet length, a
    * fixed application id, the device model and the line number are written in, and the remaining
    * fields go out as spaces. The fields are instance state, so each call overwrites the values
    * from the previous call.
    */
   public final byte[] buildApHeader(int length) {
      HexUtil.fillBytes(this.packetLength, (byte)32);
      HexUtil.fillBytes(this.applicationId, (byte)32);
      HexUtil.fillBytes(this.apiVersion, (byte)32);
      HexUtil.fillBytes(this.extensionVersion, (byte)32);
      HexUtil.fillBytes(this.phoneModel, (byte)32);
      HexUtil.fillBytes(this.minNumber, (byte)32);
      HexUtil.fillBytes(this.channel, (byte)32);
      HexUtil.fillBytes(this.sid, (byte)32);
      HexUtil.fillBytes(this.nid, (byte)32);
      HexUtil.fillBytes(this.bid, (byte)32);
      HexUtil.fillBytes(this.bestPn, (byte)32);
      HexUtil.fillBytes(this.destinationPort, (byte)32);
      HexUtil.fillBytes(this.destinationIp, (byte)32);
      HexUtil.fillBytes(this.socketConnectionTime, (byte)32);
      HexUtil.fillBytes(this.mncField, (byte)32);
      HexUtil.fillBytes(this.qos, (byte)32);
      HexUtil.fillBytes(this.reservedField, (byte)32);
      byte[] result = new byte[this.apHeaderSize];
      // The length is written as decimal text in the 4-byte field.
      HexUtil.copyPadSpaces(String.valueOf(length).getBytes(), this.packetLength, this.packetLength.length);
      HexUtil.copyPadSpaces("81000EFF".getBytes(), this.applicationId, this.applicationId.length);
      UsimChannel.getInstance();
      SocketClient.logDebug("UsimWallet", "UsimWallet.getInstance().phoneNumber = " + (String)null);
      // getLine1Number may return null. In that case an empty string is used below.
      String phoneNumber = ((TelephonyManager)MessageBridge.getContext().getSystemService("phone")).getLine1Number();
      if (phoneNumber != null) {
         SocketClient.logDebug("UsimWallet", "TelephonyManager phoneNumber = " + phoneNumber);
      }

      String phoneNumDigits;
      // A number that starts with "+" has "+82" replaced by "0"; any other value is used as it is.
      if (phoneNumber != null && phoneNumber.startsWith("+")) {
         phoneNumDigits = phoneNumber.replace("+82", "0");
      } else {
         UsimChannel.getInstance();
         phoneNumDigits = phoneNumber != null ? phoneNumber : "";
      }

      SocketClient.logDebug("UsimWallet", "Phone = " + phoneNumDigits);
      HexUtil.copyPadSpaces(Build.MODEL.getBytes(), this.phoneModel, this.phoneModel.length);
      HexUtil.copyPadSpaces(phoneNumDigits.getBytes(), this.minNumber, this.minNumber.length);
      // The wire order differs from the fill order above: qos comes before mncField here.
      int offset = HexUtil.copyInto(this.packetLength, result, 0);
      offset = HexUtil.copyInto(this.applicationId, result, offset);
      offset = HexUtil.copyInto(this.apiVersion, result, offset);
      offset = HexUtil.copyInto(this.extensionVersion, result, offset);
      offset = HexUtil.copyInto(this.phoneModel, result, offset);
      offset = HexUtil.copyInto(this.minNumber, result, offset);
      offset = HexUtil.copyInto(this.channel, result, offset);
      offset = HexUtil.copyInto(this.sid, result, offset);
      offset = HexUtil.copyInto(this.nid, result, offset);
      offset = HexUtil.copyInto(this.bid, result, offset);
      offset = HexUtil.copyInto(this.bestPn, result, offset);
      offset = HexUtil.copyInto(this.destinationPort, result, offset);
      offset = HexUtil.copyInto(this.destinationIp, result, offset);
      offset = HexUtil.copyInto(this.socketConnectionTime, result, offset);
      offset = HexUtil.copyInto(this.qos, result, offset);
      offset = HexUtil.copyInto(this.mncField, result, offset);
      HexUtil.copyInto(this.reservedField, result, offset);
      SocketClient.logInfo("UsimWallet", "---------------------------------------------------------");
      SocketClient.logInfo("UsimWallet", "AP Header len=" + result.length);
      SocketClient.logInfo("UsimWallet", "packetLength=         [" + new String(this.packetLength) + "]");
      SocketClient.logInfo("UsimWallet", "applicationID=   [" + new String(this.applicationId) + "]");
      SocketClient.logInfo("UsimWallet", "apiVersion=[" + new String(this.apiVersion) + "]");
      SocketClient.logInfo("UsimWallet", "extensionVersion=     [" + new String(this.extensionVersion) + "]");
      SocketClient.logInfo("UsimWallet", "phoneModel=      [" + new String(this.phoneModel) + "]");
      SocketClient.logInfo("UsimWallet", "MIN=     [" + new String(this.minNumber) + "]");
      SocketClient.logInfo("UsimWallet", "Channel=         [" + new String(this.channel) + "]");
      SocketClient.logInfo("UsimWallet", "SID=     [" + new String(this.sid) + "]");
      SocketClient.logInfo("UsimWallet", "NID=   [" + new String(this.nid) + "]");
      SocketClient.logInfo("UsimWallet", "BID=  [" + new String(this.bid) + "]");
      SocketClient.logInfo("UsimWallet", "bestPN=    [" + new String(this.bestPn) + "]");
      SocketClient.logInfo("UsimWallet", "destinationPort=      [" + new String(this.destinationPort) + "]");
      SocketClient.logInfo("UsimWallet", "destinationIP=            [" + new String(this.destinationIp) + "]");
      SocketClient.logInfo("UsimWallet", "socketConnectionTime=            [" + new String(this.socketConnectionTime) + "]");
      SocketClient.logInfo("UsimWallet", "qos=            [" + new String(this.qos) + "]");
      SocketClient.logInfo("UsimWallet", "MNC=            [" + new String(this.mncField) + "]");
      SocketClient.logInfo("UsimWallet", "reserved=            [" + new String(this.reservedField) + "]");
      SocketClient.logInfo("UsimWallet", "HEADER=            [" + new String(result) + "]");
      return result;
   }
}
