/*
 * Gson model for an ad-icon response: error fields, a declared icon count, a list of Adicon
 * entries and a frequency value.
 */
package com.bridalia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IcoV2Multi5 {
	@SerializedName("errcode")
	public Integer errcode; // 에러코드

	@SerializedName("errstr")
	public String errstr; // 에러 메세지

	/**
	 * Read separately from the list; nothing here checks that it equals adicon.size().
	 */
	@SerializedName("adicon_cnt")
	public Integer adiconCnt; // 아이콘 개수

	/**
	 * Starts as an empty list, so a response without this key leaves an empty list rather than
	 * null.
	 */
	@SerializedName("adicon")
	public List<Adicon> adicon = new ArrayList<Adicon>();

	@SerializedName("freq_icon")
	public Integer freqIcon; // 아이콘 주기

	public class Adicon {

		@SerializedName("logopath")
		public String logopath; // 아이콘 이미지 URL

		@SerializedName("site_title")
		public String siteTitle; // 사이트 타이틀

		@SerializedName("site_desc")
		public String siteDesc; // 사이트 설명

		@SerializedName("site_url")
		public String siteUrl; // 링크 URL

		@SerializedName("bnpath")
		public String bnpath; // 알림창 배너 URL

		@SerializedName("adgubun")
		public String adgubun; // 광고 구분

		@SerializedName("ad_key")
		public Integer adKey; // 광고키

	}

	/**
	 * Adicon does not override toString, so the list prints each entry with Object's default
	 * class-and-hash form.
	 */
	@Override
	public String toString() {
		return "IcoV2Multi5{" +
			"errcode=" + errcode +
			", errstr='" + errstr + '\'' +
			", adiconCnt=" + adiconCnt +
			", adicon=" + adicon +
			", freqIcon=" + freqIcon +
			'}';
	}
}
