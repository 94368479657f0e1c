/*
 * List adapter that renders one row per CertificateInfoMap entry. getView inflates or reuses a
 * row, fills four text fields from the entry's values, and shows the password input box only for
 * checked entries. It picks the action button from the trust flag and the status icon from an
 * integer status value. Rows are recycled, so each visibility and image is set on every bind
 * rather than left over from a previous item.
 */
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

import kvp.jjy.ObviVik.newly.view.MispProgress;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class CertificateAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 when the constructor receives null; otherwise the
     * caller's list is held by reference, not copied.
     */
    public ArrayList<CertificateInfoMap> items = new ArrayList<CertificateInfoMap>();
    public MispTextStyles textStyles;

    public CertificateAdapter(Context context,
                              ArrayList<CertificateInfoMap> items) {
        super();
        if (items != null) {
            this.items = items;
        }
        inflater = (LayoutInflater) context.getSystemService(MispProgress.decode(""));
        textStyles = new MispTextStyles(context);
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
        // Ids equal positions, so an item's id changes whenever the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {// 主要由这个方法实现逻辑，item布局的绑定都在这
        // convertView is a recycled row offered by the list view; only when none is offered is a
        // new one inflated, without attaching it to parent.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.certificate_list_layout,
                    parent, false);
        }
        //mainlayout
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_view);
        textStyles.applyToViews(layout, textStyles);
        // linearLayout_certpsw_inputbox
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_certpsw_inputbox);
        linearLayout.setVisibility(View.GONE);
        if (items.get(position).isChecked()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // 证书信息
        TextView cert_subjectName = (TextView) convertView.findViewById(R.id.tv_cert_subjectName);
        TextView cert_policy = (TextView) convertView.findViewById(R.id.tv_cert_policy);
        TextView cert_issuerName = (TextView) convertView.findViewById(R.id.tv_cert_issuerName);
        TextView cert_expiredTime = (TextView) convertView.findViewById(R.id.tv_cert_expiredTime);

        // If get returns null for any of these lookups, the toString call throws
        // NullPointerException and the row cannot be bound.
        cert_subjectName.setText(items.get(position).get(AuthResult.xorDecode("")).toString());
        cert_policy.setText(items.get(position).get(MispProgress.decode("")).toString());
        cert_issuerName.setText(items.get(position).get(AuthResult.xorDecode("")).toString());
        cert_expiredTime.setText(items.get(position).get(MispProgress.decode("")).toString());

        ImageView img = (ImageView) convertView.findViewById(R.id.statusImg);
        ImageView btn_view_inputbox = (ImageView) convertView.findViewById(R.id.btn_view_inputbox);
        ImageView btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
        // Trusted entries show the button that reveals the password box and hide delete; untrusted
        // entries do the reverse.
        if (items.get(position).isTrusted()) {
            btn_view_inputbox.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);

        } else {
            btn_view_inputbox.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
        }

        // The status value is unboxed from Integer, so it must be present; zero or positive gives
        // icon_certi, negative gives icon_certi_disabled, for example -1 shows the disabled icon.
        if (((Integer) items.get(position).get(AuthResult.xorDecode(""))) == 0) {
            img.setImageResource(R.drawable.icon_certi);
        } else if (((Integer) items.get(position).get(AuthResult.xorDecode(""))) < 0) {
            img.setImageResource(R.drawable.icon_certi_disabled);
        } else if (((Integer) items.get(position).get(AuthResult.xorDecode(""))) > 0) {
            img.setImageResource(R.drawable.icon_certi);
        }

        TextView mispPwdInput = (TextView) convertView.findViewById(R.id.input_cert_password);
        return convertView;
    }
}
