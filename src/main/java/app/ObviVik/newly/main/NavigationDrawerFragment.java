/*
 * Builds and drives the app's side navigation drawer. onCreateView inflates the menu layout and
 * pairs each menu view with a numeric menu code in menuItems. updateMenuState then shows or hides
 * those entries and swaps the card logo and top bar for the selected card and company. onClick
 * routes each tap to a fragment switch in MainMenuActivity, a web or alert dialog, an external
 * intent or another activity. The host must call setupDrawer after the view exists, because it
 * binds the DrawerLayout and creates the toggle that later callbacks use; a broadcast receiver is
 * registered on the host in onCreate and unregistered in onDestroy.
 */
package app.ObviVik.newly.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import kvp.jjy.ObviVik.GCM.PushListActivity;
import app.ObviVik.R;
import app.ObviVik.TranceKBAuthNoticeActivity;
import app.ObviVik.NavTouchListener;
import app.ObviVik.StateListener;
import app.ObviVik.DrawerSyncTask;
import app.ObviVik.encrypt.mUtil;
import app.ObviVik.PushMessageStore;
import app.ObviVik.CommonUtil2;
import app.ObviVik.NavigationDrawerToggle;
import app.ObviVik.NavigationDialogClickListener;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.poc.view.AllWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;
import app.ObviVik.DrawerNoticeReceiver;
import app.ObviVik.AppUtils;
import app.ObviVik.CertListFragment2;
import app.ObviVik.ActivityHelper;
import app.ObviVik.CardTypes;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;
import app.ObviVik.IndexedView;
import app.ObviVik.NavigationClickListener;
import app.ObviVik.Logger2;

/**
 * 네비게이션 메뉴
 *
 */
public class NavigationDrawerFragment extends MispFragment implements View.OnClickListener {
	private final String logTag = NavigationDrawerFragment.class.getSimpleName();
	/**
	 * Menu codes that onCreateView pairs with views through IndexedView; updateMenuState switches
	 * on them through getIndex to decide each entry's visibility.
	 */
	public static final int MENU_CODE_101 = 101;
	public static final int MENU_CODE_102 = 102;
	public static final int MENU_CODE_103 = 103;
	public static final int MENU_CODE_104 = 104;
	public static final int MENU_CODE_105 = 105;
	public static final int MENU_CODE_106 = 106;
	public static final int MENU_CODE_201 = 201;
	public static final int MENU_CODE_202 = 202;
	public static final int MENU_CODE_203 = 203;
	public static final int MENU_CODE_204 = 204;
	public static final int MENU_CODE_205 = 205;
	public static final int MENU_CODE_206 = 206;
	public static final int MENU_CODE_207 = 207;
	public static final int MENU_CODE_208 = 208;
	public static final int MENU_CODE_209 = 209;
	public static final int MENU_CODE_210 = 210;
	public static final int MENU_CODE_211 = 211;
	public static final int MENU_CODE_213 = 213;
	public static final int MENU_CODE_214 = 214;
	public static final int MENU_CODE_215 = 215;
	public static final int MENU_CODE_216 = 216;
	public static final int MENU_CODE_217 = 217;
	public static final int MENU_CODE_218 = 218;
	public static final int MENU_CODE_219 = 219;
	public static final int MENU_CODE_220 = 220;
	public static final int MENU_CODE_221 = 221;
	public static final int MENU_CODE_222 = 222;
	public static final int MENU_CODE_301 = 301;
	public static final int MENU_CODE_302 = 302;
	public static final int MENU_CODE_303 = 303;
	public static final int MENU_CODE_304 = 304;
	/**
	 * Index last passed to selectMenuItem. onSaveInstanceState writes it to the saved bundle and
	 * onCreate reads it back, so it is 0 on a fresh start and the previous value after
	 * re-creation.
	 */
	private int selectedMenuId = 0;

	/**
	 * Shown or hidden by onClick when either the HCE menu row or its drop button is tapped.
	 */
	private LinearLayout hceMenuLayout; // hce 하부메뉴

	private static final String decodedKeyOne = mUtil.xorDecode("");
	private static final String decodedKeyTwo = ActivityHelper.xorString("");

	private ImageView pushNewIcon; // push new 아이콘
	private RelativeLayout topBar;
	private ImageView cardLogo;
	private ImageView hceLogo;
	private ImageView hceDropButton; // hce 하부메뉴 열고 닫기 버튼
	private ScrollView scrollView;
	private StateListener stateListener;

	// 메뉴 뷰와 메뉴 코드 목록
	private ArrayList<IndexedView> menuItems = new ArrayList<IndexedView>();

	/**
	 * 저장된 상태로부터 다시 만들어졌는지 여부
	 */
	private boolean restoredFromState;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle drawerToggle;

	/**
	 * Assigned in onAttach; onCreate registers the notice receiver through it, so onAttach must
	 * run before onCreate, as the fragment lifecycle guarantees.
	 */
	private MainMenuActivity mainActivity;
	/**
	 * Stays empty until updateMenuState runs. The HCE guide and store clicks compare it, HCE setup
	 * passes it on, and startTapSign sends it through getCompanyCode.
	 */
	private String selectedCompany = ""; // 선택된 카드사의 회사코드

