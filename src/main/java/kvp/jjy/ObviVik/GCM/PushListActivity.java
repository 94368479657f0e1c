/*
 * Shows push messages as tabs, each paired with a page of a ViewPager of fragments. The push type,
 * push id and message id come from the launching Intent's extras, and the push type chooses
 * between a three-tab layout (auth notice, notice, right) and a two-tab layout. The TabHost and
 * ViewPager follow each other: a tab change moves the pager and restyles the tab buttons, and a
 * page swipe selects the matching tab. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy. Other classes reach the activity's state through public getters, tab
 * adapter setters and static accessors that take the activity as an argument.
 */
package kvp.jjy.ObviVik.GCM;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import java.util.List;
import java.util.Objects;
import java.util.Vector;

import kvp.jjy.ObviVik.R;
import app.ObviVik.DismissDialogClickListener;
import app.ObviVik.FragmentPagerListAdapter;
import app.ObviVik.FragmentTab;
import app.ObviVik.Logger2;
import app.ObviVik.PushListFragment;
import app.ObviVik.PushListFragment2;
import app.ObviVik.PushListReceiver;
import app.ObviVik.PushListTabClickListener;
import app.ObviVik.PushMessageStore;
import app.ObviVik.PushNoticeFragment;
import app.ObviVik.PushTabClickListener;
import app.ObviVik.PushTabClickListener2;
import app.ObviVik.PushTabClickListener3;
import app.ObviVik.TabClickListener3;
import app.ObviVik.TabContentViewFactory;
import app.ObviVik.TransKeyInputHolder;

/**
 * Implements both listener interfaces so that tab selection and page selection can each drive the
 * other.
 */
public class PushListActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener{

    private TabHost tabHost;

    /**
     * Built in setupPagerFragments. The pages must match the tabs in number and order, because
     * onTabChanged passes the tab index straight through as the page index.
     */
    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private final String TAG = PushListActivity.class.getSimpleName();

    /**
     * These stay null when the Intent has no extras. A decoded constant compared with equals
     * against a null pushType gives false, so that case gets the two-tab layout.
     */
    private String pushType;
    private String pushId;
    private String messageId;
    /**
     * Filled by the setters below and read back through the static getters near the end of the
     * class.
     */
    private BaseAdapter firstTabAdapter;
    private BaseAdapter thirdTabAdapter;
    private LinearLayout fidoInfoLayout;
    private BaseAdapter secondTabAdapter;
    private String authTabLabel;
    private String noticeTabLabel;
    private String rightTabLabel;
    /**
     * Tab buttons are kept so onTabChanged can restyle them. leftTabButton is only assigned in the
     * three-tab layout and stays null otherwise. In the two-tab layout, centerTabButton holds the
     * first tab.
     */
    private Button leftTabButton;
    private Button rightTabButton;
    private Button centerTabButton;
    private RelativeLayout titleLayout;

    /**
     * Created with the activity itself when the instance is constructed. It is registered in
     * registerPushReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver pushReceiver = new PushListReceiver(this);
    /**
     * Decoded once, when the class is initialised.
     */
    public static final String PUSH_ACTION = PushMessageStore.xorDecode("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras may return null when the Intent carries no extras, so the fields are only read
        // inside this check.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            pushType = extras.getString(PushMessageStore.xorDecode(""));
            pushId = extras.getString(TransKeyInputHolder.decodeString(""));
            messageId = extras.getString(PushMessageStore.xorDecode(""));

            Logger2.logInfo(TAG, TransKeyInputHolder.decodeString("") + pushType);
            Logger2.logInfo(TAG, PushMessageStore.xorDecode("") + messageId);
            Logger2.logInfo(TAG, TransKeyInputHolder.decodeString("") + pushId);

        }

