package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IspLogoAdapter extends BaseAdapter {
	
	public final MispAndroid320	activity;
	private Context				context;
	private String[]			logoKeys;		// 로고 키값
	private String[]			names;			// 이름 리스트
	private int					layoutResId;	// 항목 레이아웃 ID값
	
	public LayoutInflater		inflater;

	public IspLogoAdapter(MispAndroid320 activity, Context context, int layoutResourceId, String[] logoKey, String[] names) {
		this.activity = activity;
		this.context = context;
		this.logoKeys = logoKey;
		this.names = names;
		this.layoutResId = layoutResourceId;
		this.inflater = (LayoutInflater) context.getSystemService(AuthResult.xorDecode(""));
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) convertView = inflater.inflate(layoutResId, parent, false);
		
		ImageView iv = (ImageView)convertView.findViewById(R.id.isp_logo);
		if(logoKeys == null) {
			iv.setVisibility(View.GONE);
		} else {
			// 로고확인
			if(DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_bc1);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_kb1);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_woori);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_ibk);
			} else if(DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_bs);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_citi);
			} else if(DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_dgb);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_hana);
			} else if(DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_mg);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_nh);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_post);
			} else if(DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_sc);
			} else if(AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position]) || DialogTitleKey.decode("").equals(logoKeys[position]) || AuthResult.xorDecode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_jj);
			} else if(DialogTitleKey.decode("").equals(logoKeys[position])) {
				iv.setImageResource(R.drawable.logo_kn);
			} else {
				iv.setImageResource(R.drawable.logo_bc1);
			}
		}
				
		TextView tv = (TextView)convertView.findViewById(R.id.isp_name);
		tv.setText(names[position]);
		return convertView;
	}
}
