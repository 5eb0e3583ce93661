/* Stand-in for MPAndroidChart 2.x (not served), under the obfuscated name the app calls: the chart
 * entry, one value at one x index. */
package com.github.mikephil.charting.c;

public class f {
    public final float value;
    public final int xIndex;

    public f(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    /** The x index. */
    public int e() {
        return xIndex;
    }
}
