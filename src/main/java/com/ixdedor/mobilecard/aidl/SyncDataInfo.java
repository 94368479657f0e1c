/*
 * Reports the result of a sync as strings: the field documented as a count of database rows
 * changed, the sync time and the sync type code (1 to 4 per its comment). It travels as a Parcel,
 * written and read in the order dbUpdateDate, syncTime, syncType, and CREATOR rebuilds it through
 * the private Parcel constructor.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * 동기화 후 결과 객체
 * 
 */
public class SyncDataInfo implements Parcelable {

    /**
     * DB 업데이트한 변경된 데이터가 몇개 인가
     */
    private String dbUpdateDate;
    /**
     * 동기화를 수행한 시간
     */
    private String syncTime;
    /**
     * 동기화를 수행한 사유
     * 1(4분이상 경과된 시점에 동기화) 
       2(BCP앱에서 수동방식) 
       3(MAPsvr 에서 수행) 
       4(앱 최초실행시)
     */
    private String syncType;
	
    /**
     * 기본컨스트럭터
     */
    public SyncDataInfo() {
    }

    private SyncDataInfo(Parcel in) {
	readFromParcel(in);
    }
    
    /**
     * Must stay in step with writeToParcel; a reordering would swap the time and the type on the
     * receiving side.
     */
    private void readFromParcel(Parcel in) {
	dbUpdateDate   = in.readString();
	syncTime       = in.readString();
	syncType       = in.readString();
    }
    public static final Parcelable.Creator<SyncDataInfo> CREATOR
    = new Parcelable.Creator<SyncDataInfo>() {
        public SyncDataInfo createFromParcel(Parcel in) {
            return new SyncDataInfo(in);
        }

        public SyncDataInfo[] newArray(int size) {
            return new SyncDataInfo[size];
        }
    };
    public int describeContents() {
	return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
	out.writeString(dbUpdateDate);
	out.writeString(syncTime);
	out.writeString(syncType);
    }

    public String getDbUpdateDate() {
        return dbUpdateDate;
    }

    public void setDbUpdateDate(String dbUpdateDate) {
        this.dbUpdateDate = dbUpdateDate;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    @Override
    public String toString() {
	// Built from the getters, which return the fields unchanged, so unset values print as "null".
	return "SyncDataInfo " +
	 		"[" +
	 		"dbUpdateDate()="+getDbUpdateDate()+", " +
	 		"syncTime()="+getSyncTime()+", "+
	 		"syncType()="+getSyncType()+""+
	 		"]";
    }
	}
