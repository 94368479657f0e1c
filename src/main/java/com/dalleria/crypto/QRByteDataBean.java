/*
 * Plain holder for byte data: auth number, URL and key as arrays, plus type, version and service
 * code as single bytes that default to 0. Setters store the given array references and getters
 * return them unchanged, so the caller and the bean share the same arrays.
 */
package com.dalleria.crypto;

public final class QRByteDataBean {
   private byte[] authNumber;
   private byte[] url;
   private byte type;
   private byte version;
   private byte[] key;
   private byte serviceCode;

   public void setUrl(byte[] url) {
      this.url = url;
   }

   public void setServiceCode(byte serviceCode) {
      this.serviceCode = serviceCode;
   }

   public void setKey(byte[] key) {
      this.key = key;
   }

   public byte[] getUrl() {
      return this.url;
   }

   public byte[] getKey() {
      return this.key;
   }

   public byte getServiceCode() {
      return this.serviceCode;
   }

   public byte getVersion() {
      return this.version;
   }

   public void setType(byte type) {
      this.type = type;
   }

   public void setVersion(byte version) {
      this.version = version;
   }

   public void setAuthNumber(byte[] authNumber) {
      this.authNumber = authNumber;
   }

   public byte[] getAuthNumber() {
      return this.authNumber;
   }

   public byte getType() {
      return this.type;
   }
}
