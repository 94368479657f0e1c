package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.device;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.network.sems.SEMSClientResponse;

public interface ISKTUser {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String mdn, String jumin, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "device", mdn, "skt_user").appendQueryParameter("jumin", jumin));
		}
	}

	class Response extends SEMSClientResponse {
	}
}
