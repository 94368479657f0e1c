package app.ObviVik;

/**
 * 결제 완료 화면을 잠시 보여 준 뒤 닫는다. 화면이 가려져 있으면 다시 보일 때 닫도록 표시만 한다.
 */
public class RetryRunnable implements Runnable {
    public final PaySuccessFragment owner;

    public RetryRunnable(PaySuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PaySuccessFragment.isResumed(owner)) {
            PaySuccessFragment.closeScreen(owner);
        } else {
            PaySuccessFragment.setPendingRefresh(owner, true);
        }
    }
}
