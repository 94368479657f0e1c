package app.ObviVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

public class CardAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<CardCertificate> items = new ArrayList<>();

    public CardAdapter(Context context, ArrayList<CardCertificate> arrayList) {
        this.inflater = (LayoutInflater) context.getSystemService(CResUtils.decodeXorString(""));
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.grid_card_layout2, viewGroup, false);
        }
        CardCertificate cardCertificate = this.items.get(i);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_isp_cardimage);
        ImageView imageView2 = (ImageView) convertView.findViewById(R.id.card_bottom_img);
        if (cardCertificate.chipCard) {
            imageView.setImageResource(R.drawable.plus_isp03);
            imageView2.setVisibility(4);
        } else if (cardCertificate.keyCard) {
            imageView.setImageResource(R.drawable.mobile_card_icon);
            imageView2.setVisibility(4);
        } else {
            if (CResUtils.decodeXorString("").equals(cardCertificate.cardCode)) {
                imageView.setImageResource(R.drawable.sub_nocard_kb);
            } else if (XorStrings.decodeXor("").equals(cardCertificate.cardCode)) {
                imageView.setImageResource(R.drawable.sub_nocard_sh);
            } else if (CResUtils.decodeXorString("").equals(cardCertificate.cardCode)) {
                imageView.setImageResource(R.drawable.sub_nocard_jb);
            } else if (XorStrings.decodeXor("").equals(cardCertificate.cardCode)) {
                imageView.setImageResource(R.drawable.sub_nocard_kjb);
            } else {
                imageView.setImageResource(R.drawable.sub_nocard_bc);
            }
        }
        if (cardCertificate.getCardImage() != null) {
            imageView.setImageBitmap(Bitmap.createScaledBitmap(cardCertificate.getCardImage(), MispAndroid320.cardWidth, MispAndroid320.cardHeight, true));
        }
        ImageView imageView3 = (ImageView) convertView.findViewById(R.id.isp_selected);
        if (cardCertificate.selected) {
            imageView3.setVisibility(0);
            imageView2.setVisibility(4);
        } else if (cardCertificate.chipCard || cardCertificate.keyCard) {
            imageView3.setVisibility(4);
            imageView2.setVisibility(4);
        } else {
            imageView3.setVisibility(4);
            imageView2.setVisibility(0);
        }
        ((TextView) convertView.findViewById(R.id.tv_isp_name)).setText(cardCertificate.cardName);
        return convertView;
    }
}
