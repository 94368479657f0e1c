/*
 * Maps Android layout resource ids to the data binding classes that wrap them, so the data binding
 * runtime can get a binding for an inflated view. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id
 * into a private number from 1 to 146. getDataBinder switches on that number, checks that the root
 * view's tag matches the expected string, and constructs the matching binding class; an unknown id
 * gives null. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric bindable-property id into its name
 * through InnerBrLookup. All three tables are filled by static initializers, so they are complete
 * before any of these methods can run.
 */
package kvp.jjy.ObviVik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvvm.DrawerPocMainBindingImpl;
import mvvm.HomeCardListAddCardItemBindingImpl;
import mvvm.HomeCardListCardItemBindingImpl;
import mvvm.HomeCardListEditCardItemBindingImpl;
import mvvm.HomeCardListKbIspItemBindingImpl;
import mvvm.HomeCardListMcbCardItemBindingImpl;
import mvvm.HomeMobileVoucherItemBindingImpl;
import mvvm.IncludeTrancekeypad2BindingImpl;
import mvvm.IncludeTrancekeypadBindingImpl;
import mvvm.KbIspSideMenuBottomIconItemBindingImpl;
import mvvm.KbIspSideMenuItemBindingImpl;
import mvvm.LayoutMoneyCardPromotionBannerBindingImpl;
import mvvm.MainHomeCardListImpl;
import mvvm.MvvmLoadingBindingImpl;
import mvvm.PocActivityOnlinePaymentBindingImpl;
import mvvm.PocDialogOfflineCPMPwBindingImpl;
import mvvm.PocDialogOnlinePaymentCompleteBindingImpl;
import mvvm.PocDialogOnlinePaymentInfoBindingImpl;
import mvvm.PocDialogOnlinePaymentMoneyCardPromotionBindingImpl;
import mvvm.PocDialogOnlinePaymentMoneyInputBindingImpl;
import mvvm.PocDialogOnlinePaymentPwBindingImpl;
import mvvm.PocFragmentOnlinePaymentPinFido2BindingImplImplImpl;
import mvvm.PocFragmentOnlinePaymentPinFidoImpl;
import mvvm.PocTitlePayBindingImpl;
import mvvm.issue.FragmentInsertOpenPayBindingImpl;
import mvvm.issue.TranceKeypadBidnigImpl;
import mvvm.main.BenefitBannerItemImpl;
import mvvm.main.BookmarkLayoutBindingImpl;
import mvvm.main.BookmarkListItemBindingImpl;
import mvvm.main.CardLayerBannerItemBindingImpl;
import mvvm.main.FinanceBannerBindingImpl;
import mvvm.main.FinanceBannerItemBindingImpl;
import mvvm.main.FinanceBannerItemLongBindingImpl;
import mvvm.main.FinanceProductBannerBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerBillBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerCardDefaultBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerCsMenuBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerErrBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerLoadingBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerMnyCheckBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerMyselectBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerTxtMenuBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerUsageBindingImpl;
import mvvm.main.FragmentBottomSheetCardLayerUsageNotiBindingImpl;
import mvvm.main.HomeBannerBindingImpl;
import mvvm.main.HomeBannerItemBindingImpl;
import mvvm.main.HomeBannerItemSimpleBindingImpl;
import mvvm.main.HomeBenefitBindingImpl;
import mvvm.main.HomeBenefitSimpleBindingImpl;
import mvvm.main.ItemNoticeBenefitImpl;
import mvvm.main.ItemOpenPayHistoryImpl;
import mvvm.main.MainHomeDDayOfferLayoutBindingImpl;
import mvvm.main.MainHomeDDayOfferLayoutSimpleBindingImpl;
import mvvm.main.MainHomeNoCardBnrBindingImpl;
import mvvm.main.PocMainHomeBindingImpl;
import mvvm.main.PocMainHomeNormalBindingImpl;
import mvvm.main.PocMainHomeSimpleBindingImpl;
import mvvm.main.setting.MemberNameChangeDialogBindingImpl;
import mvvm.mcb.BottomSheetFragmentMcbMainServiceImpl;
import mvvm.mcb.FragmentBottomSheetMcbBindingImpl;
import mvvm.poc.NewPocTitleBindingImpl;
import mvvm.poc.PubCertCopyDoneDialogBindingImpl;
import mvvm.poc.alerts.ActivityAlertsBindingImpl;
import mvvm.poc.bottomsheet.BottomSheetCardLayer2BindingImpl;
import mvvm.poc.bottomsheet.BottomSheetKbIspBindingImpl;
import mvvm.poc.bottomsheet.BottomSheetMoneyCardLayerBindingImpl;
import mvvm.poc.bottomsheet.BottomSheetOpenPayBindingImpl;
import mvvm.poc.bottomsheet.PocPopupOpenPayCardAddContinueBindingImpl;
import mvvm.poc.cert.DialogMemberCertBindingImpl;
import mvvm.poc.cert.DialogSelectTelcoBindingImpl;
import mvvm.poc.cert.DialogSmsAuthNumberBindingImpl;
import mvvm.poc.cert.IncludeSmsAuthTerms2BindingImpl;
import mvvm.poc.cert.IncludeSmsAuthTermsBindingImpl;
import mvvm.poc.cert.MemberCertFragmentBindingImpl;
import mvvm.poc.cert.MemberJoinFragmentBindingImpl;
import mvvm.poc.cert.SelectTelcoItemBindingImpl;
import mvvm.poc.common.WebLoginDoneActivityBindingImpl;
import mvvm.poc.common.error.CommonErrorActivityBindingImpl;
import mvvm.poc.main.NormalOrSimpleChangeModeActivityBindingImpl;
import mvvm.poc.main.PocTitleBindingImpl;
import mvvm.poc.main.cardedit.CardEditActivityBindingImpl;
import mvvm.poc.main.cardedit.CardEditAdapterBindingImpl;
import mvvm.poc.main.home.ActivityOpenPayHistoryImpl;
import mvvm.poc.main.home.CardListBubbleLayoutBindingImpl;
import mvvm.poc.main.home.KbIspCardListAddItemBindingImpl;
import mvvm.poc.main.home.KbIspCardListItemBindingImpl;
import mvvm.poc.main.home.MainHomeBaroKbankBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryOpenPayBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryOpenPayInfoBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryOpenPayInfoSimpleBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryOpenPaySimpleBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryQuatazaBindingImpl;
import mvvm.poc.main.home.MainHomeHistoryQuatazaSimpleBindingImpl;
import mvvm.poc.main.home.MainHomeHistorySimpleBindingImpl;
import mvvm.poc.main.home.MainHomeMenusBindingImpl;
import mvvm.poc.main.home.MainHomeMenusSimpleBindingImpl;
import mvvm.poc.main.home.MainHomeMoneyBankBindingImpl;
import mvvm.poc.main.home.MainHomeTopBannerDialogBindingImpl;
import mvvm.poc.main.home.MainHomeTopBannerItemBindingImpl;
import mvvm.poc.main.home.MainHomeTopBannerListItemBindingImpl;
import mvvm.poc.main.home.OpenPayHistoryItemBindingImpl;
import mvvm.poc.membership.MemberItemViewBindingImpl;
import mvvm.poc.membership.MembershipDialogBindingImpl;
import mvvm.poc.moremenu.MoreItemSearchFlexboxTitleViewHolderBindingImpl;
import mvvm.poc.moremenu.MoreItemSearchFlexboxViewHolderBindingImpl;
import mvvm.poc.ocr.PocActivityScrappingIdcardBindingImpl;
import mvvm.poc.openpay.OpenPayHistoryShowAllDialogBindingImpl;
import mvvm.poc.overseanfc.ActivityOverseaNfcCompleteBindingImpl;
import mvvm.poc.overseanfc.ActivityOverseaNfcPwImpl;
import mvvm.poc.overseanfc.PocFragmentOverseaNfcCardDialogBindingImpl;
import mvvm.poc.overseanfc.PocFragmentOverseaNfcRemoveDialogBindingImpl;
import mvvm.poc.overseanfc.PocFragmentOverseaNfcTagLayerBindingImpl;
import mvvm.poc.overseanfc.master.ActivityMasterBindingImpl;
import mvvm.poc.payment.offline.OfflineBottomSheetBindingImpl;
import mvvm.poc.payment.offline.PocActivityOfflinePaymentBindingImpl;
import mvvm.poc.payment.offline.PocActivityOfflineUnionPaymentBindingImpl;
import mvvm.poc.payment.offline.PocFragmentQrCpmUnionPaymentBindingImpl;
import mvvm.poc.payment.offline.PocUnionOflineDialogBindingImpl;
import mvvm.poc.payment.offline.WebviewBottomDialogBindingImpl;
import mvvm.poc.payment.offline.cpm.PocFragmentAuthQrPasswordBindingImpl;
import mvvm.poc.payment.offline.cpm.PocFragmentAuthUnionQrPasswordBindingImpl;
import mvvm.poc.payment.offline.cpm.PocFragmentQrCpmPayment2BindingImpl;
import mvvm.poc.payment.offline.inapp.PocFragmentInAppPaymentInfoBindingImpl;
import mvvm.poc.payment.offline.inapp.PocFragmentOfflinePaymentInfoBindingImpl;
import mvvm.poc.payment.offline.scan.EmogiAutoScrollItemBindingImpl;
import mvvm.poc.payment.offline.scan.PaymentPbQrInfoFragmentBindingImpl;
import mvvm.poc.payment.offline.scan.PaymentQrInfoCardareaFragmentBindingImpl;
import mvvm.poc.payment.offline.scan.PaymentQrInfoMoneyCheckFragmentBindingImpl;
import mvvm.poc.payment.offline.scan.PaymentQrInfoMoneyFragmentBindingImpl;
import mvvm.poc.payment.offline.scan.PaymentQrInfoPinFidoFragmentBindingImpl;
import mvvm.poc.payment.offline.scan.PocFragmentQrPaymentInfoTitleBindingImpl;
import mvvm.poc.payment.stackcardlauout.StackCardLayoutBindingImpl;
import mvvm.poc.qrcode.qrpayment.OverseaNfcCardItemBindingImpl;
import mvvm.poc.setting.PocSetAlertActivityBindingImpl;
import mvvm.poc.setting.PocSetPushAlert2DepthsActivityBindingImpl;
import mvvm.poc.setting.bottomsheet.CollectPushAlarmBottomSheetBindingImpl;
import mvvm.poc.setting.bottomsheet.OpenPayPushAlarmBottomSheetBindingImpl;
import mvvm.poc.setting.myinfo.MyInfoFragmentBindingImpl;
import mvvm.poc.setting.myinfo.SettingMyInfoActivityBindingImpl;
import mvvm.poc.setting.myinfo.SettingMyInfoMenuItemLayoutBindingImpl;
import mvvm.poc.setting.myinfo.SettingMyInfoUserItemBindingImpl;
import mvvm.poc.setting.myinfo.SettingMyInfoUserItemLayoutBindingImpl;
import mvvm.view.CustomSnackBarLayoutBindingImpl;
import mvvm.view.FloatingBannerViewBindingImpl;

import newui.home.viewholder.HomeMyBookMarkViewHolderBingingImpl;

