/*
 * Runs a message-driven flow on the activity's handler. Message 1 decrypts a payload from the
 * launch intent with a 16-character key taken from the Android ID, extracts its fields, and checks
 * one of them against the SIM serial. It then posts 2, 3 or 4 depending on the operation field.
 * Messages 3 and 4 read card fields through a chip manager, store them on the activity and post 5
 * to refresh the display, while 2 starts a countdown timer with the SKT manager. Messages 6, 8, 12
 * and 14 set a result code, queue a payload and post 30, which starts the worker thread and timer.
 * All state lives in fields of the shared activity, so later messages depend on values written by
 * earlier ones.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.priralio.se.SmartMXUICC;

import kt.usim.lib.Usim.UsimFinManager;

import app.ObviVik.encrypt.SEED_KISA;
import kvp.jjy.MispAndroid320.kbMobileCard.CChipManager_KT;
import kvp.jjy.MispAndroid320.kbMobileCard.CChipManager_LGU;
import kvp.jjy.MispAndroid320.kbMobileCard.CChipManager_SKT;

/**
 * Keeps no state of its own: every branch of handleMessage reads or writes fields of the activity,
 * or posts a follow-up message through the activity's handler.
 */
public class MispHandler3 extends Handler {
    /**
     * Target of every read and write below; the UI calls, dialogs and queues all go through it.
     */
    public final MispAndroid320 activity;

