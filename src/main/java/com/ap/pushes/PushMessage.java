package com.ap.pushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.ads.Action;
import com.ads.AppInfo;
import com.ads.BaseAd;
import com.ap.pushes.ImageLoader;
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
  protected long delayMills;
  protected long expiryTime;
  protected String header;
  protected String notificationText;
  protected String notificationTitle;
  protected PageEntry onShowEvent;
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
  public boolean prepare(@NonNull Context paramContext)
  {
    String str1 = NativeLoader.spu("");
    String str2 = NativeLoader.spu("");
    if (this.notificationTitle.contains(str1)) {
      this.notificationTitle = this.notificationTitle.replace(str1, AppInfo.getAppName(paramContext));
    }
    if (this.notificationTitle.contains(str2)) {
      this.notificationTitle = this.notificationTitle.replace(str2, paramContext.getPackageName());
    }
    if (this.notificationText.contains(str1)) {
      this.notificationText = this.notificationText.replace(str1, AppInfo.getAppName(paramContext));
    }
    if (this.notificationText.contains(str2)) {
      this.notificationText = this.notificationText.replace(str2, paramContext.getPackageName());
    }
    if ((this.bannerImageUrl != null) && (!this.bannerImageUrl.isEmpty()))
    {
      new ImageLoader();
      this.bannerBitmap = ImageLoader.downloadBitmap(this.bannerImageUrl);
      if (this.bannerBitmap != null) {
        return true;
      }
    }
    return false;
  }
  
  public void setAction(Action paramAction)
  {
    this.action = paramAction;
  }
  
  void setAdOptOut(boolean paramBoolean)
  {
    this.adOptOut = paramBoolean;
  }
  
  void setBannerImageUrl(String paramString)
  {
    this.bannerImageUrl = paramString;
  }
  
  void setCampaignId(String paramString)
  {
    this.campaignId = paramString;
  }
  
  void setCreativeId(String paramString)
  {
    this.creativeId = paramString;
  }
  
  void setDelayMills(long paramLong)
  {
    this.delayMills = paramLong;
  }
  
  void setExpiryTime(long paramLong)
  {
    this.expiryTime = paramLong;
  }
  
  public void setHeader(String paramString)
  {
    this.header = paramString;
  }
  
  void setNotificationText(String paramString)
  {
    this.notificationText = paramString;
  }
  
  void setNotificationTitle(String paramString)
  {
    this.notificationTitle = paramString;
  }
  
  void setOnShowEvent(PageEntry paramPageEntry)
  {
    this.onShowEvent = paramPageEntry;
  }
}
