package app.ObviVik;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 카드 뷰 생성/배치를 전담하는 헬퍼 클래스.
 */
public class CardViewBuilder {

    private Context context;
    private ArrayList<CardInfo> cards;
    private int cardWidth;
    private int cardHeight;

    /**
     * CardViewBuilder 생성자.
     * @param context Context
     * @param cards 카드 목록
     * @param cardWidth 카드 너비
     * @param cardHeight 카드 높이
     */
    public CardViewBuilder(Context context, ArrayList<CardInfo> cards, int cardWidth, int cardHeight) {
        this.context = context;
        this.cards = cards;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    /**
     * 카드 목록 뷰를 LinearLayout에 추가한다.
     * @param targetLayout 카드 뷰를 추가할 LinearLayout
     * @param clickListener 카드 클릭 리스너
     */
    public void addCardViews(LinearLayout targetLayout, View.OnClickListener clickListener) {
        targetLayout.removeAllViews();

        View[] cardViewArray = new View[this.cards.size()];
        for (int i = 0; i < this.cards.size(); i++) {
            cardViewArray[i] = new View(this.context);

            CardViewFactory cv = new CardViewFactory(this.context, this.cards.get(i), this.cardWidth, this.cardHeight);
            cardViewArray[i] = cv.getGridCardView();
            cardViewArray[i].setPadding(5, 5, 5, 5);

            // 클릭 이벤트 적용과 인덱스데이터 사용
            cardViewArray[i].setOnClickListener(clickListener);
            cardViewArray[i].setTag(i);
        }

        for (int k = 0; k < cardViewArray.length; k++) {
            targetLayout.addView(cardViewArray[k]);
        }
    }

    /**
     * 페이지 갯수 점(.)을 LinearLayout에 추가한다.
     * @param targetLayout 점을 추가할 LinearLayout
     * @param currentPage 현재 페이지 번호
     */
    public void addPageDots(LinearLayout targetLayout, int currentPage) {
        targetLayout.removeAllViews();

        if (this.cards != null && this.cards.size() > 0) {
            int aCardCnt = 0;
            // B 플래그가 없는 카드만 센다
            for (int i = 0; i < this.cards.size(); i++) {
                if (!this.cards.get(i).isCardFlagB())
                    aCardCnt++;
            }

            ImageView[] cardDotArray = new ImageView[aCardCnt];
            for (int i = 0, cardindex = 0; cardindex < aCardCnt; i++) {
                cardDotArray[cardindex] = new ImageView(this.context);
                if (i == currentPage)
                    cardDotArray[cardindex].setImageResource(R.drawable.tapsign_dot_sel);
                else
                    cardDotArray[cardindex].setImageResource(R.drawable.tapsign_dot);
                cardDotArray[cardindex++].setPadding(5, 5, 5, 5);
            }

            for (int i = 0; i < cardDotArray.length; i++) {
                targetLayout.addView(cardDotArray[i]);
            }
        } else {
            targetLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 선택된 카드의 카드 뷰를 LinearLayout에 추가한다.
     * @param targetLayout 카드 뷰를 추가할 LinearLayout
     * @param index 카드 인덱스
     * @param cardWidth 카드 너비
     * @param cardHeight 카드 높이
     */
    public void addCard(LinearLayout targetLayout, int index, int cardWidth, int cardHeight) {
        targetLayout.removeAllViews();

        CardViewFactory cv = new CardViewFactory(this.context, this.cards.get(index), cardWidth, cardHeight);
        targetLayout.addView(cv.getGalleryCardView());
    }

    /**
     * 플래그와 함께 카드 뷰를 LinearLayout에 추가한다.
     * @param targetLayout 카드 뷰를 추가할 LinearLayout
     * @param index 카드 인덱스
     * @param cardWidth 카드 너비
     * @param cardHeight 카드 높이
     * @param showFlag 카드 뷰 생성 시 전달할 플래그
     */
    public void addCardWithFlag(LinearLayout targetLayout, int index, int cardWidth, int cardHeight, boolean showFlag) {
        targetLayout.removeAllViews();

        CardViewFactory cv = new CardViewFactory(this.context, this.cards.get(index), cardWidth, cardHeight, showFlag);
        targetLayout.addView(cv.getGalleryCardView());
    }

    // 끝 글자부터 0x24, 0x06 을 번갈아 XOR 하여 복호화한다
    public static String decodeXor(String s) {
        int len = s.length();
        char[] chars = new char[len];
        int i = len - 1;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 0x24);
            i--;
            if (i < 0)
                break;
            chars[i] = (char) (s.charAt(i) ^ 0x06);
            i--;
        }
        return new String(chars);
    }

    public static String decode(String s) {
        return s;
    }
}
