/* Stand-in for MPAndroidChart 2.x (not served), under the obfuscated name the app calls: the
 * listener told which entry a tap selected, or that it selected none. */
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.d.a_2;

public interface c {
    /** Nothing selected. */
    void a();

    /** An entry of the data set was selected. */
    void a(f entry, int dataSetIndex, a_2 highlight);
}
