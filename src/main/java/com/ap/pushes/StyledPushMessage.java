package com.ap.pushes;

import app.shell.NativeLoader;

public abstract class StyledPushMessage
        extends PushMessage
{
  private String bacgroundColor = NativeLoader.spu("");
  private String textColor = NativeLoader.spu("");
  private float textFontSize = 0.0F;
  private float titleFontSize = 0.0F;
  
  public String getBacgroundColor()
  {
    return this.bacgroundColor;
  }
  
  @Override
  public boolean containsOptOut()
  {
    return false;
  }
  
  public String getTextColor()
  {
    return this.textColor;
  }
  
  public float getTextFontSize()
  {
    return this.textFontSize;
  }
  
  public float getTitleFontSize()
  {
    return this.titleFontSize;
  }
  
  void setBackgroundColor(String paramString)
  {
    this.bacgroundColor = paramString;
  }
  
  void setTextColor(String paramString)
  {
    this.textColor = paramString;
  }
  
  void setTextFontSize(float paramFloat)
  {
    this.textFontSize = paramFloat;
  }
  
  void setTitleFontSize(float paramFloat)
  {
    this.titleFontSize = paramFloat;
  }
}
