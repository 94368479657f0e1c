package com.dalrinex.m.crypto.certificate;

public class CertificateNotYetValidException extends Exception {
}
