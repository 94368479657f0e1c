package com.vp.fido.interfaces;

import android.content.Intent;

/**
 * 요청 Intent를 받아 처리하고, 결과를 요청한 클래스의 resResultIntent로 돌려주는 처리 단위의 기반 클래스
 */
public abstract class IntentInterfaceClass {
	protected IntentInterfaceClass reqClass;
	protected int requestCode;
	protected Intent reqIntent;

	public IntentInterfaceClass() {
	}

	public IntentInterfaceClass(Intent intent) {
		this.reqIntent = intent;
	}

	public IntentInterfaceClass(int requestCode, Intent intent) {
		this.requestCode = requestCode;
		this.reqIntent = intent;
	}

	public IntentInterfaceClass(IntentInterfaceClass reqClass, int requestCode, Intent intent) {
		this.reqClass = reqClass;
		this.requestCode = requestCode;
		this.reqIntent = intent;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public Intent getRequestIntent() {
		return reqIntent;
	}

	public IntentInterfaceClass getRequestClass() {
		return reqClass;
	}

	public abstract void resResultIntent(int requestCode, int resultCode, Intent data);
}
