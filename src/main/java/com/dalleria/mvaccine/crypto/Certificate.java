/*
 * Parses a DER-encoded X.509-style certificate into public byte-array and int fields, and checks
 * the current date against its validity period. parse reads the outer SEQUENCE header, then
 * readTbsCertificate, skipOptionalVersion and readExtensions in that order, each reading at the
 * running offset and returning the bytes it consumed so the next step starts right after it.
 * readTbsCertificate in turn calls the field readers in a fixed order. Every reader shares the
 * single tlvCodec instance for tag and length decoding, and malformed input raises
 * CryptoException. isWithinValidity depends on notBefore and notAfter, so it needs a successful
 * parse first.
 */
package com.dalleria.mvaccine.crypto;

import java.util.Calendar;

public class Certificate {
   public static final String ALGORITHM_SHA1_RSA = "";
   public static final String ALGORITHM_SHA256_RSA = "";
   public static final String ALGORITHM_MD5_RSA = "";
   /**
    * Set by readTagPrefix according to which of the three algorithm identifiers matched, or its
    * fallback branch.
    */
   public String algorithm = "";
   public byte[] signerInfo = null;
   public byte[] publicKey = null;
   byte[] extensions = null;
   public byte[] content = null;
   /**
    * One more than the integer stored in the context tag [0], so an encoded 2 gives 3.
    */
   public int version;
   /**
    * Holds the shifted 13-byte text from formatUtcTime, not the raw bytes from the input, so its
    * first six bytes are ASCII YYMMDD digits.
    */
   public byte[] notAfter = null;
   public byte[] notBefore = null;
   byte[] subjectBytes = null;
   public byte[] issuerName = null;
   /**
    * The complete encoded INTEGER element (header plus value) that readHeader consumed, copied out
    * of the input.
    */
   public byte[] rawTlv = null;
   public int contentTag;
   TaggedFieldParser nestedLength = null;
   /**
    * Shared by every reader in this class; each call decodes one header at a given offset and
    * holds no position of its own.
    */
   public Asn1Tlv tlvCodec = new Asn1Tlv();
   NameParts signatureLength = null;
   NameParts dataLength = null;
   byte[] signatureBytes = null;

   /**
    * Reads a SEQUENCE header, requires the rsaEncryption identifier bytes immediately after it,
    * then copies the next element's content into signerInfo.
    */
   public int readSignerInfo(byte[] data, int start) throws CryptoException {
      int offset = start + this.tlvCodec.readSequence(data, start).headerLength;
      // matchBytes returns 0 only on an exact match, so any other algorithm identifier at this
      // position aborts the parse.
      if(this.tlvCodec.matchBytes(AsnOidConstants.rsaEncryptionAlgorithmId, 0, data, offset, AsnOidConstants.rsaEncryptionAlgorithmId.length) != 0) {
         throw new CryptoException(Asn1Tlv.decodeString(""));
      } else {
         TlvHeader header = this.tlvCodec.readRawContent(data, offset + AsnOidConstants.rsaEncryptionAlgorithmId.length);
         this.signerInfo = new byte[header.valueLength];
         System.arraycopy(header.value, 0, this.signerInfo, 0, header.valueLength);
         // The consumed count is the SEQUENCE header, plus the identifier bytes, plus the
         // headerLength reported for the raw element.
         offset = offset + AsnOidConstants.rsaEncryptionAlgorithmId.length + header.headerLength;
         return offset - start;
      }
   }

   /**
    * Walks the fields of the to-be-signed SEQUENCE in fixed order; each reader returns its
    * consumed length, which moves offset to the next field.
    */
   public int readTbsCertificate(byte[] data, int start) throws CryptoException {
      TlvHeader header = this.tlvCodec.readSequence(data, start);
      int offset = start + header.headerLength;
      int length = header.valueLength;
      offset += this.readVersion(data, offset);
      offset += this.readHeader(data, offset);
      offset += this.readTagPrefix(data, offset);
      offset += this.readSubject(data, offset);
      offset += this.readValidity(data, offset);
      offset += this.readSignatureValue(data, offset);
      offset += this.readSignerInfo(data, offset);
      // Up to three context-tagged optional fields follow, and each is read only while the bytes
      // consumed from start remain below the SEQUENCE value length.
      if(offset - start < length) {
         offset += this.readOptionalField(data, offset);
      }

      if(offset - start < length) {
         offset += this.readOptionalField(data, offset);
      }

      if(offset - start < length) {
         offset += this.readOptionalField(data, offset);
      }

      return offset - start;
   }

