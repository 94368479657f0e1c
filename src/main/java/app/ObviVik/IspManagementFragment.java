/*
 * Shows the stored certificates as horizontally scrolling card rows and routes clicks to issuing,
 * image updating or returning home. Each resume reloads the certificates from IspCertManager,
 * filtered by theme name when one is set, and rebuilds every row in cardList. Row listeners are
 * built with this fragment and reach its private state through the static accessors, which expose
 * the cert list, selected index, handler, tag and host activity. onAttach must run before clicks
 * or rendering because both use mainActivity, and onCreateView must run before onResume because
 * reloadCerts renders into cardList.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class IspManagementFragment extends MispFragment implements View.OnClickListener {

    /**
     * Set to the simple class name in the constructor; exposed through getTag.
     */
    private final String TAG;
    /**
     * Null until the first reloadCerts; row listeners hold indices into this list, so an index
     * only holds until the next reload replaces it.
     */
    private ArrayList<IspCert> certs;
    /**
     * Found in onCreateView; reloadCerts renders into it, so it must be set before the first
     * resume.
     */
    private LinearLayout cardList;
    /**
     * Set in onAttach by a cast, so the host must be a MainMenuActivity or attaching throws
     * ClassCastException.
     */
    private MainMenuActivity mainActivity;
    /**
     * A ProgressHandler bound to this fragment, handed to other classes through getHandler.
     */
    private Handler handler;
    /**
     * Starts at 0 and changes only through setSelectedIndex.
     */
    private int selectedIndex;

    public IspManagementFragment() {
        super();
        this.TAG = IspManagementFragment.class.getSimpleName();
        this.selectedIndex = 0;
        this.handler = new ProgressHandler(this);
    }

    /**
     * Static accessors like this let the row listener classes read the fragment's private fields.
     */
    public static int getSelectedIndex(IspManagementFragment fragment) {
        return fragment.selectedIndex;
    }

    /**
     * Returns the stored index, so a caller can assign and use it in one expression.
     */
    public static int setSelectedIndex(IspManagementFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static Handler getHandler(IspManagementFragment fragment) {
        return fragment.handler;
    }

    public static String getTag(IspManagementFragment fragment) {
        return fragment.TAG;
    }

    /**
     * Returns the field itself, not a copy, as a raw ArrayList; callers cast elements to IspCert.
     */
    public static ArrayList getCerts(IspManagementFragment fragment) {
        return fragment.certs;
    }

    public static MainMenuActivity getMainActivity(IspManagementFragment fragment) {
        return fragment.mainActivity;
    }

    /**
     * Lets other classes start the issue screen with a chosen issue type, since startIssueActivity
     * is private.
     */
    public static void startIssueFrom(IspManagementFragment fragment, int issueType) {
        fragment.startIssueActivity(issueType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mainActivity = (MainMenuActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Needs arguments set at creation; getArguments returns null otherwise and this line would
        // throw NullPointerException.
        this.setThemeInfo(args.getString(PrefsHelper.xorDecode("")), args.getString(ErrorCodes.applyXorMask("")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view itself.
        ViewGroup result = (ViewGroup) inflater.inflate(R.layout.isp_management_newly, container, false);
        cardList = result.findViewById(R.id.cardList);
        ImageView issueButton = result.findViewById(R.id.btn_isp_issue);
        TextView imageUpdateButton = result.findViewById(R.id.btn_cardimage_update);
        issueButton.setOnClickListener(this);
        imageUpdateButton.setOnClickListener(this);

        // This fragment is also the click listener for the title-bar buttons, and their clicks
        // arrive in onClick.
        this.setTitleWithButtons(result, this.getString(R.string.menu_2depth_cardmanagement), R.drawable.hce_btn_back_top, -1, this);
        this.applyTextStyles(result);

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the issue screen
        // started with request code 300.
        this.reloadCerts();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged here; the list refresh after issuing comes from onResume.
        CommonUtil2.logDebug(PrefsHelper.xorDecode(""), (Object) ErrorCodes.applyXorMask("").concat(String.valueOf(requestCode)).concat(PrefsHelper.xorDecode("")));
        CommonUtil2.logDebug(ErrorCodes.applyXorMask(""), (Object) PrefsHelper.xorDecode("").concat(String.valueOf(resultCode)).concat(ErrorCodes.applyXorMask("")));
        CommonUtil2.logDebug(PrefsHelper.xorDecode(""), (Object) ErrorCodes.applyXorMask("").concat(String.valueOf(data)).concat(PrefsHelper.xorDecode("")));
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);

        switch (view.getId()) {
            case R.id.btn_isp_issue:
                // The issue button always starts the issue screen with type 1.
                this.startIssueActivity(1);
                break;
            case R.id.btn_cardimage_update:
                this.updateCardImages();
                break;
            case R.id.btn_left:
                this.mainActivity.switchToHome(true);
                break;
        }

    }

    public void reloadCerts() {
        // A blank theme name loads all certs; otherwise only those for the theme are loaded, with
        // false passed in both cases.
        if (CommonUtil2.isBlank(this.getThemeName())) {
            this.certs = IspCertManager.getInstance().loadCerts(getActivity(), false);
        } else {
            this.certs = IspCertManager.getInstance().loadCerts(getActivity(), this.getThemeName(), false);
        }
        // Rebuilds every row from the newly loaded list.
        this.renderCardList(cardList);
    }


    /**
     * Sends the theme code, issue type and the host's session key to IspIssueActivity under
     * request code 300.
     */
    private void startIssueActivity(int issueType) {
        Intent issueRequestIntent = new Intent(this.getActivity(), IspIssueActivity.class);
        issueRequestIntent.putExtra(ErrorCodes.applyXorMask(""), this.getThemeCode());
        issueRequestIntent.putExtra(PrefsHelper.xorDecode(""), issueType);
        issueRequestIntent.putExtra(ErrorCodes.applyXorMask(""), this.mainActivity.getMispAndroid().getSessionKey());
        this.startActivityForResult(issueRequestIntent, 300);
    }

    /**
     * Clears the container and builds one row per cert in list order, each preceded by a one-pixel
     * divider. A row holds, left to right, a panel with change and delete buttons, the card image,
     * a two-line text block and a modify image, all inside the row's horizontal scroll view. An
     * exception while building a row is logged, and the loop moves on to the next cert.
     */
    private void renderCardList(LinearLayout containerLayout) {
        int certIndex;
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        containerLayout.removeAllViews();
        AssetManager assetManager = this.getActivity().getAssets();
        String fontPath = ErrorCodes.applyXorMask("");
        // Loaded once, outside the per-row try, and shared by the rows' text views.
        Typeface customFont = Typeface.createFromAsset(assetManager, fontPath);

        for (certIndex = 0; certIndex < this.certs.size(); ++certIndex) {
            try {

                LinearLayout cardListItemLayout;

                cardListItemLayout = (LinearLayout) inflater.inflate(R.layout.layout_card_list_item, null);

                LinearLayout isp_Management_List_Left_Layout = cardListItemLayout.findViewById(R.id.mngCardListItem);

                CardMngHorizontallScrollView isp_Management_List_Horizontall_ScrollView = cardListItemLayout.findViewById(R.id.mngCardListHrScrollView);

                Button isp_Management_List_Change_Button = new Button(this.getActivity());
                Button isp_Management_List_Delete_Button = new Button(this.getActivity());
                ImageView isp_Management_List_CardImageView = new ImageView(this.getActivity());
                LinearLayout isp_Management_List_Mid_Layout = new LinearLayout(this.getActivity());
                LinearLayout isp_Management_List_Right_Layout = new LinearLayout(this.getActivity());
                TextView isp_Management_List_LeftTxtView = new TextView(this.getActivity());
                TextView isp_Management_List_RightTxtView = new TextView(this.getActivity());
                ImageView isp_Management_List_Mod_ImageButton = new ImageView(this.getActivity());


                // getDimension returns pixels as a float; intValue truncates them for margins and
                // padding.
                Float padding_30f = this.mainActivity.getAppInfo().resources.getDimension(R.dimen.margin_30);
                Float padding_40f = this.mainActivity.getAppInfo().resources.getDimension(R.dimen.margin_40);

                LinearLayout.LayoutParams isp_Management_List_Layout_LP;

                // -2 is WRAP_CONTENT for both sides, and gravity 16 is CENTER_VERTICAL.
                isp_Management_List_Layout_LP = new LinearLayout.LayoutParams(-2, -2);
                isp_Management_List_Layout_LP.gravity = 16;

                LinearLayout.LayoutParams isp_Management_List_RightTxtView_LP;
                // Text block width comes from the isp_management_list_item_width dimension, with a
                // 40-margin gap on its left.
                isp_Management_List_RightTxtView_LP = new LinearLayout.LayoutParams(Float.valueOf(this.mainActivity.getAppInfo().resources.getDimension(R.dimen.isp_management_list_item_width)).intValue(), -2);
                isp_Management_List_RightTxtView_LP.setMargins(padding_40f.intValue(), 0, 0, 0);
                isp_Management_List_RightTxtView_LP.gravity = 16;

                isp_Management_List_Right_Layout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams isp_Management_List_Mid_Layout_LP;
                // Wraps its width and matches the parent's height, so the button panel spans the
                // row's height.
                isp_Management_List_Mid_Layout_LP = new LinearLayout.LayoutParams(-2, -1);
                isp_Management_List_Mid_Layout_LP.gravity = 16;

                isp_Management_List_Mid_Layout.setBackgroundColor(this.mainActivity.getAppInfo().resources.getColor(R.color.screen_bg1));
                isp_Management_List_Mid_Layout.setPadding(0, 0, padding_30f.intValue(), 0);
                isp_Management_List_Mid_Layout.setLayoutParams(isp_Management_List_Mid_Layout_LP);

                isp_Management_List_Change_Button.setBackgroundDrawable(this.mainActivity.getAppInfo().resources.getDrawable(R.drawable.btn_change_password));

                isp_Management_List_Delete_Button.setBackgroundDrawable(this.mainActivity.getAppInfo().resources.getDrawable(R.drawable.btn_delete_card));

                // A fixed tag on the delete button, available to listeners through getTag.
                isp_Management_List_Delete_Button.setTag(PrefsHelper.xorDecode(""));
                // Read once per row; both text lines are cut from it below.
                final String cardName = this.certs.get(certIndex).getCardName();
                isp_Management_List_Change_Button.setOnClickListener(new IssueClickListener(this));
                // The delete listener receives this row's list index, button and scroll view, so
                // it acts on the cert at that index in the current list.
                isp_Management_List_Delete_Button.setOnClickListener(new CardDeleteClickListener(this, isp_Management_List_Delete_Button, certIndex, isp_Management_List_Horizontall_ScrollView));
                isp_Management_List_Change_Button.setLayoutParams(isp_Management_List_Layout_LP);
                isp_Management_List_Mid_Layout.addView(isp_Management_List_Change_Button);

                isp_Management_List_Layout_LP.setMargins(padding_40f.intValue(), 0, 0, 0);
                isp_Management_List_Delete_Button.setLayoutParams(isp_Management_List_Layout_LP);

                isp_Management_List_Mid_Layout.addView(isp_Management_List_Delete_Button);

                Float dd4 = this.mainActivity.getAppInfo().resources.getDimension(R.dimen.margin_192);
                Float dd5 = this.mainActivity.getAppInfo().resources.getDimension(R.dimen.margin_122);

                LinearLayout.LayoutParams cardImgViewLayoutParam;

                // Image size is the margin_192 by margin_122 dimensions in pixels, truncated to
                // ints.
                cardImgViewLayoutParam = new LinearLayout.LayoutParams(dd4.intValue(), dd5.intValue());
                cardImgViewLayoutParam.gravity = 16;
                cardImgViewLayoutParam.setMargins(padding_30f.intValue(), 0, 0, 0);
                isp_Management_List_CardImageView.setPadding(0, 5, 0, 5);
                isp_Management_List_CardImageView.setLayoutParams(cardImgViewLayoutParam);
                // Uses the cert's own bitmap when it has one; otherwise an icon chosen from its
                // short code and issuer code.
                if (this.certs.get(certIndex).getCardImage() != null) {
                    isp_Management_List_CardImageView.setImageBitmap(this.certs.get(certIndex).getCardImage());
                } else {
                    isp_Management_List_CardImageView.setImageDrawable(this.getResources().getDrawable(StringChecker.getCardIcon(this.certs.get(certIndex).getShortCode(), this.certs.get(certIndex).getIssuerCode())));
                }

                // The touch listener gets the whole container as well as the row index, so it can
                // act on other rows too.
                isp_Management_List_Horizontall_ScrollView.setOnTouchListener(new CardScrollTouchListener(this, containerLayout, certIndex, isp_Management_List_Horizontall_ScrollView));
                isp_Management_List_Mod_ImageButton.setImageDrawable(this.mainActivity.getAppInfo().resources.getDrawable(R.drawable.btn_mod));
                isp_Management_List_Mod_ImageButton.setPadding(0, 0, padding_30f.intValue(), 0);
                isp_Management_List_Mod_ImageButton.setOnClickListener(new CardSelectClickListener(this, isp_Management_List_Horizontall_ScrollView, containerLayout, certIndex));
                isp_Management_List_Right_Layout.setOnClickListener(new CardMngScrollClickListener(this, isp_Management_List_Horizontall_ScrollView));
                isp_Management_List_CardImageView.setOnClickListener(new CardScrollClickListener2(this, isp_Management_List_Horizontall_ScrollView));

                // The card name is split at the separator: the part before it and the rest without its last character
                String cardType = cardName.substring(0, cardName.indexOf(ErrorCodes.applyXorMask("")));
                String cardCode = cardType;
                // Left line is the part before the separator with a decoded suffix added.
                isp_Management_List_LeftTxtView.setText(cardCode.concat(PrefsHelper.xorDecode("")));
                float dd12 = this.mainActivity.getAppInfo().resources.getDimension(R.dimen.font_28);
                // Dividing pixels by density gives the value in sp for setTextSize; for example,
                // 42 px at density 1.5 gives 28.
                isp_Management_List_LeftTxtView.setTextSize(Float.valueOf(dd12 / this.mainActivity.getAppInfo().resources.getDisplayMetrics().density).floatValue());
                isp_Management_List_LeftTxtView.setTextColor(this.mainActivity.getAppInfo().resources.getColor(R.color.content_detail));
                isp_Management_List_LeftTxtView.setTypeface(customFont);

                // With the separator at index i in a name of length n, the right line is
                // characters i+1 through n-2; for example, n = 10 and i = 3 give characters 4 to
                // 8. A missing separator, where indexOf gives -1, or a separator in the last
                // position makes substring throw, so the catch logs the error and skips that row.
                cardCode = cardName.substring(cardName.indexOf(ErrorCodes.applyXorMask("")) + 1, cardName.length() - 1);

                isp_Management_List_RightTxtView.setText(cardCode);
                float dd13 = this.mainActivity.getAppInfo().resources.getDimension(R.dimen.font_30);
                isp_Management_List_RightTxtView.setTextSize(Float.valueOf(dd13 / this.mainActivity.getAppInfo().resources.getDisplayMetrics().density).floatValue());
                isp_Management_List_RightTxtView.setTextColor(this.mainActivity.getAppInfo().resources.getColor(R.color.content_title));
                isp_Management_List_LeftTxtView.setTypeface(customFont);
                isp_Management_List_Right_Layout.addView(isp_Management_List_LeftTxtView);
                isp_Management_List_Right_Layout.addView(isp_Management_List_RightTxtView);
                isp_Management_List_Right_Layout.setLayoutParams(isp_Management_List_RightTxtView_LP);

                isp_Management_List_Layout_LP.setMargins(padding_30f.intValue(), 0, 0, 0);
                isp_Management_List_Mod_ImageButton.setLayoutParams(isp_Management_List_Layout_LP);

                // A new params object: -1 is MATCH_PARENT, giving a full-width divider one pixel
                // high.
                isp_Management_List_Layout_LP = new LinearLayout.LayoutParams(-1, 1);
                View dividerView = new View(this.getActivity());
                dividerView.setBackgroundColor(this.mainActivity.getAppInfo().resources.getColor(R.color.table_line));
                dividerView.setLayoutParams(isp_Management_List_Layout_LP);
                // The divider is added before its row, so the list opens with a divider above the
                // first card.
                containerLayout.addView(dividerView);

                // The tag ends with the row index, so a row's scroll view can be matched to its
                // position in certs.
                isp_Management_List_Horizontall_ScrollView.setTag(PrefsHelper.xorDecode("").concat(String.valueOf(certIndex)));
                // This order of addView calls fixes the row's left-to-right layout.
                isp_Management_List_Left_Layout.addView(isp_Management_List_Mid_Layout);
                isp_Management_List_Left_Layout.addView(isp_Management_List_CardImageView);
                isp_Management_List_Left_Layout.addView(isp_Management_List_Right_Layout);
                isp_Management_List_Left_Layout.addView(isp_Management_List_Mod_ImageButton);

                this.mainActivity.getAppInfo().applyTypeface(cardListItemLayout);
                // The row is added last, once it is fully built, so an earlier exception leaves
                // out the card row itself.
                containerLayout.addView(cardListItemLayout);


            } catch (Exception e) {
                // Logs e.toString() and continues with the next cert rather than aborting the
                // whole list.
                Logger2.logError(ErrorCodes.applyXorMask(""), PrefsHelper.xorDecode("").concat(e.toString()));
            }
        }
    }

    private void updateCardImages() {
        // The progress indicator is shown before the worker thread starts; the worker gets this
        // fragment and can reach its handler through getHandler.
        MispProgress.show(this.getActivity(), false);
        new Thread(new CertSubmitTask(this)).start();
    }

}