	public AllWebViewDialog webViewDialog;

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private View drawerContentView;
	/**
	 * Read from default shared preferences in onCreate. While it is false and the fragment was not
	 * restored from saved state, setupDrawer opens the drawer on first show; the static setter
	 * lets outside code change it.
	 */
	private boolean drawerOpenPending; // 환경설정에 저장된 드로어 확인 여부
	private MispWebViewDialog webDialog;
	/**
	 * Kept in a field rather than a local so the NavigationDialogClickListener built in onClick
	 * can reach the same dialog through getMobileDialog.
	 */
	private MispDialog mobileDialog;
	private final String lookupKeyA = mUtil.xorDecode("");
	private final String lookupKeyB = ActivityHelper.xorString("");
	private final String lookupKeyC = mUtil.xorDecode("");
	private final String lookupKeyD = ActivityHelper.xorString("");
	private final String lookupKeyE = mUtil.xorDecode("");
	private final String lookupKeyF = ActivityHelper.xorString("");
	private final String lookupKeyG = mUtil.xorDecode("");
	private final String lookupKeyH = ActivityHelper.xorString("");
	private final String lookupKeyI = mUtil.xorDecode("");
	private final String lookupKeyJ = ActivityHelper.xorString("");
	private final String lookupKeyK = mUtil.xorDecode("");
	private final String lookupKeyL = ActivityHelper.xorString("");
	/**
	 * Given by the host through setHandler; onActivityResult posts to it when TapSign returns.
	 */
	private Handler handler;

	/**
	 * Built with this fragment; registered on the host activity in registerPushReceiver and
	 * unregistered in onDestroy, so each fragment instance registers it exactly once.
	 */
	private BroadcastReceiver noticeReceiver = new DrawerNoticeReceiver(this);

	/**
	 * These static accessors take the fragment as an argument and read or write its private
	 * fields, giving code outside the class access to them without widening field visibility.
	 */
	public static MainMenuActivity getMainActivity(NavigationDrawerFragment fragment) {
		return fragment.mainActivity;
	}

	public static String getTag(NavigationDrawerFragment fragment) {
		return fragment.logTag;
	}

	public static String getCompanyName(NavigationDrawerFragment fragment) {
		return fragment.getCompanyName();
	}

	public static String getSelectedCompany(NavigationDrawerFragment fragment) {
		return fragment.selectedCompany;
	}

	// the push badge under the card logo
	public static ImageView getCardLogo(NavigationDrawerFragment fragment) {
		return fragment.pushNewIcon;
	}

	public static ActionBarDrawerToggle getDrawerToggle(NavigationDrawerFragment fragment) {
		return fragment.drawerToggle;
	}

	public static MispDialog getMobileDialog(NavigationDrawerFragment fragment) {
		return fragment.mobileDialog;
	}

	public static boolean isDrawerOpenPending(NavigationDrawerFragment fragment) {
		return fragment.drawerOpenPending;
	}

	public static void setDrawerOpenPending(NavigationDrawerFragment fragment, boolean pending) {
		fragment.drawerOpenPending = pending;
	}

	/** 선택된 카드명 */
	public String getCompanyName() {
		return getThemeName();
	}

	/** 선택된 카드의 cn */
	public String getUserName() {
		return getVariantName();
	}

	/** 선택된 카드사의 회사코드 */
	public String getCompanyCode() {
		return selectedCompany;
	}

