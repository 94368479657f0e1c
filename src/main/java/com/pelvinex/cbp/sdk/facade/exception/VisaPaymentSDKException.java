package com.pelvinex.cbp.sdk.facade.exception;

public class VisaPaymentSDKException extends Exception {

    public VisaPaymentSDKException(String message) {
        super(message);
    }
}
