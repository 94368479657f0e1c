/*
 * Takes an ASM request carried in an Intent and makes sure the user's selected authenticator info
 * is installed, installing it on a background AsyncTask when needed. It then parses the JSON
 * request type and passes the message to a new HandlerThread-backed handler made for that type.
 * Every constructor ends in onCreate, so building an instance starts the whole flow: register with
 * VerifyResultPublisher, load the DB helper singletons into static fields, then install or
 * dispatch. Dialog buttons and onVerifyResult send user choices back to the current m_handler as
 * Messages with fixed what codes. Replies go out through reqClass.resResultIntent, and finish
 * removes the instance from the publisher.
 */
package etri.fido.auth.asm.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vp.fido.VPCManager;
import com.vp.fido.VPClient;
import com.vp.fido.interfaces.IntentInterfaceClass;
import com.vp.fido.interfaces.VerifyObserver;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.ASMUtility;
import com.vp.fido.util.Logger;
import com.vp.fido.util.UtilitiesForAndroid;

import etri.fido.auth.common.asm.authinfo.ASM_RSASSA_RAW;
import etri.fido.auth.common.asm.authinfo.ASM_SECP256K1_DER;
import etri.fido.auth.common.asm.authinfo.ASM_SECP256K1_RAW;
import etri.fido.auth.common.asm.authinfo.ASM_SECP256R1_DER;
import etri.fido.auth.common.asm.authinfo.ASM_SECP256R1_DER2;
import etri.fido.auth.common.asm.authinfo.ASM_SECP256R1_RAW;
import etri.fido.auth.common.asm.authinfo.ASM_SECP256R1_RAW2;
import etri.fido.auth.common.asm.command.ASMRequest;
import etri.fido.auth.common.asm.command.ASMResponse;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.auth.command.UserNameKeyHandle;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.FidoBulkTest;
import etri.fido.auth.common.uaf.utility.FIDODebug;
import etri.fido.client.com.FIDOLog;
import etri.fido.client.process.UAFClient;
import etri.fido.rpclient.exception.RPLog;

import java.util.ArrayList;

/*!
 * \brief 
 * 
 * <pre>
 * ASM 요청 메시지를 처리하고 요청 유형별 HandlerThread에 전달한다.
 * </pre>
 */
