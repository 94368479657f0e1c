/*
 * Calls AllimLib.refresh when a result arrives; the result Bundle is not read.
 */
package com.telvanix.lib;

import android.os.Bundle;

final class RefreshCallback extends AllimLib.BaseCallback {

    private AllimLib lib;

    RefreshCallback(AllimLib lib) { this.lib = lib; }

    @Override
    final void onResult(Bundle result) { lib.refresh(); }
}
