package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.profile;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.dao.STUsimCardInfo;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;

public interface IUsimInfo {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String cpfId, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "profile", "usim", cpfId));
		}
	}

	class Response extends AbstractSemsResponse {
		private STUsimCardInfo body;

		@Override
		public STUsimCardInfo getBody() {
			return body;
		}
	}
}
