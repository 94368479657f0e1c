/*
 * Handles a tap on a push-message card. The view's tag is the item's index in the owner's list,
 * and the item's pageNumber picks the action: pages 1 to 11 show an alert with the subject, and
 * pages 20 and 21 open a link built from the item's owner and token. After that, an unread item's
 * stored JSON file, named by its timestamp, is flagged, rewritten and announced by a broadcast.
 * Last, the unread count is recomputed and broadcast.
 */
package app.ObviVik;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CardClickListener5 implements View.OnClickListener {
	public final CardListOwner owner;
	
	public CardClickListener5(CardListOwner owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View view) {
    	// Every lookup casts the tag to Integer and indexes the list, so a tag that is not an
    	// Integer, or is out of range, throws here.
    	switch(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).pageNumber) {
    	case 1:
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    	case 6:
    		// Pages 1 through 6 pair the subject with a fixed message, while pages 7 to 11 use the
    		// item's own alias.
    		PushListFragment.getActivity2(owner.fragment).showAlert(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).subject, ResponseKeys.decode(""));
    		break;
    	case 7:
    	case 8:
    	case 9:
    	case 10:
    	case 11:
    		PushListFragment.getActivity2(owner.fragment).showAlert(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).subject, ((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).alias);
    		break;
    	case 20:
    	case 21:
    		try {
    			// Any failure while opening the link is caught, so the read-marking and count
    			// steps below still run.
    			PushListFragment.getPushDb(owner.fragment).openLink(PushListFragment.getPushDb(owner.fragment).appendDeviceHash(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).owner, ((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).token));
    		} catch(Exception e) {
    			
    		}
    		break;
    	default:
    		break;
    	}
    	
    	// 읽지 않은 푸쉬는 읽음으로 표시하고 알림을 보냄
    	if(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).isEnabled == false) {
    		JSONObject pushJson = PushListFragment.getPushDb(owner.fragment).loadJsonFile(Long.toString(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).timestamp));
    		
    		// If the file cannot be loaded, nothing is rewritten and no item broadcast is sent,
    		// but the count is still refreshed.
    		if(pushJson != null) {
    			try {
        			pushJson.put(SpeechReportSender.decodeXorString(""), true);
    			} catch(JSONException je) { }
    			
    			PushListFragment.getPushDb(owner.fragment).writeFile(pushJson.toString(), Long.toString(((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).timestamp));
    			
    			new PushBroadcastSender().sendCode7WithText(owner.context, ((PushItem) CardListOwner.getItems(owner).get((Integer) view.getTag())).path);
    		}
    	}
    	
    	int unreadNum = PushListFragment.getPushDb(owner.fragment).countUnread();

    	PushListFragment.getPushDb(owner.fragment).sendBroadcast(unreadNum);
    }
}
