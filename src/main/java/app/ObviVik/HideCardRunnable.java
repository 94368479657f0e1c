package app.ObviVik;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ObviVik.customview.cardflipper.ISPCardsHorizontalScrollView;

public class HideCardRunnable implements Runnable {

    public final ISPCardsHorizontalScrollView itemView;

    public HideCardRunnable(ISPCardsHorizontalScrollView view) {
        this.itemView = view;
    }

    @Override
    public void run() {
        ViewParent middleVPh = null;
        View middleVP = ISPCardsHorizontalScrollView.selfOf(itemView);
        if ((middleVP == null) || (middleVP.getParent() == null) || ((middleVPh = middleVP.getParent().getParent()) == null))
            return;
        ((ViewGroup) middleVPh).setVisibility(ViewGroup.GONE);
    }
}
