package app.ObviVik.encrypt;

import java.io.IOException;

import app.ObviVik.MessageDialog;
import app.ObviVik.StringTriple;

public class RSA {
    private BigInteger modulus, privateModulus, publicModulus, exponent, privateExponent;
    public static String PUBLIC_KEY = StringTriple.decode("");
    public static String PRIVATE_KEY = MessageDialog.decode("");
    private int keySize;
    private int certainty;
    public static int BLOCK_SIZE = 128;                 //default block size is 128 bytes

    /**
     * Constructor loads the built-in key with a key size of 1024 bits
     */
    public RSA() {
        keySize  = 1024;
        certainty = 5;
        try {
            setExponent(new BigInteger(Base64Util.decode(PUBLIC_KEY.getBytes())));
            setModulus(new BigInteger(Base64Util.decode(PRIVATE_KEY.getBytes())));
        } catch (Exception e) {}
    }
 
    /**
     * Constructor loads the built-in key
     * @param keySize length of the key in bits
     */
    public RSA(int keySize)  {
        this.keySize  = keySize;
        certainty = 5;
        try {
            setExponent(new BigInteger(Base64Util.decode(PUBLIC_KEY.getBytes())));
            setModulus(new BigInteger(Base64Util.decode(PRIVATE_KEY.getBytes())));
        } catch (IOException e) {}
    }

    public RSA(int keySize, int certainty) {
        this.keySize   = keySize;
        this.certainty = certainty;
    }
    /**
     * Raise the given BigInteger to the exponent power mod modulus.
     * 	Specifically this should be used to encrypt a message using the 
     *      (exponent,modulus) key.
     *  return (m^exponent mod modulus)
     */
    public BigInteger modPow(BigInteger m) {
       return MillerRabin.modPow(m,exponent, modulus);
    }

    
    public static String encryptString(String s) {
        byte buf[] = new byte[BLOCK_SIZE];
 
        String result = null;
        try {
        	RSA cipher = new RSA(1024);
            byte[] bytes = s.getBytes();
            bytes = cipher.padToBlockSize(bytes);
            int numParts = (int)(bytes.length / BLOCK_SIZE);
            byte[] encrypted = new byte[BLOCK_SIZE*numParts];
 
            int count = 0;
            for(int i=0; i<numParts; i++) {
                System.arraycopy(bytes, count*BLOCK_SIZE, buf, 0, BLOCK_SIZE);
                count++;
                BigInteger msg = new BigInteger(buf);
                BigInteger cipherText = MillerRabin.modPow(msg,cipher.getExponent(),cipher.getModulus());
                byte[] onePart = cipherText.toByteArray();
                // toByteArray adds a sign byte or drops leading zeros: the value is right-aligned in its block
                int len = Math.min(onePart.length, BLOCK_SIZE);
                System.arraycopy(onePart, onePart.length - len, encrypted, (i+1)*BLOCK_SIZE - len, len);
            }
            result = new String(Base64Util.encode(encrypted));
        }
        catch ( Exception e ) {
 
        }
 
        return result;
    }
 
    public static String decryptString(String s) {
        byte buf[] = new byte[BLOCK_SIZE];
 
        String result = null;
        try {
        	RSA cipher = new RSA(1024);
            BigInteger msg = new BigInteger(s.getBytes(StringTriple.decode("")));
            msg = MillerRabin.modPow(msg,cipher.getExponent(),cipher.getModulus());
            byte[] decrypted = msg.toByteArray();
            result = new String(Base64Util.encode(decrypted)).trim();
        }
        catch ( Exception e ) {
 
        }
 
        return result;
    }

    /**
     * This routine pads out the last block of the message with spaces to make it as large as the other blocks.
     */
    private byte[] padToBlockSize(byte[] b) {
       byte[] returnVal;
       int bytesLeft = b.length;
       int numParts = (int)(bytesLeft / BLOCK_SIZE);
       int remainder = bytesLeft % BLOCK_SIZE;
       if (remainder > 0) {
           byte[] newB = new byte[BLOCK_SIZE + bytesLeft - remainder];
           System.arraycopy(b, 0, newB, 0, bytesLeft);
           // pad with spaces
           for (int i=0; i< (BLOCK_SIZE-remainder); i++) {
              newB[ b.length + i ] = (byte) ' ';
           }
           returnVal = newB;
       } else {
           returnVal = b;
       }
       return returnVal;
    }

    public BigInteger getModulus() {
        return modulus;
    }
    public void setModulus(BigInteger bi) {
        modulus = bi;
    }

    public BigInteger getExponent() {
        return exponent;
    }
    public void setExponent(BigInteger bi) {
        exponent = bi;
    }

    public BigInteger getPrivateExponent() {
        return privateExponent;
    }

    public BigInteger getPublicModulus() {
        return publicModulus;
    }

}
