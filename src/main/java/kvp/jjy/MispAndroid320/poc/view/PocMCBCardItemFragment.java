/*
 * Pager page that shows the mobile transit card image together with either a link button or a
 * shortcut button. Which button shows is chosen each time the page resumes, from whether McbProc
 * reports a linked card. A tap on the image or on either button records analytics and launches
 * McbProc, but only once the host has marked the page visible through setUserVisibleHint.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.mcb.McbProc;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.Analytics;
import unnamed.AppLogger;

public class PocMCBCardItemFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "PocMCBCardItemFragment";
    private ImageView cardImageView;
    private ImageView linkPayView;
    private ImageView morePayView;
    /**
     * Stays false until setUserVisibleHint(true) is called, so a page created off screen ignores
     * taps.
     */
    private boolean visible = false;

    /**
     * Created by class name with no arguments bundle, so the fragment carries no state from its
     * creator.
     */
    public static Fragment newInstance(Activity activity) {
        return Fragment.instantiate(activity, PocMCBCardItemFragment.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.info(TAG, "onCreateView()");

        // With no parent container nothing is inflated, and the view fields stay null.
        if (container == null) {
            return null;
        }

        RelativeLayout rootView = (RelativeLayout) inflater.inflate(
                R.layout.poc_fragment_mcb_card_item, container, false);
        cardImageView = (ImageView) rootView.findViewById(R.id.iv_cardimage);
        linkPayView = (ImageView) rootView.findViewById(R.id.iv_link_pay);
        morePayView = (ImageView) rootView.findViewById(R.id.iv_more_pay);

        cardImageView.setOnClickListener(this::onClick);
        morePayView.setOnClickListener(this::onClick);
        linkPayView.setOnClickListener(this::onClick);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means a change in link state made elsewhere shows when the page returns.
        updateCardButtons();
    }

    /**
     * Builds a new McbProc on each call. A linked card hides the link button and shows the
     * shortcut, otherwise the reverse, so exactly one of the two is visible.
     */
    public void updateCardButtons() {
        McbProc mobileCardEngine = new McbProc(getActivity());

        if (mobileCardEngine.isCardLinked()) {
            linkPayView.setVisibility(View.GONE);
            morePayView.setVisibility(View.VISIBLE);
        } else {
            linkPayView.setVisibility(View.VISIBLE);
            morePayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public void onClick(View view) {
        if (!visible) {
            return;
        }
        // handleClick runs first for every accepted tap, before the id is dispatched.
        Utilities.instance.handleClick(view);
        int id = view.getId();
        if (id == R.id.iv_cardimage) {
            openMobileCard();
        } else if (id == R.id.iv_link_pay) {
            Analytics.sendEvent("교통카드연결하기", "PBNA050001");
            openMobileCard();
        } else if (id == R.id.iv_more_pay) {
            Analytics.sendEvent("교통카드바로가기", "PBNA050001");
            openMobileCard();
        }
    }

    private void openMobileCard() {
        Analytics.sendEvent("모바일교통카드", "PBNA050001");
        new McbProc(getActivity()).launch();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
