package uicc;

/** An applet on a T=0 card: SELECT answers 61xx and the FCI comes with GET RESPONSE. */
public class GetResponseApplet extends Applet {
	private final byte[] fci;

	public GetResponseApplet(String aidHex, byte[] fci) {
		super(aidHex);
		this.fci = fci;
	}

	@Override
	byte[] select() {
		return UiccCard.sw(0x6100 | fci.length);
	}

	@Override
	byte[] process(byte[] apdu) {
		return (apdu[1] & 0xFF) == 0xC0 ? concat(fci, 0x9000) : super.process(apdu);
	}
}
