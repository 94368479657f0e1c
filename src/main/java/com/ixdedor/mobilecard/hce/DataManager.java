package com.ixdedor.mobilecard.hce;

import com.ixdedor.mobilecard.hce.common.ApiPkgInfo;

/**
 * SDK 공용 데이터: 제휴사 구분(TRID), 서버 구분, 사용자/카드 정보.
 */
public class DataManager {
	private static DataManager mInstance = null;

	private final String mTrid = ApiPkgInfo.MISP.getTRID();
	private final boolean mIsReal = true;

	private String mPartnerCstNo;
	private String mMemberCardNo;
	private String mMemberGubun;
	private String mTokenNo;
	private String mCardGdsNo;
	private String mIssueNo;
	private String mSmsAuthKey;
	private int mWebHeight;

	public static synchronized DataManager getInstance() {
		if (mInstance == null) {
			mInstance = new DataManager();
		}
		return mInstance;
	}

	public String getTrid() {
		return mTrid;
	}

	public boolean isReal() {
		return mIsReal;
	}

	public String getPartnerCstNo() {
		return mPartnerCstNo;
	}

	public void setPartnerCstNo(String pPartnerCstNo) {
		mPartnerCstNo = pPartnerCstNo;
	}

	public String getMemberCardNo() {
		return mMemberCardNo;
	}

	public void setMemberCardNo(String pMemberCardNo) {
		mMemberCardNo = pMemberCardNo;
	}

	public String getMemberGubun() {
		return mMemberGubun;
	}

	public String getTokenNo() {
		return mTokenNo;
	}

	public void setTokenNo(String pTokenNo) {
		mTokenNo = pTokenNo;
	}

	public String getCardGdsNo() {
		return mCardGdsNo;
	}

	public void setCardGdsNo(String pCardGdsNo) {
		mCardGdsNo = pCardGdsNo;
	}

	public String getIssueNo() {
		return mIssueNo;
	}

	public void setIssueNo(String pIssueNo) {
		mIssueNo = pIssueNo;
	}

	public void setSmsAuthKey(String pSmsAuthKey) {
		mSmsAuthKey = pSmsAuthKey;
	}

	public int getWebHeight() {
		return mWebHeight;
	}
}
