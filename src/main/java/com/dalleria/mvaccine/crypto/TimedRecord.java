/*
 * Extends SecureConfig with date checks on the notAfter field and with getters that cache the
 * parent's formatted values in fields. checkState and isStarted each read notAfter as YY, MM, DD,
 * hh, mm and ss. They put a decoded prefix before the two-digit year and compare the result with
 * the current time in the default time zone.
 */
package com.dalleria.mvaccine.crypto;

import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;

/**
 * 시간 제한 증명서 데이터 클래스
 */
public final class TimedRecord extends SecureConfig {
    private String displayName;
    private String certificate;
    private String serialNumber;
    private int state;
    private String issuer;
    private String source;
    private boolean started;
    private boolean expired;

    public TimedRecord(byte[] data, String source) throws CryptoException {
        super(data);
        this.source = source;
    }

    // state (1,0,-1 반환)
    public int checkState() {
        String dateText = new String(notAfter); /* 증명서 유효기간 */
        String part = dateText.substring(0, 2);
        int year = Integer.parseInt(CryptoException.decode("") + part);
        part = dateText.substring(2, 4);
        // Calendar months start at 0, so the text 03 becomes 2 for March.
        int month = Integer.parseInt(part) - 1;
        part = dateText.substring(4, 6);
        int day = Integer.parseInt(part);
        part = dateText.substring(6, 8);
        int hour = Integer.parseInt(part);
        part = dateText.substring(8, 10);
        int minute = Integer.parseInt(part);
        part = dateText.substring(10, 12);
        int second = Integer.parseInt(part);
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; milliseconds stay 0
        // from the date constructor.
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        long targetMillis = calendar.getTimeInMillis();
        long nowMillis = (new GregorianCalendar()).getTimeInMillis();
        long remaining = targetMillis - nowMillis;
        // 2678400000 ms is 31 × 86,400,000. With 40 days left the state is 1, with 10 days left it
        // is 0, and any moment already past gives -1.
        if(remaining >= 0L) {
            // 31일보다 많이 남았는지 여부
            if(remaining > 2678400000L) {
                this.state = 1;
            } else {
                this.state = 0;
            }
        } else if(remaining < 0L) {
            this.state = -1;
        }

        return this.state;
    }

    public boolean isStarted() {
        String dateText = new String(notAfter);
        String part = dateText.substring(0, 2);
        int year = Integer.parseInt(RsaPublicKey.decode("") + part);
        part = dateText.substring(2, 4);
        int month = Integer.parseInt(part) - 1;
        part = dateText.substring(4, 6);
        int day = Integer.parseInt(part);
        part = dateText.substring(6, 8);
        int hour = Integer.parseInt(part);
        part = dateText.substring(8, 10);
        int minute = Integer.parseInt(part);
        part = dateText.substring(10, 12);
        int second = Integer.parseInt(part);
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        GregorianCalendar now = new GregorianCalendar();
        // True when the parsed notAfter moment equals or precedes now; the result is also stored
        // in started.
        boolean notAfterNow = !calendar.after(now);
        this.started = notAfterNow;
        return this.started;
    }

    /**
     * Each getter stores the parent's value in a field before returning it, so that field reflects
     * the most recent call.
     */
    public String getDisplayName() {
        this.displayName = super.getFormattedDate();
        return this.displayName;
    }

    public String getIssuer() throws UnsupportedEncodingException {
        this.issuer = super.getTrimmedString();
        return this.issuer;
    }

    @Override
    public String getCertificate() throws CryptoException {
        this.certificate = super.getCertificate();
        return this.certificate;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public String getSource() {
        return this.source;
    }

    public String getSerialNumber() throws UnsupportedEncodingException {
        this.serialNumber = super.getFieldE();
        return this.serialNumber;
    }
}
