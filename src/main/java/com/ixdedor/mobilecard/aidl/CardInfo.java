/*
 * Holds one card's identifiers, slot state, card and prepaid numbers, display data and job fields
 * as strings, plus an image byte array, so the card can cross an AIDL boundary as a Parcelable.
 * writeToParcel flattens the fields in one fixed sequence. CREATOR rebuilds an instance through
 * the private Parcel constructor, which calls readFromParcel to read the fields back in that same
 * sequence. The two sequences together are the wire format, so a field added, removed or moved in
 * one must be changed the same way in the other, or every later value lands in the wrong field.
 * getCardPK returns the five leading fields together as a list.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 카드 정보를 담기 위한
 */



public class CardInfo implements Parcelable {
	
	/**
	 * Declared first, but carried in the parcel after prepaidCardVaildDate and before cardImgUrl.
	 * Parcel position follows readFromParcel and writeToParcel, not declaration order.
	 */
	private String cardNm;
	private String cardGdsNo;   //카드상품코드
	private String brndClss; //브랜드구분
	private String mbNo;        //회원번호
	private String aid;       //Application Identifier
	private String apltSlotNo;  //어플리케이션 슬롯번호
	/**
	 * Status and enable values are kept as opaque strings; nothing in this class checks or
	 * converts them.
	 */
	private String apltStat;
	private String cardEnable;
	private String mainSlotYn;  //대표카드 여부
	private String cardSimpleNo;    //카드간편번호
	private String apltSlotLifeCycle;

    private String cardType;        //카드타입
    private String cardNo;          //카드번호
    private String cardCvc;         //카드CVC
    private String cardExpireDate;  //카드유효기간
    private String prepaidCardNumber;          //선불카드번호
    private String prepaidCardMembershipNumber;//선불카드가맹번호
    private String prepaidCardVaildDate;       //선불카드 유효일자

    private String cardImgUrl;		//카드이미지URL
    private String cardBenefitUrl;	//카드혜택URL
    private String holderName;		//카드소유자명(이름)
    private String cardIssuedDate;			//카드발급일자
    /**
     * The only field that is not a string. It travels as a length-prefixed byte array, and Parcel
     * writes a null array as a negative length that createByteArray turns back into null.
     */
    private byte[] cardImg;			//카드이미지

    private String brndName;		//브랜드구분명
    private String isUpdate;
    private String agreeYn;			//약관동의여부
    private String lpinFlag;			// LPIN 여부
    private String productDesc;		//상품설명
    private String jobCommand;		//명령어
    private String jobSeq;			//작업순서

	private String bankDiv;			// 카드발급사

    public String getCardNm() {
        return cardNm;
    }

    public void setCardNm(String cardNm) {
        this.cardNm = cardNm;
    }

    /**
     * Android finds this public static field by name when it unparcels a CardInfo, so its name and
     * modifiers must stay as they are. createFromParcel hands off to the private constructor, and
     * newArray only allocates an array of nulls for typed array reads.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
		@Override
		public CardInfo createFromParcel(Parcel in) {
			return new CardInfo(in);
		}

		@Override
		public CardInfo[] newArray(int size) {
			return new CardInfo[size];
		}
	};
	
	/**
	 * Used to build an instance field by field through the setters; every field starts as null.
	 */
	public CardInfo() {
		
	}
	
	/**
	 * Reached only through CREATOR. The Parcel must be positioned at the first value that
	 * writeToParcel wrote.
	 */
	private CardInfo(Parcel in) {
		readFromParcel(in);
	}
		
