package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.Proc;

/**
 * 회원 가입 중 안내 단계. 오픈페이 가입을 마치면(setOpenPayDone) 다음 단계로 간다.
 */
public class MemberFragment extends PocFragment implements View.OnClickListener {

    private boolean openPayDone = false;

    public void setOpenPayDone(boolean done) {
        openPayDone = done;
    }

    public boolean isOpenPayDone() {
        return openPayDone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poc_fragment_issue_info, container, false);
        rootView = v;
        title = getString(R.string.poc_title_member);
        setTitle(v, title, clickMarker, hideMarker, this);
        v.findViewById(R.id.btn_ok).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.btn_ok) {
            goNext();
        }
    }

    /** 회원 가입 다음 단계: 비밀번호 설정 뒤 카드 등록 */
    public void goNext() {
        Proc.setMemberStep(Proc.STEP_SET_PASSWORD);
        if (getActivity() instanceof IssueActivity) {
            ((IssueActivity) getActivity()).getIspIssueProc().runStep(IspIssueProc.STEP_CARD_INFO);
        }
    }
}
