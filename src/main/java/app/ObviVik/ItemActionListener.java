package app.ObviVik;

import android.view.View;

/**
 * Row click handler for a card list adapter that sends a request for the tapped account through
 * the adapter's outer fragment.
 */
public class ItemActionListener implements View.OnClickListener
{

    public final  CardListAdapter2 adapter;

    public ItemActionListener(CardListAdapter2 cardListAdapter2)
    {
        adapter = cardListAdapter2;
    }

    @Override
    public void onClick(View view)
    {
        // The view's tag must be an Integer row position; for example, a row tagged 2 sends
        // adapter item 2's email, name and its code joined to its phone by a decoded separator.
        AccountInfo itemtypes = adapter.getItem(((Integer)view.getTag()).intValue());
        String s = itemtypes.getEmail();
        String s1 = itemtypes.getName();
        String s2 = itemtypes.getPhone();
        String s3 = itemtypes.getCode();
        MobileExclusiveManagementFragment.sendRequestFor(adapter.outer, s, s1, (new StringBuilder(s3)).append(ResourceText2.decode("")).append(s2).toString());
    }
}
