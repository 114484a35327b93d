/*
 * Moves from the login screen to MainActivity: it starts the main screen, finishes the login
 * screen and applies a slide transition.
 */
package app.ui.handlers;

import android.content.Intent;

import com.alvino.main.LoginActivity;
import com.alvino.main.MainActivity;
import com.alvino.main.R;

public class LoginToMainRunnable implements Runnable {
    public final LoginActivity loginActivity;

    public LoginToMainRunnable(LoginActivity mActivity) {
        loginActivity = mActivity;
    }

    @Override
    public void run() {
        Intent mainActivity = new Intent(loginActivity, MainActivity.class);
        loginActivity.startActivity(mainActivity);
        loginActivity.finish();
        // The transition is set after finish, so the login screen slides out to the left as the
        // main one slides in from the right.
        loginActivity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }
}
