package com.ap.pushes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ads.Ad;

import app.shell.NativeLoader;

import org.json.JSONObject;

public class JsonPushParser extends StyledMessageParser {

    @Nullable
    public Ad parseMessage(@NonNull JSONObject root) {
        BannerNotificationMessage notification = new BannerNotificationMessage();
        parseStyle(notification, root);

        return notification;
    }

    @Override
    public boolean canParse(@NonNull Object source) {
        JSONObject json = (JSONObject) source;
        if (!hasValue(json)) {
            return false;
        }

        String style = json.optString(NativeLoader.decode(""), NativeLoader.decode(""));
        return style.equals(NativeLoader.decode(""))
                || style.equals(NativeLoader.decode(""))
                || style.equals(NativeLoader.decode(""))
                || style.equals(NativeLoader.decode(""));
    }

    @Nullable
    @Override
    public  Ad parse(@NonNull Object source) {
        return parseMessage((JSONObject) source);
    }
}
