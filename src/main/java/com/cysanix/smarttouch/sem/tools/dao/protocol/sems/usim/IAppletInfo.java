package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.dao.STAppletDetailInfo;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;

public interface IAppletInfo {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String aid, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "applets", aid));
		}
	}

	class Response extends AbstractSemsResponse {
		private STAppletDetailInfo body;

		@Override
		public STAppletDetailInfo getBody() {
			return body;
		}
	}
}
