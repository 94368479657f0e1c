/*
 * Gson model holding a list of site entries, each with a user ID, domain, logo and site code. The
 * list starts empty, and toString prints entries in Object's default form.
 */
package com.bridalia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 회원정보를 이용한 파싱 데이터
 *
 */
public class MemberParsing {

	@SerializedName("element")
	public List<Element> element = new ArrayList<Element>();

	public class Element {
		@SerializedName("userid")
		public String userid;

		@SerializedName("domain")
		public String domain;

		@SerializedName("logo")
		public String logo;
		
		@SerializedName("site_code")
		public String siteCode;

	}

	@Override
	public String toString() {
		return "MemberParsing{" +
			"element=" + element +
			'}';
	}
}
