/*
 * WebView client that reports page start, page finish and load errors to the hosting
 * MispAndroid320 activity and intercepts navigation by URL prefix. Each matched prefix does one of
 * four things: reloads the URL in the view, rewrites it onto another base and opens it through the
 * activity, shows a dialog whose buttons are separate listener classes holding this client, or
 * launches the security card screen. Several branches also depend on the activity's isLoggedIn
 * flag. URLs matching no prefix are left for the WebView to load itself.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class MispWebViewClient2 extends WebViewClient {
	public final MispAndroid320 activity;
	
	public MispWebViewClient2(MispAndroid320 activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try{
			// The activity receives a fixed decoded value, not the url argument; exceptions from
			// the activity are caught so the callback returns normally.
			activity.handlePageStart(XorStrings.decodeXor(""));
			
		}catch(Exception e)
		{
			
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		try{
			activity.handlePageFinish();
			
		}catch(Exception e)
		{
			
		}
		
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    Toast.makeText(MispAndroid320.getAppContext(activity), MispAndroid320.getAppContext(activity).getString(R.string.loading_fail) + description, Toast.LENGTH_SHORT).show();
	    // Errors show a toast with the description and then end with the same handlePageFinish
	    // call as a normal finish.
	    activity.handlePageFinish();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean intend = true;
		
    	// Prefixes are tested in order and the first match wins, so a URL matching two prefixes
    	// always takes the earlier branch.
    	if (url.startsWith(com.google.android.gms.play_services.R.iiiiiiIIiiI(""))) {
    		// Loading the URL here and returning true keeps this navigation in the same view under
    		// this client.
    		view.loadUrl(url);
    		
    	}else if(url.startsWith(XorStrings.decodeXor("")))
    	{
    		if(activity.isLoggedIn)
    		{
    			// substring drops exactly the matched prefix's length and keeps the rest. For
    			// example, a 6-character prefix on "abcdefXYZ" yields the new base followed by
    			// "XYZ".
    			String nURL = com.google.android.gms.play_services.R.iiiiiiIIiiI("") + url.substring(XorStrings.decodeXor("").length());
    			activity.openUrl(nURL);
    		}else
    		{
    			AlertDialog.Builder oBuilder = new AlertDialog.Builder(activity);
    			oBuilder.setTitle(com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
    			oBuilder.setMessage(XorStrings.decodeXor(""));
    			oBuilder.setPositiveButton(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), new RetryDialogListener(this));
    			oBuilder.setNegativeButton(XorStrings.decodeXor(""), new UrlLoadClickListener(this));
    			oBuilder.show();
        	}
    	}else if(url.startsWith(com.google.android.gms.play_services.R.iiiiiiIIiiI(""))){
			String nURL = XorStrings.decodeXor("") + url.substring(com.google.android.gms.play_services.R.iiiiiiIIiiI("").length());
    		activity.openUrl(nURL);
    		
    	}else if(url.startsWith(XorStrings.decodeXor("")))
    	{
    		if(activity.isLoggedIn)
    		{
    			AlertDialog.Builder oBuilder = new AlertDialog.Builder(activity);
    			oBuilder.setTitle(com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
    			oBuilder.setMessage(XorStrings.decodeXor(""));
    			// Not cancelable, so the dialog can only be dismissed through its single positive
    			// button.
    			oBuilder.setCancelable(false);
    			oBuilder.setPositiveButton(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), new OkClickListener(this));
    			oBuilder.show();
    		}else{
    			AlertDialog.Builder oBuilder = new AlertDialog.Builder(activity);
    			oBuilder.setTitle(XorStrings.decodeXor(""));
    			oBuilder.setMessage(com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
    			oBuilder.setPositiveButton(XorStrings.decodeXor(""), new TranceReloadListener(this));
    			oBuilder.setNegativeButton(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), new NoOpDialogListener3(this));
    			oBuilder.show();
    		}
    	}else if(url.startsWith(XorStrings.decodeXor("")))
    	{
    		if(activity.isLoggedIn)
    		{
	    		Intent intent = new Intent(activity, Securitycard.class);
	    		intent.putExtra(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), activity.currentIndex);
	    		// Starts the card screen with the current index as an extra and request code 11,
	    		// then resets pendingIndex to 0.
	    		activity.startActivityForResult(intent, 11);
	    		activity.pendingIndex = 0;
    		}else
    		{
    			MispAndroid320.launchCardScreen(activity);
    		}
    		
    		// The card adapter is refreshed in both login states after this prefix is handled.
    		activity.cardAdapter.refresh();
    	}else
    	{
    		// Returning false lets the WebView load the URL normally.
    		intend = false;
    		
    	}
    	
    	return intend;
    }
	
}
