package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.network.sems.SEMSClientResponse;

public interface IUnlock {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String stagingYn, String iccid, String aid, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "usim", iccid, "applets", aid, "unlock").appendQueryParameter("staging_yn", stagingYn));
		}
	}

	class Response extends SEMSClientResponse {
	}
}
