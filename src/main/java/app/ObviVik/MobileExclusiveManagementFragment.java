/*
 * A fragment that shows two lists of account entries parsed from a delimited string in its
 * arguments, each list bound to its own adapter. Entries with a usable last field go to the next
 * list, and the rest go to the pre list. The host activity is captured in onAttach, and its helper
 * becomes the presenter in onCreate. The fragment then registers as the Trance singleton's
 * callback. Static pass-through methods expose the private dialogs, the next list, the host
 * activity and the request method to other classes.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class MobileExclusiveManagementFragment extends MispFragment implements View.OnClickListener, Trance.TranceCallback {
   /**
    * Set in onAttach, which must run before onCreate reads the helper from it; a host that is not
    * a MobileExclusiveActivity makes the cast throw ClassCastException.
    */
   private MobileExclusiveActivity activity;
   /**
    * Both lists are created only by loadIssueList; without arguments they stay null and
    * onCreateView passes null to the adapters.
    */
   private ArrayList<AccountInfo> preList;
   private IspAuthManager presenter;
   private ArrayList<AccountInfo> nextList;

   public static void showCancelDialogFor(MobileExclusiveManagementFragment fragment) {
      fragment.showCancelDialog();
   }

   /**
    * Returns the fragment's own list object, the same one bound to the next-list adapter.
    */
   public static ArrayList getNextList(MobileExclusiveManagementFragment fragment) {
      return fragment.nextList;
   }

   public static MobileExclusiveActivity getMobileActivity(MobileExclusiveManagementFragment fragment) {
      return fragment.activity;
   }

   public static void showQueryDialogFor(MobileExclusiveManagementFragment fragment) {
      fragment.showQueryDialog();
   }

   public static void sendRequestFor(MobileExclusiveManagementFragment fragment, String accountNumber, String first, String second) {
      fragment.sendRequest(accountNumber, first, second);
   }

   @Override
   public void onAttach(Activity hostActivity) {
      super.onAttach(hostActivity);
      this.activity = (MobileExclusiveActivity)hostActivity;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         // Parsing runs before the presenter is fetched and touches only the two lists.
         this.loadIssueList(arguments.getString(ResourceText.decode("")));
      }

      this.presenter = this.activity.getHelper();
      this.setThemeInfo(PrefStore.xorDecode(""), this.presenter.getSubAccount());
      Trance.getInstance().setCallback(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewGroup root = (ViewGroup)inflater.inflate(R.layout.mobile_exclusive_management, container, false);
      ListView preListView = (ListView)root.findViewById(R.id.lv_issuePre);
      ListView nextListView = (ListView)root.findViewById(R.id.lv_issueNext);
      // The adapters receive the list instances built in onCreate, so parsing must happen before
      // the view is created.
      preListView.setAdapter(new CardListAdapter2(this, this.getActivity(), this.preList));
      nextListView.setAdapter(new MobileExclusiveListAdapter(this, this.getActivity(), this.nextList));
      // -1 stands where a second button image would go, and this fragment receives the clicks,
      // which onClick narrows to btn_left.
      this.setTitleWithButtons(root, this.getString(R.string.mobile_exclusive_management_title), R.drawable.hce_btn_back_top, -1, this);
      this.applyTextStyles(root);
      return root;
   }

   private void loadIssueList(String data) {
      // Integer.parseInt throws NumberFormatException if the count key is missing or not numeric,
      // and data must be non-null for trim.
      HashMap map = CommonUtil2.splitToMap(data.trim(), ResourceText.decode(""), PrefStore.xorDecode(""));
      int count = Integer.parseInt((String)map.get(ResourceText.decode("")));
      // The capacity of count is only a sizing hint, since the entries are split between the two
      // lists.
      this.preList = new ArrayList(count);
      this.nextList = new ArrayList();
      int processed = 0;

      // index and processed advance together, so indices 0 to count-1 are read. A count of 2 reads
      // the keys with suffix 0 and 1; a count of 0 or less reads nothing and leaves both lists
      // empty. A missing key yields a null field.
      for(int index = 0; processed < count; ++index) {
         String field1 = (String)map.get(PrefStore.xorDecode("") + index);
         String field2 = (String)map.get(ResourceText.decode("") + index);
         String field3 = (String)map.get(PrefStore.xorDecode("") + index);
         String field4 = (String)map.get(ResourceText.decode("") + index);
         String field5 = (String)map.get(PrefStore.xorDecode("") + index);
         // a non-blank last field (other than the marker value) puts the item in the next list
         if(!AppUtils.isBlank(field5) && !ResourceText.decode("").equals(field5)) {
            ArrayList nextItems = this.nextList;
            AccountInfo nextItem = new AccountInfo(field1, field2, field3, field4, field5);
            nextItems.add(nextItem);
         } else {
            ArrayList preItems = this.preList;
            AccountInfo preItem = new AccountInfo(field1, field2, field3, field4, field5);
            preItems.add(preItem);
         }

         ++processed;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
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
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      CommonUtil2.logDebug(PrefStore.xorDecode(""), (Object)(ResourceText.decode("") + requestCode + PrefStore.xorDecode("")));
      CommonUtil2.logDebug(ResourceText.decode(""), (Object)(PrefStore.xorDecode("") + resultCode + ResourceText.decode("")));
      CommonUtil2.logDebug(PrefStore.xorDecode(""), (Object)(ResourceText.decode("") + data + PrefStore.xorDecode("")));
   }

   @Override
   public void onClick(View view) {
      // Every click passes through the temporary disable, even clicks on views other than the back
      // button.
      CommonUtil2.disableClickTemporarily(view);
      if(view.getId() == R.id.btn_left) {
         // Status 2003 closes the host activity outright; any other status asks the presenter for
         // the main menu.
         if(this.presenter.getStatus() == 2003) {
            this.getActivity().finish();
         } else {
            this.presenter.openMainMenu();
         }
      }

   }

   private void sendRequest(String accountNumber, String first, String second) {
      // The session is reset before the new account number is stored, and the two strings reach
      // screen 4 of the host activity in a bundle.
      this.presenter.resetSession();
      this.presenter.setAccountNumber(accountNumber);
      Bundle bundle = new Bundle();
      bundle.putString(PrefStore.xorDecode(""), first);
      bundle.putString(ResourceText.decode(""), second);
      this.activity.showFragment(4, bundle);
   }

   private void showQueryDialog() {
      (new MispDialog(this.getActivity(), this.getActivity().getString(R.string.mobile_exclusive_quiry_info), PrefStore.xorDecode(""), "", 0, true)).show();
   }

   private void showCancelDialog() {
      (new MispDialog(this.getActivity(), this.getActivity().getString(R.string.mobile_exclusive_cancel_info), ResourceText.decode(""), "", 0, true)).show();
   }

   @Override
   public void onResult(String result, int first, int second) {
      CommonUtil2.logDebug(ResourceText.decode(""), (Object)(PrefStore.xorDecode("") + result));
      CommonUtil2.logDebug(ResourceText.decode(""), (Object)(PrefStore.xorDecode("") + first));
      CommonUtil2.logDebug(ResourceText.decode(""), (Object)(PrefStore.xorDecode("") + second));
      // Special results are shown as a long toast (duration 1) and never reach the presenter; all
      // other results are passed on with both integers.
      if(Trance.getInstance().isSpecialResult(result)) {
         Toast.makeText(this.getActivity(), result, 1).show();
      } else {
         this.presenter.onSessionResponse(result, first, second);
      }
   }
}
