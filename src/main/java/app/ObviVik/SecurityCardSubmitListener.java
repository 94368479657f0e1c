/*
 * Handles the save button of a security card editor. It hides the keyboard, checks both text
 * fields and the editing flag, then builds a new EncodedMessage and either replaces the selected
 * card or appends it. After saving, the shared editor state on Securitycard is cleared, and the
 * screen returns to the number view or to the card list depending on mode. Each validation
 * failure, and any exception, shows a dialog with code 1.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardSubmitListener implements View.OnClickListener {

    public final Securitycard card;
    public final InputMethodManager inputMethodManager;
    public final EditText firstEditText;
    public final EditText secondEditText;
    /**
     * 11 means replace the card at selectedCardIndex; any other value appends and is also passed
     * to showCardList.
     */
    public final int mode;

    public SecurityCardSubmitListener(Securitycard card,
                                    InputMethodManager inputMethodManager,
                                    EditText firstEditText,
                                    EditText secondEditText,
                                    int mode) {
        this.card = card;
        this.inputMethodManager = inputMethodManager;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any dialog can appear.
        inputMethodManager.hideSoftInputFromWindow(
                firstEditText.getWindowToken(), 0
        );

        try {
            if (firstEditText.getText().toString().equals("")) {
                card.showDialog(
                        PrefsHelper.xorDecode(""),
                        SessionState.xorString(""),
                        1
                );
            } else if (secondEditText.getText().toString().equals("")) {
                card.showDialog(
                        PrefsHelper.xorDecode(""),
                        SessionState.xorString(""),
                        1
                );
            } else {
                // Saving requires isEditing; without it a dialog is shown and nothing changes.
                if (!card.isEditing) {
                    card.showDialog(
                            PrefsHelper.xorDecode(""),
                            SessionState.xorString(""),
                            1
                    );
                    return;
                }

                card.currentCard.title = firstEditText.getText().toString();
                card.currentCard.code = secondEditText.getText().toString();
                card.currentCard.tail = PrefsHelper.xorDecode("");
                // currentCard is filled in here but replaced a few steps later; the entry actually
                // stored is newCard, built from the same values.
                card.currentCard.parts = card.cardPasswordParts;

                // Length index 0..2 maps to 25/30/35, anything else to 40
                int passwordLength = 25;
                if (card.cardLengthIndex == 0) {
                    passwordLength = 25;
                } else if (card.cardLengthIndex == 1) {
                    passwordLength = 30;
                } else if (card.cardLengthIndex == 2) {
                    passwordLength = 35;
                } else {
                    passwordLength = 40;
                }

                EncodedMessage newCard = new EncodedMessage(
                        firstEditText.getText().toString(),
                        secondEditText.getText().toString(),
                        passwordLength,
                        card.cardPasswordParts
                );

                // Mode 11 replaces the selected card instead of appending
                if (mode == 11) {
                    // Removing and then adding at the same index keeps list order. An out-of-range
                    // selectedCardIndex throws and lands in the catch dialog.
                    card.cards.remove(card.selectedCardIndex);
                    card.cards.add(card.selectedCardIndex, newCard);
                } else {
                    card.cards.add(newCard);
                }

                // The cards are saved before buildMessage runs and before the editor state is
                // reset.
                card.saveCardsWithCount();
                newCard.buildMessage(SessionState.xorString(""));

                // Resetting currentCard and the parts means the next edit starts empty.
                card.currentCard = new EncodedMessage();
                card.cardPasswordParts = null;

                if (mode == 11) {
                    card.firstOption = 0;
                    card.spinnerIndexOne = 0;
                    card.spinnerIndexTwo = 0;
                    card.showCardNumberView();
                } else {
                    card.showCardList(mode);
                }

                // isEditing is cleared last, so if any step above throws, the editor stays in
                // editing mode.
                card.isEditing = false;
            }
        } catch (Exception e) {
            card.showDialog(
                    PrefsHelper.xorDecode(""),
                    SessionState.xorString(""),
                    1
            );
        }
    }
}
