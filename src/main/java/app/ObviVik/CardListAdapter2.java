package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.ObviVik.newly.view.MispTextStyles;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * 모바일 전용 목록 어댑터
 */
public class CardListAdapter2 extends BaseAdapter {

    private ArrayList<AccountInfo> items;

    private ResultViewHolder holder;

    /**
     * 각 아이템 이미지 클릭 처리 리스너
     */
    private View.OnClickListener itemClickListener = new ItemActionListener(this);

    public CardListAdapter2(MobileExclusiveManagementFragment mobileExclusiveManagementFragment, Context c, ArrayList data) {
        this.outer = mobileExclusiveManagementFragment;

        items = data;
        inflater = (LayoutInflater) c.getSystemService(MyWebViewDialog.xorDecodeAlt(""));
        textStyles = new MispTextStyles(MobileExclusiveManagementFragment.getMobileActivity(outer));
    }

    public LayoutInflater inflater;
    public MispTextStyles textStyles;
    public final MobileExclusiveManagementFragment outer;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AccountInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){

            holder = new ResultViewHolder(this);

            convertView = inflater.inflate(R.layout.mobile_exclusive_list_pre_item, parent, false);
            ResultViewHolder.setTitleText(holder, (TextView) convertView.findViewById(R.id.textView1));
            ResultViewHolder.setSubtitleText(holder, (TextView) convertView.findViewById(R.id.textView2));
            ResultViewHolder.setBannerImage(holder, (ImageView)convertView.findViewById(R.id.iv_issue));
            ResultViewHolder.setLogoImage(holder, (ImageView)convertView.findViewById(R.id.iv_cardImage));
            convertView.setTag(holder);
        }else{
            holder = (ResultViewHolder) convertView.getTag();
        }

        ResultViewHolder.getTitleText(holder).setText(getItem(position).getCode());
        ResultViewHolder.getSubtitleText(holder).setText(getItem(position).getPhone());
        ResultViewHolder.setViewState(holder, position);
        new BitmapLoadTask(this, position, holder).execute();

        textStyles.applyTypeface(ResultViewHolder.getTitleText(holder));
        textStyles.applyTypeface(ResultViewHolder.getSubtitleText(holder));

        ResultViewHolder.getBannerImage(holder).setOnClickListener(itemClickListener);
        ResultViewHolder.getBannerImage(holder).setTag(Integer.valueOf(position));

        return convertView;
    }
}
