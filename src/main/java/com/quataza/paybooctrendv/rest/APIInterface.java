package com.quataza.paybooctrendv.rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 리워드 서버 API: 응답은 {"code":"0000", ...}
public interface APIInterface {

    // 유저 조회: registered = 약관 동의를 마친 유저인지
    @FormUrlEncoded
    @POST("user/init")
    Call<JsonObject> uInit(@Field("mediaId") String mediaId, @Field("mediaUserId") String mediaUserId);

    // 최초 유저 등록 (약관 동의)
    @FormUrlEncoded
    @POST("user/firstInit")
    Call<JsonObject> uFirstInit(@Field("mediaId") String mediaId, @Field("mediaUserId") String mediaUserId);
}
