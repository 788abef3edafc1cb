/*
 * Reads and stores consent statuses per agreement and consent type.
 */
package com.ap.gdpr.internal;

public interface IConsentTypeStatusCache {
    IConsentTypeStatus getConsentTypeStatus(ISdkAgreement agreement, IAgreementConsentType consentType);

    void putConsentTypeStatus(ISdkAgreement agreement, IConsentTypeStatus status);
}
