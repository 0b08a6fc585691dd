/*
 * Pages a horizontal programme guide in which each page is one row of at most six weighted text
 * cells built from one EpgItemHor's items. Pages removed by destroyItem go into a cache that
 * instantiateItem polls before inflating. A recycled page keeps the cells it already has; they are
 * blanked and then filled or hidden for the new position. Clicking a cell passes the cell's id to
 * the shared click listener, and a focused cell is painted green. getItemPosition returns -1, the
 * value of PagerAdapter.POSITION_UNCHANGED, so existing pages keep their places when the data
 * changes.
 */
package com.privavel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.EpgItem;
import com.privavel.bean.EpgItemHor;
import com.privavel.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class EpgPagerAdapter extends PagerAdapter {
    /**
     * Ids for the cell slots. The array length caps a page at six cells, and slot i always carries
     * CELL_IDS[i], so the id the click listener receives identifies the slot.
     */
    public static final int[] CELL_IDS = new int[] {R.id.id_epg_0,R.id.id_epg_1,R.id.id_epg_2,R.id.id_epg_3,R.id.id_epg_4,R.id.id_epg_5};

    public List<EpgItemHor> epgItemHors;
    public LayoutInflater inflater;
    public Context context;
    public LinkedList<View> viewCache;

    public CommonViewHolder.ClickListener commonClickListener;

    public Logger logger = Logger.getInstance();

    public EpgPagerAdapter(Context context,List<EpgItemHor> epgItemHors,CommonViewHolder.ClickListener commonClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.epgItemHors = epgItemHors;
        this.viewCache = new LinkedList<>();
        this.commonClickListener = commonClickListener;
    }

    @Override
    public int getCount() {
        return this.epgItemHors.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }


    @Override
    public int getItemPosition(Object object) {

        return -1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        PageViewTag tag;
        // With an empty cache a fresh page is inflated and given an empty PageViewTag as a marker.
        if(viewCache.size()==0) {
            view = inflater.inflate(R.layout.epg_item, null,false);
            tag = new PageViewTag();
            view.setTag(tag);
        } else {
            // Pages are recycled from the cache filled by destroyItem
            view = viewCache.poll();
            tag = (PageViewTag)view.getTag();
        }
        LinearLayout epgLayout = (LinearLayout)view;
        int viewCount = epgLayout.getChildCount();
        // Every cell is blanked and its tag dropped first, so text or an EpgItem from the page's
        // previous position cannot remain on cells that are not filled this time.
        for(int i=0;i<viewCount;i++){
            View v = epgLayout.getChildAt(i);
            if(v instanceof TextView){
                ((TextView)v).setTag(null);
                ((TextView)v).setText("");
            }
        }

        List<EpgItem> epgItems = epgItemHors.get(position).getEpgitems();
        int epgCount = 0;
        if(epgItems!=null){
            epgCount=epgItems.size();
        }
        logger.logInfo(position+" viewcount:"+viewCount+" epgcount:"+epgCount+" "+(epgItems!=null?epgItems.toString():null)+" ViewCache:"+viewCache.size());

        // Visits every existing cell and every item, up to six. For example, 4 cells and 2 items
        // visit 4 slots, fill 2 and hide 2; 0 cells and 8 items create 6 cells and never show the
        // last 2 items.
        int needCount=Math.max(viewCount,epgCount);
        if(CELL_IDS.length<needCount){
            needCount=CELL_IDS.length;
        }
        for(int i=0;i< needCount;i++){
            TextView textView;
            if(i<viewCount){
                // Existing cells are looked up by id, which works because the cells this loop adds
                // get CELL_IDS[i] in slot order.
                textView = epgLayout.findViewById(CELL_IDS[i]);
            }else{
                textView = (TextView)inflater.inflate(R.layout.epg_item_textview,
                        epgLayout, false);
                textView.setId(CELL_IDS[i]);
                // Focus gives the cell a green background and the selected state, and losing focus
                // undoes both.
                textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus){
                            v.setBackgroundColor(Color.GREEN);
                            v.setSelected(true);
                        } else {
                            v.setBackgroundColor(Color.TRANSPARENT);
                            v.setSelected(false);
                        }
                    }
                });

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logger.logInfo("onClick:"+v.getId());
                        if(commonClickListener!=null) {
                            // The second argument is the cell's id from CELL_IDS, not the page
                            // position; the item itself is in the view's tag.
                            commonClickListener.onItemClick(v, v.getId());
                        }
                    }
                });



                // Zero width with weight 1 as the starting value, so the cells share the row width
                // in proportion to the weights set below.
                epgLayout.addView(textView,new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,1.0f));
            }
            // A page without items keeps only its first cell visible, already blanked, as a
            // placeholder, and removes the rest from the layout.
            if(epgCount==0){
                if(i==0){
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView.setVisibility(View.GONE);
                }
            } else if(i<epgCount){
                EpgItem epgItem = epgItems.get(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)textView.getLayoutParams();
                // The weight comes from itime, and a negative itime, as used by the placeholders,
                // falls back to 1. For example, itimes 30 and 60 give the cells one third and two
                // thirds of the row.
                if(epgItem.getItime()<0){
                    lp.weight=1;
                } else {
                    lp.weight=epgItem.getItime();
                }
                textView.setText(epgItem.getTitle());
                // Tags the cell with its EpgItem so that code reading the clicked view's tag gets
                // the programme; reuse clears the tag again.
                textView.setTag(epgItem);
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }
        }

        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The detached page is queued with its cells and listeners for the next instantiateItem.
        viewCache.offer(view);
    }

    /**
     * Empty marker class set as the tag of every page this adapter inflates.
     */
    public  final class PageViewTag {
    }

    public static CommonViewHolder.ClickListener getCommonClickListener(EpgPagerAdapter adapter) {
        return adapter.commonClickListener;
    }
}
