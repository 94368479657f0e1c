/*
 * Emulates a contactless payment card for Android host card emulation: one shared HceApplet
 * answers each command APDU in processCommandApdu from byte arrays that setTransactionData,
 * setSignatureData and setMemberShipData load beforehand. A tap must run PPSE SELECT, application
 * SELECT, GET PROCESSING OPTIONS, then READ RECORD or GENERATE AC, and bLifeCycle (0 to 4) records
 * that progress, falling to 0 on most errors and in onDeactivated. The bCUP flag chosen at SELECT
 * sends GET PROCESSING OPTIONS either to a template answer or to a QPASS path that reads PDOL
 * data, picks a CVM, raises the ATC and computes a Triple DES MAC. Outcomes reach an optional
 * weakly held Pay callback, and every APDU goes to ApduLogDataManager.
 */
package com.ixdedor.mobilecard.hce.applet;

import android.os.Bundle;

import com.ixdedor.mobilecard.card.Pay;
import com.ixdedor.mobilecard.hce.bcinterface.IAppletInterface;
import com.ixdedor.mobilecard.hce.util.ApduLogData;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.SimpleDateFormat;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * All card data lives in instance fields of this one object, so loading, clearing and APDU
 * handling read and write the same arrays. Only getInstance is synchronized; the loaders and
 * processCommandApdu touch these fields without locking.
 */
public class HceApplet implements IAppletInterface {

    /**
     * Single instance, created lazily by getInstance and never replaced afterwards.
     */
    private static HceApplet mInstence = null;
    /**
     * When true, the QPASS branch of GET PROCESSING OPTIONS skips the onSuccess callback; the
     * GENERATE AC branch calls onSuccess regardless of this flag.
     */
    public static boolean isStressTest = false;
    /**
     * Record bodies that getRecord returns at the index findRecord finds in recordDirectory;
     * findRecord answers -1 while this array is null.
     */
    static Object[] vsdcRecords;
    /**
     * Up to 32 entries, each a byte array whose byte 0 is an SFI and byte 1 a record number; the
     * first null slot ends findRecord's scan. The constructor reallocates it.
     */
    static Object[] recordDirectory;
    /**
     * Returned unchanged for SELECT of the PPSE (DGI 9100); a successful PPSE SELECT moves
     * bLifeCycle to 1.
     */
    private byte[] abPPSE_Response;
    /**
     * Returned for application SELECT (DGI 9102); its tag 84 value becomes abDFName, and
     * setPDOLOffset reads the PDOL inside its A5 template.
     */
    private byte[] abAPPLET_Response;
    /**
     * GPO template from DGI 9104 or 9105. The QPASS path writes each new cryptogram into its 9F26
     * value, so its contents change from one transaction to the next.
     */
    private byte[] abGPO_Response;
    /**
     * Answers READ RECORD for SFI 1, record 1 (DGI 0101).
     */
    private byte[] abRECORD_Response_SFI1_REC1;
    /**
     * Answers READ RECORD for SFI 2, record 1 (DGI 0201).
     */
    private byte[] abRECORD_Response_SFI2_REC1;
    /**
     * Served by GET DATA 5F43 in 250-byte blocks, with bGetDataSeq tracking which block comes
     * next.
     */
    private byte[] abSignature;
    /**
     * Served by GET DATA DF61; setTransactionData first fills it with 168 bytes of 0xFF, so DGI
     * 5040 overwrites only the bytes it carries.
     */
    private byte[] abMembership;
    /**
     * MAC key from tag DFF0 of DGI 5051 or 5052; a 16-byte value is widened to a 24-byte DESede
     * key laid out as K1 K2 K1.
     */
    private byte[] abAUTH_Key;
    /**
     * Two-byte counter read and written with Util.getShort and Util.setShort; only the QPASS GPO
     * path increments it.
     */
    private byte[] abATC;
    /**
     * Value of tag 9F10. Byte 2 is read as the CVN on the QPASS path, byte 9 becomes bCUP2, and
     * makeACResponse copies the whole array into its reply.
     */
    private byte[] abIAD;
    private byte[] abAIP;
    private byte[] abAFL;
    /**
     * Slice of abIAD (4 bytes from offset 3 for DGI 9105, 6 bytes from offset 2 for DGI 5051)
     * appended last to every MAC input; byte 2 holds the CVM result chosen on the QPASS path.
     */
    private byte[] abCVR;
    /**
     * Each byte is a card capability tested against the terminal's TTQ during QPASS CVM selection;
     * loaded from tag DFE0 of DGI 5062.
     */
    private byte[] abCVMData;
    /**
     * Application SELECT data must begin with these bytes; any other name gets
     * ISO7816_SW_APPLET_LOCKED.
     */
    private byte[] abDFName;

    //QPASS
    private byte[] abADPI;
    private byte[] abAA;
    private byte[] abQPTT;
    private byte[] abPUD;
    /**
     * 1 when the selected DF name starts with Constants.AID_QPASS. This routes GET PROCESSING
     * OPTIONS to the QPASS branch and makes READ RECORD, GENERATE AC and GET DATA answer
     * ISO7816_SW_INS_NOT_SUPPORTED.
     */
    private byte bCUP;
    /**
     * Copy of abIAD[9]; on the non-QPASS route it masks command byte 8 before makeGPOResponse
     * writes the result into the reply.
     */
    private byte bCUP2;
    /**
     * Stored 9F26 value from DGI 5051; CVN 06 GENERATE AC returns it and compares its own MAC
     * against it.
     */
    private byte[] abARQC;

    /**
     * PDOL field offsets counted from the first command data byte, so the command index is offset
     * + 5; setPDOLOffset resets them on every QPASS GPO.
     */
    private short OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER;
    private short OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED;
    private short OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE;
    private short OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE;
    private short OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE;
    private short OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE;
    private short OFFSET_QPASS_PDOLDATA_TVR;
    private short OFFSET_QPASS_PDOLDATA_TTQ;
    private short OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER;

    /**
     * CVN from tag DFE1 that picks the GENERATE AC method; the QPASS GPO branch uses a local of
     * the same name taken from abIAD[2] instead.
     */
    private byte bCVN;
    /**
     * Index of the next 250-byte signature block; SELECT resets it to 0.
     */
    private byte bGetDataSeq;
    /**
     * Tap progress: 0 idle, 1 PPSE selected, 2 application selected, 3 after GPO, 4 after GENERATE
     * AC. checkPaymentDataSet reports it in its top four bits.
     */
    private byte bLifeCycle;
    /**
     * Set by setTransactionData when the DGI 9104 template holds tag 5A.
     */
    private boolean bMaskedPAN;

    /**
     * Null until setPayClass and again after unsetPayClass; every use sits in a try block whose
     * NullPointerException handler covers that case.
     */
    private WeakReference<Pay> mWeakReference = null;
    /**
     * Receives each request and response APDU from insertLog, plus the ARQC comparison result of
     * CVN 06 GENERATE AC.
     */
    private ApduLogDataManager mLogManager;

    /**
     * getInstance Applet
     */
    public static synchronized HceApplet getInstance() {
        // The first call finds mInstence null, so getClass throws NullPointerException and the
        // handler builds the instance; later calls return that same object. Because the method is
        // synchronized, two threads cannot both build one.
        try {
            mInstence.getClass();
        } catch (NullPointerException e) {
            mInstence = new HceApplet();
        }
        return mInstence;
    }

    /**
     * HCE Applet 동작
     */
    private HceApplet() {
        // Private, so getInstance is the only way to get an applet. It allocates the static
        // recordDirectory, leaves the Pay callback unset and takes the shared log manager; all
        // card data stays null until a loader runs.
        Log.i("HCEApplet", "new Applet");

        recordDirectory = new Object[32];
        mWeakReference = null;
        mLogManager = ApduLogDataManager.getInstance();
    }

