/*
 * Catalogs API operations. Each constant records a component id, a method name and a flag read
 * through isAsync. Constants that share a component id, such as APPLET_PERSO or STD_CPN, form one
 * group, so a caller can route on getCompId and then pick the operation by getMethodName. NONE
 * carries the string "NONE" in both fields.
 */
package com.cysanix.smarttouch.sem.tools.common;

public enum APITypeCode {
	
	NONE("NONE", "NONE"),
	NRMS_GET_PACKAGE_ALL_RIGHT("NRMS", "GetPackageAllRight"),
	APPLET_INFO_GET_APPLET_INFO("APPLET_INFO", "getAppletInfo"),
	APPLET_INFO_GET_APPLET_LIFE_CYCLE("APPLET_INFO", "getAppletLifeCycle"),
	APPLET_INFO_GET_APPLET_VERSION("APPLET_INFO", "getAppletVersion"),
	APPLET_PERSO_GET_INSTALLABLE_YN("APPLET_PERSO", "getInstallableYn"),
	APPLET_PERSO_GET_FIRST_PERSO_STATUS("APPLET_PERSO", "getFirstPersoStatus"),
	APPLET_PERSO_REQUEST_ISSUE_APPLET("APPLET_PERSO", "requestIssueApplet"),
	APPLET_PERSO_REQUEST_DELETE_APPLET("APPLET_PERSO", "requestDeleteApplet"),
	APPLET_PERSO_POST_SECOND_PERSO_RESULT("APPLET_PERSO", "postSecondPersoResult"),
	MGR_APPLET_REQUEST_LOCK_APPLET("MGR_APPLET", "requestLockApplet"),
	MGR_APPLET_REQUEST_UNLOCK_APPLET("MGR_APPLET", "requestUnLockApplet"),
	MGR_APPLET_REQUEST_ENABLE_APPLET("MGR_APPLET", "requestEnableApplet"),
	MGR_APPLET_REQUEST_BLOCKING_APPLET("MGR_APPLET", "requestBlockingApplet"),
	MGR_USIM_GET_USIM_INFO("MGR_USIM", "getUsimInfo"),
	MGR_USIM_GET_APPLET_LIST_BY_ALL("MGR_USIM", "getAppletListByAll"),
	STD_CPN_REQUEST_DELETE_COUPON("STD_CPN", "requestDeleteCoupon"),
	STD_CPN_REQUEST_ISSUE_COUPON("STD_CPN", "requestIssueCoupon"),
	/**
	 * Constants given false as a third argument report isAsync as false; every constant built with
	 * two arguments reports true.
	 */
	STD_CPN_GET_COUPONS_INFO_BY_PARTNER("STD_CPN", "getCouponsInfoByPartner", false),
	STD_CPN_GET_COUPONS_INFO_BY_PARTNER_AFFILIATE("STD_CPN", "getCouponsInfoByPartnerAffiliate", false),
	STD_CRD_GET_CREDIT_CARDS("STD_CRD", "getCreditCards", false),
	STD_CRD_GET_MAIN_CARD("STD_CRD", "getMainCard", false),
	STD_CRD_SET_MAIN_CARD("STD_CRD", "setMainCard", false),
	STD_MBT_GET_MEMBERSHIP_BY_ALL("STD_MBT", "getMembershipByAll", false),
	STD_MBT_GET_COUPON_BY_ALL("STD_MBT", "getCouponByAll", false),
	STD_MBT_GET_TICKET_BY_ALL("STD_MBT", "getTicketByAll", false),
	STD_RYT_REQUEST_ISSUE_ROYALTY("STD_RYT", "requestIssueRoyalty"),
	STD_RYT_REQUEST_DELETE_ROYALTY("STD_RYT", "requestDeleteRoyalty"),
	STD_RYT_GET_ROYALTY_BY_NUN("STD_RYT", "getRoyaltyByNum", false),
	STD_TKT_REQUEST_ISSUE_TICKET("STD_TKT", "requestIssueTicket"),
	STD_TKT_REQUEST_DELETE_TICKET("STD_TKT", "requestDeleteTicket"),
	STD_TKT_GET_TICKET("STD_TKT", "getTicket", false),
	STD_MCD_REQUEST_ISSUE_MOBILE_CARD("STD_MCD", "requestIssueMCard"),
	STD_TRP_GET_BALANCE("STD_TRP", "getBalance", false),
	STD_TRP_GET_TRANSITPASS_YN("STD_TRP", "getTranitpassYn", false),
	STD_TRP_REQUEST_TRANSPORTATION_ENABLE("STD_TRP", "reqeustTransportationEnable"),
	STD_TRP_REQUEST_LOCK_TMONEY("STD_TRP", "requestLockTmoney"),
	STD_TRP_REQUEST_LOCK_CASHBEE("STD_TRP", "requestLockCashbee"),
	NFC_AUTH_AUTH_NFC_YN("NFC_AUTH", "authNfcYn"),
	TELCO_AUTH_AUTH_TELCO_USER("TELCO_AUTH", "authTelcoUser");
	
	/**
	 * Several constants share each value here, so a component id alone does not identify one
	 * constant.
	 */
	private String compId;
	/**
	 * The method name is stored exactly as written in the constant list, so any lookup by name
	 * must match that exact string.
	 */
	private String methodName;
	private boolean bAsync;
	
	/**
	 * The two-argument form sets the flag to true. For example, STD_CPN_REQUEST_ISSUE_COUPON
	 * reports isAsync true, while STD_CPN_GET_COUPONS_INFO_BY_PARTNER, built with false, reports
	 * false.
	 */
	private APITypeCode(String compId, String methodName) {
		this.compId = compId;
		this.methodName = methodName;
		bAsync = true;
	}

	private APITypeCode(String compId, String methodName, boolean bAsync) {
		this.compId = compId;
		this.methodName = methodName;
		this.bAsync = bAsync;
	}

	public String getCompId() {
		return compId;
	}

	public String getMethodName() {
		return methodName;
	}

	public boolean isAsync() {
		return bAsync;
	}
}