    public MispHandler3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Starts empty so that, if decryption throws, the field extraction below still runs on an
        // empty string rather than on null.
        String decrypted = "";
        super.handleMessage(message);
        if (message.what == 1) {
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            try {
                String androidId = Settings.Secure.getString(activity.getContentResolver(), ScanLauncher.xorDecode(""));
                // The device ID is cut or padded to exactly 16 characters to serve as the key
                if (androidId.length() > 16) {
                    // For example, a 20-character ID keeps its first 16 characters.
                    androidId = androidId.substring(0, 16);
                } else if (androidId.length() < 16) {
                    // The loop runs once per missing character and appends the decoded padding
                    // string each time; a 14-character ID gets two appends (i = 14 and 15).
                    for (int i = androidId.length(); i < 16; i++) {
                        androidId = new StringBuilder().insert(0, androidId).append(Logger2.xorDecode("")).toString();
                    }
                }
                // The key bytes come from the sized ID and the ciphertext from a byte-array extra
                // of the launch intent. trim removes leading and trailing characters at or below
                // space, such as zero padding left in the plaintext.
                decrypted = new String(SEED_KISA.decrypt(androidId.getBytes(), activity.launchIntent.getByteArrayExtra(ScanLauncher.xorDecode("")))).trim();
            } catch (Exception e) {
                // A failed decryption puts the activity into error state 1 with a zeroed error
                // count and shows a dialog of kind 1, the same pattern used by the other setup
                // failures below.
                activity.setContentView(activity.errorLayout);
                activity.errorState = 1;
                activity.errorCount = 0;
                activity.showDialog(Logger2.xorDecode(""), ScanLauncher.xorDecode(""), Logger2.xorDecode(""), "", 1);
            }
            // Four fields are cut from the same plaintext by marker pairs. cardData and
            // sessionToken are kept on the activity because the chip-reading branches (3 and 4)
            // read cardData later.
            String operation = activity.extractField(decrypted, ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            String mdn = activity.extractField(decrypted, ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            activity.cardData = activity.extractField(decrypted, ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            activity.sessionToken = activity.extractField(decrypted, ScanLauncher.xorDecode(""), "");
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Logger2.xorDecode(""));
            // The SIM serial is what the mdn field must equal for the flow to continue.
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            // The null and empty checks come first so that mdn.equals below never runs on a null
            // value.
            if (mdn == null || mdn == "") {
                activity.setContentView(activity.errorLayout);
                activity.errorState = 1;
                activity.errorCount = 0;
                activity.showDialog(ScanLauncher.xorDecode(""), Logger2.xorDecode(""), ScanLauncher.xorDecode(""), "", 1);
            } else if (simSerialNumber == null || simSerialNumber == "") {
                activity.setContentView(activity.errorLayout);
                activity.errorState = 1;
                activity.errorCount = 0;
                activity.showDialog(Logger2.xorDecode(""), ScanLauncher.xorDecode(""), Logger2.xorDecode(""), "", 1);
            } else if (mdn.equals(simSerialNumber)) {
                if (ScanLauncher.xorDecode("").equals(operation)) {
                    // The chip work is posted rather than called directly, so it runs in a later
                    // handleMessage pass after this one returns.
                    MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 2));
                } else if (Logger2.xorDecode("").equals(operation)) {
                    MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 3));
                } else if (ScanLauncher.xorDecode("").equals(operation)) {
                    MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 4));
                } else {
                    activity.setContentView(activity.errorLayout);
                    activity.errorState = 1;
                    activity.errorCount = 0;
                    // An unrecognised operation value is appended to the dialog text, so the
                    // message shows what was received.
                    activity.showDialog(Logger2.xorDecode(""), new StringBuilder().insert(0, ScanLauncher.xorDecode("")).append(operation).toString(), Logger2.xorDecode(""), "", 1);
                }
            } else {
                activity.setContentView(activity.errorLayout);
                activity.errorState = 1;
                activity.errorCount = 0;
                activity.showDialog(ScanLauncher.xorDecode(""), Logger2.xorDecode(""), ScanLauncher.xorDecode(""), "", 1);
            }
        }
        if (message.what == 2) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            CChipManager_SKT chip_SKT = new CChipManager_SKT(MispAndroid320.getContext(activity));
            try {
                // The timer runs for 20000 ms with 500 ms ticks (at most 40 ticks) and is given
                // this handler and the SKT chip manager.
                new ChipCountDownTimer(this, 20000L, 500L, chip_SKT).start();
            } catch (Exception e2) {
                if (chip_SKT != null) {
                    try {
                        // The manager is released if the timer fails to start. Chip failures use
                        // dialog kind 16, while setup failures use kind 1.
                        chip_SKT.finalize();
                    } catch (Exception e3) {
                    }
                }
                activity.showDialog(Logger2.xorDecode(""), ScanLauncher.xorDecode(""), Logger2.xorDecode(""), "", 16);
            }
        }
        if (message.what == 3) {
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            CChipManager_KT chip_KT = null;
            try {
                // The two empty arrays are inputs. bRawData is a 64-byte output buffer, and the
                // one-element iRawLength array acts as an out-parameter for a length.
                byte[] bArr = new byte[0];
                byte[] bDefaultValue = new byte[0];
                UsimFinManager usimFin = new UsimFinManager();
                chip_KT = new CChipManager_KT(usimFin);
                byte[] bRawData = new byte[64];
                int[] iRawLength = new int[1];
                long lRet = usimFin.UFIN_GetHandle(bArr, bDefaultValue, bRawData, iRawLength);
                // A nonzero return is treated as failure: the manager is closed, the code is
                // appended to the dialog text, and return skips the card read.
                if (lRet != 0) {
                    if (chip_KT != null) {
                        try {
                            chip_KT.close();
                        } catch (Exception e4) {
                        }
                    }
                    activity.showDialog(ScanLauncher.xorDecode(""), new StringBuilder().insert(0, Logger2.xorDecode("")).append(lRet).toString(), ScanLauncher.xorDecode(""), "", 16);
                    return;
                }
                // The buffer filled by UFIN_GetHandle is handed to the KT manager before
                // readCardInfo, which reads with the cardData field extracted in message 1.
                chip_KT.setDevBuff(bRawData);
                // A negative result is a failure and follows the same close, dialog and return
                // path as a failed handle.
                int ret = chip_KT.readCardInfo(activity.cardData);
                if (ret < 0) {
                    if (chip_KT != null) {
                        try {
                            chip_KT.close();
                        } catch (Exception e5) {
                        }
                    }
                    activity.showDialog(Logger2.xorDecode(""), new StringBuilder().insert(0, ScanLauncher.xorDecode("")).append(ret).toString(), Logger2.xorDecode(""), "", 16);
                    return;
                }
                activity.cardId = chip_KT.getCardSerial();
                activity.cardExpiry = chip_KT.getCardSerial2();
                activity.responseCode = chip_KT.getReqCode();
                // A four-character code loses its first character, so "0123" becomes "123"; codes
                // of any other length are kept unchanged.
                if (activity.responseCode.length() == 4) {
                    activity.responseCode = activity.responseCode.substring(1);
                }
                // The chip is closed before message 5 is posted, so the display refresh never runs
                // while the card session is open.
                chip_KT.close();
                MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 5));
                // These fields are cleared right after posting 5. Because message 5 is handled
                // later, it already sees them empty.
                activity.userId = "";
                activity.cardType = "";
                activity.pin = "";
                activity.statusMessage = "";
                activity.extraInfo = "";
                activity.lastError = "";
                activity.tradeKey = "";
            } catch (Exception e6) {
                // Any exception in the read closes the manager, ignores errors during closing, and
                // shows a kind-16 dialog.
                if (chip_KT != null) {
                    try {
                        chip_KT.close();
                    } catch (Exception e7) {
                    }
                }
                activity.showDialog(ScanLauncher.xorDecode(""), Logger2.xorDecode(""), ScanLauncher.xorDecode(""), "", 16);
            }
        }
        if (message.what == 4) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            CChipManager_LGU chip_LGU = null;
            try {
                // This path has the same shape as the KT path, but opens a channel with cardData
                // instead of obtaining a handle. A negative openChannel result is treated as
                // failure.
                chip_LGU = new CChipManager_LGU(SmartMXUICC.createSmartMXUICC());
                int result_LGU = chip_LGU.openChannel(activity.cardData);
                if (result_LGU < 0) {
                    if (chip_LGU != null) {
                        try {
                            chip_LGU.closeChannel();
                        } catch (Exception e8) {
                        }
                    }
                    activity.showDialog(Logger2.xorDecode(""), new StringBuilder().insert(0, ScanLauncher.xorDecode("")).append(result_LGU).toString(), Logger2.xorDecode(""), "", 16);
                    return;
                }
                activity.cardId = chip_LGU.getCardNumber();
                activity.cardExpiry = chip_LGU.getCardExpiry();
                activity.responseCode = chip_LGU.getTradeStatus();
                // The same trimming rule applies: a four-character trade status drops its first
                // character.
                if (activity.responseCode.length() == 4) {
                    activity.responseCode = activity.responseCode.substring(1);
                }
                chip_LGU.closeChannel();
                MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 5));
                activity.userId = "";
                activity.cardType = "";
                activity.pin = "";
                activity.statusMessage = "";
                activity.extraInfo = "";
                activity.lastError = "";
                activity.tradeKey = "";
            } catch (Exception e9) {
                if (chip_LGU != null) {
                    try {
                        chip_LGU.closeChannel();
                    } catch (Exception e10) {
                    }
                }
                activity.showDialog(ScanLauncher.xorDecode(""), Logger2.xorDecode(""), ScanLauncher.xorDecode(""), "", 16);
            }
        }
        // Message 5, posted after a successful card read, resets the UI and buttons and redraws
        // the display with the stored card fields.
        if (message.what == 5) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            activity.resetUi();
            activity.resetButtons();
            activity.updateDisplay();
        }
        if (message.what == 6) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            // Result 5101 queues a payload built from the encoded cardId. Posting 30 then starts
            // the worker thread that handles the queue.
            activity.resultCode = 5101;
            activity.responseQueue.put(activity.buildPayload(Logger2.xorDecode(""), activity.encodeValue(activity.cardId)));
            MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 30));
        }
        // Messages 7, 9, 13, 15 and 32 only log and change no state.
        if (message.what == 7) {
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
        }
        if (message.what == 8) {
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            activity.resultCode = 5003;
            // Result 5003 combines five stored fields, four of them set by the chip-reading
            // branches, into one authorisation payload.
            activity.responseQueue.put(activity.buildPayload(ScanLauncher.xorDecode(""), activity.buildAuthPayload(activity.cardId, activity.userId, activity.responseCode, activity.cardExpiry, activity.authInfo)));
            MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 30));
        }
        if (message.what == 9) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
        }
        if (message.what == 10) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            activity.resetUi();
            activity.clearScreen();
        }
        if (message.what == 11) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            activity.resetUi();
            activity.showMessage(activity.appInfo.resources.getString(R.string.KB));
        }
        if (message.what == 12) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            activity.resultCode = 5009;
            // The payload is built before userId, cardType and pin are cleared, so clearing them
            // does not change what was queued.
            activity.responseQueue.put(activity.buildPayload(Logger2.xorDecode(""), activity.formatCardType(activity.cardType)));
            MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 30));
            activity.userId = "";
            activity.cardType = "";
            activity.pin = "";
        }
        if (message.what == 13) {
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
        }
        if (message.what == 14) {
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            activity.resultCode = 4000;
            activity.responseQueue.put(activity.buildPayload(ScanLauncher.xorDecode(""), activity.buildSessionKey()));
            MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 30));
        }
        if (message.what == 15) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
        }
        if (message.what == 20) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            activity.resetUi();
            // statusType 2 selects one suffix for the status text; every other value selects the
            // other suffix.
            if (activity.statusType == 2) {
                activity.setStatusText(new StringBuilder().insert(0, activity.statusMessage).append(Logger2.xorDecode("")).toString());
            } else {
                activity.setStatusText(new StringBuilder().insert(0, activity.statusMessage).append(ScanLauncher.xorDecode("")).toString());
            }
        }
        if (message.what == 30) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            // A thread that has finished cannot be started again, so a dead worker is interrupted
            // and replaced through createWorkerThread before start is called.
            if (!MispAndroid320.getWorkerThread(activity).isAlive()) {
                MispAndroid320.getWorkerThread(activity).interrupt();
                MispAndroid320.createWorkerThread(activity);
            }
            // The stop flag is cleared before the timer and the worker start, so the new run does
            // not see an earlier stop request.
            activity.stopRequested = false;
            activity.timer.start();
            MispAndroid320.getWorkerThread(activity).start();
        }
        if (message.what == 31) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            // Message 31 cancels the running timer and starts a new one with the period held by
            // the activity.
            activity.timer.cancel();
            activity.startTimer(MispAndroid320.getTimerPeriod(activity));
        }
        if (message.what == 32) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
        }
        if (message.what == 39) {
            Logger2.logInfo(Logger2.xorDecode(""), ScanLauncher.xorDecode(""));
            activity.resetUi();
            // Message 39 interrupts the worker, shows a kind-1 dialog and ends the operation
            // through finishOperation.
            MispAndroid320.getWorkerThread(activity).interrupt();
            activity.showDialog(Logger2.xorDecode(""), ScanLauncher.xorDecode(""), Logger2.xorDecode(""), "", 1);
            activity.finishOperation();
        }
        if (message.what == 99) {
            // Message 99 resets the UI and then takes the same error-layout, error-state and
            // dialog path as the setup failures in message 1.
            activity.resetUi();
            Logger2.logInfo(ScanLauncher.xorDecode(""), Logger2.xorDecode(""));
            activity.setContentView(activity.errorLayout);
            activity.errorState = 1;
            activity.errorCount = 0;
            activity.showDialog(ScanLauncher.xorDecode(""), Logger2.xorDecode(""), ScanLauncher.xorDecode(""), "", 1);
        }
    }
}
