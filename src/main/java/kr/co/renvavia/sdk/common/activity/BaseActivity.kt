/*
 * Base activity that gives each screen a progress dialog, caller-supplied IntentData, enter and
 * exit animations, event-bus registration and a presenter lifecycle. In onCreate it stores itself
 * as context, initialises preferences, locks portrait, builds the progress dialog, reads
 * IntentData from the "intentObject" extra, then plays the enter animation and registers on
 * RxEventBus. onDestroy undoes this: it hides the indicator, clears subscriptions, unregisters and
 * detaches the presenter. Subclasses attach a presenter through createPresenter.
 */
package kr.co.renvavia.sdk.common.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import kr.co.renvavia.sdk.R
import kr.co.renvavia.sdk.common.IntentData
import kr.co.renvavia.sdk.common.preference.BasePreference
import kr.co.renvavia.sdk.common.presenter.BaseContract
import kr.co.renvavia.sdk.common.ui.ProgressWheel
import kr.co.renvavia.sdk.common.utils.Logger
import kr.co.renvavia.sdk.eventbus.RxEventBus

open class BaseActivity<V : BaseContract.View, P : BaseContract.Presenter<V>> : AppCompatActivity(), BaseContract.View {

    private var progressWheel: ProgressWheel? = null
    private var materialDg: Dialog? = null
    private var mson: Gson ?= null
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: BaseActivity<V, P>
        protected set



    var presenter: P? = null
    /**
     * Stays 0 until the first back press on the root task, so that first press always shows the
     * toast.
     */
    private var backKeyPressedTime: Long = 0

    /**
     * Default instance used when no "intentObject" extra arrives; startTransition and
     * endTransition read its aniType.
     */
    var inData = IntentData()

    /**
     * Subclasses add subscriptions here; onDestroy clears them all together.
     */
    protected val baseDisposable = CompositeDisposable()

    private var groupReceiver: ActivityGroupReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@BaseActivity
        BasePreference.init(this)
        try {
            // If the platform refuses the fixed orientation with IllegalStateException, the
            // activity keeps its current orientation and setup continues.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ignored: IllegalStateException) {
        }

        mson = Gson()
        // Built once per activity and reused by every startIndicator and stopIndicator call.
        materialDg = Dialog(context, R.style.Theme_CustomProgressDialog)
        materialDg!!.setContentView(R.layout.progress_dialog_material)
        progressWheel = materialDg!!.findViewById(R.id.progress_wheel) as ProgressWheel

        if (intent.extras!=null) {

            if (intent.extras!!.containsKey("intentObject")) {
                inData = intent.getParcelableExtra<Parcelable>("intentObject") as IntentData

                Logger.log(Logger.LogState.D, intent.getParcelableExtra<Parcelable>("intentObject").toString())
            }
        }

        // Runs after inData is read, so the enter animation follows the caller's aniType.
        startTransition()
        RxEventBus.register(this)



    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the exit animation applies to this closing transition.
        endTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing progress dialog together with its activity.
        stopIndicator()
        baseDisposable.clear()
        RxEventBus.unregister(this)

        // Null-safe because a subclass may never call createPresenter.
        presenter?.onDetached()

    }

    private fun startTransition() {
        if (inData.aniType == 12) overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_scale_out)

    }

    private fun endTransition() {
        if (inData.aniType == 12) overridePendingTransition(R.anim.slide_right_scale_in, R.anim.slide_right_out)

    }

    override fun startIndicator(msg: String?) {
        // Posted to the UI thread, so callers on background threads may call it.
        context.runOnUiThread {
            if (!materialDg!!.isShowing && !this@BaseActivity.isFinishing) {
                // A non-empty message makes the dialog non-cancelable; an empty one lets the user
                // cancel it.
                if (msg!!.isNotEmpty())
                    materialDg!!.setCancelable(false)
                else
                    materialDg!!.setCancelable(true)

                progressWheel!!.spin()
                materialDg!!.show()
            }
        }
    }

    override fun stopIndicator() {
        if (materialDg != null) {

            if (materialDg!!.isShowing) {
                progressWheel!!.stopSpinning()
                materialDg!!.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        // On the root task, a second press within 2 seconds closes the app
        if (isTaskRoot) {
            // Example: presses at 10,000 ms and 11,500 ms differ by 1,500 ms, which is under
            // 2,000, so finishAffinity closes this activity and the ones below it in the task.
            if (System.currentTimeMillis() - backKeyPressedTime < 2000) {
                finishAffinity()
            } else {
                backKeyPressedTime = System.currentTimeMillis()
                Toast.makeText(this, "뒤로 버튼을 한번 더 누르면 앱이 종료됩니다.", Toast.LENGTH_SHORT).show()
            }
        } else
            super.onBackPressed()
    }


    protected fun createPresenter(presenter: P) {
        this.presenter = presenter
        // The unchecked cast needs the subclass to implement V.
        this.presenter!!.onAttached(this as V)
    }

    /**
     * No-op hooks that subclasses override.
     */
    open fun startRegisterReload(intent: Intent) {

    }

    open fun startRegisterChargingList(intent: Intent) {

    }

    open fun startAdIdSetting(intent: Intent) {

    }


    override fun onResume() {
        super.onResume()


    }

    /**
     * Inner class, so finish() closes the enclosing activity; a missing "isRun" extra counts as
     * false and also finishes it.
     */
    inner class ActivityGroupReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val act = intent.action
            if (act.equals("intentActivityGroup")) {
                val isRun = intent.extras!!.getBoolean("isRun", false)

                if (!isRun)
                    finish()
            }
        }
    }
}
