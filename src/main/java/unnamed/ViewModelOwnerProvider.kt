package unnamed

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 결제 화면 뷰모델을 만드는 팩토리: AndroidViewModel 이면 화면의 Application 으로, 아니면 인자 없이
 * 만든다. 화면마다 부르는 이름이 달라 아래 별칭도 이것이다.
 */
class ViewModelOwnerProvider(private val activity: FragmentActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(Application::class.java).newInstance(activity.application)
        } else {
            modelClass.getDeclaredConstructor().newInstance()
        }
}

typealias CardViewModelFactory = ViewModelOwnerProvider
typealias CardViewModelInitializer = ViewModelOwnerProvider
typealias PasswordCheckViewModelFactory = ViewModelOwnerProvider