public class ASMProcessor extends IntentInterfaceClass implements
	VerifyObserver {
	private static final String TAG = ASMProcessor.class.getSimpleName();
	/**
	 * Static, so every instance shares them; initASM sets them on each construction.
	 * installAuthenticatorIfNot reads m_authDbHelper through the class name, so initASM must run
	 * before it.
	 */
	public static AuthDBHelper m_authDbHelper;
	public static ASMDBHelper m_asmDbHelper;

	/**
	 * Static context set in onCreate and read by InstallAAIDsAsyncTask; each new instance
	 * overwrites it for every instance.
	 */
	private static Context mContext;
	/**
	 *  패스워드 잘못입력한 session 횟수
	 */
	private int m_wrongPasscodeCnt = 0;

	/**
	 * 거래내용 확인창
	 */
	private AlertDialog m_dlg_confirm_tc = null;

	// Send Message to Module HandlerThread
	Handler m_handler;
	
	private Dialog m_dlg_input_passcode;
	private EditText m_etxt_passcode;
	private TextView m_txt_tc;
	private ImageView m_image_tc;
	/**
	 * Index of the user name picked in the selection dialog; openSelectUserNameDialog resets it to
	 * 0 so it matches the preselected first item if the user confirms without tapping a row.
	 */
	private int m_selected_UserName;
	private int mRequestCode;
	String m_requestType;
	/**
	 * Set only by the four-argument constructor from packageId; the other constructors leave it at
	 * 0.
	 */
	private int mReqCount;
    
	/**
	 * Each constructor calls onCreate as its last step, so install and dispatch begin as soon as
	 * the object exists.
	 */
	public ASMProcessor(Intent intent) {
		super(intent);
		onCreate();
	}
	
	public ASMProcessor(int requestCode, Intent intent) {
		super(requestCode, intent);
		onCreate();
	} 

	public ASMProcessor(IntentInterfaceClass reqClass, int requestCode, Intent intent) {
		super(reqClass, requestCode, intent);
		onCreate();
	} 
	
	/**
	 * packageId is stored before onCreate, so getReqCount already holds it while dispatch starts.
	 */
	public ASMProcessor(IntentInterfaceClass reqClass, int requestCode, int packageId, Intent intent) {
		super(reqClass, requestCode, intent);
		mReqCount = packageId;
	
		onCreate();
	} 
	
	public int getReqCount() {
		return mReqCount;
	} 
	
	/**
	 * inSampleSize 1 decodes the image at full size. bytes must be non-null because bytes.length
	 * is read. If the data cannot be decoded, decodeByteArray returns null and the drawable wraps
	 * that null bitmap.
	 */
	public static BitmapDrawable toBitmapDrawable( Resources res, byte[] bytes ) {
		BitmapFactory.Options bfo = new BitmapFactory.Options();
		bfo.inSampleSize = 1;
		Bitmap bitmapFromByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bfo);
		return new BitmapDrawable( res,  bitmapFromByte );
	}

	/*!
	 * \brief 
	 * ASM 요청 메시지를 분석하여 요청 유형에 맞는 처리 Handler를 호출한다.
	 */
	private void dispatchRequest() {
		// The JSON request travels in the "message" extra of the original request Intent.
		String requestMessage = reqIntent.getStringExtra("message");

		// Request Type
		String requestType = getRequestType(requestMessage);
		// getRequestType returns null when parsing throws, yields no object, or the request type
		// is absent. Any of these sends an error reply, which also finishes.
		if (requestType == null) {
			if( FIDODebug.Debug ) {
				Logger.d(TAG, "ASM 요청 메시지: " + requestMessage);
				Logger.d(TAG, "요청메시지가 잘못 구성되었거나, ASMRequest Type이 null임");
			} 
			returnErrorResponse();
			return;
		}

		// Matching ignores case, so "getinfo" and "GETINFO" take this branch. Each branch starts a
		// fresh HandlerThread, builds the handler on its looper and sends what=1 to begin work. It
		// also replaces m_handler, so later dialog and verify callbacks reach this handler.
		if (requestType.equalsIgnoreCase("GetInfo")) {
			if( FIDODebug.Debug )
				Logger.d(TAG, "ASM GetInfo 요청 메시지: " + requestMessage);
			if( FidoBulkTest.isBulkTest ) {
				AndroidFileHelper.appendSDFile("bulk.txt", "AsmGetInfoReq:"+requestMessage );
			}
			// The HandlerThread must be started before the handler is built, because its looper
			// exists only after start.
			HandlerThread ht = new HandlerThread("ASMGetInfoHandler");
			ht.start();
			// GetInfo and GetRegistrations receive only the ASM DB; Register, Authenticate and
			// Deregister also get the authenticator DB.
			m_handler = new ASMGetInfoHandlerThread(ht, this, VPCManager.getContext(),requestMessage, m_asmDbHelper);
			m_handler.sendEmptyMessage(1);	
		} else if (requestType.equalsIgnoreCase("Register")) {
			if( FIDODebug.Debug )
				Logger.d(TAG, "ASM Register 요청 메시지: " + requestMessage);
			if( FidoBulkTest.isBulkTest ) {
				AndroidFileHelper.appendSDFile("bulk.txt", "AsmRegReq:"+requestMessage);
			}
			HandlerThread ht = new HandlerThread("ASMRegisterHandler");
			ht.start();
			m_handler = new ASMRegisterHandlerThread(ht, this, VPCManager.getContext(),requestMessage, m_asmDbHelper, m_authDbHelper);
			m_handler.sendEmptyMessage(1);
		} else if (requestType.equalsIgnoreCase("Authenticate")) {
			if( FIDODebug.Debug )
				Logger.d(TAG, "ASM Authenticate 요청 메시지: " + requestMessage);
			if( FidoBulkTest.isBulkTest ) {
				AndroidFileHelper.appendSDFile("bulk.txt", "AsmAuthReq:"+requestMessage);
			}
			HandlerThread ht = new HandlerThread("ASMAuthenticateHandler");
			ht.start();
			m_handler = new ASMAuthenticateHandlerThread(ht, this, VPCManager.getContext(),requestMessage, m_asmDbHelper,
					m_authDbHelper);
			m_handler.sendEmptyMessage(1);
		} else if (requestType.equalsIgnoreCase("Deregister")) {
			if( FIDODebug.Debug )		
				Logger.d(TAG, "ASM Deregister 요청 메시지: " + requestMessage);
			if( FidoBulkTest.isBulkTest ) {
				AndroidFileHelper.appendSDFile("bulk.txt", "AsmDeregReq:"+requestMessage);
			}
			HandlerThread ht = new HandlerThread("ASMAuthenticateHandler");
			ht.start();
			m_handler = new ASMDeregisterHandlerThread(ht, this, VPCManager.getContext(),requestMessage, m_asmDbHelper,
					m_authDbHelper);
			m_handler.sendEmptyMessage(1);
		} else if (requestType.equalsIgnoreCase("GetRegistrations")) {
			if( FIDODebug.Debug )
				Logger.d(TAG, "ASM GetRegistrations 요청 메시지: " + requestMessage);
			if( FidoBulkTest.isBulkTest ) {
				AndroidFileHelper.appendSDFile("bulk.txt", "AsmGetRegsReq:"+requestMessage);
			}
			HandlerThread ht = new HandlerThread("ASMAuthenticateHandler");
			ht.start();
			m_handler = new ASMGetRegistrationsHandlerThread(ht, this, VPCManager.getContext(), requestMessage, m_asmDbHelper);
			m_handler.sendEmptyMessage(1);

		} else if (requestType.equalsIgnoreCase("OpenSettings")) {
			if( FIDODebug.Debug )		
				Logger.d(TAG, "ASM OpenSettings 요청 메시지: " + requestMessage);
			if( FidoBulkTest.isBulkTest ) {
				AndroidFileHelper.appendSDFile("bulk.txt", "AsmOpenSettingsReq:"+requestMessage);
			}
			HandlerThread ht = new HandlerThread("ASMAuthenticateHandler");
			ht.start();
			m_handler = new ASMOpenSettingsHandlerThread(ht, this, VPCManager.getContext(), requestMessage, m_asmDbHelper);
			m_handler.sendEmptyMessage(1);
		} else {
			if( FIDODebug.Debug ) {
				Logger.d(TAG, "ASM 요청 메시지: " + requestMessage);
				Logger.d(TAG, "ASMRequest Type이 틀림");
			}
			returnErrorResponse();
		} 
	}

	/*!
	 * \brief 
	 * 요청 메시지로부터 처리할 request Type 값을 구한다.
	 * \return request Type 
	 * \param requestMessage 요청 메시지
	 */
	private String getRequestType(String requestMessage) {
		// Any parse exception is turned into null, so dispatchRequest has one failure path for
		// malformed JSON.
		ASMRequest msg = null;
		try {
			msg = ASMRequest.fromJSON(requestMessage);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 

		if (msg == null) {
			return null;
		} 
		return msg.getRequestType();
	}

	private void initASM() {
		// Both helpers come from getInstance with the shared context, so every processor sees the
		// same DB objects.
		m_asmDbHelper = ASMDBHelper.getInstance(VPCManager.getContext());
		m_authDbHelper = AuthDBHelper.getInstance(VPCManager.getContext());
	}

	private ArrayList<String> mUsableAAID = null;
	private ArrayList<String> mAAIDs;
	/**
	 * Builds the fixed list of five AAIDs lazily, once per instance, and returns the same list
	 * object on later calls. InstallAAIDsAsyncTask skips any AAID not in it.
	 */
	public ArrayList<String> getUsableAAIDs() {
		if(mUsableAAID == null) {
			mUsableAAID = new ArrayList<String>();
			mUsableAAID.add( "2216#0001" );
			mUsableAAID.add( "2216#0002" );
			mUsableAAID.add( "2216#0003" );
			mUsableAAID.add( "2216#0004" );
			mUsableAAID.add( "2216#0006" );
		}
		return mUsableAAID;
	}
	
	/**
	 * If the authenticator DB returns a non-null list, it checks whether the user's selected AAID
	 * is among the usable entries: dispatch directly when it is, install first when it is not. A
	 * null list always leads to installation, and the install path dispatches only after the async
	 * task succeeds.
	 */
	private void installAuthenticatorIfNot(Context mContext){
		// mAAIDs must be filled before installAuthenticator, because the background task filters
		// its input against it.
		mAAIDs = getUsableAAIDs(); 
		if(ASMProcessor.m_authDbHelper.getAllAuthenticators() != null) {	
			Logger.d(TAG,"installAuthenticatorIfNot() aleady installed" );
			if(isInstalledAAID() == false) {
				installAuthenticator();
			} else {
				dispatchRequest();
			}
		} else {
			Logger.d(TAG,"installAuthenticatorIfNot() not installed" );
			installAuthenticator();
		}		
	}

	/**
	 * ASM DB를 초기화하고 필요한 경우 Authenticator를 설치한 뒤 요청을 처리한다.
	 */
	protected void onCreate() {
		FIDOLog.i(ASMProcessor.class, "=============================== ASMProcessorActivity onCreate() =============================== ");
		if(reqClass != null)
		Logger.d(TAG, "reqClass name : " + reqClass.getClass().getSimpleName());
		Logger.d(TAG, "requestCode : " + requestCode);
		Logger.d(TAG, "reqIntent : " + reqIntent.toString());
		
		// Set before installAuthenticatorIfNot, since the install task passes mContext to each
		// installAuthenticatorInfo call.
		mContext = VPCManager.getContext();
		
		// 등록된 AAID(Authenticator)가 없을 경우 자동 설치한다.
		VerifyResultPublisher.getInstance().addFIDO(this);
		initASM();
		installAuthenticatorIfNot(VPCManager.getContext());
	}
	
	/**
	 * Lists every user name with the first preselected and cannot be dismissed without a button.
	 * Yes sends what=11 with userconfirm=true and the chosen usernameindex; No sends what=11 with
	 * usercancel=true only. m_handler must be an ASMAuthenticateHandlerThread, otherwise the cast
	 * in each button throws ClassCastException.
	 */
	void openSelectUserNameDialog( UserNameKeyHandle[] unhs )
	{
			String[] usernames = new String [unhs.length];
			for( int i=0;i<unhs.length;i++) {
				usernames[i] = new String(unhs[i].getUserName());
			}
			m_selected_UserName = 0;
			AlertDialog.Builder  alt_bld = new AlertDialog.Builder(VPCManager.getContext());
			alt_bld.setTitle("Select User Name");		
			alt_bld.setCancelable(false);
			alt_bld.setSingleChoiceItems(usernames, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {		
					m_selected_UserName = item;
				}
			});
			alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread)m_handler;
					// The message is obtained from m_handler and sent through the same object cast
					// to its subclass, so it runs on that handler's looper thread.
					Message msg = m_handler.obtainMessage();
					msg.what = 11;
					Bundle bundle = new Bundle();
					bundle.putBoolean("userconfirm", true);
					bundle.putInt("usernameindex",m_selected_UserName);
					msg.setData(bundle);
					h.sendMessage(msg);
				}
			});
			alt_bld.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread)m_handler;
					Message msg = m_handler.obtainMessage();
					msg.what = 11;
					Bundle bundle = new Bundle();
					bundle.putBoolean("usercancel", true);
					msg.setData(bundle);
					h.sendMessage(msg);	
				}
			});
			AlertDialog alert = alt_bld.create();
			
			alert.show();
	
	}
	
	/**
	 * Shows the transaction text in a dialog the user cannot cancel. Both buttons send what=6 with
	 * userconfirm true for 확인 or false for 취소, then close the stored dialog.
	 */
	void openTransactionContentConfirmDialog( String content ) {
		AlertDialog.Builder dlg_builder = new AlertDialog.Builder(	VPCManager.getContext());

		dlg_builder.setTitle("Transaction Content");
		dlg_builder.setMessage(content);
		dlg_builder.setCancelable(false);
		dlg_builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread)m_handler;
				Message msg = m_handler.obtainMessage();
				msg.what = 6;
				Bundle bundle = new Bundle();
				bundle.putBoolean("userconfirm", true);
				msg.setData(bundle);
				h.sendMessage(msg);
				// m_dlg_confirm_tc is assigned only after create(), but the click can happen only
				// once the dialog is showing, so the field is set by then.
				setDismiss(m_dlg_confirm_tc);
			}
		});
		dlg_builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread)m_handler;
				Message msg = m_handler.obtainMessage();
				msg.what = 6;
				Bundle bundle = new Bundle();
				bundle.putBoolean("userconfirm", false);
				msg.setData(bundle);
				h.sendMessage(msg);
				setDismiss(m_dlg_confirm_tc);
			}
		});
		// Kept in a field so the button listeners can dismiss it; the image dialog uses the same
		// field, so only the most recent confirm dialog is tracked.
		m_dlg_confirm_tc = dlg_builder.create();
		m_dlg_confirm_tc.show();
	}
	/**
	 * Same what=6 protocol as the text dialog, but the transaction is shown as the dialog icon
	 * decoded by toBitmapDrawable, with no message text.
	 */
	void openTransactionImageConfirmDialog( byte [] imgbytes ) {
		AlertDialog.Builder dlg_builder = new AlertDialog.Builder(	VPCManager.getContext());

		dlg_builder.setTitle("Transaction Content");
		dlg_builder.setIcon(toBitmapDrawable(VPCManager.getContext().getResources(), imgbytes));
		dlg_builder.setCancelable(false);
		dlg_builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread)m_handler;
				Message msg = m_handler.obtainMessage();
				msg.what = 6;
				Bundle bundle = new Bundle();
				bundle.putBoolean("userconfirm", true);
				msg.setData(bundle);
				h.sendMessage(msg);
				setDismiss(m_dlg_confirm_tc);
			}
		});
		dlg_builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread)m_handler;
				Message msg = m_handler.obtainMessage();
				msg.what = 6;
				Bundle bundle = new Bundle();
				bundle.putBoolean("userconfirm", false);
				msg.setData(bundle);
				h.sendMessage(msg);
				setDismiss(m_dlg_confirm_tc);
			}
		});
		m_dlg_confirm_tc = dlg_builder.create();
		m_dlg_confirm_tc.show();
	}
	
	/**
	 * ASM 에러 응답 메시지를 생성하고 클라이언트에 전달한다.
	 */
	public void returnErrorResponse() {
		FIDOLog.d(ASMProcessor.class, "returnErrorResponse() called");
		ASMResponse resMeg = new ASMResponse();
		resMeg.setStatusCode((short) 1); //응답 메지시의 상태코드를 'ERROR' 설정 (Reserved for FIDO Messages)
		String resStr = resMeg.toJSON(); //응답 메지시를 JSON 변환한다.

		Intent resIntent = new Intent();
		resIntent.putExtra("message", resStr);
		if(reqClass != null){
			// The Intent result is RESULT_OK even for the error reply; the receiver must read the
			// status code in "message" to tell success from failure.
			reqClass.resResultIntent(reqClass.getRequestCode(), Activity.RESULT_OK, resIntent);
		}
		finish();
	}
	
	/**
	 * Same path as returnErrorResponse, but with statusCode 0 in the JSON reply.
	 */
	public void returnNormalResponse() {
		FIDOLog.d(ASMProcessor.class, "returnNormalResponse() called");
		ASMResponse resMeg = new ASMResponse();
		resMeg.setStatusCode((short) 0); //응답 메지시의 상태코드를 'OK' 설정 (Reserved for FIDO Messages)
		String resStr = resMeg.toJSON(); //응답 메지시를 JSON 변환한다.

		Intent resIntent = new Intent();
		resIntent.putExtra("message", resStr);
		if(reqClass != null){
			reqClass.resResultIntent(reqClass.getRequestCode(), Activity.RESULT_OK, resIntent);
		}
		finish();
	}
	
	/**
	 * 다이얼로그가 표시 중일 경우 이를 닫는다.
	 * @param elm 닫을 다이얼로그
	 */
	private void setDismiss(Dialog elm) {
		// The null and isShowing checks make repeated or early calls harmless, for example when
		// both a button and another path dismiss the same dialog.
		if (elm != null && elm.isShowing()) {
			elm.dismiss();    
		} 
	}
	
	/**
	 * doInBackground walks the given AAIDs and skips any not in mAAIDs. It calls the matching
	 * installAuthenticatorInfo for each, and the first failure sets false and stops the loop.
	 * Example: input "2216#0002" is in the list, so ASM_SECP256R1_DER is installed; an AAID
	 * missing from mAAIDs is skipped and the result stays true.
	 */
	private class InstallAAIDsAsyncTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result = true;
			for (String aaid : params) {
				if (mAAIDs.indexOf(aaid) == -1) {
					continue;
				}
				RPLog.i(ASMProcessor.class, "InstallAAIDsAsyncTask processing aaid : " + aaid);
				if ("2216#0001".equals(aaid)) {
					if (!ASM_SECP256R1_RAW.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}
				} else if ("2216#0002".equals(aaid)) {
					if (!ASM_SECP256R1_DER.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}
				} else if ("2216#0003".equals(aaid)) {
					if (!ASM_SECP256K1_DER.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}
				} else if ("2216#0004".equals(aaid)) {
					if (!ASM_SECP256K1_RAW.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}
				} else if ("2216#0005".equals(aaid)) {
					if (!ASM_RSASSA_RAW.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}

				} else if ("2216#0007".equals(aaid)) {
					if (!ASM_SECP256R1_RAW2.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}
				} else if ("2216#0006".equals(aaid)) {
					if (!ASM_SECP256R1_DER2.installAuthenticatorInfo(mContext))
					{
						RPLog.i(ASMProcessor.class, String.format(
								"InstallAAIDsAsyncTask processing aaid %s failed",
								aaid));
						result = false;
						break;
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the main thread after installation. On success it dispatches the request. On
			// failure it reports -1 and the new-UI result (0, 3, null) to the publisher, and no
			// ASM reply is sent from here.
			if( result == true ) {
				dispatchRequest();	
			} else {
				VerifyResultPublisher.getInstance().onVerifyResult(-1);
				VerifyResultPublisher.getInstance().setNewUIVerifyResult( 0, 3, null);
			}
		}
	}
	/**
	 * Installs only one AAID: the user's selection from ASMUtility, or "2216#0002" when none is
	 * stored.
	 */
	private void installAuthenticator() {
		Logger.i(TAG,"installAuthenticator() called");
		
		InstallAAIDsAsyncTask task = new InstallAAIDsAsyncTask();
		String selectedAAID = ASMUtility.getInstance().getUserSelectedAAID();
		Logger.i(TAG,"installAuthenticator() selectedAAID : "+selectedAAID );
		if( selectedAAID == null )
			selectedAAID = "2216#0002";
		task.execute( selectedAAID );		
	}
	/**
	 * 통합 사용자인증 Client로부터 Intent를 전달받고 클라이언트 응답 메시지를 생성하여 전송한다.
	 * @param requestCode 클라이언트 요청 Id
	 * @param resultCode 클라이언트로부터 전달받은 결과
	 * @param resIntent 클라이언트가 포함한 Intent
	 */
	@Override
	public void resResultIntent(int requestCode, int resultCode, Intent resIntent) {
		// Merges the original request Intent's data into the response and forwards it to reqClass,
		// then finishes whether or not reqClass is set.
		FIDOLog.d(ASMProcessor.class, "resResultIntent requestCode : " + requestCode);
		FIDOLog.d(ASMProcessor.class, "resResultIntent resultCode : " + resultCode);
		String intentType = resIntent.getStringExtra("UAFIntentType");
		FIDOLog.d(ASMProcessor.class, "resResultIntent intent UAFIntentType : " + intentType);
		String reqIntentType = reqIntent.getStringExtra("UAFIntentType");
		FIDOLog.d(ASMProcessor.class, "resResultIntent reqIntent UAFIntentType : " + reqIntentType);
		
		// 응답 UI Intent에 요청 Intent데이타 추가하여 응답한다.
		// 요청 UI Intent의 extra data에 요청한 클라이언트 클래스 정보를 포함시킨다.
		if(reqClass != null) {
			String reqClassName = reqClass.getClass().getSimpleName();
			FIDOLog.d(ASMProcessor.class, "resResultIntent reqClass : " + reqClassName);
			
			Intent addIntent = UtilitiesForAndroid.addIntentDataToExistIntent(ASMProcessor.class, reqIntent, resIntent);
			
			// VPClient and UAFClient get this processor's own requestCode, from the request it was
			// built with; other callers get the requestCode passed into this call.
			if( reqClass instanceof VPClient || reqClass instanceof UAFClient ) {
				reqClass.resResultIntent(this.requestCode, resultCode, addIntent);
			} else {
				reqClass.resResultIntent(requestCode, resultCode, addIntent);
			}
		}
		finish();
	}
	
	/**
	 * Only unregisters from VerifyResultPublisher; the HandlerThreads started by dispatchRequest
	 * are not stopped here.
	 */
	private void finish() {
		FIDOLog.d(ASMProcessor.class, "finish() called");
		VerifyResultPublisher.getInstance().deleteFIDO(this);		
	}

	@Override
	public void onVerifyResult(Intent data) {
		// Forwards the result extras to the active handler: what=10 for a register handler and
		// what=14 for an authenticate handler. A null handler or any other type ignores the
		// result.
		String action = data.getAction();
		FIDOLog.d(ASMProcessor.class, "onVerifyResult action : " + action);
		String reqAction = reqIntent.getAction();
		FIDOLog.d(ASMProcessor.class, "onVerifyResult reqIntent.getAction() : " + reqAction);

		if (m_handler instanceof ASMRegisterHandlerThread) {
			ASMRegisterHandlerThread h = (ASMRegisterHandlerThread) m_handler;
			Message msg = m_handler.obtainMessage();
			msg.what = 10;
			msg.setData(data.getExtras());
			h.sendMessage(msg);
		} else if (m_handler instanceof ASMAuthenticateHandlerThread) {
			ASMAuthenticateHandlerThread h = (ASMAuthenticateHandlerThread) m_handler;
			Message msg = m_handler.obtainMessage();
			msg.what = 14;
			msg.setData(data.getExtras());
			h.sendMessage(msg);
		}
	}
	
	/**
	 * Returns true only when the user's selected AAID equals an entry in ASMUtility's usable list.
	 * An empty list gives false, which leads installAuthenticatorIfNot to install.
	 */
	private boolean isInstalledAAID() {
		boolean reval = false;
		String selectedAAID = ASMUtility.getInstance().getUserSelectedAAID();
		ArrayList<String> aaids = ASMUtility.getInstance().getUsableAuthListStrData();
		for( int i=0;i<aaids.size();i++ ) {
			if( aaids.get(i).equals(selectedAAID) ) {
				Logger.i(TAG,"isInstalledAAID() true" );
				return true;
			}
		}
		Logger.i(TAG,"isInstalledAAID() false" );
		return reval;
	}
	

}
