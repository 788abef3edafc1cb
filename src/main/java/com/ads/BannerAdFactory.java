/*
 * AdLoader subclass that supports only CloseableAdData. It requests ads through a TrackingRequest
 * carrying the AirPush API key and app id, and builds a CloseableAdLayout and CloseableAdPresenter
 * for that type.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class BannerAdFactory extends AdLoader {

  public BannerAdFactory(Context context) {
    super(context);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  protected final Class<? extends Ad>[] getAdTypes() {
    return new Class[] { CloseableAdData.class };
  }

  @Override
  protected final AdHandler createRequest() {
    return new TrackingRequest(this, this.context, AirPush.getApiKey(), AirPush.getAppId());
  }

  @Override
  protected final View createView(Context context, Ad data) throws AdException {
    // Any other type id fails with an AdException, and createPresenter repeats the check and
    // appends the rejected id to its message.
    if (data.getAdTypeId() == CloseableAdData.TYPE_ID) {
      return new CloseableAdLayout(context);
    }
    throw new AdException(NativeLoader.spu(""));
  }

  @Override
  protected final AdPresenter createPresenter(AdContext adContext, View view, Ad data, PresenterCallback callback) throws AdException {
    if (data.getAdTypeId() == CloseableAdData.TYPE_ID) {
      return new CloseableAdPresenter(adContext, (CloseableAdLayout) view, (CloseableAdData) data, callback);
    }
    throw new AdException((new StringBuilder(NativeLoader.spu(""))).append(data.getAdTypeId())
        .toString());
  }

}
