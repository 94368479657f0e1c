/*
 * Reads fields of an X.509 certificate parsed by the parent class and renders them as text or
 * bytes: dates, distinguished names, serial number, policy OID, key usage and public key. The
 * constructor lets the parent parse the DER and keeps its own copy for getCert and getPEMCert.
 * Names are assembled from the cn, ou, o and c fields of KSX501Name, with OUs emitted from the
 * last stored one to the first and joined by the separator and prefix fields. Dates come from the
 * raw notBefore and notAfter text, whose length tells GeneralizedTime from UTCTime.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWSidManager;
import com.dalleria.ksw.RSKSWUtils;
import com.selvetra.ks.KSHex;
import com.selvetra.ks.KSPem;

import org.spongycastle.asn1.x509.KeyUsage;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public final class KSX509Util extends KSX509 {
   /**
    * Prefixes and separator used when names are joined; each starts as an empty string, and getDn,
    * getDnUtf8, getDnByteArray and getSubjectOu all read separator.
    */
   private String cPrefix = "";
   private String cnPrefix = "";
   private byte[] cert = null;
   private String oPrefix = "";
   private String ouPrefix = "";
   private String separator = "";

   /**
    * Delegates to RSKSWUtils.diffTime with the given time text as bytes and the raw notAfter
    * value, returning that difference unchanged.
    */
   public int getRemain(String time) {
      return RSKSWUtils.diffTime(time.getBytes(), this.notAfter);
   }

   public KSX509Util(byte[] der) throws RSKSWException {
      super(der);
      // The copy keeps later changes to the caller's array out of getCert and the PEM output.
      this.cert = new byte[der.length];
      System.arraycopy(der, 0, this.cert, 0, der.length);
   }

   public String getNotAfter() {
      String date = this.getDateAfter(0);
      int second;
      int minute;
      int hour;
      int day;
      int month;
      int year;
      // A 15-character value is GeneralizedTime, YYYYMMDDHHMMSSZ; for example, "20301231235959Z"
      // gives year 2030, month 12, day 31 and 23:59:59.
      if (date.length() == 15) {
         year = Integer.parseInt(date.substring(0, 4));
         month = Integer.parseInt(date.substring(4, 6));
         day = Integer.parseInt(date.substring(6, 8));
         hour = Integer.parseInt(date.substring(8, 10));
         minute = Integer.parseInt(date.substring(10, 12));
         second = Integer.parseInt(date.substring(12, 14));
      } else {
         String yearText = ReqInfoBean.decode("");
         yearText = yearText + date.substring(0, 2);
         year = Integer.parseInt(yearText);
         month = Integer.parseInt(date.substring(2, 4));
         day = Integer.parseInt(date.substring(4, 6));
         hour = Integer.parseInt(date.substring(6, 8));
         minute = Integer.parseInt(date.substring(8, 10));
         second = Integer.parseInt(date.substring(10, 12));
      }

      // The six parsed fields are handed to the translator, which produces the returned text.
      return RSKSWUtils.getTranslator().TranslateDate(year, month, day, hour, minute, second);
   }

   /**
    * Format 0 returns the raw notBefore text; formats 1 to 3 go through getInnerDate with
    * different fixed strings; any other value gives an empty string.
    */
   public String getDateBefore(int format) {
      if (format == 0) {
         return new String(this.notBefore);
      } else {
         return format == 1
            ? this.getInnerDate(new String(this.notBefore), ReqInfoBean.decode(""))
            : (
               format == 2
                  ? this.getInnerDate(new String(this.notBefore), RSKSWSidManager.decode(""))
                  : (
                     format == 3 ? this.getInnerDate(new String(this.notBefore), ReqInfoBean.decode("")) : ""
                  )
            );
      }
   }

   /**
    * Applies the same scheme as getDateBefore to notAfter; getNotAfter relies on format 0 here to
    * get the untouched text.
    */
   public String getDateAfter(int format) {
      if (format == 0) {
         return new String(this.notAfter);
      } else {
         return format == 1
            ? this.getInnerDate(new String(this.notAfter), RSKSWSidManager.decode(""))
            : (
               format == 2
                  ? this.getInnerDate(new String(this.notAfter), ReqInfoBean.decode(""))
                  : (
                     format == 3 ? this.getInnerDate(new String(this.notAfter), RSKSWSidManager.decode("")) : ""
                  )
            );
      }
   }

   /**
    * Builds year, month and day in that order, with fixed separators between them, and drops the
    * time of day. A 15-character date supplies four year digits; other lengths supply two, which
    * receive a fixed century prefix.
    */
   public String getInnerDate(String date, String pattern) {
      String year;
      String month;
      String day;
      if (date.length() == 15) {
         year = date.substring(0, 4);
         month = date.substring(4, 6);
         day = date.substring(6, 8);
      } else {
         String yearText = ReqInfoBean.decode("");
         yearText = yearText + date.substring(0, 2);
         year = yearText;
         month = date.substring(2, 4);
         day = date.substring(4, 6);
      }

      year = year + RSKSWSidManager.decode("") + month + ReqInfoBean.decode("") + day;
      return year;
   }

   public KSX509Util() {
   }

   /**
    * Compares the issuer organization with a set of fixed names; if decoding the organization
    * throws, the certificate counts as not matching.
    */
   public boolean isGPKI() {
      try {
         String org = this.getIssuerOrg();
         return RSKSWSidManager.decode("").equals(org)
            || "".equals(org)
            || ReqInfoBean.decode("").equals(org)
            || RSKSWSidManager.decode("").equals(org);
      } catch (UnsupportedEncodingException e) {
         return false;
      }
   }

   /**
    * The CN bytes are decoded with the platform default charset.
    */
   public String getCname(KSX501Name name) throws UnsupportedEncodingException {
      byte[] cn = this.getCn(name);
      return new String(cn);
   }

   /** 서명 용도(전자서명/부인방지)만 있고 암호화 용도가 없는 인증서 */
   public boolean isSignOnly() {
      // Without a key-usage extension, the certificate is never reported as sign-only.
      KeyUsage usage = this.extensions.keyUsage;
      return usage != null
         && (usage.hasUsages(KeyUsage.digitalSignature) || usage.hasUsages(KeyUsage.nonRepudiation))
         && !usage.hasUsages(KeyUsage.keyEncipherment) && !usage.hasUsages(KeyUsage.dataEncipherment);
   }

   public String getSignatureAlgorithm() {
      return this.signatureAlgorithm;
   }

   /**
    * Gives the serial number's raw bytes as lower-case hex, whereas getSerialNumberInt prints
    * serialNumberValue in decimal.
    */
   public String getSerialNumberHex() {
      return KSHex.encodeLower(this.serialNumberBytes);
   }

   public String getVersion() {
      String prefix = RSKSWSidManager.decode("");
      return new String(prefix + this.version);
   }

   /**
    * getOu ends every element with the separator, so the trailing one is cut off; with "A" stored
    * before "B" and a separator of ", ", the result is "B, A".
    */
   public String getSubjectOu() {
      String ou = "";
      ou = this.getOu(this.subject, this.separator);
      int length = ou.length();
      ou = ou.substring(0, length - this.separator.length());
      return ou;
   }

   public byte[] getCn(KSX501Name name) throws UnsupportedEncodingException {
      return name.cn;
   }

   public String getSerialNumberInt() {
      return new String("" + this.serialNumberValue);
   }

   public String getSubjectOu(String unused) throws UnsupportedEncodingException {
      return this.getOu(this.subject, unused, "");
   }

   public String getIssuerDn() {
      return this.getDn(this.issuer);
   }

   public byte[] getSubjectAltName() {
      return this.extensions.subjectAltName;
   }

   public byte[] getVidMsg() {
      byte[] altName = this.getSubjectAltName();
      if (altName == null) {
         return "".getBytes();
      } else {
         int length = 0;
         if (this.getSignatureAlgorithm() == "") {
            length = 20;
         } else if (this.getSignatureAlgorithm() == "") {
            length = 32;
         }

         byte[] vid = new byte[length];
         System.arraycopy(altName, altName.length - length, vid, 0, length);
         return vid;
      }
   }

   /**
    * Walks the OU array from index ouCount - 1 down to 0 and appends each value followed by the
    * separator, so every element, the last included, ends with it; with no OUs the result is
    * empty.
    */
   public String getOu(KSX501Name name, String separator) {
      StringBuffer buffer = new StringBuffer();

      for(int index = name.ouCount - 1; index >= 0; --index) {
         String part = "";
         part = part + new String(name.ou[index]) + separator;
         buffer.append(part);
      }

      return buffer.toString();
   }

   public String getIssuerOrg() throws UnsupportedEncodingException {
      return this.getOrg(this.issuer);
   }

   /**
    * Decodes DER OID content octets into dotted text: each byte contributes its low seven bits,
    * and a clear high bit ends a sub-identifier. For example, 2A 86 48 gives 42, which splits into
    * "1.2", then 6*128+72 = 840, giving "1.2.840".
    */
   public String getOID(byte[] bytes) {
      StringBuffer buffer = new StringBuffer();
      boolean first = true;
      long value = 0L;
      BigInteger bigValue = null;

      for(int index = 0; index != bytes.length; ++index) {
         int current = bytes[index] & 255;
         // The threshold is 2^55: below it, shifting in seven more bits still fits in a long; at
         // or above it, accumulation moves to a BigInteger.
         if (value < 36028797018963968L) {
            value = value * 128L + (long)(current & 127);
            if ((current & 128) == 0) {
               if (first) {
                  // the first sub-identifier encodes the first two arcs
                  int arc = (int)value / 40;
                  // The first sub-identifier equals 40*X+Y. A quotient of 0 or 1 names arc 0 or 1,
                  // and anything larger is arc 2 with 80 removed, so 42 becomes "1.2" and 100
                  // becomes "2.20".
                  if (arc != 0) {
                     if (arc != 1) {
                        buffer.append('2');
                        value -= 80L;
                     } else {
                        buffer.append('1');
                        value -= 40L;
                     }
                  } else {
                     buffer.append('0');
                  }

                  first = false;
               }

               buffer.append('.');
               buffer.append(value);
               // Resetting value makes the next sub-identifier start from zero.
               value = 0L;
            }
         } else {
            // Seeds the BigInteger from the bits already collected in value; after that, seven
            // bits are shifted in per byte until a byte has its high bit clear.
            if (bigValue == null) {
               bigValue = BigInteger.valueOf(value);
            }

            bigValue = bigValue.shiftLeft(7).or(BigInteger.valueOf((long)(current & 127)));
            if ((current & 128) == 0) {
               buffer.append('.');
               buffer.append(bigValue);
               bigValue = null;
               value = 0L;
            }
         }
      }

      return buffer.toString();
   }

   /**
    * Works like the two-argument getOu, except that the separator is the third argument.
    */
   public String getOu(KSX501Name name, String unused, String separator) throws UnsupportedEncodingException {
      StringBuffer buffer = new StringBuffer();

      for(int index = name.ouCount - 1; index >= 0; --index) {
         String part = "";
         part = part + new String(name.ou[index]) + separator;
         buffer.append(part);
      }

      return buffer.toString();
   }

   public byte[] getSubjectPublicKeyDer() {
      return this.subjectPublicKey;
   }

   public String getSubjectOrg() throws UnsupportedEncodingException {
      return this.getOrg(this.subject);
   }

   /**
    * Gives the raw policy identifier bytes in lower-case hex, or an empty string when there is no
    * certificatePolicies extension; getPolicyOID gives the dotted form of the same bytes.
    */
   public String getPolicyCode() {
      return this.extensions.certificatePolicies == null
         ? ""
         : KSHex.encodeLower(this.extensions.certificatePolicies.policyIdentifier);
   }

   public byte[] getSubjectDnByteArray() {
      try {
         return this.getDnByteArray(this.subject);
      } catch (UnsupportedEncodingException e) {
         return null;
      }
   }

   public byte[] getSubjectPublicKey_ByteArray() {
      return this.subjectPublicKey;
   }

   public KSPkcs1PublicKey getPkcs1PublicKey() throws RSKSWException {
      return new KSPkcs1PublicKey(this.subjectPublicKey);
   }

   public String getSubjectPublicKey() {
      return KSHex.encodeLower(this.subjectPublicKey);
   }

   public String getPolicy() throws RSKSWException {
      byte[] policy = null;
      // Without a policies extension, null is passed on and the translator decides the result.
      if (this.extensions.certificatePolicies != null) {
         policy = this.extensions.certificatePolicies.policyIdentifier;
      }

      return RSKSWUtils.getTranslator().TranslatePolicy(policy);
   }

   public String getSubjectDn() {
      return this.getDn(this.subject);
   }

   /**
    * Null signals that UTF-8 decoding failed, the same convention as the other DN getters that
    * catch UnsupportedEncodingException.
    */
   public String getIssuerDnUtf8() {
      try {
         return this.getDnUtf8(this.issuer);
      } catch (UnsupportedEncodingException e) {
         return null;
      }
   }

   public byte[] getIssuerDer() {
      return this.issuerDer;
   }

   public String getIssuerNameOnly() {
      // Returns an empty string when the issuer name has no CN.
      return this.issuer.cn == null ? "" : new String(this.issuer.cn);
   }

   public String getSubjectNameOnly() {
      return this.subject.cn == null ? "" : new String(this.subject.cn);
   }

   public byte[] getPublickeyDer() {
      return this.subjectPublicKey;
   }

   public byte[] getSerialNumberDer() {
      return this.serialNumberDer;
   }

   public String getPolicyOID() {
      return this.extensions.certificatePolicies == null
         ? ""
         : this.getOID(this.extensions.certificatePolicies.policyIdentifier);
   }

   public byte[] getSubjectDer() {
      return this.subjectDer;
   }

   public byte[] getIssuerDnByteArray() {
      try {
         return this.getDnByteArray(this.issuer);
      } catch (UnsupportedEncodingException e) {
         return null;
      }
   }

   public String getSubjectDnUtf8() {
      try {
         return this.getDnUtf8(this.subject);
      } catch (UnsupportedEncodingException e) {
         return null;
      }
   }

   public String getOrg(KSX501Name name) throws UnsupportedEncodingException {
      return new String(name.o);
   }

   /**
    * Unlike getPolicyCode and getPolicyOID, this reads certificatePolicies without a null check,
    * so the certificate must carry that extension.
    */
   public byte[] getOIDBytes() {
      return this.extensions.certificatePolicies.policyIdentifier;
   }

   public String getSubjectOu(String unused, String separator) throws UnsupportedEncodingException {
      return this.getOu(this.subject, separator);
   }

   /**
    * Lays out the bytes as cnPrefix+cn, separator, then ouPrefix+ou and a separator for each OU
    * from last to first, then oPrefix+o, separator, cPrefix+c.
    */
   public byte[] getDnByteArray(KSX501Name name) throws UnsupportedEncodingException {
      // room for the prefixes, values and separators written below
      int size = this.cnPrefix.getBytes().length + name.cn.length + this.oPrefix.getBytes().length + name.o.length
         + this.cPrefix.getBytes().length + name.c.length + (name.ouCount + 2) * this.separator.getBytes().length;
      // Adds one ouPrefix and value per OU. The separator count ouCount + 2 covers one after the
      // CN, one after each OU and one after the organization. For example, cn "K", o "X", c "KR",
      // no OUs, and empty prefixes and separator give a size of 4.
      for(int index = name.ouCount - 1; index >= 0; --index) {
         size += this.ouPrefix.getBytes().length + name.ou[index].length;
      }
      byte[] buffer = new byte[size];
      int offset = 0;
      System.arraycopy(this.cnPrefix.getBytes(), 0, buffer, offset, this.cnPrefix.getBytes().length);
      offset += this.cnPrefix.getBytes().length;
      System.arraycopy(name.cn, 0, buffer, offset, name.cn.length);
      offset += name.cn.length;
      System.arraycopy(this.separator.getBytes(), 0, buffer, offset, this.separator.getBytes().length);
      offset += this.separator.getBytes().length;

      for(int index = name.ouCount - 1; index >= 0; --index) {
         System.arraycopy(this.ouPrefix.getBytes(), 0, buffer, offset, this.ouPrefix.getBytes().length);
         offset += this.ouPrefix.getBytes().length;
         System.arraycopy(name.ou[index], 0, buffer, offset, name.ou[index].length);
         offset += name.ou[index].length;
         System.arraycopy(this.separator.getBytes(), 0, buffer, offset, this.separator.getBytes().length);
         offset += this.separator.getBytes().length;
      }

      System.arraycopy(this.oPrefix.getBytes(), 0, buffer, offset, this.oPrefix.getBytes().length);
      offset += this.oPrefix.getBytes().length;
      System.arraycopy(name.o, 0, buffer, offset, name.o.length);
      offset += name.o.length;
      System.arraycopy(this.separator.getBytes(), 0, buffer, offset, this.separator.getBytes().length);
      offset += this.separator.getBytes().length;
      System.arraycopy(this.cPrefix.getBytes(), 0, buffer, offset, this.cPrefix.getBytes().length);
      offset += this.cPrefix.length();
      System.arraycopy(name.c, 0, buffer, offset, name.c.length);
      offset += name.c.length;
      // Copies out only the bytes written, which number offset.
      byte[] result = new byte[offset];
      System.arraycopy(buffer, 0, result, 0, offset);
      return result;
   }

   /**
    * Uses the same order as getDnByteArray, with values decoded as UTF-8 and joined by separator;
    * unlike getDn, locality and state are left out.
    */
   public String getDnUtf8(KSX501Name name) throws UnsupportedEncodingException {
      StringBuffer buffer = new StringBuffer();
      String prefix = "";
      buffer.append(prefix + new String(name.cn, "UTF-8") + this.separator);

      for(int index = name.ouCount - 1; index >= 0; --index) {
         prefix = "";
         buffer.append(prefix + new String(name.ou[index], "UTF-8") + this.separator);
      }

      prefix = "";
      buffer.append(prefix + new String(name.o, "UTF-8") + this.separator);
      prefix = "";
      buffer.append(prefix + new String(name.c, "UTF-8"));
      return buffer.toString();
   }

   /**
    * Decodes values with the platform default charset. Locality and state follow the country, each
    * after the separator and a fixed label, and only when present.
    */
   public String getDn(KSX501Name name) {
      StringBuffer buffer = new StringBuffer();
      String prefix = "";
      buffer.append(prefix + new String(name.cn) + this.separator);

      for(int index = name.ouCount - 1; index >= 0; --index) {
         prefix = "";
         buffer.append(prefix + new String(name.ou[index]) + this.separator);
      }

      prefix = "";
      buffer.append(prefix + new String(name.o) + this.separator);
      prefix = "";
      buffer.append(prefix + new String(name.c));
      if (name.l != null) {
         buffer.append(this.separator + RSKSWSidManager.decode("") + new String(name.l));
      }

      if (name.st != null) {
         buffer.append(this.separator + ReqInfoBean.decode("") + new String(name.st));
      }

      return buffer.toString();
   }

   public byte[] getCert() {
      return this.cert;
   }

   /**
    * PEM-encodes the DER copy kept by the constructor.
    */
   public String getPEMCert() throws RSKSWException {
      return KSPem.encode("", this.cert);
   }
}
