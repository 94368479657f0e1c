/*
 * Background job that decodes card values from the host's store, copies each card's stored value
 * under its name, then refreshes the host's views and sends message 4 to its handler.
 */
package app.ObviVik;

import android.os.Message;

import app.ObviVik.encrypt.SHA1;

public class SyncTask implements Runnable {
    public final MispAndroid320 host;

    public SyncTask(MispAndroid320 host) {
        this.host = host;
    }

    @Override
    public void run() {
        int syncCount = 0;
        int index = 0;
        // Decodes the first cardCount ids into cardValues at the same index, so both arrays must
        // hold at least cardCount entries.
        while (syncCount < host.cardCount) {
            String encValue = MispAndroid320.getStore(host).decodeValue(host.cardIds[index]);
            host.cardValues[index] = AppUtils.decodeBitmap(encValue);
            Logger2.logInfo(PrefStore.xorDecode(""), SHA1.unscramble("") + encValue);
            Logger2.logInfo(PrefStore.xorDecode(""), SHA1.unscramble("") + host.cardIds[index]);
            syncCount++;
            index++;
        }
        MispAndroid320.getStore(host).flush();

        // Each card's value read by its unique key is written under its card name, and persistCard
        // runs once per card.
        for (int i = 0; i < MispAndroid320.getCardCount(host); i++) {
            String encValue = MispAndroid320.getStore(host).decodeValue(
                    MispAndroid320.getCards(host).get(i).getCardUniqKey());
            MispAndroid320.getStore(host).putValue(MispAndroid320.getCards(host).get(i).getCardName(), encValue);
            MispAndroid320.persistCard(host);
        }
        host.refreshViews();
        host.showResults();
        host.handler.sendMessage(Message.obtain(host.handler, 4));
    }
}
