/*
 * Declares a broadcast receiver whose onReceive does nothing, so every broadcast it gets is
 * ignored.
 */
package com.pelvario.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public  class MasterReceiver extends BroadcastReceiver {

    public MasterReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
