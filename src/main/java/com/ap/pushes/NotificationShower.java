/*
 * Receives the result of an ad fetch and turns a loaded push message into a system notification.
 * Each callback first moves the host's throttle to a future time so that the next request waits:
 * by the given delay, by the message's own delay, or by one hour after NoAdException. onAdLoaded
 * picks a branch by message class (big picture, custom-layout banner or layout image), builds the
 * notification and posts it under a fixed id. It then queues a show event and a request built from
 * the message on PushQueue. Failures in the banner and image branches are swallowed without any
 * signal.
 */
package com.ap.pushes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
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
  /**
   * Shared task whose throttle and fetcher this listener uses, so writes here change when the host
   * next requests.
   */
  final DelayedRequestTask host;
  
  NotificationShower(DelayedRequestTask host)
  {
    this.host = host;
  }
  
  @Override
  public final void onDelayed(AdDelay delay)
  {
    // Stores an absolute time: with delayMillis 60000 at time T it stores T+60000. No retry is
    // scheduled here, unlike in onAdLoaded and onError.
    this.host.throttle.store(System.currentTimeMillis() + delay.delayMillis);
  }
  
  @Override
  public final void onAdLoaded(Ad ad)
  {
    // The cast means any Ad that is not a PushMessage throws ClassCastException before anything is
    // shown. The throttle and retry are set before display, so a failed display still waits out
    // the message's delay.
    this.host.throttle.store(System.currentTimeMillis() + ((PushMessage)ad).getDelayMills());
    this.host.scheduleRetry();
    try
    {
      PushClient client = this.host.fetcher;
      // These are separate ifs rather than else-ifs, so a message that is an instance of more than
      // one of these classes goes through each matching branch.
      if (ad instanceof BigPictureMessage)
      {
        // Notification.BigPictureStyle needs API 16 (Jelly Bean), so older devices leave this
        // branch with AdException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          throw new AdException(NativeLoader.spu(""));
        }
        PushContext pushContext = new PushContext(client.context);
        BigPictureMessage message = (BigPictureMessage)ad;
        try
        {
          Notification.Builder builder = new Notification.Builder(pushContext.context);
          builder.setSmallIcon(AppInfo.getIconId(pushContext.context));
          builder.setLargeIcon(message.getIconBitmap());
          builder.setTicker(message.getNotificationText());
          builder.setContentTitle(message.getNotificationTitle());
          // The opt-out text is used as the content text and is left unset when it is null.
          if (message.getOptOutText() != null) {
            builder.setContentText(message.getOptOutText());
          }
          builder.setSubText(NativeLoader.spu(""));
          builder.setWhen(System.currentTimeMillis());
          builder.setAutoCancel(true);
          // Without a tap target nothing is posted. The AdException thrown here is caught below
          // and replaced by a plain AdException.
          PendingIntent pendingIntent = PushIntentFactory.createPendingIntent(pushContext.context, message);
          if (pendingIntent == null) {
            throw new AdException();
          }
          builder.setContentIntent(pendingIntent);
          // A banner that is wider than tall is scaled to 512x256, and any other banner, including
          // a square one, to 256x512. For example, 1000x400 becomes 512x256 and 300x300 becomes
          // 256x512, so the aspect ratio is not kept. A null banner throws here and ends up as
          // AdException.
          Bitmap picture = message.getBannerBitmap().getWidth() > message.getBannerBitmap().getHeight()
            ? Bitmap.createScaledBitmap(message.getBannerBitmap(), 512, 256, true)
            : Bitmap.createScaledBitmap(message.getBannerBitmap(), 256, 512, true);
          // The style attaches itself to the builder, so style.build() below produces the
          // builder's notification with the big picture applied.
          Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder);
          style.bigLargeIcon(message.getIconBitmap());
          style.bigPicture(picture);
          style.setBigContentTitle(message.getNotificationTitle());
          style.setSummaryText(message.getNotificationText());
          NotificationManager notificationManager = (NotificationManager)pushContext.context.getSystemService(NativeLoader.spu(""));
          String channelId = NativeLoader.spu("");
          String channelName = NativeLoader.spu("");
          // On Android 8 and later the channel is created once, with high importance, a green
          // light and vibration. Later pushes find it and skip creation.
          if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            && ((notificationManager != null ? notificationManager.getNotificationChannel(channelId) : null) == null))
          {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
          }
          // The style builds through the builder it holds, so the channel id set after attaching
          // the style still takes effect.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
          }
          // With the fixed id 999, each new push replaces the notification already shown instead
          // of stacking beside it.
          notificationManager.notify(999, style.build());
          // The show event and the request are queued only after notify has returned.
          PushQueue.getInstance().submit(message.getOnShowEvent());
          PushQueue.getInstance().submit(new PushRequestBuilder(message).buildRequest(pushContext.context, NativeLoader.spu("")));
        }
        catch (Exception e)
        {
          // Any failure in this branch becomes an AdException without a message.
          throw new AdException();
        }
      }
      if (ad instanceof BannerNotificationMessage)
      {
        PushContext pushContext = new PushContext(client.context);
        BannerNotificationMessage message = (BannerNotificationMessage)ad;
        try
        {
          // Uses the application icon from the package info. A value of 0 means no icon is set, so
          // the system star drawable is used instead.
          int icon = pushContext.context.getPackageManager().getPackageInfo(pushContext.context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo.icon;
          if (icon == 0) {
            icon = android.R.drawable.star_on;
          }
          Notification notification = new Notification();
          Context context = pushContext.context;
          // The view ids are read by reflection from a class named after the app's package plus a
          // suffix. A missing class or field throws, and the empty catch below drops the push
          // silently.
          Class idClass = Class.forName(context.getPackageName() + NativeLoader.spu(""));
          int titleViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int textViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int imageViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int bigImageViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int bigTextViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int backgroundViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          // Layout id 0 means no layout was found, so the branch stops.
          int layoutId = ViewUtils.getNotificationLayoutId(context);
          if (layoutId == 0) {
            throw new Exception(NativeLoader.spu(""));
          }
          RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
          // The banner layout shows the title, text and small image and hides the big image and
          // big text views, the opposite of the image branch below.
          remoteViews.setViewVisibility(bigTextViewId, View.GONE);
          remoteViews.setViewVisibility(bigImageViewId, View.GONE);
          remoteViews.setViewVisibility(textViewId, View.VISIBLE);
          remoteViews.setViewVisibility(titleViewId, View.VISIBLE);
          remoteViews.setViewVisibility(imageViewId, View.VISIBLE);
          // Color.parseColor throws IllegalArgumentException on a malformed color string, which
          // drops the push.
          remoteViews.setInt(backgroundViewId, NativeLoader.spu(""), Color.parseColor(message.getBacgroundColor()));
          remoteViews.setFloat(titleViewId, NativeLoader.spu(""), message.getTitleFontSize());
          remoteViews.setFloat(textViewId, NativeLoader.spu(""), message.getTextFontSize());
          // Here the banner image is optional, while the title and text are always set.
          if (message.getBannerBitmap() != null) {
            remoteViews.setImageViewBitmap(imageViewId, message.getBannerBitmap());
          }
          remoteViews.setTextColor(titleViewId, Color.parseColor(message.getTextColor()));
          remoteViews.setTextColor(textViewId, Color.parseColor(message.getTextColor()));
          remoteViews.setTextViewText(titleViewId, message.getNotificationTitle());
          remoteViews.setTextViewText(textViewId, message.getNotificationText());
          notification.contentView = remoteViews;
          notification.icon = icon;
          notification.tickerText = message.getNotificationText();
          notification.when = System.currentTimeMillis();
          notification.ledARGB = Color.RED;
          notification.ledOffMS = 300;
          notification.ledOnMS = 300;
          // The lights default and the auto-cancel flag are ORed in, whereas the image branch
          // assigns both fields outright.
          notification.defaults |= Notification.DEFAULT_LIGHTS;
          notification.flags |= Notification.FLAG_AUTO_CANCEL;
          PendingIntent pendingIntent = PushIntentFactory.createPendingIntent(pushContext.context, message);
          if (pendingIntent == null) {
            throw new AdException();
          }
          // The notification is posted through inChannel so that it gets a channel on Android 8
          // and later.
          notification.contentIntent = pendingIntent;
          ((NotificationManager)pushContext.context.getSystemService(NativeLoader.spu(""))).notify(999, inChannel(pushContext.context, notification));
          PushQueue.getInstance().submit(message.getOnShowEvent());
          PushQueue.getInstance().submit(new PushRequestBuilder(message).buildRequest(pushContext.context, NativeLoader.spu("")));
        }
        catch (Exception e) {}
      }
      // The image layout shows the banner as the big image with the big text over the background,
      // and hides the title, text and small image views.
      if (ad instanceof ImageMessage)
      {
        PushContext pushContext = new PushContext(client.context);
        ImageMessage message = (ImageMessage)ad;
        try
        {
          Notification notification = new Notification();
          Context context = pushContext.context;
          int layoutId = ViewUtils.getNotificationLayoutId(context);
          if (layoutId == 0) {
            throw new Exception(NativeLoader.spu(""));
          }
          Class idClass = Class.forName(context.getPackageName() + NativeLoader.spu(""));
          int titleViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int textViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int imageViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int bigImageViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int bigTextViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          int backgroundViewId = idClass.getField(NativeLoader.spu("")).getInt(idClass);
          RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
          // The banner bitmap is passed here without the null check used in the banner branch.
          remoteViews.setImageViewBitmap(bigImageViewId, message.getBannerBitmap());
          remoteViews.setInt(backgroundViewId, NativeLoader.spu(""), Color.parseColor(message.getBacgroundColor()));
          remoteViews.setFloat(bigTextViewId, NativeLoader.spu(""), message.getTextFontSize());
          remoteViews.setTextColor(bigTextViewId, Color.parseColor(message.getTextColor()));
          remoteViews.setTextViewText(bigTextViewId, message.getNotificationText());
          remoteViews.setViewVisibility(titleViewId, View.GONE);
          remoteViews.setViewVisibility(textViewId, View.GONE);
          remoteViews.setViewVisibility(imageViewId, View.GONE);
          remoteViews.setViewVisibility(bigImageViewId, View.VISIBLE);
          remoteViews.setViewVisibility(bigTextViewId, View.VISIBLE);
          notification.contentView = remoteViews;
          notification.flags = Notification.FLAG_AUTO_CANCEL;
          notification.defaults = Notification.DEFAULT_LIGHTS;
          notification.tickerText = message.getNotificationText();
          int iconId = AppInfo.getIconId(pushContext.context);
          // Falls back to the system star drawable when AppInfo returns icon id 0.
          notification.icon = iconId == 0 ? android.R.drawable.star_on : iconId;
          PendingIntent pendingIntent = PushIntentFactory.createPendingIntent(pushContext.context, message);
          if (pendingIntent == null) {
            throw new AdException();
          }
          notification.contentIntent = pendingIntent;
          ((NotificationManager)pushContext.context.getSystemService(NativeLoader.spu(""))).notify(999, inChannel(pushContext.context, notification));
          PushQueue.getInstance().submit(message.getOnShowEvent());
          PushQueue.getInstance().submit(new PushRequestBuilder(message).buildRequest(pushContext.context, NativeLoader.spu("")));
        }
        catch (Exception e) {}
      }
    }
    catch (BaseAdException e) {}
  }
  
  // From Android 8 on a notification shows only in a channel: the big picture push's channel, made here when missing.
  static Notification inChannel(Context context, Notification notification)
  {
    // Before Android 8 there are no channels, so the notification is returned as it is.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return notification;
    }
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(NativeLoader.spu(""));
    if (notificationManager.getNotificationChannel(NativeLoader.spu("")) == null)
    {
      NotificationChannel channel = new NotificationChannel(NativeLoader.spu(""), NativeLoader.spu(""), NotificationManager.IMPORTANCE_HIGH);
      channel.setLightColor(Color.GREEN);
      channel.enableVibration(true);
      notificationManager.createNotificationChannel(channel);
    }
    // recoverBuilder rebuilds a Builder from the finished notification so that the channel id can
    // be set, and the result is a newly built Notification.
    return Notification.Builder.recoverBuilder(context, notification).setChannelId(NativeLoader.spu("")).build();
  }

  @Override
  public final void onError(Exception e)
  {
    // Only NoAdException backs off, for one hour (3600000 ms = 60 × 60 × 1000), and schedules a
    // retry. Other errors leave both the throttle and the retry untouched.
    if (e instanceof NoAdException)
    {
      this.host.throttle.store(System.currentTimeMillis() + 3600000L);
      this.host.scheduleRetry();
    }
  }
}
