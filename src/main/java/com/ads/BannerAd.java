/*
 * Holds one banner ad: size, background colour, content and image URLs, tracking URLs for
 * impression, click, close and error, refresh timings and close and click delays, with
 * BannerParser as its parser type. prepare downloads the image on a worker thread and succeeds
 * only when a bitmap comes back. The event getters turn the stored URL strings into PageEntry
 * arrays, with the first-party URL first and then the third-party ones.
 */
package com.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import app.shell.NativeLoader;

import java.util.ArrayList;

public class BannerAd extends BaseAd {
    /**
     * Type id returned by getAdTypeId for every banner instance.
     */
    public static final int TYPE_ID = 1;

    protected String apiUrl;

    protected int width;
    protected int height;

    protected int bannerBackgroundColor;

    protected String url;
    protected String apImpressionEvent;
    protected String apClickEvent;
    protected String apErrorEvent;
    protected boolean errorReporting;

    /**
     * The constructor starts both arrays empty, so the loops in getClickEvents and
     * getImpressionEvents run zero times when the setters are never called.
     */
    protected String[] tpImpressionEvents;
    protected String[] tpClickEvents;

    protected String adImageUrl;
    protected Bitmap image;

    protected int refreshTime;
    protected int clickRefreshTime;
    protected int closeRefreshTime;

    protected boolean needAlertBeforeAction;
    /**
     * Off unless the setter turns it on.
     */
    protected boolean needAddCloseButton = false;

    /**
     * Null means no close-tracking URL; getApCloseEvent then returns null.
     */
    @Nullable
    protected String apCloseEvent = null;

    protected long closableDelay;
    protected long clickableDelayMills;

    public boolean containsOptOut = false;

    public BannerAd() {
        tpImpressionEvents = new String[]{};
        tpClickEvents = new String[]{};
    }

    @Override
    public boolean containsOptOut() {
        return containsOptOut;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Nullable
    public PageEntry getApCloseEvent() {
        // Wraps the close URL with PageEntry.forUrl only when one was set, so callers must handle
        // a null result.
        return apCloseEvent == null ? null : PageEntry.forUrl(apCloseEvent);
    }

    public String getApErrorEvent() {
        return apErrorEvent;
    }

    public String getApImpressionEvent() {
        return apImpressionEvent;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getBannerBackgroundColor() {
        return bannerBackgroundColor;
    }

    /**
     * The first-party click URL goes in first via PageEntry.forUrl, then each third-party URL via
     * forPlainUrl. With two third-party URLs the array has three entries, in that order.
     */
    public PageEntry[] getClickEvents() {
        ArrayList<PageEntry> list = new ArrayList<>();
        list.add(PageEntry.forUrl(apClickEvent));

        for (String tpClickEvent : tpClickEvents) {
            list.add(PageEntry.forPlainUrl(tpClickEvent));
        }
        return list.toArray(new PageEntry[]{});
    }

    public int getClickRefreshTime() {
        return clickRefreshTime;
    }

    public long getClickableDelayMills() {
        return clickableDelayMills;
    }

    public long getClosableDelay() {
        return closableDelay;
    }

    public int getCloseRefreshTime() {
        return closeRefreshTime;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getImage() {
        return image;
    }

    public PageEntry[] getImpressionEvents() {
        ArrayList<PageEntry> list = new ArrayList<>();
        // The first-party impression URL is added only when set. An ad with none yields just the
        // third-party entries, or an empty array.
        if (apImpressionEvent != null) {
            list.add(PageEntry.forUrl(getApImpressionEvent()));
        }

        for (String tpImpressionEvent : tpImpressionEvents) {
            list.add(PageEntry.forPlainUrl(tpImpressionEvent));
        }

        return list.toArray(new PageEntry[]{});
    }

    @Override
    public Class<? extends BannerParser> getParser() {
        return BannerParser.class;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public String[] getTpClickEvents() {
        return tpClickEvents;
    }

    public String[] getTpImpressionEvents() {
        return tpImpressionEvents;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isErrorReporting() {
        return errorReporting;
    }

    public boolean isNeedAddCloseButton() {
        return needAddCloseButton;
    }

    public boolean isNeedAlertBeforeAction() {
        return needAlertBeforeAction;
    }

    @WorkerThread
    @Override
    public boolean prepare(@NonNull Context context) {
        // Blocking network download, hence @WorkerThread. Success means a non-null Bitmap is now
        // stored in image. A null result makes prepare return false.
        image = ImageDownloader.downloadBitmap(adImageUrl);
        return image != null;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setApClickEvent(String apClickEvent) {
        this.apClickEvent = apClickEvent;
    }

    public void setApCloseEvent(String apCloseEvent) {
        this.apCloseEvent = apCloseEvent;
    }

    public void setApErrorEvent(String apErrorEvent) {
        this.apErrorEvent = apErrorEvent;
    }

    public void setApImpressionEvent(String apImpressionEvent) {
        this.apImpressionEvent = apImpressionEvent;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * An empty string or any parse failure falls back to Color.BLACK. colorStr must be non-null,
     * because isEmpty is called on it directly.
     */
    public void setBannerBackgroundColor(String colorStr) {
        if (colorStr.isEmpty()) {
            bannerBackgroundColor = Color.BLACK;
            return;
        }
        // Adds the NativeLoader.spu prefix unless the input already starts with it, so input with
        // or without the prefix reaches Color.parseColor in the same form.
        String color = colorStr.startsWith(NativeLoader.spu("")) ? colorStr : NativeLoader.spu("") + colorStr;
        try {
            bannerBackgroundColor = Color.parseColor(color);
        } catch (Exception ignored) {
            bannerBackgroundColor = Color.BLACK;
        }
    }

    public void setClickRefreshTime(int clickRefreshTime) {
        this.clickRefreshTime = clickRefreshTime;
    }

    public void setClickableDelayMills(long clickableDelayMills) {
        this.clickableDelayMills = clickableDelayMills;
    }

    public void setClosableDelay(long delay) {
        this.closableDelay = delay;
    }

    public void setCloseRefreshTime(int closeRefreshTime) {
        this.closeRefreshTime = closeRefreshTime;
    }

    public void setContainsOptOut(boolean containsOptOut) {
        this.containsOptOut = containsOptOut;
    }

    public void setErrorReporting(boolean errorReporting) {
        this.errorReporting = errorReporting;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNeedAddCloseButton(boolean needAddCloseButton) {
        this.needAddCloseButton = needAddCloseButton;
    }

    public void setNeedAlertBeforeAction(boolean needAlertBeforeAction) {
        this.needAlertBeforeAction = needAlertBeforeAction;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * Stored as given. It must not be null, because getClickEvents iterates it directly; the same
     * holds for the impression setter and getImpressionEvents.
     */
    public void setTpClickEvents(String[] tpClickEvents) {
        this.tpClickEvents = tpClickEvents;
    }

    public void setTpImpressionEvents(String[] tpImpressionEvents) {
        this.tpImpressionEvents = tpImpressionEvents;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
