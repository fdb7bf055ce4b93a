// Stand-in for the support library's MultiDex (not in support-v4 r7): a JVM host loads every class already, so install does nothing.
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
