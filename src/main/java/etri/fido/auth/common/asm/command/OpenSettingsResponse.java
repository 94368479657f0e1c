package etri.fido.auth.common.asm.command;

public class OpenSettingsResponse extends ASMResponse {
}
