package unnamed;

import android.view.View;

import mvvm.data.CmnBnrData;

/**
 * Handles a click on a banner item; the item bindings pass the clicked view and its banner.
 */
public interface BannerClickListener {
    void onClick(View view, CmnBnrData item);
}
