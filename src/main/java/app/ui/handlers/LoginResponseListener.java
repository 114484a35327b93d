/*
 * Stores the raw login response body in savedToken, where LoginSuccessListener parses it as JSON.
 */
package app.ui.handlers;

import com.alvino.main.LoginActivity;

public class LoginResponseListener implements com.android.volley.Response.Listener {
    public final LoginActivity loginActivity;

    public LoginResponseListener(LoginActivity mActivity) {
        loginActivity = mActivity;
    }


    @Override
    public void onResponse(Object o) {
        loginActivity.savedToken = (String) o;
    }
}
