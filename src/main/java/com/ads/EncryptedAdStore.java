/*
 * Wraps another PageStore so the URLs it holds are stored XOR-encoded. add XORs the URL bytes with
 * a per-device key and Base64-encodes them before delegating, and next reverses both steps. The
 * id-based calls pass straight through to the delegate.
 */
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
    public final PageEntry next() {
        // A null from the delegate is passed on unchanged. Only url is rewritten, and the type,
        // body, attempts and id fields are copied as they are.
        PageEntry entry = delegate.next();
        if (entry == null)
            return null;

        byte[] tracker = Base64.decode(entry.url, Base64.DEFAULT);
        String url = new String(CryptoUtils.xorWithKey(tracker, key));
        return new PageEntry(url, entry.type, entry.body, entry.attempts, entry.id);
    }

    @Override
    public final void add(@NonNull PageEntry entry) {
        // getBytes here and new String in next both use the platform default charset, so the two
        // sides match on the same device.
        byte[] data = CryptoUtils.xorWithKey(entry.url.getBytes(), key);

        String tracker = Base64.encodeToString(data, Base64.DEFAULT);
        if (tracker == null)
            return;

        delegate.add(new PageEntry(tracker, entry.type, entry.body, entry.attempts, entry.id));
    }

    @Override
    public final boolean contains(int id) {
        return delegate.contains(id);
    }

    @Override
    public final void remove(int id) {
        delegate.remove(id);
    }

    @Override
    public final void countAttempt(int id) {
        delegate.countAttempt(id);
    }
}
