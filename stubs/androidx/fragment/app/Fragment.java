// Stand-in for androidx.fragment.app.Fragment: a framework Fragment whose parent
// fragment manager is wrapped in the androidx-style FragmentManager.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    public final FragmentManager getParentFragmentManager() {
        android.app.FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return new FragmentManager(manager);
    }
}
