package unnamed

import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo

/** 앱 서비스 상태: 세션이 끝났는지, 통합 초기화(로그인 정보)가 필요한지 */
object ServiceStateHolder {

    /** 세션 시간이 지나 처음 화면부터 다시 시작해야 하면 true */
    @JvmStatic
    fun isActive(): Boolean = MispAppInfo.instance()?.isSessionValid == false

    /** 이 프로세스가 통합 초기화 응답을 아직 받지 못했으면 true */
    @JvmStatic
    fun needsUnifyInit(): Boolean = PayBoocInfo.getUnifyResponse() == null
}
