/*
 * Checked exception that CryptoService operations throw to report failures; it carries only a
 * message.
 */
package com.sylatix.mcbp.provisioning.simulator.core.crypto;

public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }
}
