/*
 * Shared holder passed to both consent listeners: the context, the completion callback, and the
 * form created when consent must be asked.
 */
package app.settings;

import android.content.Context;

public class ConsentState {
    public app.consent.ConsentCallback callback;
    public com.google.ads.consent.ConsentForm form;
    public Context context;

    public ConsentState(Context context, app.consent.ConsentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

}
