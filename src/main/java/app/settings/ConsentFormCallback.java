/*
 * Receives consent-form events: once the form stored in the shared ConsentState has loaded it is
 * shown, and both closing and an error hand control back through the state's callback, whatever
 * status the user chose.
 */
package app.settings;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentFormCallback extends ConsentFormListener {

    public final ConsentState state;

    public ConsentFormCallback(ConsentState state) {
        this.state = state;
    }

    // Shows the form if one was created
    @Override
    public void onConsentFormLoaded() {
        if (state.form != null) {
            state.form.show();
        }
    }

    @Override
    public void onConsentFormOpened() {

    }

    @Override
    public void onConsentFormClosed(
            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        state.callback.onComplete();
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        state.callback.onComplete();

    }
}
