/*
 * Carries the request data for validating a prepaid card as strings: channel, card type and
 * number, customer class, resident number, PIN, CVV, brand, expiry, product number, thirteen
 * agreement flags, name and an optional e-mail. The object is flattened into an Android Parcel for
 * a Binder call. writeToParcel and readFromParcel walk the same 26 fields in declaration order,
 * and CREATOR rebuilds instances through the private Parcel constructor. Only getJuminNo and
 * getPinNo change state: they turn a null field into a single space, which then affects what is
 * written and printed.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * 선불카드 유효성 검증 객체
 * 
 */
public class PrepaidValidCardInfo implements Parcelable {
    // request
    private String reqChnl;          // 신청채널
    private String cardType;         // 카드구분
    private String aplcClss;         // 신청구분
    private String cardNo;           // 카드번호
    private String subjClss;         // 고객구분(0:개인)
    private String juminNo;          // 주민번호
    private String pinNo;            // PIN NO..
    private String cvv;              // CVV2   
    private String brndClss;         // 브랜드 구분
    private String valdLim;          // 유효기간
    private String cardGdsNo;        // 선불상품번호
    private String agree1Yn;         // 개인(신용정보)수집이용동의
    private String agree2Yn;         // 개인(신용정보)조회동의
    private String agree3Yn;         // 고유식별정보처리동의
    private String agree4Yn;         // 개인(신용정보)제3자 제공동의
    private String agree5Yn;         // 체크카드이용자정보동의
    private String agree6Yn;         // 고유식별정보 수집이용동의(채권금관련법규)
    private String agree7Yn;         // 신규고정form
    private String agree8Yn;         // 신규고정form
    private String agree9Yn;         // 신규고정form
    private String agree10Yn;        // 신규고정form
    private String agree11Yn;        // 신규고정form
    private String agree12Yn;        // 신규고정form
    private String agree13Yn;        // 신규고정form
    private String hgNm;             // 성명
    private String eMail;			 // 발송할 EMAIL 주소. (선택사항)
    
    /**
     * Leaves every field null; nothing is filled in until a setter runs or the instance is rebuilt
     * from a Parcel.
     */
    public PrepaidValidCardInfo() {}

    private PrepaidValidCardInfo(Parcel in) {
	readFromParcel(in);
    }
    
    /**
     * Must read the 26 strings in the same order writeToParcel writes them, because the Parcel has
     * no field names; adding a field means adding it at the same position in both methods, or
     * every later field shifts by one.
     */
    private void readFromParcel(Parcel in) {
    	reqChnl         = in.readString();	
    	cardType        = in.readString();	
    	aplcClss        = in.readString();	
    	cardNo          = in.readString();	
    	subjClss        = in.readString();	
    	juminNo         = in.readString();	
    	pinNo           = in.readString();	
    	cvv             = in.readString();
    	brndClss        = in.readString();
    	valdLim         = in.readString();
    	cardGdsNo         = in.readString();
    	agree1Yn        = in.readString();	
    	agree2Yn        = in.readString();	
    	agree3Yn        = in.readString();	
    	agree4Yn        = in.readString();	
    	agree5Yn        = in.readString();	
    	agree6Yn         = in.readString();
    	agree7Yn         = in.readString();
    	agree8Yn         = in.readString();
    	agree9Yn         = in.readString();
    	agree10Yn         = in.readString();
    	agree11Yn         = in.readString();
    	agree12Yn         = in.readString();
    	agree13Yn         = in.readString();
    	hgNm         = in.readString();
    	eMail        = in.readString();
    }
    
    /**
     * Used by the platform to turn an incoming Parcel back into an instance and to size arrays of
     * this type.
     */
    public static final Parcelable.Creator<PrepaidValidCardInfo> CREATOR
    = new Parcelable.Creator<PrepaidValidCardInfo>() {
        public PrepaidValidCardInfo createFromParcel(Parcel in) {
            return new PrepaidValidCardInfo(in);
        }

        public PrepaidValidCardInfo[] newArray(int size) {
            return new PrepaidValidCardInfo[size];
        }
    };

    public int describeContents() {
	return 0;
    }

    /**
     * A null field is written as a null string and comes back as null on the other side; the flags
     * argument is not used.
     */
    public void writeToParcel(Parcel out, int flags) {
    	out.writeString(reqChnl);	
    	out.writeString(cardType);	
    	out.writeString(aplcClss);	
    	out.writeString(cardNo);	
    	out.writeString(subjClss);	
    	out.writeString(juminNo);	
    	out.writeString(pinNo);
    	out.writeString(cvv);
    	out.writeString(brndClss);
    	out.writeString(valdLim);
    	out.writeString(cardGdsNo);
    	out.writeString(agree1Yn);
    	out.writeString(agree2Yn);
    	out.writeString(agree3Yn);
    	out.writeString(agree4Yn);
    	out.writeString(agree5Yn);
    	out.writeString(agree6Yn);
    	out.writeString(agree7Yn);
    	out.writeString(agree8Yn);
    	out.writeString(agree9Yn);
    	out.writeString(agree10Yn);
    	out.writeString(agree11Yn);
    	out.writeString(agree12Yn);
    	out.writeString(agree13Yn);
    	out.writeString(hgNm);
    	out.writeString(eMail);
    	
    }

	public String getReqChnl() {
		return reqChnl;
	}

