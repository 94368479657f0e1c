package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kvp.jjy.MispAndroid320.poc.main.setting.PocSetFingerprintActivity
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity.SetPasswordNextMoveType
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo

/** 비밀번호 화면을 여는 방법들 (설정, 변경, 다음 단계 지정, 결과 받기) */
class ActivityNavigator {
    private fun intent(activity: Activity, needPhoneAuth: Boolean = false, nextMoveType: SetPasswordNextMoveType? = null) =
        Intent(activity, PocPasswordActivity::class.java).apply {
            putExtra(PocPasswordActivity.EXTRA_NEED_PHONE_AUTH, needPhoneAuth)
            if (nextMoveType != null) putExtra(PocPasswordActivity.EXTRA_SET_PASSWORD_NEXT_MOVE_TYPE, nextMoveType)
        }

    /** 본인 인증부터 새 비밀번호 설정 */
    fun openSetPassword(activity: Activity) = activity.startActivity(intent(activity, needPhoneAuth = true))

    fun openPasswordWithNextMove(activity: Activity, needPhoneAuth: Boolean, nextMoveType: SetPasswordNextMoveType) =
        activity.startActivity(intent(activity, needPhoneAuth, nextMoveType))

    /** 지금 비밀번호 확인 후 변경 */
    fun openPasswordSettings(activity: Activity) = activity.startActivity(intent(activity))

    fun openSetPasswordWithNextMove(activity: Activity, needPhoneAuth: Boolean, nextMoveType: SetPasswordNextMoveType) =
        activity.startActivity(intent(activity, needPhoneAuth, nextMoveType))

    fun openChangePassword(activity: Activity) = activity.startActivity(intent(activity))

    fun startForResult(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(intent(activity), requestCode)

    /** 부른 쪽의 인텐트를 결과로 돌려받는다 */
    fun startWithIntent(activity: Activity, extraIntent: Intent) {
        PocPasswordActivity.setCallerIntent(extraIntent)
        activity.startActivity(intent(activity))
    }

    fun startWithIntentForResult(activity: Activity, extraIntent: Intent, requestCode: Int) {
        PocPasswordActivity.setCallerIntent(extraIntent)
        activity.startActivityForResult(intent(activity), requestCode)
    }

    fun openChangePasswordWithNextMove(activity: Activity, isChangePassword: Boolean, nextMoveType: SetPasswordNextMoveType) =
        activity.startActivity(intent(activity, !isChangePassword, nextMoveType))

    fun openPasswordInput(activity: Activity) = activity.startActivity(intent(activity))
}

/** 다음 단계: 여는 인텐트에 있으면 그것, 없으면 NONE */
class NextMoveTypeInitializer(private val activity: PocPasswordActivity) : () -> SetPasswordNextMoveType {
    override fun invoke(): SetPasswordNextMoveType =
        activity.intent?.getSerializableExtra(PocPasswordActivity.EXTRA_SET_PASSWORD_NEXT_MOVE_TYPE) as? SetPasswordNextMoveType
            ?: SetPasswordNextMoveType.NONE
}

/** 비밀번호 저장 결과: 성공하면 결과를 돌려주고 다음 단계(지문 등록)로 넘어간다 */
class PocResultEventHandler(private val activity: PocPasswordActivity) : (PocResultEvent) -> Unit {
    override fun invoke(event: PocResultEvent) {
        if (!event.success) return
        PayBoocInfo.getUnifyResponse()?.mngAuthIfRVO?.response?.pwdSetYn = "Y"
        activity.setResult(Activity.RESULT_OK, PocPasswordActivity.getCallerIntent())
        if (PocPasswordActivity.getNextMoveType(activity) == SetPasswordNextMoveType.FINGERPRINT) {
            PocSetFingerprintActivity.start(activity, true)
        }
        activity.finish()
    }
}

/** 설정/변경 문구를 고른다 */
class PocEventHandler(private val activity: PocPasswordActivity) : (PocStatusEvent) -> Unit {
    override fun invoke(event: PocStatusEvent) {
        PocPasswordActivity.setPasswordSetting(activity, event.isSetting)
    }
}

/** 입력 시간이 지남: 취소로 닫는다 */
class PocTimeoutEventHandler(private val activity: PocPasswordActivity) : (PocTimeoutEvent) -> Unit {
    override fun invoke(event: PocTimeoutEvent) {
        activity.setResult(Activity.RESULT_CANCELED, PocPasswordActivity.getCallerIntent())
        activity.finish()
    }
}

/** 본인 인증을 마침: 새 비밀번호 설정 화면 */
class PocPaymentEventHandler(private val activity: PocPasswordActivity) : (PocSessionEvent) -> Unit {
    override fun invoke(event: PocSessionEvent) {
        PocPasswordActivity.startResetPasswordStatic(activity)
    }
}

/** 지금 비밀번호가 맞음: 새 비밀번호 입력 화면 */
class PocAuthEventHandler(private val activity: PocPasswordActivity) : (PocPaymentEvent) -> Unit {
    override fun invoke(event: PocPaymentEvent) {
        val fragment = PaymentSetPasswordFragment()
        PocPasswordActivity.getCallerIntent()?.let { fragment.setCallerIntent(it) }
        fragment.arguments = Bundle().apply {
            putSerializable("INTENT_EXTRA_SET_PASSWORD_NEXT_MOVE", PocPasswordActivity.getNextMoveType(activity))
        }
        PocPasswordActivity.replaceFragmentStatic(activity, fragment, "PaymentSetPasswordFragment")
    }
}

/** 비밀번호를 잊음: 본인 인증 화면 */
class PocAuthEventHandler2(private val activity: PocPasswordActivity) : (AuthEvent) -> Unit {
    override fun invoke(event: AuthEvent) {
        PocPasswordActivity.replaceFragmentStatic(activity, UserAuthFragment.newInstance("04", true), "PocUserAuthFragment")
    }
}
