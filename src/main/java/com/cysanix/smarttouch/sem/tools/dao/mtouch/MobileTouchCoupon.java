/*
 * Holds one coupon record and builds it either from a 67-byte packed record or from an Android
 * Parcel. getParsingCouponObject walks the raw bytes with one running offset and hands each field
 * to a setter. Any failure during that walk turns the whole result into null. writeToParcel and
 * readFromParcel move the same fields in one fixed order, and the attribute field is delegated to
 * MobileTouchCouponAttribute's own Parcelable code. The three byte-array fields are fixed-size
 * buffers: the setters fill them by copying, and the getters return those same buffers.
 */
package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

public class MobileTouchCoupon implements Parcelable {

	/**
	 * ### MobileTouch Coupon Record ###
	 * ----------------------------------------
	 * 01) 제휴사코드			1Byte	  BinaryValue
	 * 02) 개별광고사코드		1Byte 	  BinaryValue
	 * 03) 가맹점코드 			10Byte
	 * 04) 광고ID(쿠폰 번호)	10Byte	  BCD PackData(20Byte)
	 * 05) 쿠폰속성				2Byte	  BinaryValue
	 * 06) 사용 가능 기간 		8Byte	  yyMMddHH(PackData) 시작 4Byte + 종료 4Byte
	 * 07) 쿠폰명				20Byte 	  StringValue[ 쿠폰명이 없을경우 "SmartPay 쿠폰"으로 채움 ]
	 * 08) 상세정보				3Byte 	  BCD PackData(6Byte)
	 * 09) 금액조정ID			3Byte
	 * 10) 기본결제금액			4Byte 	  BCD PackData(8Byte)
	 * 11) 쿠폰상태				1Byte   BinaryValue
	 * 12) 사용가능횟수			1Byte 	  BinaryValue
	 * 13) 인증코드				3Byte
	 * Total : 67Byte
	 * ----------------------------------------
	 */
	
	
	///////////////////////////////////////////////////////////////////////////
	// member
	///////////////////////////////////////////////////////////////////////////
	protected byte		m_byPartnerID;				// 제휴사코드 [ 항목 : 1 ]
	protected byte		m_byAffiliateID;			// 개별광고사코드 [ 항목 : 2 ]
	/**
	 * Fixed 10-byte buffer that setFranchiseID and readFromParcel copy into rather than replace,
	 * so changes made through the array returned by getFranchiseID change this coupon.
	 */
	protected byte[]	m_baFranchiseID = new byte[10]; 	// 가맹점코드 [ 항목 : 3 ]
	protected String 	m_strCouponID; 				// 광고ID(쿠폰 번호) [ 항목 : 4 ]
	
	protected MobileTouchCouponAttribute	m_oAttribute;	// 쿠폰속성 [ 항목 : 5 ]
	
	protected Date		m_oStartDate;			// 사용 가능 기간(시작일시) [ 항목 : 6-1 ]
	protected Date		m_oEndDate;			// 사용 가능 기간(종료일시) [ 항목 : 6-2 ]
	 
	protected String	m_strCouponName; 		// 쿠폰명 [ 항목 : 7 ]
	protected String	m_strDiscountInfo; 		// 상세정보 [ 항목 : 8 ]
	
	protected byte[]	m_baAdjustmentID = new byte[3];	// 금액조정ID [ 항목 : 9 ]
	
	protected byte		m_byStatus; 			// 쿠폰상태 [ 항목 : 11 ]
	
	/**
	 * Filled from eight unpacked digit characters, so the largest value the record can carry is
	 * 99999999.
	 */
	protected long		m_lBasePaymentPee; 		// 기본결제금액 [ 항목 : 10 ]
	protected byte		m_byCanUsingCnt; 		// 사용가능횟수 [ 항목 : 12 ]
	
	protected byte[] 	m_baAuthCode = new byte[3]; // 인증코드 [ 항목 : 13 ]

	///////////////////////////////////////////////////////////////////////////
	// function
	///////////////////////////////////////////////////////////////////////////
	// Constructor
	public MobileTouchCoupon() {
		
	}
	
	/**
	 * Used by CREATOR; the fields are read in the exact order writeToParcel wrote them.
	 */
	public MobileTouchCoupon(Parcel in) {
		readFromParcel(in);
	}

