/*
 * Supplies a ViewPager with one card fragment per entry in the card list, and also fades each page
 * by its distance from the centre. getItem turns a card into an argument Bundle that combines the
 * card's own fields with adapter-wide settings such as price, scale, the small-device flag and the
 * cu flag. These settings are read only when a page is built, so setPrice or setCuEnabled called
 * afterwards reaches only pages built later.
 */
package kvp.jjy.MispAndroid320.poc.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.view.CarouselViewRelativeLayout;

public class PaymentCardPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {
    private Activity activity;
    private ArrayList<IspCertData> cards;
    private String price;
    private boolean cuEnabled;
    private float scale = 1;
    private boolean smallDevice = false;

    public PaymentCardPagerAdapter(Activity activity, FragmentManager fm, ArrayList<IspCertData> cards) {
        super(fm);
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Fragment getItem(int i) {
        // The Bundle is built fresh on each call, so the fragment holds a snapshot of the card and
        // settings at that moment.
        return InappCardItemFragment.newInstance(activity, createItemArgs(i));
    }

    @Override
    public int getCount() {
        // The count follows whatever list is current, so a list passed to setCards changes the
        // page count.
        return cards.size();
    }

    @Override
    public void transformPage(View view, float position) {
        // Each page view must contain a CarouselViewRelativeLayout with this id, or the cast or
        // the following calls fail.
        CarouselViewRelativeLayout layout = (CarouselViewRelativeLayout) view.findViewById(R.id.cll_clo_card_item);
        layout.setAlpha(alphaFor(position));
        layout.setScaleBoth(scale);
    }

    // Fully opaque at the centre page, fading out towards the neighbouring pages.
    private float alphaFor(float position) {
        // For example, position -0.25 gives |0.25 - 1| = 0.75, and position 1 gives 0.
        return Math.abs(Math.abs(position) - 1);
    }

    /**
     * pos must lie in 0 to getCount() - 1, or ArrayList.get throws IndexOutOfBoundsException; the
     * same holds for the two getters below.
     */
    public boolean isCardEnabledAt(int pos) {
        // Enabled status here is the card's isQuataza flag.
        return cards.get(pos).isQuataza();
    }

    public String getCardCodeAt(int pos) {
        return cards.get(pos).getCardCode();
    }

    public String getIssuerCodeAt(int pos) {
        return cards.get(pos).getIssuerCode();
    }

    private Bundle createItemArgs(int pos) {
        IspCertData card = cards.get(pos);
        Bundle arg = new Bundle();
        arg.putInt("position", pos);
        arg.putFloat("scale", scale);
        arg.putString("vcSerial", card.getVcSerial());
        arg.putString("cardImgUrl", card.getCardImgUrl());
        arg.putBoolean("isQuataza", card.isQuataza());
        arg.putBoolean("isCardAddPage", card.isCardAddPage());
        arg.putString("cardCode", card.getCardCode());
        arg.putString("issuerCode", card.getIssuerCode());
        arg.putString("badge", card.getBadge());
        arg.putString("bankCd", card.getBankCd());
        arg.putBoolean("isCardCoChangePage", card.isCardCoChangePage());
        arg.putString("kvpCardCode", card.getKvpCardCode());
        arg.putString("chCode", card.getChCode());
        arg.putBoolean("smallDevice", smallDevice);
        arg.putBoolean("isQuatazaMoney", card.isQuatazaMoney());
        // This stays null until setPrice is called.
        arg.putString("price", price);
        arg.putString("cardStCd", card.getCardStCd());
        arg.putBoolean("isQuatazaMoneyCheckCard", card.isQuatazaMoneyCheckCard());

        boolean cuPayEnabled = cuEnabled;
        // When cu is off the key is left out, and Bundle.getBoolean then returns its default of
        // false.
        if (cuPayEnabled) {
            arg.putBoolean("cu", cuEnabled);
        }
        return arg;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCards(ArrayList<IspCertData> cards) {
        // Only the reference is replaced; getCount and pages built afterwards read the new list.
        this.cards = cards;
    }

    public String getPrice() {
        return price;
    }

    public boolean isCuEnabled() {
        return cuEnabled;
    }

    public void setCuEnabled(boolean cuEnabled) {
        this.cuEnabled = cuEnabled;
    }
}
