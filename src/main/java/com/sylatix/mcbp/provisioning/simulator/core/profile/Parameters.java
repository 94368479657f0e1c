package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.AccountType;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CardholderValidator;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CvmModel;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.ProductType;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.UcafVersion;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.UmdGenerationModel;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Tlv;

import org.apache.commons.codec.binary.Hex;

/**
 * A set of default constants used when generating card profiles.
 *
 */
class Parameters {
    // Defaults user PAN used for all generated profiles if unspecified
    public static final String DEFAULT_PAN = "";

    // Default issuer URL
    public static final String DEFAULT_ISSUER_URL = "";

    // Default PAN sequence number
    public static final String DEFAULT_PAN_SEQUENCE_NUMBER = "01";

    // Default modified PAN sequence number
    public static final String DEFAULT_MODIFIED_PAN_SEQUENCE_NUMBER = "56";

    // Default card expiry date
    public static final String DEFAULT_APPLICATION_EXPIRY_DATE = "201231";

    // Default service code
    public static final String DEFAULT_SERVICE_CODE = "226";

    // Default currency code (EUR)
    public static final String DEFAULT_CURRENCY_CODE = "0978";

    // Default country code (Italy)
    public static final String DEFAULT_COUNTRY_CODE = "0380";

    // Default key size
    public static final int DEFAULT_RSA_KEY_SIZE = 96;

    // Default PK Algorithm indicator
    public static final String PK_ALGORITHM_INDICATOR = "01";

    // Default SHA Algorithm indicator
    public static final String SHA_ALGORITHM_INDICATOR = "01";

    // Default PDOL
    public static final String DEFAULT_PDOL = Tlv.create("9F38", "9F1D089F1A02");

    // Default CDOL Related Data Length
    public static final int CDOL_RELATED_DATA_LENGTH = 57;

    // Default UDOL
    public static final String UDOL = "9F691F" + "9F6A04" + "9F7E01" + "9F02" + "06" + "5F2A02" + "9C01" + "9A03" + "9F15" + "02" + "9F35" + "01" + "9F4E" + "14" + "9F03" + "06" + "9F33" + "03";

    // Default MasterCard AID used for generating all profiles
    public static final String AID = "A0000000041010";

    // Default Maestro AID
    public static final String ALTERNATE_AID = "A0000000042203";

    // Default MasterCard application label
    public static final String DEFAULT_MASTERCARD_APPLICATION_LABEL = Tlv.create("50", new String(Hex.encodeHex("MasterCard".getBytes())));

    // Default Debit Card application label
    public static final String DEFAULT_DEBIT_APPLICATION_LABEL = Tlv.create("50", new String(Hex.encodeHex("Debit".getBytes())));

    // Default application priority indicator
    public static final String DEFAULT_APPLICATION_PRIORITY_INDICATOR = Tlv.create("87", "01");

    // Default alternate application priority indicator
    public static final String DEFAULT_ALTERNATE_PRIORITY_INDICATOR = Tlv.create("87", "02");

    // Default application version number
    public static final String APPLICATION_VERSION_NUMBER = "9F08020002";

    // PDOL with US AIP masking
    public static final String PDOL_US_AIP_MASKING = Tlv.create("9F38", "9F1D089F1A029F3501");

    // Default Card Transaction Qualifiers
    public static final String CARD_TRANSACTION_QUANTIFIER = "9F6C020001";

    // Default application effective date
    public static final String APPLICATION_EFFECTIVE_DATE = "5F2503491231";

    // PAR - default PAR
    public static final String DEFAULT_PAR = "3534383039384B413145424C3437304739585947393052354B41314542";

    // Default cardholder validators
    public static final String CARDHOLDER_VALIDATORS = "DEVICE_MOBILE_PIN";

    // Magstripe only GPO response
    public static final String GPO_RESPONSE_MAGSTRIPE_ONLY = "770A82020200940408010100";

    // Default SDA tag list
    public static final String SDA_TAG_LIST = "9F4A0182";

    // MChip GPO Response
    public static final String GPO_RESPONSE_MCHIP = "770E82021B8094080801010010010301";

    // MChip GPO Response with online PIN
    public static final String GPO_RESPONSE_MCHIP_WITH_ONLINE_PIN = "770E8202198094080801010010010301";

    // Alternate GPO Response
    public static final String ALTERNATE_GPO_RESPONSE = "770E8202198094081002020020010201";

    // MChip SDA AIP
    public static final String DEFAULT_CONTACTLESS_AIP = "1B80";

    // MChip Default IAC - Denial
    public static final String IAC_DENIAL = "9F0E050000000000";

    // MChip Default IAC - Default
    public static final String IAC_DEFAULT = "9F0D050060000000";

    // MChip Default IAC - Online
    public static final String IAC_ONLINE = "9F0F050060000000";

    // 8D data for contactless transactions
    public static final String TLV_8D = "8D0C910A95059F37049F4C088A02";

    // Default DSRP AIP
    public static final String DEFAULT_DSRP_AIP = "1A80";

    // Default AIP if online PIN change
    public static final String AIP_ONLINE_PIN = "1980";

    // Default CIAC-Decline
    public static final String DEFAULT_DSRP_CIAC_DECLINE = "010008";

    // CIAC decline for PPMS is set to 4100
    public static final String DEFAULT_CIAC_DECLINE_ON_PPMS = "4100";

    // Default AIP when the alternate GPO response applies
    public static final String DEFAULT_ALTERNATE_CONTACTLESS_AIP = "1980";

    // Default CVM list tags
    public static final String DEFAULT_CVM_LIST_OPTIONS = "8E0A00000000000000001F03";

