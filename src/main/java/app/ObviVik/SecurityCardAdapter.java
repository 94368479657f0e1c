package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public final Securitycard owner;

    public SecurityCardAdapter(Securitycard securitycard, Context context) {
        this.owner = securitycard;
        this.inflater = (LayoutInflater) context.getSystemService(StringTriple.decode(""));
    }

    @Override
    public int getCount() {
        return this.owner.gridItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.owner.gridItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.security_card_grid_layout_viewer, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.textView1)).setText(new StringBuilder().insert(0, "").append(this.owner.gridItems.get(position)).toString());
        ((TextView) view.findViewById(R.id.textView2)).setText(this.owner.cards.get(this.owner.selectedCardIndex).parts[position]);
        return view;
    }
}
