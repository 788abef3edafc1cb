/*
 * Holds strings produced by NativeLoader calls and opens a private SharedPreferences store,
 * keeping the application context instead of the caller's.
 */
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

public final class TextHolder {
    int count = 0;
    String text = NativeLoader.decode("");



    String text2;

{
    // Initializer blocks and field initializers run top to bottom before the constructor body, so
    // text2 is set after text and before text3.
    text2 = NativeLoader.decode("");

}
    String text3 = NativeLoader.decode("");
    String text4 = NativeLoader.string("");
    String text5 = NativeLoader.resolve("");
    private Context appContext;
    String prefsName;
    SharedPreferences prefs;
    {
        prefsName = NativeLoader.spu("");
    }


    public TextHolder(@NonNull Context context)
    {
        appContext = context.getApplicationContext();
        // MODE_PRIVATE limits the preferences file to this app.
        prefs = context.getSharedPreferences(NativeLoader.spu(""), Context.MODE_PRIVATE);
    }
}
