package com.cysanix.smarttouch.sem.tools.network;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;

/**
 * A server interaction run on the WorkerPoolExecutor; it reports to its listener when done.
 */
public abstract class AbstractWorker implements Runnable {

	public interface OnWorkerListener {
		void onTerminateFromWorker(APITypeCode api, APIResultCode result, Object resultData);

		void onDispatchFromWorker(APITypeCode api, String status, String message);
	}

	protected Context			m_oContext;
	protected String			m_strAppKey;
	protected String			m_strNopKey;
	protected String			m_strICCID;
	protected String			m_strPkgName;
	protected String			m_strCompId;
	protected OnWorkerListener	m_onListener;

	public AbstractWorker(Context context, String appKey, String nopKey, String iccid, String pkgName, String compId, OnWorkerListener listener) {
		m_oContext = context;
		m_strAppKey = appKey;
		m_strNopKey = nopKey;
		m_strICCID = iccid;
		m_strPkgName = pkgName;
		m_strCompId = compId;
		m_onListener = listener;
	}
}
