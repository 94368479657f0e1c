/*
 * Answers smart-card command APDUs as a payment application. processCommandApdu dispatches each
 * command on its INS byte to the SELECT, GET PROCESSING OPTIONS, READ RECORD, GET DATA and
 * GENERATE AC handlers, and each handler returns response data followed by a status word. Card
 * data is loaded beforehand into an OpenPayData holder: setExtraData supplies the signature and
 * ATC, and setTransactionData supplies the DGI records. Both must run before a transaction,
 * because the completeness check inside setTransactionData also requires the signature. A
 * life-cycle byte tracks how far the terminal has progressed, and GPO refuses to run unless the
 * application was selected. A successful GENERATE AC computes a MAC cryptogram and reports the
 * transaction to the OnPayListener, while every status-only reply reports a failure to it.
 */
package com.ixdedor.mobilecard.hce.applet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.applet.data.OpenPayData;
import com.ixdedor.mobilecard.hce.hcecipher.ErrCode;
import com.ixdedor.mobilecard.hce.hcecipher.HceCipherModule;
import com.ixdedor.mobilecard.hce.util.ApduLogData;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class OpenPayApplet implements IApplet {

    private static final String TAG = "OpenPayApplet";

    /**
     * Used only to open SharedPreferences when GENERATE AC records the last transaction time.
     */
    private Context mContext = null;

    /**
     * Request and response APDUs are logged here. clearApplet sets it to null and
     * processCommandApdu fetches it again, so every response path must run after that re-fetch.
     */
    private ApduLogDataManager mLogManager = null;

    /**
     * Holds all card responses, keys and derived values. It is created lazily by
     * setTransactionData or setExtraData and dropped by clearTransactionData. The APDU handlers
     * dereference it directly, so it must be loaded before the first command arrives.
     */
    private OpenPayData mOpenPayData = null;

    private OnPayListener mOnPayListener = null;

    /**
     * Transaction progress: 0x00 reset, 0x01 PPSE selected, 0x02 application selected, 0x03 GPO
     * answered, 0x04 cryptogram returned. Most failures drop it back to 0x00, and
     * checkTransactionData exposes it in the top four bits.
     */
    private byte bLifeCycle = 0x00;

    /**
     * Index of the next 250-byte signature chunk for GET DATA 5F43. It is reset by a successful
     * SELECT and by clearTransactionData.
     */
    private byte bGetDataSeq = 0x00;

    /**
     * The terminal's GPO byte ANDed with the card's CUP value. It is patched into the GPO response
     * and later into the IAD of the GENERATE AC response.
     */
    private byte bResGPOCUP = 0x00;

    public OpenPayApplet(Context context) {
        mContext = context;
        mLogManager = ApduLogDataManager.getInstance();
    }

    /**
     * Every request is logged before validation, so malformed commands also appear in the log.
     * Dispatch uses only INS (byte 1), and each handler checks CLA itself.
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        byte[] resultApdu = null;

        Log.i(TAG, " === commandApdu = " + Log.toHexString(commandApdu));
        // Needed after clearApplet, which sets the log manager to null. setResponseData and
        // setSW12 log through it without a null check.
        if (mLogManager == null) {
            mLogManager = ApduLogDataManager.getInstance();
        }
        mLogManager.insertLogData(ApduLogData.TYPE.REQUEST, commandApdu);

        // Fewer than four bytes means there is no full header. Rejecting here lets every handler
        // read bytes 0 to 3 without bounds checks.
        if (commandApdu == null || commandApdu.length < 4) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }

        switch (commandApdu[1]) {
            case (byte) 0xA4: // SELECT
                resultApdu = processSelect(commandApdu);
                break;

            case (byte) 0xA8: // GET PROCESSING OPTIONS
                resultApdu = processGetProcOpts(commandApdu);
                break;

            case (byte) 0xB2: // READ RECORD
                resultApdu = processReadRecord(commandApdu);
                break;

            case (byte) 0xCA: // GET DATA
                resultApdu = processGetData(commandApdu);
                break;

            case (byte) 0xAE: // GENERATE AC
                resultApdu = processGenerateAC(commandApdu);
                break;

            // An unsupported INS also ends the transaction by resetting the life cycle to 0x00.
            default:
                resultApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
                setLifeCycle((byte) 0x00);
                break;
        }

        return resultApdu;
    }

    /**
     * Selects either the PPSE or the application whose DF name came from DGI 8001, and returns the
     * stored reply for that name. The PPSE moves the life cycle to 0x01 and the application moves
     * it to 0x02.
     */
    private byte[] processSelect(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_SELECT");

        if (commandApdu.length < 5) {
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }

        byte bCLA = commandApdu[0];
        byte bP1 = commandApdu[2];
        byte bP2 = commandApdu[3];
        // Lc is read unsigned, so a byte 0x80 gives 128 rather than -128. The command must hold at
        // least 5 + Lc bytes: for example, Lc 14 needs 19 bytes, and any trailing Le byte is
        // ignored.
        short sLc = (short) (commandApdu[4] & 0xFF);

        if (commandApdu.length < 5 + sLc) {
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }

        byte[] abSelectData = new byte[sLc];
        Util.arrayCopy(commandApdu, (short) 5, abSelectData, (short) 0, sLc);

        byte[] abResponseData = null;

        // PPSE selection accepts any CLA, P1 and P2; only the application branch below enforces 00
        // 04 00.
        if (Util.arrayCompare(Constants.AID_PPSE, abSelectData)) {
            abResponseData = mOpenPayData.getResPPSE();
            if (abResponseData == null) {
                setLifeCycle((byte) 0x00);
                return setSW12(Constants.ISO7816_SW_DATA_INVALID);
            }

            // setResponseData appends the success status word and logs the full reply.
            abResponseData = setResponseData(abResponseData, (short) 0, (short) abResponseData.length, Constants.ISO7816_SW_NO_ERROR);

            setLifeCycle((byte) 0x01);
        } else if (Util.arrayCompare(mOpenPayData.getDFName(), abSelectData)) {
            if (bCLA != 0x00 || bP1 != 0x04 || bP2 != 0x00) {
                setLifeCycle((byte) 0x00);
                return setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
            }

            abResponseData = mOpenPayData.getResApplet();
            if (abResponseData == null) {
                setLifeCycle((byte) 0x00);
                return setSW12(Constants.ISO7816_SW_DATA_INVALID);
            }

            abResponseData = setResponseData(abResponseData, (short) 0, (short) abResponseData.length, Constants.ISO7816_SW_NO_ERROR);

            setLifeCycle((byte) 0x02);
        } else {
            // An unknown name returns the locked status without touching the life cycle, unlike
            // the other failures in this method.
            return setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
        }

        // Only a successful select restarts signature chunking, so each new selection begins GET
        // DATA 5F43 at the first chunk.
        bGetDataSeq = 0x00;

        return abResponseData;
    }

    /**
     * Runs only after the application was selected (life cycle 0x02), with CLA 0x80 and P1P2 0000.
     * It derives bResGPOCUP and a CBT value from the terminal's data, writes the CBT into the
     * stored CVR and IAD, and returns the stored GPO response with bResGPOCUP patched in.
     */
    private byte[] processGetProcOpts(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_GET_PROC_OPTS");

        byte[] abResponseData = null;

        // Nine bytes is the minimum the checks below index: the header, Lc, tag 0x83, its length
        // byte and data up to index 8.
        if (commandApdu.length < 9) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }

        byte bCLA = commandApdu[0];
        short sP1P2 = Util.getShort(commandApdu, 2);
        byte bLc = commandApdu[4];

        // The missing-data check comes before the life-cycle check, so an unloaded card reports
        // invalid data even when the application was never selected.
        if (mOpenPayData.getResGPO() == null) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_DATA_INVALID);
        }

        if (bLifeCycle != 0x02) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
        }

        if (bCLA != (byte) 0x80) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        }

        if (sP1P2 != 0) {
            Log.i(TAG, "CLA_INS_GET_PROC_OPTS : p1_p2 != (short)0");
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
        }

        // PDOL data must be wrapped in tag 0x83 with a length matching Lc
        if (commandApdu[5] != (byte) 0x83 || commandApdu[6] != (bLc - 2)) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_WRONG_DATA);
        }

        Log.i(TAG, "bCUP : " + Log.toHexString(commandApdu[8]));
        // Byte 8 is the third byte after the 0x83 tag and its length. ANDing it with the card's
        // CUP keeps only the bits set on both sides.
        byte bCUP = mOpenPayData.getCUP();
        bResGPOCUP = (byte) (commandApdu[8] & bCUP);
        Log.i(TAG, "bTempCUP : " + Log.toHexString(bResGPOCUP));

        // CBT comes from the highest-priority surviving bit: 0x80 gives 0x08, otherwise 0x20 gives
        // 0x04, otherwise 0x10 gives 0x02, and otherwise 0x00. For example, terminal 0x30 and CUP
        // 0xB0 give bResGPOCUP 0x30; bit 0x80 is clear and 0x20 is set, so CBT is 0x04.
        byte bTempCBT = 0x00;

        if ((byte) (bResGPOCUP & 0x80) == (byte) 0x80) {
            bTempCBT = 0x08;

        } else if ((byte) (bResGPOCUP & 0x20) == 0x20) {
            bTempCBT = 0x04;

        } else if ((byte) (bResGPOCUP & 0x10) == 0x10) {
            bTempCBT = 0x02;

        }

        // DGI 8003 copied the CVR from IAD bytes 2 to 7, so CVR byte 1 and IAD byte 3 are the same
        // position. Both are written, so the cryptogram input and the returned IAD carry the same
        // CBT.
        byte[] tmpCVR = mOpenPayData.getCVR();
        tmpCVR[1] = bTempCBT;

        mOpenPayData.setCVR(tmpCVR);

        byte[] tmpIAD = mOpenPayData.getIAD();
        tmpIAD[3] = bTempCBT;

        mOpenPayData.setIAD(tmpIAD);

        // makeGPOResponse overwrites byte 20 with bResGPOCUP, so the stored GPO response must be
        // at least 21 bytes.
        abResponseData = makeGPOResponse(mOpenPayData.getResGPO(), mOpenPayData.getATC(), bResGPOCUP);

        if (abResponseData == null) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_DATA_INVALID);
        }

        // Life cycle 0x03 is recorded, but READ RECORD and GENERATE AC do not check it.
        setLifeCycle((byte) 0x03);

        return setResponseData(abResponseData, (short) 0, (short) abResponseData.length, Constants.ISO7816_SW_NO_ERROR);
    }

    /**
     * Serves only record 1 of SFI 1 or SFI 2, with CLA 0x00. It neither checks nor advances the
     * life cycle on success.
     */
    private byte[] processReadRecord(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_READ_RECORD");

        byte bCLA = commandApdu[0];
        byte bP1 = commandApdu[2];

        // The SFI is the top five bits of P2: P2 0x0C gives 0x0C >> 3 = 1 and P2 0x14 gives 2. The
        // low three bits are ignored.
        byte bSFI = (byte) ((commandApdu[3] >> 3) & 0x1F);

        byte[] abResponseData = null;

        if (bCLA != 0x00) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        }

        // P1 is the record number; anything other than record 1 of these two files is answered as
        // incorrect P1P2.
        if (bSFI == 0x01 && bP1 == 0x01) {
            abResponseData = mOpenPayData.getResRecordSF11();
            if (abResponseData == null) {
                setLifeCycle((byte) 0x00);
                return setSW12(Constants.ISO7816_SW_DATA_INVALID);
            }
        } else if (bSFI == 0x02 && bP1 == 0x01) {
            abResponseData = mOpenPayData.getResRecordSF12();
            if (abResponseData == null) {
                setLifeCycle((byte) 0x00);
                return setSW12(Constants.ISO7816_SW_DATA_INVALID);
            }
        } else {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
        }

        return setResponseData(abResponseData, (short) 0, (short) abResponseData.length, Constants.ISO7816_SW_NO_ERROR);
    }

    /**
     * Supports the ATC (9F36), the chunked signature (5F43) and the version (9F7D), all with CLA
     * 0x80. An unknown tag returns reference-not-found without resetting the life cycle.
     */
    private byte[] processGetData(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_GET_DATA");

        byte[] abResponseData = null;

        byte bCLA = commandApdu[0];
        short sP1P2 = Util.getShort(commandApdu, 2);

        if (bCLA != (byte) 0x80) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        }

        switch (sP1P2) {
            case (short) 0x9F36: // ATC
                abResponseData = mOpenPayData.getATC();
                if (abResponseData == null) {
                    setLifeCycle((byte) 0x00);
                    return setSW12(Constants.ISO7816_SW_DATA_INVALID);
                }
                return setResponseData(abResponseData, (short) 0, (short) abResponseData.length, Constants.ISO7816_SW_NO_ERROR);

            case (short) 0x5F43: // signature, sent in chunks of 250 bytes
                byte[] abSignature = mOpenPayData.getSignature();
                if (abSignature == null) {
                    setLifeCycle((byte) 0x00);
                    return setSW12(Constants.ISO7816_SW_DATA_EMPTY);
                }

                // For example, with a 600-byte signature: call 1 tests 250 < 600 and sends bytes 0
                // to 249 with the more-data status; call 2 tests 500 < 600 and sends bytes 250 to
                // 499; call 3 tests 750 >= 600 and sends the last 100 bytes from offset 500 with
                // success. The index does not advance after the final chunk, so a repeat returns
                // that chunk again until a SELECT resets it.
                int offset = bGetDataSeq * 250;
                int length = 250;

                byte[] ablen250 = new byte[length];

                // The comparison is strict, so a signature of exactly 500 bytes ends with a full
                // 250-byte chunk sent with success status, never an empty extra chunk.
                if (((short) (bGetDataSeq + 1) * 250) < abSignature.length) {
                    Util.arrayCopy(abSignature, (short) offset, ablen250, (short) 0, (short) length);
                    bGetDataSeq++;
                    return setResponseData(ablen250, (short) 0, (short) length, Constants.ISO7816_SW_MOREDATA_AVAILABLE);
                } else {
                    short sLength = (short) (abSignature.length - offset);
                    Util.arrayCopy(abSignature, (short) offset, ablen250, (short) 0, sLength);
                    // Only sLength bytes of the 250-byte buffer go into the reply, so the unused
                    // tail of the buffer is never sent.
                    return setResponseData(ablen250, (short) 0, sLength, Constants.ISO7816_SW_NO_ERROR);
                }

            case (short) 0x9F7D: // application version
                return setResponseData(Constants.APP_VERSION, (short) 0x00, (short) Constants.APP_VERSION.length, Constants.ISO7816_SW_NO_ERROR);
            default:
                return setSW12(Constants.ISO7816_SW_REFERENCE_NOT_FOUND);
        }
    }

    /**
     * Accepts only CLA 0x80, P1P2 8000 and exactly 23 bytes of CDOL data, and only CVN 0x01. It
     * MACs the CDOL data together with AIP, ATC and CVR, and wraps the result in a 0x77 template.
     * It then moves the life cycle to 0x04 and reports the transaction to the listener.
     */
    private byte[] processGenerateAC(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_GENERATEAC");

        // The timestamp is written before any validation, so a rejected GENERATE AC also updates
        // it. apply() saves it asynchronously, so the reply is not held up by storage.
        SharedPreferences pref = mContext.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        pref.edit().putString("LAST_TRANSACTION_DATE", sdf.format(new Date())).apply();

        byte bCLA = commandApdu[0];
        short sP1P2 = Util.getShort(commandApdu, 2);
        // A four-byte command has no Lc, so sLc is 0 and the length check below rejects it.
        short sLc = (short) (commandApdu.length > 4 ? (commandApdu[4] & 0xFF) : 0);

        byte[] abResponseData = null;

        if (bCLA != (byte) 0x80) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        }

        if (sP1P2 != (short) 0x8000) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
        }

        if (sLc != 23 || commandApdu.length < 5 + sLc) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }

        byte[] abCDOLData = new byte[sLc];
        Util.arrayCopy(commandApdu, (short) 5, abCDOLData, (short) 0, sLc);

        // The IAD is needed both by makeACResponse and by the CVN patch below.
        if (mOpenPayData.getIAD() == null) {
            setLifeCycle((byte) 0x00);
            return setSW12(Constants.ISO7816_SW_DATA_INVALID);
        }

        byte bCVN = mOpenPayData.getCVN();
        Log.i(TAG, "bCVN : " + Log.toHexString(bCVN));

        // The CVN comes from DGI 8003 (IAD byte 1, or DFE1 when present). Any value other than
        // 0x01 ends the transaction with invalid data.
        switch (bCVN) {
            case (byte) 0x01:
                byte[] abARQC = generateCryptogram(abCDOLData, mOpenPayData.getAuthKey(), mOpenPayData.getAIP(), mOpenPayData.getATC(), mOpenPayData.getCVR());

                // A crypto failure returns an error status but leaves the life cycle unchanged.
                if (Util.isNull(abARQC)) {
                    return setSW12(Constants.ISO7816_SW_INTERNAL_CRYPTO_ERROR);
                }

                // These log fields are set before the response is built, so they stay set even if
                // makeACResponse then fails.
                mLogManager.setARQCVerification("Success");
                mLogManager.setARQC(Util.getHexString(abARQC));

                abResponseData = makeACResponse(abARQC, mOpenPayData.getIAD(), mOpenPayData.getATC());
                if (abResponseData == null) {
                    return setSW12(Constants.ISO7816_SW_INTERNAL_CRYPTO_ERROR);
                }

                // The search starts at offset 2 to skip the 0x77 tag and its one-byte length. The
                // returned offset is the first IAD value byte, so the +1 below is IAD byte 1,
                // where DGI 8003 read the CVN.
                short sIADValueOffset = Util.getTLVValueOffset((short) 0x9F10, abResponseData, (short) 2, (short) abResponseData.length);

                // the CVN byte inside the IAD is overwritten unless CBT is 0x08
                if (mOpenPayData.getAbCBT() != (byte) 0x08) {
                    abResponseData[sIADValueOffset + 1] = bCVN;
                }

                abResponseData = setResponseData(abResponseData, (short) 0, (short) abResponseData.length, Constants.ISO7816_SW_NO_ERROR);

                setLifeCycle((byte) 0x04);

                // sendSuccess runs after the life cycle reaches 0x04. It catches its own
                // exceptions, so listener errors cannot stop the reply from being returned.
                if (abResponseData.length > 2) {
                    sendSuccess(abCDOLData);
                }

                return abResponseData;

            default:
                setLifeCycle((byte) 0x00);
                return setSW12(Constants.ISO7816_SW_DATA_INVALID);
        }
    }

    /**
     * Reads fixed slices of the 23-byte CDOL data: bytes 4 to 9 are the amount, 10 to 12 the date,
     * 14 to 15 the terminal country code and 16 to 17 the currency code. It passes these with the
     * ATC to OnPayListener.onSuccess; bytes 0 to 3, 13 and 18 to 22 are not read.
     */
    private void sendSuccess(byte[] abCDOLData) {
        if (abCDOLData == null) {
            return;
        }

        byte[] abAmount = new byte[6];
        byte[] abTransactionDate = new byte[3];
        byte[] abTerminalCountryCode = new byte[2];
        byte[] abTranCurrencyCode = new byte[2];

        Util.arrayCopy(abCDOLData, (short) 4, abAmount, (short) 0, (short) 6);
        Util.arrayCopy(abCDOLData, (short) 10, abTransactionDate, (short) 0, (short) 3);
        Util.arrayCopy(abCDOLData, (short) 14, abTerminalCountryCode, (short) 0, (short) 2);
        Util.arrayCopy(abCDOLData, (short) 16, abTranCurrencyCode, (short) 0, (short) 2);

        // Each field becomes its hex digits, which are parsed below as decimal to drop leading
        // zeros. Amount bytes 00 00 00 01 23 45 give "000000012345" and then "12345"; country
        // bytes 08 40 give "0840" and then "840".
        String sAmount = Util.getHexString(abAmount);
        String sTransactionDate = Util.getHexString(abTransactionDate);
        String sTerminalCountryCode = Util.getHexString(abTerminalCountryCode);
        String sTranCurrencyCode = Util.getHexString(abTranCurrencyCode);
        String sATC = Util.getHexString(mOpenPayData.getATC());

        Log.d(TAG, "abAmount " + sAmount);
        Log.d(TAG, "abTransactionDate " + sTransactionDate);
        Log.d(TAG, "abTerminalCountryCode " + sTerminalCountryCode);
        Log.d(TAG, "abTranCurrencyCode " + sTranCurrencyCode);
        Log.d(TAG, "abATC " + sATC);

        // A hex digit A to F, or an amount above Integer.MAX_VALUE such as twelve nines, throws
        // NumberFormatException. It is caught and logged, and the listener is not called. The date
        // and ATC are passed as raw hex strings.
        try {
            if (mOnPayListener != null) {
                mOnPayListener.onSuccess(
                        Integer.valueOf(sAmount).toString(),
                        sTransactionDate,
                        Integer.valueOf(sTerminalCountryCode).toString(),
                        Integer.valueOf(sTranCurrencyCode).toString(),
                        sATC
                );
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e(TAG, "Applet:mWeakReference : NullPointerException");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.e(TAG, "Applet:mWeakReference : NumberFormatException");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Applet:mWeakReference");
        }
    }

    /**
     * A deactivation after any progress sets the life cycle to 0x01, so GPO needs the application
     * to be selected again. A reset state stays at 0x00.
     */
    @Override
    public void onDeactivated(int reason) {
        if (bLifeCycle != 0x00) {
            setLifeCycle((byte) 0x01);
        }
    }

    /**
     * Converts the string with Util.convertToBytes, splits it into DGI records and sends each
     * known DGI to its setter; unknown DGIs are ignored. Existing data is kept and overwritten
     * field by field, so a signature loaded earlier by setExtraData survives. It returns true only
     * when all twelve data bits are set, and otherwise resets the life cycle.
     */
    @Override
    public boolean setTransactionData(String strData) {
        Log.d(TAG, "setTransactionData");
        boolean result = false;

        if (TextUtils.isEmpty(strData)) {
            return result;
        }

        if (mOpenPayData == null) {
            mOpenPayData = new OpenPayData();
        }

        byte[] tlvBuffer = Util.convertToBytes(strData);
        Map<Short, byte[]> tlvMap = Util.getDGIValuesAll(tlvBuffer, (short) 0);

        if (tlvMap == null) {
            return result;
        } else if (tlvMap.isEmpty()) {
            return result;
        } else {
            Set<Short> tlvKeySet = tlvMap.keySet();
            byte[] value = null;

            // Key order depends on the map. Where two sources set the same field, the later write
            // wins: for example, an ATC from DGI 8002 replaces one given earlier to setExtraData.
            for (Short key : tlvKeySet) {
                value = tlvMap.get(key);
                String tempString = Util.getHexString(value);
                Log.d(TAG, "dgi : " + Log.toHexString(key & 0xFFFF));

                if (key == (short) 0x9100) {
                    setTransactionDGI9100(value);

                } else if (key == (short) 0x8001) {
                    setTransactionDGI8001(value);

                } else if (key == (short) 0x8002) {
                    setTransactionDGI8002(value);

                } else if (key == (short) 0x8101) {
                    setTransactionDGI8101(value);

                } else if (key == (short) 0x8201) {
                    setTransactionDGI8201(value);

                } else if (key == (short) 0x8003) {
                    setTransactionDGI8003(value);

                }
            }

            int checkResult = checkTransactionData();
            // For example, if everything but the signature is present, the check gives 0xFFF minus
            // 0x020 = 0xFDF, so the result is false. The life-cycle bits sit above bit 11 and are
            // masked off by & 0xFFF.
            result = ((checkResult & 0xFFF) == 0xFFF) ? true : false;

            Log.d(TAG, "setTransactionData result : " + result + " / resultCode : " + Log.toHexString(checkResult));

            if (!result) {
                setLifeCycle((byte) 0x00);
            }
        }

        return result;
    }

    /**
     * DGI 9100 is stored whole as the PPSE SELECT reply body.
     */
    private void setTransactionDGI9100(byte[] value) {
        Log.d(TAG, "DGI abPPSE_Response " + Log.toHexString(value));
        mOpenPayData.setResPPSE(value);
    }

    private void setTransactionDGI8001(byte[] value) {
        Log.d(TAG, "DGI abAPPLET_Response " + Log.toHexString(value));
        mOpenPayData.setResApplet(value);

        // The search starts past the first byte and the length field after it, inside the outer
        // template, to find tag 0x84. If the tag is absent, the DF name keeps its previous value.
        byte[] DF_NAME_ = Util.getTLVValue((byte) 0x84, value, (short) (Util.getLengthbyte(Util.getLength(value, (short) 1)) + 1), (short) value.length);
        Log.i(TAG, "TAG_DFNAME : " + Log.toHexString(DF_NAME_));

        Log.i(TAG, "TAG_DFNAME : " + Log.toHexString(DF_NAME_));
        if (DF_NAME_ != null) {
            mOpenPayData.setDFName(DF_NAME_);
        }
    }

    /**
     * DGI 8002 is stored as the raw GPO reply and is also the source of the AIP, AFL, PAN, ATC and
     * CUP parsed from its TLVs.
     */
    private void setTransactionDGI8002(byte[] value) {
        Log.d(TAG, "DGI abGPO_Response " + Log.toHexString(value));
        mOpenPayData.setResGPO(value);

        Map<Short, byte[]> tlvMap = Util.getTLVValuesAllWithTemplate(value, (short) 0);

        if (tlvMap == null) {
            return;
        } else if (tlvMap.isEmpty()) {
            return;
        } else {
            Set<Short> tlvKeySet = tlvMap.keySet();
            byte[] value_ = null;

            for (Short key : tlvKeySet) {
                value_ = tlvMap.get(key);

                if (key == (byte) 0x82) {
                    mOpenPayData.setAIP(value_);

                } else if (key == (byte) 0x94) {
                    mOpenPayData.setAFL(value_);

                } else if (key == 0x5A) {
                    mOpenPayData.setPAN(value_);

                } else if (key == (short) 0x9F36) {
                    mOpenPayData.setATC(value_);

                } else if (key == (short) 0xDF11) {  //CUP
                    // Only the second byte of the DF11 value is kept as CUP, so that value must be
                    // at least two bytes long.
                    byte tempCUP = value_[1];
                    mOpenPayData.setCUP(tempCUP);
                }
            }
        }
    }

    /**
     * The record is stored only when it parses into at least one TLV. The raw DGI bytes, not the
     * parsed elements, are what READ RECORD returns.
     */
    private void setTransactionDGI8101(byte[] value) {
        Log.d(TAG, "DGI abRECORD_Response_SFI1_REC1 " + Log.toHexString(value));

        Map<Short, byte[]> tlvMap = Util.getTLVValuesAll(value, (short) 0);

        if (tlvMap == null) {
            return;
        } else if (tlvMap.isEmpty()) {
            return;
        } else {
            Set<Short> tlvKeySet = tlvMap.keySet();
            byte[] abValue = null;

            for (Short key : tlvKeySet) {
                abValue = tlvMap.get(key);
            }

            mOpenPayData.setResRecordSF11(value);
        }
    }

    private void setTransactionDGI8201(byte[] value) {
        Log.d(TAG, "DGI abRECORD_Response_SFI2_REC1 " + Log.toHexString(value));
        // Stored without parsing, unlike the SFI 1 record.
        mOpenPayData.setResRecordSF12(value);
    }

    /**
     * Expects an IAD laid out as byte 0 DKI, byte 1 CVN and bytes 2 to 7 CVR, so the IAD must be
     * at least 8 bytes. DFE1 overrides the CVN, and DFE2 supplies the CBT that processGenerateAC
     * checks.
     */
    private void setTransactionDGI8003(byte[] value) {
        Map<Short, byte[]> tlvMap = Util.getTLVValuesAllWithTemplate(value, (short) 0);

        if (tlvMap == null) {
            return;
        } else if (tlvMap.isEmpty()) {
            return;
        } else {
            Set<Short> tlvKeySet = tlvMap.keySet();
            byte[] abValue = null;
            byte cvn = 0x00;

            for (Short key : tlvKeySet) {
                abValue = tlvMap.get(key);

                if (key == (short) 0x9F10) {
                    Log.d(TAG, "abIAD length : " + abValue.length);

                    mOpenPayData.setIAD(abValue);

                    if (abValue != null) {
                        byte bDKI = abValue[0];
                        mOpenPayData.setDKI(bDKI);

                        Log.d(TAG, "bDKI : " + Log.toHexString(bDKI));

                        cvn = abValue[1];
                        mOpenPayData.setCVN(cvn);

                        Log.d(TAG, "bCVN : " + Log.toHexString(cvn));

                        byte[] abCVR = new byte[6];
                        Util.arrayCopy(abValue, (short) (2), abCVR, (short) 0, (short) (6));
                        Log.d(TAG, "abCVR : " + Log.toHexString(abCVR));

                        mOpenPayData.setCVR(abCVR);
                    }
                } else if (key == (short) 0x9F26) {
                    Log.d(TAG, "abARQC length : " + abValue.length);

                    mOpenPayData.setARQC(abValue);

                } else if (key == (short) 0xDFE1) {
                    byte bCVN = abValue[0];
                    Log.i(TAG, "bCVN  : " + Log.toHexString(bCVN));
                    mOpenPayData.setCVN(bCVN);

                } else if (key == (short) 0xDFE2) {
                    byte bCBT = abValue[0];
                    Log.i(TAG, "bCBT  : " + Log.toHexString(bCBT));
                    mOpenPayData.setAbCBT(bCBT);

                }
            }
        }
    }

    /**
     * Drops all loaded card data, including the signature and ATC from setExtraData, and resets
     * chunking and bResGPOCUP. The life cycle is left unchanged; clearApplet resets it.
     */
    @Override
    public boolean clearTransactionData() {
        Log.d(TAG, "clearTransactionData");

        if (mOpenPayData != null) {
            mOpenPayData = null;
        }

        bGetDataSeq = 0x00;
        bResGPOCUP = 0x00;

        return true;
    }

    /**
     * Bits 0x001 to 0x200 mark the PPSE reply, application reply, GPO reply, SFI 1 and 2 records,
     * signature, IAD, ATC, AIP and AFL. The CVR sets both 0x400 and 0x800, so a full load gives
     * 0xFFF. The top nibble holds a single life-cycle bit, and with no data loaded only that bit
     * can be set.
     */
    @Override
    public int checkTransactionData() {
        int bitMap = 0x00;

        if (mOpenPayData != null) {
            if (!Util.isNull(mOpenPayData.getResPPSE())) {
                bitMap |= 0x00001;
            } else {
                bitMap &= ~0x00001;
            }

            if (!Util.isNull(mOpenPayData.getResApplet())) {
                bitMap |= 0x00002;
            } else {
                bitMap &= ~0x00002;
            }

            if (!Util.isNull(mOpenPayData.getResGPO())) {
                bitMap |= 0x00004;
            } else {
                bitMap &= ~0x00004;
            }

            if (!Util.isNull(mOpenPayData.getResRecordSF11())) {
                bitMap |= 0x00008;
            } else {
                bitMap &= ~0x00008;
            }

            if (!Util.isNull(mOpenPayData.getResRecordSF12())) {
                bitMap |= 0x00010;
            } else {
                bitMap &= ~0x00010;
            }

            if (!Util.isNull(mOpenPayData.getSignature())) {
                bitMap |= 0x00020;
            } else {
                bitMap &= ~0x00020;
            }

            if (!Util.isNull(mOpenPayData.getIAD())) {
                bitMap |= 0x00040;
            } else {
                bitMap &= ~0x00040;
            }

            if (!Util.isNull(mOpenPayData.getATC())) {
                bitMap |= 0x00080;
            } else {
                bitMap &= ~0x00080;
            }

            if (!Util.isNull(mOpenPayData.getAIP())) {
                bitMap |= 0x00100;
            } else {
                bitMap &= ~0x00100;
            }

            if (!Util.isNull(mOpenPayData.getAFL())) {
                bitMap |= 0x00200;
            } else {
                bitMap &= ~0x00200;
            }

            if (!Util.isNull(mOpenPayData.getCVR())) {
                bitMap |= (0x00400 | 0x00800);
            } else {
                bitMap &= (~0x00400 & ~0x00800);
            }

            // Clears the top nibble, so only the life-cycle bit added below can occupy it.
            bitMap &= 0x0FFFFFFF;
        }

        if (bLifeCycle != 0x00) {
            switch (bLifeCycle) {
                case 0x01:
                    bitMap |= 0x10000000;
                    break;
                case 0x02:
                    bitMap |= 0x20000000;
                    break;
                case 0x03:
                    bitMap |= 0x40000000;
                    break;
                // Life cycle 0x04 sets the sign bit, so the returned int is negative in that
                // state.
                case 0x04:
                    bitMap |= 0x80000000;
                    break;
                default:
                    break;
            }
        } else {
            bitMap |= 0x00000000;
        }

        return bitMap;
    }

    /**
     * Accepts only a Bundle. A non-empty SIGNATURE or ATC string is converted to bytes and stored;
     * other keys and object types are ignored. Creating the holder here lets the signature be
     * loaded before setTransactionData, whose check requires it.
     */
    @Override
    public void setExtraData(Object data) {
        Log.d(TAG, "setExtraData");
        if (data == null) {
            return;
        }

        if (mOpenPayData == null) {
            mOpenPayData = new OpenPayData();
        }

        if (data instanceof Bundle) {
            String string = ((Bundle) data).getString("SIGNATURE");

            if (!TextUtils.isEmpty(string)) {
                mOpenPayData.setSignature(Util.convertToBytes(string));
            }

            string = ((Bundle) data).getString("ATC");

            if (!TextUtils.isEmpty(string)) {
                mOpenPayData.setATC(Util.convertToBytes(string));
            }
        }
    }

    public byte getLifeCycle() {
        return bLifeCycle;
    }

    public void setLifeCycle(byte bLifeCycle) {
        this.bLifeCycle = bLifeCycle;
    }

    /**
     * Returns to an unloaded state: data cleared, listener detached, log manager released
     * (processCommandApdu fetches it again) and life cycle 0x00.
     */
    @Override
    public void clearApplet() {
        clearTransactionData();
        setOnPayListener(null);
        mLogManager = null;

        setLifeCycle((byte) 0x00);
    }

    @Override
    public void setOnPayListener(OnPayListener listener) {
        mOnPayListener = listener;
    }

    @Override
    public byte[] getAID() {
        return Constants.AID_OPENPAYAPPLET;
    }

    /**
     * Builds the reply from sLen bytes of responseData starting at sOffset, followed by the status
     * word, and logs it as a response.
     */
    private byte[] setResponseData(byte[] responseData, short sOffset, short sLen, byte[] bSW12) {
        Log.i(TAG, "setResponseData");
        byte[] resultApdu = Util.makeResponseData(responseData, sOffset, sLen, bSW12);

        Log.i(TAG, " === resultApdu = " + Log.toHexString(resultApdu));

        mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, resultApdu);

        return resultApdu;
    }

    /**
     * The single-argument form never passes extras, so every status-only reply in this file ends
     * with a plain onFail() to the listener.
     */
    private byte[] setSW12(byte[] bSW12) {
        return setSW12(bSW12, null);
    }

    /**
     * With extras, the CODE int is looked up through the cipher module, and a known code sends
     * onFail(extras) instead of onFail(). If getInstance throws an Error, the status is returned
     * with no listener call at all.
     */
    private byte[] setSW12(byte[] bSW12, Bundle extras) {
        Log.i(TAG, "setSW12");

        byte[] abSW12 = Util.makeSW12(bSW12);

        Log.i(TAG, " === resultApdu = " + Log.toHexString(abSW12));
        mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, abSW12);

        if (extras != null) {
            int resultCode = extras.getInt("CODE");
            Log.i(TAG, "setSW12, Bundle.code :" + resultCode);

            HceCipherModule cipherModule = null;
            try {
                cipherModule = HceCipherModule.getInstance();
            } catch (Error e) {
                return abSW12;
            }

            ErrCode errString = cipherModule.getBRProcessErrcode(resultCode);

            if (errString != null) {
                if (mOnPayListener != null) {
                    mOnPayListener.onFail(extras);
                }
                return abSW12;
            }
        }

        if (mOnPayListener != null) {
            mOnPayListener.onFail();
        }

        return abSW12;
    }

    /**
     * Concatenates CDOL data, AIP, ATC and CVR in that order. With 23 CDOL bytes, a 2-byte AIP and
     * ATC and the 6-byte CVR, the buffer is 33 bytes. Any null input returns null, which the
     * caller turns into a crypto error status.
     */
    private byte[] makeCryptoData(byte[] abCDOLData, byte[] abAIP, byte[] abATC, byte[] abCVR) {
        Log.i(TAG, "makeCryptoData");
        if (abCDOLData == null || abAIP == null || abATC == null || abCVR == null) {
            return null;
        }

        short sLength = (short) (abCDOLData.length + abAIP.length + abATC.length + abCVR.length);
        short sOffset = 0;

        byte[] tmpCryptoDataBuffer = new byte[sLength];

        Util.arrayCopy(abCDOLData, (short) 0, tmpCryptoDataBuffer, sOffset, (short) abCDOLData.length);
        sOffset += (short) abCDOLData.length;

        Log.d(TAG, "abCDOL11 " + Log.toHexString(abCDOLData));

        Util.arrayCopy(abAIP, (short) 0, tmpCryptoDataBuffer, sOffset, (short) abAIP.length);
        sOffset += (short) abAIP.length;

        Log.d(TAG, "abAIP " + Log.toHexString(abAIP));

        Util.arrayCopy(abATC, (short) 0, tmpCryptoDataBuffer, sOffset, (short) abATC.length);
        sOffset += (short) abATC.length;

        Log.d(TAG, "abATC " + Log.toHexString(abATC));

        Util.arrayCopy(abCVR, (short) 0, tmpCryptoDataBuffer, sOffset, (short) abCVR.length);

        Log.d(TAG, "abCVR " + Log.toHexString(abCVR));
        Log.d(TAG, "tmpCryptoDataBuffer " + Log.toHexString(tmpCryptoDataBuffer));

        return tmpCryptoDataBuffer;
    }

    /**
     * Util.encryption_OpenPay_MAC computes the MAC over the makeCryptoData buffer using the stored
     * auth key. The CVR passed in already carries the CBT written during GPO.
     */
    private byte[] generateCryptogram(byte[] abCterminal, byte[] abAuthKey, byte[] abAIP, byte[] abATC, byte[] abCVR) {
        Log.i(TAG, "generateCryptogram");

        byte[] abEncryptData = makeCryptoData(abCterminal, abAIP, abATC, abCVR);

        if (abEncryptData == null) {
            return null;
        }

        Log.d(TAG, "tmpCryptoDataBuffer " + Log.toHexString(abEncryptData));

        byte[] abARQC = Util.encryption_OpenPay_MAC(abEncryptData, abAuthKey);

        return abARQC;
    }

    /**
     * Works on a copy, so patching byte 20 with bCUP leaves the stored GPO response unchanged. The
     * stored response must be at least 21 bytes.
     */
    public byte[] makeGPOResponse(byte[] abGPOResponse, byte[] abATC, byte bCUP) {
        Log.i(TAG, "makeGPOResponse");

        byte[] TempGPOResponse = null;

        short sGPORespLen = (short) abGPOResponse.length;
        TempGPOResponse = new byte[sGPORespLen];

        Log.i(TAG, "sGPORespLen : " + sGPORespLen);

        Util.arrayCopy(abGPOResponse, (short) 0, TempGPOResponse, (short) 0, (short) abGPOResponse.length);

        short offset = (short) abGPOResponse.length;

        TempGPOResponse[20] = bCUP;

        Log.i(TAG, "abGPOResp : " + Log.toHexString(TempGPOResponse));

        return TempGPOResponse;
    }

    /**
     * Lays out 77 L, then CID 9F27 with value 0x80, ATC 9F36, the cryptogram in 9F26 and the IAD
     * in 9F10. The length assumes an 8-byte cryptogram and at least 2 ATC bytes: 4 + 5 + (3 + 8) +
     * 3 = 23 fixed bytes plus the IAD. A 32-byte IAD gives sDataLength 55 and 57 bytes in all, and
     * every length is written as a single byte.
     */
    public byte[] makeACResponse(byte[] abACData, byte[] abIADData, byte[] abATC) {
        Log.i(TAG, "makeACResponse");

        if (abACData == null || abIADData == null) {
            return null;
        }

        short sCIDLength = (short) 3;

        short sDataLength = (short) (abIADData.length + 20 + sCIDLength);
        short sOffset = (short) 0;
        short sTotalLength = (short) (sDataLength + 2);

        byte[] abResData = new byte[sTotalLength];

        abResData[sOffset++] = (byte) 0x77;
        abResData[sOffset++] = (byte) sDataLength;

        // CID (9F27)
        abResData[sOffset++] = (byte) 0x9F;
        abResData[sOffset++] = (byte) 0x27;
        abResData[sOffset++] = (byte) 0x01;
        abResData[sOffset++] = (byte) 0x80;

        // ATC (9F36)
        abResData[sOffset++] = (byte) 0x9F;
        abResData[sOffset++] = (byte) 0x36;
        abResData[sOffset++] = (byte) 0x02;
        Util.arrayCopy(abATC, (short) 0, abResData, sOffset, (short) 2);
        sOffset += (short) 2;

        // application cryptogram (9F26)
        abResData[sOffset++] = (byte) 0x9F;
        abResData[sOffset++] = (byte) 0x26;
        abResData[sOffset++] = (byte) abACData.length;
        Util.arrayCopy(abACData, (short) 0, abResData, sOffset, (short) abACData.length);
        sOffset += (short) abACData.length;

        // issuer application data (9F10)
        abResData[sOffset++] = (byte) 0x9F;
        abResData[sOffset++] = (byte) 0x10;
        abResData[sOffset++] = (byte) abIADData.length;
        Util.arrayCopy(abIADData, (short) 0, abResData, sOffset, (short) abIADData.length);

        // sOffset still points at the first IAD value byte, so this overwrites IAD byte 9 with
        // bResGPOCUP. That is the value from the last GPO, or 0x00 after clearTransactionData.
        short cupD_position = (short) (sOffset + 9);

        abResData[cupD_position] = this.bResGPOCUP;

        return abResData;
    }
}
