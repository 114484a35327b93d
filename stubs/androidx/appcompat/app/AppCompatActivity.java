// Stand-in for androidx.appcompat.app.AppCompatActivity: a plain framework Activity
// whose "support" action bar and fragment manager are the framework's own.
package androidx.appcompat.app;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Each call makes a new wrapper, unlike the library, which keeps one manager per activity.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }
}
