package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the mobile card service. A caller in another process reaches it through a
 * proxy, so every method can fail with RemoteException when the transport breaks, for example with
 * DeadObjectException after the service process dies. Callers must handle that separately from the
 * method's own results.
 */
public interface IMobileCardService extends IInterface {

	public void getNMInstance(boolean isFirstTime, String dealNo, String custNo, int cardType, byte[] errData) throws RemoteException;

	public boolean getInstance(boolean isNewDeal, String TR_KEY, String custNo, String walletKind, int cardType, byte[] errData) throws RemoteException;

	/**
	 * UsimInfo and the other non-platform types in these signatures cross the process boundary by
	 * parceling, so each must be Parcelable. A field added to one of them has to be written and
	 * read in the same order in both processes.
	 */
	public UsimInfo getUsimInfo(byte[] errData) throws RemoteException;

	public String getAPIVersion() throws RemoteException;

	public void setLogLevel(int level) throws RemoteException;

	public void releaseNMInstance() throws RemoteException;

	public String getNMCardAppletVersion(byte[] errData) throws RemoteException;

	public int getNMGPINretryCount(byte[] errData) throws RemoteException;

	public int getNMLPINretryCount(int slotNo, byte[] errData) throws RemoteException;

	public int getNMATC(int slotNo, byte[] errData) throws RemoteException;

	public int getNMSlotCount(byte[] errData) throws RemoteException;

	public byte[] getNMSignImage(byte[] errData) throws RemoteException;

	public int getNMCardLifeCycle(byte[] errData) throws RemoteException;

	public UserData getNMUserData(byte[] errData) throws RemoteException;

	public List<MembershipInfo> getNMMembershipInfo(byte[] membershipCode, byte[] errData) throws RemoteException;

	public int setNMMembershipInfo(String affiFirmNo, List<MembershipInfo> membershipInfos, byte[] errData) throws RemoteException;

	public int setNMMembershipInfoType(String affiFirmNo, List<MembershipInfo> membershipInfos, String reserved, String reserved1, int type, byte[] errData) throws RemoteException;

	public void updateNMPPSE(int slot, byte[] errData) throws RemoteException;

	public void updatePPSE(String appCode, byte[] errData) throws RemoteException;

	public int verifyNMGPIN(String GPIN, byte[] errData) throws RemoteException;

	public GPINHash verifyNMGPINForHash(String GPIN, byte[] errData) throws RemoteException;

	public int verifyNMLPIN(String LPIN, byte[] errData) throws RemoteException;

	public int changeNMGPIN(String oldGPIN, String newGPIN, byte[] errData) throws RemoteException;

	public int changeNMLPIN(int slot, String oldLPIN, String newLPIN, byte[] errData) throws RemoteException;

	public int blockNMSlot(int slot, String userType, byte[] errData) throws RemoteException;

	public int unblockNMSlot(int slot, String GPIN, byte[] errData) throws RemoteException;

	public int deleteNMSlot(int slot, String userType, byte[] errData) throws RemoteException;

	public int setNMMainCard(int slot, byte[] errData) throws RemoteException;

	public List<DirInfo> getNMCardDir(int PPSEType, String PPSECode, byte[] errData) throws RemoteException;

	public byte[] getNMDefaultCardImage(float cardWidth, float cardHeight, byte[] errData) throws RemoteException;

	public SlotCardInfo getNMSlotCardInfo(final int slotNo, final byte[] errData) throws RemoteException;

	public void registerNMCustInfoToTSM(String CustNumber, byte[] errData) throws RemoteException;

	public void requestAuthUserToTSM(String custNo,String affiCode,String cardNo, String reserved, String birth, byte[] errData) throws RemoteException;

	public void requestNM2ndPersoToTSM(byte[] errData) throws RemoteException;

	public void requestSaveAuthResultToTSM(String cardAffiCode, int slot, String statusCode, byte[] errData) throws RemoteException;

	public void requestReissueCardListToTSM(byte[] errData) throws RemoteException;

	public void requestTotalWorkList(byte[] errData) throws RemoteException;

	public void applicateNMReissueCardToTSM(String custNo, int slotNo, List<CardProductInfo> cardProductInfoList, byte[] errData) throws RemoteException;

