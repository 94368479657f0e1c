/*
 * Guards the confirm image: if the card, PIN or agreement box is unchecked it shows an alert and
 * stops. Otherwise it disables the image, shows a progress message and posts a message with what 8
 * to the activity's handler.
 */
package app.ObviVik;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

public class ConfirmCheckClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox checkCard;
    public final CheckBox checkPin;
    public final CheckBox checkAgree;
    public final ImageView confirmImage;
    
    public ConfirmCheckClickListener(MispAndroid320 activity, CheckBox checkCard, CheckBox checkPin, CheckBox checkAgree, ImageView confirmImage) {
        this.activity = activity;
        this.checkCard = checkCard;
        this.checkPin = checkPin;
        this.checkAgree = checkAgree;
        this.confirmImage = confirmImage;
    
    }
    
    @Override
    public void onClick(View v) {
        // All three boxes must be checked before continuing
        if (!this.checkCard.isChecked() || !this.checkPin.isChecked() || !this.checkAgree.isChecked()) {
            this.activity.showAlert(Config.decode(""), ItemTypes.xorTransform(""), Config.decode(""), "", 1);
            return;
        }
        // Disabling clicks first keeps a second tap from posting message 8 again while progress is
        // shown.
        this.confirmImage.setClickable(false);
        this.activity.showProgress(ItemTypes.xorTransform(""));
        MispAndroid320.getHandler(this.activity).sendMessage(Message.obtain(MispAndroid320.getHandler(this.activity),8));

    }
    
}
