/*
 * Shows a full-width drop-down panel with up to three single-choice lists (category, region, date)
 * built from a VodFilterDataResp, and broadcasts the selection through EventBus. Callers set the
 * response with setVodFilterDataResp, and can share a FilterEvent through setFilterEvent, before
 * showing the window. Both show methods call initData first, so the lists always reflect the
 * latest response and selection. Each list click changes one id field of the same FilterEvent
 * object and posts that object, so subscribers receive the combined state of all three filters. A
 * list whose source data is empty has its whole section hidden.
 */
package com.privavel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvelor.model.FilterCategory;
import com.lanvelor.model.FilterRdate;
import com.lanvelor.model.FilterRegion;
import com.lanvelor.model.VodFilterDataResp;
import com.hutv.R;
import com.privavel.adapter.FilterAdapter;
import com.privavel.bean.FilterEvent;
import com.privavel.bean.FilterInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterPopupWindow extends PopupWindow {
    public View mContentView;
    public Context context;
    public LayoutInflater mInflater;

    public LinearLayout filterRela;
    public LinearLayout filterTypeLayout;
    public LinearLayout filterCountryLayout;
    public LinearLayout filterYearLayout;
    public TextView filterTitle1;
    public TextView filterTitle2;
    public TextView filterTitle3;
    public ListView filterTypeListView;
    public ListView filterCountryListView;
    public ListView filterYearListView;
    public FilterAdapter filterTypeAdapter;
    public FilterAdapter filterCountryAdapter;
    public FilterAdapter filterYearAdapter;

    /**
     * Rows for each list. They are cleared and refilled on every initData call and handed to the
     * adapters.
     */
    public List<FilterInfo> filterTypeList;
    public List<FilterInfo> filterCountryList;
    public List<FilterInfo> filterYearList;
    public VodFilterDataResp vodFilterDataResp;

    /**
     * Holds the selected category, region and date ids. The click listeners change this same
     * instance and post it, and setFilterEvent can replace it.
     */
    public FilterEvent filterEvent;

    public FilterPopupWindow(Context context){
        super(context);

        filterTypeList = new ArrayList<>();
        filterCountryList = new ArrayList<>();
        filterYearList = new ArrayList<>();

        filterEvent = new FilterEvent();

        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.p_filter_pop, null);
        setContentView(mContentView);

        //设置弹窗的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed dp_70 dimension, whatever the number of lists shown.
        setHeight((int) context.getResources().getDimension(R.dimen.dp_70));

//      设置弹窗的动画效果
        setAnimationStyle(R.style.ReviewsPopupWindow);

        // A background drawable is set so the outside-touchable setting below can take effect.
        // Older platform releases ignore outside touches on a popup with no background.
        setBackgroundDrawable(new ColorDrawable());

//        允许焦点在弹窗
        setFocusable(true);

//        允许窗口外面可触摸
        setOutsideTouchable(true);

//        允许弹窗窗口被触摸操作
        setTouchable(true);

//        设置窗口外围的监听器
        setTouchInterceptor(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes ACTION_OUTSIDE before the window's own touch handling
                // sees it. Every other event returns false and is handled normally.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){

                    return true;

                }

                return false;
            }
        });

        // initView must run first, because initListener attaches listeners to the list views it
        // looks up.
        initView();
        initListener();
    }

    private void initListener(){
        filterTypeListView.setOnItemClickListener(filterTypeClickListener);
        filterCountryListView.setOnItemClickListener(filterCountryClickListener);
        filterYearListView.setOnItemClickListener(filterYearClickListener);
    }

    private void initView(){
        filterTypeLayout = mContentView.findViewById(R.id.filter_item1);
        filterCountryLayout = mContentView.findViewById(R.id.filter_item2);
        filterYearLayout = mContentView.findViewById(R.id.filter_item3);

        filterTitle1 = mContentView.findViewById(R.id.filter_title1);
        filterTitle2 = mContentView.findViewById(R.id.filter_title2);
        filterTitle3 = mContentView.findViewById(R.id.filter_title3);

        filterTypeListView = mContentView.findViewById(R.id.filter_seleter1);
        filterCountryListView = mContentView.findViewById(R.id.filter_seleter2);
        filterYearListView = mContentView.findViewById(R.id.filter_seleter3);

    }

    /**
     * Needs vodFilterDataResp to be set, since it is read without a null check. For each list it
     * also finds the index whose id equals the matching filterEvent field, and -1 means no row is
     * preselected. For example, category ids 3, 5, 8 with filterEvent.cateid 5 give currentType 1.
     */
    public void initData(){
        int currentType = -1;
        int currentCountry = -1;
        int currentYear = -1;

        filterTypeList.clear();
        filterCountryList.clear();
        filterYearList.clear();

        List<FilterCategory> filterCategoryList = vodFilterDataResp.getCategory();
        // A source is used only if it is non-null, non-empty and its first entry has a non-empty
        // name. Only that first entry is checked. Otherwise the list stays empty and its section
        // is hidden below.
        if(filterCategoryList != null && filterCategoryList.size()>0 &&
                !TextUtils.isEmpty(filterCategoryList.get(0).getCatename())){
            for(int i=0; i<filterCategoryList.size(); i++){
                FilterCategory info = filterCategoryList.get(i);
                filterTypeList.add(new FilterInfo(info.getCateid(), info.getCatename()));
                // If several entries share the selected id, the last one's index is kept, because
                // the loop overwrites currentType on each match.
                if(info.getCateid() == filterEvent.cateid){
                    currentType = i;
                }
            }
        }

        List<FilterRegion> filterCountryInfoList = vodFilterDataResp.getRegion();
        if(filterCountryInfoList != null && filterCountryInfoList.size()>0 &&
                !TextUtils.isEmpty(filterCountryInfoList.get(0).getName())){
            for(int i=0; i<filterCountryInfoList.size(); i++){
                FilterRegion info = filterCountryInfoList.get(i);
                filterCountryList.add(new FilterInfo(info.getId(), info.getName()));
                if(info.getId() == filterEvent.regionid){
                    currentCountry = i;
                }
            }
        }

        List<FilterRdate> filterRdateList = vodFilterDataResp.getRdate();
        if(filterRdateList != null && filterRdateList.size()>0 &&
                !TextUtils.isEmpty(filterRdateList.get(0).getYear())){
            for(int i=0; i<filterRdateList.size(); i++){
                FilterRdate info = filterRdateList.get(i);
                filterYearList.add(new FilterInfo(info.getId(), info.getYear()));
                if(info.getId() == filterEvent.rdateid){
                    currentYear = i;
                }
            }
        }

        if(filterTypeList.isEmpty()){
            filterTypeLayout.setVisibility(View.GONE);
        }else{
            filterTypeLayout.setVisibility(View.VISIBLE);
            // A fresh adapter is created on each call so it receives the preselected index
            // computed for the rebuilt list.
            filterTypeAdapter = new FilterAdapter(context, filterTypeList, currentType);
            filterTypeListView.setAdapter(filterTypeAdapter);
            filterTypeAdapter.notifyDataSetChanged();
        }

        if(filterCountryList.isEmpty()){
            filterCountryLayout.setVisibility(View.GONE);
        }else{
            filterCountryLayout.setVisibility(View.VISIBLE);
            filterCountryAdapter = new FilterAdapter(context, filterCountryList, currentCountry);
            filterCountryListView.setAdapter(filterCountryAdapter);
            filterCountryAdapter.notifyDataSetChanged();
        }

        if(filterYearList.isEmpty()){
            filterYearLayout.setVisibility(View.GONE);
        }else{
            filterYearLayout.setVisibility(View.VISIBLE);
            filterYearAdapter = new FilterAdapter(context, filterYearList, currentYear);
            filterYearListView.setAdapter(filterYearAdapter);
            filterYearAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Clicking a row whose id is not selected selects it. Clicking the already selected row clears
     * the filter by setting the id to 0. focusSet toggles the row highlight to match. For example,
     * with cateid 5, a click on id 8 gives 8 and a click on id 5 gives 0. The event is posted
     * after either branch.
     */
    public AdapterView.OnItemClickListener filterTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FilterInfo info = filterTypeAdapter.getItem(position);

            if(filterEvent.cateid != info.getId()){
                filterEvent.cateid = info.getId();
                filterTypeAdapter.focusSet(true, position);
            }else{
                filterEvent.cateid = 0;
                filterTypeAdapter.focusSet(false, position);
            }

            EventBus.getDefault().post(filterEvent);
        }
    };

    /**
     * Same toggle rule as the category list, applied to regionid.
     */
    public AdapterView.OnItemClickListener filterCountryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FilterInfo info = filterCountryAdapter.getItem(position);
            if(filterEvent.regionid != info.getId()){
                filterEvent.regionid = info.getId();
                filterCountryAdapter.focusSet(true, position);
            }else{
                filterEvent.regionid = 0;
                filterCountryAdapter.focusSet(false, position);
            }

            EventBus.getDefault().post(filterEvent);

        }
    };

    /**
     * Same toggle rule as the category list, applied to rdateid.
     */
    public AdapterView.OnItemClickListener filterYearClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FilterInfo info = filterYearAdapter.getItem(position);
            if(filterEvent.rdateid != info.getId()){
                filterEvent.rdateid = info.getId();
                filterYearAdapter.focusSet(true, position);
            }else{
                filterEvent.rdateid = 0;
                filterYearAdapter.focusSet(false, position);
            }

            EventBus.getDefault().post(filterEvent);

        }
    };

    /**
     * Later initData calls preselect rows from this object, and clicks change it in place, so the
     * caller's instance sees every change.
     */
    public void setFilterEvent(FilterEvent event){
        filterEvent = event;
    }

    public void setVodFilterDataResp(VodFilterDataResp vodFilterDataResp) {
        this.vodFilterDataResp = vodFilterDataResp;
    }

    /**
     * initData runs before the window appears, so the lists are built from the current response
     * and event.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        initData();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        initData();
        super.showAtLocation(parent, gravity, x, y);
    }
}
