/*
 * Supplies grid cells that each show one card issuer's name from the list passed in. The list is
 * kept by reference, not copied.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocAdapter;
import kvp.jjy.MispAndroid320.poc.info.CardIssuerInfo;

public class CardCoGridAdapter extends PocAdapter {

    private Context context;
    public ArrayList<CardIssuerInfo> items;
    private LayoutInflater inflater;

    public CardCoGridAdapter(Context context, ArrayList<CardIssuerInfo> items) {
        super(context);
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CardIssuerInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change for every item after a point where items
        // are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled cells skip inflation and setupView, so setupView runs once per newly created
        // cell. The name is rebound on every call because a recycled cell still shows its previous
        // item.
        if(convertView == null) {
            final int layoutResId = R.layout.poc_griditem_cardco_select;
            convertView = inflater.inflate(layoutResId, parent, false);
            setupView(convertView);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_cardco_name);
        textView.setText(items.get(position).getName());

        return convertView;
    }

}
