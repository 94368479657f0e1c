/*
 * Drives an on-screen keypad whose typed keys never reach an EditText. Each key press is packed
 * into a 16-byte block, encrypted with a TransKeyCipher and appended to config.cipherBytes, while
 * the label row shows only mask images or blank text views. One of the init overloads must run
 * first, because readIntent builds the cipher key and the KeypadSettings that nearly every other
 * method reads. showKeypad then builds a KeypadView and registers this object as its action
 * listener, and onKey and onDrawPopup edit the encrypted buffer, label row, cursor and popups.
 * Finishing or cancelling slides the keypad away and gives the listener an Intent filled by
 * putCipherExtras with hex ciphertext, digests and padding.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarira.transkey.rsa.RsaEncoder;
import com.quarira.transkey.util.RandomBytes;
import com.quarira.transkey.util.KeypadSecurityCheck;
import com.quarira.transkey.util.Logger2;
import com.quarira.transkey.pattern.zhanghai.StringDecryptor;
import com.quarira.transkey.digest.Digest;
import com.quarira.transkey.crypto.Pbkdf2;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * Serves both as the click listener of the done button and as the IKeypadActionListener that the
 * KeypadView reports key presses and popup requests to.
 */
public class TransKeyCtrl implements View.OnClickListener, IKeypadActionListener
{
    private static final String EMPTY = "";
    private final String logTag = getClass().getSimpleName();
    private final String emptyValue;
    Context context;
    private FrameLayout keypadContainer;
    EditText inputField;
    LinearLayout keyContainer;
    private HorizontalScrollView scrollView;
    private TransKeyCipher cipher;
    /**
     * Type of the keypad last requested; showKeypad_changeOrientation rebuilds this same type.
     */
    private int keypadType;
    /**
     * Settings parsed from the intent extras, which also hold the mutable entry state
     * (cipherBytes, inputLength, typedChars), so it stays null until an init overload has run
     * readIntent.
     */
    private KeypadSettings config;
    ITransKeyActionListener actionListener;
    ITransKeyActionListenerEx actionListenerEx;
    ITransKeyCallbackListener callbackListener;
    /**
     * Main-thread handler that schedules clearRunnable after each key; the pending run is removed
     * before new input or completion.
     */
    private Handler handler = new Handler();
    KeyEventHandler keyListener = new KeyEventHandler( this );
    private Runnable clearRunnable = new HideKeypadTask( this );
    private KeypadView keypadView;
    /**
     * Counter moved by backspace, done and typed keys only when actionListenerEx is set, and
     * exposed through getCurrentIdx.
     */
    private int currentIdx = 0;
    /**
     * Text size of inputField in pixels, captured before the optional sp override; addTextKey and
     * restoreTextKeys scale masked text from it.
     */
    private float originalTextSize;
    /**
     * Scaled density used to turn configured margins and the 3 dp label gap into pixels.
     */
    private float density;
    /**
     * Top of the visible window frame, subtracted from screen coordinates when popups are placed;
     * in fullscreen it keeps 0 or its last measured value.
     */
    private int statusBarTop = 0;
    private boolean isReady = false;
    private Resources resources;
    private String customNaviPrefix = "";
    private String lastKeyImageName = "";
    /**
     * Set by the -1 key so the next showKeypadOfType reshuffles the keys of the existing view
     * instead of building a new one; cleared after every build.
     */
    private boolean needsRebuild = false;
    private Window window = null;
    private Toast toast = null;
    private RelativeLayout buttonLayer = null;
    private ImageButton doneButton = null;
    /**
     * Caps-lock state for autoToggle: true while a second page-key press keeps the shifted layout
     * on.
     */
    private boolean toggleState = false;
    private SoundPool soundPool;
    private int soundId;
    private ImageView previewImageView;
    /**
     * Resource name of the mask image shown in place of a hidden key; it is static, so every
     * instance shares it.
     */
    static String defaultImageName = "";
    /**
     * Resource name of the cursor image drawn when showSeparator is on; static like
     * defaultImageName.
     */
    static String separatorImageName = "";
    /**
     * Drawable name prefixes that restoreKeyImages indexes as 0 for lowercase, 1 for uppercase, 2
     * for digit-range keys and 3 for other symbols.
     */
    static String[] charPrefixes = new String[] {
    		StringDecryptor.decrypt( "" ),
    		StringDecryptor.decrypt( "" ),
    		StringDecryptor.decrypt( "" ),
    		StringDecryptor.decrypt( "" ),
    		StringDecryptor.decrypt( "" )
        };
    /**
     * Popup backgrounds chosen by key alignment in showPopupImage: align 0 takes defaultDrawable,
     * align 10 centerDrawable, any other align sideDrawable, and keypad type 4 keyBackground.
     */
    private Drawable defaultDrawable;
    private Drawable sideDrawable;
    private Drawable centerDrawable;
    private Drawable keyBackground;
    /**
     * Scale factor of the current KeypadView, copied after each build and used to size labels,
     * cursor and popups.
     */
    private float scaleRate = 0.0f;
    private boolean reArrangeKeypad = true;
    private boolean useMaxCallback = false;
    private boolean useMinCallback = false;
    private boolean firstLayout = true;
    /**
     * Scale taken from scaleRate at the first key image and kept afterwards, so later images match
     * the first even if the keypad is rebuilt at another scale.
     */
    private float fixedScale = 0.0f;
    /**
     * Five booleans that setAllFlags sets to true in readIntent and on orientation change.
     */
    private boolean[] flags = new boolean[5];
    /**
     * Height reported through setHeightOnKeypress; once it is nonzero, popups are skipped on
     * keypad type 4.
     */
    private int keypadHeight = 0;
    private int layoutHeight = 0;
    private int actionBarHeight = 0;
    /**
     * Gate checked by onKey and onDrawPopup; showKeypad sets it and slideOut clears it, so key
     * events that arrive while or after the keypad hides are dropped.
     */
    private boolean touchEnabled;

    /**
     * The context must be an Activity, because its window is cast and kept here for FLAG_SECURE
     * and popup measurement, and later casts rely on it too.
     */
    public TransKeyCtrl( Context context )
    {
        emptyValue = "";
        touchEnabled = false;
        this.context = context;
        resources = context.getResources();
        window = ((Activity)this.context).getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.scaledDensity;
    }

    /**
     * Binds the caller's views before readIntent parses the extras; the order matters because
     * readIntent wires or hides the done button, adjusts scroll margins and empties inputField.
     */
    public void init( Intent extras, FrameLayout keypadContainer, EditText inputController, HorizontalScrollView scrollContainer, LinearLayout labelHolder, ImageButton doneButton, RelativeLayout bottomButtonsLayout )
    {
        this.keypadContainer = keypadContainer;
        inputField = inputController;
        keyContainer = labelHolder;
        labelHolder.setContentDescription( StringDecryptor.decrypt( "" ) );
        scrollView = scrollContainer;
        scrollContainer.setContentDescription( StringDecryptor.decrypt( "" ) );

        buttonLayer = bottomButtonsLayout;
        this.doneButton = doneButton;

        readIntent( extras );
        if( config.secureWindow )
         {
            //FLAG_SECURE를 활성화
            //capture 방지 
            ((Activity)context).getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
            Logger2.info( "", StringDecryptor.decrypt( "" ) );
        }
        else
        {
            Logger2.info( "", StringDecryptor.decrypt( "" ) );
        }
    }

    /**
     * Stores the preview view before delegating, so the readIntent in the main overload can
     * already update it when restoring labels.
     */
    public void init( Intent extras, FrameLayout keypadContainer, EditText inputController, HorizontalScrollView scrollContainer, LinearLayout labelHolder, ImageButton doneButton, RelativeLayout bottomButtonsLayout, ImageView imageViewCurrent_KeyPad )
    {
        previewImageView = imageViewCurrent_KeyPad;
        init( extras, keypadContainer, inputController, scrollContainer, labelHolder, doneButton, bottomButtonsLayout );
    }

    /**
     * Overload for layouts without input field, label row, scroll view or done button; those stay
     * null and the null-checked steps in readIntent and later calls skip them.
     */
    public void init( Intent extras, FrameLayout keypadContainer, RelativeLayout bottomButtonsLayout )
    {
        this.keypadContainer = keypadContainer;
        buttonLayer = bottomButtonsLayout;

        readIntent( extras );
        if( config.secureWindow )
        {
            //FLAG_SECURE를 활성화
            //capture 방지 
            ((Activity)context).getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
            Logger2.info( "", StringDecryptor.decrypt( "" ) );
        }
        else
        {
            Logger2.info( "", StringDecryptor.decrypt( "" ) );
        }
    }

    /**
     * Looks each view up by id in the Activity and binds it like the view-based overload; every id
     * must resolve to a view of the cast type, and the label and scroll ids must resolve at all
     * because their content descriptions are set at once.
     */
    public void init( Intent extras, int keypadContainerId, int inputControllerId, int scrollContainerId, int labelHolderId, int doneButtonId, int bottomButtonsLayoutId )
    {
        FrameLayout keypadContainer = (FrameLayout)((Activity)( context) ).findViewById( keypadContainerId );
        this.keypadContainer = keypadContainer;
        EditText inputController = (EditText)((Activity)( context) ).findViewById( inputControllerId );
        inputField = inputController;
        LinearLayout labelHolder = (LinearLayout)((Activity)( context) ).findViewById( labelHolderId );
        keyContainer = labelHolder;
        labelHolder.setContentDescription( StringDecryptor.decrypt( "" ) );
        HorizontalScrollView scrollContainer = (HorizontalScrollView)(( Activity)( context) ).findViewById( scrollContainerId );
        scrollView = scrollContainer;
        scrollContainer.setContentDescription( StringDecryptor.decrypt( "" ) );
        RelativeLayout bottomButtonsLayout = (RelativeLayout)(( Activity)( context) ).findViewById( bottomButtonsLayoutId );
        buttonLayer = bottomButtonsLayout;

        ImageButton doneButton = (ImageButton)(( Activity)( context) ).findViewById( doneButtonId );
        this.doneButton = doneButton;

        readIntent( extras );
        if( config.secureWindow )
        {
            //FLAG_SECURE를 활성화
            //capture 방지 
            ((Activity)context).getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
            Logger2.info( "", StringDecryptor.decrypt( "" ) );
        }
        else
        {
            Logger2.info( "", StringDecryptor.decrypt( "" ) );
        }
    }

    /**
     * Looks up the preview view before delegating, for the same reason as the view-based overload.
     */
    public void init( Intent extras, int keypadContainerId, int inputControllerId, int scrollContainerId, int labelHolderId, int doneButtonId, int bottomButtonsLayoutId, int imageViewCurrent_KeyPadId )
    {
        ImageView imageViewCurrent_KeyPad = (ImageView)((Activity)( context) ).findViewById( imageViewCurrent_KeyPadId );
        previewImageView = imageViewCurrent_KeyPad;
        init( extras, keypadContainerId, inputControllerId, scrollContainerId, labelHolderId, doneButtonId, bottomButtonsLayoutId );
    }