	/**
	 * Reads values in exactly the order writeToParcel wrote them: the five key fields, then slot
	 * status, card and prepaid numbers, name and display data, the image array, and finally the
	 * brand name, the flags, the job fields and the issuer. Each readString consumes one entry, so
	 * a single missing or extra read shifts every later field.
	 */
	private void readFromParcel(Parcel in)
	{
		cardGdsNo = in.readString();
		brndClss = in.readString();
		mbNo = in.readString();
		aid = in.readString();
		apltSlotNo = in.readString();
        apltStat = in.readString();
        cardEnable = in.readString();
		mainSlotYn = in.readString();
		cardSimpleNo = in.readString();                          //카드간편번호
		apltSlotLifeCycle = in.readString();
	
	    cardType = in.readString();    //카드타입
	    cardNo = in.readString();      //카드번호
	    cardCvc = in.readString();     //카드CVC
	    cardExpireDate = in.readString();     //카드유효기간
	    prepaidCardNumber = in.readString();     //선불카드번호
	    prepaidCardMembershipNumber = in.readString();     //선불카드가맹번호
	    prepaidCardVaildDate = in.readString();     //선불카드 유효일자

	    cardNm = in.readString();	//카드명
	    cardImgUrl = in.readString();	//카드이미지URL
	    cardBenefitUrl = in.readString();	//카드혜택URL
	    holderName = in.readString();	//카드소유자명(이름)
	    cardIssuedDate = in.readString();	//카드발급일자
	    
	    // Must sit at the same position as writeByteArray in writeToParcel; a null image written
	    // out comes back as null.
	    cardImg = in.createByteArray();
	    
	    brndName = in.readString();	//브랜드구분명
	    isUpdate = in.readString();
	    agreeYn = in.readString();	//약관동의여부
	    
	    lpinFlag = in.readString();  // LPIN 여부
	    productDesc = in.readString();  // 상품 설명
	    jobCommand = in.readString();  // 명령어
	    jobSeq = in.readString();  // 작업 순서
		bankDiv = in.readString();  // 카드발급사
	}
	
	/**
	 * Zero means the flattened form holds no file descriptors, which fits because only strings and
	 * a byte array are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.cardGdsNo);
		out.writeString(this.brndClss);
		out.writeString(this.mbNo);
		out.writeString(this.aid);
		out.writeString(this.apltSlotNo);
		out.writeString(this.apltStat);
		out.writeString(this.cardEnable);
		out.writeString(this.mainSlotYn);
		out.writeString(this.cardSimpleNo);
		out.writeString(this.apltSlotLifeCycle);

        out.writeString(this.cardType);
        out.writeString(this.cardNo);
        out.writeString(this.cardCvc);
        out.writeString(this.cardExpireDate);

        out.writeString(this.prepaidCardNumber);
        out.writeString(this.prepaidCardMembershipNumber);
        out.writeString(this.prepaidCardVaildDate);

        out.writeString(this.cardNm);	//카드명
        out.writeString(this.cardImgUrl);	//카드이미지URL
        out.writeString(this.cardBenefitUrl);	//카드혜택URL
        out.writeString(this.holderName);	//카드소유자명(이름)
        out.writeString(this.cardIssuedDate);	//카드발급일자
        out.writeByteArray(this.cardImg);
        out.writeString(this.brndName);
        out.writeString(this.isUpdate);
        out.writeString(this.agreeYn);	//약관동의여부

        out.writeString(this.lpinFlag);	// lpinFlag
        out.writeString(this.productDesc);	// 상품 설명
        out.writeString(this.jobCommand);	// 명령어
        out.writeString(this.jobSeq);	// 작업 순서
		// The issuer is the last value written. Any new field appended after it must also be read
		// last in readFromParcel.
		out.writeString(this.bankDiv);  // 카드발급사
	}
	
	/**
	 * Builds a new list on each call, in the fixed order cardGdsNo, brndClss, mbNo, aid,
	 * apltSlotNo. A null field is added as a null entry, so the list always has five elements and
	 * each index identifies one field. Changing the list does not change this object.
	 */
	public ArrayList<String>getCardPK(){
		ArrayList<String> cardPK = new ArrayList<>();
		
		cardPK.add(this.cardGdsNo);
		cardPK.add(this.brndClss);
		cardPK.add(this.mbNo);
		cardPK.add(this.aid);
		cardPK.add(this.apltSlotNo);
		
		return cardPK;
	}
	
