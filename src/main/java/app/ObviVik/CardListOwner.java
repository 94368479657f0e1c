package app.ObviVik;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class CardListOwner extends BaseAdapter {
    public final PushListFragment fragment;
    private ArrayList<PushItem> items;
    public Context context;

    public static ArrayList getItems(CardListOwner adapter) {
        return adapter.items;
    }

    public CardListOwner(PushListFragment pushListFragment, Context context2, ArrayList arrayList) {
        this.fragment = pushListFragment;
        this.items = arrayList;
        this.context = context2;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) PushListFragment.getActivity2(this.fragment).getSystemService(SlidingActivityHelper.iiiiiiIIiiI(""))).inflate(R.layout.push_list_item_newly, null);
        }
        RelativeLayout body = (RelativeLayout) convertView.findViewById(R.id.ll_push_list_item);
        body.setTag(Integer.valueOf(position));
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_push_list_date);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_push_list_type);
        TextView tvMsg = (TextView) convertView.findViewById(R.id.tv_push_list_msg);
        ImageView typeIcon = (ImageView) convertView.findViewById(R.id.push_list_type);
        Button delete = (Button) convertView.findViewById(R.id.btn_push_item_delete);
        typeIcon.setTag(Integer.valueOf(position));
        Date date = new Date(((PushItem) this.items.get(position)).timestamp);
        tvDate.setText(new SimpleDateFormat(ErrorCodes.applyXorMask("")).format(date));
        String type = ((PushItem) this.items.get(position)).subject;
        tvType.setText(type);
        if (this.items.size() == 1 && ((PushItem) this.items.get(position)).getPath() == null) {
            tvMsg.setText(SlidingActivityHelper.iiiiiiIIiiI(""));
            tvDate.setVisibility(4);
            tvType.setVisibility(8);
            delete.setVisibility(8);
        } else {
            try {
                switch (((PushItem) this.items.get(position)).pageNumber) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        tvMsg.setText(((PushItem) this.items.get(position)).alias.substring(0, ((PushItem) this.items.get(position)).alias.indexOf(ErrorCodes.applyXorMask(""))));
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        tvMsg.setText(((PushItem) this.items.get(position)).alias);
                        break;
                    case 20:
                    case 21:
                    case 23:
                        tvMsg.setText(Html.fromHtml(((PushItem) this.items.get(position)).password));
                        break;
                }
            } catch (Exception e) {
                tvMsg.setText(((PushItem) this.items.get(position)).alias);
            }
            delete.setOnClickListener(new PushDeleteClickListener(this, position));
            body.setOnClickListener(new CardClickListener5(this));
        }
        return convertView;
    }
}
