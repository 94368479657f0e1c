package etri.fido.client.process;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.IntentInterfaceClass;

import etri.fido.client.asm.process.ASMManager;
import etri.fido.client.asm.process.ASMRequester;
import etri.fido.client.asm.process.ASMResponder;
import etri.fido.client.com.FIDOLog;
import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;

/**
 * FIDO UAF 클라이언트. 요청을 받으면 먼저 ASM Discovery(GetInfo, GetRegistrations)를 하고,
 * 끝나면(onResume) 요청(DISCOVER, CHECK_POLICY, UAF_OPERATION, UAF_OPERATION_COMPLETION_STATUS)을 처리한다.
 * 오류는 errorCode와 함께 RESULT_CANCELED로 요청한 클래스에 돌려준다.
 */
public class UAFClient extends IntentInterfaceClass {
	/** ASM 응답은 여러 스레드에서 오므로 하나씩 처리한다. */
	private static final Object LOCK = new Object();

	public UAFClient(IntentInterfaceClass reqClass, int requestCode, Intent intent) {
		super(reqClass, requestCode, intent);
		FIDOLog.i(UAFClient.class, "UAFClient type : " + intent.getStringExtra("UAFIntentType"));
		ASMRequester.sendDiscoveryToASM(this);
	}

	/**
	 * ASM Discovery가 끝난 뒤 받은 요청을 처리한다.
	 */
	public void onResume(Intent asmResult) {
		try {
			UAFProcessor.ProcessRequest(this, reqIntent);
		} catch (Exception e) {
			returnError(e);
		}
	}

	@Override
	public void resResultIntent(int requestCode, int resultCode, Intent data) {
		synchronized (LOCK) {
			try {
				UAFProcessor.ProcessResponse(this, requestCode, resultCode, data);
			} catch (Exception e) {
				returnError(e);
			}
		}
	}

	private void returnError(Exception e) {
		FIDOLog.p(UAFClient.class, "error : " + e);
		short errorCode = 255;
		if (e instanceof UAFException) {
			errorCode = (short) ((UAFException) e).getStatusCode();
		} else if (e instanceof InvalidException) {
			errorCode = 6;
		}
		ASMManager.clear();
		UAFProcessor.clear();
		ASMRequester.clear();
		ASMResponder.clear();

		Intent result = new Intent();
		result.putExtra("UAFIntentType", reqIntent.getStringExtra("UAFIntentType") + "_RESULT");
		ComponentName com = new ComponentName(VPCManager.getContext().getPackageName(), UAFClient.class.getName());
		result.setComponent(com);
		result.putExtra("componentName", com.flattenToString());
		result.putExtra("errorCode", errorCode);
		if (reqClass != null) {
			reqClass.resResultIntent(requestCode, Activity.RESULT_CANCELED, result);
		}
	}
}
