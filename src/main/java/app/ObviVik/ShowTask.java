/*
 * When run, calls HceNotifier.refreshFor with the notifier and the page index that were fixed at
 * construction.
 */
package app.ObviVik;

/**
 * 지정한 페이지 값으로 HceNotifier를 갱신하는 태스크
 */
public class ShowTask implements Runnable {

    public final HceNotifier owner;
    public final int page;

    public ShowTask(HceNotifier notifier, int pageIndex) {
        owner = notifier;
        page = pageIndex;
    }

    @Override
    public void run() {
        HceNotifier.refreshFor(owner, page);
    }
}
