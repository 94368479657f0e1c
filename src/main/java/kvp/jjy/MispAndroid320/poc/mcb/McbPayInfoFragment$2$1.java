package kvp.jjy.MispAndroid320.poc.mcb;

/**
 * Clears the fragment's timerRunning flag and does nothing else.
 */
public class McbPayInfoFragment$2$1 implements Runnable {
    public final McbPayInfoTimerEndTask where;

    public McbPayInfoFragment$2$1(McbPayInfoTimerEndTask outerTask) {
        this.where = outerTask;
    }

    @Override
    public void run() {
        this.where.fragment.timerRunning = false;
    }
}
