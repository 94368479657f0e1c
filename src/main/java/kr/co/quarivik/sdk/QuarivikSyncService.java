/*
 * Runs on an IntentService worker thread and exchanges data with the server. It uploads locally
 * stored play, hit and plugin logs, then applies the sync result by updating settings, deleting
 * expired ads, replacing managed apps and downloading banner and sound files for new or changed
 * ads. onCreate points the shared ApiRequestFactory and ApiClient singletons at this service and
 * creates the media folders. onHandleIntent then picks a path from the intent action, or, when
 * there is no known action, from the time since the last sync and the failure count. sync and
 * syncLog share a static lock, and the last sync date and failure count kept in SettingsStore
 * decide when the next timed sync runs.
 */
package kr.co.quarivik.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.quarivik.api.param.SyncCompleteParam;
import kr.co.quarivik.api.param.SyncLogParam;
import kr.co.quarivik.api.param.SyncParam;
import kr.co.quarivik.api.result.EmptyResult;
import kr.co.quarivik.api.result.SyncResult;
import kr.co.quarivik.exception.ApiErrorException;
import kr.co.quarivik.model.AdInfo;
import kr.co.quarivik.model.ExceptionLog;
import kr.co.quarivik.model.HitLog;
import kr.co.quarivik.model.ManagedApp;
import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.model.PluginLog;
import kr.co.quarivik.model.SyncedAdInfo;
import kr.co.quarivik.model.SystemConfig;

import kr.co.quarivik.api.ApiClient;
import kr.co.quarivik.api.ApiRequestFactory;
import kr.co.quarivik.api.ApiResponse;
import kr.co.quarivik.sdk.HitLogMapper;
import kr.co.quarivik.utils.IoUtils;
import kr.co.quarivik.api.PlainJsonRequest;
import kr.co.quarivik.sdk.PluginLogMapper;
import kr.co.quarivik.sdk.PlayLogMapper;
import kr.co.quarivik.sdk.SdkConfig;
import kr.co.quarivik.sdk.SdkDatabase;
import kr.co.quarivik.sdk.SettingsStore;
import kr.co.quarivik.api.SyncLogRequest;

/*
 * 이어링 데이터 동기화 서비스
 */
public final class QuarivikSyncService extends IntentService {

    /**
     * ACTION_SYNC_LOG tries a sync first and falls back to a log-only upload. ACTION_SYNC runs a
     * sync with no interval check and no failure counting on errors.
     */
    public final static String ACTION_SYNC = "ACTION_SYNC";
    public final static String ACTION_SYNC_LOG = "ACTION_SYNC_LOG";

    /**
     * Static, so sync and syncLog block each other across every instance of this class, including
     * direct calls to these public methods.
     */
    private static Object lock = new Object();

    protected Context _context;
    protected SdkDatabase _quarivikDao;
    protected SettingsStore _appPref;
    private String logTag;

    private ConnectivityManager connectivityManager;

    /**
     * Process-wide singletons. onCreate overwrites their settings, package name and context with
     * this service's own, replacing whatever an earlier caller set.
     */
    private ApiRequestFactory apiContext;
    private ApiClient apiClient;

    public QuarivikSyncService() {
        super("QuarivikSyncService");
        this.logTag = "QuarivikSyncService";
    }

	@Override
	public final void onCreate() {
        Logger.debug(this.logTag, "QuarivikSyncService >>> onCreate() is called...");
        try {
            super.onCreate();
            this._context = this;
            this.connectivityManager = (ConnectivityManager) this._context.getSystemService(Context.CONNECTIVITY_SERVICE);

            this._appPref = new SettingsStore(this);
            this._quarivikDao = SdkDatabase.getInstance();

            // Created lazily only if no other component has made the shared factory yet.
            if (ApiRequestFactory.instance == null) {
                ApiRequestFactory.instance = new ApiRequestFactory();
            }
            this.apiContext = ApiRequestFactory.instance;
            this.apiContext.settings = new SettingsStore(this);
            this.apiContext.packageName = getPackageName();
            this.apiContext.context = this;

            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            this.apiClient = ApiClient.instance;
            this.apiClient.context = this;

            // The image, sound and status folders must exist before any download writes into them.
            // mkdirs just returns false when a folder is already there. statusDir is used as a
            // path on its own, not under getFilesDir.
            new File(this._context.getFilesDir(), SdkConfig.imageFolder).mkdirs();
            new File(this._context.getFilesDir(), SdkConfig.soundFolder).mkdirs();
            new File(SdkConfig.statusDir).mkdirs();
        } catch (Exception ex) {
            Quarivik.logException(this, ex);
            Logger.error(ex, "Unhandled exception has occurred while creating quarivik service");
        }
	}

