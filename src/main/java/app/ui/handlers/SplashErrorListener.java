package app.ui.handlers;

import com.alvino.main.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors are ignored, which leaves sourceText unchanged.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public SplashErrorListener(SplashActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
