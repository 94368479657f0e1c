package kvp.jjy.MispAndroid320.poc.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.view.CarouselViewRelativeLayout;

/**
 * 결제 카드 목록의 한 장: 카드 이미지(없으면 카드사 기본 이미지). PaymentCardPagerAdapter 가 만든다.
 */
public class InappCardItemFragment extends Fragment {

    public static InappCardItemFragment newInstance(Activity activity, Bundle args) {
        InappCardItemFragment fragment = new InappCardItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_inapp_card_item, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        CarouselViewRelativeLayout layout = view.findViewById(R.id.cll_clo_card_item);
        layout.setScaleBoth(args.getFloat("scale", 1f));
        ImageView image = view.findViewById(R.id.iv_cardimg);
        String url = args.getString("cardImgUrl");
        int fallback = CardCoInfo.getCardImageResource(args.getString("issuerCode"), args.getString("cardCode"));
        if (url == null || url.isEmpty()) {
            image.setImageResource(fallback);
        } else {
            Glide.with(this).load(url).error(fallback).into(image);
        }
        return view;
    }
}
