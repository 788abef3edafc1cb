/*
 * Declares the methods an MRAID bridge implements for the page's commands: opening links and apps,
 * SMS, calendar, dialer and maps, storing pictures, video, and the expand, resize, close and
 * property calls. The protected expand() cannot be exposed to JavaScript, because only public
 * methods can be.
 */
package com.ads;

/** The calls that an MRAID page makes on its native bridge. */
abstract class JsInterface {
    public abstract void downloadApp(String appId);

    public abstract void open(String url);

    public abstract void sendSms(String phone, String body);

    public abstract void createCalendarEvent(String json);

    public abstract void expand(String url);

    protected abstract void expand();

    public abstract void useCustomClose(boolean custom);

    public abstract void storePicture(String url, String ordering);

    public abstract void resize();

    public abstract void setExpandProperties(String props);

    public abstract void setOrientationProperties(String props);

    public abstract void playVideo(String url);

    public abstract void close();

    public abstract void printJSLog(String msg);

    public abstract void showDialer(String number);

    public abstract void showLocation(String lat, String lon);
}
