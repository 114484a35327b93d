/*
 * Runs when the splash login request finishes and reads the body that SplashResponseListener
 * stored in sourceText. A JSON object with success true is handed to
 * SplashActivity.handleResponse; otherwise the loading animation is hidden and the server's
 * message is shown as a toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.alvino.main.R;
import com.alvino.main.SplashActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

public class SplashResponseHandler implements RequestQueue.RequestFinishedListener<String> {
    public final SplashActivity activity;

    public SplashResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinished(Request<String> response) {
        // An empty sourceText, as when only the error listener ran, leaves the screen untouched
        // here.
        if (!this.activity.sourceText.equalsIgnoreCase("")) {
            // Text that is not JSON, or a missing success or message key, throws and falls back to
            // the login_failed toast.
            try {
                JSONObject jSONObject = new JSONObject(this.activity.sourceText);
                if (jSONObject.getBoolean("success")) {
                    SplashActivity.handleResponse(this.activity, jSONObject);
                    return;
                }
                this.activity.lottieView.setVisibility(View.INVISIBLE);
                String string = jSONObject.getString("message");
                Toast.makeText(this.activity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                exception.printStackTrace();
                this.activity.lottieView.setVisibility(View.INVISIBLE);
                Toast.makeText(this.activity.getApplicationContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