        // The layout must be set before any findViewById call. The two views looked up here are
        // handed out through getFidoInfoLayout and getTitleLayout.
        setContentView(R.layout.push_list_main_newly);
        fidoInfoLayout = (LinearLayout) findViewById(R.id.fido_info_activity);
        titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title);

        // The labels are loaded before setupTabs because they serve as tab tags and as the keys
        // createTabView compares against.
        authTabLabel = getResources().getString(R.string.auth_notice_list);
        noticeTabLabel = getResources().getString(R.string.notice_list);
        rightTabLabel = getResources().getString(R.string.right_customer1);

        // Tabs are built before the pager, and the tab listener is only attached at the end of
        // setupTabs. The saved tab is restored after both exist, so the onTabChanged it triggers
        // can reach the pager.
        this.setupTabs(savedInstanceState);
        setupPagerFragments();
        if (savedInstanceState != null) {
            // The tag saved by onSaveInstanceState is a tab label, which is also that tab's
            // TabSpec tag.
            tabHost.setCurrentTabByTag(savedInstanceState.getString(PushMessageStore.xorDecode("")));
        }

        // Paired with unregisterReceiver in onDestroy.
        registerPushReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current tab's tag (its label) so onCreate can reselect that tab after a
        // restart.
        outState.putString(TransKeyInputHolder.decodeString(""), tabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the fragments in tab order. For the three-tab type, page 0 is PushNoticeFragment,
     * page 1 is PushListFragment and page 2 is PushListFragment2. Otherwise only the last two are
     * added, as pages 0 and 1.
     */
    private void setupPagerFragments() {
        List<Fragment> fragments = new Vector<>();
        if(PushMessageStore.xorDecode("").equals(pushType)) {
            fragments.add(Fragment.instantiate(this, PushNoticeFragment.class.getName()));
            fragments.add(Fragment.instantiate(this, PushListFragment.class.getName()));
            fragments.add(Fragment.instantiate(this, PushListFragment2.class.getName()));
        } else {
            fragments.add(Fragment.instantiate(this, PushListFragment.class.getName()));
            fragments.add(Fragment.instantiate(this, PushListFragment2.class.getName()));
        }

        pagerAdapter = new FragmentPagerListAdapter(this, super.getSupportFragmentManager(), fragments);

        viewPager = (ViewPager) super.findViewById(R.id.viewpager);
        viewPager.setAdapter(this.pagerAdapter);
        // Page changes come back through onPageSelected, which selects the tab at the same index.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * TabHost.setup must run before addTab when the host is not inside a TabActivity. Each TabSpec
     * is tagged with its label, which is the tag onSaveInstanceState saves.
     */
    private void setupTabs(Bundle savedInstanceState) {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        if(TransKeyInputHolder.decodeString("").equals(pushType)) {
            // The plain text indicator given here is replaced by a button view in
            // addTabWithContent.
            addTabWithContent(this, tabHost, tabHost.newTabSpec(authTabLabel).setIndicator(authTabLabel),
                    new FragmentTab(this, authTabLabel, PushNoticeFragment.class, savedInstanceState));
            addTabWithContent(this, tabHost, tabHost.newTabSpec(noticeTabLabel).setIndicator(noticeTabLabel),
                    new FragmentTab(this, noticeTabLabel, PushListFragment.class, savedInstanceState));
            addTabWithContent(this, tabHost, tabHost.newTabSpec(rightTabLabel).setIndicator(rightTabLabel),
                    new FragmentTab(this, rightTabLabel, PushListFragment2.class, savedInstanceState));
        } else {
            addTabWithContent(this, tabHost, tabHost.newTabSpec(noticeTabLabel).setIndicator(noticeTabLabel),
                    new FragmentTab(this, noticeTabLabel, PushListFragment.class, savedInstanceState));
            addTabWithContent(this, tabHost, tabHost.newTabSpec(rightTabLabel).setIndicator(rightTabLabel),
                    new FragmentTab(this, rightTabLabel, PushListFragment2.class, savedInstanceState));
        }
        Logger2.logError(TAG, PushMessageStore.xorDecode("") + authTabLabel);
        Logger2.logError(TAG, TransKeyInputHolder.decodeString("") + noticeTabLabel);
        Logger2.logError(TAG, PushMessageStore.xorDecode("") + rightTabLabel);
        // The listener is attached only after every tab is added. Adding the first tab selects it,
        // and an earlier listener would run onTabChanged while viewPager is still null.
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Only the title is taken from fragmentTab. The tab content comes from TabContentViewFactory,
     * while the visible fragment is supplied by the ViewPager.
     */
    private void addTabWithContent(PushListActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec,
                                   FragmentTab fragmentTab) {
        // Use a custom button view as the tab indicator
        tabSpec.setIndicator(createTabView(tabHost.getContext(), FragmentTab.getTitle(fragmentTab), 0));
        // requireNonNull throws NullPointerException if activity is null, before the factory is
        // built.
        tabSpec.setContent((new TabContentViewFactory(Objects.requireNonNull(activity), activity)));
        tabHost.addTab(tabSpec);

    }

    /**
     * Inflates a button indicator and sets its text. It then styles the button by comparing the
     * text with the three labels: the first tab of each layout starts in the active style and the
     * others in the disabled style. Each button is stored in a field for onTabChanged and gets its
     * own click listener holding this activity.
     */
    private View createTabView(Context context, String text, int index) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. The TabHost attaches the view when the tab is added.
        android.view.View tabIndicator = inflater.inflate(R.layout.pushlist_tab_layout, null);

        Button tabbtn = tabIndicator.findViewById(R.id.tapBtn);
        tabbtn.setText(text);

        if(TransKeyInputHolder.decodeString("").equals(pushType)) {
            // If two label resources held equal text, the first matching branch would win and the
            // later button field would never be assigned.
            if (authTabLabel.equals(text)) {
                leftTabButton = tabbtn;

                leftTabButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hce_tableft_vp_active));
                leftTabButton.setTextColor(context.getResources().getColor(R.color.tap_text_vp));
                leftTabButton.setOnClickListener(new PushTabClickListener2(this));
            } else if (noticeTabLabel.equals(text)) {
                centerTabButton = tabbtn;

                centerTabButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hce_tabcenter_vp));
                centerTabButton.setTextColor(context.getResources().getColor(R.color.tap_text_vp_diable));
                centerTabButton.setOnClickListener(new PushListTabClickListener(this));
            } else if (rightTabLabel.equals(text)) {
                rightTabButton = tabbtn;

                rightTabButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hce_tabright_vp));
                rightTabButton.setTextColor(context.getResources().getColor(R.color.tap_text_vp_diable));
                rightTabButton.setOnClickListener(new PushTabClickListener(this));
            }
        } else {
            // In the two-tab layout the notice tab comes first, so its button takes the left-edge
            // drawable in the active style.
            if (noticeTabLabel.equals(text)) {
                centerTabButton = tabbtn;

                centerTabButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hce_tableft_vp_active));
                centerTabButton.setTextColor(context.getResources().getColor(R.color.tap_text_vp));
                centerTabButton.setOnClickListener(new TabClickListener3(this));
            } else if (rightTabLabel.equals(text)) {
                rightTabButton = tabbtn;

                rightTabButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hce_tabright_vp));
                rightTabButton.setTextColor(context.getResources().getColor(R.color.tap_text_vp_diable));
                rightTabButton.setOnClickListener(new PushTabClickListener3(this));
            }
        }
        return tabIndicator;
    }

    /* TabHost.OnTabChangeListener implementation */
    public void onTabChanged(String tabId) {
        // The tab index is used as the page index, which relies on setupTabs and
        // setupPagerFragments adding items in the same order.
        int pos = tabHost.getCurrentTab();

        viewPager.setCurrentItem(pos);

        // Exactly one button gets the active drawable and text color. For example, at pos 1 the
        // center button becomes active and the left and right buttons revert to their plain
        // drawables.
        if(TransKeyInputHolder.decodeString("").equals(pushType)) {
            if (pos == 0) {
                leftTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tableft_vp_active));
                centerTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabcenter_vp));
                rightTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabright_vp));

                leftTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp));
                centerTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
                rightTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
            } else if (pos == 1) {
                leftTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tableft_vp));
                centerTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabcenter_vp_active));
                rightTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabright_vp));

                leftTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
                centerTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp));
                rightTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
            } else if (pos == 2) {
                leftTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tableft_vp));
                centerTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabcenter_vp));
                rightTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabright_vp_active));

                leftTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
                centerTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
                rightTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp));
            }
        } else {
            // Only two buttons exist here, with centerTabButton on the left edge. leftTabButton is
            // null in this layout, so this branch must not touch it.
            if (pos == 0) {
                centerTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tableft_vp_active));
                rightTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabright_vp));

                centerTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp));
                rightTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
            } else if (pos == 1) {
                centerTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tableft_vp));
                rightTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hce_tabright_vp_active));

                centerTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp_diable));
                rightTabButton.setTextColor(getResources().getColor(R.color.tap_text_vp));
            }
        }

    }

    /* ViewPager.OnPageChangeListener implementation */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    /**
     * Selecting the tab fires onTabChanged, which restyles the buttons and sets the pager to the
     * page it is already showing.
     */
    public void onPageSelected(int position) { tabHost.setCurrentTab(position); }

    public void onPageScrollStateChanged(int state) { }

    /**
     * Gives other classes access to views looked up in onCreate. The result is null if the layout
     * lacks that id.
     */
    public View getFidoInfoLayout() {
        return fidoInfoLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate, so the receiver stops getting
        // broadcasts once the activity is destroyed.
        unregisterReceiver(pushReceiver);
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    public String getPushType() {
        return pushType;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Builds a one-button dialog. The neutral button's listener is created with this activity.
     */
    public void showAlert(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNeutralButton(PushMessageStore.xorDecode(""),
                new DismissDialogClickListener(this));
        dialog.show();
    }

    /**
     * Each tab adapter setter logs and then stores the given adapter in a field, which the
     * matching static getter later returns.
     */
    public void setFirstTabAdapter(BaseAdapter adapter) {
        Logger2.logError(TAG, TransKeyInputHolder.decodeString(""));
        firstTabAdapter = adapter;
    }

    public void setSecondTabAdapter(BaseAdapter adapter) {
        Logger2.logError(TAG, TransKeyInputHolder.decodeString(""));
        thirdTabAdapter = adapter;
    }

    public void setThirdTabAdapter(BaseAdapter adapter) {
        Logger2.logError(TAG, TransKeyInputHolder.decodeString(""));
        secondTabAdapter = adapter;
    }

    /**
     * The filter holds a single decoded action, so pushReceiver only gets broadcasts with that
     * action.
     */
    private void registerPushReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PushMessageStore.xorDecode(""));
        registerReceiver(pushReceiver, intentFilter);
    }

    /**
     * The static accessors take the activity as a parameter so other classes can read its private
     * fields.
     */
    public static BaseAdapter getFirstTabAdapter(PushListActivity pushListActivity) {
        return pushListActivity.firstTabAdapter;
    }

    public static BaseAdapter getSecondTabAdapter(PushListActivity pushListActivity) {
        return pushListActivity.secondTabAdapter;
    }

    public static ViewPager getViewPager(PushListActivity pushListActivity) {
        return pushListActivity.viewPager;
    }

    public static BaseAdapter getThirdTabAdapter(PushListActivity pushListActivity) {
        return pushListActivity.thirdTabAdapter;
    }

    public static TabHost getTabHost(PushListActivity pushListActivity) {
        return pushListActivity.tabHost;
    }

    public static String getTag(PushListActivity pushListActivity) {
        return pushListActivity.TAG;
    }

    /**
     * Each call builds new fragment instances, a new adapter and a fresh listener binding on the
     * same ViewPager.
     */
    public static void setupPagerFragments(PushListActivity pushListActivity) {
        pushListActivity.setupPagerFragments();
    }
}
