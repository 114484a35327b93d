package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.alvino.main.R;
import com.alvino.main.LoginActivity;

import app.servers.AppPrefs;

import org.json.JSONObject;

/**
 * Finishes a login once the request completes, reading the JSON text that LoginResponseListener
 * left in savedToken. On success it saves the remember flag, login state, credentials and expiry
 * date, then hands the parsed result to LoginActivity.handleLoginResponse. On a false success it
 * shows the server's message.
 */
public class LoginSuccessListener implements com.android.volley.RequestQueue.RequestFinishedListener<String> {
    public final LoginActivity loginActivity;

    public LoginSuccessListener(LoginActivity mActivity) {
        loginActivity = mActivity;
    }

    @Override
    public void onRequestFinished(com.android.volley.Request<String> response) {
        // An empty savedToken leaves the method without any change.
        if (!loginActivity.savedToken.equalsIgnoreCase("")) {
            try {
                JSONObject result = new JSONObject(loginActivity.savedToken);
                // Any missing key or malformed JSON lands in the catch, which hides the spinner and
                // tells the user.
                boolean success = result.getBoolean("success");

                if (success) {

                    // Both branches store the checkbox state under remember: checked writes true,
                    // unchecked writes false.
                    if (loginActivity.rememberCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = loginActivity.getApplicationContext()
                                .getSharedPreferences(AppPrefs.prefsName, 0).edit();
                        editor.putBoolean("remember", true);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = loginActivity.getApplicationContext()
                                .getSharedPreferences(AppPrefs.prefsName, 0).edit();
                        editor.putBoolean("remember", false);
                        editor.commit();
                    }

                    AppPrefs.saveLoginState(loginActivity.getApplicationContext(), true);
                    AppPrefs.saveUsername(loginActivity.getApplicationContext(), loginActivity.email);
                    AppPrefs.savePassword(loginActivity.getApplicationContext(), loginActivity.password);
                    Context context = loginActivity.getApplicationContext();
                    // The expiry is the premiumdate string inside the users_expiry_date object,
                    // stored as it comes under the expiry key.
                    JSONObject userExpiryDate = result.getJSONObject("users_expiry_date");
                    String premiumDate = userExpiryDate.getString("premiumdate");

                    SharedPreferences.Editor expiryEditor = context.getSharedPreferences(AppPrefs.prefsName, 0).edit();
                    expiryEditor.putString("expiry", premiumDate);
                    expiryEditor.commit();

                    // Runs only after every preference write above has been committed.
                    LoginActivity.handleLoginResponse(loginActivity, result);
                } else {

                    // The loading animation is hidden before the toast, so the form can be used
                    // again.
                    loginActivity.loadingAnimation.setVisibility(View.INVISIBLE);
                    String msg = result.getString("message");

                    Toast.makeText(loginActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loginActivity.loadingAnimation.setVisibility(View.INVISIBLE);
                Toast.makeText(loginActivity.getApplicationContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
