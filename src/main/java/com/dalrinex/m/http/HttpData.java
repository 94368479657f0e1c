/*
 * Holds a URL and a request query string as two independent mutable fields; the no-argument
 * constructor leaves both null until a setter runs.
 */
package com.dalrinex.m.http;

public class HttpData {
	private String mUrl;
	private String mReqQuery;
	
	public HttpData() {
	}
	
	public HttpData(String url, String reqQuery) {
		mUrl = url;
		mReqQuery = reqQuery;
	}
	
	public String getUrl() {
		return mUrl;
	}
	
	public String getRequest() {
		return mReqQuery;
	}
	
	public void setUrl(String url) {
		mUrl = url;
	}
	
	public void setRequest(String reqQuery) {
		mReqQuery = reqQuery;
	}
}