    /**
     * APDU 수신 시 동작
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {

        // Handles one command APDU and returns the response ending in two status bytes. Each case
        // checks bLifeCycle, the header bytes and the data length, answers from the loaded arrays
        // and moves bLifeCycle forward. Most rejections go through setSW12, which also notifies
        // the Pay callback, and reset bLifeCycle to 0, so the terminal must restart from PPSE
        // SELECT.
        Log.i("HCEApplet", "processCommandApdu IN : " + Log.toHexString(commandApdu));
        // The request is logged before any check, so rejected commands also appear in the APDU
        // log.
        insertLog(true, commandApdu);

        byte[] responseApdu = null;

        byte[] abTemp = null;
        // Scratch buffer for one GET DATA 5F43 block, sized to the 250-byte block length.
        byte[] abSignatureTemp = new byte[250];

        short sGPORespLen = 0;
        short sTempOffset = 0;

        // Four bytes are the minimum header (CLA, INS, P1, P2); anything shorter is refused before
        // any header field is read.
        if (commandApdu == null || commandApdu.length < 4) {
            responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
            setLifeCycle((byte) 0);
            return responseApdu;
        }

        Util.getShort(commandApdu, 0);
        short p1_p2 = Util.getShort(commandApdu, 2); //OFFSET 2
        byte cla = commandApdu[0]; //OFFSET 0
        byte ins = commandApdu[1]; //OFFSET 1
        byte p1 = commandApdu[2]; //OFFSET 2
        byte p2 = commandApdu[3]; //OFFSET 3

        // Lc is read unsigned, so 0xA3 gives 163 rather than -93; a four-byte command has no Lc
        // and gets 0.
        short datalen = commandApdu.length > 4 ? (short) (commandApdu[4] & 0xFF) : 0; //OFFSET 4

        // Dispatch on INS: A4 SELECT, A8 GET PROCESSING OPTIONS, B2 READ RECORD, AE GENERATE AC,
        // CA GET DATA. Any other instruction is refused and resets bLifeCycle.
        switch (ins) {
            case (byte) 0xA4: {
                Log.i("HCEApplet", "CLA_INS_SELECT");
                // The whole data field must be present: with Lc 7 the command needs at least 12
                // bytes.
                if (commandApdu.length < 5 + datalen) {
                    responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    setLifeCycle((byte) 0);
                    break;
                }
                abTemp = new byte[datalen];
                Util.arrayCopy(commandApdu, (short) 5, abTemp, (short) 0, datalen);

                // Only the first AID_PPSE.length bytes are compared, so data that starts with the
                // PPSE name and carries extra bytes still selects the PPSE.
                if (Util.arrayCompare(Constants.AID_PPSE, (short) 0, abTemp, (short) 0, (short) Constants.AID_PPSE.length)) {
                    if (abPPSE_Response == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    } else {
                        responseApdu = setResponseData(abPPSE_Response, (short) 0, (short) abPPSE_Response.length, Constants.ISO7816_SW_NO_ERROR);
                        // PPSE selected; the QPASS application SELECT below requires exactly this
                        // state.
                        setLifeCycle((byte) 1);
                    }
                } else {
                    if (abAPPLET_Response == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    } else {
                        // The DF name decides whether the application is known at all; inside that
                        // check, a further prefix match on AID_QPASS chooses the QPASS route.
                        if (Util.arrayCompare(abDFName, (short) 0, abTemp, (short) 0, (short) abDFName.length)) {
                            if (Util.arrayCompare(Constants.AID_QPASS, (short) 0, abTemp, (short) 0, (short) Constants.AID_QPASS.length)) {
                                // QPASS may only be selected straight after the PPSE; a repeated
                                // or out-of-order SELECT is refused and resets the tap.
                                if (bLifeCycle != 1) {
                                    responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                                    setLifeCycle((byte) 0);
                                    break;
                                }

                                // The QPASS SELECT must carry CLA 00, P1 04 and P2 00.
                                if (cla != 0x00 || p1 != 0x04 || p2 != 0x00) {
                                    responseApdu = setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
                                    setLifeCycle((byte) 0);
                                    break;
                                }
                                Log.i("HCEApplet", "AID_QPASS");
                                bCUP = 1;

                            } else {
                                Log.i("HCEApplet", "AID_KSAPPLET");
                                // Any other application matching abDFName uses the template GPO
                                // path, is not checked against bLifeCycle and allows READ RECORD,
                                // GENERATE AC and GET DATA.
                                bCUP = 0;
                            }

                            // Both application routes return the same abAPPLET_Response and move
                            // to state 2, which GET PROCESSING OPTIONS requires.
                            responseApdu = setResponseData(abAPPLET_Response, (short) 0, (short) abAPPLET_Response.length, Constants.ISO7816_SW_NO_ERROR);
                            setLifeCycle((byte) 2);
                        } else {
                            // An unknown application name is refused without touching bLifeCycle.
                            responseApdu = setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
                        }
                    }
                }

                // A new SELECT restarts the signature block sequence; paths that broke out earlier
                // skip this reset.
                bGetDataSeq = 0;
                break;
            }

            case (byte) 0xA8: {
                Log.i("HCEApplet", "CLA_INS_GET_PROC_OPTS");

                // GPO needs the loaded template and a preceding application SELECT (state 2).
                if (abGPO_Response == null) {
                    responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    setLifeCycle((byte) 0);
                    break;
                }

                if (bLifeCycle != 2) {
                    responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                    setLifeCycle((byte) 0);
                    break;
                }

                if (bCUP == 0) {
                    // -128 is CLA 0x80 as a signed byte.
                    if (cla != -128) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    if (p1_p2 != 0) {
                        Log.i("HCEApplet", "CLA_INS_GET_PROC_OPTS : p1_p2 != (short)0");
                        responseApdu = setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    // Byte 8 is read below, so the command must be at least 9 bytes long.
                    if (commandApdu.length < 9) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    Log.i("HCEApplet", "bCUP : " + Log.toHexString(commandApdu[8]));
                    // Only bits set in both bCUP2 and command byte 8 survive: with bCUP2 0x0F and
                    // byte 8 0x3C, the value placed in the reply is 0x0C.
                    byte bTempCUP = (byte) (bCUP2 & commandApdu[8]);
                    Log.i("HCEApplet", "bTempCUP : " + Log.toHexString(bTempCUP));

                    // makeGPOResponse frames the template in tag 77 and appends the ATC and
                    // Constants.MASKED_PAN; the ATC is not incremented on this route.
                    abTemp = makeGPOResponse(bTempCUP);

                    if (abTemp == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    }
                    responseApdu = setResponseData(abTemp, (short) 0, (short) abTemp.length, Constants.ISO7816_SW_NO_ERROR);
                } else if (bCUP == 1) {
                    // The QPASS GPO header must be CLA 80, P1 00, P2 00.
                    if (cla != (byte) 0x80 || p1 != 0x00 || p2 != 0x00) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    // Lc 35 is tag 83, its length byte 0x21 and 33 bytes of PDOL data; both offset
                    // layouts in setPDOLOffset end exactly at data offset 35.
                    if (datalen != 35 || commandApdu.length < 5 + datalen) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    // The first data byte must be tag 83 and the second its length 0x21 (33),
                    // matching the Lc check above.
                    if (commandApdu[5] != (byte) 0x83 || commandApdu[5 + 1] != 0x21) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    //Increase ATC
                    short sAtc = Util.getShort(abATC, 0);
                    // The counter is raised before the MAC so the cryptogram covers the new value.
                    // Example: stored 0x0041 becomes 0x0042; stored 0xFFFE becomes 0xFFFF, which
                    // is refused and not written back, so the counter stays at 0xFFFE.
                    sAtc++;
                    if (sAtc == (short) 0xFFFF) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                        setLifeCycle((byte) 0);
                        break;
                    }
                    // Written back here, so a later rejection in this branch, such as the TTQ
                    // checks, still leaves the counter raised.
                    Util.setShort(abATC, 0, sAtc);

                    //Set PDOL offset
                    setPDOLOffset();

                    //PDOl Tag Data
                    byte[] abTemp1 = new byte[4];
                    // Holders sized to each PDOL field: unpredictable number 4, amounts 6, date 3,
                    // type 1, country and currency 2, TVR 5, TTQ 4.
                    byte[] abAmount = new byte[6];
                    byte[] abTransactionDate = new byte[3];
                    byte[] abTemp4 = new byte[1];
                    byte[] abTerminalCountryCode = new byte[2];
                    byte[] abTranCurrencyCode = new byte[2];
                    byte[] abTemp7 = new byte[5];
                    byte[] abTemp8 = new byte[4];
                    byte[] abTemp9 = new byte[6];

                    //Get PDOL Tag Data
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER + 5), abTemp1, (short) 0, (short) 4);
                    // With the TTQ-first layout the command bytes are TTQ 7–10, amount authorized
                    // 11–16, amount other 17–22, country 23–24, TVR 25–29, currency 30–31, date
                    // 32–34, type 35 and unpredictable number 36–39, the last byte of a 40-byte
                    // command.
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED + 5), abAmount, (short) 0, (short) 6);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE + 5), abTransactionDate, (short) 0, (short) 3);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE + 5), abTemp4, (short) 0, (short) 1);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE + 5), abTerminalCountryCode, (short) 0, (short) 2);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE + 5), abTranCurrencyCode, (short) 0, (short) 2);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TVR + 5), abTemp7, (short) 0, (short) 5);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TTQ + 5), abTemp8, (short) 0, (short) 4);
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER + 5), abTemp9, (short) 0, (short) 6);

                    //Log PDOL Tag Data
                    Log.i("HCEApplet", "CUP PDOL Data Unpredictable Number : " + Log.toHexString(abTemp1));
                    Log.i("HCEApplet", "CUP PDOL Data Amount Authorized : " + Log.toHexString(abAmount));
                    Log.i("HCEApplet", "CUP PDOL Data Transaction Date : " + Log.toHexString(abTransactionDate));
                    Log.i("HCEApplet", "CUP PDOL Data Transaction Type : " + Log.toHexString(abTemp4));
                    Log.i("HCEApplet", "CUP PDOL Data Terminal Country Code: " + Log.toHexString(abTerminalCountryCode));
                    Log.i("HCEApplet", "CUP PDOL Data Transaction Currency Code : " + Log.toHexString(abTranCurrencyCode));
                    Log.i("HCEApplet", "CUP PDOL Data TVR : " + Log.toHexString(abTemp7));
                    Log.i("HCEApplet", "CUP PDOL Data TTQ : " + Log.toHexString(abTemp8));
                    Log.i("HCEApplet", "CUP PDOL Data Amount Other  : " + Log.toHexString(abTemp9));

                    //CVM List process
                    boolean bCVM = false;
                    byte[] abCTQTemp = new byte[2];
                    // TTQ bytes 1 to 3 drive the acceptance checks and the CVM choice below.
                    byte bTTQ1 = commandApdu[OFFSET_QPASS_PDOLDATA_TTQ + 5];
                    byte bTTQ2 = commandApdu[OFFSET_QPASS_PDOLDATA_TTQ + 5 + 1];
                    byte bTTQ3 = commandApdu[OFFSET_QPASS_PDOLDATA_TTQ + 5 + 2];

                    byte b = abCVMData[0];

                    Util.getTLVValueOffset((short) 0x9F10, abGPO_Response, (short) 0, (short) abGPO_Response.length);

                    // Reject terminals whose TTQ byte 1 does not match the supported flags
                    if ((byte) (bTTQ1 & 0x20) != 0x20 || (byte) (bTTQ1 & 0x40) == 0x40) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    // A TTQ byte 1 with bit 0x08 set is refused as well.
                    if ((byte) (bTTQ1 & 0x08) != 0) {
                        responseApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
                        setLifeCycle((byte) 0);
                        break;
                    }

                    //Default CVM result
                    abCVR[2] = 0;

                    // abCVR is shared state, so clearing byte 2 just above keeps a previous tap's
                    // CVM result out of this cryptogram. The CVM list is consulted only when TTQ
                    // byte 2 has bit 0x40 set.
                    if ((byte) (bTTQ2 & 0x40) == 0x40) {
                        // Bytes of abCVMData are tried in order and the first byte that matches
                        // any rule wins; within one byte, online PIN is tested before CD-CVM, then
                        // signature.
                        for (int i = 0; i < abCVMData.length; i++) {
                            byte bCTQ1 = abCVMData[i];
                            //Online PIN check
                            if ((byte) (bTTQ1 & 0x04) == 0x04 && (byte) (bCTQ1 & 0xFF_FF_FF_80) == 0xFF_FF_FF_80) {
                                // The mask 0xFF_FF_FF_80 is the int -128; ANDing and casting to
                                // byte gives -128 exactly when bit 0x80 of the card byte is set,
                                // so this needs that bit together with TTQ byte 1 bit 0x04.
                                Log.i("HCEApplet", "CVM : Onlind PIN  ");
                                // The same constant narrows to byte 0x80 in CTQ byte 1.
                                abCTQTemp[0] = 0xFF_FF_FF_80;
                                abCVR[2] = 0x6E;
                                bCVM = true;
                                break;
                            }

                            //CD-CVM check
                            if (!bCVM && (byte) (bTTQ3 & 0x40) == 0x40 && (byte) (bCTQ1 & 0x20) == 0x20) {
                                // Chosen when TTQ byte 3 has 0x40 and the card byte has 0x20.
                                Log.i("HCEApplet", "CVM : CD-CVM  ");
                                abCTQTemp[0] = 0xFF_FF_FF_80;
                                abCVR[2] = 0x71;
                                bCVM = true;
                                break;
                            }

                            //Signature check
                            if (!bCVM && (byte) (bTTQ1 & 0x02) == 0x02 && (byte) (bCTQ1 & 0x40) == 0x40) {
                                // Chosen when TTQ byte 1 has 0x02 and the card byte has 0x40.
                                Log.i("HCEApplet", "CVM : Signature ");
                                abCTQTemp[0] = 0x40;
                                abCVR[2] = 0x6D;

                                bCVM = true;
                                break;
                            }
                        }
                    }

                    //No CVM
                    if (!bCVM) {
                        // No rule matched or the list was skipped: CTQ becomes 00 80 and the CVM
                        // result byte 0.
                        Log.i("HCEApplet", "CVM : No CVM ");
                        abCTQTemp[0] = 0;
                        abCTQTemp[1] = (byte) 0xFF_FF_FF_80;
                        abCVR[2] = 0;
                    }

                    //Check CVN (Cryptogram version Number)
                    byte bCVN = abIAD[2];
                    // This local shadows the bCVN field; the QPASS path takes the CVN from
                    // abIAD[2], not from tag DFE1.
                    Log.i("HCEApplet", "bCVN : " + Log.toHexString(bCVN));

                    //Create Session Key
                    byte[] abSessionKey = new byte[16];
                    // For CVN A1 the MAC key is derived per transaction from the ATC; any other
                    // value uses the first 16 bytes of abAUTH_Key directly, which needs a key of
                    // at least 16 bytes.
                    if (bCVN == (byte) 0xA1) {
                        Log.i("HCEApplet", "abAUTH_Key (before) length : " + abAUTH_Key.length);
                        byte[] abTempData = new byte[16];
                        byte[] abATCInverse = Util.InverseByteArray(abATC, (short) 0, (short) abATC.length);

                        // With a two-byte ATC the 16-byte block is zero except bytes 6–7, the ATC,
                        // and 14–15, the value Util.InverseByteArray returns for it; ECB then
                        // encrypts its two 8-byte halves independently.
                        Util.arrayCopy(abATC, (short) 0, abTempData, (short) 6, (short) abATC.length);
                        Util.arrayCopy(abATCInverse, (short) 0, abTempData, (short) 14, (short) abATC.length);


                        Log.i("HCEApplet", "abTempData : " + Util.getHexString(abTempData, 0, abTempData.length, ""));
                        abSessionKey = encryption_ISO9797_2_ECB_noPad(abTempData, abAUTH_Key);
                        Log.i("HCEApplet", "abSessionKey length : " + abSessionKey.length);
                    } else {
                        Util.arrayCopy(abAUTH_Key, (short) 0, abSessionKey, (short) 0, (short) abSessionKey.length);
                    }

                    //Generate Application Cryptogram
                    datalen = 29; // length : 29(0x1D)
                    // datalen is reused: the 29 bytes from amount authorized onward form the first
                    // part of the MAC input.
                    byte[] cData = new byte[datalen];
                    // In the TTQ-first layout this copies command bytes 11–39, in the other layout
                    // bytes 7–35; either way every field from amount authorized through the
                    // unpredictable number comes along in order.
                    Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED + 5), cData, (short) 0, datalen);
                    // generateCryptogram appends abAIP, abATC and abCVR, pads and MACs the result,
                    // returning an 8-byte AC.
                    byte[] AC = generateCryptogram(cData, abSessionKey);

                    //Set AC to GPO Response
                    sTempOffset = Util.getTLVValueOffset((short) 0x9F26, abGPO_Response, (short) 0, (short) abGPO_Response.length);
                    // The AC is stored into the template itself, so abGPO_Response keeps the last
                    // cryptogram until the next GPO or reload.
                    Util.arrayCopy(AC, (short) 0, abGPO_Response, sTempOffset, (short) 8);

                    //Build GPO Response
                    Log.i("HCEApplet", "makeGPOResponse");
                    // The reply is tag 77, one length byte holding the low 8 bits of the template
                    // length, then the template copied from index 2.
                    sGPORespLen = (short) (abGPO_Response.length);
                    byte[] abResponse = new byte[(short) (abGPO_Response.length + 2)];

                    short s = 0;
                    sTempOffset = (short) 1;
                    abResponse[s] = (byte) 0x77; //Tag (77)
                    s = (short) (sTempOffset + 1);
                    abResponse[sTempOffset] = (byte) sGPORespLen; //Len
                    Util.arrayCopy(abGPO_Response, (short) 0, abResponse, s, (short) abGPO_Response.length);
                    s = (short) (s + abGPO_Response.length);

                    //Set ATC
                    short sATCOffset = Util.getTLVValueOffset((short) 0x9F36, abResponse, (short) 2, (short) abResponse.length);

                    // ATC, CTQ and CVM result are patched only into this copy, searching from
                    // index 2 past the header; the 9F36 value stored in the template itself is
                    // left as loaded.
                    Util.setShort(abResponse, (short) sATCOffset, sAtc);
                    Log.i("HCEApplet", "ATC : " + Util.getHexString(abResponse, sATCOffset, 2, ""));

                    //Set CTQ
                    short sCTQOffset = Util.getTLVValueOffset((short) 0x9F6C, abResponse, (short) 2, (short) abResponse.length);
                    // Two CTQ bytes from the CVM step.
                    Util.arrayCopy(abCTQTemp, (short) 0, abResponse, sCTQOffset, (short) 2);

                    //Set CVMResult
                    short sCVRoffset = Util.getTLVValueOffset((short) 0x9F10, abResponse, (short) 2, (short) abResponse.length);
                    // The CVM result goes to byte 5 of the 9F10 value in the reply.
                    abResponse[sCVRoffset + 3 + 2] = abCVR[2];

                    responseApdu = setResponseData(abResponse, (short) 0, (short) abResponse.length, Constants.ISO7816_SW_NO_ERROR);


                    // add log
                    long now = System.currentTimeMillis();
                    // The timestamp and values below go to Log.q only; none of them is sent to the
                    // terminal.
                    Date date = new Date(now);
                    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String strNowTime = sdfNow.format(date);

                    //Transaction time Stamp
                    Log.q("QPASS", "Account Parameter Index  : " + Log.toHexString(abADPI));
                    Log.q("QPASS", "== Transaction verification Log ==");
                    Log.q("QPASS", "Transaction Time Stamp   : " + strNowTime);
                    Log.q("QPASS", "Unpredictable Number     : " + Log.toHexString(abTemp1));
                    Log.q("QPASS", "ATC                      : " + Log.toHexString(sAtc));
                    Log.q("QPASS", "other Data               : ");

                    // Report the transaction to the Pay callback
                    if (!isStressTest) {
                        // Reports the tap to the Pay callback unless isStressTest is set.
                        try {
                            // instanceof is false when the referent has been collected, so that
                            // case is skipped quietly; a null mWeakReference throws
                            // NullPointerException, which the handler logs.
                            if (mWeakReference.get() instanceof Pay) {
                                // The hex strings are parsed as decimal: amount bytes 00 00 00 01
                                // 23 45 give "000000012345" and Integer.valueOf yields 12345. A
                                // value above Integer.MAX_VALUE or containing a hex letter raises
                                // NumberFormatException, and onSuccess is not called.
                                String result_abAmount = Util.getHexString(abAmount, 0, (short) abAmount.length, "");
                                String result_abTransactionDate = Util.getHexString(abTransactionDate, 0, (short) abTransactionDate.length, "");
                                String result_abTerminalCountryCode = Util.getHexString(abTerminalCountryCode, 0, (short) abTerminalCountryCode.length, "");
                                String result_abTranCurrencyCode = Util.getHexString(abTranCurrencyCode, 0, (short) abTranCurrencyCode.length, "");

                                Log.i("HCEApplet", "금액 : " + Integer.valueOf(result_abAmount));
                                Log.i("HCEApplet", "날짜 : " + Integer.valueOf(result_abTransactionDate));
                                Log.i("HCEApplet", "국가코드 : " + Integer.valueOf(result_abTerminalCountryCode));
                                Log.i("HCEApplet", "단말코드 : " + Integer.valueOf(result_abTranCurrencyCode));

                                // The date is passed as its raw hex string, keeping leading zeros;
                                // amount, country and currency lose theirs through the Integer
                                // round trip.
                                mWeakReference.get().onSuccess(Integer.valueOf(result_abAmount).toString(), result_abTransactionDate, Integer.valueOf(result_abTerminalCountryCode).toString(), Integer.valueOf(result_abTranCurrencyCode).toString());
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Log.e("Exception", "Applet:mWeakReference : NullPointerException");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            Log.e("Exception", "Applet:mWeakReference : NumberFormatException");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", "Applet:mWeakReference");
                        }
                    }
                }
                // Both GPO routes end in state 3.
                setLifeCycle((byte) 3);
                break;
            }

            case (byte) 0xB2: {
                Log.i("HCEApplet", "CLA_INS_READ_RECORD");

                // READ RECORD is answered only on the non-QPASS route.
                if (bCUP == 1) {
                    responseApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
                    setLifeCycle((byte) 0);
                    break;
                }

                if (cla != 0) {
                    responseApdu = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
                    setLifeCycle((byte) 0);
                    break;
                }

                // The SFI is the top five bits of P2 and P1 is the record number: P2 0x0C gives
                // SFI 1, 0x14 gives SFI 2. READ RECORD does not check bLifeCycle.
                byte sfi = (byte) ((p2 >> 3) & 0x1F);

                if (sfi == 0x01 && p1 == 0x01) {
                    if (abRECORD_Response_SFI1_REC1 == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    }
                    responseApdu = setResponseData(abRECORD_Response_SFI1_REC1, (short) 0, (short) abRECORD_Response_SFI1_REC1.length, Constants.ISO7816_SW_NO_ERROR);

                } else if (sfi == 0x02 && p1 == 0x01) {
                    if (abRECORD_Response_SFI2_REC1 == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    }
                    responseApdu = setResponseData(abRECORD_Response_SFI2_REC1, (short) 0, (short) abRECORD_Response_SFI2_REC1.length, Constants.ISO7816_SW_NO_ERROR);

                } else {
                    // Any other SFI or record number answers record not found without resetting
                    // bLifeCycle.
                    responseApdu = setSW12(Constants.ISO7816_SW_RECORD_NOT_FOUND);
                }
                break;
            }

            case (byte) 0xAE: {
                Log.i("HCEApplet", "CLA_INS_GENERATEAC");
                if (bCUP == 1) {
                    responseApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
                    setLifeCycle((byte) 0);
                    break;
                }

                if (cla != (byte) 0x80) {
                    responseApdu = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
                    setLifeCycle((byte) 0);
                    break;
                }

                // P1 must be 80 and P2 00.
                if (p1_p2 != (short) 0x8000) {
                    responseApdu = setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
                    setLifeCycle((byte) 0);
                    break;
                }

                // cData is read up to index 17 below, so at least 18 data bytes are required.
                if (datalen < 18 || commandApdu.length < 5 + datalen) {
                    responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    setLifeCycle((byte) 0);
                    break;
                }

                byte[] cData = new byte[datalen];
                Util.arrayCopy(commandApdu, (short) 5, cData, (short) 0, datalen);

                if (abIAD == null) {
                    responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    setLifeCycle((byte) 0);
                    break;
                }

                Log.i("HCEApplet", "bCVN : " + Log.toHexString(bCVN));
                byte[] abResponse;
                // CVN 00 or 04: MAC over the terminal data plus abAIP, abATC and abCVR, keyed
                // directly by abAUTH_Key; the ATC is not raised here.
                if (bCVN == 0x00 || bCVN == 0x04) {

                    byte[] AC = generateCryptogram(cData, abAUTH_Key);

                    abResponse = makeACResponse(AC);
                    if (abResponse == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        break;
                    }
                    responseApdu = setResponseData(abResponse, (short) 0, (short) abResponse.length, Constants.ISO7816_SW_NO_ERROR);
                } else if (bCVN == 0x06) {

                    // CVN 06 answers with the stored ARQC rather than a freshly computed value;
                    // the MAC computed here is only compared and logged.
                    if (abARQC == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        setLifeCycle((byte) 0);
                        break;
                    }
                    byte[] abTempData = new byte[datalen];

                    // abTempData is datalen zero bytes with only bytes 10–17 copied from cData; by
                    // the layout read below these are the date, the byte after it, the country
                    // code and the currency code.
                    Util.arrayCopy(cData, (short) 10, abTempData, (short) 10, (short) 8);
                    Log.d("HCEApplet", "abTempData " + Util.getHexString(abTempData, 0, (short) abTempData.length, ""));

                    byte[] AC = generateCryptogram(abTempData, abAUTH_Key);

                    // The first 8 bytes are compared, and the outcome is recorded in mLogManager
                    // as Success or Failed without changing the reply.
                    if (!Util.arrayCompare(AC, (short) 0, abARQC, (short) 0, (short) 8)) {
                        Log.d("HCEApplet", "ARQC Verification failed");
                        mLogManager.setARQCVerification("Failed");
                    } else {
                        Log.d("HCEApplet", "ARQC Verification success");
                        mLogManager.setARQCVerification("Success");
                    }
                    mLogManager.setARQC(Util.getHexString(AC, 0, (short) AC.length, ""));

                    byte[] abTarget = abARQC;
                    abResponse = makeACResponse(abTarget);
                    if (abResponse == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        break;
                    }

                    short sCVRoffset = Util.getTLVValueOffset((short) 0x9F10, abResponse, (short) 2, (short) abResponse.length);
                    // The byte just after the 9F10 value offset in the reply is overwritten with
                    // bCVN.
                    abResponse[sCVRoffset + 1] = bCVN;
                    responseApdu = setResponseData(abResponse, (short) 0, (short) abResponse.length, Constants.ISO7816_SW_NO_ERROR);

                } else {
                    // Any other CVN is refused.
                    responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    setLifeCycle((byte) 0);
                    break;
                }

                // A successful GENERATE AC ends in state 4.
                setLifeCycle((byte) 4);

                // makeACResponse output is at least 25 bytes, so this block runs after every
                // successful reply.
                if (abResponse.length > 2) {
                    byte[] abAmount = new byte[6];
                    byte[] abTransactionDate = new byte[3];
                    byte[] abTerminalCountryCode = new byte[2];
                    byte[] abTranCurrencyCode = new byte[2];

                    // Terminal data layout used here: amount at cData 4–9, date 10–12, country
                    // 14–15, currency 16–17.
                    Util.arrayCopy(cData, (short) 4, abAmount, (short) 0, (short) 6);
                    Util.arrayCopy(cData, (short) 10, abTransactionDate, (short) 0, (short) 3);
                    Util.arrayCopy(cData, (short) 14, abTerminalCountryCode, (short) 0, (short) 2);
                    Util.arrayCopy(cData, (short) 16, abTranCurrencyCode, (short) 0, (short) 2);

                    Log.d("HCEApplet", "abAmount " + Util.getHexString(abAmount, 0, (short) abAmount.length, ""));
                    Log.d("HCEApplet", "abTransactionDate " + Util.getHexString(abTransactionDate, 0, (short) abTransactionDate.length, ""));
                    Log.d("HCEApplet", "abTerminalCountryCode " + Util.getHexString(abTerminalCountryCode, 0, (short) abTerminalCountryCode.length, ""));
                    Log.d("HCEApplet", "abTranCurrencyCode " + Util.getHexString(abTranCurrencyCode, 0, (short) abTranCurrencyCode.length, ""));

                    // Report the transaction to the Pay callback
                    try {
                        // Same conversion and NumberFormatException handling as on the QPASS path,
                        // but without the isStressTest check.
                        if (mWeakReference.get() instanceof Pay) {
                            String result_abAmount = Util.getHexString(abAmount, 0, (short) abAmount.length, "");
                            String result_abTransactionDate = Util.getHexString(abTransactionDate, 0, (short) abTransactionDate.length, "");
                            String result_abTerminalCountryCode = Util.getHexString(abTerminalCountryCode, 0, (short) abTerminalCountryCode.length, "");
                            String result_abTranCurrencyCode = Util.getHexString(abTranCurrencyCode, 0, (short) abTranCurrencyCode.length, "");

                            Log.i("HCEApplet", "금액 : " + Integer.valueOf(result_abAmount));
                            Log.i("HCEApplet", "날짜 : " + Integer.valueOf(result_abTransactionDate));
                            Log.i("HCEApplet", "국가코드 : " + Integer.valueOf(result_abTerminalCountryCode));
                            Log.i("HCEApplet", "단말코드 : " + Integer.valueOf(result_abTranCurrencyCode));

                            mWeakReference.get().onSuccess(Integer.valueOf(result_abAmount).toString(), result_abTransactionDate, Integer.valueOf(result_abTerminalCountryCode).toString(), Integer.valueOf(result_abTranCurrencyCode).toString());
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e("Exception", "Applet:mWeakReference : NullPointerException");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e("Exception", "Applet:mWeakReference : NumberFormatException");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", "Applet:mWeakReference");
                    }
                }
                break;
            }
            case (byte) 0xCA: {
                Log.i("HCEApplet", "CLA_INS_GET_DATA");

                if (bCUP == 1) {
                    responseApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
                    setLifeCycle((byte) 0);
                    break;
                }

                if (cla != (byte) 0x80) {
                    responseApdu = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
                    setLifeCycle((byte) 0);
                    break;
                }

                // P1P2 names the requested object: 9F7D application version, 9F36 ATC, 5F43
                // signature, DF61 membership. None of these lookups changes bLifeCycle.
                if (p1_p2 == (short) 0x9F7D) {
                    responseApdu = setResponseData(Constants.APP_VERSION, (short) 0, (short) Constants.APP_VERSION.length, Constants.ISO7816_SW_NO_ERROR);

                } else if (p1_p2 == (short) 0x9F36) {
                    if (abATC == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        break;
                    }
                    responseApdu = setResponseData(abATC, (short) 0, (short) abATC.length, Constants.ISO7816_SW_NO_ERROR);

                } else if (p1_p2 == (short) 0x5F43) {
                    if (abSignature == null) {
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                        break;
                    }
                    int sLength = abSignature.length;
                    // Example for a 600-byte signature: block 0 is bytes 0–249 with more data
                    // pending, block 1 is bytes 250–499, and block 2 (offset 500, since 750 is not
                    // below 600) is the last 100 bytes with ISO7816_SW_NO_ERROR.
                    int sOffset = (short) (bGetDataSeq * 250);

                    // Signature is returned in blocks of 250 bytes
                    if (((short) (bGetDataSeq + 1)) * 250 < abSignature.length) {
                        Util.arrayCopy(abSignature, (short) sOffset, abSignatureTemp, (short) 0, (short) 250);
                        responseApdu = setResponseData(abSignatureTemp, (short) 0, (short) abSignatureTemp.length, Constants.ISO7816_SW_MOREDATA_AVAILABLE);
                        // bGetDataSeq advances only after a full block; the final block leaves it
                        // unchanged, so repeating the command returns that block again until a
                        // SELECT resets the counter.
                        bGetDataSeq++;
                    } else {
                        sLength = (short) (abSignature.length - sOffset);
                        Util.arrayCopy(abSignature, (short) sOffset, abSignatureTemp, (short) 0, (short) sLength);
                        responseApdu = setResponseData(abSignatureTemp, (short) 0, (short) sLength, Constants.ISO7816_SW_NO_ERROR);
                    }

                } else if (p1_p2 == (short) 0xDF61) {

                    if (abMembership == null) {
                        // Missing membership data answers ISO7816_SW_DATA_EMPTY rather than
                        // DATA_INVALID.
                        responseApdu = setSW12(Constants.ISO7816_SW_DATA_EMPTY);
                        break;
                    }

                    responseApdu = setResponseData(abMembership, (short) 0, (short) abMembership.length, Constants.ISO7816_SW_NO_ERROR);

                } else {
                    // An unknown P1P2 is refused without resetting bLifeCycle.
                    responseApdu = setSW12(Constants.ISO7816_SW_REFERENCE_NOT_FOUND);
                }
                break;
            }

            default:
                responseApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
                setLifeCycle((byte) 0);
        }

        Log.i("HCEApplet", "processCommandApdu OUT : " + Log.toHexString(responseApdu));
        // Log.updateManule runs once per command, including after every rejection that left the
        // switch by break.
        Log.updateManule();
        return responseApdu;
    }

    /**
     * Copies length bytes from offset and then the two status bytes: a 2-byte ATC with
     * ISO7816_SW_NO_ERROR gives a 4-byte reply. The result is logged as a response; unlike setSW12
     * it does not notify Pay.
     */
    public byte[] setResponseData(byte[] ResponseData, short offset, short length, byte[] SW12) {
        Log.i("HCEApplet", "setResponseData");
        byte[] ResponseAPDU = new byte[length + 2];
        Util.arrayCopy(ResponseData, offset, ResponseAPDU, (short) 0, length);
        Util.arrayCopy(SW12, (short) 0, ResponseAPDU, (short) length, (short) 2);

        insertLog(false, ResponseAPDU);
        return ResponseAPDU;
    }

