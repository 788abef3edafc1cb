/*
 * An immutable pair of a consent type's id and the URL of its consent text, the package's own
 * IAgreementConsentType.
 */
package com.ap.gdpr;

import com.ap.gdpr.internal.IAgreementConsentType;

final class AgreementConsentType implements IAgreementConsentType {
    private final String consentTypeId;
    private final String consentTextUrl;

    AgreementConsentType(String consentTypeId, String consentTextUrl) {
        this.consentTypeId = consentTypeId;
        this.consentTextUrl = consentTextUrl;
    }

    @Override
    public String getConsentTypeId() {
        return consentTypeId;
    }

    @Override
    public String getConsentTextUrl() {
        return consentTextUrl;
    }
}
