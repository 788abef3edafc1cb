/*
 * Adds colors and font sizes to a push message for the custom-layout notifications.
 * NotificationShower passes the colors to Color.parseColor and the sizes to the layout's text
 * views. The opt-out flag is ignored for these messages.
 */
package com.ap.pushes;

import app.shell.NativeLoader;

public abstract class StyledPushMessage
        extends PushMessage
{
  private String bacgroundColor = NativeLoader.spu("");
  private String textColor = NativeLoader.spu("");
  /**
   * The font sizes stay 0 until parseStyle sets them.
   */
  private float textFontSize = 0.0F;
  private float titleFontSize = 0.0F;
  
  public String getBacgroundColor()
  {
    return this.bacgroundColor;
  }
  
  /**
   * Overrides the adOptOut flag from PushMessage, so styled messages never report an opt-out.
   */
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
  
  void setBackgroundColor(String backgroundColor)
  {
    this.bacgroundColor = backgroundColor;
  }
  
  void setTextColor(String textColor)
  {
    this.textColor = textColor;
  }
  
  void setTextFontSize(float textFontSize)
  {
    this.textFontSize = textFontSize;
  }
  
  void setTitleFontSize(float titleFontSize)
  {
    this.titleFontSize = titleFontSize;
  }
}
