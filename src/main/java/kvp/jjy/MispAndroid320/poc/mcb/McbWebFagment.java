/*
 * Shows one web page in a WebView, picked by an integer type passed in the fragment arguments, and
 * decides where the user goes on leaving it. onCreate reads the arguments and builds the web view
 * client. onCreateView configures the WebView, sets a login-token cookie for the base host, and
 * maps the type to a URL and a title. onViewCreated registers a back-key callback with the host
 * activity and loads the URL. The title-bar left button and the activity back key both give the
 * page's script the first chance to handle the press, and otherwise call closeScreen.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebChromeClient;
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebViewClient;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

public class McbWebFagment extends PocFragment implements View.OnClickListener {
    private static final String TAG = "McbWebFagment";

    private String url;
    private int urlType;

    /**
     * After onCreate this is never null, and closeScreen passes it unchanged to any fragment that
     * replaces this one.
     */
    private Bundle arguments;
    private int startIndex;

    private boolean backMain;

    WebView webView;
    PayboocWebViewClient webViewClient;

    public static McbWebFagment newInstance() {
        return new McbWebFagment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.d("DEFAULT", "onCreate");
        super.onCreate(savedInstanceState);

        arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, and no branch in onCreateView matches 0, so
            // url stays unset and the title stays empty.
            urlType = arguments.getInt("web_url_type");
            backMain = arguments.getBoolean("back_main", false);
            startIndex = arguments.getInt("start_index");
        } else {
            // An empty bundle lets the URL builders and closeScreen read keys without null checks.
            arguments = new Bundle();
        }

        // If the constructor throws, webViewClient stays null, and both back paths then skip the
        // script hand-off and go straight to closeScreen.
        try {
            webViewClient = new PayboocWebViewClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_fragment_mcb_tutorial, container, false);

        rootView = view;
        webView = rootView.findViewById(R.id.webview);
        // Clearing the cache together with LOAD_NO_CACHE makes each visit fetch the page from the
        // network rather than from stored copies.
        webView.clearCache(true);
        String title = "";
        webView.setWebChromeClient(new PayboocWebChromeClient(getActivity()));
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setTextZoom(100);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        String host = RfConstants.INSTANCE.getBaseUrl();
        AppLogger.d("test", "seo test Cookie : <hidden>");
        // The cookie is set before onViewCreated calls loadUrl, so the first request to the host
        // carries it; when the login token is an empty string, the fallback token is sent instead.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setCookie(host, "X-login-token=" + (PayBoocInfo.Companion.getLoginToken().equals("") ? PayBoocInfo.Companion.getFallbackLoginToken() : PayBoocInfo.Companion.getLoginToken()));
        AppLogger.d("test", "seo test Cookie : <hidden>");

        AppLogger.d("test", "seo test Cookie : <hidden>");


        // Types 100 and 105 load the same member URL with different titles, and 102 and 108 share
        // the policy URL. Type 107 also passes the card number from the arguments to the format
        // string; 109 and 111 have no branch.
        if (urlType == 100) {
            title = getString(R.string.mcb_cashbee_member_title);
            url = String.format(getString(R.string.url_main_cashbee_member), host);
        } else if (urlType == 101) {
            rootView.findViewById(R.id.relativeLayout_title).setBackgroundColor(Color.parseColor("#f5f5f5"));
            url = String.format(getString(R.string.url_main_cashbee_guide), host);
            title = getString(R.string.mcb_use_guide_title);

        } else if (urlType == 102) {
            url = String.format(getString(R.string.url_main_cashbee_policy), host);
            title = getString(R.string.mcb_use_policy_title);

        } else if (urlType == 103) {
            url = String.format(getString(R.string.url_main_cashbee_teenage), host);
            title = getString(R.string.mcb_teenage_reg_guide_title);
        } else if (urlType == 104) {
            rootView.findViewById(R.id.relativeLayout_title).setBackgroundColor(Color.parseColor("#f5f5f5"));
            url = String.format(getString(R.string.url_main_cashbee_introduction), host);
            title = getString(R.string.mcb_itroduction);
        } else if (urlType == 105) {
            url = String.format(getString(R.string.url_main_cashbee_member), host);
            title = getString(R.string.mcb_use);
        } else if (urlType == 106) {
            url = String.format(getString(R.string.url_main_cashbee_notice), host);
            title = getString(R.string.mcb_notice);
        } else if (urlType == 107) {
            url = String.format(getString(R.string.url_main_cashbee_deduction), host, arguments.getString("PREF_KEY_MCB_CARD_NO"));
            title = getString(R.string.mcb_deduction);
        } else if (urlType == 108) {
            url = String.format(getString(R.string.url_main_cashbee_policy), host);
            title = getString(R.string.mcb_policy);

        } else if (urlType == 110) {
            url = String.format(getString(R.string.url_main_cashbee_center), host);
            title = getString(R.string.mcb_customer_center);
        } else if (urlType == 112) {
            url = String.format(getString(R.string.url_main_cashbee_faq), host);
            title = getString(R.string.mcb_faq);
        } else if (urlType == 113) {

            String custno = PayBoocInfo.Companion.getCustomerNo();

            // For example, card number 1234 and customer number C9 give "?idep=1234&vpCustNo=C9";
            // a missing card number is formatted as the text "null".
            String param = String.format("?idep=%s&vpCustNo=%s", arguments.getString("PREF_KEY_MCB_CARD_NO"), custno);
            url = String.format(getString(R.string.url_main_cashbee_history), host, param);
            title = getString(R.string.mcb_use_history);

        }


        // Every type gets this title bar first, with clickMarker on both sides.
        setTitle(view, title, clickMarker, clickMarker, this);

        // For 101 the title is set a second time, with the back button on the left side.
        if (urlType == 101) {
            setTitle(view, title, R.drawable.poc_btn_back, clickMarker, this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back key is routed to this fragment only when the host is McbActivity; under any
        // other activity the key bypasses eventCallback.
        if (getActivity() instanceof McbActivity) {
            ((McbActivity) getActivity()).setEventCallback(eventCallback);
        }
        // The url is loaded here, after onCreateView has chosen it and set the cookie, so the
        // request includes the token.
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // This runs on every resume, so the status bar turns white again after another screen
            // has changed it.
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The callback is created with the fragment and keeps a reference to it, so whichever activity
     * holds it can reach this fragment's WebView and client.
     */
    public EventCallback eventCallback = new BackKeyCallback(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                if (webViewClient != null && webView != null) {
                    // Loading a javascript: URL runs the page's commIfScript.onBackPressed.
                    // Resetting the handler means the next press closes the screen unless the page
                    // registers a handler again. The return keeps the screen open.
                    if (webViewClient.hasBackPressHandler()) {
                        webView.loadUrl("javascript:commIfScript.onBackPressed()");
                        webViewClient.resetBackPressHandler();
                        AppLogger.d(TAG, "javascript:commIfScript.onBackPressed() " );
                        return;
                    }
                }
                closeScreen();
                break;
            case R.id.btn_right:
                closeScreen();
                break;


        }
    }

    /**
     * Types 110 and 103 swap in another fragment that receives the same arguments, and the other
     * listed types finish the activity with RESULT_OK. Any type without a case, such as 0 or 109,
     * leaves the screen open.
     */
    final void closeScreen() {
        switch (urlType) {
            case 100: // 캐시비 회원 가입 방법
            case 102: // 이용약관
            case 101: // 이용안내
            case 104: //캐시비 회원 더알아보기
            case 105: //캐시비 회원 사용하기
            case 107:
            case 106: //공지
            case 108:
            case 113: //사용내역조회
            case 112: {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
                break;
            }

            case 110: {
                Utilities.Companion.replaceFragment(getActivity(), new McbCustomerCenterFragment(), arguments, McbCustomerCenterFragment.class.getSimpleName());
                break;
            }

            case 103: { //청소년 회원 할인 권한 가입 안내
                Utilities.Companion.replaceFragment(getActivity(), new McbDiscountFragement(), arguments, McbDiscountFragement.class.getSimpleName());
                break;
            }
        }
    }

    /**
     * Repeats the left-button logic from onClick for the activity's back key; the key code and
     * value it receives are ignored.
     */
    public static class BackKeyCallback implements EventCallback {
        public final McbWebFagment fragment;

        public BackKeyCallback(McbWebFagment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onEvent(int keyCode, Object value) {
            AppLogger.d("McbWebFagment", "onKeyBackPressEvent ");
            // The null check comes first, so a client that failed in onCreate, or a view not yet
            // inflated, still lets the back key close the screen.
            if (this.fragment.webViewClient == null || this.fragment.webView == null) {
                this.fragment.closeScreen();
            } else if (this.fragment.webViewClient.hasBackPressHandler()) {
                this.fragment.webView.loadUrl("javascript:commIfScript.onBackPressed()");
                this.fragment.webViewClient.resetBackPressHandler();
                AppLogger.d("McbWebFagment", "javascript:commIfScript.onBackPressed() ");
            } else {
                this.fragment.closeScreen();
            }
        }
    }
}
