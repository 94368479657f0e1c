package kvp.jjy.MispAndroid320.poc.mcb;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocActivity;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import mvvm.mcb.McbBottomSheetFragment;

/**
 * 모바일 교통카드 화면. 처음 화면은 extra 로 정한다: web_url_type 이 있으면 안내 웹, start_index 1005 는
 * 결제카드 변경, 그 밖의 start_index 는 충전(발급) 금액 선택, 없으면 교통카드 메뉴(바텀시트).
 * 뒤로가기는 화면이 등록한 EventCallback 이 있으면 그쪽이 처리한다.
 */
public class McbActivity extends PocActivity {

    private EventCallback eventCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poc_activity_main);
        if (savedInstanceState != null) return;

        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        int startIndex = args.getInt("start_index", 0);
        if (args.containsKey("web_url_type")) {
            Utilities.replaceFragment(this, new McbWebFagment(), args, false, false, false, "McbWebFagment");
        } else if (startIndex == 1005) {
            Utilities.replaceFragment(this, new McbChangePaymentCardFragment(), args, false, false, false, "McbChangePaymentCardFragment");
        } else if (startIndex != 0) {
            Utilities.replaceFragment(this, McbChargeFragment.newInstance(), args, false, false, false, "McbChargeFragment");
        } else {
            new McbBottomSheetFragment().show(getSupportFragmentManager(), McbBottomSheetFragment.TAG);
        }
    }

    public void setEventCallback(EventCallback callback) {
        this.eventCallback = callback;
    }

    /** 이 액티비티로 연 화면(로그인 8012 ...)의 결과는 지금 보이는 화면이 받는다 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown != null) shown.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (eventCallback != null) {
            eventCallback.onEvent(0, null);
        } else {
            super.onBackPressed();
        }
    }
}
