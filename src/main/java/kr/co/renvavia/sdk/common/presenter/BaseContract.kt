/*
 * Declares the view and presenter contracts; each presenter is typed to one View and is attached
 * and detached.
 */
package kr.co.renvavia.sdk.common.presenter

interface BaseContract {

    interface View {
        fun startIndicator(msg: String?)
        fun stopIndicator()
    }

    interface Presenter<V : View> {
        fun onAttached(view: V)
        fun onDetached()
    }
}
