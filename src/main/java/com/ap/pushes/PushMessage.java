/*
 * Holds one push ad's data, which the parsers fill through package-private setters and
 * NotificationShower reads through the getters. prepare replaces the app-name and package-name
 * placeholders in the title and text, then downloads the banner image. It returns true only when a
 * non-empty banner URL yields a bitmap. The subclasses add display-specific fields on top of this
 * shared state.
 */
package com.ap.pushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.ads.Action;
import com.ads.AppInfo;
import com.ads.BaseAd;
import com.ads.PageEntry;

import app.shell.NativeLoader;

public abstract class PushMessage
        extends BaseAd
{
  protected Action action;
  protected Bitmap bannerBitmap;
  protected String bannerImageUrl;
  protected String campaignId;
  protected String creativeId;
  /**
   * Milliseconds that NotificationShower adds to the current time to set the next throttle.
   */
  protected long delayMills;
  protected long expiryTime;
  protected String header;
  protected String notificationText;
  protected String notificationTitle;
  protected PageEntry onShowEvent;
  /**
   * Reported by containsOptOut; it stays false until a parser calls setAdOptOut.
   */
  protected boolean adOptOut = false;
  
  @Override
  public boolean containsOptOut()
  {
    return this.adOptOut;
  }
  
  public Action getAction()
  {
    return this.action;
  }
  
  public Bitmap getBannerBitmap()
  {
    return this.bannerBitmap;
  }
  
  public String getCampaignId()
  {
    return this.campaignId;
  }
  
  public String getCreativeId()
  {
    return this.creativeId;
  }
  
  public long getDelayMills()
  {
    return this.delayMills;
  }
  
  public long getExpiryTime()
  {
    return this.expiryTime;
  }
  
  public String getHeader()
  {
    return this.header;
  }
  
  public String getNotificationText()
  {
    return this.notificationText;
  }
  
  public String getNotificationTitle()
  {
    return this.notificationTitle;
  }
  
  public PageEntry getOnShowEvent()
  {
    return this.onShowEvent;
  }
  
  @Override
  public boolean prepare(@NonNull Context context)
  {
    String appNamePlaceholder = NativeLoader.spu("");
    String packageNamePlaceholder = NativeLoader.spu("");
    // The title and text must be non-null, or contains throws NullPointerException. String.replace
    // substitutes every occurrence, not only the first.
    if (this.notificationTitle.contains(appNamePlaceholder)) {
      this.notificationTitle = this.notificationTitle.replace(appNamePlaceholder, AppInfo.getAppName(context));
    }
    if (this.notificationTitle.contains(packageNamePlaceholder)) {
      this.notificationTitle = this.notificationTitle.replace(packageNamePlaceholder, context.getPackageName());
    }
    if (this.notificationText.contains(appNamePlaceholder)) {
      this.notificationText = this.notificationText.replace(appNamePlaceholder, AppInfo.getAppName(context));
    }
    if (this.notificationText.contains(packageNamePlaceholder)) {
      this.notificationText = this.notificationText.replace(packageNamePlaceholder, context.getPackageName());
    }
    // A missing or empty URL, or a failed download, makes prepare return false. The text
    // substitutions made above stay on the object either way.
    if ((this.bannerImageUrl != null) && (!this.bannerImageUrl.isEmpty()))
    {
      this.bannerBitmap = ImageLoader.downloadBitmap(this.bannerImageUrl);
      if (this.bannerBitmap != null) {
        return true;
      }
    }
    return false;
  }
  
  public void setAction(Action action)
  {
    this.action = action;
  }
  
  void setAdOptOut(boolean adOptOut)
  {
    this.adOptOut = adOptOut;
  }
  
  void setBannerImageUrl(String bannerImageUrl)
  {
    this.bannerImageUrl = bannerImageUrl;
  }
  
  void setCampaignId(String campaignId)
  {
    this.campaignId = campaignId;
  }
  
  void setCreativeId(String creativeId)
  {
    this.creativeId = creativeId;
  }
  
  void setDelayMills(long delayMills)
  {
    this.delayMills = delayMills;
  }
  
  void setExpiryTime(long expiryTime)
  {
    this.expiryTime = expiryTime;
  }
  
  public void setHeader(String header)
  {
    this.header = header;
  }
  
  void setNotificationText(String notificationText)
  {
    this.notificationText = notificationText;
  }
  
  void setNotificationTitle(String notificationTitle)
  {
    this.notificationTitle = notificationTitle;
  }
  
  void setOnShowEvent(PageEntry onShowEvent)
  {
    this.onShowEvent = onShowEvent;
  }
}
