package com.cysanix.smarttouch.sem.tools.network.sems;

import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.SEMSBody;

/** Response whose body is a SEMSBody (transaction ID, versions, Y/N answers). */
public class SEMSClientResponse extends AbstractSemsResponse {
	protected SEMSBody body;

	@Override
	public SEMSBody getBody() {
		return body;
	}
}
