package unnamed

import org.json.JSONObject

/** 앱 초기화(unify init) 요청 값: 요청한 화면 이름. */
data class UnifyInitParams(val activityName: String) {
    fun toJson(): JSONObject = JSONObject().put("activityName", activityName)
}
