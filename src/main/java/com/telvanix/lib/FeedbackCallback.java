/*
 * Passes the "feedback" int and "push_msg_id" string from a result Bundle on to AllimLib.feedback.
 */
package com.telvanix.lib;

import android.os.Bundle;

final class FeedbackCallback extends AllimLib.BaseCallback {

    private AllimLib lib;

    FeedbackCallback(AllimLib lib) { this.lib = lib; }

    @Override
    final void onResult(Bundle postback) { lib.feedback(postback.getInt("feedback"),
            postback.getString("push_msg_id")); }
}
