/*
 * Gson model for a configuration response; each field is filled from the JSON key named in its
 * @SerializedName. Every value except errcode arrives as a string, so callers must parse counts,
 * days and yes/no flags themselves.
 */
package com.bridalia.model;

import com.google.gson.annotations.SerializedName;

/**
 * 외부 사용자 정의 모델
 *
 */
public class BaconConfig {

	@SerializedName("userid")
	public String userId;

	@SerializedName("alert_display_time")
	public String alertDisplayTime;

	@SerializedName("alert_display_time_old")
	public String alertDisplayTimeOld;

	@SerializedName("alert_display_hour")
	public String alertDisplayHour; // 기준 시간

	@SerializedName("alert_redisplay_day")
	public String alertRedisplayDay;

	@SerializedName("alert_none_count")
	public String alertNoneCount; // 기준 카운트

	@SerializedName("display_none_count")
	public String displayNoneCount; // 기준 카운트

	@SerializedName("display_none_day")
	public String displayNoneDay;

	@SerializedName("alert_all_redisplay_day")
	public String alertAllRedisplayDay;

	@SerializedName("bacon_yn")
	public String baconYn;
	
	@SerializedName("site_visit_count")
	public String siteVisitCount;
	
	@SerializedName("bacon_db_reset_day")
	public String baconDbResetDay;

	/**
	 * Boxed Integer, so it stays null when the key is absent rather than defaulting to 0.
	 */
	@SerializedName("errcode")
	public Integer errcode;

	@SerializedName("errmsg")
	public String errmsg;

}
