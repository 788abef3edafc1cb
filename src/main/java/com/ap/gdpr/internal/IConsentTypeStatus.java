/*
 * A consent type paired with its int status code.
 */
package com.ap.gdpr.internal;

public interface IConsentTypeStatus {
    IAgreementConsentType getConsentType();

    int getStatus();
}
