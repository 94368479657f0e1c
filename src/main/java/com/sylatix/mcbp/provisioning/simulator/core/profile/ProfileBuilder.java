package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateStore;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateWrapper;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.AccountType;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CardholderValidator;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CvmModel;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.DigitizedCardProfile;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.ProductType;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.UcafVersion;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.UmdGenerationModel;
import com.sylatix.mcbp.provisioning.simulator.core.output.CardProfileTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile.McbpV1CardProfileTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1.MdesV1CardProfileTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2.MdesV2CardProfileTranscoder;

import flexjson.JSONSerializer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import org.apache.commons.validator.routines.checkdigit.CheckDigitException;
import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;

/**
 * Builder used to create mock card profiles to be used for testing.
 * The builder works by combining Business Logic construction and
 * MPP lite construction.
 * The builder will build the profile as an intermediate format and then
 * use the attached transcoder to convert it to JSON.
 * Note: The builder does not convert the object to the external representation
 * such as base64 encoding on binary values - this is left to the client to perform
 */
public class ProfileBuilder
{
  /*
   * Broad parameters from initialization.
   */
  private String mFundingPan = null;
  private String mDevicePan = null;
  private String mApplicationExpiryDate = null;
  private String mPanSequenceNumber = Parameters.DEFAULT_PAN_SEQUENCE_NUMBER;
  private String mCardMetadata = "";
  /**
   * Default output format. Every using* method below replaces this value, so the last one called
   * decides how buildAsJson formats the profile.
   */
  private CardProfileTranscoder mJsonTranscoder = new McbpV1CardProfileTranscoder();

  /*
   * Remote payment support
   */
  private boolean mRemotePaymentSupport = false;
  private boolean mContactlessSupport = false;
  /**
   * Tokenization is on by default, so withPan stores a tokenized value as the device PAN unless
   * withoutTokenization was called first.
   */
  private boolean mTokenization = true;
  /**
   * Only withRandomPan reads this, and only at the moment it is called. Call withPanLengthOf
   * before withRandomPan or the old length is used.
   */
  private int mPanLength = 16;

  // Specific Parameters for the Business Model
  private AccountType mAccountType = Parameters.DEFAULT_ACCOUNT_TYPE;
  private ProductType mProductType = Parameters.DEFAULT_PRODUCT_TYPE;
  private boolean isTransitSupported = true;
  private boolean isUsAipMaskingSupported = true;
  private CvmModel mCvmModel = Parameters.DEFAULT_CVM_MODEL;
  private UmdGenerationModel mUmdGeneration = Parameters.DEFAULT_UMD_GENERATION_MODEL;
  private String mPar = "3534383039384B413145424C3437304739585947393052354B41314542";
  private UcafVersion mUcafVersion = Parameters.DEFAULT_UCAF_VERSION;
  private CardholderValidator mCardholderValidator = Parameters.DEFAULT_CARDHOLDER_VALIDATOR;

  /**
   * The MPP Lite Module builder.
   */
  private MppModuleProfileBuilder mMppModuleProfileBuilder = new MppModuleProfileBuilder();

  private BusinessLogicModuleProfileBuilder businessLogicModuleProfileBuilder = new BusinessLogicModuleProfileBuilder();


  /**
   * The builder initializer with pretty much everything being optional
   * and with preset defaults.
   */
  public ProfileBuilder() {
    CertificateStore.setInstance();
    CertificateStore.setInstance();
    // These default certificates stay in place unless a later with*Certificate call replaces them.
    mMppModuleProfileBuilder.withIccCertificate(CertificateStore.getIccCertificate("F3"));
    mMppModuleProfileBuilder.withIssuerCertificate(CertificateStore
        .getIssuerCertificate("F3"));
    mMppModuleProfileBuilder.withCaCertificate(CertificateStore.getCaCertificate("F3"));
  }

