/*
 * Handles the photo button on the Securitycard screen. It hides the keyboard, copies the typed
 * name into the owner's current card, and then starts CameraPreview for a result.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;
import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class CardPhotoClickListener implements View.OnClickListener {

    public final Securitycard owner;
    public final InputMethodManager inputManager;
    public final EditText inputField;

    public CardPhotoClickListener(Securitycard activity,
                                  InputMethodManager manager,
                                  EditText field) {
        this.owner = activity;
        this.inputManager = manager;
        this.inputField = field;
    }

    @Override
    public void onClick(View v) {
        // Hide keyboard
        inputManager.hideSoftInputFromWindow(
                inputField.getWindowToken(), 0);

        // currentCard must be non-null here, and the text is copied as a String, so later edits in
        // the field do not change ownName.
        owner.currentCard.ownName =
                inputField.getText().toString();

        Intent cameraIntent = new Intent(owner, CameraPreview.class);
        // Request code 3330 is the value the owner's result handling must match to recognize the
        // camera's return.
        owner.startActivityForResult(cameraIntent, 3330);
    }
}
