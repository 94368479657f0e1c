/*
 * Builds the track 2 equivalent data string through Utils from a PAN, expiry date, service code
 * and discretionary data, with defaults for everything except the PAN.
 */
package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.utils.Utils;

class Track2DataBuilder {
    private String mPan = "";
    private String mServiceCode = "226";
    private String mDiscretionaryData = "0000000000000";
    private String mApplicationExpiryDate = "201231";

    public Track2DataBuilder withPan(String pan) {
        mPan = pan;
        return this;
    }

    public Track2DataBuilder withServiceCode(String code) {
        mServiceCode = code;
        return this;
    }

    public Track2DataBuilder withDiscretionaryData(String data) {
        mDiscretionaryData = data;
        return this;
    }

    public Track2DataBuilder withApplicationExpiryDate(String expiryDate) {
        mApplicationExpiryDate = expiryDate;
        return this;
    }

    /**
     * If the result has an odd number of hex characters, one 'F' is appended so it fills whole
     * bytes. For example, 37 characters become 38.
     */
    public String build() {
        String trackEquivalentData = Utils.buildTrack2EquivalentData(mPan, mApplicationExpiryDate, mServiceCode, mDiscretionaryData);

        if (trackEquivalentData.length() % 2 != 0) {
            trackEquivalentData += "F";
        }

        return trackEquivalentData;
    }
}
