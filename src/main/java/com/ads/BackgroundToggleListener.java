/*
 * Toggles a video ad's mute state from a button click. Each click flips the owner's muted flag,
 * swaps the button background between its starting drawable and a decoded bitmap, then calls
 * onMute or onUnmute on the owner's player listener.
 */
package com.ads;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import app.shell.NativeLoader;

final class BackgroundToggleListener implements View.OnClickListener {
  final VideoAdView owner;
  final ImageButton button;
  /**
   * Restored on unmute; captured once at construction.
   */
  final Drawable originalBackground;
  
  BackgroundToggleListener(VideoAdView owner, ImageButton button, Drawable background) {
    this.owner = owner;
    this.button = button;
    this.originalBackground = background;
  }
  
  // Switches the button between its original background and the alternate bitmap, notifying the owner's listener.
  @Override
  public final void onClick(View view) {
    // The owner's muted flag picks the branch and is updated before the listener is called.
    if (this.owner.muted) {
      // setBackground only exists from API 16; older devices use setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.button.setBackground(this.originalBackground);
      } else {
        this.button.setBackgroundDrawable(this.originalBackground);
      } 
      this.owner.muted = false;
      this.owner.playerListener.onUnmute();
      return;
    } 
    // A new bitmap is decoded on every mute click, not cached.
    BitmapDrawable drawable = new BitmapDrawable(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      this.button.setBackground(drawable);
    } else {
      this.button.setBackgroundDrawable(drawable);
    } 
    this.owner.muted = true;
    this.owner.playerListener.onMute();
  }
}
