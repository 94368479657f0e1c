/*
 * A TimerTask that sets the fragment's needAuth flag when it fires; when scheduled on a
 * java.util.Timer, it runs on that timer's thread.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import java.util.TimerTask;

public class McbPayInfoNeedAuthTask extends TimerTask {
    public final McbPayInfoFragment fragment;

    public McbPayInfoNeedAuthTask(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void run() {
        this.fragment.needAuth = true;
    }
}
