package com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsRequest;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import java.util.List;
import com.cysanix.smarttouch.sem.tools.dao.STAppletInfo;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;

public interface IApplets {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String iccid, NOPAgent agent) {
			return agent.appendTo(url("sems", "v1", "usim", iccid, "applets"));
		}
	}

	class Response extends AbstractSemsResponse {
		private Body body;

		@Override
		public Body getBody() {
			return body;
		}

		public static class Body {
			private List<STAppletInfo> list;

			public List<STAppletInfo> getList() {
				return list;
			}
		}
	}
}
