package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

/**
 * 교통카드 고객센터: 전화 걸기와 자주 묻는 질문(112), 공지사항(106) 웹 화면. 닫으면 결과 OK.
 */
public class McbCustomerCenterFragment extends PocFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_fragment_mcb_customer_center, container, false);
        rootView = view;
        title = getString(R.string.mcb_customer_center);
        view.findViewById(R.id.rl_call).setOnClickListener(this);
        view.findViewById(R.id.rl_faq).setOnClickListener(this);
        view.findViewById(R.id.rl_notice).setOnClickListener(this);
        setTitle(view, title, clickMarker, hideMarker, this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        } else if (id == R.id.rl_call) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.mcb_customer_center_tel))));
        } else if (id == R.id.rl_faq || id == R.id.rl_notice) {
            Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            args.putInt("web_url_type", id == R.id.rl_faq ? 112 : 106);
            Utilities.replaceFragment(getActivity(), new McbWebFagment(), args, "McbWebFagment");
        }
    }
}
