package com.vp.fido;

import android.content.Context;
import android.content.Intent;

import com.vp.fido.publisher.InitASMResultPublisher;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.ASMUtility;
import com.vp.fido.util.PreferenceUtil;

import etri.fido.rpclient.exception.RPLog;

/**
 * 앱이 FIDO 기능을 사용하는 진입점. 오퍼레이션(InitASM, Reg, Auth, Dereg)마다 VPClient를 시작하고,
 * 앱의 지문 검증 결과를 대기 중인 ASM에 전달한다.
 */
public class VPCManager {
	public static boolean isSupportNoPN = false;
	public static boolean isTestARSSMS = false;
	public static boolean isTestTrance = false;
	public static boolean isFIDOForNonBIO = false;
	public static boolean isShowToast = false;

	private static VPCManager instance;
	private static Context mContext;
	private static String mOperation;

	private int mExeOption;
	private String mSvcCode;
	private VPCManagerCallback mCallback;

	public interface VPCManagerCallback {
		void onFinishedReqInitASM();
	}

	private VPCManager() {
		InitASMResultPublisher.getInstance().add(new VPCManagerCallback() {
			@Override
			public void onFinishedReqInitASM() {
				VPCManagerCallback callback = mCallback;
				if (callback != null) {
					callback.onFinishedReqInitASM();
				}
			}
		});
	}

	/**
	 * 마지막으로 전달된 Context를 보관한다 (ASM 대화상자가 이 Context로 열린다).
	 */
	public static synchronized VPCManager getInstance(Context context) {
		if (instance == null) {
			instance = new VPCManager();
		}
		if (context != null) {
			mContext = context;
		}
		return instance;
	}

	public static Context getContext() {
		return mContext;
	}

	public static String getOperation() {
		return mOperation;
	}

	/**
	 * @param operation InitASM, Reg, Auth, Dereg
	 * @param aaid 사용할 인증장치 AAID ("" 이면 이전 선택 유지)
	 * @param exeOption 0, 1, 2 (인증 유형 L, A, E)
	 * @param svcCode 서비스 코드
	 */
	public void doOperation(String operation, String aaid, int exeOption, String svcCode) {
		RPLog.i(VPCManager.class, "doOperation operation : " + operation + ", aaid : " + aaid + ", exeOption : " + exeOption + ", svcCode : " + svcCode);
		mOperation = operation;
		mExeOption = exeOption;
		mSvcCode = svcCode;
		if (aaid != null && aaid.length() > 0) {
			ASMUtility.getInstance().setUserSelectedAAID(aaid);
		}
		// 이전 오퍼레이션의 대기 중인 ASM은 취소로 끝내고(DB 트랜잭션을 닫는다), 그 검증 결과는 새 오퍼레이션에 쓰이지 않는다.
		VerifyResultPublisher.getInstance().onVerifyResult(-1);
		VerifyResultPublisher.getInstance().initFIDOObservers();

		Intent intent = new Intent();
		intent.putExtra("operation_code", operation);
		new VPClient(intent);
	}

	public int getExeOption() {
		return mExeOption;
	}

	public String getSvcCode() {
		return mSvcCode;
	}

	public boolean isFirstExeInitFinished() {
		return new PreferenceUtil(mContext).isFirstExeInitFinished();
	}

	/**
	 * @param result 1: 성공, 0: 불일치, -1: 취소
	 */
	public void onVerifyResult(int result) {
		VerifyResultPublisher.getInstance().onVerifyResult(result);
	}

	public void setVPCManagerCallback(VPCManagerCallback callback) {
		mCallback = callback;
	}
}
