/*
 * Bridges an ApduCipher interface to a remote card service looked up by name, turning most calls
 * into channel opens, closes and APDU exchanges with a USIM. The static service reference is
 * assigned only in encryptBlock, and every other service-using method relies on that earlier
 * lookup. verifyMac opens a logical channel, selects the PPSE, reads its AID list into ppseAids
 * through parsePPSE, and rewrites PPSE records so the AID passed in targetList appears among them.
 * hashData and verifySignature open a channel, select a fixed applet, follow a 61xx status with
 * GET RESPONSE, then issue GET DATA and strip the status words. The channel number returned by
 * openChannel is ORed into the CLA byte of each command sent on that channel.
 */
package kt.usim.lib.Usim;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ServiceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import kt.usim.lib.ota.SocketClient;
import kt.usim.lib.ota.UsimChannel;
import uca.remote.IUcaService;
import uca.remote.UcaServiceStub;

public final class UsimCardApi extends ApduCipher {

	/**
	 * Assigned only in encryptBlock; every other method dereferences it as left by the most recent
	 * encryptBlock call, so encryptBlock must run once before the rest.
	 */
	private static IUcaService service;
	
	/**
	 * Name passed to ServiceManager.getService to find the remote card service binder.
	 */
	private static String KTUCA_SERVICE = "ktuca";
	
	@Override
	public final void initSession(byte[] channelNo, Context ac, byte[] sdNumber, Handler mhandler, boolean wifi)
	{
		// Delegates entirely to the UsimChannel singleton; no state in this class is touched.
		UsimChannel.getInstance().installCreditSd(channelNo, ac, sdNumber, mhandler, wifi);
	}
	
	@Override
	public final String getProviderName() {
		return "2.0.0_R05_110308";
	}

	
	@Override
	public final long encryptBlock(byte[] indata, byte[] targetList,
			byte[] outdata, int[] outdatalen) {
		// Looked up again on every call, replacing the shared static reference used by the other
		// methods.
		service = UcaServiceStub.asInterface(ServiceManager.getService(KTUCA_SERVICE));
		
		//첫바이트가 0xFF로 날라오면 date+maxTraffic 처리필요
		if( targetList[0] == (byte) 0xFF)
		{
			//YYYYMMDDhhmm + MaxTraffic
			int year 	= toUnsigned(targetList[1]) * 100 + toUnsigned(targetList[2]);
			// Bytes 1 to 7 after the 0xFF marker carry the registration time and a day count; e.g.
			// 20, 11, 3, 8, 14, 30, 7 gives year 2011, month 3 (index 2 below), day 8, 14:30 and a
			// 7-day allowance.
			int month 	= toUnsigned(targetList[3]);
			int date	= toUnsigned(targetList[4]);
			int hour	= toUnsigned(targetList[5]);
			int minute	= toUnsigned(targetList[6]);
			long maxtraffic=  toUnsigned(targetList[7]);
			@SuppressWarnings("deprecation")
			Date registerd	= new Date(year, month -1, date, hour, minute);
			
			long registertime= registerd.getTime();
			// Day count times 86,400,000 ms; the int constant is promoted to long by maxtraffic,
			// so a count of 255 gives 22,032,000,000 ms without overflow, and 7 days puts the
			// expiry 604,800,000 ms after registration.
			long trafficday	= 24*60*60*1000*maxtraffic;
			
			registertime += trafficday;
			
			Date expiredate = new Date(registertime);
		
			Calendar time = Calendar.getInstance();
			// The current time is rebuilt through the same deprecated Date constructor as the
			// registration time, so both values are interpreted the same way before they are
			// compared.
			@SuppressWarnings("deprecation")
			Date date2 = new Date(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
							      time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY),
							      time.get(Calendar.MINUTE));
			// Only a current minute strictly later than the expiry counts as expired; the logs
			// print the raw Date fields and the call returns 0x11 without contacting the service.
			if(date2.after(expiredate)){
				SocketClient.logDebug("UFinIF","Registerd : " + registerd.getYear()+"/"+(registerd.getMonth()+1)+"/ "+
													   registerd.getDate()+"/  "+registerd.getHours()+":"+registerd.getMinutes());

				SocketClient.logDebug("UFinIF","Expired : " + expiredate.getYear()+"/"+(expiredate.getMonth()+1)+"/ "+
						 					   expiredate.getDate()+"/  "+expiredate.getHours()+":"+expiredate.getMinutes());
				
				SocketClient.logDebug("UFinIF","Now   : " + date2.getYear()+"/"+(date2.getMonth()+1)+"/ "+
												date2.getDate()+"/  "+date2.getHours()+":"+date2.getMinutes());
				SocketClient.logDebug("UFinIF","EXPIRED");
						
				return 0x00000011L;
			}	
				// For a registration that has not expired, the first two input bytes are swapped
				// in place before forwarding, so indata needs at least two bytes here.
				byte temp = indata[0];
				indata[0] = indata[1];
				indata[1] = temp;
		}
		
