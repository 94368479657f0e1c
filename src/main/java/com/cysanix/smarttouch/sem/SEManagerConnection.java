package com.cysanix.smarttouch.sem;

import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;

/**
 * SEM 컴포넌트의 연결 상태와 API 결과를 받는다. 모든 콜백은 컴포넌트의 Handler 스레드에서 불린다.
 */
public abstract class SEManagerConnection {

	public abstract void onResultAPI(SEMResultData resultData);

	public abstract void onDispatchAPI(SEMDispatchData dispatchData);

	/** @param name 연결된 컴포넌트 ID */
	public abstract void onServiceConnected(String name);

	/** @param cause SEMConstants 의 EVENT_STATE_* 값 */
	public abstract void onServiceDisconnected(String name, int cause);
}