	public void setReqChnl(String reqChnl) {
		this.reqChnl = reqChnl;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getAplcClss() {
		return aplcClss;
	}

	public void setAplcClss(String aplcClss) {
		this.aplcClss = aplcClss;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getSubjClss() {
		return subjClss;
	}

	public void setSubjClss(String subjClss) {
		this.subjClss = subjClss;
	}

	/**
	 * Replaces a null resident number with a single space and stores it, so this getter changes
	 * state: after one call, writeToParcel sends " " instead of null and toString prints a blank
	 * instead of "null".
	 */
	public String getJuminNo() {
		if(juminNo ==null)juminNo=" ";
		return juminNo;
	}

	public void setJuminNo(String juminNo) {
		this.juminNo = juminNo;
	}

	/**
	 * Same null-to-space rule as getJuminNo, applied to the PIN; for example, a new object whose
	 * PIN was never set returns " " and keeps that value from then on.
	 */
	public String getPinNo() {
		if(pinNo==null)pinNo=" ";
		return pinNo;
	}

	public void setPinNo(String pinNo) {
		this.pinNo = pinNo;
	}

	/**
	 * Unlike the resident number and PIN, a null CVV is returned as null and left unchanged.
	 */
	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getBrndClss() {
		return brndClss;
	}

	public void setBrndClss(String brndClss) {
		this.brndClss = brndClss;
	}

	public String getValdLim() {
		return valdLim;
	}

	public void setValdLim(String valdLim) {
		this.valdLim = valdLim;
	}

	public String getCardGdsNo() {
		return cardGdsNo;
	}

	public void setCardGdsNo(String cardGdsNo) {
		this.cardGdsNo = cardGdsNo;
	}
	
	/**
	 * The thirteen agreement getters and setters store and return the string as given, with no
	 * check on its value or on null.
	 */
	public String getAgree1Yn() {
		return agree1Yn;
	}

	public void setAgree1Yn(String agree1Yn) {
		this.agree1Yn = agree1Yn;
	}

	public String getAgree2Yn() {
		return agree2Yn;
	}

	public void setAgree2Yn(String agree2Yn) {
		this.agree2Yn = agree2Yn;
	}

	public String getAgree3Yn() {
		return agree3Yn;
	}

	public void setAgree3Yn(String agree3Yn) {
		this.agree3Yn = agree3Yn;
	}

	public String getAgree4Yn() {
		return agree4Yn;
	}

	public void setAgree4Yn(String agree4Yn) {
		this.agree4Yn = agree4Yn;
	}

	public String getAgree5Yn() {
		return agree5Yn;
	}

	public void setAgree5Yn(String agree5Yn) {
		this.agree5Yn = agree5Yn;
	}

	public String getAgree6Yn() {
		return agree6Yn;
	}

	public void setAgree6Yn(String agree6Yn) {
		this.agree6Yn = agree6Yn;
	}

	public String getAgree7Yn() {
		return agree7Yn;
	}

	public void setAgree7Yn(String agree7Yn) {
		this.agree7Yn = agree7Yn;
	}

	public String getAgree8Yn() {
		return agree8Yn;
	}

	public void setAgree8Yn(String agree8Yn) {
		this.agree8Yn = agree8Yn;
	}

	public String getAgree9Yn() {
		return agree9Yn;
	}

	public void setAgree9Yn(String agree9Yn) {
		this.agree9Yn = agree9Yn;
	}

	public String getAgree10Yn() {
		return agree10Yn;
	}

	public void setAgree10Yn(String agree10Yn) {
		this.agree10Yn = agree10Yn;
	}

	public String getAgree11Yn() {
		return agree11Yn;
	}

	public void setAgree11Yn(String agree11Yn) {
		this.agree11Yn = agree11Yn;
	}

	public String getAgree12Yn() {
		return agree12Yn;
	}

	public void setAgree12Yn(String agree12Yn) {
		this.agree12Yn = agree12Yn;
	}

	public String getAgree13Yn() {
		return agree13Yn;
	}

	public void setAgree13Yn(String agree13Yn) {
		this.agree13Yn = agree13Yn;
	}

	/**
	 * The name is stored and returned as given, with no trimming or null handling.
	 */
	public String getHgNm() {
		return hgNm;
	}

	public void setHgNm(String hgNm) {
		this.hgNm = hgNm;
	}

	/**
	 * The field comment marks the e-mail as optional; a null here is sent through the Parcel as
	 * null.
	 */
	public String geteMail() {
		return eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through the getters, so a resident number or PIN
		// never fetched through its getter prints as "null", while one already fetched prints as a
		// space.
		return "PrepaidValidCardInfo [reqChnl=" + reqChnl + ", cardType=" + cardType + ", aplcClss=" + aplcClss
				+ ", cardNo=" + cardNo + ", subjClss=" + subjClss + ", juminNo=" + juminNo + ", pinNo=" + pinNo
				+ " cvv=" + cvv + ", brndClss=" + brndClss + ", cardGdsNo=" + cardGdsNo + ",valdLim=" + valdLim
				+ ", agree1Yn=" + agree1Yn + ", agree2Yn=" + agree2Yn
				+ ", agree3Yn=" + agree3Yn + ", agree4Yn=" + agree4Yn + ", agree5Yn=" + agree5Yn + ", agree6Yn="
				+ agree6Yn + ", agree7Yn=" + agree7Yn + ", agree8Yn=" + agree8Yn + ", agree9Yn=" + agree9Yn
				+ ", agree10Yn=" + agree10Yn + ", agree11Yn=" + agree11Yn + ", agree12Yn=" + agree12Yn + ", agree13Yn="
				+ agree13Yn + ", hgNm=" + hgNm + ", eMail=" + eMail + "]";
	}
}
