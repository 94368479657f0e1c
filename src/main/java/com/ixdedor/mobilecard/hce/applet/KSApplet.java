/*
 * Emulates a payment card applet over card-emulation APDUs and keeps a small state machine in
 * bLifeCycle that moves 0 → 1 (PPSE select) → 2 (applet select) → 3 (GET PROCESSING OPTIONS) → 4
 * (GENERATE AC). Card data reaches the applet through setExtraData and setTransactionData, which
 * parse DGI containers into a KSData instance, before any command can succeed. DGIs listed as
 * encrypted in the control DGI 0x5000 are stored raw and decrypted through HceCipherModule only
 * when a command first needs them. Every response passes through setResponseData or setSW12, which
 * log it and, for status-only replies, notify the OnPayListener of failure; a completed GENERATE
 * AC reports the transaction through onSuccess.
 */
package com.ixdedor.mobilecard.hce.applet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.applet.data.KSData;
import com.ixdedor.mobilecard.hce.hcecipher.HceCipherModule;
import com.ixdedor.mobilecard.hce.util.ApduLogData;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class KSApplet implements IApplet {
    private static final String TAG = "KSApplet";
    private Context mContext = null;
    
    /**
     * Lifecycle state read by GET PROCESSING OPTIONS and checkTransactionData: 0 after any error
     * or reset, 1 after a PPSE select or deactivation, 2 after the applet select, 3 after a good
     * GPO, and 4 after GENERATE AC.
     */
    private byte bLifeCycle = 0;
    /**
     * Index of the next 250-byte signature chunk for GET DATA 0x5F43; only a successful select and
     * clearTransactionData set it back to zero.
     */
    private byte bGetDataSeq = 0;
    /**
     * Terminal CUP byte ANDed with the card CUP, saved during GET PROCESSING OPTIONS and later
     * written into the IAD copy inside the GENERATE AC response.
     */
    private byte bResGPOCUP = 0;
    
    /**
     * Stays null until setTransactionData or setExtraData builds it, and clearTransactionData
     * drops it again, so the command handlers depend on one of those calls having run first.
     */
    private KSData mKsData = null;
    private ApduLogDataManager mLogManager = null;

    /**
     * Receives onSuccess from sendSuccess after GENERATE AC and onFail from every status-only
     * reply built by setSW12.
     */
    private OnPayListener mOnPayListener = null;

    /**
     * Takes the log manager singleton right away, because setResponseData and setSW12 write to it
     * without a null check.
     */
    public KSApplet(Context context) {
        this.mContext = context;
        mLogManager = ApduLogDataManager.getInstance();
    }

    /**
     * Logs the request, then routes on the INS byte (commandApdu[1]) to one handler per command;
     * each handler returns the whole response APDU, data plus status word. The log manager is
     * fetched again when it is null, because clearApplet clears it and every reply path below
     * writes to it.
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extraData) {
        Log.i(TAG, " === commandApdu = " + Log.toHexString(commandApdu));
        if (mLogManager == null) {
            mLogManager = ApduLogDataManager.getInstance();
        }
        mLogManager.insertLogData(ApduLogData.TYPE.REQUEST, commandApdu);

        byte[] resultApdu = null;
        // Under four bytes there is no full CLA INS P1 P2 header, so this check keeps the
        // handlers' reads of bytes 0 to 3 in bounds; the lifecycle goes back to 0.
        if (commandApdu.length < 4) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }
        switch(commandApdu[1]) {
            case (byte)0xA4:
                resultApdu = processSelect(commandApdu);
                break;
            case (byte)0xA8:
                resultApdu = processGetProcOpts(commandApdu);
                break;
            case (byte)0xB2:
                resultApdu = processReadRecord(commandApdu);
                break;
            case (byte)0xAE:
                resultApdu = processGenerateAC(commandApdu);
                break;
            case (byte)0xCA:
                resultApdu = processGetData(commandApdu);
                break;
            // An instruction that is not supported also drops the lifecycle to 0, so the terminal
            // has to start again from a select.
            default:
                resultApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
                setLifeCycle((byte)0);
                break;
        }

        return resultApdu;
    }

    /**
     * Two targets are accepted: the PPSE AID, answered with DGI 0x9100 data, which moves the
     * lifecycle to 1, and the DF name taken from DGI 0x9102, answered with the applet response,
     * which moves it to 2.
     */
    private byte[] processSelect(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_SELECT");

        if (commandApdu.length < 5) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }
        byte bCLA = commandApdu[0];
        byte bP1 = commandApdu[2];
        byte bP2 = commandApdu[3];
        byte bLC = commandApdu[4];
        // LC is a signed byte, so LC of 0x80 or more comes out negative and is refused, as is an
        // AID that runs past the end of the command; for example 00 A4 04 00 07 with fewer than 7
        // AID bytes fails here.
        if (bLC < 0 || commandApdu.length < 5 + bLC) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }
        byte[] abAID = new byte[bLC];
        Util.arrayCopy(commandApdu, (short)5, abAID, (short)0, bLC);

        byte[] abResponse = null;
        if (Util.arrayCompare(Constants.AID_PPSE, abAID)) {
        	// Encrypted DGIs are decrypted on demand. A null result means
        	// HceCipherModule.getInstance threw, which gives INTERNAL_WB_ERROR; an empty value
        	// gives DATA_INVALID with the cipher result code in a Bundle, which setSW12 can pass
        	// on to onFail. The same pattern recurs for every DGI below.
        	if (mKsData.isEncDGI((short)0x9100)) {
        		HceCipherModule.Result<byte[]> result = decryptData((short)0x9100);
        		if (result == null) { setLifeCycle((byte)0); return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR); }
        		if (Util.isNull(result.getResValue())) {
        			setLifeCycle((byte)0);
        			Bundle errorData = new Bundle();
        			errorData.putInt("CODE", result.getResCode());
        			abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID, errorData);
        			return abResponse;
        		}
        		setTransactionDGI9100(result.getResValue());
        	}
            byte[] abResData = mKsData.getResPPSE();
            if (abResData == null) {
                setLifeCycle((byte)0);
                return setSW12(Constants.ISO7816_SW_DATA_INVALID);
            } else {
                abResponse = setResponseData(abResData, (short)0, (short)abResData.length, Constants.ISO7816_SW_NO_ERROR);
                setLifeCycle((byte)1);
            }
        } else {
        	// DGI 0x9102 has to be decrypted before the AID comparison, because
        	// setTransactionDGI9102 is what fills in the DF name that the next check reads.
        	if (mKsData.isEncDGI((short)0x9102)) {
        		HceCipherModule.Result<byte[]> result = decryptData((short)0x9102);
        		if (result == null) { setLifeCycle((byte)0); return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR); }
        		if (Util.isNull(result.getResValue())) {
        			setLifeCycle((byte)0);
        			Bundle errorData = new Bundle();
        			errorData.putInt("CODE", result.getResCode());
        			abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID, errorData);
        			return abResponse;
        		}
        		setTransactionDGI9102(result.getResValue());
        	}
            if (Util.arrayCompare(mKsData.getDFName(), abAID)) {
                // Only CLA 00, P1 04, P2 00 (select by name, first occurrence) is accepted; other
                // parameters drop the lifecycle to 0 and answer APPLET_LOCKED.
                if (bCLA == (byte)0x00 && bP1 == (byte)0x04 && bP2 == (byte)0x00) {
                    byte[] abResData = mKsData.getResApplet();
                    if (abResData == null) {
                        setLifeCycle((byte)0);
                        return setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    } else {
                        abResponse = setResponseData(abResData, (short)0, (short)abResData.length, Constants.ISO7816_SW_NO_ERROR);
                        setLifeCycle((byte)2);
                    }
                } else {
                    setLifeCycle((byte)0);
                    return setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
                }
            } else {
                // An AID that matches neither target answers APPLET_LOCKED but, unlike the branch
                // above, leaves bLifeCycle unchanged.
                return setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
            }
        }
        // Reached only on a successful select, so a signature transfer through GET DATA starts
        // again from its first chunk after every select.
        bGetDataSeq = (byte)0;
        
        return abResponse;
    }

    /**
     * GET PROCESSING OPTIONS is accepted only in lifecycle 2 with CLA 80, P1P2 0000 and data that
     * starts with tag 0x83 and a length of LC minus 2. It combines the terminal CUP with the card
     * CUP, sets the CVR and IAD flag or advances the ATC depending on CVN, and builds the response
     * with makeGPOResponse.
     */
    private byte[] processGetProcOpts(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_GET_PROC_OPTS");
        byte[] abResponse = null;

        if (commandApdu.length < 5) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }
        byte bCLA = commandApdu[0];
        short sP1P2 = Util.getShort(commandApdu, 2);
        byte bLC = commandApdu[4];
        
        // DGI 0x9104 is decrypted before the null check on getResGPO, because that check and
        // makeGPOResponse both read the decrypted data.
        if (mKsData.isEncDGI((short)0x9104)) {
        	HceCipherModule.Result<byte[]> result = decryptData((short)0x9104);
        	if (result == null) { setLifeCycle((byte)0); return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR); }
        	if (Util.isNull(result.getResValue())) {
        		setLifeCycle((byte)0);
        		Bundle errorData = new Bundle();
        		errorData.putInt("CODE", result.getResCode());
        		abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID, errorData);
        		return abResponse;
        	}
        	setTransactionDGI9104(result.getResValue());
        }
        if (mKsData.getResGPO() == null) {
            setLifeCycle((byte)0);
            abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID);
        } else {
            if (bLifeCycle != (byte)2) {
                setLifeCycle((byte)0);
                abResponse = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
            } else {
                if (bCLA != (byte)0x80) {
                    setLifeCycle((byte)0);
                    abResponse = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
                } else {
                    if (sP1P2 != (short)0) {
                        Log.i(TAG, "CLA_INS_GET_PROC_OPTS : p1_p2 != (short)0");
                        setLifeCycle((byte)0);
                        abResponse = setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
                    } else {
                      // For example 80 A8 00 00 05 83 03 x y z passes, since commandApdu[6] is 3,
                      // which is LC minus 2; the length check ensures commandApdu[8] exists, and
                      // that byte (y here) is read as the terminal CUP.
                      if (commandApdu.length > 8 && commandApdu[5] == (byte)0x83 && commandApdu[6] == (bLC-2)) {
                          Log.i(TAG, "bCUP : " + Log.toHexString(commandApdu[8]));

                          // DGI 0x5051 holds the card CUP, CVN, CVR, IAD and ATC, so it must be
                          // decrypted before any of them is read.
                          if (mKsData.isEncDGI((short)0x5051)) {
                        	  HceCipherModule.Result<byte[]> result = decryptData((short)0x5051);
                        	  if (result == null) { setLifeCycle((byte)0); return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR); }
                        	  if (Util.isNull(result.getResValue())) {
                        		  setLifeCycle((byte)0);
                        		  Bundle errorData = new Bundle();
                        		  errorData.putInt("CODE", result.getResCode());
                        		  abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID, errorData);
                        		  return abResponse;
                        	  }
                        	  setTransactionDGI5051(result.getResValue());
                          }
                          //bResponseCUP 처리
                          byte bAuthCUP = mKsData.getCUP();
                          byte bResponseCUP = commandApdu[8];
                          // Only bits set on both sides are kept; for example a card CUP of 0xB0
                          // and a terminal byte of 0x30 give 0x30.
                          bResGPOCUP = (byte)(bResponseCUP & bAuthCUP);
                          Log.i(TAG, "bTempCUP : " + Log.toHexString(bResGPOCUP));

                          // CUP 에 따라 CVR/IAD 에 넣을 값 결정
                          byte bCVRFlag = (byte)0x02;
                          // The highest matching bit decides: 0x80 gives 0x08, otherwise 0x20
                          // gives 0x04, otherwise 0x10 keeps 0x02, and with none of them the flag
                          // is 0x00. With the 0x30 from the example, bit 0x80 is clear and bit
                          // 0x20 is set, so the flag becomes 0x04.
                          if ((byte)((bResGPOCUP) & (byte)0x80) == (byte)0x80) {
                              bCVRFlag = (byte)0x08;
                          } else if ((byte)((bResGPOCUP) & (byte)0x20) == (byte)0x20) {
                              bCVRFlag = (byte)0x04;
                          } else if ((byte)((bResGPOCUP) & (byte)0x10) != (byte)0x10) {
                              bCVRFlag = (byte)0x00;
                          }
                          
                          // adapive-CVR로 변경
                          byte bCVN = mKsData.getCVN();
                          
                          // For CVN 0x00 and 0x04 the flag goes into CVR byte 1 and IAD byte 3, so
                          // the CVR later MACed in generateCryptogram and the IAD later returned
                          // by makeACResponse carry the same value.
                          if(bCVN == 0x00 || bCVN == 0x04){
                        	  byte[] abChange_CVR = mKsData.getCVR();
                              abChange_CVR[1] = bCVRFlag;
                              mKsData.setCVR(abChange_CVR);
                              
                              byte[] abChange_IAD = mKsData.getIAD();
                              abChange_IAD[3] = bCVRFlag;
                              mKsData.setIAD(abChange_IAD);
                          }
                          
                          // adapive-ATC로 변경
                          if(bCVN == 0x08){
                             byte[] abOldATC = mKsData.getATC();
	                         // For CVN 0x08 the counter is incremented by one and written back
	                         // into the array returned by getATC.
	                         short sNewATC = (short)(Util.getShort(abOldATC, 0) + 1); 
	                         
	                         // A new value of 0xFFFF is refused with ATC_FULL, so the last value
	                         // accepted is 0xFFFE: a stored 0xFFFD becomes 0xFFFE, while a stored
	                         // 0xFFFE is rejected.
	                         if(sNewATC == (short)0xFFFF){
	                           	 setLifeCycle((byte)0);
	                             return abResponse = setSW12(Constants.ISO7816_SW_ATC_FULL);
	                         }
	                         Util.setShort(abOldATC, 0, sNewATC);
                          }
                          
                          // Built after any ATC increment, so the 9F36 element in the response
                          // carries the counter for this transaction.
                          byte[] abGPOResponse = makeGPOResponse(mKsData.getResGPO(), mKsData.getATC(), bResGPOCUP);

                          if (abGPOResponse == null) {
                              setLifeCycle((byte)0);
                              abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                          } else {
                              // Lifecycle 3 marks a completed GPO; processGenerateAC does not read
                              // it, but checkTransactionData reports it.
                              setLifeCycle((byte)3);
                              abResponse = setResponseData(abGPOResponse, (short)0, (short)abGPOResponse.length, Constants.ISO7816_SW_NO_ERROR);
                          }
                      } else {
                            setLifeCycle((byte)0);
                            abResponse = setSW12(Constants.ISO7816_SW_WRONG_DATA);
                      }
                    }
                }
            }
        }
        return abResponse;
    }

    /**
     * Only record 1 of SFI 1 and SFI 2 exists. The SFI is the top five bits of P2, so P2 0x0C
     * gives SFI 1 and P2 0x14 gives SFI 2; the lifecycle is not checked here, and a successful
     * read leaves it unchanged.
     */
    private byte[] processReadRecord(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_READ_RECORD");

        byte[] abResponse = null;

        // No length check is needed here, because processCommandApdu already refused commands
        // shorter than four bytes.
        byte bCLA = commandApdu[0];
        byte bP1 = commandApdu[2];
        byte bP2 = commandApdu[3];
        byte bSFI = (byte)((bP2 >> 3) & (byte)0x1F);

        if (bCLA != (byte)0x00) {
            setLifeCycle((byte)0);
            abResponse = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        } else {
            if (bSFI == (byte)0x01 && bP1 == (byte)0x01) {
            	if (mKsData.isEncDGI((short)0x0101)) {
            		HceCipherModule.Result<byte[]> result = decryptData((short)0x0101);
            		if (result == null) { setLifeCycle((byte)0); return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR); }
            		if (Util.isNull(result.getResValue())) {
            			setLifeCycle((byte)0);
            			Bundle errorData = new Bundle();
            			errorData.putInt("CODE", result.getResCode());
            			abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID, errorData);
            			return abResponse;
            		}
            		setTransactionDGI0101(result.getResValue());
            	}
                byte[] abResData = mKsData.getResRecordSF11();
                if (abResData == null) {
                    setLifeCycle((byte)0);
                    abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                } else {
                    abResponse = setResponseData(abResData, (short)0, (short)abResData.length, Constants.ISO7816_SW_NO_ERROR);
                }
            } else if (bSFI == (byte)0x02 && bP1 == (byte)0x01) {
            	if (mKsData.isEncDGI((short)0x0201)) {
            		HceCipherModule.Result<byte[]> result = decryptData((short)0x0201);
            		if (result == null) { setLifeCycle((byte)0); return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR); }
            		if (Util.isNull(result.getResValue())) {
            			setLifeCycle((byte)0);
            			Bundle errorData = new Bundle();
            			errorData.putInt("CODE", result.getResCode());
            			abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID, errorData);
            			return abResponse;
            		}
            		setTransactionDGI0201(result.getResValue());
            	}
                byte[] abResData = mKsData.getResRecordSF12();
                if (abResData == null) {
                    setLifeCycle((byte)0);
                    abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                } else {
                    abResponse = setResponseData(abResData, (short)0, (short)abResData.length, Constants.ISO7816_SW_NO_ERROR);
                }
            } else {
                setLifeCycle((byte)0);
                abResponse = setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
            }
        }
        return abResponse;
    }

    /**
     * GET DATA with CLA 80 answers four P1P2 tags: the ATC, the fixed APP_VERSION, the membership
     * data and the signature, which is sent in chunks. An unknown tag answers REFERENCE_NOT_FOUND
     * without touching the lifecycle.
     */
    private byte[] processGetData(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_GET_DATA");
        byte[] abResponse = null;

        byte bCLA = commandApdu[0];
        short sP1P2 = Util.getShort(commandApdu, 2);

        if (bCLA != (byte)0x80) {
            setLifeCycle((byte)0);
            abResponse = setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        } else {
            switch (sP1P2) {
                case (short)0x9F36:
                    byte[] abATC = mKsData.getATC();
                    if (abATC == null) {
                        setLifeCycle((byte)0);
                        abResponse = setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    } else {
                        abResponse = setResponseData(abATC, (short)0, (short)abATC.length, Constants.ISO7816_SW_NO_ERROR);
                    }
                    break;
                case (short)0x9F7D:
                    abResponse = setResponseData(Constants.APP_VERSION, (short)0, (short)Constants.APP_VERSION.length, Constants.ISO7816_SW_NO_ERROR);
                    break;
                case (short)0xDF61:
                    byte[] abMembership = mKsData.getMembership();
                    if (abMembership == null) {
                        setLifeCycle((byte)0);
                        // A missing membership or signature answers DATA_EMPTY rather than
                        // DATA_INVALID, and the lifecycle is still reset.
                        abResponse = setSW12(Constants.ISO7816_SW_DATA_EMPTY);
                    } else {
                        abResponse =  setResponseData(abMembership, (short)0, (short)abMembership.length, Constants.ISO7816_SW_NO_ERROR);
                    }
                    break;
                case (short)0x5F43:
                    byte[] abSignature = mKsData.getSignature();
                    if (abSignature == null) {
                        setLifeCycle((byte)0);
                        abResponse = setSW12(Constants.ISO7816_SW_DATA_EMPTY);
                    } else {
                        // 250 바이트 단위로 나누어 전송
                        int nSelectedIndex = 250 * bGetDataSeq;
                        short nOffset = 250;
                        byte[] abTempSignature = new byte[250];
                        // Each call sends the chunk that starts at 250 × bGetDataSeq. While more
                        // bytes follow, a full 250-byte chunk goes out with MOREDATA_AVAILABLE and
                        // the counter advances. For a 600-byte signature, calls 0 and 1 send bytes
                        // 0–249 and 250–499, and call 2 sends the last 100 bytes with NO_ERROR.
                        // For exactly 500 bytes, call 1 finds 500 not below 500 and sends the
                        // second 250 bytes as the final chunk.
                        if ((nOffset * ((short) bGetDataSeq + 1)) < abSignature.length) {
                            Util.arrayCopy(abSignature, (short)nSelectedIndex, abTempSignature, (short)0, (short)250);
                            bGetDataSeq++;
                            abResponse = setResponseData(abTempSignature, (short)0, (short)250, Constants.ISO7816_SW_MOREDATA_AVAILABLE);
                        } else {
                            // The final chunk carries whatever is left after nSelectedIndex; the
                            // counter is not advanced here, so another request repeats this chunk
                            // until the next select.
                            short sMaxSize = (short)(abSignature.length - nSelectedIndex);
                            Util.arrayCopy(abSignature, (short)nSelectedIndex, abTempSignature, (short)0, (short)sMaxSize);
                            abResponse = setResponseData(abTempSignature, (short)0, (short)sMaxSize, Constants.ISO7816_SW_NO_ERROR);
                        }
                    }
                    break;
                default:
                    abResponse = setSW12(Constants.ISO7816_SW_REFERENCE_NOT_FOUND);
                    break;
            }
        }
        return abResponse;
    }

    /**
     * GENERATE AC requires CLA 80, P1P2 8000 and exactly 0x17 (23) bytes of CDOL data. The
     * cryptogram comes from one of three paths chosen by CVN; on success the lifecycle becomes 4
     * and sendSuccess reports the transaction details to the listener.
     */
    private byte[] processGenerateAC(byte[] commandApdu) {
        Log.i(TAG, "CLA_INS_GENERATEAC");
        byte[] abResponse = null;

        // The last transaction time is saved before any validation, so even a GENERATE AC that is
        // refused updates LAST_TRANSACTION_DATE.
        SharedPreferences environmentData = mContext.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        environmentData.edit().putString("LAST_TRANSACTION_DATE", format.format(new Date())).apply();

        if (commandApdu.length < 5) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
        }
        byte bCLA = commandApdu[0];
        short sP1P2 = Util.getShort(commandApdu, 2);
        short sLC = (short)((short)commandApdu[4]);
        byte[] abCDOL11 = null;
        byte[] abACResponse = null;
        if (bCLA != (byte)0x80) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_CLA_NOT_SUPPORTED);
        } else if (sP1P2 != (short)0x8000) {
            setLifeCycle((byte)0);
            return setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
        } else {
            // Both checks are needed: LC must equal 23, and the command must actually hold 5 + 23
            // bytes, or the copy below would run past its end.
            if (sLC == 0x17 && commandApdu.length >= 5 + sLC) { // 23
                abCDOL11 = new byte[sLC];
                Util.arrayCopy(commandApdu, (short)5, abCDOL11, (short)0, sLC);
                
                byte[] abIAD = mKsData.getIAD();
                if (abIAD == null) {
                    setLifeCycle((byte)0);
                    return setSW12(Constants.ISO7816_SW_DATA_INVALID);
                } else {
                    byte bCVN = mKsData.getCVN();
                    Log.i(TAG, "bCVN : " + Log.toHexString(bCVN));
                    
                    // CVN 0x00 and 0x04 compute the cryptogram locally as a MAC over CDOL, AIP,
                    // ATC and CVR using the stored auth key, then wrap it with makeACResponse.
                    if (bCVN == 0x00 || bCVN == 0x04) {
                        byte[] abSessionKey = mKsData.getAuthKey();
                        byte[] abAIP = mKsData.getAIP();
                        byte[] abATC = mKsData.getATC();
                        byte[] abCVR = mKsData.getCVR();

                        byte[] abARPC = generateCryptogram(abCDOL11, abSessionKey, abAIP, abATC, abCVR);
                        if (Util.isNull(abARPC)) {
                            return setSW12(Constants.ISO7816_SW_INTERNAL_CRYPTO_ERROR);
                        }
                        
                        abACResponse = makeACResponse(abARPC, abIAD, abATC);
                        if (abACResponse == null) {
                            return setSW12(Constants.ISO7816_UNKNOWN_ERROR_RESPONSE);
                        } else {
                            abResponse = setResponseData(abACResponse, (short)0, (short)abACResponse.length, Constants.ISO7816_SW_NO_ERROR);
                        }
                    } else if (bCVN == 0x06) {
                        byte[] abARQC = mKsData.getARQC();
                        if (abARQC == null) {
                            setLifeCycle((byte)0);
                            return setSW12(Constants.ISO7816_UNKNOWN_ERROR_RESPONSE);
                        } else {
                            byte[] abTempData = new byte[sLC];
                            Util.arrayCopy(abCDOL11, (short)10, abTempData, (short)10, (short)8);
                            Log.d(TAG, "abTempData " + Log.toHexString(abTempData));

                            byte[] abSessionKey = mKsData.getAuthKey();
                            byte[] abAIP = mKsData.getAIP();
                            byte[] abATC = mKsData.getATC();
                            byte[] abCVR = mKsData.getCVR();
                        	
                            // Cryptogram ARQC 생성
                            byte[] abCryptoAllData = generateCryptogram(abTempData, abSessionKey, abAIP, abATC, abCVR);
                            if (Util.isNull(abCryptoAllData)) {
                                return setSW12(Constants.ISO7816_SW_INTERNAL_CRYPTO_ERROR);
                            }
                         
                            // ARQC Verification
                            if (Util.arrayCompare(abCryptoAllData, 0, abARQC, 0, 8) == false){
                            	Log.d(TAG, "ARQC Verification failed");
                            	mLogManager.setARQCVerification("Failed");
                            } else {
                            	Log.d(TAG, "ARQC Verification success");
                            	mLogManager.setARQCVerification("Success");
                            }
                            mLogManager.setARQC(Util.getHexString(abCryptoAllData));
                            
                            // Cryptogram ARQC 생성 끝
                            
                            abACResponse = makeACResponse(abARQC, abIAD, abATC);
                            if (abACResponse == null) {
                                return setSW12(Constants.ISO7816_SW_INTERNAL_CRYPTO_ERROR);
                            }
                            
                            // adapive-CRYPTOGRAM INFORMATION DATA(CID) 변경
                            int nCIDOffset = Util.getTLVValueOffset((short)0x9F10, abACResponse, (short)2, (short)abACResponse.length);
                            byte abChanged_CID = 0x00;
                            int nCID_Value = nCIDOffset+1;
                            //AMEX는 AC Response 그대로 반환
                        	if(mKsData.getAbCBT() != (byte)0x08) {
                        		abChanged_CID = bCVN;
                        		abACResponse[nCID_Value] = abChanged_CID;
                        	}
                        	
                        	abResponse = setResponseData(abACResponse, (short)0, (short)abACResponse.length, Constants.ISO7816_SW_NO_ERROR);
                        }
                    } else if (bCVN == 0x08) {
                        byte[] abSessionKey = mKsData.getAuthKey();
                        byte[] abAIP = mKsData.getAIP();
                        byte[] abATC = mKsData.getATC();
                        byte[] abCVR = mKsData.getCVR();

                        byte[] abCryptoAllData = makeCryptoData(abCDOL11, abAIP, abATC, abCVR);
                        if (Util.isNull(abCryptoAllData)) {
                            return setSW12(Constants.ISO7816_UNKNOWN_ERROR_RESPONSE);
                        }
                        
                        HceCipherModule module;
                        try {
                        	module = HceCipherModule.getInstance();
                		} catch (Error e) {
                			return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR);
                		}
                        HceCipherModule.Result<byte[]> result = module.generateCryptogram(mContext, abSessionKey, abATC, abCryptoAllData);
                        if (result.getResCode() != 0x00 || Util.isNull(result.getResValue())) {
                            return setSW12(Constants.ISO7816_SW_INTERNAL_WB_ERROR);
                        }
                        
                        abACResponse = makeACResponse(result.getResValue(), abIAD, abATC);
                        if (abACResponse == null) {
                            return setSW12(Constants.ISO7816_UNKNOWN_ERROR_RESPONSE);
                        }
                        
                        // adapive-CRYPTOGRAM INFORMATION DATA(CID) 변경
                        int nCIDOffset = Util.getTLVValueOffset((short)0x9F10, abACResponse, (short)2, (short)abACResponse.length);
                        byte abChanged_CID = 0x00;
                        int nCID_Value = nCIDOffset+1;
                        //AMEX는 AC Response 그대로 반환
                    	if(mKsData.getAbCBT() != (byte)0x08) {
                    		abChanged_CID = bCVN;
                    		abACResponse[nCID_Value] = abChanged_CID;
                    	}
                    	
                        abResponse = setResponseData(abACResponse, (short)0, (short)abACResponse.length, Constants.ISO7816_SW_NO_ERROR);
                    } else {
                        setLifeCycle((byte)0);
                        return setSW12(Constants.ISO7816_SW_DATA_INVALID);
                    }
                }
            } else {
            	setLifeCycle((byte)0);
            	return setSW12(Constants.ISO7816_SW_WRONG_LENGTH);
            }
        }
        
        // Only reached when one of the three paths produced a response, since each failure above
        // returns early, so abACResponse is not null here.
        setLifeCycle((byte)4);

        if (abACResponse.length > 2) {
        	sendSuccess(abCDOL11);	
        }

        return abResponse;
    }

    /**
     * Takes the amount from CDOL bytes 4–9, the date from 10–12, the terminal country code from
     * 14–15 and the currency code from 16–17, turns each into a hex string, and passes them to
     * onSuccess together with the current ATC.
     */
    private void sendSuccess(byte[] abCDOL11) {
        if ( abCDOL11 == null)
        	return;
        
    	// 거래정보를 가져온다.
        byte[] abAmount = new byte[6];
        byte[] abTransactionDate = new byte[3];
        byte[] abTerminalCountryCode= new byte[2];
        byte[] abTranCurrencyCode = new byte[2];

        Util.arrayCopy(abCDOL11, (short) 4, abAmount, (short) 0, (short) 6);
        Util.arrayCopy(abCDOL11, (short) 10, abTransactionDate, (short) 0, (short) 3);
        Util.arrayCopy(abCDOL11, (short) 14, abTerminalCountryCode, (short) 0, (short) 2);
        Util.arrayCopy(abCDOL11, (short) 16, abTranCurrencyCode, (short) 0, (short) 2);

        String sAmount = Util.getHexString(abAmount);
        String sTransactionDate = Util.getHexString(abTransactionDate);
        String sTerminalCountryCode = Util.getHexString(abTerminalCountryCode);
        String sTranCurrencyCode = Util.getHexString(abTranCurrencyCode);
        String sATC = Util.getHexString(mKsData.getATC());

        Log.d(TAG, "abAmount "+sAmount);
        Log.d(TAG, "abTransactionDate "+sTransactionDate);
        Log.d(TAG, "abTerminalCountryCode "+sTerminalCountryCode);
        Log.d(TAG, "abTranCurrencyCode "+sTranCurrencyCode);
        Log.d(TAG, "abATC "+sATC);

        try {
            if(mOnPayListener != null) {
                // Amount, country and currency are hex strings parsed as decimal, so the leading
                // zeros go: amount bytes 00 00 00 01 23 45 become "000000012345" and then "12345".
                // A nibble from A to F, or an amount above Integer.MAX_VALUE such as 999999999999,
                // throws NumberFormatException; it is caught and logged, and onSuccess is never
                // called.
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
    
    @Override
    public void onDeactivated(final int reason) {
        if(bLifeCycle != (byte)0) {
            setLifeCycle((byte)1);
        }
    }

    @Override
    public boolean setTransactionData(String transactionData) {
        Log.d(TAG, "setTransactionData");

        if (TextUtils.isEmpty(transactionData)) {
            return false;
        } else {
            if(mKsData == null) {
                mKsData = new KSData();
            }

            boolean bResult = false;
            byte[] abTransactionData = Util.convertToBytes(transactionData);
            Map<Short, byte[]> apduDGITLV = Util.getDGIValuesAll(abTransactionData, (short)0);
            if (apduDGITLV == null || apduDGITLV.isEmpty()) {
                return false;
            } else {
                Set<Short> tags = apduDGITLV.keySet();
                // The control DGI 0x5000 is handled before the other DGIs, because its DFA2 entry
                // decides which of them are kept encrypted rather than parsed now.
                byte[] tagValue = apduDGITLV.get((short)0x5000);
                if (!Util.isNull(tagValue)) {
                	Log.d(TAG, "DGI control data " + Log.toHexString(tagValue));
                	Map<Short, byte[]> apduControlDataTLV = Util.getTLVValuesAll(tagValue, (short)0);
                	if (apduControlDataTLV != null && !apduControlDataTLV.isEmpty()) {
                		Set<Short> controlTags = apduControlDataTLV.keySet();
                		for (Short nControlTag : controlTags) {
                			byte[] abControlTLVValue = apduControlDataTLV.get(nControlTag);
                			if (nControlTag == (short)0xDFA2) {
                				// DFA2 is a list of two-byte DGI numbers; a value of 91 04 50 51,
                				// for example, marks 0x9104 and 0x5051 as encrypted.
                				for (int i = 0; i < abControlTLVValue.length; i+=2) {
                					Log.d(TAG, "putEncDGI : " + Log.toHexString(Util.getShort(abControlTLVValue, i) & 0xFFFF));
                					mKsData.putEncDGI(Util.getShort(abControlTLVValue, i));
                				}
                			}
                		}
                	}
                	// Removing the key through the keySet view also removes it from the map, so
                	// the loop below never sees the control DGI.
                	tags.remove((short)0x5000);
                }
                for (Short nTag : tags) {
                    tagValue = apduDGITLV.get(nTag);
                    Log.d(TAG, "dgi : " + Log.toHexString(nTag & 0xFFFF));
                    // An encrypted DGI is stored as-is, and the matching setTransactionDGI call is
                    // made later by the command handler that decrypts it.
                    if (mKsData.isEncDGI(nTag)) {
                    	Log.d(TAG, "putEncData : " + Log.toHexString(nTag & 0xFFFF));
                    	mKsData.putEncData(nTag, tagValue);
                    } else if (nTag == (short)0x9100) {
                        setTransactionDGI9100(tagValue);
                    } else if (nTag == (short)0x9102) {
                        setTransactionDGI9102(tagValue);
                    } else if (nTag == (short)0x9104) {
                        setTransactionDGI9104(tagValue);
                    } else if (nTag == (short)0x0101) {
                        setTransactionDGI0101(tagValue);
                    } else if (nTag == (short)0x0201) {
                        setTransactionDGI0201(tagValue);
                    } else if (nTag == (short)0x5051) {
                        setTransactionDGI5051(tagValue);
                    }
                }
                
                int resultCode = checkTransactionData();
                // All twelve low bits must be set; if only the signature is missing, the low bits
                // read 0x7FF and the load fails, resetting the lifecycle to 0.
                bResult = (resultCode & 0x00000FFF) == 0x00000FFF ? true : false;
                Log.d(TAG, "setTransactionData result : "+bResult+" / resultCode : "+Log.toHexString(resultCode));
                if (!bResult) {
                    setLifeCycle((byte)0);
                }
            }
            return bResult;
        }
    }

    //--------------[ transaction data ]--------------//
    private void setTransactionDGI9100(byte[] abData) {
        Log.d(TAG, "DGI abPPSE_Response " + Log.toHexString(abData));
        mKsData.setResPPSE(abData);
    }

    /**
     * Stores the applet select response and takes the DF name from tag 0x84 inside it, skipping
     * the first byte and the length field that follows it; processSelect compares incoming AIDs
     * with this name.
     */
    private void setTransactionDGI9102(byte[] abData) {
        Log.d(TAG, "DGI abAPPLET_Response " + Log.toHexString(abData));
        mKsData.setResApplet(abData);

        // The DF name is replaced only when tag 0x84 is found, so a response without it keeps
        // whatever name was stored before.
        byte[] abTemp = Util.getTLVValue((byte)0x84, abData, (short)(1+Util.getLengthbyte(Util.getLength(abData, 1))), (short)abData.length);
        Log.i(TAG, "TAG_DFNAME : " + Log.toHexString(abTemp));
        if(abTemp != null){
            mKsData.setDFName(abTemp);
        }
    }

    private void setTransactionDGI9104(byte[] abData) {
        Log.d(TAG, "DGI abGPO_Response " + Log.toHexString(abData));
        mKsData.setResGPO(abData);
        
        // Besides keeping the whole GPO data for makeGPOResponse, the AIP and AFL are taken from
        // it; checkTransactionData needs both, and makeCryptoData uses the AIP.
        Map<Short, byte[]> apduTLV = Util.getTLVValuesAll(abData, (short)0);
        if (apduTLV == null || apduTLV.isEmpty()) {
            return;
        } else {
            Set<Short> tags = apduTLV.keySet();
            byte[] tagValue = null;
            for (Short nTag : tags) {
                tagValue = apduTLV.get(nTag);
                // Map keys are compared with the byte constants 0x82, 0x94 and 0x5A after sign
                // extension, so a match depends on how Util.getTLVValuesAll stores one-byte tags.
                if (nTag == (byte)0x82) {
                    mKsData.setAIP(tagValue);
                } else if (nTag == (byte)0x94) {
                    mKsData.setAFL(tagValue);
                } else if (nTag == (byte)0x5A) {
                	Log.d(TAG, "bMaskedPAN found");
                }
            }
        }
    }

    private void setTransactionDGI0101(byte[] abData) {
        Log.d(TAG, "DGI abRECORD_Response_SFI1_REC1 " + Log.toHexString(abData));
        mKsData.setResRecordSF11(abData);
    }

    private void setTransactionDGI0201(byte[]  abData) {
        Log.d(TAG, "DGI abRECORD_Response_SFI2_REC1 " + Log.toHexString(abData));
        mKsData.setResRecordSF12(abData);
    }

    private void setTransactionDGI5051(byte[] abData) {
        // Spreads the entries of DGI 0x5051 into KSData: auth key, ATC, IAD together with the card
        // CUP and CVR taken from it, ARQC, CVN (0xDFE1) and the getAbCBT value (0xDFE2).
        Map<Short, byte[]> apduDGITLV = Util.getTLVValuesAll(abData, (short)0);
        if (apduDGITLV == null || apduDGITLV.isEmpty()) {
            return;
        } else {
            Set<Short> tags = apduDGITLV.keySet();
            byte[] tagValue = null;
            for (Short nTag : tags) {
                tagValue = apduDGITLV.get(nTag);
                if (nTag == (short)0xDFF0) {
                    Log.d(TAG, "abAUTH_Key length :" + tagValue.length);
                    mKsData.setAuthKey(tagValue);
                } else if (nTag == (short)0x9F36) {
                    Log.d(TAG, "abATC length : " + tagValue.length);
                    // An ATC already stored with two or more bytes, for example one set through
                    // setExtraData, takes priority over the one in this DGI.
                    byte[] tmpATC = mKsData.getATC();
                    if(tmpATC != null && tmpATC.length >= 2) {
                        Log.d(TAG, "use common ATC data");
                    }else {
                        Log.d(TAG, "use transaction ATC data");
                        mKsData.setATC(tagValue);
                    }
                } else if (nTag == (short)0x9F10) {
                    Log.d(TAG, "abIAD length : " + tagValue.length);
                    mKsData.setIAD(tagValue);
                    if (tagValue != null) {
                        // The IAD is read as holding the CUP at index 9 and the six-byte CVR at
                        // indexes 2 to 7, the same index 9 that makeACResponse later overwrites
                        // with bResGPOCUP.
                        byte bTempCUP = tagValue[9];
                        mKsData.setCUP(bTempCUP);
                        Log.d(TAG, "bCUP : " + Log.toHexString(bTempCUP));

                        byte[] abTempCVR = new byte[6];

                        Util.arrayCopy(tagValue, (short)2, abTempCVR, (short)0, (short)6 );
                        Log.d(TAG, "abCVR : " + Log.toHexString(abTempCVR));
                        mKsData.setCVR(abTempCVR);
                    }
                } else if (nTag == (short)0x9F26) {
                    Log.d(TAG, "abARQC length : " + tagValue.length);
                    mKsData.setARQC(tagValue);
                } else if (nTag == (short)0xDFE1) {
                    byte bCVN = tagValue[0];
                    Log.i(TAG, "bCVN  : " + Log.toHexString(bCVN));
                    mKsData.setCVN(bCVN);
                } else if (nTag == (short)0xDFE2) {
                    byte bTempPANSeq = tagValue[0];
                    Log.i(TAG, "bCBT  : " + Log.toHexString(bTempPANSeq));
                    mKsData.setAbCBT(bTempPANSeq);
                } 
            }
            // AMEX인 경우는 IXDEDOR 필요한 데이터 취합 후, 새로얻은 CVR Data Set 해줌.
    		if(mKsData.getAbCBT() == (byte)0x08) {
				Log.d(TAG, "AMEX CARD - reset IAD tlv value ");
    			byte[] abTempIAD = apduDGITLV.get((short) 0x9F10);
    			if(abTempIAD != null) {
					byte bTempCUP = abTempIAD[10];
					mKsData.setCUP(bTempCUP);
					Log.d(TAG, "bCUP : " + Log.toHexString(bTempCUP));

					byte[] abTempCVR = new byte[6];

					Util.arrayCopy(abTempIAD, (short)3, abTempCVR, (short)0, (short)6 );
					Log.d(TAG, "abCVR : " + Log.toHexString(abTempCVR));
					mKsData.setCVR(abTempCVR);
    			}
    		}
        }
    }
    
    /**
     * Returns null when the cipher module cannot be loaded, so callers can tell that case
     * (INTERNAL_WB_ERROR) apart from a decryption that yields no data.
     */
    private HceCipherModule.Result<byte[]> decryptData(Short nTag) {
    	HceCipherModule module;
    	Log.d(TAG, "decryptTag : " + Log.toHexString(nTag & 0xFFFF));
    	try {
    		module = HceCipherModule.getInstance();
		} catch (Error e) {
			return null;
		}
    	return module.decryptData(mContext, mKsData.getEncData(nTag));
    }

    @Override
    public boolean clearTransactionData() {
        Log.d(TAG, "clearTransactionData");

        if(mKsData != null) {
            mKsData = null;
        }
        bGetDataSeq = (byte)0x00;
        bResGPOCUP = (byte) 0x00;

        return true;
    }


    @Override
    public int checkTransactionData() {
        int nResult = 0;
        if(mKsData != null) {

            if (mKsData.isEncDGI((short)0x9100) || !Util.isNull(mKsData.getResPPSE())) { //0x00000001
                nResult |= 0x00000001;
            } else {
                nResult &= 0xFFFFFFFE;
            }

            if (mKsData.isEncDGI((short)0x9102) || !Util.isNull(mKsData.getResApplet())) { //0x00000002
                nResult |= 0x00000002;
            } else {
                nResult &= 0xFFFFFFFD;
            }

            if (mKsData.isEncDGI((short)0x9104) || !Util.isNull(mKsData.getResGPO())) { //0x00000004
                nResult |= 0x00000004;
            } else {
                nResult &= 0xFFFFFFFB;
            }

            if (mKsData.isEncDGI((short)0x0101) || !Util.isNull(mKsData.getResRecordSF11())) { //0x00000008
                nResult |= 0x00000008;
            } else {
                nResult &= 0xFFFFFFF7;
            }

            if (mKsData.isEncDGI((short)0x0201) || !Util.isNull(mKsData.getResRecordSF12())) { //0x00000010
                nResult |= 0x00000010;
            } else {
                nResult &= 0xFFFFFFEF;
            }

            if (mKsData.isEncDGI((short)0x5051) || !Util.isNull(mKsData.getAuthKey())) { //0x00000020
                nResult |= 0x00000020;
            } else {
                nResult &= 0xFFFFFFDF;
            }

            if (mKsData.isEncDGI((short)0x5051) || !Util.isNull(mKsData.getATC())) { //0x00000040
                nResult |= 0x00000040;
            } else {
                nResult &= 0xFFFFFFBF;
            }

            if (mKsData.isEncDGI((short)0x5051) || !Util.isNull(mKsData.getIAD())) { //0x00000080
                nResult |= 0x00000080;
            } else {
                nResult &= 0xFFFFFF7F;
            }

            if (mKsData.isEncDGI((short)0x9104) || !Util.isNull(mKsData.getAIP())) { //0x00000100
                nResult |= 0x00000100;
            } else {
                nResult &= 0xFFFFFEFF;
            }

            if (mKsData.isEncDGI((short)0x9104) || !Util.isNull(mKsData.getAFL())) { //0x00000200
                nResult |= 0x00000200;
            } else {
                nResult &= 0xFFFFFDFF;
            }

            if (mKsData.isEncDGI((short)0x5051) || !Util.isNull(mKsData.getCVR())) { //0x00000400
                nResult |= 0x00000400;
            } else {
                nResult &= 0xFFFFFBFF;
            }

            // The signature has no encrypted form; it is only set through setExtraData.
            if (!Util.isNull(mKsData.getSignature())) {//0x00000800
                nResult |= 0x00000800;
            } else {
                nResult &= 0xFFFFF7FF;
            }
        }

        // Clears the top nibble before the lifecycle bit is added; state 4 sets the sign bit,
        // which leaves the 0xFFF test in setTransactionData unaffected.
        nResult = nResult & 0x0FFFFFFF;


        switch (bLifeCycle){
            case 0:
                nResult |= 0x00000000;
                break;
            case 1:
                nResult |= 0x10000000;
                break;
            case 2:
                nResult |= 0x20000000;
                break;
            case 3:
                nResult |= 0x40000000;
                break;
            case 4:
                nResult |= 0x80000000;
                break;
        }

        return nResult;
    }

    @Override
    public void setExtraData(Object extraData) {
        Log.d(TAG, "setExtraData");
        if (extraData == null) {
            return;
        }

        if(mKsData == null) {
            mKsData = new KSData();
        }

        if (extraData instanceof Bundle) {
            Bundle bundle = ((Bundle) extraData);

            String sSign = bundle.getString("SIGNATURE");
            if (!TextUtils.isEmpty(sSign)) {
                mKsData.setSignature(Util.convertToBytes(sSign));
            }

            String sATC = bundle.getString("ATC");
            if (!TextUtils.isEmpty(sATC)) {
                mKsData.setATC(Util.convertToBytes(sATC));
            }
        }
    }


    public byte getLifeCycle() {
        return bLifeCycle;
    }

    public void setLifeCycle(byte bLifeCycle) {
        this.bLifeCycle = bLifeCycle;
    }

    @Override
    public void clearApplet() {
        clearTransactionData();
        setOnPayListener(null);
        mLogManager = null;
        setLifeCycle((byte)0);
    }

    //--------------[ listener ]--------------//
    @Override
    public void setOnPayListener(OnPayListener listener) {
        mOnPayListener = listener;
    }

    //--------------[ aid ]--------------//
    @Override
    public byte[] getAID() {
        return Constants.AID_KSAPPLET;
    }

    //--------------[ Response Util ]--------------//
    private byte[] setResponseData(byte[] abRespData, short sRespDataOffset, short sRespDataLen, byte[] abRespSW) {
        Log.i(TAG, "setResponseData");
        byte[] abResult = Util.makeResponseData(abRespData, sRespDataOffset, sRespDataLen, abRespSW);
        Log.i(TAG, " === resultApdu = " + Log.toHexString(abResult));

        mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, abResult);
        return abResult;
    }

    private byte[] setSW12(byte[] abSW) {
        return setSW12(abSW, null);
    }

    /**
     * Every status-only reply, including a GET DATA tag that is not found, reaches the listener as
     * a failure. When errorData carries a CODE that getBRProcessErrcode recognises, onFail
     * receives the Bundle; otherwise the plain onFail() is called, and if the cipher module cannot
     * be loaded the listener is not called at all.
     */
    private byte[] setSW12(byte[] abSW, Bundle errorData) {
        Log.i(TAG, "setSW12");
        byte[] abResult = Util.makeSW12(abSW);

        Log.i(TAG, " === resultApdu = " + Log.toHexString(abResult));
        mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, abResult);
        
        if (errorData != null) {
        	int code = errorData.getInt("CODE");
        	Log.i(TAG, "setSW12, Bundle.code :" + code);
        	HceCipherModule module;
        	try {
        		module = HceCipherModule.getInstance();
        	} catch (Error e) {
        		return abResult;
        	}
        	if (module.getBRProcessErrcode(code) != null) {
        		if (mOnPayListener != null) {
                    mOnPayListener.onFail(errorData);
                }
        		return abResult;
        	}
        }
        if (mOnPayListener != null) {
            mOnPayListener.onFail();
        }

        return abResult;
    }

    /**
     * Concatenates CDOL, AIP, ATC and CVR in that order, returning null if any of them is missing.
     * With a 23-byte CDOL, a 2-byte AIP, a 2-byte ATC and the 6-byte CVR from
     * setTransactionDGI5051, the buffer is 33 bytes.
     */
    private byte[] makeCryptoData(byte[] abChangeCDOL11, byte[] abAIP, byte[] abATC, byte[] abCVR) {
        Log.i(TAG, "makeCryptoData");
        if(abChangeCDOL11 == null || abAIP == null || abATC == null || abCVR == null) {
            return null;
        }

        int nAllLength2 = abChangeCDOL11.length + abAIP.length + abATC.length + abCVR.length;
        byte[] abAllData2 = new byte[(short) nAllLength2];

        short sOldLen = 0;

        Util.arrayCopy(abChangeCDOL11, (short)sOldLen, abAllData2, sOldLen, (short)abChangeCDOL11.length);
        sOldLen += (short)abChangeCDOL11.length;

        Log.d(TAG, "abCDOL11 " + Log.toHexString(abChangeCDOL11));

        Util.arrayCopy(abAIP, (short)0, abAllData2, sOldLen, (short)abAIP.length);
        sOldLen += (short)abAIP.length;
        Log.d(TAG, "abAIP " + Log.toHexString(abAIP));

        Util.arrayCopy(abATC, (short)0, abAllData2, sOldLen, (short)abATC.length);
        sOldLen += (short)abATC.length;
        Log.d(TAG, "abATC " + Log.toHexString(abATC));

        Util.arrayCopy(abCVR, (short)0, abAllData2, sOldLen, (short)abCVR.length);
        Log.d(TAG, "abCVR " + Log.toHexString(abCVR));
        
        Log.d(TAG, "tmpCryptoDataBuffer " + Log.toHexString(abAllData2));
        
        return abAllData2;
    }
    
    /**
     * The result is Util.encryption_ISO9797_2_MAC over the buffer from makeCryptoData, keyed with
     * abSessionKey, which in every caller is the stored auth key.
     */
    private byte[] generateCryptogram(byte[] abChangeCDOL11, byte[] abSessionKey, byte[]  abAIP, byte[] abATC, byte[] abCVR ) {
        Log.i(TAG, "generateCryptogram");

        byte[] abAllData2 = makeCryptoData(abChangeCDOL11, abAIP, abATC, abCVR);
        if(abAllData2 == null) {
            return null;
        }

        Log.d(TAG, "abSessionKey length : " + (abSessionKey == null ? 0 : abSessionKey.length));
        Log.d(TAG, "tmpCryptoDataBuffer "+Log.toHexString(abAllData2));

        byte[] abAllData2_MAC = Util.encryption_ISO9797_2_MAC(abAllData2, abSessionKey);
        return abAllData2_MAC;
    }

    /**
     * GPO Response Response Data를 만들어준다.
     *
     * @param abGPOResponse AFL, AIP 등으로 이루어진 Data Field
     * @param abAuthATC Application Transaction Counter
     * @param abGPOCUP Card Usage Control
     * @return [77][LEN][Data Field]
     */
    public byte[] makeGPOResponse(byte[] abGPOResponse, byte[] abAuthATC, byte abGPOCUP){
        Log.i(TAG, "makeGPOResponse");
        Log.i(TAG, "bCUP : " + Log.toHexString(abGPOCUP) );
        
        // The extra 15 bytes are 5 for 9F36 02 plus the two ATC bytes and 10 for 5A 08 plus the
        // masked PAN. For GPO data of 20 bytes the template length is 35 and the buffer is 37
        // bytes, and a template of 128 bytes or more does not fit the single length byte.
        short sDataTemplateLen = (short)(abGPOResponse.length + 5 + 10);
        short sDataLen = (short)(sDataTemplateLen + 2);

        byte[] abGPOResp = new byte[sDataLen];
        Log.i(TAG, "sGPORespLen : " + sDataTemplateLen );
        Log.i(TAG, "sGPORespLen : " + sDataLen );

        short sTempIndex = 0;
        abGPOResp[sTempIndex++] = (byte)0x77;
        abGPOResp[sTempIndex++] = (byte)sDataTemplateLen;

        Util.arrayCopy(abGPOResponse, (short)0, abGPOResp, sTempIndex , (short)abGPOResponse.length);
        sTempIndex = (short)(sTempIndex + abGPOResponse.length);
        // GPO 응답의 고정 위치(20)에 CUP 설정
        abGPOResp[20] = abGPOCUP;
        
        Log.i(TAG, "abGPOResp : " + Log.toHexString(abGPOResp) ) ;

        // The ATC goes right after the copied GPO data, then tag 0x5A with length 08 and
        // Constants.MASKED_PAN, so the buffer is filled exactly only when MASKED_PAN is eight
        // bytes.
        abGPOResp[sTempIndex++] = (byte)0x9F;
        abGPOResp[sTempIndex++] = (byte)0x36;
        abGPOResp[sTempIndex++] = (byte)0x02;
        Util.arrayCopy(abAuthATC, (short)0, abGPOResp, sTempIndex , (short)2);
        sTempIndex = (short)(sTempIndex + 2 );
        // Tag 마스킹
        abGPOResp[sTempIndex++] = (byte)0x5A;
        abGPOResp[sTempIndex++] = (byte)0x08;
        Util.arrayCopy(Constants.MASKED_PAN, (short)0, abGPOResp, sTempIndex, (short)Constants.MASKED_PAN.length);

        return abGPOResp;
    }

    /**
     * AC Response 데이터 생성
     *
     * @param abCryptogram Cryptogram
     * @param abIAD Issuer Application Data
     * @param abATC Application Transaction Counter
     * @return [77][LEN][Data Field]
     */
    public byte[] makeACResponse(byte[] abCryptogram, byte[] abIAD, byte[] abATC){
        Log.i(TAG, "makeACResponse");

        if (abCryptogram == null || abIAD == null) {
            return null;
        } else {
            // The fixed 23 bytes are 9F27 01 80 (4), 9F36 02 plus the ATC (5), 9F26 with its
            // length byte (3), an 8-byte cryptogram and 9F10 with its length byte (3), so the size
            // assumes an 8-byte cryptogram. A 32-byte IAD gives a template length of 55 and a
            // 57-byte buffer.
            short sDataTemplateLen = (short)(abIAD.length + 20 + 3);
            short sDataLen = (short)(sDataTemplateLen + 2);

            byte[] abACResp = new byte[sDataLen];
            short sTempIndex = 0;
            abACResp[sTempIndex++] = (byte)0x77;
            abACResp[sTempIndex++] = (byte)sDataTemplateLen;

            abACResp[sTempIndex++] = (byte)0x9F;
            abACResp[sTempIndex++] = (byte)0x27;
            abACResp[sTempIndex++] = (byte)0x01;
            // 0x80 is written as the default value of tag 9F27; for CVN 0x06 and 0x08,
            // processGenerateAC may afterwards write bCVN into the response at the offset it works
            // out from tag 0x9F10.
            abACResp[sTempIndex++] = (byte)0x80;

            abACResp[sTempIndex++] = (byte)0x9F;
            abACResp[sTempIndex++] = (byte)0x36;
            abACResp[sTempIndex++] = (byte)0x02;
            Util.arrayCopy(abATC, (short)0, abACResp, sTempIndex, (short)2);
            sTempIndex = (short)(sTempIndex + 2 );
            
            abACResp[sTempIndex++] = (byte)0x9F;
            abACResp[sTempIndex++] = (byte)0x26;
            abACResp[sTempIndex++] = (byte)abCryptogram.length;
            Util.arrayCopy(abCryptogram, (short)0, abACResp, sTempIndex, (short)abCryptogram.length);
            sTempIndex = (short)(sTempIndex + (short)abCryptogram.length);

            abACResp[sTempIndex++] = (byte)0x9F;
            abACResp[sTempIndex++] = (byte)0x10;
            abACResp[sTempIndex++] = (byte)abIAD.length;
            Util.arrayCopy(abIAD, (short)0, abACResp, sTempIndex, (short)abIAD.length);

            // IAD 의 [9] 위치(CUP)에 GPO CUP 설정
            sTempIndex = (short)(sTempIndex + 9);
            abACResp[sTempIndex] = bResGPOCUP;

            return abACResp;
        }
    }
}
