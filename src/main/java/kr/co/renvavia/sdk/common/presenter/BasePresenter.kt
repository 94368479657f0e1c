/*
 * Keeps the attached view only through a soft reference, so the garbage collector may reclaim it
 * under memory pressure.
 */
package kr.co.renvavia.sdk.common.presenter

import java.lang.ref.SoftReference

open class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {
    private var viewReference: SoftReference<V>? = null

    override fun onAttached(view: V) {
        viewReference = SoftReference(view)
    }

    override fun onDetached() {
        viewReference?.let {
            it.clear()
            viewReference = null
        }
    }

    /**
     * Null before onAttached, after onDetached, or once the referent has been reclaimed.
     */
    val view: V?
        get() {
            viewReference?.let {
                return it.get()
            }
            return null
        }
}
