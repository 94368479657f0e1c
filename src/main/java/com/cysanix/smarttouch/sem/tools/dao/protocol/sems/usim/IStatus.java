package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.dao.STAppletStatus;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;

public interface IStatus {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String iccid, String aid, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "usim", iccid, "applets", aid, "status"));
		}
	}

	class Response extends AbstractSemsResponse {
		private STAppletStatus body;

		@Override
		public STAppletStatus getBody() {
			return body;
		}
	}
}
