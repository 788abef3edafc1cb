/*
 * Model for a type 8 MRAID ad, read by MraidAdView and InterstitialMraidView. It holds where the
 * page comes from (url, or tag with tagType), the size, the placement type given to MraidView,
 * whether and after what delay to add a close button, and the refresh timings. prepare() fetches
 * nothing and always succeeds, so the ad counts as ready once parsed. containsOptOut reports the
 * stored flag.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.io.Serializable;

public class MraidAdData extends BaseAd implements Serializable {

    public static final int TYPE_ID = 8;

    /**
     * Off by default; InterstitialMraidView schedules its close button only when this is true.
     */
    private boolean addClose = false;
    /**
     * Milliseconds handed to postDelayed, so 500 means half a second after setReady.
     */
    private long addCloseDelay = 500L;
    private String apiUrl;
    /**
     * The three refresh intervals are stored as given, and nothing in this class reads them.
     */
    private long refreshTime;
    private long closeRefreshTime;
    private long clickRefreshTime;
    private int height;
    private String tag;
    /**
     * MraidAdView loads url directly when this is 0 or less, and loads tag as markup when it is
     * positive and tag is non-empty.
     */
    private int tagType;
    private String url;
    private int width;

    private boolean needErrorReporting;
    /**
     * The getter keeps this field's spelling, and the containsOptOut override delegates to it.
     */
    private boolean containsoptOut = false;
    private boolean isFullScreen;
    /**
     * Handed to each new MraidView by loadAd.
     */
    private String placementType = NativeLoader.spu("");

    public MraidAdData() {
    }

    @Override
    public boolean containsOptOut() {
        return isContainsoptOut();
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    public long getAddCloseDelay() {
        return addCloseDelay;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public long getClickRefreshTime() {
        return clickRefreshTime;
    }

    public long getCloseRefreshTime() {
        return closeRefreshTime;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public Class<? extends BannerAdParser> getParser() {
        return BannerAdParser.class;
    }

    public String getPlacementType() {
        return placementType;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getTag() {
        return tag;
    }

    public int getTagType() {
        return tagType;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAddClose() {
        return addClose;
    }

    public boolean isContainsoptOut() {
        return containsoptOut;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isNeedErrorReporting() {
        return needErrorReporting;
    }

    /**
     * There is nothing to download, because MraidAdView.loadAd loads the page itself.
     */
    @Override
    public boolean prepare(@NonNull Context context) {
        return true;
    }

    public void setAddClose(boolean addClose) {
        this.addClose = addClose;
    }

    public void setAddCloseDelay(long addCloseDelay) {
        this.addCloseDelay = addCloseDelay;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setClickRefreshTime(long clickRefreshTime) {
        this.clickRefreshTime = clickRefreshTime;
    }

    public void setCloseRefreshTime(long closeRefreshTime) {
        this.closeRefreshTime = closeRefreshTime;
    }

    public void setContainsoptOut(boolean containsoptOut) {
        this.containsoptOut = containsoptOut;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNeedErrorReporting(boolean needErrorReporting) {
        this.needErrorReporting = needErrorReporting;
    }

    public void setPlacementType(String placementType) {
        this.placementType = placementType;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
