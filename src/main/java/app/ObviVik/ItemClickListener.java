package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a list item tap in the certificate issue fragment, records the tapped position as the
 * selected index, logs it and starts key input with arguments 31, an empty string and 6.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener
{

    public final IssueCertFragment owner;

    public ItemClickListener(IssueCertFragment issueCertFragment)
    {
        owner = issueCertFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        IssueCertFragment.setSelectedIndex(owner, i);
        CommonUtil2.printDebugInt(StringCodec.decodeXorString(""), IssueCertFragment.accessSelectedIndex(owner));
        IssueCertFragment.accessTransKeyView(owner).startKeyInput(31, "", 6);
    }
}
