/*
 * Lists stored push messages, with a message count and a delete-all button. onAttach must run
 * before onCreateView, because it supplies the PushListActivity and the title bar that
 * onCreateView uses to open the PushMessageStore and choose the push group. Loaded messages are
 * sorted and cut to 100, and the adapter is also handed to the activity. The static accessors give
 * outside code the fragment's private state; both delete listeners are built with this fragment.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kvp.jjy.ObviVik.GCM.PushListActivity;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.ObviVik.newly.view.MispDialog2;

public class PushListFragment extends MispFragment implements View.OnClickListener {
    private final String TAG = PushListFragment.class.getSimpleName();

    private CardListOwner adapter;
    private MispDialog2 dialog;
    private PushListActivity activity;
    private ArrayList<PushItem> items, itemsSub;
    private RelativeLayout topBarLayout;
    private TextView countView;
    private PushMessageStore pushDb;

    @Override public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.kb_auth_notice_list_fragment,
                                                                    container, false);
        pushDb = new PushMessageStore(activity);
        // Every stored message is marked read as soon as the view is built, before the list is
        // loaded.
        pushDb.markAllRead();

        // Without a push type nothing is loaded and the list starts empty.
        if (activity.getPushType() != null) {
            loadPushList(activity.getPushType(), 100);
        } else {
            items = new ArrayList<>();
        }

        // An empty list still shows one placeholder row
        if (items.size() == 0) {
            PushItem certInfo = new PushItem();
            itemsSub = new ArrayList<>();
            itemsSub.add(certInfo);
        }

        countView = (TextView)viewGroup.findViewById(R.id.tv_push_list_cnt);
        countView.setText(String.valueOf(items.size()));

        final ListView listView = (ListView) viewGroup.findViewById(R.id.push_listview);
        final Button btn_deleteAll = (Button) viewGroup.findViewById(R.id.btn_delete_all);
        btn_deleteAll.setOnClickListener(this);

        // With no messages the adapter gets the one-row placeholder list, but items stays empty,
        // so the count shows 0 and delete-all finds nothing.
        if (items.size() == 0) {
            adapter = new CardListOwner(this, activity, itemsSub);
        } else {
            adapter = new CardListOwner(this, activity, items);
        }

        Logger2.logInfo(TAG, com.google.android.gms.play_services.R.iiiiiiIIiiI("") + items.size());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The activity keeps this same adapter as its second-tab adapter.
        activity.setSecondTabAdapter(adapter);
        setTitleWithButtons(topBarLayout, getString(R.string.menu_2depth_push), R.drawable.hce_btn_back_top, -1, this);

        applyTextStyles(viewGroup);

        return viewGroup;
    }

    // List Item Delete
    public View.OnClickListener itemDeleteListener = new DeleteDialogListener(this);

    // List All Delete
    public View.OnClickListener deleteAllListener = new DialogButtonListener4(this);

    /**
     * Each call replaces the dialog field, so getDialog returns the most recently shown dialog.
     * Every dialog uses the fragment's theme and variant names.
     */
    private void showDialog(String title, String msg, View.OnClickListener clickListener) {
        dialog = new MispDialog2(activity, title, msg, getThemeName(), getVariantName(), 1, false);
        dialog.setClickListener(clickListener);
        dialog.show();
    }

    /**
     * onCreateView always passes 100 as the type. A null result becomes an empty list, which is
     * then sorted in place by the store.
     */
    private void loadPushList(String group, int type) {
        items = pushDb.loadMessagesByGroupAndType(group, type);
        if (items == null) {
            items = new ArrayList<PushItem>();
        }
        pushDb.sortMessages(items);

        // Keep at most 100 messages, removing the rest from storage
        if (items.size() > 100) {
            // index never changes; the loop ends because each removal shrinks the list. With 103
            // messages, position 100 is removed three times, each time deleting the stored file
            // named after that message's timestamp, which leaves 100.
            int index = 100;
            while (index < items.size()) {
                pushDb.deleteFile(Long.toString(items.get(100).timestamp));
                items.remove(100);
            }
        }
    }

    /**
     * The cast means this fragment can only attach to a PushListActivity; any other activity
     * throws ClassCastException here.
     */
    @Override public void onAttach (Activity activity) {
        super.onAttach(activity);
        this.activity = (PushListActivity)activity;
        topBarLayout = (RelativeLayout) this.activity.getTitleLayout();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                activity.onBackPressed();
                break;
            case R.id.btn_delete_all:
                // Every message is marked isValid before the confirmation opens, and
                // deleteAllListener handles the answer. With no messages only a short toast
                // appears.
                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).isValid = true;
                    }
                    showDialog(getResources().getString(R.string.push_delete_all_ask_popup_title),
                               getResources().getString(R.string.push_delete_all_ask_popup_msg), deleteAllListener);

                } else {
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * These return fields as they stand: null until onAttach or onCreateView has set them, and
     * dialog stays null until a dialog has been shown.
     */
    public static PushListActivity getActivity2(PushListFragment fragment) {
        return fragment.activity;
    }

    public static PushMessageStore getPushDb(PushListFragment fragment) {
        return fragment.pushDb;
    }

    public static ArrayList<PushItem> getItems(PushListFragment fragment) {
        return fragment.items;
    }

    public static CardListOwner getAdapter(PushListFragment fragment) {
        return fragment.adapter;
    }

    public static TextView getCountView(PushListFragment fragment) {
        return fragment.countView;
    }

    public static MispDialog2 getDialog(PushListFragment fragment) {
        return fragment.dialog;
    }

    /**
     * Goes through the private showDialog, so it also replaces the stored dialog.
     */
    public static void showConfirmDialog(PushListFragment fragment, String title, String msg, View.OnClickListener clickListener) {
        fragment.showDialog(title, msg, clickListener);
    }
}
