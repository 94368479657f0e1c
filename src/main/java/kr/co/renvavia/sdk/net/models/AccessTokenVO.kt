package kr.co.renvavia.sdk.net.models

class AccessTokenVO {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Long = 0
}
