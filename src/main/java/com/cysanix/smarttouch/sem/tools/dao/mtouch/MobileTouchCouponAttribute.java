package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.cymetor.utils.LOG;

/**
 * The 2-byte coupon attribute split into its bit fields, as laid out below.
 */
public class MobileTouchCouponAttribute implements Parcelable {
	
	/**
	 * MT 쿠폰정보 속성값 (2Byte)
	 * ----------------------------------------
	 *  1st Byte : 8 | 7 | 6 | 5 | 4 | 3 | 2 | 1 | Bit
	 *  3Bit  | 1Bit | 1Bit | 1Bit | 1Bit | 1Bit
	 *  사용조건 |할인형태|포인트 | M마일리지 | Mship | 중복가능
	 *  ----------------------------------------
	 *  2nd Byte : 8 | 7 | 6 | 5 | 4 | 3 | 2 | 1 | Bit
	 *  1Bit | 2Bit | 3Bit | 1Bit | 1Bit
	 *  선택유무 | 사용유형 | 사용횟수 | 발행구분 | 적용구분
	 *  ----------------------------------------
	 */
	
	///////////////////////////////////////////////////////////////////////////
	// member
	///////////////////////////////////////////////////////////////////////////
	protected byte		useCondition;	// 사용조건
	protected byte		discountType;//할인형태
	
	protected boolean	usePoint;//포인트 사용 여부
	protected boolean	useMileage;//M마일리지 사용여부
	protected boolean	useMembership; 	// 멤버십 사용여부
	protected boolean	isDuplicateUse; 	// 중복 사용 가능 여부
	protected boolean	isSelected; 		// 선택 유무
	
	protected byte		useType;//사용유형
	protected byte		useCnt; //사용횟수
	protected byte		eventType; //발행구분
	protected byte		issueType; //적용구분
	
	///////////////////////////////////////////////////////////////////////////
	// function
	///////////////////////////////////////////////////////////////////////////
	
	public MobileTouchCouponAttribute() {
		
	}
	
	public MobileTouchCouponAttribute(Parcel in) {
		readFromParcel(in);
	}
	
	/**
	 * Needs an array of at least 2 bytes; only the first two are read.
	 */
	public MobileTouchCouponAttribute(byte[] baAttribute) {
		// 사용조건
		byte	attr = baAttribute[ 0 ];
		// Masking before the shift keeps the signed byte's sign bits out, so useCondition is 0..7.
		// Example: 0xA9 gives useCondition 5, discountType 0, usePoint true, useMileage false,
		// useMembership false, isDuplicateUse true.
		useCondition = (byte)( ( attr & 0xE0 ) >> 5 );
		
		// 할인형태
		discountType = (byte)( ( attr & 0x10 ) >> 4 );
		
		// 포인트 사용 여부
		usePoint = ( ( attr & 0x08 ) != 0 );
		
		// 마일리지 사용 여부
		useMileage = ( ( attr & 0x04 ) != 0 );
		
		// 멤버십 사용 여부
		useMembership = ( ( attr & 0x02 ) != 0 );
		
		// 중복 사용 가능 여부
		isDuplicateUse = ( ( attr & 0x01 ) != 0 );
		
		// 선택적 유무
		attr = baAttribute[ 1 ];
		// Second byte example: 0x8D gives isSelected true, useType 0, useCnt 3, eventType 0,
		// issueType 1. useType ranges 0..3 and useCnt 0..7.
		isSelected =  ( ( attr & 0x80 ) != 0 );

		// 사용유형
		useType = (byte)( ( attr & 0x60 ) >> 5 );

		// 사용횟수 
		useCnt = (byte)( ( attr & 0x1C ) >> 2 );

		// 발행구분
		eventType = (byte)( ( attr & 0x02 ) >> 1 );

		// 적용구분
		issueType = (byte)( attr & 0x01 );
	}
	
	public void dumpToLogcat() {
		LOG.info("#####################");
		LOG.info(" MTCouponAttribute");
		LOG.info("#####################");
		
		LOG.info(" useCondition : "+useCondition);
		LOG.info(" discountType : "+discountType);
		LOG.info(" usePoint : "+usePoint);
		LOG.info(" useMileage : "+useMileage);
		LOG.info(" useMembership : "+useMembership);
		LOG.info(" isDuplicateUse : "+isDuplicateUse);
		LOG.info(" isSelected : "+isSelected);
		LOG.info(" useType : "+useType);
		LOG.info(" useCnt : "+useCnt);
		LOG.info(" eventType : "+eventType);
		LOG.info(" issueType : "+issueType);
		
		LOG.info("#####################");
	}
	
