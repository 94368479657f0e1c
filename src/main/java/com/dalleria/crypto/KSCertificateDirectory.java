package com.dalleria.crypto;

import android.os.Environment;

/**
 * 공인인증서 기본 저장 위치.
 */
public interface KSCertificateDirectory {
    /** 외부 저장소 최상위 */
    String SDCARD_ROOT = Environment.getExternalStorageDirectory().getPath();
}
