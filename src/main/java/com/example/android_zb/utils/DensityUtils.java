/*
 * Converts dp to pixels with the screen density, and turns expression codes in chat text into 20
 * dp inline pictures.
 */
package com.example.android_zb.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.example.android_zb.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5
        // rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Chat text with each expression code ":name:" shown as its picture. */
    public static SpannableString toDisplayText(String text, Context context) {
        SpannableString spannable = new SpannableString(text);
        Resources res = context.getResources();
        List<String> names = Arrays.asList(res.getStringArray(R.array.expression_names));
        int size = dip2px(context, 20);
        // Matches word characters between colons; a match becomes a picture only if its name is
        // listed in expression_names.
        Matcher matcher = Pattern.compile(":(\\w+):").matcher(text);
        while (matcher.find()) {
            if (names.contains(matcher.group(1))) {
                // The drawable is looked up by the same name, so each listed name needs a drawable
                // resource of that name.
                Drawable drawable = res.getDrawable(res.getIdentifier(matcher.group(1), "drawable", context.getPackageName()));
                // Every picture is drawn as a square of the same size, whatever its own
                // dimensions.
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
