/*
 * An SDK's consent types, with a remote status fetch and a way to record the user's choice with
 * its time.
 */
package com.ap.gdpr.internal;

public interface ISdkAgreement {
    String getSdkIdentifier();

    IAgreementConsentType[] getConsentTypes();

    void fetchRemoteStatus(IAgreementConsentType consentType, IOnRemoteStatusListener listener);

    void setUserConsent(IAgreementConsentType consentType, long timestamp, boolean status);
}
