package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class CertListAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public ArrayList<CertificateInfoMap> certs = new ArrayList<CertificateInfoMap>();
	public ViewHolder viewHolder;

    public final MispAndroid320 activity;

	public CertListAdapter(MispAndroid320 activity, Context context, ArrayList<CertificateInfoMap> arrayList) {
		this.activity = activity;
		if (arrayList != null) {
			certs = arrayList;
		}
		inflater = (LayoutInflater) context.getSystemService(TransKeyFullView.xorString(""));
	}

	@Override
	public int getCount() {
		return certs.size();
	}

	@Override
	public Object getItem(int i) {
		return certs.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null){
            convertView =
                    inflater.inflate(R.layout.certificate_list_layout, parent, false);

			viewHolder = new ViewHolder(this);
			ImageView iconImage = (ImageView) convertView.findViewById(R.id.statusImg);
			TextView detailText = (TextView) convertView.findViewById(R.id.tv_cert_subjectName);
			TextView subtitleText = (TextView) convertView.findViewById(R.id.tv_cert_policy);
			TextView valueText = (TextView) convertView.findViewById(R.id.tv_cert_issuerName);
			TextView titleText = (TextView) convertView.findViewById(R.id.tv_cert_expiredTime);
			viewHolder.iconImage = iconImage;
			viewHolder.detailText = detailText;
			viewHolder.subtitleText = subtitleText;
			viewHolder.valueText = valueText;
			viewHolder.titleText = titleText;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LinearLayout view = (LinearLayout) convertView.findViewById(R.id.ll_view);
		activity.layoutHelper.attachLayout(view);

		LinearLayout inputBoxLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_certpsw_inputbox);
		ImageView viewInputBtn = (ImageView) convertView.findViewById(R.id.btn_view_inputbox);
		ImageView deleteBtn = (ImageView) convertView.findViewById(R.id.btn_delete);
		TextView inputCertPsw = (TextView) convertView.findViewById(R.id.input_cert_password);
		((LinearLayout)inputBoxLayout).setVisibility(View.GONE);

		CertificateInfoMap item = (CertificateInfoMap) certs.get(position);
		if (item.isChecked()) {
			((LinearLayout)inputBoxLayout).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout)inputBoxLayout).setVisibility(View.GONE);
		}
		viewHolder.detailText.setText(
				((Object) item.get(TransKeyFullView.xorString(""))).toString());
		viewHolder.subtitleText.setText(((Object) item.get(SlidingActivityHelper.xorString(""))).toString());
		viewHolder.valueText.setText(((Object) item.get(TransKeyFullView.xorString(""))).toString());
		viewHolder.titleText.setText(((Object) item.get(SlidingActivityHelper.xorString(""))).toString());
		// A negative status value shows the disabled certificate icon
		if (item.isTrusted()) {
			viewInputBtn.setVisibility(View.VISIBLE);
			deleteBtn.setVisibility(View.GONE);
			int result = ((Integer) item.get(TransKeyFullView.xorString(""))).intValue();
			if (result == 0) {
				viewHolder.iconImage.setImageResource(R.drawable.icon_certi);
			} else if (result < 0) {
				viewHolder.iconImage.setImageResource(R.drawable.icon_certi_disabled);
			} else if (result > 0) {
				viewHolder.iconImage.setImageResource(R.drawable.icon_certi);
			}
		} else {
			viewInputBtn.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.VISIBLE);
			int result = ((Integer) item.get(SlidingActivityHelper.xorString(""))).intValue();
			if (result == 0) {
				viewHolder.iconImage.setImageResource(R.drawable.icon_certi);
			} else if (result < 0) {
				viewHolder.iconImage.setImageResource(R.drawable.icon_certi_disabled);
			} else if (result > 0) {
				viewHolder.iconImage.setImageResource(R.drawable.icon_certi);
			}
		}


		inputCertPsw.setOnClickListener(new ResetClickListener10(this,position));
		deleteBtn.setOnClickListener(new ConfirmDialogListener10(this, position));

		return convertView;
	}

}
