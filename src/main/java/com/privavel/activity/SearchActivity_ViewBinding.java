/*
 * Binds the search screen's views into fields of a SearchActivity and makes five checkable filter
 * items call its clickFilter handler; unbind later reverses both. The constructor finds each view
 * by id under the given root, casts it and assigns it to the activity. The five filter views are
 * also stored in this object, so their listeners can be detached after the activity's fields are
 * cleared. unbind can be called once; a second call throws.
 */
package com.privavel.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hutv.R;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which lets unbind detect a repeated call.
     */
    public SearchActivity target;
    /**
     * Filter views that carry clickFilter listeners, kept so unbind can remove those listeners.
     */
    public View ctvItem1View;
    public View ctvItem2View;
    public View ctvItem3View;
    public View ctvItem4View;
    public View ctvItem5View;

    /**
     * All lookups are required. A missing id or a view of the wrong type throws an
     * IllegalStateException and stops construction partway.
     */
    public SearchActivity_ViewBinding(final SearchActivity searchActivity, View view) {
        target = searchActivity;
        searchActivity.search_keybord_input = Utils.findRequiredViewAsType(view, R.id.search_keybord_input, "field 'search_keybord_input'", EditText.class);
        searchActivity.tv_search_empty_text = Utils.findRequiredViewAsType(view, R.id.search_empty_text, "field 'tv_search_empty_text'", TextView.class);
        searchActivity.mLoadingAnim = Utils.findRequiredViewAsType(view, R.id.loading_iv, "field 'mLoadingAnim'", ImageView.class);
        searchActivity.mGridVodShow = Utils.findRequiredViewAsType(view, R.id.search_result, "field 'mGridVodShow'", MyGridView.class);
        searchActivity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        searchActivity.ll_filter = Utils.findRequiredViewAsType(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        searchActivity.ll_filter_videotype = Utils.findRequiredViewAsType(view, R.id.ll_filter_videotype, "field 'll_filter_videotype'", LinearLayout.class);
        // All five filter items share one handler, clickFilter. The handler can tell them apart
        // only by the view it receives.
        View findRequiredView = Utils.findRequiredView(view, R.id.ctv_item1, "field 'ctv_item1' and method 'clickFilter'");
        searchActivity.ctv_item1 = Utils.castView(findRequiredView, R.id.ctv_item1, "field 'ctv_item1'", CheckedTextView.class);
        this.ctvItem1View = findRequiredView;
        // The debouncing listener shares one enabled flag with all other debounced listeners. A
        // second tap on any filter before the main thread re-enables that flag is ignored.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // clickFilter takes a CheckedTextView, so castParam casts the clicked View first.
                // The other arguments only build the error message: if the view has another type,
                // the message names argument 0 of doClick and parameter 0 of clickFilter.
                searchActivity.clickFilter(Utils.castParam(view2, "doClick", 0, "clickFilter", 0, CheckedTextView.class));
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ctv_item2, "field 'ctv_item2' and method 'clickFilter'");
        searchActivity.ctv_item2 = Utils.castView(findRequiredView2, R.id.ctv_item2, "field 'ctv_item2'", CheckedTextView.class);
        this.ctvItem2View = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchActivity.clickFilter(Utils.castParam(view2, "doClick", 0, "clickFilter", 0, CheckedTextView.class));
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ctv_item3, "field 'ctv_item3' and method 'clickFilter'");
        searchActivity.ctv_item3 = Utils.castView(findRequiredView3, R.id.ctv_item3, "field 'ctv_item3'", CheckedTextView.class);
        this.ctvItem3View = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchActivity.clickFilter(Utils.castParam(view2, "doClick", 0, "clickFilter", 0, CheckedTextView.class));
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ctv_item4, "field 'ctv_item4' and method 'clickFilter'");
        searchActivity.ctv_item4 = Utils.castView(findRequiredView4, R.id.ctv_item4, "field 'ctv_item4'", CheckedTextView.class);
        this.ctvItem4View = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchActivity.clickFilter(Utils.castParam(view2, "doClick", 0, "clickFilter", 0, CheckedTextView.class));
            }
        });
        // The fifth filter item follows the same pattern as the first four: same handler, stored
        // for unbind, wrapped in a debouncing listener.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ctv_item5, "field 'ctv_item5' and method 'clickFilter'");
        searchActivity.ctv_item5 = Utils.castView(findRequiredView5, R.id.ctv_item5, "field 'ctv_item5'", CheckedTextView.class);
        this.ctvItem5View = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchActivity.clickFilter(Utils.castParam(view2, "doClick", 0, "clickFilter", 0, CheckedTextView.class));
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps the activity in a local so its fields can be cleared after target is reset.
        SearchActivity searchActivity = target;
        // Throws on a second call instead of ignoring it, because target is already null.
        if (searchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Clears the activity's view references. After this, activity code that reads these fields
        // gets null.
        searchActivity.search_keybord_input = null;
        searchActivity.tv_search_empty_text = null;
        searchActivity.mLoadingAnim = null;
        searchActivity.mGridVodShow = null;
        searchActivity.titlebar = null;
        searchActivity.ll_filter = null;
        searchActivity.ll_filter_videotype = null;
        searchActivity.ctv_item1 = null;
        searchActivity.ctv_item2 = null;
        searchActivity.ctv_item3 = null;
        searchActivity.ctv_item4 = null;
        searchActivity.ctv_item5 = null;
        // Uses the stored views because the activity's ctv_item fields were nulled above.
        // Detaching each listener also releases the activity captured by that listener.
        this.ctvItem1View.setOnClickListener(null);
        this.ctvItem1View = null;
        this.ctvItem2View.setOnClickListener(null);
        this.ctvItem2View = null;
        this.ctvItem3View.setOnClickListener(null);
        this.ctvItem3View = null;
        this.ctvItem4View.setOnClickListener(null);
        this.ctvItem4View = null;
        this.ctvItem5View.setOnClickListener(null);
        this.ctvItem5View = null;
    }
}
