/*
 * Top-level profile for one digitized card, joining an MppLiteModule and a BusinessLogicModule
 * with card-level flags and identifiers. The flexjson annotations split the fields in two.
 * cardMetadata, digitizedCardId, maximumPinTry, the two support flags and both modules get JSON
 * keys. The type, model, version, par and validator settings are marked include = false, mostly on
 * both the field and its getter, and stay out of the JSON. accountType, productType, cvmModel,
 * umdGeneration, ucafVersion and cardholderValidator are free Strings, and no setter checks them
 * against the enums of this package.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class DigitizedCardProfile {

    @JSON(name = "cardMetadata")
    private String cardMetadata;

    @JSON(name = "digitizedCardId")
    private String digitizedCardId;

    @JSON(include = false)
    private String accountType;

    @JSON(include = false)
    private String productType;

    @JSON(include = false)
    private boolean isTransitSupported;

    @JSON(include = false)
    private boolean isUsAipMaskingSupported;

    @JSON(include = false)
    private String cvmModel;

    @JSON(include = false)
    private String umdGeneration;

    /**
     * Stays zero until set; the setter accepts any int, including negatives.
     */
    @JSON(name = "maximumPinTry")
    private int maximumPinTry = 0;

    @JSON(include = false)
    private String par;

    @JSON(include = false)
    private String ucafVersion;

    @JSON(include = false)
    private String cardholderValidator;

    /**
     * Defaults to true, while the two support flags below default to false until set.
     */
    @JSON(include = false)
    private boolean mobilePinInitialConfiguration = true;

    @JSON(name = "contactlessSupported")
    private boolean contactlessSupported = false ;

    /**
     * The JSON key is remoteSupported, not the field name, so a JSON document must use
     * remoteSupported to carry this value.
     */
    @JSON(name = "remoteSupported")
    private boolean remotePaymentSupported = false ;

    @JSON(name = "mppLiteModule")
    private MppLiteModule mppLiteModule ;

    @JSON(name = "businessLogicModule")
    private BusinessLogicModule businessLogicModule ;


    public boolean isMobilePinInitialConfiguration() {
        return mobilePinInitialConfiguration;
    }

    public void setMobilePinInitialConfiguration (boolean mobilePinInitialConfiguration) {
        this.mobilePinInitialConfiguration = mobilePinInitialConfiguration;
    }

    public int getMaximumPinTry() {
        return maximumPinTry;
    }

    public void setMaximumPinTry(int maximumPinTry) {
        this.maximumPinTry = maximumPinTry;
    }

    public boolean getRemotePaymentSupported() {
        return remotePaymentSupported;
    }

    public void setRemotePaymentSupported(boolean remotePaymentSupported) {
        this.remotePaymentSupported = remotePaymentSupported;
    }

    public boolean getContactlessSupported() {
        return contactlessSupported;
    }

    public void setContactlessSupported(boolean contactlessSupported) {
        this.contactlessSupported = contactlessSupported;
    }

    public MppLiteModule getMppLiteModule() {
        return mppLiteModule;
    }

    public void setMppLiteModule(MppLiteModule mppLiteModule) {
        this.mppLiteModule = mppLiteModule;
    }

    public BusinessLogicModule getBusinessLogicModule() {
        return businessLogicModule;
    }

    public void setBusinessLogicModule(BusinessLogicModule businessLogicModule) {
        this.businessLogicModule = businessLogicModule;
    }

    public String getDigitizedCardId() {
        return digitizedCardId;
    }

    /**
     * Among this class's strings, only the card id is upper-cased; cardMetadata, par and the type
     * settings are stored as given. A null id throws NullPointerException.
     */
    public void setDigitizedCardId(String digitizedCardId) {
        this.digitizedCardId = digitizedCardId.toUpperCase();
    }



    public String getCardMetadata() {
		return cardMetadata;
	}

	public void setCardMetadata(String cardMetadata) {
		this.cardMetadata = cardMetadata;
	}

    /**
     * Returns the same value as getDigitizedCardId. It is excluded from JSON, so the id is written
     * once, under digitizedCardId, and not again as cardId.
     */
    @JSON(include = false)
    public String getCardId() {
        return digitizedCardId;
    }

    @JSON(include = false)
    public String getAccountType() {
        return accountType;
    }

    /**
     * Stores any string, including null or text that matches no AccountType constant, and
     * getAccountType returns exactly what was set.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @JSON(include = false)
    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * The field is named isTransitSupported, but its accessors follow the property name
     * transitSupported. Both the field and the getter are excluded from JSON.
     */
    @JSON(include = false)
    public boolean isTransitSupported() {
        return isTransitSupported;
    }

    public void setTransitSupported(boolean isTransitSupported) {
        this.isTransitSupported = isTransitSupported;
    }

    @JSON(include = false)
    public boolean isUsAipMaskingSupported() {
        return isUsAipMaskingSupported;
    }

    public void setUsAipMaskingSupported(boolean isUsAipMaskingSupported) {
        this.isUsAipMaskingSupported = isUsAipMaskingSupported;
    }

    @JSON(include = false)
    public String getCvmModel() {
        return cvmModel;
    }

    public void setCvmModel(String cvmModel) {
        this.cvmModel = cvmModel;
    }

    @JSON(include = false)
    public String getUmdGeneration() {
        return umdGeneration;
    }

    public void setUmdGeneration(String umdGeneration) {
        this.umdGeneration = umdGeneration;
    }

    @JSON(include = false)
    public String getPar() {
        return par;
    }

    public void setPar(String par) {
        this.par = par;
    }

    @JSON(include = false)
    public String getUcafVersion() {
		return ucafVersion;
	}

	public void setUcafVersion(String ucafVersion) {
		this.ucafVersion = ucafVersion;
	}

	@JSON(include = false)
    public String getCardholderValidator() {
        return cardholderValidator;
    }

    public void setCardholderValidator(String cardholderValidator) {
        this.cardholderValidator = cardholderValidator;
    }

}
