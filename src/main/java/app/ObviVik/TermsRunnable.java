package app.ObviVik;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class TermsRunnable implements Runnable {
    public final MobileCertFragment fragment;
    public final int action;

    public TermsRunnable(MobileCertFragment mobileCertFragment, int i) {
        this.fragment = mobileCertFragment;
        this.action = i;
    }

    @Override
    public void run() {
        int i = this.action;
        if (i == R.id.iv_terms1) {
            MobileCertFragment.setSelectedTelco(this.fragment, com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
            MobileCertFragment.getHandler(this.fragment).sendEmptyMessage(1);
        } else if (i == R.id.iv_terms2) {
            MobileCertFragment.setSelectedTelco(this.fragment, RaonHttpClient.descrambleText(""));
            MobileCertFragment.getHandler(this.fragment).sendEmptyMessage(2);
        } else if (i == R.id.iv_terms3) {
            MobileCertFragment.setSelectedTelco(this.fragment, com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
            MobileCertFragment.getHandler(this.fragment).sendEmptyMessage(3);
        }
    }
}
