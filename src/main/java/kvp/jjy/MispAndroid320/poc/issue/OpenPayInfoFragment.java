package kvp.jjy.MispAndroid320.poc.issue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import mvvm.issue.FragmentInsertOpenPayBinding;

/**
 * 다른 카드사 카드(오픈페이) 등록 안내. 확인하면 오픈페이 등록으로 진행한다.
 */
public class OpenPayInfoFragment extends PocFragment implements View.OnClickListener {

    public static OpenPayInfoFragment newInstance() {
        return new OpenPayInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInsertOpenPayBinding binding = FragmentInsertOpenPayBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        rootView = v;
        title = getString(R.string.poc_title_open_pay);
        setTitle(v, title, clickMarker, hideMarker, this);
        View ok = v.findViewById(R.id.btn_ok);
        if (ok != null) {
            ok.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        IssueActivity activity = (IssueActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.btn_left) {
            activity.onBackPressed();
        } else if (v.getId() == R.id.btn_ok) {
            activity.restartIspIssueInMode();
        }
    }
}
