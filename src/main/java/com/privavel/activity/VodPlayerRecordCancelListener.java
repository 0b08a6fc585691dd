/*
 * On cancel, clears the activity's dialog-showing flag and dismisses the dialog.
 */
package com.privavel.activity;

import android.content.DialogInterface;

public class VodPlayerRecordCancelListener implements DialogInterface.OnClickListener {
    /**
     * There is no constructor, so this is assigned from outside before any click.
     */
    public VodPlayerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VodPlayerActivity.setDialogShowing(activity, false);
        dialog.dismiss();
    }
}
