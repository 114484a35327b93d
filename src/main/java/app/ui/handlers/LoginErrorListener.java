/*
 * Handles a failed login request from Volley by hiding the loading animation and showing the
 * login_failed message as a short toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.alvino.main.R;
import com.alvino.main.LoginActivity;

public class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    public final LoginActivity loginActivity;

    public LoginErrorListener(LoginActivity mActivity) {
        loginActivity = mActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A timeout or server error: the spinner is hidden and the user told.
        loginActivity.loadingAnimation.setVisibility(View.INVISIBLE);
        Toast.makeText(loginActivity.getApplicationContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
    }
}
