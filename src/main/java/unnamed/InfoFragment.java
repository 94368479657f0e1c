package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;

/**
 * 등록 결과 안내 (뒤로 가기를 받지 않는 화면). 확인을 누르면 화면을 닫는다.
 */
public class InfoFragment extends PocFragment implements View.OnClickListener {

    public static InfoFragment newInstance(String message) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poc_fragment_issue_info, container, false);
        rootView = v;
        title = getString(R.string.poc_title_issue_cardinfo);
        setTitle(v, title, hideMarker, hideMarker, this);
        if (getArguments() != null) {
            ((TextView) v.findViewById(R.id.tv_info)).setText(getArguments().getString("MESSAGE", ""));
        }
        v.findViewById(R.id.btn_ok).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok && getActivity() != null) {
            getActivity().finish();
        }
    }
}
