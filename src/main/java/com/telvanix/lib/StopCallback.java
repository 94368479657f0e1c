/*
 * Calls AllimLib.stop when a result arrives, without reading the result Bundle.
 */
package com.telvanix.lib;

import android.os.Bundle;

final class StopCallback extends AllimLib.BaseCallback {

    private AllimLib lib;

    StopCallback(AllimLib lib) { this.lib = lib; }

    @Override
    final void onResult(Bundle result) { lib.stop(); }
}