	// 쿠폰의 Raw Data를 파싱한다. 실패 시 null을 반환한다.
	public static MobileTouchCoupon getParsingCouponObject(byte[] baCouponData) {
		LOG.info(">> getParsingCouponObject()");
		LOG.info("++ baCouponData : [%s]", Util.byteArrayToHexString(baCouponData));
		
		// The coupon is filled in place as each field is read, and it is returned only if the loop
		// through every field finishes without an exception.
		MobileTouchCoupon spCoupon = new MobileTouchCoupon();
		
		// Offset into baCouponData; each field advances it by its own width, so the reads must
		// stay in record order.
		int nParsingIndex = 0;
		
		try {
			// A null array, an empty array or a first byte of 0xFF is rejected up front. A record
			// that is merely too short fails later, in System.arraycopy, and also ends in the
			// catch block.
			if( (baCouponData == null) || (baCouponData.length == 0) || (baCouponData[ 0 ] == (byte)0xFF) ) {
				throw new Exception( "##### invaild baCouponData #####" );
			}

			byte[] 	couponBCD;
			byte[] 	couponID;
			byte[]	couponAttr;
			byte[] 	expireDateBCD;
			byte[] 	startDateData;
			byte[] 	endDateData;
			
			byte[] 	couponName;
			byte[] 	paymentBCD;
			byte[] 	paymentData;
			byte[] 	adjustmentID;
			byte[] 	baseBCD;
			byte[] 	baseData;
			byte[] 	couponAuth;
			
			// 1. 제휴사코드
			spCoupon.setPartnerID( baCouponData[ nParsingIndex++ ] );
			
			// 2. 개별광고사코드
			spCoupon.setAffiliateID( baCouponData[ nParsingIndex++ ] );

			// 3. 가맹점코드
			byte[]		franchiseID = new byte[ 10 ];
			System.arraycopy( baCouponData, nParsingIndex, franchiseID, 0, 10 );
			spCoupon.setFranchiseID( franchiseID );
			nParsingIndex+=10;
			
			couponBCD = new byte[ 10 ];
			couponID = new byte[ 20 ];
			
			// 4. 광고ID(쿠폰 번호)
			System.arraycopy( baCouponData, nParsingIndex, couponBCD, 0, 10 );
			// Ten packed bytes unpack to twenty characters, two per byte according to the record
			// layout. The String constructor below uses the platform default charset.
			Util.UnPackData( couponID, 0, couponBCD, 0, 10 );
			
			spCoupon.setCouponID( new String(couponID) );
			
			nParsingIndex+=10;
			
			LOG.info("++ couponBCD : [%s]", Util.byteArrayToHexString(couponBCD));
			LOG.info("++ couponID : [%s]", Util.byteArrayToHexString(couponID));

			// 5. 쿠폰속성
			couponAttr = new byte[ 2 ];
			System.arraycopy( baCouponData, nParsingIndex, couponAttr, 0, 2 );
			spCoupon.setAttribute( couponAttr );
			
			nParsingIndex+=2;
			
			LOG.info("++ couponAttr : [%s]", Util.byteArrayToHexString(couponAttr));

			// 6. 사용 가능 기간
			expireDateBCD = new byte[ 8 ];
			startDateData = new byte[ 8 ];
			endDateData = new byte[ 8 ];
			// SimpleDateFormat is lenient by default and uses the device's default time zone.
			// Out-of-range parts therefore roll over instead of failing, and the same bytes can
			// map to different instants on differently configured devices.
			SimpleDateFormat	format = new SimpleDateFormat( "yyMMddHH" );
			
			System.arraycopy( baCouponData, nParsingIndex, expireDateBCD, 0, 8 );
			// The first four packed bytes give the start time and the next four give the end time;
			// each yields eight characters matching the yyMMddHH pattern.
			Util.UnPackData( startDateData, 0, expireDateBCD, 0, 4 );
			Util.UnPackData( endDateData, 0, expireDateBCD, 4, 4 );

			String	startDateStr = new String(startDateData);
			String	endDateStr = new String(endDateData);

			// parse throws ParseException if the characters do not start with a valid date, which
			// makes the whole coupon null.
			spCoupon.setStartDate( format.parse(startDateStr) );
			spCoupon.setEndDate( format.parse(endDateStr) );
			
			nParsingIndex+=8;
			
			LOG.info("++ expireDateBCD : [%s]", Util.byteArrayToHexString(expireDateBCD));
			LOG.info("++ startDateData : [%s]", Util.byteArrayToHexString(startDateData));
			LOG.info("++ endDateData : [%s]", Util.byteArrayToHexString(endDateData));
			
			// 7. 쿠폰명
			couponName = new byte[ 20 ];
			System.arraycopy( baCouponData, nParsingIndex, couponName, 0, 20 );
			
			// A name field that Util.STRLEN measures as zero length gets the fixed default label
			// instead of being decoded.
			if( Util.STRLEN( couponName ) == 0) {
				spCoupon.setCouponName( "SmartPay 쿠폰" );
			} else {
				// len is the length left after trailing spaces are dropped, so a name padded with
				// spaces to 20 bytes is decoded without that padding, as KSC5601 (Korean) text.
				int len = Util.TrimRight( couponName, 0, ' ', 20 );
				spCoupon.setCouponName( new String( couponName, 0, len, "KSC5601" ) );
			}
			
			nParsingIndex+=20;
			
			LOG.info("++ couponName : [%s]", Util.byteArrayToHexString(couponName));
			
			// 8. 상세정보
			paymentBCD = new byte[ 3 ];
			paymentData = new byte[ 6 ];
			
			System.arraycopy( baCouponData, nParsingIndex, paymentBCD, 0, 3 );
			// Three packed bytes give six characters, which are kept as text rather than converted
			// to a number.
			Util.UnPackData( paymentData, 0, paymentBCD, 0, 3 );
			spCoupon.setDiscountInfo( new String( paymentData ) );
			
			nParsingIndex+=3;
			
			LOG.info("++ paymentBCD : [%s]", Util.byteArrayToHexString(paymentBCD));
			LOG.info("++ paymentData : [%s]", Util.byteArrayToHexString(paymentData));
			
			// 9. 금액조정ID
			adjustmentID = new byte[ 3 ];
			System.arraycopy( baCouponData, nParsingIndex, adjustmentID, 0, 3 );
			spCoupon.setAdjustmentID( adjustmentID );
			
			nParsingIndex+=3;
			
			LOG.info("++ adjustmentID : [%s]", Util.byteArrayToHexString(adjustmentID));
			
			// 10. 기본결제금액
			baseBCD = new byte[ 4 ];
			baseData = new byte[ 8 ];
			
			System.arraycopy( baCouponData, nParsingIndex, baseBCD, 0, 4 );
			Util.UnPackData( baseData, 0, baseBCD, 0, 4 );
			// If the eight characters are "00015000", Long.valueOf returns 15000. Any non-digit
			// character throws NumberFormatException, and the coupon becomes null.
			spCoupon.setBasePaymentPee( Long.valueOf( new String( baseData ) ) );
			
			nParsingIndex+=4;
			
			LOG.info("++ baseBCD : [%s]", Util.byteArrayToHexString(baseBCD));
			LOG.info("++ baseData : [%s]", Util.byteArrayToHexString(baseData));
			
			// 11. 쿠폰상태
			spCoupon.setStatus( baCouponData[ nParsingIndex++ ] );
			
			// 12. 사용가능횟수
			spCoupon.setCanUsingCnt( baCouponData[ nParsingIndex++ ] );
			
			// 13. 인증코드
			couponAuth = new byte[ 3 ];
			// This is the last field read; together with the earlier fields it covers the 67 bytes
			// of the layout.
			System.arraycopy( baCouponData, nParsingIndex, couponAuth, 0, 3 );
			spCoupon.setAuthCode( couponAuth );
			
			nParsingIndex+=3;
			
			LOG.info("++ couponAuth : [%s]", Util.byteArrayToHexString(couponAuth));
			
			// 뒤따르는 2Byte는 사용하지 않음
			int		nEncryptedIndex = nParsingIndex;
			++nParsingIndex;
			++nParsingIndex;
		} catch( Exception e ) {
			// Every failure lands here: a short array, a bad date, non-digit amount text or an
			// unsupported charset. The exception is logged and the caller receives null.
			LOG.error(e);
			spCoupon = null;
		}
		
		return spCoupon;
	}

