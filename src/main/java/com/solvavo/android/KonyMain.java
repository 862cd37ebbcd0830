package com.solvavo.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.vm.LuaFunction;

/**
 * The app's activity, and the handler on the main looper that runs Lua callbacks.
 */
public class KonyMain extends Activity {
    // what == 1 calls the LuaFunction in obj with key0 (the owner widget) and key1 (the row data).
    private static final Handler luaHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle data = msg.getData();
                ((LuaFunction) msg.obj).execute(data.getSerializable("key0"), data.getSerializable("key1"));
            }
        }
    };

    public static Handler getLuaHandler() {
        return luaHandler;
    }
}
