/*
 * Pairs a message string with an optional View.OnClickListener, which stays null unless set.
 */
package mvvm.data

import android.view.View

data class HomeToolTipVO (
     var message : String = "",
     var listener : View.OnClickListener? = null
)
