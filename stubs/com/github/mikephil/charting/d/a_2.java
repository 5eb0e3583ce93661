/* Stand-in for MPAndroidChart 2.x (not served), under the obfuscated name the app calls: the
 * highlight of a selected entry. */
package com.github.mikephil.charting.d;

public class a_2 {
    public final int xIndex;
    public final int dataSetIndex;

    public a_2(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
