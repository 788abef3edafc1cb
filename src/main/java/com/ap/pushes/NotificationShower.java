package com.ap.pushes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.ads.AdDelay;
import com.ads.Ad;
import com.ads.AdException;
import com.ads.AdFetchListener;
import com.ads.AppInfo;
import com.ads.BaseAdException;
import com.ads.NoAdException;
import com.ads.PushQueue;
import com.ads.ViewUtils;

import app.shell.NativeLoader;

final class NotificationShower
  implements AdFetchListener
{
  final DelayedRequestTask host;
  
  NotificationShower(DelayedRequestTask paramDelayedRequestTask)
  {
    this.host = paramDelayedRequestTask;
  }
  
  @Override
  public final void onDelayed(AdDelay paramAdData2)
  {
    this.host.throttle.store(System.currentTimeMillis() + paramAdData2.delayMillis);
  }
  
  @Override
  public final void onAdLoaded(Ad paramAdData3)
  {
    this.host.throttle.store(System.currentTimeMillis() + ((PushMessage)paramAdData3).getDelayMills());
    this.host.scheduleRetry();
    try
    {
      PushClient localPushClient = this.host.fetcher;
      if (paramAdData3 instanceof BigPictureMessage)
      {
        if (Build.VERSION.SDK_INT < 16) {
          throw new AdException(NativeLoader.spu(""));
        }
        PushContext localPushContext = new PushContext(localPushClient.context);
        BigPictureMessage localBigPictureMessage = (BigPictureMessage)paramAdData3;
        try
        {
          Notification.Builder localBuilder = new Notification.Builder(localPushContext.context);
          localBuilder.setSmallIcon(AppInfo.getIconId(localPushContext.context));
          localBuilder.setLargeIcon(localBigPictureMessage.getIconBitmap());
          localBuilder.setTicker(localBigPictureMessage.getNotificationText());
          localBuilder.setContentTitle(localBigPictureMessage.getNotificationTitle());
          if (localBigPictureMessage.getOptOutText() != null) {
            localBuilder.setContentText(localBigPictureMessage.getOptOutText());
          }
          localBuilder.setSubText(NativeLoader.spu(""));
          localBuilder.setWhen(System.currentTimeMillis());
          localBuilder.setAutoCancel(true);
          PendingIntent localPendingIntent = PushIntentFactory.createPendingIntent(localPushContext.context, localBigPictureMessage);
          if (localPendingIntent == null) {
            throw new AdException();
          }
          localBuilder.setContentIntent(localPendingIntent);
          Bitmap localBitmap = localBigPictureMessage.getBannerBitmap().getWidth() > localBigPictureMessage.getBannerBitmap().getHeight()
            ? Bitmap.createScaledBitmap(localBigPictureMessage.getBannerBitmap(), 512, 256, true)
            : Bitmap.createScaledBitmap(localBigPictureMessage.getBannerBitmap(), 256, 512, true);
          Notification.BigPictureStyle localBigPictureStyle = new Notification.BigPictureStyle(localBuilder);
          localBigPictureStyle.bigLargeIcon(localBigPictureMessage.getIconBitmap());
          localBigPictureStyle.bigPicture(localBitmap);
          localBigPictureStyle.setBigContentTitle(localBigPictureMessage.getNotificationTitle());
          localBigPictureStyle.setSummaryText(localBigPictureMessage.getNotificationText());
          NotificationManager localNotificationManager = (NotificationManager)localPushContext.context.getSystemService(NativeLoader.spu(""));
          String localChannelId = NativeLoader.spu("");
          String localChannelName = NativeLoader.spu("");
          if ((Build.VERSION.SDK_INT >= 26)
            && ((localNotificationManager != null ? localNotificationManager.getNotificationChannel(localChannelId) : null) == null))
          {
            NotificationChannel localNotificationChannel = new NotificationChannel(localChannelId, localChannelName, 4);
            localNotificationChannel.setLightColor(-16711936);
            localNotificationChannel.enableVibration(true);
            localNotificationManager.createNotificationChannel(localNotificationChannel);
          }
          if (Build.VERSION.SDK_INT >= 26) {
            localBuilder.setChannelId(localChannelId);
          }
          localNotificationManager.notify(999, localBigPictureStyle.build());
          PushQueue.getInstance().submit(localBigPictureMessage.getOnShowEvent());
          PushQueue.getInstance().submit(new PushRequestBuilder(localBigPictureMessage).buildRequest(localPushContext.context, NativeLoader.spu("")));
        }
        catch (Exception localException)
        {
          throw new AdException();
        }
      }
      if (paramAdData3 instanceof BannerNotificationMessage)
      {
        PushContext localBannerContext = new PushContext(localPushClient.context);
        BannerNotificationMessage localBannerMessage = (BannerNotificationMessage)paramAdData3;
        try
        {
          int icon = localBannerContext.context.getPackageManager().getPackageInfo(localBannerContext.context.getPackageName(), 128).applicationInfo.icon;
          if (icon == 0) {
            icon = android.R.drawable.star_on;
          }
          Notification localNotification = new Notification();
          Context localContext = localBannerContext.context;
          Class localClass = Class.forName(localContext.getPackageName() + NativeLoader.spu(""));
          int titleViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int textViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int imageViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int bigImageViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int bigTextViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int backgroundViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int layoutId = ViewUtils.getPackageResourceId(localContext);
          if (layoutId == 0) {
            throw new Exception(NativeLoader.spu(""));
          }
          RemoteViews localRemoteViews = new RemoteViews(localContext.getPackageName(), layoutId);
          localRemoteViews.setViewVisibility(bigTextViewId, 8);
          localRemoteViews.setViewVisibility(bigImageViewId, 8);
          localRemoteViews.setViewVisibility(textViewId, 0);
          localRemoteViews.setViewVisibility(titleViewId, 0);
          localRemoteViews.setViewVisibility(imageViewId, 0);
          localRemoteViews.setInt(backgroundViewId, NativeLoader.spu(""), Color.parseColor(localBannerMessage.getBacgroundColor()));
          localRemoteViews.setFloat(titleViewId, NativeLoader.spu(""), localBannerMessage.getTitleFontSize());
          localRemoteViews.setFloat(textViewId, NativeLoader.spu(""), localBannerMessage.getTextFontSize());
          if (localBannerMessage.getBannerBitmap() != null) {
            localRemoteViews.setImageViewBitmap(imageViewId, localBannerMessage.getBannerBitmap());
          }
          localRemoteViews.setTextColor(titleViewId, Color.parseColor(localBannerMessage.getTextColor()));
          localRemoteViews.setTextColor(textViewId, Color.parseColor(localBannerMessage.getTextColor()));
          String localTitle = localBannerMessage.getNotificationTitle();
          String localText = localBannerMessage.getNotificationText();
          localRemoteViews.setTextViewText(titleViewId, localTitle);
          localRemoteViews.setTextViewText(textViewId, localText);
          localNotification.contentView = localRemoteViews;
          localNotification.icon = icon;
          localNotification.tickerText = localBannerMessage.getNotificationText();
          localNotification.when = System.currentTimeMillis();
          localNotification.ledARGB = -65536;
          localNotification.ledOffMS = 300;
          localNotification.ledOnMS = 300;
          localNotification.defaults |= 4;
          localNotification.flags |= 0x10;
          PendingIntent localPendingIntent = PushIntentFactory.createPendingIntent(localBannerContext.context, localBannerMessage);
          if (localPendingIntent == null) {
            throw new AdException();
          }
          localNotification.contentIntent = localPendingIntent;
          ((NotificationManager)localBannerContext.context.getSystemService(NativeLoader.spu(""))).notify(999, inChannel(localBannerContext.context, localNotification));
          PushQueue.getInstance().submit(localBannerMessage.getOnShowEvent());
          PushQueue.getInstance().submit(new PushRequestBuilder(localBannerMessage).buildRequest(localBannerContext.context, NativeLoader.spu("")));
        }
        catch (Exception localException) {}
      }
      if (paramAdData3 instanceof ImageMessage)
      {
        PushContext localImageMessageContext = new PushContext(localPushClient.context);
        ImageMessage localImageMessage = (ImageMessage)paramAdData3;
        try
        {
          Notification localNotification = new Notification();
          Context localContext = localImageMessageContext.context;
          int layoutId = ViewUtils.getPackageResourceId(localContext);
          if (layoutId == 0) {
            throw new Exception(NativeLoader.spu(""));
          }
          Class localClass = Class.forName(localContext.getPackageName() + NativeLoader.spu(""));
          int titleViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int textViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int imageViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int bigImageViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int bigTextViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          int backgroundViewId = localClass.getField(NativeLoader.spu("")).getInt(localClass);
          RemoteViews localRemoteViews = new RemoteViews(localContext.getPackageName(), layoutId);
          localRemoteViews.setImageViewBitmap(bigImageViewId, localImageMessage.getBannerBitmap());
          localRemoteViews.setInt(backgroundViewId, NativeLoader.spu(""), Color.parseColor(localImageMessage.getBacgroundColor()));
          localRemoteViews.setFloat(bigTextViewId, NativeLoader.spu(""), localImageMessage.getTextFontSize());
          localRemoteViews.setTextColor(bigTextViewId, Color.parseColor(localImageMessage.getTextColor()));
          localRemoteViews.setTextViewText(bigTextViewId, localImageMessage.getNotificationText());
          localRemoteViews.setViewVisibility(titleViewId, 8);
          localRemoteViews.setViewVisibility(textViewId, 8);
          localRemoteViews.setViewVisibility(imageViewId, 8);
          localRemoteViews.setViewVisibility(bigImageViewId, 0);
          localRemoteViews.setViewVisibility(bigTextViewId, 0);
          localNotification.contentView = localRemoteViews;
          localNotification.flags = 16;
          localNotification.defaults = 4;
          localNotification.tickerText = localImageMessage.getNotificationText();
          int iconId = AppInfo.getIconId(localImageMessageContext.context);
          localNotification.icon = iconId == 0 ? android.R.drawable.star_on : iconId;
          PendingIntent localPendingIntent = PushIntentFactory.createPendingIntent(localImageMessageContext.context, localImageMessage);
          if (localPendingIntent == null) {
            throw new AdException();
          }
          localNotification.contentIntent = localPendingIntent;
          ((NotificationManager)localImageMessageContext.context.getSystemService(NativeLoader.spu(""))).notify(999, inChannel(localImageMessageContext.context, localNotification));
          PushQueue.getInstance().submit(localImageMessage.getOnShowEvent());
          PushQueue.getInstance().submit(new PushRequestBuilder(localImageMessage).buildRequest(localImageMessageContext.context, NativeLoader.spu("")));
        }
        catch (Exception localException) {}
      }
    }
    catch (BaseAdException localBaseAdException) {}
  }
  
  // From Android 8 on a notification shows only in a channel: the big picture push's channel, made here when missing.
  static Notification inChannel(Context paramContext, Notification paramNotification)
  {
    if (Build.VERSION.SDK_INT < 26) {
      return paramNotification;
    }
    NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService(NativeLoader.spu(""));
    if (localNotificationManager.getNotificationChannel(NativeLoader.spu("")) == null)
    {
      NotificationChannel localNotificationChannel = new NotificationChannel(NativeLoader.spu(""), NativeLoader.spu(""), 4);
      localNotificationChannel.setLightColor(-16711936);
      localNotificationChannel.enableVibration(true);
      localNotificationManager.createNotificationChannel(localNotificationChannel);
    }
    return Notification.Builder.recoverBuilder(paramContext, paramNotification).setChannelId(NativeLoader.spu("")).build();
  }

  @Override
  public final void onError(Exception paramException)
  {
    if (paramException instanceof NoAdException)
    {
      this.host.throttle.store(System.currentTimeMillis() + 3600000L);
      this.host.scheduleRetry();
    }
  }
}
