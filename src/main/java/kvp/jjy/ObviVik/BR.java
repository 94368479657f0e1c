package kvp.jjy.ObviVik;

/**
 * Variable ids of the app's bindings. The binding classes pass these values as literals, and the
 * mapper's name table uses the same numbering.
 */
public class BR {
  public static final int _all = 0;
  public static final int activity = 1;
  public static final int adapter = 2;
  public static final int bannerItem = 3;
  public static final int barcodeText = 4;
  public static final int bgColor = 5;
  public static final int bindingPushType = 6;
  public static final int bnrLinkAddr = 7;
  public static final int bnrMsg1 = 8;
  public static final int bnrMsg2 = 9;
  public static final int bnrMsgCtnt = 10;
  public static final int bnrMsgCtnt1 = 11;
  public static final int bnrMsgCtnt2 = 12;
  public static final int boldtext = 13;
  public static final int bottomText = 14;
  public static final int btntext = 15;
  public static final int cardCode = 16;
  public static final int cardDtlYN = 17;
  public static final int cardImgUrl = 18;
  public static final int cardLoanRate = 19;
  public static final int cardLoanTolim = 20;
  public static final int cardLoanYn = 21;
  public static final int cardName = 22;
  public static final int cardProdNm = 23;
  public static final int checkBox = 24;
  public static final int cshsAplcYn = 25;
  public static final int cshsRate = 26;
  public static final int cshsRestLim = 27;
  public static final int data = 28;
  public static final int deleteEnable = 29;
  public static final int deleteMenuEnabled = 30;
  public static final int descTxt = 31;
  public static final int devicePushInduce = 32;
  public static final int foo = 33;
  public static final int hViewModel = 34;
  public static final int homeViewModel = 35;
  public static final int icon = 36;
  public static final int imgUrl = 37;
  public static final int isCnNation = 38;
  public static final int isOnState = 39;
  public static final int isOpenPay = 40;
  public static final int isPossesBaroCard = 41;
  public static final int isPossessBaroCard = 42;
  public static final int isShowHistory = 43;
  public static final int isShowTopSpace = 44;
  public static final int isStateDelete = 45;
  public static final int isVisible = 46;
  public static final int item = 47;
  public static final int itemVm = 48;
  public static final int lastText = 49;
  public static final int membershipDialog = 50;
  public static final int middleText = 51;
  public static final int msg = 52;
  public static final int myDataMem = 53;
  public static final int name = 54;
  public static final int objInfoVal = 55;
  public static final int panNo = 56;
  public static final int quatazaMoneyStCd = 57;
  public static final int pbMoneyInfo = 58;
  public static final int pushType = 59;
  public static final int selCardDtl = 60;
  public static final int showAmount = 61;
  public static final int text = 62;
  public static final int topText = 63;
  public static final int view = 64;
  public static final int viewModel = 65;
  public static final int viewmodel = 66;
  public static final int vm = 67;
}
