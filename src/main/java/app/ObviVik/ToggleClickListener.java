/*
 * Switches the security card between two list modes on click. A target of 12 shows list 10, and
 * any other target, for example 10, shows list 12.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class ToggleClickListener implements View.OnClickListener {
    public final Securitycard securityCard;
    public final int target;

    public ToggleClickListener(Securitycard securityCard, int target) {
        this.securityCard = securityCard;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target == 12) {
            securityCard.showCardList(10);
        } else {
            securityCard.showCardList(12);
        }
    }
}
