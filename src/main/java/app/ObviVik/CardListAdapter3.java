package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 보안카드 목록 (보기 모드): 카드 이름과 번호/사진 카드 표시, 삭제 버튼은 숨긴다.
 */
public class CardListAdapter3 extends ArrayAdapter<EncodedMessage> {
    private final int itemLayoutId;

    public CardListAdapter3(Context context, int itemLayoutId, ArrayList<EncodedMessage> cards) {
        super(context, itemLayoutId, cards);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
        }
        EncodedMessage card = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_securitycard_bankname)).setText(card.title);
        convertView.findViewById(R.id.delete_button).setVisibility(View.GONE);
        ((ImageView) convertView.findViewById(R.id.imageView2)).setImageResource(
                card.suffix.isEmpty() ? R.drawable.security_card_number01 : R.drawable.security_card_photo01);
        return convertView;
    }
}
