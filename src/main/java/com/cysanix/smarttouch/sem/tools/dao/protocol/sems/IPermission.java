package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

import java.util.ArrayList;
import java.util.List;

/** NRMS: the components, applet AIDs and partners ("CPN:01") the app key may use. */
public interface IPermission {

	class Request extends AbstractSemsRequest {
		public String generateUrl(String nopKey, String pkgName) {
			return url("nrms", "v1", "permissions").appendQueryParameter("nop_key", nopKey)
					.appendQueryParameter("pkg_name", pkgName).build().toString();
		}
	}

	class Response extends AbstractSemsResponse {
		private Body body;

		@Override
		public Body getBody() {
			return body;
		}

		public static class Body {
			private List<String> components = new ArrayList<String>();
			private List<String> aids = new ArrayList<String>();
			private List<String> partners = new ArrayList<String>();

			public List<String> getComponents() {
				return components;
			}

			public List<String> getAids() {
				return aids;
			}

			public List<String> getPartners() {
				return partners;
			}
		}
	}
}
