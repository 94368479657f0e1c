/*
 * Routes clicks from the left sliding menu to activity actions by view id: the tabs, the pay
 * service screens and the all-cards view. After the switch, whether or not the id matched, the
 * menu shows the content pane, and every id except the third pay service entry disables sliding.
 */
package app.ObviVik;

import android.os.Message;
import android.view.View;

public class MenuClickListener2 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MenuClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_sliding_tab_search:
                this.activity.openSearchTab();
                break;
            case R.id.left_sliding_tab_notice:
                this.activity.openNoticeTab();
                // Besides opening the notice tab, this queues code 5 on the main handler behind
                // any earlier messages.
                this.activity.mainHandler.sendMessage(Message.obtain(this.activity.mainHandler, 5));
                break;
            case R.id.left_sliding_tab_setting:
                this.activity.openSettingTab();
                break;
            case R.id.left_sliding_menu_pay_service_menu1:
                // Menu1 is handled here: type 1 and screen type 11 are set before the content view
                // is swapped to the pay service view.
                this.activity.payServiceType = 1;
                this.activity.screenType = 11;
                this.activity.setContentView(this.activity.payServiceView);
                break;
            case R.id.left_sliding_menu_pay_service_menu2:
                this.activity.openPayServiceMenu2();
                break;
            case R.id.left_sliding_menu_pay_service_menu3:
                String option = "";
                // Any pay service state other than 1 shows the menu with 0 and opens nothing;
                // otherwise the service code is matched against three candidates, and the option
                // stays empty when none match.
                if (this.activity.payServiceState != 1) {
                    this.activity.showPayServiceMenu(0);
                    break;
                }
                if (CryptoHelper.decodeString("").equals(this.activity.serviceCode)) {
                    option = android.support.v7.mediarouter.R.iiiiiiIIiiI("");
                } else if (CryptoHelper.decodeString("").equals(this.activity.serviceCode)) {
                    option = android.support.v7.mediarouter.R.iiiiiiIIiiI("");
                } else if (CryptoHelper.decodeString("").equals(this.activity.serviceCode)) {
                    option = android.support.v7.mediarouter.R.iiiiiiIIiiI("");
                }
                this.activity.openPayService(option);
                break;
            case R.id.left_sliding_menu_pay_service_menu4:
                this.activity.payServiceType = 15;
                this.activity.openPayServiceMenu4();
                break;
                case R.id.showAllCards:
                    this.activity.showAllCards();
                    break;
        }
        this.activity.slidingMenu.showContent();
        // sliding stays enabled only after pay service menu3
        if (v.getId() != R.id.left_sliding_menu_pay_service_menu3) {
            this.activity.slidingMenu.setSlidingEnabled(false);
        }
    }
}
