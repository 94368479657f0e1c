/*
 * Runnable that picks a request target, taking it from CardListView when
 * MispAndroid320.useAltServer is set and from IntentUtil otherwise. It sends that target with the
 * session key through the activity's card client and passes the returned JSON text to the same
 * client's handleResponse. Any exception ends the run quietly, so neither step reports a failure
 * to the caller.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class CardUpdateTask implements Runnable {
    public final MispAndroid320 activity;
    public final String sessionKey;
    
    public CardUpdateTask(MispAndroid320 activity, String sessionKey) {
        this.activity = activity;
        this.sessionKey = sessionKey;
    
    }
    
    @Override
    public void run() {
        try {
            String defaultAddress = IntentUtil.xorDecode("");
            String tempString = null;

            if (MispAndroid320.useAltServer) {
                tempString = CardListView.xorDecode("");
            }else{
                tempString = defaultAddress;
            }

            String jsonStr = MispAndroid320.getCardClient(this.activity).request(tempString, this.sessionKey);
            MispAndroid320.getCardClient(this.activity).handleResponse(jsonStr);
        } catch(java.lang.Exception e) {
            return;
        
        }
    
    }
    
}