    @Override
    protected final void onHandleIntent(Intent intent) {
        Logger.debug("QuarivikSyncService >>> onHandleIntent() is called...");
        // While syncing is switched off, every intent is dropped without contacting the server.
        // sync itself turns this flag off when the server disables the SDK.
        if (!this._appPref.isSyncEnabled()) {
            Logger.debug("QuarivikSyncService >>> QuarivikSync is not allowed!");
        } else {
            try {
                if (intent != null && ACTION_SYNC_LOG.equals(intent.getAction())) {
                    // sync returns false only on its no-network branch, because its catch returns
                    // true, so the log-only upload runs only in that case.
                    if (!this.sync(true, false)) {
                        this.syncLog();
                    }
                } else if (intent != null && ACTION_SYNC.equals(intent.getAction())) {
                    // checkSyncCount is false here, so an exception during a forced sync does not
                    // raise the failure count. The timed path below passes true.
                    this.sync(false, false);
                } else {
                    // With no recognized action, the decision depends on the time elapsed since
                    // the last successful sync.
                    long elapsedTime = new Date().getTime() - _appPref.getLastSyncDate().getTime();
                    Logger.debug("QuarivikSyncService >>> onHandleIntent() : elapsedTime=" + elapsedTime + ", lastSyncTime=" + _appPref.getLastSyncDate().getTime() + ", syncInterval=" + _appPref.getSyncIntervalMillis());

                    // A failed sync is retried sooner than the normal interval. For example, with
                    // failure count 2 a retry runs once the elapsed time exceeds twice
                    // SdkConfig.shortTimeoutMillis. From the fourth consecutive failure on, only
                    // the full interval triggers a sync.
                    if (elapsedTime > this._appPref.getSyncIntervalMillis()) {
                        this.sync(true, true);
                    } else if ((elapsedTime > SdkConfig.shortTimeoutMillis*this._appPref.getSyncFailureCount())
                            && (this._appPref.getSyncFailureCount() > 0)
                            && (this._appPref.getSyncFailureCount() < 4)) {
                        this.sync(true, true);
                    }
                }
            } catch (Exception ex) {
                Quarivik.logException(this,ex);
            }
        }
	}

    /**
     * Uploads only the stored logs to /syncLog, without fetching ads. Any failure raises the sync
     * failure count once and is then only logged by the outer catch, as is a missing network, so
     * callers never see an exception.
     */
    public final void syncLog() {
        synchronized (lock) {
            try {
                ensureInitialized();

                NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
                if ((networkInfo != null) && networkInfo.isConnected()) {
                    try {
                        SyncLogParam param = new SyncLogParam();
                        // fillLogs takes a snapshot of every row in the three log tables.
                        // deleteSentLogs later removes exactly those sequence numbers, so rows
                        // added during the request stay for the next upload.
                        this.fillLogs(param);

                        ApiResponse apiResponse = this.apiClient.execute(new SyncLogRequest(this.apiContext, SdkConfig.serverUrl + "/syncLog", param, EmptyResult.class, param));
                        Logger.debug("syncLog apiResponse=" + apiResponse.result.toString());
                        this.deleteSentLogs(param);
                    } catch (ApiErrorException ex) {
                        this._appPref.incrementSyncFailureCount();
                        throw ex;
                    } catch (Exception ex) {
                        this._appPref.incrementSyncFailureCount();
                        throw new ApiErrorException();
                    }
                } else {
                    Logger.debug("There is no active network.");
                    this._appPref.incrementSyncFailureCount();
                }
            } catch (Exception ex) {
                Quarivik.logException(this,ex);
            }
        }
    }

