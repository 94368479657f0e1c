package app.ObviVik;

/**
 * blankLayout의 높이를 keypadContainer의 측정된 높이와 동일하게 설정
 * - invalidate 와 requestLayout 으로 뷰 강제 갱신
 */
public class HeightSyncRunnable implements Runnable {
    public final CardMenuFragment owner;

    public HeightSyncRunnable(CardMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CardMenuFragment.getBlankLayout(owner).getLayoutParams().height = CardMenuFragment.getKeypadContainer(owner).getMeasuredHeight();
        CardMenuFragment.getScrollView(owner).invalidate();
        CardMenuFragment.getScrollView(owner).requestLayout();
        CardMenuFragment.getScrollView(owner).post(new ScrollToBottomRunnable3(this));
    }
}
