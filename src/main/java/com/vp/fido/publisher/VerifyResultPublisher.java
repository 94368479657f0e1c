package com.vp.fido.publisher;

import android.content.Intent;

import com.vp.fido.interfaces.VerifyObserver;

import java.util.ArrayList;

/**
 * 사용자 검증 결과를 FIDO(ASM) 옵저버에, FIDO 처리 결과를 UI 옵저버에 전달한다.
 * 옵저버는 호출한 스레드에서 바로 불린다.
 */
public class VerifyResultPublisher {
	/** 아직 검증 결과가 없음 */
	private static final int NO_RESULT = 404;

	private static VerifyResultPublisher instance;

	private final ArrayList<VerifyObserver> fidoObservers = new ArrayList<VerifyObserver>();
	private final ArrayList<VerifyObserver> uiObservers = new ArrayList<VerifyObserver>();
	private int verifyResult = NO_RESULT;

	public static synchronized VerifyResultPublisher getInstance() {
		if (instance == null) {
			instance = new VerifyResultPublisher();
		}
		return instance;
	}

	public synchronized void addFIDO(VerifyObserver observer) {
		if (!fidoObservers.contains(observer)) {
			fidoObservers.add(observer);
		}
	}

	public synchronized void deleteFIDO(VerifyObserver observer) {
		fidoObservers.remove(observer);
	}

	public synchronized void addUI(VerifyObserver observer) {
		if (!uiObservers.contains(observer)) {
			uiObservers.add(observer);
		}
	}

	public synchronized void deleteUI(VerifyObserver observer) {
		uiObservers.remove(observer);
	}

	public synchronized void initUIObservers() {
		uiObservers.clear();
	}

	/** FIDO 옵저버를 비우고, 이전 요청의 검증 결과를 지운다. */
	public synchronized void initFIDOObservers() {
		fidoObservers.clear();
		verifyResult = NO_RESULT;
	}

	public synchronized int getVerifyResult() {
		return verifyResult;
	}

	/**
	 * 지문 검증 결과 (1: 성공, 0: 불일치, -1: 취소)
	 */
	public void onVerifyResult(int result) {
		synchronized (this) {
			verifyResult = result;
		}
		Intent intent = new Intent();
		intent.putExtra("com.vp.fido.code.result", result);
		notify(fidoObservers(), intent);
	}

	public void setNewFIDOVerifyResult(Intent data) {
		notify(fidoObservers(), data);
	}

	public void setNewUIVerifyResult(int seqCode, int resultCode, String opCode) {
		sendBroadCastMsgUIUpdate(seqCode, resultCode, opCode);
	}

	public void sendBroadCastMsgUIUpdate(int seqCode, int resultCode) {
		sendBroadCastMsgUIUpdate(seqCode, resultCode, null, null);
	}

	public void sendBroadCastMsgUIUpdate(int seqCode, int resultCode, String opCode) {
		sendBroadCastMsgUIUpdate(seqCode, resultCode, opCode, null);
	}

	public void sendBroadCastMsgUIUpdate(int seqCode, int resultCode, String opCode, String postData) {
		Intent intent = new Intent();
		intent.putExtra("com.vp.fido.broadcast.request_type", seqCode);
		intent.putExtra("com.vp.fido.broadcast.operation", opCode);
		intent.putExtra("com.vp.fido.broadcast.result", resultCode);
		intent.putExtra("com.vp.fido.broadcast.postdata", postData);
		ArrayList<VerifyObserver> observers;
		synchronized (this) {
			observers = new ArrayList<VerifyObserver>(uiObservers);
		}
		notify(observers, intent);
	}

	private synchronized ArrayList<VerifyObserver> fidoObservers() {
		return new ArrayList<VerifyObserver>(fidoObservers);
	}

	private static void notify(ArrayList<VerifyObserver> observers, Intent intent) {
		for (VerifyObserver observer : observers) {
			observer.onVerifyResult(intent);
		}
	}
}
