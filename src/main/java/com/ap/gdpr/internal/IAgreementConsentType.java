/*
 * A consent type's id and the URL of its text.
 */
package com.ap.gdpr.internal;

public interface IAgreementConsentType {
    String getConsentTypeId();

    String getConsentTextUrl();
}
