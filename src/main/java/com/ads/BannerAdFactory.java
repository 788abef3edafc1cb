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
    Class[] webAdClass = new Class[] { CloseableAdData.class };
    return webAdClass;
  }

  @Override
  protected final AdHandler createRequest() {
    return new TrackingRequest(this, this.context, AirPush.getApiKey(), AirPush.getAppId());
  }

  @Override
  protected final View createView(Context context, Ad data) throws AdException {
    if (data.getAdTypeId() == CloseableAdData.TYPE_ID) {
      CloseableAdLayout closeableadlayout = new CloseableAdLayout(context);
      return closeableadlayout;
    }
    throw new AdException(NativeLoader.spu(""));
  }

  @Override
  protected final AdPresenter createAdView(AdContext adcontext, View view, Ad data, PresenterCallback adcallback) throws AdException {
    if (data.getAdTypeId() == CloseableAdData.TYPE_ID) {
      CloseableAdLayout closeableadlayout = (CloseableAdLayout) view;
      return new CloseableAdPresenter(adcontext, closeableadlayout, (CloseableAdData) data, adcallback);
    }
    throw new AdException((new StringBuilder(NativeLoader.spu(""))).append(data.getAdTypeId())
        .toString());
  }

}
