package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.network.sems.SEMSClientResponse;

public interface IEnable {

	class Request extends AbstractSemsRequest {
		public final Body body = new Body();

		public String generateUrl(String stagingYn, String iccid, String aid, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "usim", iccid, "applets", aid, "enable").appendQueryParameter("staging_yn", stagingYn));
		}

		public static class Body {
			public String lock_instance_aid;
		}
	}

	class Response extends SEMSClientResponse {
	}
}
