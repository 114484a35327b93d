package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import com.alvino.main.R;

public class ThemeOverlayUtils {
    /**
     * Index 0 is the platform theme attribute and index 1 the app's own; applyThemeOverlay reads
     * them by these positions.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context in the overlay declared by materialThemeOverlay, then layers the view's
     * own theme attribute on top so that it wins over the overlay.
     */
    public static Context applyThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

        // Zero means no overlay resource was declared.
        int themeOverlay = a.getResourceId(0, 0);
        // Recycled before the second lookup, which reuses the variable.
        a.recycle();

        // No overlay declared, or the context already carries it: return the given context as is.
        boolean alreadyAMaterialThemeWrapper =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay;
        if (themeOverlay == 0 || alreadyAMaterialThemeWrapper) {
            return context;
        }

        // Wrap the context with the overlay.
        Context themedContext = new ContextThemeWrapper(context, themeOverlay);

        // Read the view's own theme attributes.
        a = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidTheme = a.getResourceId(0, 0);
        int appTheme = a.getResourceId(1, 0);
        a.recycle();

        // The platform theme attribute takes precedence; the app attribute is used only when the
        // platform one is unset.
        int theme = androidTheme != 0 ? androidTheme : appTheme;
        // Apply specified theme to the context
        if (theme != 0) {
            // Passing true forces the view's theme to override values the overlay already set.
            themedContext.getTheme().applyStyle(theme, true);
        }
        return themedContext;
    }
}
