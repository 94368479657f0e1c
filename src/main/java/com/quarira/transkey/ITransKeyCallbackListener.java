package com.quarira.transkey;

// Length limits reached, when the caller asked to handle them itself.
public interface ITransKeyCallbackListener {
	void minTextSizeCallback();

	void maxTextSizeCallback();
}
