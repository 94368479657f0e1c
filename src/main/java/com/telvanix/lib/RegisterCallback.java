/*
 * Reads cp_id, service_id, additional_info, public_reg_id, cate_reject_set and phone_num from a
 * result Bundle and passes them in that order to AllimLib.register.
 */
package com.telvanix.lib;

import android.os.Bundle;

final class RegisterCallback extends AllimLib.BaseCallback {

    private AllimLib lib;

    RegisterCallback(AllimLib lib) { this.lib = lib; }

    @Override
    final void onResult(Bundle result) {
        lib.register(result.getString("cp_id"), result.getString("service_id"),
                result.getString("additional_info"), result.getString("public_reg_id"),
                result.getBooleanArray("cate_reject_set"), result.getString("phone_num")); }
}
