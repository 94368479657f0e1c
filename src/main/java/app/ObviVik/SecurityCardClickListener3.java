/*
 * On a click, opens the security card's card list, always passing 10 to showCardList.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardClickListener3 implements View.OnClickListener {

    public final Securitycard card;

    public SecurityCardClickListener3(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        this.card.showCardList(10);
    }
}
