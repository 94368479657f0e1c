package unnamed

import android.os.Bundle
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.main.setting.PocAppPermissionActivity

/**
 * 앱 권한 설정. 권한 화면은 PocAppPermissionActivity 하나이므로 그것을 열고 이 하위 화면은 닫는다.
 */
class MispSettingPermissionFragment : PocFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            PocAppPermissionActivity.start(requireActivity())
            requireActivity().finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MispSettingPermissionFragment()
    }
}