/**
 * Overrides the four lookups of androidx DataBinderMapper plus collectDependencies. All state
 * lives in static final tables built at class load, and the shown methods only read them. Each
 * layout needs entries in three places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, and a case in getDataBinder. A matching tag entry in
 * InnerLayoutIdLookup is needed for getLayoutId as well.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "not handled here". Value 1 leads to ActivityAlertsBindingImpl
   * for R.layout.activity_alerts, provided the root tag is layout/activity_alerts_0.
   */
  private static final int LAYOUT_ACTIVITYALERTS = 1;

  /**
   * Value 2 is keyed from R.layout.activity_commom_error and builds
   * CommonErrorActivityBindingImpl; the expected tag keeps the same spelling,
   * layout/activity_commom_error_0.
   */
  private static final int LAYOUT_ACTIVITYCOMMOMERROR = 2;

  /**
   * Value 3 pairs R.layout.activity_master with ActivityMasterBindingImpl and the tag
   * layout/activity_master_0.
   */
  private static final int LAYOUT_ACTIVITYMASTER = 3;

  /**
   * Value 4 pairs R.layout.activity_open_pay_history with ActivityOpenPayHistoryImpl, which is
   * imported from mvvm.poc.main.home.
   */
  private static final int LAYOUT_ACTIVITYOPENPAYHISTORY = 4;

  /**
   * Value 5 selects ActivityOverseaNfcCompleteBindingImpl when the tag reads
   * layout/activity_oversea_nfc_complete_0.
   */
  private static final int LAYOUT_ACTIVITYOVERSEANFCCOMPLETE = 5;

  /**
   * Value 6 selects ActivityOverseaNfcPwImpl for R.layout.activity_oversea_nfc_pw; its class name
   * has no Binding infix, unlike its neighbour at value 5.
   */
  private static final int LAYOUT_ACTIVITYOVERSEANFCPW = 6;

  /**
   * Value 7 selects WebLoginDoneActivityBindingImpl for R.layout.activity_web_login_done.
   */
  private static final int LAYOUT_ACTIVITYWEBLOGINDONE = 7;

  /**
   * Value 8 is keyed from R.layout.benefit_item but builds BenefitBannerItemImpl from mvvm.main,
   * so the class name and the layout name do not line up.
   */
  private static final int LAYOUT_BENEFITITEM = 8;

  /**
   * Value 9 selects BookmarkLayoutBindingImpl for R.layout.bookmark_layout, with tag
   * layout/bookmark_layout_0.
   */
  private static final int LAYOUT_BOOKMARKLAYOUT = 9;

  /**
   * Value 10 selects BookmarkListItemBindingImpl for R.layout.bookmark_list_item.
   */
  private static final int LAYOUT_BOOKMARKLISTITEM = 10;

  /**
   * Value 11 selects BottomSheetFragmentMcbMainServiceImpl for
   * R.layout.bottomsheet_fragment_mcb_main_service; note the single word "bottomsheet" in the
   * resource name.
   */
  private static final int LAYOUT_BOTTOMSHEETFRAGMENTMCBMAINSERVICE = 11;

  /**
   * Value 12 selects CardLayerBannerItemBindingImpl for R.layout.card_layer_banner_item.
   */
  private static final int LAYOUT_CARDLAYERBANNERITEM = 12;

  /**
   * Value 13 selects HomeCardListAddCardItemBindingImpl from the mvvm package for
   * R.layout.card_list_add_card_item_layout.
   */
  private static final int LAYOUT_CARDLISTADDCARDITEMLAYOUT = 13;

  /**
   * Value 14 selects CardListBubbleLayoutBindingImpl from mvvm.poc.main.home for
   * R.layout.card_list_bubble_layout.
   */
  private static final int LAYOUT_CARDLISTBUBBLELAYOUT = 14;

  /**
   * Value 15 selects HomeCardListCardItemBindingImpl for R.layout.card_list_card_item_layout.
   */
  private static final int LAYOUT_CARDLISTCARDITEMLAYOUT = 15;

  /**
   * Value 16 selects HomeCardListEditCardItemBindingImpl for
   * R.layout.card_list_edit_card_item_layout.
   */
  private static final int LAYOUT_CARDLISTEDITCARDITEMLAYOUT = 16;

  /**
   * Value 17 selects HomeCardListKbIspItemBindingImpl for
   * R.layout.card_list_kb_isp_card_item_layout.
   */
  private static final int LAYOUT_CARDLISTKBISPCARDITEMLAYOUT = 17;

  /**
   * Value 18 selects HomeCardListMcbCardItemBindingImpl for
   * R.layout.card_list_mcb_card_item_layout.
   */
  private static final int LAYOUT_CARDLISTMCBCARDITEMLAYOUT = 18;

  /**
   * Value 19 is keyed from R.layout.card_list_voucher_item_layout and builds
   * HomeMobileVoucherItemBindingImpl.
   */
  private static final int LAYOUT_CARDLISTVOUCHERITEMLAYOUT = 19;

  /**
   * Value 20 is keyed from R.layout.cardedit_list_view and builds CardEditAdapterBindingImpl from
   * mvvm.poc.main.cardedit.
   */
  private static final int LAYOUT_CARDEDITLISTVIEW = 20;

  /**
   * Value 21 is keyed from R.layout.collect_push_alarm_dialog and builds
   * CollectPushAlarmBottomSheetBindingImpl.
   */
  private static final int LAYOUT_COLLECTPUSHALARMDIALOG = 21;

  /**
   * Value 22 selects CustomSnackBarLayoutBindingImpl from mvvm.view for
   * R.layout.custom_snackbar_layout.
   */
  private static final int LAYOUT_CUSTOMSNACKBARLAYOUT = 22;

  /**
   * Value 23 selects DialogMemberCertBindingImpl from mvvm.poc.cert for
   * R.layout.dialog_member_cert.
   */
  private static final int LAYOUT_DIALOGMEMBERCERT = 23;

  /**
   * Value 24 selects DialogSelectTelcoBindingImpl for R.layout.dialog_select_telco.
   */
  private static final int LAYOUT_DIALOGSELECTTELCO = 24;

  /**
   * Value 25 selects DialogSmsAuthNumberBindingImpl for R.layout.dialog_sms_auth_number.
   */
  private static final int LAYOUT_DIALOGSMSAUTHNUMBER = 25;

  /**
   * Value 26 selects DrawerPocMainBindingImpl for R.layout.drawer_poc_main.
   */
  private static final int LAYOUT_DRAWERPOCMAIN = 26;

  /**
   * Value 27 selects EmogiAutoScrollItemBindingImpl from the offline scan package for
   * R.layout.emogi_auto_scroll_item.
   */
  private static final int LAYOUT_EMOGIAUTOSCROLLITEM = 27;

  /**
   * Value 28 selects FinanceBannerItemBindingImpl for R.layout.finance_banner_item.
   */
  private static final int LAYOUT_FINANCEBANNERITEM = 28;

  /**
   * Value 29 selects FinanceBannerItemLongBindingImpl for R.layout.finance_banner_item_long, which
   * is a separate resource from value 28.
   */
  private static final int LAYOUT_FINANCEBANNERITEMLONG = 29;

  /**
   * Value 30 is keyed from R.layout.finance_banner_layout and builds FinanceBannerBindingImpl.
   */
  private static final int LAYOUT_FINANCEBANNERLAYOUT = 30;

  /**
   * Value 31 is keyed from R.layout.finance_product_banner_layout and builds
   * FinanceProductBannerBindingImpl.
   */
  private static final int LAYOUT_FINANCEPRODUCTBANNERLAYOUT = 31;

  /**
   * Value 32 selects FloatingBannerViewBindingImpl for R.layout.floating_banner_view.
   */
  private static final int LAYOUT_FLOATINGBANNERVIEW = 32;

  /**
   * Value 33 is keyed from R.layout.fragment_bottom_sheet_card_layer2 and builds
   * BottomSheetCardLayer2BindingImpl from mvvm.poc.bottomsheet.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYER2 = 33;

  /**
   * Values 34 to 43 cover the fragment_bottom_sheet_card_layer_ family, each with its own
   * FragmentBottomSheetCardLayer binding class; 34 is the _bill layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERBILL = 34;

  /**
   * Value 35 selects FragmentBottomSheetCardLayerCardDefaultBindingImpl for the _card_default
   * layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERCARDDEFAULT = 35;

  /**
   * Value 36 selects FragmentBottomSheetCardLayerCsMenuBindingImpl for the _cs_menu layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERCSMENU = 36;

  /**
   * Value 37 selects FragmentBottomSheetCardLayerErrBindingImpl for the _err layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERERR = 37;

  /**
   * Value 38 is keyed from the _loding resource, and the tag keeps that spelling, yet it builds
   * FragmentBottomSheetCardLayerLoadingBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERLODING = 38;

  /**
   * Value 39 selects FragmentBottomSheetCardLayerMnyCheckBindingImpl for the _mny_check layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERMNYCHECK = 39;

  /**
   * Value 40 selects FragmentBottomSheetCardLayerMyselectBindingImpl for the _myselect layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERMYSELECT = 40;

  /**
   * Value 41 selects FragmentBottomSheetCardLayerTxtMenuBindingImpl for the _txt_menu layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERTXTMENU = 41;

  /**
   * Value 42 selects FragmentBottomSheetCardLayerUsageBindingImpl for the _usage layout.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERUSAGE = 42;

  /**
   * Value 43 selects FragmentBottomSheetCardLayerUsageNotiBindingImpl for the _usage_noti layout,
   * which closes the card layer family.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERUSAGENOTI = 43;

  /**
   * Value 44 is keyed from R.layout.fragment_bottom_sheet_kb_isp and builds
   * BottomSheetKbIspBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETKBISP = 44;

  /**
   * Value 45 selects FragmentBottomSheetMcbBindingImpl from mvvm.mcb for
   * R.layout.fragment_bottom_sheet_mcb.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMCB = 45;

  /**
   * Value 46 selects BottomSheetMoneyCardLayerBindingImpl for
   * R.layout.fragment_bottom_sheet_money_card_layer.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMONEYCARDLAYER = 46;

  /**
   * Value 47 selects BottomSheetOpenPayBindingImpl for R.layout.fragment_bottom_sheet_open_pay.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETOPENPAY = 47;

  /**
   * Value 48 selects HomeMyBookMarkViewHolderBingingImpl from newui.home.viewholder for
   * R.layout.holder_home_my_bookmark; it is the only binding outside the mvvm packages.
   */
  private static final int LAYOUT_HOLDERHOMEMYBOOKMARK = 48;

  /**
   * Value 49 selects HomeBannerItemBindingImpl for R.layout.home_banner_item.
   */
  private static final int LAYOUT_HOMEBANNERITEM = 49;

  /**
   * Value 50 selects HomeBannerItemSimpleBindingImpl for the _simple variant of the layout at
   * value 49.
   */
  private static final int LAYOUT_HOMEBANNERITEMSIMPLE = 50;

  /**
   * Value 51 is keyed from R.layout.home_banner_layout and builds HomeBannerBindingImpl.
   */
  private static final int LAYOUT_HOMEBANNERLAYOUT = 51;

  /**
   * Value 52 is keyed from R.layout.home_benefit_layout and builds HomeBenefitBindingImpl.
   */
  private static final int LAYOUT_HOMEBENEFITLAYOUT = 52;

  /**
   * Value 53 is keyed from R.layout.home_benefit_layout_simple and builds
   * HomeBenefitSimpleBindingImpl.
   */
  private static final int LAYOUT_HOMEBENEFITLAYOUTSIMPLE = 53;

  /**
   * Value 54 selects IncludeSmsAuthTermsBindingImpl for R.layout.include_sms_auth_terms.
   */
  private static final int LAYOUT_INCLUDESMSAUTHTERMS = 54;

  /**
   * Value 55 selects IncludeSmsAuthTerms2BindingImpl for R.layout.include_sms_auth_terms_2; its
   * tag is layout/include_sms_auth_terms_2_0, with the version and the index suffix both present.
   */
  private static final int LAYOUT_INCLUDESMSAUTHTERMS2 = 55;

  /**
   * Value 56 selects IncludeTrancekeypadBindingImpl from the mvvm package for
   * R.layout.include_trancekeypad.
   */
  private static final int LAYOUT_INCLUDETRANCEKEYPAD = 56;

  /**
   * Value 57 selects IncludeTrancekeypad2BindingImpl for R.layout.include_trancekeypad2, which has
   * no underscore before the 2.
   */
  private static final int LAYOUT_INCLUDETRANCEKEYPAD2 = 57;

  /**
   * Value 58 is keyed from R.layout.include_trancekeypad_binding and builds TranceKeypadBidnigImpl
   * from mvvm.issue.
   */
  private static final int LAYOUT_INCLUDETRANCEKEYPADBINDING = 58;

  /**
   * Value 59 selects ItemNoticeBenefitImpl from mvvm.main for R.layout.item_notice_benefit.
   */
  private static final int LAYOUT_ITEMNOTICEBENEFIT = 59;

  /**
   * Value 60 is keyed from R.layout.item_open_card_list but builds ItemOpenPayHistoryImpl.
   */
  private static final int LAYOUT_ITEMOPENCARDLIST = 60;

  /**
   * Value 61 is keyed from R.layout.kb_isp_card_add_item and builds
   * KbIspCardListAddItemBindingImpl.
   */
  private static final int LAYOUT_KBISPCARDADDITEM = 61;

  /**
   * Value 62 is keyed from R.layout.kb_isp_card_item and builds KbIspCardListItemBindingImpl.
   */
  private static final int LAYOUT_KBISPCARDITEM = 62;

  /**
   * Value 63 selects KbIspSideMenuBottomIconItemBindingImpl for
   * R.layout.kb_isp_side_menu_bottom_icon_item.
   */
  private static final int LAYOUT_KBISPSIDEMENUBOTTOMICONITEM = 63;

  /**
   * Value 64 selects KbIspSideMenuItemBindingImpl for R.layout.kb_isp_side_menu_item.
   */
  private static final int LAYOUT_KBISPSIDEMENUITEM = 64;

  /**
   * Value 65 selects LayoutMoneyCardPromotionBannerBindingImpl for
   * R.layout.layout_money_card_promotion_banner.
   */
  private static final int LAYOUT_LAYOUTMONEYCARDPROMOTIONBANNER = 65;

  /**
   * Value 66 is keyed from R.layout.main_home_card_list_layout and builds MainHomeCardListImpl.
   */
  private static final int LAYOUT_MAINHOMECARDLISTLAYOUT = 66;

  /**
   * Value 67 selects MainHomeDDayOfferLayoutBindingImpl for R.layout.main_home_d_day_offer_layout.
   */
  private static final int LAYOUT_MAINHOMEDDAYOFFERLAYOUT = 67;

  /**
   * Value 68 selects MainHomeDDayOfferLayoutSimpleBindingImpl for the _simple variant.
   */
  private static final int LAYOUT_MAINHOMEDDAYOFFERLAYOUTSIMPLE = 68;

  /**
   * Values 69 to 76 cover the main_home_history layouts; 69 is the base one and builds
   * MainHomeHistoryBindingImpl.
   */
  private static final int LAYOUT_MAINHOMEHISTORY = 69;

  /**
   * Value 70 selects MainHomeHistoryOpenPayBindingImpl for R.layout.main_home_history_open_pay.
   */
  private static final int LAYOUT_MAINHOMEHISTORYOPENPAY = 70;

  /**
   * Value 71 selects MainHomeHistoryOpenPayInfoBindingImpl for
   * R.layout.main_home_history_open_pay_info.
   */
  private static final int LAYOUT_MAINHOMEHISTORYOPENPAYINFO = 71;

  /**
   * Value 72 selects MainHomeHistoryOpenPayInfoSimpleBindingImpl for the _info_simple layout.
   */
  private static final int LAYOUT_MAINHOMEHISTORYOPENPAYINFOSIMPLE = 72;

  /**
   * Value 73 selects MainHomeHistoryOpenPaySimpleBindingImpl for the _open_pay_simple layout.
   */
  private static final int LAYOUT_MAINHOMEHISTORYOPENPAYSIMPLE = 73;

  /**
   * Despite the constant's name, value 74 is keyed from R.layout.main_home_history_quataza and
   * builds MainHomeHistoryQuatazaBindingImpl; only the number ties the put and the case together.
   */
  private static final int LAYOUT_MAINHOMEHISTORYPAYBOOC = 74;

  /**
   * Value 75 likewise is keyed from R.layout.main_home_history_quataza_simple and builds
   * MainHomeHistoryQuatazaSimpleBindingImpl.
   */
  private static final int LAYOUT_MAINHOMEHISTORYPAYBOOCSIMPLE = 75;

  /**
   * Value 76 selects MainHomeHistorySimpleBindingImpl for R.layout.main_home_history_simple.
   */
  private static final int LAYOUT_MAINHOMEHISTORYSIMPLE = 76;

  /**
   * Value 77 is keyed from R.layout.main_home_kbank and builds MainHomeBaroKbankBindingImpl.
   */
  private static final int LAYOUT_MAINHOMEKBANK = 77;

  /**
   * Value 78 selects MainHomeMenusBindingImpl for R.layout.main_home_menus.
   */
  private static final int LAYOUT_MAINHOMEMENUS = 78;

  /**
   * Value 79 selects MainHomeMenusSimpleBindingImpl for R.layout.main_home_menus_simple.
   */
  private static final int LAYOUT_MAINHOMEMENUSSIMPLE = 79;

  /**
   * Value 80 selects MainHomeMoneyBankBindingImpl for R.layout.main_home_money_bank.
   */
  private static final int LAYOUT_MAINHOMEMONEYBANK = 80;

  /**
   * Value 81 selects MainHomeNoCardBnrBindingImpl from mvvm.main for
   * R.layout.main_home_no_card_bnr.
   */
  private static final int LAYOUT_MAINHOMENOCARDBNR = 81;

  /**
   * Value 82 selects MainHomeTopBannerDialogBindingImpl for R.layout.main_home_top_banner_dialog.
   */
  private static final int LAYOUT_MAINHOMETOPBANNERDIALOG = 82;

  /**
   * Value 83 selects MainHomeTopBannerItemBindingImpl for R.layout.main_home_top_banner_item.
   */
  private static final int LAYOUT_MAINHOMETOPBANNERITEM = 83;

  /**
   * Value 84 selects MainHomeTopBannerListItemBindingImpl for
   * R.layout.main_home_top_banner_list_item.
   */
  private static final int LAYOUT_MAINHOMETOPBANNERLISTITEM = 84;

  /**
   * Value 85 selects MemberCertFragmentBindingImpl for R.layout.member_cert_fragment.
   */
  private static final int LAYOUT_MEMBERCERTFRAGMENT = 85;

  /**
   * Value 86 selects MemberJoinFragmentBindingImpl for R.layout.member_join_fragment.
   */
  private static final int LAYOUT_MEMBERJOINFRAGMENT = 86;

  /**
   * Value 87 selects MemberNameChangeDialogBindingImpl from mvvm.main.setting for
   * R.layout.member_name_change_dialog.
   */
  private static final int LAYOUT_MEMBERNAMECHANGEDIALOG = 87;

  /**
   * Value 88 is keyed from R.layout.membership_info_qr_pannel but builds MemberItemViewBindingImpl
   * from mvvm.poc.membership.
   */
  private static final int LAYOUT_MEMBERSHIPINFOQRPANNEL = 88;

  /**
   * Value 89 selects MoreItemSearchFlexboxTitleViewHolderBindingImpl for
   * R.layout.more_item_search_flexbox_title_viewholder.
   */
  private static final int LAYOUT_MOREITEMSEARCHFLEXBOXTITLEVIEWHOLDER = 89;

  /**
   * Value 90 selects MoreItemSearchFlexboxViewHolderBindingImpl for
   * R.layout.more_item_search_flexbox_viewholder.
   */
  private static final int LAYOUT_MOREITEMSEARCHFLEXBOXVIEWHOLDER = 90;

  /**
   * Value 91 selects MvvmLoadingBindingImpl for R.layout.mvvm_loading.
   */
  private static final int LAYOUT_MVVMLOADING = 91;

  /**
   * Value 92 selects MyInfoFragmentBindingImpl from mvvm.poc.setting.myinfo for
   * R.layout.my_info_fragment.
   */
  private static final int LAYOUT_MYINFOFRAGMENT = 92;

  /**
   * Value 93 selects NewPocTitleBindingImpl from mvvm.poc for R.layout.new_poc_title, which is a
   * separate resource from poc_title at value 137.
   */
  private static final int LAYOUT_NEWPOCTITLE = 93;

  /**
   * Value 94 selects OpenPayHistoryItemBindingImpl for R.layout.open_pay_history_item.
   */
  private static final int LAYOUT_OPENPAYHISTORYITEM = 94;

  /**
   * Value 95 selects OpenPayHistoryShowAllDialogBindingImpl for
   * R.layout.open_pay_history_show_all_dialog.
   */
  private static final int LAYOUT_OPENPAYHISTORYSHOWALLDIALOG = 95;

  /**
   * Value 96 is keyed from R.layout.openpay_push_alarm_dialog and builds
   * OpenPayPushAlarmBottomSheetBindingImpl.
   */
  private static final int LAYOUT_OPENPAYPUSHALARMDIALOG = 96;

  /**
   * Value 97 selects OverseaNfcCardItemBindingImpl from mvvm.poc.qrcode.qrpayment for
   * R.layout.oversea_nfc_card_item.
   */
  private static final int LAYOUT_OVERSEANFCCARDITEM = 97;

  /**
   * Value 98 is keyed from R.layout.payment_pb_qr_info_frament, spelled that way in the tag too,
   * and builds PaymentPbQrInfoFragmentBindingImpl.
   */
  private static final int LAYOUT_PAYMENTPBQRINFOFRAMENT = 98;

  /**
   * Value 99 selects PaymentQrInfoCardareaFragmentBindingImpl for
   * R.layout.payment_qr_info_cardarea_fragment.
   */
  private static final int LAYOUT_PAYMENTQRINFOCARDAREAFRAGMENT = 99;

  /**
   * Value 100 selects PaymentQrInfoMoneyCheckFragmentBindingImpl for
   * R.layout.payment_qr_info_money_check_fragment.
   */
  private static final int LAYOUT_PAYMENTQRINFOMONEYCHECKFRAGMENT = 100;

  /**
   * Value 101 selects PaymentQrInfoMoneyFragmentBindingImpl for
   * R.layout.payment_qr_info_money_fragment.
   */
  private static final int LAYOUT_PAYMENTQRINFOMONEYFRAGMENT = 101;

  /**
   * Value 102 selects PaymentQrInfoPinFidoFragmentBindingImpl for
   * R.layout.payment_qr_info_pin_fido_fragment.
   */
  private static final int LAYOUT_PAYMENTQRINFOPINFIDOFRAGMENT = 102;

  /**
   * Value 103 is keyed from R.layout.poc_activity_card_edit and builds
   * CardEditActivityBindingImpl.
   */
  private static final int LAYOUT_POCACTIVITYCARDEDIT = 103;

  /**
   * Value 104 is keyed from R.layout.poc_activity_nomal_or_simple_change_mode and builds
   * NormalOrSimpleChangeModeActivityBindingImpl; the tag uses the resource spelling.
   */
  private static final int LAYOUT_POCACTIVITYNOMALORSIMPLECHANGEMODE = 104;

  /**
   * Value 105 selects PocActivityOfflinePaymentBindingImpl for
   * R.layout.poc_activity_offline_payment.
   */
  private static final int LAYOUT_POCACTIVITYOFFLINEPAYMENT = 105;

  /**
   * Value 106 selects PocActivityOfflineUnionPaymentBindingImpl for
   * R.layout.poc_activity_offline_union_payment.
   */
  private static final int LAYOUT_POCACTIVITYOFFLINEUNIONPAYMENT = 106;

  /**
   * Value 107 selects PocActivityOnlinePaymentBindingImpl from the mvvm package for
   * R.layout.poc_activity_online_payment.
   */
  private static final int LAYOUT_POCACTIVITYONLINEPAYMENT = 107;

  /**
   * Value 108 selects PocActivityScrappingIdcardBindingImpl from mvvm.poc.ocr for
   * R.layout.poc_activity_scrapping_idcard.
   */
  private static final int LAYOUT_POCACTIVITYSCRAPPINGIDCARD = 108;

  /**
   * Value 109 is keyed from R.layout.poc_activity_set_push_alerts and builds
   * PocSetAlertActivityBindingImpl.
   */
  private static final int LAYOUT_POCACTIVITYSETPUSHALERTS = 109;

  /**
   * Value 110 is keyed from R.layout.poc_activity_set_push_alerts_2depths and builds
   * PocSetPushAlert2DepthsActivityBindingImpl.
   */
  private static final int LAYOUT_POCACTIVITYSETPUSHALERTS2DEPTHS = 110;

  /**
   * Value 111 selects PocDialogOfflineCPMPwBindingImpl for R.layout.poc_dialog_offline_cpm_pw.
   */
  private static final int LAYOUT_POCDIALOGOFFLINECPMPW = 111;

  /**
   * Values 112 to 116 cover the poc_dialog_online_payment_ layouts; 112 builds
   * PocDialogOnlinePaymentCompleteBindingImpl.
   */
  private static final int LAYOUT_POCDIALOGONLINEPAYMENTCOMPLETE = 112;

  /**
   * Value 113 selects PocDialogOnlinePaymentInfoBindingImpl for the _info layout.
   */
  private static final int LAYOUT_POCDIALOGONLINEPAYMENTINFO = 113;

  /**
   * Value 114 selects PocDialogOnlinePaymentMoneyCardPromotionBindingImpl for the
   * _money_card_promotion layout.
   */
  private static final int LAYOUT_POCDIALOGONLINEPAYMENTMONEYCARDPROMOTION = 114;

  /**
   * Value 115 selects PocDialogOnlinePaymentMoneyInputBindingImpl for the _money_input layout.
   */
  private static final int LAYOUT_POCDIALOGONLINEPAYMENTMONEYINPUT = 115;

  /**
   * Value 116 selects PocDialogOnlinePaymentPwBindingImpl for the _pw layout.
   */
  private static final int LAYOUT_POCDIALOGONLINEPAYMENTPW = 116;

  /**
   * Value 117 selects PocFragmentAuthQrPasswordBindingImpl from the offline cpm package for
   * R.layout.poc_fragment_auth_qr_password.
   */
  private static final int LAYOUT_POCFRAGMENTAUTHQRPASSWORD = 117;

  /**
   * Value 118 selects PocFragmentAuthUnionQrPasswordBindingImpl for
   * R.layout.poc_fragment_auth_union_qr_password.
   */
  private static final int LAYOUT_POCFRAGMENTAUTHUNIONQRPASSWORD = 118;

  /**
   * Value 119 selects PocFragmentInAppPaymentInfoBindingImpl for
   * R.layout.poc_fragment_inapp_payment_info.
   */
  private static final int LAYOUT_POCFRAGMENTINAPPPAYMENTINFO = 119;

  /**
   * Value 120 is keyed from R.layout.poc_fragment_insert_open_pay and builds
   * FragmentInsertOpenPayBindingImpl from mvvm.issue.
   */
  private static final int LAYOUT_POCFRAGMENTINSERTOPENPAY = 120;

  /**
   * Value 121 is keyed from R.layout.poc_fragment_membership_pannel and builds
   * MembershipDialogBindingImpl.
   */
  private static final int LAYOUT_POCFRAGMENTMEMBERSHIPPANNEL = 121;

  /**
   * Value 122 selects PocFragmentOfflinePaymentInfoBindingImpl for
   * R.layout.poc_fragment_offline_payment_info.
   */
  private static final int LAYOUT_POCFRAGMENTOFFLINEPAYMENTINFO = 122;

  /**
   * Value 123 selects PocFragmentOnlinePaymentPinFidoImpl for
   * R.layout.poc_fragment_online_payment_pin_fido.
   */
  private static final int LAYOUT_POCFRAGMENTONLINEPAYMENTPINFIDO = 123;

  /**
   * Value 124 selects PocFragmentOnlinePaymentPinFido2BindingImplImplImpl for the fido2 layout;
   * the class name is used exactly as imported.
   */
  private static final int LAYOUT_POCFRAGMENTONLINEPAYMENTPINFIDO2 = 124;

  /**
   * Value 125 selects PocFragmentOverseaNfcCardDialogBindingImpl for
   * R.layout.poc_fragment_oversea_nfc_card_dialog.
   */
  private static final int LAYOUT_POCFRAGMENTOVERSEANFCCARDDIALOG = 125;

  /**
   * Value 126 selects PocFragmentOverseaNfcRemoveDialogBindingImpl for
   * R.layout.poc_fragment_oversea_nfc_remove_dialog.
   */
  private static final int LAYOUT_POCFRAGMENTOVERSEANFCREMOVEDIALOG = 126;

  /**
   * Value 127 selects PocFragmentOverseaNfcTagLayerBindingImpl for
   * R.layout.poc_fragment_oversea_nfc_tag_layer.
   */
  private static final int LAYOUT_POCFRAGMENTOVERSEANFCTAGLAYER = 127;

  /**
   * Value 128 selects PocFragmentQrCpmPayment2BindingImpl for
   * R.layout.poc_fragment_qr_cpm_payment2.
   */
  private static final int LAYOUT_POCFRAGMENTQRCPMPAYMENT2 = 128;

  /**
   * Value 129 selects PocFragmentQrCpmUnionPaymentBindingImpl for
   * R.layout.poc_fragment_qr_cpm_union_payment.
   */
  private static final int LAYOUT_POCFRAGMENTQRCPMUNIONPAYMENT = 129;

  /**
   * Value 130 selects PocFragmentQrPaymentInfoTitleBindingImpl for
   * R.layout.poc_fragment_qr_payment_info_title.
   */
  private static final int LAYOUT_POCFRAGMENTQRPAYMENTINFOTITLE = 130;

  /**
   * Value 131 is keyed from R.layout.poc_fragment_webview_bottomdialog and builds
   * WebviewBottomDialogBindingImpl.
   */
  private static final int LAYOUT_POCFRAGMENTWEBVIEWBOTTOMDIALOG = 131;

  /**
   * Value 132 selects PocMainHomeBindingImpl for R.layout.poc_main_home.
   */
  private static final int LAYOUT_POCMAINHOME = 132;

  /**
   * Value 133 selects PocMainHomeNormalBindingImpl for R.layout.poc_main_home_normal.
   */
  private static final int LAYOUT_POCMAINHOMENORMAL = 133;

  /**
   * Value 134 selects PocMainHomeSimpleBindingImpl for R.layout.poc_main_home_simple.
   */
  private static final int LAYOUT_POCMAINHOMESIMPLE = 134;

  /**
   * Value 135 is keyed from R.layout.poc_offline_dialog_container and builds
   * OfflineBottomSheetBindingImpl.
   */
  private static final int LAYOUT_POCOFFLINEDIALOGCONTAINER = 135;

  /**
   * Value 136 selects PocPopupOpenPayCardAddContinueBindingImpl for
   * R.layout.poc_popup_open_pay_card_add_continue.
   */
  private static final int LAYOUT_POCPOPUPOPENPAYCARDADDCONTINUE = 136;

  /**
   * Value 137 selects PocTitleBindingImpl, imported from mvvm.poc.main, for R.layout.poc_title.
   */
  private static final int LAYOUT_POCTITLE = 137;

  /**
   * Value 138 selects PocTitlePayBindingImpl from the mvvm package for R.layout.poc_title_pay.
   */
  private static final int LAYOUT_POCTITLEPAY = 138;

  /**
   * Value 139 selects PocUnionOflineDialogBindingImpl for R.layout.poc_union_ofline_dialog; the
   * tag keeps the resource spelling.
   */
  private static final int LAYOUT_POCUNIONOFLINEDIALOG = 139;

  /**
   * Value 140 selects PubCertCopyDoneDialogBindingImpl for R.layout.pubcert_copy_done_dialog.
   */
  private static final int LAYOUT_PUBCERTCOPYDONEDIALOG = 140;

  /**
   * Value 141 selects SelectTelcoItemBindingImpl for R.layout.select_telco_item.
   */
  private static final int LAYOUT_SELECTTELCOITEM = 141;

  /**
   * Value 142 selects SettingMyInfoActivityBindingImpl for R.layout.setting_my_info_activity.
   */
  private static final int LAYOUT_SETTINGMYINFOACTIVITY = 142;

  /**
   * Value 143 selects SettingMyInfoMenuItemLayoutBindingImpl for
   * R.layout.setting_my_info_menu_item_layout.
   */
  private static final int LAYOUT_SETTINGMYINFOMENUITEMLAYOUT = 143;

  /**
   * Value 144 selects SettingMyInfoUserItemBindingImpl for R.layout.setting_my_info_user_item.
   */
  private static final int LAYOUT_SETTINGMYINFOUSERITEM = 144;

  /**
   * Value 145 selects SettingMyInfoUserItemLayoutBindingImpl for
   * R.layout.setting_my_info_user_item_layout, which is a separate resource from value 144.
   */
  private static final int LAYOUT_SETTINGMYINFOUSERITEMLAYOUT = 145;

  /**
   * Value 146 is the highest private number; it is keyed from R.layout.stackcard_item and builds
   * StackCardLayoutBindingImpl. A new layout would take 147 and need a larger table capacity to
   * avoid growth.
   */
  private static final int LAYOUT_STACKCARDITEM = 146;

  /**
   * Keys are R.layout resource ids and values are the 1 to 146 numbers above. The initial capacity
   * of 146 equals the number of puts, so the table does not grow while it is filled.
   * SparseIntArray keeps its keys sorted and finds one by binary search, so a lookup takes about
   * eight comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(146);

  static {
    // Each put links one resource id to one private number. If a layout is missing here,
    // getDataBinder gets 0 for it and returns null even when a case exists for it below. Two puts
    // with the same resource id would leave only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alerts, LAYOUT_ACTIVITYALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commom_error, LAYOUT_ACTIVITYCOMMOMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_master, LAYOUT_ACTIVITYMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_pay_history, LAYOUT_ACTIVITYOPENPAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oversea_nfc_complete, LAYOUT_ACTIVITYOVERSEANFCCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oversea_nfc_pw, LAYOUT_ACTIVITYOVERSEANFCPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_login_done, LAYOUT_ACTIVITYWEBLOGINDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.benefit_item, LAYOUT_BENEFITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_layout, LAYOUT_BOOKMARKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_list_item, LAYOUT_BOOKMARKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_fragment_mcb_main_service, LAYOUT_BOTTOMSHEETFRAGMENTMCBMAINSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layer_banner_item, LAYOUT_CARDLAYERBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_add_card_item_layout, LAYOUT_CARDLISTADDCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_bubble_layout, LAYOUT_CARDLISTBUBBLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_card_item_layout, LAYOUT_CARDLISTCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_edit_card_item_layout, LAYOUT_CARDLISTEDITCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_kb_isp_card_item_layout, LAYOUT_CARDLISTKBISPCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_mcb_card_item_layout, LAYOUT_CARDLISTMCBCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_voucher_item_layout, LAYOUT_CARDLISTVOUCHERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardedit_list_view, LAYOUT_CARDEDITLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collect_push_alarm_dialog, LAYOUT_COLLECTPUSHALARMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_snackbar_layout, LAYOUT_CUSTOMSNACKBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_cert, LAYOUT_DIALOGMEMBERCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_telco, LAYOUT_DIALOGSELECTTELCO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sms_auth_number, LAYOUT_DIALOGSMSAUTHNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_poc_main, LAYOUT_DRAWERPOCMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emogi_auto_scroll_item, LAYOUT_EMOGIAUTOSCROLLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_banner_item, LAYOUT_FINANCEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_banner_item_long, LAYOUT_FINANCEBANNERITEMLONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_banner_layout, LAYOUT_FINANCEBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_product_banner_layout, LAYOUT_FINANCEPRODUCTBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_banner_view, LAYOUT_FLOATINGBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer2, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_bill, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_card_default, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERCARDDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_cs_menu, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERCSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_err, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERERR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_loding, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERLODING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_mny_check, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERMNYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_myselect, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERMYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_txt_menu, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERTXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_usage, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_card_layer_usage_noti, LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERUSAGENOTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_kb_isp, LAYOUT_FRAGMENTBOTTOMSHEETKBISP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_mcb, LAYOUT_FRAGMENTBOTTOMSHEETMCB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_money_card_layer, LAYOUT_FRAGMENTBOTTOMSHEETMONEYCARDLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_open_pay, LAYOUT_FRAGMENTBOTTOMSHEETOPENPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_home_my_bookmark, LAYOUT_HOLDERHOMEMYBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_item, LAYOUT_HOMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_item_simple, LAYOUT_HOMEBANNERITEMSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_layout, LAYOUT_HOMEBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_benefit_layout, LAYOUT_HOMEBENEFITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_benefit_layout_simple, LAYOUT_HOMEBENEFITLAYOUTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_sms_auth_terms, LAYOUT_INCLUDESMSAUTHTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_sms_auth_terms_2, LAYOUT_INCLUDESMSAUTHTERMS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_trancekeypad, LAYOUT_INCLUDETRANCEKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_trancekeypad2, LAYOUT_INCLUDETRANCEKEYPAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_trancekeypad_binding, LAYOUT_INCLUDETRANCEKEYPADBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_benefit, LAYOUT_ITEMNOTICEBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_card_list, LAYOUT_ITEMOPENCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kb_isp_card_add_item, LAYOUT_KBISPCARDADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kb_isp_card_item, LAYOUT_KBISPCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kb_isp_side_menu_bottom_icon_item, LAYOUT_KBISPSIDEMENUBOTTOMICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kb_isp_side_menu_item, LAYOUT_KBISPSIDEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_money_card_promotion_banner, LAYOUT_LAYOUTMONEYCARDPROMOTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_card_list_layout, LAYOUT_MAINHOMECARDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_d_day_offer_layout, LAYOUT_MAINHOMEDDAYOFFERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_d_day_offer_layout_simple, LAYOUT_MAINHOMEDDAYOFFERLAYOUTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history, LAYOUT_MAINHOMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_open_pay, LAYOUT_MAINHOMEHISTORYOPENPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_open_pay_info, LAYOUT_MAINHOMEHISTORYOPENPAYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_open_pay_info_simple, LAYOUT_MAINHOMEHISTORYOPENPAYINFOSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_open_pay_simple, LAYOUT_MAINHOMEHISTORYOPENPAYSIMPLE);
    // The quataza resource is stored under the PAYBOOC constant, value 74, which is where the
    // switch builds MainHomeHistoryQuatazaBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_quataza, LAYOUT_MAINHOMEHISTORYPAYBOOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_quataza_simple, LAYOUT_MAINHOMEHISTORYPAYBOOCSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_history_simple, LAYOUT_MAINHOMEHISTORYSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_kbank, LAYOUT_MAINHOMEKBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_menus, LAYOUT_MAINHOMEMENUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_menus_simple, LAYOUT_MAINHOMEMENUSSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_money_bank, LAYOUT_MAINHOMEMONEYBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_no_card_bnr, LAYOUT_MAINHOMENOCARDBNR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_top_banner_dialog, LAYOUT_MAINHOMETOPBANNERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_top_banner_item, LAYOUT_MAINHOMETOPBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_top_banner_list_item, LAYOUT_MAINHOMETOPBANNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_cert_fragment, LAYOUT_MEMBERCERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_join_fragment, LAYOUT_MEMBERJOINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_name_change_dialog, LAYOUT_MEMBERNAMECHANGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_info_qr_pannel, LAYOUT_MEMBERSHIPINFOQRPANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_item_search_flexbox_title_viewholder, LAYOUT_MOREITEMSEARCHFLEXBOXTITLEVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_item_search_flexbox_viewholder, LAYOUT_MOREITEMSEARCHFLEXBOXVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_loading, LAYOUT_MVVMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_info_fragment, LAYOUT_MYINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_poc_title, LAYOUT_NEWPOCTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_pay_history_item, LAYOUT_OPENPAYHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_pay_history_show_all_dialog, LAYOUT_OPENPAYHISTORYSHOWALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.openpay_push_alarm_dialog, LAYOUT_OPENPAYPUSHALARMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oversea_nfc_card_item, LAYOUT_OVERSEANFCCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_pb_qr_info_frament, LAYOUT_PAYMENTPBQRINFOFRAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_qr_info_cardarea_fragment, LAYOUT_PAYMENTQRINFOCARDAREAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_qr_info_money_check_fragment, LAYOUT_PAYMENTQRINFOMONEYCHECKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_qr_info_money_fragment, LAYOUT_PAYMENTQRINFOMONEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_qr_info_pin_fido_fragment, LAYOUT_PAYMENTQRINFOPINFIDOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_card_edit, LAYOUT_POCACTIVITYCARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_nomal_or_simple_change_mode, LAYOUT_POCACTIVITYNOMALORSIMPLECHANGEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_offline_payment, LAYOUT_POCACTIVITYOFFLINEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_offline_union_payment, LAYOUT_POCACTIVITYOFFLINEUNIONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_online_payment, LAYOUT_POCACTIVITYONLINEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_scrapping_idcard, LAYOUT_POCACTIVITYSCRAPPINGIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_set_push_alerts, LAYOUT_POCACTIVITYSETPUSHALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_activity_set_push_alerts_2depths, LAYOUT_POCACTIVITYSETPUSHALERTS2DEPTHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_dialog_offline_cpm_pw, LAYOUT_POCDIALOGOFFLINECPMPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_dialog_online_payment_complete, LAYOUT_POCDIALOGONLINEPAYMENTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_dialog_online_payment_info, LAYOUT_POCDIALOGONLINEPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_dialog_online_payment_money_card_promotion, LAYOUT_POCDIALOGONLINEPAYMENTMONEYCARDPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_dialog_online_payment_money_input, LAYOUT_POCDIALOGONLINEPAYMENTMONEYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_dialog_online_payment_pw, LAYOUT_POCDIALOGONLINEPAYMENTPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_auth_qr_password, LAYOUT_POCFRAGMENTAUTHQRPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_auth_union_qr_password, LAYOUT_POCFRAGMENTAUTHUNIONQRPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_inapp_payment_info, LAYOUT_POCFRAGMENTINAPPPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_insert_open_pay, LAYOUT_POCFRAGMENTINSERTOPENPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_membership_pannel, LAYOUT_POCFRAGMENTMEMBERSHIPPANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_offline_payment_info, LAYOUT_POCFRAGMENTOFFLINEPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_online_payment_pin_fido, LAYOUT_POCFRAGMENTONLINEPAYMENTPINFIDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_online_payment_pin_fido2, LAYOUT_POCFRAGMENTONLINEPAYMENTPINFIDO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_oversea_nfc_card_dialog, LAYOUT_POCFRAGMENTOVERSEANFCCARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_oversea_nfc_remove_dialog, LAYOUT_POCFRAGMENTOVERSEANFCREMOVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_oversea_nfc_tag_layer, LAYOUT_POCFRAGMENTOVERSEANFCTAGLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_qr_cpm_payment2, LAYOUT_POCFRAGMENTQRCPMPAYMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_qr_cpm_union_payment, LAYOUT_POCFRAGMENTQRCPMUNIONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_qr_payment_info_title, LAYOUT_POCFRAGMENTQRPAYMENTINFOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_fragment_webview_bottomdialog, LAYOUT_POCFRAGMENTWEBVIEWBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_main_home, LAYOUT_POCMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_main_home_normal, LAYOUT_POCMAINHOMENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_main_home_simple, LAYOUT_POCMAINHOMESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_offline_dialog_container, LAYOUT_POCOFFLINEDIALOGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_popup_open_pay_card_add_continue, LAYOUT_POCPOPUPOPENPAYCARDADDCONTINUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_title, LAYOUT_POCTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_title_pay, LAYOUT_POCTITLEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poc_union_ofline_dialog, LAYOUT_POCUNIONOFLINEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pubcert_copy_done_dialog, LAYOUT_PUBCERTCOPYDONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_telco_item, LAYOUT_SELECTTELCOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_my_info_activity, LAYOUT_SETTINGMYINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_my_info_menu_item_layout, LAYOUT_SETTINGMYINFOMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_my_info_user_item, LAYOUT_SETTINGMYINFOUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_my_info_user_item_layout, LAYOUT_SETTINGMYINFOUSERITEMLAYOUT);
    // This is the last of the 146 puts. The static block runs once, at class initialization,
    // before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stackcard_item, LAYOUT_STACKCARDITEM);
  }

  /**
   * Single-root form. It returns the binding for view as inflated from layoutId, or null when
   * layoutId is not in this mapper. For example, R.layout.poc_title looks up to 137; a tag equal
   * to layout/poc_title_0 then gives a new PocTitleBindingImpl(component, view), and any other
   * non-null tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put comes back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unmapped layouts skip all checks and fall through to null at the end, so the caller can tell
    // that this mapper does not handle them without catching an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, so a view without a tag is an error only when its
      // layout is one this mapper claims.
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag is treated as a broken inflation and fails hard
      // with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with the exact string layout/<resource
      // name>_0, construct the binding on a match, or throw IllegalArgumentException naming the
      // layout and echoing the received tag. Cases never fall through, because each block ends in
      // a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALERTS: {
          // The literal is the receiver of equals, so the comparison cannot throw even for a
          // non-String tag; a tag of any other type simply fails to match and reaches the throw.
          if ("layout/activity_alerts_0".equals(tag)) {
            return new ActivityAlertsBindingImpl(component, view);
          }
          // The message includes the received tag, which helps tell a wrong layout variant apart
          // from a view that carries some unrelated tag.
          throw new IllegalArgumentException("The tag for activity_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMOMERROR: {
          if ("layout/activity_commom_error_0".equals(tag)) {
            return new CommonErrorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commom_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTER: {
          if ("layout/activity_master_0".equals(tag)) {
            return new ActivityMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENPAYHISTORY: {
          if ("layout/activity_open_pay_history_0".equals(tag)) {
            return new ActivityOpenPayHistoryImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_pay_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERSEANFCCOMPLETE: {
          if ("layout/activity_oversea_nfc_complete_0".equals(tag)) {
            return new ActivityOverseaNfcCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oversea_nfc_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERSEANFCPW: {
          if ("layout/activity_oversea_nfc_pw_0".equals(tag)) {
            return new ActivityOverseaNfcPwImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oversea_nfc_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBLOGINDONE: {
          if ("layout/activity_web_login_done_0".equals(tag)) {
            return new WebLoginDoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_login_done is invalid. Received: " + tag);
        }
        case  LAYOUT_BENEFITITEM: {
          if ("layout/benefit_item_0".equals(tag)) {
            return new BenefitBannerItemImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for benefit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKLAYOUT: {
          if ("layout/bookmark_layout_0".equals(tag)) {
            return new BookmarkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKLISTITEM: {
          if ("layout/bookmark_list_item_0".equals(tag)) {
            return new BookmarkListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFRAGMENTMCBMAINSERVICE: {
          if ("layout/bottomsheet_fragment_mcb_main_service_0".equals(tag)) {
            return new BottomSheetFragmentMcbMainServiceImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_fragment_mcb_main_service is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLAYERBANNERITEM: {
          if ("layout/card_layer_banner_item_0".equals(tag)) {
            return new CardLayerBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_layer_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTADDCARDITEMLAYOUT: {
          if ("layout/card_list_add_card_item_layout_0".equals(tag)) {
            return new HomeCardListAddCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_add_card_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTBUBBLELAYOUT: {
          if ("layout/card_list_bubble_layout_0".equals(tag)) {
            return new CardListBubbleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_bubble_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTCARDITEMLAYOUT: {
          if ("layout/card_list_card_item_layout_0".equals(tag)) {
            return new HomeCardListCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_card_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTEDITCARDITEMLAYOUT: {
          if ("layout/card_list_edit_card_item_layout_0".equals(tag)) {
            return new HomeCardListEditCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_edit_card_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTKBISPCARDITEMLAYOUT: {
          if ("layout/card_list_kb_isp_card_item_layout_0".equals(tag)) {
            return new HomeCardListKbIspItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_kb_isp_card_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTMCBCARDITEMLAYOUT: {
          if ("layout/card_list_mcb_card_item_layout_0".equals(tag)) {
            return new HomeCardListMcbCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_mcb_card_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTVOUCHERITEMLAYOUT: {
          if ("layout/card_list_voucher_item_layout_0".equals(tag)) {
            return new HomeMobileVoucherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_voucher_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEDITLISTVIEW: {
          if ("layout/cardedit_list_view_0".equals(tag)) {
            return new CardEditAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardedit_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTPUSHALARMDIALOG: {
          if ("layout/collect_push_alarm_dialog_0".equals(tag)) {
            return new CollectPushAlarmBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collect_push_alarm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSNACKBARLAYOUT: {
          if ("layout/custom_snackbar_layout_0".equals(tag)) {
            return new CustomSnackBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_snackbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERCERT: {
          if ("layout/dialog_member_cert_0".equals(tag)) {
            return new DialogMemberCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_cert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTELCO: {
          if ("layout/dialog_select_telco_0".equals(tag)) {
            return new DialogSelectTelcoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_telco is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSMSAUTHNUMBER: {
          if ("layout/dialog_sms_auth_number_0".equals(tag)) {
            return new DialogSmsAuthNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sms_auth_number is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERPOCMAIN: {
          if ("layout/drawer_poc_main_0".equals(tag)) {
            return new DrawerPocMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_poc_main is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOGIAUTOSCROLLITEM: {
          if ("layout/emogi_auto_scroll_item_0".equals(tag)) {
            return new EmogiAutoScrollItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emogi_auto_scroll_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEBANNERITEM: {
          if ("layout/finance_banner_item_0".equals(tag)) {
            return new FinanceBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEBANNERITEMLONG: {
          if ("layout/finance_banner_item_long_0".equals(tag)) {
            return new FinanceBannerItemLongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_banner_item_long is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEBANNERLAYOUT: {
          if ("layout/finance_banner_layout_0".equals(tag)) {
            return new FinanceBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEPRODUCTBANNERLAYOUT: {
          if ("layout/finance_product_banner_layout_0".equals(tag)) {
            return new FinanceProductBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_product_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGBANNERVIEW: {
          if ("layout/floating_banner_view_0".equals(tag)) {
            return new FloatingBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYER2: {
          if ("layout/fragment_bottom_sheet_card_layer2_0".equals(tag)) {
            return new BottomSheetCardLayer2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERBILL: {
          if ("layout/fragment_bottom_sheet_card_layer_bill_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERCARDDEFAULT: {
          if ("layout/fragment_bottom_sheet_card_layer_card_default_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerCardDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_card_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERCSMENU: {
          if ("layout/fragment_bottom_sheet_card_layer_cs_menu_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerCsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_cs_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERERR: {
          if ("layout/fragment_bottom_sheet_card_layer_err_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerErrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_err is invalid. Received: " + tag);
        }
        // The constant and the tag use the _loding spelling of the resource, while the class built
        // is FragmentBottomSheetCardLayerLoadingBindingImpl.
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERLODING: {
          if ("layout/fragment_bottom_sheet_card_layer_loding_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_loding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERMNYCHECK: {
          if ("layout/fragment_bottom_sheet_card_layer_mny_check_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerMnyCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_mny_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERMYSELECT: {
          if ("layout/fragment_bottom_sheet_card_layer_myselect_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerMyselectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_myselect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERTXTMENU: {
          if ("layout/fragment_bottom_sheet_card_layer_txt_menu_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerTxtMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_txt_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERUSAGE: {
          if ("layout/fragment_bottom_sheet_card_layer_usage_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_usage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETCARDLAYERUSAGENOTI: {
          if ("layout/fragment_bottom_sheet_card_layer_usage_noti_0".equals(tag)) {
            return new FragmentBottomSheetCardLayerUsageNotiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_card_layer_usage_noti is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETKBISP: {
          if ("layout/fragment_bottom_sheet_kb_isp_0".equals(tag)) {
            return new BottomSheetKbIspBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_kb_isp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETMCB: {
          if ("layout/fragment_bottom_sheet_mcb_0".equals(tag)) {
            return new FragmentBottomSheetMcbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_mcb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETMONEYCARDLAYER: {
          if ("layout/fragment_bottom_sheet_money_card_layer_0".equals(tag)) {
            return new BottomSheetMoneyCardLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_money_card_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETOPENPAY: {
          if ("layout/fragment_bottom_sheet_open_pay_0".equals(tag)) {
            return new BottomSheetOpenPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_open_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERHOMEMYBOOKMARK: {
          if ("layout/holder_home_my_bookmark_0".equals(tag)) {
            // This is the same class as the newui.home.viewholder import, written with its full
            // package name.
            return new newui.home.viewholder.HomeMyBookMarkViewHolderBingingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_home_my_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBANNERITEM: {
          if ("layout/home_banner_item_0".equals(tag)) {
            return new HomeBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBANNERITEMSIMPLE: {
          if ("layout/home_banner_item_simple_0".equals(tag)) {
            return new HomeBannerItemSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner_item_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBANNERLAYOUT: {
          if ("layout/home_banner_layout_0".equals(tag)) {
            return new HomeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBENEFITLAYOUT: {
          if ("layout/home_benefit_layout_0".equals(tag)) {
            return new HomeBenefitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_benefit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBENEFITLAYOUTSIMPLE: {
          if ("layout/home_benefit_layout_simple_0".equals(tag)) {
            return new HomeBenefitSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_benefit_layout_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMSAUTHTERMS: {
          if ("layout/include_sms_auth_terms_0".equals(tag)) {
            return new IncludeSmsAuthTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_sms_auth_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMSAUTHTERMS2: {
          if ("layout/include_sms_auth_terms_2_0".equals(tag)) {
            return new IncludeSmsAuthTerms2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_sms_auth_terms_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETRANCEKEYPAD: {
          if ("layout/include_trancekeypad_0".equals(tag)) {
            return new IncludeTrancekeypadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_trancekeypad is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETRANCEKEYPAD2: {
          if ("layout/include_trancekeypad2_0".equals(tag)) {
            return new IncludeTrancekeypad2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_trancekeypad2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETRANCEKEYPADBINDING: {
          if ("layout/include_trancekeypad_binding_0".equals(tag)) {
            return new TranceKeypadBidnigImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_trancekeypad_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEBENEFIT: {
          if ("layout/item_notice_benefit_0".equals(tag)) {
            return new ItemNoticeBenefitImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_benefit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENCARDLIST: {
          if ("layout/item_open_card_list_0".equals(tag)) {
            return new ItemOpenPayHistoryImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_open_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_KBISPCARDADDITEM: {
          if ("layout/kb_isp_card_add_item_0".equals(tag)) {
            return new KbIspCardListAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kb_isp_card_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KBISPCARDITEM: {
          if ("layout/kb_isp_card_item_0".equals(tag)) {
            return new KbIspCardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kb_isp_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KBISPSIDEMENUBOTTOMICONITEM: {
          if ("layout/kb_isp_side_menu_bottom_icon_item_0".equals(tag)) {
            return new KbIspSideMenuBottomIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kb_isp_side_menu_bottom_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KBISPSIDEMENUITEM: {
          if ("layout/kb_isp_side_menu_item_0".equals(tag)) {
            return new KbIspSideMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kb_isp_side_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMONEYCARDPROMOTIONBANNER: {
          if ("layout/layout_money_card_promotion_banner_0".equals(tag)) {
            return new LayoutMoneyCardPromotionBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_money_card_promotion_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMECARDLISTLAYOUT: {
          if ("layout/main_home_card_list_layout_0".equals(tag)) {
            return new MainHomeCardListImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_card_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEDDAYOFFERLAYOUT: {
          if ("layout/main_home_d_day_offer_layout_0".equals(tag)) {
            return new MainHomeDDayOfferLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_d_day_offer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEDDAYOFFERLAYOUTSIMPLE: {
          if ("layout/main_home_d_day_offer_layout_simple_0".equals(tag)) {
            return new MainHomeDDayOfferLayoutSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_d_day_offer_layout_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORY: {
          if ("layout/main_home_history_0".equals(tag)) {
            return new MainHomeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORYOPENPAY: {
          if ("layout/main_home_history_open_pay_0".equals(tag)) {
            return new MainHomeHistoryOpenPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_open_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORYOPENPAYINFO: {
          if ("layout/main_home_history_open_pay_info_0".equals(tag)) {
            return new MainHomeHistoryOpenPayInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_open_pay_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORYOPENPAYINFOSIMPLE: {
          if ("layout/main_home_history_open_pay_info_simple_0".equals(tag)) {
            return new MainHomeHistoryOpenPayInfoSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_open_pay_info_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORYOPENPAYSIMPLE: {
          if ("layout/main_home_history_open_pay_simple_0".equals(tag)) {
            return new MainHomeHistoryOpenPaySimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_open_pay_simple is invalid. Received: " + tag);
        }
        // Case 74 matches the quataza tag and builds MainHomeHistoryQuatazaBindingImpl; the
        // PAYBOOC constant name plays no part beyond its number.
        case  LAYOUT_MAINHOMEHISTORYPAYBOOC: {
          if ("layout/main_home_history_quataza_0".equals(tag)) {
            return new MainHomeHistoryQuatazaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_quataza is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORYPAYBOOCSIMPLE: {
          if ("layout/main_home_history_quataza_simple_0".equals(tag)) {
            return new MainHomeHistoryQuatazaSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_quataza_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEHISTORYSIMPLE: {
          if ("layout/main_home_history_simple_0".equals(tag)) {
            return new MainHomeHistorySimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_history_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEKBANK: {
          if ("layout/main_home_kbank_0".equals(tag)) {
            return new MainHomeBaroKbankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_kbank is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEMENUS: {
          if ("layout/main_home_menus_0".equals(tag)) {
            return new MainHomeMenusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_menus is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEMENUSSIMPLE: {
          if ("layout/main_home_menus_simple_0".equals(tag)) {
            return new MainHomeMenusSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_menus_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEMONEYBANK: {
          if ("layout/main_home_money_bank_0".equals(tag)) {
            return new MainHomeMoneyBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_money_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMENOCARDBNR: {
          if ("layout/main_home_no_card_bnr_0".equals(tag)) {
            return new MainHomeNoCardBnrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_no_card_bnr is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMETOPBANNERDIALOG: {
          if ("layout/main_home_top_banner_dialog_0".equals(tag)) {
            return new MainHomeTopBannerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_top_banner_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMETOPBANNERITEM: {
          if ("layout/main_home_top_banner_item_0".equals(tag)) {
            return new MainHomeTopBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_top_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMETOPBANNERLISTITEM: {
          if ("layout/main_home_top_banner_list_item_0".equals(tag)) {
            return new MainHomeTopBannerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_top_banner_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERCERTFRAGMENT: {
          if ("layout/member_cert_fragment_0".equals(tag)) {
            return new MemberCertFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_cert_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERJOINFRAGMENT: {
          if ("layout/member_join_fragment_0".equals(tag)) {
            return new MemberJoinFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_join_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERNAMECHANGEDIALOG: {
          if ("layout/member_name_change_dialog_0".equals(tag)) {
            return new MemberNameChangeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_name_change_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERSHIPINFOQRPANNEL: {
          if ("layout/membership_info_qr_pannel_0".equals(tag)) {
            return new MemberItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for membership_info_qr_pannel is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREITEMSEARCHFLEXBOXTITLEVIEWHOLDER: {
          if ("layout/more_item_search_flexbox_title_viewholder_0".equals(tag)) {
            return new MoreItemSearchFlexboxTitleViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_item_search_flexbox_title_viewholder is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREITEMSEARCHFLEXBOXVIEWHOLDER: {
          if ("layout/more_item_search_flexbox_viewholder_0".equals(tag)) {
            return new MoreItemSearchFlexboxViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_item_search_flexbox_viewholder is invalid. Received: " + tag);
        }
        case  LAYOUT_MVVMLOADING: {
          if ("layout/mvvm_loading_0".equals(tag)) {
            return new MvvmLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOFRAGMENT: {
          if ("layout/my_info_fragment_0".equals(tag)) {
            return new MyInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPOCTITLE: {
          if ("layout/new_poc_title_0".equals(tag)) {
            return new NewPocTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_poc_title is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENPAYHISTORYITEM: {
          if ("layout/open_pay_history_item_0".equals(tag)) {
            return new OpenPayHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_pay_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENPAYHISTORYSHOWALLDIALOG: {
          if ("layout/open_pay_history_show_all_dialog_0".equals(tag)) {
            return new OpenPayHistoryShowAllDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_pay_history_show_all_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENPAYPUSHALARMDIALOG: {
          if ("layout/openpay_push_alarm_dialog_0".equals(tag)) {
            return new OpenPayPushAlarmBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for openpay_push_alarm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERSEANFCCARDITEM: {
          if ("layout/oversea_nfc_card_item_0".equals(tag)) {
            return new OverseaNfcCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oversea_nfc_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPBQRINFOFRAMENT: {
          if ("layout/payment_pb_qr_info_frament_0".equals(tag)) {
            return new PaymentPbQrInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_pb_qr_info_frament is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTQRINFOCARDAREAFRAGMENT: {
          if ("layout/payment_qr_info_cardarea_fragment_0".equals(tag)) {
            return new PaymentQrInfoCardareaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_qr_info_cardarea_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTQRINFOMONEYCHECKFRAGMENT: {
          if ("layout/payment_qr_info_money_check_fragment_0".equals(tag)) {
            return new PaymentQrInfoMoneyCheckFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_qr_info_money_check_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTQRINFOMONEYFRAGMENT: {
          if ("layout/payment_qr_info_money_fragment_0".equals(tag)) {
            return new PaymentQrInfoMoneyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_qr_info_money_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTQRINFOPINFIDOFRAGMENT: {
          if ("layout/payment_qr_info_pin_fido_fragment_0".equals(tag)) {
            return new PaymentQrInfoPinFidoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_qr_info_pin_fido_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYCARDEDIT: {
          if ("layout/poc_activity_card_edit_0".equals(tag)) {
            return new CardEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_card_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYNOMALORSIMPLECHANGEMODE: {
          if ("layout/poc_activity_nomal_or_simple_change_mode_0".equals(tag)) {
            return new NormalOrSimpleChangeModeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_nomal_or_simple_change_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYOFFLINEPAYMENT: {
          if ("layout/poc_activity_offline_payment_0".equals(tag)) {
            return new PocActivityOfflinePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_offline_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYOFFLINEUNIONPAYMENT: {
          if ("layout/poc_activity_offline_union_payment_0".equals(tag)) {
            return new PocActivityOfflineUnionPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_offline_union_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYONLINEPAYMENT: {
          if ("layout/poc_activity_online_payment_0".equals(tag)) {
            return new PocActivityOnlinePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_online_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYSCRAPPINGIDCARD: {
          if ("layout/poc_activity_scrapping_idcard_0".equals(tag)) {
            return new PocActivityScrappingIdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_scrapping_idcard is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYSETPUSHALERTS: {
          if ("layout/poc_activity_set_push_alerts_0".equals(tag)) {
            return new PocSetAlertActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_set_push_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_POCACTIVITYSETPUSHALERTS2DEPTHS: {
          if ("layout/poc_activity_set_push_alerts_2depths_0".equals(tag)) {
            return new PocSetPushAlert2DepthsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_activity_set_push_alerts_2depths is invalid. Received: " + tag);
        }
        case  LAYOUT_POCDIALOGOFFLINECPMPW: {
          if ("layout/poc_dialog_offline_cpm_pw_0".equals(tag)) {
            return new PocDialogOfflineCPMPwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_dialog_offline_cpm_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_POCDIALOGONLINEPAYMENTCOMPLETE: {
          if ("layout/poc_dialog_online_payment_complete_0".equals(tag)) {
            return new PocDialogOnlinePaymentCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_dialog_online_payment_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_POCDIALOGONLINEPAYMENTINFO: {
          if ("layout/poc_dialog_online_payment_info_0".equals(tag)) {
            return new PocDialogOnlinePaymentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_dialog_online_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POCDIALOGONLINEPAYMENTMONEYCARDPROMOTION: {
          if ("layout/poc_dialog_online_payment_money_card_promotion_0".equals(tag)) {
            return new PocDialogOnlinePaymentMoneyCardPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_dialog_online_payment_money_card_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_POCDIALOGONLINEPAYMENTMONEYINPUT: {
          if ("layout/poc_dialog_online_payment_money_input_0".equals(tag)) {
            return new PocDialogOnlinePaymentMoneyInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_dialog_online_payment_money_input is invalid. Received: " + tag);
        }
        case  LAYOUT_POCDIALOGONLINEPAYMENTPW: {
          if ("layout/poc_dialog_online_payment_pw_0".equals(tag)) {
            return new PocDialogOnlinePaymentPwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_dialog_online_payment_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTAUTHQRPASSWORD: {
          if ("layout/poc_fragment_auth_qr_password_0".equals(tag)) {
            return new PocFragmentAuthQrPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_auth_qr_password is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTAUTHUNIONQRPASSWORD: {
          if ("layout/poc_fragment_auth_union_qr_password_0".equals(tag)) {
            return new PocFragmentAuthUnionQrPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_auth_union_qr_password is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTINAPPPAYMENTINFO: {
          if ("layout/poc_fragment_inapp_payment_info_0".equals(tag)) {
            return new PocFragmentInAppPaymentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_inapp_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTINSERTOPENPAY: {
          if ("layout/poc_fragment_insert_open_pay_0".equals(tag)) {
            return new FragmentInsertOpenPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_insert_open_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTMEMBERSHIPPANNEL: {
          if ("layout/poc_fragment_membership_pannel_0".equals(tag)) {
            return new MembershipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_membership_pannel is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTOFFLINEPAYMENTINFO: {
          if ("layout/poc_fragment_offline_payment_info_0".equals(tag)) {
            return new PocFragmentOfflinePaymentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_offline_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTONLINEPAYMENTPINFIDO: {
          if ("layout/poc_fragment_online_payment_pin_fido_0".equals(tag)) {
            return new PocFragmentOnlinePaymentPinFidoImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_online_payment_pin_fido is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTONLINEPAYMENTPINFIDO2: {
          if ("layout/poc_fragment_online_payment_pin_fido2_0".equals(tag)) {
            // The class name with its triple Impl suffix is used exactly as imported from the mvvm
            // package.
            return new PocFragmentOnlinePaymentPinFido2BindingImplImplImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_online_payment_pin_fido2 is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTOVERSEANFCCARDDIALOG: {
          if ("layout/poc_fragment_oversea_nfc_card_dialog_0".equals(tag)) {
            return new PocFragmentOverseaNfcCardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_oversea_nfc_card_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTOVERSEANFCREMOVEDIALOG: {
          if ("layout/poc_fragment_oversea_nfc_remove_dialog_0".equals(tag)) {
            return new PocFragmentOverseaNfcRemoveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_oversea_nfc_remove_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTOVERSEANFCTAGLAYER: {
          if ("layout/poc_fragment_oversea_nfc_tag_layer_0".equals(tag)) {
            return new PocFragmentOverseaNfcTagLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_oversea_nfc_tag_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTQRCPMPAYMENT2: {
          if ("layout/poc_fragment_qr_cpm_payment2_0".equals(tag)) {
            return new PocFragmentQrCpmPayment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_qr_cpm_payment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTQRCPMUNIONPAYMENT: {
          if ("layout/poc_fragment_qr_cpm_union_payment_0".equals(tag)) {
            return new PocFragmentQrCpmUnionPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_qr_cpm_union_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTQRPAYMENTINFOTITLE: {
          if ("layout/poc_fragment_qr_payment_info_title_0".equals(tag)) {
            return new PocFragmentQrPaymentInfoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_qr_payment_info_title is invalid. Received: " + tag);
        }
        case  LAYOUT_POCFRAGMENTWEBVIEWBOTTOMDIALOG: {
          if ("layout/poc_fragment_webview_bottomdialog_0".equals(tag)) {
            return new WebviewBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_fragment_webview_bottomdialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POCMAINHOME: {
          if ("layout/poc_main_home_0".equals(tag)) {
            return new PocMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_POCMAINHOMENORMAL: {
          if ("layout/poc_main_home_normal_0".equals(tag)) {
            return new PocMainHomeNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_main_home_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_POCMAINHOMESIMPLE: {
          if ("layout/poc_main_home_simple_0".equals(tag)) {
            return new PocMainHomeSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_main_home_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_POCOFFLINEDIALOGCONTAINER: {
          if ("layout/poc_offline_dialog_container_0".equals(tag)) {
            return new OfflineBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_offline_dialog_container is invalid. Received: " + tag);
        }
        case  LAYOUT_POCPOPUPOPENPAYCARDADDCONTINUE: {
          if ("layout/poc_popup_open_pay_card_add_continue_0".equals(tag)) {
            return new PocPopupOpenPayCardAddContinueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_popup_open_pay_card_add_continue is invalid. Received: " + tag);
        }
        case  LAYOUT_POCTITLE: {
          if ("layout/poc_title_0".equals(tag)) {
            return new PocTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_title is invalid. Received: " + tag);
        }
        case  LAYOUT_POCTITLEPAY: {
          if ("layout/poc_title_pay_0".equals(tag)) {
            return new PocTitlePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_title_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_POCUNIONOFLINEDIALOG: {
          if ("layout/poc_union_ofline_dialog_0".equals(tag)) {
            return new PocUnionOflineDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poc_union_ofline_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBCERTCOPYDONEDIALOG: {
          if ("layout/pubcert_copy_done_dialog_0".equals(tag)) {
            return new PubCertCopyDoneDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pubcert_copy_done_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTELCOITEM: {
          if ("layout/select_telco_item_0".equals(tag)) {
            return new SelectTelcoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_telco_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGMYINFOACTIVITY: {
          if ("layout/setting_my_info_activity_0".equals(tag)) {
            return new SettingMyInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_my_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGMYINFOMENUITEMLAYOUT: {
          if ("layout/setting_my_info_menu_item_layout_0".equals(tag)) {
            return new SettingMyInfoMenuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_my_info_menu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGMYINFOUSERITEM: {
          if ("layout/setting_my_info_user_item_0".equals(tag)) {
            return new SettingMyInfoUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_my_info_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGMYINFOUSERITEMLAYOUT: {
          if ("layout/setting_my_info_user_item_layout_0".equals(tag)) {
            return new SettingMyInfoUserItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_my_info_user_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STACKCARDITEM: {
          if ("layout/stackcard_item_0".equals(tag)) {
            return new StackCardLayoutBindingImpl(component, view);
          }
          // Last case. A private number with no case, which cannot happen while every constant has
          // one, would leave the switch and return null.
          throw new IllegalArgumentException("The tag for stackcard_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when the layout is not one of the 146 handled
    // here.
    return null;
  }

  /**
   * Multi-root form, used for layouts inflated as several top-level views. With a null or empty
   * array it returns null before any lookup. For a mapped layout it still requires a tag on
   * views[0], but the switch has no case arms, so every call that gets past the tag check returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning null here also keeps views[0] below from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view form, with 0 for any layout not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the tags of the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as layout/poc_title_0 to R.layout.poc_title. It returns
   * 0 for a null tag or one that is not in InnerLayoutIdLookup, matching the 0 default that the
   * forward table uses for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this early return a null tag would simply miss; the
    // check makes the 0 result explicit and cheap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null test, because returning tmpVal directly when it is null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup. SparseArray.get returns null
   * for an id that was never put, so any id outside 0 to 67 gives null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult besides this one. The only entry is a fresh instance of the
   * androidx base adapters DataBinderMapperImpl, a different class that shares this simple name
   * and so is written with its full package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder for the id-to-name table. Java initializes it only on first use, which is
   * the first convertBrIdToString call, so the table is not built if that method is never called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 68 matches the ids 0 to 67 put below, so the array does not grow while it is
     * filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(68);

    static {
      // Id 0 is _all; every other id names one bindable property. Ids run in alphabetical order of
      // name, with 57 and 58 as the one exception.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "bannerItem");
      sKeys.put(4, "barcodeText");
      sKeys.put(5, "bgColor");
      sKeys.put(6, "bindingPushType");
      sKeys.put(7, "bnrLinkAddr");
      sKeys.put(8, "bnrMsg1");
      sKeys.put(9, "bnrMsg2");
      sKeys.put(10, "bnrMsgCtnt");
      sKeys.put(11, "bnrMsgCtnt1");
      sKeys.put(12, "bnrMsgCtnt2");
      sKeys.put(13, "boldtext");
      sKeys.put(14, "bottomText");
      sKeys.put(15, "btntext");
      sKeys.put(16, "cardCode");
      sKeys.put(17, "cardDtlYN");
      sKeys.put(18, "cardImgUrl");
      sKeys.put(19, "cardLoanRate");
      sKeys.put(20, "cardLoanTolim");
      sKeys.put(21, "cardLoanYn");
      sKeys.put(22, "cardName");
      sKeys.put(23, "cardProdNm");
      sKeys.put(24, "checkBox");
      sKeys.put(25, "cshsAplcYn");
      sKeys.put(26, "cshsRate");
      sKeys.put(27, "cshsRestLim");
      sKeys.put(28, "data");
      sKeys.put(29, "deleteEnable");
      sKeys.put(30, "deleteMenuEnabled");
      sKeys.put(31, "descTxt");
      sKeys.put(32, "devicePushInduce");
      sKeys.put(33, "foo");
      sKeys.put(34, "hViewModel");
      sKeys.put(35, "homeViewModel");
      sKeys.put(36, "icon");
      sKeys.put(37, "imgUrl");
      sKeys.put(38, "isCnNation");
      sKeys.put(39, "isOnState");
      sKeys.put(40, "isOpenPay");
      // Ids 41 and 42 hold two different strings, isPossesBaroCard and isPossessBaroCard, so each
      // has its own id and a lookup returns exactly the spelling that was stored.
      sKeys.put(41, "isPossesBaroCard");
      sKeys.put(42, "isPossessBaroCard");
      sKeys.put(43, "isShowHistory");
      sKeys.put(44, "isShowTopSpace");
      sKeys.put(45, "isStateDelete");
      sKeys.put(46, "isVisible");
      sKeys.put(47, "item");
      sKeys.put(48, "itemVm");
      sKeys.put(49, "lastText");
      sKeys.put(50, "membershipDialog");
      sKeys.put(51, "middleText");
      sKeys.put(52, "msg");
      sKeys.put(53, "myDataMem");
      sKeys.put(54, "name");
      sKeys.put(55, "objInfoVal");
      sKeys.put(56, "panNo");
      // Id 57 is quatazaMoneyStCd and sits between pushType's neighbours out of alphabetical
      // order; lookups go by id, so the order of the puts does not affect the result.
      sKeys.put(57, "quatazaMoneyStCd");
      sKeys.put(58, "pbMoneyInfo");
      sKeys.put(59, "pushType");
      sKeys.put(60, "selCardDtl");
      sKeys.put(61, "showAmount");
      sKeys.put(62, "text");
      sKeys.put(63, "topText");
      sKeys.put(64, "view");
      // Ids 65 and 66 differ only in letter case, viewModel and viewmodel; string keys are
      // case-sensitive, so they are two separate properties.
      sKeys.put(65, "viewModel");
      sKeys.put(66, "viewmodel");
      // Id 67, vm, is the last entry; 68 or above falls outside the table and yields null.
      sKeys.put(67, "vm");
    }
  }

  /**
   * Static nested holder for the tag-to-resource table used by getLayoutId. Like InnerBrLookup, it
   * is built lazily on first access, separately from INTERNAL_LAYOUT_ID_LOOKUP, which is filled
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 146 makes HashMap allocate a 256-slot table with a resize threshold
     * of 192 at the default 0.75 load factor, so the 146 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(146);

    static {
      // Each key is layout/ plus the resource name plus _0, the same string that getDataBinder
      // compares against the root tag, and each value is the R.layout id. A tag missing from this
      // map makes getLayoutId return 0 even when the forward table and the switch handle the
      // layout.
      sKeys.put("layout/activity_alerts_0", R.layout.activity_alerts);
      sKeys.put("layout/activity_commom_error_0", R.layout.activity_commom_error);
      sKeys.put("layout/activity_master_0", R.layout.activity_master);
      sKeys.put("layout/activity_open_pay_history_0", R.layout.activity_open_pay_history);
      sKeys.put("layout/activity_oversea_nfc_complete_0", R.layout.activity_oversea_nfc_complete);
      sKeys.put("layout/activity_oversea_nfc_pw_0", R.layout.activity_oversea_nfc_pw);
      sKeys.put("layout/activity_web_login_done_0", R.layout.activity_web_login_done);
      sKeys.put("layout/benefit_item_0", R.layout.benefit_item);
      sKeys.put("layout/bookmark_layout_0", R.layout.bookmark_layout);
      sKeys.put("layout/bookmark_list_item_0", R.layout.bookmark_list_item);
      sKeys.put("layout/bottomsheet_fragment_mcb_main_service_0", R.layout.bottomsheet_fragment_mcb_main_service);
      sKeys.put("layout/card_layer_banner_item_0", R.layout.card_layer_banner_item);
      sKeys.put("layout/card_list_add_card_item_layout_0", R.layout.card_list_add_card_item_layout);
      sKeys.put("layout/card_list_bubble_layout_0", R.layout.card_list_bubble_layout);
      sKeys.put("layout/card_list_card_item_layout_0", R.layout.card_list_card_item_layout);
      sKeys.put("layout/card_list_edit_card_item_layout_0", R.layout.card_list_edit_card_item_layout);
      sKeys.put("layout/card_list_kb_isp_card_item_layout_0", R.layout.card_list_kb_isp_card_item_layout);
      sKeys.put("layout/card_list_mcb_card_item_layout_0", R.layout.card_list_mcb_card_item_layout);
      sKeys.put("layout/card_list_voucher_item_layout_0", R.layout.card_list_voucher_item_layout);
      sKeys.put("layout/cardedit_list_view_0", R.layout.cardedit_list_view);
      sKeys.put("layout/collect_push_alarm_dialog_0", R.layout.collect_push_alarm_dialog);
      sKeys.put("layout/custom_snackbar_layout_0", R.layout.custom_snackbar_layout);
      sKeys.put("layout/dialog_member_cert_0", R.layout.dialog_member_cert);
      sKeys.put("layout/dialog_select_telco_0", R.layout.dialog_select_telco);
      sKeys.put("layout/dialog_sms_auth_number_0", R.layout.dialog_sms_auth_number);
      sKeys.put("layout/drawer_poc_main_0", R.layout.drawer_poc_main);
      sKeys.put("layout/emogi_auto_scroll_item_0", R.layout.emogi_auto_scroll_item);
      sKeys.put("layout/finance_banner_item_0", R.layout.finance_banner_item);
      sKeys.put("layout/finance_banner_item_long_0", R.layout.finance_banner_item_long);
      sKeys.put("layout/finance_banner_layout_0", R.layout.finance_banner_layout);
      sKeys.put("layout/finance_product_banner_layout_0", R.layout.finance_product_banner_layout);
      sKeys.put("layout/floating_banner_view_0", R.layout.floating_banner_view);
      sKeys.put("layout/fragment_bottom_sheet_card_layer2_0", R.layout.fragment_bottom_sheet_card_layer2);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_bill_0", R.layout.fragment_bottom_sheet_card_layer_bill);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_card_default_0", R.layout.fragment_bottom_sheet_card_layer_card_default);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_cs_menu_0", R.layout.fragment_bottom_sheet_card_layer_cs_menu);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_err_0", R.layout.fragment_bottom_sheet_card_layer_err);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_loding_0", R.layout.fragment_bottom_sheet_card_layer_loding);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_mny_check_0", R.layout.fragment_bottom_sheet_card_layer_mny_check);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_myselect_0", R.layout.fragment_bottom_sheet_card_layer_myselect);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_txt_menu_0", R.layout.fragment_bottom_sheet_card_layer_txt_menu);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_usage_0", R.layout.fragment_bottom_sheet_card_layer_usage);
      sKeys.put("layout/fragment_bottom_sheet_card_layer_usage_noti_0", R.layout.fragment_bottom_sheet_card_layer_usage_noti);
      sKeys.put("layout/fragment_bottom_sheet_kb_isp_0", R.layout.fragment_bottom_sheet_kb_isp);
      sKeys.put("layout/fragment_bottom_sheet_mcb_0", R.layout.fragment_bottom_sheet_mcb);
      sKeys.put("layout/fragment_bottom_sheet_money_card_layer_0", R.layout.fragment_bottom_sheet_money_card_layer);
      sKeys.put("layout/fragment_bottom_sheet_open_pay_0", R.layout.fragment_bottom_sheet_open_pay);
      sKeys.put("layout/holder_home_my_bookmark_0", R.layout.holder_home_my_bookmark);
      sKeys.put("layout/home_banner_item_0", R.layout.home_banner_item);
      sKeys.put("layout/home_banner_item_simple_0", R.layout.home_banner_item_simple);
      sKeys.put("layout/home_banner_layout_0", R.layout.home_banner_layout);
      sKeys.put("layout/home_benefit_layout_0", R.layout.home_benefit_layout);
      sKeys.put("layout/home_benefit_layout_simple_0", R.layout.home_benefit_layout_simple);
      sKeys.put("layout/include_sms_auth_terms_0", R.layout.include_sms_auth_terms);
      sKeys.put("layout/include_sms_auth_terms_2_0", R.layout.include_sms_auth_terms_2);
      sKeys.put("layout/include_trancekeypad_0", R.layout.include_trancekeypad);
      sKeys.put("layout/include_trancekeypad2_0", R.layout.include_trancekeypad2);
      sKeys.put("layout/include_trancekeypad_binding_0", R.layout.include_trancekeypad_binding);
      sKeys.put("layout/item_notice_benefit_0", R.layout.item_notice_benefit);
      sKeys.put("layout/item_open_card_list_0", R.layout.item_open_card_list);
      sKeys.put("layout/kb_isp_card_add_item_0", R.layout.kb_isp_card_add_item);
      sKeys.put("layout/kb_isp_card_item_0", R.layout.kb_isp_card_item);
      sKeys.put("layout/kb_isp_side_menu_bottom_icon_item_0", R.layout.kb_isp_side_menu_bottom_icon_item);
      sKeys.put("layout/kb_isp_side_menu_item_0", R.layout.kb_isp_side_menu_item);
      sKeys.put("layout/layout_money_card_promotion_banner_0", R.layout.layout_money_card_promotion_banner);
      sKeys.put("layout/main_home_card_list_layout_0", R.layout.main_home_card_list_layout);
      sKeys.put("layout/main_home_d_day_offer_layout_0", R.layout.main_home_d_day_offer_layout);
      sKeys.put("layout/main_home_d_day_offer_layout_simple_0", R.layout.main_home_d_day_offer_layout_simple);
      sKeys.put("layout/main_home_history_0", R.layout.main_home_history);
      sKeys.put("layout/main_home_history_open_pay_0", R.layout.main_home_history_open_pay);
      sKeys.put("layout/main_home_history_open_pay_info_0", R.layout.main_home_history_open_pay_info);
      sKeys.put("layout/main_home_history_open_pay_info_simple_0", R.layout.main_home_history_open_pay_info_simple);
      sKeys.put("layout/main_home_history_open_pay_simple_0", R.layout.main_home_history_open_pay_simple);
      sKeys.put("layout/main_home_history_quataza_0", R.layout.main_home_history_quataza);
      sKeys.put("layout/main_home_history_quataza_simple_0", R.layout.main_home_history_quataza_simple);
      sKeys.put("layout/main_home_history_simple_0", R.layout.main_home_history_simple);
      sKeys.put("layout/main_home_kbank_0", R.layout.main_home_kbank);
      sKeys.put("layout/main_home_menus_0", R.layout.main_home_menus);
      sKeys.put("layout/main_home_menus_simple_0", R.layout.main_home_menus_simple);
      sKeys.put("layout/main_home_money_bank_0", R.layout.main_home_money_bank);
      sKeys.put("layout/main_home_no_card_bnr_0", R.layout.main_home_no_card_bnr);
      sKeys.put("layout/main_home_top_banner_dialog_0", R.layout.main_home_top_banner_dialog);
      sKeys.put("layout/main_home_top_banner_item_0", R.layout.main_home_top_banner_item);
      sKeys.put("layout/main_home_top_banner_list_item_0", R.layout.main_home_top_banner_list_item);
      sKeys.put("layout/member_cert_fragment_0", R.layout.member_cert_fragment);
      sKeys.put("layout/member_join_fragment_0", R.layout.member_join_fragment);
      sKeys.put("layout/member_name_change_dialog_0", R.layout.member_name_change_dialog);
      sKeys.put("layout/membership_info_qr_pannel_0", R.layout.membership_info_qr_pannel);
      sKeys.put("layout/more_item_search_flexbox_title_viewholder_0", R.layout.more_item_search_flexbox_title_viewholder);
      sKeys.put("layout/more_item_search_flexbox_viewholder_0", R.layout.more_item_search_flexbox_viewholder);
      sKeys.put("layout/mvvm_loading_0", R.layout.mvvm_loading);
      sKeys.put("layout/my_info_fragment_0", R.layout.my_info_fragment);
      sKeys.put("layout/new_poc_title_0", R.layout.new_poc_title);
      sKeys.put("layout/open_pay_history_item_0", R.layout.open_pay_history_item);
      sKeys.put("layout/open_pay_history_show_all_dialog_0", R.layout.open_pay_history_show_all_dialog);
      sKeys.put("layout/openpay_push_alarm_dialog_0", R.layout.openpay_push_alarm_dialog);
      sKeys.put("layout/oversea_nfc_card_item_0", R.layout.oversea_nfc_card_item);
      sKeys.put("layout/payment_pb_qr_info_frament_0", R.layout.payment_pb_qr_info_frament);
      sKeys.put("layout/payment_qr_info_cardarea_fragment_0", R.layout.payment_qr_info_cardarea_fragment);
      sKeys.put("layout/payment_qr_info_money_check_fragment_0", R.layout.payment_qr_info_money_check_fragment);
      sKeys.put("layout/payment_qr_info_money_fragment_0", R.layout.payment_qr_info_money_fragment);
      sKeys.put("layout/payment_qr_info_pin_fido_fragment_0", R.layout.payment_qr_info_pin_fido_fragment);
      sKeys.put("layout/poc_activity_card_edit_0", R.layout.poc_activity_card_edit);
      sKeys.put("layout/poc_activity_nomal_or_simple_change_mode_0", R.layout.poc_activity_nomal_or_simple_change_mode);
      sKeys.put("layout/poc_activity_offline_payment_0", R.layout.poc_activity_offline_payment);
      sKeys.put("layout/poc_activity_offline_union_payment_0", R.layout.poc_activity_offline_union_payment);
      sKeys.put("layout/poc_activity_online_payment_0", R.layout.poc_activity_online_payment);
      sKeys.put("layout/poc_activity_scrapping_idcard_0", R.layout.poc_activity_scrapping_idcard);
      sKeys.put("layout/poc_activity_set_push_alerts_0", R.layout.poc_activity_set_push_alerts);
      sKeys.put("layout/poc_activity_set_push_alerts_2depths_0", R.layout.poc_activity_set_push_alerts_2depths);
      sKeys.put("layout/poc_dialog_offline_cpm_pw_0", R.layout.poc_dialog_offline_cpm_pw);
      sKeys.put("layout/poc_dialog_online_payment_complete_0", R.layout.poc_dialog_online_payment_complete);
      sKeys.put("layout/poc_dialog_online_payment_info_0", R.layout.poc_dialog_online_payment_info);
      sKeys.put("layout/poc_dialog_online_payment_money_card_promotion_0", R.layout.poc_dialog_online_payment_money_card_promotion);
      sKeys.put("layout/poc_dialog_online_payment_money_input_0", R.layout.poc_dialog_online_payment_money_input);
      sKeys.put("layout/poc_dialog_online_payment_pw_0", R.layout.poc_dialog_online_payment_pw);
      sKeys.put("layout/poc_fragment_auth_qr_password_0", R.layout.poc_fragment_auth_qr_password);
      sKeys.put("layout/poc_fragment_auth_union_qr_password_0", R.layout.poc_fragment_auth_union_qr_password);
      sKeys.put("layout/poc_fragment_inapp_payment_info_0", R.layout.poc_fragment_inapp_payment_info);
      sKeys.put("layout/poc_fragment_insert_open_pay_0", R.layout.poc_fragment_insert_open_pay);
      sKeys.put("layout/poc_fragment_membership_pannel_0", R.layout.poc_fragment_membership_pannel);
      sKeys.put("layout/poc_fragment_offline_payment_info_0", R.layout.poc_fragment_offline_payment_info);
      sKeys.put("layout/poc_fragment_online_payment_pin_fido_0", R.layout.poc_fragment_online_payment_pin_fido);
      sKeys.put("layout/poc_fragment_online_payment_pin_fido2_0", R.layout.poc_fragment_online_payment_pin_fido2);
      sKeys.put("layout/poc_fragment_oversea_nfc_card_dialog_0", R.layout.poc_fragment_oversea_nfc_card_dialog);
      sKeys.put("layout/poc_fragment_oversea_nfc_remove_dialog_0", R.layout.poc_fragment_oversea_nfc_remove_dialog);
      sKeys.put("layout/poc_fragment_oversea_nfc_tag_layer_0", R.layout.poc_fragment_oversea_nfc_tag_layer);
      sKeys.put("layout/poc_fragment_qr_cpm_payment2_0", R.layout.poc_fragment_qr_cpm_payment2);
      sKeys.put("layout/poc_fragment_qr_cpm_union_payment_0", R.layout.poc_fragment_qr_cpm_union_payment);
      sKeys.put("layout/poc_fragment_qr_payment_info_title_0", R.layout.poc_fragment_qr_payment_info_title);
      sKeys.put("layout/poc_fragment_webview_bottomdialog_0", R.layout.poc_fragment_webview_bottomdialog);
      sKeys.put("layout/poc_main_home_0", R.layout.poc_main_home);
      sKeys.put("layout/poc_main_home_normal_0", R.layout.poc_main_home_normal);
      sKeys.put("layout/poc_main_home_simple_0", R.layout.poc_main_home_simple);
      sKeys.put("layout/poc_offline_dialog_container_0", R.layout.poc_offline_dialog_container);
      sKeys.put("layout/poc_popup_open_pay_card_add_continue_0", R.layout.poc_popup_open_pay_card_add_continue);
      sKeys.put("layout/poc_title_0", R.layout.poc_title);
      sKeys.put("layout/poc_title_pay_0", R.layout.poc_title_pay);
      sKeys.put("layout/poc_union_ofline_dialog_0", R.layout.poc_union_ofline_dialog);
      sKeys.put("layout/pubcert_copy_done_dialog_0", R.layout.pubcert_copy_done_dialog);
      sKeys.put("layout/select_telco_item_0", R.layout.select_telco_item);
      sKeys.put("layout/setting_my_info_activity_0", R.layout.setting_my_info_activity);
      sKeys.put("layout/setting_my_info_menu_item_layout_0", R.layout.setting_my_info_menu_item_layout);
      sKeys.put("layout/setting_my_info_user_item_0", R.layout.setting_my_info_user_item);
      sKeys.put("layout/setting_my_info_user_item_layout_0", R.layout.setting_my_info_user_item_layout);
      // This is the last of the 146 tag entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP,
      // so the forward and reverse tables cover the same layouts.
      sKeys.put("layout/stackcard_item_0", R.layout.stackcard_item);
    }
  }
}
