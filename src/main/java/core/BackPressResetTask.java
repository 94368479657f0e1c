package core;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// 뒤로가기 두 번 누르기 대기 해제
public class BackPressResetTask implements Runnable {
    private final PbTvContViewer view;

    public BackPressResetTask(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.exitPending = false;
    }
}
