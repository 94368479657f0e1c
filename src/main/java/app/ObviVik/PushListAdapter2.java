package app.ObviVik;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** 인증 알림 탭(PushNoticeFragment)의 목록: 날짜, 제목, 내용, 삭제 버튼. 알림이 없으면 빈 한 줄을 보여 준다. */
public class PushListAdapter2 extends BaseAdapter {
	public final PushNoticeFragment owner;
	public final PushNoticeFragment fragment;
	public final Context ctx;
	private final ArrayList<PushItem> items;

	public PushListAdapter2(PushNoticeFragment fragment, Context context, ArrayList<PushItem> items) {
		this.owner = fragment;
		this.fragment = fragment;
		this.ctx = context;
		this.items = items;
	}

	public static ArrayList<PushItem> readItems(PushListAdapter2 adapter) {
		return adapter.items;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.push_list_item_newly, parent, false);
		}
		RelativeLayout body = (RelativeLayout) convertView.findViewById(R.id.ll_push_list_item);
		body.setTag(Integer.valueOf(position));
		TextView tvDate = (TextView) convertView.findViewById(R.id.tv_push_list_date);
		TextView tvType = (TextView) convertView.findViewById(R.id.tv_push_list_type);
		TextView tvMsg = (TextView) convertView.findViewById(R.id.tv_push_list_msg);
		Button delete = (Button) convertView.findViewById(R.id.btn_push_item_delete);
		PushItem item = items.get(position);
		if (items.size() == 1 && item.getPath() == null) {
			tvMsg.setText("");
			tvDate.setVisibility(View.INVISIBLE);
			tvType.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			return convertView;
		}
		tvDate.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(item.timestamp)));
		tvType.setText(item.subject);
		tvMsg.setText(item.password == null ? "" : Html.fromHtml(item.password));
		delete.setOnClickListener(new PushDeleteClickListener2(this, position));
		body.setOnClickListener(new ListItemClickListener(this, position));
		return convertView;
	}
}
