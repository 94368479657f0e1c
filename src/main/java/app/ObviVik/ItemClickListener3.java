/*
 * Handles a tap on one card row: it reads the row position from the view's tag, records it as the
 * selected card index, then opens a dialog built around that card's title.
 */
package app.ObviVik;

import android.view.View;

public class ItemClickListener3 implements View.OnClickListener {

    public final SecurityCardAdapter2 owner;

    public ItemClickListener3(SecurityCardAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; a null tag or a tag of another type makes this cast throw.
        int position = (int) v.getTag();
        //SelectedPosition 변수에 클릭한 Position 값을 넣는다.
        this.owner.securityCard.selectedCardIndex = position;
        // Because the index is stored first, it is already set when showDialog runs, and the
        // position must lie within the cards list's bounds for get to succeed.
        owner.securityCard.showDialog(android.support.v7.appcompat.R.iiiiiiIIiiI(""), MessageDialog.decode("") + owner.securityCard.cards.get(position).title + android.support.v7.appcompat.R.iiiiiiIIiiI(""), 3);
    }
}