	public boolean isDrawerOpen() {
		// Returns false until setupDrawer has assigned drawerLayout, so callers can use it before
		// the drawer is wired.
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContentView);
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	public NavigationDrawerFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An unchecked cast: a host that is not a MainMenuActivity fails here with a plain
		// ClassCastException, before the StateListener check below.
		mainActivity = (MainMenuActivity) activity;
		try {
			// A host that does not implement StateListener is rethrown as a ClassCastException
			// carrying a decoded message instead of the default one.
			stateListener = (StateListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(mUtil.xorDecode(""));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read in the flag indicating whether or not the user has demonstrated awareness of the
		// drawer.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to false when the key is absent, so on first use setupDrawer will open the
		// drawer automatically.
		drawerOpenPending = sp.getBoolean(mUtil.xorDecode(""), false);

		if (savedInstanceState != null) {
			// Restores the last selected menu index. restoredFromState then stops setupDrawer from
			// auto-opening the drawer after a rotation or process restore.
			selectedMenuId = savedInstanceState.getInt(ActivityHelper.xorString(""));
			restoredFromState = true;
		}

		// Select either the default item (0) or the last selected item.
		selectMenuItem(selectedMenuId);
		// At this point no views exist and drawerLayout is still null, so the selectMenuItem call
		// above only stores the index and notifies stateListener; the receiver is registered here,
		// once per fragment instance.
		registerPushReceiver();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Indicate that this fragment would like to influence the set of actions in the action bar.
		setHasOptionsMenu(true);
	}

	/**
	 * 네비게이션 메뉴 바인딩 메뉴동작.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 네비게이션 레이아웃 리소스 불러오기.
		View rootView = inflater.inflate(R.layout.exlist_bg_newly, container, false);

		topBar = (RelativeLayout) rootView.findViewById(R.id.rl_gnb_top);

		cardLogo = (ImageView) rootView.findViewById(R.id.iv_cardlogo);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
		hceMenuLayout = (LinearLayout) rootView.findViewById(R.id.ll_menu_bcpay_hce); // hce 하부메뉴 레이아웃

		hceDropButton = (ImageView) rootView.findViewById(R.id.btn_menu_drop_hce); // 하부메뉴 열고
																					// 닫기
																					// 이미지
		hceLogo = (ImageView) rootView.findViewById(R.id.iv_hce_logo); // hce gnb logo
		pushNewIcon = (ImageView) rootView.findViewById(R.id.icon_push_new);

		rootView.findViewById(R.id.btn_close).setOnClickListener(this);

		hceDropButton.setOnClickListener(this);

		// Each entry ties a view to its menu code. updateMenuState walks this list in insertion
		// order, while onClick dispatches on view id and does not use the list.
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_cardmanagement), MENU_CODE_201));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_mobilecard_bc), MENU_CODE_202));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_mobilecard_kb), MENU_CODE_203));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_smartapp_wr), MENU_CODE_222));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_bcpay_hce), MENU_CODE_204));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_pubcert), MENU_CODE_205));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_tapsign), MENU_CODE_206));
		// 지문인증
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_fingerprint), MENU_CODE_207));
		// 음성인증
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_speach), MENU_CODE_208));

		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_1depth_cardpoint), MENU_CODE_103));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_point_inquery), MENU_CODE_209));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_point_use), MENU_CODE_210));

		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_bookmark), MENU_CODE_211));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_email), MENU_CODE_213));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_bcic), MENU_CODE_214));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_push), MENU_CODE_215));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_setting), MENU_CODE_216));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_serviceguide), MENU_CODE_217));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_faq), MENU_CODE_218));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_notice), MENU_CODE_219));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_lostguide), MENU_CODE_220));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_2depth_coupon), MENU_CODE_221));

		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_3depth_hce_guide), MENU_CODE_301));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_3depth_hce_store), MENU_CODE_302));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_3depth_hce_event), MENU_CODE_303));
		menuItems.add(new IndexedView(rootView.findViewById(R.id.menu_3depth_hce_setup), MENU_CODE_304));

		// Attach click listener to all views
		for (int i = 0; i < menuItems.size(); i++) {
			// Every listed view, including the four HCE submenu rows, routes to onClick, which
			// tells them apart by view id.
			menuItems.get(i).getView().setOnClickListener(this);
		}

		// Runs before any updateMenuState call, so the badge reflects whatever getCompanyName
		// returns at inflation time.
		updatePushBadge(getCompanyName());
		applyTextStyles(rootView);

		return rootView;
	}

	/**
	 * 카드 정보에 따라 메뉴 표시 여부와 로고를 갱신한다.
	 *
	 * @param cardName
	 *            카드명
	 * @param cn
	 * @param companyCode
	 * @param isCardTypeChange
	 */
	public void updateMenuState(String cardName, String cn, String companyCode, boolean isCardTypeChange) {

		// Entry log only; its text is decoded at call time.
		Logger2.logError(logTag, ActivityHelper.xorString(""));

		// Stored first so that later clicks (HCE guide, store, setup and TapSign) use the company
		// passed on the most recent call.
		selectedCompany = companyCode;

		// Stores the card name and cn in the inherited theme info that getCompanyName and
		// getUserName read back.
		setThemeInfo(cardName, cn);
		// For each item, one branch below keyed on cardName sets a base visibility, then the
		// checks after the branches override specific codes. Those later checks must stay after
		// the branch, or the branch would undo them.
		for (int i = 0; i < menuItems.size(); i++) {

			// First card branch: mobile-card entries and bcic are hidden, HCE pay, event and the
			// smart app depend on further checks, and everything else is shown.
			if (mUtil.xorDecode("").equals(cardName)) { // 모바일카드
				switch (menuItems.get(i).getIndex()) {
				case MENU_CODE_202:// 모바일카드
				case MENU_CODE_203:// 모바일카드
				case MENU_CODE_214: // 스마트 bcic
					menuItems.get(i).setVisible(false);
					break;
				// HCE pay is shown only when AppInfo reports NFC as usable. The company code then
				// picks the HCE logo, and one company code hides the entry even with NFC.
				case MENU_CODE_204: // hce pay
					if (AppInfo.getInstance().isNfcUsable(getActivity())) {
						menuItems.get(i).setVisible(true);

						if (ActivityHelper.xorString("").equals(companyCode)) {
							hceLogo.setImageResource(R.drawable.hce_gnb_redpay);
						} else if (mUtil.xorDecode("").equals(companyCode)) {
							menuItems.get(i).setVisible(false);
						} else { // 기존
							hceLogo.setImageResource(R.drawable.hce_gnb_bcpay);
						}
					} else {
						menuItems.get(i).setVisible(false);
					}
					break;

				// The event submenu is hidden for one company code and shown for the others.
				case MENU_CODE_303: // 이벤트
					if (ActivityHelper.xorString("").equals(companyCode)) {
						menuItems.get(i).setVisible(false);
					} else {
						menuItems.get(i).setVisible(true);
					}
					break;

				// The smart app entry is visible only when CardTypes.isCardPairC accepts this card
				// name and cn pair.
				case MENU_CODE_222: // 스마트앱
					if (CardTypes.isCardPairC(cardName, cn)) {
						menuItems.get(i).setVisible(true);
					} else {
						menuItems.get(i).setVisible(false);
					}
					break;

				default:
					menuItems.get(i).setVisible(true);
					break;
				}

				// 조건에 따라 hce 메뉴를 감춘다
				if (!AppInfo.getInstance().isNfcUsable(getActivity()) || mUtil.xorDecode("").equals(companyCode)
						|| !isCardTypeChange) {
					// Runs after the switch above and overrides it. For example, with NFC usable
					// and isCardTypeChange false, code 204 is first set visible and then hidden
					// here with all four HCE submenu entries.
					switch (menuItems.get(i).getIndex()) {
					case MENU_CODE_204:// hce pay
					case MENU_CODE_301:// 가이드
					case MENU_CODE_302:// 매장
					case MENU_CODE_303:// 이벤트
					case MENU_CODE_304:// 설정
						menuItems.get(i).setVisible(false);
						break;
					}
				}

			} else if (ActivityHelper.xorString("").equals(cardName)) {

				// Second card branch: mobile card, email statement, bcic, every HCE entry and the
				// smart app are hidden; all other entries are shown.
				switch (menuItems.get(i).getIndex()) {
				case MENU_CODE_202: // 모바일카드
				case MENU_CODE_213: // 이메일명세서
				case MENU_CODE_214: // 스마트 bcic
				case MENU_CODE_204: // hce pay
				case MENU_CODE_303: // 이벤트
				case MENU_CODE_302: // 매장
				case MENU_CODE_301: // hce 가이드
				case MENU_CODE_304: // 설정
				case MENU_CODE_222: // 스마트 앱
					menuItems.get(i).setVisible(false);
					break;

				default:
					menuItems.get(i).setVisible(true);
					break;
				}
			} else if (!mUtil.xorDecode("").equals(cardName)
					&& !ActivityHelper.xorString("").equals(cardName)
					&& !mUtil.xorDecode("").equals(cardName))
			{

				// Reached when cardName matches none of the three values compared above. It hides
				// the point menus along with the mobile card, HCE, email, bcic and smart app
				// entries.
				switch (menuItems.get(i).getIndex()) {
				case MENU_CODE_202: // 모바일카드
				case MENU_CODE_203: // 모바일카드
				case MENU_CODE_204: // hce pay
				case MENU_CODE_209: // 포인트 조회
				case MENU_CODE_210: // 포인트 사용
				case MENU_CODE_214: // 스마트 bcic
				case MENU_CODE_303: // 이벤트
				case MENU_CODE_302: // 매장
				case MENU_CODE_301: // hce 가이드
				case MENU_CODE_304: // 설정
				case MENU_CODE_213: // 이메일명세서
				case MENU_CODE_103: // 포인트메뉴
				case MENU_CODE_222: // 스마트 앱
					menuItems.get(i).setVisible(false);
					break;

				default:
					menuItems.get(i).setVisible(true);
					break;
				}
			} else {

				// Reached only when cardName equals one of the three values compared above yet
				// matched neither earlier branch. It hides the same set as the previous branch
				// plus TapSign (206).
				switch (menuItems.get(i).getIndex()) {
				case MENU_CODE_202: // 모바일카드
				case MENU_CODE_203: // 모바일카드
				case MENU_CODE_204: // hce pay
				case MENU_CODE_103: // 포인트 메뉴
				case MENU_CODE_206: // 텝사인
				case MENU_CODE_209: // 포인트 조회
				case MENU_CODE_210: // 포인트 사용
				case MENU_CODE_214: // 스마트 bcic
				case MENU_CODE_213: // 이메일명세서
				case MENU_CODE_303: // 이벤트
				case MENU_CODE_302: // 매장
				case MENU_CODE_301: // hce 가이드
				case MENU_CODE_304: // 설정
				case MENU_CODE_222: // 스마트 앱
					menuItems.get(i).setVisible(false);
					break;

				default:
					menuItems.get(i).setVisible(true);
					break;
				}

			}
			// Voice authentication is hidden whatever branch ran above.
			if (menuItems.get(i).getIndex() == MENU_CODE_208) { // 음성인증은 항상 감춘다
				menuItems.get(i).setVisible(false);
			}

			// Fingerprint visibility depends only on device support: either the standard or the
			// vendor check on MispAndroid is enough to show it, and this overrides the branch
			// result.
			if (menuItems.get(i).getIndex() == MENU_CODE_207) { // 지문인증 체크
				if (mainActivity.getMispAndroid().isFingerprintSupported()
						|| mainActivity.getMispAndroid().isVendorFingerprintSupported()) {
					menuItems.get(i).setVisible(true);
				} else {
					menuItems.get(i).setVisible(false);
				}
			}

			// When AppInfo.isNetworkReady returns true, the email statement and bcic entries are
			// hidden on top of any earlier decision.
			if (AppInfo.getInstance().isNetworkReady(getActivity())) {
				// 특정 메뉴는 제거하자
				if (menuItems.get(i).getIndex() == MENU_CODE_213 || // 이메일명세서
						menuItems.get(i).getIndex() == MENU_CODE_214) { // 스마트
																				// bcic

					menuItems.get(i).setVisible(false);
				}
			}
		}

		// 카드회사 로고 변경
		if (ActivityHelper.xorString("").equals(cardName)) {
			// For this card name, the logo comes from the card type code of cn. Code 2 gets its
			// own logo and background, each listed code gets its own logo on the shared hce_bg_vp
			// background, and any other code falls back to the BC logo and background.
			switch (CardTypes.getCardTypeCode(cn)) {
			case 2:
				cardLogo.setImageResource(R.drawable.hce_logo_wr);
				topBar.setBackgroundResource(R.drawable.hce_bg_wr);
				break;
			case 9:
				cardLogo.setImageResource(R.drawable.hce_logo_kdb);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;
			case 16:
				cardLogo.setImageResource(R.drawable.hce_logo_dongbu);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;
			case 12:
				cardLogo.setImageResource(R.drawable.hce_logo_hd);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;
			case 15:
				cardLogo.setImageResource(R.drawable.hce_logo_yuanta);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;
			case 6:
				cardLogo.setImageResource(R.drawable.hce_logo_ever);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;

			case 13:
				cardLogo.setImageResource(R.drawable.hce_logo_kyobo);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;
			case 8:
				cardLogo.setImageResource(R.drawable.hce_logo_sb);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;
			case 7:
				cardLogo.setImageResource(R.drawable.hce_logo_mg);
				topBar.setBackgroundResource(R.drawable.hce_bg_vp);
				break;

			default:
				cardLogo.setImageResource(R.drawable.hce_logo_bc);
				topBar.setBackgroundResource(R.drawable.hce_bg_bc);
				break;
			}
		} else if (mUtil.xorDecode("").equals(cardName)) {
			cardLogo.setImageResource(R.drawable.hce_logo_kb);
			topBar.setBackgroundResource(R.drawable.hce_bg_kb);
		} else if (ActivityHelper.xorString("").equals(cardName)) {
			cardLogo.setImageResource(R.drawable.hce_logo_sh);
			topBar.setBackgroundResource(R.drawable.hce_bg_vp);
		} else if (mUtil.xorDecode("").equals(cardName)) {
			cardLogo.setImageResource(R.drawable.hce_logo_jb);
			topBar.setBackgroundResource(R.drawable.hce_bg_vp);
		} else if (ActivityHelper.xorString("").equals(cardName)) {
			cardLogo.setImageResource(R.drawable.hce_logo_kjb);
			topBar.setBackgroundResource(R.drawable.hce_bg_vp);
		} else {
			cardLogo.setImageResource(R.drawable.hce_logo_vp);
			topBar.setBackgroundResource(R.drawable.hce_bg_vp);
		}

		// Refreshes the badge using the cardName passed in here, not the value from
		// getCompanyName.
		updatePushBadge(cardName);

		// Resets the drawer's scroll position to the top after entries appear or disappear.
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerPushReceiver in onCreate; both go through mainActivity, so the
		// receiver is removed from the same context it was registered on.
		mainActivity.unregisterReceiver(noticeReceiver);
	}

	/**
	 * Must be called before a TapSign result arrives, because onActivityResult sends a message
	 * through this handler.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setupDrawer(int drawerContentId, DrawerLayout drawerLayout) {
		// The drawer content view is looked up in the host activity's hierarchy, not in this
		// fragment's own view.
		drawerContentView = getActivity().findViewById(drawerContentId);


		Context context = getActivity().getApplicationContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		// Integer math multiplies before dividing, so the drawer takes four fifths of the screen
		// width: for 1080 px, 1080 * 4 = 4320 and 4320 / 5 = 864 px.
		drawerContentView.getLayoutParams().width = width * 4/5;

		this.drawerLayout = drawerLayout;

		// set a custom shadow that overlays the main content when the drawer opens
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the navigation drawer and the action bar app icon.
		drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout, R.drawable.icon,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		// If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer,
		// per the navigation drawer design guidelines.
		if (!drawerOpenPending && !restoredFromState) {
			// Opens the drawer when the preference flag is false and this is not a restored
			// instance.
			this.drawerLayout.openDrawer(drawerContentView);
		}

		// DrawerSyncTask is posted to the drawer's message queue, so it runs after the current
		// layout work rather than right away.
		this.drawerLayout.post(new DrawerSyncTask(this));
		// Registers the toggle as the drawer listener so it receives open, close and slide events.
		this.drawerLayout.setDrawerListener(drawerToggle);

		drawerLayout.setOnClickListener(new NavigationClickListener(this));
		drawerLayout.setOnTouchListener(new NavTouchListener(this));

	}

	/**
	 * Safe to call before setupDrawer or onCreateView: each step checks its target for null, so in
	 * that case only the stored index and the listener notification happen.
	 */
	private void selectMenuItem(int position) {
		selectedMenuId = position;
		if (this.drawerList != null) {
			drawerList.setItemChecked(position, true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerContentView);
		}
		if (stateListener != null) {
			stateListener.onSelected(position);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so that selectMenuItem does not notify an activity the fragment is no
		// longer attached to.
		stateListener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this value back to restore selectedMenuId.
		outState.putInt(ActivityHelper.xorString(""), selectedMenuId);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Relies on drawerToggle created in setupDrawer, so the host must have wired the drawer
		// before any configuration change reaches this fragment.
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// 드로어가 열려 있을 때만 옵션 메뉴를 처리한다.
		if (drawerLayout != null && isDrawerOpen()) {
			addOptionsMenuItems();

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the action-bar home taps that open or close the drawer; anything
		// else goes to the default handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void addOptionsMenuItems() {
	}

	private ActionBar getActionBarCompat() {
		// Assumes the host is an AppCompatActivity; any other host fails the cast.
		return ((AppCompatActivity) getActivity()).getSupportActionBar();
	}

	@Override
	public void onClick(View view) {

		// Called for every click before dispatch, including the close button and the HCE drop
		// toggle.
		CommonUtil2.disableClickTemporarily(view);

		// One bundle per click; only the cases that switch fragments fill it in.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.btn_close:
			// Closes the drawer by gravity rather than by drawerContentView.
			drawerLayout.closeDrawer(Gravity.LEFT);
			break;

		case R.id.menu_2depth_cardmanagement:// 카드관리
			// Card management receives the current card name and cn taken from the theme info set
			// in updateMenuState.
			bundle.putString(mUtil.xorDecode(""), getCompanyName());
			bundle.putString(ActivityHelper.xorString(""), getUserName());
			mainActivity.switchFragment(1, bundle);
			break;

		// 모바일카드
		case R.id.menu_2depth_mobilecard_bc:
			// When AppInfo.isNetworkReady returns true, only an error dialog is shown. Otherwise a
			// confirmation dialog is built with NavigationDialogClickListener and stored in
			// mobileDialog for that listener to use.
			if (AppInfo.getInstance().isNetworkReady(getActivity().getApplicationContext())) {
				new MispDialog(getActivity(), getString(R.string.mobile_exclusive_wifi_error), mUtil.xorDecode(""), "", 0, false)
						.show();
			} else {
				NavigationDialogClickListener listener = new NavigationDialogClickListener(this);
				mobileDialog = new MispDialog(getActivity(),
						getActivity().getString(R.string.mobile_exclusive_menu_alert_msg), ActivityHelper.xorString(""), "", true);
				mobileDialog.setButtonListeners(listener);
				mobileDialog.show();
			}
			break;

		// 모바일카드 (토큰앱 상태에 따라 연결 주소 선택)
		case R.id.menu_2depth_mobilecard_kb:

			// The target URL is chosen by the three-way comparison on kbTokenAppState below. If
			// that state matches none of them, the URL keeps its initial value and is still passed
			// to openExternalUrl.
			String kbLinkUrl = "";

			if (mUtil.xorDecode("")
					.equals(mainActivity.getMispAndroid().kbTokenAppState)) {
				kbLinkUrl = ActivityHelper.xorString("");
			} else if (mUtil.xorDecode("")
					.equals(mainActivity.getMispAndroid().kbTokenAppState)) {
				kbLinkUrl = ActivityHelper.xorString("");
			} else if (mUtil.xorDecode("")
					.equals(mainActivity.getMispAndroid().kbTokenAppState)) {
				kbLinkUrl = ActivityHelper.xorString("");
			}
			openExternalUrl(kbLinkUrl);
			break;

		case R.id.menu_2depth_smartapp_wr:

			mUtil.xorDecode("");
			PackageManager pacManager = getActivity().getApplicationContext().getPackageManager();
			// getLaunchIntentForPackage returns null when the package has no launchable activity
			// on the device. In that case an intent with a decoded action and URI is started in
			// place of launching the app.
			Intent intent = pacManager.getLaunchIntentForPackage(ActivityHelper.xorString(""));
			if (intent == null) {
				Intent marketIntent = new Intent(mUtil.xorDecode(""));
				marketIntent.setData(Uri.parse(ActivityHelper.xorString("")));
				startActivity(marketIntent);
			} else { // go to the app.
				startActivity(intent);
			}
			break;

		case R.id.menu_2depth_bcpay_hce:
		case R.id.btn_menu_drop_hce:

			// isShown is true only when the layout and all its ancestors are visible. The arrow
			// image is swapped together with the visibility so the two stay in step.
			if (hceMenuLayout.isShown()) {

				hceDropButton.setImageResource(R.drawable.hce_btn_v_down);
				hceMenuLayout.setVisibility(View.GONE);

			} else {
				hceDropButton.setImageResource(R.drawable.hce_btn_v_up);
				hceMenuLayout.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.menu_3depth_hce_guide: // hce 가이드

			// The guide URL depends on whether selectedCompany equals one decoded company code;
			// any other value, including the initial empty one, takes the second URL.
			if (mUtil.xorDecode("").equals(selectedCompany)) {
				webViewDialog = new AllWebViewDialog(getActivity(), ActivityHelper.xorString(""),
						true);
				webViewDialog.show();
			} else {
				webViewDialog = new AllWebViewDialog(getActivity(), mUtil.xorDecode(""),
						true);
				webViewDialog.show();
			}

			break;

		case R.id.menu_3depth_hce_store: // hce 매장안내
			if (ActivityHelper.xorString("").equals(selectedCompany)) {
				webViewDialog = new AllWebViewDialog(getActivity(), mUtil.xorDecode(""),
						true);
				webViewDialog.show();
			} else {
				webViewDialog = new AllWebViewDialog(getActivity(),
						ActivityHelper.xorString(""), true);
				webViewDialog.show();
			}
			break;
		case R.id.menu_3depth_hce_event:
			webViewDialog = new AllWebViewDialog(getActivity(), ActivityHelper.xorString(""),
					true);
			webViewDialog.show();
			break;

		case R.id.menu_3depth_hce_setup: // hce 설정
			// HCE setup passes selectedCompany to fragment 41 as it stands, even if
			// updateMenuState has not yet set it.
			bundle.putString(mUtil.xorDecode(""), selectedCompany);
			mainActivity.switchFragment(41, bundle);
			break;

		// 공인인증서 복사/삭제
		case R.id.menu_2depth_pubcert:
			mainActivity.switchFragment(5, null);
			break;

		case R.id.menu_2depth_tapsign:
			startTapSign();
			break;

		case R.id.menu_2depth_fingerprint:
			mainActivity.switchFragment(22, null);
			break;
		case R.id.menu_2depth_point_inquery:
			openMenuScreen(11);
			break;
		case R.id.menu_2depth_point_use:
			openExternalUrl(mUtil.xorDecode(""));
			break;

		case R.id.menu_2depth_bookmark:
			openExternalUrl(mUtil.xorDecode(""));
			break;
		case R.id.menu_2depth_email:
			openMenuScreen(14);
			break;

		case R.id.menu_2depth_bcic:
			openMenuScreen(15);
			break;

		case R.id.menu_2depth_push:
			// Before the list opens, all stored push messages are marked read and the new unread
			// count is broadcast. The display mode for 200 is then set active, which
			// updatePushBadge checks later.
			PushMessageStore pushStore = new PushMessageStore(mainActivity);
			pushStore.markAllRead();
			pushStore.sendBroadcast(pushStore.countUnread());
			TranceKBAuthNoticeActivity.setModeActive(200, true);

			try {
				// A null badge is logged here and does not stop the push list from opening.
				pushNewIcon.setVisibility(View.INVISIBLE);
			} catch (NullPointerException e) {
				Logger2.logError(logTag, ActivityHelper.xorString("") + e.toString());
			}
			openPushList();
			break;

		case R.id.menu_2depth_setting:
			// Settings switches to fragment 22, the same target as the fingerprint entry above.
			mainActivity.switchFragment(22, null);
			break;
		case R.id.menu_2depth_serviceguide:
			// Service guide, FAQ, notice and loss guide all open a MispWebViewDialog titled with
			// the card name, with a per-entry string, a decoded URL and type 1.
			webDialog = new MispWebViewDialog(getActivity(), getCompanyName(),
					getActivity().getString(R.string.menu_2depth_serviceguide), ActivityHelper.xorString(""),
					1);
			webDialog.show();
			break;


		case R.id.menu_2depth_faq:
			webDialog = new MispWebViewDialog(getActivity(), getCompanyName(),
					getActivity().getString(R.string.menu_2depth_faq), mUtil.xorDecode(""),
					1);
			webDialog.show();
			break;
		case R.id.menu_2depth_notice:
			webDialog = new MispWebViewDialog(getActivity(), getCompanyName(),
					getActivity().getString(R.string.menu_2depth_notice), ActivityHelper.xorString(""),
					1);
			webDialog.show();
			break;
		case R.id.menu_2depth_lostguide:
			webDialog = new MispWebViewDialog(getActivity(), getCompanyName(),
					getActivity().getString(R.string.menu_2depth_lostguide), mUtil.xorDecode(""),
					1);
			webDialog.show();
			break;

		case R.id.menu_2depth_coupon:
			// The coupon URL is built from the device's unique id in showMyWebDialog.
			showMyWebDialog();

			break;
		default:
			break;
		}
	}

	/*
	 * TAPSIGN 서비스를 수행하기 위한 액티비티를 실행한다.
	 */
	private void startTapSign() {
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing TapSign activity to the top and clears the
		// activities above it.
		Intent intent = new Intent(mainActivity, TapSignMainActivity.class);

		// 최상위 화면으로 전환.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra(mUtil.xorDecode(""), getCompanyCode());
		intent.putExtra(ActivityHelper.xorString(""), getUserName());
		// Request code 301 is the literal that onActivityResult checks; it has the same value as
		// MENU_CODE_301 but is a separate use.
		startActivityForResult(intent, 301);
		// fade effect
		getActivity().overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
	}

	/*
	 * TapSign 화면에서 돌아오면 핸들러에 인증서 변경 메시지를 보낸다.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are ignored here. For 301 the handler from setHandler
		// must already be set, or the send fails.
		if (requestCode == 301) {
			// The message what is the current value of CertListFragment2.idCounter, read at the
			// moment the result arrives.
			handler.sendEmptyMessage(CertListFragment2.idCounter);
		}
	}

	/**
	 * 푸시 수신 메시지 페이지 호출
	 */
	private void openPushList() {

		// Logs the company code and cn before the push list opens.
		Logger2.logError(logTag, mUtil.xorDecode("") + getCompanyCode());
		Logger2.logError(logTag, ActivityHelper.xorString("") + this.getUserName());

		// The push list receives the card name from the theme info, not the company code.
		Intent intent = new Intent(getActivity(), PushListActivity.class);
		intent.putExtra(mUtil.xorDecode(""), getCompanyName());
		intent.putExtra(ActivityHelper.xorString(""), getUserName());
		startActivity(intent);
		// fade effect
		getActivity().overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
	}

	private void openExternalUrl(String url) {
		// The intent action comes from a decoded string. FLAG_ACTIVITY_NEW_TASK is set on the
		// intent before it is started through the fragment.
		Intent intent = new Intent(ActivityHelper.xorString(""), Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Every entry that uses this opens fragment 13 and differs only by idx: 11 for point inquiry,
	 * 14 for the email statement and 15 for bcic. The bundle also carries the user id value and
	 * name from mainActivity.
	 */
	private void openMenuScreen(int idx) {
		Bundle bundle = new Bundle();
		bundle.putInt(mUtil.xorDecode(""), idx);
		bundle.putString(ActivityHelper.xorString(""), mainActivity.getUserIdValue());
		bundle.putString(mUtil.xorDecode(""), mainActivity.getUserName());
		mainActivity.switchFragment(13, bundle);
	}

	private void showMyWebDialog() {
		String myUrl = mUtil.xorDecode("");
		AppInfo mispApp = AppInfo.getInstance();

		// The trimmed unique id from AppInfo is appended to the decoded base. The whole string
		// then goes through AppUtils.buildToken and is prefixed before the dialog loads it.
		myUrl += mispApp.getUniqueId(getActivity()).trim();

		new MyWebViewDialog(getActivity(), true).showUrl(ActivityHelper.xorString("")	+ AppUtils.buildToken(myUrl));

	}

	/**
	 * Drawer 카드 로고 아래의 push New Badge를 갱신한다.
	 */
	private void updatePushBadge(String cardName) {
		// The badge can only become visible for one card name, while mode 200 is available and
		// countUnreadSpecial is above zero. A count of zero leaves the current visibility
		// unchanged, and every other path hides the badge.
		Logger2.logError(logTag, ActivityHelper.xorString(""));
		try {
			if (mUtil.xorDecode("").equals(cardName)) {
				if (TranceKBAuthNoticeActivity.isModeAvailable(200)) { // 수신 메시지 표시 정책이 유지되면 Badge 갱신
					PushMessageStore pushStore = new PushMessageStore(mainActivity);
					int count = pushStore.countUnreadSpecial();
					if (count > 0) {
						pushNewIcon.setVisibility(View.VISIBLE);
					}
				} else { // 수신 메시지 표시 정책이 중단되었으므로 New badge 비표시
					pushNewIcon.setVisibility(View.INVISIBLE);
				}
			} else {
				pushNewIcon.setVisibility(View.INVISIBLE);
			}
		} catch (NullPointerException e) {
			Logger2.logError(logTag, ActivityHelper.xorString("") + e.toString());
		}
	}

	private void registerPushReceiver() {
		// 알림 수신 리시버 등록
		IntentFilter filter = new IntentFilter();
		// The filter holds a single decoded action, so noticeReceiver only gets broadcasts with
		// that action.
		filter.addAction(mUtil.xorDecode(""));

		// Registered on the host activity rather than the fragment, which is why onDestroy must
		// unregister it through mainActivity.
		mainActivity.registerReceiver(noticeReceiver, filter);
	}

}
