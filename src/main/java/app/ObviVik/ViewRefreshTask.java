/*
 * Once started, the task loops while running is true. Each pass sleeps about 120 ms and then calls
 * postInvalidate on the barcode view, which may be called off the UI thread. The loop ends only
 * when running is set to false.
 */
package app.ObviVik;

import java.util.TimerTask;

import kvp.jjy.ObviVik.barcord.BarcodeView;

/**
 * Timer task for updating the view.
 */
public class ViewRefreshTask extends TimerTask {

    public boolean running;
    public int tickCount;
    public final MispAndroid320 activity;
    private BarcodeView view;

    public ViewRefreshTask(MispAndroid320 activity, BarcodeView view) {
        this.running = true;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        while (this.running) {
            try {
                Thread.yield();
                Thread.sleep(120);
            } catch (Exception ignored) {
            }
            try {
                view.postInvalidate();
            } catch (Exception ignored) {
            }
        }
    }
}
