package com.quarira.transkey;

// Run a moment after a key is typed: the key's image in the input line is replaced by the mask image.
public class HideKeypadTask implements Runnable {
	private final Runnable maskLastKey;

	public HideKeypadTask(TransKeyCtrl owner) {
		maskLastKey = owner::insertPlaceholderImage;
	}

	public HideKeypadTask(TransKeyPopOver owner) {
		maskLastKey = owner::refreshMaskView;
	}

	public HideKeypadTask(TransKeyDialog owner) {
		maskLastKey = owner::replaceLastSeparator;
	}

	public HideKeypadTask(TransKeyView owner) {
		maskLastKey = owner::ReplaceLastCharToAsterisk;
	}

	@Override
	public void run() {
		maskLastKey.run();
	}
}
