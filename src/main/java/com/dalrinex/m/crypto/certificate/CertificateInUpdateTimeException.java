package com.dalrinex.m.crypto.certificate;

public class CertificateInUpdateTimeException extends Exception {
}
