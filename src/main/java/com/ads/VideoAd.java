/*
 * Holds one parsed video ad: its text, click-through, tracking URLs, skip and refresh timings,
 * optional end card and content bar payloads, and the local paths of files fetched for it.
 * VideoAdParser fills it through the setters, most of them protected and reachable only from this
 * package. prepare, run off the main thread, then downloads the video when VideoParams.type is 0
 * and the close icon named by AdParams.imageUrl, recording where each file landed. getAdTypeId,
 * containsOptOut and getParser report the ad's kind, its opt-out flag and its parser class to the
 * BaseAd side.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import app.shell.NativeLoader;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class VideoAd extends BaseAd implements Serializable{

    /**
     * Returned by getAdTypeId for every instance.
     */
    public static final int TYPE_ID = 2;

    private String videoClickThrough;
    private Events events;
    private HashMap<String, Set<String>> trackingEventMap;
    private String videoWebUrl;
    private String videoLocalUri;
    private VideoParams videoParams;
    private String title;
    private String description;
    private AdPayload endCard;
    private AdPayload contentBar;
    private long noActionRefreshTime;

    private boolean isVpaidCreative;
    private String vpaidParams;

    private AdParams adParams;

    public String getVideoClickThrough() {
        return videoClickThrough;
    }

    private boolean isSkipable;
    private long skipableOffset;

    private String advertiserName;

    private String errorApEvent;
    private String tpImpressionsEvent;

    private boolean needFullscreen = false;
    private long closeRefreshTime;
    private long clickRefreshTime;

    private long duration;
    private String closeIconLocalPath;

    /**
     * Created with the object, so addLifeTimeEvent never meets a null map; a repeated eventId
     * replaces the earlier payload.
     */
    private HashMap<String, Object> lifetimeEvents = new HashMap<>();

    public void addLifeTimeEvent(String eventId, Object payload){
        lifetimeEvents.put(eventId, payload);
    }
    public HashMap<String, Object> getLifetimeEvents() {
        // Hands out the live map, so changes made by the caller show up in this ad.
        return this.lifetimeEvents;
    }

    public String getErrorApEvent() {
        return errorApEvent;
    }



    public long getClickRefreshTime() {
        return clickRefreshTime;
    }

    public long getCloseRefreshTime() {
        return closeRefreshTime;
    }

    public boolean isNeedFullscreen() {
        return needFullscreen;
    }

    public long getDuration() {
        return duration;
    }

    public String getCloseIconLocalPath() {
        return closeIconLocalPath;
    }

    public VideoAd() {
        // A new ad counts as a non-VPAID creative until setVpaidCreative says otherwise.
        this.isVpaidCreative = false;
    }

    public void setEvents(Events events){
        this.events = events;
    }

    public boolean isVpaidCreative() {
        return isVpaidCreative;
    }

    protected void setVpaidCreative(boolean vpaidCreative) {
        isVpaidCreative = vpaidCreative;
    }

    public long getSkipableOffset() {
        return skipableOffset;
    }

    protected void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getTpImpressionsEvent() {
        return tpImpressionsEvent;
    }

    public void setNoActionRefreshTime(long noActionRefreshTime) {
        this.noActionRefreshTime = noActionRefreshTime;
    }

    public long getNoActionRefreshTime() {
        return noActionRefreshTime;
    }

    public String getVideoWebUrl() {
        return videoWebUrl;
    }

    public AdPayload getEndCard() {
        return endCard;
    }

    protected void setEndCard(AdPayload endCard) {
        this.endCard = endCard;
    }


    public AdPayload getContentBar() {
        return contentBar;
    }

    public void setContentBar(AdPayload contentBar) {
        this.contentBar = contentBar;
    }
    public String getDescription() {
        return description;
    }
    public boolean isSkipable() {
        return isSkipable;
    }
    public String getVpaidParams() {
        return vpaidParams;
    }

    protected void setVpaidParams(String vpaidParams) {
        this.vpaidParams = vpaidParams;
    }
    /**
     * Null until downloadVideo succeeds, and null again after a later download fails.
     */
    public String getDownloadedVideoLocalUri() {
        return videoLocalUri;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }
    public void setVideoParams(VideoParams videoParams) {
        this.videoParams = videoParams;
    }

    protected void setSkipableOffset(long skipableOffset) {
        this.skipableOffset = skipableOffset;
    }

    protected void setVideoClickThrough(String videoClickThrough) {
        this.videoClickThrough = videoClickThrough;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected void setTrackingEventMap(HashMap<String, Set<String>> trackingEventMap) {
        this.trackingEventMap = trackingEventMap;
    }

    public HashMap<String, Set<String>> getTrackingEventMap() {
        return this.trackingEventMap;
    }

    protected void setSkipable(boolean skipable) {
        isSkipable = skipable;
    }

    protected void setErrorApEvent(String url) {
        this.errorApEvent = url;
    }

    protected void setTpImpressionsEvent(String url) {
        this.tpImpressionsEvent = url;
    }

    protected void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public boolean containsOptOut() {
        // With no AdParams parsed, the ad reports no opt-out.
        if(adParams != null)
            return adParams.flag;
        else
            return false;
    }

    @Override
    public Class<? extends VideoAdParser> getParser() {
        return VideoAdParser.class;
    }

    public AdParams getAdParams(){
        return adParams;
    }

    public void setAdParams(AdParams adParams) {
        this.adParams = adParams;
    }

    public Events getEvents() {
        return events;
    }

    public void setNeedFullscreen(boolean needFullscreen) {
        this.needFullscreen = needFullscreen;
    }

    public void setVideoWebUrl(String videoWebUrl) {
        this.videoWebUrl = videoWebUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Expects videoParams to be set, as parseVideoAd does. For type 0 the video must be fetched
     * first; a failed video download returns false at once and the icon is not fetched. Any other
     * type fetches only the icon, and the result is then the icon's result.
     */
    @WorkerThread
    @Override
    public boolean prepare(@NonNull Context context) {
        if(getVideoParams().type == 0)
            if(downloadVideo(context))
                return downloadIcon(context);
            else
                return false;
        else
            return downloadIcon(context);
    }


    @WorkerThread
    public boolean downloadVideo(Context context){
        StorageDir.ensureDirectory(context);
        // Each call picks a fresh ten-character random name under StorageDir.path, so repeated
        // downloads never overwrite one another.
        String destination = StorageDir.path + RandomUtil.randomString(10) + NativeLoader.spu("");
        FileDownloader downloader = new FileDownloader();
        // The field is overwritten on every call, with the path on success or null on failure.
        videoLocalUri = downloader.downloadFile(videoWebUrl, destination) ? destination : null;
        return videoLocalUri != null;
    }

    /**
     * Returns true with nothing downloaded when AdParams has no image URL. The target path inside
     * the app files directory is fixed, so any existing file is deleted first and every ad writes
     * to the same place. closeIconLocalPath changes only on success and keeps its old value after
     * a failure.
     */
    private boolean downloadIcon(@NonNull Context context){

        String url = getAdParams().imageUrl;

        if (url == null || url.isEmpty()) return true;

        String destination = context.getFilesDir() + NativeLoader.spu("");
        new File(destination).delete();

        FileDownloader downloader = new FileDownloader();

        boolean ok = downloader.downloadFile(getAdParams().imageUrl, destination);

        if (ok) this.closeIconLocalPath = destination;

        return ok;
    }
}
