/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. They encrypt and
 * decrypt text, store a server certificate and a sid, and launch certificate-list, auto-sign or
 * import activities for signing and identity checks. Text arrives URL-encoded and is decoded with
 * KSW_Value.getEncoding(); results are URL-encoded with spaces as %20 and sent back by loading a
 * javascript: URL that calls a function named by the page, with raw data, data plus options, or a
 * JSON result from KSW_Json.makeJsonResult. Callback methods move onto the UI thread to drive the
 * WebView, while the *_SOP methods return their JSON directly. Activity launches all fill the one
 * Bundle given to the constructor; the *_AOP forms run setOptions first, which also sets the
 * process-wide KSW_Filter certificate filters.
 */
package com.dalleria.kswireless2.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selvetra.ks.KSBase64;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPem;
import com.dalleria.kswireless2.Exception.KSW_Exception;
import com.dalleria.kswireless2.encdec.KSW_Dec;
import com.dalleria.kswireless2.encdec.KSW_Enc;
import com.dalleria.kswireless2.encdec.KSW_EncDecDB;
import com.dalleria.kswireless2.encdec.KSW_EncDecManager;
import com.dalleria.kswireless2.util.KSW_AutoSignManager;
import com.dalleria.kswireless2.util.KSW_CertificateListLoader;
import com.dalleria.kswireless2.util.KSW_Filter;
import com.dalleria.kswireless2.util.KSW_Json;
import com.dalleria.kswireless2.util.KSW_Value;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here is invoked from the WebView's JavaScript bridge thread, not the UI thread,
 * which is why the callback paths post their work with runOnUiThread.
 */
public final class KSW_JS_Extention
{
	/**
	 * Shared by every activity-launching method: each call overwrites its own keys in this one
	 * Bundle and passes it on, so keys a call doesn't write are still present from earlier calls
	 * on the next launch.
	 */
	Bundle bundle = null;
	/**
	 * Target of every callback; loadUrl, loadUrl_op and loadUrl_Aop all evaluate javascript: URLs
	 * on it.
	 */
	WebView webView	= null;
	/**
	 * Used to post work to the UI thread, to build the KSW_Enc and KSW_Dec modules, and as the
	 * context and starter of every launched activity.
	 */
	Activity activity = null;
	
