/*
 * Binds LiveIndexActivity's loading image and status text to the views with those ids in the given
 * root, failing if either is missing or of the wrong type, while unbind nulls both fields again.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hutv.R;

public class LiveIndexActivity_ViewBinding implements Unbinder
{
    public LiveIndexActivity target;

    public LiveIndexActivity_ViewBinding(LiveIndexActivity target, View source)
    {
        this.target = target;
        target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", 
            ImageView.class);
        target.mtv_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mtv_info'", 
            TextView.class);
    }

    @Override
	public void unbind()
    {
        LiveIndexActivity target = this.target;
        // A second unbind throws, because the first one already nulled the target.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
        {
            this.target = null;
            target.mLoadingAnim = null;
            target.mtv_info = null;
            return;
        }
    }
}