  /**
   * Disables tokenization: the funding PAN is used as the device PAN.
   *
   * @return this
   */
  public ProfileBuilder withoutTokenization() {
    // The order of calls matters here. If a PAN is already set, the device PAN is reset to the
    // funding PAN. If this is called before withPan, the device PAN is still null here, and the
    // later withPan keeps the PAN untokenized.
    mTokenization = false;
    mDevicePan = mFundingPan;
    mMppModuleProfileBuilder.withPan(mDevicePan);
    return this;
  }

  /**
   * Defines the numbers of digits that the PAN will have
   * when it is randomly generated.
   *
   * @param panLength : Defines the numbers of digits that the PAN will have
   *
   * @return this
   */
  public ProfileBuilder withPanLengthOf(int panLength) {
    // Both bounds are inclusive: 9 and 19 are accepted.
    if (panLength < 9 || panLength > 19) {
      throw new IllegalArgumentException("Pan length must be between 9 and 19 digits");
    }
    this.mPanLength = panLength;
    return this;
  }

  /**
   * Defines a new test PAN based on a test BIN.
   * The BIN will be 54133300.
   *
   * @return this
   */
  public ProfileBuilder withRandomTestPan() {
    // This BIN has 8 digits. With the default length of 16, that gives 7 random digits plus 1
    // check digit.
    return withRandomPan("54133300");
  }

  /**
   * Defines the next PAN based on a BIN sent as input.
   * The length of the PAN is based on the variable panLength
   * To define the length of the PAN
   *
   * @see #withPanLengthOf(int)
   *
   * @param bin : The BIN (2 to 12 digits) where to generate the next PAN
   *
   * @return : this
   */
  public ProfileBuilder withRandomPan(String bin) {
    // Sanity checks
    if( bin.length() < 2 || bin.length() > 12 ) {
      // The length is checked first so that the substring(0, 2) below always has two characters to
      // read.
      throw new IllegalArgumentException("Invalid BIN size: "+bin.length());
    }
    // A non-digit in the first two characters makes valueOf throw NumberFormatException. That is
    // an IllegalArgumentException, so callers see the same failure type as from the checks around
    // it.
    int networkId = Integer.valueOf(bin.substring(0, 2), 10);
    // The first two digits must be 51 to 55 inclusive.
    if( networkId < 51 | networkId > 55 ) {
      throw new IllegalArgumentException("Illegal Network ID for a MasterCard PAN: "+networkId);
    }
    for (int i = 0; i < bin.length(); i++) {
      if( bin.charAt(i) < '0' || bin.charAt(i) > '9' ) {
        throw new IllegalArgumentException("Invalid BIN digit: "+bin);
      }
    }

    StringBuilder sb = new StringBuilder(bin);

    // Fill the PAN according to the length expected
    Random r=new Random();
    // The length of the random part is mPanLength minus the BIN length minus one check digit, e.g.
    // 16 - 8 - 1 = 7. If the BIN is as long as mPanLength or longer, no digits are added and the
    // PAN ends up longer than mPanLength, e.g. a 12-digit BIN with length 9 gives 13 digits.
    for(int i=0;i < mPanLength - bin.length() -1;i++) {
      sb.append(Math.abs(r.nextInt())%10);
    }
    // Calculate check digit and append it to the PAN
    LuhnCheckDigit ld = new LuhnCheckDigit();
    try {
      // The Luhn digit is computed over every digit so far, so the whole PAN passes a Luhn check.
      sb.append(ld.calculate(sb.toString()));

    } catch (CheckDigitException e) {
      throw new RuntimeException("Unable to calculate the Luhn Check for the given PAN");
    }
    // This goes through withPan so the current tokenization setting applies to the generated PAN
    // as well.
    withPan(sb.toString());
    return this;
  }

