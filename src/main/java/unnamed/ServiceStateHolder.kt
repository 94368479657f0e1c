package unnamed

import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo

/** 서비스 상태: 앱 초기화(unify init) 응답을 받아 두었으면 서비스가 살아 있는 것이다. */
object ServiceStateHolder {
    @JvmStatic
    fun isActive(): Boolean = PayBoocInfo.getUnifyResponse() != null

    @JvmStatic
    fun needsUnifyInit(): Boolean = !isActive()
}
