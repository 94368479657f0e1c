/*
 * Records the barcode lifetime picked in a radio group on the owning MispAndroid320. Each of the
 * three known buttons sets exactly one of the expire180, expire120 and expire60 flags and a
 * matching expireIndex from 0 to 2. Any other checked id leaves the owner unchanged.
 */
package app.ObviVik;

import android.widget.RadioGroup;

public class BarcodeExpireListener implements RadioGroup.OnCheckedChangeListener {

    public final MispAndroid320 owner;

    public BarcodeExpireListener(MispAndroid320 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Indexes follow the order 180, 120, 60, so picking the 120 button gives expireIndex 1.
        switch (checkedId) {
            case R.id.radio_barcode_expire180:
                owner.expire180 = true;
                owner.expire120 = false;
                owner.expire60 = false;
                owner.expireIndex = 0;
                break;

            case R.id.radio_barcode_expire120:
                owner.expire180 = false;
                owner.expire120 = true;
                owner.expire60 = false;
                owner.expireIndex = 1;
                break;

            case R.id.radio_barcode_expire60:
                owner.expire180 = false;
                owner.expire120 = false;
                owner.expire60 = true;
                owner.expireIndex = 2;
                break;
        }
    }
}
