package com.ap.gdpr.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class GdprInternal {
    public static final int STATUS_UNDEFINED = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_DECLINED = 2;

    private IConsentTypeStatusCache consentTypeStatusCache = null;
    private List<RegisteredConsentType> registeredAgreements = new ArrayList<>();

    private boolean checkExistsOfConsentType(ISdkAgreement sdkAgreement, IAgreementConsentType consentType) {
        for(RegisteredConsentType registeredAgreement : registeredAgreements) {
            if (registeredAgreement.getAgreement().getSdkIdentifier().equals(sdkAgreement.getSdkIdentifier())
                    && registeredAgreement.getConsentType().getConsentTypeId().equals(consentType.getConsentTypeId())) {
                return true;
            }
        }
        return false;
    }

    private void updateStatusFor(final IRegisteredConsentType registeredConsentType, int status) {
        RegisteredConsentType regConsentType = (RegisteredConsentType) registeredConsentType;
        ConsentTypeStatus newStatus = new ConsentTypeStatus(registeredConsentType.getConsentType(),
                (status == GdprInternal.STATUS_ACCEPTED || status == GdprInternal.STATUS_DECLINED)
                        ? status
                        : GdprInternal.STATUS_UNDEFINED);
        consentTypeStatusCache.putConsentTypeStatus(regConsentType.getAgreement(), newStatus);
        regConsentType.updateConsentTypeStatus(newStatus);
    }

     public void fetchRemoteStatuses(long timeOut, TimeUnit timeUnit) throws TimeoutException {
        fetchRemoteStatuses(new ArrayList<IRegisteredConsentType>(registeredAgreements), timeOut, timeUnit);
    }

    public void fetchRemoteStatuses(final List<IRegisteredConsentType> registeredConsentTypes, long timeOut, TimeUnit timeUnit) throws TimeoutException {
        final CountDownLatch countDownLatch = new CountDownLatch(registeredConsentTypes.size());

        for(final IRegisteredConsentType registeredConsentType : registeredConsentTypes) {
            final RegisteredConsentType regConsentType = (RegisteredConsentType) registeredConsentType;
            regConsentType.getAgreement().fetchRemoteStatus(regConsentType.getConsentType(), new IOnRemoteStatusListener() {
                @Override
                public void onStatusUpdated(int status) {
                    updateStatusFor(registeredConsentType, status);
                    countDownLatch.countDown();
                }
            });
        }

        try {
            boolean isAllUpdated = countDownLatch.await(timeOut, timeUnit);
            if (!isAllUpdated) {
                throw new TimeoutException();
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public List<IRegisteredConsentType> getListForConsentBox() {
        List<IRegisteredConsentType> result = new ArrayList<>();
        for (RegisteredConsentType registeredAgreement : registeredAgreements) {
            if (registeredAgreement.getConsentTypeStatus().getStatus() == GdprInternal.STATUS_UNDEFINED) {
                result.add(registeredAgreement);
            }
        }
        return result;
    }

    public IConsentTypeStatus getStatusForConsent(String sdkId, String consentTypeId) {
        for (RegisteredConsentType registeredAgreement : registeredAgreements) {
            if (registeredAgreement.getAgreement().getSdkIdentifier().equals(sdkId)
                    && registeredAgreement.getConsentType().getConsentTypeId().equals(consentTypeId)) {
                return registeredAgreement.getConsentTypeStatus();
            }
        }

        return null;
    }

    public IConsentTypeStatus[] registerSdkAgreement(ISdkAgreement sdkAgreement) {
        IAgreementConsentType[] consentTypes = sdkAgreement.getConsentTypes();
        List<IConsentTypeStatus> cachedStatuses = new ArrayList<>();
        for(IAgreementConsentType consentType : consentTypes) {
            if (!checkExistsOfConsentType(sdkAgreement, consentType)) {
                IConsentTypeStatus consentTypeStatus = consentTypeStatusCache.getConsentTypeStatus(sdkAgreement, consentType);
                registeredAgreements.add(new RegisteredConsentType(sdkAgreement, consentType, consentTypeStatus));
                cachedStatuses.add(consentTypeStatus);
            }
        }

        return cachedStatuses.toArray(new IConsentTypeStatus[0]);
    }

    public void setConsentTypeStatusCache(IConsentTypeStatusCache consentTypeStatusCache) {
        this.consentTypeStatusCache = consentTypeStatusCache;
    }

    public void setUserConsent(IRegisteredConsentType registeredConsentType, long timestamp, boolean accept) {
        if (!(registeredConsentType instanceof RegisteredConsentType)) {
            throw new IllegalArgumentException();
        }

        RegisteredConsentType regConsentType = (RegisteredConsentType) registeredConsentType;
        ConsentTypeStatus newStatus = new ConsentTypeStatus(registeredConsentType.getConsentType(), accept ? GdprInternal.STATUS_ACCEPTED : GdprInternal.STATUS_DECLINED);
        consentTypeStatusCache.putConsentTypeStatus(regConsentType.getAgreement(), newStatus);
        regConsentType.updateConsentTypeStatus(newStatus);
        regConsentType.getAgreement().setUserConsent(registeredConsentType.getConsentType(), timestamp, accept);
    }

    public void unregisterSdkAgreement(ISdkAgreement sdkAgreement) {
        for(int i = 0; i < registeredAgreements.size(); i++) {
            if (registeredAgreements.get(i).getAgreement().getSdkIdentifier().equals(sdkAgreement.getSdkIdentifier())) {
                registeredAgreements.remove(i);
                i--;
            }
        }
    }

    final static class RegisteredConsentType implements IRegisteredConsentType {
        private ISdkAgreement agreement;
        private IAgreementConsentType consentType;
        private IConsentTypeStatus consentTypeStatus;

        private RegisteredConsentType(ISdkAgreement agreement, IAgreementConsentType consentType, IConsentTypeStatus consentTypeStatus) {
            this.agreement = agreement;
            this.consentType = consentType;
            this.consentTypeStatus = consentTypeStatus;
        }

        private IConsentTypeStatus getConsentTypeStatus() {
            return consentTypeStatus;
        }

        private void updateConsentTypeStatus(IConsentTypeStatus consentTypeStatus) {
            this.consentTypeStatus = consentTypeStatus;
        }

        ISdkAgreement getAgreement() {
            return agreement;
        }

        @Override
        public IAgreementConsentType getConsentType() {
            return consentType;
        }
    }
}
