/*
 * Converts a digitized card profile into version 2 profile JSON, in one of two shapes chosen by
 * the static factory used. toJson stores the input profile in a field, builds the wallet data and
 * the M/Chip profile through private build methods that all read that field, then serializes with
 * flexjson after excluding some contactless properties. The dedicated shape serializes the profile
 * object itself; the core shape wraps it with the data encryption key, encrypted under a second
 * key, and that key's id. ICC private key components are encrypted under the data encryption key
 * in both shapes.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoException;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoService;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoServiceFactory;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.ContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.DigitizedCardProfile;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.IccPrivateKeyCrtComponents;
import com.sylatix.mcbp.provisioning.simulator.core.output.CardProfileTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesAlternateContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesIccPrivateKeyCrtComponents;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesRecords;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1.MdesCmsCoreDigitizedCardProfile;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Utils;

import flexjson.JSONSerializer;

public class MdesV2CardProfileTranscoder implements CardProfileTranscoder {

	/**
	 * Input profile of the current toJson call; every build method reads it, so they can only run
	 * after toJson sets it, and concurrent calls on one instance overwrite each other's input.
	 */
	private DigitizedCardProfile mCardProfile = null;

	/**
	 * Selects the output shape: CMS_D serializes the bare profile, CMS_C wraps it with the
	 * encrypted key and key id.
	 */
	private enum Type {
		CMS_D, CMS_C
	};
	
	private Type mType;
	/**
	 * Key for AES-encrypting the ICC private key components; in the CMS_C shape it is also the
	 * value wrapped into iccKek.
	 */
	private String mDataEncryptionKey;
	/**
	 * Key under which the data encryption key is encrypted; set only by the CMS_C constructor and
	 * read only on that path.
	 */
	private String mIccKekEncryptionKey;
	/**
	 * Copied unchanged into the wrapper's kekId field.
	 */
	private String mIccKekEncryptionKeyId;

	private MdesV2CardProfileTranscoder() {
	}

	private MdesV2CardProfileTranscoder(String dataEncryptionKey) {
		this.mType = Type.CMS_D;
		this.mDataEncryptionKey = dataEncryptionKey;
	}

	private MdesV2CardProfileTranscoder(String dataEncryptionKey, String iccKekEncryptionKey,
			String iccKekEncryptionKeyId) {
		this.mType = Type.CMS_C;
		this.mDataEncryptionKey = dataEncryptionKey;
		this.mIccKekEncryptionKey = iccKekEncryptionKey;
		this.mIccKekEncryptionKeyId = iccKekEncryptionKeyId;
	}

	/**
	 * Dedicated shape: only the data encryption key is needed, so the two key-encryption fields
	 * stay null.
	 */
	public static MdesV2CardProfileTranscoder usingCmsDedicatedOutputWithKek(String dataEncryptionKey) {
		return new MdesV2CardProfileTranscoder(dataEncryptionKey);
	}

	/**
	 * Core shape: takes the data encryption key, the key that encrypts it, and that key's id for
	 * the wrapper.
	 */
	public static MdesV2CardProfileTranscoder usingCmsCoreOutputWithKeys(String dataEncryptionKey,
			String iccKekEncryptionKey, String iccKekEncryptionKeyId) {
		return new MdesV2CardProfileTranscoder(dataEncryptionKey, iccKekEncryptionKey, iccKekEncryptionKeyId);
	}

	@Override
	public String toJson(DigitizedCardProfile cardProfile) {

		// Must be set first, because buildMchipCardProfile and its helpers read the profile only
		// through this field.
		mCardProfile = cardProfile;

		MdesDigitizedCardProfileV2 cardProfileV2 = new MdesDigitizedCardProfileV2();

		cardProfileV2.version = "2.0";

		MdesWalletRelatedData walletRelatedData = new MdesWalletRelatedData();
		walletRelatedData.mCardholderValidator = mCardProfile.getCardholderValidator();
		cardProfileV2.walletRelatedData = walletRelatedData;

		cardProfileV2.mchipCardProfile = buildMchipCardProfile();

		// excludes
		JSONSerializer serializer = new JSONSerializer();
		// Drops the class property flexjson would otherwise write for each object.
		serializer.exclude("*.class");
		// Exclusion paths start at the serialized root, so in the dedicated shape they begin at
		// mchipCardProfile.
		if (this.mType == Type.CMS_D) {
			serializer.exclude("mchipCardProfile.contactlessPaymentData.cdol1RelatedDataLengthV1");
			serializer.exclude("mchipCardProfile.contactlessPaymentData.ciacDecline");
			serializer.exclude("mchipCardProfile.contactlessPaymentData.ciacDeclineOnPpms");
			serializer.exclude("mchipCardProfile.contactlessPaymentData.cvrMaskAnd");
			serializer.exclude("mchipCardProfile.contactlessPaymentData.iccPrivateKeyCrtComponents");

			return serializer.serialize(cardProfileV2);
		} else {
			// Here the profile sits under the wrapper's cardProfile field, so every exclusion path
			// gains that prefix; without it these five properties would still be written.
			serializer.exclude("cardProfile.mchipCardProfile.contactlessPaymentData.cdol1RelatedDataLengthV1");
			serializer.exclude("cardProfile.mchipCardProfile.contactlessPaymentData.ciacDecline");
			serializer.exclude("cardProfile.mchipCardProfile.contactlessPaymentData.ciacDeclineOnPpms");
			serializer.exclude("cardProfile.mchipCardProfile.contactlessPaymentData.cvrMaskAnd");
			serializer.exclude("cardProfile.mchipCardProfile.contactlessPaymentData.iccPrivateKeyCrtComponents");

			MdesCmsCoreDigitizedCardProfile mdesCmsCoreCardProfile = new MdesCmsCoreDigitizedCardProfile();
			mdesCmsCoreCardProfile.cardProfile = cardProfileV2;
			// Passes the data encryption key itself, so iccKek holds that key encrypted under
			// mIccKekEncryptionKey.
			mdesCmsCoreCardProfile.iccKek = encryptIccKek(this.mDataEncryptionKey);
			mdesCmsCoreCardProfile.kekId = this.mIccKekEncryptionKeyId;

			return serializer.serialize(mdesCmsCoreCardProfile);

		}

	}

	/**
	 * Builds the three sections in order; the DSRP section is null when remote payment is
	 * unsupported.
	 */
	private MdesMchipCardProfile buildMchipCardProfile() {

		MdesMchipCardProfile mchipCardProfile = new MdesMchipCardProfile();

		mchipCardProfile.commonData = buildCommonData();

		mchipCardProfile.contactlessPaymentData = buildContactlessData();

		mchipCardProfile.dsrpData = buildDsrpData();

		return mchipCardProfile;

	}

	/**
	 * isTransactionIdRequired is always true; the PAN is derived from the digitized card id rather
	 * than read from the profile, and the country code comes from the card risk management data.
	 */
	private MdesCommonData buildCommonData() {

		MdesCommonData data = new MdesCommonData();
		data.mAccountType = mCardProfile.getAccountType();
		data.mProductType = mCardProfile.getProductType();
		data.isTransactionIdRequired = true;
		data.mDigitizedCardId = mCardProfile.getDigitizedCardId();
		data.mPan = Utils.getPanFromDigitizedCardId(data.mDigitizedCardId);
		data.mCardCountryCode = mCardProfile.getMppLiteModule().getCardRiskManagementData().getCrmCountryCode();

		return data;
	}

	/**
	 * Copies contactless fields from the MPP Lite module and profile flags; the V1 CDOL1 length
	 * and both track construction sections are always null, while the V2 length takes the input
	 * CDOL1 length.
	 */
	private MdesContactlessPaymentData buildContactlessData() {
		MdesContactlessPaymentData data = new MdesContactlessPaymentData();
		ContactlessPaymentData contactlessPaymentData = mCardProfile.getMppLiteModule().getContactlessPaymentData();
		data.aid = contactlessPaymentData.getAid();
		data.gpoResponse = contactlessPaymentData.getGpoResponse();
		data.paymentFci = contactlessPaymentData.getPaymentFci();
		data.ppseFci = contactlessPaymentData.getPpseFci();
		data.issuerApplicationData = contactlessPaymentData.getIssuerApplicationData();
		data.cdol1RelatedDataLengthV1 = null;
		data.cdol1RelatedDataLengthV2 = contactlessPaymentData.getCdol1RelatedDataLength();
		data.pinIvCvc3Track2 = contactlessPaymentData.getPinIvCvc3Track2();
		data.isTransitSupported = mCardProfile.isTransitSupported();
		data.isUsAipMaskingSupported = mCardProfile.isUsAipMaskingSupported();
		data.cvmModel = mCardProfile.getCvmModel();
		data.umdGeneration = mCardProfile.getUmdGeneration();

		// The private key components are encrypted here, so any CryptoException surfaces as a
		// RuntimeException out of toJson.
		data.protectedIccPrivateKeyCrtComponents = buildIccPrivateKeyComponents();

		data.alternateContactlessPaymentData = buildAlternateContactlessData();

		data.records = buildRecords();

		data.track1ConstructionData = null;

		data.track2ConstructionData = null;

		return data;

	}

	/**
	 * Returns null when the input has no alternate contactless data, leaving that section null in
	 * the output.
	 */
	private MdesAlternateContactlessPaymentData buildAlternateContactlessData() {
		AlternateContactlessPaymentData alternateContactlessPaymentData = mCardProfile.getMppLiteModule()
				.getContactlessPaymentData().getAlternateContactlessPaymentData();

		if (alternateContactlessPaymentData == null)
			return null;
		
		MdesAlternateContactlessPaymentData mdesAlternateContactlessPaymentData = new MdesAlternateContactlessPaymentData();
		mdesAlternateContactlessPaymentData.aid = alternateContactlessPaymentData.getAid();
		mdesAlternateContactlessPaymentData.ciacDecline = alternateContactlessPaymentData.getCiacDecline();
		mdesAlternateContactlessPaymentData.cvrMaskAnd = alternateContactlessPaymentData.getCvrMaskAnd();
		mdesAlternateContactlessPaymentData.gpoResponse = alternateContactlessPaymentData.getGpoResponse();
		mdesAlternateContactlessPaymentData.paymentFci = alternateContactlessPaymentData.getPaymentFci();

		return mdesAlternateContactlessPaymentData;
	}

	/**
	 * Returns null when no ICC private key is present; otherwise encrypts each of the five CRT
	 * components separately with the data encryption key.
	 */
	private MdesIccPrivateKeyCrtComponents buildIccPrivateKeyComponents() {

		IccPrivateKeyCrtComponents iccPrivateKeyCrtComponents = mCardProfile.getMppLiteModule()
				.getContactlessPaymentData().getIccPrivateKeyCrtComponents();

		if (iccPrivateKeyCrtComponents == null)
			return null;

		MdesIccPrivateKeyCrtComponents mdesIccPrivateKeyCrtComponents = new MdesIccPrivateKeyCrtComponents();
		mdesIccPrivateKeyCrtComponents.uValue = encryptIccComponent(iccPrivateKeyCrtComponents.getU());
		mdesIccPrivateKeyCrtComponents.pValue = encryptIccComponent(iccPrivateKeyCrtComponents.getP());
		mdesIccPrivateKeyCrtComponents.qValue = encryptIccComponent(iccPrivateKeyCrtComponents.getQ());
		mdesIccPrivateKeyCrtComponents.dpValue = encryptIccComponent(iccPrivateKeyCrtComponents.getDp());
		mdesIccPrivateKeyCrtComponents.dqValue = encryptIccComponent(iccPrivateKeyCrtComponents.getDq());

		return mdesIccPrivateKeyCrtComponents;
	}

	/**
	 * Produces one output record per input record, in the same order; an empty input gives an
	 * empty array.
	 */
	private MdesRecords[] buildRecords() {

		ContactlessPaymentData contactlessPaymentData = mCardProfile.getMppLiteModule().getContactlessPaymentData();

		int totalRecords = mCardProfile.getMppLiteModule().getContactlessPaymentData().getRecords().length;

		MdesRecords[] mdesRecords = new MdesRecords[totalRecords];

		for (int i = 0; i < totalRecords; i++) {

			mdesRecords[i] = new MdesRecords();
			// The SFI byte is shifted left by three and 4 is added, then written as uppercase hex;
			// for example SFI 1 gives 8 + 4 = 12, which is "C" and is padded below to "0C", while
			// SFI 2 gives 20, which is "14".
			String sfi = Integer.toHexString((contactlessPaymentData.getRecords()[i].getSfi().byteValue() << 3) + 4)
					.toUpperCase();
			String recordNumber = Integer.toHexString(contactlessPaymentData.getRecords()[i].getRecordNumber().byteValue()).toUpperCase();

			// The hex text is read back as a hex int. For example, record 5 becomes "5", then
			// "05", then 5.
			mdesRecords[i].recordNumber = Integer.parseInt((recordNumber.length() % 2 == 1 ? "0" : "") + recordNumber, 16);
			// A leading zero is added to odd-length hex text so the SFI is written as whole bytes.
			mdesRecords[i].sfi = (sfi.length() % 2 == 1 ? "0" : "") + sfi;
			mdesRecords[i].recordValue = contactlessPaymentData.getRecords()[i].getRecordValue();

		}

		return mdesRecords;
	}

	/**
	 * Returns null when remote payment is not supported; otherwise copies the remote payment data
	 * and the profile's PAR and UCAF version.
	 */
	private MdesDsrpData buildDsrpData() {

		if (!mCardProfile.getRemotePaymentSupported())
			return null;

		MdesDsrpData mdesDsrpData = new MdesDsrpData();
		mdesDsrpData.mAip = mCardProfile.getMppLiteModule().getRemotePaymentData().getAip();
		mdesDsrpData.mExpirationDate = mCardProfile.getMppLiteModule().getRemotePaymentData().getApplicationExpiryDate();
		mdesDsrpData.mIssuerApplicationData = mCardProfile.getMppLiteModule().getRemotePaymentData()
				.getIssuerApplicationData();
		mdesDsrpData.mPanSequenceNumber = mCardProfile.getMppLiteModule().getRemotePaymentData().getPanSequenceNumber();
		mdesDsrpData.mTrack2Equivalent = mCardProfile.getMppLiteModule().getRemotePaymentData()
				.getTrack2EquivalentData();
		// Unlike the contactless section, which takes the CVM model and UMD generation from the
		// profile, these two are fixed values.
		mdesDsrpData.mCvmModel = "CDCVM_ALWAYS";
		mdesDsrpData.mUmdGeneration = "GENERATE_VALID_UMD_ON_CDCVM";
		mdesDsrpData.mPar = mCardProfile.getPar();
		mdesDsrpData.mUcafVersion = mCardProfile.getUcafVersion();
		return mdesDsrpData;
	}

	/**
	 * AES with padding under the data encryption key; a CryptoException becomes an unchecked
	 * RuntimeException carrying only its message.
	 */
	private String encryptIccComponent(String value) {
		CryptoService cryptoService = CryptoServiceFactory.getDefaultCryptoService();
		try {
			return cryptoService.aesWithPadding(value, mDataEncryptionKey, true);
		} catch (CryptoException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Encrypts the given key under mIccKekEncryptionKey, which only the core-shape constructor
	 * sets; toJson calls this only in that shape.
	 */
	private String encryptIccKek(String kek) {
		CryptoService cryptoService = CryptoServiceFactory.getDefaultCryptoService();
		try {
			return cryptoService.aesWithPadding(kek, mIccKekEncryptionKey, true);
		} catch (CryptoException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

}
