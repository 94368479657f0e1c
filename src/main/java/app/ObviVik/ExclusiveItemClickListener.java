package app.ObviVik;

import android.view.View;

/**
 * 모바일전용 발급 목록(발급된 카드)의 버튼: 재발급, 정보 조회, 해지.
 */
public class ExclusiveItemClickListener implements View.OnClickListener {
    public final MobileExclusiveListAdapter adapter;

    public ExclusiveItemClickListener(MobileExclusiveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        int id = view.getId();
        if (id == R.id.btn_reIssue) {
            AccountInfo item = (AccountInfo) MobileExclusiveManagementFragment.getNextList(adapter.fragment)
                    .get((Integer) view.getTag());
            MobileExclusiveManagementFragment.sendRequestFor(adapter.fragment, item.getEmail(), item.getName(),
                    item.getCode() + item.getPhone());
        } else if (id == R.id.btn_infoInquiry) {
            MobileExclusiveManagementFragment.showQueryDialogFor(adapter.fragment);
        } else if (id == R.id.btn_cancel) {
            MobileExclusiveManagementFragment.showCancelDialogFor(adapter.fragment);
        }
    }
}
