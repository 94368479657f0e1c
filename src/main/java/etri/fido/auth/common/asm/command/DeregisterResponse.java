package etri.fido.auth.common.asm.command;

public class DeregisterResponse extends ASMResponse {
}