	@Override
	public int describeContents() {
		LOG.info(">> describeContents()");
		return 0;
	}

	/**
	 * Booleans are written as int 1 or 0. The order must match readFromParcel exactly, or every
	 * later field is misread.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		LOG.info(">> writeToParcel()");
		LOG.info("++ dest : [%s]", dest);
		LOG.info("++ flags : [%s]", flags);
		
		// 사용조건
		dest.writeByte( getUseCondition() );
		
		// 할인형태
		dest.writeByte( getDiscountType() );
		
		// 포인트 사용 여부
		dest.writeInt( isPoint() ? 1 : 0 );
		
		// 마일리지 사용 여부
		dest.writeInt( isMileage() ? 1 : 0 );
		
		// 멤버십 사용 여부
		dest.writeInt( isMembership() ? 1 : 0 );
		
		// 중복 사용 가능 여부
		dest.writeInt( isDuplicateUse() ? 1 : 0 );
		
		// 선택 유무
		dest.writeInt( isSelected() ? 1 : 0 );
		
		// 사용 유형
		dest.writeByte( getUseType() );
		
		// 사용 횟수
		dest.writeByte( getUseCnt() );
		
		// 발행 구분
		dest.writeByte( getEventType() );
		
		// 적용 구분
		dest.writeByte( getIssueType() );
	}

	public static final Parcelable.Creator<MobileTouchCouponAttribute> CREATOR = new Parcelable.Creator<MobileTouchCouponAttribute>() {
		@Override
		public MobileTouchCouponAttribute createFromParcel(Parcel in) {
			return new MobileTouchCouponAttribute(in);
		}

		@Override
		public MobileTouchCouponAttribute[] newArray(int size) {
			return new MobileTouchCouponAttribute[size];
		}
	};

	/**
	 * Same order as writeToParcel. Only the value 1 reads back as true.
	 */
	private void readFromParcel(Parcel in) {
		LOG.info(">> readFromParcel()");
		LOG.info("++ in : [%s]", in);
		
		// 사용조건
		setUseCondition( in.readByte() );
		
		// 할인형태
		setDiscountType( in.readByte() );
		
		// 포인트 사용 여부
		setPoint( in.readInt() == 1 );
		
		// 마일리지 사용 여부
		setMileage( in.readInt() == 1 );
		
		// Mship 사용 여부
		setMembership( in.readInt() == 1 );
		
		// 중복 사용 가능 여부
		setDuplicateUse( in.readInt() == 1 );
		
		// 선택 유무
		setSelected( in.readInt() == 1 );
		
		// 사용 유형
		setUseType( in.readByte() );
		
		// 사용 횟수
		setUseCnt( in.readByte() );
		
		// 발행 구분
		setEventType( in.readByte() );
		
		// 적용 구분
		setIssueType( in.readByte() );
	}
	
	///////////////////////////////////////////////////////////////////////////
	// set & get method
	///////////////////////////////////////////////////////////////////////////
	
	public void setUseCondition(byte useCondition) {
		this.useCondition = useCondition;
	}
	public byte getUseCondition() {
		return useCondition;
	}
	public void setDiscountType(byte discountType) {
		this.discountType = discountType;
	}
	public byte getDiscountType() {
		return discountType;
	}
	public void setPoint(boolean isPoint) {
		usePoint = isPoint;
	}
	public boolean isPoint() {
		return usePoint;
	}
	public void setMileage(boolean isMileage) {
		useMileage = isMileage;
	}
	public boolean isMileage() {
		return useMileage;
	}
	public void setMembership(boolean isMembership) {
		useMembership = isMembership;
	}
	public boolean isMembership() {
		return useMembership;
	}
	public void setDuplicateUse(boolean isDuplicateUse) {
		this.isDuplicateUse = isDuplicateUse;
	}
	public boolean isDuplicateUse() {
		return isDuplicateUse;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setUseType(byte useType) {
		this.useType = useType;
	}
	public byte getUseType() {
		return useType;
	}
	public void setUseCnt(byte useCnt) {
		this.useCnt = useCnt;
	}
	public byte getUseCnt() {
		return useCnt;
	}
	public void setEventType(byte eventType) {
		this.eventType = eventType;
	}
	public byte getEventType() {
		return eventType;
	}
	public void setIssueType(byte issueType) {
		this.issueType = issueType;
	}
	public byte getIssueType() {
		return issueType;
	}
}
