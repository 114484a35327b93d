/*
 * Volley string request for the splash login that sends the saved credentials as form fields.
 * Volley reads getParams when it builds the request body, so the username and password are fetched
 * from AppPrefs at send time, under the keys email and user_pass.
 */
package app.ui.handlers;

import com.alvino.main.SplashActivity;
import app.servers.AppPrefs;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class SplashLoginRequest extends com.android.volley.toolbox.StringRequest {
    public final SplashActivity activity;

    public SplashLoginRequest(SplashActivity activity, int method, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, str, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        String password = AppPrefs.getPassword(this.activity.getApplicationContext());
        Map<String, String> params = new HashMap<>();
        params.put("email", AppPrefs.getUsername(this.activity.getApplicationContext()));
        params.put("user_pass", password);
        return params;
    }
}
