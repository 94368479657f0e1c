/*
 * Implements the card-facing operations of ApduCipher by building ISO 7816 APDUs and passing them
 * to NativeCrypto, with a channel value folded into the CLA byte. The largest flow, verifyMac,
 * gets a channel value and selects the applet whose AID is SELECT_KMERCE; that select parses the
 * AIDs in the response into ppseAids. verifyMac then rewrites numbered records with 80 88 commands
 * so the AID it was given appears in the list. Each record write goes updatePpseRecord, then
 * sendChipCommand, then transmitCommand, and the instance flag updateSucceeded carries the 9000
 * check back from sendChipCommand to updatePpseRecord. hashData and verifySignature share
 * sendProprietaryCommand, which runs a select, an optional GET RESPONSE and a GET DATA; most other
 * overrides wrap a single NativeCrypto call.
 */
package kt.usim.lib.Usim;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import kt.usim.lib.jni.NativeCrypto;
import kt.usim.lib.ota.SocketClient;
import kt.usim.lib.ota.UsimChannel;

/**
 * Final subclass of ApduCipher whose helpers are all private; ppseAids and updateSucceeded are the
 * only instance state, linking one select or write to the step that reads its result.
 */
public final class UsimWallet extends ApduCipher {

 /**
  * Hex form of the AID that verifyMac selects; selectApplet parses a response for AIDs only when
  * its argument equals this exact string.
  */
 private static final String SELECT_KMERCE = "325041592E5359532E4444463031";
 /**
  * Filled by the last parsePpseAids call that found at least one AID; null until then, and a later
  * parse that finds none leaves it unchanged.
  */
 private byte[][] ppseAids = null;
 /**
  * Cleared by sendChipCommand before each transmit and set afterwards to whether the card answered
  * 9000; updatePpseRecord reads it right after that call returns.
  */
 private boolean updateSucceeded = false;

    	/**
    	 * Writes one record with an 80 88 command: P1 is the record index, P2 stays 0, and the
    	 * body is eight 0x30 bytes followed by appId, so a 7-byte AID gives Lc 15 and a 20-byte
    	 * APDU. Returns 0 when the card answered 9000 and 9 for any other status word;
    	 * sendChipCommand's other codes (1, 8, 9, 0x0e) pass through unchanged.
    	 */
    	private long updatePpseRecord(int index, byte[] appId,byte[] pCardHandler, byte[] channel){
			
			byte[] cmdHeader 	= new byte[5];
			
			byte[] cmdBody 		= new byte[8 + appId.length];
			byte[] cmdMsg		= new byte[cmdHeader.length + cmdBody.length];
			
			byte[] rspMsg		= new byte[255];
			int[] rspLen		= new int[1];
			
			SocketClient.logDebug("UFinIF","[Usim.PPSE_UpdateRecord()] PPSE CARD AID="+bytesToHex(appId));
			
			cmdHeader[0] = (byte) 0x80;
			cmdHeader[1] = (byte) 0x88;
			cmdHeader[2] = (byte) index;
			
			// The whole body is filled first so the eight bytes before the AID are 0x30 padding;
			// the AID then overwrites the body from offset 8.
			fillBytes(cmdBody, (byte) 0x30);
			copyInto( cmdBody, 8, appId, appId.length);

			copyInto( cmdMsg, 0, cmdHeader, cmdHeader.length );
			copyInto( cmdMsg, cmdHeader.length, cmdBody, cmdBody.length );
			// Lc is written after the copies because copying the header put its zero byte 4 into
			// cmdMsg.
			cmdMsg[4] = ( byte ) ( cmdBody.length );
			
			long retVal = sendChipCommand(cmdMsg, cmdMsg.length, rspMsg, rspLen, pCardHandler, channel);
			
			// 0x2002 is sendChipCommand's marker for a completed exchange; whether the card
			// accepted the command comes from the flag that call just set.
			if(retVal == 0x2002)
			{
				if(updateSucceeded == true) {
					SocketClient.logDebug("UFinIF", "[Usim:updateRecord_PPSE()]updateRecord_PPSE SUCCESS!");
					retVal = 0;
				} else {
					retVal = 9;
			}}
    		
    		return retVal;
    	}
    	
