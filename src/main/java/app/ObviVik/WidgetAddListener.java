package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MispDialog2;

public class WidgetAddListener implements View.OnClickListener {
    public final CardDetailFragment owner;

    public WidgetAddListener(CardDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        String title = this.owner.getActivity().getString(R.string.hce_add_widget_dialog_title,
                this.owner.getActivity().getString(R.string.hce_brand_bcpay));
        String message = this.owner.getActivity().getString(R.string.hce_add_widget_dialog_msg,
                this.owner.getActivity().getString(R.string.hce_brand_bcpay));
        int iconRes = R.drawable.hce_w_desc_img_bcpay_1;
        if (SpeechReportSender.decodeXorString("").equals(CardDetailFragment.getIssueProc(this.owner).getCardType())) {
            title = this.owner.getActivity().getString(R.string.hce_add_widget_dialog_title,
                    this.owner.getActivity().getString(R.string.hce_brand_redpay));
            message = this.owner.getActivity().getString(R.string.hce_add_widget_dialog_msg,
                    this.owner.getActivity().getString(R.string.hce_brand_redpay));
            iconRes = R.drawable.hce_w_desc_img_redpay_1;
        }
        new MispDialog2(this.owner.getActivity(), title, message, iconRes,
                this.owner.getThemeName(),
                this.owner.getVariantName()).show();
    }
}
