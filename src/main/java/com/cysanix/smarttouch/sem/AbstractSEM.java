package com.cysanix.smarttouch.sem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cysanix.smarttouch.sem.tools.GlobalRepository;
import com.cysanix.smarttouch.sem.tools.LibraryFeatures;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.LOG;

/**
 * Base of the SEM components. connect() checks the app key and NOP key, fetches the app's
 * permissions and binds the USIM; the outcome comes back through update() and the
 * SEManagerConnection. Only a component in state EVENT_STATE_CONNECTED (50) may run its APIs.
 */
public abstract class AbstractSEM implements LibraryFeatures, NOPObserver {

	protected Context				m_oContext					= null;
	protected Handler				m_oHandler					= null;
	protected String				m_strAppKey					= null;
	protected String				m_strNopKey					= null;
	protected GlobalRepository		m_oGlobalRepository			= null;
	protected AbstractSmartcard		m_oSmartcard				= null;
	protected SEManagerConnection	m_onSEManagerConnection		= null;

	private final String			m_strCompId;
	private volatile int			m_nState					= EVENT_STATE_NONE;

	protected AbstractSEM(Context context, String compId) {
		m_oContext = context;
		m_strCompId = compId;
		m_oHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Starts the connection; the listener's onServiceConnected or onServiceDisconnected follows.
	 */
	public void connect(String appKey, String nopKey, SEManagerConnection connection) {
		LOG.info(">> connect()");
		m_strAppKey = appKey;
		m_strNopKey = nopKey;
		m_onSEManagerConnection = connection;
		GlobalRepository.getInstance(m_oContext).connect(this, appKey, nopKey);
	}

	@Override
	public void update(final int stateCode) {
		LOG.info(">> update() : [%s] %d", m_strCompId, stateCode);
		m_nState = stateCode;
		m_oGlobalRepository = stateCode == EVENT_STATE_CONNECTED ? GlobalRepository.getInstance(m_oContext) : null;
		final SEManagerConnection connection = m_onSEManagerConnection;
		if (connection != null) {
			m_oHandler.post(new Runnable() {
				@Override
				public void run() {
					if (stateCode == EVENT_STATE_CONNECTED) {
						connection.onServiceConnected(m_strCompId);
					} else {
						connection.onServiceDisconnected(m_strCompId, stateCode);
					}
				}
			});
		}
	}

	public int getState() {
		return m_nState;
	}

	public String getCompID() {
		return m_strCompId;
	}

	/** ICCID of the USIM */
	protected String generateIccid() {
		TelephonyManager tm = (TelephonyManager) m_oContext.getSystemService(Context.TELEPHONY_SERVICE);
		String iccid = tm == null ? null : tm.getSimSerialNumber();
		return iccid == null ? "" : iccid;
	}

	/** Ends the connection; the component must connect again before further use. */
	@Override
	public void finalize() {
		LOG.info(">> finalize() : [%s]", m_strCompId);
		m_nState = EVENT_STATE_NONE;
		m_oGlobalRepository = null;
		m_onSEManagerConnection = null;
	}
}
