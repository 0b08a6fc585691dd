/*
 * Binds the views of a CategoryActivity layout to the activity's fields, wires two click handlers,
 * and releases all of them in unbind. The constructor looks up each view by id under the given
 * root view, and ButterKnife's Utils throws when a required id is missing, so the layout must
 * contain every id used here. Clicks on the search row and the filter row are forwarded to
 * gotoSearchActivity and showFilterWindow. The binding keeps those two views so that unbind can
 * detach their listeners after the activity's fields are nulled.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;

public class CategoryActivity_ViewBinding implements Unbinder {
    public CategoryActivity target;
    public View searchView;
    public View filterView;

    public CategoryActivity_ViewBinding(final CategoryActivity categoryActivity, View view) {
        target = categoryActivity;
        categoryActivity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        categoryActivity.iv_arrow_down = Utils.findRequiredViewAsType(view, R.id.iv_arrow_down, "field 'iv_arrow_down'", ImageView.class);
        categoryActivity.cateListView = Utils.findRequiredViewAsType(view, R.id.category_menu_listView, "field 'cateListView'", ListView.class);
        categoryActivity.mGridVodShow = Utils.findRequiredViewAsType(view, R.id.category_gridView, "field 'mGridVodShow'", MyGridView.class);
        categoryActivity.mLoadingAnim = Utils.findRequiredViewAsType(view, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
        categoryActivity.tv_empty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // The search row is found once as a plain View, cast for the activity field, and kept in
        // this.searchView so that unbind can later remove the click listener set below.
        View findRequiredView = Utils.findRequiredView(view, R.id.search_ll, "field 'searchView' and method 'gotoSearchActivity'");
        categoryActivity.searchView = Utils.castView(findRequiredView, R.id.search_ll, "field 'searchView'", LinearLayout.class);
        this.searchView = findRequiredView;
        // DebouncingOnClickListener ignores clicks that follow one another too closely, so a
        // double tap calls gotoSearchActivity once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryActivity.gotoSearchActivity(view2);
            }
        });
        categoryActivity.searchText = Utils.findRequiredViewAsType(view, R.id.left_search_tv, "field 'searchText'", TextView.class);
        // The filter row follows the same pattern as the search row and is kept in this.filterView
        // for unbind.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.filter_ll, "field 'filterView' and method 'showFilterWindow'");
        categoryActivity.filterView = Utils.castView(findRequiredView2, R.id.filter_ll, "field 'filterView'", LinearLayout.class);
        this.filterView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryActivity.showFilterWindow(view2);
            }
        });
        categoryActivity.filterText = Utils.findRequiredViewAsType(view, R.id.filter_tv, "field 'filterText'", TextView.class);
        categoryActivity.cateGoryView = Utils.findRequiredViewAsType(view, R.id.category_ll, "field 'cateGoryView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryActivity categoryActivity = target;
        // A second unbind throws, because the first call set target to null.
        if (categoryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        categoryActivity.titlebar = null;
        categoryActivity.iv_arrow_down = null;
        categoryActivity.cateListView = null;
        categoryActivity.mGridVodShow = null;
        categoryActivity.mLoadingAnim = null;
        categoryActivity.tv_empty = null;
        categoryActivity.searchView = null;
        categoryActivity.searchText = null;
        categoryActivity.filterView = null;
        categoryActivity.filterText = null;
        categoryActivity.cateGoryView = null;
        // Listeners are removed from the views this binding kept, since the activity's fields were
        // already nulled above.
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.filterView.setOnClickListener(null);
        this.filterView = null;
    }
}
