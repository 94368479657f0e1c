package core;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// 홈 버튼 두 번 누르기 대기 해제
public class ExitPressResetTask implements Runnable {
    private final PbTvContViewer view;

    public ExitPressResetTask(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.exitPending = false;
    }
}
