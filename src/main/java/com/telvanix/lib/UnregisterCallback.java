/*
 * Passes only the "service_id" string from the result Bundle to AllimLib.unregister; other keys
 * are ignored.
 */
package com.telvanix.lib;

import android.os.Bundle;

final class UnregisterCallback extends AllimLib.BaseCallback {

    private AllimLib lib;

    UnregisterCallback(AllimLib lib) { this.lib = lib; }

    @Override
    final void onResult(Bundle data) {
        lib.unregister(data.getString("service_id")); }
}