  /**
   * Sets the PAN to the given value.
   * If tokenization is enabled, the device PAN is the tokenized value.
   *
   * @param pan : The funding PAN
   *
   * @return : this
   */
  public ProfileBuilder withPan(String pan) {
    PanDigitizer dgtz = PanDigitizer.INSTANCE;
    // The funding PAN always keeps the value as passed, whether or not it is tokenized.
    mFundingPan = pan;
    if (mTokenization) {
      // The tokenization flag is read now. Changing it later does not re-tokenize this PAN.
      pan = dgtz.tokenize(pan);
    }
    mDevicePan = pan;
    // The MPP module only ever receives the device PAN, never the funding PAN when they differ.
    mMppModuleProfileBuilder.withPan(mDevicePan);
    return this;
  }

  /**
   * Sets the application expiry date (AED).
   *
   * @param expiryDate : the AED
   *
   * @return : this
   */
  public ProfileBuilder withApplicationExpiryDate(String expiryDate) {
    mMppModuleProfileBuilder.withApplicationExpiryDate(expiryDate);
    this.mApplicationExpiryDate = expiryDate;
    return this;
  }

  /**
   * Sets the PAN Sequence number.
   *
   * @param value the number
   *
   * @return : this
   */
  public ProfileBuilder withPanSequenceNumber(String value) {
    mMppModuleProfileBuilder.withPanSequenceNumber(value);
    // Also kept here because buildDigitizedCardId appends it to the card id.
    this.mPanSequenceNumber = value;
    return this;
  }

  /**
   * Adds the Magstripe fields to the profile and marks it as
   * supporting contactless.
   *
   * @return : this
   */
  public ProfileBuilder withMagstripe() {
    mMppModuleProfileBuilder.withMagstripe();
    // No method clears this flag. Once any contactless profile is added, it stays true.
    mContactlessSupport = true;
    return this;
  }

  /**
   * Adds the M/Chip fields to the profile and marks it as
   * supporting contactless.
   *
   * @return : this
   */
  public ProfileBuilder withMChip() {
    mMppModuleProfileBuilder.withMChip();
    mContactlessSupport = true;
    return this;
  }

  /**
   * Set the supported features to support remote payments.
   *
   * @return : this
   */
  public ProfileBuilder withRemotePaymentSupport() {
    mMppModuleProfileBuilder.withRemotePaymentSupport();
    mRemotePaymentSupport = true;
    return this;
  }

  /**
   * Adds US Maestro specific fields and marks the profile as
   * supporting contactless.
   *
   * @return : this
   */
  public ProfileBuilder withUsMaestro() {
    mMppModuleProfileBuilder.withUsMaestro();
    mContactlessSupport = true;
    return this;
  }

  /**
   * Sets the currency code.
   *
   * @param currencyCode
   *
   * @return : this
   */
  public ProfileBuilder usingCurrency(String currencyCode) {
    mMppModuleProfileBuilder.usingCurrencyCode(currencyCode);
    return this;
  }

  /**
   * Update the Crm Country Code.
   *
   * @param crmCountryCode : Crm Country Code
   *
   * @return : this
   */
  public ProfileBuilder withCrmCountryCode(String crmCountryCode) {
    mMppModuleProfileBuilder.withCrmCountryCode(crmCountryCode);
    return this;
  }

  /**
   * <em>This method does not apply any logical verification on the impact that
   * changing this value would have, we simply use the provided value.</em>
   *
   * @param currencyCode : Crm Currency Code
   *
   * @return : this
   */
  public ProfileBuilder withCurrencyCode(String currencyCode) {
    mMppModuleProfileBuilder.withCurrencyCode(currencyCode);
    return this;
  }

  /**
   * Sets the mask for CVM on the DSRP channel.
   *
   * @param cvrMask
   *
   * @return : this
   */
  public ProfileBuilder withDsrpCvrMaskAnd(String cvrMask) {
    mMppModuleProfileBuilder.withDsrpCvrMaskAnd(cvrMask);
    return this;
  }

