/*
 * Supplies a lazily created, process-wide SDK agreement that declares one consent type, keeps the
 * user's choice in private SharedPreferences and reports it to a remote host. The device is
 * identified by a hex digest of a secure-settings value, which goes with the AirPush app id into
 * every request URL. setUserConsent stores the choice locally and then uploads it on a background
 * thread, marking a stored flag on success. The constructor resends stored values when a flag it
 * reads is false. fetchRemoteStatus requests on the caller's thread and reports the parsed status
 * through a listener.
 */
package com.ap.gdpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ads.AirPush;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IAgreementConsentType;
import com.ap.gdpr.internal.IOnRemoteStatusListener;
import com.ap.gdpr.internal.ISdkAgreement;

import app.shell.NativeLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONObject;

public class ApAgreement {

    private static volatile ISdkAgreement agreement;

    /**
     * Created on the first call only, so the context passed to later calls is ignored.
     */
    public static ISdkAgreement getAgreement(Context context) {
        if (agreement == null) {
            agreement = new AirpushSdkAgreement(context);
        }
        return agreement;
    }

    private static class AirpushSdkAgreement implements ISdkAgreement {

        private static final String CONSENT_TYPE_ID = "";
        private static final String KEY_AGREEMENT_CONSENT_TYPE = "";
        private static final String KEY_AGREEMENT_STATE = "";
        private static final String KEY_AGREEMENT_SERVER_STATE = "";
        private static final String KEY_AGREEMENT_TIMESTAMP = "";

        private final Context context;
        private final IAgreementConsentType[] consentTypes;
        private final String deviceId;
        private final SharedPreferences agreementStore;

        public AirpushSdkAgreement(Context context) {
            this.context = context;
            // A digest failure falls back to the decoded default, so deviceId is either a hex
            // digest or that default, never the raw settings value.
            this.deviceId = md5(Settings.Secure.getString(context.getContentResolver(), NativeLoader.decode("")), NativeLoader.decode(""));
            this.agreementStore = context.getSharedPreferences(NativeLoader.decode(""), Context.MODE_PRIVATE);

            consentTypes = new IAgreementConsentType[1];
            consentTypes[0] = new AgreementConsentType(NativeLoader.decode(""), String.format(NativeLoader.decode(""), getHost(), AirPush.getAppId(), NativeLoader.decode("")));
            // The boolean read here defaults to true. Only when it is false are the stored consent
            // type, timestamp and status resent, with the current time and false used when those
            // entries are missing.
            if (!agreementStore.getBoolean(NativeLoader.decode(""), true)) {
                sendAgreementStateToServer(
                        agreementStore.getString(NativeLoader.decode(""), NativeLoader.decode("")),
                        agreementStore.getLong(NativeLoader.decode(""), System.currentTimeMillis()),
                        agreementStore.getBoolean(NativeLoader.decode(""), false)
                );
            }
        }

        private String getHost() {
            return NativeLoader.decode("");
        }

        private String md5(String value, String defaultValue) {
            try {
                MessageDigest digest = MessageDigest.getInstance(NativeLoader.decode(""));
                digest.update(value.getBytes());
                byte[] messageDigest = digest.digest();

                StringBuilder hexString = new StringBuilder();
                for (byte digestByte : messageDigest) {
                    // Masking with 0xFF maps a signed byte to 0–255, so byte -1 gives "ff" rather
                    // than a sign-extended value. Bytes below 16, such as 10, give one character
                    // ("a"), which the loop below prefixes until it is two long.
                    String hex = Integer.toHexString(0xFF & digestByte);
                    while (hex.length() < 2)
                        hex = NativeLoader.decode("") + hex;
                    hexString.append(hex);
                }
                return hexString.toString();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return defaultValue;
        }

        private static byte[] request(String url) throws IOException {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            connection.setRequestProperty(NativeLoader.decode(""), NativeLoader.decode(""));

            // The response code is checked after the stream is opened. Any status other than 200
            // raises an IOException carrying the code, and the finally block closes the stream in
            // every case.
            InputStream responseStream = connection.getInputStream();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException(NativeLoader.decode("") + connection.getResponseCode());
                ByteArrayOutputStream responseOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int read;
                // Copies the body in 1024-byte chunks until read returns -1 at end of stream,
                // keeping the whole response in memory.
                while ((read = responseStream.read(buf, 0, buf.length)) != -1) {
                    responseOutputStream.write(buf, 0, read);
                }
                responseOutputStream.flush();
                return responseOutputStream.toByteArray();
            } finally {
                responseStream.close();
            }
        }

        private void sendAgreementStateToServer(final String consentType, final long timestamp, final boolean status) {
            // Runs on a new thread so callers, including the constructor, never block on the
            // network.
            new Thread() {@Override public void run() {
                String url = String.format(Locale.US, NativeLoader.decode(""),
                        getHost(), deviceId, AirPush.getAppId(), consentType, timestamp, status);
                try {
                    request(url);
                    // Only a completed request writes true. On IOException the stored flag keeps
                    // its earlier value.
                    agreementStore.edit().putBoolean(NativeLoader.decode(""), true).apply();
                } catch (IOException e) {
                    //ignore
                }
            }}.start();
        }

        @Override
        public void fetchRemoteStatus(IAgreementConsentType consentType, IOnRemoteStatusListener listener) {
            // Blocks the calling thread, with connect and read each allowed up to 30 seconds.
            String url = String.format(Locale.US, NativeLoader.decode(""),
                    getHost(), deviceId, AirPush.getAppId(), consentType.getConsentTypeId());
            try {
                byte[] response = request(url);
                JSONObject responseJson = new JSONObject(new String(response));
                String status = responseJson.optString(NativeLoader.decode(""));
                int newStatus;
                // The field is compared case-insensitively against two decoded values, and any
                // other value maps to STATUS_UNDEFINED.
                if (NativeLoader.decode("").equalsIgnoreCase(status))
                    newStatus = GdprInternal.STATUS_ACCEPTED;
                else if (NativeLoader.decode("").equalsIgnoreCase(status))
                    newStatus = GdprInternal.STATUS_DECLINED;
                else
                    newStatus = GdprInternal.STATUS_UNDEFINED;
                // Any Throwable from the network, JSON parsing or elsewhere skips this call, so
                // the listener hears only about successful fetches.
                listener.onStatusUpdated(newStatus);
            } catch (Throwable t) {
                //ignore
            }

        }

        @Override
        public IAgreementConsentType[] getConsentTypes() {
            // Returns the same single-entry array built in the constructor, not a copy.
            return consentTypes;
        }

        @Override
        public String getSdkIdentifier() {
            return NativeLoader.decode("");
        }

        @Override
        public void setUserConsent(IAgreementConsentType consentType, long timestamp, boolean status) {
            // Stores the consent type, status and timestamp plus a false flag before the upload
            // starts, so the choice is kept locally even if the upload fails.
            agreementStore.edit()
                    .putString(NativeLoader.decode(""), consentType.getConsentTypeId())
                    .putBoolean(NativeLoader.decode(""), status)
                    .putLong(NativeLoader.decode(""), timestamp)
                    .putBoolean(NativeLoader.decode(""), false)
                    .apply();
            sendAgreementStateToServer(consentType.getConsentTypeId(), timestamp, status);
        }

    }


}
