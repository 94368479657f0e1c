/*
 * Runs a password flow inside one fragment container: onCreate shows a user-auth fragment or a
 * password-check fragment, based on the stored auth response and the launch extras. Static
 * companion helpers start the activity through ActivityNavigator and let event handlers swap
 * fragments, set the setting flag or start a reset on a given instance. Six EventBus subscriptions
 * share this activity as owner. Back presses on the set-password and user-auth fragments open a
 * confirmation dialog, and confirming cancel ends with RESULT_CANCELED.
 */
package kvp.jjy.MispAndroid320.poc.main.setting.password

import android.widget.Toast
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import unnamed.ActivityNavigator
import unnamed.AlertDialogBuilder
import unnamed.AuthEvent
import unnamed.CheckPasswordFragment
import unnamed.EventBus
import unnamed.NextMoveTypeInitializer
import unnamed.PasswordTrackingEvent
import unnamed.PaymentSetPasswordFragment
import unnamed.PocAuthEventHandler
import unnamed.PocAuthEventHandler2
import unnamed.PocEventHandler
import unnamed.PocPaymentEvent
import unnamed.PocPaymentEventHandler
import unnamed.PocResultEvent
import unnamed.PocResultEventHandler
import unnamed.PocSessionEvent
import unnamed.PocStatusEvent
import unnamed.PocTimeoutEvent
import unnamed.PocTimeoutEventHandler
import unnamed.UserAuthFragment

class PocPasswordActivity : PocActivity() {
    /**
     * Picks the dialog onBackPressed shows over PaymentSetPasswordFragment: true gives the
     * set-password dialog, false the change-password one; only setPasswordSetting changes it.
     */
    private var isPasswordSetting = false
    /**
     * Read from EXTRA_NEED_PUBKEY_INSERT in onCreate, false when absent, and exposed only through
     * isPubkeyInsertOf.
     */
    private var isPubkeyInsert = false

    /**
     * Built on first access by NextMoveTypeInitializer and then cached; startResetPassword and
     * getNextMoveType both read it.
     */
    private val nextMoveType: SetPasswordNextMoveType by lazy(NextMoveTypeInitializer(this))

    companion object {
        const val EXTRA_NEED_PHONE_AUTH = "EXTRA_IS_NEED_PHONE_AUTH"
        const val EXTRA_SET_PASSWORD_NEXT_MOVE_TYPE = "EXTRA_SET_PASSWORD_NEXT_MOVE_TYPE"
        // Held in the companion, so every instance in the process shares one value; the reset
        // fragment receives it and finishWithResult returns it as result data, null if never set.
        private var CALLER_INTENT: Intent? = null
        const val EXTRA_NEED_PUBKEY_INSERT = "EXTRA_IS_NEED_PUBKEY_INSERT"

        // Performs the actual launches for the static entry points below
        val navigator = ActivityNavigator()

        // Accessors used by the event handlers
        @JvmStatic
        fun getCallerIntent() = CALLER_INTENT

        // Overwrites the value shared by all instances; null clears it.
        @JvmStatic
        fun setCallerIntent(intent: Intent?) {
            CALLER_INTENT = intent
        }

        @JvmStatic
        fun replaceFragmentStatic(activity: PocPasswordActivity, fragment: Fragment, tag: String?) {
            activity.replaceFragment(fragment, tag)
        }

        @JvmStatic
        fun setPasswordSetting(activity: PocPasswordActivity, isSetting: Boolean) {
            activity.isPasswordSetting = isSetting
        }

        @JvmStatic
        fun startResetPasswordStatic(activity: PocPasswordActivity) {
            activity.startResetPassword()
        }

        @JvmStatic
        fun isPubkeyInsertOf(activity: PocPasswordActivity): Boolean {
            return activity.isPubkeyInsert
        }

        // Each entry point below only forwards to the navigator method called on its own line, and
        // that target, not the wrapper's name, decides what is opened.
        @JvmStatic
        fun openSetPassword(activity: Activity) = navigator.openSetPassword(activity)

        @JvmStatic
        fun openSetPasswordWithNextMove(activity: Activity, needPhoneAuth: Boolean, nextMoveType: SetPasswordNextMoveType) = 
            navigator.openPasswordWithNextMove(activity, needPhoneAuth, nextMoveType)

        @JvmStatic
        fun openChangePassword(activity: Activity) = navigator.openPasswordSettings(activity)

        @JvmStatic
        fun openChangePasswordWithNextMove(activity: Activity, needPhoneAuth: Boolean = false, nextMoveType: SetPasswordNextMoveType = SetPasswordNextMoveType.NONE) = 
            navigator.openSetPasswordWithNextMove(activity, needPhoneAuth, nextMoveType)

        @JvmStatic
        fun openPasswordInput(activity: Activity) = navigator.openChangePassword(activity)

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) = navigator.startForResult(activity, requestCode)