   /**
    * Copies the content of the element at start into publicKey and returns the headerLength that
    * readRawContent reports.
    */
   public int readPublicKey(byte[] data, int start) throws CryptoException {
      int offset = start;
      TlvHeader header = this.tlvCodec.readRawContent(data, start);
      this.publicKey = new byte[header.valueLength];
      System.arraycopy(header.value, 0, this.publicKey, 0, header.valueLength);
      offset += header.headerLength;
      return offset - start;
   }

   /**
    * Leaves every byte-array field null until parse is called.
    */
   public Certificate() {}

   /**
    * Parses immediately, so construction fails with CryptoException on malformed data.
    */
   public Certificate(byte[] data) throws CryptoException {
      this.parse(data);
   }

   // Shifts a UTC time (YYMMDDhhmmss) forward by nine hours and returns it with a trailing 'Z'.
   private byte[] formatUtcTime(byte[] utcTime) {
      int yearCarry = 0;
      String text = new String(utcTime);
      int year = Integer.parseInt(new StringBuilder(Asn1Tlv.decodeString("")).append(text.substring(0, 2)).toString());
      int month = Integer.parseInt(text.substring(2, 4));
      int day = Integer.parseInt(text.substring(4, 6));
      int hour = Integer.parseInt(text.substring(6, 8));
      int minute = Integer.parseInt(text.substring(8, 10));
      int second = Integer.parseInt(text.substring(10, 12));
      // Adding nine can reach 32 at most, so a single subtraction of 24 and a one-day carry are
      // enough.
      int shiftedHour = hour + 9;
      int dayCarry;
      if(shiftedHour >= 24) {
         shiftedHour -= 24;
         dayCarry = 1;
      } else {
         dayCarry = 0;
      }

      int daysInMonth;
      // Months 1, 3, 5, 7, 8, 10 and 12 have 31 days, February is handled separately, and every
      // other month has 30.
      if(month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12) {
         if(month == 2) {
            // Gregorian leap rule: divisible by 400 gives 29, by 100 but not 400 gives 28,
            // otherwise by 4 gives 29.
            if(year % 4 == 0 && year % 100 == 0 && year % 400 == 0) {
               daysInMonth = 29;
            } else if(year % 4 == 0 && year % 100 == 0) {
               daysInMonth = 28;
            } else if(year % 4 == 0) {
               daysInMonth = 29;
            } else {
               daysInMonth = 28;
            }
         } else {
            daysInMonth = 30;
         }
      } else {
         daysInMonth = 31;
      }

      int shiftedDay = day + dayCarry;
      int monthCarry;
      // Example: input 991231200000 gives hour 29, which becomes 05 with a day carry; day 32
      // exceeds 31 and becomes 1 with a month carry; month 13 then wraps to 1 with a year carry.
      if(shiftedDay - daysInMonth > 0) {
         shiftedDay -= daysInMonth;
         monthCarry = 1;
      } else {
         monthCarry = 0;
      }

      int shiftedMonth = monthCarry + month;
      if(shiftedMonth - 12 > 0) {
         yearCarry = 1;
         shiftedMonth = 1;
      }

      // Only the last two digits are kept, so the year carry in the example above produces 00 and
      // the output is 000101050000Z.
      String yearText = Integer.toString((yearCarry + year) % 100);
      // Every component is left-padded to two digits so the result keeps the fixed YYMMDDhhmmss
      // layout.
      String paddedYear = yearText.length() == 1 ? new StringBuilder(String.valueOf('0')).append(yearText).toString() : yearText;
      String monthText = Integer.toString(shiftedMonth);
      String paddedMonth = monthText.length() == 1 ? new StringBuilder(String.valueOf('0')).append(monthText).toString() : monthText;
      String dayText = Integer.toString(shiftedDay);
      String paddedDay = dayText.length() == 1 ? new StringBuilder(String.valueOf('0')).append(dayText).toString() : dayText;
      String hourText = Integer.toString(shiftedHour);
      String paddedHour = hourText.length() == 1 ? new StringBuilder(String.valueOf('0')).append(hourText).toString() : hourText;
      String minuteText = Integer.toString(minute);
      String paddedMinute = minuteText.length() == 1 ? new StringBuilder(String.valueOf('0')).append(minuteText).toString() : minuteText;
      String secondText = Integer.toString(second);
      String paddedSecond = secondText.length() == 1 ? new StringBuilder(String.valueOf('0')).append(secondText).toString() : secondText;
      return new StringBuilder(String.valueOf(paddedYear)).append(paddedMonth).append(paddedDay).append(paddedHour).append(paddedMinute).append(paddedSecond)
            .append('Z').toString().getBytes();
   }

