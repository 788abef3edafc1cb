/*
 * Exposes a static facade over one shared GdprInternal instance that the other public methods
 * forward to. init must run first: it builds the instance once and attaches a
 * SharedPreferences-backed status cache when a context is given. Any forwarding method called
 * before init fails in getGdprInternalInstance with a NullPointerException. After init, callers
 * register SDK agreements, read consent lists and statuses, record user choices and may pull
 * remote statuses.
 */
package com.ap.gdpr;

import android.content.Context;

import com.ap.gdpr.android.SharedPreferencesCache;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IConsentTypeStatus;
import com.ap.gdpr.internal.IRegisteredConsentType;
import com.ap.gdpr.internal.ISdkAgreement;

import app.shell.NativeLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AirpushGdpr {

    private static GdprInternal gdprInternal;

    public static void fetchRemoteStatuses() {
        // Waits up to five seconds, and a timeout is swallowed, so callers get no signal that
        // remote statuses were not all fetched.
        try {
            getGdprInternalInstance().fetchRemoteStatuses(5L, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // do nothing
        }
    }

    private static GdprInternal getGdprInternalInstance() {
        if (gdprInternal == null) {
            throw new NullPointerException(NativeLoader.decode("") + AirpushGdpr.class.getCanonicalName() + NativeLoader.decode(""));
        }
        return gdprInternal;
    }

    public static List<IRegisteredConsentType> getListOfConsentsForShowing() {
        return getGdprInternalInstance().getListForConsentBox();
    }

    public static IConsentTypeStatus getStatusForConsent(String consentTypeId, String sdkIdentifier) {
        // The internal method takes the SDK identifier first, so the two arguments are passed in
        // the reverse of this method's order.
        return getGdprInternalInstance().getStatusForConsent(sdkIdentifier, consentTypeId);
    }

    public static void init(Context context) {
        // Later calls keep the first instance, so a context passed after a successful init has no
        // effect.
        if (gdprInternal == null)
            gdprInternal = makeGdprInstance(context);
    }

    private static GdprInternal makeGdprInstance(Context context) {
        GdprInternal result = new GdprInternal();
        if (context != null)
            result.setConsentTypeStatusCache(new SharedPreferencesCache(context));
        return result;
    }

    public static IConsentTypeStatus[] registerAgreement(ISdkAgreement agreement) {
        return getGdprInternalInstance().registerSdkAgreement(agreement);
    }

    public static void setUserConsent(IRegisteredConsentType consentType, long timestamp, boolean newStatus) {
        getGdprInternalInstance().setUserConsent(consentType, timestamp, newStatus);
    }

    public static void unregisterAgreement(ISdkAgreement agreement) {
        getGdprInternalInstance().unregisterSdkAgreement(agreement);
    }
}
