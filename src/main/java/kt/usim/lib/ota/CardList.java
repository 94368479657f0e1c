/*
 * Keeps one shared cache of card rows, each a seven-string array indexed as the class comment
 * lists. setCards stores the given array after filling the CORP column from the AID. markFinished
 * changes one row's status and re-runs setCards on the same array, and clear drops the cache.
 * getCards logs every row and returns a filtered array of the same row objects. Rows are never
 * copied, so edits through the input array or a returned array reach the cache.
 */
package kt.usim.lib.ota;

import java.util.ArrayList;

/**
 * Card (AID) list cache.
 *
 * Each row holds 7 columns: ID, CO, GOODID, STATUS, AID, LABEL and CORP.
 */
final class CardList {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static CardList instance = null;
    /**
     * The exact array last passed to setCards, or null after clear; getCards returns null while it
     * is null or empty.
     */
    private String[][] cards = null;

    private static void reorderColumns(String[][] m) {
        if (m != null && m.length > 0) {
            String[][] r = new String[m.length][3];
            for (int i = 0; i < r.length; i++) {
                r[i][0] = m[i][4];
                r[i][1] = m[i][2];
                r[i][2] = m[i][5];
            }
        }
    }

    public static CardList getInstance() {
        if (instance == null) {
            instance = new CardList();
        }
        return instance;
    }

    /**
     * Rebuild the card list cache, filling the CORP column from the AID where
     * it can be derived, and group the rows by status.
     */
    public final void setCards(String[][] raw) {
        if (raw != null && raw.length > 0) {
            int i = 0;
            ArrayList fs = new ArrayList();
            ArrayList all = new ArrayList();
            ArrayList a = new ArrayList();
            ArrayList d = new ArrayList();
            ArrayList s = new ArrayList();
            ArrayList r = new ArrayList();

            while (true) {
                if (i >= raw.length) {
                    break;
                }
                // Rows with fewer than seven columns stay in the cache but are neither enriched
                // nor grouped.
                if (raw[i].length >= 7) {
                    // A 30-character trimmed AID supplies CORP from its characters 18 and 19 (the
                    // substring end is exclusive), and two specific AIDs get fixed codes instead;
                    // any other AID leaves column 6 as it was. The write goes into the caller's
                    // array.
                    if (raw[i][4].trim().length() == 30) {
                        raw[i][6] = raw[i][4].trim().substring(18, 20);
                    } else if (raw[i][4].trim().equalsIgnoreCase("D41000000140103000")) {
                        raw[i][6] = "46";
                    } else if (raw[i][4].trim().equalsIgnoreCase("D4100000210010")) {
                        raw[i][6] = "45";
                    }
                    // Status grouping, ignoring case: F goes to fs and all, A to a and all, D to d
                    // only, S to fs and s, R to all and r.
                    if (raw[i][3].equalsIgnoreCase("F")) {
                        fs.add(raw[i]);
                        all.add(raw[i]);
                    }
                    if (raw[i][3].equalsIgnoreCase("A")) {
                        a.add(raw[i]);
                        all.add(raw[i]);
                    }
                    if (raw[i][3].equalsIgnoreCase("D")) {
                        d.add(raw[i]);
                    }
                    if (raw[i][3].equalsIgnoreCase("S")) {
                        fs.add(raw[i]);
                        s.add(raw[i]);
                    }
                    if (raw[i][3].equalsIgnoreCase("R")) {
                        all.add(raw[i]);
                        r.add(raw[i]);
                    }
                }
                ++i;
            }

            // The cache is the input array itself, including short rows and rows with an unknown
            // status.
            this.cards = raw;

            String[][] fsArr = new String[fs.size()][7];
            String[][] allArr = new String[all.size()][7];
            String[][] aArr = new String[a.size()][7];
            String[][] dArr = new String[d.size()][7];
            String[][] sArr = new String[s.size()][7];
            String[][] rArr = new String[r.size()][7];
            int j = 0;

            int count;
            for (count = fs.size(); j < count; ++j) {
                fsArr[j] = (String[]) fs.get(j);
            }

            j = 0;

            for (count = all.size(); j < count; ++j) {
                allArr[j] = (String[]) all.get(j);
            }

            j = 0;

            for (count = a.size(); j < count; ++j) {
                aArr[j] = (String[]) a.get(j);
            }

            j = 0;

            for (count = d.size(); j < count; ++j) {
                dArr[j] = (String[]) d.get(j);
            }

            j = 0;

            for (count = s.size(); j < count; ++j) {
                sArr[j] = (String[]) s.get(j);
            }

            j = 0;

            for (count = r.size(); j < count; ++j) {
                rArr[j] = (String[]) r.get(j);
            }

            if (fsArr.length > 0) {
                reorderColumns(fsArr);
            }

            if (rArr.length > 0 && allArr.length > 0) {
                ;
            }
        }
    }

    /**
     * Set the first entry with status A and the given AID to status F, then
     * rebuild the cache.
     */
    public final void markFinished(String strCard) {
        // Nothing happens when no list is cached or strCard is null; otherwise the list is rebuilt
        // even if no row matched.
        if (this.cards != null && strCard != null) {
            int i = 0;

            while (true) {
                if (i < this.cards.length) {
                    // Null rows are skipped, and the match here is case-sensitive, unlike the
                    // grouping in setCards, so a row whose status is lower-case a is never
                    // finished.
                    if (this.cards[i] == null || !this.cards[i][3].equals("A") || !this.cards[i][4].equals(strCard)) {
                        ++i;
                        continue;
                    }

                    // Only the first matching row changes: control then falls straight through to
                    // the rebuild and the return.
                    this.cards[i][3] = "F";
                }

                // Running setCards again on the cached array re-derives CORP and regroups the rows
                // under the new status.
                this.setCards(this.cards);
                return;
            }
        }
    }

    public final void clear() {
        this.cards = null;
    }

    /**
     * Return the cached card list, leaving out entries of CO 1345 whose status
     * is not A.
     */
    public final String[][] getCards() {
        // Each column is logged through SocketClient, which stays silent while
        // UsimChannel.installFlag is set.
        if (this.cards != null && this.cards.length > 0) {
            for (int i = 0; i < this.cards.length; i++) {
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][ID_IDX]:" + this.cards[i][0]);
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][CO_IDX]:" + this.cards[i][1]);
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][GOODID_IDX]:" + this.cards[i][2]);
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][STATUS_IDX]:" + this.cards[i][3]);
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][AID_IDX]:" + this.cards[i][4]);
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][LABEL_IDX]:" + this.cards[i][5]);
                SocketClient.logInfo("UsimWallet", "cardList[" + i + "][CORP_IDX]:" + this.cards[i][6]);
            }

            ArrayList filtered = new ArrayList();
            for (int i = 0; i < this.cards.length; i++) {
                // A row is kept unless its CO is 1345 and its status is anything but exactly A;
                // e.g. CO 1345 with status F is dropped, while any other CO with status F is kept.
                if (!this.cards[i][1].equals("1345") || this.cards[i][3].equals("A")) {
                    filtered.add(this.cards[i]);
                }
            }

            int size = filtered.size(); // 리스트 사이즈
            // When every row is filtered out, null is returned, just as for an empty cache, so
            // callers cannot tell the two cases apart.
            if (size > 0) {
                // The seven-element rows allocated here are replaced by the cached row objects in
                // the loop below.
                String[][] result = new String[size][7]; // cardList 배열 생성

                for (int i = 0; i < result.length; i++) {
                    result[i] = (String[]) filtered.get(i);
                }

                return result; // 복사한 cardList 반환
            }
        }

        return null;
    }
}