	/**
	 * Dereferences m_oAttribute and both dates, so it needs a coupon that has been fully parsed or
	 * unparceled. getSWCouponID can also throw here when the coupon ID is shorter than six
	 * characters.
	 */
	public void dumpToLogcat() {
		LOG.info("===========================================");
		LOG.info(" MobileTouchCoupon ("+m_strCouponID+")");
		LOG.info("===========================================");
		
		LOG.info(" m_byPartnerID(HEX) : 0x"+Util.getHexChar(m_byPartnerID) );
		LOG.info(" m_byAffiliateID(HEX) : 0x"+Util.getHexChar(m_byAffiliateID) );
		LOG.info(" m_baFranchiseID(HEX) : "+Util.getHexString(m_baFranchiseID) );
		LOG.info(" m_strCouponID : "+m_strCouponID);
		
		LOG.info(" m_oAttribute : ");
		m_oAttribute.dumpToLogcat();
		
		LOG.info(" m_oStartDate : "+m_oStartDate.toLocaleString());
		LOG.info(" m_oEndDate : "+m_oEndDate.toLocaleString());
		
		LOG.info(" m_strCouponName : "+m_strCouponName);
		LOG.info(" m_strDiscountInfo : "+m_strDiscountInfo);
		LOG.info(" m_baAdjustmentID(HEX) : "+Util.getHexString(m_baAdjustmentID) );
		LOG.info(" m_byStatus : "+m_byStatus);
		LOG.info(" m_lBasePaymentPee : "+m_lBasePaymentPee);
		LOG.info(" m_byCanUsingCnt : "+m_byCanUsingCnt);
		LOG.info(" m_baAuthCode(HEX) : "+Util.getHexString(m_baAuthCode) );
			
		LOG.info(" -------------- " );
		LOG.info( " SmartWallet Coupon ID : "+getSWCouponID() );
		LOG.info(" -------------- " );
		
		LOG.info("===========================================");
	}
	
		
	
