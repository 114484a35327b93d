/*
 * Volley error callback for the splash login request: it hides the loading animation and shows the
 * login_failed string resource as a short toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.alvino.main.R;
import com.alvino.main.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On an error sourceText stays unchanged; the animation is hidden and the user told.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // INVISIBLE keeps the view's space in the layout.
        this.activity.lottieView.setVisibility(View.INVISIBLE);
        Toast.makeText(this.activity.getApplicationContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
    }
}
