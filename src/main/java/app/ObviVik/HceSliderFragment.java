package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class HceSliderFragment extends MispFragment implements View.OnClickListener {
    private HceSettingActivity settingActivity;
    private ImageView sliderImage;
    private PrefsHelper prefs;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.settingActivity = (HceSettingActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = new PrefsHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.hce_setting_widget, container, false);
        TextView widgetText = (TextView) view.findViewById(R.id.tv_widget);
        ImageView descImage = (ImageView) view.findViewById(R.id.iv_desc);
        this.sliderImage = (ImageView) view.findViewById(R.id.iv_slider);
        this.sliderImage.setOnClickListener(this);

        updateSliderImage();

        String title = getString(R.string.hce_setup_widget);
        String issueName = getString(R.string.hce_brand_bcpay);
        if (SpeechReportSender.decodeXorString("").equals(this.settingActivity.getIssueId())) {
            issueName = getString(R.string.hce_brand_redpay);
            descImage.setImageResource(R.drawable.hce_w_desc_img_redpay_2);
        }

        widgetText.setText(getString(R.string.hce_setup_widget_text, issueName));
        setTitleWithButtons(view, new StringBuilder().insert(0, issueName).append(HttpURLCon.decodeXor("")).append(title).toString(), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(view);
        return view;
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
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);

        if (v.getId() == R.id.btn_left) {
            this.settingActivity.showFragment(41, null);
        } else if (v.getId() == R.id.iv_slider) {
            toggleSlider();
        }
    }

    private void updateSliderImage() {
        HceNotifier widgetManager = new HceNotifier(getActivity());
        if (this.prefs.isEnabled()) {
            this.sliderImage.setImageResource(R.drawable.hce_slider_on);
            widgetManager.show(0, false);
        } else {
            this.sliderImage.setImageResource(R.drawable.hce_slider_off);
            widgetManager.reset();
        }
    }

    private void toggleSlider() {
        this.prefs.setEnabled(!this.prefs.isEnabled());
        updateSliderImage();
    }
}
