package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ListFragment
import com.mobeta.android.dslv.DragSortController
import com.mobeta.android.dslv.DragSortListView

/**
 * A list fragment whose list is a DragSortListView driven by one DragSortController, set up from
 * the fragment's drag, sort and remove settings.
 */
open class DragListFragment : ListFragment() {
    var removeMode: Int = DragSortController.FLING_REMOVE
    var removeEnabled: Boolean = true
    var dragStartMode: Int = DragSortController.ON_DOWN
    var sortEnabled: Boolean = true
    var dragEnabled: Boolean = true

    private lateinit var controller: DragSortController

    fun getController(): DragSortController = controller

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = DragSortListView(requireContext(), null)
        listView.id = android.R.id.list
        controller = DragSortController(listView)
        controller.setRemoveMode(removeMode)
        controller.setRemoveEnabled(removeEnabled)
        controller.setDragInitMode(dragStartMode)
        controller.setSortEnabled(sortEnabled)
        listView.setFloatViewManager(controller)
        listView.setOnTouchListener(controller)
        listView.setDragEnabled(dragEnabled)
        return listView
    }
}
