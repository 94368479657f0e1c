/*
 * Supplies one image cell per StringChecker item to a list or grid view. Each cell is inflated
 * from a layout, sized from two dimension resources and given a card drawable chosen by the item's
 * cardCode. The adapter keeps the list it was given rather than a copy, so getCount and getItem
 * read the caller's list as it is at the moment of the call.
 */
package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter {
    public MispAppInfo appInfo;
    public Context context;
    /**
     * Positions map one-to-one to indices of this list, so getItem and getItemId use the position
     * as it is.
     */
    public ArrayList<StringChecker> items;
    public LayoutInflater inflater;

    public CardListAdapter(Context c, ArrayList<StringChecker> alGNb, MispAppInfo defApp) {
        // The inflater is fetched once, from the context's system services, under a decoded
        // service name.
        this.inflater = (LayoutInflater) c.getSystemService(StringKeys4.decodeXorString(""));
        this.items = alGNb;
        this.appInfo = defApp;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes if the list is reordered.
        return (long) i;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        // A recycled view is reused as it is; only a null convertView is inflated, with
        // attachToRoot false so the list itself adds the row to the parent.
        if (arg1 == null) {
            arg1 = this.inflater.inflate(R.layout.left_select_card_grid_layout, arg2, false);
        }
        ImageView imageCard = (ImageView) arg1.findViewById(R.id.imageView1);
        // Both sizes are read again on every call from the shared static resources and truncated
        // to whole pixels by intValue, so 92.7 becomes 92.
        Float width = MispAppInfo.resources.getDimension(R.dimen.left_sliding_menu_card_list_size);
        Float height = MispAppInfo.resources.getDimension(R.dimen.left_sliding_menu_card_list_size2);
        imageCard.setLayoutParams(new RelativeLayout.LayoutParams(width.intValue(), height.intValue()));
        // Codes do not map to drawables in numeric order: code 2 takes drawable 06 and code 5
        // takes drawable 03. A code outside 0 to 17 matches no case, so a recycled view keeps the
        // image of the row it last showed.
        switch (this.items.get(arg0).cardCode) {
            case 0:
                imageCard.setImageResource(R.drawable.gnb_top_card_01);
                break;
            case 1:
                imageCard.setImageResource(R.drawable.gnb_top_card_02);
                break;
            case 2:
                imageCard.setImageResource(R.drawable.gnb_top_card_06);
                break;
            case 3:
                imageCard.setImageResource(R.drawable.gnb_top_card_04);
                break;
            case 4:
                imageCard.setImageResource(R.drawable.gnb_top_card_05);
                break;
            case 5:
                imageCard.setImageResource(R.drawable.gnb_top_card_03);
                break;
            case 6:
                imageCard.setImageResource(R.drawable.gnb_top_card_07);
                break;
            case 7:
                imageCard.setImageResource(R.drawable.gnb_top_card_08);
                break;
            case 8:
                imageCard.setImageResource(R.drawable.gnb_top_card_09);
                break;
            case 9:
                imageCard.setImageResource(R.drawable.gnb_top_card_10);
                break;
            case 10:
                imageCard.setImageResource(R.drawable.gnb_top_card_11);
                break;
            case 11:
                imageCard.setImageResource(R.drawable.gnb_top_card_12);
                break;
            case 12:
                imageCard.setImageResource(R.drawable.gnb_top_card_13);
                break;
            case 13:
                imageCard.setImageResource(R.drawable.gnb_top_card_14);
                break;
            case 14:
                imageCard.setImageResource(R.drawable.gnb_top_card_15);
                break;
            case 15:
                imageCard.setImageResource(R.drawable.gnb_top_card_16);
                break;
            case 16:
                imageCard.setImageResource(R.drawable.gnb_top_card_17);
                break;
            case 17:
                imageCard.setImageResource(R.drawable.gnb_top_card_18);
                break;
        }
        return arg1;
    }
}
