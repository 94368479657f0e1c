package com.ixdedor.mobilecard.hce;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The test host's WebView engine: postUrl loads the page over HTTP, and a "javascript:fn('a',..)" call is
 * run by the page's server (fn, arg.., header = the page's POST); its answer "method\njson" is the
 * page calling window.HCE.method(json).
 */
@Implements(WebView.class)
public class ShadowWebEngine extends ShadowWebView {
	private static final Pattern CALL = Pattern.compile("(\\w+)\\((.*)\\)", Pattern.DOTALL);
	private static final Pattern ARG = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'");

	@RealObject
	private WebView realView;
	private String pageUrl;
	private String pageData;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		pageUrl = url;
		pageData = postData == null ? "" : new String(postData, StandardCharsets.UTF_8);
		WebViewClient client = getWebViewClient();
		client.onPageStarted(realView, url, null);
		try {
			post(url, pageData);
		} catch (IOException e) {
			client.onReceivedError(realView, WebViewClient.ERROR_CONNECT, e.toString(), url);
			return;
		}
		client.onPageFinished(realView, url);
	}

	@Override
	@Implementation
	protected void loadUrl(String url) {
		if (!url.startsWith("javascript:")) {
			super.loadUrl(url);
			return;
		}
		Matcher call = CALL.matcher(url.substring("javascript:".length()));
		if (!call.matches()) {
			return;
		}
		StringBuilder form = new StringBuilder("fn=" + enc(call.group(1)) + "&header=" + enc(pageData));
		Matcher arg = ARG.matcher(call.group(2));
		while (arg.find()) {
			form.append("&arg=").append(enc(unescape(arg.group(1))));
		}
		try {
			String answer = post(pageUrl, form.toString());
			int nl = answer.indexOf('\n');
			Object bridge = getJavascriptInterface("HCE");
			bridge.getClass().getMethod(answer.substring(0, nl), String.class).invoke(bridge, answer.substring(nl + 1));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String post(String url, String body) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		try (OutputStream out = con.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			in.transferTo(buf);
			return buf.toString("UTF-8");
		}
	}

	static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
