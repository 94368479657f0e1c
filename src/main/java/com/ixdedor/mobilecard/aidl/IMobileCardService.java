/*
 * Carries calls from a client process to a card service over Android binder IPC: the interface
 * lists the calls, Stub is the service-side base that decodes them, and Proxy is the client-side
 * object that encodes them. A call on Proxy writes the interface token, then its arguments in
 * declared order, with each output byte array sent only as its length (-1 for null), and sends
 * them under a fixed numeric code between 1 and 118. Stub.onTransact checks the token, reads the
 * same fields in the same order, hands the implementation a fresh zero-filled array of each sent
 * length, and writes back the exception header, the result and then those arrays, which Proxy
 * copies into the caller's arrays. Every call is synchronous, and the write order in Proxy, the
 * read order in onTransact and the code both use must change together, or fields land in the wrong
 * arguments.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.Parcel;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Most methods end with a byte array that is used only for output. Callers size it beforehand,
 * because across processes its length is the only thing the service learns about it, and it is
 * filled in place once the call returns. RemoteException signals a failed binder call, while an
 * exception the service reports is rethrown on the client by the Proxy's readException.
 */
public interface IMobileCardService extends IInterface {

	/**
	 * Sent as code 1. isFirstTime travels as an int, 1 or 0, followed by dealNo, custNo and
	 * cardType in that order. errData sends only its length, and the reply's bytes are copied back
	 * into that same array, so the caller reads the outcome from the array it passed in.
	 */
	public void getNMInstance(boolean isFirstTime, String dealNo, String custNo, int cardType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 109 with the five inputs in declared order. The boolean result comes back as an
	 * int where any nonzero value means true, and the filled errData follows it.
	 */
	public boolean getInstance(boolean isNewDeal, String TR_KEY, String custNo, String walletKind, int cardType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 2 with only the errData length. The service writes 1 and then the object, or 0
	 * for a null result; the Proxy maps 0 back to null, so callers must check for null before
	 * using the result.
	 */
	public UsimInfo getUsimInfo(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 3 with no arguments at all. The reply holds only the string the service
	 * returned, and a null returned by the service arrives as null.
	 */
	public String getAPIVersion() throws RemoteException;

	/**
	 * Sent as code 4. The single int is the whole request, and the reply carries only the
	 * exception header, so nothing is returned.
	 */
	public void setLogLevel(int level) throws RemoteException;

	/**
	 * Sent as code 5 with no data either way. The call still blocks until the service finishes,
	 * because it is a two-way transaction rather than a one-way one.
	 */
	public void releaseNMInstance() throws RemoteException;

	/**
	 * Sent as code 6. The string result is read before errData, matching the order in which the
	 * service writes them.
	 */
	public String getNMCardAppletVersion(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 7. Only the buffer length goes out; an int result and then the buffer contents
	 * come back.
	 */
	public int getNMGPINretryCount(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 8. slotNo is written before the errData length, and the int result precedes the
	 * filled buffer in the reply.
	 */
	public int getNMLPINretryCount(int slotNo, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 9, with the same layout as getNMLPINretryCount: the slot int, then the buffer
	 * length, and back an int followed by the buffer.
	 */
	public int getNMATC(int slotNo, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 10. Only the buffer length goes out; the int result and then the buffer come
	 * back.
	 */
	public int getNMSlotCount(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 11. The returned array is created fresh from the reply, and it is null if the
	 * service returned null; errData, by contrast, is copied into the caller's own array.
	 */
	public byte[] getNMSignImage(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 12. An int result then errData.
	 */
	public int getNMCardLifeCycle(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 13. UserData comes back behind the same presence flag as getUsimInfo, so a null
	 * result stays null.
	 */
	public UserData getNMUserData(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 14. Both byte arrays are handled the way errData is: their lengths go out and
	 * the reply fills them, membershipCode first. The list is rebuilt through
	 * MembershipInfo.CREATOR, and a null list from the service arrives as null.
	 */
	public List<MembershipInfo> getNMMembershipInfo(byte[] membershipCode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 15. The list is written element by element, each with its own writeToParcel,
	 * and rebuilt on the service side through MembershipInfo.CREATOR. An int result then errData
	 * come back.
	 */
	public int setNMMembershipInfo(String affiFirmNo, List<MembershipInfo> membershipInfos, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 96, in this order: affiFirmNo, the typed list, reserved, reserved1, type and
	 * the errData length. An int result precedes the buffer in the reply.
	 */
	public int setNMMembershipInfoType(String affiFirmNo, List<MembershipInfo> membershipInfos, String reserved, String reserved1, int type, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 16. The slot int then the buffer length; the reply carries only the filled
	 * buffer.
	 */
	public void updateNMPPSE(int slot, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 17. The appCode string then the buffer length; only the buffer comes back.
	 */
	public void updatePPSE(String appCode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 18. The GPIN string and the buffer length go out; an int result and then the
	 * buffer come back.
	 */
	public int verifyNMGPIN(String GPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 38. The GPINHash result carries a presence flag, so it may be null. The same
	 * type is an input of setNMLPIN (code 41), which sends it back with the matching flag scheme.
	 */
	public GPINHash verifyNMGPINForHash(String GPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 19, with the same layout as verifyNMGPIN: one string in, an int result and the
	 * buffer out.
	 */
	public int verifyNMLPIN(String LPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 20. The old value is written before the new one, and the service receives them
	 * in that order, so swapping them at the call site swaps them on the service.
	 */
	public int changeNMGPIN(String oldGPIN, String newGPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 21. The slot int comes first, then the old and the new LPIN strings, then the
	 * buffer length.
	 */
	public int changeNMLPIN(int slot, String oldLPIN, String newLPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 22. The slot int, the userType string and the buffer length; an int result
	 * comes back.
	 */
	public int blockNMSlot(int slot, String userType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 23. Same field layout as blockNMSlot; only the code tells the service which
	 * method to run.
	 */
	public int unblockNMSlot(int slot, String GPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 24. Also an int, a string and the buffer, with an int result.
	 */
	public int deleteNMSlot(int slot, String userType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 25. The slot int and the buffer length; an int result and the buffer come back.
	 */
	public int setNMMainCard(int slot, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 26. PPSEType and PPSECode go out; a DirInfo list rebuilt through
	 * DirInfo.CREATOR, then the buffer, come back.
	 */
	public List<DirInfo> getNMCardDir(int PPSEType, String PPSECode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 27. Width and height are written as floats; the returned image is a new array
	 * read before the buffer.
	 */
	public byte[] getNMDefaultCardImage(float cardWidth, float cardHeight, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 28. The final modifiers bind neither callers nor implementers of an interface
	 * method. SlotCardInfo comes back behind a presence flag.
	 */
	public SlotCardInfo getNMSlotCardInfo(final int slotNo, final byte[] errData) throws RemoteException;

	/**
	 * Sent as code 29. One string plus the buffer length; only the buffer returns.
	 */
	public void registerNMCustInfoToTSM(String CustNumber, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 31. Five strings travel by position, custNo through birth, ahead of the buffer
	 * length.
	 */
	public void requestAuthUserToTSM(String custNo,String affiCode,String cardNo, String reserved, String birth, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 30. Only the buffer length goes out and only the buffer comes back.
	 */
	public void requestNM2ndPersoToTSM(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 36, in the order string, int, string and buffer length.
	 */
	public void requestSaveAuthResultToTSM(String cardAffiCode, int slot, String statusCode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 35. A buffer-only call.
	 */
	public void requestReissueCardListToTSM(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 104. A buffer-only call.
	 */
	public void requestTotalWorkList(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 34. custNo, slotNo and then the CardProductInfo list, whose size is written by
	 * writeTypedList apart from the slotNo int.
	 */
	public void applicateNMReissueCardToTSM(String custNo, int slotNo, List<CardProductInfo> cardProductInfoList, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 40. Three strings, then the two floats; apart from the buffer, the call returns
	 * nothing.
	 */
	public void getCardImage(String imageId, String custNumber, String affiCode, float cardWithd, float cardHeight, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 41. A null gPINHash is sent as a 0 flag and reaches the service as null;
	 * otherwise a 1 flag is followed by the object.
	 */
	public void setNMLPIN(GPINHash gPINHash, int slot, String LPIN, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 52. The CardImageInfo list goes one way only; across processes, changes the
	 * service makes to the elements do not reach the caller's list.
	 */
	public void getCardImages(List<CardImageInfo> entities, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 33. signImage is a true input: it is written whole and recreated on the service
	 * with createByteArray, unlike errData. txType follows it as a separate int.
	 */
	public int setNMSignImage(String imageType, byte[] signImage, int txType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 32. OTPlength is written first, then encodeNo and cardNo.
	 */
	public void setNMGPIN(int OTPlength, String encodeNo, String cardNo, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 45. The fields are payType, then pdolData behind a presence flag, authType as
	 * one byte, and then the lengths of serverAtc and errData. The string result comes back first,
	 * then serverAtc, then errData.
	 */
	public String initNMCardInfoForPayOnline(int payType, PDOLData pdolData, byte authType, byte[] serverAtc, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 47. CDOL2Data goes behind a presence flag; a string result and then the buffer
	 * come back.
	 */
	public String getNMFinalAuthFromCard(CDOL2Data cdolData, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 43. Four strings go out; a single byte result precedes the buffer.
	 */
	public byte applicateNMConvertCardToTSM(String custNo, String cardAffiCode, String cardSeq, String cardExpire, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 44, with the same four-string layout and byte result as
	 * applicateNMConvertCardToTSM.
	 */
	public byte applicateNMNewCardToTSM(String custNo, String cardAffiCode, String cardSeq, String cardExpire, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 53. isNewDeal travels as 1 or 0, then TR_KEY, cardNo, comType and the buffer
	 * length.
	 */
	public void getBrInstance(boolean isNewDeal, String TR_KEY, String cardNo, int comType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 54 with no data; it blocks until the service replies.
	 */
	public void releaseBrInstance() throws RemoteException;

	/**
	 * Sent as code 74. A buffer-only call.
	 */
	public void requestBRCardListToTSM(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 51. The string list is written with writeStringList and rebuilt with
	 * createStringArrayList, which keeps a null list null.
	 */
	public void getBRCardInfoToTSM(List<String> cardAffiCodeList, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 56. CardProductInfo comes back behind a presence flag, so it may be null.
	 */
	public CardProductInfo getBrCardProductInfoToTSM(String cardAffiCode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 57. A string list goes in; a BrCardInfo list and then the buffer come out.
	 */
	public List<BrCardInfo> getBrCreditInfo(List<String> cardAffiCodeList, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 98. It has no arguments and no buffer, so the int result is the only output.
	 */
	public int deleteBRCardBasicDir() throws RemoteException;

	/**
	 * Sent as code 99. Four strings by position, then the buffer length.
	 */
	public void setBRLPIN(String cardAffiCode, String oldLPIN, String newLPIN, String reserved, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 58. Unlike getNMCardDir it returns nothing; any output reaches the caller only
	 * through errData.
	 */
	public void getNMCardDirDefault(String PPSECode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 59. A buffer-only call.
	 */
	public void releaseNMMainCard(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 60. slot and then paywaveType, by position; an int result comes back.
	 */
	public int selectNMSlotForPay(int slot, int paywaveType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 61. Three strings then the buffer length.
	 */
	public void getBenefitInfo(String reserved, String reserved1, String sendData, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 63. The callback travels as its binder, so the service can call back into the
	 * caller's process; the boolean result comes back as 1 or 0, and there is no buffer.
	 */
	public boolean registerCB(IServiceCallback cb) throws RemoteException;

	/**
	 * Sent as code 62. A buffer-only call.
	 */
	public void requestResidentID(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 64, marshalled exactly like registerCB: a binder out and a boolean back.
	 */
	public boolean unregisterCB(IServiceCallback cb) throws RemoteException;

	/**
	 * Sent as code 65. Five strings, then a byte result and the buffer.
	 */
	public byte applicateNMConvertCardToTSMAgree(String custNo, String cardAffiCode, String cardSeq, String cardExpire, String agreement, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 66, with the same layout as applicateNMConvertCardToTSMAgree.
	 */
	public byte applicateNMNewCardToTSMAgree(String custNo, String cardAffiCode, String cardSeq, String cardExpire, String agreement, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 55. A DirEntry list and then the buffer come back.
	 */
	public List<DirEntry> readPPSE(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 67. The type string is written before the buffer length; a DirEntry list comes
	 * back.
	 */
	public List<DirEntry> readPPSEMb(String type, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 110 with no data either way.
	 */
	public void releaseInstance() throws RemoteException;

	/**
	 * Sent as code 106. SyncChangeHistory goes behind a presence flag; byte1 is the output buffer.
	 */
	public void requestSyncChangeHistory(SyncChangeHistory mBaseInfo, byte[] byte1) throws RemoteException;

	/**
	 * Sent as code 108. Two strings then the buffer length.
	 */
	public void requestNMConvertReissueCardListToTSM(String reserved, String reserved1, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 107. e is the output buffer; an int result comes back ahead of it.
	 */
	public int getSyncDataBaseInfo(byte[] e) throws RemoteException;

	/**
	 * Sent as code 68 with no data.
	 */
	public void resetSecureChannel() throws RemoteException;

	/**
	 * Sent as code 105. One string then the buffer byte1.
	 */
	public void getTotalCardList(String reserved, byte[] byte1) throws RemoteException;

	/**
	 * Sent as code 46. CDOL1Data goes behind a presence flag; a string result and then the buffer
	 * come back.
	 */
	public String requestNMPayOnline(CDOL1Data cdolData, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 70. One string and the buffer.
	 */
	public void selectMainPPSE(String reserved, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 97. isMainPPSE travels as 1 or 0, then res and the buffer length.
	 */
	public void updatePPSEEx(boolean isMainPPSE, String res, byte[] byte1) throws RemoteException;

	/**
	 * Sent as code 71. No inputs and no buffer; the boolean comes back as an int.
	 */
	public boolean isReadyService() throws RemoteException;

	/**
	 * Sent as code 72. No inputs; one string comes back.
	 */
	public String getMnoFlag() throws RemoteException;

	/**
	 * Sent as code 73. The mbType string then the buffer.
	 */
	public void requestBRIssueCardListMbToTSM(String mbType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 49. A buffer-only call.
	 */
	public void requestBRIssueCardListToTSM(byte[] errData) throws RemoteException;

	/**
	 * Sent as code 76. TR_KEY, then strCert as 1 or 0, then the buffer length; a boolean result
	 * precedes the buffer in the reply.
	 */
	public boolean requestKTFFirstIssuance(String TR_KEY, boolean strCert, byte[]  errData) throws RemoteException;
	/**
	 * Sent as code 78. One string and the buffer; the reply carries only the buffer.
	 */
	public void requestLGTFirstIssuance(String tr_key, byte[]  errData) throws RemoteException;
	/**
	 * Sent as code 79. One string in; a boolean result, then the buffer, out.
	 */
	public boolean requestLGTSecondIssuance(String tr_key, byte[]  errData) throws RemoteException;
	/**
	 * Sent as code 80. A buffer-only call.
	 */
	public void requestLGTSetMaincard(byte[]  errData) throws RemoteException;
	/**
	 * Sent as code 77, with the same request and reply layout as requestKTFFirstIssuance.
	 */
	public boolean requestSKTFirstIssuance(String TR_KEY, boolean strCert, byte[]  errData) throws RemoteException;
	/**
	 * Sent as code 117. A buffer-only call.
	 */
	public void requestSKTauth(byte[] errData) throws RemoteException;
	/**
	 * Sent as code 75. Same request layout as codes 76 and 77, but no boolean comes back.
	 */
	public void requestFirstIssuance( String tr, boolean strOpt, byte[] errData ) throws RemoteException;
	
	/**
	 * Sent as code 102, with the same layout as requestNMPayOnline: CDOL1Data behind a flag, a
	 * string result, then the buffer.
	 */
	public String requestBRPayOnline(CDOL1Data cdolData, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 101. Laid out like initNMCardInfoForPayOnline except that the first field is a
	 * string instead of an int; the string result is followed by serverAtc, then errData.
	 */
	public String initBRCardInfoForPayOnline(String reserved, PDOLData pdolData, byte authType, byte[] serverAtc, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 103. The dto goes behind a presence flag, so null is allowed.
	 */
	public void requestPrepaidCardValid(PrepaidValidCardInfo dto, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 88. Nine strings travel by position ahead of the buffer length; a byte result
	 * comes back.
	 */
	public byte applicateNMConvertNewCardToTSM(String custNo, String cardAffiCode, String cardSeq, String cardExpire, String cardNoForRefund, String prodTypeCode, String settDt, String agreeChkYn, String bnftChkYn, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 89. Two strings then the buffer.
	 */
	public void requestNMConvertCardAffiFirmNoListToTSM(String cardAffiCode, String affiFirmNo, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 90. Four strings then the buffer.
	 */
	public void requestPrepaidCardBalanceInquiryToTSM(String custNo, String cardNoForView, String affiCode, String passwd, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 91, with the same four-string layout as the balance inquiry.
	 */
	public void requestPrepaidCardHistoryToTSM(String custNo, String cardNoForView, String affiCode, String passwd, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 92. Six strings then the buffer.
	 */
	public void requestSMSAuthToTSM(String pustNo, String affiCode, String custNo, String cardNo, String eventCode, String eventSource, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 93. The slot int, the whole signImage array as input, then the buffer length.
	 */
	public void requestSignImageRegisterToTSM(int slot, byte[] signImage, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 94. Three strings then the buffer.
	 */
	public void requestMobilesMemberShipIssueStateToTSM(String mbType, String cardAffiCode, String passwd, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 95. Two strings then the buffer.
	 */
	public void requestMemberShipPointsInquiryToTSM(String cardNoForView, String cardAffiCode, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 100. The int and then the MemberShipIssueStateInfo list, which carries its own
	 * size prefix.
	 */
	public void requestMemberShipIssueStateToTSM(int authStatusCode, List<MemberShipIssueStateInfo> memberShipIssueStateInfos, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 85. Five strings then the buffer.
	 */
	public void requestUserAgreeSeqInfoToTSM(String custNo, String cardAffiCode, String agreeSeq, String reserved, String reserved1, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 50. Four strings then the buffer.
	 */
	public void persoBRCardInfo(String custInfo, String encData, String mbType, String reserved, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 115. One string and no buffer; only an exception can come back.
	 */
	public void requestMobileCardService(String reqService)  throws RemoteException;

	/**
	 * Sent as code 86. Laid out like applicateNMReissueCardToTSM with agreement written after the
	 * list.
	 */
	public void applicateNMReissueCardToTSMAgree(String custNo, int slotNo, List<CardProductInfo> cardProductInfoList, String agreement, byte[] errData)	throws RemoteException;

	/**
	 * Sent as code 84. Six strings in; a byte result out.
	 */
	public byte applicateNMNewCardToTSMAgreeMobileBrndClss(String custNo, String cardAffiCode, String cardIssSqno, String cardValdTerm, String cardVerfValu, String string, byte[] errData) throws RemoteException;
	
	/**
	 * Sent as code 83, with the same six-string layout as code 84.
	 */
	public byte applicateNMConvertCardToTSMAgreeMobileBrndClss(String custNo, String cardAffiCode, String cardIssSqno, String cardValdTerm, String cardVerfValu, String string, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 87. Like code 86 with mbType written after agreement.
	 */
	public void applicateNMReissueCardToTSMAgreeMobileBrndClss(String custNo, int slotNo, List<CardProductInfo> cardProductInfoList, String agreement, String mbType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 81. One string; byteRet is the output buffer.
	 */
	public void setSecurityKeyboard(String keyboardType, byte[] byteRet)	throws RemoteException;

	/**
	 * Sent as code 39. Three strings, the int flag, mbType, then the length of byteSign, which
	 * works as the output buffer; an int result comes back.
	 */
	public int persoNMSlotInfo(String CardNo, String CardType, String AgreeValue, int ixdedor2ndPersoFlag, String mbType, byte[] byteSign) throws RemoteException;

	/**
	 * Sent as code 112. PersoNMSlotInfo goes behind a presence flag; an int result and byteSign
	 * come back.
	 */
	public int persoNMSlotInfoToTSMAuth(PersoNMSlotInfo info, byte[] byteSign) throws RemoteException;

	/**
	 * Sent as code 82. Like persoNMSlotInfo with an extra reserved string written after mbType.
	 */
	public int persoNMSlotInfoToTSM(String CardNo, String CardType, String AgreeValue, int ixdedor2ndPersoFlag, String mbType, String reserved, byte[] byteSign) throws RemoteException;

	/**
	 * Sent as code 69. Unlike code 1 it has no customer string, and mbType follows cardType.
	 */
	public void getNMInstanceMb(boolean isNewDeal, String TR_KEY, String walletKind, int cardType, String mbType, byte[] errData) throws RemoteException;

	/**
	 * Sent as code 114. APIApplicateCardInfo goes behind a presence flag; a byte result comes
	 * back.
	 */
	public byte requestApplicateCardToTSM(APIApplicateCardInfo info, byte[] byteSign) throws RemoteException;

	/**
	 * Sent as code 48. One string and the buffer.
	 */
	public void requestPrivateCardListToTSM(String custNo, byte[] byteSign) throws RemoteException;

	/**
	 * Sent as code 116. Two strings and the buffer.
	 */
	public void requestOnlineInfo(String dealGubn, String actnCode, byte[] byteSign) throws RemoteException;
	
	/**
	 * Sent as code 113 with no data.
	 */
	public void syncChipInfo() throws RemoteException;

	/**
	 * Sent as code 42. One string and the buffer.
	 */
	public void requestNMConvertCardListToTSM(String userData, byte[] byteSign) throws RemoteException;

	/**
	 * Sent as code 118, the highest code. Four strings then the buffer.
	 */
	public void registerNMCustInfoFromCardInfo(String accountNo, String acntName, String realName, String sSignature, byte[] byteRet)  throws RemoteException;
	
	/**
	 * Sent as code 111. No inputs; a boolean comes back.
	 */
	public boolean initializeDB() throws RemoteException;
	
	/**
	 * Sent as code 37. errCode is the output buffer; a PersoCardInfo list comes back ahead of it.
	 */
	public List<PersoCardInfo> getPersoCardList(byte[] errCode) throws RemoteException;

	/**
	 * The service implementation extends this class and supplies the interface methods; onTransact
	 * turns each incoming binder transaction into one of those calls.
	 */
	public static abstract class Stub extends Binder implements IMobileCardService {
		/**
		 * Key for attachInterface and queryLocalInterface; onTransact and the Proxy repeat the
		 * same text as literals, so all of them must change together.
		 */
		private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IMobileCardService";
		/**
		 * These constants name the code of each call. The switch in onTransact and the Proxy's
		 * transact calls use the numbers as literals, so renumbering here alone changes nothing on
		 * the wire; the literal codes must stay fixed for clients built against them.
		 */
		static final int TRANSACTION_applicateNMConvertCardToTSM = 43;
		static final int TRANSACTION_applicateNMConvertCardToTSMAgree = 65;
		static final int TRANSACTION_applicateNMConvertCardToTSMAgreeMobileBrndClss = 83;
		static final int TRANSACTION_applicateNMConvertNewCardToTSM = 88;
		static final int TRANSACTION_applicateNMNewCardToTSM = 44;
		static final int TRANSACTION_applicateNMNewCardToTSMAgree = 66;
		static final int TRANSACTION_applicateNMNewCardToTSMAgreeMobileBrndClss = 84;
		static final int TRANSACTION_applicateNMReissueCardToTSM = 34;
		static final int TRANSACTION_applicateNMReissueCardToTSMAgree = 86;
		static final int TRANSACTION_applicateNMReissueCardToTSMAgreeMobileBrndClss = 87;
		static final int TRANSACTION_blockNMSlot = 22;
		static final int TRANSACTION_changeNMGPIN = 20;
		static final int TRANSACTION_changeNMLPIN = 21;
		static final int TRANSACTION_deleteBRCardBasicDir = 98;
		static final int TRANSACTION_deleteNMSlot = 24;
		static final int TRANSACTION_getAPIVersion = 3;
		static final int TRANSACTION_getBRCardInfoToTSM = 51;
		static final int TRANSACTION_getBenefitInfo = 61;
		static final int TRANSACTION_getBrCardProductInfoToTSM = 56;
		static final int TRANSACTION_getBrCreditInfo = 57;
		static final int TRANSACTION_getBrInstance = 53;
		static final int TRANSACTION_getCardImage = 40;
		static final int TRANSACTION_getCardImages = 52;
		static final int TRANSACTION_getInstance = 109;
		static final int TRANSACTION_getMnoFlag = 72;
		static final int TRANSACTION_getNMATC = 9;
		static final int TRANSACTION_getNMCardAppletVersion = 6;
		static final int TRANSACTION_getNMCardDir = 26;
		static final int TRANSACTION_getNMCardDirDefault = 58;
		static final int TRANSACTION_getNMCardLifeCycle = 12;
		static final int TRANSACTION_getNMDefaultCardImage = 27;
		static final int TRANSACTION_getNMFinalAuthFromCard = 47;
		static final int TRANSACTION_getNMGPINretryCount = 7;
		/**
		 * Code 1 equals IBinder.FIRST_CALL_TRANSACTION, the lowest user code, and the highest code
		 * used, 118, stays far below LAST_CALL_TRANSACTION.
		 */
		static final int TRANSACTION_getNMInstance = 1;
		static final int TRANSACTION_getNMInstanceMb = 69;
		static final int TRANSACTION_getNMLPINretryCount = 8;
		static final int TRANSACTION_getNMMembershipInfo = 14;
		static final int TRANSACTION_getNMSignImage = 11;
		static final int TRANSACTION_getNMSlotCardInfo = 28;
		static final int TRANSACTION_getNMSlotCount = 10;
		static final int TRANSACTION_getNMUserData = 13;
		static final int TRANSACTION_getPersoCardList = 37;
		static final int TRANSACTION_getSyncDataBaseInfo = 107;
		static final int TRANSACTION_getTotalCardList = 105;
		static final int TRANSACTION_getUsimInfo = 2;
		static final int TRANSACTION_initBRCardInfoForPayOnline = 101;
		static final int TRANSACTION_initNMCardInfoForPayOnline = 45;
		static final int TRANSACTION_initializeDB = 111;
		static final int TRANSACTION_isReadyService = 71;
		static final int TRANSACTION_persoBRCardInfo = 50;
		static final int TRANSACTION_persoNMSlotInfo = 39;
		static final int TRANSACTION_persoNMSlotInfoToTSM = 82;
		static final int TRANSACTION_persoNMSlotInfoToTSMAuth = 112;
		static final int TRANSACTION_readPPSE = 55;
		static final int TRANSACTION_readPPSEMb = 67;
		static final int TRANSACTION_registerCB = 63;
		static final int TRANSACTION_registerNMCustInfoFromCardInfo = 118;
		static final int TRANSACTION_registerNMCustInfoToTSM = 29;
		static final int TRANSACTION_releaseBrInstance = 54;
		static final int TRANSACTION_releaseInstance = 110;
		static final int TRANSACTION_releaseNMInstance = 5;
		static final int TRANSACTION_releaseNMMainCard = 59;
		static final int TRANSACTION_requestApplicateCardToTSM = 114;
		static final int TRANSACTION_requestAuthUserToTSM = 31;
		static final int TRANSACTION_requestBRCardListToTSM = 74;
		static final int TRANSACTION_requestBRIssueCardListMbToTSM = 73;
		static final int TRANSACTION_requestBRIssueCardListToTSM = 49;
		static final int TRANSACTION_requestBRPayOnline = 102;
		static final int TRANSACTION_requestFirstIssuance = 75;
		static final int TRANSACTION_requestKTFFirstIssuance = 76;
		static final int TRANSACTION_requestLGTFirstIssuance = 78;
		static final int TRANSACTION_requestLGTSecondIssuance = 79;
		static final int TRANSACTION_requestLGTSetMaincard = 80;
		static final int TRANSACTION_requestMemberShipIssueStateToTSM = 100;
		static final int TRANSACTION_requestMemberShipPointsInquiryToTSM = 95;
		static final int TRANSACTION_requestMobileCardService = 115;
		static final int TRANSACTION_requestMobilesMemberShipIssueStateToTSM = 94;
		static final int TRANSACTION_requestNM2ndPersoToTSM = 30;
		static final int TRANSACTION_requestNMConvertCardAffiFirmNoListToTSM = 89;
		static final int TRANSACTION_requestNMConvertCardListToTSM = 42;
		static final int TRANSACTION_requestNMConvertReissueCardListToTSM = 108;
		static final int TRANSACTION_requestNMPayOnline = 46;
		static final int TRANSACTION_requestOnlineInfo = 116;
		static final int TRANSACTION_requestPrepaidCardBalanceInquiryToTSM = 90;
		static final int TRANSACTION_requestPrepaidCardHistoryToTSM = 91;
		static final int TRANSACTION_requestPrepaidCardValid = 103;
		static final int TRANSACTION_requestPrivateCardListToTSM = 48;
		static final int TRANSACTION_requestReissueCardListToTSM = 35;
		static final int TRANSACTION_requestResidentID = 62;
		static final int TRANSACTION_requestSKTFirstIssuance = 77;
		static final int TRANSACTION_requestSKTauth = 117;
		static final int TRANSACTION_requestSMSAuthToTSM = 92;
		static final int TRANSACTION_requestSaveAuthResultToTSM = 36;
		static final int TRANSACTION_requestSignImageRegisterToTSM = 93;
		static final int TRANSACTION_requestSyncChangeHistory = 106;
		static final int TRANSACTION_requestTotalWorkList = 104;
		static final int TRANSACTION_requestUserAgreeSeqInfoToTSM = 85;
		static final int TRANSACTION_resetSecureChannel = 68;
		static final int TRANSACTION_selectMainPPSE = 70;
		static final int TRANSACTION_selectNMSlotForPay = 60;
		static final int TRANSACTION_setBRLPIN = 99;
		static final int TRANSACTION_setLogLevel = 4;
		static final int TRANSACTION_setNMGPIN = 32;
		static final int TRANSACTION_setNMLPIN = 41;
		static final int TRANSACTION_setNMMainCard = 25;
		static final int TRANSACTION_setNMMembershipInfo = 15;
		static final int TRANSACTION_setNMMembershipInfoType = 96;
		static final int TRANSACTION_setNMSignImage = 33;
		static final int TRANSACTION_setSecurityKeyboard = 81;
		static final int TRANSACTION_syncChipInfo = 113;
		static final int TRANSACTION_unblockNMSlot = 23;
		static final int TRANSACTION_unregisterCB = 64;
		static final int TRANSACTION_updateNMPPSE = 16;
		static final int TRANSACTION_updatePPSE = 17;
		static final int TRANSACTION_updatePPSEEx = 97;
		static final int TRANSACTION_verifyNMGPIN = 18;
		static final int TRANSACTION_verifyNMGPINForHash = 38;
		static final int TRANSACTION_verifyNMLPIN = 19;

		public Stub() {
			// Registers this object under the descriptor, so asInterface in the same process finds
			// it through queryLocalInterface and skips marshalling entirely.
			attachInterface(this, DESCRIPTOR);
		}

		// Returns the local implementation when in-process, otherwise a proxy for the remote binder.
		public static IMobileCardService asInterface(IBinder obj) {
			// A null binder gives a null service rather than a Proxy, so callers must check before
			// use.
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IMobileCardService) {
				// In-process callers get the implementation itself: errData arrays and lists are
				// then shared directly, so the implementation sees their incoming contents, unlike
				// across processes.
				return (IMobileCardService) iin;
			}
			// Any other binder is wrapped, and every call then pays for marshalling.
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			// The Stub is itself the Binder, so it returns itself.
			return this;
		}


        // Unpacks each incoming call, invokes the matching service method and writes its result back.
        // Out byte arrays arrive as a length only; a negative length stands for null.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Same text as DESCRIPTOR; enforceInterface compares it with the token the Proxy wrote
            // first and throws SecurityException on a mismatch.
            String descriptor = "com.ixdedor.mobilecard.aidl.IMobileCardService";
            // Each case must read fields in exactly the order the Proxy wrote them; a single
            // skipped or extra read shifts every later field.
            switch (code) {
                // Code 1 (getNMInstance): the boolean arrives as an int where any nonzero value
                // means true, then two strings and the int cardType.
                case 1: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    int _arg4_length = data.readInt();
                    // The int read above is the caller's buffer length, not data. For a 64-byte
                    // caller buffer this allocates 64 zero bytes for the implementation to fill;
                    // for -1, from a null buffer, the implementation gets null.
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    getNMInstance(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // The exception header goes first because the Proxy calls readException before
                    // reading any result; if the implementation throws, control leaves before this
                    // line and nothing below is written.
                    reply.writeNoException();
                    // The filled buffer is written last. writeByteArray of null writes -1, so a
                    // null request buffer yields a null reply buffer.
                    reply.writeByteArray(_arg4);
                    // Returning true marks the code as handled, so the framework sends the reply.
                    return true;
                }
                // Code 2 (getUsimInfo): only the buffer length is read. The object result is
                // preceded by a presence int so the Proxy can tell null from an object.
                case 2: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    UsimInfo _result = getUsimInfo(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells
                        // writeToParcel the object is a return value rather than an argument.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    // The buffer goes after the object, so the Proxy must finish reading the
                    // object before it reaches these bytes.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 3 (getAPIVersion) has no arguments and no buffer; the reply is the
                // exception header plus one string.
                case 3: {
                    data.enforceInterface(descriptor);
                    String _result = getAPIVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Code 4 (setLogLevel): one int in and nothing out beyond the header.
                case 4: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    setLogLevel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 5 (releaseNMInstance) has neither arguments nor results, so it declares no
                // locals and needs no braces.
                case 5:
                    data.enforceInterface(descriptor);
                    releaseNMInstance();
                    reply.writeNoException();
                    return true;
                // Code 6 (getNMCardAppletVersion): the string result is written before the buffer,
                // matching the Proxy's readString and then readByteArray.
                case 6: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    String _result = getNMCardAppletVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 7 (getNMGPINretryCount): the buffer length in; an int result and then the
                // buffer out.
                case 7: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getNMGPINretryCount(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 8 (getNMLPINretryCount): the slot int precedes the buffer length, so
                // reversing them on either side would make the slot number the array size.
                case 8: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = getNMLPINretryCount(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 9 (getNMATC) reads the same fields as code 8: the slot first, the buffer
                // length second, with an int result.
                case 9: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = getNMATC(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 10 (getNMSlotCount): the buffer length in; an int count and then the buffer
                // out.
                case 10: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getNMSlotCount(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 11 (getNMSignImage): two byte arrays go back, the returned image first and
                // the filled buffer second, both through writeByteArray, so the Proxy tells them
                // apart only by position.
                case 11: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    byte[] _result = getNMSignImage(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 12 (getNMCardLifeCycle): an int result then the buffer.
                case 12: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getNMCardLifeCycle(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 13 (getNMUserData): uses the same presence-flag scheme as code 2 for its
                // UserData result.
                case 13: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    UserData _result = getNMUserData(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 14 (getNMMembershipInfo): two buffer lengths are read in argument order,
                // and both arrays are written back after the list in that same order.
                case 14: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    List<MembershipInfo> _result = getNMMembershipInfo(_arg0, _arg1);
                    reply.writeNoException();
                    // writeTypedList writes -1 for a null list, and otherwise the size followed by
                    // each element; createTypedArrayList on the Proxy reverses this.
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 15 (setNMMembershipInfo): the list is rebuilt element by element through
                // MembershipInfo.CREATOR, which has to read back exactly what each element's
                // writeToParcel wrote.
                case 15: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    List<MembershipInfo> _arg1 = data.createTypedArrayList(MembershipInfo.CREATOR);
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = setNMMembershipInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 16 (updateNMPPSE): a slot int and the buffer; nothing returns besides the
                // buffer.
                case 16: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    updateNMPPSE(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 17 (updatePPSE): a string then the buffer.
                case 17: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    updatePPSE(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 18 (verifyNMGPIN): a string and the buffer length in; an int result and
                // then the buffer out.
                case 18: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = verifyNMGPIN(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 19 (verifyNMLPIN): the same layout as code 18, routed to verifyNMLPIN.
                case 19: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = verifyNMLPIN(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 20 (changeNMGPIN): the first string read becomes the old value and the
                // second the new one.
                case 20: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = changeNMGPIN(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 21 (changeNMLPIN): the slot int first, then the two strings, then the
                // buffer length.
                case 21: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _result = changeNMLPIN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 22 (blockNMSlot): an int, a string and the buffer; an int result.
                case 22: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = blockNMSlot(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 23 (unblockNMSlot): an identical layout to code 22; the code alone decides
                // which method runs.
                case 23: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = unblockNMSlot(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 24 (deleteNMSlot): the int, string and buffer layout again, returning an
                // int.
                case 24: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = deleteNMSlot(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 25 (setNMMainCard): a slot and the buffer; an int result.
                case 25: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = setNMMainCard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 26 (getNMCardDir): an int and a string in; a DirInfo list and then the
                // buffer out.
                case 26: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    List<DirInfo> _result = getNMCardDir(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 27 (getNMDefaultCardImage): two floats read with readFloat, so the Proxy
                // must write them with writeFloat; the returned image array precedes the buffer.
                case 27: {
                    data.enforceInterface(descriptor);
                    float _arg0 = data.readFloat();
                    float _arg1 = data.readFloat();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    byte[] _result = getNMDefaultCardImage(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 28 (getNMSlotCardInfo): a nullable SlotCardInfo with its presence flag,
                // then the buffer.
                case 28: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    SlotCardInfo _result = getNMSlotCardInfo(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 29 (registerNMCustInfoToTSM): one string and the buffer; no result.
                case 29: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    registerNMCustInfoToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 30 (requestNM2ndPersoToTSM): the buffer only.
                case 30: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestNM2ndPersoToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 31 (requestAuthUserToTSM): five strings in fixed order ahead of the buffer
                // length.
                case 31: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    requestAuthUserToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 32 (setNMGPIN): an int first, then two strings, then the buffer.
                case 32: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    setNMGPIN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 33 (setNMSignImage): the second field is a real input array read whole by
                // createByteArray, unlike the trailing buffer, which arrives as a length; a null
                // image from the Proxy comes out here as null.
                case 33: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _result = setNMSignImage(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 34 (applicateNMReissueCardToTSM): a string, an int, a CardProductInfo list
                // and the buffer; the int is a separate field read before the list's own size
                // prefix.
                case 34: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<CardProductInfo> _arg2 = data.createTypedArrayList(CardProductInfo.CREATOR);
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    applicateNMReissueCardToTSM(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 35 (requestReissueCardListToTSM): the buffer only.
                case 35: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestReissueCardListToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 36 (requestSaveAuthResultToTSM): a string, an int, a string and the buffer.
                case 36: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    requestSaveAuthResultToTSM(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 37 (getPersoCardList): a PersoCardInfo list, then the buffer.
                case 37: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    List<PersoCardInfo> _result = getPersoCardList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 38 (verifyNMGPINForHash): a GPINHash result with its presence flag, then
                // the buffer.
                case 38: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    GPINHash _result = verifyNMGPINForHash(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 39 (persoNMSlotInfo): three strings, an int, a fourth string, then the
                // buffer; an int result.
                case 39: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    int _result = persoNMSlotInfo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 40 (getCardImage): three strings and two floats; nothing returns besides
                // the buffer.
                case 40: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    float _arg3 = data.readFloat();
                    float _arg4 = data.readFloat();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    getCardImage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 41 (setNMLPIN): the GPINHash input arrives behind a presence int; 0 yields
                // null, and only a nonzero flag makes GPINHash.CREATOR read the object.
                case 41: {
                    data.enforceInterface(descriptor);
                    GPINHash _arg0 = data.readInt() != 0 ? GPINHash.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    setNMLPIN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 42 (requestNMConvertCardListToTSM): a string and the buffer.
                case 42: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestNMConvertCardListToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 43 (applicateNMConvertCardToTSM): four strings in; the byte result goes
                // back through writeByte before the buffer.
                case 43: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    byte _result = applicateNMConvertCardToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 44 (applicateNMNewCardToTSM): the same fields and byte result as code 43.
                case 44: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    byte _result = applicateNMNewCardToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 45 (initNMCardInfoForPayOnline): an int, a nullable PDOLData, one byte,
                // then two buffer lengths; the string result goes back first, then both buffers in
                // argument order.
                case 45: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    PDOLData _arg1 = data.readInt() != 0 ? PDOLData.CREATOR.createFromParcel(data) : null;
                    byte _arg2 = data.readByte();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    String _result = initNMCardInfoForPayOnline(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 46 (requestNMPayOnline): a nullable CDOL1Data input; a string result, then
                // the buffer.
                case 46: {
                    data.enforceInterface(descriptor);
                    CDOL1Data _arg0 = data.readInt() != 0 ? CDOL1Data.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    String _result = requestNMPayOnline(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 47 (getNMFinalAuthFromCard): a nullable CDOL2Data input; a string result.
                case 47: {
                    data.enforceInterface(descriptor);
                    CDOL2Data _arg0 = data.readInt() != 0 ? CDOL2Data.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    String _result = getNMFinalAuthFromCard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 48 (requestPrivateCardListToTSM): a string and the buffer.
                case 48: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestPrivateCardListToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 49 (requestBRIssueCardListToTSM): the buffer only.
                case 49: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestBRIssueCardListToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 50 (persoBRCardInfo): four strings and the buffer.
                case 50: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    persoBRCardInfo(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 51 (getBRCardInfoToTSM): the string list is rebuilt by
                // createStringArrayList, which returns null for a list the Proxy wrote as null.
                case 51: {
                    data.enforceInterface(descriptor);
                    List<String> _arg0 = data.createStringArrayList();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getBRCardInfoToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 52 (getCardImages): a CardImageInfo list in. The list is not written back,
                // so edits the implementation makes to it stay in this process.
                case 52: {
                    data.enforceInterface(descriptor);
                    List<CardImageInfo> _arg0 = data.createTypedArrayList(CardImageInfo.CREATOR);
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getCardImages(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 53 (getBrInstance): a boolean as an int, two strings, an int and the
                // buffer.
                case 53: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    getBrInstance(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 54 (releaseBrInstance): no fields either way.
                case 54:
                    data.enforceInterface(descriptor);
                    releaseBrInstance();
                    reply.writeNoException();
                    return true;
                // Code 55 (readPPSE): a DirEntry list, then the buffer.
                case 55: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    List<DirEntry> _result = readPPSE(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 56 (getBrCardProductInfoToTSM): a nullable CardProductInfo result behind
                // its flag.
                case 56: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    CardProductInfo _result = getBrCardProductInfoToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 57 (getBrCreditInfo): a string list in; a BrCardInfo list out.
                case 57: {
                    data.enforceInterface(descriptor);
                    List<String> _arg0 = data.createStringArrayList();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    List<BrCardInfo> _result = getBrCreditInfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 58 (getNMCardDirDefault): a string and the buffer; no result.
                case 58: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getNMCardDirDefault(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 59 (releaseNMMainCard): the buffer only.
                case 59: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    releaseNMMainCard(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 60 (selectNMSlotForPay): two ints read in order, then the buffer; an int
                // result.
                case 60: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = selectNMSlotForPay(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 61 (getBenefitInfo): three strings and the buffer.
                case 61: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    getBenefitInfo(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 62 (requestResidentID): the buffer only.
                case 62: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestResidentID(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 63 (registerCB): the callback arrives as a binder that
                // IServiceCallback.Stub.asInterface wraps; the boolean goes back as 1 or 0, and
                // there is no buffer.
                case 63: {
                    data.enforceInterface(descriptor);
                    IServiceCallback _arg0 = IServiceCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = registerCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Code 64 (unregisterCB): the same unpacking as code 63.
                case 64: {
                    data.enforceInterface(descriptor);
                    IServiceCallback _arg0 = IServiceCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = unregisterCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Code 65 (applicateNMConvertCardToTSMAgree): five strings and the buffer; a byte
                // result.
                case 65: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    byte _result = applicateNMConvertCardToTSMAgree(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 66: the same five-string layout as code 65, dispatched to
                // applicateNMNewCardToTSMAgree.
                case 66: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    byte _result = applicateNMNewCardToTSMAgree(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 67 (readPPSEMb): a string then the buffer; a DirEntry list out.
                case 67: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    List<DirEntry> _result = readPPSEMb(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 68 (resetSecureChannel): no fields either way.
                case 68:
                    data.enforceInterface(descriptor);
                    resetSecureChannel();
                    reply.writeNoException();
                    return true;
                // Code 69 (getNMInstanceMb): a boolean, two strings, an int, a third string and
                // the buffer.
                case 69: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    getNMInstanceMb(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 70 (selectMainPPSE): a string and the buffer.
                case 70: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    selectMainPPSE(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 71 (isReadyService): no input; the boolean is written as 1 or 0.
                case 71: {
                    data.enforceInterface(descriptor);
                    boolean _result = isReadyService();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Code 72 (getMnoFlag): a string result only.
                case 72: {
                    data.enforceInterface(descriptor);
                    String _result = getMnoFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Code 73 (requestBRIssueCardListMbToTSM): a string and the buffer.
                case 73: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestBRIssueCardListMbToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 74 (requestBRCardListToTSM): the buffer only.
                case 74: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestBRCardListToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 75 (requestFirstIssuance): a string, a boolean as an int, and the buffer;
                // no result.
                case 75: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestFirstIssuance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 76 (requestKTFFirstIssuance): the same input as code 75, plus a boolean
                // result written ahead of the buffer.
                case 76: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    boolean _result = requestKTFFirstIssuance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 77: field for field the same as code 76, routed to requestSKTFirstIssuance.
                case 77: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    boolean _result = requestSKTFirstIssuance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 78 (requestLGTFirstIssuance): a string and the buffer; no result.
                case 78: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestLGTFirstIssuance(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 79 (requestLGTSecondIssuance): a string and the buffer; a boolean result
                // before the buffer.
                case 79: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    boolean _result = requestLGTSecondIssuance(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 80 (requestLGTSetMaincard): the buffer only.
                case 80: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestLGTSetMaincard(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 81 (setSecurityKeyboard): a string and the buffer.
                case 81: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    setSecurityKeyboard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 82 (persoNMSlotInfoToTSM): three strings, an int, two strings and the
                // buffer; it differs from code 39 only by the extra string.
                case 82: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    int _result = persoNMSlotInfoToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                // Code 83 (applicateNMConvertCardToTSMAgreeMobileBrndClss): six strings and the
                // buffer; a byte result.
                case 83: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    byte _result = applicateNMConvertCardToTSMAgreeMobileBrndClss(_arg0, _arg1, _arg2, _arg3, _arg4,
                            _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                // Code 84 (applicateNMNewCardToTSMAgreeMobileBrndClss): the same six-string layout
                // and byte result as code 83.
                case 84: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    byte _result = applicateNMNewCardToTSMAgreeMobileBrndClss(_arg0, _arg1, _arg2, _arg3, _arg4,
                            _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                // Code 85 (requestUserAgreeSeqInfoToTSM): five strings and the buffer; no result.
                case 85: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    requestUserAgreeSeqInfoToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 86 (applicateNMReissueCardToTSMAgree): a string, an int, a CardProductInfo
                // list, a string and the buffer.
                case 86: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<CardProductInfo> _arg2 = data.createTypedArrayList(CardProductInfo.CREATOR);
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    applicateNMReissueCardToTSMAgree(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 87: the code 86 layout with one more string before the buffer.
                case 87: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<CardProductInfo> _arg2 = data.createTypedArrayList(CardProductInfo.CREATOR);
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    applicateNMReissueCardToTSMAgreeMobileBrndClss(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 88 (applicateNMConvertNewCardToTSM): nine strings and a byte result; with
                // this many same-typed fields, one read out of order shifts every later value into
                // the wrong argument.
                case 88: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    int _arg9_length = data.readInt();
                    byte[] _arg9 = _arg9_length < 0 ? null : new byte[_arg9_length];
                    byte _result = applicateNMConvertNewCardToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6,
                            _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg9);
                    return true;
                }
                // Code 89 (requestNMConvertCardAffiFirmNoListToTSM): two strings and the buffer.
                case 89: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestNMConvertCardAffiFirmNoListToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 90 (requestPrepaidCardBalanceInquiryToTSM): four strings and the buffer.
                case 90: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    requestPrepaidCardBalanceInquiryToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 91 (requestPrepaidCardHistoryToTSM): the same four-string layout as code
                // 90.
                case 91: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    requestPrepaidCardHistoryToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 92 (requestSMSAuthToTSM): six strings and the buffer.
                case 92: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    requestSMSAuthToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeByteArray(_arg6);
                    return true;
                }
                // Code 93 (requestSignImageRegisterToTSM): an int, a whole input array from
                // createByteArray, then the buffer length.
                case 93: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestSignImageRegisterToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 94 (requestMobilesMemberShipIssueStateToTSM): three strings and the buffer.
                case 94: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    requestMobilesMemberShipIssueStateToTSM(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                // Code 95 (requestMemberShipPointsInquiryToTSM): two strings and the buffer.
                case 95: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestMemberShipPointsInquiryToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 96 (setNMMembershipInfoType): a string, a MembershipInfo list, two strings,
                // an int and the buffer; an int result.
                case 96: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    List<MembershipInfo> _arg1 = data.createTypedArrayList(MembershipInfo.CREATOR);
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4 = data.readInt();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    int _result = setNMMembershipInfoType(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 97 (updatePPSEEx): a boolean as an int, a string and the buffer.
                case 97: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    updatePPSEEx(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 98 (deleteBRCardBasicDir): no input and no buffer; an int result only.
                case 98: {
                    data.enforceInterface(descriptor);
                    int _result = deleteBRCardBasicDir();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Code 99 (setBRLPIN): four strings and the buffer.
                case 99: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    setBRLPIN(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 100 (requestMemberShipIssueStateToTSM): an int, a MemberShipIssueStateInfo
                // list, then the buffer.
                case 100: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    List<MemberShipIssueStateInfo> _arg1 = data.createTypedArrayList(MemberShipIssueStateInfo.CREATOR);
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestMemberShipIssueStateToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 101 (initBRCardInfoForPayOnline): mirrors code 45 except that its first
                // field is a string; both buffers follow the string result.
                case 101: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    PDOLData _arg1 = data.readInt() != 0 ? PDOLData.CREATOR.createFromParcel(data) : null;
                    byte _arg2 = data.readByte();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    String _result = initBRCardInfoForPayOnline(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // Code 102 (requestBRPayOnline): mirrors code 46, a nullable CDOL1Data and a
                // string result.
                case 102: {
                    data.enforceInterface(descriptor);
                    CDOL1Data _arg0 = data.readInt() != 0 ? CDOL1Data.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    String _result = requestBRPayOnline(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 103 (requestPrepaidCardValid): a nullable PrepaidValidCardInfo behind its
                // flag, then the buffer.
                case 103: {
                    data.enforceInterface(descriptor);
                    PrepaidValidCardInfo _arg0 = data.readInt() != 0
                            ? PrepaidValidCardInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestPrepaidCardValid(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 104 (requestTotalWorkList): the buffer only.
                case 104: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestTotalWorkList(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 105 (getTotalCardList): a string and the buffer.
                case 105: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getTotalCardList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 106 (requestSyncChangeHistory): a nullable SyncChangeHistory, then the
                // buffer.
                case 106: {
                    data.enforceInterface(descriptor);
                    SyncChangeHistory _arg0 = data.readInt() != 0
                            ? SyncChangeHistory.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestSyncChangeHistory(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 107 (getSyncDataBaseInfo): the buffer length in; an int result before the
                // buffer.
                case 107: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getSyncDataBaseInfo(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 108 (requestNMConvertReissueCardListToTSM): two strings and the buffer.
                case 108: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestNMConvertReissueCardListToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 109 (getInstance): a boolean, three strings, an int and the buffer; a
                // boolean result as 1 or 0.
                case 109: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4 = data.readInt();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    boolean _result = getInstance(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                // Code 110 (releaseInstance): no fields either way.
                case 110:
                    data.enforceInterface(descriptor);
                    releaseInstance();
                    reply.writeNoException();
                    return true;
                // Code 111 (initializeDB): a boolean result only, with no buffer.
                case 111: {
                    data.enforceInterface(descriptor);
                    boolean _result = initializeDB();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Code 112 (persoNMSlotInfoToTSMAuth): a nullable PersoNMSlotInfo, then the
                // buffer; an int result.
                case 112: {
                    data.enforceInterface(descriptor);
                    PersoNMSlotInfo _arg0 = data.readInt() != 0
                            ? PersoNMSlotInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = persoNMSlotInfoToTSMAuth(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 113 (syncChipInfo): no fields either way.
                case 113:
                    data.enforceInterface(descriptor);
                    syncChipInfo();
                    reply.writeNoException();
                    return true;
                // Code 114 (requestApplicateCardToTSM): a nullable APIApplicateCardInfo and the
                // buffer; a byte result.
                case 114: {
                    data.enforceInterface(descriptor);
                    APIApplicateCardInfo _arg0 = data.readInt() != 0
                            ? APIApplicateCardInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    byte _result = requestApplicateCardToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Code 115 (requestMobileCardService): one string, no buffer, and nothing back but
                // the header.
                case 115: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    requestMobileCardService(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 116 (requestOnlineInfo): two strings and the buffer.
                case 116: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestOnlineInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Code 117 (requestSKTauth): the buffer only.
                case 117: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestSKTauth(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Code 118 (registerNMCustInfoFromCardInfo): four strings and the buffer.
                case 118: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    registerNMCustInfoFromCardInfo(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                // INTERFACE_TRANSACTION is the framework's descriptor query. Such a request
                // carries no interface token, so this case answers without calling
                // enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Codes not listed above go to Binder.onTransact, which handles
                    // framework-defined codes such as dump and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client-side proxy: marshals each call into a Parcel and sends it over the binder. */
        private static class Proxy implements IMobileCardService
        {
            /**
             * Binder of the service in the other process; every method hands its parcels to this
             * object's transact. Values travel by position, so the nth value a method writes
             * becomes the service's nth argument whatever the parameter is called here.
             */
            private IBinder mRemote;
            /**
             * Stores the binder as given; asInterface builds a Proxy only after finding no local
             * implementation.
             */
            Proxy(IBinder remote)
            {
            	mRemote = remote;
            }
            
            /**
             * Returns the remote binder rather than this wrapper, so writing the Proxy into
             * another parcel sends the service's binder.
             */
            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * Gives the same text as DESCRIPTOR without calling the service.
             */
            public String getInterfaceDescriptor()
            {
                return "com.ixdedor.mobilecard.aidl.IMobileCardService";
            }

            /**
             * Writes the boolean as 1 or 0 and the other arguments in the order case 1 reads them.
             */
            @Override
            public void getNMInstance(boolean isReleaseMode, String strPackageName, String strAuthKey, int intSEType, byte[] cResponseBuff) throws RemoteException 
            {
                // Both parcels come from a shared pool; the finally block recycles them even when
                // transact or readException throws, and nothing touches them afterwards.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
	                _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
	                _data.writeInt((isReleaseMode ? 1 : 0));
	                _data.writeString(strPackageName);
	                _data.writeString(strAuthKey);
	                _data.writeInt(intSEType);
	                // Only the length crosses: -1 for a null buffer, which the service turns into
	                // a null argument.
	                if(cResponseBuff == null) 
	                	_data.writeInt(-1);
	                else 
	                	_data.writeInt(cResponseBuff.length);
	                
	                // Flags 0 makes this a two-way call that blocks until the service has written
	                // its reply.
	                mRemote.transact(1, _data, _reply, 0);
	                // Consumes the header written by writeNoException, or rethrows the exception
	                // the service reported in its place.
	                _reply.readException();
	                // Copies the returned bytes into the caller's array; for a non-null buffer the
	                // lengths match, because the service writes back the array it allocated from
	                // the length sent above.
	                _reply.readByteArray(cResponseBuff);
                } finally {
	            	_reply.recycle();
	            	_data.recycle();
	            }
            }

            /**
             * Reads the presence int first and only then asks UsimInfo.CREATOR for the object, so
             * the buffer that follows is read from the right position.
             */
            @Override
            public UsimInfo getUsimInfo(byte[] cResponseBuff) throws RemoteException 
            {
            	Parcel _data = Parcel.obtain();
            	Parcel _reply = Parcel.obtain();
				// Declared outside the try block so it can be returned after the finally block has
				// recycled the reply.
				UsimInfo _result;
				
			    try {
				    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
				    if(cResponseBuff == null) 
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(cResponseBuff.length);
				    mRemote.transact(2, _data, _reply, 0);
				    _reply.readException();
				    // 0 means the service returned null; any other value means an object follows.
				    if(0 != _reply.readInt()) {
				    	_result = UsimInfo.CREATOR.createFromParcel(_reply);
				    } else {
				    	_result = null;
				    }
				    
				    _reply.readByteArray(cResponseBuff);
			    } finally {
				    _reply.recycle();
				    _data.recycle();
			    }
			    return _result;
            }

            /**
             * Sends only the token; the single string in the reply is the result.
             */
            @Override
            public String getAPIVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the int after the token; the reply holds only the header, checked by
             * readException.
             */
            @Override
            public void setLogLevel(int logLevel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(logLevel);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the call still waits for the reply and surfaces any reported exception.
             */
            @Override
            public void releaseNMInstance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads the string before the buffer, in the order case 6 writes them.
             */
            @Override
            public String getNMCardAppletVersion(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the buffer length and reads the int result before copying the buffer back.
             */
            @Override
            public int getNMGPINretryCount(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the slot before the buffer length, which is the order case 8 reads them.
             */
            @Override
            public int getNMLPINretryCount(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same request layout as getNMLPINretryCount, under code 9.
             */
            @Override
            public int getNMATC(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Buffer length out; the int count is read first, then the buffer is filled.
             */
            @Override
            public int getNMSlotCount(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * createByteArray builds a new array of whatever length the service sent, null for -1;
             * the buffer after it is copied into the caller's array instead.
             */
            @Override
            public byte[] getNMSignImage(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The int result is read before the buffer, matching case 12.
             */
            @Override
            public int getNMCardLifeCycle(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Presence flag, then the UserData object if the flag is nonzero, then the buffer.
             */
            @Override
            public UserData getNMUserData(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                UserData _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    if(0 != _reply.readInt()) 
                    {
                        _result = UserData.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The first array, named intMaxCount here, is marshalled like the buffer: its length
             * goes out, and the service's bytes are copied back into it before the second array.
             */
            @Override
            public List<MembershipInfo> getNMMembershipInfo(byte[] intMaxCount, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<MembershipInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(intMaxCount == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(intMaxCount.length);
                    }
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds the list with MembershipInfo.CREATOR; the -1 size a null service
                    // list produces gives null here.
                    _result = _reply.createTypedArrayList(MembershipInfo.CREATOR);
                    _reply.readByteArray(intMaxCount);
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the string and then the list element by element; a null list goes out as -1.
             */
            @Override
            public int setNMMembershipInfo(String strGPIN,List<MembershipInfo> cMembershipInfo, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strGPIN);
                    _data.writeTypedList(cMembershipInfo);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    }
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the slot and the buffer length; only the buffer returns.
             */
            @Override
            public void updateNMPPSE(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(16, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the string and the buffer length; only the buffer returns.
             */
            @Override
            public void updatePPSE(String strAID, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAID);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the string and the buffer length; an int result then the buffer come back.
             */
            @Override
            public int verifyNMGPIN(String strGPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strGPIN);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(18, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same request and reply layout as verifyNMGPIN, under code 19.
             */
            @Override
            public int verifyNMLPIN(String strLPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strLPIN);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(19, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the first string before the second; case 20 passes them to the service as old
             * and then new.
             */
            @Override
            public int changeNMGPIN(String strOldGPIN, String strNewGPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strOldGPIN);
                    _data.writeString(strNewGPIN);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    }
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(20, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the slot, then both strings, then the buffer length, for code 21.
             */
            @Override
            public int changeNMLPIN(int intSlotNumber, String strOldLPIN, String strNewLPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strOldLPIN);
                    _data.writeString(strNewLPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(21, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The slot, the string and the buffer length for code 22; an int result.
             */
            @Override
            public int blockNMSlot(int intSlotNumber, String strPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(22, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Identical fields to blockNMSlot, sent under code 23.
             */
            @Override
            public int unblockNMSlot(int intSlotNumber, String strPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(23, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The slot, the string and the buffer length under code 24; an int result.
             */
            @Override
            public int deleteNMSlot(int intSlotNumber, String strLPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strLPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The slot and the buffer length for code 25.
             */
            @Override
            public int setNMMainCard(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the int then the string; the DirInfo list is rebuilt before the buffer is
             * copied.
             */
            @Override
            public List<DirInfo> getNMCardDir(int intCardType, String strIssuerID, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<DirInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intCardType);
                    _data.writeString(strIssuerID);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(26, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(DirInfo.CREATOR);
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }


            /**
             * Width and height go as floats; the returned image comes from createByteArray and the
             * buffer after it.
             */
            public byte[] getNMDefaultCardImage(float intWidth, float intHeight, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                   
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeFloat(intWidth);
                    _data.writeFloat(intHeight);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(27, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                    
                    _reply.readByteArray(strResult);
                   
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * The slot and the buffer length; a SlotCardInfo is read only when the presence int is
             * nonzero.
             */
            public SlotCardInfo getNMSlotCardInfo(int intSlotNumber, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                SlotCardInfo _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(28, _data, _reply, 0);
                    _reply.readException();
                    
                    if ((0 != _reply.readInt())) {
                        _result = com.ixdedor.mobilecard.aidl.SlotCardInfo.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                    
                    _reply.readByteArray(strResult);
                   
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * One string and the buffer length; only the buffer returns.
             */
            public void registerNMCustInfoToTSM(String strResidenID, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strResidenID);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(29, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Token and buffer length only.
             */
            public void requestNM2ndPersoToTSM(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(30, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Five strings by position, then the buffer length.
             */
            public void requestAuthUserToTSM(String strBRPoint, String strResidenID,String strAdminPIN, String strMainCardID, String strPassword, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBRPoint);
                    _data.writeString(strResidenID);
                    _data.writeString(strAdminPIN);
                    _data.writeString(strMainCardID);
                    _data.writeString(strPassword);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(31, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * The int, then two strings, then the buffer length, for code 32.
             */
            public void setNMGPIN(int intSlotCardID, String strGPIN,String strAuthSeq, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotCardID);
                    _data.writeString(strGPIN);
                    _data.writeString(strAuthSeq);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(32, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * The image is written whole with writeByteArray, and the int after it is sent as a
             * separate field rather than taken from the array.
             */
            public int setNMSignImage(String strEncGPIN, byte[] bSignImage,int bSignImageSize, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strEncGPIN);
                    _data.writeByteArray(bSignImage); 
                    _data.writeInt(bSignImageSize);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(33, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(strResult);
                    
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * The int is written before the list, and writeTypedList then adds the list's own
             * size.
             */
            public void applicateNMReissueCardToTSM(String strAuthSeq, int intCardListCount, java.util.List<CardProductInfo> cCardProducInfo, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAuthSeq);
                    _data.writeInt(intCardListCount);
                    _data.writeTypedList(cCardProducInfo);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(34, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Token and buffer length only.
             */
            public void requestReissueCardListToTSM(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(35, _data, _reply, 0);
                    _reply.readException();
                  
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * A string, an int and a string, in the order case 36 reads them.
             */
            public void requestSaveAuthResultToTSM(String strAuthSeq, int intJobClass, String strCerVal, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAuthSeq);
                    _data.writeInt(intJobClass);
                    _data.writeString(strCerVal);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(36, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * The PersoCardInfo list is rebuilt before the buffer is filled.
             */
            public java.util.List<PersoCardInfo> getPersoCardList(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<PersoCardInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    
                    mRemote.transact(37, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.PersoCardInfo.CREATOR);
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * One string out; a GPINHash is read only behind a nonzero flag.
             */
            public GPINHash verifyNMGPINForHash(String strPanSeq, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                GPINHash _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strPanSeq);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(38, _data, _reply, 0);
                    _reply.readException();
                    
                    if ((0 != _reply.readInt())) {
                        _result = com.ixdedor.mobilecard.aidl.GPINHash.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                    
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Three strings, the int, a fourth string, then the buffer length; an int result.
             */
            public int persoNMSlotInfo(String strCardID, String strBrndClss, String strBankDiv, int intType,String strGPIN, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeInt(intType);
                    _data.writeString(strGPIN);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(39, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(strResult);
                    
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Three strings and two floats; nothing is returned besides the buffer.
             */
            public void getCardImage(String strCardID, String strBrndClss, String strBankDiv,float intWidth, float intHeight, byte[] intResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeFloat(intWidth);
                    _data.writeFloat(intHeight);
                    if(intResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(intResult.length);
                    }
                    mRemote.transact(40, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Writes 1 and then the object with flags 0, or 0 alone for null; case 41 reads the
             * flag before deciding to use GPINHash.CREATOR.
             */
            public void setNMLPIN(GPINHash cGPINHash, int intCardIndex, String strLPIN, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
					if ((cGPINHash != null)) {
                        _data.writeInt(1);
                        cGPINHash.writeToParcel(_data, 0);
						
                    }
                    else {
                        _data.writeInt(0);
                    }
                   
                    _data.writeInt(intCardIndex);
                    _data.writeString(strLPIN);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(41, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * One string and the buffer length.
             */
            public void requestNMConvertCardListToTSM(String strEncJuminNo, byte[] intResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strEncJuminNo);
                    
                    if(intResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(intResult.length);
                    }
                    mRemote.transact(42, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Four strings; the byte result is read with readByte before the buffer.
             */
            public byte applicateNMConvertCardToTSM(String strCardID, String strBrndClss, String strBankDiv, String strSeq, byte[] strOut) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    if(strOut == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strOut.length);
                    }
                    mRemote.transact(43, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(strOut);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Same fields and byte result as applicateNMConvertCardToTSM, under code 44.
             */
            public byte applicateNMNewCardToTSM(String strCardID, String strBrndClss, String strBankDiv, String strSeq, byte[] strOut) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    if(strOut == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strOut.length);
                    }
                    mRemote.transact(44, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(strOut);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Writes the int, the PDOL flag and object, one byte, then the lengths of cardCVM and
             * strResult. After the string result, the reply's first array goes into cardCVM and
             * its second into strResult.
             */
            public String initNMCardInfoForPayOnline(int intCardListCount, PDOLData PDOL, byte terminalCVM, byte[] cardCVM, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intCardListCount);
                    if ((PDOL != null)) {
                        _data.writeInt(1);
                        PDOL.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeByte(terminalCVM);
                    
                    if(cardCVM == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(cardCVM.length);
                    }
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(45, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(cardCVM);
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * The CDOL object goes behind a presence flag; the string result is read before the
             * buffer.
             */
            public String requestNMPayOnline(CDOL1Data CDOL, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if ((CDOL != null)) {
                        _data.writeInt(1);
                        CDOL.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(46, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Same shape as requestNMPayOnline but carrying CDOL2Data under code 47.
             */
            public String getNMFinalAuthFromCard(CDOL2Data CDOL, byte[] strOut) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if ((CDOL != null)) {
                        _data.writeInt(1);
                        CDOL.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    if(strOut == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strOut.length);
                    }
                    mRemote.transact(47, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(strOut);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * One string and the buffer length.
             */
            public void requestPrivateCardListToTSM(String strJuminNo , byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strJuminNo);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(48, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Token and buffer length only.
             */
            public void requestBRIssueCardListToTSM(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(49, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Four strings by position, then the buffer length.
             */
            @Override
            public void persoBRCardInfo(String BrandDiv, String BankDiv, String Aid, String AuthSeq, byte[] bResult)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(BrandDiv);
                    _data.writeString(BankDiv);
                    _data.writeString(Aid);
                    _data.writeString(AuthSeq);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(50, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * writeStringList writes -1 for a null list, which the service reads back as null.
             */
            @Override
            public void getBRCardInfoToTSM(List<String> aidList, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStringList(aidList);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(51, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The list is written but never read back; only the buffer returns.
             */
            @Override
            public void getCardImages(List<CardImageInfo> cCardImageInfo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeTypedList(cCardImageInfo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(52, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean as 1 or 0, two strings, an int, then the buffer length.
             */
            @Override
            public void getBrInstance(boolean bIsReleaseMode, String bPackageName, String bAuthKey, int intSEType, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(((bIsReleaseMode) ? 1 : 0));
                    _data.writeString(bPackageName);
                    _data.writeString(bAuthKey);
                    _data.writeInt(intSEType);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(53, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, under code 54.
             */
            @Override
            public void releaseBrInstance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(54, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Buffer length out; the DirEntry list is read before the buffer.
             */
            @Override
            public java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> readPPSE(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(55, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.DirEntry.CREATOR);
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One string out; a CardProductInfo is read only when the presence int is nonzero.
             */
            @Override
            public com.ixdedor.mobilecard.aidl.CardProductInfo getBrCardProductInfoToTSM(String strAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                com.ixdedor.mobilecard.aidl.CardProductInfo _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(56, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = com.ixdedor.mobilecard.aidl.CardProductInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * A string list out; a BrCardInfo list and then the buffer in.
             */
            @Override
            public java.util.List<com.ixdedor.mobilecard.aidl.BrCardInfo> getBrCreditInfo(java.util.List<java.lang.String> lstrAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.ixdedor.mobilecard.aidl.BrCardInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStringList(lstrAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(57, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.BrCardInfo.CREATOR);
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One string and the buffer length; there is no return value.
             */
            @Override
            public void getNMCardDirDefault(String strIssuerID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strIssuerID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(58, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and buffer length only.
             */
            @Override
            public void releaseNMMainCard(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(59, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Both ints are written in parameter order; case 60 passes the first to the service as
             * its first argument.
             */
            @Override
            public int selectNMSlotForPay(int intType, int intSlotNumber, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intType);
                    _data.writeInt(intSlotNumber);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(60, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Three strings and the buffer length.
             */
            @Override
            public void getBenefitInfo(String strCardId, String strBrndClss, String strBankDiv, byte[] intResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardId);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    if (intResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(intResult.length);
                    }
                    mRemote.transact(61, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and buffer length only.
             */
            @Override
            public void requestResidentID(byte[] intResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (intResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(intResult.length);
                    }
                    mRemote.transact(62, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the callback's own binder, or a null binder for a null callback; the boolean
             * is decoded from a nonzero int.
             */
            @Override
            public boolean registerCB(IServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(63, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same marshalling as registerCB, under code 64.
             */
            @Override
            public boolean unregisterCB(IServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(64, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Five strings by position and the buffer length; a byte result.
             */
            @Override
            public byte applicateNMConvertCardToTSMAgree(String strBrndClss, String strCardID,
                                                         String strBankDiv, String strSeq, String isAgree,
                                                         byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(isAgree);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(65, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same five-string layout as applicateNMConvertCardToTSMAgree, under code 66.
             */
            @Override
            public byte applicateNMNewCardToTSMAgree(String strBrndClss, String strCardID,
                                                     String strBankDiv, String strSeq, String isAgree,
                                                     byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(isAgree);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(66, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One string out; a DirEntry list is read before the buffer.
             */
            @Override
            public java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> readPPSEMb(String mbNo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(mbNo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(67, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.DirEntry.CREATOR);
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only, under code 68.
             */
            @Override
            public void resetSecureChannel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(68, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean as 1 or 0, two strings, an int and a third string, then the buffer
             * length.
             */
            @Override
            public void getNMInstanceMb(boolean bIsReleaseMode, String bPackageName, String bAuthKey,
                                        int intSEType, String mbNo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(((bIsReleaseMode) ? 1 : 0));
                    _data.writeString(bPackageName);
                    _data.writeString(bAuthKey);
                    _data.writeInt(intSEType);
                    _data.writeString(mbNo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(69, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One string and the buffer length.
             */
            @Override
            public void selectMainPPSE(String strAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(70, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; any nonzero int in the reply means true.
             */
            @Override
            public boolean isReadyService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(71, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; the reply is one string.
             */
            @Override
            public String getMnoFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(72, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One string and the buffer length.
             */
            @Override
            public void requestBRIssueCardListMbToTSM(String mbNo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(mbNo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(73, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and buffer length only.
             */
            @Override
            public void requestBRCardListToTSM(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(74, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A string, then the boolean as 1 or 0, then the buffer length; no result.
             */
            @Override
            public void requestFirstIssuance(String _cardAid, boolean _release, byte[] intResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_cardAid);
                    _data.writeInt(((_release)?(1):(0)));
                    if (intResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(intResult.length);
                    }
                    mRemote.transact(75, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Same request as requestFirstIssuance; the boolean result is read before the buffer.
             */
            @Override
            public boolean requestKTFFirstIssuance(String _strAID, boolean _release,
                    byte[] intResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_strAID);
                    _data.writeInt(((_release)?(1):(0)));
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(76, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Same fields as requestKTFFirstIssuance, sent under code 77.
             */
            @Override
            public boolean requestSKTFirstIssuance(String _strAID, boolean _release,
                    byte[] intResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_strAID);
                    _data.writeInt(((_release)?(1):(0)));
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(77, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			/**
			 * One string and the buffer length; only the buffer returns.
			 */
			@Override
			public void requestLGTFirstIssuance(String _strAID, byte[] intResult)
					throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_strAID);
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(78, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                
			}
			
            /**
             * One string out; the boolean result, then the buffer, in.
             */
            @Override
            public boolean requestLGTSecondIssuance(String _strAID, byte[] intResult)
            		throws android.os.RemoteException {
           		Parcel _data = Parcel.obtain();
           		Parcel _reply = Parcel.obtain();
           		boolean _result;
           		try {
           			_data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
           			_data.writeString(_strAID);
           			if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
           			mRemote.transact(79, _data, _reply, 0);
           			_reply.readException();
           			_result = (0!=_reply.readInt());
           			_reply.readByteArray(intResult);
           		}
           		finally {
           			_reply.recycle();
           			_data.recycle();
           		}
           		
           		return _result;
            }

			/**
			 * Token and buffer length only.
			 */
			@Override
			public void requestLGTSetMaincard(byte[] intResult)
					throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(80, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                
			}
			
			/**
			 * One string and the buffer length.
			 */
			@Override
            public void setSecurityKeyboard(String _keyboardType, byte[] intResult)
					throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                	_data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                	_data.writeString(_keyboardType);
                	if (intResult==null) 
                		_data.writeInt(-1);
                	else 
                		_data.writeInt(intResult.length);
                
                	mRemote.transact(81, _data, _reply, 0);
                	_reply.readException();
                	_reply.readByteArray(intResult);
                }
                finally {
                	_reply.recycle();
                	_data.recycle();
                }
			}

			/**
			 * Three strings, the int and two more strings, then the buffer length; an int result.
			 */
			@Override
			public int persoNMSlotInfoToTSM(String strCardId, String strBrndClss, String strBankDiv, int intType, String strGPIN, String strAgree, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardId);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeInt(intType);
                    _data.writeString(strGPIN);
                    _data.writeString(strAgree);
                    if (bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(82, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			/**
			 * Six strings by position and the buffer length; a byte result.
			 */
			@Override
            public byte applicateNMConvertCardToTSMAgreeMobileBrndClss(String strBrndClss, String strCardID, String strBankDiv, String strSeq, String strMobileBrndClss, String strAgree, byte[] bResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(strMobileBrndClss);
                    _data.writeString(strAgree);
                    if (bResult==null)
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(83, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			/**
			 * Same six-string layout as the Convert variant, under code 84.
			 */
			@Override
            public byte applicateNMNewCardToTSMAgreeMobileBrndClss(String strBrndClss, String strCardID, String strBankDiv, String strSeq, String strMobileBrndClss, String strAgree, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(strMobileBrndClss);
                    _data.writeString(strAgree);
                    if (bResult==null)
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(84, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			/**
			 * Five strings and the buffer length; no result.
			 */
			@Override
			public void requestUserAgreeSeqInfoToTSM(String strBrandDiv,
					                                 String strBankDiv,
					                                 String strAid,
					                                 String strSeq,
					                                 String strAgree,
					                                 byte[] bResult)
					throws android.os.RemoteException {
				
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
					_data.writeString(strBrandDiv);
					_data.writeString(strBankDiv);
					_data.writeString(strAid);
					_data.writeString(strSeq);
					_data.writeString(strAgree);
					if (bResult==null) {
						_data.writeInt(-1);
					}
					else {
						_data.writeInt(bResult.length);
					}
					mRemote.transact(85, _data, _reply, 0);
					_reply.readException();				
					_reply.readByteArray(bResult);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * A string, an int, the typed list, then one more string before the buffer length.
			 */
			@Override
			public void applicateNMReissueCardToTSMAgree(String strAuthSeq, int intCardListCount, List<CardProductInfo>cCardProducInfo, String strAgree, byte[] bResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAuthSeq);
                    _data.writeInt(intCardListCount);
                    _data.writeTypedList(cCardProducInfo);
                    _data.writeString(strAgree);
                    if(bResult==null)
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(86, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
			/**
			 * Like applicateNMReissueCardToTSMAgree with a second string after the list.
			 */
			@Override
			 public void applicateNMReissueCardToTSMAgreeMobileBrndClss(String strAuthSeq, int intCardListCount, List<CardProductInfo>cCardProducInfo, String strMobileBrndClss, String strAgree, byte[] bResult) throws android.os.RemoteException {
			      Parcel _data = Parcel.obtain();
			      Parcel _reply = Parcel.obtain();
			      try
			      {
			          _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
			          _data.writeString(strAuthSeq);
			          _data.writeInt(intCardListCount);
			          _data.writeTypedList(cCardProducInfo);
			          _data.writeString(strMobileBrndClss);
			          _data.writeString(strAgree);
			          if(bResult==null)
			          	_data.writeInt(-1);
			          else	
			          	_data.writeInt(bResult.length);
			            
			          mRemote.transact(87, _data, _reply, 0);
			          _reply.readException();
			          _reply.readByteArray(bResult);
			      }
			      finally
			      {
			          _reply.recycle();
			          _data.recycle();
			      }
			 }

			/**
			 * Nine strings in the order case 88 reads them; the byte result is read before the
			 * buffer.
			 */
			@Override
			public byte applicateNMConvertNewCardToTSM(String _strApplyDiv,
					String _strBrndclss, String _strCardID, String _strBankDiv,
					String _strSeq, String _strMobileBrndClss, String _strAgree,
					String _strCardType, String _strCardNo, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strApplyDiv);
                    _data.writeString(_strBrndclss);
                    _data.writeString(_strCardID);
                    _data.writeString(_strBankDiv);
                    _data.writeString(_strSeq);
                    _data.writeString(_strMobileBrndClss);
                    _data.writeString(_strAgree);
                    _data.writeString(_strCardType);
                    _data.writeString(_strCardNo);
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);
                    
                    mRemote.transact(88, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			/**
			 * Two strings and the buffer length.
			 */
			@Override
			public void requestNMConvertCardAffiFirmNoListToTSM(String _strCardType, String _strAffiFirmNo, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strCardType);
                    _data.writeString(_strAffiFirmNo);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(89, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Four strings and the buffer length.
			 */
			@Override
			public void requestPrepaidCardBalanceInquiryToTSM(String _strMemberShipNo, String _strCardNo, String _strCvc, String _strValidDate, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strMemberShipNo);
                    _data.writeString(_strCardNo);
                    _data.writeString(_strCvc);
                    _data.writeString(_strValidDate);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(90, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Same four-string layout as the balance inquiry, under code 91.
			 */
			@Override
			public void requestPrepaidCardHistoryToTSM(String _strPrepaidCardCardNo, String _strMemberShipCode, String _strCvc, String _strValidDate, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strPrepaidCardCardNo);
                    _data.writeString(_strMemberShipCode);
                    _data.writeString(_strCvc);
                    _data.writeString(_strValidDate);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(91, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Six strings and the buffer length.
			 */
			@Override
			public void requestSMSAuthToTSM(String _strSMSAuthReqType,
					String _strSMSAuthMnoFlag, String _strSMSAuthHpNo,
					String _strSMSAuthNo, String _smsResponseSEQ, String _smsAuthSeqNo, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strSMSAuthReqType);
                    _data.writeString(_strSMSAuthMnoFlag);
                    _data.writeString(_strSMSAuthHpNo);
                    _data.writeString(_strSMSAuthNo);
                    _data.writeString(_smsResponseSEQ);
                    _data.writeString(_smsAuthSeqNo);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(92, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * The int comes first, then the whole image array, then the buffer length.
			 */
			@Override
			public void requestSignImageRegisterToTSM(int _nSignImageSize,
					byte[] _bSignImage, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeInt(_nSignImageSize);
                    _data.writeByteArray(_bSignImage);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(93, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Three strings and the buffer length.
			 */
			@Override
			public void requestMobilesMemberShipIssueStateToTSM(
					String _strMemberShipCode,
					String _strMemberShipCardNumber, String _strIssueState,
					byte[] _bResult) throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strMemberShipCode);
                    _data.writeString(_strMemberShipCardNumber);
                    _data.writeString(_strIssueState);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(94, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Two strings and the buffer length.
			 */
			@Override
			public void requestMemberShipPointsInquiryToTSM(
					String _strCardNo, String _strMemberShipCode,
					byte[] _bResult) throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strCardNo);
                    _data.writeString(_strMemberShipCode);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(95, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * A string, the list, two strings, then the int, in case 96's order; an int result.
			 */
			@Override
			public int setNMMembershipInfoType(String _strGPIN,
					List<MembershipInfo> _listMembershipInfo, String _strTemp1,
					String _strTemp2, int _nType, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strGPIN);
                    _data.writeTypedList(_listMembershipInfo);
                    _data.writeString(_strTemp1);
                    _data.writeString(_strTemp2);
                    _data.writeInt(_nType);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(96, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

 


            /**
             * The boolean as 1 or 0, a string, then the buffer length.
             */
            @Override
            public void updatePPSEEx(boolean isType, String strAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt((isType) ? 1 : 0);
                    _data.writeString(strAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(97, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns from inside the try block; the finally block still recycles both parcels
             * after the int has been read.
             */
            @Override
            public int deleteBRCardBasicDir() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(98, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Four strings and the buffer length.
             */
            @Override
            public void setBRLPIN(String strBank, String strCard, String strIDN, String strlpin, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBank);
                    _data.writeString(strCard);
                    _data.writeString(strIDN);
                    _data.writeString(strlpin);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(99, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The int is written before the typed list, which carries its own size prefix.
             */
            @Override
            public void requestMemberShipIssueStateToTSM(int nCnt, List<MemberShipIssueStateInfo> arrMemberShipIssueStateList,
                                                         byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(nCnt);
                    _data.writeTypedList(arrMemberShipIssueStateList);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(100, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A string, the PDOL flag and object, one byte, then two buffer lengths; the arrays
             * come back in the same order after the string.
             */
            @Override
            public String initBRCardInfoForPayOnline(String strBrandID, PDOLData gpoResultData,
                                                     byte cvmType, byte[] bPayResult, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrandID);
                    if (gpoResultData != null) {
                        _data.writeInt(1);
                        gpoResultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeByte(cvmType);
                    if (bPayResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bPayResult.length);
                    }

                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(101, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    _reply.readByteArray(bPayResult);
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The CDOL1Data goes behind a presence flag; a string result, then the buffer.
             */
            @Override
            public String requestBRPayOnline(CDOL1Data payInfoData, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (payInfoData != null) {
                        _data.writeInt(1);
                        payInfoData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(102, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The object goes behind a presence flag, with null sent as 0 alone.
             */
            @Override
            public void requestPrepaidCardValid(PrepaidValidCardInfo arrPrepaidCardList, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (arrPrepaidCardList != null) {
                        _data.writeInt(1);
                        arrPrepaidCardList.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(103, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and buffer length only.
             */
            @Override
            public void requestTotalWorkList(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(104, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One string and the buffer length.
             */
            @Override
            public void getTotalCardList(String strGpin, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strGpin);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(105, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The SyncChangeHistory goes behind a presence flag, then the buffer length.
             */
            @Override
            public void requestSyncChangeHistory(SyncChangeHistory syncChangeHistory, byte[] bResult)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (syncChangeHistory != null) {
                        _data.writeInt(1);
                        syncChangeHistory.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(106, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Buffer length out; the int is read before the buffer is filled.
             */
            @Override
            public int getSyncDataBaseInfo(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(107, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Two strings and the buffer length.
             */
            @Override
            public void requestNMConvertReissueCardListToTSM(String strBankAID, String strNum, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBankAID);
                    _data.writeString(strNum);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(108, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the boolean, three strings and an int; a nonzero reply int becomes true
             * before the buffer is read.
             */
            @Override
            public boolean getInstance(boolean bIsReleaseMode, String strAID, String strNum, String strTokenType, int nSEType, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt((bIsReleaseMode) ? 1 : 0);
                    _data.writeString(strAID);
                    _data.writeString(strNum);
                    _data.writeString(strTokenType);
                    _data.writeInt(nSEType);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);

                    }
                    mRemote.transact(109, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, under code 110.
             */
            @Override
            public void releaseInstance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(110, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Recycles both parcels on success before returning and in the catch before
             * rethrowing, which has the same effect as a finally block; the rethrow compiles
             * because only RemoteException and unchecked exceptions can reach it.
             */
            @Override
            public boolean initializeDB() throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(111, _data, _reply, 0);
                    _reply.readException();
                    int _result2 = _reply.readInt();
                    if (_result2 != 0) {
                        _result = true;
                    }
                    _reply.recycle();
                    _data.recycle();
                    return _result;
                }catch(Throwable e) {
                    _reply.recycle();
                    _data.recycle();
                    throw e;
                }
            }

            /**
             * The PersoNMSlotInfo goes behind a presence flag; the int result precedes the buffer.
             */
            @Override
            public int persoNMSlotInfoToTSMAuth(PersoNMSlotInfo persoSlotInfo, byte[] issResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (persoSlotInfo != null) {
                        _data.writeInt(1);
                        persoSlotInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (issResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(issResult.length);

                    }
                    mRemote.transact(112, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(issResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, under code 113.
             */
            @Override
            public void syncChipInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(113, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The object goes behind a presence flag; the byte result is read before the buffer.
             */
            @Override
            public byte requestApplicateCardToTSM(APIApplicateCardInfo ApplicateCardInfo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (ApplicateCardInfo != null) {
                        _data.writeInt(1);
                        ApplicateCardInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(114, _data, _reply, 0);
                    _reply.readException();
                    byte _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One string and no buffer; the reply holds only the header.
             */
            @Override
            public void requestMobileCardService(String jsonInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(jsonInfo);
                    mRemote.transact(115, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Two strings and the buffer length.
             */
            @Override
            public void requestOnlineInfo(String strCardNo, String strCardClss, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardNo);
                    _data.writeString(strCardClss);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(116, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and buffer length only.
             */
            @Override
            public void requestSKTauth(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(117, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Four strings and the buffer length, under code 118.
             */
            @Override
            public void registerNMCustInfoFromCardInfo(String strCARDNO, String strSPW, String strVLDTERM, String strMBNO, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCARDNO);
                    _data.writeString(strSPW);
                    _data.writeString(strVLDTERM);
                    _data.writeString(strMBNO);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(118, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
	}

}
