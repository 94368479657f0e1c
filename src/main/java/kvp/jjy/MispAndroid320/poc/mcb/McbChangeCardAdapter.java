package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.inapp.InappCardItemFragment;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/**
 * 결제카드 변경 화면의 카드 페이저. mainToken 은 지금 교통카드에 걸린 결제카드의 토큰이다.
 */
public class McbChangeCardAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {
    private final Activity activity;
    private final ArrayList<IspCertData> cards;
    private final String mainToken;

    public McbChangeCardAdapter(Activity activity, FragmentManager fm, ArrayList<IspCertData> cards, String mainToken) {
        super(fm);
        this.activity = activity;
        this.cards = cards;
        this.mainToken = mainToken;
    }

    @Override
    public Fragment getItem(int position) {
        IspCertData card = cards.get(position);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("cardImgUrl", card.getCardImageUrl());
        args.putString("cardCode", card.getCardCode());
        args.putString("issuerCode", card.getIssuerCode());
        return InappCardItemFragment.newInstance(activity, args);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    /** 지금 결제카드인지 */
    public boolean isMainCard(int position) {
        return mainToken != null && mainToken.equals(cards.get(position).getCardToken());
    }

    @Override
    public void transformPage(View page, float position) {
        View item = page.findViewById(R.id.cll_clo_card_item);
        if (item != null) item.setAlpha(Math.abs(Math.abs(position) - 1));
    }
}