  /**
   * Sets the CIAC decline mask for DSRP.
   *
   * @param ciacDecline
   *
   * @return : this
   */
  public ProfileBuilder withDsrpCiacDecline(String ciacDecline) {
    mMppModuleProfileBuilder.withDsrpCiacDecline(ciacDecline);
    return this;
  }

  /**
   * Sets the DSRP IAD.
   *
   * @param dsrpIad
   *
   * @return : this
   */
  public ProfileBuilder withDsrpIssuerApplicationData(String dsrpIad) {
    mMppModuleProfileBuilder.withDsrpIssuerApplicationData(dsrpIad);
    return this;
  }

  /**
   * Sets the mask for CVM on the Alternative Contactless channel.
   *
   * @param cvrMask
   *
   * @return : this
   */
  public ProfileBuilder withAlternateContactlessCvrMaskAnd(String cvrMask) {
    mMppModuleProfileBuilder.withAlternateContactlessCvrMaskAnd(cvrMask);
    return this;
  }

  /**
   * Sets the CIAC decline mask for Alternative Contactless.
   *
   * @param ciacDecline
   *
   * @return : this
   */
  public ProfileBuilder withAlternateContactlessCiacDecline(String ciacDecline) {
    mMppModuleProfileBuilder.withAlternateContactlessCiacDecline(ciacDecline);
    return this;
  }

  /**
   * Sets the CIAC decline mask for CL (only for transaction on PPMS).
   *
   * @param ciacDecline
   *
   * @return : this
   */
  public ProfileBuilder withContactlessCiacDeclineOnPpms(String ciacDecline) {
    mMppModuleProfileBuilder.withContactlessCiacDeclineOnPpms(ciacDecline);
    return this;
  }

  /**
   * Sets the Contactless IAD.
   *
   * @param iadValue
   *
   * @return : this
   */
  public ProfileBuilder withContactlessIssuerApplicationData(String iadValue) {
    mMppModuleProfileBuilder.withContactlessIssuerApplicationData(iadValue);
    return this;
  }

  /**
   * Sets the mask for CVM on the Contactless channel.
   *
   * @param cvmMask
   *
   * @return : this
   */
  public ProfileBuilder withContactlessCvrMaskAnd(String cvmMask) {
    mMppModuleProfileBuilder.withContactlessCvrMaskAnd(cvmMask);
    return this;
  }

  /**
   * Sets the CIAC decline mask for CL (excluding PPMS).
   *
   * @param ciacValue
   *
   * @return : this
   */
  public ProfileBuilder withContactlessCiacDecline(String ciacValue) {
    mMppModuleProfileBuilder.withContactlessCiacDecline(ciacValue);
    return this;
  }

  /**
   * Sets the additional check table information.
   *
   * @param additionalChecks
   *
   * @return : this
   */
  public ProfileBuilder withAdditionalCheckTable(String additionalChecks) {
    mMppModuleProfileBuilder.withAdditionalCheckTable(additionalChecks);
    return this;
  }

  /**
   * Create a random key and associates it to the ICC certificate,
   * using the default key size of 96.
   *
   * @return : this
   */
  public ProfileBuilder withRandomIccKey() {
    withRandomIccKey(96);
    return this;
  }

  /**
   * Create a random key and associates it to the ICC certificate.
   *
   * @param keySize
   *
   * @return : this
   */
  public ProfileBuilder withRandomIccKey(int keySize) {
    // Both bounds are inclusive. The default of 96 lies inside them.
    if( keySize < 64 || keySize > 176 ) {
      throw new IllegalArgumentException("Invalid RSA key size: "+keySize);
    }
    mMppModuleProfileBuilder.withRandomIccKey(keySize);
    return this;
  }

  /**
   * Sets the Certificate Authority certificate to be used
   * by the profile.
   *
   * @param caCertificate
   *
   * @return : this
   */
  public ProfileBuilder withCaCertificate(CertificateWrapper caCertificate) {
    mMppModuleProfileBuilder.withCaCertificate(caCertificate);
    return this;
  }

