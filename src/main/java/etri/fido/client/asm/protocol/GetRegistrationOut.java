package etri.fido.client.asm.protocol;

public class GetRegistrationOut {
	private AppRegistration[] appRegs;

	public AppRegistration[] getAppRegs() {
		return appRegs;
	}
}