    	/**
    	 * Uses the value NativeCrypto.n writes into channel[0] and runs a SELECT with the fixed
    	 * AID bytes, a GET RESPONSE when the card answers 61xx, then a GET DATA (INS CA, P1 01)
    	 * whose P2 is the caller's p1 and whose length byte is the caller's p2. On 9000 the status
    	 * word is stripped from pRsp and pnRspLen. Every non-zero outcome is folded to 1, and a
    	 * non-zero channel number is passed to NativeCrypto.e before returning.
    	 */
    	private static long sendProprietaryCommand(byte[] pCardHandler, byte p1, byte p2, byte[] pRsp,	int[] pnRspLen) {
			long retVal;
			byte[] channel		= new byte[1];
			byte[] checkPin 	= new byte[1]; 
			byte[] cmd 		    = new byte[512];
			int[] errorCode     = new int[1];
			int cmdLen=0;
			byte channelNo=0;
			// errorCode only receives an out value; a non-zero result skips every command, leaves
			// channelNo at 0 and falls through to return 1.
			retVal = NativeCrypto.n(pCardHandler, channel, errorCode);
			if (retVal==0) {
				byte[] selectCmd= new byte[]{(byte)0xd4,(byte)0x10,(byte)0x64,(byte)0x01,(byte)0x60,(byte)0x4c,(byte)0x54,(byte)0x01,(byte)0x01,(byte)0x01};
				byte[] pCmd = new byte[5];
				pCmd[1] = (byte) 0xa4;
				pCmd[2] = (byte) 0x04;
				pCmd[4] = (byte) selectCmd.length;
		
				copyInto(cmd, 0, pCmd, pCmd.length);
				copyInto(cmd, pCmd.length, selectCmd, selectCmd.length);
				cmdLen = pCmd.length + selectCmd.length;
				channelNo= channel[0];
				// CLA starts as 0x00, so OR-ing channel[0] into byte 0 puts the channel number
				// into the class byte; this is redone for every command because each one is
				// rebuilt in cmd.
				checkPin[0] = (byte) (cmd[0] | channel[0]); 
				copyInto(cmd, 0, checkPin, checkPin.length);			
				retVal = NativeCrypto.c(pCardHandler, cmd, cmdLen, pRsp, pnRspLen);

				if (retVal==0) {
					// SW1 0x61 means more data is waiting, and SW2 (the last byte) becomes the Le
					// of GET RESPONSE, so 61 1A asks for 0x1A bytes.
					if (pRsp[pnRspLen[0]-2]==0x61) { 
						byte[] pGCmd = new byte[5];
						pGCmd[1] = (byte) 0xC0;
						pGCmd[2] = (byte) 0x00;
						pGCmd[3] = (byte) 0x00;
						pGCmd[4] = pRsp[pnRspLen[0]-1];
						// Both buffers are cleared in full so no bytes from the longer SELECT
						// remain past the new five-byte command.
						fillBytes(cmd, (byte) 0x00);
						fillBytes(pRsp, (byte) 0x00);
						
						copyInto(cmd, 0, pGCmd, pGCmd.length);
						cmdLen = pGCmd.length;		
						checkPin[0] = (byte) (cmd[0] | channel[0]); 
						copyInto(cmd, 0, checkPin, checkPin.length);
						retVal = NativeCrypto.c(pCardHandler, cmd, cmdLen, pRsp, pnRspLen);
					    // A transport failure here returns early, so NativeCrypto.e is called
					    // inside this branch rather than at the end.
					    if( retVal !=  0 ) {
					    	if (channelNo!=0) NativeCrypto.e(pCardHandler, channelNo);
					    	return 1;
					    }		
					}//end if 0x61
					
					// This checks the latest response: the GET RESPONSE answer when 61xx arrived,
					// otherwise the SELECT answer.
					if (pRsp[pnRspLen[0]-2]==(byte)0x90 && pRsp[pnRspLen[0]-1]==(byte)0x00) {
						byte[] selectCmd2= new byte[5];
						selectCmd2[1] = (byte) 0xCA;
						selectCmd2[2] = (byte) 0x01;
						selectCmd2[3] = p1;
						selectCmd2[4] = p2;
						fillBytes(cmd, (byte) 0x00);
						fillBytes(pRsp, (byte) 0x00);
						
						copyInto(cmd, 0, selectCmd2, selectCmd2.length);
						cmdLen = selectCmd2.length;		
						checkPin[0] = (byte) (cmd[0] | channel[0]); 
						copyInto(cmd, 0, checkPin, checkPin.length);
						retVal = NativeCrypto.c(pCardHandler, cmd, cmdLen, pRsp, pnRspLen);	
						
						if (retVal==0) {
							// Only a 9000 answer keeps retVal at 0; stripStatusWord then leaves
							// just the data bytes in pRsp.
							if (pRsp[pnRspLen[0]-2]==(byte)0x90 && pRsp[pnRspLen[0]-1]==(byte)0x00) {
								  stripStatusWord(pRsp,pnRspLen);	
							} else
								retVal=1;
						}
					} else
						retVal=1;
				}
			}
			if (channelNo!=0) 
		    	NativeCrypto.e(pCardHandler, channelNo);
				
			// Native error codes and the 1 set for a refused command are both reported as 1.
			if(retVal !=  0) return 1;
				
			return retVal;
		}

		
		/**
		 * Sends cmdLen bytes of cmd through NativeCrypto.c and returns its code unchanged, logging
		 * the response when it is 0. When channel is given, byte 0 of cmd is OR-ed with channel[0]
		 * in the caller's own buffer; with a null channel the CLA byte goes out as built.
		 */
		private static long transmitCommand(byte[] cmd, int cmdLen,	byte[] pRsp, int[] pnRspLen, byte[] cardHandler, byte[] channel) {
			
			// apply the logical channel to the CLA byte
			if(channel != null)
			{				
 			    	byte [] pCmd = new byte[1];
				pCmd[0] =  (byte) (cmd[0] | channel[0]);
				copyInto(cmd, 0, pCmd, pCmd.length);
			}
				
			long retVal = NativeCrypto.c(cardHandler, cmd, cmdLen, pRsp, pnRspLen);
				
			if(retVal == 0)
			{
				SocketClient.logDebug("UFinIF", "UIF_Transmit - retVal:" + retVal +"/val[" + bytesToHex(pRsp, pnRspLen[0])
						+ "]/len:" + pnRspLen[0]);
			}
				
			else
			{
				SocketClient.logDebug("UFinIF", "************ [UCA_FAIL] UCA_Transmit : FAIL :" + retVal );
			}

			return retVal;


		}


