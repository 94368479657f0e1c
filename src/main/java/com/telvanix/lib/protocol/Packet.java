package com.telvanix.lib.protocol;

/**
 * <pre>
 * 패킷기본 클래스
 * 
 * </pre>
 */
public abstract class Packet {

    private short type = 0;
    private byte[] extra = null;
    protected byte[] data;

    /**
     * <pre>
     * constructor
     * 
     * </pre>
     */
    public Packet()
    {

    }
    
    /**
     * <pre>
     * constructor
     * 패킷 타입을 설정한다.
     * 
     * </pre>
     * @param packet 패킷 스트림
     */
    public Packet(final byte[] packet) {
        // Only the first byte becomes the type, and it is sign-extended, e.g. 0xF0 gives -16.
        this.type = packet[0];
    }

    /**
     * <pre>
     * 패킷을 스트림으로 변환하기 위해 길이를 계산한다.
     * </pre>
     */
    protected final void encodeLength() {
        // The length excludes the leading type byte and includes extra, even though extra is not
        // copied into data here.
        int length = this.data.length - 1;

        if (this.extra != null) {
            length += this.extra.length;
        }

        byte[] encodeLength = new byte[4];

        int len = length;
        int idx = 0;
        int dig = 0;
        // Seven bits per byte, lowest group first, with the high bit set while more bytes follow,
        // e.g. 200 encodes as 0xC8 0x01. Four bytes hold at most 268435455.
        do {
            dig = len % 128;
            len /= 128;
            if (len > 0) {
                dig |= 0x80;
            }
            encodeLength[idx++] = (byte)dig;
        }
        while (len > 0);

        // The result is the type byte, then idx length bytes, then the rest of data.
        byte[] newData = new byte[this.data.length + idx];
        newData[0] = this.data[0];
        System.arraycopy(encodeLength, 0, newData, 1, idx);
        System.arraycopy(this.data, 1, newData, 1 + idx, this.data.length - 1);
        this.data = newData;
    }

    /**
     * <pre>
     * 패킷 타입을 설정한다.
     * </pre>
     * @param type 패킷 타입
     */
    public final void setType(final short type) {
        this.type = type;
    }

    /**
     * <pre>
     * 패킷 어댑터를 설정한다.
     * </pre>
     * @param extra 패킷 어댑터 스트림
     */
    public final void setExtra(final byte[] extra) {
        this.extra = extra;
    }

    /**
     * <pre>
     * 타입 스트림을 반환한다.
     * </pre>
     * @return 타입 스트림
     */
    public byte[] getTypeBytes() {
        // Only the low 8 bits of type are kept.
        byte[] type = { (byte)this.type };
        return type;
    }

    /**
     * <pre>
     * 패킷 어댑터를 반환한다.
     * </pre>
     * @return 패킷 어댑터
     */
    public final byte[] getExtra() {
        return this.extra;
    }

    /**
     * <pre>
     * 타입을 반환한다.
     * </pre>
     * @return 패킷 타입
     */
    public final short getType() {
        return this.type;
    }
}
