/*
 * Updates a field of the adapter item found at the position stored in the clicked view's tag,
 * choosing the new value from the old one. It then sets the ImageButton's selected state from the
 * value just written. The view must be an ImageButton whose tag is an Integer, or the casts throw
 * ClassCastException.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;
import android.widget.ImageButton;

import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;

import java.util.Map;

final class ToggleItemListener implements View.OnClickListener {
    final ResultLogAdapter adapter;

    ToggleItemListener(ResultLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        boolean z;
        Map<String, String> map = this.adapter.getItem(((Integer) v.getTag()).intValue());
        if (((String) map.get(RootingCheckThread.decode(""))).equals("")) {
            z = true;
        } else {
            z = false;
        }
        map.put(RootingCheckThread.decode(""), z ? RootingCheckThread.decode("") : "");
        ImageButton ibChk = (ImageButton) v;
        if (((String) map.get(RootingCheckThread.decode(""))).equals("")) {
            z = true;
        } else {
            z = false;
        }
        ibChk.setSelected(z);
    }
}
