/*
 * Enum singleton whose static getDefaultCryptoService returns CryptoServiceImpl.INSTANCE, the only
 * service this factory hands out.
 */
package com.sylatix.mcbp.provisioning.simulator.core.crypto;

/**
 * Factory of crypto services.
 *
 */
public enum CryptoServiceFactory {

    INSTANCE;
    
    /**
     * Returns the default crypto service.
     * @return crypto service
     */
    public static CryptoService getDefaultCryptoService() {
        return CryptoServiceImpl.INSTANCE;
    }

}
