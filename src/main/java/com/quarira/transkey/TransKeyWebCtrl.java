/*
 * Hosts an encrypting on-screen keypad inside a caller-supplied FrameLayout and returns what was
 * typed only as ciphertext, through Intents handed to listener interfaces. The constructor
 * captures the Activity; init reads every option from a launch Intent into a fresh KeypadSettings
 * and picks the session key: random, supplied, or derived with PBKDF2. showKeypad builds a
 * KeypadView and registers this object as its key listener, and onKey then sends each key either
 * to appendKey or to control handling. appendKey encrypts one 16-byte block per character and adds
 * a random placeholder character to dummyData. mSettings holds both the configuration and the
 * running input (cipherData, inputLength, dummyData), so init must run before any other call; done
 * or cancel then packs hex ciphertext, keyed digests, padding and an optional RSA envelope in
 * fillResultIntent.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.util.KeypadSecurityCheck;
import com.quarira.transkey.util.Logger2;
import com.quarira.transkey.util.RandomBytes;
import com.quarira.transkey.StringLookup;
import com.quarira.transkey.digest.Digest;
import com.quarira.transkey.crypto.Pbkdf2;
import com.quarira.transkey.util.ResourceNames;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@Deprecated
public class TransKeyWebCtrl implements IKeypadActionListener {
    private static final String logTag   = "TransKeyCtrl";
    
    /**
     * Written only by setCustomNaviImagePrefix: an empty string when the given prefix is null or
     * empty, otherwise the prefix followed by a decoded suffix.
     */
    String naviImagePrefix                = "";
    
    /**
     * Name of the drawable resource for the most recent key, rewritten by onDrawPopup,
     * updateCurrentKeyName and preloadKeyImages.
     */
    String              currentKeyName                = "";

    /**
     * The host Activity's window, captured in the constructor; its decor view supplies the visible
     * display frame used to offset popups by the status bar.
     */
    Window window                         = null;
    private KeypadView keypadView;

    /**
     * Static, so its value is shared by every instance. When true, the -5 key clears the input
     * instead of finishing, and onKey finishes on its own once inputLength reaches maxLength.
     */
    protected static boolean sessionActive = false;

    /**
     * customMaxAlert and customMinAlert come from the intent; when set, length violations call
     * ITransKeyCallbackListener instead of showing a toast or dialog.
     */
    boolean customMaxAlert                = false;
    boolean customMinAlert                = false;
    
    /**
     * Parent of the current KeypadView; showKeypadType empties it and adds the new view, so it
     * must be non-null by the time a keypad is shown.
     */
    private FrameLayout keypadContainer;
    
    ITransKeyActionListener actionListener;
    ITransKeyActionListenerEx actionListenerEx;
    /**
     * Last requested keypad type, reused by showKeypad_changeOrientation to rebuild the same
     * layout.
     */
    int                keypadMode;
    
    ITransKeyCallbackListener callbackListener;
    Resources           resources;
    /**
     * Copied from the KeypadView on every showKeypadType; drawKeyButtons multiplies drawable sizes
     * by it. It stays 0 until a keypad has been shown.
     */
    float               scaleRate         = 0;
    
    /**
     * Overlay that holds the key popup views: at most one Button tagged 0 for the popup background
     * and one tagged 1 for the label image.
     */
    RelativeLayout    keypadLayout       = null;
    /**
     * The four popup drawables are reloaded by loadButtonImages on each layout change;
     * drawKeyButtons picks one by keypad type and key column.
     */
    private Drawable    backgroundDrawable;
    private Drawable    buttonDrawable;
    private Drawable    popupDrawable;
    private Drawable    clearDrawable;
    
    /**
     * Display scale used to turn the margin extras into pixels in applyIntentExtras.
     */
    private float       scaledDensity;
    
    private final String className              = this.getClass().getSimpleName();
    
    private LinearLayout.LayoutParams layoutParams;
    
    /**
     * Created only when playButtonSound is set, in loadKeySound.
     */
    private SoundPool soundPool;
    
    /**
     * Stays 0 when no sound was loaded; playKeySound plays only for a non-zero id, and a non-zero
     * id implies soundPool exists.
     */
    private int                     soundId;
    private Context                        context;
    /**
     * Created in applyIntentExtras with the requested algorithm; it encrypts and decrypts the
     * 16-byte key blocks and holds the session key returned in results.
     */
    private TransKeyCipher                 mCipher;
    
    private Handler                        handler           = new Handler();
    
    /**
     * Cursor counter reported by getCurrentIdx. It is advanced or moved back only when
     * actionListenerEx is set.
     */
    private int                            currentIdx        = 0;
    
    /**
     * The status bar height is read once in measureStatusBar and subtracted from popup positions.
     */
    int             statusBarTop      = 0;
    boolean         statusBarMeasured = false;
    
    private KeypadView[]       keypadViews;

    /**
     * Five flags that setAllKeypadEnabled sets together.
     */
    private boolean[]          keypadEnabledFlags;

    private final String emptyValue    = "";
    
    /**
     * Replaced on every applyIntentExtras, which discards any typed input. Nearly every method
     * dereferences it, so init must come before them.
     */
    private KeypadSettings mSettings;

    // Security Check Variables
    boolean         secureFlagEnabled     = false;

    /**
     * Slide animations run only when animationEnabled is true and keypadPersistent is false.
     */
    boolean  animationEnabled      = false;
    
    /**
     * Passed to KeypadLayoutHelper.setReArrange before each layout is built; setReArrangeKeapad
     * changes it.
     */
    boolean         reArrangeEnabled      = true;
    /**
     * When true, done and cancel leave the container visible and skip the slide-out.
     */
    boolean         keypadPersistent      = false;

    // Alert Dialog Title
    String           alertTitle            = "";

    boolean         optionFlag            = false;

    private boolean         pendingFlag           = false;
    private boolean         initialized           = true;


    
    private int heldKeyCount = 0;
    
    /**
     * Drawable name preloadKeyImages resolves for positions shown masked rather than as the typed
     * key.
     */
    static String inputPasswordResourceName             = "transkey_input_password"; 
    
    // cursor 
    static String cursorResourceName                    = "transkey_cursor";
    
    /**
     * Rebuilds mSettings from the intent extras and sets the session key. cryptType 0 always
     * generates a random key. Otherwise, with no salt, the mTK_secureKey extra is used, or a key
     * is generated if that extra is missing. With a salt, a PBKDF2 key is derived, and the
     * supplied key is used if derivation fails. Range checks below normalise invalid lengths,
     * input types and rates, and margin extras are scaled by scaledDensity.
     */
    private void applyIntentExtras(Intent data) {
        
        // A new settings object resets cipherData, inputLength and dummyData along with the
        // options.
        mSettings = new KeypadSettings();
        
        if (keypadLayout != null) {
            keypadLayout.setBackground(null);
        }
        
        // Missing extra means 0, which selects a freshly generated random key below.
        int cryptType = data.getIntExtra("mTK_cryptType", 0);
        
        String cryptAlgorithm = data.getStringExtra("mTK_cryptAlgorithm");
        
        // Without an algorithm extra the cipher falls back to SEED.
        if (cryptAlgorithm == null) {
            cryptAlgorithm = "SEED";
        }
        
        mCipher = new TransKeyCipher(cryptAlgorithm);
        
        // PBKDF2 handler
        byte[] salt             = data.getByteArrayExtra("");
        byte[] userInfo         = data.getByteArrayExtra("");
        // Despite its name, this value is passed to Pbkdf2.deriveKey as the iteration count.
        int initalVector        = data.getIntExtra("mTK_Pbkdf_initalVector", 0);        
        
        byte[] key  = null;
        
        // Any other cryptType value takes the supplied-key or PBKDF2 path.
        if (cryptType == 0) {
            mCipher.generateSecureKey();
        }
        else {
            // No salt: prefer the key passed in the intent, and generate one only if that extra is
            // absent.
            if (salt == null) {
                byte[] ex_key  = data.getByteArrayExtra("mTK_secureKey");
                
                if (ex_key != null) {
                    mCipher.setSecureKey(ex_key);
                }
                else {
                    mCipher.generateSecureKey();                    
                }
               
            }
            
            else {
                
                // PBKDF2 Apply
                try {
                    // The salt extra becomes the PBKDF2 password and userInfo becomes the PBKDF2
                    // salt. Without userInfo, generateKey(byte[]) uses an empty salt and 1024
                    // iterations.
                    if (userInfo != null && userInfo.length != 0) {
                        key = generateKey(salt, userInfo,
                                initalVector);                        
                    }
                    else {
                        key = generateKey(salt);
                    }
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    Logger2.debug(ResourceNames.decode(""), noSuchAlgorithmException
                            .getStackTrace().toString());
                    
                } catch (InvalidKeySpecException invalidKeySpecException) {                    
                    Logger2.debug(ResourceNames.decode(""), invalidKeySpecException
                            .getStackTrace().toString());
                } catch (Exception e) {                    
                    Logger2.debug(StringLookup.decode(""), e
                            .getStackTrace().toString());
                }
                
                // Every caught exception leaves key null, which selects the fallback below.
                if (key != null) {
                    mCipher.setSecureKey(key);
                }
                else {
                    // Derivation failed, so the intent's mTK_secureKey is handed to the cipher
                    // without a null check.
                    byte[] ex_key  = data.getByteArrayExtra("mTK_secureKey");
                    mCipher.setSecureKey(ex_key);
                }
            } // PBKDF2 Apply
        }
        
        // Default keypad type 5; showKeypad later overwrites it with the requested type.
        mSettings.keypadType = data.getIntExtra("mTK_keypadType", 5);
        
        mSettings.inputType = data.getIntExtra("mTK_inputType", 0);        

        // Default limit is 16 characters; values of 0 or below are reset to 16 further down.
        mSettings.maxLength = data.getIntExtra("mTK_maxLength", 16);

        mSettings.minLength = data.getIntExtra("mTK_minLength", 0);

        mSettings.label = data.getStringExtra("mTK_label");

        mSettings.disableSymbol = data.getBooleanExtra("mTK_disableSymbol",
                        false);
        
        mSettings.disableSymbolMessage = data.getStringExtra("mTK_disableSymbolMessage");

        mSettings.disableSpace = data
                .getBooleanExtra("mTK_disableSpace", false);
        
        mSettings.sequentialKey = data
                .getBooleanExtra("mTK_sequencialkey",            false);

        mSettings.showCursor = data.getBooleanExtra("mTK_showCursor",
                false);

        mSettings.useAutoFocusing = data.getBooleanExtra("mTK_use_auto_focusing", false);
        mSettings.useCustomCursor = data.getBooleanExtra("mTK_use_custom_cursor", false);
        mSettings.qwertyButtonMargin = data.getFloatExtra("mTK_qwerty_button_margin", 1.0f);
        mSettings.numberButtonMargin = data.getFloatExtra("mTK_number_button_margin", 1.0f);
        mSettings.randomNumpad = data.getBooleanExtra("mTK_random_numpad", false);
        // Stored but not read anywhere in this class.
        hideTimerDelay = data.getIntExtra("mTK_Hide_Timer_Delay", 2);
        customMaxAlert =  data.getBooleanExtra("mTK_use_custom_max_alert", false);
        customMinAlert =  data.getBooleanExtra("mTK_use_custom_min_alert", false);
        
        setAllKeypadEnabled(true);

        // Normalisation: maxLength of 0 or below becomes 16, and a negative minLength becomes 0.
        // The two are not checked against each other.
        if (mSettings.maxLength <= 0)
            mSettings.maxLength = 16;

        if (mSettings.minLength < 0)
            mSettings.minLength = 0;

        // Only input types 0 to 4 are accepted; anything else falls back to 0. Type 1 hides popups
        // after each key, while 0 and 2 to 4 record the key name.
        if (mSettings.inputType != 0 && mSettings.inputType != 1 && mSettings.inputType != 2 && mSettings.inputType != 3 && mSettings.inputType != 4) {
            mSettings.inputType = 0;
        }

        if (mSettings.label == null)
            mSettings.label = "";
                
        // Only 1 turns on the extra layout-string output in fillResultIntent; every other value
        // becomes 0.
        mSettings.commonDataType = data.getIntExtra("", 0);

        if (mSettings.commonDataType != 1) {
            mSettings.commonDataType = 0;
        }

        mSettings.hint = data.getStringExtra("mTK_setHint");
        mSettings.hintTextSize = data.getIntExtra("mTK_setHintTextSize", 0);
        
        mSettings.maxLengthMessage = data.getStringExtra("mTK_maxLengthMessage");
        mSettings.minLengthMessage = data.getStringExtra("mTK_minLengthMessage");
        
        mSettings.keypadMargin = data.getIntExtra("mTK_SetKeypadMargin", 0);
        mSettings.keypadTopMargin = data.getIntExtra("mTK_SetKeypadTopMargin", 0);
        mSettings.keypadHighestTopMargin = data.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
        
        // Margins are multiplied by scaledDensity and truncated; for example, 10 at a density of
        // 2.625 gives 26.
        mSettings.keypadMargin = (int)(mSettings.keypadMargin * scaledDensity);
        mSettings.keypadTopMargin = (int)(mSettings.keypadTopMargin * scaledDensity);
        mSettings.keypadHighestTopMargin = (int)(mSettings.keypadHighestTopMargin * scaledDensity);
        
        // Default rate 40.
        mSettings.editCharReduceRate = data.getIntExtra("mTK_SetEditCharReduceRate", 40);
        
        // A value outside 30 to 100 is replaced by 30, not by the default 40; for example, 120
        // becomes 30 and 50 stays 50.
        if (mSettings.editCharReduceRate < 30 || mSettings.editCharReduceRate > 100) {
            mSettings.editCharReduceRate = 30;
        }
        
        mSettings.playButtonSound = data.getBooleanExtra("mTK_PlayResButtonSound", false);
        
        mSettings.leftRightMargin = data.getIntExtra("mTK_LeftRightMargin", 0);
        
        mSettings.useTalkBack = data.getBooleanExtra("mTK_UseTalkBack", false);
        
        mSettings.buttonEventListenerType = data.getIntExtra("mTK_ButtonEventListenerType", 0);
        
        mSettings.supportSpeakPassword = data.getBooleanExtra("mTK_SupportSpeakPassword", false);
        
        mSettings.extraOption = data.getBooleanExtra("", false);
        
        mSettings.language = data.getIntExtra("mTK_Language", 0);
        
        mSettings.useClearButton = data.getBooleanExtra("mTK_Use_ClearButton", true);
        
        mSettings.preventCapture = data.getBooleanExtra("mTK_Prevent_Capture", false);
        
        mSettings.useKeypadAnimation = data.getBooleanExtra("mTK_Use_Keypad_Animation", false);
                
        // Default true: bytes 2 to 15 of every key block and padding block get random bytes, so
        // equal keys encrypt differently.
        mSettings.sameKeyEncrypt = data.getBooleanExtra("mTK_SameKeyEncrypt", true);
        
        mSettings.numpadUseCancelButton = data.getBooleanExtra("mTK_NumpadUseCancelBtn", false);
        
        mSettings.alertDialogTitle = data.getStringExtra("mTK_alertdialog_title");
                
        mSettings.disableButtonEffect = data.getBooleanExtra("mTK_DisableButtonEffect", false);
        
        mSettings.rsaPublicKey = data.getStringExtra("mTK_rsa_public_key");
        
        mSettings.qwertyHeight = data.getFloatExtra("mTK_qwerty_height", 0.0f);
        
        mSettings.numberHeight = data.getFloatExtra("mTK_number_height", 0.0f);                         
        
        mSettings.useCustomDummy = data.getBooleanExtra("mTK_use_custom_dummy", false);   
        
        mSettings.disableDragEffect = data.getBooleanExtra("mTK_disable_drag_effect", false);           
        
        mSettings.useShiftOption = data.getBooleanExtra("mTK_UseShiftOption", false);
        
        mSettings.dummyString = data.getStringExtra("mTK_use_dummy_string");

        // Existing views stay hidden until showKeypad makes them visible.
        if (keypadView != null) {
            keypadView.setVisibility(View.INVISIBLE);
        }

        if (keypadContainer != null) {
            keypadContainer.setVisibility(View.INVISIBLE);
        }
        
        // The sound pool and sample exist only when button sound is on.
        if (mSettings.playButtonSound) {
            loadKeySound(context);
        }      
    }

    /**
     * The context must be an Activity, because it is cast to one to fetch the Window; any other
     * Context throws ClassCastException here.
     */
    @Deprecated
    public TransKeyWebCtrl(Context context) {
        super();
        
        keypadViews = new KeypadView[5];
        keypadEnabledFlags = new boolean[5];
        
        this.context = (Context)context;       
        this.resources = context.getResources();
        this.window =((Activity)this.context).getWindow();
        
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }
    
    /**
     * Stores the two layouts before applyIntentExtras, which touches keypadLayout. Then sets
     * FLAG_SECURE on the window when secureFlagEnabled is true.
     */
    @Deprecated
    public void init(Intent data, FrameLayout keypadContainer, RelativeLayout keypadLayout) {
        this.keypadContainer = keypadContainer;
        this.keypadLayout = keypadLayout;
        applyIntentExtras(data);
        
        if (secureFlagEnabled) {
            ((Activity)context).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            Logger2.info(logTag, StringLookup.decode(""));
        } else {
            Logger2.info(logTag, ResourceNames.decode(""));
        }
    }
    
    /**
     * Overrides the hint and the max-length message after init; an empty or null message silences
     * the max-length toast in appendKey.
     */
    public void setOption(String hintMsg, String maxAlert) {
        mSettings.hint = hintMsg;
        mSettings.maxLengthMessage = maxAlert;
        
        updateDoneState();
    }
    
    public void setTransKeyListener(ITransKeyActionListener listener) {
        actionListener = listener;
    }

    /**
     * Delegates to the cipher; the same bytes feed the digests and result extras.
     */
    public byte[] getSecureKey() {
        return mCipher.getSecureKey();
    }

    public void setSecureKey(byte[] key) {
        mCipher.setSecureKey(key);
    }
   
    /**
     * Opens a keypad of the given type and records inputIdx as the cursor index. A key is
     * generated only if none exists. Every call clears typed input through ClearAllData, so
     * reopening discards the previous entry. The slide-in starts before the container is made
     * visible, and showKeypadType then replaces the view.
     */
    public void showKeypad(int keypadType, int inputIdx) {
        
        if (keypadView != null && keypadView.keypadType == 4) {
            Logger2.debug(logTag, ResourceNames.decode("") + keypadView);
        } else {
            Logger2.debug(logTag, StringLookup.decode("") + keypadView);
        }

        keypadMode = keypadType;
        currentIdx = inputIdx;

        // A null or zero-length key is replaced so encryption never runs without one.
        byte[] secrtKey = getSecureKey();

        if (secrtKey == null || secrtKey.length == 0) {
            mCipher.generateSecureKey();
        }
        slideInKeypad(keypadContainer);
        
        if (keypadContainer != null) {
            keypadContainer.setVisibility(View.VISIBLE);
        }

        if (keypadView != null) {
            keypadView.setVisibility(View.VISIBLE);
        }

        // Input is cleared after the views become visible but before the layout is built, so
        // updateClickable sees inputLength 0.
        ClearAllData();
        showKeypadType(keypadType);
        updateDoneState();
    }
    
    /**
     * Same sequence as the two-argument form, except currentIdx is left unchanged.
     */
    public void showKeypad(int keypadType) {

        keypadMode = keypadType;

        byte[] secrtKey = getSecureKey();
        if (secrtKey == null || secrtKey.length == 0) {
            mCipher.generateSecureKey();
        }
        slideInKeypad(keypadContainer);
        
        if (keypadContainer != null) {
            keypadContainer.setVisibility(View.VISIBLE);
        }

        if (keypadView != null) {
            keypadView.setVisibility(View.VISIBLE);
        }

        ClearAllData();

        showKeypadType(keypadType);
        updateDoneState();
    }

    /**
     * Rebuilds the last keypad mode after a rotation, but only if a keypad is currently shown.
     * Unlike showKeypad it does not clear input, so typed data survives.
     */
    public void showKeypad_changeOrientation() {
        setAllKeypadEnabled(true);

        if (isShown()) {
            byte[] secrtKey = getSecureKey();
            
            if (secrtKey == null || secrtKey.length == 0) {
                mCipher.generateSecureKey();
            }
            
            if (keypadContainer != null) {
                keypadContainer.setVisibility(View.VISIBLE);
            }
            
            showKeypadType(keypadMode);
            updateDoneState();
        }
    }
    
    /**
     * Runs the environment check first; a negative code shows a toast and leaves the old view in
     * place. Otherwise it reloads drawables for the current orientation and applies the rearrange
     * setting. When needsRebuild is false it frees the old view and constructs a new KeypadView;
     * when true it keeps the view and calls reArrangeKey. The container then holds only the
     * resulting view.
     */
    private void showKeypadType(int keypadType) {
        // Security 
        int errorCode = new KeypadSecurityCheck(context, mSettings.securityOption)
                .check();
        // Returning here skips the settings update, so keypadMode and mSettings.keypadType keep
        // their previous values.
        if (errorCode < 0) {           
            Toast.makeText(context, StringLookup.decode("") + errorCode, Toast.LENGTH_LONG).show();
            return;
        }

        // Both the controller and the settings track the type, because KeypadView is built from
        // mSettings.
        keypadMode = keypadType;        
        mSettings.keypadType = keypadType;

        // load button images
        loadButtonImages();
        
        // Hidden during the swap; made visible again at the end.
        if (keypadView != null)
            keypadView.setVisibility(View.INVISIBLE);
        
        // Applied before construction so the new view picks up the current rearrange setting.
        KeypadLayoutHelper.setReArrange(context, reArrangeEnabled);        

        // The usual path: the old view is recycled and a new one is wired to this listener.
        if (!needsRebuild) {
            recycleView(keypadView);
            
            keypadView = new KeypadView(context, mSettings, needsRebuild, null);
            
            keypadView.setKeypadActionListener(this);
        } else {      
            if (keypadView != null) {
                // Set by the -1 key: the existing view rearranges its keys instead of being
                // rebuilt.
                keypadView.reArrangeKey();
            }
        }

        // measure keypad scaling ratio
        scaleRate = keypadView.getScaleRate();      

        // removeAllViews keeps exactly one keypad in the container, even when the same view is
        // re-added.
        keypadContainer.removeAllViews();
        keypadContainer.addView(keypadView);

        // Reset so the next call builds a fresh view unless the -1 key sets it again.
        needsRebuild = false;
               
        keypadView.setVisibility(View.VISIBLE);

        Logger2.debug(logTag, ResourceNames.decode("") + keypadType + StringLookup.decode("") + keypadView);
    }
    
    public void setTransKeyListenerCallback(ITransKeyCallbackListener listener) {
        callbackListener = listener;
    }
    
    public void setTransKeyListenerEx(ITransKeyActionListenerEx listenerEx) {
        actionListenerEx = listenerEx;
    }
    
    /**
     * Dispatches on key code. -9 is ignored, -8 deletes, -6 toggles shift, -5 finishes, -10
     * cancels, -1 switches letters and symbols, -2 opens layout 9, and -3 returns from it.
     * Everything else goes to appendKey, with -4 treated as space. The -5 and -10 branches return
     * early, so they skip the trailing updateDoneState and auto-finish check; -10 also plays no
     * sound.
     */
    @Override
    public void onKey(KeypadKey keypadKey) {
        // Ignored entirely: no sound, no state change.
        if (keypadKey.keyCode == -9) {
            return;
        }

        // Moves currentIdx by nothing here, but reports a deletion through input(1).
        if (keypadKey.keyCode == -8) {
            deleteLastChar();

            if (actionListenerEx != null) {
                actionListenerEx.input(1);
            }
        }
        else if (keypadKey.keyCode == -6) {
            // The layout transitions are traced in toggleShift.
            toggleShift();
        }
        else if (keypadKey.keyCode == -5) {
            // In session mode the finish key acts as a clear: it cancels any pending toast, wipes
            // input, advances currentIdx and reports input(2).
            if (sessionActive) {
                if (toast != null) {
                    toast.cancel();
                }
                ClearAllData();
                updateDoneState();
                
                if (actionListenerEx != null) {
                    currentIdx++;
                    actionListenerEx.input(2);
                }
            }
            else {
                // Finishing needs at least minLength characters; for example, minLength 4 with 3
                // typed raises the alert, and 4 finishes. A minLength of 0 skips the check.
                if (mSettings.minLength > 0 && mSettings.inputLength < mSettings.minLength) {
                    if (!customMinAlert) {
                        showMinLengthAlert();   
                    }
                    else {
                        if (callbackListener != null) {
                            callbackListener.minTextSizeCallback();
                        }
                    }                
                }
                else {
                    slideOutKeypad(keypadContainer);
                    sendDoneResult(null);
                }
            }
            
            // Sound is played here because this branch returns before the shared playKeySound
            // call.
            playKeySound(keypadKey);
            return;
        }
        else if (keypadKey.keyCode == -10) {
            // Cancel delivers current data through actionListener.cancel and returns without sound
            // or done-state refresh.
            sendCancelResult(null);
            return;
        }
        else if (keypadKey.keyCode == -1) {

            // needsRebuild makes showKeypadType keep the current view and only call reArrangeKey.
            needsRebuild = true;

            // Without sequentialKey the same type is shown again. With it, 5 and 6 go to 7, and 7
            // and 8 go to 5. From any other type nothing is shown, and needsRebuild stays true
            // until the next showKeypadType.
            if (!mSettings.sequentialKey) {
                showKeypadType(keypadView.keypadType);
            } else {

                // Both shift states of a layout map to the unshifted state of the other layout.
                if (keypadView.keypadType == 5 || keypadView.keypadType == 6) {                                            
                    showKeypadType(7);
                } 
                else if (keypadView.keypadType == 7 || keypadView.keypadType == 8) {                                        
                    showKeypadType(5);
                }
            }
        }
        else if (keypadKey.keyCode == -2) {
            // Layout 9 remembers where it came from, so -3 can return there. Pressing -2 while
            // already on 9 does nothing.
            if (!mSettings.disableSymbol) {        
                if (keypadView.keypadType != 9) {
                    // Read back by the -3 branch.
                    mSettings.previousKeypadType = keypadView.keypadType;
                    showKeypadType(9);
                }
            } else {
                // Symbols disabled: a dialog shows the custom message when one was given,
                // otherwise a decoded default.
                String msg = ResourceNames.decode("");
                
                if (mSettings.disableSymbolMessage != null && mSettings.disableSymbolMessage.length() > 0) {
                    msg = mSettings.disableSymbolMessage;
                }
                
                String buttonConfirm = StringLookup.decode("");
                
                // Only languages 0 and 2 change the confirm label; other values keep the default
                // assigned just above.
                switch (mSettings.language) {
                    case 0:
                        buttonConfirm = StringLookup.decode("");
                        break;
                    case 2:
                        buttonConfirm = ResourceNames.decode("");
                        break;
                }
                               
                // With a title set, the message goes in the body; otherwise the message itself
                // becomes the title.
                if (alertTitle.length() > 0) {
                    new AlertDialog.Builder(context).setTitle(alertTitle).setMessage(msg)
                    .setPositiveButton(buttonConfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                    }).show();                    
                }
                else {
                    new AlertDialog.Builder(context).setTitle(msg).setPositiveButton(buttonConfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                    }).show();                    
                }
            }
        }
        else if (keypadKey.keyCode == -3) {
            // 0 means no layout was recorded, so the default lowercase layout 5 is used.
            if (mSettings.previousKeypadType == 0) {
                mSettings.previousKeypadType = 5;
            }
            showKeypadType(mSettings.previousKeypadType);
        }
        else {
            // Space is dropped silently when disabled, with no sound and no done-state refresh.
            if (mSettings.disableSpace && keypadKey.keyCode == -4) {
                return;
            }
            
            // appendKey returns false when input is at the limit or encryption failed; only a true
            // result advances currentIdx and reports input(0).
            if (appendKey(keypadKey)) {
                if (actionListenerEx != null) {
                    currentIdx++;
                    actionListenerEx.input(0);
                }
            }
        }  
        
        // Reached by every branch that did not return early.
        playKeySound(keypadKey);
        updateDoneState();
        
        // Session mode finishes automatically on reaching exactly maxLength; for example, the 16th
        // character with maxLength 16 sends the result.
        if (sessionActive && mSettings.maxLength == mSettings.inputLength) {
            slideOutKeypad(keypadContainer);
            sendDoneResult(null);
        }
    }

    /**
     * Slides the container up from one own-height below its position to rest over 300 ms. It does
     * nothing unless animationEnabled is true and keypadPersistent is false.
     */
    private void slideInKeypad(ViewGroup viewPager) {               
        if (animationEnabled && !keypadPersistent) { 
            // Slide animation
            AnimationSet as = new AnimationSet(true);
            // Y runs from 1.0 to 0 of the view's own height; X stays fixed.
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, +1.0f,
                    Animation.RELATIVE_TO_SELF, 0);
            anim.setDuration(300);
            as.addAnimation(anim);
            viewPager.startAnimation(as);
        }
    }

    /**
     * Mirror of the slide-in: it animates only and does not change visibility, so callers set GONE
     * themselves.
     */
    private void slideOutKeypad(ViewGroup viewContainer) {
        if (animationEnabled && !keypadPersistent) {
            AnimationSet as = new AnimationSet(true);
            // Y runs from 0 to 1.0 of the view's own height, moving the view down out of place.
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, +1.0f);
            anim.setDuration(300);
            as.addAnimation(anim);
            viewContainer.startAnimation(as);            
        }
    }

    /**
     * Removes the last character. Non-empty dummyData marks that input exists, since it grows in
     * step with cipherData. The ciphertext is trimmed to 16 bytes per remaining character.
     */
    private void deleteLastChar() {
        // An empty input makes the delete a no-op.
        if (mSettings.dummyData.length() > 0) {
            try {                
                if (mSettings.inputLength > 1) {
                    // For example, inputLength 3 holds 48 bytes; the copy keeps the first 32 and
                    // inputLength becomes 2.
                    byte[] data = new byte[16 * (mSettings.inputLength - 1)];

                    System.arraycopy(mSettings.cipherData, 0, data, 0,
                            16 * (mSettings.inputLength - 1));

                    mSettings.cipherData = data;

                    mSettings.inputLength--;
                } else {
                    // Deleting the only character leaves no ciphertext at all, which matches
                    // ClearAllData.
                    mSettings.cipherData = null;
                    mSettings.inputLength = 0;
                }
            } catch (Exception e) {               
                // On failure the result is sent with the exception message, and dummyData is left
                // untouched.
                sendDoneResult(e.getMessage());
                Logger2.debug(StringLookup.decode(""), e.getStackTrace().toString());
                return;
            }
            
            // The placeholder is trimmed only after the ciphertext shrank, keeping both lengths
            // equal.
            mSettings.dummyData = mSettings.dummyData.substring(0, mSettings.dummyData.length() - 1);
        }
    }

    /**
     * Encrypts one key into a 16-byte block and appends it to cipherData, adding one random
     * placeholder character to dummyData. Only codes of 0 or above, or -4, are stored. Any other
     * code reaching here returns true without changes. It returns false when at maxLength or when
     * encryption fails.
     */
    private boolean appendKey(KeypadKey keypadKey) {
        Logger2.debug(className, StringLookup.decode("") + keypadKey.keyCode);
        Logger2.debug(className, ResourceNames.decode("")
                + mSettings.maxLength + StringLookup.decode("") + mSettings.inputLength);

        // Any visible key popup is hidden before the new key is processed.
        if (keypadKey.keyCode >= 0 || keypadKey.keyCode == -4) {
            hideButtons();

            // At the limit the key is rejected. A toast appears only when a non-empty message
            // exists and custom alerts are off; otherwise the callback is used if set.
            if (mSettings.maxLength <= mSettings.inputLength) {
                // Length check
                if (mSettings.maxLengthMessage == null) {
                    return false;
                }

                if (mSettings.maxLengthMessage.length() == 0) {
                    return false;
                }
               
                // One Toast instance is reused, so repeated rejections update the text instead of
                // stacking toasts.
                if (!customMaxAlert) {
                    if (toast != null) {
                        toast.setText(mSettings.maxLengthMessage);
                    }
                    else {
                        toast = Toast.makeText(context,
                            mSettings.maxLengthMessage, Toast.LENGTH_LONG);
                    }
                    // Raises the toast by a tenth of the screen height; for example, -192 for a
                    // 1920-pixel screen.
                    int y = 0 - keypadView.screenHeight / 10;
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, y);
                    toast.show();
                }
                else {
                    if (callbackListener != null) {
                        callbackListener.maxTextSizeCallback();
                    }
                }

                return false;
            }
            
            // Block layout: byte 0 is keypad type + 1 and byte 1 is key code + 1, for example 6
            // and 4 for code 3 on type 5. preloadKeyImages subtracts 1 from each to recover them.
            byte[] encMsg = new byte[16];
            encMsg[0] = (byte) (keypadView.keypadType + 1);
            encMsg[1] = (byte) (keypadKey.keyCode + 1);
            
            // When sameKeyEncrypt is false, bytes 2 to 15 stay zero, so equal keys give equal
            // blocks.
            if (mSettings.sameKeyEncrypt) {
                RandomBytes crypt = RandomBytes.getInstance();
                byte[] randomBytes = new byte[14];
                crypt.nextBytes(randomBytes);
                System.arraycopy(randomBytes, 0, encMsg, 2, 14);                 
            }

            // Space Key 면 다른 byte 값 주게 처리
            if (keypadKey.keyCode == -4) {
                // This fixed pair replaces both header bytes whatever the current keypad type is.
                encMsg[0] = 6;
                encMsg[1] = 37;
            }
            
            try {
                // Encryption를 위한 구조
                
                byte[] result = mCipher.encryptData(encMsg, 16);

                // The array is sized 16 × (count + 1), which assumes encryptData returns exactly
                // 16 bytes; for example, 2 stored characters (32 bytes) grow to 48.
                if (mSettings.inputLength > 0) {
                    byte[] data = new byte[16 * (mSettings.inputLength + 1)];

                    System.arraycopy(mSettings.cipherData, 0, data, 0,
                            mSettings.cipherData.length);

                    System.arraycopy(result, 0, data, mSettings.cipherData.length,
                            result.length);

                    mSettings.cipherData = data;
                } else {
                    mSettings.cipherData = result;
                }

                // Counted only after the ciphertext was stored, so inputLength × 16 always equals
                // the cipherData length.
                mSettings.inputLength++;
            } catch (Exception e) {                
                // An encryption error ends the session, sending the message through done instead
                // of cancel.
                sendDoneResult(e.getMessage());
                Logger2.debug(ResourceNames.decode(""), e
                        .getStackTrace().toString());

                return false;
            }
            
            playKeyFeedback(keypadKey);

            // The placeholder is random, not the typed character, so dummyData reveals only the
            // length.
            char ch = randomChar(keypadKey.keyCode);
            mSettings.dummyData += ch;

            // Type 1 hides popups after every key; types 0, 2, 3 and 4 record the key name
            // instead.
            if (mSettings.inputType != 0 && mSettings.inputType != 2 && mSettings.inputType != 4 && mSettings.inputType != 3) {
                resetButtons(keypadKey);
            } else {
                updateCurrentKeyName(keypadKey);
            } 
            
            // Shift 키 토글 처리, 6->5 / 8->7
            if (mSettings.useShiftOption) {
                // With the shift option, an uppercase layout (6 or 8) drops back to lowercase
                // after one character unless shift was locked by a second press.
                if (!shiftToggled) {
                    if (keypadView.keypadType == 6) {
                        showKeypadType(5);
                    }
                    else if (keypadView.keypadType == 8) {
                        showKeypadType(7);
                    }                    
                }
            }
        }

        return true;
    }

    /**
     * Ends the session as done. With no keypad ever built it returns without notifying anyone.
     * Otherwise it slides out and hides the container unless it is persistent, then builds the
     * result Intent. It passes the Intent to actionListener.done only if a listener is set.
     */
    private void sendDoneResult(String errMsg) {
        if (keypadView == null) {
            return;
        }

        Logger2.debug(logTag, StringLookup.decode("") + keypadView.keypadType
                + ResourceNames.decode("") + keypadView);

        slideOutKeypad(keypadContainer);
        
        // Hidden with GONE right after the slide-out starts, so the animation may not be seen.
        if (!keypadPersistent) {
            keypadContainer.setVisibility(View.GONE);
        }

        if (actionListener != null) {
            Intent data = new Intent();

            // Error extras are added only for a non-empty message, with mTK_error set to 0.
            if (errMsg != null && errMsg.length() > 0) {
                data.putExtra("mTK_error", 0);
                data.putExtra("mTK_errorMessage", errMsg);
            }

            // Ciphertext extras are added even when an error is reported.
            fillResultIntent(data);

            actionListener.done(data);
        }
    }
    
    /**
     * Refreshes the clickable state of the key returned by getSpaceKey.
     */
    private void updateDoneState() {
        // At or over the limit it returns before updateClickable, so the key keeps whatever
        // clickable state it had.
        if (mSettings.maxLength <= mSettings.inputLength) {
            return;
        }

        updateClickable();
    }
    
    /**
     * Same delivery as sendDoneResult but through actionListener.cancel. It runs even without a
     * keypad view, so keypadContainer must exist.
     */
    private void sendCancelResult(String errMsg) {
        if (keypadView != null) {
            Logger2.debug(logTag, StringLookup.decode("") + keypadView.keypadType
                    + ResourceNames.decode("") + keypadView);
        }

        slideOutKeypad(keypadContainer);
        
        if (!keypadPersistent) {
            keypadContainer.setVisibility(View.GONE);
        }

        if (actionListener != null) {
            Intent data = new Intent();

            if (errMsg != null && errMsg.length() > 0) {
                data.putExtra("mTK_error", 0);
                data.putExtra("mTK_errorMessage", errMsg);
            }

            fillResultIntent(data);

            actionListener.cancel(data);
        }
    }
    
    /**
     * Lets the host end the session: it clears the shift lock, delivers done or cancel, then turns
     * layout rearranging back on for the whole helper.
     */
    public void finishTransKey(boolean complete) {
        shiftToggled = false;
        updateDoneState();
        
        if (complete) {
            sendDoneResult(null);
        }
        else {
            sendCancelResult(null);
        }
        
        // Restores rearranging even if setReArrangeKeapad had turned it off.
        KeypadLayoutHelper.setReArrange(context, true);
    }

    /**
     * Fills the result extras. With input it adds the hex ciphertext and a copy prefixed with a
     * 16-byte keyed digest. It also adds a padded variant, the placeholder text, the raw key, the
     * length and a combined key-plus-ciphertext string. Without input the same names hold empty
     * values and length 0, and the padded and RSA extras are left out.
     */
    private void fillResultIntent(Intent data) {
        // Non-empty dummyData is the marker that at least one block exists.
        if (mSettings.dummyData.length() > 0) {                      
            String cipherData = TransKeyCipher.asHexString(mSettings.cipherData);
    
            data.putExtra("mTK_cipherData", cipherData);
            
            byte[] secrtKey = getSecureKey();                        
            // The digest covers the lowercase hex text, not the raw bytes, using the session key
            // and a 16-byte output.
            byte[] digest = Digest.compute(cipherData.toLowerCase(), secrtKey, 16);            
            String strExCipherData = TransKeyCipher.asHexString(digest) + cipherData;                        
            
            data.putExtra("mTK_cipherDataEx", strExCipherData);           
            
            // The RSA envelope is added only when a non-empty public key was passed in.
            if (mSettings.rsaPublicKey != null && !mSettings.rsaPublicKey.equals("")) {
                // RSA encryption
                String encryptedStr = encryptWithRsa(strExCipherData, secrtKey);
                data.putExtra("mTK_rsa_data_format", encryptedStr);
            }
            
            // Padding fills up to maxLength; for example, 5 of 16 characters adds 11 blocks, or
            // 352 hex characters. At the full length there are no padding blocks, so the padded
            // string equals the plain one.
            if (mSettings.inputLength > 0 && mSettings.inputLength < mSettings.maxLength) {
                int paddingCount = mSettings.maxLength - mSettings.inputLength;
                for (int i = 0; i < paddingCount; i++) {
                    byte[] emptyByte = new byte[16];
                    emptyByte[0] = 0;
                    emptyByte[1] = 0;   
                    
                    // Padding blocks start with two zero bytes, the same marker that
                    // fillResultIntent and getCipherDataExWithPadding give them.
                    if (mSettings.sameKeyEncrypt) {
                        RandomBytes crypt = RandomBytes.getInstance();
                        byte[] randomBytes = new byte[14];
                        crypt.nextBytes(randomBytes);
                        
                        System.arraycopy(randomBytes, 0, emptyByte, 2, 14);   
                    }
                    else {                        
                        System.arraycopy(new byte[14], 0, emptyByte, 2, 14);                        
                    }
                    
                    // Padding goes only into this local string; mSettings.cipherData is unchanged.
                    String encryptedString = Utils.byteArrayToHex(mCipher.encryptData(emptyByte, 16));
                    
                    cipherData += encryptedString;
                }
            }
            
            // A separate digest is computed because the padded text differs from the unpadded
            // text.
            byte[] padDigest = Digest.compute(cipherData.toLowerCase(), secrtKey, 16);
            String strExPadCipherData = TransKeyCipher.asHexString(padDigest) + cipherData;
            
            data.putExtra("mTK_cipherDataExPadding", strExPadCipherData); 
            
            data.putExtra("mTK_dummyData", mSettings.dummyData);
            // The raw session key travels alongside the ciphertext in the result.
            data.putExtra("mTK_secureKey", getSecureKey());
            data.putExtra("mTK_dataLength", mSettings.inputLength);
            
            String hexSecrtKey = TransKeyCipher.asHexString(getSecureKey());
            String hexData = TransKeyCipher.asHexString(mSettings.cipherData);
            
            // Built from mSettings.cipherData, so it holds no padding.
            data.putExtra("mTK_secureData", ResourceNames.decode("") + hexSecrtKey + hexData);               
            
            // With commonDataType 1, the layout string from ITranskeyCommon and a copy prefixed
            // with its keyed digest are added.
            if (mSettings.commonDataType == 1) {
                String commData = getCommonString();
                byte[] comDigest = Digest.compute(commData.toLowerCase(), secrtKey, 16);  
                
                String strComData = TransKeyCipher.asHexString(comDigest) + commData;
                
                data.putExtra("", commData);                
                data.putExtra("", strComData);                
            }
        } 
        else {
            // With no input, empty values keep the extra names present for the receiver.
            data.putExtra("mTK_cipherData", "");
            data.putExtra("mTK_secureKey", getSecureKey());
            data.putExtra("mTK_dummyData", "");
            data.putExtra("mTK_dataLength", 0);
            data.putExtra("mTK_secureData", "");
            
            data.putExtra("mTK_cipherDataEx", "");   
            
            if (mSettings.commonDataType == 1) {
                // Despite its name, pubKey holds the symmetric session key.
                byte[] pubKey = getSecureKey();
                
                String commData = getCommonString();
                byte[] comDigest = Digest.compute(commData.toLowerCase(), pubKey, 16);  
                
                String strComData = TransKeyCipher.asHexString(comDigest) + commData;
                
                data.putExtra("", commData);                
                data.putExtra("", strComData);                
            }
        }
    }

    /**
     * Called by the view to show a popup for a pressed key. It measures the status bar on first
     * use and hides old popups. It draws nothing for a null key or when input is full, and
     * otherwise resolves the key's drawable by name and draws it.
     */
    @Override
    public void onDrawPopup(KeypadKey keypadKey) {
        // Done before any early return so the offset is ready for the first popup.
        measureStatusBar();

        hideButtons();

        if (keypadKey == null) {
            return;
        }

        // No popup once the limit is reached, matching appendKey's rejection.
        if (mSettings.maxLength <= mSettings.inputLength) {
            return;
        }

        int keyCode = keypadKey.keyCode;

        String keyName = ITranskeyCommon.keyLabel(
                keypadView.keypadType, keyCode);

        currentKeyName = keyName;

        // getIdentifier returns 0 when no such resource exists.
        int resId = resources.getIdentifier(keyName, StringLookup.decode(""),
                context.getPackageName());

        drawKeyButtons(resId, keypadKey);
    }
    
    /**
     * Becomes true on the second shift press in an uppercase layout when useShiftOption is set.
     * While true, appendKey keeps the uppercase layout after each character.
     */
    boolean shiftToggled = false;
    
    /**
     * Without useShiftOption, shift swaps 5 and 6, and 7 and 8. With it, the first press moves to
     * 6 or 8; a second press keeps the layout and locks it, and a third returns to lowercase.
     * Other layouts ignore shift.
     */
    private void toggleShift() {
        switch (keypadView.keypadType) {
            case 5:
                showKeypadType(6);
                break;
            // Only this branch updates mSettings.shiftLocked; the type 8 branch changes just
            // shiftToggled.
            case 6:
                if (mSettings.useShiftOption) {
                    if (!shiftToggled) {
                        shiftToggled = true;
                        mSettings.shiftLocked = true;
                        showKeypadType(6);
                    }
                    else {
                        shiftToggled = false;
                        mSettings.shiftLocked = false;
                        showKeypadType(5);
                    }
                }
                else {
                    showKeypadType(5);
                }
                break;   
            case 7:
                showKeypadType(8);
                break;
            // Symbol-shift counterpart of case 6.
            case 8:
                if (mSettings.useShiftOption) {
                    if (!shiftToggled) {
                        shiftToggled = true;
                        showKeypadType(8);
                    }
                    else {
                        shiftToggled = false;
                        showKeypadType(7);
                    }
                }
                else {
                    showKeypadType(7);
                }
                break;            
        }
    }
    
    /**
     * Walks the stored blocks and resolves a drawable for each position. For input type 0 every
     * block is decrypted to find its key image. For types 1 to 4 only the last position is decoded
     * and the others use the masked password image.
     */
    private void preloadKeyImages() {
        byte[] src = new byte[16];

        if (mSettings.inputLength > 0) {
            // An empty input skips the loop; block i lives at byte offset 16 × i.
            for (int i = 0; i < mSettings.inputLength; i++) {
                // 마지막 입력을 제외하고 모두 입력 표시 이미지로 처리
                if ((mSettings.inputType != 2 && mSettings.inputType != 3 && mSettings.inputType != 4 && mSettings.inputType != 1)
                        || i == mSettings.inputLength - 1) { 
                    // Each block is decrypted separately from a 16-byte slice.
                    System.arraycopy(mSettings.cipherData,
                            16 * i, src, 0, 16);
                    byte[] b = mCipher.decryptData(src, 16);

                    // Inverts the +1 applied in appendKey. keyType selects a table from
                    // TransKeyActivity: 4 number, 5 lower, 6 upper, 7 symbol, 8 symbol-shift, 9
                    // special; any other value gives key 0.
                    int keyType = b[0] - 1;
                    int col = b[1] - 1;
                    int key;

                    switch (keyType) {
                        case 4: {
                            key = TransKeyActivity.numberKeyTable[col];
                            break;
                        }
                        case 5: {
                            key = TransKeyActivity.lowerKeyTable[col];
                            break;
                        }
                        case 6: {
                            key = TransKeyActivity.upperKeyTable[col];
                            break;
                        }
                        case 7: {
                            key = TransKeyActivity.symbolKeyTable[col];
                            break;
                        }
                        case 8: {
                            key = TransKeyActivity.symbolShiftKeyTable[col];
                            break;
                        }
                        case 9: {
                            key = TransKeyActivity.specialKeyTable[col];
                            break;
                        }
                        default: {
                            key = 0;
                            break;
                        }
                    }

                    // The table entry is converted to a character by TransKeyCipher.DEC_WORD.
                    char keyChar = (char) TransKeyCipher.DEC_WORD(key);
                    String imageName;

                    if (Character.isLowerCase(keyChar)) {
                        // Letters index their prefix by alphabet position, for example 'c' gives
                        // 2. Digits and columns 10 to 20 use the column number.
                        imageName = labelPrefixes[0] + (keyChar - 'a');
                    } else if (Character.isUpperCase(keyChar)) {
                        imageName = labelPrefixes[1] + (keyChar - 'A');
                    } else if (Character.isDigit(keyChar)) {
                        imageName = labelPrefixes[2] + col;
                    } else if (Character.isWhitespace(keyChar)) {
                        imageName = ResourceNames.decode("");
                    } else if (col >= 10 && col < 21) {
                        imageName = labelPrefixes[2] + col;
                    } else {
                        // Columns from 21 up are shifted down by 11, for example column 25 gives
                        // image 14.
                        if (col >= 21) {
                            col -= 11; 
                        }

                        imageName = labelPrefixes[3] + col;
                    }

                    currentKeyName = imageName;

                    int resId = context.getResources().getIdentifier(imageName, StringLookup.decode(""), context.getPackageName());
                    // The returned drawable is not kept; only the lookup runs.
                    context.getResources().getDrawable(resId);
                } else {
                    int resId = context.getResources().getIdentifier(inputPasswordResourceName, StringLookup.decode(""), context.getPackageName());
                    context.getResources().getDrawable(resId);
                }
            }
        }
    }
    
    /**
     * Image-name prefixes used by preloadKeyImages: index 0 lower, 1 upper, 2 digit or column, 3
     * other.
     */
    static String[] labelPrefixes = { 
        StringLookup.decode(""), ResourceNames.decode(""),
        StringLookup.decode(""), ResourceNames.decode(""),
        StringLookup.decode("") };
    
    /**
     * Misspelled alias that forwards to setCustomNaviImagePrefix.
     */
    public void setCustumNaviImagePrefix(String customPrefix) {
        setCustomNaviImagePrefix(customPrefix);
    }

    /**
     * Returns a random printable character from '!' to '}'. The argument is not read. If the
     * algorithm is unavailable it returns char 0, which is still appended to dummyData.
     */
    private char randomChar(int n /* dummy */) {
        int i = 0;

        try {
            SecureRandom rn;
            
            // A new SecureRandom is created on every call.
            rn = SecureRandom.getInstance(StringLookup.decode(""));
            
            // nextInt(93) yields 0 to 92.
            i = rn.nextInt(93);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            Logger2.debug(ResourceNames.decode(""), noSuchAlgorithmException
                    .getStackTrace().toString());
            // Char 0 still counts as one placeholder, so dummyData length stays equal to
            // inputLength.
            return 0;
        }

        // Offset from '!' (33): 0 gives '!' and 92 gives '}' (125).
        int ascii = i + '!';

        return (char) ascii;
    }
    
    /**
     * A null or empty prefix clears the value rather than keeping the old one.
     */
    public void setCustomNaviImagePrefix(String prefix) {
        if (prefix != null && prefix.length() != 0) {
            naviImagePrefix = prefix + ResourceNames.decode("");
        } else {
            naviImagePrefix = "";
        }
    }
    
    /**
     * Supplies the layout string for the commonDataType 1 extras.
     */
    private String getCommonString() {
        return ITranskeyCommon.getKeyLayoutString(context);
    }
    
    /**
     * Logs and hides every popup view after a key is stored for input type 1.
     */
    private void resetButtons(KeypadKey keypadKey) {
        Logger2.debug(className, ResourceNames.decode(""));
        hideButtons();
    }
    
    /**
     * Records the label name of the key on the current layout without drawing anything.
     */
    private void updateCurrentKeyName(KeypadKey keypadKey) {
        int keyCode = keypadKey.keyCode;

        String keyName = ITranskeyCommon.keyLabel(
                keypadView.keypadType, keyCode);

        currentKeyName = keyName;
    }
    
    /**
     * Positions the popup for a pressed key using at most two reused Buttons in keypadLayout. Tag
     * 0 is the background and tag 1 is the enlarged label image. Layout 4 gets only a background
     * at the key's own spot. Other layouts anchor the popup left for column 0, right for column 10
     * and centred otherwise, then place the label inside it.
     */
    private void drawKeyButtons(int resId, KeypadKey keypadKey) {
        // A non-zero keypress height suppresses popups on the number layout.
        if (getKeypressHeight() != 0 && keypadView.keypadType == 4) {
            return;
        }

        int x = keypadKey.centerX;
        int y = keypadKey.top; 
        int tag = keypadKey.column;
        
        Drawable drawable = null;
        
        // The number layout uses the background drawable; columns 0 and 10 get edge-shaped popups.
        if (keypadView.keypadType == 4) {
            drawable = backgroundDrawable;
        } else if (tag == 0) {
            drawable = buttonDrawable;
        } else if (tag == 10) {
            drawable = clearDrawable; 
        } else {            
            drawable = popupDrawable;
        } 

        // 기존에 생성된 버튼이 있으면 재활용
        int childCount = keypadLayout.getChildCount();

        Button createdButton = null;

        // Each child's tag is cast to Integer, so any tagged view in this layout must carry an
        // Integer tag.
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = keypadLayout.getChildAt(i);

                Object childTag = view.getTag();

                if (childTag != null) {
                    // The last child tagged 0 is reused and made visible again after hideButtons
                    // set it GONE.
                    if (((Integer) childTag).intValue() == 0) {
                        createdButton = (Button) view;
                        createdButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // A new button is not attached yet; it is added below only when the layout had no
        // children.
        if (createdButton == null) {
            createdButton = new Button(context);
            createdButton.setTag(Integer.valueOf(0));
        }

        // A missing drawable ends the call after a reused button was already made visible.
        if (drawable == null) {
            return;
        }

        createdButton.setBackgroundDrawable(drawable);

        RelativeLayout.LayoutParams keyLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Compound assignment truncates back to int; for example, 100 px × 1.5 becomes 150.
        int keyWidth = drawable.getIntrinsicWidth();
        int keyHeight = drawable.getIntrinsicHeight();
        
        keyWidth *= scaleRate;
        keyHeight *= scaleRate;
        
        // The popup rises 80% of its height above the key's top, corrected for the status bar and
        // keypress height. For example, 1000 - 120 - 60 + 0 gives 820.
        int buttonTopY = y - (int) (keyHeight * 0.8) - statusBarTop + getKeypressHeight();

        int buttonLeftX = 0;

        // Anchoring example for a centred key: centerX 540 and width 150 give left 465.
        if (tag == 0) {
            buttonLeftX = keypadKey.left;
        } else if (tag == 10) {
            buttonLeftX = keypadKey.right - keyWidth;
        } else {
            buttonLeftX = x - keyWidth / 2;
        }

        // The number layout places the background at the key's top-left, without the left inset
        // correction, and draws no label.
        if (keypadView.keypadType == 4) {
            int buttonSymbolTopX = keypadKey.left;
            int buttonSymbolTopY = y - statusBarTop;

            keyLP.width = keyWidth;
            keyLP.height = keyHeight;

            keyLP.setMargins(buttonSymbolTopX, buttonSymbolTopY, 0, 0);
            
            // 버튼 추가 처리
            if (childCount == 0) {
                // Added only when the layout was empty before this call; otherwise the reused
                // button just moves.
                keypadLayout.addView(createdButton, keyLP);
            }
            else {
                createdButton.setLayoutParams(keyLP);
            }
            
            return;
        }

        // Margins are relative to the window, so the visible frame's left edge is subtracted.
        buttonLeftX = buttonLeftX - getStatusBarLeft();

        keyLP.width = keyWidth;
        keyLP.height = keyHeight;

        keyLP.setMargins(buttonLeftX, buttonTopY, 0, 0);
        
        // 버튼은 항상 1개만 생성
        if (childCount == 0) {
            // Only one background button ever exists in the layout.
            keypadLayout.addView(createdButton, keyLP);
        } else {
            createdButton.setLayoutParams(keyLP);
        }

        Button createdImgButton = null;

        // Counted again because the background button may just have been added.
        int imgChildCount = keypadLayout.getChildCount();

        if (imgChildCount > 0) {
            for (int i = 0; i < imgChildCount; i++) {
                View view = keypadLayout.getChildAt(i);

                Object childTag = view.getTag();

                if (childTag != null) {
                    if (((Integer) childTag).intValue() == 1) {
                        createdImgButton = (Button) view;
                        createdImgButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Like the background button, a new label button is tagged so the next call can find it.
        if (createdImgButton == null) {
            createdImgButton = new Button(context);
            createdImgButton.setTag(Integer.valueOf(1));
        }

        // Load the key number from a resource with its id
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the id from onDrawPopup; an id of 0 makes Resources.getDrawable throw
        // NotFoundException.
        Drawable numberDrawable = resources.getDrawable(resId);

        createdImgButton.setBackgroundDrawable(numberDrawable);

        int imagePadding = 0;

        int imageWidth = numberDrawable.getIntrinsicWidth();
        int imageHeight = numberDrawable.getIntrinsicHeight();

        // The label is enlarged 1.5 times, then scaled; for example, 40 px becomes 60, then 90 at
        // scaleRate 1.5.
        imageWidth *= 1.5;
        imageHeight *= 1.5;

        imageWidth *= scaleRate;
        imageHeight *= scaleRate;

        int imageLeftX = 0;
        int imageTopY = 0;

        // Portrait rates; landscape replaces them with 0.7, 0.3 and 1.1.
        double areaMarginRate = 0.65;
        double keyWidthRate = 0.38;

        double imageYRate = 1.5;
        Configuration configuration = context.getResources()
                .getConfiguration();

        // Orientation is read on each draw, so rotations need no cached state.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            areaMarginRate = 0.7;
            keyWidthRate = 0.3;
            imageYRate = 1.1;
        }

        // Edge popups centre the label within their first areaMarginRate of width. For example,
        // (200 × 0.65 - 60) / 2 gives 35; a centred popup with the same sizes gives (200 - 60) / 2
        // = 70.
        if (drawable == buttonDrawable || drawable == clearDrawable) {
            imagePadding = (int) (keyWidth * areaMarginRate - imageWidth) / 2;
        } else {
            imagePadding = (keyWidth - imageWidth) / 2;
        }

        // Derived from widths, not heights, then scaled by imageYRate; for example, 70 × 1.5 puts
        // the label 105 px below the popup top.
        int imageTopPadding = (keyWidth - imageWidth) / 2;

        // The clear-key label shifts right by keyWidthRate of the popup width, for example 200 ×
        // 0.38 = 76 px.
        if (drawable == clearDrawable) {
            imageLeftX = buttonLeftX + imagePadding + (int) (keyWidth * keyWidthRate);
        } else {
            imageLeftX = buttonLeftX + imagePadding;
        }

        // The cast applies after multiplying by imageYRate.
        imageTopY = buttonTopY + (int) (imageTopPadding * imageYRate);

        params.width = imageWidth;
        params.height = imageHeight;

        params.setMargins(imageLeftX, imageTopY, 0, 0);

        // Exactly one child means only the background exists, so the label is attached now;
        // otherwise the existing label moves.
        if (imgChildCount == 1) {
            keypadLayout.addView(createdImgButton, params);
        } 
        else {
            createdImgButton.setLayoutParams(params);
        }
    }

    /**
     * Resolves the four popup drawables by decoded names on each layout change. The background is
     * stretched vertically by numberHeight in portrait when that option is non-zero. The popup
     * falls back to a second name when the first resource is missing.
     */
    private void loadButtonImages() {
        String packageName = context.getPackageName();
        
        // getIdentifier returns 0 for a missing name.
        int keypadBgId = resources.getIdentifier(ResourceNames.decode(""), StringLookup.decode(""), packageName);
        backgroundDrawable = resources.getDrawable(keypadBgId);
               
        // 화면이 가로 모드가 아닐 때 설정
        if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // A numberHeight of 0 leaves the bitmap unscaled.
            if (mSettings.numberHeight != 0) {
                backgroundDrawable = scaleDrawable(backgroundDrawable);
            }
        }

        int buttonId = resources.getIdentifier(ResourceNames.decode(""), StringLookup.decode(""), packageName);
        buttonDrawable = resources.getDrawable(buttonId);
        
        // The popup is the only drawable with a fallback resource name.
        int popupId = resources.getIdentifier(ResourceNames.decode(""), StringLookup.decode(""), packageName);
        
        // 리소스가 없을 경우 대체 리소스 사용
        if (popupId == 0) {
            // An id of 0 means the first name is missing.
            popupId = resources.getIdentifier(ResourceNames.decode(""), StringLookup.decode(""), packageName);
        }
        
        popupDrawable = resources.getDrawable(popupId);
        
        int clearId = resources.getIdentifier(ResourceNames.decode(""), StringLookup.decode(""), packageName);
        clearDrawable = resources.getDrawable(clearId);
    }
    
    /**
     * Creates the pool and loads the click sample when sound is enabled.
     */
    private void loadKeySound(Context c) {
        // At most 5 simultaneous streams on the music stream; the last argument is the unused
        // quality value.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        
        int resId = context.getResources().getIdentifier(ResourceNames.decode(""), StringLookup.decode(""),
                c.getPackageName());
        
        // A missing resource leaves soundId at 0, which disables playback.
        if (resId != 0) {
            soundId = soundPool.load(c, resId, 1);
        }
    }
     
    /**
     * Plays the click only in normal ringer mode with sound enabled and a sample loaded; silent
     * and vibrate modes stay quiet.
     */
    private void playKeySound(KeypadKey keypadKey) {
        AudioManager mgr = (AudioManager) context.getSystemService(ResourceNames.decode(""));
        
        // The ringer mode is checked on each key, so changes apply immediately.
        if (mgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && mSettings.playButtonSound) {
            Logger2.debug(StringLookup.decode(""), ResourceNames.decode(""));

            if (soundId != 0) {
                soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
            }
        }
    }   

    /**
     * Only writes a log line when button sound is off.
     */
    private void playKeyFeedback(KeypadKey keypadKey) {
        if (!mSettings.playButtonSound) {
            Logger2.debug(StringLookup.decode(""), ResourceNames.decode(""));
        }
    }

    /**
     * Sets every child of keypadLayout to GONE without removing it, so drawKeyButtons can reuse
     * the views.
     */
    private void hideButtons() {
        int childCount = keypadLayout.getChildCount();

        Logger2.debug(className, StringLookup.decode("") + childCount);

        for (int i = 0; i < childCount; i++) {
            Logger2.debug(className, ResourceNames.decode(""));

            View view = keypadLayout.getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Public delete for hosts with their own controls.
     */
    public void BackSpace() {
        deleteLastChar();

        if (actionListenerEx != null) {
            // Decrements whenever actionListenerEx is set, whether or not deleteLastChar removed
            // anything.
            currentIdx--;
            
            actionListenerEx.input(1);
        }
    }
    
    /**
     * Resets the typed input while keeping settings and key.
     */
    public void ClearAllData() {
        mSettings.cipherData = null;
        mSettings.inputLength = 0;
        // An empty string is the no-input marker read by deleteLastChar, fillResultIntent and the
        // getters.
        mSettings.dummyData = "";
        
        updateDoneState();
    }
    
    /**
     * Shared by the max-length message and the finish-key cancel in session mode.
     */
    Toast toast                  = null;
    
    /**
     * Measures the view with unspecified size specs (0, 0) and reports the measured height of its
     * keyboard root; a keypad must have been shown.
     */
    public int getCurrentKeypadHeight() {
        // A spec of 0 means UNSPECIFIED, so the view reports its natural height.
        keypadView.measure(0, 0);
        
        return keypadView.keyboardRoot.getMeasuredHeight();
    }
    
    public void clearKeypad() {
        recycleView(keypadView);
    }
    
    /**
     * False before any keypad exists; otherwise delegates to View.isShown, which also checks
     * ancestors.
     */
    public boolean isShown() {
        return (keypadView != null) ? keypadView.isShown() : false;
    }
   
    /**
     * Frees the view tree through RecycleUtils, then asks the runtime to collect garbage.
     */
    private void recycleView(View view) {
        RecycleUtils.recursiveRecycle(view);
        System.gc();
    }
    
    /**
     * Public cancel: delivers the current data through actionListener.cancel.
     */
    public void cancel() {
        sendCancelResult(null);
    }
    
    /**
     * PBKDF2 with HMAC-SHA1, an empty salt, 1024 iterations and a 16-byte output.
     */
    public byte[] generateKey(byte[] password) throws GeneralSecurityException {
        byte[] salt = new byte[0];        
        return Pbkdf2.deriveKey("HmacSHA1", 
                password, salt, 1024, 16);
    }
    
    /**
     * initalVector is used as the PBKDF2 iteration count; the output is 16 bytes.
     */
    public byte[] generateKey(byte[] password, byte[] salt,
            int initalVector) throws GeneralSecurityException {
        byte[] seedKey= Pbkdf2.deriveKey(
                "HmacSHA1", password, salt,
                initalVector, 16);        
        return seedKey;
    }
    
    public int getCurrentIdx() {
        return currentIdx;
    }
    
    /**
     * Returns the digest-prefixed ciphertext padded to maxLength, or an empty string with no
     * input. Unlike fillResultIntent, padding always gets random bytes 2 to 15, whatever
     * sameKeyEncrypt says.
     */
    public String getCipherDataExWithPadding() {        
        StringBuffer digestStrBuf = new StringBuffer();
                
        if (mSettings.dummyData.length() > 0) { 
            StringBuffer sb = new StringBuffer();
            sb.append(TransKeyCipher.asHexString(mSettings.cipherData));
            
            byte[] secrtKey = getSecureKey();
            
            // No padding when input is already full.
            if (mSettings.inputLength > 0 && mSettings.inputLength < mSettings.maxLength) {
                int paddingCount = mSettings.maxLength - mSettings.inputLength;
                for (int i = 0; i < paddingCount; i++) {
                    byte[] emptyByte = new byte[16];
                    emptyByte[0] = 0;
                    emptyByte[1] = 0;
                    
                    // Random padding means each call returns a different string for the same
                    // input.
                    RandomBytes crypt = RandomBytes.getInstance();
                    byte[] randomBytes = new byte[14];
                    crypt.nextBytes(randomBytes);
                    
                    System.arraycopy(randomBytes, 0, emptyByte, 2, 14);
                    String encryptedString = Utils.byteArrayToHex(mCipher.encryptData(emptyByte, 16));
                    
                    sb.append(encryptedString);
                }                
            }
                        
            // The keyed digest covers the lowercase hex of ciphertext plus padding, and is placed
            // in front of it.
            byte[] digestedBytes = Digest.compute(sb.toString()
                    .toLowerCase(), secrtKey, 16);
            digestStrBuf.append(TransKeyCipher.asHexString(digestedBytes)).append(sb);
        }
        
        return digestStrBuf.toString();
    }
    
    /**
     * Digest-prefixed unpadded ciphertext, matching the mTK_cipherDataEx extra.
     */
    public String getCipherDataEx () {
        StringBuffer returnBuf = null;
                
        if (mSettings.dummyData.length() > 0) {   
            String cipherData = TransKeyCipher.asHexString(mSettings.cipherData);
            byte[] secrtKey = getSecureKey();
            
            byte[] digestBuf = Digest.compute(cipherData.toLowerCase(), secrtKey, 16);
            
            returnBuf = new StringBuffer();
            returnBuf.append(TransKeyCipher.asHexString(digestBuf)).append(cipherData);
        }
        
        // null, not an empty string, when nothing was typed.
        return (returnBuf != null) ? returnBuf.toString() : null;
    }
    
    /**
     * The count of 5 matches the array size set in the constructor.
     */
    private void setAllKeypadEnabled(boolean enabled) {
        for (int i = 0; i < 5; i++) {
            keypadEnabledFlags[i] = enabled;
        }
    }
    
    /**
     * Returns the hex ciphertext, or null with no input.
     */
    public String getCipherData () {
        String hexString = null;

        if (mSettings.dummyData.length() > 0) {
            hexString = TransKeyCipher.asHexString(mSettings.cipherData);
        }

        return hexString;
    }

    boolean         shuffleOnTouch        = false;
    boolean         enabled               = true;
    /**
     * Default 2, overwritten in applyIntentExtras.
     */
    int             hideTimerDelay        = 2;
    
    // Control Flags 
    int                            savedKeypadType   = 0;
    /**
     * True only between the -1 key and the next showKeypadType.
     */
    boolean         needsRebuild          = false;
    
    private float maxTextSize           = 0;

    /**
     * Added to every popup's top position; a non-zero value also suppresses number-layout popups.
     */
    private int                            heightOnKeypress  = 0;
    
    public void setHeightOnKeypress(int height) {
        Logger2.debug(ResourceNames.decode(""), StringLookup.decode("")
                + height + ResourceNames.decode("") + this);
        
        heightOnKeypress = height;
    }
    
    private int getKeypressHeight() {
        return heightOnKeypress;
    }

    /**
     * Forwards to the current view; a keypad must have been shown first.
     */
    public void setCompleteBtnHide(boolean complete) {
        keypadView.setDoneHidden(complete);
    }
    
    /**
     * Applies the setting immediately and again before every layout build.
     */
    public void setReArrangeKeapad(boolean enable) {
        reArrangeEnabled = enable;
        
        KeypadLayoutHelper.setReArrange(context, reArrangeEnabled);
    }
    
    /**
     * Parses two hex digits per byte, for example "0aff" into 0x0A and 0xFF. An odd length throws
     * at charAt(i + 1).
     */
    public byte[] toByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The high nibble is shifted left 4 and added to the low nibble.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
                    .digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }    
    
    /**
     * Keeps the width and multiplies the height by numberHeight, rounded; for example, 300 px ×
     * 1.2 gives 360. The drawable must be a BitmapDrawable or the cast throws.
     */
    private Drawable scaleDrawable(Drawable d) {
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        int width = bitmap.getWidth();
        // Math.round of a float returns an int, as createScaledBitmap needs.
        int height = Math.round(bitmap.getHeight() * mSettings.numberHeight);
        
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        
        return new BitmapDrawable(resources, bitmap);
    }
    
    /**
     * Read fresh on each call, unlike the top offset.
     */
    private int getStatusBarLeft() {
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.left;
    }
    
    /**
     * Measured only once per instance, so later changes to the status bar are not seen.
     */
    private void measureStatusBar() {
        if (!statusBarMeasured) {
            statusBarMeasured = true;

            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarTop = rect.top;
        }
    }
    
    /**
     * Shows the minimum-length dialog. The default message is minLength followed by a decoded
     * suffix, replaced by minLengthMessage when that is non-empty.
     */
    private void showMinLengthAlert() {
        String msg =  mSettings.minLength + ResourceNames.decode("");
                    
        if (mSettings.minLengthMessage != null && mSettings.minLengthMessage.length() > 0) {
            msg = mSettings.minLengthMessage;
        }
        
        String alertConfirm = StringLookup.decode(""); 
        
        // Same language handling as the symbol dialog: only 0 and 2 change the label.
        switch (mSettings.language) {
            case 0:
                alertConfirm = StringLookup.decode("");
                break;
            case 2:
                alertConfirm = ResourceNames.decode("");
                break;
        }
        
        // With a title set, the message goes in the body; otherwise the message is the title.
        if (alertTitle != null && alertTitle.length() > 0) {
            new AlertDialog.Builder(context).setTitle(alertTitle).setMessage(msg)
            .setPositiveButton(alertConfirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
        else {
            new AlertDialog.Builder(context).setTitle(msg)
            .setPositiveButton(alertConfirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }  
    }
    
    /**
     * Disables the key from getSpaceKey when input exactly fills maxLength on a non-number layout,
     * and enables it otherwise. It does nothing before a keypad or settings exist.
     */
    private void updateClickable() {
        if (keypadView == null || mSettings == null) {
            return;
        }

        // Layout 4 always keeps the key clickable.
        if (keypadView.keypadType != 4
                && mSettings.maxLength == mSettings.inputLength) {
            KeypadKey doneKey = keypadView.getSpaceKey();
            if (doneKey != null) {
                doneKey.setClickable(false);
            }
        } else {
            KeypadKey doneKey = keypadView.getSpaceKey();
            if (doneKey != null) {
                doneKey.setClickable(true);
            }
        }
    }
    
    /**
     * Public counterpart of the -5 key without the session-mode branch. It enforces minLength,
     * then slides out and sends done.
     */
    public void done() {
        if (mSettings.minLength > 0 && mSettings.inputLength < mSettings.minLength) {
            if (!customMinAlert) {
                showMinLengthAlert();
            }
            else {
                if (callbackListener != null) {
                    callbackListener.minTextSizeCallback();
                }
            }                
        }
        else {
            slideOutKeypad(keypadContainer);

            sendDoneResult(null);
        }

        // A temporary key with code -5 plays the click even when the minimum-length check failed.
        KeypadKey keypadKey = new KeypadKey(context, -5);  
        playKeySound(keypadKey);        
    }
    
    /**
     * Builds filler text in which each character is a lowercase letter or a digit, chosen by a
     * coin flip.
     */
    private String randomString(int length) {
        RandomBytes crypt = RandomBytes.getInstance();
        StringBuffer buf = new StringBuffer();
        
        for (int i = 0; i < length; i++) {
            // Letters come from nextInt(26) + 97 ('a' to 'z'); digits are appended as 0 to 9.
            if (crypt.nextBoolean()) {
                char ch = (char) (crypt.nextInt(26) + 97); // 0x61 ~ 0x7A
                buf.append(ch);
            } else {
                int number = crypt.nextInt(10);
                buf.append(number);
            }
        }

        return buf.toString();
    }
    
    public int getInputLength() {
        return mSettings.inputLength;
    }
    
    /**
     * RSA-encrypts the session key with the Base64 X.509 public key and builds a fixed-layout
     * string. The layout is a 4-character key length, the encoded key, random filler so key plus
     * filler is 256 characters, a 4-character payload length, then the payload. Any exception
     * returns its message in place of the envelope.
     */
    private String encryptWithRsa(String plainText, byte[] subKey) {
        try {
            // The key text must be Base64 of an X.509 SubjectPublicKeyInfo.
            PublicKey publicKey = KeyFactory.getInstance(ResourceNames.decode("")).generatePublic(new X509EncodedKeySpec(Base64.decode(mSettings.rsaPublicKey, Base64.DEFAULT)));
            
            Cipher cipher = Cipher.getInstance(StringLookup.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            
            byte[] key = subKey;
            // Only the symmetric session key is encrypted; the payload is appended as given.
            byte[] encryptedBytes = cipher.doFinal(key);
                        
            // Base64.DEFAULT wraps lines every 76 characters; the text is then formatted and a
            // decoded substring is removed.
            String encryptedKey = String.format(ResourceNames.decode(""), Base64.encodeToString(encryptedBytes, Base64.DEFAULT)).replace(StringLookup.decode(""), "");
            
            // For example, a 172-character key gets 84 filler characters. A key longer than 256
            // gives a negative count, which yields no filler.
            String randomStr = randomString(256 - encryptedKey.length()); 

            String length = String.valueOf(encryptedKey.length());
            String headerLen = String.valueOf(plainText.length());
            
            int sz = length.length();
            
            // Left-pads the length with a decoded character to four characters; a length already
            // four or more digits long is left as is.
            for (int i = 0 ; i < 4 - sz ; i++) {
                length = ResourceNames.decode("") + length;
            }
            
            sz = headerLen.length();
            
            for (int i = 0 ; i < 4 - sz ; i++) {
                headerLen = StringLookup.decode("") + headerLen;
            }
                        
            // The receiver can split the string using the two 4-character length fields.
            return length + encryptedKey + randomStr + headerLen + plainText;
        } 
        catch (Exception e) {
            e.printStackTrace();
            
            // The message string goes into mTK_rsa_data_format in place of the envelope.
            return e.getMessage();
        }
    }
}
