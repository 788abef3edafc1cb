package com.ap.pushes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ads.Ad;

import app.shell.NativeLoader;

import org.json.JSONObject;

public class BannerMessageParser extends AbstractPushParser
{
  @Nullable
  public Ad parseAction(@NonNull JSONObject paramJSONObject)
  {
    BigPictureMessage localBigPictureMessage = new BigPictureMessage();
    populateNotification(localBigPictureMessage, paramJSONObject);
    localBigPictureMessage.setIconUrl(paramJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    localBigPictureMessage.setOptOutText(paramJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    return localBigPictureMessage;
  }
  
  @Override
  public boolean canParse(@NonNull Object paramObject)
  {
    JSONObject localJSONObject = (JSONObject)paramObject;
    if (!hasValue(localJSONObject)) {
      return false;
    }
    String localType = localJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu(""));
    return (localType.equals(NativeLoader.spu(""))) || (localType.equals(NativeLoader.spu("")))
      || (localType.equals(NativeLoader.spu("")))
      || (localType.equals(NativeLoader.spu("")));
  }
  
  @Override
  @Nullable
  public Ad parse(@NonNull Object paramObject)
  {
    return parseAction((JSONObject)paramObject);
  }
}
