/*
 * Assembles a BusinessLogicModule for a card profile from a small set of stored values. The
 * builder keeps application life cycle data, two reset timeouts and two groups of CVM issuer
 * option flags. build() copies them into a new module, together with a fixed security word and a
 * single DEVICE_MOBILE_PIN cardholder validator. Only the life cycle data can be set from outside,
 * so every other value comes from the field defaults. Each build() call creates fresh module and
 * option objects, so one builder can be built more than once.
 */
package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.BusinessLogicModule;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CardholderValidators;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CvmIssuerOptions;

class BusinessLogicModuleProfileBuilder {

    /**
     * Null until withApplicationLifeCycleData is called; build passes it through unchanged, so a
     * module built without it carries null here.
     */
    private String mApplicationLifeCycleData;
    /**
     * Both timeouts start at 30, and no method in this class changes them, so every built module
     * gets 30 for each.
     */
    private int mCvmResetTimeout = 30;
    private int mDualTapResetTimeout = 30;

    /**
     * The MChip and magstripe paths each have their own option group, so the two could hold
     * different flags; both start from the CvmOptions defaults.
     */
    private CvmOptions mMChipCvmIssuerOptions = new CvmOptions();
    private CvmOptions mMagstripeCvmIssuerOptions = new CvmOptions();

    /**
     * Stores the value without checking it and returns the builder so calls can be chained.
     */
    public BusinessLogicModuleProfileBuilder withApplicationLifeCycleData(String applicationLifeCycleData) {
        mApplicationLifeCycleData = applicationLifeCycleData;
        return this;
    }

    public BusinessLogicModule build() {
        BusinessLogicModule businessLogic = new BusinessLogicModule();
        // The security word is a constant and does not depend on any builder state.
        businessLogic.setSecurityWord("00000000000000000000000000000000");

        businessLogic.setCvmResetTimeout(mCvmResetTimeout);
        businessLogic.setDualTapResetTimeout(mDualTapResetTimeout);
        businessLogic.setApplicationLifeCycleData(mApplicationLifeCycleData);

        CardholderValidators cardholderValidators = new CardholderValidators();
        cardholderValidators.setCardholderValidators("DEVICE_MOBILE_PIN");
        businessLogic.setCardholderValidators(cardholderValidators);

        // Copies the eight magstripe flags one by one into a new CvmIssuerOptions, which is then
        // stored as the module's magstripe options.
        CvmIssuerOptions dsrpOptions = new CvmIssuerOptions();
        dsrpOptions.setAckAlwaysRequiredIfCurrencyNotProvided(mMagstripeCvmIssuerOptions.ackAlwaysRequiredIfCurrencyNotProvided);
        dsrpOptions.setAckAlwaysRequiredIfCurrencyProvided(mMagstripeCvmIssuerOptions.ackAlwaysRequiredIfCurrencyProvided);
        dsrpOptions.setAckAutomaticallyResetByApplication(mMagstripeCvmIssuerOptions.ackAutomaticallyResetByApplication);
        dsrpOptions.setAckPreEntryAllowed(mMagstripeCvmIssuerOptions.ackPreEntryAllowed);
        dsrpOptions.setPinAlwaysRequiredIfCurrencyNotProvided(mMagstripeCvmIssuerOptions.pinAlwaysRequiredIfCurrencyNotProvided);
        dsrpOptions.setPinAlwaysRequiredIfCurrencyProvided(mMagstripeCvmIssuerOptions.pinAlwaysRequiredIfCurrencyProvided);
        dsrpOptions.setPinAutomaticallyResetByApplication(mMagstripeCvmIssuerOptions.pinAutomaticallyResetByApplication);
        dsrpOptions.setPinPreEntryAllowed(mMagstripeCvmIssuerOptions.pinPreEntryAllowed);

        businessLogic.setMagstripeCvmIssuerOptions(dsrpOptions);

        // Does the same eight-flag copy for the MChip options, into a separate CvmIssuerOptions
        // object so the two groups share no instance.
        CvmIssuerOptions mchipOptions = new CvmIssuerOptions();
        mchipOptions.setAckAlwaysRequiredIfCurrencyNotProvided(mMChipCvmIssuerOptions.ackAlwaysRequiredIfCurrencyNotProvided);
        mchipOptions.setAckAlwaysRequiredIfCurrencyProvided(mMChipCvmIssuerOptions.ackAlwaysRequiredIfCurrencyProvided);
        mchipOptions.setAckAutomaticallyResetByApplication(mMChipCvmIssuerOptions.ackAutomaticallyResetByApplication);
        mchipOptions.setAckPreEntryAllowed(mMChipCvmIssuerOptions.ackPreEntryAllowed);
        mchipOptions.setPinAlwaysRequiredIfCurrencyNotProvided(mMChipCvmIssuerOptions.pinAlwaysRequiredIfCurrencyNotProvided);
        mchipOptions.setPinAlwaysRequiredIfCurrencyProvided(mMChipCvmIssuerOptions.pinAlwaysRequiredIfCurrencyProvided);
        mchipOptions.setPinAutomaticallyResetByApplication(mMChipCvmIssuerOptions.pinAutomaticallyResetByApplication);
        mchipOptions.setPinPreEntryAllowed(mMChipCvmIssuerOptions.pinPreEntryAllowed);

        businessLogic.setMChipCvmIssuerOptions(mchipOptions);

        return businessLogic;
    }

    /**
     * Maps the eight CvmOptions flags field for field into a new CvmIssuerOptions; build writes
     * out the same mapping inline for each group.
     */
    private CvmIssuerOptions buildCvmIssuerOptions(CvmOptions from) {
        CvmIssuerOptions to = new CvmIssuerOptions();

        to.setAckAlwaysRequiredIfCurrencyNotProvided(from.ackAlwaysRequiredIfCurrencyNotProvided);
        to.setAckAlwaysRequiredIfCurrencyProvided(from.ackAlwaysRequiredIfCurrencyProvided);
        to.setAckAutomaticallyResetByApplication(from.ackAutomaticallyResetByApplication);
        to.setAckPreEntryAllowed(from.ackPreEntryAllowed);
        to.setPinAlwaysRequiredIfCurrencyNotProvided(from.pinAlwaysRequiredIfCurrencyNotProvided);
        to.setPinAlwaysRequiredIfCurrencyProvided(from.pinAlwaysRequiredIfCurrencyProvided);
        to.setPinAutomaticallyResetByApplication(from.pinAutomaticallyResetByApplication);
        to.setPinPreEntryAllowed(from.pinPreEntryAllowed);

        return to;
    }

    /**
     * By default, PIN is always required whether or not a currency is provided, and PIN pre-entry
     * is allowed. Every acknowledgement flag and both automatic-reset flags are off. Because this
     * is a non-static inner class, each instance belongs to its builder.
     */
    private class CvmOptions {
        boolean ackAlwaysRequiredIfCurrencyNotProvided = false;
        boolean ackAlwaysRequiredIfCurrencyProvided = false;
        boolean ackAutomaticallyResetByApplication = false;
        boolean ackPreEntryAllowed = false;
        boolean pinAlwaysRequiredIfCurrencyNotProvided = true;
        boolean pinAlwaysRequiredIfCurrencyProvided = true;
        boolean pinAutomaticallyResetByApplication = false;
        boolean pinPreEntryAllowed = true;
    }
}
