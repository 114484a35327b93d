package app.ui.handlers;

import com.alvino.main.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends c.b.b.a.l {
    public final LoginActivity loginActivity;

    public LoginRequest(LoginActivity mActivity, int method, String url, c.b.b.r.b_2 listener, c.b.b.r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        loginActivity = mActivity;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();
        params.put("email", loginActivity.email);
        // Sent under the key user_pass, not password.
        params.put("user_pass", loginActivity.password);

        return params;
    }
}
