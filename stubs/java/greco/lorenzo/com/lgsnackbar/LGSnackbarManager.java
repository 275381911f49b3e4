/*
 * Stand-in for the LGSnackbar library (not served by any registry here): only the member the app
 * calls. prepare keeps the application context and the chosen theme.
 */
package greco.lorenzo.com.lgsnackbar;

import android.content.Context;

import greco.lorenzo.com.lgsnackbar.style.LGSnackBarThemeManager;

public class LGSnackbarManager {
    private static Context context;
    private static LGSnackBarThemeManager.LGSnackbarThemeName themeName;

    public static void prepare(Context context, LGSnackBarThemeManager.LGSnackbarThemeName themeName) {
        LGSnackbarManager.context = context.getApplicationContext();
        LGSnackbarManager.themeName = themeName;
    }
}
