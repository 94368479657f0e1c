package unnamed

import kvp.jjy.MispAndroid320.poc.main.PocMainFragment.Companion.DeviceLockBtnType

/** 잠금 확인 뒤에 열 메뉴: 확인 화면을 열 때 정하고, 결과(8002)를 받은 화면이 읽고 되돌린다 */
object DeviceLockState {
    private var pending = DeviceLockBtnType.NOTHING

    @JvmStatic
    fun current(): DeviceLockBtnType = pending

    @JvmStatic
    fun set(type: DeviceLockBtnType) {
        pending = type
    }
}
