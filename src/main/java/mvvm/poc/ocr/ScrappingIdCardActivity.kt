/*
 * Hosts the ID card scanning screen: it shows the scan fragment built from a shared view model,
 * asks for camera permission and closes if it is refused. When the view model's scanned value
 * emits, onScanned turns it into an activity result and finishes, so the caller learns only
 * whether a number was read, not the number itself.
 */
package mvvm.poc.ocr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.common.MvvmActivity
import unnamed.PermissionCallback
import unnamed.PermissionRequester
import unnamed.ScrappingIdCardFragmentFactory
import unnamed.ScrappingIdCardViewModel

open class ScrappingIdCardActivity : MvvmActivity<PocActivityScrappingIdcardBinding>() {

    override val layoutId = R.layout.poc_activity_scrapping_idcard

    /**
     * The same instance goes to the binding and to the fragment factory below.
     */
    val viewModel: ScrappingIdCardViewModel by viewModels()

    //region Override LifeCycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewmodel = viewModel

        CoroutineScope(Dispatchers.Main).launch {
            requestCameraPermission()
        }

        Utilities.showFragment(this, ScrappingIdCardFragmentFactory.createFragment(this, viewModel), Bundle(), true, true, true, "ScrappingIdCardFragment")
        viewModel.scanned.observe(this) { onScanned(it) }
    }
    //endregion

    /** 엔진이 카드를 읽었는지 결과로 남기고 닫는다 */
    open fun onScanned(number: String?) {
        // The extra is a Boolean: a scanned "123" gives true, and a null gives false.
        setResult(RESULT_OK, Intent().putExtra("IDCARD_RESULT", number != null))
        finish()
    }

    private fun requestCameraPermission() {
        PermissionRequester(this).request(Manifest.permission.CAMERA, object : PermissionCallback {
            override fun onPermissionResult(resultMap: MutableMap<String, Int>, permissionsRequested: Boolean) {
                // 카메라 권한이 허용되지 않으면 화면 종료
                if (resultMap[Manifest.permission.CAMERA] != PackageManager.PERMISSION_GRANTED) {
                    // A missing CAMERA entry is also not PERMISSION_GRANTED, so no result for it
                    // closes the screen too.
                    finish()
                }
            }
        })
    }
}
