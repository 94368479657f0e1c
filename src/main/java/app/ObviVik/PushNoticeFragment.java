/*
 * Shows the stored push notices as a list inside a PushListActivity. onAttach captures the host
 * activity and its title bar. onCreateView opens the PushDatabase, marks the messages read, loads,
 * sorts and trims them to 100, then binds them, or a single blank placeholder when there are none,
 * to a PushListAdapter2 and shows the count. The delete-all button flags every item and asks for
 * confirmation in a MispDialog2 whose confirm action is a SelectionClickListener. The static
 * accessors let these helper classes reach the fragment's private state.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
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
import app.ObviVik.encrypt.ObjectStreamException;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.ObviVik.newly.view.MispDialog2;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class PushNoticeFragment extends MispFragment implements View.OnClickListener {
    /**
     * Filled by loadPushItems, which replaces a null result from the database with an empty list.
     */
    private ArrayList<PushItem> pushItems;
    /**
     * Holds one blank PushItem so that the list still shows a single row when there are no
     * messages.
     */
    private ArrayList<PushItem> placeholderItems;
    private PushListAdapter2 listAdapter;
    private PushDatabase pushDatabase;
    private PushListActivity activity;
    /**
     * Replaced each time showConfirmDialog runs, so the getter returns the dialog shown most
     * recently.
     */
    private MispDialog2 confirmDialog;
    private RelativeLayout titleBar;
    private TextView countText;
    private final String tag = PushNoticeFragment.class.getSimpleName();
    /**
     * Passed as the confirm action of the delete-all dialog.
     */
    public View.OnClickListener confirmDeleteListener;
    public View.OnClickListener dismissListener;

    /**
     * The listeners are built here, so they already hold this fragment before any view exists.
     */
    public PushNoticeFragment() {
        this.confirmDeleteListener = new SelectionClickListener(this);
        this.dismissListener = new DeleteCardClickListener2(this);
    }

    /**
     * Static accessors like this one expose private fields to helper classes that are given the
     * fragment in their constructor.
     */
    public static TextView getCountText(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.countText;
    }

    public static String getLogTag(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.tag;
    }

    public static ArrayList<PushItem> getPushItems(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.pushItems;
    }

    public static PushListActivity getPushActivity(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.activity;
    }

    public static PushDatabase getPushDatabase(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.pushDatabase;
    }

    public static MispDialog2 getConfirmDialog(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.confirmDialog;
    }

    public static PushListAdapter2 getListAdapter(final PushNoticeFragment pushNoticeFragment) {
        return pushNoticeFragment.listAdapter;
    }

    public static void openAuthNotice(final PushNoticeFragment pushNoticeFragment, final String s) {
        pushNoticeFragment.startAuthNotice(s);
    }

    public static void openConfirmDialog(final PushNoticeFragment pushNoticeFragment, final String s, final String s2, final View.OnClickListener onClickListener) {
        pushNoticeFragment.showConfirmDialog(s, s2, onClickListener);
    }

    /**
     * Loads the messages of type s, passing n and n2 through to the database filter, then sorts
     * them and trims the list.
     */
    private void loadPushItems(final String s, final int n, final int n2) {
        this.pushItems = this.pushDatabase.loadMessagesFiltered(s, n, n2);
        if (this.pushItems == null) {
            this.pushItems = new ArrayList<PushItem>();
        }
        this.pushDatabase.sortMessages(this.pushItems);
        // Keep only the first 100 messages, deleting the rest from storage.
        if (this.pushItems.size() > 100) {
            while (100 < this.pushItems.size()) {
                // Index 100 is always the first surplus item, and removing it shifts the next one
                // down. A list of 103 therefore loses three items, and each removal also deletes
                // the stored file named after that item's timestamp.
                this.pushDatabase.deleteFile(Long.toString(this.pushItems.get(100).timestamp));
                this.pushItems.remove(100);
            }
        }
    }

    /**
     * Builds a new dialog on each call using this fragment's theme and variant names, and stores
     * it in the field before showing it.
     */
    private void showConfirmDialog(final String s, final String s2, final View.OnClickListener clickListener) {
        (this.confirmDialog = new MispDialog2(this.activity, s, s2, this.getThemeName(), this.getVariantName(), 1, false)).setClickListener(clickListener);
        this.confirmDialog.show();
    }

    private void startAuthNotice(final String s) {
        final Intent intent = new Intent(this.activity, TranceKBAuthNoticeActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the notice activity in
        // the task is brought forward and the activities above it are closed.
        intent.setFlags(67108864);
        // The extras carry the number 3000, the activity's push type and the given string s.
        intent.putExtra(MyAlertDialog.xorDecode(""), 3000);
        intent.putExtra(ObjectStreamException.unscramble(""), this.activity.getPushType());
        intent.putExtra(MyAlertDialog.xorDecode(""), s);
        this.startActivity(intent);
    }

    @Override
    public void onAttach(final Activity activity) {
        // onAttach must run before onCreateView, because the view setup uses activity and
        // titleBar. A host that is not a PushListActivity makes this cast throw
        // ClassCastException.
        super.onAttach(activity);
        this.activity = (PushListActivity)activity;
        this.titleBar = (RelativeLayout)this.activity.getTitleLayout();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final ViewGroup viewGroup2 = (ViewGroup)layoutInflater.inflate(R.layout.kb_auth_notice_list_fragment, viewGroup, false);
        this.pushDatabase = new PushDatabase(this.activity);
        // Every time the list view is created, the stored messages are marked as read.
        this.pushDatabase.markAllRead();
        // Messages are loaded only when the push type is non-null and equals one fixed value. The
        // 103 and 23 are handed to the database filter.
        if (this.activity.getPushType() != null && ObjectStreamException.unscramble("").equals(this.activity.getPushType())) {
            this.loadPushItems(this.activity.getPushType(), 103, 23);
        }
        Logger3.logError(this.tag, new StringBuilder().insert(0, MyAlertDialog.xorDecode("")).append(this.pushItems.size()).toString());
        // An empty result gets a one-item placeholder list, so the adapter never has zero rows.
        if (this.pushItems.size() == 0) {
            this.placeholderItems = new ArrayList<PushItem>();
            this.placeholderItems.add(new PushItem());
        }
        this.countText = (TextView)viewGroup2.findViewById(R.id.tv_push_list_cnt);
        // Shows the real message count, which stays 0 even while the placeholder row is displayed.
        this.countText.setText(String.valueOf(this.pushItems.size()));
        ((Button)viewGroup2.findViewById(R.id.btn_delete_all)).setOnClickListener(this);
        final ListView listView = (ListView)viewGroup2.findViewById(R.id.push_listview);
        if (this.pushItems.size() == 0) {
            this.listAdapter = new PushListAdapter2(this, this.activity, this.placeholderItems);
        }
        else {
            this.listAdapter = new PushListAdapter2(this, this.activity, this.pushItems);
        }
        Logger3.logInfo(this.tag, new StringBuilder().insert(0, ObjectStreamException.unscramble("")).append(this.pushItems.size()).toString());
        listView.setAdapter(this.listAdapter);
        this.listAdapter.notifyDataSetChanged();
        // Registers the adapter with the activity as its first tab's adapter.
        this.activity.setFirstTabAdapter(this.listAdapter);
        // This fragment is also the click listener passed in for the title bar buttons.
        this.setTitleWithButtons(this.titleBar, this.getString(R.string.menu_2depth_push), R.drawable.hce_btn_back_top, -1, this);
        this.applyTextStyles(viewGroup2);
        return viewGroup2;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_delete_all: {
                if (this.pushItems.size() > 0) {
                    // Mark every item before asking to delete them all.
                    for (int i = 0; i < this.pushItems.size(); ++i) {
                        this.pushItems.get(i).isValid = true;
                    }
                    this.showConfirmDialog(this.getResources().getString(R.string.push_delete_all_ask_popup_title), this.getResources().getString(R.string.push_delete_all_ask_popup_msg), this.confirmDeleteListener);
                    break;
                }
                // With no messages, the button only shows a short toast (a duration of 0 is
                // Toast.LENGTH_SHORT).
                Toast.makeText(this.activity, MyAlertDialog.xorDecode(""), 0).show();
                break;
            }
            case R.id.btn_left: {
                // The left button hands back navigation to the activity.
                this.activity.onBackPressed();
                break;
            }
            default: {
                break;
            }
        }
    }
}
