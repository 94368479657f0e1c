package etri.fido.client.asm.protocol;

/**
 * ASM 요청 유형
 */
public enum Request {
	GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}
