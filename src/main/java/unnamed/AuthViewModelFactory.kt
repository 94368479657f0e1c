package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.api.service.RfService

/** Makes AuthViewModel with the auth server's service. */
class AuthViewModelFactory(
    private val activity: FragmentActivity,
    private val service: RfService
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthViewModel(service) as T
}