	/**
	 * Stores the references as given; the methods dereference all three without null checks, so
	 * none may be null.
	 */
	public KSW_JS_Extention(Activity _activity, WebView _webView, Bundle _bundle)
	{
		webView = _webView;
		bundle = _bundle;		
		activity = _activity;
	}
	
	
	/**
	 * Encrypts URL-encoded text and sends the URL-encoded result to callbackName. Failures go
	 * instead to the page function errChk, with the KSW_Exception message or -4223 for a decoding
	 * or encoding failure.
	 */
	@JavascriptInterface
	public void ENC(final String encodedPlainText, final String callbackName) 
	{
		// WebView.loadUrl must run on the UI thread, and this call arrives on the bridge thread,
		// so the whole job is posted there.
		activity.runOnUiThread(new Runnable() { @Override public void run() {
			try{
				
				
				// IllegalArgumentException comes from malformed percent escapes such as a lone %,
				// which is why it shares the -4223 report with an unsupported charset.
				String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());
				
				KSW_Enc encModule = new KSW_Enc(activity);
				String encData = encModule.encFnc(plainText);
				
				// URLEncoder turns spaces into +, which JavaScript's decodeURIComponent leaves as
				// +; swapping in %20 lets the page decode them back to spaces, while a literal +
				// was already escaped as %2B and is untouched. Example: "a b+c" becomes a%20b%2Bc.
				String encodedEncData  = URLEncoder.encode(encData, KSW_Value.getEncoding()).replace("+", "%20");
				
				loadUrl(callbackName, encodedEncData);
				
			}catch(KSW_Exception e){
				
				// Errors go to the fixed page function errChk rather than callbackName, so the
				// page must define errChk to see them.
				loadUrl("errChk", e.getMessage());
				
			}catch(UnsupportedEncodingException e){
				
				loadUrl("errChk", Integer.toString(-4223));
				
			}catch(IllegalArgumentException e){
				
				loadUrl("errChk", Integer.toString(-4223));
				
			}
		} });
	}
	
	
	/**
	 * Same flow as ENC, but the options string is handed back unchanged as the callback's second
	 * argument, on errors too, where errChk receives it.
	 */
	@JavascriptInterface
	public void ENC_OP(final String encodedPlainText, final String callbackName, final String options) 
	{			
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			try{
				
				
				String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());
				
				KSW_Enc encModule = new KSW_Enc(activity);
				String encData = encModule.encFnc(plainText);
				
				String encodedEncData  = URLEncoder.encode(encData, KSW_Value.getEncoding()).replace("+", "%20");
				
				loadUrl_op(callbackName, encodedEncData, options);
				
			}catch(KSW_Exception e){
				
				loadUrl_op("errChk", e.getMessage(), options);
				
			}catch(UnsupportedEncodingException | IllegalArgumentException e){
				
				loadUrl_op("errChk", Integer.toString(-4223), options);
				
			}
		}});	
	}
	
	
	/**
	 * Encryption variant whose outcome always goes to callbackName as a JSON result through
	 * loadUrl_Aop: status 1 with the data on success, or empty data with the error code in the
	 * status field.
	 */
	@JavascriptInterface
	public void ENC_AOP(final String encodedPlainText, final String callbackName, final String options) 
	{		
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			try{
				
				
				// Empty input and the strings a JavaScript caller produces from undefined or null
				// are rejected up front; throwing IOException routes them into the same -4223
				// report as a decoding failure.
				if (encodedPlainText == null || 
					encodedPlainText.equals("") ||
					encodedPlainText.equals("undefined") ||
					encodedPlainText.equals("null")){
					
					throw new java.io.IOException(Integer.toString(-4223));
					
				}

				CharSequence plainText = URLDecoder.decode(encodedPlainText);
				
				KSW_Enc encModule = new KSW_Enc(activity);
				CharSequence encodedEncData  = URLEncoder.encode(encModule.encFnc(plainText.toString()));
								
				String encData = encodedEncData.toString().replace("+", "%20");
				
				// vidRandom and message stay empty here; "1" in the status slot marks success.
				loadUrl_Aop(callbackName, encData, "", "1", "", options);
				
			}catch(KSW_Exception e){
				
				loadUrl_Aop(callbackName, "", "", e.getMessage(), "", options);
				
			}catch(java.io.IOException | IllegalArgumentException e){
				
				loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", options);
				
			}
		}});		
	}

	
	/**
	 * Synchronous variant: runs on the bridge thread and returns the JSON string to the caller
	 * instead of calling back, so it never touches the WebView. Checks run in order, input then
	 * callbackName then options, and the first empty one decides the status (-4220, -4224, -4225);
	 * callbackName and options are checked but not otherwise used.
	 */
	@JavascriptInterface
	public String ENC_SOP(final String urlEncodedPlainText, final String callbackName, final String options) 
	{ 
		String json = "";
		if (urlEncodedPlainText	!= null	&& !urlEncodedPlainText.equals("")){
			if (callbackName != null && !callbackName.equals("")){
				if (options != null && !options.equals("")){
					try{
						
						KSW_Enc encModule = new KSW_Enc(activity);
						String plaintText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
						String encData = encModule.encFnc(plaintText);
						
						String url_encData = URLEncoder.encode(encData, KSW_Value.getEncoding()).replace("+", "%20");
						
						json = KSW_Json.makeJsonResult(url_encData, "","1","");
						
					}catch (KSW_Exception e){
						
						json = KSW_Json.makeJsonResult("", "", e.getMessage(),"");
						
					}catch (UnsupportedEncodingException e){
						
						json = KSW_Json.makeJsonResult("", "", Integer.toString(-4223),"");
						
					}				
				}else{
					json = KSW_Json.makeJsonResult("", "", Integer.toString(-4225),"");	
				}	
			}else{
				json = KSW_Json.makeJsonResult("", "", Integer.toString(-4224),"");
			}		
		}else{
			json = KSW_Json.makeJsonResult("", "", Integer.toString(-4220),"");
		}
		
		return json;
	}

	
	/**
	 * Mirror of ENC: URL-decodes, decrypts with KSW_Dec and calls back with the URL-encoded
	 * plaintext, reporting failures to errChk.
	 */
	@JavascriptInterface
	public void DEC(final String encodedEncData, final String callbackName) 
	{		
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			try 
			{
				String encData = URLDecoder.decode(encodedEncData, KSW_Value.getEncoding());
				
				KSW_Dec decModule = new KSW_Dec(activity);
								
				String decData = decModule.decFnc(encData);
				
		        // Re-encoding lets the plaintext sit inside the single-quoted javascript: call
		        // built by loadUrl, since URLEncoder escapes quotes and spaces.
		        String encodedDecData  = URLEncoder.encode(decData, KSW_Value.getEncoding()).replace("+", "%20");
				
				loadUrl(callbackName, encodedDecData);
			
			}catch(KSW_Exception e){
				
				loadUrl("errChk", e.getMessage());
				
			}catch(UnsupportedEncodingException | IllegalArgumentException e){
				
				loadUrl("errChk", Integer.toString(-4223));
				
			}
		}});
	}
	  
	
	/**
	 * Decryption counterpart of ENC_OP; options are echoed back on success and on error.
	 */
	@JavascriptInterface
	public void DEC_OP(final String encodedEncData, final String callbackName, final String options) 
	{
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			try{
				
				
				String encData = URLDecoder.decode(encodedEncData, KSW_Value.getEncoding());
				KSW_Dec decModule = new KSW_Dec(activity);
				String decData = decModule.decFnc(encData);
		        
				String encodedDecData = URLEncoder.encode(decData, KSW_Value.getEncoding()).replace("+", "%20");
		        
		        loadUrl_op(callbackName, encodedDecData, options);
				
			}catch(KSW_Exception e){
				
				loadUrl_op("errChk", e.getMessage(), options);
				
			}catch (UnsupportedEncodingException | IllegalArgumentException e){
				
				loadUrl_op("errChk", Integer.toString(-4223), options);
				
			}
		}});	
	}
	
	
	/**
	 * Decryption counterpart of ENC_AOP, with the same up-front rejection of empty, "undefined"
	 * and "null" input and the same JSON status convention.
	 */
	@JavascriptInterface
	public void DEC_AOP(final String encodedEncData, final String callbackName, final String options)
	{
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			try{

				
				if (encodedEncData == null ||
					encodedEncData.equals("") ||
					encodedEncData.equals("undefined") ||
					encodedEncData.equals("null")){		
					
					throw new java.io.IOException(Integer.toString(-4223));
					
				}

				
				CharSequence encData = URLDecoder.decode(encodedEncData);
				KSW_Dec decModule = new KSW_Dec(activity);
				String decData = decModule.decFnc(encData.toString());

				CharSequence encodedDecData  = URLEncoder.encode(decData);
				String encodedDecData1 =  encodedDecData.toString().replace("+", "%20");
		        				
				loadUrl_Aop(callbackName, encodedDecData1, "", "1", "", options);
				
			}catch(KSW_Exception e){
				
				loadUrl_Aop(callbackName, "", "", e.getMessage(), "", options);
				
			}catch(java.io.IOException | IllegalArgumentException e){
				
				loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", options);
				
			}
		}});
	
	}


	/**
	 * Synchronous decryption returning JSON; checks run in the same order as ENC_SOP, but an empty
	 * input gives -4218. On a KSW_Exception its message fills both the status and the message
	 * fields.
	 */
	@JavascriptInterface
	public String DEC_SOP(final String urlEncodedEncData, final String callbackName, final String options) 
	{
		String json = "";
		
		if (urlEncodedEncData != null && !urlEncodedEncData.equals("")) {
			if (callbackName != null && !callbackName.equals("")) {
				if (options != null && !options.equals("")) {
					
					KSW_Dec decModule = new KSW_Dec(activity);
					
					try
					{
						String encData = URLDecoder.decode(urlEncodedEncData, KSW_Value.getEncoding());
						
						String decData = decModule.decFnc(encData);
				        String url_encDecData = URLEncoder.encode(decData, KSW_Value.getEncoding()).replace("+", "%20");
				        
				        json = KSW_Json.makeJsonResult(url_encDecData, "", "1", "");
					}catch (UnsupportedEncodingException e){
						
						json = KSW_Json.makeJsonResult("", "", Integer.toString(-4223),"");
					
					}catch (KSW_Exception e){
						
						json = KSW_Json.makeJsonResult("","", e.getMessage(), e.getMessage());
				        
					}	
					
				}else{
					json = KSW_Json.makeJsonResult("", "", Integer.toString(-4225),"");
				}
			}else{
				json = KSW_Json.makeJsonResult("", "", Integer.toString(-4224), "");
			}

		}else{
			json = KSW_Json.makeJsonResult("", "", Integer.toString(-4218), "");
		}
		
		return json;
	}
	
	
	/**
	 * Stores a server certificate given as URL-encoded PEM text: the text is URL-decoded,
	 * PEM-decoded to bytes, Base64-encoded and handed to KSW_EncDecManager.setSERVERCERT. Each
	 * stage runs only while flag is still true, so the first failure reports one code to errChk
	 * (-4223, -4217 or -4031) and skips the rest; success sends no callback.
	 */
	@JavascriptInterface
	public void SET_CERT(final String encodedServerCert) 
	{
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			
			String url_decode_certFile = null;
	        boolean flag = true;
	        										
			try{		
				url_decode_certFile = URLDecoder.decode(encodedServerCert, KSW_Value.getEncoding());
			}catch(UnsupportedEncodingException | IllegalArgumentException e){
				flag = false;
				loadUrl("errChk", Integer.toString(-4223));
			}
			
			byte[] pem_decode_certFile = null;
			if(flag){				
				try {
					pem_decode_certFile = KSPem.decode(url_decode_certFile);
				} catch (KSException e) {
					flag = false;
					loadUrl("errChk", Integer.toString(-4217));				
				}
			}
			
			
			if(flag){				
				try {
					
					String base64_encode_certFile = new String(KSBase64.encode(pem_decode_certFile));		
					KSW_EncDecManager.setSERVERCERT(base64_encode_certFile);
					 
				} catch (KSException e) {					
					loadUrl("errChk", Integer.toString(-4031));				
				}
			}
		}});
	}
	
	
	/**
	 * Same three stages as the one-argument SET_CERT, but every outcome, including success with
	 * status 1, goes to callbackName as a JSON result with empty options.
	 */
	@JavascriptInterface
	public void SET_CERT(final String encodedServerCert, final String callbackName)
	{		
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
			
			String url_decode_certFile 				= null;
	        byte[] pem_decode_certFile 				= null;
	        String base64_encode_certFile			= null;
	        boolean flag							= true;

			try{		
				url_decode_certFile = URLDecoder.decode(encodedServerCert,  KSW_Value.getEncoding());
			}catch(UnsupportedEncodingException | IllegalArgumentException e){
				flag = false;
				loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", "");
			}
						
			if(flag){				
				try {
					pem_decode_certFile = KSPem.decode(url_decode_certFile);								
				} catch (KSException e) {
					flag = false;
					loadUrl_Aop(callbackName, "", "", Integer.toString(-4217), "", "");					
				}
			}
					
			if(flag){
				try {
					base64_encode_certFile = new String(KSBase64.encode(pem_decode_certFile));					
				} catch (KSException e) {
					flag = false;
					loadUrl_Aop(callbackName, "", "", Integer.toString(-4031), "", "");					
				}
			}

			// Reached only when all three stages succeeded, so base64_encode_certFile is non-null
			// here.
			if(flag){
				KSW_EncDecManager.setSERVERCERT(base64_encode_certFile);
				loadUrl_Aop(callbackName, "", "", "1", "", "");
			}
				
		}});	
	}
	
	
	/**
	 * Stores sid and then checks the value read back from KSW_EncDecManager, not the argument:
	 * null or empty gives -4002, any length other than 20 gives -4215, and exactly 20 characters
	 * gives status 1. The sid stays stored even when it is reported as invalid.
	 */
	@JavascriptInterface
	public void SET_SID(final String sid, final String callbackName)
	{	
		activity.runOnUiThread(new Runnable() { @Override public void run()	{

			// Obtains the shared KSW_EncDecDB instance before the sid is set; the returned
			// reference isn't kept.
			KSW_EncDecDB.getInstance();
			KSW_EncDecManager.setSID(sid);
			
			if ( KSW_EncDecManager.getSID() == null || KSW_EncDecManager.getSID().equals(""))
			{
				loadUrl_Aop(callbackName, "", "", Integer.toString(-4002), "", "");
			}else if( KSW_EncDecManager.getSID().length() != 20) {
				loadUrl_Aop(callbackName, "", "", Integer.toString(-4215), "", "");
				
			}else if( KSW_EncDecManager.getSID().length() == 20) {
				loadUrl_Aop(callbackName, "", "", "1", "", "");
			}
		
		}});
	}
	
	
	/**
	 * A null sid does nothing; this method never reports back to the page, on success or
	 * otherwise.
	 */
	@JavascriptInterface
	public void DELETE_SID(final String sid){
		
		activity.runOnUiThread(new Runnable() { @Override public void run()	{
		
			// An empty sid clears every stored value; otherwise only that sid is removed
			if( sid == null )
				return;
			if( sid.equals(""))
				KSW_EncDecDB.getInstance().deleteAllValue();
			else
				KSW_EncDecDB.getInstance().deleteValue(sid);
			
		}});
	
	}

	/**
	 * Starts certificate selection for a CMS signature. It runs on the bridge thread and returns
	 * once the activity is started; the outcome arrives through the activity result for request
	 * code 0, not through this method.
	 */
	@JavascriptInterface
	public void SIGN_CMS(final String urlEncodedPlainText, final String encoding, final String callbackName)
	{	
		try{

			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
						
			Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
					
			// The natural variants pin OPTIONS, CACHECERTFILTER and AUTOSIGN to fixed values
			// because the Bundle is shared, so settings left by an earlier *_AOP call can't carry
			// into this launch.
			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"cms");
			bundle.putString("RETURNTYPE",			"natural");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("OPTIONS", 			"");
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");
								
			// The whole Bundle travels as one extra under the key BUNDLE.
			intent.putExtra("BUNDLE",				bundle);
					
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			loadUrl("errChk", Integer.toString(-4223));
		}
	}
	
	/**
	 * Same request as SIGN_CMS with RETURNTYPE aop, but the flags come from the options JSON
	 * through setOptions, which also sets the global certificate filters.
	 */
	@JavascriptInterface
	public void SIGN_CMS_AOP(final String urlEncodedPlainText, final String encoding, final String callbackName, final String options)
	{
		try{
					
			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
		
			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"cms");
			bundle.putString("RETURNTYPE",			"aop");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			
			// Must run before the AUTOSIGN check below: setOptions writes AUTOSIGN on every path,
			// so getString can't return null there.
			setOptions(options, bundle);

			
			Intent intent = null;
			
			// The auto-sign activity is chosen only when options asked for it (autosign "3") and
			// KSW_AutoSignManager holds both a non-empty dn and pw; otherwise, for example after
			// RESETCERTIFICATE cleared them, the certificate list is shown.
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			
			}
	
			
			intent.putExtra("BUNDLE",				bundle);
					
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			// Only a decoding failure is reported here, as a JSON result with status -4223 and the
			// caller's options.
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", options);
		}
	}
	
	
	/**
	 * Same launch as SIGN_CMS with FUNCTION cmssimple.
	 */
	@JavascriptInterface
	public void SIGN_SIMPLE(final String urlEncodedPlainText, final String encoding, final String callbackName)
	{		
		try{
			
			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
						
			Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);

			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"cmssimple");
			bundle.putString("RETURNTYPE",			"natural");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("OPTIONS", 			"");
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");


			intent.putExtra("BUNDLE",				bundle);

			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			loadUrl("errChk", Integer.toString(-4223));
		}
	}
	

	/**
	 * Same as SIGN_CMS_AOP with FUNCTION cmssimple, including the auto-sign choice.
	 */
	@JavascriptInterface
	public void SIGN_SIMPLE_AOP(final String urlEncodedPlainText, final String encoding, final String callbackName, final String options)
	{		
		try{

			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
		
			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"cmssimple");
			bundle.putString("RETURNTYPE",			"aop");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			
			setOptions(options, bundle);
			
			Intent intent = null;
			
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			}
			
			
			intent.putExtra("BUNDLE",				bundle);
			
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", options);
			
		}
	}
	
	
	/**
	 * Same launch as SIGN_CMS with FUNCTION koscom.
	 */
	@JavascriptInterface
	public void KOSCOM_FULL(final String urlEncodedPlainText, final String encoding,final String callbackName)
	{	
		try{
			
			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
			
			Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			
			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"koscom");
			bundle.putString("RETURNTYPE",			"natural");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("OPTIONS", 			"");
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");
	
			
			intent.putExtra("BUNDLE",				bundle);
			
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			loadUrl("errChk", Integer.toString(-4223));
		}
	}
	
	/**
	 * AOP form of KOSCOM_FULL; the activity choice follows the same autosign rule as SIGN_CMS_AOP.
	 */
	@JavascriptInterface
	public void KOSCOM_FULL_AOP(final String urlEncodedPlainText, final String encoding, final String callbackName, final String options)
	{		
		try{
		
			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
		
			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"koscom");
			bundle.putString("RETURNTYPE",			"aop");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			
			setOptions(options, bundle);
				
			Intent intent = null;
			
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			}
	
			
			intent.putExtra("BUNDLE",				bundle);
					
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", options);
			
		}
	}
	
	
	/**
	 * Same launch as KOSCOM_FULL with FUNCTION koscomsimple.
	 */
	@JavascriptInterface
	public void KOSCOM_SIMPLE(final String urlEncodedPlainText, final String encoding,final String callbackName)
	{
		try{
			
			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
						
			Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);

			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"koscomsimple");
			bundle.putString("RETURNTYPE",			"natural");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("OPTIONS", 			"");
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");

			
			intent.putExtra("BUNDLE",				bundle);
						
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			
			loadUrl("errChk", Integer.toString(-4223));
			
		}
		
	}
	
	/**
	 * AOP form of KOSCOM_SIMPLE, with options parsed by setOptions.
	 */
	@JavascriptInterface
	public void KOSCOM_SIMPLE_AOP(final String urlEncodedPlainText, final String encoding, final String callbackName, final String options)
	{		
		try{
	
			String plainText = URLDecoder.decode(urlEncodedPlainText, KSW_Value.getEncoding());
		
			bundle.putString("CATEGORY",			"sign");
			bundle.putString("FUNCTION",		 	"koscomsimple");
			bundle.putString("RETURNTYPE",			"aop");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			
			setOptions(options, bundle);
			
			Intent intent = null;
			
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);

			}
			
			intent.putExtra("BUNDLE",				bundle);
			
			activity.startActivityForResult(intent, 0);
			
		}catch(UnsupportedEncodingException e){
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223),"", options);
		}		
	}
	
	
	/**
	 * Launches the certificate list under CATEGORY util with FUNCTION evid1, adding serverCert and
	 * idn exactly as given, without URL-decoding them, beside the decoded plaintext.
	 */
	@JavascriptInterface
	public void EVID1(final String encodedPlainText, final String encoding, final String callbackName, final String serverCert, final String idn)
	{		
		try {
			String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());
					
			Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);

			bundle.putString("CATEGORY",			"util");
			bundle.putString("FUNCTION",		 	"evid1");
			bundle.putString("RETURNTYPE",			"natural");			
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("SERVERCERT",			serverCert);
			bundle.putString("IDN",					idn);
			bundle.putString("OPTIONS", 			"");					
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");

			
			intent.putExtra("BUNDLE", bundle);								
			activity.startActivityForResult(intent, 0);
			
		} catch (UnsupportedEncodingException e) {
			loadUrl("errChk", Integer.toString(-4223));
		}
	}
	
	
	/**
	 * AOP form of EVID1: SERVERCERT and IDN are stored as given, and options decide the flags and
	 * filters.
	 */
	@JavascriptInterface
	public void EVID1_AOP(final String encodedPlainText, final String encoding,final String callbackName, final String serverCert, final String idn, final String options)
	{
		try {
			String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());
			
			bundle.putString("CATEGORY", 		"util");
			bundle.putString("FUNCTION", 		"evid1");
			bundle.putString("RETURNTYPE", 		"aop");
			bundle.putString("PLAINTEXT", 		plainText);
			bundle.putString("ENCODING", 		encoding);
			bundle.putString("CALLBACK_NAME",	callbackName);
			bundle.putString("SERVERCERT",		serverCert);
			bundle.putString("IDN",				idn);
			
			setOptions(options, bundle);
			
			Intent intent = null;
			
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			
			}
	
			intent.putExtra("BUNDLE",bundle);
					
			activity.startActivityForResult(intent, 0);
			
		} catch (UnsupportedEncodingException e) {
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "", options);
		}
	}
	
	
	/**
	 * Like EVID1 but takes no idn and writes no IDN key.
	 */
	@JavascriptInterface
	public void EVID2(final String encodedPlainText, final String encoding,final String callbackName,final String serverCert)
	{
				
		try {
			String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());
					
			Intent intent = new Intent(activity,com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);

			bundle.putString("CATEGORY",			"util");
			bundle.putString("FUNCTION",		 	"evid2");
			bundle.putString("RETURNTYPE",			"natural");			
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("SERVERCERT",			serverCert);
			bundle.putString("OPTIONS", 			"");					
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");
			
			
			intent.putExtra("BUNDLE", bundle);								
			activity.startActivityForResult(intent, 0);
			
		} catch (UnsupportedEncodingException e) {
			loadUrl("errChk", Integer.toString(-4223));
		}
	}
	
	
	/**
	 * AOP form of EVID2, choosing the activity by the same autosign rule.
	 */
	@JavascriptInterface
	public void EVID2_AOP(final String encodedPlainText, final String encoding,final String callbackName, final String serverCert, final String options)
	{
		try {
			
			String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());

			bundle.putString("CATEGORY", 		"util");
			bundle.putString("FUNCTION", 		"evid2");
			bundle.putString("RETURNTYPE", 		"aop");
			bundle.putString("PLAINTEXT", 		plainText);
			bundle.putString("ENCODING", 		encoding);
			bundle.putString("CALLBACK_NAME",	callbackName);
			bundle.putString("SERVERCERT",		serverCert);
			
			setOptions(options, bundle);
			
			Intent intent = null;
			
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			
			}

			intent.putExtra("BUNDLE", bundle);
					
			activity.startActivityForResult(intent, 0);

		} catch (UnsupportedEncodingException e) {
			
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "" ,options);
			
		}
		
	}
	
	
	/**
	 * Launches with FUNCTION ksbvid2; the Intent is built before decoding, but nothing is started
	 * if decoding fails.
	 */
	@JavascriptInterface
	public void KSBVID(final String encodedPlainText, final String encoding,final String callbackName)
	{		
		Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
		
		try {
			String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());

			bundle.putString("CATEGORY",			"util");
			bundle.putString("FUNCTION",		 	"ksbvid2");
			bundle.putString("RETURNTYPE",			"natural");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			bundle.putString("OPTIONS", 			"");
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");
			

			intent.putExtra("BUNDLE", bundle);
							
			activity.startActivityForResult(intent, 0);
			
		} catch (UnsupportedEncodingException e) {
			
			loadUrl("errChk", Integer.toString(-4223));
			
		}
	}
	
	
	/**
	 * AOP form of KSBVID, choosing the activity by the same autosign rule.
	 */
	@JavascriptInterface
	public void KSBVID_AOP(final String encodedPlainText, final String encoding,final String callbackName, final String options)
	{
		try {
			String plainText = URLDecoder.decode(encodedPlainText, KSW_Value.getEncoding());

			bundle.putString("CATEGORY",			"util");
			bundle.putString("FUNCTION",		 	"ksbvid2");
			bundle.putString("RETURNTYPE",			"aop");
			bundle.putString("PLAINTEXT",			plainText);
			bundle.putString("ENCODING",			encoding);
			bundle.putString("CALLBACK_NAME",		callbackName);
			
			setOptions(options, bundle);
			
			Intent intent = null;
			
			if(bundle.getString("AUTOSIGN").equals("true")&&
					KSW_AutoSignManager.getDn() != null && !KSW_AutoSignManager.getDn().equals("")&&
					KSW_AutoSignManager.getPw() != null && !KSW_AutoSignManager.getPw().equals("")) {
				
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_AutoSign.class);
				
			} else {
			
				intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
			
			}

			intent.putExtra("BUNDLE", bundle);

			activity.startActivityForResult(intent, 0);
		} catch (UnsupportedEncodingException e) {
			
			loadUrl_Aop(callbackName, "", "", Integer.toString(-4223), "" ,options);
			
		}
		
	}
	
	
	/**
	 * Clears the stored auto-sign dn and pw and both global certificate filters, so later *_AOP
	 * launches go to the certificate list even when options request autosign, until
	 * KSW_AutoSignManager is given new values.
	 */
	@JavascriptInterface
	public void RESETCERTIFICATE()
	{		
		KSW_AutoSignManager.setDn("");
		KSW_AutoSignManager.setPw("");
		KSW_Filter.setIssuerCertFilter("");
		KSW_Filter.setPolicyOidCertFilter("");	
	}
	

	/**
	 * Opens the certificate list in certcopy mode with the given address and port. It uses
	 * startActivity, so no activity result comes back for it and no callback is sent.
	 */
	@JavascriptInterface
	public void ICRS_EXPORT(final String icrsAddress, final String  icrsPort, String icrsHelp)
	{
		bundle.putString("CATEGORY",  "certcopy");
		bundle.putString("FUNCTION", "icrs_export");
		bundle.putString("RETURNTYPE", "none");
		bundle.putString("ADDRESS", icrsAddress);
		bundle.putString("PORT", icrsPort);
		
		try {
			// Help text is URL-decoded as UTF-8 and then has a few character references replaced.
			// Order matters: @&#10; becomes a newline before every remaining @ is stripped, since
			// stripping first would leave &#10; behind. Example: "a@&#10;b&gt;c@" becomes a,
			// newline, then b>c.
			icrsHelp = URLDecoder.decode(icrsHelp, "UTF-8").replaceAll("@&#10;", "\n").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&#034;", "'").replaceAll("@", "");
			bundle.putString("HELP",icrsHelp);
		} catch (UnsupportedEncodingException e1) {
			// If UTF-8 decoding fails, HELP isn't written and a fixed string is stored under
			// ADD_HELP instead.
			bundle.putString("ADD_HELP", "예외발생");
		} 
		
		bundle.putString("OPTIONS", "");
		bundle.putString("CACHECERTFILTER", "false");
		bundle.putString("AUTOSIGN", "false");		
		
		Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
		intent.putExtra("BUNDLE", bundle);
		activity.startActivity(intent);
			
	}

	
	/**
	 * Builds the same Bundle as ICRS_EXPORT with FUNCTION icrs_import, but opens the ICRS import
	 * activity with startActivityForResult and request code 0.
	 */
	@JavascriptInterface
	public void ICRS_IMPORT(final String icrsAddress, final String  icrsPort, String icrsHelp) 
	{
		bundle.putString("CATEGORY",  "certcopy");
		bundle.putString("FUNCTION", "icrs_import");
		bundle.putString("RETURNTYPE", "none");
		bundle.putString("ADDRESS", icrsAddress);
		bundle.putString("PORT", icrsPort);

		try {
			icrsHelp = URLDecoder.decode(icrsHelp, "UTF-8").replaceAll("@&#10;", "\n").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&#034;", "'").replaceAll("@", "");
			bundle.putString("HELP",icrsHelp);
		} catch (UnsupportedEncodingException e1) {
			bundle.putString("ADD_HELP", "예외발생");
		} 
		
		bundle.putString("OPTIONS", "");
		bundle.putString("CACHECERTFILTER", "false");
		bundle.putString("AUTOSIGN", "false");
		
		Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_ICRSImportCert.class);
		intent.putExtra("BUNDLE", bundle);
		activity.startActivityForResult(intent, 0);
	}
	
	
	/**
	 * Clears both global certificate filters and opens the certificate list in manage mode with no
	 * return value.
	 */
	@JavascriptInterface
	public void MANAGE_CERT()
	{
		KSW_Filter.setIssuerCertFilter("");
		KSW_Filter.setPolicyOidCertFilter("");
		Intent intent = new Intent(activity, com.dalleria.kswireless2.activity.KSW_Activity_CertList.class);
		
		bundle.putString("CATEGORY", "manage");
		bundle.putString("RETURNTYPE", "none");
		bundle.putString("OPTIONS", "");
		bundle.putString("CACHECERTFILTER", "false");		
		bundle.putString("AUTOSIGN", "false");
		
		intent.putExtra("BUNDLE", bundle);
		activity.startActivityForResult(intent, 0);
	}
	
	
	/**
	 * Resets both filters, loads the certificate list on the calling bridge thread, and posts only
	 * the final count to the UI thread for the callback. A KSException from the loader propagates
	 * out of the call, and then no callback is sent.
	 */
	@JavascriptInterface
	public void CERT_COUNT(final String callBackName) throws KSException
	{
		KSW_Filter.setIssuerCertFilter("");
		KSW_Filter.setPolicyOidCertFilter("");
		
		final int certCount = KSW_CertificateListLoader.getInstance().getCertificateList(activity).size();
		
		activity.runOnUiThread(new Runnable() { @Override public void run() {
			loadUrl(callBackName, Integer.toString(certCount));
		}});
		
	}
	
	
	/**
	 * Same count as the one-argument CERT_COUNT, delivered through loadUrl_Aop with the count in
	 * the status field and the options echoed back.
	 */
	@JavascriptInterface
	public void CERT_COUNT(String callbackName, String options) throws KSException
	{
		KSW_Filter.setIssuerCertFilter("");
		KSW_Filter.setPolicyOidCertFilter("");
		
		// The parameters aren't declared final, so final copies are taken for the Runnable to
		// capture.
		final String cbName = callbackName;
		final String opts = options;
		final String count = Integer.toString(KSW_CertificateListLoader.getInstance().getCertificateList(activity).size());
		
		activity.runOnUiThread(new Runnable() { @Override public void run() {
			loadUrl_Aop(cbName, "", "", count, "", opts);
		}});
	}

	
	// Parses the JSON options into bundle flags and the global certificate filters
	private void setOptions(final String options, Bundle bundle) {	
		JSONObject jsonObject = null;
		String jsonResult = "";
		
		// The raw options string is stored first, so it reaches the activity even when it isn't
		// valid JSON.
		bundle.putString("OPTIONS", options);				
		
		try {
			jsonObject = new JSONObject(options);
		} catch (JSONException e) {
			// Options that don't parse as JSON fall back to no filter caching, no auto-sign and
			// empty filters.
			bundle.putString("CACHECERTFILTER",	 	"false");
			bundle.putString("AUTOSIGN",			"false");

			KSW_Filter.setIssuerCertFilter("");
			KSW_Filter.setPolicyOidCertFilter("");
			
			return;
		}
		
		try {
			// cacheCertFilter defaults to true: a missing key, an empty value or "true" give
			// "true", only "false" gives "false", and anything else, for example "no", also
			// becomes "true".
			jsonResult = jsonObject.getString("cacheCertFilter");
	
			if(jsonResult != null && !jsonResult.equals("") && !jsonResult.equals("true")){
		
				if(jsonResult.equals("false")){
					jsonResult = "false";
				} else {
					jsonResult = "true";
				}
				
			} else {
				
				jsonResult = "true";
				
			}

		} catch (JSONException e1) {
			
			jsonResult = "true";
			
		}

		bundle.putString("CACHECERTFILTER",	 	jsonResult);
		
		
		try {
			// autosign becomes "true" only when the value is exactly "3"; a missing key or any
			// other value, for example "1", gives "false".
			jsonResult = jsonObject.getString("autosign");
		
			if(jsonResult != null && !jsonResult.equals("")&&jsonResult.equals("3")){
				
				if(jsonResult.equals("3")){
					
					jsonResult = "true";
				}
				
			} else {
				
				jsonResult = "false";
				
			}
			
		} catch (JSONException e1) {
			
			jsonResult = "false";
			
		}

		bundle.putString("AUTOSIGN",	 	jsonResult);
		
		try {
			// The issuer filter is process-wide state in KSW_Filter rather than a Bundle key, so
			// it stays in force for later calls until it is set again here or cleared by
			// RESETCERTIFICATE, MANAGE_CERT or CERT_COUNT.
			jsonResult = jsonObject.getString("issuerCertFilter");
		
			if(jsonResult != null && !jsonResult.equals("")){
				
				KSW_Filter.setIssuerCertFilter(jsonResult);
				
			} else {
				
				KSW_Filter.setIssuerCertFilter("");
				
			}
			
		} catch (JSONException e1) {
			
			KSW_Filter.setIssuerCertFilter("");
			
		}
		
		try {
			// Same rule for the policy OID filter: a non-empty value is set, anything else clears
			// it.
			jsonResult = jsonObject.getString("policyOidCertFilter");
		
			if(jsonResult != null && !jsonResult.equals("")){
				
				KSW_Filter.setPolicyOidCertFilter(jsonResult);
				
			} else {
				
				KSW_Filter.setPolicyOidCertFilter("");
				
			}
			
		} catch (JSONException e1) {
			
			KSW_Filter.setPolicyOidCertFilter("");
			
		}
	}
	
	
	/**
	 * Calls a page function with one single-quoted string argument by loading a javascript: URL.
	 * Example: callbackName onEnc and data a%20b give javascript:onEnc('a%20b'). Any exception is
	 * logged under the tag ksw and swallowed, so callers get no failure signal.
	 */
	private void loadUrl(String callbackName, String data)
    {
        try
        {
    		String scrIpt = "javascript:"+callbackName+"('"+data+"')";
			webView.loadUrl(scrIpt);
		}
		catch (Exception e)
		{
			Log.e("ksw", e.getMessage());
		}
    }
	
	
	/**
	 * Two-argument form of loadUrl: data and options become
	 * javascript:callbackName('data','options'), with the same logging on failure.
	 */
	private void loadUrl_op(String callbackName, String data, String options)
    {
        try
        {
    		String scrIpt = "javascript:"+callbackName+"('"+data+"','"+options+"')";
			webView.loadUrl(scrIpt);
		}
		catch (Exception e)
		{
			Log.e("ksw", e.getMessage());
		}
    }
	
	
	/**
	 * Wraps data, vidRandom, status and message into one JSON string with KSW_Json.makeJsonResult
	 * and passes it as the first argument, options as the second; every *_AOP, SET_CERT with a
	 * callback, SET_SID and two-argument CERT_COUNT result goes through here.
	 */
	private void loadUrl_Aop(String callbackName, String data, String vidRandom, String status, String message, String options)
	{
		try
        {
			String jsonData = KSW_Json.makeJsonResult(data, vidRandom, status, message);
    		String scrIpt = "javascript:"+callbackName+"('"+jsonData+"','"+options+"')";
			webView.loadUrl(scrIpt);
		}
		catch (Exception e)
		{
			Log.e("ksw", e.getMessage());
		}
	}
	
}