        @JvmStatic
        fun startWithIntent(activity: Activity, extraIntent: Intent) = navigator.startWithIntent(activity, extraIntent)

        @JvmStatic
        fun startWithIntentForResult(activity: Activity, extraIntent: Intent, requestCode: Int) = 
            navigator.startWithIntentForResult(activity, extraIntent, requestCode)

        @JvmStatic
        fun openPasswordWithNextMove(activity: Activity, isChangePassword: Boolean, nextMoveType: SetPasswordNextMoveType) = 
            navigator.openChangePasswordWithNextMove(activity, isChangePassword, nextMoveType)

        @JvmStatic
        fun openPasswordSettings(activity: Activity) = navigator.openPasswordInput(activity)

        @JvmStatic
        fun getNextMoveType(activity: PocPasswordActivity) = activity.nextMoveType
    }

    /**
     * Missing unify or mngAuthIfRVO data returns false, so it counts as a set password; otherwise
     * any pwdSetYn other than "Y", such as "N" or null, counts as not set.
     */
    private fun isPasswordNotSet(): Boolean {
        val unifyResponse = PayBoocInfo.getUnifyResponse()
        val authResponse = unifyResponse?.mngAuthIfRVO?.response ?: return false
        return authResponse.pwdSetYn != "Y"
    }

    /**
     * Flags the new PaymentSetPasswordFragment as a reset, passes the cached next-move type, and
     * hands over the caller intent only when one is stored.
     */
    private fun startResetPassword() {
        val paymentSetPasswordFragment = PaymentSetPasswordFragment()
        val bundle = Bundle()
        getCallerIntent()?.let { intent ->
            paymentSetPasswordFragment.setCallerIntent(intent)
        }
        bundle.putBoolean("INTENT_EXTRA_RESET_PASSWORD", true)
        bundle.putSerializable("INTENT_EXTRA_SET_PASSWORD_NEXT_MOVE", nextMoveType)
        paymentSetPasswordFragment.setArguments(bundle)
        replaceFragment(paymentSetPasswordFragment, "PaymentSetPasswordFragment")
    }

    /**
     * Every swap targets fl_container, the container onBackPressed inspects;
     * commitAllowingStateLoss lets it run after state is saved, though the change can then be lost
     * on recreation.
     */
    private fun replaceFragment(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Enums are Serializable, which lets startResetPassword store this type with putSerializable.
     */
    enum class SetPasswordNextMoveType {
        NONE, FINGERPRINT, QUICKLY_QR_PAY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_password)
        // Every subscription uses this activity as owner and the main dispatcher; onDestroy
        // unsubscribes with the same owner.
        EventBus.subscribe(owner = this, dispatcher = Dispatchers.Main, eventType = PocResultEvent::class.java, handler = PocResultEventHandler(this))
        EventBus.subscribe(this, Dispatchers.Main, PocStatusEvent::class.java, PocEventHandler(this))
        EventBus.subscribe(
            owner = this, 
            dispatcher = Dispatchers.Main, 
            eventType = PocTimeoutEvent::class.java, 
            handler = PocTimeoutEventHandler(this)
        )

        EventBus.subscribe(this, Dispatchers.Main, PocSessionEvent::class.java, PocPaymentEventHandler(this))

        EventBus.subscribe(
            owner = this,
            dispatcher = Dispatchers.Main,
            eventType = PocPaymentEvent::class.java,
            handler = PocAuthEventHandler(this)
        )
        EventBus.subscribe(
            owner = this,
            dispatcher = Dispatchers.Main,
            eventType = AuthEvent::class.java,
            handler = PocAuthEventHandler2(this)
        )

        // A missing intent or extra reads as false.
        val needPhoneAuth = intent?.getBooleanExtra(EXTRA_NEED_PHONE_AUTH, false) ?: false
        isPubkeyInsert = intent?.getBooleanExtra(EXTRA_NEED_PUBKEY_INSERT, false) ?: false

        // With pwdSetYn "Y" and no phone-auth extra the check fragment is shown; with "N", or with
        // the extra true whatever pwdSetYn says, the user-auth fragment is shown.
        if (isPasswordNotSet() || needPhoneAuth) {
            replaceFragment(UserAuthFragment.newInstance("04",true), "PocUserAuthFragment")
        } else {
            replaceFragment(CheckPasswordFragment.newInstance(), "PocCheckPasswordFragment")
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        
        // Only PaymentSetPasswordFragment and UserAuthFragment are intercepted; any other
        // fragment, or none, gets default back handling.
        if (currentFragment != null) {
            if (currentFragment is PaymentSetPasswordFragment) {
                if (isPasswordSetting) {
                    showCancelSetPasswordDialog()
                } else {
                    showCancelChangePasswordDialog()
                }
                return
            } else if (currentFragment is UserAuthFragment) {
                showCancelSetPasswordNotice()
                return
            }
        }
        
        super.onBackPressed()
    }

    private fun finishWithResult() {
        // Every cancel path in the dialogs below ends here, always with RESULT_CANCELED.
        setResult(RESULT_CANCELED, CALLER_INTENT)
        finish()
    }

    /**
     * The negative button abandons setup, posting PasswordTrackingEvent first; the positive button
     * runs an empty action.
     */
    private fun showCancelSetPasswordDialog() {
        val alertDialogBuilder = AlertDialogBuilder()
            .setMessage(getString(R.string.poc_password_cancel_set_password))
            .setNegativeButton(getString(R.string.button_cancel), {
                    EventBus.post(PasswordTrackingEvent())
                    finishWithResult()
                }
            )
            .setPositiveButton(getString(R.string.poc_password_continue_set_password), {}
            )
        alertDialogBuilder.show(this)
    }

    /**
     * Buttons are reversed from the set-password dialog: the positive OK posts
     * PasswordTrackingEvent and finishes, the negative does nothing.
     */
    private fun showCancelChangePasswordDialog() {
        val alertDialogBuilder = AlertDialogBuilder()
            .setMessage(getString(R.string.poc_password_cancel_change_password))
            .setNegativeButton(getString(R.string.button_cancel), {}
            )
            .setPositiveButton(getString(R.string.button_ok), {
                    EventBus.post(PasswordTrackingEvent())
                    finishWithResult()
                }
            )
        alertDialogBuilder.show(this)
    }

    /**
     * Same message as the set-password dialog, but cancelling shows a toast instead of posting
     * PasswordTrackingEvent.
     */
    private fun showCancelSetPasswordNotice() {
        val alertDialogBuilder = AlertDialogBuilder()
            .setMessage(getString(R.string.poc_password_cancel_set_password))
            .setNegativeButton(getString(R.string.button_cancel), {
                    Toast.makeText(this, getString(R.string.poc_setting_cancel_set_password), Toast.LENGTH_SHORT).show()
                    finishWithResult()
                }
            )
            .setPositiveButton(getString(R.string.poc_password_continue_set_password), {}
            )
        alertDialogBuilder.show(this)
    }

    override fun onDestroy() {
        // Pairs with the six subscriptions made in onCreate under this owner.
        EventBus.unsubscribe(this)
        super.onDestroy()
    }
}