	public void getCardImage(String imageId, String custNumber, String affiCode, float cardWithd, float cardHeight, byte[] errData) throws RemoteException;

	public void setNMLPIN(GPINHash gPINHash, int slot, String LPIN, byte[] errData) throws RemoteException;

	public void getCardImages(List<CardImageInfo> entities, byte[] errData) throws RemoteException;

	public int setNMSignImage(String imageType, byte[] signImage, int txType, byte[] errData) throws RemoteException;

	public void setNMGPIN(int OTPlength, String encodeNo, String cardNo, byte[] errData) throws RemoteException;

	public String initNMCardInfoForPayOnline(int payType, PDOLData pdolData, byte authType, byte[] serverAtc, byte[] errData) throws RemoteException;

	public String getNMFinalAuthFromCard(CDOL2Data cdolData, byte[] errData) throws RemoteException;

	public byte applicateNMConvertCardToTSM(String custNo, String cardAffiCode, String cardSeq, String cardExpire, byte[] errData) throws RemoteException;

	public byte applicateNMNewCardToTSM(String custNo, String cardAffiCode, String cardSeq, String cardExpire, byte[] errData) throws RemoteException;

	public void getBrInstance(boolean isNewDeal, String TR_KEY, String cardNo, int comType, byte[] errData) throws RemoteException;

	public void releaseBrInstance() throws RemoteException;

	public void requestBRCardListToTSM(byte[] errData) throws RemoteException;

	public void getBRCardInfoToTSM(List<String> cardAffiCodeList, byte[] errData) throws RemoteException;

	public CardProductInfo getBrCardProductInfoToTSM(String cardAffiCode, byte[] errData) throws RemoteException;

	public List<BrCardInfo> getBrCreditInfo(List<String> cardAffiCodeList, byte[] errData) throws RemoteException;

	public int deleteBRCardBasicDir() throws RemoteException;

	public void setBRLPIN(String cardAffiCode, String oldLPIN, String newLPIN, String reserved, byte[] errData) throws RemoteException;

	public void getNMCardDirDefault(String PPSECode, byte[] errData) throws RemoteException;

	public void releaseNMMainCard(byte[] errData) throws RemoteException;

	public int selectNMSlotForPay(int slot, int paywaveType, byte[] errData) throws RemoteException;

	public void getBenefitInfo(String reserved, String reserved1, String sendData, byte[] errData) throws RemoteException;

	/**
	 * The callback is a binder object. When called across processes, the service receives a proxy
	 * to it, not the caller's own instance.
	 */
	public boolean registerCB(IServiceCallback cb) throws RemoteException;

	public void requestResidentID(byte[] errData) throws RemoteException;

	public boolean unregisterCB(IServiceCallback cb) throws RemoteException;

	public byte applicateNMConvertCardToTSMAgree(String custNo, String cardAffiCode, String cardSeq, String cardExpire, String agreement, byte[] errData) throws RemoteException;

	public byte applicateNMNewCardToTSMAgree(String custNo, String cardAffiCode, String cardSeq, String cardExpire, String agreement, byte[] errData) throws RemoteException;

	public List<DirEntry> readPPSE(byte[] errData) throws RemoteException;

	public List<DirEntry> readPPSEMb(String type, byte[] errData) throws RemoteException;

	public void releaseInstance() throws RemoteException;

	public void requestSyncChangeHistory(SyncChangeHistory mBaseInfo, byte[] byte1) throws RemoteException;

	public void requestNMConvertReissueCardListToTSM(String reserved, String reserved1, byte[] errData) throws RemoteException;

	public int getSyncDataBaseInfo(byte[] e) throws RemoteException;

	public void resetSecureChannel() throws RemoteException;

	public void getTotalCardList(String reserved, byte[] byte1) throws RemoteException;

	public String requestNMPayOnline(CDOL1Data cdolData, byte[] errData) throws RemoteException;

	public void selectMainPPSE(String reserved, byte[] errData) throws RemoteException;

	public void updatePPSEEx(boolean isMainPPSE, String res, byte[] byte1) throws RemoteException;

	public boolean isReadyService() throws RemoteException;

	public String getMnoFlag() throws RemoteException;

