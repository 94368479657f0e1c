package com.cysanix.smarttouch.sem.tools.network.ota;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.dao.CouponIssueData;
import com.cysanix.smarttouch.sem.tools.dao.MembershipIssueData;
import com.cysanix.smarttouch.sem.tools.dao.TicketIssueData;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker.OnWorkerListener;
import com.cysanix.smarttouch.sem.tools.network.Network;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;

/**
 * Runs an OTA session: the OTA server turns a SEMS transaction (or an item to issue or delete)
 * into APDU scripts, which are sent to the USIM; the card's responses go back until the server
 * reports the session done.
 */
public class OTAManager {
	private static OTAManager s_instance = null;

	private final Context m_oContext;
	private APITypeCode m_eApi = null;
	private OnWorkerListener m_onListener = null;

	private OTAManager(Context context) {
		m_oContext = context;
	}

	public static synchronized OTAManager getInstance(Context context) {
		if (s_instance == null) {
			s_instance = new OTAManager(context);
		}
		return s_instance;
	}

	/** The listener gets the session's progress under the given API code. */
	public void setOnWorkerListener(APITypeCode api, OnWorkerListener listener) {
		m_eApi = api;
		m_onListener = listener;
	}

	public boolean requestIssueApplet(AbstractSmartcard card, String iccid, String nopKey, String compId, String tid, String aid, String version) {
		return run(card, session(iccid, nopKey, compId, "install", tid, aid, version));
	}

	public boolean requestDeleteApplet(AbstractSmartcard card, String iccid, String nopKey, String compId, String tid, String aid, String version) {
		return run(card, session(iccid, nopKey, compId, "delete", tid, aid, version));
	}

	public boolean enableApplet(AbstractSmartcard card, String iccid, String nopKey, String compId, String tid, String aid, String version) {
		return run(card, session(iccid, nopKey, compId, "enable", tid, aid, version));
	}

	public boolean blockingApplet(AbstractSmartcard card, String iccid, String nopKey, String compId, String tid, String aid, String version) {
		return run(card, session(iccid, nopKey, compId, "blocking", tid, aid, version));
	}

	public boolean lockApplet(AbstractSmartcard card, String iccid, String nopKey, String compId, String tid, String aid, String version) {
		return run(card, session(iccid, nopKey, compId, "lock", tid, aid, version));
	}

	public boolean unLockApplet(AbstractSmartcard card, String iccid, String nopKey, String compId, String tid, String aid, String version) {
		return run(card, session(iccid, nopKey, compId, "unlock", tid, aid, version));
	}

	public boolean requestIsuueCoupon(AbstractSmartcard card, String iccid, String nopKey, String compId, String aid, String version, CouponIssueData coupon) {
		Session session = session(iccid, nopKey, compId, "issue_coupon", null, aid, version);
		session.data = coupon;
		return run(card, session);
	}

	public boolean requestIsuueMembership(AbstractSmartcard card, String iccid, String nopKey, String compId, String aid, String version, MembershipIssueData membership) {
		Session session = session(iccid, nopKey, compId, "issue_membership", null, aid, version);
		session.data = membership;
		return run(card, session);
	}

	public boolean requestIsuueTicket(AbstractSmartcard card, String iccid, String nopKey, String compId, String aid, String version, TicketIssueData ticket) {
		Session session = session(iccid, nopKey, compId, "issue_ticket", null, aid, version);
		session.data = ticket;
		return run(card, session);
	}

	public boolean requestDeleteCoupon(AbstractSmartcard card, String iccid, String nopKey, String compId, String aid, String version, byte recordNo) {
		Session session = session(iccid, nopKey, compId, "delete_coupon", null, aid, version);
		session.record_no = recordNo & 0xFF;
		return run(card, session);
	}

	public boolean requestDeleteMembership(AbstractSmartcard card, String iccid, String nopKey, String compId, String aid, String version, byte recordNo) {
		Session session = session(iccid, nopKey, compId, "delete_membership", null, aid, version);
		session.record_no = recordNo & 0xFF;
		return run(card, session);
	}

	public boolean requestDeleteTicket(AbstractSmartcard card, String iccid, String nopKey, String compId, String aid, String version, byte recordNo) {
		Session session = session(iccid, nopKey, compId, "delete_ticket", null, aid, version);
		session.record_no = recordNo & 0xFF;
		return run(card, session);
	}

	private Session session(String iccid, String nopKey, String compId, String op, String tid, String aid, String version) {
		Session session = new Session();
		session.iccid = iccid;
		session.nop_key = nopKey;
		session.comp_id = compId;
		session.pkg_name = m_oContext.getPackageName();
		session.op = op;
		session.tid = tid;
		session.aid = aid;
		session.version = version;
		return session;
	}

	private boolean run(AbstractSmartcard card, Session session) {
		LOG.info(">> OTA %s aid=%s tid=%s", session.op, session.aid, session.tid);
		if (card == null) {
			return false;
		}
		Gson gson = new Gson();
		boolean connected = false;
		try {
			String base = Network.getServerUrl() + "/ota/v1/sessions";
			Script script = gson.fromJson(Network.getServerMessage(base, null, gson.toJson(session), "POST"), Script.class);
			int step = 0;
			while (script != null && script.getHeader() != null && "000".equals(script.getHeader().getResultCode()) && script.body != null
					&& !"done".equals(script.body.status)) {
				if (!connected) {
					if (card.connect() < 0) {
						return false;
					}
					connected = true;
				}
				Result result = new Result();
				for (String apdu : script.body.apdus) {
					byte[] response = card.transmit(BinaryUtil.parseHexString(apdu));
					result.responses.add(response == null ? "" : BinaryUtil.toHexString(response));
				}
				dispatch("OTA", String.valueOf(++step));
				script = gson.fromJson(Network.getServerMessage(base + "/" + script.body.session_id, null, gson.toJson(result), "POST"), Script.class);
			}
			boolean done = script != null && script.getHeader() != null && "000".equals(script.getHeader().getResultCode()) && script.body != null;
			LOG.info("-- OTA %s : %s", session.op, done);
			return done;
		} catch (Exception e) {
			LOG.error(e);
			return false;
		} finally {
			if (connected) {
				card.disconnect();
			}
		}
	}

	private void dispatch(String status, String message) {
		if (m_onListener != null) {
			m_onListener.onDispatchFromWorker(m_eApi, status, message);
		}
	}

	static class Session {
		String iccid, nop_key, comp_id, pkg_name, op, tid, aid, version;
		Integer record_no;
		Object data;
	}

	static class Result {
		List<String> responses = new ArrayList<String>();
	}

	static class Script extends AbstractSemsResponse {
		Body body;

		@Override
		public Object getBody() {
			return body;
		}

		static class Body {
			String session_id;
			String status;
			List<String> apdus = new ArrayList<String>();
		}
	}
}
