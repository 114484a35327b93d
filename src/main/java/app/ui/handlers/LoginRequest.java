/*
 * A Volley string request for login whose form body carries the email and password currently held
 * on the LoginActivity.
 */
package app.ui.handlers;

import com.alvino.main.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends com.android.volley.toolbox.StringRequest {
    public final LoginActivity loginActivity;

    public LoginRequest(LoginActivity mActivity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        loginActivity = mActivity;
    }

    /**
     * The values are read when Volley builds the body, not when the request is created, so they
     * are whatever LoginClickListener last stored.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", loginActivity.email);
        params.put("user_pass", loginActivity.password);

        return params;
    }
}
