package app.ui.handlers;

import com.alvino.main.SplashActivity;
import c.b.b.r.b_2;

/**
 * Stores the raw response text for SplashResponseHandler to parse; it does not parse it itself.
 */
public class SplashResponseListener implements b_2 {
    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        // Casts without a check, so a non-string payload throws.
        this.activity.sourceText = (String) obj;
    }
}
