package com.quarira.transkey;

import android.content.Intent;

// Result of a keypad: done with the cipher data, or cancelled.
public interface ITransKeyActionListener {
	void done(Intent intent);

	void cancel(Intent intent);
}
