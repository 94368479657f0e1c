/*
 * Describes one card change found after a sync as strings: a job class, a status code, brand, bank
 * division, card AID and slot number. The field comments give the meaning of job class 0 and 1 and
 * of status codes 2 through 9, but nothing in the class checks that a value is one of them. The
 * object crosses a Binder call as a Parcel, written and read in the same six-field order, with
 * CREATOR calling the private Parcel constructor.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * 동기화 후 판단된 업데이트 된 카드의 정보에 대한 객체
 * 
 */
public class SyncChangeHistory implements Parcelable
{
    /**
     * Job 구분
     * 0(INSERT): 신규등록
     * 1(DELETE): 최근 삭제된 카드
     */
    private String mstrJobClss;
    
    /**
     * 상태코드
     * 2: 신규발급
     * 3: 사용 중지
     * 4: 도난 분실
     * 5: 기타 카드 정보 변경
     * 6: 폐기
     * 9: 기타
     */
    private String mstrStatCode;
    
    /**
     * 브랜드 구분
     * 
     */
    private String mstrBrndClss;
    
    /**
     * Bank Division
     */
    private String mstrBankDiv;

    /**
     * Card AID
     */
    private String mstrAID;
    
    /**
     * SlotNo
     */
    private String mstrSlotNo;
    
    /**
     * 생성자
     */
    public SyncChangeHistory() {}

    private SyncChangeHistory(Parcel in) {
	readFromParcel(in);
    }
    
    /**
     * Field order here must match writeToParcel exactly; bank division sits between brand and AID
     * in both.
     */
    private void readFromParcel(Parcel in) {
	mstrJobClss       = in.readString();
	mstrStatCode      = in.readString();
	mstrBrndClss      = in.readString();
	mstrBankDiv      = in.readString();
	mstrAID           = in.readString();
	mstrSlotNo        = in.readString();
    }
    
    /**
     * Lets the platform rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<SyncChangeHistory> CREATOR
    = new Parcelable.Creator<SyncChangeHistory>() {
        public SyncChangeHistory createFromParcel(Parcel in) {
            return new SyncChangeHistory(in);
        }

        public SyncChangeHistory[] newArray(int size) {
            return new SyncChangeHistory[size];
        }
    };

    public int describeContents() {
	return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
	out.writeString(mstrJobClss);
	out.writeString(mstrStatCode);
	out.writeString(mstrBrndClss);
	out.writeString(mstrBankDiv);
	out.writeString(mstrAID);
	out.writeString(mstrSlotNo);
    }


    /**
     * Returns the raw string, for example "1" for a deleted card per the field comment, not a
     * parsed number.
     */
    public String getJobClss() {
	return mstrJobClss;
    }

    public void setJobClss(String strJobClss) {
	mstrJobClss = strJobClss;
    }
    
    public String getStatCode() {
	return mstrStatCode;
    }

    public void setStatCode(String strStatCode) {
	mstrStatCode = strStatCode;
    }
    
    public String getBrndClss() {
	return mstrBrndClss;
    }
    
    public void setBrndClss(String strBrndClss) {
	mstrBrndClss = strBrndClss;
    }
    
    public String getAID() {
	return mstrAID;
    }
    
    public void setAID(String strAID) {
	mstrAID = strAID;
    }

    public String getSlotNo() {
	return mstrSlotNo;
    }
    
    public void setSlotNo(String strSlotNo) {
	mstrSlotNo = strSlotNo;
    }
    
    public String getBankDiv() {
    	return mstrBankDiv;
    }
    
    public void setBankDiv(String strBankDiv) {
    	mstrBankDiv = strBankDiv;
    }
    
    @Override
    public String toString() {
	// Reads the fields directly, so any unset field prints as "null".
	return "SyncChangeHistory::toString " +
	 		"[" +
	 		"mstrJobClss="+mstrJobClss+", " +
	 		"mstrStatCode="+mstrStatCode+", "+
	 		"mstrBrndClss="+mstrBrndClss+", "+
	 		"mstrBankDiv="+mstrBankDiv+", "+
	 		"mstrAID="+mstrAID+", "+
	 		"mstrSlotNo="+mstrSlotNo+""+
	 		"]";
    }
}
