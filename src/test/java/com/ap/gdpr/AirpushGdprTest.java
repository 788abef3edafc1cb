/*
 * Runs the GDPR consent flow under Robolectric. An agreement is registered with AirpushGdpr, which
 * returns one status per consent type and lists the undecided types for showing. setUserConsent
 * takes a type off that list. Persistence is checked by reading the same agreement through a
 * separate GdprInternal backed by a SharedPreferencesCache on the same context. Every test
 * unregisters what it registered, so the shared AirpushGdpr state does not carry an agreement into
 * the next test.
 */
package com.ap.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ads.AirPush;
import com.ap.gdpr.android.SharedPreferencesCache;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IAgreementConsentType;
import com.ap.gdpr.internal.IConsentTypeStatus;
import com.ap.gdpr.internal.IOnRemoteStatusListener;
import com.ap.gdpr.internal.IRegisteredConsentType;
import com.ap.gdpr.internal.ISdkAgreement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AirpushGdprTest {
    /** AirpushGdpr and ApAgreement keep the context of their first use, as in an app's one process. */
    private static Context context;

    @Before
    public void setUp() {
        // JUnit builds a new test instance for every method, but this static field survives. So
        // only the first test's application is stored and handed to both init calls.
        if (context == null)
            context = RuntimeEnvironment.getApplication();
        AirPush.init(context, "app", "key", false);
        AirpushGdpr.init(context);
    }

    @Test
    public void aConsentIsRecordedAndReadBackFromTheCache() {
        ISdkAgreement agreement = ApAgreement.getAgreement(context);
        // ApAgreement declares a single consent type, hence one status, and no decision has been
        // recorded for it yet.
        IConsentTypeStatus[] statuses = AirpushGdpr.registerAgreement(agreement);
        assertEquals(1, statuses.length);
        assertEquals(GdprInternal.STATUS_UNDEFINED, statuses[0].getStatus());
        List<IRegisteredConsentType> undecided = AirpushGdpr.getListOfConsentsForShowing();
        assertEquals(1, undecided.size());

        AirpushGdpr.setUserConsent(undecided.get(0), 1L, false);
        assertTrue(AirpushGdpr.getListOfConsentsForShowing().isEmpty());
        // This second GdprInternal shares only the preferences-backed cache. Reading DECLINED
        // through it shows the choice was written to SharedPreferences, not only held in
        // AirpushGdpr's memory.
        GdprInternal fresh = new GdprInternal();
        fresh.setConsentTypeStatusCache(new SharedPreferencesCache(context));
        assertEquals(GdprInternal.STATUS_DECLINED, fresh.registerSdkAgreement(agreement)[0].getStatus());

        AirpushGdpr.unregisterAgreement(agreement);
        // Unregistering leaves the stored choice in place, and registering again reads it back.
        assertEquals(GdprInternal.STATUS_DECLINED, AirpushGdpr.registerAgreement(agreement)[0].getStatus());
        AirpushGdpr.unregisterAgreement(agreement);
    }

    @Test
    public void statusIsFoundByConsentTypeAndSdk() {
        ISdkAgreement agreement = new TestAgreement();
        AirpushGdpr.registerAgreement(agreement);
        AirpushGdpr.setUserConsent(AirpushGdpr.getListOfConsentsForShowing().get(0), 1L, true);

        // The consent type id comes first and the SDK id second. Swapped ids match no registered
        // pair and give null.
        assertEquals(GdprInternal.STATUS_ACCEPTED, AirpushGdpr.getStatusForConsent("type", "sdk").getStatus());
        assertNull(AirpushGdpr.getStatusForConsent("sdk", "type"));
        AirpushGdpr.unregisterAgreement(agreement);
    }

    @Test
    public void remoteStatusesGiveUpAfterTheTimeout() {
        ISdkAgreement agreement = ApAgreement.getAgreement(context);
        AirpushGdpr.registerAgreement(agreement);
        long start = System.nanoTime();
        // Only the elapsed time is checked: the call must return within 10 seconds whatever the
        // remote side does.
        AirpushGdpr.fetchRemoteStatuses();
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(10));
        AirpushGdpr.unregisterAgreement(agreement);
    }

    /** An app's own agreement whose ids differ, and whose server never answers. */
    private static final class TestAgreement implements ISdkAgreement, IAgreementConsentType {
        @Override
        public String getSdkIdentifier() {
            return "sdk";
        }

        @Override
        public IAgreementConsentType[] getConsentTypes() {
            // The one object serves as both the agreement and its only consent type.
            return new IAgreementConsentType[]{this};
        }

        @Override
        public void fetchRemoteStatus(IAgreementConsentType consentType, IOnRemoteStatusListener listener) {
        }

        @Override
        public void setUserConsent(IAgreementConsentType consentType, long timestamp, boolean status) {
        }

        @Override
        public String getConsentTypeId() {
            return "type";
        }

        @Override
        public String getConsentTextUrl() {
            return "";
        }
    }
}
