package com.tms.sdk.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Volley 요청 큐. 앱 전체가 쓰는 큐 하나와, 서비스가 따로 쓰고 직접 정리하는 새 큐를 만든다.
 */
public class QueueManager {

	private static QueueManager instance;

	private RequestQueue requestQueue;

	public static synchronized QueueManager getInstance() {
		if (instance == null) {
			instance = new QueueManager();
		}
		return instance;
	}

	public synchronized RequestQueue getRequestQueueForApplication() {
		if (requestQueue == null) {
			requestQueue = getNewRequestQueue(4);
			requestQueue.start();
		}
		return requestQueue;
	}

	/** 시작하지 않은 새 큐 */
	public RequestQueue getNewRequestQueue(int threadPoolSize) {
		return new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), threadPoolSize);
	}
}
