package com.privavel.activity;

import android.content.DialogInterface;

public class VodPlayerActivityClosure18 implements DialogInterface.OnClickListener {
    public VodPlayerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VodPlayerActivity.setDialogShowing(activity, false);
        dialog.dismiss();
    }
}
