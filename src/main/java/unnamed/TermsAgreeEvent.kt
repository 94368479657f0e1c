package unnamed

import kvp.jjy.MispAndroid320.newui.login.terms.LoginTermsActivity

/** 약관 상세 화면의 동의(또는 철회) 결과 */
data class TermsAgreeEvent(val termsType: LoginTermsActivity.TermsType, val isAgree: Boolean)