  /**
   * Sets the Issuer certificate to be used in the profile.
   *
   * @param issuerCertificate
   *
   * @return : this
   */
  public ProfileBuilder withIssuerCertificate(CertificateWrapper issuerCertificate) {
    mMppModuleProfileBuilder.withIssuerCertificate(issuerCertificate);
    return this;
  }

  /**
   * Sets the issuer master key to be used for the onboarding.
   *
   * @param issuerMasterKey
   *
   * @return : this
   */
  public ProfileBuilder withIssuerMasterKey(String issuerMasterKey) {
    mMppModuleProfileBuilder.withIssuerMasterKey(issuerMasterKey);
    return this;
  }

  /**
   * Sets the ICC certificate to be used in the profile.
   *
   * @param iccCertificate
   *
   * @return : this
   */
  public ProfileBuilder withIccCertificate(CertificateWrapper iccCertificate) {
    mMppModuleProfileBuilder.withIccCertificate(iccCertificate);
    return this;
  }

  /**
   * Sets the card metadata to be used in the profile.
   *
   * @param cardMetadata the card metadata string
   *
   * @return : this
   */
  public ProfileBuilder withCardMetadata(String cardMetadata){
    // The default is an empty string, so build always sets a non-null value unless null is passed
    // here.
    this.mCardMetadata = cardMetadata;
    return this;
  }

  /**
   * Sets the service code.
   *
   * @param serviceCode
   *
   * @return : this
   */
  public ProfileBuilder withServiceCode(String serviceCode) {
    mMppModuleProfileBuilder.withServiceCode(serviceCode);
    return this;
  }

  /**
   * Define the discretionary data field to be used in the profile.
   *
   * @param discretionaryData
   *
   * @return : this
   */
  public ProfileBuilder withDiscretionaryData(String discretionaryData) {
    mMppModuleProfileBuilder.withDiscretionaryData(discretionaryData);
    return this;
  }

  /**
   * Adds the US functionality related to masking pattern on AIP.
   *
   * @return : this
   */
  public ProfileBuilder withUsAipMaskingFunctionality() {
    mMppModuleProfileBuilder.withUsAipMaskingFunctionality();
    return this;
  }

  /**
   * Define the Application Life Cycle Data to use.
   *
   * @param applicationLifeCycleData : the ALCD to use
   *
   * @return this
   */
  public ProfileBuilder withApplicationLifeCycleData(String applicationLifeCycleData) {
    this.businessLogicModuleProfileBuilder.withApplicationLifeCycleData(applicationLifeCycleData);
    return this;
  }

  /**
   * Defines the Account Type to use in the created profile.
   */
  public ProfileBuilder withAccountType(AccountType accountType) {
    this.mAccountType = accountType;
    return this;
  }

  /**
   * Defines the Product Type to use in the created profile.
   */
  public ProfileBuilder withProductType(ProductType productType) {
    this.mProductType = productType;
    return this;
  }

  /**
   * Defines the Cardholder Verification Model to use in the created profile.
   */
  public ProfileBuilder withCvmModel(CvmModel cvmModel) {
    this.mCvmModel = cvmModel;
    return this;
  }

  /**
   * Defines the UMD Generation Model to use in the created profile.
   */
  public ProfileBuilder withUmdGenerationModel(UmdGenerationModel umdGenerationModel) {
    this.mUmdGeneration = umdGenerationModel;
    return this;
  }

  /**
   * Defines the Payment Account Reference (PAR) to use in the created profile.
   */
  public ProfileBuilder withPar(String par) {
    this.mPar = par;
    return this;
  }

  /**
   * Defines the Universal Cardholder Authentication Field (UCAF) version to use in the created profile.
   */
  public ProfileBuilder withUcafVersion(UcafVersion ucafVersion) {
    this.mUcafVersion = ucafVersion;
    return this;
  }