	@Override
	public int describeContents() {
		LOG.info(">> describeContents()");
		// Zero means the flattened coupon carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel reads are positional, so this order must match readFromParcel field for field;
		// adding or reordering a field means changing both methods.
		dest.writeByte( m_byPartnerID );
		dest.writeByte( m_byAffiliateID );
		// writeByteArray writes a length prefix and then the bytes, which is the form
		// createByteArray reads back.
		dest.writeByteArray( m_baFranchiseID, 0, 10 );
		dest.writeString( m_strCouponID );
		// writeParcelable records the attribute's class name and then calls the attribute's own
		// writeToParcel.
		dest.writeParcelable( m_oAttribute, 1 );
		// Dates travel as epoch milliseconds; a null date throws NullPointerException here.
		dest.writeLong( m_oStartDate.getTime() );
		dest.writeLong( m_oEndDate.getTime() );
		dest.writeString( m_strCouponName );
		dest.writeString( m_strDiscountInfo );
		dest.writeByteArray( m_baAdjustmentID, 0, 3 );
		dest.writeByte( m_byStatus );
		dest.writeLong( m_lBasePaymentPee );
		dest.writeByte( m_byCanUsingCnt );
		dest.writeByteArray( m_baAuthCode, 0, 3 );
	}

	/**
	 * Android looks up this static field by name to rebuild coupons and coupon arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<MobileTouchCoupon> CREATOR = new Parcelable.Creator<MobileTouchCoupon>() {
		@Override
		public MobileTouchCoupon createFromParcel(Parcel in) {
			return new MobileTouchCoupon(in);
		}

		@Override
		public MobileTouchCoupon[] newArray(int size) {
			return new MobileTouchCoupon[size];
		}
	};
	
	private void readFromParcel(Parcel in) {
		LOG.info(">> readFromParcel()");
		LOG.info("++ in : [%s]", in);
		
		m_byPartnerID = in.readByte();
		m_byAffiliateID = in.readByte();
		
		byte[] 	franchiseID = in.createByteArray();
		// Copied into the existing fixed buffer, so the incoming array must hold at least 10
		// bytes.
		System.arraycopy( franchiseID, 0, m_baFranchiseID, 0, 10 );
		
		m_strCouponID = in.readString();

		// The attribute's class loader lets readParcelable resolve the class name written by
		// writeParcelable.
		ClassLoader loader = MobileTouchCouponAttribute.class.getClassLoader();
		m_oAttribute = (MobileTouchCouponAttribute) in.readParcelable( loader );
		
		m_oStartDate = new Date(in.readLong());
		m_oEndDate = new Date(in.readLong());
		
		m_strCouponName = in.readString();
		m_strDiscountInfo = in.readString();
		
		byte[]	adjustmentID = in.createByteArray();
		System.arraycopy( adjustmentID, 0, m_baAdjustmentID, 0, 3 );
		
		m_byStatus = in.readByte();
		m_lBasePaymentPee = in.readLong();
		m_byCanUsingCnt = in.readByte();
		
		byte[] 	authCode = in.createByteArray();
		System.arraycopy( authCode, 0, m_baAuthCode, 0, 3 );
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// assessment method
	///////////////////////////////////////////////////////////////////////////
	
	public byte getPartnerID() {
		return m_byPartnerID;
	}
	public void setPartnerID(byte mtPartnerID) {
		m_byPartnerID = mtPartnerID;
	}
	public byte getAffiliateID() {
		return m_byAffiliateID;
	}
	public void setAffiliateID(byte mtAffiliateID) {
		m_byAffiliateID = mtAffiliateID;
	}
	public byte[] getFranchiseID() {
		return m_baFranchiseID;
	}
	public void setFranchiseID(byte[] mtFranchiseID) {
		// Copies exactly 10 bytes. The caller's array is not kept; a shorter array throws
		// IndexOutOfBoundsException, and any extra bytes are ignored.
		System.arraycopy( mtFranchiseID, 0, m_baFranchiseID, 0, 10 );
	}
	public String getCouponID() {
		return m_strCouponID;
	}
	public void setCouponID(String mtCouponID) {
		m_strCouponID = mtCouponID;
	}
	public MobileTouchCouponAttribute getAttribute() {
		return m_oAttribute;
	}
	public void setAttribute(MobileTouchCouponAttribute mtAttribute) {
		m_oAttribute = mtAttribute;
	}
	/**
	 * Decodes the two attribute bytes into separate flag and field values; the array needs at
	 * least two elements.
	 */
	public void setAttribute(byte[] baAttribute) {
		m_oAttribute = new MobileTouchCouponAttribute( baAttribute );
	}
	public Date getStartDate() {
		return m_oStartDate;
	}
	public void setStartDate(Date mtStartDate) {
		m_oStartDate = mtStartDate;
	}
	public Date getEndDate() {
		return m_oEndDate;
	}
	public void setEndDate(Date mtEndDate) {
		m_oEndDate = mtEndDate;
	}
	public String getCouponName() {
		return m_strCouponName;
	}
	public void setCouponName(String couponName) {
		m_strCouponName = couponName;
	}
	public String getDiscountInfo() {
		return m_strDiscountInfo;
	}
	public void setDiscountInfo(String mtDiscountInfo) {
		m_strDiscountInfo = mtDiscountInfo;
	}
	public byte[] getAdjustmentID() {
		return m_baAdjustmentID;
	}
	public void setAdjustmentID(byte[] mtAdjustmentID) {
		// Copies exactly 3 bytes into the fixed buffer, under the same length rule as
		// setFranchiseID.
		System.arraycopy( mtAdjustmentID, 0, m_baAdjustmentID, 0, 3 );
	}
	public byte getStatus() {
		return m_byStatus;
	}
	public void setStatus(byte mtStatus) {
		m_byStatus = mtStatus;
	}
	public long getBasePaymentPee() {
		return m_lBasePaymentPee;
	}
	public void setBasePaymentPee(long mtBasePaymentPee) {
		m_lBasePaymentPee = mtBasePaymentPee;
	}
	public byte getCanUsingCnt() {
		return m_byCanUsingCnt;
	}
	public void setCanUsingCnt(byte mtCanUsingCnt) {
		m_byCanUsingCnt = mtCanUsingCnt;
	}
	public byte[] getAuthCode() {
		return m_baAuthCode;
	}
	public void setAuthCode(byte[] mtAuthCode) {
		// Copies exactly 3 bytes into the fixed buffer, under the same length rule as
		// setFranchiseID.
		System.arraycopy( mtAuthCode, 0, m_baAuthCode, 0, 3 );
	}
	public int getSWCouponID() {
		// Takes the first six characters of the coupon ID as a number, so an ID of
		// "12345678901234567890" gives 123456. A null ID gives -1. An ID shorter than six
		// characters, or with a non-digit in those six, throws.
		return ( m_strCouponID == null ) ? -1 : Integer.valueOf( m_strCouponID.substring( 0, 6 ) );
	}
}
