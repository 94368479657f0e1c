/*
 * Click handler for one row of a CertListAdapter. It sends a request with fixed arguments through
 * the adapter's activity, sets the activity's request state to 9 and clears its input value. It
 * then unchecks the certificate at this row and refreshes the list.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class ResetClickListener10 implements View.OnClickListener
{
    public final CertListAdapter adapter;

    public final int position;

    public ResetClickListener10(CertListAdapter certListAdapter, int i)
    {
        this.adapter = certListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view)
    {
        this.adapter.activity.sendRequest(5, 2, RaonHttpClient.descrambleText(""), StringKeys3.decodeXor(""), 1, RaonHttpClient.descrambleText(""), 128, "");
        this.adapter.activity.requestState = 9;
        this.adapter.activity.inputValue = "";
        this.adapter.activity.certList.get(this.position).setChecked(false);
        this.adapter.activity.listAdapter.notifyDataSetChanged();
    }
}
