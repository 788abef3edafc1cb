package com.ads;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Base64;

import app.shell.NativeLoader;

public final class EncryptedAdStore implements PageStore {
    private String key;
    PageStore delegate;

    public EncryptedAdStore(@NonNull Context context, @NonNull PageStore delegate) {
        this.delegate = delegate;
        // Key is derived from a device setting plus a fixed suffix
        key = Settings.Secure.getString(context.getContentResolver(), NativeLoader.spu("")) + NativeLoader.spu("");
    }

    @Override
    public final PageEntry getAd() {
        PageEntry entry = delegate.getAd();
        if (entry == null)
            return null;

        byte[] tracker = Base64.decode(entry.url, Base64.DEFAULT);
        String url = new String(CryptoUtils.xorWithKey(tracker, key));
        return new PageEntry(url, entry.type, entry.body, entry.attempts, entry.id);
    }

    @Override
    public final void putAd(@NonNull PageEntry entry) {
        byte[] data = CryptoUtils.xorWithKey(entry.url.getBytes(), key);

        String tracker = Base64.encodeToString(data, Base64.DEFAULT);
        if (tracker == null)
            return;

        delegate.putAd(new PageEntry(tracker, entry.type, entry.body, entry.attempts, entry.id));
    }

    @Override
    public final boolean hasAd(int id) {
        return delegate.hasAd(id);
    }

    @Override
    public final void removeAd(int id) {
        delegate.removeAd(id);
    }

    @Override
    public final void markShown(int id) {
        delegate.markShown(id);
    }
}
