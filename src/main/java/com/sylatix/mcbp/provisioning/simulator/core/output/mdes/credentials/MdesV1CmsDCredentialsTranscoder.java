/*
 * Turns a set of single-use keys into a JSON array of MDES V1 transaction credentials. The data
 * encryption key is fixed when the instance is built through usingDek. toJson then builds one
 * credential per key, in input order, and passes each secret value through encryptSessionKeys. An
 * empty set gives an empty JSON array.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.credentials;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoException;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoService;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoServiceFactory;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKey;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKeyContent;
import com.sylatix.mcbp.provisioning.simulator.core.output.CredentialsTranscoder;

import flexjson.JSONSerializer;

public class MdesV1CmsDCredentialsTranscoder implements CredentialsTranscoder {

    /**
     * Key passed to every AES call; set once by usingDek and not changed afterwards.
     */
    private String mDateEncryptionKey;

    private MdesV1CmsDCredentialsTranscoder() {}
    private MdesV1CmsDCredentialsTranscoder(String mDateEncryptionKey) {
        this.mDateEncryptionKey = mDateEncryptionKey;
    }

    /**
     * The only way to get an instance, since both constructors are private.
     */
    public static MdesV1CmsDCredentialsTranscoder usingDek(String dateEncryptionKey) {
        return new MdesV1CmsDCredentialsTranscoder(dateEncryptionKey);
    }

    @Override
    public String toJson(SingleUseKey[] sukSet) {
        MdesCmsDTransactionCredential[] credentials = new MdesCmsDTransactionCredential[sukSet.length];

        for (int i=0; i<sukSet.length; ++i) {
            MdesCmsDTransactionCredential oneCredential = new MdesCmsDTransactionCredential();
            SingleUseKeyContent suk = sukSet[i].getContent();

            // Parses the ATC as hex, so "00FF" becomes 255; a string that is not hex throws
            // NumberFormatException and stops the whole conversion.
            oneCredential.atc = Integer.parseInt(suk.getAtc(), 16);

            // The IDN is encrypted with the same key as the session keys.
            oneCredential.idn = encryptSessionKeys(suk.getIdn());
            oneCredential.contactlessMdSessionKey = encryptSessionKeys(suk.getSessionKeyContactlessMd());
            oneCredential.dsrpMdSessionKey = encryptSessionKeys(suk.getSessionKeyRemotePaymentMd());
            oneCredential.dsrpUmdSingleUseKey = encryptSessionKeys(suk.getSukRemotePaymentUmd());
            oneCredential.contactlessUmdSingleUseKey = encryptSessionKeys(suk.getSukContactlessUmd());
            credentials[i] = oneCredential;
        }

        // The V1 format carries no UMD session keys
        JSONSerializer serializer = new JSONSerializer();
        // Drops the class property that flexjson would otherwise add to each object.
        serializer.exclude("*.class");
        // The two UMD session key fields are never set in this loop, and these exclusions keep
        // them out of the output entirely.
        serializer.exclude("dsrpUmdSessionKey");
        serializer.exclude("contactlessUmdSessionKey");

        return serializer.serialize(credentials);
    }

    /**
     * Encrypts one value with the stored key and upper-cases the result, fetching the default
     * crypto service on each call.
     */
    private String encryptSessionKeys(String keyValue) {
        CryptoService crypto = CryptoServiceFactory.getDefaultCryptoService();
        String encryptedKey;

        try {
            encryptedKey = crypto.aes(keyValue, mDateEncryptionKey, true);
        } catch (CryptoException e) {
            e.printStackTrace();
            // A failure only nulls this one field; the other fields and credentials are still
            // produced.
            return null;
        }

        return encryptedKey.toUpperCase();
    }
}