	    private static String bytesToHex (byte[] data) {
	    	
	    	return bytesToHex(data, data.length);
	    	
		}	    
	    /**
	     * Uppercase hex of the first dataLen bytes; a dataLen of zero or less, or larger than
	     * data.length, falls back to the whole array. Each byte splits into high and low nibbles,
	     * with 0 to 9 offset by '0' and 10 to 15 by '7' (55), so 0x3F gives '3' and then 15+55=70,
	     * which is 'F'.
	     */
	    private static String bytesToHex (byte[] data, int dataLen) {

	    	char[] hex_digitData	= null;
	    	byte[] byteBuff			= null;
	    	
	    	if(0 < dataLen && dataLen <= data.length)
	    	{
	    		hex_digitData = new char[dataLen<<1];
	    		byteBuff = new byte[2];
	    	}

			else
			{
				dataLen = data.length;
				hex_digitData = new char[data.length<<1];
				byteBuff = new byte[2];
	    	}
	        
	        int i = 0;
	        
	        for (int k = 0; k < dataLen; k++)
	        {
	        	byteBuff[1] = (byte) (data[k] & 0x0f);
	        	byteBuff[0] = (byte) ((data[k] & 0xf0)>>0x4);
				for(int n=0;n<2;n++)
				{
					if(byteBuff[n]<0x0a)
						hex_digitData[i] = (char)(byteBuff[n]+'0');
					
					else
						hex_digitData[i] = (char)(byteBuff[n]+'7');
					
					i++;
				}

	        }
			
	        return String.valueOf(hex_digitData);
	    }

	    
    	/**
    	 * Copies srcLen bytes from the start of src into dest at destOff; System.arraycopy throws
    	 * on an out-of-range length instead of truncating.
    	 */
    	private static void copyInto(byte[] dest, int destOff, byte[] src, int srcLen) {
    		System.arraycopy(src, 0, dest, destOff, srcLen);
    	}
    	
    	/**
    	 * Drops the two trailing status bytes: with rspLen 5 the first 3 bytes are kept, the rest
    	 * of rsp is zeroed and rspLen becomes 3. Lengths of 2 or less are left as they are, so a
    	 * bare status word stays in place.
    	 */
    	private static void stripStatusWord(byte[] rsp, int[] rspLen) {
			if(rspLen[0] > 2) {
				int[] sw 	= new int[1];
				sw[0] 		= rspLen[0]-2;
				
				byte[] data = new byte[sw[0]];
				fillBytes(data, (byte) 0x00);
				copyInto( data, 0, rsp, sw[0] );
				fillBytes(rsp,  (byte) 0x00);
				copyInto( rsp,  0, data, data.length );
				System.arraycopy( sw, 0, rspLen, 0, 1 );
			}
		}
		
