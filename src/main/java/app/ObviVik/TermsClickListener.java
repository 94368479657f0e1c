package app.ObviVik;

import android.view.View;
import android.widget.RadioButton;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

// 약관 보기 링크 클릭 리스너
public class TermsClickListener implements View.OnClickListener {

    public final RadioButton fullTextCheckBox;
    public final RadioButton partialTextCheckBox;
    public final MispAndroid320 activity;

    public TermsClickListener(MispAndroid320 activity, RadioButton fullTextCheckBox, RadioButton partialTextCheckBox) {
        this.activity = activity;
        this.fullTextCheckBox = fullTextCheckBox;
        this.partialTextCheckBox = partialTextCheckBox;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_terms1:
                new MispWebViewDialog(activity, "",
                        activity.getString(R.string.title_misp_terms),
                        HLCardInfo.unscramble(""), 1).show();
                break;
            case R.id.iv_terms2:
                new MispWebViewDialog(activity, "",
                        activity.getString(R.string.title_misp_terms),
                        TransKeyInputHolder.decodeText(""), 1).show();
                break;
            case R.id.iv_terms3:
                new MispWebViewDialog(activity, "",
                        activity.getString(R.string.title_misp_terms),
                        HLCardInfo.unscramble(""), 1).show();
                break;
            case R.id.iv_terms4:
                new MispWebViewDialog(activity, "",
                        activity.getString(R.string.title_misp_terms),
                        TransKeyInputHolder.decodeText(""), 1).show();
                break;
            case R.id.iv_terms5:
                new MispWebViewDialog(activity, "",
                        activity.getString(R.string.title_misp_terms),
                        HLCardInfo.unscramble(""), 1).show();
                break;
            case R.id.textShowFullText1:
                if (fullTextCheckBox.isChecked()) {
                    activity.showTermsDialog(activity.appInfo.resources.getString(R.string.main_page_isp_agreement2_top_title),
                            TransKeyInputHolder.decodeText(""));
                } else if (partialTextCheckBox.isChecked()) {
                    activity.showTermsDialog(activity.appInfo.resources.getString(R.string.main_page_isp_agreement2_top_title_kb),
                            HLCardInfo.unscramble(""));
                } else {
                    activity.showTermsDialog(activity.appInfo.resources.getString(R.string.main_page_isp_agreement2_top_title),
                            TransKeyInputHolder.decodeText(""));
                }
                break;
        }
    }
}
