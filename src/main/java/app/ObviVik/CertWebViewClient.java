package app.ObviVik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

public class CertWebViewClient extends WebViewClient {

	public final WebServiceDialog owner;
	public final String targetUrl;

	public CertWebViewClient(WebServiceDialog owner, String targetUrl) {
		this.owner = owner;
		this.targetUrl = targetUrl;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		if (targetUrl.equals(url)) {
			Logger2.logInfo(Config.decode(""), PubCertData.decodeXor("") + MispAndroid320.asContext(owner.owner));
			Logger2.logInfo(Config.decode(""), PubCertData.decodeXor("") + owner.helper);
			owner.helper.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.helper.dismiss();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (owner.mode == 1) {
			return super.shouldOverrideUrlLoading(view, url);
		} else {
			if (url != null) {
				if (!url.startsWith(Config.decode(""))) {
					if (url.startsWith(Config.decode(""))) {
						owner.owner.handleCustomUrl(url);
					}
				} else {
					// Parse the callback query and store its values before closing
					int start = PubCertData.decodeXor("").length();
					String queryString = url.substring(start);
					HashMap<String, String> params = AppUtils.parseKeyValues(queryString, Config.decode(""), PubCertData.decodeXor(""));
					String encryptedCN = params.get(Config.decode(""));
					String vid = params.get(PubCertData.decodeXor(""));
					String signCert = params.get(Config.decode(""));
					String decodedVid;
					try {
						decodedVid = URLDecoder.decode(vid, PubCertData.decodeXor(""));
					} catch (UnsupportedEncodingException e2) {
						decodedVid = URLDecoder.decode(vid);
					}
					PrefStore store = new PrefStore(MispAndroid320.asContext(owner.owner), Config.decode(""));
					store.putString(PubCertData.decodeXor(""), encryptedCN);
					store.putString(Config.decode(""), decodedVid);
					store.putString(PubCertData.decodeXor(""), signCert);
					owner.owner.loadingDialog.dismiss();
					owner.owner.finishWithResult();
				}
			}
			return true;
		}
	}
}
