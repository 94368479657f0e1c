package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class AgreementCheckListener implements View.OnClickListener {

        public final MispAndroid320 activity;

        public AgreementCheckListener(MispAndroid320 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
            case R.id.checkbox_all: {
                if (activity.checkAll.isChecked()) {
                    activity.checkAll.setChecked(true);
                    activity.marketingAll.setChecked(true);
                    activity.checkTerm1.setChecked(true);
                    activity.checkTerm2.setChecked(true);
                    activity.checkTerm3.setChecked(true);
                    activity.checkTerm4.setChecked(true);
                    activity.checkMarketing1.setChecked(true);
                    activity.checkMarketing2.setChecked(true);
                    activity.checkMarketing3.setChecked(true);
                    activity.checkMarketing4.setChecked(true);
                    activity.checkMarketing5.setChecked(true);
                } else {
                    activity.checkAll.setChecked(false);
                    activity.marketingAll.setChecked(false);
                    activity.checkTerm1.setChecked(false);
                    activity.checkTerm2.setChecked(false);
                    activity.checkTerm3.setChecked(false);
                    activity.checkTerm4.setChecked(false);
                    activity.checkMarketing1.setChecked(false);
                    activity.checkMarketing2.setChecked(false);
                    activity.checkMarketing3.setChecked(false);
                    activity.checkMarketing4.setChecked(false);
                    activity.checkMarketing5.setChecked(false);
                }
            }
            break;

            case R.id.marketingAllCheckBox: {
                if (activity.marketingAll.isChecked()) {
                    activity.marketingAll.setChecked(true);
                    activity.checkMarketing1.setChecked(true);
                    activity.checkMarketing2.setChecked(true);
                    activity.checkMarketing3.setChecked(true);
                    activity.checkMarketing4.setChecked(true);
                    activity.checkMarketing5.setChecked(true);

                } else {
                    activity.marketingAll.setChecked(false);
                    activity.checkMarketing1.setChecked(false);
                    activity.checkMarketing2.setChecked(false);
                    activity.checkMarketing3.setChecked(false);
                    activity.checkMarketing4.setChecked(false);
                    activity.checkMarketing5.setChecked(false);

                }
            }
            break;

            case R.id.termViewButton1:
            	activity.openTermView(Trance.xorDecode(""),  activity.termUrl1);
                break;
            case R.id.termViewButton2:
            	activity.openTermView(StringTriple.decode(""),  activity.termUrl2);
                break;
            case R.id.termViewButton3:
            	activity.openTermView(Trance.xorDecode(""),  activity.termUrl3);
                break;
            case R.id.termViewButton4:
            	activity.openTermView(StringTriple.decode(""),  activity.termUrl4);
                break;
            }
        }
    }
