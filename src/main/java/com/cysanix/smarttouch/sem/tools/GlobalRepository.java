package com.cysanix.smarttouch.sem.tools;

import android.content.Context;

import com.cysanix.smarttouch.seio.SEIOAgent;
import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.SEMConstants;
import com.cysanix.smarttouch.sem.tools.common.STIllegarAidPermissionException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarCompPermissionException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarPartnerPermissionException;
import com.cysanix.smarttouch.sem.tools.dao.SEMAppInfo;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.IPermission;
import com.cysanix.smarttouch.sem.tools.network.Network;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.co.cymetor.utils.LOG;

/**
 * State shared by the SEM components of the app: the permissions granted to its app key (from
 * NRMS) and the USIM bound through the SEIO agent.
 */
public class GlobalRepository implements SEMConstants {
	private static GlobalRepository s_instance = null;

	private final Context m_oContext;
	private AbstractSmartcard m_oSmartcard = null;
	private List<String> m_listComponents = new ArrayList<String>();
	private List<String> m_listAids = new ArrayList<String>();
	private List<String> m_listPartners = new ArrayList<String>();

	private GlobalRepository(Context context) {
		m_oContext = context;
	}

	public static synchronized GlobalRepository getInstance(Context context) {
		if (s_instance == null) {
			s_instance = new GlobalRepository(context);
		}
		return s_instance;
	}

	/** Runs the connection steps off the caller's thread and reports the state to the observer. */
	public void connect(final AbstractSEM observer, final String appKey, final String nopKey) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				observer.update(doConnect(observer, appKey, nopKey));
			}
		}).start();
	}

	private synchronized int doConnect(AbstractSEM observer, String appKey, String nopKey) {
		if (appKey == null || appKey.length() < 1) {
			return EVENT_STATE_INVAILD_APPKEY_ERROR;
		}
		if (nopKey == null || nopKey.length() < 1) {
			return EVENT_STATE_INVAILD_NOPKEY_ERROR;
		}
		try {
			IPermission.Request request = new IPermission.Request();
			String response = Network.getServerMessage(request.generateUrl(nopKey, m_oContext.getPackageName()), appKey);
			IPermission.Response permission = new Gson().fromJson(response, IPermission.Response.class);
			if (permission == null || permission.getHeader() == null || !"000".equals(permission.getHeader().getResultCode())
					|| permission.getBody() == null) {
				return EVENT_STATE_GET_PERMISSION_ERROR;
			}
			m_listComponents = permission.getBody().getComponents();
			m_listAids = permission.getBody().getAids();
			m_listPartners = permission.getBody().getPartners();
		} catch (Exception e) {
			LOG.error(e);
			return EVENT_STATE_GET_PERMISSION_ERROR;
		}
		if (m_oSmartcard == null) {
			m_oSmartcard = SEIOAgent.bind(m_oContext);
			if (m_oSmartcard == null) {
				return EVENT_STATE_SEIO_BIND_FAIL_ERROR;
			}
		}
		String compId = observer.getCompID();
		if (!m_listComponents.contains(compId)) {
			return EVENT_STATE_COMPONENT_PERMISSION_ERROR;
		}
		return EVENT_STATE_CONNECTED;
	}

	public AbstractSmartcard getISmartcard() {
		return m_oSmartcard;
	}

	public SEMAppInfo getAppInfo(String compId) {
		return new SEMAppInfo(compId, m_oContext.getPackageName());
	}

	public void checkPermissionComponents(String compId) throws STIllegarCompPermissionException {
		if (!m_listComponents.contains(compId)) {
			throw new STIllegarCompPermissionException("***** no permission for component " + compId);
		}
	}

	public void checkPermissionApplets(String aid) throws STIllegarAidPermissionException {
		if (aid == null || !m_listAids.contains(aid.toUpperCase())) {
			throw new STIllegarAidPermissionException("***** no permission for aid " + aid);
		}
	}

	/** @param partnerType CPN, MBS or TKT; @param partnerCd the partner code as two hex digits */
	public void checkPermissionPartners(String partnerType, String partnerCd) throws STIllegarPartnerPermissionException {
		if (!m_listPartners.contains(partnerType + ":" + partnerCd)) {
			throw new STIllegarPartnerPermissionException("***** no permission for partner " + partnerType + ":" + partnerCd);
		}
	}
}
