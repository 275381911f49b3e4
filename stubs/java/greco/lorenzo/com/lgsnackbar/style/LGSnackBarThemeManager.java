/*
 * Stand-in for the LGSnackbar library (not served by any registry here): the theme names the app
 * passes to LGSnackbarManager.prepare.
 */
package greco.lorenzo.com.lgsnackbar.style;

public class LGSnackBarThemeManager {
    public enum LGSnackbarThemeName {
        MATERIAL
    }
}
