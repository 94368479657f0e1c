package com.cysanix.smarttouch.sem.applet;

import android.content.Context;

import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.SEMConstants;
import com.cysanix.smarttouch.sem.tools.common.STIllegarStateException;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;

import kr.co.cymetor.utils.LOG;

/**
 * Direct SE access for callers. Every public method catches all exceptions and returns -1, so
 * callers never see which check failed.
 */
public class SEIO extends AbstractSEM implements SEMConstants {

	public static final String COMPONENT_ID = "APPLET_SEIO";

    private static SEIO s_instance = null;

    private SEIO(Context context, String compId) {
        super(context, compId);

		LOG.info(">> SEIO()");
		LOG.info("++ context : [%s]", context);
		LOG.info("++ compId : [%s]", compId);
	}

	public static SEIO getInstance(Context context) {
		if (s_instance == null) {
			s_instance = new SEIO(context , COMPONENT_ID);
		}
		return s_instance;
	}
	
	@Override
	public void finalize() {
		LOG.info(">> finalize()");
		
		// Closes the SE connection when the instance is finalized.
		if (null != m_oSmartcard) {
			m_oSmartcard.disconnect();
		}
		super.finalize();
	}

    /**
     * SE 채널 번호를 얻는다.
     * @return 채널 번호, 실패 시 -1
     */
	public int getChannel() {
		// Also returns -1 when the component is not connected or lacks component permission, not
		// just when no channel is open.
		int nChannel =  -1;
		
		try {
			beforeExecute();
			nChannel = m_oSmartcard.getChannel();
		} catch(Exception e) {
			LOG.error(e);
			
			nChannel =  -1;
		}
		return nChannel;
	}
	
    /**
     * SE의 ATR을 얻는다.
     * @param rpdu ATR이 저장될 버퍼
     * @return ATR 데이터 길이, 실패 시 -1
     */
	public int getATR(byte[] rpdu) {
        WorkerPoolExecutor workExcutor  = null;
        int nResult =  -1;
		
		try {
			beforeExecute();

            workExcutor  = WorkerPoolExecutor.getInstance();
            // Raw SE access is refused while the worker pool is busy, so it does not interleave
            // with a running worker.
            if(workExcutor.isWorking()) {
                throw new Exception("***** smartcard is working");
            }
            
			byte[] response = m_oSmartcard.getATR(); 
			nResult  = response.length;

			// The whole ATR is copied. If rpdu is null or shorter than the ATR, arraycopy throws
			// and -1 is returned.
			System.arraycopy(response, 0, rpdu, 0, nResult);
		} catch(Exception e) {
			LOG.error(e);

			nResult = -1;
		}
		return nResult;
	}

	public int connect() {
		int nRet = -1;

		try {
			beforeExecute();

            // 열린 채널이 없을 때만 연결한다
            nRet = m_oSmartcard.getChannel();
            if(nRet < 0) {
                nRet = m_oSmartcard.connect();
            }
		} catch(Exception e) {
			LOG.error(e);

			nRet = -1;
		}
		return nRet;
	}

    /**
     * SE와의 연결을 끊는다.
     * @return 결과 값, 실패 시 -1
     */
    public int disconnect() {
		// Any failure, including failed checks, leaves the initial -1.
		int nRet  = -1;

		try {
			beforeExecute();
			
			nRet = m_oSmartcard.disconnect();
		} catch(Exception e) {
			LOG.error(e);
		}
		return nRet;
	}

    /**
     * 커맨드 전송
     * usim 카드와 채널의 커맨드 전송시 사용한다
     * @param apdu 전송할 데이터 (4바이트 이상)
     * @param rpdu 전송을 성공했을경우 해당 버퍼에 전송받은 결과값이 저장됨.
     * @return 전송받은 데이터 길이, 실패 시 -1
     */
	public int transmit(byte[] apdu, byte[] rpdu) {
        WorkerPoolExecutor workExcutor  = null;
        int nLen = -1;
		
		try {
			beforeExecute();

            workExcutor  = WorkerPoolExecutor.getInstance();
            if(workExcutor.isWorking()) {
                throw new Exception("***** smartcard is working");
            }

			// Four bytes is the minimum command header of CLA, INS, P1 and P2.
			if (apdu == null || apdu.length < 4) {
				throw new IllegalArgumentException("***** apdu is empty");
			}

			// Only checks that rpdu is non-empty. A response longer than rpdu makes arraycopy
			// throw, and the method returns -1 even though the command was already sent.
			if (null == rpdu || rpdu.length < 1) {
				throw new IllegalArgumentException("***** rpdu is not alloc");
			}

			byte[] response = m_oSmartcard.transmit(apdu);
			nLen = response.length;

			System.arraycopy(response, 0, rpdu, 0, nLen);
		} catch(Exception e) {
			LOG.error(e);
			
			nLen = -1;
		}
		return nLen;
	}

	private void beforeExecute() throws Exception {
		LOG.info(">> beforeExecute()");

		// check instance
		if (null == s_instance) {
			// State is checked before the repository here, and a missing smartcard is reported as
			// a state error. Because every caller returns -1, the exception type only shows in the
			// log.
			throw new STIllegarStateException("***** instance is invalidate !!");
		}

		// check state (50: connected)
		if (50 != getState()) {
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		
		// check m_oGlobalRepository
		if (null == m_oGlobalRepository) {
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		
		// get & check m_oSmartcard
		m_oSmartcard = m_oGlobalRepository.getISmartcard();
		if (null == m_oSmartcard) {
			throw new STIllegarStateException("***** smartcard is not available !!");
		}
		
		// check permission (component)
		m_oGlobalRepository.checkPermissionComponents(this.getCompID());
	}
}
