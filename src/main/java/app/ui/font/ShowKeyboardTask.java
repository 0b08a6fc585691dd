/*
 * Runnable that requests focus on the result of dialog.f() and then asks the input method service,
 * looked up through callback.a_5 as a Context, to show the soft keyboard for it.
 */
package app.ui.font;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowKeyboardTask implements Runnable {
    public final MaterialDialog dialog;
    public final MaterialDialog.a_2 callback;

    public ShowKeyboardTask(MaterialDialog dialog, MaterialDialog.a_2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Focus is requested first because showSoftInput acts on the view that holds focus.
        dialog.f().requestFocus();
        InputMethodManager imm =
                (InputMethodManager) callback.a_5.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard request is skipped.
        if (imm != null) {
            imm.showSoftInput(dialog.f(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
