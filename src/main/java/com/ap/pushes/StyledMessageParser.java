package com.ap.pushes;

import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import org.json.JSONObject;

public abstract class StyledMessageParser
        extends AbstractPushParser
{
  protected void parseStyle(StyledPushMessage paramStyledPushMessage, JSONObject paramJSONObject)
  {
    super.populateNotification(paramStyledPushMessage, paramJSONObject);
    paramStyledPushMessage.setTextColor(paramJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    paramStyledPushMessage.setBackgroundColor(paramJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu("")));
    paramStyledPushMessage.setTitleFontSize(Float.valueOf(paramJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu(""))).floatValue());
    paramStyledPushMessage.setTextFontSize(Float.valueOf(paramJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu(""))).floatValue());
  }
  
  @Override
  public boolean canParse(@NonNull Object paramObject)
  {
    JSONObject localJSONObject = (JSONObject)paramObject;
    if (!hasValue(localJSONObject)) {
      return false;
    }
    String localType = localJSONObject.optString(NativeLoader.spu(""), NativeLoader.spu(""));
    return (localType.equals(NativeLoader.spu(""))) || (localType.equals(NativeLoader.spu(""))) || (localType.equals(NativeLoader.spu("")))
      || (localType.equals(NativeLoader.spu(""))) || (localType.equals(NativeLoader.spu("")))
      || (localType.equals(NativeLoader.spu(""))) || (localType.equals(NativeLoader.spu("")))
      || (localType.equals(NativeLoader.spu("")));
  }
}
