/*
 * Converts single-use keys into the V1 JSON layout. It copies each key's ID and content fields
 * into McbpV1SingleUseKey and McbpV1SingleUseKeyContent objects, then serializes them with
 * flexjson.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.credentials;

import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKey;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKeyContent;
import com.sylatix.mcbp.provisioning.simulator.core.output.CredentialsTranscoder;

import flexjson.JSONSerializer;

public class McbpV1CredentialsTranscoder implements CredentialsTranscoder {


    @Override
    public String toJson(SingleUseKey[] suk) {
        // A null array throws NullPointerException here, and an empty array reaches the array
        // branch below because its count is not 1.
        int s = suk.length;
        McbpV1SingleUseKey v1SingleUseKeys[] = new McbpV1SingleUseKey[s];


        for (int i=0; i<suk.length; i++) {
            McbpV1SingleUseKey v1SingleUseKey = new McbpV1SingleUseKey();

            McbpV1SingleUseKeyContent mcbpV1SingleUseKeyContent = new McbpV1SingleUseKeyContent();
            // A key whose content was set to null fails here with NullPointerException.
            SingleUseKeyContent singleUseKeyContent = suk[i].getContent();
            mcbpV1SingleUseKeyContent.hash = singleUseKeyContent.getHash();
            mcbpV1SingleUseKeyContent.atc = singleUseKeyContent.getAtc();
            // Only characters 16 to 31 of the IDN are kept
            mcbpV1SingleUseKeyContent.idn = singleUseKeyContent.getIdn().substring(16,32);

            // The IDN substring above needs at least 32 characters and always yields sixteen; a
            // shorter IDN throws StringIndexOutOfBoundsException.
            mcbpV1SingleUseKeyContent.sessionKeyContactlessMd = singleUseKeyContent.getSessionKeyContactlessMd();
            mcbpV1SingleUseKeyContent.sessionKeyRemotePaymentMd = singleUseKeyContent.getSessionKeyRemotePaymentMd();
            mcbpV1SingleUseKeyContent.sukRemotePaymentUmd = singleUseKeyContent.getSukRemotePaymentUmd();
            mcbpV1SingleUseKeyContent.sukContactlessUmd = singleUseKeyContent.getSukContactlessUmd();
            mcbpV1SingleUseKeyContent.sukInfo = singleUseKeyContent.getInfo();

            v1SingleUseKey.mcbpV1SingleUseKeyContent = mcbpV1SingleUseKeyContent;
            v1SingleUseKey.digitizedCardSingleUseKeyId = suk[i].getId();

          v1SingleUseKeys[i] = v1SingleUseKey;

        }

        // One key gives a bare object, while zero keys or three keys give an array.
        JSONSerializer jsonSerializer = new JSONSerializer();
        // Stops flexjson from writing a class property for every object.
        jsonSerializer.exclude("*.class");
        // A single key is serialized as an object, several keys as an array
        if (s  == 1) {
            return (jsonSerializer.serialize(v1SingleUseKeys[0]));
        }
        else
            return (jsonSerializer.serialize(v1SingleUseKeys));
    }
}
