package app.ObviVik;

/**
 * 스크롤 위치 조정 태스크
 * <p>blankLayout의 높이를 키패드 컨테이너의 측정 높이에 맞춘 뒤 스크롤 뷰를 다시 배치하고 후속 스크롤 작업을 게시합니다</p>
 */
public class DelayedScrollRunnable implements Runnable {

    public final CardPwFragment owner;

    public DelayedScrollRunnable(CardPwFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        CardPwFragment.getBlankLayout(owner).getLayoutParams().height = CardPwFragment.getKeypadContainer(owner).getMeasuredHeight();
        CardPwFragment.getScrollView(owner).invalidate();
        CardPwFragment.getScrollView(owner).requestLayout();

        ScrollDownRunnable2 scrollDown = new ScrollDownRunnable2(this);
        CardPwFragment.getScrollView(owner).post(scrollDown);
    }
}
