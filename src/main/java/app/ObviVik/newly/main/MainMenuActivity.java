/*
 * Hosts the main screen: one fragment container with a left and a right navigation drawer, where
 * every page change goes through switchFragment. switchFragment records the page code, sets the
 * left drawer's lock mode, and then either replaces the container's fragment or launches a
 * separate activity. onCreate picks the first page from an intent extra, falling back to a stored
 * preference flag or the home page, and onBackPressed decides where to go from the recorded code.
 * User details stored by setCurrentCard feed the drawer refresh and the extras sent to the HCE
 * settings activity. If the shared app object is missing at creation, the activity only relaunches
 * the launcher and finishes.
 */
package app.ObviVik.newly.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;

import app.ObviVik.ActivityHelper;
import app.ObviVik.AppConstants2;
import app.ObviVik.AppLockPasswordFragment;
import app.ObviVik.CancelDialogListener4;
import app.ObviVik.CardApiHelper;
import app.ObviVik.CardMenuFragment;
import app.ObviVik.CertListFragment;
import app.ObviVik.CertPager;
import app.ObviVik.ConfirmDialogListener13;
import app.ObviVik.HceSignFragment;
import app.ObviVik.IntCallback;
import app.ObviVik.IspManagementFragment;
import app.ObviVik.MainMenuClickListener;
import app.ObviVik.MarketingConsentFragment;
import app.ObviVik.MispAndroid320;
import app.ObviVik.MispAppInfo;
import app.ObviVik.PaySuccessFragment;
import app.ObviVik.PaymentTagFragment;
import app.ObviVik.PointInquiryEndFragment;
import kvp.jjy.ObviVik.R;
import app.ObviVik.SecondDepthMenuFragment;
import app.ObviVik.SettingFragment;
import app.ObviVik.StateListener;
import app.ObviVik.TapSignRequests;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;

