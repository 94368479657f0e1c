package kvp.jjy.MispAndroid320.poc.transkey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarira.transkey.TransKeyCtrl;

import java.util.List;

/**
 * TransKeyCtrlView 의 보안 키패드 입력칸 하나: 키패드 id 와 종류, 라이브러리 컨트롤, 입력칸 뷰들.
 * 입력칸 모양(일반 / 마스킹 / 마크 / 점)에 따라 채워지는 뷰가 다르고, 없는 뷰는 null 이다.
 */
public class TransKeyCtrlInfo {
    private final int id;
    private final int keypadType;
    private final TransKeyCtrl ctrl;
    private final ViewGroup group;
    private final EditText editText;
    private final TextView descView;
    private final String contentDesc;
    private final TextView hintView;
    private TextView ispHint;

    private TextView maskView;
    private TextView placeholderView;
    private TextView markHint;
    private ImageView[] dots;
    private List<ImageView> dotList;
    private View cursorView;
    private View dotContainer;

    /** 일반 입력칸 */
    public TransKeyCtrlInfo(int id, int keypadType, TransKeyCtrl ctrl, ViewGroup group, EditText editText,
                            TextView descView, String contentDesc, TextView hintView) {
        this.id = id;
        this.keypadType = keypadType;
        this.ctrl = ctrl;
        this.group = group;
        this.editText = editText;
        this.descView = descView;
        this.contentDesc = contentDesc;
        this.hintView = hintView;
        this.ispHint = hintView;
    }

    /** 입력한 글자 수만큼 ● 를 보이는 입력칸: 입력 중에는 placeholder(textHint)가 힌트를 대신한다 */
    public TransKeyCtrlInfo(int id, int keypadType, TransKeyCtrl ctrl, ViewGroup group, EditText editText,
                            TextView maskView, TextView textHint, TextView markHint,
                            TextView descView, String contentDesc, TextView hintView) {
        this(id, keypadType, ctrl, group, editText, descView, contentDesc, hintView);
        this.maskView = maskView;
        this.placeholderView = textHint;
        this.markHint = markHint;
    }

    /** 마크 이미지(6자리) 입력칸 */
    public TransKeyCtrlInfo(int id, int keypadType, TransKeyCtrl ctrl, ViewGroup group, EditText editText,
                            ImageView[] dots, TextView descView, String contentDesc, TextView hintView) {
        this(id, keypadType, ctrl, group, editText, descView, contentDesc, hintView);
        this.dots = dots;
    }

    /** 점과 커서로 입력을 보이는 입력칸(QR 결제 코드): 입력 안내(inputHint)가 점 자리를 비운다 */
    public TransKeyCtrlInfo(int id, int keypadType, TransKeyCtrl ctrl, ViewGroup group, EditText editText,
                            List<ImageView> dotList, View cursorView, TextView inputHint,
                            TextView descView, String contentDesc, TextView hintView) {
        this(id, keypadType, ctrl, group, editText, descView, contentDesc, hintView);
        this.dotList = dotList;
        this.cursorView = cursorView;
        this.dotContainer = inputHint;
    }

    public int getId() {
        return id;
    }

    /** TransKeyCtrl.showKeypad 에 넘기는 키패드 종류 */
    public int getKeypadHeader() {
        return keypadType;
    }

    public TransKeyCtrl getCtrl() {
        return ctrl;
    }

    public ViewGroup getGroup() {
        return group;
    }

    /** 키패드를 열 때 포커스를 받는 뷰 */
    public View getFocusView() {
        return editText;
    }

    public TextView getDescView() {
        return descView;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public TextView getHintView() {
        return hintView;
    }

    /** 입력이 없을 때만 보이는 힌트 (따로 두지 않으면 hintView) */
    public TextView getIspHint() {
        return ispHint;
    }

    public void setIspHint(TextView ispHint) {
        this.ispHint = ispHint;
    }

    public TextView getMaskView() {
        return maskView;
    }

    public TextView getPlaceholderView() {
        return placeholderView;
    }

    /** 입력이 없을 때 보이는 안내 (마스킹 입력칸이 아니면 getIspHint 와 같다) */
    public TextView getMarkHint() {
        return markHint != null ? markHint : ispHint;
    }

    public ImageView[] getDots() {
        return dots;
    }

    public List<ImageView> getDotList() {
        return dotList;
    }

    public View getCursorView() {
        return cursorView;
    }

    public View getDotContainer() {
        return dotContainer;
    }
}
