/*
 * Gson model for a result flag with an error code and message; the boxed types leave each field
 * null when its key is missing.
 */
package com.bridalia.model;

import com.google.gson.annotations.SerializedName;

public class LiveCount {
    @SerializedName("result")
    public Boolean result;

    @SerializedName("errcode")
    public Integer errcode;

    @SerializedName("errmsg")
    public String errmsg;

    @Override
    public String toString() {
        return "LiveCount{" +
                "result=" + result +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
