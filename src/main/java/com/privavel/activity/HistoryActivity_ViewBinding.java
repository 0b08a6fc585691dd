/*
 * Binds HistoryActivity's view fields from a source view and routes clicks. The four tab views go
 * to onClick and the three delete-menu views go to onDeleteClick, each through a debouncing
 * listener. The seven clickable views are also kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field on the activity and may be called only once.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public HistoryActivity target;

    /**
     * These seven fields hold the clickable views in binding order (all, today, yesterday, more,
     * delete back, delete, delete all), so unbind can remove their listeners.
     */
    public View view2131230755;
    public View view2131231354;
    public View view2131231429;
    public View view2131231165;
    public View view2131230874;
    public View view2131230879;
    public View view2131230873;

    /**
     * findRequiredView throws if the id is not found under source, and castView throws if the view
     * has the wrong type. The description strings name the field and method that will appear in
     * that error.
     */
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.all_tv, "field 'all_tv' and method 'onClick'");
        target.all_tv = Utils.castView(view, R.id.all_tv, "field 'all_tv'", TextView.class);
        view2131230755 = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
        // handled, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.today_tv, "field 'today_tv' and method 'onClick'");
        target.today_tv = Utils.castView(view, R.id.today_tv, "field 'today_tv'", TextView.class);
        view2131231354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yesterday_tv, "field 'yesterday_tv' and method 'onClick'");
        target.yesterday_tv = Utils.castView(view, R.id.yesterday_tv, "field 'yesterday_tv'", TextView.class);
        view2131231429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv' and method 'onClick'");
        target.more_tv = Utils.castView(view, R.id.more_tv, "field 'more_tv'", TextView.class);
        view2131231165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.history_gridView = Utils.findRequiredViewAsType(source, R.id.history_gridView, "field 'history_gridView'", MyGridView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.delete_type_tv = Utils.findRequiredViewAsType(source, R.id.delete_type_tv, "field 'delete_type_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete_back_tv, "field 'delete_back_tv' and method 'onDeleteClick'");
        target.delete_back_tv = Utils.castView(view, R.id.delete_back_tv, "field 'delete_back_tv'", TextView.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onDeleteClick'");
        target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
        view2131230879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all_tv, "field 'delete_all_tv' and method 'onDeleteClick'");
        target.delete_all_tv = Utils.castView(view, R.id.delete_all_tv, "field 'delete_all_tv'", TextView.class);
        view2131230873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick(p0);
            }
        });
        // The delete menu layout is stored in delete_rl, whose visibility the activity checks to
        // tell whether delete mode is on.
        target.delete_rl = Utils.findRequiredViewAsType(source, R.id.delete_menu_ll, "field 'delete_rl'", LinearLayout.class);
        target.history_menu_ll = Utils.findRequiredViewAsType(source, R.id.history_menu_ll, "field 'history_menu_ll'", LinearLayout.class);
    }

    /**
     * Throws IllegalStateException on a second call. The target is cleared before the fields so
     * that the check works.
     */
    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingAnim = null;
        target.all_tv = null;
        target.today_tv = null;
        target.yesterday_tv = null;
        target.more_tv = null;
        target.history_gridView = null;
        target.titlebar = null;
        target.delete_type_tv = null;
        target.delete_back_tv = null;
        target.delete_tv = null;
        target.delete_all_tv = null;
        target.delete_rl = null;
        target.history_menu_ll = null;

        // Listeners are removed through the stored views because the activity's fields were set to
        // null just above.
        view2131230755.setOnClickListener(null);
        view2131230755 = null;
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
        view2131231429.setOnClickListener(null);
        view2131231429 = null;
        view2131231165.setOnClickListener(null);
        view2131231165 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131230879.setOnClickListener(null);
        view2131230879 = null;
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
    }
}