    /**
     * Builds the cipher key and the settings from the intent. An int mode extra of 0 always
     * generates a fresh key; otherwise a password extra is stretched with PBKDF2, or, without a
     * password, a key byte extra is used as-is, and a fresh key is generated when that is absent
     * too.
     */
    private void readIntent( Intent intent )
    {
        setAllFlags( true );
        byte[] derivedKey = null;
        if( buttonLayer != null )
        {
            buttonLayer.setBackground( null );
        }
        new Exception().getStackTrace();
        int keyMode = intent.getIntExtra( "", 0 );
        String cipherOption = intent.getStringExtra( "" );
        if( cipherOption == null )
        {
            cipherOption = "";
        }
        cipher = new TransKeyCipher( cipherOption );
        byte[] password = intent.getByteArrayExtra( "" );
        byte[] salt = intent.getByteArrayExtra( "" );
        int iterationCount = intent.getIntExtra( "", 0 );
        if( keyMode == 0 )
        {
            cipher.generateSecureKey();
        }
        else if( password == null )
        {
            byte[] secureKey = intent.getByteArrayExtra( "" );
            if( secureKey != null )
            {
                cipher.setSecureKey( secureKey );
            }
            else
            {
                cipher.generateSecureKey();
            }
        }
        else
        {
            try
            {
                // A non-empty salt uses the caller's salt and iteration count; a missing or empty
                // salt falls back to the fixed parameters of the one-argument generateKey.
                if( salt != null && salt.length != 0 )
                {
                    derivedKey = generateKey( password, salt, iterationCount );
                }
                else
                {
                    derivedKey = generateKey( password );
                }
            }
            catch( NoSuchAlgorithmException | InvalidKeySpecException e )
            {
                Logger2.debug( StringDecryptor.decrypt( "" ), e.getStackTrace().toString() );
            }
            catch( Exception e )
            {
                Logger2.debug( StringDecryptor.decrypt( "" ), e.getStackTrace().toString() );
            }
            // If derivation threw, derivedKey is still null and the key byte extra is set instead.
            if( derivedKey != null )
            {
                cipher.setSecureKey( derivedKey );
            }
            else
            {
                byte[] secureKey = intent.getByteArrayExtra( "" );
                cipher.setSecureKey( secureKey );
            }
        }
        // KeypadSettings reads the remaining options from the extras bundle; the checks below
        // coerce out-of-range values instead of rejecting them.
        config = new KeypadSettings( intent.getExtras() );
        useMaxCallback = config.maxLengthCallback;
        useMinCallback = config.minLengthCallback;
        // A non-positive maximum becomes 16 keys, and a negative minimum is raised to 0.
        if( config.maxLength <= 0 )
        {
            config.maxLength = 16;
        }
        if( config.minLength < 0 )
        {
            config.minLength = 0;
        }
        // Only input modes 0 to 4 are known; any other value becomes mode 0.
        if( config.inputMode != 0 && config.inputMode != 1 && config.inputMode != 2 && config.inputMode != 3 && config.inputMode != 4 )
        {
            config.inputMode = 0;
        }
        if( config.optionalText == null )
        {
            config.optionalText = "";
        }
        config.extraMode = intent.getIntExtra( "", 0 );
        // Any value other than 1 turns off the key-layout extras of putCipherExtras.
        if( config.extraMode != 1 )
        {
            config.extraMode = 0;
        }
        // Margins are multiplied by the scaled density, so 10 at density 2.0 becomes 20 px.
        config.marginTop = (int)( config.marginTop * density );
        config.marginBottom = (int)( config.marginBottom * density );
        config.marginHorizontal = (int)( config.marginHorizontal * density );
        // The label shrink percentage defaults to 40 and is forced to 30 when outside 30 to 100,
        // so 120 ends up as 30; labels are drawn at (100 - percent) percent of their image size.
        config.keyScalePercent = intent.getIntExtra( "", 40 );
        if( config.keyScalePercent < 30 || config.keyScalePercent > 100 )
        {
            config.keyScalePercent = 30;
        }
        // The click listener is attached whenever the button exists; hiding only happens when
        // useDoneButton is false.
        if( doneButton != null )
        {
            doneButton.setOnClickListener( this );
        }
        if( !config.useDoneButton )
        {
            if( doneButton != null )
            {
                doneButton.setVisibility( View.GONE );
            }
            if( scrollView != null )
            {
                // Without a done button the scroll view gets equal 8 dp side margins in place of
                // its layout's own; its parent must use margin layout params for this cast.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)scrollView.getLayoutParams();
                int margin = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.getResources().getDisplayMetrics() );
                marginParams.setMargins( margin, 0, margin, 0 );
            }
        }
        // Resets the label row and encrypted buffer; config must already exist, which is why this
        // follows the KeypadSettings construction.
        clearAllData();
        if( inputField != null )
        {
            // The size is captured before any sp override so text labels scale from the layout's
            // own size; existing text is deleted so nothing typed outside the keypad stays in the
            // field.
            originalTextSize = inputField.getTextSize();
            if( config.textSizeSp > 0 )
            {
                inputField.setTextSize( TypedValue.COMPLEX_UNIT_SP, config.textSizeSp );
            }
            inputField.setHintTextColor( Color.GRAY );
            Editable text = inputField.getText();
            int length = text.length();
            if( length > 0 )
            {
                text.delete( 0, length );
            }
        }
        // For the listed platform fullscreen themes, fullscreen is forced on, which makes
        // measureStatusBar skip its measurement.
        int themeId = getThemeId();
        if( themeId == android.R.style.Theme_Black_NoTitleBar_Fullscreen || themeId == android.R.style.Theme_NoTitleBar_Fullscreen
            || themeId == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
            || themeId == android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen
            || themeId == android.R.style.Theme_Light_NoTitleBar_Fullscreen )
        {
            config.fullscreen = true;
        }
        if( config.typedChars.length() > 0 )
        {
            if( config.inputMode != 0 && config.inputMode != 2 && config.inputMode != 4 && config.inputMode != 3 )
            {
                restoreTextKeys();
            }
            else
            {
                restoreKeyImages();
            }
        }
        // Both the keypad view and its container start hidden; showKeypad makes them visible.
        if( keypadView != null )
        {
            keypadView.setVisibility( View.INVISIBLE );
        }
        if( keypadContainer != null )
        {
            keypadContainer.setVisibility( View.INVISIBLE );
        }
        // The SoundPool is created only when sound is on; playKeySound checks the same setting
        // before using it.
        if( config.soundEnabled )
        {
            loadSound( context );
        }
    }

    public void setTransKeyListenerCallback( ITransKeyCallbackListener listener )
    {
        callbackListener = listener;
    }

    /**
     * Sets the index reported by getCurrentIdx before showing the keypad.
     */
    public void showKeypad( int keypadType, int currentIdx )
    {
        this.currentIdx = currentIdx;
        showKeypad( keypadType );
    }

    /**
     * Calls a no-argument Context method found by reflection under a name from StringDecryptor and
     * reads its Integer result as a theme resource id; any failure yields 0, which matches none of
     * the fullscreen themes checked in readIntent.
     */
    private int getThemeId()
    {
        try 
        {
            Class<?> wrapper = Context.class;
            Method method = wrapper.getMethod( StringDecryptor.decrypt( "" ) );
            method.setAccessible( true );
            return (Integer)method.invoke( context );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Updates the hint and the full-length message, then refreshes the hint and done-button state
     * at once.
     */
    public void setOption( String hint, String fullMessage )
    {
        config.hint = hint;
        config.fullMessage = fullMessage;
        refreshInputState();
    }

    /**
     * Order matters: popups are hidden and touch enabled before the slide-in, a key is generated
     * if none exists so encryption can work, and clearAllData runs before the view is built so
     * each showing starts with an empty entry.
     */
    public void showKeypad( int keypadType )
    {
        hidePopupButtons();
        setOnTouchEnable(true);
        this.keypadType = keypadType;
        //키 값을 저장하기 위해 처리 
        byte[] secureKey = cipher.getSecureKey();
        if( secureKey == null || secureKey.length == 0 )
        {
            cipher.generateSecureKey();
        }
        slideIn( keypadContainer );
        if( keypadContainer != null )
        {
            keypadContainer.setVisibility(View.VISIBLE );
        }
        if( keypadView != null )
        {
        	keypadView.setVisibility( View.VISIBLE );
        }
        clearAllData();
        showKeypadOfType( keypadType );
        refreshInputState();
        resumeCursor();
    }

    public void setTransKeyListenerEx( ITransKeyActionListenerEx listener )
    {
        actionListenerEx = listener;
    }

    /**
     * Replaces the cipher key; blocks already in config.cipherBytes stay encrypted under the
     * previous key.
     */
    public void setSecureKey( byte[] secureKeyData )
    {
        cipher.setSecureKey( secureKeyData );
    }

    public void setTransKeyListener( ITransKeyActionListener listener )
    {
        actionListener = listener;
    }

    public byte[] getSecureKey()
    {
        return cipher.getSecureKey();
    }

    /**
     * Runs the KeypadSecurityCheck first; a negative result builds no keypad, tells actionListener
     * (which must be set) through an intent carrying the result, goes through the cancel path, and
     * shows a toast with the result code.
     */
    private void showKeypadOfType( int keypadType )
    {
        int result = new KeypadSecurityCheck( context, config.securityKey ).verify();
        if( result < 0 )
        {
            Intent intent = new Intent();
            intent.putExtra( "", StringDecryptor.decrypt( "" ) + result );
            actionListener.cancel( intent );
            cancelWithResult( StringDecryptor.decrypt( "" ) + result );
            Toast.makeText( context, StringDecryptor.decrypt( "" ) + result, Toast.LENGTH_LONG ).show();
            return;
        }
        // On success the layout helper is reset, then either the existing view's keys are
        // reshuffled (after the -1 key when reuseKeypad is off) or a new KeypadView replaces the
        // old one, which is recycled first.
        setOnTouchEnable( true );
        this.keypadType = keypadType;
        config.keypadType = keypadType;
        loadKeyDrawables();
        if( keypadView != null )
        {
            keypadView.setVisibility( View.INVISIBLE );
        }
        KeypadLayoutHelper.reset( context, reArrangeKeypad );
        if( needsRebuild && !config.reuseKeypad )
        {
            if( keypadView != null )
            {
                keypadView.reArrangeKey();
            }
        }
        else
        {
            recycleView( keypadView );
            keypadView = KeypadLayoutHelper.create( config.layoutMode, context, config, needsRebuild, null );
            keypadView.keypadType = keypadType;
            keypadView.setKeypadActionListener( TransKeyCtrl.this );
        }
        // The container holds only the current keypad view, and needsRebuild is cleared so the
        // next switch builds a view of its own.
        scaleRate = keypadView.getScaleRate();
        keypadContainer.removeAllViews();
        keypadContainer.addView( keypadView );
        needsRebuild = false;
        keypadView.setVisibility( View.VISIBLE );
        Logger2.debug( "", StringDecryptor.decrypt( "" ) + keypadType + StringDecryptor.decrypt( "" ) + keypadView );
    }

    /**
     * Older capitalised name that delegates to finishTransKey.
     */
    @Deprecated
    public void FinishTransKey( boolean flag )
    {
        finishTransKey( flag );
    }

    /**
     * Ends the session from code: clears caps lock, removes the cursor and reports done for true
     * or cancel for false; KeypadLayoutHelper is then reset with true as its rearrange flag.
     */
    public void finishTransKey( boolean success )
    {
        toggleState = false;
        if( config.showCursor )
        {
            removeSeparator( keyContainer );
        }
        refreshInputState();
        if( success )
        {
            finishWithResult( null );
        }
        else
        {
            cancelWithResult( null );
        }
        KeypadLayoutHelper.reset( context, true );
    }

    /**
     * Re-shows the current keypad type after a configuration change without clearing the entry, so
     * typed blocks survive rotation; nothing happens when the keypad is not shown.
     */
    public void showKeypad_changeOrientation()
    {
        setAllFlags( true );
        if( isShown() )
        {
            byte[] secureKey = cipher.getSecureKey();
            if( secureKey == null || secureKey.length == 0 )
            {
                cipher.generateSecureKey();
            }
            if( keypadContainer != null )
            {
                keypadContainer.setVisibility( View.VISIBLE );
            }

            showKeypadOfType( keypadType );

            refreshInputState();
        }
    }

    /**
     * Older capitalised name that delegates to backSpace.
     */
    @Deprecated
    public void BackSpace()
    {
        backSpace();
    }

    /**
     * Removes the last entry; unlike the -8 key in onKey, it also decrements currentIdx before
     * reporting input type 1.
     */
    public void backSpace()
    {
        removeLastKey();
        if( actionListenerEx != null )
        {
            currentIdx--;
            actionListenerEx.input( 1 );
        }
    }

    /**
     * Animates the container up from one full own height below into place over 300 ms; skipped
     * when animation is off or the keypad is kept visible.
     */
    private void slideIn( ViewGroup keypadContainer )
    {
        if( config.animateSlide && !config.keepKeypadVisible )
        {
            Logger2.debug( logTag, StringDecryptor.decrypt( "" ) );
            setOnTouchEnable(true);
            AnimationSet set = new AnimationSet( true );
            TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            );
            slideAnimation.setDuration( 300 );
            set.addAnimation( slideAnimation );
            keypadContainer.startAnimation( set );
        }
    }

    /**
     * Touch is disabled before the optional animation so no key lands while the keypad moves away;
     * the animation moves the container down by its own height over 300 ms.
     */
    private void slideOut( ViewGroup container )
    {
        Logger2.debug( logTag, StringDecryptor.decrypt( "" ) );
        setOnTouchEnable(false);
        if( config.animateSlide && !config.keepKeypadVisible )
        {
            AnimationSet set = new AnimationSet( true );
            //아래로 사라지게
            TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
            );
            slideAnimation.setDuration( 300 );
            set.addAnimation( slideAnimation );
            container.startAnimation( set );
        }
    }

    /**
     * Removes the cursor view from the label row; resumeCursor adds it back.
     */
    public void pauseCursor()
    {
        if( config.showCursor )
        {
            removeSeparator( keyContainer );
        }
    }

    /**
     * Adds the cursor at the end of the row; addSeparator defers when the input field has no
     * height yet.
     */
    public void resumeCursor()
    {
        if( config.showCursor )
        {
            addSeparator( keyContainer, context );
        }
    }

    /**
     * Dispatches on the key code: -9 is ignored, -8 deletes, -6 switches page, -5 completes, -10
     * cancels, -1 rebuilds or swaps layouts, -2 opens the special layout or a dialog, -3 returns
     * from it, and -4 or any code of 0 or more is encrypted and appended.
     */
    @Override
    public void onKey( KeypadKey clickedButton )
    {
        if( !isTouchEnabled() )
        {
            return;
        }
        if( clickedButton.code == -9 )
        {
            return;
        }

        // The click sound plays for every key but -9, including keys rejected later by a full
        // buffer.
        playKeySound();
        if( clickedButton.code == -8 )
        {
            removeLastKey();
            if( actionListenerEx != null )
            {
                actionListenerEx.input( 1 );
            }
        }
        else if( clickedButton.code == -6 )
        {
            switchKeypadPage();
        }
        else
        {
            // Every -5 path returns before the final refresh below: autoDone resets the entry for
            // the next input, a short entry triggers the minimum-length dialog or callback,
            // otherwise the cursor is removed and the result delivered.
            if( clickedButton.code == -5 )
            {
                // With autoDone, -5 acts like the done button in onClick: preview, toast and
                // pending clear task are dropped, the buffer is emptied, and actionListenerEx
                // hears input type 2.
                if( config.autoDone )
                {
                    if( previewImageView != null )
                    {
                        previewImageView.setImageDrawable( null );
                    }
                    if( toast != null )
                    {
                        toast.cancel();
                    }
                    handler.removeCallbacks( clearRunnable );
                    clearAllData();
                    resumeCursor();
                    refreshInputState();
                    if( actionListenerEx != null )
                    {
                        currentIdx++;
                        actionListenerEx.input( 2 );
                        return;
                    }
                }
                else if( config.minLength > 0 && config.inputLength < config.minLength )
                {
                    // E.g. minLength 6 with 4 keys typed shows the dialog unless useMinCallback is
                    // set, in which case callbackListener is asked instead.
                    if( !useMinCallback )
                    {
                        showMinLengthDialog();
                        return;
                    }
                    if( callbackListener != null )
                    {
                        callbackListener.minTextSizeCallback();
                        return;
                    }
                }
                else
                {
                    if( config.showCursor )
                    {
                        removeSeparator( keyContainer );
                    }
                    finishWithResult( null );
                }
                return;
            }
            if( clickedButton.code == -10 )
            {
                if( config.showCursor )
                {
                    removeSeparator( keyContainer );
                }
                cancelWithResult( null );
                return;
            }
            // -1 marks the layout for rebuild: without reuseKeypad the same type is reshuffled,
            // with it types 5 and 6 switch to 7 and types 7 and 8 to 5.
            if( clickedButton.code == -1 )
            {
                needsRebuild = true;
                if( !config.reuseKeypad )
                {
                    showKeypadOfType( keypadView.keypadType );
                }
                else if( keypadView.keypadType == 5 || keypadView.keypadType == 6 )
                {
                    showKeypadOfType( 7 );
                }
                else if( keypadView.keypadType == 7 || keypadView.keypadType == 8 )
                {
                    showKeypadOfType( 5 );
                }
            }
            else if( clickedButton.code == -2 )
            {
                // -2 switches to type 9, first saving the current type in savedKeypadType unless
                // already on 9; with useDialogForKey it shows an alert instead, whose message
                // comes from settings when non-empty.
                if( !config.useDialogForKey )
                {
                    if( keypadView.keypadType != 9 )
                    {
                        config.savedKeypadType = keypadView.keypadType;
                        showKeypadOfType( 9 );
                    }
                }
                else
                {
                    String dialogMessage = StringDecryptor.decrypt( "" );
                    if( config.dialogMessage != null && config.dialogMessage.length() > 0 )
                    {
                        dialogMessage = config.dialogMessage;
                    }
                    String dialogButton = StringDecryptor.decrypt( "" );
                    int buttonTitleType = config.dialogButtonType;

                    // Button title types 0 and 2 pick their own titles; any other value keeps the
                    // default title.
                    switch( buttonTitleType )
                    {
                        case 0:
                            dialogButton = StringDecryptor.decrypt( "" );
                            break;

                        case 2:
                            dialogButton = StringDecryptor.decrypt( "" );
                            break;
                    }
                    // A non-empty dialogTitle becomes the title with the message below it;
                    // otherwise the message itself is the title.
                    if( config.dialogTitle.length() > 0 )
                    {
                        new AlertDialog.Builder( context ).setTitle( config.dialogTitle ).setMessage( dialogMessage ).setPositiveButton( dialogButton, new DialogOkListener( TransKeyCtrl.this ) ).show();
                    }
                    else
                    {
                        new AlertDialog.Builder( context ).setTitle( dialogMessage ).setPositiveButton( dialogButton, new DialogOkListener( TransKeyCtrl.this ) ).show();
                    }
                }
            }
            else if( clickedButton.code == -3 )
            {
                // -3 returns to the saved type; 0 means nothing was saved and falls back to type
                // 5.
                if( config.savedKeypadType == 0 )
                {
                    config.savedKeypadType = 5;
                }
                showKeypadOfType( config.savedKeypadType );
            }
            else
            {
                // With ignoreNavKey the -4 key is dropped before encryption.
                if( config.ignoreNavKey && clickedButton.code == -4 )
                {
                    return;
                }
                // actionListenerEx hears input type 0 only when appendKey accepted the key; a full
                // buffer returns false and leaves currentIdx unchanged.
                if( appendKey( clickedButton ) )
                {
                    if( actionListenerEx != null )
                    {
                        currentIdx++;
                        actionListenerEx.input( 0 );
                    }
                }
            }
        }
        // Refreshes hint and done button after the key changed the entry length.
        refreshInputState();

        // With autoDone the entry completes as soon as it reaches maxLength, e.g. at the 6th key
        // when maxLength is 6.
        if( config.autoDone && config.maxLength == config.inputLength )
        {
            if( config.showCursor )
            {
                removeSeparator( keyContainer );
            }
            finishWithResult( null );
        }
    }

    /**
     * Shows a pressed-key preview above the key: earlier popups are hidden first, and nothing
     * shows for a null key or a full buffer. The hint drawable is looked up by the label
     * ITranskeyCommon.keyLabel gives for this keypad type and code.
     */
    @Override
    public void onDrawPopup( KeypadKey clickedButton )
    {
        if( !isTouchEnabled() )
        {
            return;
        }
        measureStatusBar();
        hidePopupButtons();
        if( clickedButton == null )
        {
            return;
        }
        if( config.maxLength <= config.inputLength )
        {
            return;
        }
        String code = ITranskeyCommon.keyLabel( keypadView.keypadType, clickedButton.code );
        lastKeyImageName = code;

        int drawableId = resources.getIdentifier( code, StringDecryptor.decrypt( "" ), context.getPackageName() );
        showPopupImage( drawableId, clickedButton );
    }

    /**
     * Alias that delegates to setCustomNaviImagePrefix.
     */
    public void setCustumNaviImagePrefix( String prefix )
    {
        setCustomNaviImagePrefix( prefix );
    }

    /**
     * Stores the prefix plus a fixed suffix from StringDecryptor, prepended to key image names to
     * find preview images; null or empty clears it so previews use the plain names.
     */
    public void setCustomNaviImagePrefix( String prefix )
    {
        if( prefix == null || prefix.length() == 0 )
        {
            customNaviPrefix = "";
        }
        else
        {
            customNaviPrefix = prefix + StringDecryptor.decrypt( "" );
        }
    }

    /**
     * Adds one blank text view per key for text input mode; the cursor is removed first and
     * re-added after, so it stays the last child.
     */
    private void addTextKey( KeypadKey clickedButton )
    {
        if( config.showCursor )
        {
            removeSeparator( keyContainer );
        }
        TextView textView = new KeyTextView( this, context );
        textView.setText( EMPTY );
        textView.setTextColor( Color.BLACK );
        //원래 사이즈
        float textSize = originalTextSize;
        // E.g. 48 px original size, 40 percent and scale 1.0 give 48 * 0.6 * 1.0 * 0.75 = 21.6,
        // which setTextSize(float) reads as sp.
        if( config.keyScalePercent > 0 )
        {
            textSize = (float)( textSize*( 100 - config.keyScalePercent )/100.0f * scaleRate * 0.75 );
            textView.setTextSize( (float)textSize );
        }
        else
        {
            textView.setTextSize( textSize );
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT );
        // 3 dp gap to the right of each label, converted to pixels with the scaled density.
        params.rightMargin = (int)( 3 * density );
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams( params );
        keyContainer.addView( textView );
        int imageResourceId = context.getResources().getIdentifier( EMPTY, StringDecryptor.decrypt( "" ), context.getPackageName() );
        Drawable drawable = context.getResources().getDrawable( imageResourceId );
        if( previewImageView != null )
        {
            previewImageView.setImageDrawable( drawable );
            previewImageView.setFocusable( false );
        }
        if( config.showCursor )
        {
            addSeparator( keyContainer, context );
        }
        hidePopupButtons();

        // Each key restarts the clearRunnable timer of clearDelaySec seconds unless noAutoClear is
        // set; input mode 4 only cancels it without posting again.
        if( !config.noAutoClear )
        {
            handler.removeCallbacks( clearRunnable );

            if( config.inputMode != 4 )
            {
                handler.postDelayed( clearRunnable, config.clearDelaySec * 1000 );
            }
        }
    }

    /**
     * Fills the result intent. With input it adds the hex ciphertext, that hex prefixed by its
     * digest under the secure key, optional RsaEncoder output, a padded variant, the placeholder
     * chars, the raw key, the length and a combined string; without input it adds empty strings,
     * the key and 0.
     */
    private void putCipherExtras( Intent intent )
    {
        if( config.typedChars.length() > 0 )
        {
            String cipherData = TransKeyCipher.asHexString( config.cipherBytes );
            intent.putExtra( "", cipherData );
            byte[] secureKeyBytes = cipher.getSecureKey();
            // The 16-byte digest is taken over the lower-cased hex, so a receiver must lower-case
            // before checking; its hex goes in front of the ciphertext hex.
            byte[] hmac = Digest.compute( cipherData.toLowerCase(), secureKeyBytes, 16 );
            String hmacCipherData = TransKeyCipher.asHexString( hmac ) + cipherData;
            intent.putExtra( "", hmacCipherData );

            // RsaEncoder output is added only when encryptKey is set and non-empty.
            if( config.encryptKey != null && !config.encryptKey.equals( EMPTY ) )
            {
                intent.putExtra( "", RsaEncoder.encrypt( config.encryptKey, hmacCipherData, secureKeyBytes ) );
            }

            // add padding buffer
            if( config.inputLength > 0 && config.inputLength < config.maxLength )
            {
                // Padding fills the entry up to maxLength with blocks whose first two bytes are 0,
                // unlike appendKey's blocks, whose type and code bytes carry a +1 offset; e.g.
                // maxLength 16 with 4 keys adds 12 blocks of 32 hex chars each.
                int diffCount = config.maxLength - config.inputLength;
                for( int i = 0; i < diffCount; i++ )
                {
                    byte[] sourceBuffer = new byte[16];
                    sourceBuffer[0] = (byte)0;
                    sourceBuffer[1] = (byte)0;
                    // The 14 bytes after the zero pair are random with randomPadding and zero
                    // otherwise.
                    if( config.randomPadding )
                    {
                        RandomBytes rand = RandomBytes.getInstance();
                        byte[] data = new byte[14];
                        rand.fill( data );
                        System.arraycopy( data, 0, sourceBuffer, 2, 14 );
                    }
                    else
                    {
                        System.arraycopy( new byte[14], 0, sourceBuffer, 2, 14 );
                    }
                    byte[] paddedData = cipher.encryptData( sourceBuffer, 16 );
                    String paddedCipher = Utils.byteArrayToHex( paddedData );
                    cipherData += paddedCipher;
                }
            }

            // The padded variant gets its own digest, computed the same way over the extended hex.
            hmac = Digest.compute( cipherData.toLowerCase(), secureKeyBytes, 16 );
            intent.putExtra( "", TransKeyCipher.asHexString( hmac ) + cipherData );

            intent.putExtra( "", config.typedChars );
            intent.putExtra( "", cipher.getSecureKey() );
            intent.putExtra( "", config.inputLength );
            // Combined string: a prefix from StringDecryptor, then the key hex, then the unpadded
            // ciphertext hex.
            String cipherDataString_v20 = StringDecryptor.decrypt( "" ) + TransKeyCipher.asHexString( cipher.getSecureKey() ) + TransKeyCipher.asHexString( config.cipherBytes );
            intent.putExtra( "", cipherDataString_v20 );

            // extraMode 1 adds the key layout string from ITranskeyCommon both plain and prefixed
            // by its digest under the same key.
            if( config.extraMode == 1 )
            {
                String keyString = getRandomKeyLayout();
                byte[] hmacLayout = Digest.compute( keyString.toLowerCase(), secureKeyBytes, 16 );
                String layoutString = TransKeyCipher.asHexString( hmacLayout ) + keyString;
                intent.putExtra( "", keyString );
                intent.putExtra( "", layoutString );
            }
        }
        else
        {
            // Empty entry: the string extras are empty, the length is 0, and the key is still
            // included.
            intent.putExtra( "", "" );
            intent.putExtra( "", cipher.getSecureKey() );
            intent.putExtra( "", "" );
            intent.putExtra( "", 0 );
            intent.putExtra( "", "" );
            intent.putExtra( "", "" );
            if( config.extraMode == 1 )
            {
                byte[] seedValue = cipher.getSecureKey();
                String keyString = getRandomKeyLayout();
                byte[] hmacLayout = Digest.compute( keyString.toLowerCase(), seedValue, 16 );
                String layoutString = TransKeyCipher.asHexString( hmacLayout ) + keyString;
                intent.putExtra( "", keyString );
                intent.putExtra( "", layoutString );
            }
        }
    }

    /**
     * Handles the page key: 5 goes to 6 and 7 to 8. From 6 or 8 without autoToggle it goes back;
     * with autoToggle the first press keeps the shifted page and locks it through toggleState, the
     * second unlocks and returns to 5 or 7. Other types stay as they are.
     */
    private void switchKeypadPage()
    {
        switch( keypadView.keypadType )
        {
            case 5:
                showKeypadOfType( 6 );
                break;

            case 6:
                if( config.autoToggle )
                {
                    if( !toggleState )
                    {
                        toggleState = true;
                        config.toggled = true;
                        showKeypadOfType( 6 );
                    }
                    else
                    {
                        toggleState = false;
                        config.toggled = false;
                        showKeypadOfType( 5 );
                    }
                }
                else
                {
                    showKeypadOfType( 5 );
                }
                break;

            case 7:
                showKeypadOfType( 8 );
                break;

            case 8:
                if( config.autoToggle )
                {
                    if( !toggleState )
                    {
                        toggleState = true;
                        config.toggled = true;
                        showKeypadOfType( 8 );
                    }
                    else
                    {
                        toggleState = false;
                        config.toggled = false;
                        showKeypadOfType( 7 );
                    }
                }
                else
                {
                    showKeypadOfType( 7 );
                }
                break;
        }
    }

    /**
     * Records the top of the visible window frame and the theme's action bar size; in fullscreen
     * it returns early and both keep their earlier values.
     */
    private void measureStatusBar()
    {
        if( config.fullscreen )
        {
            return;
        }
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame( rect );
        statusBarTop = rect.top;
        TypedValue tv = new TypedValue();
        if( context.getTheme().resolveAttribute( android.R.attr.actionBarSize, tv, true ) )
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize( tv.data, context.getResources().getDisplayMetrics() );
        }
    }

    /**
     * Key layout string from ITranskeyCommon, digested and added to the result when extraMode is
     * 1.
     */
    private String getRandomKeyLayout()
    {
        return ITranskeyCommon.getKeyLayoutString( context );
    }

    /**
     * Returns the visible frame's left edge when a resource identifier named by StringDecryptor
     * resolves, else 0; showPopupImage subtracts it from popup x positions.
     */
    private int getPopupOffsetX()
    {
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame( rect );
        int left = rect.left;

        int resourceId = context.getResources().getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) );

        if( resourceId > 0 )
        {
            return left;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Checks the framework action bar first, then, if the class named by StringDecryptor loads,
     * the AppCompat support action bar; exceptions in either step, such as a failed cast, are
     * swallowed and yield false.
     */
    private boolean isActionBarShowing()
    {
        try
        {
            if( ((Activity)( context) ).getActionBar() != null )
            {
                if( ((Activity)( context) ).getActionBar().isShowing() )
                {
                    return true;
                }
            }
        }
        catch( Exception e )
        {}

        try
        {
            if( Class.forName( StringDecryptor.decrypt( "" ) ) == null )
            {
                return false;
            }

            if( ((AppCompatActivity)context).getSupportActionBar() != null )
            {
                if( ((AppCompatActivity)context).getSupportActionBar().isShowing() )
                {
                    return true;
                }
            }
        }
        catch( Exception e )
        {
            ;
        }
        return false;
    }

    /**
     * Value last set through setHeightOnKeypress, 0 until then.
     */
    private int getKeypadHeight()
    {
        return keypadHeight;
    }

    /**
     * Places two popup buttons in buttonLayer: tag 0 is the background drawn at the pressed key,
     * tag 1 the key's hint image on top of it. Existing tagged children are reused and shown
     * again; new ones are created only when absent.
     */
    private void showPopupImage( int resourceId, KeypadKey clickedButton )
    {
        int keypadHeight = getKeypadHeight();
        // On keypad type 4, popups appear only while keypadHeight is still 0.
        if( keypadHeight != 0 && keypadView.keypadType == 4 )
        {
            return;
        }
        int btnX = 0;
        int btnY = 0;

        // x comes from the on-screen location and y from the top of the visible rect; both are
        // screen coordinates later turned into margins inside buttonLayer.
        int[] loc = new int[2];
        clickedButton.getLocationOnScreen( loc );
        btnX = loc[0];

        Rect rect = new Rect();
        clickedButton.getGlobalVisibleRect( rect );
        btnY = rect.top;

        // Background choice: type 4 uses keyBackground; otherwise align 0 takes defaultDrawable,
        // align 10 centerDrawable, and any other align sideDrawable.
        int align = clickedButton.align;
        Drawable drawable = null;
        if( keypadView.keypadType == 4 )
        {
            // 팝업버튼 드로어블 지정
            drawable = keyBackground;
        }
        else if( align == 0 )
        {
            drawable = defaultDrawable;
        }
        else if( align == 10 )
        {
            drawable = centerDrawable;
        }
        else
        {
            drawable = sideDrawable;
        }

        Button popupClickedButton = null;
        // Children tagged 0 are shown again and reused; the loop keeps the last match.
        int childCount = buttonLayer.getChildCount();
        if( childCount > 0 )
        {
            for( int i = 0; i < childCount; i++ )
            {
                View testButton = buttonLayer.getChildAt( i );
                Object tag = testButton.getTag();
                if( tag != null && ((Integer)tag).intValue() == 0 )
                {
                    popupClickedButton = (Button)testButton;
                    popupClickedButton.setVisibility( View.VISIBLE );
                }
            }
        }
        if( popupClickedButton == null )
        {
            popupClickedButton = new Button( context );
            popupClickedButton.setTag( Integer.valueOf( 0 ) );
        }

        // Without a background drawable no popup is positioned.
        if( drawable == null )
        {
            return;
        }

        popupClickedButton.setBackgroundDrawable( drawable );

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );

        // Popup size is the drawable's intrinsic size times the keypad scale, e.g. 120 x 160 at
        // 1.5 gives 180 x 240.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        width = (int)( width * keypadView.getScaleRate() );
        height = (int)( height * keypadView.getScaleRate() );
        // Type 4 places the background exactly over the key rect at the key's own posX, shifted up
        // by statusBarTop, and shows no hint image.
        if( keypadView.keypadType == 4 )
        {
            btnX = clickedButton.posX;

            btnY = btnY - statusBarTop;
            lp.width = rect.width();
            lp.height = rect.height();
            lp.setMargins( btnX, btnY, 0, 0 );
            if( childCount == 0 )
            {
                buttonLayer.addView( popupClickedButton, lp );
            }
            else
            {
                popupClickedButton.setLayoutParams( lp );
            }
            return;
        }
        // The popup rises above the key by 70 percent of its height plus the status bar offset,
        // e.g. key top 800, height 240, status 60 gives 800 - (168 + 60) = 572.
        btnY = (int)( btnY - ( height * 0.7 + statusBarTop ) );
        // insetWidth is the popup width minus the key's inset; align 10 shifts left by all of it,
        // other nonzero aligns by half, and align 0 stays at the key's left edge. E.g. width 180
        // and inset 60 give 120, so a side key moves 60 px left.
        int insetWidth = width - clickedButton.inset;
        if( align == 10 )
        {
            btnX = btnX - insetWidth;
        }
        else if( align != 0 )
        {
            btnX = btnX - ( insetWidth/2 );
        }
        
        Logger2.debug( logTag, StringDecryptor.decrypt( "" ) + getPopupOffsetX() );
        btnX = btnX - getPopupOffsetX();

        lp.width = width;
        lp.height = height;
        lp.setMargins( btnX, btnY, 0, 0 );

        if( childCount == 0 )
        {
            buttonLayer.addView( popupClickedButton, lp );
        }
        else
        {
            popupClickedButton.setLayoutParams( lp );
        }

        // After the first background is added the layer holds one child, so the hint image is
        // added only when the recount is 1; on later presses both children exist and are only
        // re-laid out.
        childCount = buttonLayer.getChildCount();
        Button popupImage = null;
        if( childCount > 0 )
        {
            for( int i = 0; i < childCount; i++ )
            {
                View testButton = buttonLayer.getChildAt( i );
                Object tag = testButton.getTag();
                if( tag != null && ((Integer)tag).intValue() == 1 )
                {
                    popupImage = (Button)testButton;
                    popupImage.setVisibility( View.VISIBLE );
                }
            }
        }
        if( popupImage == null )
        {
            popupImage = new Button( context );
            popupImage.setTag( Integer.valueOf( 1 ) );
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        Drawable hintImage = resources.getDrawable( resourceId );
        //hint image draw 한다. 
        popupImage.setBackgroundDrawable( hintImage );

        // imageScalePercent is fixed at 1.0, so the hint size is its intrinsic size times the
        // keypad scale.
        double imageScalePercent = 1.0;
        int imageWidth = (int)( hintImage.getIntrinsicWidth() * imageScalePercent );
        int imageHeight = (int)( hintImage.getIntrinsicHeight() * imageScalePercent );
        imageWidth = (int)( imageWidth * keypadView.getScaleRate() );
        imageHeight = (int)( imageHeight * keypadView.getScaleRate() );
        params.width = imageWidth;
        params.height = imageHeight;
        //popup 이미지 배치 
        double ratio = 1.5;
        // The vertical offset ratio is 1.5 in portrait and 1.1 in landscape.
        int orientation = context.getResources().getConfiguration().orientation;
        if( orientation == Configuration.ORIENTATION_LANDSCAPE )
        {
            ratio = 1.1;
        }

        // Centres the hint horizontally in the background, e.g. background 180 wide and hint 120
        // wide move it 30 px right.
        if( drawable == defaultDrawable || drawable == centerDrawable )
        {
            btnX = btnX + (int)( width * imageScalePercent - imageWidth )/2;
        }
        else
        {
            btnX = btnX + ( width - imageWidth )/2;
        }

        // It is also lowered by half the width difference times the ratio, e.g. (180 - 120) / 2 *
        // 1.5 = 45 px in portrait.
        btnY = btnY + (int)( ( width - imageWidth )/2 * ratio );

        params.setMargins( btnX, btnY, 0, 0 );
        if( childCount == 1 )
        {
            buttonLayer.addView( popupImage, params );
        }
        else
        {
            popupImage.setLayoutParams( params );
        }
    }

    /**
     * Scrolls the label row to its right end so the newest label stays in view; scrollView must be
     * bound.
     */
    final void scrollToEnd()
    {
        scrollView.fullScroll( HorizontalScrollView.FOCUS_RIGHT );
    }

    /**
     * Stores the flag and resets the layout helper with it; showKeypadOfType resets with the
     * stored flag on every build too.
     */
    public void setReArrangeKeypad( boolean value )
    {
        reArrangeKeypad = value;
        KeypadLayoutHelper.reset( context, reArrangeKeypad );
    }

    /**
     * Older misspelt name that delegates to setReArrangeKeypad.
     */
    @Deprecated
    public void setReArrangeKeapad( boolean value )
    {
        setReArrangeKeypad( value );
    }

    /**
     * Resolves the popup background drawables from the app package by names from StringDecryptor;
     * it runs on every keypad build, so an orientation change takes effect in the portrait scaling
     * below.
     */
    private void loadKeyDrawables()
    {
        String packageName = context.getPackageName();

        // 키 배경 이미지 리소스를 획득
        int drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );

        // Layout mode 2 uses its own key background resource.
        if( config.layoutMode == 2 )
        {
            drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );
        }
        keyBackground = resources.getDrawable( drawableId );
        int orientation = resources.getConfiguration().orientation;
        // Only in portrait and only with a nonzero scaleFactor is the background stretched
        // vertically.
        if( orientation != Configuration.ORIENTATION_LANDSCAPE )
        {
            if( config.scaleFactor != 0.0f )
            {
                keyBackground = scaleDrawable( keyBackground );
            }
        }

        drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );
        defaultDrawable = resources.getDrawable( drawableId );

        // 사이드 이미지 획득
        drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );

        // The side drawable has two fallbacks: another name when the first identifier is 0, and a
        // third name when loading throws.
        if( drawableId == 0 )
        {
            drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );
        }

        try
        {
            sideDrawable = resources.getDrawable( drawableId );
        }
        catch( Exception e )
        {
            drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );
            sideDrawable = resources.getDrawable( drawableId );
        }

        // 중앙 이미지 획득
        drawableId = resources.getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), packageName );

        centerDrawable = resources.getDrawable( drawableId );
    }

    /**
     * Keeps the width and scales the height by scaleFactor, rounded, so 200 x 100 at 1.2 becomes
     * 200 x 120; the input must be a BitmapDrawable or the cast fails.
     */
    private Drawable scaleDrawable( Drawable drawable )
    {
        Bitmap srcBitmap = ((BitmapDrawable)drawable).getBitmap();
        Bitmap destBitmap = Bitmap.createScaledBitmap( srcBitmap,
            srcBitmap.getWidth(),
            Math.round( srcBitmap.getHeight() * config.scaleFactor ),
            false );
        Drawable destDrawable = new BitmapDrawable( resources, destBitmap );
        return destDrawable;

    }

    /**
     * Recycles the current keypad view tree through recycleView.
     */
    public void clearKeypad()
    {
        recycleView( keypadView );
    }

    /**
     * Sets clickability of the key KeypadView reports as its space key: off when the entry is full
     * on any type but 4, on otherwise.
     */
    private void updateKeyClickable()
    {
        if( keypadView == null || config == null )
            return;
        if( keypadView.keypadType != 4 && config.maxLength == config.inputLength )
        {
            KeypadKey firstButton = keypadView.getSpaceKey();
            if( firstButton != null )
            {
                firstButton.setClickable( false );
            }
        }
        else
        {
            KeypadKey firstButton = keypadView.getSpaceKey();
            if( firstButton != null )
            {
                firstButton.setClickable( true );
            }
        }
    }

    /**
     * Passes the tree to RecycleUtils.recursiveRecycle, then requests a garbage collection.
     */
    private void recycleView( View v )
    {
        RecycleUtils.recursiveRecycle( v );
        System.gc();
    }

    /**
     * Empties the label row and the encrypted buffer, then refreshes hint and done button; config
     * must exist, so this works only after an init overload.
     */
    public void clearAllData()
    {
        if( keyContainer != null && keyContainer.getChildCount() > 0 )
        {
            keyContainer.removeAllViews();
            recycleView( keyContainer );
        }
        config.cipherBytes = null;
        config.inputLength = 0;
        config.typedChars = EMPTY;
        refreshInputState();
    }

    /**
     * Older capitalised variant of clearAllData that expects keyContainer to be bound.
     */
    @Deprecated
    public void ClearAllData()
    {
        if( keyContainer.getChildCount() > 0 )
        {
            keyContainer.removeAllViews();
            recycleView( keyContainer );
        }
        config.cipherBytes = null;
        config.inputLength = 0;
        config.typedChars = EMPTY;
        refreshInputState();
    }

    /**
     * Decodes hex two chars per byte, so 0aff gives {0x0a, (byte) 0xff}; an odd length makes the
     * last pair read past the end and throw.
     */
    public byte[] toByteArray( String source )
    {
        byte[] output = new byte[source.length()/2];
        for( int i = 0; i < source.length(); i += 2 )
        {
            output[i/2] = (byte)( ( Character.digit( source.charAt( i ), 16 ) << 4 ) + Character.digit( source.charAt( i + 1 ), 16 ) );
        }
        return output;
    }

    /**
     * Sets the gate that onKey and onDrawPopup check before acting.
     */
    public void setOnTouchEnable( Boolean isEnableTouch )
    {
        touchEnabled = isEnableTouch;
    }

    private boolean isTouchEnabled()
    {
        return touchEnabled;
    }

    /**
     * True only when a keypad view exists and View.isShown reports it and its ancestors visible
     * and attached.
     */
    public boolean isShown()
    {
        if( keypadView != null )
        {
            return keypadView.isShown();
        }
        else
        {
            return false;
        }
    }

    /**
     * Cancels only while the keypad is shown; the cursor is removed first so it is not left in the
     * label row.
     */
    public void cancel()
    {
        if( !isShown() )
        {
            return;
        }
        if( config.showCursor )
        {
            removeSeparator( keyContainer );
        }
        cancelWithResult( null );
    }

    /**
     * Completes the entry from code with the same minimum-length check as the -5 key but without
     * autoDone handling; with useMinCallback set and no callbackListener, nothing happens.
     */
    public void done()
    {
        if( config.minLength > 0 && config.inputLength < config.minLength )
        {
            if( !useMinCallback )
            {
                showMinLengthDialog();
            }
            else
            {
                if( callbackListener != null )
                {
                    callbackListener.minTextSizeCallback();
                }
            }
        }
        else
        {
            if( config.showCursor )
            {
                removeSeparator( keyContainer );
            }
            finishWithResult( null );
        }
    }

    /**
     * The done button does not deliver a result here: when an actionListener is set it clears
     * preview, toast, timer and buffer, re-adds the cursor and signals input type 2 to
     * actionListenerEx.
     */
    @Override
    public void onClick( View v )
    {
        if( actionListener != null )
        {
            if( doneButton != null && v.getId() == doneButton.getId() )
            {
                if( previewImageView != null )
                {
                    previewImageView.setImageDrawable( null );
                }
                if( toast != null )
                {
                    toast.cancel();
                }

                handler.removeCallbacks( clearRunnable );
                clearAllData();
                resumeCursor();
                refreshInputState();
                if( actionListenerEx != null )
                {
                    currentIdx++;
                    actionListenerEx.input( 2 );
                }
            }
        }
    }

    /**
     * Encrypts one key into the buffer and shows its label. Returns false when the buffer is full
     * or encryption fails, and true otherwise, including for negative codes other than -4, which
     * are passed over without change.
     */
    private boolean appendKey( KeypadKey clickedButton ) throws NullPointerException
    {
        Logger2.debug( logTag, StringDecryptor.decrypt( "" ) );
        if( clickedButton.code >= 0 || clickedButton.code == -4 )
        {
            // When full, feedback is given only if fullMessage is non-empty; the toast is reused
            // between presses and raised by a tenth of the keypad's screen height.
            if( config.maxLength <= config.inputLength )
            {
                if( config.fullMessage == null )
                {
                    return false;
                }
                if( config.fullMessage.length() == 0 )
                {
                    return false;
                }

                if( !useMaxCallback )
                {
                    if( toast != null )
                    {
                        toast.setText( config.fullMessage );
                    }
                    else
                    {
                        toast = Toast.makeText( context, config.fullMessage, Toast.LENGTH_LONG );
                    }

                    int offsetX = 0;
                    int offsetY = 0 - keypadView.screenHeight/10;

                    toast.setGravity( Gravity.CENTER_HORIZONTAL, offsetX, offsetY );
                    toast.show();
                }
                else
                {
                    if( callbackListener != null )
                    {
                        callbackListener.maxTextSizeCallback();
                    }
                }

                hidePopupButtons();
                return false;
            }

            // Block layout: byte 0 is keypad type + 1, byte 1 is key code + 1, bytes 2 to 15
            // random with randomPadding and zero otherwise; e.g. type 5, code 3 gives 6 and 4.
            int keyPadType = keypadView.keypadType + 1;
            int code = clickedButton.code + 1;

            byte[] sourceBuffer = new byte[16];
            sourceBuffer[0] = (byte)keyPadType;
            sourceBuffer[1] = (byte)code;

            // add random padding
            if( config.randomPadding )
            {
                RandomBytes rand = RandomBytes.getInstance();
                byte[] data = new byte[14];
                rand.fill( data );
                System.arraycopy( data, 0, sourceBuffer, 2, 14 );
            }

            // -4 gets the fixed pair 6 and 37 in place of type and code.
            if( clickedButton.code == -4 )
            {
                sourceBuffer[0] = (byte)( 4 + 2 );
                sourceBuffer[1] = 0x24 + 1;
            }

            byte[] cipherBytes = null;
            try
            {
                cipherBytes = cipher.encryptData( sourceBuffer, 16 );
                // The buffer grows by one 16-byte block per key, e.g. from 32 to 48 bytes at the
                // third key; the sizing assumes encryptData returns exactly 16 bytes.
                if( config.inputLength > 0 )
                {
                    byte[] newCipherBytes = new byte[( config.inputLength + 1 ) * 16];
                    System.arraycopy( config.cipherBytes, 0, newCipherBytes, 0, config.cipherBytes.length );
                    System.arraycopy( cipherBytes, 0, newCipherBytes, config.cipherBytes.length, cipherBytes.length );
                    config.cipherBytes = newCipherBytes;
                }
                else
                {
                    config.cipherBytes = cipherBytes;
                }
                config.inputLength++;
            }
            catch( Exception e )
            {
                // An encryption failure ends the session through finishWithResult with the
                // exception message as the error extra.
                finishWithResult( e.getMessage() );
                Logger2.debug( StringDecryptor.decrypt( "" ), e.getStackTrace().toString() );
                return false;
            }

            // typedChars gets one random printable char per key, never the key itself; its length
            // tracks inputLength.
            char c = getKeyChar( clickedButton.code );
            config.typedChars += c;

            // Modes 0, 2, 3 and 4 show key images, mode 1 blank text labels.
            if( config.inputMode == 0 || config.inputMode == 2 || config.inputMode == 4 || config.inputMode == 3 )
            {
                addKeyImage( clickedButton );
            }
            else
            {
                addTextKey( clickedButton );
            }

            // toggle capslock
            if( config.autoToggle && !toggleState )
            {
                // One-shot shift: after a key on shifted type 6 or 8 the keypad drops back to 5 or
                // 7 unless caps lock is on.
                if( keypadView.keypadType == 6 )
                {
                    showKeypadOfType( 5 );
                }
                else if( keypadView.keypadType == 8 )
                {
                    showKeypadOfType( 7 );
                }
            }
        }
        return true;
    }

    /**
     * Hides popups, slides out, hides the container unless keepKeypadVisible, clears preview and
     * done button, then hands actionListener a cancel intent with whatever the buffer holds.
     */
    private void cancelWithResult( String errorMessage )
    {
        if( keypadView != null )
        {
            Logger2.debug( "", StringDecryptor.decrypt( "" ) + keypadView.keypadType + StringDecryptor.decrypt( "" ) + keypadView );
        }
        hidePopupButtons();
        //키패드 취소시 슬라이드아웃도 불러줌 
        slideOut( keypadContainer );
        if( !config.keepKeypadVisible )
        {
            keypadContainer.setVisibility( View.GONE );
        }
        if( previewImageView != null )
        {
            previewImageView.setImageDrawable( null );
        }
        if( doneButton != null && config.showDoneButton )
        {
            doneButton.setVisibility( View.INVISIBLE );
        }
        if( actionListener != null )
        {
            Intent intent = new Intent();
            if( errorMessage != null && errorMessage.length() > 0 )
            {
                intent.putExtra( "", 0 );
                intent.putExtra( "", errorMessage );
            }
            putCipherExtras( intent );
            actionListener.cancel( intent );
        }
    }

    /**
     * Like cancelWithResult but reports done; skipDoneHide leaves keypad, preview and done button
     * as they are, and popups are not hidden on this path.
     */
    private void finishWithResult( String errorMessage )
    {
        if( keypadView != null )
        {
            Logger2.debug( "", StringDecryptor.decrypt( "" ) + keypadView.keypadType + StringDecryptor.decrypt( "" ) + keypadView );
        }
        if( !config.skipDoneHide )
        {
        	//완료 버튼에서 슬라이드 하향 처리됨
            slideOut( keypadContainer );
        
            if( !config.keepKeypadVisible )
            {
                keypadContainer.setVisibility( View.GONE );
            }
            if( previewImageView != null )
            {
                previewImageView.setImageDrawable( null );
            }
            if( doneButton != null && config.showDoneButton )
            {
                doneButton.setVisibility( View.INVISIBLE );
            }
        }
        if( actionListener != null )
        {
            Intent intent = new Intent();
            if( errorMessage != null && errorMessage.length() > 0 )
            {
                intent.putExtra( "", 0 );
                intent.putExtra( "", errorMessage );
            }
            putCipherExtras( intent );
            actionListener.done( intent );
        }
    }

    /**
     * Stores a height in pixels; once nonzero, popups on keypad type 4 are skipped.
     */
    public void setHeightOnKeypress( int pixel )
    {
        Logger2.debug( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) + pixel + StringDecryptor.decrypt( "" ) + this );
        keypadHeight = pixel;
    }
    /**
     * Plain hex of the buffer, or null when nothing is typed.
     */
    public String getCipherData()
    {
        if( config.typedChars.length() > 0 )
        {
            return TransKeyCipher.asHexString( config.cipherBytes );
        }
        else
        {
            return null;
        }
    }
    /**
     * Digest hex followed by ciphertext hex, the same as the digest-prefixed extra of
     * putCipherExtras, or null when nothing is typed.
     */
    public String getCipherDataEx()
    {
        StringBuffer sendData = null;
        if( config.typedChars.length() > 0 )
        {
            String cipherData = TransKeyCipher.asHexString( config.cipherBytes );
            byte[] secureKeyBytes = cipher.getSecureKey();
            byte[] hmac = Digest.compute( cipherData.toLowerCase(), secureKeyBytes, 16 );
            String hmacCipherData = TransKeyCipher.asHexString( hmac ) + cipherData;
            sendData = new StringBuffer();
            sendData.append( hmacCipherData );
        }
        if( sendData != null )
        {
            return sendData.toString();
        }
        else
        {
            return null;
        }
    }

    /**
     * Same as the padded extra of putCipherExtras, except padding is always random whatever
     * randomPadding says; returns an empty string instead of null when nothing is typed.
     */
    public String getCipherDataExWithPadding()
    {
        StringBuffer sendData = new StringBuffer();
        if( config.typedChars.length() > 0 )
        {
            StringBuffer tmpData = new StringBuffer();
            String cipherData = TransKeyCipher.asHexString( config.cipherBytes );
            tmpData.append( cipherData );

            byte[] secureKeyBytes = cipher.getSecureKey();

            // add padding
            if( config.inputLength > 0 && config.inputLength < config.maxLength )
            {
                int diffCount = config.maxLength - config.inputLength;
                for( int i = 0; i < diffCount; i++ )
                {
                    byte[] sourceBuffer = new byte[16];
                    sourceBuffer[0] = (byte)0;
                    sourceBuffer[1] = (byte)0;
                    RandomBytes rand = RandomBytes.getInstance();
                    byte[] data = new byte[14];
                    rand.fill( data );
                    System.arraycopy( data, 0, sourceBuffer, 2, 14 );
                    byte[] paddedData = cipher.encryptData( sourceBuffer, 16 );
                    String paddedCipher = Utils.byteArrayToHex( paddedData );
                    tmpData.append( paddedCipher );
                }
            }

            byte[] hmac = Digest.compute( tmpData.toString().toLowerCase(), secureKeyBytes, 16 );
            sendData.append( TransKeyCipher.asHexString( hmac ) ).append( tmpData );
        }
        return sendData.toString();
    }

    /**
     * Feeds digits as key presses by position: 1 to 9 pick keys 0 to 8 and 0 picks key 9, so "10"
     * appends keys 0 and 9. Other chars are skipped, and appendKey's full-buffer handling applies.
     */
    public void inputTransKeyStr( String transkeyStr )
    {
        for( int i = 0; i < transkeyStr.length(); i++ )
        {
            char sendChar = transkeyStr.charAt( i );
            if( isDigitChar( sendChar ) )
            {
                int val = Character.getNumericValue( sendChar ) - 1;
                if( val == -1 )
                {
                    val = 9;
                }
                KeypadKey clickedButton = keypadView.getKeyAt( val );
                appendKey( clickedButton );
            }
        }
        refreshInputState();
    }

    /**
     * A one-char string parses as a double only when the char is an ASCII digit, so signs, dots
     * and letters are rejected.
     */
    private boolean isDigitChar( char c )
    {
        try
        {
            Double.parseDouble( Character.toString( c ) );
        }
        catch( NumberFormatException nfe )
        {
            return false;
        }
        return true;
    }

    public int getInputLength()
    {
        return config.inputLength;
    }

    public int getCurrentIdx()
    {
        return currentIdx;
    }

    /**
     * Height of the keypad root view, 0 before layout or when no keypad exists.
     */
    public int getCurrentKeypadHeight()
    {
        int height = 0;
        if( keypadView != null )
        {
            if( keypadView.keyboardRoot != null )
            {
                height = keypadView.keyboardRoot.getHeight();
            }
        }
        return height;
    }

    /**
     * PBKDF2 with the digest from Digest.create, an empty salt and 1024 iterations, producing a
     * 16-byte key.
     */
    public byte[] generateKey( byte[] password ) throws GeneralSecurityException
    {
        byte[] salt = new byte[]
        {
        };
        int iterationCount = 1024;
        int keyLength = 16;
        return Pbkdf2.deriveKey( Digest.create(), password, salt, iterationCount, keyLength );
    }

    /**
     * Same derivation with the caller's salt and iteration count.
     */
    public byte[] generateKey( byte[] password, byte[] salt, int iterationCount ) throws GeneralSecurityException
    {
        int keyLength = 16;
        return Pbkdf2.deriveKey( Digest.create(), password, salt, iterationCount, keyLength );
    }

    /**
     * Masks the previous label first through insertPlaceholderImage, then appends this key's
     * image; in mode 3 even the new key shows the mask image.
     */
    private void addKeyImage( KeypadKey key )
    {
        insertPlaceholderImage();
        int pressedKey = key.code;
        String drawName = ITranskeyCommon.keyLabel( keypadView.keypadType, pressedKey );
        lastKeyImageName = drawName;
        int resourceName = context.getResources().getIdentifier( drawName, StringDecryptor.decrypt( "" ), context.getPackageName() );
        Drawable keyImage = context.getResources().getDrawable( resourceName );
        if( config.inputMode == 3 )
        {
            resourceName = context.getResources().getIdentifier( defaultImageName, StringDecryptor.decrypt( "" ), context.getPackageName() );
            keyImage = context.getResources().getDrawable( resourceName );
        }
        if( config.showCursor )
        {
            removeSeparator( keyContainer );
        }
        ImageView imageLabel = new KeyImageView( this, context );
        // E.g. intrinsic 100 x 150, percent 40 and fixedScale 1.5 give 90 x 135; with a 60 px
        // field, 135 is taller, so both shrink by 60 * 0.75 / 135, giving 30 x 45.
        if( inputField != null && config.keyScalePercent > 0 )
        {
            if( fixedScale == 0.0f )
            {
                fixedScale = scaleRate;
            }
            int width = (int)( keyImage.getIntrinsicWidth() * ( 100 - config.keyScalePercent )/100.0f * fixedScale );
            int height = (int)( keyImage.getIntrinsicHeight() * ( 100 - config.keyScalePercent )/100.0f * fixedScale );
            float fieldHeight = inputField.getHeight();
            if( height > fieldHeight )
            {
                float scaleDown = (float)( fieldHeight * 0.75/height );
                width = (int)( width * scaleDown );
                height = (int)( height * scaleDown );
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( width, height );
            imageLabel.setLayoutParams( lp );
        }

        imageLabel.setImageDrawable( keyImage );
        if( keyContainer != null )
        {
            keyContainer.addView( imageLabel );
        }
        // The preview uses customNaviPrefix plus the key's image name.
        if( previewImageView != null )
        {
            int resourceName1 = context.getResources().getIdentifier( customNaviPrefix + drawName, StringDecryptor.decrypt( "" ), context.getPackageName() );
            Drawable keyImage1 = context.getResources().getDrawable( resourceName1 );
            previewImageView.setImageDrawable( keyImage1 );
            previewImageView.setFocusable( false );
        }
        // With noAutoClear the new image is masked at once; otherwise the clearRunnable timer
        // restarts, except in mode 4, where it is only cancelled.
        if( config.noAutoClear )
        {
            insertPlaceholderImage();
        }
        else
        {
            handler.removeCallbacks( clearRunnable );
            if( config.inputMode != 4 )
            {
                handler.postDelayed( clearRunnable, config.clearDelaySec * 1000 );
            }
        }
        if( config.showCursor )
        {
            addSeparator( keyContainer, context );
        }
    }

    /**
     * In modes 2, 3 and 4, replaces the last label with the mask image so only the newest key
     * stays readable. The cursor is removed first so the last child is a label, and put back only
     * if one was removed; the mask takes the removed child's place at the end of the row.
     */
    final void insertPlaceholderImage()
    {
        if( config.inputMode == 2 || config.inputMode == 3 || config.inputMode == 4 )
        {
            boolean separatorRemoved = false;
            int index = 0;
            if( config.showCursor )
            {
                separatorRemoved = removeSeparator( keyContainer );
            }
            if( keyContainer != null )
            {
                index = keyContainer.getChildCount();
            }
            if( index > 0 )
            {
                if( config.inputMode == 4 )
                {
                    if( index >= 1 )
                    {
                        keyContainer.removeViewAt( index - 1 );
                    }
                }
                else
                {
                    keyContainer.removeViewAt( index - 1 );
                }
                int resourceName = context.getResources().getIdentifier( defaultImageName, StringDecryptor.decrypt( "" ), context.getPackageName() );
                Drawable keyImage = context.getResources().getDrawable( resourceName );
                ImageView imageLabel = new KeyImageView( this, context );
                if( fixedScale == 0.0f )
                {
                    fixedScale = scaleRate;
                }
                if( config.keyScalePercent > 0 )
                {
                    int width = (int)( keyImage.getIntrinsicWidth() * ( 100 - config.keyScalePercent )/100.0f * fixedScale );
                    int height = (int)( keyImage.getIntrinsicHeight() * ( 100 - config.keyScalePercent )/100.0f * fixedScale );
                    // Same sizing as addKeyImage: scaled by (100 - percent) and fixedScale, then
                    // shrunk to 75 percent of the field height when taller.
                    float fieldHeight = inputField.getHeight();
                    if( height > fieldHeight )
                    {
                        float scaleX = (float)( fieldHeight * 0.75/height );
                        width = (int)( width * scaleX );
                        height = (int)( height * scaleX );
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( width, height );
                    imageLabel.setLayoutParams( lp );
                }
                imageLabel.setImageDrawable( keyImage );
                if( config.inputMode == 4 )
                {
                    if( index >= 1 )
                    {
                        keyContainer.addView( imageLabel, index - 1 );
                    }
                }
                else
                {
                    keyContainer.addView( imageLabel );
                }
                if( config.showCursor )
                {
                    if( separatorRemoved )
                    {
                        addSeparator( keyContainer, context );
                    }
                }
            }
        }
        hidePopupButtons();
    }

    /**
     * Removes the last label and the last 16-byte block. Modes 1 and 4 take the first branch,
     * modes 0, 2 and 3 the second; both cancel the clear timer, drop the last child and keep the
     * cursor at the end.
     */
    private void removeLastKey()
    {
        int index = 0;
        if( config.inputMode != 0 && config.inputMode != 2 && config.inputMode != 3 )
        {
            handler.removeCallbacks( clearRunnable );

            if( config.showCursor )
            {
                removeSeparator( keyContainer );
            }
            index = keyContainer.getChildCount();

            if( index > 0 )
            {
                keyContainer.removeViewAt( index - 1 );
                if( config.showCursor )
                {
                    addSeparator( keyContainer, context );
                }
                scrollToEnd();
            }
            else if( index == 0 )
            {
                if( config.showCursor )
                {
                    addSeparator( keyContainer, context );
                }
            }
            System.gc();
        }
        else
        {
            handler.removeCallbacks( clearRunnable );
            if( config.showCursor )
            {
                removeSeparator( keyContainer );
            }
            if( keyContainer != null )
            {
                index = keyContainer.getChildCount();
            }
            if( index > 0 )
            {
                keyContainer.removeViewAt( index - 1 );
                if( config.showCursor )
                {
                    addSeparator( keyContainer, context );
                }
                scrollToEnd();
            }
            else if( index == 0 )
            {
                if( config.showCursor )
                {
                    addSeparator( keyContainer, context );
                }
            }
        }

        // E.g. 3 keys in 48 bytes keep the first 32 and inputLength becomes 2; removing the only
        // key leaves a null buffer.
        if( config.typedChars.length() > 0 )
        {
            try
            {
                if( config.inputLength > 1 )
                {
                    byte[] newCipherBytes = new byte[( config.inputLength - 1 ) * 16];
                    System.arraycopy( config.cipherBytes, 0, newCipherBytes, 0, ( config.inputLength - 1 ) * 16 );
                    config.cipherBytes = newCipherBytes;
                    config.inputLength--;
                }
                else
                {
                    config.cipherBytes = null;
                    config.inputLength = 0;
                }
            }
            catch( Exception e )
            {
                finishWithResult( e.getMessage() );
                Logger2.debug( StringDecryptor.decrypt( "" ), e.getStackTrace().toString() );
                return;
            }
            // typedChars loses its last char to stay in step with inputLength.
            config.typedChars = config.typedChars.substring( 0, config.typedChars.length() - 1 );
        }
        if( previewImageView != null )
        {
            previewImageView.setImageDrawable( null );
        }
    }

    /**
     * Needs a built keypad view.
     */
    public void setCompleteBtnHide( boolean value )
    {
        keypadView.setDoneHidden( value );
    }

    /**
     * While empty, shows the hint and hides the done button; once anything is typed, the hint text
     * is cleared (the content description keeps it) and the done button shows only when
     * showDoneButton is set.
     */
    private void refreshInputState()
    {
        if( config.inputLength == 0 )
        {
            if( inputField != null )
            {
                inputField.setHint( config.hint );
                inputField.setContentDescription( config.hint );
            }
            if( doneButton != null && config.showDoneButton == true )
            {
                doneButton.setVisibility( View.INVISIBLE );
            }
            else if( doneButton != null && config.showDoneButton == false )
            {
                doneButton.setVisibility( View.INVISIBLE );
            }
        }
        else
        {
            if( inputField != null )
            {
                inputField.setHint( "" );
                inputField.setContentDescription( config.hint );
            }
            if( doneButton != null && config.showDoneButton == true )
            {
                doneButton.setVisibility( View.VISIBLE );
            }
            else if( doneButton != null && config.showDoneButton == false )
            {
                doneButton.setVisibility( View.INVISIBLE );
            }
        }
        // At or above maxLength the space-key update is skipped.
        if( config.maxLength <= config.inputLength )
        {
            return;
        }
        updateKeyClickable();
    }

    /**
     * Adds the cursor at the end of the label row; while inputField has no height yet, a
     * DelayedLayoutThread is started and nothing is added now.
     */
    private void addSeparator( LinearLayout labelHolder, Context context )
    {
        // EditText의 높이를 기준으로 커서의 높이를 결정
        if( inputField == null )
        {
            return;
        }
        float viewHeight = inputField.getHeight();
        if( viewHeight == 0 )
        {
            DelayedLayoutThread layoutThread = new DelayedLayoutThread( TransKeyCtrl.this );
            layoutThread.start();
            return;
        }
        CursorView imageViewCursor = new CursorView( context );
        ImageView cursorImage = new ImageView( context );
        // separatorParams is shared across calls: with showSeparator it is created once at the
        // first layout, without it a new 2 px wide, full-height one is made each time; scaled
        // params below replace it when keyScalePercent is positive.
        if( firstLayout && config.showSeparator )
        {
            separatorParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT );
        }
        else if( !config.showSeparator )
        {
            separatorParams = new LinearLayout.LayoutParams( 2, LayoutParams.MATCH_PARENT );
        }
        imageViewCursor.setLayoutParams( separatorParams );
        // With showSeparator the cursor carries the separator image sized like labels; e.g. 120 px
        // scaled height in a 100 px field exceeds 80 and shrinks by 100 * 0.65 / 120 to 65 px.
        if( config.showSeparator )
        {
            imageViewCursor.hasImage = true;
            int resourceName = context.getResources().getIdentifier( separatorImageName, StringDecryptor.decrypt( "" ), context.getPackageName() );
            Drawable cursorDrawable = context.getResources().getDrawable( resourceName );
            imageViewCursor.setBackgroundDrawable( cursorDrawable );
            // 지정한 높이 이상으로 이미지가 표시되면 영역 크기에 비례하게 축소
            if( config.keyScalePercent > 0 )
            {
                int height = (int)( cursorDrawable.getIntrinsicHeight() * ( 100 - config.keyScalePercent )/100.0f * scaleRate );

                float fieldHeight = viewHeight - 20;
                if( height > fieldHeight )
                {
                    if( viewHeight != 0 )
                    {
                        float scaleDown = (float)( viewHeight * 0.65/height );
                        height = (int)( height * scaleDown );
                    }
                }
                layoutHeight = labelHolder.getHeight();
                // A scaled height of 0 falls back to the label row's current height.
                if( height != 0 )
                {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 2, height );
                    lp.gravity = Gravity.CENTER;
                    imageViewCursor.setLayoutParams( lp );
                }
                else
                {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 2, layoutHeight );
                    lp.gravity = Gravity.CENTER;
                    imageViewCursor.setLayoutParams( lp );
                }
            }
        }
        else
        {
            // Without showSeparator the cursor is a plain CursorView followed by an invisible mask
            // image that keeps the row height; removeSeparator drops both.
            imageViewCursor.hasImage = false;
            int resourceName = this.context.getResources().getIdentifier( defaultImageName, StringDecryptor.decrypt( "" ), this.context.getPackageName() );
            Drawable keyImage = this.context.getResources().getDrawable( resourceName );
            cursorImage.setImageDrawable( keyImage );

            // 지정한 높이 이상으로 이미지가 표시되면 영역 크기에 비례하게 축소
            if( config.keyScalePercent > 0 )
            {
                int height = (int)( keyImage.getIntrinsicHeight() * ( 100 - config.keyScalePercent )/100.0f * scaleRate );

                float fieldHeight = viewHeight - 20;
                if( height > fieldHeight )
                {
                    if( viewHeight != 0 )
                    {
                        float scaleDown = (float)( viewHeight * 0.65/height );
                        height = (int)( height * scaleDown );
                    }
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 2, height );
                lp.gravity = Gravity.CENTER;
                imageViewCursor.setLayoutParams( lp );
                cursorImage.setLayoutParams( lp );
            }

            cursorImage.setVisibility( View.INVISIBLE );
        }
        labelHolder.addView( imageViewCursor );
        if( !config.showSeparator )
        {
            labelHolder.addView( cursorImage );
        }
        firstLayout = false;
    }

    private LinearLayout.LayoutParams separatorParams;

    /**
     * Removes the first CursorView and the child right after it, which is the invisible image when
     * showSeparator is off, and reports whether a cursor was found; that following child is cast
     * to ImageView.
     */
    private boolean removeSeparator( LinearLayout labelHolder )
    {
        if( labelHolder == null )
        {
            return false;
        }
        int childCount = labelHolder.getChildCount();
        for( int i = 0; i < childCount; i++ )
        {
            View view = labelHolder.getChildAt( i );
            View cursor = null;

            if( i + 1 < childCount )
            {
                cursor = labelHolder.getChildAt( i + 1 );
            }
            // 기본 separator 즉 커서를 찾는다
            if( view instanceof CursorView )
            {
                labelHolder.removeView( view );
                Logger2.debug( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) );
                if( cursor != null )
                {
                    labelHolder.removeView( cursor );
                    ImageView imageCursor = (ImageView)cursor;
                    imageCursor.setImageDrawable( null );
                    Logger2.debug( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) );
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether any CursorView is in the label row.
     */
    private boolean hasSeparator( LinearLayout labelHolder )
    {
        int childCount = labelHolder.getChildCount();
        for( int i = 0; i < childCount; i++ )
        {
            View view = labelHolder.getChildAt( i );
            if( view instanceof CursorView )
            {
                return true;
            }
        }
        return false;
    }

    // Random printable character standing in for the typed key
    private char getKeyChar( int index )
    {
        RandomBytes rand;
        rand = RandomBytes.getInstance();
        // If next(93) yields 0 to 92, the result spans char codes 33 to 125.
        return (char)( rand.next( 93 ) + 33 );
    }

    /**
     * Rebuilds the label row from the encrypted buffer by decrypting blocks and mapping each back
     * to its key image.
     */
    private void restoreKeyImages()
    {
        byte[] cipherKey = new byte[16];
        ImageView imageLabel;
        Drawable keyImage = null;
        if( config.inputLength > 0 )
        {
            for( int i = 0; i < config.inputLength; i++ )
            {
                // Mode 0 decrypts and shows every key; modes 1 to 4 decrypt only the last block
                // and show the mask image for the others.
                if( ( config.inputMode != 2 && config.inputMode != 3 && config.inputMode != 4 && config.inputMode != 1 ) || i == config.inputLength - 1 )
                {
                    System.arraycopy( config.cipherBytes, i * 16, cipherKey, 0, 16 );
                    byte[] decryptedKey = cipher.decryptData( cipherKey, 16 );
                    // Reverses appendKey's +1 offsets: bytes 6 and 4 give keypad type 5 and key 3,
                    // which selects lowerKeyTable[3]; types outside 4 to 9 map to code 0.
                    int keyPadType = decryptedKey[0] - 1;
                    int key = decryptedKey[1] - 1;
                    int code;
                    //키패드 중 선택된 키의 종류에 따라 분기
                    switch( keyPadType )
                    {
                        case 4:
                            code = TransKeyActivity.numberKeyTable[key];
                            break;

                        case 5:
                            code = TransKeyActivity.lowerKeyTable[key];
                            break;

                        case 6:
                            code = TransKeyActivity.upperKeyTable[key];
                            break;

                        case 7:
                            code = TransKeyActivity.symbolKeyTable[key];
                            break;

                        case 8:
                            code = TransKeyActivity.symbolShiftKeyTable[key];
                            break;

                        case 9:
                            code = TransKeyActivity.specialKeyTable[key];
                            break;
                        default:
                            code = 0;
                            break;
                    }

                    int charCode = (char)TransKeyCipher.DEC_WORD( code );

                    String drawName;
                    // Image names: lowercase takes prefix 0 plus the offset from 'a' ('c' gives
                    // 2), uppercase prefix 1 plus the offset from 'A', digits and keys 10 to 20
                    // prefix 2 plus the key index, whitespace one fixed name, other keys prefix 3
                    // with indices of 21 and up lowered by 11 (25 gives 14).
                    if( Character.isLowerCase( (char)charCode ) )
                    {
                        charCode -= 97;
                        drawName = charPrefixes[0] + charCode;
                    }
                    else if( Character.isUpperCase( (char)charCode ) )
                    {
                        charCode -= 65;
                        drawName = charPrefixes[1] + charCode;
                    }
                    else if( Character.isDigit( (char)charCode ) )
                    {
                        drawName = charPrefixes[2] + key;
                    }
                    else if( Character.isWhitespace( (char)charCode ) )
                    {
                        drawName = StringDecryptor.decrypt( "" );
                    }
                    else if( key >= 10 && key < 21 )
                    {
                        drawName = charPrefixes[2] + key;
                    }
                    else
                    {
                        if( key >= 21 )
                        {
                            key = key - 11;
                        }
                        drawName = charPrefixes[3] + key;
                    }
                    lastKeyImageName = drawName;
                    int resourceName = context.getResources().getIdentifier( drawName, StringDecryptor.decrypt( "" ), context.getPackageName() );
                    keyImage = context.getResources().getDrawable( resourceName );
                }
                else
                {
                    int resourceName = context.getResources().getIdentifier( defaultImageName, StringDecryptor.decrypt( "" ), context.getPackageName() );
                    keyImage = context.getResources().getDrawable( resourceName );
                }

                imageLabel = new KeyImageView( this, context );

                // Sized with scaleRate, not fixedScale, and without the field-height cap that
                // addKeyImage applies.
                if( config.keyScalePercent > 0 )
                {
                    int width = (int)( keyImage.getIntrinsicWidth() * ( 100 - config.keyScalePercent )/100.0f * scaleRate );
                    int height = (int)( keyImage.getIntrinsicHeight() * ( 100 - config.keyScalePercent )/100.0f * scaleRate );

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( width, height );

                    imageLabel.setLayoutParams( lp );
                }

                imageLabel.setImageDrawable( keyImage );

                keyContainer.addView( imageLabel );
                // The preview shows the last decoded key's image under customNaviPrefix.
                if( previewImageView != null )
                {
                    Logger2.debug( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) + customNaviPrefix + EMPTY + StringDecryptor.decrypt( "" ) + context.getPackageName() );
                    int resourceName = context.getResources().getIdentifier( customNaviPrefix + lastKeyImageName, StringDecryptor.decrypt( "" ), context.getPackageName() );
                    Drawable navi = context.getResources().getDrawable( resourceName );
                    previewImageView.setImageDrawable( navi );
                    previewImageView.setFocusable( false );
                }
            }
        }
    }

    /**
     * Adds one blank text label per typed char, sized as in addTextKey, then the cursor.
     */
    private void restoreTextKeys()
    {
        if( config.typedChars.length() > 0 )
        {
            for( int i = 0; i < config.typedChars.length(); i++ )
            {
                TextView textView;
                textView = new KeyTextView( this, context );

                textView.setText( EMPTY );
                textView.setTextColor( Color.BLACK );

                float textSize = originalTextSize;
                if( config.keyScalePercent > 0 )
                {
                    textSize = (float)( textSize*( 100 - config.keyScalePercent )/100.0f * scaleRate * 0.75 );
                    textView.setTextSize( (float)textSize );
                }
                else
                {
                    textView.setTextSize( textSize );
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT );

                // 사이즈 정보를 기준으로 할 오른쪽 마진 주입
                params.rightMargin = (int)( 3 * density );
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams( params );

                keyContainer.addView( textView );

                int resId = context.getResources().getIdentifier( EMPTY, StringDecryptor.decrypt( "" ), context.getPackageName() );
                Drawable drawable = context.getResources().getDrawable( resId );

                if( previewImageView != null )
                {
                    previewImageView.setImageDrawable( drawable );
                    previewImageView.setFocusable( false );
                }
            }
            if( config.showCursor )
            {
                addSeparator( keyContainer, context );
            }
        }
    }

    /**
     * Writes the value into all five entries of flags.
     */
    private void  setAllFlags(boolean flag)
    {
    	for(int i = 0; i < 5; i++)
    	{
    		flags[i] = flag;
    	}
    }
    
    /**
     * Pool of up to 5 streams on the music stream; soundId stays 0 when the resource name from
     * StringDecryptor is not found, and playKeySound then plays nothing.
     */
    private void loadSound( Context context )
    {
        soundPool = new SoundPool( 5, AudioManager.STREAM_MUSIC, 0 );
        int resId = this.context.getResources().getIdentifier( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ), context.getPackageName() );

        if( resId != 0 )
        {
            soundId = soundPool.load( context, resId, 1 );
        }
    }

    /**
     * Plays only when sound is on and the ringer is in normal mode, so silent and vibrate modes
     * stay quiet.
     */
    private void playKeySound()
    {
        if( !config.soundEnabled )
        {
            return;
        }

        AudioManager manager = (AudioManager)context.getSystemService( StringDecryptor.decrypt( "" ) );
        int volumeMode = manager.getRingerMode();
        if( volumeMode == AudioManager.RINGER_MODE_NORMAL )
        {
            Logger2.debug( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) );
            if( soundId != 0 )
            {
                soundPool.play( soundId, 1.0f, 1.0f, 0, 0, 1.0f );
            }
        }
    }

    /**
     * The default message is the minimum length followed by a suffix from StringDecryptor,
     * replaced by minLengthMessage when set; button title and title layout follow the same rules
     * as the -2 dialog.
     */
    private void showMinLengthDialog()
    {
        String dialogMessage = config.minLength + StringDecryptor.decrypt( "" );

        if( config.minLengthMessage != null && config.minLengthMessage.length() > 0 )
        {
            dialogMessage = config.minLengthMessage;
        }

        String dialogButtonTitle = StringDecryptor.decrypt( "" );
        int buttonTitleType = config.dialogButtonType;

        switch( buttonTitleType )
        {
            case 0:
                dialogButtonTitle = StringDecryptor.decrypt( "" );
                break;

            case 2:
                dialogButtonTitle = StringDecryptor.decrypt( "" );
                break;
        }
        if( config.dialogTitle != null && config.dialogTitle.length() > 0 )
        {
            new AlertDialog.Builder( context ).setTitle( config.dialogTitle ).setMessage( dialogMessage ).setPositiveButton( dialogButtonTitle, new DialogOkListener( TransKeyCtrl.this ) ).show();
        }
        else
        {
            new AlertDialog.Builder( context ).setTitle( dialogMessage ).setPositiveButton( dialogButtonTitle, new DialogOkListener( TransKeyCtrl.this ) ).show();
        }
    }

    /**
     * Hides, without removing, every child of buttonLayer, so showPopupImage can reuse them;
     * buttonLayer must be bound.
     */
    private void hidePopupButtons()
    {
        int childCount = buttonLayer.getChildCount();
        Logger2.debug( logTag, StringDecryptor.decrypt( "" ) + childCount );

        for( int i = 0; i < childCount; i++ )
        {
            View childView = buttonLayer.getChildAt( i );
            childView.setVisibility( View.GONE );
        }
    }

    /**
     * Logs only when sound is off.
     */
    private void logKeyEvent( KeypadKey clickedButton )
    {
        if( !config.soundEnabled )
        {
            Logger2.debug( StringDecryptor.decrypt( "" ), StringDecryptor.decrypt( "" ) );
        }
    }
}
