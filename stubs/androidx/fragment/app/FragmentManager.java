// Stand-in for androidx.fragment.app.FragmentManager: a thin wrapper around the
// framework's android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Returns the framework Fragment type, where the androidx method returns its own Fragment
     * class.
     */
    public android.app.Fragment findFragmentById(int id) {
        return manager.findFragmentById(id);
    }

    public boolean popBackStackImmediate() {
        return manager.popBackStackImmediate();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
