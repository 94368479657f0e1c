/*
 * Carries the values of one single-use key: IDN, hash, info and ATC, plus a UMD single-use key and
 * an MD session key for both contactless and remote payment, each upper-cased by its setter. It
 * also holds two UMD session keys, but both the field and the getter are marked include=false, so
 * flexjson leaves them out, and their setters store the value unchanged.
 * McbpV1CredentialsTranscoder copies every value except those two into its V1 content object.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials;

import flexjson.JSON;

public class SingleUseKeyContent {

    ///////////////////////////////////////////////////////////////////////////
    // Private and Public Members
    ///////////////////////////////////////////////////////////////////////////
    @JSON(name="idn")
    private String idn;
    @JSON(name="hash")
    private String hash;
    @JSON(name="info")
    private String info;
    @JSON(name="atc")
    private String atc;
    @JSON(name="contactlessUmdSingleUseKey")
    private String sukContactlessUmd;
    @JSON(name="contactlessMdSessionKey")
    private String sessionKeyContactlessMd;
    @JSON(name="dsrpUmdSingleUseKey")
    private String sukRemotePaymentUmd;
    @JSON(name="dsrpMdSessionKey")
    private String sessionKeyRemotePaymentMd;
    /**
     * This annotation and the one on the getter together keep the value out of flexjson output.
     */
    @JSON(include=false)
    private String sessionKeyContactlessUmd;
    @JSON(include=false)
    private String sessionKeyRemotePaymentUmd;

    ///////////////////////////////////////////////////////////////////////////
    // Getters / Setters
    ///////////////////////////////////////////////////////////////////////////
    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        // Every setter here that upper-cases throws NullPointerException when given null, so such
        // a field cannot be cleared through its setter.
        this.hash = hash.toUpperCase();
    }

    public String getAtc() {
        return atc;
    }

    public void setAtc(String atc) {
        this.atc = atc.toUpperCase();
    }

    public String getSukContactlessUmd() {
        return sukContactlessUmd;
    }

    public void setSukContactlessUmd(String sukContactlessUmd) {
        this.sukContactlessUmd = sukContactlessUmd.toUpperCase();
    }

    public String getSessionKeyContactlessMd() {
        return sessionKeyContactlessMd;
    }

    public void setSessionKeyContactlessMd(String sessionKeyContactlessMd) {
        this.sessionKeyContactlessMd = sessionKeyContactlessMd.toUpperCase();
    }

    public String getSukRemotePaymentUmd() {
        return sukRemotePaymentUmd;
    }

    public void setSukRemotePaymentUmd(String sukRemotePaymentUmd) {
        this.sukRemotePaymentUmd = sukRemotePaymentUmd.toUpperCase();
    }

    public String getSessionKeyRemotePaymentMd() {
        return sessionKeyRemotePaymentMd;
    }

    public void setSessionKeyRemotePaymentMd(String sessionKeyRemotePaymentMd) {
        this.sessionKeyRemotePaymentMd = sessionKeyRemotePaymentMd.toUpperCase();
    }

    public String getIdn() {
        return idn;
    }

    public void setIdn(String idn) {
        // The V1 credentials output keeps only characters 16 to 31 of this value, so it must have
        // at least 32 characters when it is serialized that way.
        this.idn = idn.toUpperCase();
    }

    public String getInfo() {return info;}
    public void setInfo(String info) {
        this.info = info.toUpperCase();
    }
    @JSON(include=false)
    public String getSessionKeyContactlessUmd() {
        return sessionKeyContactlessUmd;
    }

    public void setSessionKeyContactlessUmd(String sessionKeyContactlessUmd) {
        // Unlike the other setters, this one and setSessionKeyRemotePaymentUmd keep the case as
        // given and accept null.
        this.sessionKeyContactlessUmd = sessionKeyContactlessUmd;
    }
    @JSON(include=false)
    public String getSessionKeyRemotePaymentUmd() {
        return sessionKeyRemotePaymentUmd;
    }

    public void setSessionKeyRemotePaymentUmd(String sessionKeyRemotePaymentUmd) {
        this.sessionKeyRemotePaymentUmd = sessionKeyRemotePaymentUmd;
    }
}
