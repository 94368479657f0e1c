package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

/**
 * A membership record of the Mobile Touch applet: partner code (1), affiliate code (1, 0xFF when
 * the record is empty), membership number (20, space padded).
 */
public class MobileTouchMembership {
	protected byte		m_byPartnerID;
	protected byte		m_byAffiliateID;
	protected String	m_strMembershipNo;

	/** @return the membership, or null when the record is too short */
	public static MobileTouchMembership getParsingMembershipObject(byte[] record) {
		if (record == null || record.length < 22) {
			return null;
		}
		MobileTouchMembership membership = new MobileTouchMembership();
		membership.m_byPartnerID = record[0];
		membership.m_byAffiliateID = record[1];
		membership.m_strMembershipNo = new String(record, 2, Util.TrimRight(record, 2, ' ', 20));
		return membership;
	}

	public byte getPartnerID() {
		return m_byPartnerID;
	}

	public byte getAffiliateID() {
		return m_byAffiliateID;
	}

	public String getMembershipNo() {
		return m_strMembershipNo;
	}

	public void dumpToLogcat() {
		LOG.info(" m_byPartnerID(HEX) : 0x" + Util.getHexChar(m_byPartnerID));
		LOG.info(" m_byAffiliateID(HEX) : 0x" + Util.getHexChar(m_byAffiliateID));
		LOG.info(" m_strMembershipNo : " + m_strMembershipNo);
	}
}
