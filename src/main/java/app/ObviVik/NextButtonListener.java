/*
 * Routes the next button first by the owner's state and then by its mode. State 9 runs
 * handleStep(pendingStep), and states 15 and 20 call finishFlow(). Otherwise mode 0 returns to
 * mainView with state 1 and page 0, while mode 1 runs handleStep.
 */
package app.ObviVik;

import android.view.View;

/**
 * 다음 버튼 클릭 리스너.
 * 현재 state와 mode에 따라 다음 동작을 결정한다.
 */
public class NextButtonListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public NextButtonListener(MispAndroid320 main) {
        owner = main;
    }

    @Override
    public void onClick(View v) {
        // The event is tracked on every click, even when no branch below matches.
        MispAndroid320.trackEvent(owner, "");

        if (owner.state == 9) {
            owner.handleStep(owner.pendingStep);
        } else if (owner.state == 15 || owner.state == 20) {
            owner.finishFlow();
        } else if (owner.mode == 0) {
            owner.setContentView(owner.mainView);
            owner.state = 1;
            owner.cardPage = 0;
        } else if (owner.mode == 1) {
            owner.handleStep(owner.pendingStep);
        }
    }

}