	public String getCardGdsNo() {
		return cardGdsNo;
	}
	public void setCardGdsNo(String cardGdsNo) {
		this.cardGdsNo = cardGdsNo;
	}
	public String getBrndClss() {
		return brndClss;
	}
	public void setBrndClss(String brndClss) {
		this.brndClss = brndClss;
	}
	public String getMbNo() {
		return mbNo;
	}
	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getApltSlotNo() {
		return apltSlotNo;
	}
	public void setApltSlotNo(String apltSlotNo) {
		this.apltSlotNo = apltSlotNo;
	}
	public String getApltStat() {
		return apltStat;
	}
	public void setApltStat(String apltStat) {
		this.apltStat = apltStat;
	}
	public String getCardEnable() {
		return cardEnable;
	}
	public void setCardEnable(String cardEnable) {
		this.cardEnable = cardEnable;
	}
	public String getMainSlotYn() {
		return mainSlotYn;
	}
	public void setMainSlotYn(String mainSlotYn) {
		this.mainSlotYn = mainSlotYn;
	}
	public String getCardSimpleNo() {
		return cardSimpleNo;
	}
	public void setCardSimpleNo(String cardSimpleNo) {
		this.cardSimpleNo = cardSimpleNo;
	}
	public String getApltSlotLifeCycle() {
		return apltSlotLifeCycle;
	}
	public void setApltSlotLifeCycle(String apltSlotLifeCycle) {
		this.apltSlotLifeCycle = apltSlotLifeCycle;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardCvc() {
		return cardCvc;
	}

	public void setCardCvc(String cardCvc) {
		this.cardCvc = cardCvc;
	}

	public String getCardExpireDate() {
		return cardExpireDate;
	}

	public void setCardExpireDate(String cardExpireDate) {
		this.cardExpireDate = cardExpireDate;
	}

	public String getPrepaidCardNumber() {
		return prepaidCardNumber;
	}

	public void setPrepaidCardNumber(String prepaidCardNumber) {
		this.prepaidCardNumber = prepaidCardNumber;
	}

	public String getPrepaidCardMembershipNumber() {
		return prepaidCardMembershipNumber;
	}

	public void setPrepaidCardMembershipNumber(String prepaidCardMembershipNumber) {
		this.prepaidCardMembershipNumber = prepaidCardMembershipNumber;
	}

	public String getPrepaidCardVaildDate() {
		return prepaidCardVaildDate;
	}

	public void setPrepaidCardVaildDate(String prepaidCardVaildDate) {
		this.prepaidCardVaildDate = prepaidCardVaildDate;
	}

	public String getCardImgUrl() {
		return cardImgUrl;
	}

	public void setCardImgUrl(String cardImgUrl) {
		this.cardImgUrl = cardImgUrl;
	}

	public String getCardBenefitUrl() {
		return cardBenefitUrl;
	}

	public void setCardBenefitUrl(String cardBenefitUrl) {
		this.cardBenefitUrl = cardBenefitUrl;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getCardIssuedDate() {
		return cardIssuedDate;
	}

	public void setCardIssuedDate(String cardIssuedDate) {
		this.cardIssuedDate = cardIssuedDate;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this object's image.
	 */
	public byte[] getCardImg() {
		return cardImg;
	}

	/**
	 * Keeps the caller's array reference. Later changes to that array show up here and in what
	 * writeToParcel sends.
	 */
	public void setCardImg(byte[] cardImg) {
		this.cardImg = cardImg;
	}

	public String getBrndName() {
		return brndName;
	}

	public void setBrndName(String brndName) {
		this.brndName = brndName;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getAgreeYn() {
		return agreeYn;
	}

	public void setAgreeYn(String agreeYn) {
		this.agreeYn = agreeYn;
	}	

	public String getLpinFlag() {
		return lpinFlag;
	}

	public void setLpinFlag(String lpinFlag) {
		this.lpinFlag = lpinFlag;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getJobCommand() {
		return jobCommand;
	}

	public void setJobCommand(String jobCommand) {
		this.jobCommand = jobCommand;
	}

	public String getJobSeq() {
		return jobSeq;
	}

	public void setJobSeq(String jobSeq) {
		this.jobSeq = jobSeq;
	}

	public String getBankDiv() { return bankDiv; }

	public void setBankDiv(String bankDiv) { this.bankDiv = bankDiv; }
}
