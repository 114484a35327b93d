package app.ui.handlers;

import com.alvino.main.SplashActivity;
import c.b.b.v;
import c.b.b.r.a_2;

/**
 * Errors are ignored, which leaves sourceText unchanged.
 */
public class SplashErrorListener implements a_2 {
    public SplashErrorListener(SplashActivity activity) {
    }

    @Override
    public void a(v volleyError) {

    }
}
