/*
 * Tracks which way a finger drags across one card's horizontal scroll view, and when the finger
 * lifts, scrolls card scroll views to their end. After a rightward drag it scrolls every tagged
 * sibling in the container whose parsed tag index differs from cardIndex; after a leftward drag it
 * scrolls only its own view. Direction and last X live in fields between events, so ACTION_MOVE
 * events must come before ACTION_UP for a direction to exist. Returning false leaves each event to
 * the view's own handling.
 */
package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * 카드 목록의 가로 스크롤뷰 터치 리스너.
 * 터치 방향에 따라 스크롤 방향을 기록하고, 손을 떼면 방향에 맞는 스크롤뷰를 끝으로 스크롤한다.
 */
public class CardScrollTouchListener implements View.OnTouchListener {

    public final IspManagementFragment parent;
    /**
     * Each child of this container is searched on ACTION_UP for a view with id
     * mngCardListHrScrollView.
     */
    public final LinearLayout cardContainer;
    /**
     * Compared with the number parsed from each sibling's tag; on a rightward drag the sibling
     * with the equal index is left unscrolled.
     */
    public final int cardIndex;
    public final CardMngHorizontallScrollView scrollView;

    private final int directionRight;  // 오른쪽 스크롤 방향 값 (1)
    private final int directionLeft;   // 왼쪽 스크롤 방향 값 (-1)
    private final int directionNone;   // 정지 상태 값 (0)

    /**
     * Keeps the value set by the latest ACTION_MOVE; if no move has happened yet it is still 0,
     * and ACTION_UP then scrolls nothing.
     */
    private int scrollDirection;  // 현재 스크롤 방향
    /**
     * Starts at 0, so the first move is measured from x=0; a first move at x=120 records a
     * rightward direction.
     */
    private float lastX;          // 이전 터치 X 좌표

    public CardScrollTouchListener(IspManagementFragment parent, LinearLayout cardContainer,
                                   int cardIndex, CardMngHorizontallScrollView scrollView) {
        this.parent = parent;
        this.cardContainer = cardContainer;
        this.cardIndex = cardIndex;
        this.scrollView = scrollView;
        this.directionRight = 1;
        this.directionLeft = -1;
        this.directionNone = 0;
        this.scrollDirection = directionNone;
        this.lastX = 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: lastX 80 and new X 95 gives +15, so direction 1; 95 to 70 gives -25, so -1;
            // an equal X gives 0.
            if (event.getX() - lastX > 0) {
                scrollDirection = directionRight;
            } else if (event.getX() - lastX < 0) {
                scrollDirection = directionLeft;
            } else if (event.getX() - lastX == 0) {
                scrollDirection = directionNone;
            }
            // Updated only on moves, so the next move's delta is measured from this point.
            lastX = event.getX();
        }

        // Runs for every action, not only moves; it logs the current lastX and then the direction,
        // each after a decoded prefix.
        String tag = HLCardInfo.unscramble("");
        String msgPrefix = MyWebViewDialog.xorDecodeAlt("");
        StringBuilder sb = new StringBuilder();
        sb.append(msgPrefix);
        sb.append(lastX);
        String message = sb.toString();
        Logger2.logInfo(tag, message);

        tag = HLCardInfo.unscramble("");
        msgPrefix = MyWebViewDialog.xorDecodeAlt("");
        sb = new StringBuilder();
        sb.append(msgPrefix);
        sb.append(scrollDirection);
        message = sb.toString();
        Logger2.logInfo(tag, message);

        // On lift-off, the recorded direction chooses which scroll views animate; direction 0
        // matches neither branch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scrollDirection == directionRight) {
                int i = 0;
                while (i < cardContainer.getChildCount()) {
                    CardMngHorizontallScrollView otherScrollView = (CardMngHorizontallScrollView)
                            cardContainer.getChildAt(i).findViewById(R.id.mngCardListHrScrollView);

                    // Children that lack the scroll view or have no tag are skipped.
                    if (otherScrollView == null || otherScrollView.getTag() == null) {
                        i++;
                        continue;
                    }

                    String tagValue = otherScrollView.getTag().toString();
                    String prefix = HLCardInfo.unscramble("");
                    // Only tags that start with the decoded prefix take part.
                    if (!tagValue.startsWith(prefix)) {
                        i++;
                        continue;
                    }

                    // 구분자 다음 글자부터가 카드 인덱스
                    prefix = MyWebViewDialog.xorDecodeAlt("");
                    // Parses the tag from one character past where the decoded separator starts;
                    // if the separator is absent, indexOf gives -1, so the whole tag is parsed. A
                    // non-numeric remainder throws NumberFormatException out of onTouch.
                    int tagIndex = Integer.valueOf(tagValue.substring(tagValue.indexOf(prefix) + 1)).intValue();

                    if (tagIndex != cardIndex) {
                        otherScrollView.smoothScrollToEnd();
                    }

                    i++;
                }
            } else if (scrollDirection == directionLeft) {
                // On a leftward drag, only this listener's own scroll view moves.
                scrollView.smoothScrollToEnd();
            }
        }
        return false;
    }
}
