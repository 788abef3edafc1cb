/*
 * Methods exposed to page JavaScript for an MraidView. Each forwards to the owner's listener,
 * often reporting an event first, and many turn the call into an action object such as UrlEvent,
 * AppDownload, SmsAction, CalendarEvent, PlayVideo, CallAction or ShowLocation. downloadApp,
 * sendSms, createCalendarEvent and playVideo report onError on missing input, while showLocation
 * returns silently.
 */
package com.ads;

import android.webkit.JavascriptInterface;

import app.shell.NativeLoader;

final class JsBridge extends JsInterface {
    final MraidView owner;

    JsBridge(MraidView owner) {
        this.owner = owner;
    }

    /**
     * JavascriptInterface calls arrive on a WebView background thread, not the UI thread, so the
     * listener is invoked from that thread.
     */
    @Override
    @JavascriptInterface
    public final void downloadApp(String appId) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        // The event is reported even when the id is missing. The error path replaces the action
        // rather than following it.
        if (appId == null || appId.isEmpty()) {
            owner.listener.onError();
        } else {
            owner.listener.onAction(new AppDownload(appId));
        }
    }

    @Override
    @JavascriptInterface
    public final void open(String url) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        owner.listener.onAction(new UrlEvent(url));
    }

    @Override
    @JavascriptInterface
    public final void sendSms(String phone, String body) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        // Only null is rejected. Empty phone or body strings still reach SmsAction.
        if (phone == null || body == null) {
            owner.listener.onError();
        } else {
            owner.listener.onAction(new SmsAction(phone, body));
        }
    }

    @Override
    @JavascriptInterface
    public final void createCalendarEvent(String json) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        if (json == null || json.isEmpty()) {
            owner.listener.onError();
            return;
        }
        owner.listener.onAction(new CalendarEvent(json));
    }

    @Override
    @JavascriptInterface
    public final void expand(String url) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        owner.listener.onExpand(url);
    }

    @Override
    protected final void expand() {
        owner.listener.reportEvent(NativeLoader.spu(""));
        owner.listener.onExpand(NativeLoader.spu(""));
    }

    @Override
    @JavascriptInterface
    public final void useCustomClose(boolean custom) {
        owner.listener.setCustomClose(custom);
    }

    @Override
    @JavascriptInterface
    public final void storePicture(String url, String ordering) {
    }

    @Override
    @JavascriptInterface
    public final void resize() {
        // The listener resizes first, using the owner's current expand properties. A script then
        // runs in the page, and the event is reported last.
        owner.listener.onResize(owner.getExpandProperties());
        owner.runScript(NativeLoader.spu(""));
        owner.listener.reportEvent(NativeLoader.spu(""));
    }

    @Override
    @JavascriptInterface
    public final void setExpandProperties(String props) {
        // The raw string is passed to the owner unchanged.
        owner.setExpandProperties(props);
    }

    @Override
    @JavascriptInterface
    public final void setOrientationProperties(String props) {
    }

    @Override
    @JavascriptInterface
    public final void playVideo(String url) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        if (url == null || url.isEmpty()) {
            owner.listener.onError();
        } else {
            owner.listener.onAction(new PlayVideo(url));
        }
    }

    @Override
    @JavascriptInterface
    public final void close() {
        // Closing goes to the listener with no event reported first, unlike most calls here.
        owner.listener.onClose();
    }

    @Override
    @JavascriptInterface
    public final void printJSLog(String msg) {
    }

    @Override
    @JavascriptInterface
    public final void showDialer(String number) {
        owner.listener.reportEvent(NativeLoader.spu(""));
        owner.listener.onAction(new CallAction(number));
    }

    @Override
    @JavascriptInterface
    public final void showLocation(String lat, String lon) {
        // Coordinates stay strings. Missing or empty ones drop the call with neither onError nor
        // an event.
        if (lat == null || lat.isEmpty() || lon == null || lon.isEmpty()) {
            return;
        }
        owner.listener.onAction(new ShowLocation(lat, lon));
    }
}
