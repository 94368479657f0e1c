/*
 * Holds four lists of log records for a sync request: play, hit, plugin and exception logs. Each
 * getter and setter stores and returns the caller's list reference as it is. No list is created
 * here, so every list starts null and readers must handle null as well as empty. SyncParam extends
 * this type with sync state.
 */
package kr.co.quarivik.api.param;

import java.util.List;

import kr.co.quarivik.model.ExceptionLog;
import kr.co.quarivik.model.HitLog;
import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.model.PluginLog;

public class SyncLogParam extends BaseApiParam {
    /**
     * Starts null because nothing here creates a default list, unlike the lists SyncParam
     * declares.
     */
    protected List<PlayLog> playLogList;
    protected List<HitLog> hitLogList;
    protected List<PluginLog> pluginLogList;
    protected List<ExceptionLog> exceptionList;

    public List<PlayLog> getPlayLogList() {
        return playLogList;
    }

    public void setPlayLogList(List<PlayLog> playLogList) {
        this.playLogList = playLogList;
    }

    public List<HitLog> getHitLogList() {
        return hitLogList;
    }

    public void setHitLogList(List<HitLog> hitLogList) {
        this.hitLogList = hitLogList;
    }

    public List<PluginLog> getPluginLogList() {
        return pluginLogList;
    }

    public void setPluginLogList(List<PluginLog> pluginLogList) {
        this.pluginLogList = pluginLogList;
    }

    public List<ExceptionLog> getExceptionList() {
        return exceptionList;
    }

    public void setExceptionList(List<ExceptionLog> exceptionList) {
        this.exceptionList = exceptionList;
    }

    @Override
    public String toString() {
        // Prints the plugin list first, not in field order; a list that was never set prints as
        // null.
        return "SyncLogParam{" +
                "pluginLogList=" + pluginLogList +
                ", playLogList=" + playLogList +
                ", hitLogList=" + hitLogList +
                ", exceptionList=" + exceptionList +
                '}';
    }
}
