package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.ObviVik.newly.view.MispTextStyles;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class MobileExclusiveListAdapter extends BaseAdapter {

	private ButtonPanel panel;
	private View.OnClickListener clickListener = new ExclusiveItemClickListener(this);
	// 데이터가 저장될 리스트.
	private ArrayList<AccountInfo> itemList;
	
	
	public LayoutInflater inflater;
	public MispTextStyles textStyles;
	
	public final MobileExclusiveManagementFragment fragment;

	public MobileExclusiveListAdapter(MobileExclusiveManagementFragment owner,
			Context context, ArrayList itemList) {
		super();
		fragment = owner;

		this.itemList = itemList;

		//인플레이터(Inflater)
		inflater = (LayoutInflater) context
				.getSystemService(MyWebViewDialog.decode(""));
		textStyles = new MispTextStyles(MobileExclusiveManagementFragment.getMobileActivity(owner));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// 뷰홀더 생성
			panel = new ButtonPanel(this);
			
			//LayoutInflater를 통해 ListView에 들어갈 Row View inflate
			convertView = inflater.inflate(
					 R.layout.mobile_exclusive_list_next_item,
					parent, 	
					false);
			
			//ViewHolder내에 있는 뷰들을 convertView.findViewById 로 가져옴.
			ButtonPanel.setTitleText(panel, (TextView) convertView.findViewById(R.id.textView1));
			ButtonPanel.setDetailText(panel, (TextView) convertView.findViewById(R.id.textView2));
			ButtonPanel.setIconView(panel, (ImageView) convertView.findViewById(R.id.iv_cardImage));
			
			ButtonPanel.setFirstButton(panel, (Button) convertView.findViewById(R.id.btn_reIssue));
			ButtonPanel.setSecondButton(panel, (Button) convertView.findViewById(R.id.btn_infoInquiry));
			ButtonPanel.setThirdButton(panel, (Button) convertView.findViewById(R.id.btn_cancel));
			
			//ViewHolder 저장
			convertView.setTag(panel);

		} else {
			//convertView가 비어 있지 않다면 viewholder를 통해 미리 convertView에 저장된 뷰 참조
			panel = (ButtonPanel)convertView.getTag();
		}

		//vh에 미리 모든 뷰가 저장되어 있으니 이제 세팅하면 됨.
		ButtonPanel.getTitleText(panel).setText(getItem(position).getCode());
		ButtonPanel.getDetailText(panel).setText(getItem(position).getPhone());
		ButtonPanel.setPosition(panel, position);
		new IspCertLoadTask(this, position, panel).execute();
		textStyles.applyTypeface(ButtonPanel.getTitleText(panel));
		textStyles.applyTypeface(ButtonPanel.getDetailText(panel));
		
		ButtonPanel.getFirstButton(panel).setOnClickListener(clickListener);
		ButtonPanel.getFirstButton(panel).setTag(position);
		ButtonPanel.getSecondButton(panel).setOnClickListener(clickListener);
		ButtonPanel.getSecondButton(panel).setTag(position);
		ButtonPanel.getThirdButton(panel).setOnClickListener(clickListener);
		ButtonPanel.getThirdButton(panel).setTag(position);
		
		textStyles.applyTypeface(ButtonPanel.getFirstButton(panel));
		textStyles.applyTypeface(ButtonPanel.getSecondButton(panel));
		textStyles.applyTypeface(ButtonPanel.getThirdButton(panel));

		return convertView;
	}


	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public AccountInfo getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
}