    // Default alternate CVM list tags
    public static final String DEFAULT_CVM_LIST_OPTIONS_ALTERNATE = "8E0C000000000000000002031F03";

    // Default Track 1 number of ATC digits
    public static final String TRACK1_ATC_DIGITS = "9F640104";

    // Default Track 2 number of ATC digits
    public static final String TRACK2_ATC_DIGITS = "9F670104";

    // Default Track 1 bitmap for UN and ATC
    public static final String TRACK1_BITMAP_FOR_UN_ATC = "9F6306000000000F0E";

    // Default Track 2 bitmap for UN and ATC
    public static final String TRACK2_BITMAP_FOR_UN_ATC = "9F66020F0E";

    // Default Track 1 bitmap for CVC3
    public static final String TRACK1_BITMAP_CVC3_PCVC3 = "9F62060000000000F0";

    // Default Track 2 bitmap for CVC3
    public static final String TRACK2_BITMAP_CVC3_PCVC3 = "9F650200F0";

    // Default contactless CVR mask
    public static final String DEFAULT_CONTACTLESS_CVR_MASK_AND = "FFFFFFFFFFFF";

    // Default usage control for both Magstripe and M/Chip
    public static final String DEFAULT_USAGE_CONTROL = "FF00";

    // Default issuer application data
    public static final String DEFAULT_CONTACTLESS_ISSUER_APPLICATION_DATA = "0114000100000000000000000000000000FF";

    // DSRP defaults
    public static final String DEFAULT_DSRP_CVR_MASK_AND = "FF0000000000";
    /**
     * Same length as DEFAULT_CONTACTLESS_ISSUER_APPLICATION_DATA (18 bytes as hex) and differs
     * from it only in the fourth byte.
     */
    public static final String DEFAULT_DSRP_ISSUER_APPLICATION_DATA = "0114000000000000000000000000000000FF";
    /**
     * Has the same value as DEFAULT_USAGE_CONTROL but is its own constant, so changing either one
     * leaves the other as it is.
     */
    public static final String DEFAULT_USAGE_CONTROL_ALTERNATE = "FF00";

    // Default PPSE
    public static final String PPSE_FCI = "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000041010870101";
    /**
     * Embeds both AID and ALTERNATE_AID as literal hex, with priorities 01 and 02. Changing those
     * constants does not update this value. It is a nested TLV with literal length bytes, so every
     * enclosing length must be recomputed when any entry changes.
     */
    public static final String PPSE_FCI_WITH_US_MAESTRO = "6F39840E325041592E5359532E4444463031A527BF0C2461104F07A00000000410108701019F2A010261104F07A00000000422038701029F2A0102";
    /**
     * The data lengths in this list add up to 6+6+5+2+3+1+4+1+3+2+1+3+20 = 57, which is
     * CDOL_RELATED_DATA_LENGTH; keep the two in step. The 0x24 after 8C is the 36-byte size of the
     * tag list itself.
     */
    public static final String CDOL1 = "8C249F02069F030695055F2A029A039C019F37049F35019F34039F15029F7E019F33039F4E14";
    /**
     * The key PinIvCvc3Track2Builder uses to derive the card master key when no issuer master key
     * is configured.
     */
    public static final String DEFAULT_ISSUER_CONTACTLESS_MASTER_KEY = "9E222CC14ACA97D962C4A17A2243313C";
    public static final String SECURITY_WORD = "00000000000000000000000000000000";
    public static final String DEFAULT_DISCRETIONARY_DATA = "0000000000000";
    public static final String DEFAULT_ADDITIONAL_CHECK_TABLE = "000000000000000000000000000000000000";
    /**
     * A literal copy of DEFAULT_DSRP_CIAC_DECLINE, not a reference to it, so changing the DSRP
     * value does not change this one.
     */
    public static final String DEFAULT_ALTERNATE_CONTACTLESS_CIAC_DECLINE = "010008";
    /**
     * Differs from DEFAULT_CONTACTLESS_CVR_MASK_AND only in the first byte.
     */
    public static final String DEFAULT_ALTERNATE_CONTACTLESS_CVR_MASK_AND = "FAFFFFFFFFFF";

    /**
     * A reference, so the contactless and DSRP CIAC decline values are always equal.
     */
    public static final String DEFAULT_CONTACTLESS_CIAC_DECLINE = Parameters.DEFAULT_DSRP_CIAC_DECLINE;

    public static final AccountType DEFAULT_ACCOUNT_TYPE = AccountType.UNKNOWN;

    public static final ProductType DEFAULT_PRODUCT_TYPE = ProductType.UNKNOWN;

    public static final CvmModel DEFAULT_CVM_MODEL = CvmModel.CDCVM_ALWAYS;

    public static final UmdGenerationModel DEFAULT_UMD_GENERATION_MODEL = UmdGenerationModel.GENERATE_VALID_UMD_ON_CDCVM;

    public static final UcafVersion DEFAULT_UCAF_VERSION = UcafVersion.V0_PLUS;

    public static final CardholderValidator DEFAULT_CARDHOLDER_VALIDATOR = CardholderValidator.MOBILE_PIN;

    /**
     * Same length as DEFAULT_CVM_LIST_OPTIONS_ALTERNATE and differs from it only in one byte.
     */
    public static final String CVM_LIST_ONLINE_PIN = "8E0C000000000000000042031F03";

    /**
     * Counts the check digit. PanDigitizer keeps the input length, so a 16-digit PAN gives a
     * 16-digit DSRP PAN.
     */
    public static final int MASTERCARD_PAN_LENGTH = 16;
}