	public void requestBRIssueCardListMbToTSM(String mbType, byte[] errData) throws RemoteException;

	public void requestBRIssueCardListToTSM(byte[] errData) throws RemoteException;

	public boolean requestKTFFirstIssuance(String TR_KEY, boolean strCert, byte[]  errData) throws RemoteException;
	public void requestLGTFirstIssuance(String tr_key, byte[]  errData) throws RemoteException;
	public boolean requestLGTSecondIssuance(String tr_key, byte[]  errData) throws RemoteException;
	public void requestLGTSetMaincard(byte[]  errData) throws RemoteException;
	public boolean requestSKTFirstIssuance(String TR_KEY, boolean strCert, byte[]  errData) throws RemoteException;
	public void requestSKTauth(byte[] errData) throws RemoteException;
	public void requestFirstIssuance( String tr, boolean strOpt, byte[] errData ) throws RemoteException;
	
	public String requestBRPayOnline(CDOL1Data cdolData, byte[] errData) throws RemoteException;

	public String initBRCardInfoForPayOnline(String reserved, PDOLData pdolData, byte authType, byte[] serverAtc, byte[] errData) throws RemoteException;

	public void requestPrepaidCardValid(PrepaidValidCardInfo dto, byte[] errData) throws RemoteException;

	public byte applicateNMConvertNewCardToTSM(String custNo, String cardAffiCode, String cardSeq, String cardExpire, String cardNoForRefund, String prodTypeCode, String settDt, String agreeChkYn, String bnftChkYn, byte[] errData) throws RemoteException;

	public void requestNMConvertCardAffiFirmNoListToTSM(String cardAffiCode, String affiFirmNo, byte[] errData) throws RemoteException;

	public void requestPrepaidCardBalanceInquiryToTSM(String custNo, String cardNoForView, String affiCode, String passwd, byte[] errData) throws RemoteException;

	public void requestPrepaidCardHistoryToTSM(String custNo, String cardNoForView, String affiCode, String passwd, byte[] errData) throws RemoteException;

	public void requestSMSAuthToTSM(String pustNo, String affiCode, String custNo, String cardNo, String eventCode, String eventSource, byte[] errData) throws RemoteException;

	public void requestSignImageRegisterToTSM(int slot, byte[] signImage, byte[] errData) throws RemoteException;

	public void requestMobilesMemberShipIssueStateToTSM(String mbType, String cardAffiCode, String passwd, byte[] errData) throws RemoteException;

	public void requestMemberShipPointsInquiryToTSM(String cardNoForView, String cardAffiCode, byte[] errData) throws RemoteException;

	public void requestMemberShipIssueStateToTSM(int authStatusCode, List<MemberShipIssueStateInfo> memberShipIssueStateInfos, byte[] errData) throws RemoteException;

	public void requestUserAgreeSeqInfoToTSM(String custNo, String cardAffiCode, String agreeSeq, String reserved, String reserved1, byte[] errData) throws RemoteException;

	public void persoBRCardInfo(String custInfo, String encData, String mbType, String reserved, byte[] errData) throws RemoteException;

	public void requestMobileCardService(String reqService)  throws RemoteException;

	public void applicateNMReissueCardToTSMAgree(String custNo, int slotNo, List<CardProductInfo> cardProductInfoList, String agreement, byte[] errData)	throws RemoteException;

	public byte applicateNMNewCardToTSMAgreeMobileBrndClss(String custNo, String cardAffiCode, String cardIssSqno, String cardValdTerm, String cardVerfValu, String string, byte[] errData) throws RemoteException;
	
	public byte applicateNMConvertCardToTSMAgreeMobileBrndClss(String custNo, String cardAffiCode, String cardIssSqno, String cardValdTerm, String cardVerfValu, String string, byte[] errData) throws RemoteException;

	public void applicateNMReissueCardToTSMAgreeMobileBrndClss(String custNo, int slotNo, List<CardProductInfo> cardProductInfoList, String agreement, String mbType, byte[] errData) throws RemoteException;

	public void setSecurityKeyboard(String keyboardType, byte[] byteRet)	throws RemoteException;

