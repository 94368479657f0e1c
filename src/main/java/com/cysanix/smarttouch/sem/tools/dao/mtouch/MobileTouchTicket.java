package com.cysanix.smarttouch.sem.tools.dao.mtouch;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

/**
 * A ticket record of the Mobile Touch applet: partner code (1), affiliate code (1), status (1),
 * ticket ID (10, space padded), ticket (booking) number (20, space padded).
 */
public class MobileTouchTicket {
	protected byte		m_byPartnerID;
	protected byte		m_byAffiliateID;
	protected byte		m_byStatus;
	protected String	m_strTicketID;
	protected String	m_strTicketNumber;

	/** @return the ticket, or null when the record is too short */
	public static MobileTouchTicket getParsingTicketObject(byte[] record) {
		if (record == null || record.length < 33) {
			return null;
		}
		MobileTouchTicket ticket = new MobileTouchTicket();
		ticket.m_byPartnerID = record[0];
		ticket.m_byAffiliateID = record[1];
		ticket.m_byStatus = record[2];
		ticket.m_strTicketID = new String(record, 3, Util.TrimRight(record, 3, ' ', 10));
		ticket.m_strTicketNumber = new String(record, 13, Util.TrimRight(record, 13, ' ', 20));
		return ticket;
	}

	public byte getPartnerID() {
		return m_byPartnerID;
	}

	public byte getAffiliateID() {
		return m_byAffiliateID;
	}

	public byte getStatus() {
		return m_byStatus;
	}

	public String getTicketID() {
		return m_strTicketID;
	}

	public String getTicketNumber() {
		return m_strTicketNumber;
	}

	public void dumpToLogcat() {
		LOG.info(" m_byPartnerID(HEX) : 0x" + Util.getHexChar(m_byPartnerID));
		LOG.info(" m_strTicketID : " + m_strTicketID);
		LOG.info(" m_strTicketNumber : " + m_strTicketNumber);
	}
}