    	/**
    	 * Sends SELECT by name (00 A4 04 00, Lc equal to the AID length, no Le) and returns true
    	 * when the response ends in 9000. When aid equals SELECT_KMERCE, the response also goes to
    	 * parsePpseAids, which can refresh ppseAids. A non-zero transmit code or an exception
    	 * during the exchange returns false.
    	 */
    	private boolean selectApplet(String aid, byte[] pCardHandler, byte[] channel)	{
			
			byte[] appId 		= hexToBytes(aid);
			
			byte[] cmdHeader 	= new byte[5];
			
			byte[] tmpCmdMsg 	= new byte[255];
			byte[] cmdMsg		= new byte[cmdHeader.length + appId.length];
			
			byte[] rspMsg		= new byte[255];
			int[] rspLen		= new int[1];
			
			fillBytes(rspMsg, (byte) 0x00);
			rspLen[0] = 0x00;
			
			zeroFill(tmpCmdMsg,255);
			zeroFill(cmdMsg, cmdMsg.length);
			
			//Select header(5byte) + appId
			cmdHeader[1] = (byte) 0xA4;
			cmdHeader[2] = (byte) 0x04;
			cmdHeader[4] = (byte) appId.length;

			copyInto( cmdMsg, 0, cmdHeader, cmdHeader.length );
			copyInto( cmdMsg, cmdHeader.length, appId, appId.length );
			
			SocketClient.logDebug("UFinIF", "[" + bytesToHex(cmdMsg) + "]");
			
			int 	tmpCmdMsgLen = cmdMsg.length;
			// The command is sent from a separate 255-byte copy, so the in-place CLA change in
			// transmitCommand lands on tmpCmdMsg and not on cmdMsg.
			copyInto(tmpCmdMsg, 0,cmdMsg,cmdMsg.length);
			
			SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]nTotalOutLen:" + tmpCmdMsgLen);
			SocketClient.logDebug("UFinIF", "CMD : [" + bytesToHex(tmpCmdMsg, tmpCmdMsgLen) + "]");			
			