    /**
     * Builds a two-byte status-only reply. Every call also fires onFail on the Pay callback when
     * one is set, so each rejection in processCommandApdu, and a failed input check in
     * generateCryptogram, is reported as a failure.
     */
    public byte[] setSW12(byte[] SW12) {
        Log.i("HCEApplet", "setSW12");
        byte[] ResponseAPDU = new byte[2];
        Util.arrayCopy(SW12, (short) 0, ResponseAPDU, (short) 0, (short) 2);
        insertLog(false, ResponseAPDU);

        try {
            if (mWeakReference.get() instanceof Pay) {
                mWeakReference.get().onFail();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("Exception", "Applet:mWeakReference : NullPointerException");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Applet:mWeakReference");
        }
        return ResponseAPDU;
    }

    //SFI와 레코드 번호가 일치하는 레코드를 찾아 recno를 반환
    private short findRecord(byte SFI, byte recNo) {
        // Scans recordDirectory for an entry matching both SFI and record number, returning its
        // index or -1; returns -1 without scanning while vsdcRecords is null, and stops at the
        // first empty slot or after 32 entries.
        Log.i("HCEApplet", "findRecord");
        if (vsdcRecords != null) {
            short i = 0;
            for (; i < 32; i++) {
                if (recordDirectory[i] == null) {
                    break;
                }

                byte[] entry = (byte[]) recordDirectory[i];
                byte localSFI = entry[0];
                byte localREC = entry[1];

                if (localSFI == SFI && localREC == recNo) {
                    return i;
                }
            }
            return (-1); // no record match found
        } else {
            return (-1); // no vsdc records at all
        }
    }

    /**
     * Returns the vsdcRecords entry at findRecord's index, or null when nothing matches.
     */
    private byte[] getRecord(byte SFI, byte recNo) {
        Log.i("HCEApplet", "getRecord :" + Log.toHexString(SFI) + " : " + Log.toHexString(recNo));
        short localRecno = 0;

        byte[] record = null;

        localRecno = findRecord(SFI, recNo);
        if (localRecno != (-1)) {
            record = (byte[]) vsdcRecords[localRecno];
        }

        return (record);
    }

    /**
     * Tells whether INS may run in the current bLifeCycle. GPO, GET DATA and GENERATE AC are
     * expected with CLA in the high byte (0x80A8, 0x80CA, 0x80AE), SELECT and READ RECORD as bare
     * INS values. State 0 allows nothing, 1 only SELECT, 2 adds GPO, READ RECORD and GET DATA, and
     * 3 and 4 add GENERATE AC.
     */
    private boolean checkLifeCycle(short INS) {
        boolean ret = false;

        Log.i("HCEApplet", "checkLifeCycle : " + INS);
        switch (bLifeCycle) {
            case 0:
                Log.i("HCEApplet", "APPLET_LIFE_CYCLE_IDLE : ");
                break;

            case 1:
                Log.i("HCEApplet", "APPLET_LIFE_CYCLE_READY : ");
                if (INS == 0xA4) {
                    Log.i("HCEApplet", "CLA_INS_SELECT : ");
                    return true;
                }
                break;

            case 2:
                Log.i("HCEApplet", "APPLET_LIFE_CYCLE_SELECTED : ");
                if (INS == 0xA4 || INS == (short) 0x80A8 || INS == 0xB2 || INS == (short) 0x80CA) {
                    Log.i("HCEApplet", "APPLET_LIFE_CYCLE_SELECTED : 2");
                    return true;
                }
                break;

            case 3:
            case 4:
                Log.i("HCEApplet", "APPLET_LIFE_CYCLE_PROCESSING :");
                if (INS == 0xA4 || INS == (short) 0x80A8 || INS == 0xB2 || INS == (short) 0x80CA
                        || INS == (short) 0x80AE) {
                    return true;
                }
                break;

            default:
                break;
        }

        return ret;
    }

    /**
     * Bitmask of loaded data: bits 0x01 to 0x800 mark the PPSE, application, GPO, record 1, record
     * 2, auth key, ATC, IAD, AIP, AFL, CVR and signature arrays as non-null, non-empty and not
     * rejected by Util.isNull; result starts at 0, so an absent field leaves its bit clear.
     * Example: all twelve present in state 2 gives 0x20000FFF.
     */
    public int checkPaymentDataSet() {
        Log.i("HCEApplet", "checkPaymentDataSet");
        int result = 0;


        if (abPPSE_Response != null && abPPSE_Response.length > 0 && !Util.isNull(abPPSE_Response)) {
            result |= 0x01;
        } else {
            result &= ~0x01;
        }

        if (abAPPLET_Response != null && abAPPLET_Response.length > 0 && !Util.isNull(abAPPLET_Response)) {
            result |= 0x02;
        } else {
            result &= ~0x02;
        }

        if (abGPO_Response != null && abGPO_Response.length > 0 && !Util.isNull(abGPO_Response)) {
            result |= 0x04;
        } else {
            result &= ~0x04;
        }

        if (abRECORD_Response_SFI1_REC1 != null && abRECORD_Response_SFI1_REC1.length > 0 && !Util.isNull(abRECORD_Response_SFI1_REC1)) {
            result |= 0x08;
        } else {
            result &= ~0x08;
        }

        if (abRECORD_Response_SFI2_REC1 != null && abRECORD_Response_SFI2_REC1.length > 0 && !Util.isNull(abRECORD_Response_SFI2_REC1)) {
            result |= 0x10;
        } else {
            result &= ~0x10;
        }

        if (abAUTH_Key != null && abAUTH_Key.length > 0 && !Util.isNull(abAUTH_Key)) {
            result |= 0x20;
        } else {
            result &= ~0x20;
        }

        if (abATC != null && abATC.length > 0 && !Util.isNull(abATC)) {
            result |= 0x40;
        } else {
            result &= ~0x40;
        }

        if (abIAD != null && abIAD.length > 0 && !Util.isNull(abIAD)) {
            result |= 0x80;
        } else {
            result &= ~0x80;
        }

        if (abAIP != null && abAIP.length > 0 && !Util.isNull(abAIP)) {
            result |= 0x100;
        } else {
            result &= ~0x100;
        }

        if (abAFL != null && abAFL.length > 0 && !Util.isNull(abAFL)) {
            result |= 0x200;
        } else {
            result &= ~0x200;
        }

        if (abCVR != null && abCVR.length > 0 && !Util.isNull(abCVR)) {
            result |= 0x400;
        } else {
            result &= ~0x400;
        }

        if (abSignature != null && abSignature.length > 0 && !Util.isNull(abSignature)) {
            result |= 0x800;
        } else {
            result &= ~0x800;
        }

        // Clears the top four bits before the state bit is OR'd in.
        result &= 0x0FFFFFFF;

        switch (bLifeCycle) {
            case 0:
                result |= 0;
                break;

            case 1:
                result |= 0x10000000;
                break;

            case 2:
                result |= 0x20000000;
                break;

            case 3:
                result |= 0x40000000;
                break;

            case 4:
                // State 4 sets the sign bit, so the result is negative as an int.
                result |= 0x80000000;
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * The only writer of bLifeCycle; the value is not range-checked.
     */
    public void setLifeCycle(byte bLC) {
        Log.i("HCEApplet", "setLifeCycle : " + bLC);
        bLifeCycle = bLC;
    }

    /**
     * Drops loaded card data and flags and returns to idle; abDFName, abARQC and the record arrays
     * are not touched here and keep their last values.
     */
    public void clearApplet() {
        Log.i("HCEApplet", "clearApplet");
        abPPSE_Response = null;
        abAPPLET_Response = null;
        abGPO_Response = null;
        abRECORD_Response_SFI1_REC1 = null;
        abRECORD_Response_SFI2_REC1 = null;
        abAUTH_Key = null;
        abATC = null;
        abIAD = null;
        abAIP = null;
        abAFL = null;
        abCVR = null;
        abSignature = null;
        abMembership = null;

        abCVMData = null;
        abADPI = null;
        abPUD = null;
        abAA = null;
        abQPTT = null;

        bMaskedPAN = false;
        bCVN = 0;
        bCUP = 0;
        bCUP2 = 0;

        setLifeCycle((byte) 0);
    }

    /**
     * Only logs; no state changes.
     */
    public void startPaymentApplet() {
        Log.i("HCEApplet", "startPaymentApplet");
    }

    /**
     * Parses a hex string of concatenated DGIs and stores each recognized one in its field,
     * skipping unknown DGIs. Later DGIs overwrite earlier ones, so when both 9105 and 5051 are
     * present the later one decides abATC, abIAD and abCVR. Returns false only for null pData; a
     * non-String argument fails the cast.
     */
    public boolean setTransactionData(Object pData) {
        if (pData != null) {
            Log.i("HCEApplet", "setAppletTransData");
            Log.i("HCEApplet", "setAppletTransData :" + ((String) pData).length());
            String StringHCEData = (String) pData;

            // The string is converted with radix 16 into the raw DGI stream.
            byte[] HCEData = Util.convertToBytes(StringHCEData, "", 16);
            short dgilength;
            int dgioffset = 0;
            int dgi;
            byte[] abDGI;
            byte[] abTemp;
            boolean bLoop = true;

            // The 0xFF prefill happens only while abMembership is null, so a second load keeps
            // earlier bytes beyond what DGI 5040 covers.
            if (abMembership == null) {
                abMembership = new byte[168];
                Util.arrayfill((byte) 0xFF, abMembership, (short) 168);
            }

            while (bLoop) {
                // Each entry is a two-byte DGI, a length field that Util.getLength reads and
                // Util.getLengthbyte sizes, then the value starting at dgioffset + 2 + that size.
                dgi = Util.getShort(HCEData, dgioffset);
                dgilength = Util.getLength(HCEData, (short) (dgioffset + 2));
                // UnsignedShort 연산
                Log.d("HCEApplet", "dgi : " + (dgi & 0XFFFF));
                Log.d("HCEApplet", "dgi length  : " + dgilength);

                if (dgi == (short) 0x9100) //9100
                {
                    Log.d("HCEApplet", "DGI 9100 entered ");
                    abPPSE_Response = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abPPSE_Response, (short) 0, (short) dgilength);
                    Log.d("HCEApplet", "DGI abPPSE_Response " + Util.getHexString(abPPSE_Response, 0, (short) abPPSE_Response.length, ""));
                } else if (dgi == (short) 0x9102) //9102
                {
                    Log.d("HCEApplet", "DGI 9102 entered ");
                    abAPPLET_Response = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abAPPLET_Response, (short) 0, (short) dgilength);

                    //Set DF Name
                    short tlvlength = (short) Util.getLength(abAPPLET_Response, (short) 1);
                    // The DF name is searched inside the outer template, starting after its tag
                    // byte and length field.
                    abTemp = Util.getTLVValue((byte) 0x84, abAPPLET_Response, (short) (Util.getLengthbyte(tlvlength) + 1), (short) abAPPLET_Response.length);
                    Log.i("HCEApplet", "TAG_DFNAME : " + Util.getHexString(abTemp, 0, abTemp.length, ""));
                    if (abTemp != null) {
                        abDFName = new byte[abTemp.length];
                        Util.arrayCopy(abTemp, (short) 0, abDFName, (short) 0, (short) abTemp.length);
                    }

                    // bCUP is set at load time as well as at SELECT.
                    if (Util.arrayCompare(Constants.AID_QPASS, (short) 0, abDFName, (short) 0, (short) Constants.AID_QPASS.length)) {
                        bCUP = 1;
                        Log.i("HCEApplet", "AID_QPASS");
                    } else {
                        bCUP = 0;
                        Log.i("HCEApplet", "AID_KS");
                    }
                    Log.d("HCEApplet", "DGI abAPPLET_Response " + Util.getHexString(abAPPLET_Response, 0, (short) abAPPLET_Response.length, ""));
                } else if (dgi == (short) 0x9104) // 9104
                {
                    Log.d("HCEApplet", "DGI 9104 entered ");
                    abGPO_Response = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abGPO_Response, (short) 0, (short) dgilength);
                    Log.d("HCEApplet", "DGI abGPO_Response " + Util.getHexString(abGPO_Response, 0, (short) abGPO_Response.length, ""));

                    // AIP (82) and AFL (94) are copied out of the template; tag 5A only sets
                    // bMaskedPAN.
                    abTemp = Util.getTLVValue((byte) 0x82, abGPO_Response, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abAIP = new byte[abTemp.length];
                        Util.arrayCopy(abTemp, (short) 0, abAIP, (short) 0, (short) abTemp.length);
                    }

                    abTemp = Util.getTLVValue((byte) 0x94, abGPO_Response, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abAFL = new byte[abTemp.length];
                        Util.arrayCopy(abTemp, (short) 0, abAFL, (short) 0, (short) abTemp.length);
                    }

                    if (Util.getTLVValue((byte) 0x5A, abGPO_Response, (short) 0, (short) dgilength) != null) {
                        bMaskedPAN = true;
                        Log.d("HCEApplet", "bMaskedPAN found");
                    } else {
                        bMaskedPAN = false;
                        Log.d("HCEApplet", "bMaskedPAN not found");
                    }


                } else if (dgi == (short) 0x9105) // 9105
                {
                    Log.d("HCEApplet", "DGI 9105 entered ");
                    abGPO_Response = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abGPO_Response, (short) 0, (short) dgilength);
                    Log.d("HCEApplet", "DGI abGPO_Response " + Util.getHexString(abGPO_Response, 0, (short) abGPO_Response.length, ""));

                    // DGI 9105 also yields AIP, ATC and IAD, plus a 4-byte CVR taken from IAD
                    // offset 3.
                    abTemp = Util.getTLVValue((byte) 0x82, abGPO_Response, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abAIP = new byte[abTemp.length];
                        Util.arrayCopy(abTemp, (short) 0, abAIP, (short) 0, (short) abTemp.length);
                        Log.d("HCEApplet", "new abAIP : " + Util.getHexString(abAIP, 0, (short) abAIP.length, ""));
                    }

                    abTemp = Util.getTLVValue((short) 0x9F36, abGPO_Response, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abATC = new byte[abTemp.length];
                        Util.arrayCopy(abTemp, (short) 0, abATC, (short) 0, (short) abTemp.length);
                        Log.d("HCEApplet", "new abATC : " + Util.getHexString(abATC, 0, (short) abATC.length, ""));
                    }

                    abTemp = Util.getTLVValue((short) 0x9F10, abGPO_Response, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abIAD = new byte[abTemp.length];
                        Util.arrayCopy(abTemp, (short) 0, abIAD, (short) 0, (short) abTemp.length);
                        Log.d("HCEApplet", "new abIAD : " + Util.getHexString(abIAD, 0, (short) abIAD.length, ""));

                        abCVR = new byte[4];
                        Util.arrayCopy(abIAD, (short) 3, abCVR, (short) 0, (short) 4);
                        Log.d("HCEApplet", "new abCVR : " + Util.getHexString(abCVR, 0, (short) abCVR.length, ""));
                    }
                } else if (dgi == 0x0101) //0101
                {
                    Log.d("HCEApplet", "DGI 0101 entered ");
                    abRECORD_Response_SFI1_REC1 = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abRECORD_Response_SFI1_REC1, (short) 0, (short) dgilength);
                    Log.d("HCEApplet", "DGI abRECORD_Response_SFI1_REC1 " + Util.getHexString(abRECORD_Response_SFI1_REC1, 0, (short) abRECORD_Response_SFI1_REC1.length, ""));
                } else if (dgi == 0x0201) //0201
                {
                    Log.d("HCEApplet", "DGI 0201 entered ");
                    abRECORD_Response_SFI2_REC1 = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abRECORD_Response_SFI2_REC1, (short) 0, (short) dgilength);
                    Log.d("HCEApplet", "DGI abRECORD_Response_SFI2_REC1 " + Util.getHexString(abRECORD_Response_SFI2_REC1, 0, (short) abRECORD_Response_SFI2_REC1.length, ""));
                } else if (dgi == 0x5040) //5040
                {
                    Log.d("HCEApplet", "DGI 5040 entered ");
                    // DGI 5040 writes over the start of the prefilled array, leaving any remaining
                    // 0xFF bytes in place.
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abMembership, (short) 0, (short) dgilength);
                    Log.d("HCEApplet", "DGI 5040 " + Util.getHexString(abMembership, 0, (short) abMembership.length, ""));
                } else if (dgi == 0x5051) //5051
                {
                    abDGI = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abDGI, (short) 0, (short) dgilength);

                    Log.d("HCEApplet", "DGI 5051 entered : " + abDGI.length);
                    Log.d("HCEApplet", "dgilength : " + dgilength + " : " + dgilength + " : " + Util.getLengthbyte((short) dgilength));

                    //Set Auth Key
                    abTemp = Util.getTLVValue((short) 0xDFF0, abDGI, (short) 0, (short) dgilength);
                    // Key, ATC, IAD, ARQC and CVN are each replaced only when their tag is
                    // present, so an absent tag keeps the previous value.
                    if (abTemp != null) {
                        abAUTH_Key = new byte[abTemp.length];
                        Log.d("HCEApplet", "DGI 5051 entered : new abAUTH_Key :" + abTemp.length);
                        Util.arrayCopy(abTemp, (short) 0, abAUTH_Key, (short) 0, (short) abTemp.length);
                    }

                    //Set ATC
                    abTemp = Util.getTLVValue((short) 0x9F36, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abATC = new byte[abTemp.length];
                        Log.d("HCEApplet", "DGI 5051 entered : new abATC : " + abTemp.length);
                        Util.arrayCopy(abTemp, (short) 0, abATC, (short) 0, (short) abTemp.length);
                    }

                    //Set IAD
                    abTemp = Util.getTLVValue((short) 0x9F10, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abIAD = new byte[abTemp.length];
                        Log.d("HCEApplet", "DGI 5051 entered : new abIAD : " + abTemp.length);
                        Util.arrayCopy(abTemp, (short) 0, abIAD, (short) 0, (short) abTemp.length);
                        // Reading abIAD[9] needs an IAD of at least 10 bytes.
                        bCUP2 = abIAD[9];
                        Log.d("HCEApplet", "DGI 5051 entered : bCUP2 : " + Log.toHexString(bCUP2));
                    }

                    //Set CVR
                    if (abIAD != null) {
                        // Runs whenever abIAD is non-null, even one left by an earlier 9105, and
                        // replaces the CVR with 6 bytes from IAD offset 2.
                        abCVR = new byte[6];
                        Log.d("HCEApplet", "DGI 5051 entered : new abCVR : " + 6);
                        Util.arrayCopy(abIAD, (short) 2, abCVR, (short) 0, (short) 6);
                    }

                    //Set ARQC
                    abTemp = Util.getTLVValue((short) 0x9F26, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abARQC = new byte[abTemp.length];
                        Log.d("HCEApplet", "DGI 5051 entered : new abARQC : " + abTemp.length);
                        Util.arrayCopy(abTemp, (short) 0, abARQC, (short) 0, (short) abTemp.length);
                    }

                    //Set bCVN
                    abTemp = Util.getTLVValue((short) 0xDFE1, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        // Only the first byte of DFE1 is kept.
                        bCVN = abTemp[0];
                        Log.i("HCEApplet", "DGI 5051 entered : new bCVN  : " + Log.toHexString(bCVN));
                    }
                } else if (dgi == 0x5052) // 5052
                {
                    abDGI = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abDGI, (short) 0, (short) dgilength);

                    Log.d("HCEApplet", "DGI 5052 entered : " + abDGI.length);
                    Log.d("HCEApplet", "dgilength : " + dgilength + " : " + dgilength + " : " + Util.getLengthbyte((short) dgilength));

                    // DGI 5052 can replace the auth key and carries the ADPI that the QPASS path
                    // logs, plus PUD, AA and QPTT values.
                    abTemp = Util.getTLVValue((short) 0xDFF0, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abAUTH_Key = new byte[abTemp.length];
                        Log.d("HCEApplet", "abAUTH_Key entered : new abAUTH_Key :" + abTemp.length);
                        Util.arrayCopy(abTemp, (short) 0, abAUTH_Key, (short) 0, (short) abTemp.length);
                    }

                    abTemp = Util.getTLVValue((short) 0xDFF1, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abADPI = new byte[abTemp.length];
                        Log.d("HCEApplet", "TAG_ADPI entered : new ADPI :" + Log.toHexString(abTemp));
                        Util.arrayCopy(abTemp, (short) 0, abADPI, (short) 0, (short) abTemp.length);
                    }

                    abTemp = Util.getTLVValue((short) 0xDFF5, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abPUD = new byte[abTemp.length];
                        Log.d("HCEApplet", "TAG_PUD entered : new PUD :" + Log.toHexString(abTemp));
                        Util.arrayCopy(abTemp, (short) 0, abPUD, (short) 0, (short) abTemp.length);
                    }

                    abTemp = Util.getTLVValue((short) 0xDFF6, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abAA = new byte[abTemp.length];
                        Log.d("HCEApplet", "TAG_AA entered : new AA :" + Log.toHexString(abTemp));
                        Util.arrayCopy(abTemp, (short) 0, abAA, (short) 0, (short) abTemp.length);
                    }

                    abTemp = Util.getTLVValue((short) 0xDFF7, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abQPTT = new byte[abTemp.length];
                        Log.d("HCEApplet", "TAG_QPTT entered : new QPTT :" + Log.toHexString(abTemp));
                        Util.arrayCopy(abTemp, (short) 0, abQPTT, (short) 0, (short) abTemp.length);
                    }
                } else if (dgi == 0x5062) // 5062
                {
                    abDGI = new byte[dgilength];
                    Util.arrayCopy(HCEData, (short) (dgioffset + 2 + Util.getLengthbyte(dgilength)), abDGI, (short) 0, (short) dgilength);

                    Log.d("HCEApplet", "DGI 5062 entered : " + Log.toHexString(abDGI));
                    Log.d("HCEApplet", "dgilength : " + dgilength + " : " + dgilength + " : " + Util.getLengthbyte((short) dgilength));

                    // Supplies the capability bytes for the QPASS CVM loop.
                    abTemp = Util.getTLVValue((short) 0xDFE0, abDGI, (short) 0, (short) dgilength);
                    if (abTemp != null) {
                        abCVMData = new byte[abTemp.length];
                        Log.d("HCEApplet", "CVM DATA entered : new abCVMData :" + Log.toHexString(abTemp));
                        Util.arrayCopy(abTemp, (short) 0, abCVMData, (short) 0, (short) abTemp.length);
                    }
                }

                // Example: DGI 0101 at offset 0 with length 0x20 moves dgioffset to 2 + 1 + 32 =
                // 35 when Util.getLengthbyte reports one byte for 0x20. The loop ends once
                // dgioffset reaches the data length.
                dgioffset = dgioffset + 2 + Util.getLengthbyte((short) dgilength) + dgilength;

                if (dgioffset >= HCEData.length) {
                    bLoop = false;
                }
            }

            Log.d("HCEApplet", "setTransactionData : abPPSE_Response " + Log.toHexString(abPPSE_Response));
            Log.d("HCEApplet", "setTransactionData : abAPPLET_Response " + Log.toHexString(abAPPLET_Response));
            Log.d("HCEApplet", "setTransactionData : abGPO_Response " + Log.toHexString(abGPO_Response));
            Log.d("HCEApplet", "setTransactionData : abRECORD_Response_SFI1_REC1 " + Log.toHexString(abRECORD_Response_SFI1_REC1));
            Log.d("HCEApplet", "setTransactionData : abRECORD_Response_SFI2_REC1 " + Log.toHexString(abRECORD_Response_SFI2_REC1));
            Log.d("HCEApplet", "setTransactionData : abAUTH_Key length " + (abAUTH_Key == null ? 0 : abAUTH_Key.length));
            Log.d("HCEApplet", "setTransactionData : abATC " + Log.toHexString(abATC));
            Log.d("HCEApplet", "setTransactionData : abIAD " + Log.toHexString(abIAD));
            Log.d("HCEApplet", "setTransactionData : abAIP " + Log.toHexString(abAIP));
            Log.d("HCEApplet", "setTransactionData : abAFL " + Log.toHexString(abAFL));
            Log.d("HCEApplet", "setTransactionData : abCVR " + Log.toHexString(abCVR));
            Log.d("HCEApplet", "setTransactionData : abSignature " + Log.toHexString(abSignature));
            Log.d("HCEApplet", "setTransactionData : abMembership " + Log.toHexString(abMembership));
            // result is fixed to true, so checkPaymentDataSet's mask is only logged and does not
            // affect the return value.
            boolean result = true;
            Log.d("HCEApplet", "setTransactionData :  " + Log.toHexString((short) checkPaymentDataSet()));

            Log.d("HCEApplet", "setTransactionData return " + result);

            if (result == false) {
                setLifeCycle((byte) 0);
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Replaces abSignature with the parsed hex string; GET DATA 5F43 then serves it in 250-byte
     * blocks. bGetDataSeq is not reset here.
     */
    public boolean setSignatureData(Object pData) {
        Log.d("HCEApplet", "setHCESignData");
        if (pData != null) {
            String StringSignData = (String) pData;
            abSignature = Util.convertToBytes(StringSignData, "", 16);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The parsed bytes replace abMembership outright, so its length becomes that of the data
     * rather than 168, and no 0xFF fill applies.
     */
    public boolean setMemberShipData(Object pData) {
        Log.d("HCEApplet", "setHCESignData");
        if (pData != null) {
            if (abMembership == null) {
                abMembership = new byte[168];
            }

            abMembership = Util.convertToBytes((String) pData, "", 16);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called when the terminal link ends. The tap returns to idle, so the next tap must begin with
     * PPSE SELECT, while loaded card data and the ATC stay as they are.
     */
    @Override
    public void onDeactivated(int reason) {
        Log.i("HCEApplet", "onDeactivated");
        setLifeCycle((byte) 0);
        Log.updateManule();
    }

    /**
     * The MAC input is abCDOL1 followed by abAIP, abATC and abCVR: 29 PDOL bytes, a 2-byte AIP, a
     * 2-byte ATC and a 6-byte CVR make 39 bytes, padded to 40. If any input is null it returns
     * setSW12's two status bytes instead, which also fires onFail.
     */
    private byte[] generateCryptogram(byte[] abCDOL1, byte[] abSessionKey) {
        Log.i("HCEApplet", "generateCryptogram");
        byte[] bsaCDOL1 = null;

        if (abCDOL1 == null || abAIP == null || abATC == null || abCVR == null) {
            return setSW12(Constants.ISO7816_SW_FILE_NOT_FOUND);
        }

        short bufferOffset = 0;

        short sInputLen = (short) (abCDOL1.length + abAIP.length + abATC.length + abCVR.length);

        byte[] tmpCryptoDataBuffer = new byte[sInputLen];

        Util.arrayCopy(abCDOL1, (short) 0, tmpCryptoDataBuffer, bufferOffset, (short) abCDOL1.length);
        bufferOffset += abCDOL1.length;
        Log.d("HCEApplet", "abCDOL11 " + Util.getHexString(abCDOL1, 0, (short) abCDOL1.length, ""));

        Util.arrayCopy(abAIP, (short) 0, tmpCryptoDataBuffer, bufferOffset, (short) abAIP.length);
        bufferOffset += abAIP.length;
        Log.d("HCEApplet", "abAIP " + Util.getHexString(abAIP, 0, (short) abAIP.length, ""));

        Util.arrayCopy(abATC, (short) 0, tmpCryptoDataBuffer, bufferOffset, (short) abATC.length);
        bufferOffset += abATC.length;
        Log.d("HCEApplet", "abATC " + Util.getHexString(abATC, 0, (short) abATC.length, ""));

        Util.arrayCopy(abCVR, (short) 0, tmpCryptoDataBuffer, bufferOffset, (short) abCVR.length);
        bufferOffset += abCVR.length;
        Log.d("HCEApplet", "abCVR " + Util.getHexString(abCVR, 0, (short) abCVR.length, ""));

        Log.d("HCEApplet", "abSessionKey length " + abSessionKey.length);
        Log.d("HCEApplet", "tmpCryptoDataBuffer " + Util.getHexString(tmpCryptoDataBuffer, 0, (short) tmpCryptoDataBuffer.length, ""));
        bsaCDOL1 = encryption_ISO9797_2_MAC(tmpCryptoDataBuffer, abSessionKey);

        return bsaCDOL1;
    }

    /*
     *	패딩한 데이터를 DESede CBC로 암호화하여 마지막 8바이트를 MAC으로 반환
     *
     */
    private byte[] encryption_ISO9797_2_MAC(byte[] source, byte[] abAuthKey) {
        // CBC-MAC: the input is padded, encrypted with DESede in CBC mode from a zero IV, and the
        // last 8 ciphertext bytes are kept. On any caught exception mac is returned as allocated.
        Log.i("HCEApplet", "encryption_ISO9797_2_MAC");

        byte[] mac = new byte[8];
        byte[] abIV = new byte[8];
        byte[] abTempKey = new byte[24];

        Util.arrayfill((byte) 0x00, abIV, (short) abIV.length);

        try {
            //해당 source를 패딩한다.
            byte[] inputdata = pad(source);

            Log.d("HCEApplet", "inputdata " + Util.getHexString(inputdata, 0, (short) inputdata.length, ""));
            Log.d("HCEApplet", "abAuthKey length " + abAuthKey.length);
            // A 16-byte key becomes K1 K2 K1 by repeating its first 8 bytes; other lengths leave
            // abTempKey as allocated.
            if (abAuthKey.length == 16) {
                byte[] tempkey = new byte[24];
                System.arraycopy(abAuthKey, 0, tempkey, 0, 16);
                System.arraycopy(abAuthKey, 0, tempkey, 16, 8);
                abTempKey = tempkey;
            }
            Log.d("HCEApplet", "abTempKey length " + abTempKey.length);
            //리턴받은 키 데이터로 SecretKey객체 생성
            SecretKey AUTHKey = new SecretKeySpec(abTempKey, "DESede");

            Log.d("HCEApplet", "SecretKey Created ");
            Cipher cipher = Cipher.getInstance("DESede/CBC/NOPADDING");
            IvParameterSpec iv = new IvParameterSpec(abIV);

            cipher.init(Cipher.ENCRYPT_MODE, AUTHKey, iv);
            Log.d("HCEApplet", "Cipher Created ");

            byte[] outputdata = cipher.doFinal(inputdata, 0, inputdata.length);
            Log.d("HCEApplet", "outputdata " + Util.getHexString(outputdata, 0, (short) outputdata.length, ""));

            // The MAC is the last cipher block: a 40-byte input gives 40 output bytes and the MAC
            // is bytes 32–39.
            Util.arrayCopy(outputdata, (short) (outputdata.length - 8), mac, (short) 0, (short) 8);

            Log.d("HCEApplet", "mac " + Util.getHexString(mac, 0, (short) mac.length, ""));
        } catch (NoSuchAlgorithmException e) {
            Log.d("HCEApplet", "NoSuchAlgorithmException ");
        } catch (NoSuchPaddingException e) {
            Log.d("HCEApplet", "NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Log.d("HCEApplet", "InvalidKeyException");
        } catch (IllegalBlockSizeException e) {
            Log.d("HCEApplet", "IllegalBlockSizeException");
        } catch (BadPaddingException e) {
            Log.d("HCEApplet", "BadPaddingException");
        } catch (InvalidAlgorithmParameterException e) {
        }
        return mac;
    }

    /**
     * Encrypts source with DESede in ECB mode and no padding, so its length must be a multiple of
     * 8; the 16-byte session key block gives 16 bytes. On a caught exception it returns the array
     * allocated with the source length.
     */
    private byte[] encryption_ISO9797_2_ECB_noPad(byte[] source, byte[] abAuthKey) {
        Log.i("HCEApplet", "encryption_ISO9797_2_ECB_noPad");

        byte[] abIV = new byte[8];
        byte[] abTempKey = new byte[24];
        byte[] outputdata = new byte[source.length];
        try {
            if (abAuthKey.length == 16) {
                byte[] tempkey = new byte[24];
                System.arraycopy(abAuthKey, 0, tempkey, 0, 16);
                System.arraycopy(abAuthKey, 0, tempkey, 16, 8);
                abTempKey = tempkey;
            }
            Log.d("HCEApplet", "abTempKey length " + abTempKey.length);
            //리턴받은 키 데이터로 SecretKey객체 생성
            SecretKey AUTHKey = new SecretKeySpec(abTempKey, "DESede");

            Cipher cipher = Cipher.getInstance("DESede/ECB/NOPADDING");
            IvParameterSpec iv = new IvParameterSpec(abIV);

            cipher.init(Cipher.ENCRYPT_MODE, AUTHKey);
            Log.d("HCEApplet", "Cipher Created ");

            outputdata = cipher.doFinal(source, 0, source.length);
            Log.d("HCEApplet", "outputdata length " + outputdata.length);

        } catch (NoSuchAlgorithmException e) {
            Log.d("HCEApplet", "NoSuchAlgorithmException ");
        } catch (NoSuchPaddingException e) {
            Log.d("HCEApplet", "NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Log.d("HCEApplet", "InvalidKeyException");
        } catch (IllegalBlockSizeException e) {
            Log.d("HCEApplet", "IllegalBlockSizeException");
        } catch (BadPaddingException e) {
            Log.d("HCEApplet", "BadPaddingException");
        }
        return outputdata;
    }

    public byte[] pad(byte[] data) {
        Log.i("HCEApplet", "pad");
        // Padding always adds at least one byte: 0x80 and then zeros up to the next multiple of 8.
        // 39 bytes become 40 (just 0x80), and 32 bytes become 40 (0x80 plus seven zeros).
        int len = (data.length / 8 + 1) * 8;
        byte[] dataTemp = new byte[len];

        System.arraycopy(data, 0, dataTemp, 0, data.length);
        byte[] padding = new byte[8];
        padding[0] = (byte) 0x80;
        // Copies 1 to 8 bytes of padding, never beyond the 8-byte padding array.
        System.arraycopy(padding, 0, dataTemp, data.length, dataTemp.length - data.length);

        return dataTemp;
    }

    /**
     * Frames the non-QPASS template for GET PROCESSING OPTIONS; the bCUP parameter shadows the
     * field and carries the masked command byte.
     */
    public byte[] makeGPOResponse(byte bCUP) {
        Log.i("HCEApplet", "makeGPOResponse");

        Log.i("HCEApplet", "bCUP : " + Log.toHexString(bCUP));

        byte[] abGPOResp;
        short sGPORespLen;
        short sTempOffset = (short) 0;

        // Length is the template plus 5 (9F 36 02 and two ATC bytes) plus 10 (5A 08 and eight PAN
        // bytes): a 30-byte template gives 45 and a 47-byte array.
        sGPORespLen = (short) ((abGPO_Response.length + 5) + (short) (6 + 4));
        abGPOResp = new byte[(short) (sGPORespLen + 2)];

        Log.i("HCEApplet", "sGPORespLen : " + sGPORespLen);
        Log.i("HCEApplet", "sGPORespLen : " + abGPOResp.length);

        //Set GPO Response
        sTempOffset = 1;
        abGPOResp[0] = (byte) 0x77; //Tag (77)
        sTempOffset = (short) (sTempOffset + 1);
        abGPOResp[1] = (byte) sGPORespLen; //Len
        Util.arrayCopy(abGPO_Response, (short) 0, abGPOResp, sTempOffset, (short) abGPO_Response.length);

        // sTempOffset now points past the template; before the ATC is appended, index 20 of the
        // reply, template byte 18, is overwritten with the bCUP parameter.
        sTempOffset = (short) (sTempOffset + abGPO_Response.length);

        //set CUP value
        abGPOResp[20] = bCUP;
        Log.i("HCEApplet", "abGPOResp : " + Log.toHexString(abGPOResp));
        //set ATC
        abGPOResp[sTempOffset++] = (byte) 0x9F;
        // The ATC is copied as stored; this path does not change it.
        abGPOResp[sTempOffset++] = 0x36;
        abGPOResp[sTempOffset++] = 0x02;
        Util.arrayCopy(abATC, (short) 0, abGPOResp, sTempOffset, (short) 2);

        sTempOffset = (short) (sTempOffset + 2);

        //Set PAN
        abGPOResp[sTempOffset++] = 0x5A;
        // The declared length 08 matches the 10 reserved bytes only for an 8-byte MASKED_PAN.
        abGPOResp[sTempOffset++] = 0x08;
        Util.arrayCopy(Constants.MASKED_PAN, (short) 0, abGPOResp, sTempOffset, (short) Constants.MASKED_PAN.length);

        sTempOffset = (short) (sTempOffset + Constants.MASKED_PAN.length);

        return abGPOResp;
    }

    /**
     * Builds the GENERATE AC reply framed in tag 77: CID, ATC, AC and IAD. Returns null when abAC
     * or abIAD is null.
     */
    public byte[] makeACResponse(byte[] abAC) {
        Log.i("HCEApplet", "makeACResponse");
        byte[] abResponse = null;
        short sACLen = 0;
        short sTempOffset = 0;

        if (abAC == null || abIAD == null) {
            return null;
        }

        // 20 is CID 4 + ATC 5 + AC 11 for an 8-byte AC, and 3 is the IAD tag and length: an
        // 18-byte IAD gives 41 and a 43-byte array.
        sACLen = (short) (abIAD.length + 20 + 3);
        abResponse = new byte[(short) (sACLen + 2)];

        sTempOffset = 1;
        abResponse[0] = (byte) 0x77;
        sTempOffset = (short) (sTempOffset + 1);
        abResponse[1] = (byte) sACLen;

        //CID
        abResponse[sTempOffset++] = (byte) 0x9F;
        abResponse[sTempOffset++] = 0x27;
        abResponse[sTempOffset++] = 0x01;
        // The CID value is always 0x80.
        abResponse[sTempOffset++] = (byte) 0x80;

        //ATC
        abResponse[sTempOffset++] = (byte) 0x9F;
        abResponse[sTempOffset++] = 0x36;
        abResponse[sTempOffset++] = 0x02;
        Util.arrayCopy(abATC, (short) 0, abResponse, sTempOffset, (short) 2);
        sTempOffset = (short) (sTempOffset + 2);

        //AC
        abResponse[sTempOffset++] = (byte) 0x9F;
        abResponse[sTempOffset++] = 0x26;
        abResponse[sTempOffset++] = (byte) abAC.length;
        Util.arrayCopy(abAC, (short) 0, abResponse, sTempOffset, (short) abAC.length);
        sTempOffset = (short) (sTempOffset + abAC.length);

        //IAD
        abResponse[sTempOffset++] = (byte) 0x9F;
        abResponse[sTempOffset++] = 0x10;
        abResponse[sTempOffset++] = (byte) abIAD.length;
        Util.arrayCopy(abIAD, (short) 0, abResponse, sTempOffset, (short) abIAD.length);
        sTempOffset = (short) (sTempOffset + abIAD.length);

        return abResponse;
    }

    /**
     * Only a weak reference is kept; once the Pay object is collected, get() returns null and
     * callbacks are skipped.
     */
    public void setPayClass(Pay payClass) {
        Log.i("HCEApplet", "setPayClass");
        mWeakReference = new WeakReference<Pay>(payClass);
    }

    /**
     * After this, callback attempts hit the NullPointerException handlers and are only logged.
     */
    public void unsetPayClass() {
        mWeakReference = null;
    }

    /**
     * Requests always go to mLogManager; null or empty responses are skipped.
     */
    private void insertLog(boolean isReq, byte[] apdu) {
        if (isReq) {
            mLogManager.insertLogData(ApduLogData.TYPE.REQUEST, apdu);
            Log.i("HCEApplet", " === commandApdu = " + Log.toHexString(apdu));

        } else {
            if (apdu == null || apdu.length == 0) {
                return;
            }

            mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, apdu);
            Log.i("HCEApplet", " === resultApdu = " + Log.toHexString(apdu));
        }
    }

    /**
     * Picks one of two fixed offset layouts from the PDOL (tag 9F38 inside the A5 template of
     * abAPPLET_Response, searched from index 2), so abAPPLET_Response must be loaded.
     */
    public void setPDOLOffset() {
        Log.i("HCEApplet", "setPDOLOffset ");
        byte[] abTemp1 = Util.getTLVValue((byte) 0xA5, abAPPLET_Response, (short) 2, (short) abAPPLET_Response.length);
        Log.i("HCEApplet", "sPDOLOffset : " + (abTemp1 == null ? "null" : Util.getHexString(abTemp1, 0, abTemp1.length, "")));
        byte[] abTemp2 = abTemp1 == null ? null : Util.getTLVValue((short) 0x9F38, abTemp1, (short) 0, (short) abTemp1.length);
        Log.i("HCEApplet", "sPDOLOffset : " + (abTemp2 == null ? "null" : Util.getHexString(abTemp2, 0, abTemp2.length, "")));

        // PDOL starting with TTQ (9F66) uses the second layout
        if (abTemp2 == null || Util.getShort(abTemp2, 0) == (short) 0x9F66) {
            // Used when there is no PDOL or it starts with tag 9F66: TTQ at data offset 2, then
            // amount, amount other, country, TVR, currency, date, type and unpredictable number,
            // ending at 35.
            OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 31;
            OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 6;
            OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 27;
            OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 30;
            OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE = 18;
            OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 25;
            OFFSET_QPASS_PDOLDATA_TVR = 20;
            OFFSET_QPASS_PDOLDATA_TTQ = 2;
            OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 12;
        } else {
            // Otherwise amount authorized comes first at offset 2 and TTQ last at 31–34.
            OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 27;
            OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 2;
            OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 23;
            OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 26;
            OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE = 14;
            OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 21;
            OFFSET_QPASS_PDOLDATA_TVR = 16;
            OFFSET_QPASS_PDOLDATA_TTQ = 31;
            OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 8;
        }
    }

}
