package kvp.jjy.MispAndroid320.poc.mcb;

import java.util.TimerTask;

/**
 * Ends the 300 ms guard window on the fragment's main-thread handler.
 */
public class McbPayInfoTimerEndTask extends TimerTask {
    public final McbPayInfoFragment fragment;

    public McbPayInfoTimerEndTask(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void run() {
        this.fragment.mainHandler.post(new ClearTimerRunning(this));
    }

    /**
     * Clears the fragment's timerRunning flag and does nothing else.
     */
    public static class ClearTimerRunning implements Runnable {
        public final McbPayInfoTimerEndTask outerTask;

        public ClearTimerRunning(McbPayInfoTimerEndTask outerTask) {
            this.outerTask = outerTask;
        }

        @Override
        public void run() {
            this.outerTask.fragment.timerRunning = false;
        }
    }
}
