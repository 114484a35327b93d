package app.ui.handlers;

import com.alvino.main.SplashActivity;
import app.servers.AppPrefs;
import c.b.b.r.a_2;
import c.b.b.r.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the saved username and password as the request parameters.
 */
public class SplashLoginRequest extends c.b.b.a.l {
    public final SplashActivity activity;

    public SplashLoginRequest(SplashActivity activity, int method, String str, b_2 listener, a_2 errorListener) {
        super(method, str, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> d() {
        String password = AppPrefs.getPassword(this.activity.getApplicationContext());
        Map<String, String> params = new HashMap<>();
        params.put("email", AppPrefs.getUsername(this.activity.getApplicationContext()));
        params.put("user_pass", password);
        return params;
    }
}