  /**
   * Defines the Cardholder Validator to use in the created profile.
   */
  public ProfileBuilder withCardholderValidator(CardholderValidator cardholderValidator) {
    this.mCardholderValidator = cardholderValidator;
    return this;
  }

  /**
   * Defines that no Transit is supported by the profile.
   */
  public ProfileBuilder withoutTransitSupport() {
    this.isTransitSupported = false;
    return this;
  }

  /**
   * Defines that no US AIP Masking is supported by the profile.
   */
  public ProfileBuilder withoutUsAipMaskingSupport() {
    this.isUsAipMaskingSupported = false;
    return this;
  }

  /**
   * Defines the use of online pin.
   *
   * @return : this
   */
  public ProfileBuilder usingOnlinePin() {
    mMppModuleProfileBuilder.usingOnlinePin();
    return this;
  }

  /**
   * Sets the value of the issuer Url.
   *
   * @param url : The URL to be used
   *
   * @return this
   */
  public ProfileBuilder withIssuerUrl(String url) {
    mMppModuleProfileBuilder.withIssuerUrl(url);
    return this;
  }


  /**
   * Sets the builder to use the provided formatter when
   * building the JSON output.
   *
   * @param formatter : the formatter to use
   *
   * @return this
   */
  public ProfileBuilder usingJsonFormat(final CardProfileTranscoder formatter) {
    // This replaces any transcoder chosen earlier, including the key-based MDES ones.
    mJsonTranscoder = formatter;
    return this;
  }

  /**
   * Sets the builder to use the native serializer, using the provided
   * rootNodeName as root node.
   * If the node is null or empty, no root node will be used.
   *
   * @param rootNodeName : Name of the root node to be used as parent for all entries
   *                     <br>If null, no root node will be used.
   *
   * @return this
   */
  public ProfileBuilder usingRawJsonFormat(final String rootNodeName) {
    mJsonTranscoder = new CardProfileTranscoder() {
      @Override
      public String toJson(DigitizedCardProfile dcp) {
        // Excluding "*.class" keeps flexjson's class-name entries out of the output.
        JSONSerializer fs = new JSONSerializer().exclude("*.class");
        // Null and the empty string are treated alike: in both cases the object is serialized
        // without a wrapping root node.
        if( rootNodeName != null && !rootNodeName.equals("")) {
          fs.rootName(rootNodeName);
        }
        return fs.serialize(dcp);
      }
    };
    return this;
  }

  /**
   * Sets the builder to use the CMS Dedicated Api V1 specification for
   * formatting when accessing the json method.
   *
   * @see MdesV1CardProfileTranscoder for more details
   *
   * @param kek : the key encryption key (Hex encoded).
   *
   * @return this
   */
  public ProfileBuilder usingMdesCmsDedicatedV1JsonFormatWithKek(String kek){
    mJsonTranscoder = MdesV1CardProfileTranscoder.usingCmsDedicatedOutputWithKek(kek);
    return this;
  }

  /**
   * Sets the builder to use the CMS Core Api V1 specification for
   * formatting when accessing the json method.
   *
   * @param ldep   : Key Encryption Key A
   * @param ldeap  : Key Encryption Key B
   * @param cvrKey : Key Encryption Key C
   *
   * @return this
   */
  public ProfileBuilder usingMdesCmsCoreV1JsonFormatWithKeys(String ldep, String ldeap, String cvrKey) {
    mJsonTranscoder = MdesV1CardProfileTranscoder.usingCmsCoreOutputWithKeys(ldep, ldeap, cvrKey);
    return this;
  }

  /**
   * Sets the builder to use the CMS Dedicated Api V2 specification for
   * formatting when accessing the json method.
   *
   * @see MdesV2CardProfileTranscoder for more details
   *
   * @param kek : the key encryption key - Hex Encoded.
   *
   * @return this
   */
  public ProfileBuilder usingMdesCmsDedicatedV2JsonFormatWithKek(String kek){
    mJsonTranscoder = MdesV2CardProfileTranscoder.usingCmsDedicatedOutputWithKek(kek);
    return this;
  }