	public int persoNMSlotInfo(String CardNo, String CardType, String AgreeValue, int ixdedor2ndPersoFlag, String mbType, byte[] byteSign) throws RemoteException;

	public int persoNMSlotInfoToTSMAuth(PersoNMSlotInfo info, byte[] byteSign) throws RemoteException;

	public int persoNMSlotInfoToTSM(String CardNo, String CardType, String AgreeValue, int ixdedor2ndPersoFlag, String mbType, String reserved, byte[] byteSign) throws RemoteException;

	public void getNMInstanceMb(boolean isNewDeal, String TR_KEY, String walletKind, int cardType, String mbType, byte[] errData) throws RemoteException;

	public byte requestApplicateCardToTSM(APIApplicateCardInfo info, byte[] byteSign) throws RemoteException;

	public void requestPrivateCardListToTSM(String custNo, byte[] byteSign) throws RemoteException;

	public void requestOnlineInfo(String dealGubn, String actnCode, byte[] byteSign) throws RemoteException;
	
	public void syncChipInfo() throws RemoteException;

	public void requestNMConvertCardListToTSM(String userData, byte[] byteSign) throws RemoteException;

	public void registerNMCustInfoFromCardInfo(String accountNo, String acntName, String realName, String sSignature, byte[] byteRet)  throws RemoteException;
	
	public boolean initializeDB() throws RemoteException;
	
	public List<PersoCardInfo> getPersoCardList(byte[] errCode) throws RemoteException;

	/**
	 * Server-side base class. A concrete service extends Stub and implements the interface
	 * methods. The same Stub is also the IBinder that gets handed out to clients.
	 */
	public static abstract class Stub extends Binder implements IMobileCardService {
		/**
		 * Identity string for this interface. Both ends must use the same value:
		 * queryLocalInterface looks it up, and the interface token written with each call is
		 * checked against it. Changing it on one side only makes every call from the other side
		 * fail.
		 */
		private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IMobileCardService";
		/**
		 * Transaction codes that select which method a call runs. The client and the service must
		 * agree on each number, so a published code must never change or be reused. A changed code
		 * sends an older client's call to a different method, with arguments that do not match.
		 * Each value here is used only once. New methods need a fresh unused code, which must stay
		 * within the user range that begins at IBinder.FIRST_CALL_TRANSACTION (1).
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
		/**
		 * The codes do not follow the order in which the methods are declared above; getInstance
		 * is declared second but uses 109. Reordering the method declarations is therefore
		 * harmless, but renumbering these constants is not.
		 */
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
		/**
		 * persoNMSlotInfoToTSMAuth (112) and persoNMSlotInfoToTSM (82) are separate transactions.
		 * Their numbers must not be swapped even though the names are close.
		 */
		static final int TRANSACTION_persoNMSlotInfoToTSMAuth = 112;
		static final int TRANSACTION_readPPSE = 55;
		static final int TRANSACTION_readPPSEMb = 67;
		static final int TRANSACTION_registerCB = 63;
		/**
		 * The highest code in use is 118, so the next new method takes a number above it. Taking
		 * an existing number would make two methods collide.
		 */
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

		/**
		 * Registers this object under DESCRIPTOR. This lets asInterface, when called in the same
		 * process, hand back the object itself, and calls then go directly to the implementation
		 * without parceling.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		// Returns the local implementation when in-process, otherwise a proxy for the remote binder.
		public static IMobileCardService asInterface(IBinder obj) {
			// A null binder yields a null interface rather than a proxy. A caller that got no
			// binder, for example from a failed bind, must check for null before use.
			if (obj == null) {
				return null;
			}
			// Returns non-null only when the binder lives in this process and was registered under
			// the same descriptor.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// The instanceof check means a local object registered under this descriptor but not
			// implementing this interface falls through to the proxy path.
			if (iin != null && iin instanceof IMobileCardService) {
				return (IMobileCardService) iin;
			}
			// Remote case: calls go through Proxy, which parcels arguments and sends them with the
			// transaction codes above. A new proxy object is created on each call here, so two
			// results for the same binder should be compared by asBinder(), not by reference.
			return new Proxy(obj);
		}

		/**
		 * The Stub is itself the Binder, so the binder to hand to clients is this object.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}
	}

}
