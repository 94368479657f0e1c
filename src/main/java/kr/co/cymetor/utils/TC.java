/*
 * Measures elapsed wall-clock time. Each instance logs a start line when it is built, and logs an
 * end line with the gap in milliseconds the first time showTime runs, whether that call comes
 * directly, through endTraceTime or from finalize. The static beginTraceTime and endTraceTime keep
 * a shared, lazily created Vector of open timers keyed by a non-negative id, so every begin must
 * be paired with an end for the same id. Both methods are synchronized on the class.
 */
package kr.co.cymetor.utils;

import java.util.Date;
import java.util.Vector;

public class TC {
	/**
	 * Set once the end line is logged, so a later showTime or finalize stays silent.
	 */
	private boolean m_isPrint = false;
	private int m_nId = 0;
	private long m_nTime = 0;
	private String m_strMessage = "";
	private String m_strTag = "";
	private static String g_strStaticTag = "TIMECHECK";
	private static Vector<TC> g_vecTime = null;
	
	public TC(String strTag, String strMessage) {
		this(strTag, strMessage, 0);
	}
	
	public TC(String strTag, String strMessage, int nId) {
		super();
		LOG.time("[%s] START TIME CHECK : %s", strTag, strMessage);
		this.m_strTag = strTag;
		this.m_strMessage = strMessage;
		this.m_isPrint = false;
		Date date = new Date();
		this.m_nTime = date.getTime();
		this.m_nId = nId;
	}
	
	@Override
	protected void finalize() throws Throwable {
		showTime();
		super.finalize();
	}	
	
	private boolean compareTo(int nId) {
		return m_nId == nId;
	}	
	
	public static synchronized void beginTraceTime(int nId, String strMessage) {
		if (nId < 0) {
			LOG.error("-- ERROR : invalid parameter (%d)", nId);
			return;
		}
		
		if (g_vecTime != null) {
			// Refuses an id that is already open. A null entry aborts the scan, although the add
			// below always stores a new object.
			for(int nIndex = 0; nIndex < g_vecTime.size(); nIndex++) {
				TC objTime = g_vecTime.get(nIndex);
				if(objTime == null) {
					LOG.error("-- ERROR : no exist id (%d)", nId);
					return;
				}
				
				if(objTime.compareTo(nId) == true) {
					LOG.error("-- ERROR : alread exist id (%d)", nId);
					return;
				}
			}
		} else {
			g_vecTime = new Vector<TC>();
		}

		
		String strRealMessage = "default";
		if(strMessage.length() > 0) {
			strRealMessage = strMessage;
		}
		TC objTime = new TC(g_strStaticTag, strRealMessage, nId);
		g_vecTime.add(objTime);
	}

	public static synchronized void endTraceTime(int nId) {
		if (nId < 0) {
			LOG.error("-- ERROR : invalid parameter (%d)", nId);
			return;
		}
		
		if(g_vecTime != null) {
			for(int nIndex = 0; nIndex < g_vecTime.size(); nIndex++) {
				TC objTime = g_vecTime.get(nIndex);
				if(objTime == null) {
					LOG.error("-- ERROR : no exist id (%d)", nId);
					return;
				}
				
				if(objTime.compareTo(nId) == true) {
					// The timer is removed before printing so that the id can be reused by the
					// next beginTraceTime.
					g_vecTime.remove(nIndex);
					objTime.showTime();
					return;
				}
			}
			
			LOG.error("-- ERROR : no exist id (%d)", nId);
			return;
		}
		
		LOG.error("-- ERROR :  m_vecTime is null");
	}
	
	public static void setTag(String strStaticTag) {
		g_strStaticTag = strStaticTag;
	}

	public void showTime() {
		if (m_isPrint == false) {
			Date date = new Date();
			long nCurTime = date.getTime();
			// For a start of 1000 and a current time of 1250, the line reports 250 ms.
			long nGapTime = nCurTime - m_nTime;
			LOG.time("[%s] END TIME CHECK   : %s (%d ms)", m_strTag, m_strMessage, nGapTime);
			
			m_isPrint = true;
		}
	}
}
