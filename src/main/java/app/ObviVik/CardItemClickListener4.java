/*
 * Click handler for a push list row. The row index comes from the clicked view's tag, and the
 * adapter's item at that index drives every step. Its pageNumber picks the action: show an alert
 * (1–11), or open a link built from owner and token (20–21); any other value skips this step.
 * Next, if the item is not enabled, its JSON file, keyed by timestamp, is loaded, given a true
 * flag, written back and announced by broadcast. The unread count is then recomputed and broadcast
 * on every click.
 */
package app.ObviVik;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CardItemClickListener4 implements View.OnClickListener {

	public final PushListAdapter holder;
	
	public CardItemClickListener4(PushListAdapter holder)
	{
		super();
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {

		// The tag must be an Integer index into the item list; a null tag fails on unboxing, and
		// an out-of-range index throws.
		switch(PushListAdapter.getItems(holder).get((Integer)v.getTag()).pageNumber)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			
			// Pages 1–6 show the item's subject with a fixed message, while pages 7–11 use the
			// item's alias as the message.
			PushListFragment2.getPushActivity(holder.host).showAlert(PushListAdapter.getItems(holder).get((Integer)v.getTag()).subject,
					SecurityHelper.decode(""));
			break;
		
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			
			PushListFragment2.getPushActivity(holder.host).showAlert(PushListAdapter.getItems(holder).get((Integer)v.getTag()).subject,
					PushListAdapter.getItems(holder).get((Integer)v.getTag()).alias);
			break;
			
			
		case 20:
		case 21:
			try{
				// The link is the owner value passed through appendDeviceHash with the token; any
				// exception while opening it ends only this branch.
				PushListFragment2.getPushManager(holder.host).openLink(PushListFragment2.getPushManager(holder.host).appendDeviceHash(PushListAdapter.getItems(holder).get((Integer)v.getTag()).owner, PushListAdapter.getItems(holder).get((Integer)v.getTag()).token));
			}catch(Exception e){
			}
			break;
		}
		
		// Runs after the page switch whatever pageNumber was, so items with unmatched page numbers
		// are still marked.
		if(!PushListAdapter.getItems(holder).get((Integer)v.getTag()).isEnabled)
		{
			JSONObject obj = PushListFragment2.getPushManager(holder.host).loadJsonFile(Long.toString(PushListAdapter.getItems(holder).get((Integer)v.getTag()).timestamp));
			// If no JSON is loaded for that timestamp, nothing is written and no path broadcast is
			// sent.
			if(obj != null)
			{
				try {
					obj.put(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), true);
				} catch (JSONException e) {
					// nop
				}
				PushListFragment2.getPushManager(holder.host).writeFile(obj.toString(), Long.toString(PushListAdapter.getItems(holder).get((Integer)v.getTag()).timestamp));
				new PushBroadcastSender().sendCode7WithText(holder.context, PushListAdapter.getItems(holder).get((Integer)v.getTag()).path);
			}
		}
		
		// The unread count is recounted from storage after the possible write, so the broadcast
		// reflects this click.
		int newPushCount = PushListFragment2.getPushManager(holder.host).countUnread();
		PushListFragment2.getPushManager(holder.host).sendBroadcast(newPushCount);
		
	}

}
