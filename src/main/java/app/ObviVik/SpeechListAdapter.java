package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

public class SpeechListAdapter extends BaseAdapter {

    public final SpeechRegistFragment owner;
    private ArrayList<String> items;
    private LayoutInflater inflater;

    public SpeechListAdapter(SpeechRegistFragment owner, Context context, ArrayList arrayList) {
        this.owner = owner;
        items = arrayList;
        inflater = (LayoutInflater) context.getSystemService(HttpURLCon.xorDecode(""));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.speech_list_item, parent, false);
        }

        TextView text = (TextView) convertView.findViewById(R.id.textView);
        text.setText(items.get(position));

        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_check);
        RelativeLayout rlListItem = (RelativeLayout) convertView.findViewById(R.id.rl_list_item);

        if (SpeechRegistFragment.getState(owner) == position) {
            icon.setVisibility(View.VISIBLE);
            rlListItem.setBackgroundResource(R.drawable.voice_input_active);
        } else {
            icon.setVisibility(View.INVISIBLE);
            rlListItem.setBackgroundResource(R.drawable.voice_input);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
