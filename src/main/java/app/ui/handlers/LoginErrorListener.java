package app.ui.handlers;

import com.alvino.main.LoginActivity;

public class LoginErrorListener implements c.b.b.r.a_2 {
    public LoginErrorListener(LoginActivity mActivity) {
    }

    @Override
    public void a(c.b.b.v error) {
    }
}
