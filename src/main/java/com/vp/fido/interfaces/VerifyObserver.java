package com.vp.fido.interfaces;

import android.content.Intent;

public interface VerifyObserver {
	void onVerifyResult(Intent data);
}
