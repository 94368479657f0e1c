package com.sylatix.mcbp.provisioning.simulator.core.profile;

import org.apache.commons.validator.routines.checkdigit.CheckDigitException;
import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;

/**
 * A Java implementation of the PANDigitizer used for generating DSRP PANs from real ones.
 *
 */
enum PanDigitizer {

    INSTANCE;

    private LuhnCheckDigit sLuhnCheck = new LuhnCheckDigit();

    /**
     * Tokenizes a PAN and provide a corresponding DSRP PAN. If the PAN argument isn't numerically valid (i.e. it
     * fails the Luhn checksum) this method will return null.
     *
     * @param pan The PAN to tokenize.
     * @return The DSRP PAN, or null if the PAN wasn't valid.
     */
    public String tokenize(String pan) {
        // Only input that passes the Luhn check goes on; the substrings below also need at least
        // three digits.
        if (!sLuhnCheck.isValid(pan)) {
            return null;
        }

        // The first two digits are copied unchanged and the check digit is dropped, so only the
        // digits between them are changed.
        String bin = pan.substring(0, 2);
        String payload = pan.substring(2, pan.length() - 1);
        int previousDigit = Integer.valueOf(pan.substring(1, 2), 10);

        StringBuilder tokenBuilder = new StringBuilder();
        // Each output digit is the previous output digit plus the input digit, mod 10. Example:
        // prefix 54 and payload 12 give 4+1=5, then 5+2=7, so the payload becomes 57.
        for (int i=0; i<payload.length(); i++) {
            int digit = Integer.valueOf(payload.substring(i, i+1), 10);
            int tokenDigit = (previousDigit + digit) % 10;
            tokenBuilder.append(tokenDigit);
            previousDigit = tokenDigit;
        }

        String token;
        try {
            // A new check digit is computed over the changed digits, so the output keeps the input
            // length.
            token = bin + tokenBuilder + sLuhnCheck.calculate(bin + tokenBuilder.toString());
        } catch (CheckDigitException e) {
            e.printStackTrace();
            return null;
        }

        return sLuhnCheck.isValid(token) ? token : null;
    }

    /**
     * Detokenizes a PAN and get back to the real PAN number. If the PAN token isn't numerically valid (i.e. it
     * fails the Luhn checksum) this method will return null.
     *
     * @param pan The PAN to detokenize.
     * @return The real PAN, or null if the PAN wasn't valid.
     */
    public String detokenize(String pan) {
        if (!sLuhnCheck.isValid(pan)) {
            return null;
        }

        String bin = pan.substring(0, 2);
        String payload = pan.substring(2, pan.length() - 1);
        int previousDigit = Integer.valueOf(pan.substring(1, 2), 10);

        StringBuilder tokenBuilder = new StringBuilder();
        // Undoes tokenize by subtracting the previous input digit, mod 10. Payload 57 after prefix
        // 54 gives 5-4=1 and 7-5=2, which is 12 again.
        for (int i=0; i<payload.length(); i++) {
            int digit = Integer.valueOf(payload.substring(i, i+1), 10);
            int tokenDigit;
            if (digit > previousDigit) {
                tokenDigit = digit - previousDigit;
            }
            else {
                // Adding 10 keeps the result non-negative. Equal digits give 10, which the % 10
                // below turns into 0.
                tokenDigit = 10 + digit - previousDigit;
            }

            tokenDigit = tokenDigit % 10;
            tokenBuilder.append(tokenDigit);
            previousDigit = digit;
        }

        String token;
        try {
            token = bin + tokenBuilder + sLuhnCheck.calculate(bin + tokenBuilder.toString());
        } catch (CheckDigitException e) {
            e.printStackTrace();
            return null;
        }

        return sLuhnCheck.isValid(token) ? token : null;
    }
}
