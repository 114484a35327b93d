/*
 * Volley success callback that stores the raw response body in the activity's sourceText, where
 * SplashResponseHandler reads it once the request finishes.
 */
package app.ui.handlers;

import com.alvino.main.SplashActivity;
import com.android.volley.Response;

public class SplashResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        this.activity.sourceText = (String) obj;
    }
}
