package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/** Creates the push settings screen's PushAlertViewModel, scoped to the activity. */
class PushViewModelInitializer(private val activity: FragmentActivity) : () -> PushAlertViewModel {
    override fun invoke(): PushAlertViewModel = ViewModelProvider(activity)[PushAlertViewModel::class.java]
}
