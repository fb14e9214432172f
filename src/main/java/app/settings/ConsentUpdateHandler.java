/*
 * Reacts to a consent-information update. A known status finishes at once. When the status is
 * unknown and the request location is in the EEA or unknown, it builds and loads a consent form
 * whose listener later finishes the flow. The ConsentState carries the context, callback and form
 * between this handler and ConsentFormCallback.
 */
package app.settings;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentUpdateHandler implements ConsentInfoUpdateListener {

    public final ConsentState state;

    public ConsentUpdateHandler(ConsentState state) {
        this.state = state;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        switch (consentStatus) {
            case PERSONALIZED:
                state.callback.onComplete();
                break;
            case NON_PERSONALIZED:
                state.callback.onComplete();
                break;
            case UNKNOWN:
                // Outside the EEA no form is needed, so the flow completes immediately.
                if (ConsentInformation.getInstance(state.context).isRequestLocationInEeaOrUnknown()) {
                    URL privacyUrl;
                    try {
                        privacyUrl = new URL("https://app-developer.example/2021/02/privacy-policy.html");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        privacyUrl = null;
                    }
                    ConsentForm.Builder builder = new ConsentForm.Builder(state.context, privacyUrl);
                    builder.withListener(new ConsentFormCallback(state));
                    builder.withPersonalizedAdsOption();
                    builder.withNonPersonalizedAdsOption();
                    // The form is stored on the state before load, because
                    // ConsentFormCallback.onConsentFormLoaded shows it from there.
                    state.form = builder.build();
                    state.form.load();
                } else {
                    state.callback.onComplete();
                }
                break;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        state.callback.onComplete();

    }
}
