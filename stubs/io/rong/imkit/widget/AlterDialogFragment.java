/* Stand-in for RongCloud IMKit's alert dialog fragment (io.rong.imkit.widget.AlterDialogFragment),
 * which can't be had here: the listener its buttons report to. */
package io.rong.imkit.widget;

import android.app.DialogFragment;

public class AlterDialogFragment extends DialogFragment {
    AlterDialogBtnListener mAlterDialogBtnListener;

    public interface AlterDialogBtnListener {
        void onDialogPositiveClick(AlterDialogFragment dialog);

        void onDialogNegativeClick(AlterDialogFragment dialog);
    }
}
