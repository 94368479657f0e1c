/*
 * Holds the push server addresses and steps through them for connection attempts. The constructor
 * loads a PushServerInfo through DbHelper. If that record's load-balancer domains match
 * LbAddressTable.LB_DOMAINS, its address rows become parallel ip and port arrays; if not, five
 * system settings are deleted. Callers read the current address with getPushIp2 and getPushPort2,
 * which share ipIndex, and advance it with moveToNextServer. makeNextServerInfo uses serverCount
 * to tell when every address has been tried. isPreServerSame keeps the last address rows it saw,
 * so a later load can be compared against them.
 */
package com.telvanix.lib.comm;

import android.content.Context;
import android.provider.Settings;

import com.telvanix.lib.config.LbAddressTable;
import com.telvanix.lib.config.SettingKeyProvider;
import com.telvanix.lib.db.DbHelper;
import com.telvanix.lib.db.PushServerInfo;
import com.telvanix.lib.db.ServerInfoException;
import com.telvanix.lib.util.ContextHolder;
import com.telvanix.lib.util.Logger2;

/**
 * <pre>
 * PUSH 서버 정보를 관리하는 클래스
 * 
 * </pre>
 */
public final class PushInfoManager {
    private Context context = null;
    private String[] pushIps = null;
    private int[] pushPorts = null;
    private PushServerInfo serverInfo = null;
    /**
     * Holds the rows from the last isPreServerSame call that was not skipped; it stays null until
     * the first such call, so that call always reports a difference.
     */
    private int[][] preServerInfo = null; // 이전 서버와의 비교
    private boolean skipCompare = false; // 이전 서버와의 비교 SKIP 할 경우
    private int pushVersion = 0;

    /**
     * Shared position into both pushIps and pushPorts; only moveToNextServer advances it, and the
     * getters just fold it back into range with a modulo.
     */
    private int ipIndex = 0;
    /**
     * Counts advances made by moveToNextServer since the last reset; makeNextServerInfo compares
     * it with the number of addresses.
     */
    private int serverCount = 0;
    private int callCount = 0;
    /**
     * Toggled by each moveToNextServer call, so only every second call after a reset actually
     * moves to another server.
     */
    private boolean connectable = true;

    public PushInfoManager(final Context context) {
        this.context = context;

        Logger2.debug("PushInfoManager::loadServerInfo()");

        new DbHelper(this.context);
        try {
            PushServerInfo info = DbHelper.loadPushServerInfo();
            // Only a stored record whose domain list matches the built-in table in order is used;
            // a mismatch means the stored addresses are not loaded at all.
            if (isLbInfoEqual2(info)) {
                setPushIpPortArray2(info);
            }
            else {
                // Keys 0 through 4 are removed one by one through the content resolver; the arrays
                // stay null, so the getters return "" and 0.
                deleteSystemSetting(SettingKeyProvider.getKey(0));
                deleteSystemSetting(SettingKeyProvider.getKey(1));
                deleteSystemSetting(SettingKeyProvider.getKey(2));
                deleteSystemSetting(SettingKeyProvider.getKey(3));
                deleteSystemSetting(SettingKeyProvider.getKey(4));
                Logger2.debug("PushInfoManager::loadServerInfo: clear all system settings.");
            }
        }
        catch (ServerInfoException e) {
            // A load failure is only logged, which leaves the same empty state as a domain
            // mismatch.
            Logger2.warn("PushInfoManager::loadServerInfo() " + e.getMessage());
        }
    }

    private void deleteSystemSetting(final String key) {
        context.getContentResolver().delete(Settings.System.getUriFor(key), null, null);
    }

    /**
     * Returns true only when the stored list is non-null, non-empty, the same length as LB_DOMAINS
     * and equal element by element in order; the first differing element returns false at once,
     * and info must be non-null.
     */
    private static boolean isLbInfoEqual2(final PushServerInfo info) {
        boolean isEqual = false;

        String[] dbDomains = info.getLbDomains();

        if (dbDomains != null) {
            int size = dbDomains.length;
            if (size > 0 && size == LbAddressTable.LB_DOMAINS.length) {
                for (int i = 0; i < size; i++) {
                    if (!LbAddressTable.LB_DOMAINS[i].equals(dbDomains[i])) {
                        return isEqual;
                    }
                }
                Logger2.debug("PushInfoManager::isLbInfoEqual() return true");
                isEqual = true;
            }
        }

        return isEqual;
    }

    /**
     * <pre>
     * PushServerInfo 를 테이블에 저장한다.
     * 
     * </pre>
     */
    public final void savePushInfo2(final PushServerInfo info) {
        // Save failures are logged and not rethrown, so the caller gets no sign of whether the
        // record was written.
        new DbHelper(this.context);
        try {
            DbHelper.savePushServerInfo(info);
        }
        catch (ServerInfoException e) {
            Logger2.warn("PushInfoManager::savePushInfo() " + e.getMessage());
        }
    }

    public final void setSkipCompare(final boolean flag) {
        skipCompare = flag;
    }

