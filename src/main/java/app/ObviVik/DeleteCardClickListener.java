/*
 * Two-state delete button for one card in a horizontal card strip, where the button's tag holds
 * the state. One tag value swaps the tag and the button drawable. Another deletes the card at the
 * stored index and schedules a delayed refresh.
 */
package app.ObviVik;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

public class DeleteCardClickListener implements View.OnClickListener
{

    public final MispAndroid320 owner;
    public final Button deleteBtn;
    public final int index;
    public final CardMngHorizontallScrollView scrollView;

    public DeleteCardClickListener(MispAndroid320 obviVik, Button button, int i, CardMngHorizontallScrollView cardmnghorizontallscrollview)
    {
        owner = obviVik;
        deleteBtn = button;
        index = i;
        scrollView = cardmnghorizontallscrollview;
    }

    @Override
    public void onClick(View view)
    {
        // getTag must be non-null here; a tag matching neither decoded constant makes the click do
        // nothing.
        if(StringActions.decode("").equals(deleteBtn.getTag().toString()))
        {

            deleteBtn.setTag(com.google.android.gms.R.iiiiiiIIiiI(""));
            deleteBtn.setBackgroundDrawable(MispAppInfo.resources.getDrawable(R.drawable.btn_delete_card_complete));
            return;

        } else
        if(StringActions.decode("").equals(deleteBtn.getTag().toString()))
        {
            // Disabling the clicked view stops a second tap from repeating the deletion before the
            // refresh runs.
            view.setClickable(false);
            owner.selectedPosition = index;
            scrollView.smoothScrollToEnd();
            Toast.makeText(owner.getApplicationContext(), com.google.android.gms.R.iiiiiiIIiiI(""), 1).show();
            // The stored card is deleted through the owner before the in-memory list entry is
            // removed, and both use selectedPosition, so it must still refer to the same card.
            MispAndroid320.deleteCard(owner, owner.selectedPosition);
            owner.cardList.remove(owner.selectedPosition);
            // The refresh is posted 500 ms later, after the scroll toward the end has started.
            scrollView.postDelayed(new RefreshRunnable(this), 500L);
            return;
        }
    }
}
