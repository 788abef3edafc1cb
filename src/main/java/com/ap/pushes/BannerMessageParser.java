/*
 * Turns a push JSON object into a BigPictureMessage. canParse checks that the object has a value
 * and that its type string is one of four accepted values. parse then casts the object and hands
 * it to parseMessage, which fills the shared notification fields before it sets the icon URL and
 * the opt-out text.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ads.Ad;

import app.shell.NativeLoader;

import org.json.JSONObject;

public class BannerMessageParser extends AbstractPushParser
{
  @Nullable
  public Ad parseMessage(@NonNull JSONObject json)
  {
    BigPictureMessage message = new BigPictureMessage();
    populateNotification(message, json);
    // When a key is missing, optString returns the given default instead of throwing.
    message.setIconUrl(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    message.setOptOutText(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    return message;
  }
  
  @Override
  public boolean canParse(@NonNull Object data)
  {
    // The cast throws ClassCastException for any input that is not a JSONObject, so this method
    // never returns false for such input.
    JSONObject json = (JSONObject)data;
    if (!hasValue(json)) {
      return false;
    }
    String type = json.optString(NativeLoader.spu(""), NativeLoader.spu(""));
    return (type.equals(NativeLoader.spu(""))) || (type.equals(NativeLoader.spu("")))
      || (type.equals(NativeLoader.spu("")))
      || (type.equals(NativeLoader.spu("")));
  }
  
  @Override
  @Nullable
  public Ad parse(@NonNull Object data)
  {
    return parseMessage((JSONObject)data);
  }
}
