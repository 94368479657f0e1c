package com.quarira.transkey.util;

import android.content.Context;
import android.util.Base64;

import com.quarira.transkey.KeypadView;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

// Licence check of the keypad. The licence is the vendor's signature (SHA256withRSA, Base64) over the app's
// package name; verify() answers 0 when it holds, below 0 when it does not (-1 no licence, -2 unreadable,
// -3 not signed for this app). The vendor's public key is not part of the project.
public class KeypadSecurityCheck {
	static final byte[] VENDOR_PUBLIC_KEY = {};

	private final Context context;
	private final String license;

	public KeypadSecurityCheck(Context context, String license) {
		this.context = context;
		this.license = license;
	}

	public int verify() {
		if (license == null || license.length() == 0) {
			return -1;
		}
		byte[] signature;
		try {
			signature = Base64.decode(license, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			return -2;
		}
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(VENDOR_PUBLIC_KEY));
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(key);
			verifier.update(context.getPackageName().getBytes(StandardCharsets.UTF_8));
			if (!verifier.verify(signature)) {
				return -3;
			}
		} catch (GeneralSecurityException e) {
			return -3;
		}
		KeypadView.initState = 2;
		return 0;
	}

	public int check() {
		return verify();
	}
}
