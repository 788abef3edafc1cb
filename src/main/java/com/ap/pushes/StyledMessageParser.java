/*
 * Base for parsers of pushes that carry styling. canParse accepts a JSON object that has a value
 * and whose type is one of eight strings. parseStyle fills the common notification fields, then
 * the text color, the background color and the two font sizes. Subclasses supply parse.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import org.json.JSONObject;

public abstract class StyledMessageParser
        extends AbstractPushParser
{
  protected void parseStyle(StyledPushMessage message, JSONObject json)
  {
    super.populateNotification(message, json);
    message.setTextColor(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    message.setBackgroundColor(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    // The font sizes arrive as strings. Float.valueOf throws NumberFormatException on a
    // non-numeric value, and the exception propagates to the caller of parseStyle.
    message.setTitleFontSize(Float.valueOf(json.optString(NativeLoader.spu(""), NativeLoader.spu(""))).floatValue());
    message.setTextFontSize(Float.valueOf(json.optString(NativeLoader.spu(""), NativeLoader.spu(""))).floatValue());
  }
  
  @Override
  public boolean canParse(@NonNull Object data)
  {
    JSONObject json = (JSONObject)data;
    if (!hasValue(json)) {
      return false;
    }
    String type = json.optString(NativeLoader.spu(""), NativeLoader.spu(""));
    return (type.equals(NativeLoader.spu(""))) || (type.equals(NativeLoader.spu(""))) || (type.equals(NativeLoader.spu("")))
      || (type.equals(NativeLoader.spu(""))) || (type.equals(NativeLoader.spu("")))
      || (type.equals(NativeLoader.spu(""))) || (type.equals(NativeLoader.spu("")))
      || (type.equals(NativeLoader.spu("")));
  }
}