   /**
    * Reads a context tag, whose number readContextTag stores in endOffset, and sends the element
    * to a reader: 1 to readPublicKey, 2 to readIssuer, 3 to TaggedFieldParser; any other number
    * throws.
    */
   public int readOptionalField(byte[] data, int start) throws CryptoException {
      TlvHeader header = this.tlvCodec.readContextTag(data, start);
      int offset = start + header.headerLength;
      if(header.endOffset == 1) {
         offset += this.readPublicKey(data, offset);
      } else if(header.endOffset == 2) {
         offset += this.readIssuer(data, offset);
      } else {
         if(header.endOffset != 3) {
            throw new CryptoException(Asn1Tlv.decodeString(""));
         }

         // The parser is kept in nestedLength, and its totalLength gives the bytes it covered.
         this.nestedLength = new TaggedFieldParser(data, offset);
         offset += this.nestedLength.totalLength;
      }

      return offset - start;
   }

   // Returns 1 when the current date lies between notBefore and notAfter, otherwise 0.
   public int isWithinValidity() {
      // Subtracting 48, the code of '0', turns each pair of ASCII digits into a number, and 2000
      // is added to the two-digit year.
      int startYear = (this.notBefore[0] - 48) * 10 + this.notBefore[1] - 48 + 2000;
      int startMonth = (this.notBefore[2] - 48) * 10 + this.notBefore[3] - 48;
      int startDay = (this.notBefore[4] - 48) * 10 + this.notBefore[5] - 48;
      int endYear = (this.notAfter[0] - 48) * 10 + this.notAfter[1] - 48 + 2000;
      int endMonth = (this.notAfter[2] - 48) * 10 + this.notAfter[3] - 48;
      int endDay = (this.notAfter[4] - 48) * 10 + this.notAfter[5] - 48;
      // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, hence the +1 on
      // the month; only the date is compared, and both bounds are inclusive.
      Calendar now = Calendar.getInstance();
      int year = now.get(1);
      int month = now.get(2) + 1;
      int day = now.get(5);
      return (year > startYear || year == startYear && (month > startMonth || month == startMonth && day >= startDay))
            && (year < endYear || year == endYear && (month < endMonth || month == endMonth && day <= endDay)) ? 1 : 0;
   }

   /**
    * Returns the length of the signature algorithm element at start: the fixed length of whichever
    * known identifier matches, or otherwise the full length of a generic SEQUENCE.
    */
   public int readTagPrefix(byte[] data, int start) throws CryptoException {
      int length;
      if(this.tlvCodec.matchBytes(AsnOidConstants.sha1WithRsaAlgorithmId, 0, data, start, AsnOidConstants.sha1WithRsaAlgorithmId.length) == 0) {
         this.algorithm = "";
         length = AsnOidConstants.sha1WithRsaAlgorithmId.length;
      } else if(this.tlvCodec.matchBytes(AsnOidConstants.sha256WithRsaAlgorithmId, 0, data, start, AsnOidConstants.sha256WithRsaAlgorithmId.length) == 0) {
         this.algorithm = "";
         length = AsnOidConstants.sha256WithRsaAlgorithmId.length;
      } else if(this.tlvCodec.matchBytes(AsnOidConstants.md5WithRsaAlgorithmId, 0, data, start, AsnOidConstants.md5WithRsaAlgorithmId.length) == 0) {
         this.algorithm = "";
         length = AsnOidConstants.md5WithRsaAlgorithmId.length;
      } else {
         this.algorithm = "";
         // For an unrecognised identifier, the SEQUENCE header and its value are skipped together.
         TlvHeader header = this.tlvCodec.readSequence(data, start);
         length = header.valueLength + header.headerLength;
      }

      return length;
   }

   /**
    * Each step begins where the previous one ended, so reordering these calls would misalign every
    * field that follows.
    */
   public void parse(byte[] data) throws CryptoException {
      int offset = 0 + this.tlvCodec.readSequence(data, 0).headerLength;
      offset += this.readTbsCertificate(data, offset);
      offset += this.skipOptionalVersion(data, offset);
      offset += this.readExtensions(data, offset);
   }

   /**
    * Requires context tag [0] around an INTEGER; any other tag number throws.
    */
   public int readVersion(byte[] data, int start) throws CryptoException {
      TlvHeader tag = this.tlvCodec.readContextTag(data, start);
      if(tag.endOffset != 0) {
         throw new CryptoException(MessageDecoder.decode(""));
      } else {
         int offset = start + tag.headerLength;
         TlvHeader value = this.tlvCodec.readInteger(data, offset);
         this.version = value.offset + 1;
         offset += value.headerLength;
         return offset - start;
      }
   }

