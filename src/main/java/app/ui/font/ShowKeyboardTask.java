/*
 * Runnable that requests focus on the result of dialog.getInputEditText() and then asks the input method service,
 * looked up through callback.getContext() as a Context, to show the soft keyboard for it.
 */
package app.ui.font;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowKeyboardTask implements Runnable {
    public final MaterialDialog dialog;
    public final MaterialDialog.Builder callback;

    public ShowKeyboardTask(MaterialDialog dialog, MaterialDialog.Builder callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Focus is requested first because showSoftInput acts on the view that holds focus.
        dialog.getInputEditText().requestFocus();
        InputMethodManager imm =
                (InputMethodManager) callback.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard request is skipped.
        if (imm != null) {
            imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
