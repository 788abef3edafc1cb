/*
 * Model for a type 9 HTML banner or dialog: markup content, size, a tracking API URL and an
 * optional close button whose image prepare() downloads on a worker thread. HtmlBannerView reads
 * size and fullPage for layout. HtmlBannerWebView loads the content and builds tracking entries
 * from apiUrl. The web view client reads dialog and needAddClose to choose tracked events and to
 * show the close button.
 */
package com.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

/**
 * Type 9: an HTML banner or dialog (HtmlBannerView, HtmlBannerWebView). Its close button image is fetched in prepare().
 */
public class HtmlBannerAdData extends AdModel {
    public static final int TYPE_ID = 9;

    private boolean dialog;
    private boolean fullPage;
    /**
     * HtmlBannerView uses width and height as raw layout pixels, and only when both are positive;
     * otherwise the web view wraps its content.
     */
    private int width;
    private int height;
    private String content;
    private String apiUrl;
    private boolean needAddClose;
    private String closeButtonUrl;
    /**
     * transient keeps the Bitmap out of Java serialization. Only prepare() fills it, so it is null
     * before that, when no close button is wanted, or when the download fails.
     */
    private transient Bitmap closeButtonImage;

    public HtmlBannerAdData() {
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends FormatParser> getParser() {
        return AdResponseParser.class;
    }

    /** The close button image is optional: HtmlBannerView draws its own when there is none. */
    @WorkerThread
    @Override
    public boolean prepare(@NonNull Context context) {
        // Nothing is fetched unless a close button is asked for, and a failed download still
        // returns true.
        if (needAddClose) {
            closeButtonImage = ImageDownloader.downloadBitmap(closeButtonUrl);
        }
        return true;
    }

    public boolean isDialog() {
        return dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public boolean isFullPage() {
        return fullPage;
    }

    public void setFullPage(boolean fullPage) {
        this.fullPage = fullPage;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isNeedAddClose() {
        return needAddClose;
    }

    public void setNeedAddClose(boolean needAddClose) {
        this.needAddClose = needAddClose;
    }

    public void setCloseButtonUrl(String closeButtonUrl) {
        this.closeButtonUrl = closeButtonUrl;
    }

    public Bitmap getCloseButtonImage() {
        return closeButtonImage;
    }
}
