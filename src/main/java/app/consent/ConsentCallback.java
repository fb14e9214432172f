package app.consent;

/**
 * Told when the consent flow has finished, whether the status was already known or the user has
 * just chosen it in the form.
 */
public interface ConsentCallback {
    void onComplete();
}
