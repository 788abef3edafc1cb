/*
 * Keeps consent statuses as ints in a private preferences file, one entry per agreement and
 * consent type.
 */
package com.ap.gdpr.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.ap.gdpr.internal.ConsentTypeStatus;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IAgreementConsentType;
import com.ap.gdpr.internal.IConsentTypeStatus;
import com.ap.gdpr.internal.IConsentTypeStatusCache;
import com.ap.gdpr.internal.ISdkAgreement;

public final class SharedPreferencesCache implements IConsentTypeStatusCache {
    private final SharedPreferences preferences;

    public SharedPreferencesCache(Context context) {
        preferences = context.getSharedPreferences("com.ap.gdpr.consent_statuses", Context.MODE_PRIVATE);
    }

    private static String key(ISdkAgreement agreement, IAgreementConsentType consentType) {
        // An agreement a with consent type t gives the key a/t.
        return agreement.getSdkIdentifier() + "/" + consentType.getConsentTypeId();
    }

    @Override
    public IConsentTypeStatus getConsentTypeStatus(ISdkAgreement agreement, IAgreementConsentType consentType) {
        // A pair that was never stored reads as GdprInternal.STATUS_UNDEFINED; the returned status
        // wraps the consent type passed in.
        return new ConsentTypeStatus(consentType, preferences.getInt(key(agreement, consentType), GdprInternal.STATUS_UNDEFINED));
    }

    @Override
    public void putConsentTypeStatus(ISdkAgreement agreement, IConsentTypeStatus status) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putInt(key(agreement, status.getConsentType()), status.getStatus()).apply();
    }
}
