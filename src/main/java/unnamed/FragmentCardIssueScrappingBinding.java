package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;

/**
 * fragment_card_issue_scrapping 레이아웃의 뷰 묶음 (스크래핑 진행 화면).
 */
public final class FragmentCardIssueScrappingBinding {
    private final View root;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvProgress;

    private FragmentCardIssueScrappingBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_scrapping_title);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvProgress = root.findViewById(R.id.tv_progress);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCardIssueScrappingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCardIssueScrappingBinding(inflater.inflate(R.layout.fragment_card_issue_scrapping, parent, attachToParent));
    }
}