			try {
				
				long retVal = transmitCommand(tmpCmdMsg, tmpCmdMsgLen, rspMsg, rspLen, pCardHandler, channel);
				
				SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]nRet:" + retVal);
				SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]OUT_SIZE : " + rspLen[0]);
				SocketClient.logDebug("UFinIF", "RSP : [" + bytesToHex(rspMsg, rspLen[0]) + "]");				
				
				if( retVal != 0 )
				{
					return false;
				}
				
				else
				{
					if( ( aid == null ) || ( ! aid.equals( SELECT_KMERCE ) ) ) 
					{
						//Normal other App_ID
					}
					
					else
					{
						parsePpseAids( rspMsg );
					}			
				}

				
			} 
			catch (Exception e) {
				SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]EXCEPTION : 1");
				return false;
			}
			
			// The status word is read at rspLen-2 and rspLen-1, so the response must hold at least
			// two bytes when this line runs.
			return ( rspMsg[rspLen[0]-2] == (byte)0x90 ) && ( rspMsg[rspLen[0]-1] == (byte)0x00 ) ;
		}

    	/**
    	 * Turns each pair of hex characters into one byte, and a trailing odd character is
    	 * ignored, so "A0F" gives the single byte 0xA0. A pair that does not parse is logged and
    	 * left as 0; null input returns null.
    	 */
    	private static byte[] hexToBytes(String hex) {
			byte[] result;
			if( hex == null ) {
				result = null;
			} else {
				result = new byte[hex.length() / 2];
				byte[] chars = hex.getBytes();
				int length = chars.length;
				if( chars != null && length >= 0 ) {
					for( int i = 0; i < length / 2; i++ ) {
						String pair = new String(chars, i << 1, 2);
						try {
							result[i] = (byte) Integer.parseInt(pair, 16);
						} catch (NumberFormatException e) {
							SocketClient.logDebug("UFinIF", "Exp Str=" + pair);
						}
					}
				}
			}
			return result;
		}
	
	/**
	 * Copies the command into a fresh 255-byte buffer, so cmdMsgLen must not exceed 255, and
	 * zeroes pRspMsg first so it holds only this response. Returns 0x0e when a transmit code of 0
	 * or 1 comes with a length outside 2 to 260. Otherwise transmit code 1 or any exception gives
	 * 1, code 8 gives 8, other non-zero codes give 9, and a completed exchange gives 0x2002.
	 */
	private long sendChipCommand(byte[] pCmdMsg, int cmdMsgLen, byte[] pRspMsg, int[] rspLen, byte[] pCardHandler, byte[] channel)
	{
		
		byte[] cmd		= new byte[255];
		
		int tmpCmdMsgLen = 0;
		
		fillBytes(cmd,(byte) 0x00);
		fillBytes(pRspMsg,(byte) 0x00);
		
		copyInto(cmd, 0, pCmdMsg, cmdMsgLen);
		tmpCmdMsgLen = cmdMsgLen;
		
		SocketClient.logDebug("UFinIF", "[Usim:SendChipCommand]Kmerce setCmd " + tmpCmdMsgLen);
		SocketClient.logDebug("UFinIF", "[" + bytesToHex(cmd, tmpCmdMsgLen) + "]");
		
	
		
		try {
			updateSucceeded = false;
			long retVal = transmitCommand(cmd, tmpCmdMsgLen, pRspMsg, rspLen, pCardHandler, channel);
			
			SocketClient.logDebug("UFinIF", "[Usim:SendChipCommand]setCmd response RTN : " + retVal + " OUT_SIZE : " + rspLen[0]);
			
			// reject implausible response lengths
			if(retVal==0 || retVal==1 ) {
				// The length test runs before the switch, so a code of 1 with an out-of-range
				// length is reported as 0x0e, not 1; two bytes is the least a status word needs.
				if(rspLen[0]<2 || rspLen[0]>260) return 0x0e;
			}
			
			SocketClient.logDebug("UFinIF", "[" + bytesToHex(pRspMsg, rspLen[0])+ "]");
						
			switch( (int) retVal ) {
				case 0:
					break; 
				case 1:
					return 1;
				case 8:
					return 8;
				default : 
					return 9;
			}
		} 
		catch (Exception e) {
			SocketClient.logDebug("UFinIF", "[Usim:SendChipCommand]EXCEPTION : 1");
			return 1;
		}
			
		// Reached only after transmit code 0; the card's verdict goes into updateSucceeded,
		// because the return value here is always 0x2002.
		if (pRspMsg[rspLen[0]-2]==(byte)0x90 && pRspMsg[rspLen[0]-1]==(byte)0x00)
		{
			updateSucceeded=true;
		}				
		else { 
			SocketClient.logDebug("UFinIF", "[Usim:SendChipCommand]return이 Kmerce.RET_CARD_OK 이나 오류코드 발생!!");
			updateSucceeded = false;
		}
			
		return 0x2002;
	}

	/**
	 * Clears only the first len bytes, whereas fillBytes writes the whole array.
	 */
	private static void zeroFill(byte[] data, int len) {
		for( int i = 0; i < len; i++ ) {
			data[i] = 0;
		}
	}

	// collects the AIDs (tag 0x4F) that follow the 0xBF0C template of a PPSE response
	private boolean parsePpseAids(byte[] rsp) {
		// addAidTagOffsets is given the template position i and fills offsets; each entry is
		// parsed back below as a decimal integer.
		Vector<String> offsets = new Vector<>();
		boolean hasTemplate = false;
		int i = 0;
		// The scan stops at the first BF 0C pair; without one, ppseAids keeps its earlier value
		// and false is returned.
		for( ; i < rsp.length; i++ ) {
			if( rsp[i] == (byte)0xBF && i + 1 < rsp.length && rsp[i + 1] == 0x0C ) {
				hasTemplate = true;
				break;
			}
		}
		if( hasTemplate ) {
			// The TLV contents of the template are walked; each primitive 0x4F tag with a one-byte
			// length is taken as an AID.
			addAidTagOffsets(rsp, i, offsets);
			if( offsets.size() > 0 ) {
				// ppseAids is replaced only when at least one offset was found.
				ppseAids = new byte[offsets.size()][];
				for( int k = 0; k < ppseAids.length; k++ ) {
					// Each stored offset points at a 0x4F tag, with its length byte one past it
					// and the AID starting two past it, so offset 10 reads the length at 11 and
					// copies from 12.
					int lenOffset = Integer.parseInt(offsets.elementAt(k)) + 1;
					byte aidLen = rsp[lenOffset];
					SocketClient.logDebug("UFinIF", "[setPPSE_AID()] aidLen=" + (int) aidLen);
					ppseAids[k] = new byte[aidLen];
					System.arraycopy(rsp, lenOffset + 1, ppseAids[k], 0, aidLen);
					SocketClient.logDebug("UFinIF", "[Usim.setPPSE_AID()] PPSE AID[" + k + "] =" + bytesToHex(ppseAids[k]));
				}
				return true;
			}
		}
		SocketClient.logDebug("UFinIF", "[Usim.setPPSE_AID()] PPSE AID not found");
		return false;
	}

	private static void fillBytes(byte[] data, byte value) {
		for( int i = 0; i < data.length; i++ ) {
			data[i] = value;
		}
	}

	/**
	 * Returns ppseAids as uppercase hex strings, skipping null rows; returns null when ppseAids is
	 * null or holds no non-null rows, which verifyMac treats as an empty record list.
	 */
	private String[] getPpseAidStrings() {
		if( ppseAids != null ) {
			List<String> list = new ArrayList<>();
			for( int i = 0; i < ppseAids.length; i++ ) {
				if( ppseAids[i] != null ) {
					list.add(bytesToHex(ppseAids[i]));
				}
			}
			if( list.size() == 0 ) {
				return null;
			}
			String[] result = new String[list.size()];
			for( int i = 0; i < result.length; i++ ) {
				result[i] = list.get(i);
			}
			return result;
		}
		return null;
	}

	/**
	 * Passes every argument on to the UsimChannel singleton and touches no state of this class.
	 */
	@Override
	public final void initSession( byte[] pCardHandler, Context ctx, byte[] verifyType, Handler _mHandler,  boolean fromSim) {    	
		UsimChannel.getInstance().installCreditSd( pCardHandler, ctx, verifyType, _mHandler, fromSim );	
	}
	
	/**
	 * Makes sure the AID in macData appears among the records of the applet selected by
	 * SELECT_KMERCE. Returns 2003 for null input, 2002 for fewer than 7 bytes and 2001 when the
	 * select fails. Returns 0 when the AID is already listed or every write succeeds, otherwise
	 * the first failing code. Example: records A,B,C plus a new D with no zero record become B,C,D
	 * in records 2 to 4, with A written back to record 1; records 00…00,B become D in record 1 and
	 * B in record 2.
	 */
	@Override
	public final long verifyMac( byte[] pCardHandler, byte[] macData ) {
		
		
		//1. Check the parameters
		if( null == pCardHandler || macData == null ) {
			return 2003;			
		}
		
		if( 0x07 > macData.length )
		{
			return 2002;
		}
		
		byte[] channel = new byte[1];
		int[] responseLen = new int[1];
		long retVal = 1;
		boolean isOpen = false;
		byte ch = 0;
		try {
			// responseLen only receives an out value; a non-zero result returns before isOpen is
			// set, so the finally block calls nothing.
			retVal = NativeCrypto.n(pCardHandler, channel, responseLen);
			if(retVal != 0) return retVal;
			isOpen = true;
			ch = channel[0];
			SocketClient.logDebug("UFinIF", "Channel Open = "+ch);
			
			// This select also refreshes ppseAids through parsePpseAids, so the list read next
			// comes from this response, unless the parse found nothing and an earlier list
			// remains.
			boolean bRespn = selectApplet( SELECT_KMERCE.trim(), pCardHandler, channel );
			
			if( bRespn ) {
				String[] appIds = getPpseAidStrings();
				if( appIds == null ) {
					retVal = updatePpseRecord(0x01,macData,pCardHandler,channel);
					if( retVal != 0 ){
						return retVal;
					}
				} else {
					
					ArrayList<String> aidList = new ArrayList<>();
					String trmAid = bytesToHex(macData).trim();
					// Fourteen zero characters are the hex of seven zero bytes; is_Zeros looks
					// only at the first record.
					boolean is_Zeros	= (appIds[0].trim().equalsIgnoreCase("00000000000000")) ? true : false;
					
					boolean isFound		= false;
					boolean hasZeros	= false;
										
					
					// One pass records whether the new AID is present, whether any record is all
					// zeros, and the records to rewrite in their order.
					for ( int i = 0; i < appIds.length; i++) {
						String ppse = appIds[i].trim();
						if( ppse.equalsIgnoreCase( trmAid.trim() ) ) {
							isFound = true;
						}
						if( ppse.equalsIgnoreCase( "00000000000000" ) ) {
							hasZeros = true;
						}
						// the first record is kept aside unless it is the zero applet
						if( is_Zeros || i != 0 ) {
							aidList.add( ppse );
						}
					}

					// This return still passes through finally, where a non-zero result from
					// NativeCrypto.e replaces the 0.
					if( isFound ) {
						return 0;
					}
							
					//Zero 'A'pplet 일때,
					if( hasZeros ) { 
						// The first all-zero entry in aidList is replaced by the new AID at the
						// same position, so the new AID takes that record's slot instead of being
						// appended.
						int idx = -1;
						for( int i = 0; i < aidList.size(); i++) {
							String ppse = aidList.get(i);
							if( ppse.equalsIgnoreCase( "00000000000000" ) ) {
								idx = i;
								break;
							}
						}
						if( idx >= 0 ) {
							aidList.remove(idx);
							aidList.add(idx, trmAid);
						}
					}
					else {
						aidList.add( trmAid );
					}
					
					// When the first record is not zero it was left out of aidList, so writing
					// starts at record 2 and that first AID is kept in newfAid to be written back
					// to record 1 at the end.
					int index = 0x01;
					String newfAid = null;
					if( !is_Zeros ) {
						index = 0x02;
						newfAid = appIds[0].trim();
					}
											
					// At exactly ten entries the oldest is dropped, leaving nine writes: records 2
					// to 10 when the first record is kept, otherwise 1 to 9.
					if( aidList.size() == 10 ) {
						aidList.remove(0);
					}

					// index moves with i, so entry i goes to the starting record plus i; the first
					// failing write returns its code and the records after it stay unchanged.
					for ( int i = 0; i < aidList.size(); i++, index++) {
						String ppse = aidList.get(i).trim();
						
						SocketClient.logWarn("UFinIF", "Update PPSE [" + index + "] = " + ppse);
						
						retVal = updatePpseRecord( index, hexToBytes( ppse ), pCardHandler, channel );
						if( retVal != 0 ) {
							return retVal;
						}
					}
					
					// Runs after the loop so that record 1 ends up holding the AID it held before
					// the rewrite.
					if(! is_Zeros) {
						//복구시 old가 1번임
						SocketClient.logWarn("UFinIF", "Update PPSE [1] = " + newfAid.trim());
						
						retVal = updatePpseRecord( 0x01, hexToBytes( newfAid.trim() ), pCardHandler, channel );
						if( retVal != 0 ) {
							return retVal;
						}						
					}
				}
			} else {
				return 2001;
			}
		}catch(Exception e){
			// The exception path returns whatever retVal held at that moment, which can be 0 from
			// an earlier step, unless finally replaces it.
			SocketClient.logError("UFinIF", "" , e);
			return retVal;
		} finally{
			// Runs on every exit once the channel value was obtained, including the 2001 and
			// early-return paths.
			if( isOpen ){
				retVal = NativeCrypto.e( pCardHandler, ch );
				// a failed close overrides the result
				if(retVal != 0){
					return retVal;
				}
				SocketClient.logDebug("UFinIF", "Channel CLose = "+ch);
			}
		}
		
		return 0;		
		
	}

	@Override
	public final String getProviderName() {
		return "1.1.0_R13_110308";
	}

	/**
	 * Passes the buffers straight to NativeCrypto.c; any Throwable, Errors included, is logged and
	 * turned into -1.
	 */
	@Override
	public final long decryptBlock( byte[] pCardHandler, byte[] In, int InLen , 
									byte[] Out, int[] pOutLen) {
		long ret;
		
		try{
			ret = NativeCrypto.c(
					pCardHandler, 
					In, 
					InLen, 
					Out, 
					pOutLen);
		}
		catch( Throwable th ) {
			SocketClient.logError("UsimWallet", th + "" );
			ret = -1;
		}

		return ret;
	}

	/**
	 * When In[0] is 0xFF, bytes 1 to 7 hold a start time and a day count that are checked against
	 * the current clock. Past the resulting limit it returns 17 without the native call; otherwise
	 * pCardHandler[0] and [1] are swapped in the caller's array before the call. Any other first
	 * byte skips the check, and a Throwable becomes -1.
	 */
	@Override
	public final long encryptBlock(byte[] pCardHandler, byte[] In, byte[] Out, int[] pOutLen) {
		long ret;
		
		if(In[0]== (byte)0xFF)
		{
			final int kYear;
			final int kMonth;
			final int kDay;
			final int kHour;
			final int kMin;
			final long remainDays;
	
			// Each byte is read through toUnsigned; the year is In[1] as hundreds plus In[2], and
			// In[7] is the day count.
			kYear = (100*toUnsigned(In[1]))+toUnsigned(In[2]);
			kMonth = toUnsigned(In[3]);
			kDay = toUnsigned(In[4]);
			kHour = toUnsigned(In[5]);
			kMin = toUnsigned(In[6]);			
			remainDays = (long)toUnsigned(In[7]);
			
			// The deprecated Date constructor adds 1900 to the year and takes a 0-based month,
			// hence kMonth-1. The current time goes through the same constructor below, so both
			// dates share the same shifted scale and compare consistently.
			Date kSetDate = new Date(kYear,kMonth-1,kDay,kHour,kMin);
			// 86,400,000 ms is one day, so a count of 30 puts the limit 2,592,000,000 ms after the
			// start.
			Date kExpiredDate = new Date(kSetDate.getTime()+(86400000L)*remainDays);
	
			Calendar currentTime = Calendar.getInstance();
	
			Date cSetDate = new Date(currentTime.get(Calendar.YEAR),currentTime.get(Calendar.MONTH),currentTime.get(Calendar.DATE),currentTime.get(Calendar.HOUR_OF_DAY),currentTime.get(Calendar.MINUTE));
	
			if(cSetDate.after(kExpiredDate))
			{
				SocketClient.logDebug("UFinIF", "Registerd : " + kSetDate.getYear() + "/" + (kSetDate.getMonth()+1) + "/ " + kSetDate.getDate() + "/  " +kSetDate.getHours()+":"+kSetDate.getMinutes());
				SocketClient.logDebug("UFinIF", "Expired : " + kExpiredDate.getYear() + "/" + (kExpiredDate.getMonth()+1) + "/ " + kExpiredDate.getDate() + "/  " +kExpiredDate.getHours()+":"+kExpiredDate.getMinutes());
				SocketClient.logDebug("UFinIF", "Now   : " + cSetDate.getYear() + "/" + (cSetDate.getMonth()+1) + "/ " + cSetDate.getDate() + "/  " +cSetDate.getHours()+":"+cSetDate.getMinutes());
				SocketClient.logDebug("UFinIF", "EXPIRED");
				return 17;
			}
			// The swap changes the caller's handler array, so calling again with the same array
			// swaps the two bytes back.
			byte temp = pCardHandler[0];
			pCardHandler[0] = pCardHandler[1];
			pCardHandler[1] = temp;
		}
		
		try 
		{
			// This overload takes In twice and no length, unlike the call in decryptBlock.
			ret = NativeCrypto.c(
						In, 
						pCardHandler, 
						In, 
						Out, 
						pOutLen);
		} 
		catch (Throwable th) 
		{
			SocketClient.logError("UsimWallet", th + "" );
			ret = -1;
		}
		
		return ret;
	}

	/**
	 * Forwards to NativeCrypto.k; any Throwable is logged and becomes -1.
	 */
	@Override
	public final long generateKey( byte[] pCardHandler, byte[] Key, int[] pOutLen) {
		long ret;
		
		try 
		{
			ret = NativeCrypto.k(
					pCardHandler, 
					Key, 
					pOutLen);
		} 
		catch (Throwable th) 
		{
			SocketClient.logError("UsimWallet", th + "" );
			ret = -1;
		}
		
		return ret;
	}

	/**
	 * Passes keyIdx to NativeCrypto.e, the same method verifyMac calls with a channel value; any
	 * Throwable becomes -1.
	 */
	@Override
	public final long deriveKey(byte[] pCardHandler, byte keyIdx) {
		long ret;
		
		try 
		{
			ret = NativeCrypto.e(
					pCardHandler, 
					keyIdx );
		} 
		catch (Throwable th) 
		{
			SocketClient.logError("UsimWallet", th + "" );
			ret = -1;
		}
		
		return ret;
	}

	/**
	 * Calls NativeCrypto.n with Out and pOutLen in the slots where verifyMac passes the channel
	 * array and its out value; any Throwable becomes -1.
	 */
	@Override
	public final long signData(byte[] pCardHandler, byte[] Out,
			int[] pOutLen) {
		long ret;
		
		try 
		{
			ret = NativeCrypto.n(
					pCardHandler, 
					Out, 
					pOutLen);
		} 
		catch (Throwable th) 
		{
			SocketClient.logError("UsimWallet", th + "" );
			ret = -1;
		}
		
		return ret;
	}

	/**
	 * Runs sendProprietaryCommand with P2 0x00 and length byte 0x08; returns 0 or 1, and on 0 only
	 * the data bytes remain in pRspMsg.
	 */
	@Override
	public final long hashData( byte[] pCardHandler, byte[] pRspMsg, int[] pnRspLen) {
		return sendProprietaryCommand( pCardHandler, (byte)0x00, (byte)0x08, pRspMsg, pnRspLen);
	}

	/**
	 * Same sequence with P2 0x20 and length byte 0x14 (20).
	 */
	@Override
	public final long verifySignature(byte[] pCardHandler, byte[] pRspMsg, int[] pnRspLen) {
		return sendProprietaryCommand( pCardHandler, (byte)0x20, (byte)0x14, pRspMsg, pnRspLen);
	}

	/**
	 * Unlike the other NativeCrypto wrappers, wrapKey and unwrapKey catch nothing, so a Throwable
	 * from NativeCrypto.l or m reaches the caller.
	 */
	@Override
	public final long wrapKey(byte[] pCardHandler, byte[] Out,
			int[] pOutLen) {
		return NativeCrypto.l(pCardHandler, Out, pOutLen);
	}

	@Override
	public final long unwrapKey(byte[] pCardHandler, byte[] Out,
			int[] pOutLen) {
		return NativeCrypto.m(pCardHandler, Out, pOutLen);
	}
}
