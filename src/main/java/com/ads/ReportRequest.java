/*
 * A BaseRequest whose endpoint and two parameters are fixed strings from NativeLoader.spu.
 * Requests therefore differ only in what BaseRequest adds from its context, apiKey and appId.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Request with a fixed endpoint and fixed parameters.
 */
final class ReportRequest extends BaseRequest {
	final Ap360BannerLoader owner;

	/**
	 * Initialize communication params.
	 */
	ReportRequest(Ap360BannerLoader owner, Context context, String apiKey, String appId) {
		super(context, apiKey, appId);
		this.owner = owner;
	}

	@NonNull
	@Override
	public final URL getUrl() throws MalformedURLException {
		// Throws MalformedURLException if the fixed string is not a valid URL.
		return new URL(NativeLoader.spu(""));
	}

	@Override
	protected final void addParams(HashMap<String, String> params) {
		params.put(NativeLoader.spu(""), NativeLoader.spu(""));
		params.put(NativeLoader.spu(""), NativeLoader.spu(""));
	}
}