    public final boolean makeNextServerInfo() {
        boolean moreItem = false;

        // With two addresses, serverCount 0 or 1 gives true; at 2 it gives false and resets to 0,
        // so the next round starts over. It also gives false when no addresses are loaded.
        if (pushIps != null && pushIps.length > 0) {
            if (serverCount < pushIps.length) {
                moreItem = true;
            }
            else {
                serverCount = 0;
            }
        }

        Logger2.debug("PushInfoManager::makingNextServerInfo() result = " + moreItem
                      + ", serverCount = " + serverCount);

        return moreItem;
    }

    public final String getPushIp2() {
        String pushIp = "";

        if (pushIps != null && pushIps.length > 0) {
            // For example, ipIndex 5 with three addresses becomes 2; with no array loaded the
            // method returns an empty string.
            ipIndex = ipIndex % pushIps.length;
            Logger2.error("PushInfoManager::getPushIp() index >> " + ipIndex + ", ip >> "
                          + pushIps[ipIndex]);
            pushIp = pushIps[ipIndex];
        }
        return pushIp;

    }

    public final void setPushIpPortArray2(final PushServerInfo info) {
        Logger2.debug("PushInfoManager::setPushIpPortArray()");

        serverInfo = info;
        
        // Each row is {ip as int, port}; the int is turned into text by ContextHolder.intToIp and
        // the port is copied as is. If the rows are null, the previous arrays are kept.
        final int[][] tmpServerIp = info.getServerAddresses();
        if (tmpServerIp != null) {
            int ipCount = tmpServerIp.length;
            pushIps = new String[ipCount];
            pushPorts = new int[ipCount];
            for (int i = 0; i < ipCount; i++) {
                pushIps[i] = new StringBuffer().append(ContextHolder.intToIp(tmpServerIp[i][0]))
                    .toString();
                pushPorts[i] = tmpServerIp[i][1];
                Logger2.debug("PushInfoManager::setPushIpPortArray Ip = " + pushIps[i] + ", Port = "
                              + pushPorts[i]);
            }
        }
        // The version is taken even when the record has no address rows.
        pushVersion = info.getVersion();
    }

    public final int getPushPort2() {
        int port = 0;

        if (pushPorts != null && pushPorts.length > 0) {
            // Takes the modulo by the port count, which equals the ip count because both arrays
            // are filled together; 0 is returned when nothing is loaded.
            ipIndex = ipIndex % pushPorts.length;
            Logger2.error("PushInfoManager::getPushPort() index >> " + ipIndex + ", port >> "
                          + pushPorts[ipIndex]);
            port = pushPorts[ipIndex];
        }
        return port;
    }

    public final void resetConnectable() {
        connectable = true;
    }

    public final void moveToNextServer() {
        // Trace from connectable = true: the first call only sets it to false; the second
        // increments ipIndex and serverCount and sets it back to true. With three ports, ipIndex 2
        // becomes 3 and is then wrapped to 0.
        if (!connectable) {
            ipIndex++;
            serverCount++;
            if (pushPorts != null && pushPorts.length > 0) {
                ipIndex = (ipIndex > pushPorts.length - 1) ? 0 : ipIndex;
            }
        }
        connectable = !connectable ? true : false;
    }

    public final int nextCallCount() {
        // Returns the value before the increment, so the first call after resetAll yields 0.
        return callCount++;
    }

    public final void resetServerCount() {
        serverCount = 0;
    }

    public final void resetAll() {
        // ipIndex and the loaded arrays are left untouched, so the rotation keeps its position.
        callCount = 0;
        serverCount = 0;
        connectable = true;
    }

    public final int getPushVersion() {
        return pushVersion;
    }

    public final PushServerInfo getServerInfo() {
        return serverInfo;
    }

    public final boolean isPreServerSame() {
        boolean isSame = false;
        if (skipCompare) {
            // A skip returns false once and clears the flag without updating preServerInfo, so the
            // next call compares against the older rows.
            skipCompare = false; // reset
        }
        else {
            StringBuffer bufPreInfo = new StringBuffer();
            StringBuffer bufCurInfo = new StringBuffer();
            String strPreInfo = "";
            String strCurInfo = "";

            if (serverInfo != null) {
                final int[][] tmpServerIp = serverInfo.getServerAddresses();
                // 이전거와 현재거를 비교
                if (preServerInfo != null && tmpServerIp != null) {
                    // Both sides are flattened into digit strings with no separators, and the
                    // method returns true only when the two strings are equal.
                    for (int[] serverInfo1 : preServerInfo) {
                        for (int j : serverInfo1) {
                            bufPreInfo.append(j);
                        }
                    }

                    for (int[] element : tmpServerIp) {
                        for (int j : element) {
                            bufCurInfo.append(j);
                        }
                    }

                    strPreInfo = bufPreInfo.toString();
                    strCurInfo = bufCurInfo.toString();

                    if (strCurInfo.equals(strPreInfo)) {
                        isSame = true;
                    }
                }
                if (tmpServerIp != null) {
                    // The current rows become the baseline only when they are non-null, so a
                    // record without addresses keeps the earlier baseline.
                    preServerInfo = tmpServerIp;
                }
            }
            Logger2.debug("PushInfoManager::compairPreServer() pre = " + strPreInfo + ", cur = "
                          + strCurInfo);
        }
        return isSame;
    }

}
