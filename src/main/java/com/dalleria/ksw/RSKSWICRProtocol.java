package com.dalleria.ksw;

import android.content.Context;

import com.selvetra.icrp.KSICRProtocol;

/**
 * 인증서 복사 중계(ICRP) 프로토콜. Context를 받는 KSICRProtocol이다.
 */
public class RSKSWICRProtocol extends KSICRProtocol {
    public RSKSWICRProtocol(Context context, String serverHost, int serverPort) {
        super(serverHost, serverPort);
    }
}
