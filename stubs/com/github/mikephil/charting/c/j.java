/* Stand-in for MPAndroidChart 2.x (not served), under the obfuscated name the app calls: the pie
 * data set, the entries and their slice colours. Spacing, text colour and selection shift are
 * looks the stand-in does not draw. */
package com.github.mikephil.charting.c;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final List<f> entries;
    public List<Integer> colors = new ArrayList<Integer>();

    public j(ArrayList<f> entries, String label) {
        this.entries = entries;
    }

    /** Slice space. */
    public void a(float space) {
    }

    /** Value text colour. */
    public void e(int color) {
    }

    /** Slice colours, one per entry. */
    public void a(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    /** Selection shift. */
    public void b(float shift) {
    }
}
