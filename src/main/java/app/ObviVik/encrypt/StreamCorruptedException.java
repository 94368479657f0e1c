package app.ObviVik.encrypt;

/**
 * Concrete subclass of the abstract ObjectStreamException that forwards an optional detail
 * message.
 */
public class StreamCorruptedException extends ObjectStreamException {

	public StreamCorruptedException() {
	}

	public StreamCorruptedException(String detailMessage) {
		super(detailMessage);
	}
}
