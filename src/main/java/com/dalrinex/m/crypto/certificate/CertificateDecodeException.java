/*
 * Thrown when native certificate decoding returns no valid handle.
 */
package com.dalrinex.m.crypto.certificate;

public class CertificateDecodeException extends Exception {
}