  /**
   * Sets the builder to use the CMS Core Api V2 specification for
   * formatting when accessing the json method.
   *
   * @param ldep   : Key Encryption Key A
   * @param ldeap  : Key Encryption Key B
   * @param cvrKey : Key Encryption Key C
   *
   * @return this
   */
  public ProfileBuilder usingMdesCmsCoreV2JsonFormatWithKeys(String ldep, String ldeap, String cvrKey) {
    mJsonTranscoder = MdesV2CardProfileTranscoder.usingCmsCoreOutputWithKeys(ldep, ldeap, cvrKey);
    return this;
  }

  /**
   * Sets the builder to use the MCBP API V1 specification for
   * formatting when accessing the json method.
   *
   * @see McbpV1CardProfileTranscoder for more details
   *
   * @return this
   */
  public ProfileBuilder usingMcbpV1JsonFormat() {
    mJsonTranscoder = new McbpV1CardProfileTranscoder();
    return this;
  }

  /**
   * Let the DigitizedCardProfile transcode itself to JSON using the attached
   * transcoder.
   *
   * @return : JSON payload representing the Profile
   */
  public String buildAsJson() {
    // Each call runs build again, so the timestamp in the digitized card id can differ between
    // calls.
    return mJsonTranscoder.toJson(build());
  }

  /**
   * Build the profile.
   *
   * @return : the profile
   */
  public DigitizedCardProfile build() {
    // Builder state is only read here, never reset, so the same builder can produce several
    // profiles.
    DigitizedCardProfile profile = new DigitizedCardProfile();
    profile.setBusinessLogicModule(businessLogicModuleProfileBuilder.build());
    profile.setMppLiteModule(mMppModuleProfileBuilder.build());
    profile.setRemotePaymentSupported(mRemotePaymentSupport);
    profile.setContactlessSupported(mContactlessSupport);
    profile.setCardMetadata(mCardMetadata);
    // A PAN must have been set before build. A null device PAN fails with a NullPointerException
    // when the id is built.
    profile.setDigitizedCardId(buildDigitizedCardId());
    // The enum-valued fields must be non-null. A null passed to their setters fails here.
    profile.setAccountType(mAccountType.toString());
    profile.setProductType(mProductType.toString());
    profile.setTransitSupported(isTransitSupported);
    profile.setUsAipMaskingSupported(isUsAipMaskingSupported);
    profile.setCvmModel(mCvmModel.toString());
    profile.setUmdGeneration(mUmdGeneration.toString());
    profile.setPar(mPar);
    profile.setUcafVersion(mUcafVersion.toString());
    profile.setCardholderValidator(mCardholderValidator.toString());
    return profile;
  }

  /**
   * Builds the DigitizedCardId value.
   *
   * @return : the device PAN padded on the right with 'F' up to 20 characters,
   *         followed by the PAN sequence number and the current date and time (yyMMddHHmmss).
   */
  private String buildDigitizedCardId() {
    StringBuilder sb = new StringBuilder();
    sb.append(mDevicePan);
    // The PAN is padded with 'F' to 20 characters, e.g. a 16-digit PAN gets 4 'F'. A PAN of 20
    // characters or more gets no padding.
    for (int i = mDevicePan.length(); i < 20; i++) {
      sb.append("F");
    }
    // If no sequence number was set, the default one the card records carry is appended here.
    sb.append(mPanSequenceNumber);
    // Uses the default time zone with one-second resolution. Two builds in the same second with
    // the same PAN and sequence number get the same id, e.g. 16 + 4 + 2 + 12 = 34 characters each.
    String date = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());
    sb.append(date);
    return sb.toString();
  }

}
