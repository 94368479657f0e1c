/*
 * Handles a click on a push notice row found by the clicked view's Integer tag. Only items with
 * page number 23 do anything. For those items it opens an auth notice for the item at index len.
 * If the tagged item is not enabled, it sets a flag in that item's stored JSON, rewrites the file
 * and broadcasts its path. Finally it recounts unread notices and broadcasts the count.
 */
package app.ObviVik;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ListItemClickListener implements View.OnClickListener {
	public final int len;
	public final PushListAdapter2 owner;

	public ListItemClickListener(PushListAdapter2 mispAndroidPushData, int l) {
		this.owner = mispAndroidPushData;
		this.len = l;
	}

	@Override
	public void onClick(View v) {
		if (((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).pageNumber == 23) {
			try {
				// Uses the item at the index given at construction, while the checks below use the
				// tag index; a failure is logged and processing continues.
				PushNoticeFragment.openAuthNotice(this.owner.fragment,((PushItem) PushListAdapter2.readItems(this.owner).get(this.len)).getAlias());
			} catch (Exception e) {
				Logger2.logError(PushNoticeFragment.getLogTag(this.owner.fragment), TapSignRequests.decodeString("") + e.toString());
			}
			if (!((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).isEnabled) {
                // The stored JSON is named by the item's timestamp as a decimal string; a null
                // result skips the write and the path broadcast.
                JSONObject item = PushNoticeFragment.getPushDatabase(this.owner.fragment).loadJsonFile(Long.toString(((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).timestamp));
	    if (item != null) {
	    	try {
	    		// A JSONException here is only logged, and the file is rewritten anyway.
	    		item.put(ExtraKeys.getKey(""), true);
	    	} catch (JSONException e2) {
	    		Logger2.logError(PushNoticeFragment.getLogTag(this.owner.fragment), TapSignRequests.decodeString("") + e2.toString());
	    	}
		    PushNoticeFragment.getPushDatabase(this.owner.fragment).writeFile(item.toString(), Long.toString(((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).timestamp));
		    new PushBroadcastSender().sendCode7WithText(this.owner.ctx, ((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).path);
		}
			}
	// Runs for every page 23 click, after any write above, whether or not the item was enabled.
	int listCount = PushNoticeFragment.getPushDatabase(owner.fragment).countUnread();
	PushNoticeFragment.getPushDatabase(owner.fragment).sendBroadcast(listCount);
		}
	}
}
