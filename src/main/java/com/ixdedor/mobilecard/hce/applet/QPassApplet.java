/*
 * Emulates a contactless payment card over command APDUs: processCommandApdu logs each request and
 * hands SELECT, GET PROCESSING OPTIONS and GET DATA to their handlers, which answer from response
 * templates held in a QPassData. Card data is loaded first through setTransactionData as DGI
 * blobs. DGIs named in the control DGI are kept encrypted and decrypted through HceCipherModule
 * only when a command needs them. bLifeCycle enforces order: a PPSE SELECT sets 1, an application
 * SELECT needs 1 and sets 2, and GPO needs 2. A successful GPO advances the ATC, picks a CVM,
 * computes an 8-byte cryptogram, patches these into the stored GPO template and reports the
 * payment to the OnPayListener.
 */
package com.ixdedor.mobilecard.hce.applet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.applet.data.QPassData;
import com.ixdedor.mobilecard.hce.hcecipher.HceCipherModule;
import com.ixdedor.mobilecard.hce.util.ApduLogData;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class QPassApplet implements IApplet {
	
	private static final String TAG = "QPassApplet";
	
	private Context mContext;
	private QPassData mQPassData;
	/**
	 * Transaction stage. 0 is set on reset and on most failed commands, 1 after the PPSE SELECT,
	 * and 2 after the application SELECT. checkTransactionData also packs it into the top four
	 * bits of its result.
	 */
	private byte bLifeCycle;
	
	/**
	 * Set from the "PAY_TYPE" extra. When the CVN is 0xA1, the value "OFFLINE_PAY" sends
	 * cryptogram generation to HceCipherModule instead of the local MAC.
	 */
	private String mPayType;
	/**
	 * Receives every request and every response. clearApplet nulls it and processCommandApdu
	 * fetches it again, so setResponseData and setSW12 depend on processCommandApdu having run
	 * first.
	 */
	private ApduLogDataManager mLogManager;
	
	private OnPayListener mOnPayListener = null;
	
	/**
	 * These byte offsets into the GPO command data count from index 5, just after the header.
	 * setPDOLOffset sets them on every GPO from the application SELECT response, and clearApplet
	 * resets them to zero. sendSuccess reads them again later.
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
	 * mQPassData stays null until setTransactionData or setExtraData creates it. SELECT and GPO
	 * handling read it without a null check, so card data must be loaded before those commands
	 * arrive.
	 */
	public QPassApplet(Context context) {
		mQPassData = null;
		mOnPayListener = null;
		mContext = context;
		mLogManager = ApduLogDataManager.getInstance();
	}
	
	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle callback) {
		// The request is logged before any validation, so malformed commands also show up in the
		// APDU log.
		Log.i(TAG," === commandApdu = " + Log.toHexString(commandApdu));
		if (mLogManager == null) {
			mLogManager = ApduLogDataManager.getInstance();
		}
		mLogManager.insertLogData(ApduLogData.TYPE.REQUEST, commandApdu);
		// Four bytes is the minimum header: CLA, INS, P1 and P2.
		if (commandApdu == null || commandApdu.length < 4) {
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}
		// Dispatch uses only the INS byte. The CLA byte is checked inside the SELECT and GPO
		// handlers, and GET DATA ignores it.
		switch (commandApdu[1]) {
			case (byte) 0xA4: // SELECT
				return processSelect(commandApdu);
				
			case (byte) 0xA8: // GET PROCESSING OPTIONS
				return processGetProcOpts(commandApdu);
				
			case (byte) 0xCA: // GET DATA
				return processGetData(commandApdu);
				
			default:
				break;
		}
		return setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
	}
	
	/**
	 * Handles two kinds of SELECT. The PPSE AID returns the stored PPSE response and sets stage 1.
	 * Any other AID must equal the DF name parsed from DGI 0x9102, use CLA 00, P1 04 and P2 00,
	 * and arrive in stage 1; it then returns the stored application response and sets stage 2.
	 */
	private byte[] processSelect(byte[] apduBuffer) {
		Log.i(TAG, "CLA_INS_SELECT");

		short lc;

		if (apduBuffer.length < 5) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}

		byte p1 = apduBuffer[2];
		byte p2 = apduBuffer[3];
		// The mask reads Lc bytes 0x80 to 0xFF as 128 to 255 rather than as negative values.
		lc = (short) (apduBuffer[4] & 0xFF);

		// The AID must fit inside the buffer. For example, Lc 7 needs at least 12 bytes. Any
		// trailing Le byte beyond the data is tolerated.
		if (lc > apduBuffer.length - 5) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}

		byte[] abAid = new byte[lc];
		Util.arrayCopy(apduBuffer, (short) 5, abAid, (short) 0, lc);
		
		if (Util.arrayCompare(Constants.AID_PPSE, abAid)) {
			short tag_dgi = (short) 0x9100;
			// When DGI 0x9100 was marked encrypted, it is decrypted now and the plaintext is
			// stored as the PPSE response through setTransactionDGI9100.
			if (mQPassData.isEncDGI(tag_dgi)) {
				HceCipherModule.Result<byte[]> result = decryptData(tag_dgi);
				byte[] decryptValue = result == null ? null : result.getResValue();
				if (Util.isNull(decryptValue)) {
					setLifeCycle((byte) 0);
					// A null result means HceCipherModule.getInstance threw and decryptData gave
					// up. Otherwise the module's result code goes into a Bundle, so setSW12 can
					// pass it to onFail(bundle).
					if (result == null) {
						return setSW12(Constants.ISO7816_SW_DATA_INVALID);
					}
					Bundle bundle = new Bundle();
					bundle.putInt("CODE", result.getResCode());
					return setSW12(Constants.ISO7816_SW_DATA_INVALID, bundle);
				}

				setTransactionDGI9100(decryptValue);
			}

			byte[] decryptResPPSE = mQPassData.getResPPSE();
			if (decryptResPPSE == null) {
				setLifeCycle((byte) 0);
				return setSW12(Constants.ISO7816_SW_DATA_INVALID);
			}

			byte[] ret = setResponseData(decryptResPPSE, (short) 0, (short) decryptResPPSE.length,
					Constants.ISO7816_SW_NO_ERROR);
			setLifeCycle((byte) 1);
			return ret;
		}

		// This decryption must come before the AID comparison, because the DF name is only parsed
		// out of DGI 0x9102 by setTransactionDGI9102.
		short tag_dgi = (short) 0x9102;
		if (mQPassData.isEncDGI(tag_dgi)) {
			HceCipherModule.Result<byte[]> result = decryptData(tag_dgi);
			byte[] decryptValue = result == null ? null : result.getResValue();
			if (Util.isNull(decryptValue)) {
				setLifeCycle((byte) 0);
				if (result == null) {
					return setSW12(Constants.ISO7816_SW_DATA_INVALID);
				}
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", result.getResCode());
				return setSW12(Constants.ISO7816_SW_DATA_INVALID, bundle);
			}

			setTransactionDGI9102(decryptValue);
		}

		byte[] dfName = mQPassData.getDFName();
		// A name mismatch answers APPLET_LOCKED without resetting bLifeCycle, so stage 1 from an
		// earlier PPSE SELECT survives.
		if (!Util.arrayCompare(dfName, abAid)) {
			return setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
		}

		if (apduBuffer[0] != 0x00 || p1 != (byte) 0x04 || p2 != 0x00) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_APPLET_LOCKED);
		}

		// The PPSE must already have been selected in this session, either directly or after
		// onDeactivated dropped the stage back to 1.
		if (bLifeCycle != 1) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}

		byte[] decryptResApplet = mQPassData.getResApplet();

		if (decryptResApplet == null) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_DATA_INVALID);
		}

		byte[] ret = setResponseData(decryptResApplet, (short) 0, (short) decryptResApplet.length,
				Constants.ISO7816_SW_NO_ERROR);
		setLifeCycle((byte) 2);
		return ret;
	}

	/**
	 * Builds the GPO response. It checks stage 2 and the exact command shape, advances the ATC,
	 * chooses a CVM from the TTQ and the card's CVM list, and computes the cryptogram over the
	 * PDOL values. It then patches the cryptogram, ATC, CVM data and CVR into the stored GPO
	 * template and notifies the listener.
	 */
	private byte[] processGetProcOpts(byte[] apduBuffer) {
		Log.i(TAG, "CLA_INS_GET_PROC_OPTS");

		short lc;

		if (apduBuffer.length < 5) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}

		byte p1 = apduBuffer[2];
		byte p2 = apduBuffer[3];
		// Lc is only compared with 0x23 below, which is the sole data length accepted.
		lc = apduBuffer[4];

		short tag_dgi = (short) 0x9105;
		if (mQPassData.isEncDGI(tag_dgi)) {
			HceCipherModule.Result<byte[]> result = decryptData(tag_dgi);
			byte[] decryptValue = result == null ? null : result.getResValue();
			if (Util.isNull(decryptValue)) {
				setLifeCycle((byte) 0);
				if (result == null) {
					return setSW12(Constants.ISO7816_SW_DATA_INVALID);
				}
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", result.getResCode());
				return setSW12(Constants.ISO7816_SW_DATA_INVALID, bundle);
			}
			setTransactionDGI9105(decryptValue);
		}

		byte[] decryptResGPO = mQPassData.getResGPO();
		if (decryptResGPO == null) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_DATA_INVALID);
		}

		// The stage check comes after the DGI 0x9105 decryption, so even an out-of-order GPO
		// refreshes the stored GPO template first.
		if (bLifeCycle != 2) {
			setLifeCycle((byte) 0);
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}

		// Only CLA 0x80 with P1 and P2 equal to 00 is handled here. Any other form falls through
		// to the reset at the end.
		if (apduBuffer[0] == (byte) 0x80 && p1 == 0x00 && p2 == 0x00) {
			// 0x23 is 35 data bytes: tag 0x83, length 0x21 (33) and 33 PDOL value bytes. The whole
			// command is therefore at least 40 bytes.
			if (lc != 0x23 || apduBuffer.length < 5 + lc) {
				setLifeCycle((byte) 0);
				return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
			}

			// Because the data is a single 83 21 TLV, the first PDOL value sits at data offset 2,
			// that is apduBuffer[7]. The offsets from setPDOLOffset include those two bytes.
			if (apduBuffer[5] != (byte) 0x83 || apduBuffer[6] != 0x21) {
				setLifeCycle((byte) 0);
				return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
			}

			byte[] auATC = mQPassData.getATC();
			// For example, a stored ATC of 00 05 gives tempATC 0x0006. A counter reaching 0xFFFF
			// is refused below and left unchanged. The new value is written into the array from
			// getATC, which is the accessor that generateCryptogram and sendSuccess read later.
			short tempATC = (short) (Util.getShort(auATC, 0) + 0x0001);

			if (tempATC == (short) 0xFFFF) {
				setLifeCycle((byte) 0);
				return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
			}

			Util.setShort(auATC, 0, tempATC);

			// select APPLET의 Response로부터 필요한 정보 추출.
			byte[] resAPPLET = mQPassData.getResApplet();
			// The offsets are recomputed from the application SELECT response on every GPO,
			// because the PDOL layout depends on that response.
			this.setPDOLOffset(resAPPLET);

			byte[] abUnpredictableNumber = new byte[4];
			byte[] abAmount = new byte[6];
			byte[] abTransactionDate = new byte[3];
			byte[] bTransactionType = new byte[1];
			byte[] abTerminalCountryCode = new byte[2];
			byte[] abTransactionCurrencyCode = new byte[2];
			byte[] abTVR = new byte[5];
			byte[] abTTQ = new byte[4];
			byte[] abAmountOther = new byte[6];

			// These copies feed only the log lines below. The cryptogram input is copied
			// separately further down.
			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER + 5),
					abUnpredictableNumber, (short) 0, (short) abUnpredictableNumber.length);
			
			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED + 5),
					abAmount, (short) 0, (short) abAmount.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE + 5),
					abTransactionDate, (short) 0, (short) abTransactionDate.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE + 5),
					bTransactionType, (short) 0, (short) bTransactionType.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE + 5),
					abTerminalCountryCode, (short) 0, (short) abTerminalCountryCode.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE + 5),
					abTransactionCurrencyCode, (short) 0, (short) abTransactionCurrencyCode.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TVR + 5), abTVR, (short) 0,
					(short) abTVR.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TTQ + 5), abTTQ, (short) 0,
					(short) abTTQ.length);

			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER + 5),
					abAmountOther, (short) 0, (short) abAmountOther.length);

			Log.i(TAG, "CUP PDOL Data Unpredictable Number : " + Log.toHexString(abUnpredictableNumber));
			Log.i(TAG, "CUP PDOL Data Amount Authorized : " + Log.toHexString(abAmount));
			Log.i(TAG, "CUP PDOL Data Transaction Date : " + Log.toHexString(abTransactionDate));
			Log.i(TAG, "CUP PDOL Data Transaction Type : " + Log.toHexString(bTransactionType));
			Log.i(TAG, "CUP PDOL Data Terminal Country Code: " + Log.toHexString(abTerminalCountryCode));
			Log.i(TAG, "CUP PDOL Data Transaction Currency Code : " + Log.toHexString(abTransactionCurrencyCode));
			Log.i(TAG, "CUP PDOL Data TVR : " + Log.toHexString(abTVR));
			Log.i(TAG, "CUP PDOL Data TTQ : " + Log.toHexString(abTTQ));
			Log.i(TAG, "CUP PDOL Data Amount Other  : " + Log.toHexString(abAmountOther));
			
			byte b1, b2, b3;
			byte bCVR_CVM;
			// b1, b2 and b3 are the first three TTQ bytes, and they drive the checks and the CVM
			// choice below.
			b1 = apduBuffer[OFFSET_QPASS_PDOLDATA_TTQ + 5];
			b2 = apduBuffer[OFFSET_QPASS_PDOLDATA_TTQ + 5 + 1];
			b3 = apduBuffer[OFFSET_QPASS_PDOLDATA_TTQ + 5 + 2];
			
			byte[] abCDOLCVM_Data = new byte[2];
			boolean no_CVM_required_flag = false;
			byte cvm_data;

			short tag_dgi_cvm = (short) 0x5062;
			if (mQPassData.isEncDGI(tag_dgi_cvm)) {
				HceCipherModule.Result<byte[]> result = decryptData(tag_dgi_cvm);
				byte[] decryptValue = result == null ? null : result.getResValue();
				if (Util.isNull(decryptValue)) {
					setLifeCycle((byte) 0);
					if (result == null) {
						return setSW12(Constants.ISO7816_SW_DATA_INVALID);
					}
					Bundle bundle = new Bundle();
					bundle.putInt("CODE", result.getResCode());
					return setSW12(Constants.ISO7816_SW_DATA_INVALID, bundle);
				}

				setTransactionDGI5062(decryptValue);
			}

			byte[] abCVMList = mQPassData.getCVM();
			bCVR_CVM = abCVMList[0];
			
			// The GPO is rejected if TTQ bit 0x40 of b1 is set or bit 0x20 is clear. For example,
			// b1 = 0x26 passes this check and the next one, since its 0x40 and 0x08 bits are clear
			// and its 0x20 bit is set.
			if((byte)(b1 & 0x40) == 0x40 || (byte)(b1 & 0x20) != 0x20){
				setLifeCycle((byte) 0);
				return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
			}
			
			if((byte)(b1 & 0x08) != 0x00){
				setLifeCycle((byte) 0);
				return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
			}

			// Byte 2 of the CVR array from getCVR is overwritten here with the CVM outcome.
			// generateCryptogram reads that array through getCVR, and makeGPOResponse receives it
			// as abCVR.
			byte[] abCVR = mQPassData.getCVR();
			abCVR[2] = 0x00;
			
			// The CVM list is scanned only when b2 bit 0x40 is set, and the first entry matching
			// any branch wins. Within an entry the order is online PIN, then CD-CVM, then
			// signature. For example, b1 = 0x26, b2 = 0x40 and the list [0x40] fail the first two
			// branches and pick signature: CVM data 40 00 and CVR[2] = 0x6D.
			if((byte)(b2 & 0x40) == 0x40){
				for(int i=0; i < abCVMList.length; i++){

					cvm_data = abCVMList[i];
					
					if((byte)(b1 & 0x04) == 0x04 && (byte)(cvm_data & 0x80) == (byte)0x80){
						Log.i(TAG, "CVM : Onlind PIN  ");
						
						abCDOLCVM_Data[0] = (byte)0x80;
						abCVR[2] = 0x6E;
						no_CVM_required_flag =true;
						break;
					} else if((byte)(b3 & 0x40) == 0x40 && (byte)(cvm_data & 0x20) == (byte) 0x20){
						Log.i(TAG, "CVM : CD-CVM  ");
						
						abCDOLCVM_Data[0] = (byte)0x80;
						abCVR[2] = 0x71;
						no_CVM_required_flag = true;
						break;
					} else if ((byte) (b1 & 0x02) == 0x02 && (byte) (cvm_data & 0x40) == (byte) 0x40){
						Log.i(TAG, "CVM : Signature ");
						
						abCDOLCVM_Data[0] = (byte)0x40;
						abCVR[2] = 0x6D;
						no_CVM_required_flag = true;
						break;
					}
					
				} 
			}
			// When no CVM matched, or the list was not scanned, the CVM data is 00 80 and CVR byte
			// 2 is cleared.
			if(no_CVM_required_flag == false){
				Log.i(TAG, "CVM : No CVM ");
				
				abCDOLCVM_Data[0] = 0x00;
				abCDOLCVM_Data[1] = (byte)0x80; 
				abCVR[2] = 0x00;
			}

			// The auth key DGI is decrypted only at this point, right before cryptogram generation
			// needs it.
			short tag_dgi_authkey = (short) 0x5052;
			if (mQPassData.isEncDGI(tag_dgi_authkey)) {
				HceCipherModule.Result<byte[]> result = decryptData(tag_dgi_authkey);
				byte[] decryptValue = result == null ? null : result.getResValue();
				if (Util.isNull(decryptValue)) {
					setLifeCycle((byte) 0);
					if (result == null) {
						return setSW12(Constants.ISO7816_SW_DATA_INVALID);
					}
					Bundle bundle = new Bundle();
					bundle.putInt("CODE", result.getResCode());
					return setSW12(Constants.ISO7816_SW_DATA_INVALID, bundle);
				}
				setTransactionDGI5052(decryptValue);
			}

			// Byte 2 of the IAD is passed to generateCryptogram, where it selects how the session
			// key is obtained.
			byte bCVN = this.mQPassData.getIAD()[2];
			Log.i(TAG, "bCVN : " + Log.toHexString(bCVN));

			// Generate CRYPTOGRAM	
			byte[] abCDOL = new byte[29];
			Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED + 5),
					abCDOL, (short) 0, (short) abCDOL.length);

			byte[] cryptogram = generateCryptogram(abCDOL, mQPassData.getAuthKey(), mQPassData.getAIP(),
					mQPassData.getATC(), mQPassData.getCVR(), bCVN);
			
			// The ATC has already been advanced by this point. On success, the 8 cryptogram bytes
			// are written into the 9F26 value of the array from getResGPO. makeGPOResponse then
			// copies that array and patches it further.
			if (Util.isNull(cryptogram)) {
				return setSW12(Constants.ISO7816_SW_INTERNAL_CRYPTO_ERROR);
			}
			
			//cryptogram 복사 
			Util.arrayCopy(cryptogram, (short) 0, decryptResGPO, Util.getTLVValueOffset((short) 0x9F26, decryptResGPO,(short) 0,(short)decryptResGPO.length),(short)8);
			
			// Make Response
			byte abResponse[] = makeGPOResponse(decryptResGPO, tempATC, abCDOLCVM_Data, abCVR);
			// The response is the 0x77 template from makeGPOResponse, followed by status 90 00
			// from ISO7816_SW_NO_ERROR.
			byte[] ret = setResponseData(abResponse, (short) 0, (short) abResponse.length, Constants.ISO7816_SW_NO_ERROR);

			// keep transaction Log info
			long time = System.currentTimeMillis();
			// The timestamp is used only by the transaction verification lines written through
			// Log.q.
			java.sql.Date date = new java.sql.Date(time);
			SimpleDateFormat dayTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
			String sdegug = dayTime.format(date);

			Log.q(TAG, "Account Parameter Index  : " + Log.toHexString(mQPassData.getADPI()));
			Log.q(TAG, "== Transaction verification Log ==");

			Log.q(TAG, "Transaction Time Stamp   : " + sdegug);
			Log.q(TAG, "Unpredictable Number     : " + Log.toHexString(abUnpredictableNumber));
			Log.q(TAG, "ATC                      : " + Log.toHexString(tempATC));
			Log.q(TAG, "other Data               : ");
			
			// The listener is notified synchronously, before the response is handed back to the
			// reader.
			sendSuccess(apduBuffer);
			
			return ret;
			
		}
		// This is reached when the CLA, P1 or P2 does not match the accepted GPO form.
		setLifeCycle((byte) 0);
		return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
	}

	private byte[] processGetData(byte[] apduBuffer) {
		Log.i(TAG, "CLA_INS_GET_DATA");

		byte[] getdata = null;
		// P1 and P2 together form the 16-bit tag requested. GET DATA neither checks nor changes
		// bLifeCycle.
		short tag = Util.getShort(apduBuffer, 2);

		if (tag == (short) 0x9F51) {
			getdata = Constants.GETDATA_APP_CUR_CODE;
			return setResponseData(getdata, (short) 0, (short) getdata.length, Constants.ISO7816_SW_NO_ERROR);
		} else if (tag == (short) 0x9F68) {
			getdata = Constants.GETDATA_CARD_ADD_PROCESSING;
			return setResponseData(getdata, (short) 0, (short) getdata.length, Constants.ISO7816_SW_NO_ERROR);
		}

		// Unknown tags go through setSW12, so the listener's onFail is called for them as well.
		return setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
	}
	
	/**
	 * Extracts the amount, date, country code and currency code from the GPO command again, using
	 * the PDOL offsets, and passes them to onSuccess.
	 */
	private void sendSuccess(byte[] apduBuffer) {
		if (apduBuffer == null)
			return;

		byte[] abAmount = new byte[6];
		byte[] abTransactionDate = new byte[3];
		byte[] abTerminalCountryCode = new byte[2];
		byte[] abTranCurrencyCode = new byte[2];

		Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED + 5),
				abAmount, (short) 0, (short) 6);

		Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE + 5),
				abTransactionDate, (short) 0, (short) 3);

		Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE + 5),
				abTerminalCountryCode, (short) 0, (short) 2);

		Util.arrayCopy(apduBuffer, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE + 5),
				abTranCurrencyCode, (short) 0, (short) 2);

		// Integer.valueOf below parses the hex digits as decimal. For example, amount bytes 00 00
		// 00 00 12 34 give "000000001234", then 1234, then "1234". Hex digits A to F, or a value
		// above the int range, throw NumberFormatException, which is caught, and the listener is
		// not called. The date and ATC are passed as raw hex strings.
		String abAmountStr = Util.getHexString(abAmount);
		String abTransactionDateStr = Util.getHexString(abTransactionDate);
		String abTerminalCountryCodeStr = Util.getHexString(abTerminalCountryCode);
		String abTranCurrencyCodeStr = Util.getHexString(abTranCurrencyCode);
		String abATCStr = Util.getHexString(mQPassData.getATC());

		Log.d(TAG, "abAmount " + abAmountStr);
		Log.d(TAG, "abTransactionDate " + abTransactionDateStr);
		Log.d(TAG, "abTerminalCountryCode " + abTerminalCountryCodeStr);
		Log.d(TAG, "abTranCurrencyCode " + abTranCurrencyCodeStr);
		Log.d(TAG, "abATC " + abATCStr);
		
		try {
			if (mOnPayListener != null) {
				mOnPayListener.onSuccess(Integer.valueOf(abAmountStr).toString(),	abTransactionDateStr, 
						Integer.valueOf(abTerminalCountryCodeStr).toString(), Integer.valueOf(abTranCurrencyCodeStr).toString(), abATCStr);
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
	public void onDeactivated(int reason) {
		// Deactivation drops stage 2 back to 1, so the next application SELECT works without a new
		// PPSE SELECT. Stage 0 stays 0.
		if (bLifeCycle != 0) {
			setLifeCycle((byte) 1);
		}
	}

	@Override
	public boolean setTransactionData(String amountStrData) {
		Log.d(TAG, "setTransactionData");
		if (TextUtils.isEmpty(amountStrData)) {
			return false;
		}

		if (mQPassData == null) {
			mQPassData = new QPassData();
		}

		Map<Short, byte[]> dgiMap = Util.getDGIValuesAll(Util.convertToBytes(amountStrData), (short) 0);
		if (dgiMap == null || dgiMap.isEmpty()) {
			return false;
		}

		byte[] dgi_control = null;
		Set<Short> dgiSet = dgiMap.keySet();

		// The control DGI has to be read before the loop below, because that loop asks isEncDGI
		// about each DGI.
		if (!Util.isNull(dgi_control = dgiMap.get((short) 0x5000))) {
			Log.d(TAG, "DGI control data " + Log.toHexString(dgi_control));
			Map<Short, byte[]> tagMap = Util.getTLVValuesAll(dgi_control, (short) 0);

			if (tagMap != null && !tagMap.isEmpty()) {
				Set<Short> tagSet = tagMap.keySet();

				byte[] enc_tag_pair_list = null;
				for (Short tag : tagSet) {
					// list of encrypted DGIs
					if (tag == (short) 0xDFA2) {
						enc_tag_pair_list = tagMap.get(tag);
						// The DGI numbers come in 2-byte pairs. For example, a DFA2 value of 91 02
						// 91 05 marks 0x9102 and 0x9105 as encrypted.
						for (int i = 0, len = enc_tag_pair_list.length; i < len; i = i + 2) {
							Log.d(TAG, "putEncDGI : " + Log.toHexString(Util.getShort(enc_tag_pair_list, i) & 0xFFFF));
							mQPassData.putEncDGI(Util.getShort(enc_tag_pair_list, i));
						}
					}
				}
			}

			// Removing the key through the keySet view also removes the entry from dgiMap, so the
			// loop below never treats 0x5000 as data.
			dgiSet.remove((short) 0x5000);
		}

		byte[] value = null;
		for (Short dgi : dgiSet) {
			value = dgiMap.get(dgi);
			Log.d(TAG, "dgi : " + Log.toHexString(dgi & 0xFFFF));
			if (mQPassData.isEncDGI(dgi)) {
				Log.d(TAG, "putEncData : " + Log.toHexString(dgi & 0xFFFF));
				mQPassData.putEncData(dgi, value);
				continue;
			}

			// DGIs other than these five are ignored.
			if (dgi == (short) 0x9100) {
				setTransactionDGI9100(value);
			} else if (dgi == (short) 0x9102) {
				setTransactionDGI9102(value);
			} else if (dgi == (short) 0x9105) {
				setTransactionDGI9105(value);
			} else if (dgi == (short) 0x5052) {
				setTransactionDGI5052(value);
			} else if (dgi == (short) 0x5062) {
				setTransactionDGI5062(value);
			}

		}

		boolean isTransactionData = false;
		int result = checkTransactionData();
		// 0x5E7 is 0x001 | 0x002 | 0x004 | 0x020 | 0x040 | 0x080 | 0x100 | 0x400, every data bit
		// set by checkTransactionData. The stage bits lie above 0x0FFFFFFF, so they do not affect
		// this test.
		if ((result & 0x5e7) == 0x5e7) { // all data set done
			isTransactionData = true;
		}

		Log.d(TAG, "setTransactionData result : " + isTransactionData + " / resultCode : " + Log.toHexString(result));

		// An incomplete load also resets the stage, so no SELECT can succeed until the data is
		// complete.
		if (!isTransactionData) {
			setLifeCycle((byte) 0);
		}

		return isTransactionData;
	}

	private void setTransactionDGI9100(byte[] value) {
		Log.d(TAG, "DGI abPPSE_Response " + Log.toHexString(value));
		mQPassData.setResPPSE(value);
	}

	private void setTransactionDGI9102(byte[] value) {
		Log.d(TAG, "DGI abAPPLET_Response " + Log.toHexString(value));
		mQPassData.setResApplet(value);

		// The search for tag 0x84 starts at parsePos + 1, skipping the first byte and the length
		// field whose size Util.getLengthbyte derives from the length at index 1.
		short parsePos = (short) Util.getLengthbyte(Util.getLength(value, 1));
		byte[] dfName = Util.getTLVValue((byte) 0x84, value, (short) (parsePos + 0x01), (short) value.length);
		Log.i(TAG, "TAG_DFNAME : " + Log.toHexString(dfName));
		// If no 0x84 tag is found, the previous DF name is kept.
		if (dfName != null) {
			mQPassData.setDFName(dfName);
		}
	}

	private void setTransactionDGI9105(byte[] value) {
		Log.d(TAG, "DGI abGPO_Response " + Log.toHexString(value));
		mQPassData.setResGPO(value);

		// AIP, ATC, IAD and CVR are taken from the GPO template's TLVs. The template itself is
		// also kept whole for makeGPOResponse.
		Map<Short, byte[]> tempGPO = Util.getTLVValuesAll(value, (short) 0);
		if (tempGPO == null || tempGPO.isEmpty()) {
			return;
		}

		Set<Short> Keys = tempGPO.keySet();
		for (Short tag : Keys) {
			byte[] tagValue = tempGPO.get(tag);
			if (tag == (byte) 0x82) {
				mQPassData.setAIP(tagValue);
			} else if (tag == (short) 0x9F36) {
				byte[] tempATC = mQPassData.getATC();

				// An ATC of at least 2 bytes that is already present wins over the template's 9F36
				// value. Since setExtraData always overwrites the ATC, an externally supplied
				// counter takes effect whichever of the two calls comes first.
				if (tempATC != null && tempATC.length >= 0x02) {
					Log.d(TAG, "use common ATC data");
					// use ATC for Service
				} else {
					Log.d(TAG, "use transaction ATC data");
					// use ATC for transaction data
					mQPassData.setATC(tagValue);
				}
			} else if (tag == (short) 0x9F10) {
				mQPassData.setIAD(tagValue);
				// The CVR is the 4 IAD bytes starting at index 3, so the IAD must be at least 7
				// bytes long. With IAD bytes b0 to b6 the CVR is b3 to b6, and CVR byte 2 is IAD
				// byte 5, which is where makeGPOResponse patches it.
				byte[] abCVR = new byte[4];
				Util.arrayCopy(tagValue, (short)0x03, abCVR, (short) 0, (short) 4);
				Log.d(TAG, "new abCVR : " + Log.toHexString(abCVR));
				mQPassData.setCVR(abCVR);
			}
		}
	}
	
	private void setTransactionDGI5052(byte[] value) {
		byte[] abValue;
		// Gives each of tags DFF0, DFF1, DFF5, DFF6 and DFF7 in DGI 0x5052 its own QPassData
		// setter. DFF0 is the key that generateCryptogram uses.
		Map<Short, byte[]> tempGPO = Util.getTLVValuesAll(value, (short) 0);
		if (tempGPO == null || tempGPO.isEmpty()) {
			return;
		}

		Set<Short> Keys = tempGPO.keySet();
		for (Short tag : Keys) {
			abValue = tempGPO.get(tag);
			if (tag == (short) 0xDFF0) {
				mQPassData.setAuthKey(abValue);
			} else if (tag == (short) 0xDFF1) {
				mQPassData.setADPI(abValue);
			} else if (tag == (short) 0xDFF5) {
				mQPassData.setPUD(abValue);
			} else if (tag == (short) 0xDFF6) {
				mQPassData.setAA(abValue);
			} else if (tag == (short) 0xDFF7) {
				mQPassData.setQPTT(abValue);
			}
		}
	}

	private void setTransactionDGI5062(byte[] value) {
		// Only tag 0xDFE0 is used from DGI 0x5062, and a copy of it becomes the CVM list scanned
		// during GPO. If the tag is missing, the previous list is kept.
		byte[] abCVMData = Util.getTLVValue((short) 0xDFE0, value, (short) 0, (short) value.length);

		if (abCVMData != null) {
			byte[] abValue = new byte[abCVMData.length];
			Util.arrayCopy(abCVMData, (short) 0, abValue, (short) 0, (short) abCVMData.length);
			Log.d(TAG, "CVM DATA entered : new abCVMData :" + Log.toHexString(abCVMData));
			mQPassData.setCVM(abValue);
		}
	}

	// DGI 를 복호화하여 리턴한다.
	private HceCipherModule.Result<byte[]> decryptData(Short dgi) {
		// Returns null only when HceCipherModule.getInstance throws an Error. Otherwise it returns
		// the module's result, whose value may still be null, which callers handle separately.
		Log.d(TAG, "decryptTag : " + Log.toHexString(dgi & 0xFFFF));
		byte[] encValue = mQPassData.getEncData(dgi);
		
		HceCipherModule cipherModule = null;
		try {
			cipherModule = HceCipherModule.getInstance();
		} catch (Error e) {
			return null;
		}
		
		return cipherModule.decryptData(mContext, encValue);
	}

	/**
	 * Discarding mQPassData also drops the list of encrypted DGIs, because that list is kept
	 * inside it. bLifeCycle is not changed here.
	 */
	@Override
	public boolean clearTransactionData() {
		Log.d(TAG, "clearTransactionData");
		if (mQPassData != null)
			mQPassData = null;

		return true;
	}

	/**
	 * Sets one bit per required item. An item counts as present if it is stored in plain form or
	 * if the DGI that carries it is marked encrypted. 0x9105 stands in for ATC, IAD, AIP and CVR
	 * because those are parsed out of it once decrypted. The stage goes into the top nibble; for
	 * example, complete data in stage 2 gives 0x200005E7.
	 */
	@Override
	public int checkTransactionData() {
		int result = 0x00000000;

		if (mQPassData != null) {

			if (mQPassData.isEncDGI((short) 0x9100) || !Util.isNull(mQPassData.getResPPSE())) {
				result |= 0x001;
			} else {
				result &= ~0x001;
			}

			if (mQPassData.isEncDGI((short) 0x9102) || !Util.isNull(mQPassData.getResApplet())) {
				result |= 0x002;
			} else {
				result &= ~0x002;
			}

			if (mQPassData.isEncDGI((short) 0x9105) || !Util.isNull(mQPassData.getResGPO())) {
				result |= 0x004;
			} else {
				result &= ~0x004;
			}

			if (mQPassData.isEncDGI((short) 0x5052) || !Util.isNull(mQPassData.getAuthKey())) {
				result |= 0x020;
			} else {
				result &= ~0x020;
			}

			if (mQPassData.isEncDGI((short) 0x9105) || !Util.isNull(mQPassData.getATC())) {
				result |= 0x040;
			} else {
				result &= ~0x040;
			}

			if (mQPassData.isEncDGI((short) 0x9105) || !Util.isNull(mQPassData.getIAD())) {
				result |= 0x080;
			} else {
				result &= ~0x080;
			}

			if (mQPassData.isEncDGI((short) 0x9105) || !Util.isNull(mQPassData.getAIP())) {
				result |= 0x100;
			} else {
				result &= ~0x100;
			}

			if (mQPassData.isEncDGI((short) 0x9105) || !Util.isNull(mQPassData.getCVR())) {
				result |= 0x400;
			} else {
				result &= ~0x400;
			}
		}
		// The low 28 bits are cleared of anything above the data bits before the stage is added.
		result &= 0x0FFFFFFF;

		// upper 4 bits carry the life cycle state
		switch (bLifeCycle) {
			case 0:
				result |= 0x00000000;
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
				result |= 0x80000000;
				break;
	
			default:
				break;
		}
		return result;
	}

	@Override
	public void setExtraData(Object obj) {
		Log.d(TAG, "setExtraData");
		if (obj == null) {
			return;
		}

		if (mQPassData == null) {
			mQPassData = new QPassData();
		}

		if (obj instanceof Bundle) {
			Bundle tempBundle = (Bundle) obj;

			String tempATC = tempBundle.getString("ATC");
			if (!TextUtils.isEmpty(tempATC)) {
				mQPassData.setATC(Util.convertToBytes(tempATC));
			}

			String payType = tempBundle.getString("PAY_TYPE");
			if (!TextUtils.isEmpty(payType)) {
				this.mPayType = payType;
			}
		}
	}

	public byte getLifeCycle() {
		return bLifeCycle;
	}

	public void setLifeCycle(byte state) {
		this.bLifeCycle = state;
	}

	@Override
	public void clearApplet() {
		OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 0;
		OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 0;
		OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 0;
		OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 0;
		OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE = 0;
		OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 0;
		OFFSET_QPASS_PDOLDATA_TVR = 0;
		OFFSET_QPASS_PDOLDATA_TTQ = 0;
		OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 0;
		
		clearTransactionData();
		setOnPayListener(null);
		
		mLogManager = null;
		
		setLifeCycle((byte) 0);
	}

	@Override
	public void setOnPayListener(OnPayListener listener) {
		this.mOnPayListener = listener;
	}

	@Override
	public byte[] getAID() {
		return Constants.AID_QPASS;
	}
	
	/**
	 * 응답 메시지 설정
	 */
	private byte[] setResponseData(byte[] abIputData, short iOffset, short iOutputLength, byte[] abStatusData) {
		Log.i(TAG, "setResponseData");
		// Util.makeResponseData combines the data and the status word. Every outgoing response is
		// logged here.
		byte[] result = Util.makeResponseData(abIputData, iOffset, iOutputLength, abStatusData);
		Log.i(TAG," === resultApdu = " + Log.toHexString(result));
		mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, result);
		return result;
	}

	/**
	 * 응답 메시지 설정
	 */
	private byte[] setSW12(byte[] abStatusData) {
		return setSW12(abStatusData, null);
	}
	
	private byte[] setSW12(byte[] abStatusData, Bundle bundle) {
		// Every status-only response notifies the listener. With a Bundle whose code
		// getBRProcessErrcode recognises, the listener gets onFail(bundle); otherwise it gets
		// onFail(). If the cipher module cannot be obtained, no listener call is made.
		Log.i(TAG, "setSW12");
		byte[] result = Util.makeSW12(abStatusData);
		Log.i(TAG," === resultApdu = " + Log.toHexString(result));
		mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, result);
		if (bundle != null) {
			int code = bundle.getInt("CODE");
			Log.i(TAG, "setSW12, Bundle.code :" + code);
			HceCipherModule cipherModule = null;
			try {
				cipherModule = HceCipherModule.getInstance();
			} catch (Error e) {
				return result;
			}
			
			if (cipherModule.getBRProcessErrcode(code) != null) {
				if (mOnPayListener != null) {
					mOnPayListener.onFail(bundle);
				}
				
				return result;
			}
		}
		if (mOnPayListener != null) {
			mOnPayListener.onFail();
		}

		return result;
	}
	
	private void setPDOLOffset(byte[] abPPSE_Response) { 
		Log.i(TAG, "setPDOLOffset ");
		// With a null response or no A5 template, the offsets stay as they were, which is zero
		// after clearApplet.
		if (abPPSE_Response == null) {
			return;
		}
		
		byte[] sPDOL = Util.getTLVValue((byte) 0xA5, abPPSE_Response, (short) 0x02, (short) abPPSE_Response.length);
		if(sPDOL == null)
			return;
		
		Log.i(TAG, "sPDOLOffset : " + Log.toHexString(sPDOL));
		
		byte[] tempBuf = Util.getTLVValue((short) 0x9F38, sPDOL, (short) (0x00),
				(short) sPDOL.length);
		Log.i(TAG, "sPDOLOffset : " + Log.toHexString(tempBuf));
		
		// PDOL starting with the TTQ tag (9F66) puts the TTQ first
		if(tempBuf == null || Util.getShort(tempBuf, 0x00) == (short) 0x9F66 )
		{
			// In this layout the TTQ is at 0x02 to 0x05, amount at 0x06 to 0x0B, other amount at
			// 0x0C to 0x11, country at 0x12 to 0x13, TVR at 0x14 to 0x18, currency at 0x19 to
			// 0x1A, date at 0x1B to 0x1D, type at 0x1E and unpredictable number at 0x1F to 0x22.
			// The last byte is the 35th byte of the GPO data.
			OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 0x1F;
			OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 0x06;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 0x1B;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 0x1E;
			OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE = 0x12;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 0x19;
			OFFSET_QPASS_PDOLDATA_TVR = 0x14;
			OFFSET_QPASS_PDOLDATA_TTQ = 0x02;
			OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 0x0C;	
		}else{
			// Every field here sits 4 bytes earlier than in the other layout, and the TTQ moves to
			// the end at 0x1F to 0x22.
			OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 0x1B;
			OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 0x02;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 0x17;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 0x1A;
			OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE = 0x0E;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 0x15;
			OFFSET_QPASS_PDOLDATA_TVR = 0x10;
			OFFSET_QPASS_PDOLDATA_TTQ = 0x1F;
			OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 0x08;	
		}
	}
	
	/**
	 * CUP의 cryptogram 을 생성하기 위한 데이터를 제조한다. 
	 */
	private byte[] makeCryptoData(byte[] abCDOL_Data, byte[] abAIP_Data, byte[] abATC_Data, byte[] abCVR_Data){
		// Concatenates CDOL, AIP, ATC and CVR in that order. For example, with a 2-byte AIP and
		// the 4-byte CVR, the buffer is 29 + 2 + 2 + 4 = 37 bytes. A null part returns null.
		Log.i(TAG, "makeCryptoData");
		
		if (abCDOL_Data == null || abAIP_Data == null || abATC_Data == null || abCVR_Data == null) {
			return null;
		}
		
		byte[] tmpCryptoDataBuffer = new byte[(short) (abCDOL_Data.length + abAIP_Data.length + abATC_Data.length + abCVR_Data.length)];
		
		short offset = 0;
		Util.arrayCopy(abCDOL_Data, (short) 0, tmpCryptoDataBuffer, (short) 0, (short) abCDOL_Data.length);
		offset += abCDOL_Data.length;
		Log.d(TAG, "abCDOL11 " + Log.toHexString(abCDOL_Data));
		
		Util.arrayCopy(abAIP_Data, (short) 0, tmpCryptoDataBuffer, (short) offset, (short) abAIP_Data.length);
		offset += abAIP_Data.length;
		Log.d(TAG, "abAIP " + Log.toHexString(abAIP_Data));
		
		Util.arrayCopy(abATC_Data, (short) 0, tmpCryptoDataBuffer, (short) offset, (short) abATC_Data.length);
		offset += abATC_Data.length;
		Log.d(TAG, "abATC " + Log.toHexString(abATC_Data));
		
		Util.arrayCopy(abCVR_Data, (short) 0, tmpCryptoDataBuffer, (short) offset, (short) abCVR_Data.length);
		Log.d(TAG, "abCVR " + Log.toHexString(abCVR_Data));
		
		Log.d(TAG, "tmpCryptoDataBuffer " + Log.toHexString(tmpCryptoDataBuffer));
		return tmpCryptoDataBuffer;
	}
	
	/**
	 * 전자서명을 생성한다.
	 */
	private byte[] generateCryptogram(byte[] abCDOL_Data, byte[] abAuthKey_Data, byte[] abAIP_Data, byte[] abATC_Data, byte[] abCVR_Data, byte bCVN) {
		Log.i(TAG, "generateCryptogram : " + Log.toHexString(bCVN));
		// The LAST_TRANSACTION_DATE preference is written before any checks, so it changes even
		// when no cryptogram is produced.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("LAST_TRANSACTION_DATE", new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())).apply();
		byte[] cryptoData = makeCryptoData(abCDOL_Data, abAIP_Data, abATC_Data, abCVR_Data);
		
		if (cryptoData == null) {
			return null;
		}
		
		// For CVN 0xA1, unless the pay type is "OFFLINE_PAY", a 16-byte block is built. The ATC
		// goes at bytes 6 to 7, the array that Util.InverseByteArray returns for the ATC goes at
		// bytes 14 to 15, and the rest is zero. That block is encrypted under the auth key to form
		// the session key for the MAC.
		if (bCVN == (byte) 0xA1) {
			if (TextUtils.isEmpty(mPayType) || !"OFFLINE_PAY".equals(mPayType)) {
				byte[] abTempData = new byte[16];
				byte[] abTempSessionKey = null;
	
				byte[] reversed = Util.InverseByteArray(abATC_Data, (short) 0, (short) abATC_Data.length);
				Util.arrayCopy(abATC_Data, (short) 0, abTempData, (short) 6, (short) abATC_Data.length);
				Util.arrayCopy(reversed, (short) 0, abTempData, (short) 14, (short) abATC_Data.length);
	
				Log.i(TAG, "abTempData : " + Log.toHexString(abTempData));
	
				abTempSessionKey = Util.encryption_ISO9797_2_ECB_noPad(abTempData, abAuthKey_Data);
				Log.d(TAG, "tmpSessionKey derived");
				Log.d(TAG, "tmpCryptoDataBuffer " + Log.toHexString(cryptoData));
				return Util.encryption_ISO9797_2_MAC(cryptoData, abTempSessionKey);
			} else {
				HceCipherModule cipherModule = null;
				try {
					cipherModule = HceCipherModule.getInstance();
				} catch (Error e) {
					return null;
				}
				
				HceCipherModule.Result<byte[]> result = cipherModule.generateCryptogram(mContext, abAuthKey_Data, abATC_Data, cryptoData);
				return result.getResValue();
			}
		} else {
			// For any other CVN, a copy of the auth key is used directly as the MAC key.
			byte[] tmpSessionKey = new byte[abAuthKey_Data.length];
			Util.arrayCopy(abAuthKey_Data, (short) 0, tmpSessionKey, (short) 0, (short) abAuthKey_Data.length);
			Log.d(TAG, "tmpSessionKey copied");
			Log.d(TAG, "tmpCryptoDataBuffer " + Log.toHexString(cryptoData));
			return Util.encryption_ISO9797_2_MAC(cryptoData, tmpSessionKey);
		}
		
		
	}

	/**
	 * GPO의 응답 메시지를 만든다.
	 */
	public byte[] makeGPOResponse(byte[] abGPO_Response, short abATC_Data, byte[] abCVMData, byte[] abCVR_Data) {
		// Wraps the GPO body in a 0x77 template, then patches three values located by tag search
		// from index 2. The ATC goes into the 9F36 value, 2 bytes of CVM data into the 9F6C value,
		// and CVR byte 2 into byte 5 of the 9F10 value.
		Log.i(TAG, "makeGPOResponse");
		
		byte[] tmpBuffer = new byte[(short) (abGPO_Response.length + (byte) 2)];
		
		// response message template format 2
		tmpBuffer[0] = (byte) 0x77;
		// The length is a single byte, the body length cast to byte.
		tmpBuffer[1] = (byte) abGPO_Response.length;
		
		Util.arrayCopy(abGPO_Response, (short) 0, tmpBuffer, (short) 2, (short) abGPO_Response.length);
		
		short offset;
		offset = Util.getTLVValueOffset((short) 0x9F36, tmpBuffer, (short) (0x00 + 2), (short) tmpBuffer.length);
		
		Util.setShort(tmpBuffer, offset, abATC_Data);
		Log.i(TAG, "ATC : " + Util.getHexString(tmpBuffer, offset, (short)2, ""));
		
		offset = Util.getTLVValueOffset((short) 0x9F6C, tmpBuffer, (short) (0x00 + 2), (short) tmpBuffer.length);
		Util.arrayCopy(abCVMData, (short) 0, tmpBuffer, offset, (short) 0x02);
		
		offset = Util.getTLVValueOffset((short) 0x9F10, tmpBuffer, (short) (0x00 + 2), (short) tmpBuffer.length);
		// Byte 5 of the IAD value is used because the CVR was taken from IAD index 3, and CVR
		// index 2 is therefore 3 + 2 = 5.
		offset += 3;
		offset += 2;
		tmpBuffer[offset] = abCVR_Data[2];
		
		return tmpBuffer;
	}
	
}
