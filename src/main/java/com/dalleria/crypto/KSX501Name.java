package com.dalleria.crypto;

/**
 * 인증서 이름(주체/발급자)의 속성 값. 없는 cn, o, c는 빈 값, l과 st는 null이다.
 */
public class KSX501Name {
    public byte[] cn = new byte[0];
    public byte[][] ou = new byte[0][];
    public int ouCount = 0;
    public byte[] o = new byte[0];
    public byte[] c = new byte[0];
    public byte[] l = null;
    public byte[] st = null;
}
