package unnamed;

import android.view.View;

/**
 * Implemented by a binding whose layout has click expressions: the BindingClickListener made for
 * each expression calls back here with the expression's source id.
 */
public interface ClickCallbackHandler {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
}
