package com.vp.fido.publisher;

import com.vp.fido.VPCManager;

import java.util.ArrayList;

/**
 * 최초 실행 초기화(InitASM)가 끝났음을 알린다.
 */
public class InitASMResultPublisher {
	private static InitASMResultPublisher instance;

	private final ArrayList<VPCManager.VPCManagerCallback> observers = new ArrayList<VPCManager.VPCManagerCallback>();

	public static synchronized InitASMResultPublisher getInstance() {
		if (instance == null) {
			instance = new InitASMResultPublisher();
		}
		return instance;
	}

	public synchronized void add(VPCManager.VPCManagerCallback observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void setNewInitASMyResult() {
		ArrayList<VPCManager.VPCManagerCallback> copy;
		synchronized (this) {
			copy = new ArrayList<VPCManager.VPCManagerCallback>(observers);
		}
		for (VPCManager.VPCManagerCallback observer : copy) {
			observer.onFinishedReqInitASM();
		}
	}
}
