/*
 * Dialog button handler that makes the owning web client's activity WebView load the URL returned
 * by Trance.xorDecode. It reuses that existing WebView rather than creating another.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceReloadListener implements DialogInterface.OnClickListener {
    
	
	public final MispWebViewClient2 owner;

	
	public TranceReloadListener(MispWebViewClient2 owner) {
        super();
        this.owner = owner;
    }


	@Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.webView.loadUrl(Trance.xorDecode(""));
    }
    
}
