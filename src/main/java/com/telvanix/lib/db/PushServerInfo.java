package com.telvanix.lib.db;

/**
 * LB 서버가 준 푸시 서버 목록. 서버 주소는 {정수 IP, 포트} 쌍
 */
public final class PushServerInfo {

	private final int version;
	private final String[] lbDomains;
	private final int[][] serverAddresses;
	private final boolean useSsl;

	public PushServerInfo(final int version, final String[] lbDomains, final int[][] serverAddresses, final boolean useSsl) {
		this.version = version;
		this.lbDomains = lbDomains;
		this.serverAddresses = serverAddresses;
		this.useSsl = useSsl;
	}

	public int getVersion() {
		return version;
	}

	public String[] getLbDomains() {
		return lbDomains;
	}

	public int[][] getServerAddresses() {
		return serverAddresses;
	}

	public boolean isUseSsl() {
		return useSsl;
	}
}
