/*
 * Runs syncData for the owner's main activity, then sends empty message 1 to that activity's UI
 * handler after the sync call returns.
 */
package app.ObviVik;

public class RefreshRunnable2 implements Runnable {
    public final SyncController owner;

    public RefreshRunnable2(SyncController owner) { this.owner = owner; }

    @Override
    public void run() {
        MispAndroid320.syncData(owner.mainActivity);

        owner.mainActivity.uiHandler.sendEmptyMessage(1);
    }
}
