package app.ui.handlers;

import com.alvino.main.LoginActivity;

public class LoginResponseListener implements c.b.b.r.b_2 {
    public final LoginActivity loginActivity;

    public LoginResponseListener(LoginActivity mActivity) {
        loginActivity = mActivity;
    }


    @Override
    public void a(Object o) {
        String response = (String) o;
        loginActivity.savedToken = response;
    }
}
