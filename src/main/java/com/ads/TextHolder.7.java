package com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

public final class TextHolder {
    private Context appContext;
    String prefsName;
    SharedPreferences prefs;
    {
        prefsName = NativeLoader.spu("");
    }


    public TextHolder(@NonNull Context context)
    {
        appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences(NativeLoader.spu(""), Context.MODE_PRIVATE);
    }
}
