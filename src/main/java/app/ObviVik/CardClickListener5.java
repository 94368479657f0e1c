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
    	switch(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).pushType) {
    	case 1:
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    	case 6:
    		PushListFragment.getActivity2(owner.fragment).openLink(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).link, ResponseKeys.decode(""));
    		break;
    	case 7:
    	case 8:
    	case 9:
    	case 10:
    	case 11:
    		PushListFragment.getActivity2(owner.fragment).openLink(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).link, ((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).linkParam);
    		break;
    	case 20:
    	case 21:
    		try {
    			PushListFragment.getPushDb(owner.fragment).deletePush(PushListFragment.getPushDb(owner.fragment).findPushId(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).parentId, ((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).childId));
    		} catch(Exception e) {
    			
    		}
    		break;
    	default:
    		break;
    	}
    	
    	// 읽지 않은 푸쉬는 읽음으로 표시하고 알림을 보냄
    	if(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).isRead == false) {
    		JSONObject pushJson = PushListFragment.getPushDb(owner.fragment).getPushJson(Long.toString(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).id));
    		
    		if(pushJson != null) {
    			try {
        			pushJson.put(SpeechReportSender.decodeXorString(""), true);
    			} catch(JSONException je) { }
    			
    			PushListFragment.getPushDb(owner.fragment).updatePushJson(pushJson.toString(), Long.toString(((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).id));
    			
    			new PushBroadcastSender().send(owner.context, ((PushItem) CardListOwner.getPushItems(owner).get((Integer) view.getTag())).notifyId);
    		}
    	}
    	
    	int unreadNum = PushListFragment.getPushDb(owner.fragment).getUnreadCount();

    	PushListFragment.getPushDb(owner.fragment).updateBadge(unreadNum);
    }
}
