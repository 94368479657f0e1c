package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 보관한 보안카드 목록. 저장해 둔 항목(AuthResult) 뒤에 "새 보안카드 등록" 줄이 하나 붙는다.
 * 줄을 누르면 callback.onItemChanged(위치), 길게 누르면 callback.onItemSelected(위치).
 */
public class BankCardAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AuthResult> entries;
    private final IntCallback2 callback;

    public static IntCallback2 getListener(BankCardAdapter adapter) {
        return adapter.callback;
    }

    public static IntCallback2 getIndexListener(BankCardAdapter adapter) {
        return adapter.callback;
    }

    public BankCardAdapter(Context context, ArrayList<AuthResult> entries, IntCallback2 callback) {
        this.context = context;
        this.entries = entries == null ? new ArrayList<AuthResult>() : entries;
        this.callback = callback;
    }

    /** 저장된 보안카드 수 */
    public int getEntryCount() {
        return entries.size();
    }

    /** 마지막 "새 보안카드 등록" 줄인가 */
    public boolean isAddRow(int position) {
        return position == entries.size();
    }

    @Override
    public int getCount() {
        return entries.size() + 1;
    }

    /** 저장된 항목; 등록 줄이면 null */
    @Override
    public AuthResult getItem(int position) {
        return isAddRow(position) ? null : entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.saveservice_securitycard_item, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.tv_card_name);
        if (isAddRow(position)) {
            name.setText(R.string.saveservice_securitycard_add);
        } else {
            AuthResult entry = entries.get(position);
            name.setText(CommonUtil2.isBlank(entry.getUserId()) ? entry.getToken() : entry.getUserId());
        }
        view.setOnClickListener(new DelayedClickListener(this, position));
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback == null || isAddRow(position)) {
                    return false;
                }
                callback.onItemSelected(position);
                return true;
            }
        });
        return view;
    }
}