		// Stays 1 if the remote call throws; otherwise the service result is returned unchanged,
		// with targetList passed twice and still carrying the 0xFF header when that branch ran.
		long nRet = 1L;
		try {
			nRet = service.processData(targetList, indata, targetList, outdata, outdatalen);
		} catch (RemoteException e) {
			nRet = 1L;
			e.printStackTrace();
		}
		
		return nRet;
	}

	@Override
	public final long decryptBlock(byte[] indata, byte[] targetList,
			int targetKeyId, byte[] outdata, int[] outdatalen) {
		long nRet = 1L;
		try {
			// Forwards straight to the service transmit overload that takes a key id;
			// RemoteException yields 1.
			nRet = service.transmit(indata, targetList, targetKeyId, outdata, outdatalen);
		} catch (RemoteException e) {
			nRet = 1L;
			e.printStackTrace();
		}
		return nRet; 
	}
	
	@Override
	public final long verifyMac(byte[] indata, byte[] targetList) {
		
		// Return codes here: 2003 for null input, 2002 when targetList has fewer than 7 bytes,
		// 2001 when the PPSE select fails, otherwise the service or update result, 0 meaning the
		// AID is registered.
		if(indata==null || targetList ==null)
			return 2003L;
		
		if(targetList.length < 7)
		{
			return 2002L; //파라미터 에러
		}
		
		// openChannel writes the logical channel number into this one-byte buffer; it is later
		// passed as targetList to selectApplet and updateRecordPpse, which OR it into each CLA
		// byte.
		byte[] selectOutData 	= new byte[1];
		int[] selectOutDataLen 	= new int[1];
		long nRet= 1L;
		boolean isSelect = false;
		boolean isPPSE = false;
		byte channel = 0x00;
		try {
			nRet = service.openChannel(indata, selectOutData, selectOutDataLen );
			if (nRet != 0)
			{
				return nRet;
			}
			// Set only after a successful open, so the finally block closes only a channel this
			// call opened.
			isSelect = true;
			channel	= selectOutData[0];
			SocketClient.logDebug("UFinIF","Channel Open = " + selectOutData[0]);
			
			// Same value as the class constant, which selectApplet compares against to decide
			// whether to parse the response.
			String PPSE_AID = "325041592E5359532E4444463031";

			// Besides checking for 90 00, selectApplet parses the PPSE response into ppseAids,
			// which getPpseAids reads next.
			isPPSE = selectApplet(PPSE_AID.trim(), indata, selectOutData);
			
			if ( isPPSE )
			{
				String[] aids = getPpseAids();
				// No AID parsed: targetList itself is written as record 1.
				if(aids == null)
				{
					//update 처리해야한다.
					nRet = updateRecordPpse(1, targetList, indata, selectOutData);
					if(nRet != 0)
						return nRet;
					return nRet;
				}
				else
				{
					//SNS AID값을 포함해서 Update해야한다.
					List<Object> PPSEList = new ArrayList<Object>();
					// targetList is the AID to register, compared as uppercase hex against the
					// parsed entries.
					String snsAid  	= bytesToHexStr(targetList).trim();
					boolean isCaseOne = false;
					boolean isAidFind = false;
					boolean isNullFind = false;
					// isCaseOne means the first entry is the all-zero placeholder; then every
					// entry, index 0 included, goes into the rewrite list, otherwise index 0 is
					// held back and rewritten last as record 1.
					if(aids[0] != null 
							&& aids[0].trim().equalsIgnoreCase("00000000000000"))
					{
						isCaseOne = true;
					}
					
					for( int i=0; i<aids.length ; i++)
					{
						// Any entry matching the new AID, or any all-zero entry, is flagged;
						// getPpseAids never returns null elements, so each entry can be trimmed
						// directly.
						if(aids[i].trim().equalsIgnoreCase(snsAid.trim()))
						{
							isAidFind =true;
						}
						
						if(aids[i].trim().equalsIgnoreCase("00000000000000"))//null
						{
							isNullFind = true;
						}
						
						if(isCaseOne || i!=0)
							PPSEList.add(aids[i].trim());
					}
					
					// Already present: nothing is written, and the finally block still closes the
					// channel.
					if(isAidFind)
					{
						//이미등록된 aid 문제없음.
						return nRet;
					}
					else if(isNullFind)
					{
						// The first all-zero entry in the list is overwritten in place by the new
						// AID; e.g. list [B, 0…0] with new AID S becomes [B, S].
						int nullIdx = -1;
						for(int i=0 ; i<PPSEList.size() ;i++)
						{
							if(((String)PPSEList.get(i)).equalsIgnoreCase("00000000000000"))
							{
								nullIdx = i;
								break;
							}
						}
						if(nullIdx >=0)
						{
							PPSEList.remove(nullIdx);
							PPSEList.add(nullIdx, snsAid);
						}
					}
					else
					{
						// No match and no free entry: the new AID is appended.
						PPSEList.add(snsAid);
					}

					// Record numbers start at 2 when aids[0] was held back, else at 1; e.g. aids
					// [A, B, 0…0] and new S write record 2 = B, record 3 = S, then record 1 = A.
					int cntUpdate =0;
					String ppse1="";
					if(!isCaseOne)
					{
						cntUpdate =2;
						ppse1 = aids[0].trim();
					}
					else
						cntUpdate =1;
					
					// Only a size of exactly 10 drops the first element, so such a list is written
					// as 9 records.
					if(PPSEList.size() == 10)
					{
						PPSEList.remove(0);	
					}
					
					// Each write uses the next record number; the first failure returns its code,
					// and the finally block still closes the channel.
					for (int i=0 ; i<PPSEList.size() ; i++)
					{
						SocketClient.logWarn("UFinIF","Update PPSE" + " ["+cntUpdate+"]" + " = " + ((String)PPSEList.get(i)).trim() );
						nRet = updateRecordPpse(cntUpdate++, hexStringToBytes(((String)PPSEList.get(i)).trim()), indata, selectOutData);
						if(nRet != 0)
							return nRet;
					}
					// The held-back first entry goes last into record 1, after all the others
					// succeeded.
					if(!isCaseOne)
					{
						SocketClient.logWarn("UFinIF","Update PPSE [1] = " + ppse1.trim() );
						nRet = updateRecordPpse(1, hexStringToBytes(ppse1.trim()), indata, selectOutData);
						if(nRet != 0)
							return nRet;
					}
				}
			}
			else
			{
				return 2001L;
			}
			
	    } catch (RemoteException e1) {
			// A RemoteException is only logged; nRet keeps its last value unless the close below
			// replaces it.
			SocketClient.logError("UFinIF", "", e1);
		} finally {
			// Runs after every exit from the try, including early returns; a nonzero close result
			// replaces whatever the try returned, while a zero close leaves that value in place.
			if(isSelect){
				try {
					nRet = service.closeChannel(indata, channel);
					if(nRet != 0)
						return nRet;
					SocketClient.logDebug("UFinIF","Channel Close = " + channel);
				} catch (RemoteException e) {
					SocketClient.logError("UFinIF", "", e);
				}
			}
		}
		// Reached after the update loop or a caught exception, carrying the last update or close
		// result.
		return nRet; 
		
	}
	
	@Override
	public final long deriveKey(byte[] data, byte keyIndex) {
		long nRet = 1L;
		try {
			// Passes keyIndex as the channel to close, with data as the first argument; the result
			// is the close result, or 1 on RemoteException.
			nRet =  service.closeChannel(data, keyIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	@Override
	public final long generateKey(byte[] indata, byte[] targetList,
			int[] targetListLen) {
		long nRet = 1L;
		try {
			// generateKey, wrapKey and unwrapKey all pass 0 and null as the two trailing service
			// arguments and return 1 on RemoteException.
			nRet =  service.generateKey(indata, targetList, targetListLen, 0, null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	@Override
	public final long wrapKey(byte[] indata, byte[] outdata, int[] outdatalen) {
		long nRet = 1L;
		try {
			nRet =  service.wrapKey(indata, outdata, outdatalen, 0, null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	@Override
	public final long unwrapKey(byte[] indata, byte[] outdata, int[] outdatalen) {
		long nRet = 1L;
		try {
			nRet =  service.unwrapKey(indata, outdata, outdatalen, 0, null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	@Override
	public final long signData(byte[] indata, byte[] outdata, int[] outdatalen) {
		long nRet = 1L;
		try {
			// Opens a logical channel; the channel number lands in outdata[0], the same slot
			// verifyMac reads after its own open.
			nRet = service.openChannel(indata, outdata, outdatalen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	@Override
	public final long verifySignature(byte[] indata, byte[] outdata,
			int[] outdatalen) {
		// Runs the select and GET DATA sequence of executeRecordUpdate with 0x20 and 0x14.
		return executeRecordUpdate(indata, (byte)0x20, (byte)0x14, outdata, outdatalen);
	}
	
	@Override
	public final long hashData(byte[] indata, byte[] outdata, int[] outdatalen) {
		// Same sequence as verifySignature, with 0x00 and 0x08.
		return executeRecordUpdate(indata, (byte)0x00, (byte)0x08, outdata, outdatalen);
	}
	
	private long updateRecordPpse(final int sfid,final byte[] sendData,final byte[] indata, final byte[] targetList ){
		
		SocketClient.logDebug("UFinIF", "[Usim.PPSE_UpdateRecord()]"+" PPSE CARD AID=" + bytesToHexStr(sendData));

		// Proprietary CLA 0x80, INS 0x88 header; P1 becomes the record number and the last byte
		// becomes Lc below.
		byte[] SENDBASE			= {(byte)0x80, (byte)0x88, (byte)0x00, (byte)0x00, (byte)0x00};
		// Data field is 8 bytes of 0x30 followed by the AID; a 7-byte AID gives Lc 15 and a
		// 20-byte command, and sendChipCommand copies into 255 bytes, so sendData must stay within
		// 242 bytes.
		byte[] tempSendData		= new byte[8 + sendData.length];
		byte[] sendCamCommand	= new byte[SENDBASE.length + tempSendData.length];
		byte[] retVal			= new byte[255];
		int[]  out_size_int 	= new int[1];

		fillBytes(tempSendData, (byte) 0x30);
		System.arraycopy(sendData, 0, tempSendData, 8, sendData.length);
		System.arraycopy(SENDBASE, 0,  sendCamCommand, 0, SENDBASE.length);
		System.arraycopy(tempSendData, 0, sendCamCommand, SENDBASE.length, tempSendData.length);

		sendCamCommand[4] = (byte)tempSendData.length;
		sendCamCommand[2] = (byte)sfid;
		
		long rtn = sendChipCommand(sendCamCommand, sendCamCommand.length, retVal, out_size_int, indata, targetList );
		// sendChipCommand reports a completed exchange as 0x2002; the status word then decides
		// between 0 and 9, and other codes pass through unchanged.
		if( rtn == 0x00002002L){
			if(responseOk){
				SocketClient.logDebug("UFinIF","[Usim:updateRecord_PPSE()]updateRecord_PPSE SUCCESS!");
				rtn = 0;
			}else{
				rtn = 0x00000009L;
			}
		}
		
		return rtn;
	}
	/**
	 * Touches no instance state; every failing service code is flattened to 1 before returning.
	 */
	private static long executeRecordUpdate(byte[] indata, byte p1, byte p2, byte[] outdata, int[] outdatalen) {

		long nRet = 1L;
		byte[] selectOutData 	= new byte[1];
		int[] selectOutDataLen 	= new int[1];
		
		byte[] sendTx = new byte[512];
		byte[] GetRespBase = {(byte)0x00, (byte)0xC0, (byte)0x00, (byte)0x00, (byte)0x00};
		byte[] funcGetResponse_temp  = new byte[1];
		// Fixed 10-byte applet identifier selected by name; with the 5-byte header the SELECT is
		// 15 bytes and Lc is 10.
		byte[] appInNum1 = {(byte) 0xD4, (byte) 0x10, (byte) 0x64, (byte) 0x01, (byte) 0x60, (byte) 0x4C,(byte) 0x54, (byte) 0x01, (byte) 0x01, (byte) 0x01};
		byte[] isoCardCode = {(byte)0x00, (byte) 0xA4, (byte)0x04, (byte)0x00, (byte)0x00};
		
		byte channel = 0x00;
		
		try {
			// If this throws, nRet stays 1 and nothing is sent; channel then stays 0, so no close
			// is attempted.
			nRet = service.openChannel(indata, selectOutData, selectOutDataLen );
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		
		if(nRet == 0)
		{
			System.arraycopy(isoCardCode, 0,  sendTx, 0, isoCardCode.length);

			System.arraycopy(appInNum1, 0,  sendTx, isoCardCode.length, appInNum1.length);
			sendTx[4] = (byte)appInNum1.length;
			
			int funcGetResponse		= isoCardCode.length + appInNum1.length;
			
			channel	= selectOutData[0];
			// The opened channel number is ORed into CLA, as transmitCommand does for the PPSE
			// commands.
			funcGetResponse_temp[0] = (byte) (sendTx[0] | channel) ;
			System.arraycopy(funcGetResponse_temp, 0,  sendTx, 0, 1);
			try {
				// The response and its length come back in outdata and outdatalen, with the status
				// word in the last two bytes.
				nRet = service.transmit(indata, sendTx, funcGetResponse, outdata, outdatalen);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if(nRet == 0)
			{
				// CmdGetResponse
				if(outdata[outdatalen[0] - 2] == (byte)0x61)
				{
					// SW1 0x61 means SW2 bytes remain; they are fetched with GET RESPONSE 00 C0 00
					// 00 Le where Le = SW2, e.g. 61 1C asks for 28 bytes.
					int mGetResponseOutdataLength = outdata[outdatalen[0] - 1];
					
					fillBytes(sendTx, (byte) 0x00);
					fillBytes(outdata, (byte) 0x00);
					
					System.arraycopy(GetRespBase, 0,  sendTx, 0, GetRespBase.length);
					sendTx[4] = (byte)mGetResponseOutdataLength;
					funcGetResponse = GetRespBase.length;
					
					funcGetResponse_temp[0] = (byte) (sendTx[0] | channel) ;
					System.arraycopy(funcGetResponse_temp, 0,  sendTx, 0, 1);

					try {
						nRet = service.transmit(indata, sendTx, funcGetResponse, outdata, outdatalen);
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					// A failed GET RESPONSE closes the channel right here and returns 1 directly.
					if(nRet != 0)
					{
						if(channel != 0){
							try {
								service.closeChannel(indata, channel);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
						
						return 1;
					}
				}
				
				if(outdata[outdatalen[0] - 2] == (byte)0x90 && outdata[outdatalen[0] - 1] == (byte)0x00)
				{
					// GET DATA header: P1 is fixed at 0x01, so the p1 argument fills the P2 byte
					// and p2 fills the Le byte.
					byte[] getDataBase = {(byte)0x00, (byte)0xCA, (byte)0x01, p1, p2};

					fillBytes(sendTx, (byte) 0x00);
					fillBytes(outdata, (byte) 0x00);
					
					System.arraycopy(getDataBase, 0,  sendTx, 0, getDataBase.length);
					funcGetResponse = getDataBase.length;
					
					funcGetResponse_temp[0] = (byte) (sendTx[0] | channel) ;
					System.arraycopy(funcGetResponse_temp, 0,  sendTx, 0, 1);
					
					try {
						nRet = service.transmit(indata, sendTx, funcGetResponse, outdata, outdatalen);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					
					if(nRet == 0)
					{
						if(outdata[outdatalen[0] - 2] == (byte)0x90 && outdata[outdatalen[0] - 1] == (byte)0x00)
						{
							// On 90 00 the status word is removed, so outdata holds only the data
							// bytes.
							stripStatusWords(outdata, outdatalen);
						}
						else 
						{
							nRet = 1L;
						}
					}
				}
				else 
				{
					nRet = 1L;
				}
			}
		}

		// Channel 0 is never closed; any other opened channel is closed on every path that reaches
		// here.
		if(channel != 0){
			try {
				service.closeChannel(indata, channel);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		if(nRet != 0)
			nRet = 1L;
		
		return nRet;
	}
	
	/**
	 * resultData goes first to the service call and the command second; orgindata, when given, is
	 * the one-byte channel number ORed into the command's CLA in place.
	 */
	private static long transmitCommand(byte[] indata, int indatalen, byte[] targetList, int[] targetListLen, byte[] resultData, byte[] orgindata) {
		
		long retVal = 0x00L;
		
		// OR the channel number into the CLA byte
		if (orgindata != null)
		{
			byte[] orgChannel 	= new byte[1];
			orgChannel[0] 		= (byte)(indata[0] | orgindata[0]);
			System.arraycopy(orgChannel, 0, indata, 0, 1);
		}
		
		SocketClient.logDebug("UFinIF", bytesToHexStr(indata, indatalen) );
		try {
			
			retVal = service.transmit(resultData, indata, indatalen, targetList, targetListLen);
		} catch (RemoteException e) {
			// RemoteException maps to 1, which sendChipCommand reports as a failure.
			retVal = 0x01L;
			SocketClient.logError("UFinIF", "", e);
		}
		if (retVal == 0x00L)
			SocketClient.logDebug("UFinIF", "UIF_Transmit - retVal:" + retVal +"/val[" + bytesToHexStr(targetList, targetListLen[0]) + "]/len:"+ targetListLen[0]);
        else SocketClient.logDebug("UFinIF", "[UCA_FAIL] UCA_Transmit : FAIL :" + retVal);
        return retVal;
	}

    private static String bytesToHexStr(byte[] buffer) {
        return bytesToHexStr(buffer, buffer.length);
    }

    /**
     * Lengths of zero, negative or past the buffer fall back to the whole buffer, so logging with
     * a zero length prints all of it.
     */
    private static String bytesToHexStr(byte[] buffer, int bufLen) {
		int len = 0;
		
		if(bufLen > 0 && bufLen <= buffer.length)
			len = bufLen;
        else
			len = buffer.length;

		char[] charArray = new char[2 * len];
		byte[] nibble = new byte[2];
		int perByte = 0;

		for (int x = 0; x < len; x++) {
			nibble[1] = (byte) (buffer[x] & 0x0F);
			// Each byte becomes two uppercase characters, high nibble first: 0x4F gives '4' (4 +
			// 48) and 'F' (15 + 55).
			nibble[0] = (byte) ((buffer[x] & 0xF0) >> 4);
			for (int i = 0; i < nibble.length; i++) {
				if (nibble[i] < 10)	charArray[perByte] = (char) (nibble[i] + 48);
				else charArray[perByte] = (char) (nibble[i] + 55);
				perByte++;
			}
		}
		
		return String.valueOf(charArray);
	}
    
    /**
     * Pairs of characters become bytes; an odd trailing character is ignored, and a pair that is
     * not hex is logged and leaves that byte 0, e.g. "A0F" yields the single byte 0xA0.
     */
    private static byte[] hexStringToBytes(String hexString) {
    	if (hexString == null)
    		return null;
    	byte[] out = new byte[hexString.length() / 2];
    	byte[] bytes = hexString.getBytes();
        int iMax = bytes.length;
        
    	if (bytes == null || iMax < 0) {
            return out;
        }
        
    	for (int i = 0; i < iMax / 2; i++) {
            // i << 1 is the character offset of pair i.
            String subStr = new String(bytes, i << 1, 2);
            try {
                int value = Integer.parseInt(subStr, 16);
                out[i] = (byte) value;
            } catch (NumberFormatException e) {
        		SocketClient.logDebug("UFinIF", "Exp Str=" + subStr);
        	}
        }
        
        return out;
    }
    
	private static void copyBytes(byte[] dest, int pos, byte[] source, int sourceLen) {

		System.arraycopy(source, 0, dest, pos, sourceLen);
	}
	
	/**
	 * Drops the two trailing status bytes by copying the first len - 2 bytes aside, zeroing the
	 * whole buffer and copying them back; lengths of 2 or less leave buffer and length untouched.
	 */
	private static void stripStatusWords(byte[] respData, int[] respDataLen) {

		if (respDataLen[0] > 2) {
			int[] tempLength = new int[1];
			tempLength[0] = respDataLen[0] - 2;

			byte[] result = new byte[tempLength[0]];
			
			// Clear Array
			fillBytes(result, (byte) 0x00);
			
			copyBytes(result, 0, respData, tempLength[0]);
			fillBytes(respData, (byte) 0x00);
			copyBytes(respData, 0, result, result.length);
			
			// The length is updated last, through the caller's one-element array.
			System.arraycopy(tempLength, 0, respDataLen, 0, 1);
		}
	}
	
	/**
	 * targetList here is the one-byte channel number, passed on to transmitCommand to be ORed into
	 * CLA.
	 */
	private boolean selectApplet(String aid,byte[] indata, byte[] targetList) {
		byte[] inputAid			= UsimCardApi.hexStringToBytes(aid);
		byte[] BASESELECT		= {(byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, (byte) 0x00}; // 5
		byte[] lpCmd			= new byte[BASESELECT.length + inputAid.length];
		byte[] inputCmd			= new byte[255];
		byte[] outputData		= new byte[255];
		int[] outLen 			= new int[1];
		long rtn = 0x00L;
    	
		fillBytes(outputData, (byte) 0x00);

		outLen[0]	= 0x00;
		// Lc is the AID length; the 14-byte PPSE name gives a 19-byte command.
		BASESELECT[4] = (byte)inputAid.length;

		clearBytes(inputCmd, inputCmd.length);
		clearBytes(lpCmd, lpCmd.length);

		copyBytes(lpCmd, 0, BASESELECT, BASESELECT.length);
		copyBytes(lpCmd, BASESELECT.length, inputAid, inputAid.length);
		SocketClient.logDebug("UFinIF", "[" + bytesToHexStr(lpCmd) + "]");
		int tempLen = lpCmd.length;
		System.arraycopy(lpCmd, 0, inputCmd, 0, tempLen);
		SocketClient.logDebug("UFinIF", "CMD : [" + bytesToHexStr(inputCmd, tempLen) +"]");
		try 
		{
			rtn = transmitCommand(inputCmd, tempLen, outputData, outLen, indata, targetList);
			SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]nRet:" + rtn);
			SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]OUT_SIZE : " + outLen[0]);
			SocketClient.logDebug("UFinIF", "RSP : [" + bytesToHexStr(outputData, outLen[0]) +"]");
			
	    	if(rtn==0x00)
            {
    			// Only the PPSE select fills ppseAids; any other AID is just checked for its
    			// status word.
    			if((aid!=null)&&(aid.trim().equals(PPSE_AID.trim()))){
    				parsePPSE(outputData);
    			}
            }
            else
            {
            	return false;
            }
		}
		catch (Exception e) 
		{
			SocketClient.logDebug("UFinIF", "[Usim:SelectApplet()]EXCEPTION : 1" );
			return false;
		}
		// Success requires the last two response bytes to be 90 00, whether or not parsing found
		// AIDs.
		if( outputData[outLen[0] - 2] ==  (byte)0x90 && outputData[outLen[0] - 1] == (byte)0x00 ){
			return true;
		}
    	
		return false;
	}
	
	/**
	 * Copies the command into a 255-byte buffer, so len must not exceed 255; targetList is zeroed
	 * and receives the response, while indata and targetList1 pass through as transmitCommand's
	 * service buffer and channel byte.
	 */
	private long sendChipCommand(byte[] inText, int len, byte[] targetList, int[] targetListLen, byte[] indata, byte[] targetList1) {

		long rtn = 0x00L;
		long retVal = 1L;		
		byte[] inputCmd = new byte[255];
		clearBytes(inputCmd, inputCmd.length);
		clearBytes(targetList, targetList.length);

		System.arraycopy(inText, 0, inputCmd, 0, len);

		try
	    {
			// Reset before each exchange so a success from an earlier command never carries over;
			// only the 0 case sets it true.
			responseOk = false;
			rtn = transmitCommand(inputCmd, len, targetList, targetListLen, indata, targetList1);
			SocketClient.logDebug("UFinIF", "[Usim:SendChipCommand]setCmd response RTN : " + rtn + " OUT_SIZE : " +targetListLen[0]);
			// Response lengths below 2 or above 260 yield 0x0E before the status word is read.
			if((rtn == 0x00 || rtn == 0x01) && (targetListLen[0] < 2 || targetListLen[0] > 260))
			{
				return 0x0000000eL;
			}
			SocketClient.logDebug("UFinIF","[" + bytesToHexStr(targetList, targetListLen[0]) + "]");
	    }
		catch(Exception ex)
		{
			SocketClient.logDebug("UFinIF", "[Usim:SendChipCommand]EXCEPTION : 1" );
			return 0x01L;
		}
		
		SocketClient.logDebug("sendChipCommand", "retVal = "+rtn);
		
		// Maps transmit results: 0 to 0x2002 with responseOk reflecting 90 00, 1 to 1, 8 to 8,
		// everything else to 9.
		switch((int)rtn)
		{
			case 0: /* 성공 */
	    		if (targetList[targetListLen[0]-2] == (byte)0x90 && targetList[targetListLen[0]-1] == (byte)0x00)
	    			responseOk = true;
	    		else{	
	    			SocketClient.logDebug("UFinIF","[Usim:SendChipCommand]return이 Kmerce.RET_CARD_OK 이나 오류코드 발생!!");	
	    			responseOk = false;
	    		}

				retVal = 0x00002002L;
				
		        break;
		        
	        case 1: /* 실패 */
	        	retVal = 0x00000001L;
	        	break;
	        	
	        case 8:
	        	retVal = 0x00000008L;
	    		break;
	    		
	    	default:	/* 기타에러 */
	    		retVal = 0x00000009L;
	    		break;
		}
        
		return retVal;
	}
	
	/**
	 * Zeroes only the first buflen bytes, unlike fillBytes, which covers the whole array.
	 */
	private static void clearBytes(byte[] buffer, int buflen)
	{
		for(int i=0; i<buflen; i++)
			buffer[i] = (byte)0x00;
	}
	
	/**
	 * Finds the first BF 0C pair and walks its TLV contents, taking each primitive 0x4F tag with a
	 * one-byte length as an AID. When nothing is found, ppseAids is left as it was.
	 */
	private boolean parsePPSE(byte[] outData)
	{
		// 0xBF 0x0C 태그 뒤의 0x4F 항목에서 AID를 모은다
		boolean ppseFlag = false;
		boolean isTagArrived = false;
		
		// Offsets of AID tags, stored as decimal strings, are collected by addAidTagOffsets
		// starting from the BF 0C position.
		Vector<Object> ppseAidVector = new Vector<Object>();
		int n = 0;
		// After the loop n is the index of 0xBF when found; otherwise n equals outData.length and
		// the flag stays false.
		for(n = 0; n < outData.length; n++)
		{
			if (outData[n] == (byte) 0xBF && (n+1) < outData.length)
			{
				if (outData[n+1] == (byte) 0x0C)
				{
					ppseFlag = true;
					break;
				}
			}
		}
		if(ppseFlag)
		{
			addAidTagOffsets(outData, n, ppseAidVector);

			if(ppseAidVector.size() > 0)
			{
				ppseAids = new byte[ppseAidVector.size()][];

				for(int ii=0; ii<ppseAids.length; ii++)
				{
					int position 	= Integer.parseInt((String) ppseAidVector.elementAt(ii));
					// The byte after each tag is its length, and the AID starts two bytes past the
					// tag.
					byte DF_name_length 		= outData[position +1 ];
					SocketClient.logDebug("UFinIF","[setPPSE_AID()] aidLen=" +(int)DF_name_length );

					ppseAids[ii] = new byte[DF_name_length];
					
					System.arraycopy(outData, position + 2, ppseAids[ii], 0, DF_name_length);	// AID 복사
					
					SocketClient.logDebug("UFinIF", "[Usim.setPPSE_AID()]"+" PPSE AID[" + ii +"] =" + bytesToHexStr(ppseAids[ii]));
				}

				return true;
			}
		}

		SocketClient.logDebug("UFinIF", "[Usim.setPPSE_AID()] PPSE AID not found");
		// isTagArrived is never set, so a miss returns false.
		return isTagArrived;
	}
	
	private static void fillBytes(byte[] buffer, byte fillChar)
	{
		for (int i = 0; i < buffer.length; i++)
			buffer[i] = fillChar;
	}
	
	/**
	 * Set by sendChipCommand and read by updateRecordPpse right after each exchange.
	 */
	private boolean responseOk 		= false;
	/**
	 * Filled by parsePPSE during a PPSE select and read by getPpseAids; the instance keeps it
	 * between calls.
	 */
	private byte[][] ppseAids = null;
	
	/**
	 * Converts each non-null parsed AID to uppercase hex, in order; returns null when nothing was
	 * parsed, so callers never see null elements.
	 */
	private String[] getPpseAids() {

		if (ppseAids != null) {
			List<Object> unique_aids = new ArrayList<Object>();

			for (int i = 0; i < ppseAids.length; i++) {
				if (ppseAids[i] != null) {
					unique_aids.add(bytesToHexStr(ppseAids[i]).trim());
				} else {
					continue;
				}
			}

			if (unique_aids.size() == 0) {
				return null;
			} else {
				String[] aids = new String[unique_aids.size()];
				for (int ii = 0; ii < aids.length; ii ++) {
					aids[ii] = (String)unique_aids.get(ii);
				}

				return aids;
			}
		} else {
			return null;
		}
	}	

	// PPSE AID
	private static final String PPSE_AID 	= "325041592E5359532E4444463031";
}
