/*
 * Converts a set of single-use keys into a JSON array of MDES V2 transaction credentials. It
 * follows the same steps as the V1 transcoder, except that it also encrypts the two UMD session
 * keys and keeps them in the output. The key is fixed through usingDek. Every secret value goes
 * through encryptSessionKeys, which returns null for a field whose encryption fails.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.credentials;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoException;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoService;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoServiceFactory;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKey;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKeyContent;
import com.sylatix.mcbp.provisioning.simulator.core.output.CredentialsTranscoder;

import flexjson.JSONSerializer;

public class MdesV2CmsDCredentialsTranscoder implements CredentialsTranscoder {

    /**
     * Key used for each AES call, set only through usingDek.
     */
    private String mDateEncryptionKey;

    private MdesV2CmsDCredentialsTranscoder() {}
    private MdesV2CmsDCredentialsTranscoder(String mDateEncryptionKey) {
        this.mDateEncryptionKey = mDateEncryptionKey;
    }

    /**
     * Sole way to build an instance, as both constructors are private.
     */
    public static MdesV2CmsDCredentialsTranscoder usingDek(String dateEncryptionKey) {
        return new MdesV2CmsDCredentialsTranscoder(dateEncryptionKey);
    }

    @Override
    public String toJson(SingleUseKey[] sukSet) {
        MdesCmsDTransactionCredential[] credentials = new MdesCmsDTransactionCredential[sukSet.length];

        for (int i=0; i<sukSet.length; ++i) {
            MdesCmsDTransactionCredential oneCredential = new MdesCmsDTransactionCredential();
            SingleUseKeyContent suk = sukSet[i].getContent();

            // Parses the ATC as hex, so "000A" becomes 10; a string that is not hex throws
            // NumberFormatException and aborts the whole set.
            oneCredential.atc = Integer.parseInt(suk.getAtc(), 16);

            oneCredential.idn = encryptSessionKeys(suk.getIdn());
            oneCredential.contactlessMdSessionKey = encryptSessionKeys(suk.getSessionKeyContactlessMd());
            oneCredential.dsrpMdSessionKey = encryptSessionKeys(suk.getSessionKeyRemotePaymentMd());
            oneCredential.dsrpUmdSingleUseKey = encryptSessionKeys(suk.getSukRemotePaymentUmd());
            oneCredential.contactlessUmdSingleUseKey = encryptSessionKeys(suk.getSukContactlessUmd());

            // These two fields are what set V2 apart from V1: each credential here carries seven
            // encrypted strings besides the ATC.
            oneCredential.dsrpUmdSessionKey = encryptSessionKeys(suk.getSessionKeyRemotePaymentUmd());
            oneCredential.contactlessUmdSessionKey = encryptSessionKeys(suk.getSessionKeyContactlessUmd());

            credentials[i] = oneCredential;
        }

        JSONSerializer serializer = new JSONSerializer();
        // Only the class property is excluded, so the UMD session keys appear in the output.
        serializer.exclude("*.class");

        return serializer.serialize(credentials);
    }

    /**
     * Encrypts one value with the stored key and returns it upper-cased, or null after printing
     * the stack trace if the crypto service fails.
     */
    private String encryptSessionKeys(String keyValue) {
        CryptoService crypto = CryptoServiceFactory.getDefaultCryptoService();
        String encryptedKey;

        try {
            encryptedKey = crypto.aes(keyValue, mDateEncryptionKey, true);
        } catch (CryptoException e) {
            e.printStackTrace();
            return null;
        }

        return encryptedKey.toUpperCase();
    }
}