    /**
     * Performs the full exchange. It returns true on success and also whenever an exception was
     * caught, and false only when no network is active; that early return also skips the final
     * enabled check. checkSyncCount decides whether an exception raises the failure count, while
     * the no-network case always raises it.
     */
    public final boolean sync(boolean checkOverwriteEnabled, boolean checkSyncCount) {
        boolean flag;
        synchronized (lock) {
            SyncParam param;
            try {
                Logger.debug("QuarivikSyncService >>> sync() is called...");
                ensureInitialized();

                NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();

                if ((networkInfo != null) && networkInfo.isConnected()) {
                    // A pending full sync omits the list of ads already held. After the response,
                    // every locally stored ad is deleted before the new list is saved.
                    boolean isFullSync = this._appPref.isFullSyncRequired();

                    param = new SyncParam();
                    param.setInitialized(this._appPref.isInitialized());
                    if (!isFullSync) {
                        param.setSyncedAdInfoList(this._quarivikDao.getSyncedAdInfos());
                    }
                    param.setSystemConfigVersion(this._appPref.getSystemConfigVersion());
                    param.setManagedAppVersion(this._appPref.getManagedAppVersion());
                    // fillLogs and deleteSentLogs accept SyncParam as a SyncLogParam, so the same
                    // logs travel with this request.
                    this.fillLogs(param);

                    long startTime = System.currentTimeMillis();
                    ApiResponse apiResponse = this.apiClient.execute(this.apiContext.newSyncRequest(param));
                    Logger.info("Sync api execution time = " + (System.currentTimeMillis() - startTime));
                    SyncResult syncResult = (SyncResult) apiResponse.result;

                    // CONDITION 인 경우
                    if (syncResult.isConditionRequired()) {
                        // The same parameter object, logs included, is sent again with the
                        // condition flag set, and only the second result is used from here on.
                        param.setCondition(true);
                        startTime = System.currentTimeMillis();
                        apiResponse = this.apiClient.execute(this.apiContext.newSyncRequest(param));
                        Logger.info("Sync api with condition execution time = " + (System.currentTimeMillis() - startTime));
                        syncResult = (SyncResult) apiResponse.result;
                    }

                    // A null overwrite flag leaves the enabled setting unchanged. A false value
                    // turns syncing off at the end of this method.
                    if (syncResult.getOverwriteEnabled() != null) {
                        this._appPref.setEnabled(syncResult.getOverwriteEnabled().booleanValue());
                    }
                    // The version is saved only after applySystemConfigs returns. If it throws on
                    // a bad value, the old version stays and the configs are applied again on the
                    // next sync.
                    if (syncResult.getSystemConfigVersion() != this._appPref.getSystemConfigVersion()) {
                        this.applySystemConfigs(syncResult);
                        this._appPref.setSystemConfigVersion(syncResult.getSystemConfigVersion());
                    }

                    // Encrypted Host App Status
                    this._appPref.setEncryptedHostAppStatus(syncResult.getEncryptedHostAppStatus());

                    // 초기화되지 않은 상태이면 초기화 표시 후 서버의 마지막 재생 시각을 반영한다.
                    if (!this._appPref.isInitialized()) {
                        this._appPref.markInitialized();
                        // The server's last play time is taken only if it is not later than the
                        // device clock.
                        if (syncResult.getLastPlayDttm() != null && System.currentTimeMillis() >= syncResult.getLastPlayDttm().getTime()) {
                            this._appPref.setLastPlayTime(syncResult.getLastPlayDttm());
                        }
                    }

                    // Logs are deleted only here, after a parsed response, so a failed request
                    // leaves them for the next attempt.
                    this.deleteSentLogs(param);

                    // deleteAd removes both the files and the database row of each expired ad.
                    if (syncResult.getExpiredAdSeqList() != null && syncResult.getExpiredAdSeqList().size() > 0) {
                        for (Integer expired_ad_seq : syncResult.getExpiredAdSeqList()) {
                            this.deleteAd(expired_ad_seq);
                        }
                        Logger.info("Expired AD Count = " + syncResult.getExpiredAdSeqList().size());
                    }

                    // A changed managed-app version replaces the whole table. Old rows are cleared
                    // first, so a null or empty list leaves the table empty.
                    if (syncResult.getManagedAppVersion() != this._appPref.getManagedAppVersion()) {
                        this._quarivikDao.deleteManagedApps();
                        if (syncResult.getManagedAppList() != null && syncResult.getManagedAppList().size() > 0) {
                            for (ManagedApp managedApp : syncResult.getManagedAppList()) {
                                this._quarivikDao.insertManagedApp(managedApp);
                            }
                        }
                        this._appPref.setManagedAppVersion(syncResult.getManagedAppVersion());
                    }

                    if (isFullSync) {
                        // These are the ads stored before this sync, because downloads for the new
                        // list only happen below. Clearing the flag makes the next sync send the
                        // stored ad list again.
                        List<SyncedAdInfo> allAds = this._quarivikDao.getSyncedAdInfos();
                        for (SyncedAdInfo syncedAdInfo : allAds) {
                            this.deleteAd(syncedAdInfo.getAdSeq());
                        }
                        this._appPref.setFullSyncRequired(false);
                    }

                    if (syncResult.getAdInfoList() != null && syncResult.getAdInfoList().size() > 0) {
                        int totalAdCount = syncResult.getAdInfoList().size();
                        for (int i = 0; i < totalAdCount; i++) {
                            AdInfo adInfo = syncResult.getAdInfoList().get(i);
                            Logger.info(String.format("Start downloading AD [%d/%d]", i + 1, totalAdCount));
                            File bannerFile = null;
                            File soundFile = null;
                            try {
                                AdInfo oldAdInfo = this._quarivikDao.getAdInfo(adInfo.getAdSeq());
                                // A banner is downloaded only for a new ad or when its banner
                                // update time differs from the stored one; otherwise the old path
                                // is reused. If the new ad has no banner update time, equals
                                // throws and the catch below skips the ad.
                                if ((oldAdInfo == null) || (!adInfo.getBannerUpdateDttm().equals(oldAdInfo.getBannerUpdateDttm()))) {
                                    // The temp-file prefix follows the banner URL: soundonly,
                                    // soundtext or banner. createTempFile adds a unique number, so
                                    // files never overwrite each other.
                                    if (adInfo.getBannerUrl().contains("soundonly")) {
                                        bannerFile = File.createTempFile("soundonly", ".png", new File(this._context.getFilesDir(), SdkConfig.imageFolder));
                                        IoUtils.downloadFile(adInfo.getBannerUrl(), bannerFile.getAbsolutePath());
                                    } else if (adInfo.getBannerUrl().contains("soundtext")) {
                                        bannerFile = File.createTempFile("soundtext", ".png", new File(this._context.getFilesDir(), SdkConfig.imageFolder));
                                        IoUtils.downloadFile(adInfo.getBannerUrl(), bannerFile.getAbsolutePath());
                                    } else {
                                        bannerFile = File.createTempFile("banner", ".png", new File(this._context.getFilesDir(), SdkConfig.imageFolder));
                                        IoUtils.downloadFile(adInfo.getBannerUrl(), bannerFile.getAbsolutePath());
                                    }
                                    // Stored paths are relative to their folder and start with a
                                    // slash. For example, file banner123.png is stored as
                                    // /banner123.png, which deleteAd appends to
                                    // SdkConfig.imageFolder under getFilesDir.
                                    adInfo.setBannerPath("/" + bannerFile.getName());
                                } else {
                                    adInfo.setBannerPath(oldAdInfo.getBannerPath());
                                }

                                if ((oldAdInfo == null) || (!adInfo.getSoundUpdateDttm().equals(oldAdInfo.getSoundUpdateDttm()))) {
                                    soundFile = File.createTempFile("sound", ".mp3", new File(this._context.getFilesDir(), SdkConfig.soundFolder));
                                    IoUtils.downloadFile(adInfo.getSoundUrl(), soundFile.getAbsolutePath());
                                    adInfo.setSoundPath("/" + soundFile.getName());
                                } else {
                                    adInfo.setSoundPath(oldAdInfo.getSoundPath());
                                }

                                // The row is replaced only after both files are ready, so a failed
                                // download keeps the previous record and the files it points to.
                                this._quarivikDao.deleteAdInfo(adInfo.getAdSeq());
                                this._quarivikDao.insertAdInfo(adInfo);
                            } catch (Exception ex) {
                                // 실패한 광고의 임시 파일을 정리하고 다음 광고로 진행한다.
                                IoUtils.deleteFile(soundFile);
                                // Only files created in this pass are removed. A reused path
                                // leaves bannerFile or soundFile null.
                                IoUtils.deleteFile(bannerFile);
                            }
                            Logger.info(String.format("Completed downloading AD [%d/%d]", i + 1, totalAdCount));
                        }
                    }

                    // The status file and the REFRESH request let QuarivikService pick up the new
                    // ads.
                    Quarivik.saveStatusFile(this);

                    Intent serviceIntent = new Intent(this._context, QuarivikService.class);
                    serviceIntent.putExtra("serviceAction", "REFRESH");
                    _context.startService(serviceIntent);

                    // The user app timestamp moves only when this request carried a user app list.
                    if (param.hasUserAppList()) {
                        this._appPref.setUserAppSyncTimestamp(System.currentTimeMillis());
                    }
                    // This bookkeeping runs before /syncComplete. If that last call fails, the
                    // sync still counts as done for timing, while the catch may raise the failure
                    // count again right after the reset.
                    this._appPref.setLastSyncDate(new Date());
                    this._appPref.resetSyncFailureCount();

                    SyncCompleteParam syncCompleteParam = new SyncCompleteParam();
                    // Reports how many ads are stored after the deletions and downloads. A null
                    // list counts as zero.
                    syncCompleteParam.setAdCount(this._quarivikDao.getSyncedAdInfos() == null ? 0 : this._quarivikDao.getSyncedAdInfos().size());
                    ApiResponse response = this.apiClient.execute(new PlainJsonRequest(this.apiContext, SdkConfig.serverUrl + "/syncComplete", syncCompleteParam, EmptyResult.class));
                    Logger.debug("SyncComplete ApiResponse=" + response.result.toString());

                    Logger.info("Quarivik sync has been completed.");
                    flag = true;
                } else {
                    Logger.debug("There is no active network.");
                    this._appPref.incrementSyncFailureCount();
                    return false;
                }
            }catch (Exception ex) {
                Quarivik.logException(this,ex);

                // Because an error also returns true, callers cannot tell it from success. Only
                // the failure count records it, and only when checkSyncCount is set.
                flag = true;
                if (checkSyncCount) {
                    this._appPref.incrementSyncFailureCount();
                }
            }
            // Runs after both success and caught errors. Once the server has disabled the SDK,
            // onHandleIntent ignores every later intent.
            if (!this._appPref.isEnabled()) {
                this._appPref.setSyncEnabled(false);
            }
        }
        return flag;
    }