   /**
    * Reads an INTEGER, keeping its value bytes in content and the number reported in offset in
    * contentTag, and also copies the whole encoded element into rawTlv.
    */
   public int readHeader(byte[] data, int start) throws CryptoException {
      TlvHeader header = this.tlvCodec.readInteger(data, start);
      this.content = header.value;
      this.contentTag = header.offset;
      int end = start + header.headerLength;
      this.rawTlv = new byte[end - start];
      System.arraycopy(data, start, this.rawTlv, 0, end - start);
      return end - start;
   }

   /**
    * Same pattern as readPublicKey, storing the element content in issuerName.
    */
   public int readIssuer(byte[] data, int start) throws CryptoException {
      int offset = start;
      TlvHeader header = this.tlvCodec.readRawContent(data, start);
      this.issuerName = new byte[header.valueLength];
      System.arraycopy(header.value, 0, this.issuerName, 0, header.valueLength);
      offset += header.headerLength;
      return offset - start;
   }

   /**
    * Stores the content of the final element after the signature algorithm in extensions, copying
    * exactly valueLength bytes.
    */
   public int readExtensions(byte[] data, int start) throws CryptoException {
      int offset = start;
      TlvHeader header = this.tlvCodec.readRawContent(data, start);
      this.extensions = new byte[header.valueLength];
      System.arraycopy(header.value, 0, this.extensions, 0, header.valueLength);
      offset += header.headerLength;
      return offset - start;
   }

   /**
    * Decodes one UTCTime element with a single-byte length and returns a copy of its value bytes.
    */
   public byte[] readUtcTime(byte[] data, int start) throws CryptoException {
      if(start < 0 || start + 1 >= data.length) {
         throw new CryptoException(MessageDecoder.decode(""));
      }

      byte tag = data[start];
      int offset = start + 1;
      // 23 is the UTCTime tag
      if(tag != 23) {
         throw new CryptoException(MessageDecoder.decode(""));
      } else {
         byte length = data[offset];
         // A byte at 0x80 or above is negative in Java, so long-form lengths are rejected together
         // with lengths that run past the end of data.
         if(length < 0 || length > data.length - offset - 1) {
            throw new CryptoException(MessageDecoder.decode(""));
         }

         byte[] value = new byte[length];
         System.arraycopy(data, offset + 1, value, 0, length);
         return value;
      }
   }

   public int readValidity(byte[] data, int start) throws CryptoException {
      int offset = start + this.tlvCodec.readSequence(data, start).headerLength;
      this.notBefore = this.formatUtcTime(this.readUtcTime(data, offset));
      // Moves past the tag byte, the length byte and the value using the formatted length of 13,
      // which equals the encoded length only when the raw time also takes 13 bytes.
      offset += this.notBefore.length + 2;
      this.notAfter = this.formatUtcTime(this.readUtcTime(data, offset));
      offset += this.notAfter.length + 2;
      return offset - start;
   }

   /**
    * Copies the complete element at start, header included, into signatureBytes, using the total
    * length that NameParts computes, after checking it fits inside data.
    */
   public int readSignatureValue(byte[] data, int start) throws CryptoException {
      this.signatureLength = new NameParts(data, start);
      int length = this.signatureLength.getTotalLength();
      if(start < 0 || length < 0 || length > data.length - start) {
         throw new CryptoException(MessageDecoder.decode(""));
      }

      this.signatureBytes = new byte[length];
      System.arraycopy(data, start, this.signatureBytes, 0, length);
      return this.signatureLength.getTotalLength();
   }

   /**
    * After the to-be-signed part: skips the SHA-1 with RSA identifier if it matches, otherwise a
    * whole SEQUENCE, and stores nothing.
    */
   public int skipOptionalVersion(byte[] data, int start) throws CryptoException {
      int length;
      if(this.tlvCodec.matchBytes(AsnOidConstants.sha1WithRsaAlgorithmId, 0, data, start, AsnOidConstants.sha1WithRsaAlgorithmId.length) == 0) {
         length = AsnOidConstants.sha1WithRsaAlgorithmId.length;
      } else {
         TlvHeader header = this.tlvCodec.readSequence(data, start);
         length = header.valueLength + header.headerLength;
      }

      return length;
   }

   /**
    * Same bounds-checked full-element copy as readSignatureValue, kept in subjectBytes with its
    * NameParts in dataLength.
    */
   public int readSubject(byte[] data, int start) throws CryptoException {
      this.dataLength = new NameParts(data, start);
      int length = this.dataLength.getTotalLength();
      if(start < 0 || length < 0 || length > data.length - start) {
         throw new CryptoException(MessageDecoder.decode(""));
      }

      this.subjectBytes = new byte[length];
      System.arraycopy(data, start, this.subjectBytes, 0, length);
      return this.dataLength.getTotalLength();
   }
}
