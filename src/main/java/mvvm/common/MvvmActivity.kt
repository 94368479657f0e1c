package mvvm.common

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

import kvp.jjy.MispAndroid320.poc.PocActivity

/**
 * 데이터 바인딩 화면 공통 부모. layoutId(또는 layoutResId) 화면을 바인딩으로 띄우고,
 * 화면이 살아 있는 동안의 코루틴 범위를 준다. 두 값이 모두 0 이면 화면 구성은 자식이 한다.
 */
abstract class MvvmActivity<B : ViewDataBinding> : PocActivity(), CoroutineScope {

    lateinit var binding: B

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    open val layoutId: Int
        get() = 0

    open val layoutResId: Int
        get() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutResId
        if (layout != 0) {
            binding = DataBindingUtil.setContentView(this, layout)
            binding.lifecycleOwner = this
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
