/*
 * Grid adapter for the side menu. Each position holds an index into MenuIconTable, whose iconIds
 * and labels arrays give the cell's drawable and text; an index of -1 yields a blank cell. Views
 * are inflated from one layout and reused when the grid passes one back.
 */
package app.ObviVik;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class MenuGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private MispAppInfo appInfo;
    private int[] imageIds;
    private Resources resources;

    public MenuGridAdapter(MispAppInfo mispAppInfo, Resources resources, int[] imageIds) {
        // The inflater is fetched once from the app info object's system services and then used
        // for every cell.
        this.inflater = (LayoutInflater) mispAppInfo.getSystemService(MyWebViewDialog.xorDecodeAlt(""));
        this.appInfo = mispAppInfo;
        this.imageIds = imageIds;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        // One cell per array entry, blank cells included.
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored table index, not the position; e.g. imageIds {3, -1} gives 3 for
        // position 0 and -1 for position 1.
        return Integer.valueOf(this.imageIds[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view keeps its old content, so both branches below set the image and the
            // text to overwrite it.
            convertView = this.inflater.inflate(R.layout.left_sliding_grid_item_layout, parent, false);
        }
        // -1 marks an empty grid cell
        if (this.imageIds[position] != -1) {
            ((ImageView) convertView.findViewById(R.id.left_gridview_item_img)).setImageDrawable(this.resources.getDrawable(MenuIconTable.iconIds[this.imageIds[position]]));
            TextView tvItemText = (TextView) convertView.findViewById(R.id.left_gridview_item_text);
            // e.g. imageIds[position] = 3 shows iconIds[3] and labels[3] in the app typeface.
            tvItemText.setText(MenuIconTable.labels[this.imageIds[position]]);
            tvItemText.setTypeface(this.appInfo.typeface);
        } else {
            ((ImageView) convertView.findViewById(R.id.left_gridview_item_img)).setImageDrawable(this.resources.getDrawable(R.drawable.gnb_l_menu_bg_blank));
            ((TextView) convertView.findViewById(R.id.left_gridview_item_text)).setText("");
        }
        // 0 is SoundEffectConstants.CLICK; it plays each time a cell view is built or rebound.
        convertView.playSoundEffect(0);
        return convertView;
    }
}
