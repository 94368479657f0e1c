package kvp.jjy.MispAndroid320.poc;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import kvp.jjy.MispAndroid320.poc.view.PocTextStyles;

/**
 * poc 목록 어댑터 공통: 새로 만든 항목 뷰에 화면 글자 모양을 입힌다.
 */
public abstract class PocAdapter extends BaseAdapter {

    protected final Context context;

    public PocAdapter(Context context) {
        this.context = context;
    }

    /** 항목 뷰를 처음 만들었을 때 부른다. */
    protected void setupView(View view) {
        PocTextStyles.apply(view);
    }
}
