/*
 * Holds one single-use key: its own ID, the ID of its digitized card and a content object, with
 * JSON names given by flexjson annotations. McbpV1CredentialsTranscoder reads it through the
 * getters.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials;

import flexjson.JSON;

public class SingleUseKey {

    ///////////////////////////////////////////////////////////////////////////
    // Private and Public Members
    ///////////////////////////////////////////////////////////////////////////
    @JSON(name="id")
    private String id;
    @JSON(name="digitizedCardId")
    private String digitizedCardId;
    @JSON(name="content")
    private SingleUseKeyContent content = new SingleUseKeyContent();

    ///////////////////////////////////////////////////////////////////////////
    // Getters / Setters
    ///////////////////////////////////////////////////////////////////////////
    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Stored upper-cased. A null argument throws NullPointerException here, and the same holds
        // in setDigitizedCardId.
        this.id = id.toUpperCase();
    }

    public String getDigitizedCardId() {
        return digitizedCardId;
    }

    public void setDigitizedCardId(String digitizedCardId) {
        this.digitizedCardId = digitizedCardId.toUpperCase();
    }

    public SingleUseKeyContent getContent() {
        return content;
    }

    public void setContent(SingleUseKeyContent content) {
        this.content = content;
    }

}
