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
		if (((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).pushType == 23) {
			try {
				PushNoticeFragment.startAuthNotice(this.owner.fragment,((PushItem) PushListAdapter2.readItems(this.owner).get(this.len)).getAlias());
			} catch (Exception e) {
				Logger2.logError(PushNoticeFragment.getTag(this.owner.fragment), TapSignRequests.decodeString("") + e.toString());
			}
			if (!((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).isRead) {
                JSONObject item = PushNoticeFragment.getPushDatabase(this.owner.fragment).findItem(Long.toString(((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).id));
	    if (item != null) {
	    	try {
	    		item.put(ExtraKeys.getKey(""), true);
	    	} catch (JSONException e2) {
	    		Logger2.logError(PushNoticeFragment.getTag(this.owner.fragment), TapSignRequests.decodeString("") + e2.toString());
	    	}
		    PushNoticeFragment.getPushDatabase(this.owner.fragment).updateItem(item.toString(), Long.toString(((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).id));
		    new PushBroadcastSender().sendCode7WithText(this.owner.ctx, ((PushItem) PushListAdapter2.readItems(this.owner).get(((Integer) v.getTag()).intValue())).text);
		}
			}
	int listCount = PushNoticeFragment.getPushDatabase(owner.fragment).getCount();
	PushNoticeFragment.getPushDatabase(owner.fragment).setCount(listCount);
		}
	}
}
