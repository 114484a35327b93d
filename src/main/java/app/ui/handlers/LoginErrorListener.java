package app.ui.handlers;

import com.alvino.main.LoginActivity;

public class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    public LoginErrorListener(LoginActivity mActivity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
