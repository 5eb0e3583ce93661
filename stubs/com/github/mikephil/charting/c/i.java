/* Stand-in for MPAndroidChart 2.x (not served), under the obfuscated name the app calls: the pie
 * data, x labels and one data set. */
package com.github.mikephil.charting.c;

import java.util.ArrayList;

public class i {
    public final ArrayList<String> xVals;
    public final j dataSet;

    public i(ArrayList<String> xVals, j dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }
}
