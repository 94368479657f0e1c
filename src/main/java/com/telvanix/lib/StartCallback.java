/*
 * Calls AllimLib.start when a result arrives, without reading the result Bundle.
 */
package com.telvanix.lib;

import android.os.Bundle;

final class StartCallback extends AllimLib.BaseCallback {

    private AllimLib lib;

    StartCallback(AllimLib lib) { this.lib = lib; }

    @Override
    final void onResult(Bundle result) { lib.start(); }
}
