/*
 * Routes a click on a TapSignMainActivity by the action code fixed at construction. Code 2
 * finishes the activity, first setting RESULT_OK only when countUnlockedCards() is positive. Codes
 * 10, 12, 13 and 14 show fragment 2, and code 11 finishes only when the decoded constant equals
 * userInput, otherwise it shows fragment 2. Any other code does nothing.
 */
package app.ObviVik;

import android.app.Activity;
import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

/**
 * TapSign 주 액티비티의 액션 클릭 리스너.
 * 생성자에 전달된 action 코드에 따라 서로 다른 분기 동작을 수행한다.
 */
public class ActionClickListener9 implements View.OnClickListener {

    public final TapSignMainActivity mainActivity;

    public final int action;

    public ActionClickListener9(TapSignMainActivity main, int actionCode) {
        mainActivity = main;
        action = actionCode;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
        case 2:
            // With no unlocked card the result is left as it was before finish(), so a caller sees
            // RESULT_OK only when at least one card is unlocked.
            if (mainActivity.countUnlockedCards() > 0) {
                mainActivity.setResult(Activity.RESULT_OK);
            }
            mainActivity.finish();
            break;
        case 10:
        case 12:
        case 13:
        case 14:
            mainActivity.showFragment(2);
            break;
        case 11:
            if (CardListView.xorDecode("").equals(
                    mainActivity.userInput)) {
                mainActivity.finish();
            } else {
                mainActivity
                .showFragment(2);
            }
            break;
        }

    }

}