    /**
     * Deletes the ad's sound file, banner file and row, each file in its own try so one failure
     * does not stop the other. If getAdInfo returns null, each path lookup throws inside its try
     * and only the row delete takes effect.
     */
    private void deleteAd(Integer adSeq) {
        AdInfo adInfo = this._quarivikDao.getAdInfo(adSeq.intValue());
        try {
            new File(getFilesDir(), SdkConfig.soundFolder+adInfo.getSoundPath()).delete();
        } catch (Exception ex) {
        }
        try {
            new File(getFilesDir(), SdkConfig.imageFolder+adInfo.getBannerPath()).delete();
        } catch (Exception ex2) {
        }
        this._quarivikDao.deleteAdInfo(adSeq.intValue());
    }

    /**
     * Deletes each sent log by its sequence number instead of clearing whole tables, so logs
     * written after fillLogs survive. A null list is skipped.
     */
    private void deleteSentLogs(SyncLogParam param) {
        List<PlayLog> playLogList = param.getPlayLogList();
        List<HitLog> hitLogList = param.getHitLogList();
        List<PluginLog> pluginLogList = param.getPluginLogList();

        if (playLogList != null) {
            for (PlayLog playLog:playLogList) {
                this._quarivikDao.deletePlayLog(playLog.getPlayLogSeq());
            }
        }

        if (hitLogList != null) {
            for (HitLog hitLog:hitLogList) {
                this._quarivikDao.deleteHitLog(hitLog.getHitLogSeq());
            }
        }

        if (pluginLogList != null) {
            for (PluginLog pluginLog:pluginLogList) {
                this._quarivikDao.deletePluginLog(pluginLog.getPluginLogSeq());
            }
        }

        Quarivik.deleteLogFiles(this);
    }

