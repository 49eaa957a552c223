// Stand-in for the Vitamio player's native-library check (not served): the stand-in player needs none.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
