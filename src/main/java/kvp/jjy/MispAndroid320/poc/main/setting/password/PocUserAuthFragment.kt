/*
 * Has no behaviour of its own; it only nests the UserAuthState and SmsTermsType enums.
 */
package kvp.jjy.MispAndroid320.poc.main.setting.password

class PocUserAuthFragment {
    enum class UserAuthState {
        NONE,
        SHOW_USER_NUMBER,
        CHECK_CERTIFY_NUMBER
    }

    enum class SmsTermsType {
        USED_CARRIER, USER_INFO, SERVICE_USED, UNIQUE_ID_INFO
    }
}