public class MainMenuActivity
  extends AppCompatActivity
  implements StateListener, IntCallback
{
  private final String tag = MainMenuActivity.class.getSimpleName();
  /**
   * Page codes accepted by switchFragment; onBackPressed and handleStartPage branch on the same
   * numeric values.
   */
  public static final int PAGE_HOME = 0;
  public static final int PAGE_MENU = 1;
  public static final int PAGE_HOME_LIST = 3;
  public static final int PAGE_SETTINGS = 4;
  public static final int PAGE_HELP = 5;
  public static final int PAGE_PROFILE = 22;
  public static final int PAGE_SEARCH = 23;
  public static final int PAGE_MODE_A = 31;
  public static final int PAGE_MODE_B = 32;
  public static final int PAGE_MODE_C = 33;
  public static final int PAGE_EXCLUSIVE_A = 34;
  public static final int PAGE_EXCLUSIVE_B = 35;
  public static final int PAGE_RESERVED_40 = 40;
  public static final int PAGE_HCE_SETTING = 41;
  public static final int PAGE_RESERVED_60 = 60;
  public static final int PAGE_INFO = 51;
  public static final int PAGE_WEB = 52;
  public static final int PAGE_LIST_A = 11;
  public static final int PAGE_RESERVED_12 = 12;
  public static final int PAGE_LIST_B = 13;
  public static final int PAGE_LIST_C = 14;
  public static final int PAGE_LIST_D = 15;
  private Context context;
  private MispAppInfo appInfo;
  private ActivityHelper popupMenu;
  private NavigationDrawerFragment drawerFragment;
  private NavigationDrawerFragment2 secondaryDrawerFragment;
  /**
   * Stays null unless the network was ready during onCreate, so callers of getOverlayHelper must
   * handle null.
   */
  private CardApiHelper overlayHelper = null;
  /**
   * Last code passed to switchFragment, including codes that open another activity; onBackPressed
   * branches on it.
   */
  private int currentPage;
  private boolean drawerEnabled = true;
  private MispAndroid320 mispAndroid;
  /**
   * Hold their initial empty values until setCurrentCard runs; extraValue is filled only by
   * handleStartPage for page 34.
   */
  private String userId = "";
  private String userName = "";
  private String userEmail = "";
  private String extraValue = "";
  private String userToken = "";
  private boolean premium = false;
  
  public MispAndroid320 getMispAndroid()
  {
    return this.mispAndroid;
  }
  
  /**
   * Returns the same object as getMispAndroid.
   */
  public MispAndroid320 getController()
  {
    return this.mispAndroid;
  }
  
  public boolean isDrawerEnabled()
  {
    return this.drawerEnabled;
  }
  
  public void setDrawerEnabled(boolean arg0)
  {
    this.drawerEnabled = arg0;
  }
  
  public CardApiHelper getOverlayHelper()
  {
    return this.overlayHelper;
  }
  
  public ActivityHelper getPopupMenu()
  {
    return this.popupMenu;
  }
  
  public MispAppInfo getAppInfo()
  {
    return this.appInfo;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    if (AppInfo.getInstance().getObviVik() == null)
    {
      // App state was lost: restart from the launcher activity
      super.onCreate(null);
      AppInfo.getInstance().finishAllActivities();
      Intent intent = new Intent();
      intent.setClass(getApplicationContext(), MispAndroid320.class);
      startActivity(intent);
      finish();
    }
    else
    {
      super.onCreate(savedInstanceState);
      this.context = this;
      AppInfo.getInstance().addActivity(this);
      this.appInfo = ((MispAppInfo)getApplication());
      // Uses the application's current activity when it is a MispAndroid320, otherwise the
      // instance held by the AppInfo singleton.
      if (this.appInfo.currentActivity instanceof MispAndroid320) {
        this.mispAndroid = ((MispAndroid320)this.appInfo.currentActivity);
      } else {
        this.mispAndroid = AppInfo.getInstance().getObviVik();
      }
      // The layout must be set before findFragmentById, because both drawer fragments are declared
      // in it.
      setContentView(R.layout.mainactivity_newly);
      this.drawerFragment = 
        ((NavigationDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.navigation_drawer));
      this.drawerFragment.setupDrawer(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
      // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED; both fragments share one
      // DrawerLayout, and the left side stays locked until switchFragment(0) unlocks it.
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      
      this.secondaryDrawerFragment = ((NavigationDrawerFragment2)getSupportFragmentManager()
        .findFragmentById(R.id.navigation_drawer2));
      this.secondaryDrawerFragment.setUp(R.id.navigation_drawer2, (DrawerLayout)findViewById(R.id.drawer_layout));
      this.secondaryDrawerFragment.getDrawerLayout().setDrawerLockMode(1);
      
      initNavigation();
      
      getSupportActionBar().hide();
      // Gravity 3 is LEFT and 5 is RIGHT, matching the left and right drawer fragments.
      this.drawerFragment.getDrawerLayout().closeDrawer(3);
      this.secondaryDrawerFragment.getDrawerLayout().closeDrawer(5);
      
      this.popupMenu = new ActivityHelper(this);
      
      if (AppInfo.getInstance().isNetworkReady(getApplicationContext())) {
        this.overlayHelper = new CardApiHelper(this);
      }
      Intent intent = getIntent();
      // An absent extra gives page 0, which handleStartPage does not handle.
      int page = intent.getIntExtra(AppConstants2.xorDecode(""), 0);
      // Only pages 14, 34 and 23 are handled; any other code, such as 5, ends in the preference
      // check, which opens page 33 when the flag is set and home (0, no arguments) otherwise.
      if (!handleStartPage(page))
      {
        if (this.mispAndroid.getPreferenceBoolean(
          TapSignRequests.decodeString(""), 
          AppConstants2.xorDecode(""), 
          false))
        {
          Bundle bundle = new Bundle();
          bundle.putInt(TapSignRequests.decodeString(""), 33);
          // Page 33 shows AppLockPasswordFragment with a bundle that carries 33.
          switchFragment(33, bundle);
        }
        else
        {
          switchFragment(0, null);
        }
      }
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 1003 is the request code used when case 41 of switchFragment starts HceSettingActivity; any
    // result code returns home with refresh set.
    if (requestCode == 1003) {
      switchToHome(true);
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    
    // Static flag that is true only between this activity's onResume and onPause.
    MispAndroid320.isMainMenuResumed = true;
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    
    MispAndroid320.isMainMenuResumed = false;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public void onBackPressed()
  {
    // Example: on page 13, back goes home with refresh; on page 31, back opens settings (22), and
    // a second back from 22 goes home.
    switch (this.currentPage)
    {
    case 1: 
    case 5: 
    case 11: 
    case 12: 
    case 13: 
    case 14: 
    case 15: 
    case 22: 
      switchToHome(true);
      break;
    // Back is ignored while page 3 is shown.
    case 3: 
      break;
    case 23: 
    case 31: 
    case 32: 
      switchFragment(22, null);
      break;
    default: 
      // For every other code (0, 4, 33, 41, 51, 52 …) back closes an open left drawer first, then
      // an open right drawer, then hides a showing ad helper, and asks to exit only when none of
      // these applied.
      if (this.drawerFragment.isDrawerOpen())
      {
        this.drawerFragment.getDrawerLayout().closeDrawer(3);
      }
      else if (this.secondaryDrawerFragment.isDrawerOpen())
      {
        this.secondaryDrawerFragment.getDrawerLayout().closeDrawer(5);
      }
      else if ((this.popupMenu.getAdHelper() == null) || 
        (!this.popupMenu.getAdHelper().isShowing()))
      {
        showExitDialog();
      }
      else
      {
        this.popupMenu.getAdHelper().setShowing(false);
      }
      break;
    }
  }
  
  public void showExitDialog()
  {
    // Both buttons get this activity; what confirm and cancel do is decided in those listener
    // classes.
    AlertDialog.Builder dialog = new AlertDialog.Builder(this)
      .setTitle(AppConstants2.xorDecode(""))
      .setMessage(TapSignRequests.decodeString(""))
      .setPositiveButton(AppConstants2.xorDecode(""), new ConfirmDialogListener13(this))
      .setNegativeButton(TapSignRequests.decodeString(""), new CancelDialogListener4(this));
    // An exception thrown by show is printed and swallowed, so a failed dialog leaves the back
    // press with no effect.
    try
    {
      dialog.show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onSelected(int pos) {}
  
  public void onPageSelected(int menuCode) {}
  
  public void initNavigation()
  {
    new MainMenuClickListener(this);
  }
  
  public void switchFragment(int menuCode, Bundle args)
  {
    // Recorded before the switch, so even codes 41, 34, 35 or an unknown code become the current
    // page; after 41, for example, back falls to the default branch.
    this.currentPage = menuCode;
    
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = null;
    switch (menuCode)
    {
    case 0: 
      fragment = new CardMenuFragment();
      // Mode 0 is LOCK_MODE_UNLOCKED; page 0 is the only case that unlocks the left drawer, and
      // cases 41, 34 and 35 leave the lock mode unchanged.
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(0);
      break;
    case 1: 
      fragment = new IspManagementFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 3: 
      fragment = new PaymentTagFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 4: 
      fragment = new PaySuccessFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 5: 
      fragment = new CertListFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 11: 
      fragment = new SecondDepthMenuFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 12: 
      fragment = new PointInquiryEndFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 13: 
    case 14: 
    case 15: 
      fragment = new SecondDepthMenuFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 22: 
      fragment = new SettingFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 41: 
      // The stored user fields are sent as extras, so setCurrentCard must have run first or the
      // initial empty values are sent; onActivityResult handles request 1003.
      Intent intent = new Intent(this, HceSettingActivity.class);
      intent.putExtra(TapSignRequests.decodeString(""), 
        this.userId);
      intent.putExtra(AppConstants2.xorDecode(""), 
        this.userName);
      intent.putExtra(TapSignRequests.decodeString(""), 
        this.userToken);
      intent.putExtra(AppConstants2.xorDecode(""), 
        2001);
      startActivityForResult(intent, 1003);
      break;
    case 23: 
      fragment = new MarketingConsentFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 31: 
    case 32: 
    case 33: 
      fragment = new AppLockPasswordFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    // Sends extraValue, which handleStartPage sets from the launch intent; reaching 34 any other
    // way sends whatever value was stored last.
    case 34: 
      Intent intent0 = new Intent(getApplicationContext(), 
        MobileExclusiveActivity.class);
      intent0.putExtra(AppConstants2.xorDecode(""), 
        1);
      intent0.putExtra(TapSignRequests.decodeString(""), 
        2002);
      intent0.putExtra(AppConstants2.xorDecode(""), 
        this.extraValue);
      startActivity(intent0);
      break;
    case 35: 
      // Unlike case 34, no user or extra value is passed.
      Intent intent1 = new Intent(getApplicationContext(), 
        MobileExclusiveActivity.class);
      intent1.putExtra(TapSignRequests.decodeString(""), 
        2);
      intent1.putExtra(AppConstants2.xorDecode(""), 
        2003);
      startActivity(intent1);
      break;
    case 51: 
      fragment = new HceSignFragment();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
      break;
    case 52: 
      fragment = new CertPager();
      this.drawerFragment.getDrawerLayout().setDrawerLockMode(1);
    }
    // No transaction happens for codes that launch activities (41, 34, 35) or that match no case,
    // so the container keeps its previous fragment.
    if (fragment != null)
    {
      if (args != null) {
        fragment.setArguments(args);
      }
      try
      {
        // commit throws IllegalStateException once the activity has saved its state; the fallback
        // commits anyway, and the change may be lost if the activity is later recreated.
        fragmentManager.beginTransaction()
          .replace(R.id.container, fragment).commit();
      }
      catch (IllegalStateException e)
      {
        fragmentManager.beginTransaction()
          .replace(R.id.container, fragment)
          .commitAllowingStateLoss();
      }
    }
  }
  
  /**
   * Pushes the fields stored by setCurrentCard, including the premium flag, into the left drawer,
   * so call it after setCurrentCard.
   */
  public void refreshDrawerUser()
  {
    this.drawerFragment.updateMenuState(this.userId, 
      this.userName, this.userToken, this.premium);
  }
  
  public void setLeftDrawerOpen(boolean open)
  {
    if (open) {
      this.drawerFragment.getDrawerLayout().openDrawer(3);
    } else {
      this.drawerFragment.getDrawerLayout().closeDrawer(3);
    }
  }
  
  public void setRightDrawerOpen(boolean open)
  {
    if (open) {
      this.secondaryDrawerFragment.getDrawerLayout().openDrawer(5);
    } else {
      this.secondaryDrawerFragment.getDrawerLayout().closeDrawer(5);
    }
  }
  
  /**
   * The token is the third argument and the email the last; the stored values are read later by
   * switchFragment case 41 and by refreshDrawerUser.
   */
  public void setCurrentCard(String userId, String userName, String token, boolean premium, String email)
  {
    this.userId = userId;
    this.userName = userName;
    this.userToken = token;
    this.premium = premium;
    this.userEmail = email;
  }
  
  public String getUserIdValue()
  {
    return this.userId;
  }
  
  public String getUserEmail()
  {
    return this.userEmail;
  }
  
  public String getUserName()
  {
    return this.userName;
  }
  
  /**
   * Opens page 0 with a bundle holding the refresh flag; used by back navigation and after HCE
   * settings return.
   */
  public void switchToHome(boolean refresh)
  {
    Bundle bundle = new Bundle();
    bundle.putBoolean(AppConstants2.xorDecode(""), refresh);
    switchFragment(0, bundle);
  }
  
  /**
   * The handler is forwarded to the left drawer fragment only.
   */
  public void setHandler(Handler handler)
  {
    this.drawerFragment.setHandler(handler);
  }
  
  /**
   * Returns true when the launch page needs its own setup and has already been switched to; false
   * lets onCreate choose between pages 33 and 0.
   */
  private boolean handleStartPage(int page)
  {
    boolean handled = false;
    
    if (page == 14)
    {
      // Page 14 gets a bundle holding its code, a fixed string and the current userName before it
      // is shown.
      Bundle bundle = new Bundle();
      bundle.putInt(TapSignRequests.decodeString(""), 14);
      bundle.putString(AppConstants2.xorDecode(""), 
        TapSignRequests.decodeString(""));
      bundle.putString(AppConstants2.xorDecode(""), 
        this.userName);
      switchFragment(page, bundle);
      
      handled = true;
    }
    else if (page == 34)
    {
      // Read before switchFragment, because case 34 copies extraValue into the intent that starts
      // MobileExclusiveActivity.
      this.extraValue = getIntent().getStringExtra(
        TapSignRequests.decodeString(""));
      switchFragment(page, null);
      
      handled = true;
    }
    else if (page == 23)
    {
      switchFragment(page, null);
      
      handled = true;
    }
    return handled;
  }
  
  public int getCurrentPage()
  {
    return this.currentPage;
  }
  
  /**
   * Forwards the control, scroll and zoom state to the right drawer fragment unchanged.
   */
  public void setRightDrawerState(boolean showControl, boolean scrollEnabled, int zoom)
  {
    this.secondaryDrawerFragment.updateState(showControl, scrollEnabled, zoom);
  }
}
