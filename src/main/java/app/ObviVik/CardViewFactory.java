package app.ObviVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TapSign 카드 한 장의 뷰: 목록용(작은 카드)과 상세용(큰 카드, 카드명).
 */
public class CardViewFactory {
    private final Context context;
    private final CardInfo card;
    private final int width;
    private final int height;
    private final boolean showName;

    public CardViewFactory(Context context, CardInfo card, int width, int height) {
        this(context, card, width, height, true);
    }

    public CardViewFactory(Context context, CardInfo card, int width, int height, boolean showName) {
        this.context = context;
        this.card = card;
        this.width = width;
        this.height = height;
        this.showName = showName;
    }

    private ImageView cardImage(int w, int h) {
        ImageView iv = new ImageView(context);
        Bitmap bitmap = card.getCardImage();
        if (card.isCardFlagB() || bitmap == null) {
            // 빈 자리
            iv.setImageResource(R.drawable.tapsign_ex_card_sm);
        } else if (w > 0 && h > 0) {
            iv.setImageBitmap(Bitmap.createScaledBitmap(bitmap, w, h, false));
        } else {
            iv.setImageBitmap(bitmap);
        }
        iv.setLayoutParams(new LinearLayout.LayoutParams(w > 0 ? w : LinearLayout.LayoutParams.WRAP_CONTENT,
                h > 0 ? h : LinearLayout.LayoutParams.WRAP_CONTENT));
        return iv;
    }

    public View getGridCardView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cardImage(width, height));
        return layout;
    }

    public View getGalleryCardView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(cardImage(width, height));
        if (showName && !card.isCardFlagB()) {
            TextView name = new TextView(context);
            name.setText(card.getCardName());
            name.setGravity(Gravity.CENTER);
            layout.addView(name);
        }
        return layout;
    }

    public static String xorDecode(String s) {
        return s;
    }
}
