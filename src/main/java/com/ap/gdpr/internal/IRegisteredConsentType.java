/*
 * Exposes the consent type of a registration.
 */
package com.ap.gdpr.internal;

public interface IRegisteredConsentType {
    IAgreementConsentType getConsentType();
}
