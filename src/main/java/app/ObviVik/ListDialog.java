package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class ListDialog extends MispFragment implements View.OnClickListener {

    private SaveServiceActivity activity;
    private BankCardAdapter listAdapter;
    private int selectedPosition;
    private ListView listView;
    private MispDialog dialog;
    private Handler handler = new AdapterUpdateHandler(this);
    private Trance.TranceCallback tranceCallback = new TranceResponseCallback(this);
    public IntCallback2 listItemCallback = new ListItemClickHandler(this);

    private TextView statusTextView;

    public static int getSelectedPosition(ListDialog fragment) {
        return fragment.selectedPosition;
    }

    public static int setSelectedPosition(ListDialog fragment, int position) {
        fragment.selectedPosition = position;
        return position;
    }

    public static Handler getHandler(ListDialog fragment) {
        return fragment.handler;
    }

    public static ListView getListView(ListDialog fragment) {
        return fragment.listView;
    }

    public static TextView getStatusTextView(ListDialog fragment) {
        return fragment.statusTextView;
    }

    public static BankCardAdapter getListAdapter(ListDialog fragment) {
        return fragment.listAdapter;
    }

    public static BankCardAdapter setListAdapter(ListDialog fragment, BankCardAdapter adapter) {
        fragment.listAdapter = adapter;
        return adapter;
    }

    public static Trance.TranceCallback getTranceCallback(ListDialog fragment) {
        return fragment.tranceCallback;
    }

    public static MispDialog getMispDialog(ListDialog fragment) {
        return fragment.dialog;
    }

    public static SaveServiceActivity getSaveServiceActivity(ListDialog fragment) {
        return fragment.activity;
    }

    public static void applyTextStyles(ListDialog fragment, View view) {
        fragment.applyTextStyles(view);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        this.activity = (SaveServiceActivity) act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.saveservice_securitycard_list, container,
                false);
        listView = (ListView) v.findViewById(R.id.listView1);
        statusTextView = (TextView) v.findViewById(R.id.tv_none);
        statusTextView.setVisibility(View.GONE);

        setTitleWithButtons(v, getString(R.string.saveservice_ocr_modify_title), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        switch (v.getId()) {
        case R.id.btn_left:
            activity.finish();
            break;
        }
    }

    public void loadData() {
        Thread thread = new Thread(new LoadItemsTask(this));
        thread.start();
    }

    public void showMessage(String msg) {
        showDialog(msg, new CheckCancelClickListener(this));
    }

    private void showDialog(String msg, View.OnClickListener listener) {
        dialog = new MispDialog(getActivity(), msg, "", "", false);
        dialog.setButtonListeners(listener);
        dialog.show();
    }
}
