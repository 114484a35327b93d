/*
 * Handles the login button. It clears old field errors, copies the typed email and password onto
 * the activity, checks both are filled, and then starts the login only when a network is
 * available.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alvino.main.LoginActivity;
import com.alvino.main.R;

import app.servers.AppPrefs;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public LoginClickListener(LoginActivity mActivity) {
        loginActivity = mActivity;
    }

    @Override
    public void onClick(View view) {
        // Old errors are cleared first so a corrected field stops showing its earlier message.
        loginActivity.emailField.setError(null);
        loginActivity.passwordField.setError(null);

        // These activity fields are what LoginRequest.getParams later sends.
        loginActivity.email = loginActivity.emailField.getText().toString();
        loginActivity.password = loginActivity.passwordField.getText().toString();

        // Email is checked before password, and each check returns early, so only the first empty
        // field gets an error.
        if (TextUtils.isEmpty(loginActivity.email)) {
            loginActivity.emailField.setError(loginActivity.getString(R.string.error_field_required));
            return;
        }

        if (TextUtils.isEmpty(loginActivity.password)) {
            loginActivity.passwordField.setError(loginActivity.getString(R.string.error_field_required));
            return;
        }

        // With both fields filled but no network, only a toast is shown and no request is made.
        if (AppPrefs.isNetworkConnected(loginActivity.getApplicationContext())) {
            LoginActivity.startLogin(loginActivity);
        } else {
            Toast.makeText(loginActivity.getApplicationContext(), "No connection", Toast.LENGTH_LONG).show();
        }
    }
}