    /**
     * Maps each known key to its setting and ignores unknown keys. Numeric values go through
     * Integer.parseInt, so a non-numeric value throws out of the loop, while settings applied
     * before it stay changed.
     */
    private void applySystemConfigs(SyncResult syncResult) {
        for (SystemConfig config : syncResult.getSystemConfigList()) {
            if ("CONTINUOUS_PLAY_COUNT".equals(config.getKey())) {
                this._appPref.setContinuousPlayCount(Integer.parseInt(config.getValue()));
            } else if ("DAILY_AD_LIMIT_COUNT".equals(config.getKey())) {
                this._appPref.setDailyAdLimitCount(Integer.parseInt(config.getValue()));
            } else if ("DAILY_AD_LIMIT_TYPE".equals(config.getKey())) {
                this._appPref.setDailyAdLimitType(Integer.parseInt(config.getValue()));
            } else if ("USER_APP_SYNC_INTERVAL".equals(config.getKey())) {
                this._appPref.setUserAppSyncInterval(Integer.parseInt(config.getValue()));
            } else if ("AD_BREAK_TIME".equals(config.getKey())) {
                this._appPref.setAdBreakTime(Integer.parseInt(config.getValue()));
            } else if ("PLUG_IN_LOG_ENABLED".equals(config.getKey())) {
                this._appPref.setPlugInLogEnabled(Integer.parseInt(config.getValue()));
            } else if ("EXCEPTION_LOG_ENABLED".equals(config.getKey())) {
                this._appPref.setExceptionLogEnabled(Integer.parseInt(config.getValue()));
            } else if ("SYNC_INTERVAL".equals(config.getKey())) {
                this._appPref.setSyncInterval(Integer.parseInt(config.getValue()));
            } else if ("BLUETOOTH_HEADSET_SUPPORTED".equals(config.getKey())) {
                // Only the value 1 turns Bluetooth headset support on; any other integer turns it
                // off.
                this._appPref.setBluetoothHeadsetSupported(Integer.parseInt(config.getValue())==1);
            } else if ("PRIORITY_STRATEGY".equals(config.getKey())) {
                // The strategy values are stored as raw strings without parsing.
                this._appPref.setPriorityStrategy(config.getValue());
            } else if ("PLAY_DELAY_TIME".equals(config.getKey())) {
                this._appPref.setPlayDelayTime(Integer.parseInt(config.getValue()));
            } else if ("WIRELESS_PLAY_DELAY_TIME".equals(config.getKey())) {
                this._appPref.setWirelessPlayDelayTime(Integer.parseInt(config.getValue()));
            } else if ("VALID_PLAY_BASE_TIME".equals(config.getKey())) {
                this._appPref.setValidPlayBaseTime(Integer.parseInt(config.getValue()));
            } else if ("DRAW_STRATEGY".equals(config.getKey())) {
                this._appPref.setDrawStrategy(config.getValue());
            }
        }
    }

    /**
     * Reads every row of the play, hit and plugin log tables. The exception list is always sent
     * empty.
     */
    private void fillLogs(SyncLogParam params) {
        List<PlayLog> playLogList = this._quarivikDao.queryList("SELECT * FROM PLAY_LOG", new PlayLogMapper());
        List<HitLog> hitLogList = this._quarivikDao.queryList("SELECT * FROM HIT_LOG", new HitLogMapper());
        List<PluginLog> pluginLogList = this._quarivikDao.queryList("SELECT * FROM PLUGIN_LOG", new PluginLogMapper());
        List<ExceptionLog> exceptionList = new ArrayList<ExceptionLog>();

        params.setPlayLogList(playLogList);
        params.setHitLogList(hitLogList);
        params.setPluginLogList(pluginLogList);
        params.setExceptionList(exceptionList);
    }

	/**
	 * The caller's own catch handles this exception, so an SDK that has not been initialized is
	 * logged rather than crashing the worker. In syncLog it is only logged; in sync it returns
	 * true and may raise the failure count.
	 */
	private static void ensureInitialized() {
		if (!Quarivik.isInitialized())
			throw new RuntimeException("Quarivik SDK is not initialized. You have to call init() function first.");
	}

}
