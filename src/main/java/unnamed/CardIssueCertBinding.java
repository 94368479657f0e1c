package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.MispAndroid320.R;

/**
 * card_issue_cert 레이아웃의 뷰 묶음 (카드 발급 신청: 인증서 선택).
 */
public final class CardIssueCertBinding {

    /** 보안 키패드 입력란 (include) */
    public static final class KeypadBinding {
        public final ViewGroup root;

        KeypadBinding(ViewGroup root) {
            this.root = root;
        }
    }

    private final View root;
    public final LinearLayout guideLayout;
    public final TextView selectHint;
    public final LinearLayout detailLayout;
    public final TextView subjectNameText;
    public final TextView policyText;
    public final TextView issuerText;
    public final TextView expiredText;
    public final Button confirmButton;
    public final KeypadBinding keypadLayout;
    public final ViewGroup keypadContainer;
    public final LinearLayout emptyLayout;
    public final LinearLayout listLayout;
    public final RecyclerView certRecycler;
    public final Button copyCertButton;

    private CardIssueCertBinding(View root) {
        this.root = root;
        guideLayout = root.findViewById(R.id.guide_layout);
        selectHint = root.findViewById(R.id.select_hint);
        detailLayout = root.findViewById(R.id.detail_layout);
        subjectNameText = root.findViewById(R.id.subject_name_text);
        policyText = root.findViewById(R.id.policy_text);
        issuerText = root.findViewById(R.id.issuer_text);
        expiredText = root.findViewById(R.id.expired_text);
        confirmButton = root.findViewById(R.id.confirm_button);
        keypadLayout = new KeypadBinding((ViewGroup) root.findViewById(R.id.keypad_layout));
        keypadContainer = root.findViewById(R.id.keypadContainer);
        emptyLayout = root.findViewById(R.id.empty_layout);
        listLayout = root.findViewById(R.id.list_layout);
        certRecycler = root.findViewById(R.id.cert_recycler);
        copyCertButton = root.findViewById(R.id.btn_copy_cert);
    }

    public View getRoot() {
        return root;
    }

    public static CardIssueCertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardIssueCertBinding(inflater.inflate(R.layout.card_issue_cert, parent, attachToParent));
    }
}
