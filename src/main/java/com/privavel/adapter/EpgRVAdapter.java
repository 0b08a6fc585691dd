/*
 * Binds live channel rows, each with a head view (order, name, favourite mark) and a pager of
 * programme pages, and loads each channel's guide in the background. bindItem records each bound
 * row in a small pool of HolderInfo slots and restarts a one-second timer; when the timer fires,
 * the handler calls loadEpg for slots that have a position set. The fetch callback passes the
 * EpgInfo to updateLiveChannelEpg, which stores it on the matching items. For rows whose pager tag
 * matches the channel alias, it builds pages on a shared single-thread executor and swaps them in
 * only if the tag still matches. Matched channels show the programme text carried after ':' in
 * their name instead.
 */
package com.privavel.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hutv.R;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.privavel.bean.EpgInfo;
import com.privavel.bean.EpgItem;
import com.privavel.bean.EpgItemHor;
import com.privavel.bean.LiveChannelAndEpg;
import com.privavel.bean.http.LiveChannel;
import app.domain.LiveChannelPresenter;
import com.privavel.util.DeviceUtil;
import com.privavel.util.EpgUtils;
import com.privavel.util.Logger;
import com.privavel.view.HRecyclerView;
import com.privavel.view.SuperViewPager;
import com.net.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EpgRVAdapter extends RVCommonAdapter<LiveChannelAndEpg> {
    /**
     * Ninety-six placeholder pages, each holding one blank item with itime -1, shown through
     * pagerAdapter by rows that have no guide pages yet.
     */
    public List<EpgItemHor> defaultHors;
    public View.OnClickListener itemClickListener;
    public View.OnLongClickListener itemLongClickListener;
    public View.OnFocusChangeListener itemFocusListener;
    /**
     * Page index applied to every row's pager on bind and when loaded pages are swapped in, so all
     * rows show the same page.
     */
    public int currentItem;
    public EpgPagerAdapter pagerAdapter;
    /**
     * Fixed pool of slots, created on the first bindItem, that link a bound position to its view
     * holder and item. Position -1 marks a slot that is free or not waiting for a guide.
     */
    public List<HolderInfo> holders;
    public CommonViewHolder.ClickListener clickListener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public Handler handler;
    public HRecyclerView.OnClickMyListener onClickMyListener;
    public Logger logger2 = Logger.getInstance();
    /**
     * Pool size. Each bind recomputes it once the view height is known, but only its value at the
     * first bind is used, because the pool is allocated once.
     */
    public int holderCount  = 10;
    /**
     * Static, so every instance of this adapter shares one worker thread and page builds run one
     * at a time in submission order.
     */
    private static final ExecutorService SHARED_EPG_EXECUTOR = Executors.newSingleThreadExecutor();
    public ExecutorService executor = SHARED_EPG_EXECUTOR;

    public EpgRVAdapter(Context context, List<LiveChannelAndEpg> datas, int layoutId, CommonViewHolder.ClickListener clickListener, HRecyclerView.OnClickMyListener onClickMyListener, ViewPager.OnPageChangeListener pageChangeListener) {
        super(context, datas, layoutId);
        this.clickListener = clickListener;
        this.onClickMyListener = onClickMyListener;
        this.pageChangeListener = pageChangeListener;
        for (int i = 0; i < 96; i++) {
            if (defaultHors == null) {
                defaultHors = new ArrayList<>(96);
            }
            EpgItemHor hor = new EpgItemHor();
            hor.setPosition(i);
            List<EpgItem> hitems = new ArrayList<>(1);
            EpgItem item = new EpgItem();
            item.setTime("");
            item.setItime(-1);
            item.setPosition(-1);
            item.setTitle("");
            item.setDesc("");
            item.setTotal(-1);
            hitems.add(item);
            hor.setEpgitems(hitems);
            defaultHors.add(hor);

        }

        // A single pager adapter over the placeholders is shared by every row that has neither
        // loaded pages nor matched programme text.
        pagerAdapter = new EpgPagerAdapter(context, defaultHors, clickListener);

        // The head view's tag is the bound LiveChannelAndEpg item set in bindItem, so these
        // listeners hand the row's channel to onClickMyListener.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMyListener.onClick(v, v.getTag());
            }
        };

        itemLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickMyListener.onLongClick(v, v.getTag());
                return true;
            }
        };

        itemFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onClickMyListener.onFocusChange(v, hasFocus, v.getTag());
            }
        };


        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the adapter must be created on a thread with a Looper, and handleMessage runs on that
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Finds the lowest tracked position (ignoring -1) and the highest position in the
                // pool. If every slot is free, the maximum stays -1 and nothing is loaded.
                int[] minmaxpos = new int[]{Integer.MAX_VALUE, Integer.MIN_VALUE};
                if (holders != null) {
                    for (HolderInfo hi : holders) {
                        if(hi==null)
                            continue;
                        if (hi.position != -1 && minmaxpos[0] > hi.position) {
                            minmaxpos[0] = hi.position;
                        }
                        if (minmaxpos[1] < hi.position) {
                            minmaxpos[1] = hi.position;
                        }
                    }
                }
                switch (msg.what) {
                    case 0xFF01:
                        if (minmaxpos[0] != -1 && minmaxpos[1] != -1) {
                            logger2.logInfo("minmaxpos:" + minmaxpos[0] + "  " + minmaxpos[1]);
                            // Walks every position between the two; for example, slots tracking 4,
                            // 5 and 7 visit 4 to 7. For an untracked 6, findHolder returns the
                            // pool's last slot, so the checks below apply to that slot.
                            for (int i = minmaxpos[0]; i <= minmaxpos[1]; i++) {
                                HolderInfo hi = findHolder(holders, i);
                                // Channels without a guide release their slot. The others are
                                // fetched, and the item's date travels as the source argument to
                                // the page builder.
                                if (hi != null && hi.position != -1 && hi.item != null && !hi.item.liveChannelInfo.isHasepg()) {
                                    logger2.logInfo("HSet:" + i + " " + hi.position + " " + hi.item);
                                    hi.position=-1;
                                    hi.item=null;
                                    hi.holder=null;
                                } else if (hi != null && hi.position != -1 && hi.item != null) {
                                    loadEpg(hi.item.liveChannelInfo, hi.item.date);
                                }
                            }
                        }
                        break;
                }

            }
        };
    }

    public void setCurrentItem(int item){
        currentItem  = item;
    }



    /**
     * Refills the existing list in place. It does nothing when either list is null, so a null
     * argument leaves the current rows as they are.
     */
    public void changeDataSet(List<LiveChannelAndEpg> data) {
        if(this.items!=null&& data!=null){
            this.items.clear();
            this.items.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, LiveChannelAndEpg item, int position) {
        // Example: a viewHeight of 600 px with 60 dp equal to 90 px gives 6 rows and a pool of 9.
        // A count of 0 or 1 keeps the previous size.
        if(this.viewHeight>0) {
            int count = this.viewHeight / DeviceUtil.dp2px(context, 60);
            if(count>1)
            {
                holderCount = count+3;
            }
        }
        if (holders == null) {
            holders = new ArrayList<>(holderCount);
            for (int i = 0; i < holderCount; i++) {
                HolderInfo hi = new HolderInfo();
                hi.position = -1;
                hi.item=null;
                hi.holder=null;
                holders.add(hi);
            }
        }
        boolean ismatch = item.liveChannelInfo.isIsmatch();
        String dname = item.liveChannelInfo.getDname();
        RelativeLayout headView = viewHolder.getView(R.id.id_head_view);
        ImageView favidview = viewHolder.getView(R.id.favorite_program_item_ico);
        if (!item.liveChannelInfo.isFav()) {
            favidview.setImageResource(R.drawable.favorite_b);

        } else {
            favidview.setImageResource(R.drawable.favorite_b_sel);
        }
        TextView orderView = viewHolder.getView(R.id.catgory_program_item_order_text);
        orderView.setText(item.liveChannelInfo.getOrder());

        SuperViewPager mHorizontalRecyclerView = viewHolder.getView(R.id.id_move_layout);
        mHorizontalRecyclerView.setScroll(false);
        final String alias = item.liveChannelInfo.getAlias();
        // The pager's alias tag is how updateLiveChannelEpg and EpgLoadTask find this row later.
        // It is rewritten on every bind, so a recycled row stops matching its previous channel.
        headView.setTag(item);
        mHorizontalRecyclerView.setTag(alias);

        PagerAdapter adapterv = mHorizontalRecyclerView.getAdapter();
        int ll = dname==null?0:dname.length();

        String epg = null;

        // Matched channels carry "name:programme" in dname
        if(ismatch){
            if(TextUtils.isEmpty(dname)) {
                viewHolder.setText2(R.id.catgory_program_item_text, dname);
            }else {
                // Example: "Sports:Final" shows "Sports" and sets epg to "Final". With ':' as the
                // last character, epg stays null and the placeholder pages are used.
                int idx = dname.indexOf(":");
                if(-1==idx) {
                    viewHolder.setText2(R.id.catgory_program_item_text, dname);
                }else {
                    String name = dname.substring(0, idx);
                    if (idx + 1 < ll) {
                        epg = dname.substring(idx + 1, ll);
                    }
                    viewHolder.setText2(R.id.catgory_program_item_text, name);
                }
            }
        } else {
            viewHolder.setText2(R.id.catgory_program_item_text,dname);
        }

        // A non-null adapter means this view was bound before, so its listeners are already
        // attached and only the pages are swapped. Adding the page change listener on the first
        // bind only keeps it from being registered twice on the same pager.
        if (adapterv != null) {
            if(adapterv instanceof EpgPagerAdapter &&pagerAdapter!=null) {
                // Non-empty programme text gets its own adapter of 96 pages that all show that
                // text.
                if(TextUtils.isEmpty(epg)) {
                    mHorizontalRecyclerView.setAdapter(pagerAdapter);
                }else{
                    mHorizontalRecyclerView.setAdapter(new EpgPagerAdapter(context, buildEpgHors(epg), clickListener));
                }
            }
        } else {

            if (clickListener != null) {
                viewHolder.setCommonClickListener(clickListener);
            }
            if (itemClickListener != null) {
                headView.setOnClickListener(itemClickListener);
            }
            if (itemLongClickListener != null) {
                headView.setOnLongClickListener(itemLongClickListener);
            }
            if (itemFocusListener != null) {
                headView.setOnFocusChangeListener(itemFocusListener);
            }

            headView.setNextFocusLeftId(-1);
            mHorizontalRecyclerView.setOffscreenPageLimit(3);
            if(pagerAdapter!=null) {
                if(TextUtils.isEmpty(epg)) {
                    mHorizontalRecyclerView.setAdapter(pagerAdapter);
                }else{
                    mHorizontalRecyclerView.setAdapter(new EpgPagerAdapter(context,buildEpgHors(epg),clickListener));
                }
            }
            if (pageChangeListener != null) {
                mHorizontalRecyclerView.addOnPageChangeListener(pageChangeListener);
            }

            headView.setNextFocusLeftId(R.id.rv_first);
        }





        mHorizontalRecyclerView.setCurrentItem(currentItem);


        // Unlike the handler, this minimum includes -1, so minpos is -1 whenever any slot is free.
        int[] res=new int[]{Integer.MAX_VALUE,Integer.MIN_VALUE};
        if (holders != null) {
            for(HolderInfo hi: holders){
                if(res[0]>hi.position){
                    res[0]=hi.position;
                }
                if(res[1]<hi.position){
                    res[1]=hi.position;
                }
            }
        }
        int minpos=res[0];
        int maxpos=res[1];

        HolderInfo tmp;
        // When every slot tracks a position, binding past the highest reuses the lowest slot, and
        // binding before the lowest reuses the highest. For example, slots 3 to 12 and position 13
        // take the slot of 3. Inside the range, the slot tracking the position is reused.
        // Otherwise findHolder(-1) takes the first free slot.
        if (minpos != -1 && maxpos != -1) {
            if (position > maxpos) {
                tmp = findHolder(holders,minpos);
            } else if (position < minpos) {
                tmp = findHolder(holders,maxpos);
            }else{
                tmp = findHolder(holders,position);
            }
        } else{
            tmp = findHolder(holders,minpos);

        }

        tmp.holder = viewHolder;
        tmp.item = item;
        // Only unmatched channels with a guide keep their position and are therefore loaded. Other
        // rows keep the holder and item but leave the slot free for reuse.
        if (!ismatch && item.liveChannelInfo.isHasepg()) {
            tmp.position = position;
            logger2.logInfo("onBindViewHolder: " + position + " " + alias + " CurItem:" + currentItem);
        }else{
            tmp.position=-1;
            logger2.logInfo("onBindViewHolder-1: " + position + " " + alias + " CurItem:" + currentItem);


        }
        // Restarting the delay means loading starts one second after the last bind, so a fast
        // scroll leads to one pass over the rows bound last rather than one pass per bind.
        handler.removeMessages(0xFF01);
        handler.sendEmptyMessageDelayed(0xFF01, 1000);
    }

    /**
     * Needs at least one earlier bindItem, since holders is created there. Stores the guide on
     * every item whose channel id equals the given one, then rebuilds pages only for pooled rows
     * whose pager tag equals the alias, ignoring case.
     */
    public static void updateLiveChannelEpg(EpgRVAdapter adapter, LiveChannel channel, EpgInfo epgInfo, String source) {
        adapter.logger2.logInfo("setLiveChannelAndEpgListOfEpg:"+channel.getAlias()+"_"+source);

        for(int i=0;i<adapter.getItems().size();i++){
            if(adapter.getItems().get(i) instanceof LiveChannelAndEpg){
                LiveChannelAndEpg item1 = (LiveChannelAndEpg) adapter.getItems().get(i);
                if(channel.getId()==item1.liveChannelInfo.getId()){
                    item1.epgInfo=epgInfo;
                }
            }
        }

        for (int z=0;z<adapter.holders.size();z++) {
            CommonViewHolder holder = adapter.holders.get(z).holder;
            if(holder==null) continue;
            SuperViewPager mHorizontalRecyclerView = holder.getView(R.id.id_move_layout);
            String corner = (String) mHorizontalRecyclerView.getTag();
            String alias = channel.getAlias();

            if (!TextUtils.isEmpty(corner) && corner.equalsIgnoreCase(alias)) {
                int viewChooldCount = mHorizontalRecyclerView.getChildCount();

                adapter.logger2.logInfo(alias + " " + (epgInfo != null ? epgInfo.getChannelName() : null) + " " + z + " viewcount:" + viewChooldCount + " epgcount:" + ((epgInfo != null && epgInfo.getEpgList() != null) ? epgInfo.getEpgList().size() : null) + " " + mHorizontalRecyclerView.getWidth());
                if (epgInfo != null) {
                    List<EpgItem> epgList = epgInfo.getEpgList();
					
                    // A missing or empty guide list leaves the row's current pages untouched.
                    if (epgList != null && epgList.size() > 0) {
                        adapter.new EpgLoadTask(alias, mHorizontalRecyclerView, adapter.context, adapter.clickListener, epgInfo, source).executeOnExecutor(adapter.executor);
                    }
                }

            }
        }
    }

    // Returns the holder tracking the given position, or the last holder when none matches
    public final HolderInfo findHolder(List<HolderInfo> holders,int position){
        HolderInfo holder = null;
        if(holders==null)
            return null;
        int count = holders.size();
        for(int k=0;k<count;k++) {
            holder = holders.get(k);
            if (position==holder.position) {
                break;
            }
        }
        return holder;
    }

    /**
     * Builds a fresh set of 96 pages, each with a single item titled with the given text and itime
     * -1, so EpgPagerAdapter gives every cell weight 1.
     */
    public final List<EpgItemHor> buildEpgHors(String epg){
        List<EpgItemHor> defaultHors = new ArrayList<>(96);
        for (int i = 0; i < 96; i++) {
            EpgItemHor hor = new EpgItemHor();
            hor.setPosition(i);
            List<EpgItem> hitems = new ArrayList<>(1);
            EpgItem item = new EpgItem();
            item.setTime("");
            item.setItime(-1);
            item.setPosition(-1);
            item.setTitle(epg);
            item.setDesc("");
            item.setTotal(-1);
            hitems.add(item);
            hor.setEpgitems(hitems);
            defaultHors.add(hor);
        }
        return defaultHors;
    }


    /**
     * Builds guide pages off the main thread and applies them on completion. The result is dropped
     * when the pager's tag no longer equals the alias, for example after the row was rebound to
     * another channel. The click listener and page index are read from the enclosing adapter when
     * the result arrives.
     */
    class EpgLoadTask extends AsyncTask {
        public String alias;
        public ViewPager pager;
        public Context context;
        public EpgInfo epgInfo;
        public String source;

        public EpgLoadTask(String alias,ViewPager pager,Context context,CommonViewHolder.ClickListener clickListener,EpgInfo epgInfo,String
                source){
            this.alias = alias;
            this.pager = pager;
            this.context = context;
            this.epgInfo=epgInfo;
            this.source=source;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on the shared executor thread, so building one channel's pages does not block
            // the UI.
            return EpgUtils.buildHorizontalEpg(epgInfo,source);
        }

        @Override
        public void onPostExecute(Object o) {
            List<EpgItemHor> hors= (List<EpgItemHor>)o;
            super.onPostExecute(hors);
            if(hors!=null && hors.size()>0){
                if(pager!=null) {
                    String tag=(String)pager.getTag();
                    logger2.logInfo("onPostExecute:" + tag + " " + alias);
                    if(this.alias.equals(tag)) {
                        pager.setAdapter(new EpgPagerAdapter(context, hors, clickListener));
                        pager.setCurrentItem(currentItem);
                    }
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
	
    /**
     * Cached and network responses both go to updateLiveChannelEpg, so a row can be filled from
     * the cache first and again when the fresh copy arrives. Start and error events change
     * nothing, so the row keeps its current pages.
     */
    private class EpgInfoCallback extends JsonCallback<EpgInfo> {
        public LiveChannel channel;
        public String source;

        public EpgInfoCallback(LiveChannel channel,String source){
            this.channel=channel;
            this.source=source;
        }

        @Override
        public void onStart(Request<EpgInfo, ? extends Request> request) {
        }

        @Override
        public void onCacheSuccess(Response<EpgInfo> response) {
            EpgInfo epgInfo = response.body();
            logger2.logInfo("onCacheSuccess:"+channel.getAlias()+" "+(epgInfo!=null?epgInfo.getChannelName():null));
            updateLiveChannelEpg(EpgRVAdapter.this,this.channel,epgInfo,this.source);
        }

        @Override
        public void onSuccess(Response<EpgInfo> response) {
            EpgInfo epgInfo = response.body();
            logger2.logInfo("onSuccess:"+channel.getAlias()+" "+(epgInfo!=null?epgInfo.getChannelName():null));
            updateLiveChannelEpg(EpgRVAdapter.this,this.channel,epgInfo,this.source);
        }


        @Override
        public void onError(Response<EpgInfo> response) {
        }
    }

    /**
     * Requests <domain>pic/epg/<alias>.json for unmatched channels only. An empty alias returns
     * early, and matched channels skip the request, since their programme text comes from dname in
     * bindItem.
     */
    public final void loadEpg(LiveChannel channel,String source){
        String corner = channel.getAlias();
        if(TextUtils.isEmpty(corner)){
            return;
        }
        String alias = channel.getAlias();
        String fileUrl;

            StringBuilder path = new StringBuilder();
            path.append(LiveChannelPresenter.domain).append("pic/epg/");

            if(!TextUtils.isEmpty(alias)) {
                fileUrl = alias + ".json";
                if (!channel.isIsmatch()) {
                    EpgUtils.getInstance();
                    EpgUtils.fetchEpg(path.toString(),fileUrl,new EpgInfoCallback(channel,source));
                }
            }
    }

    /**
     * One pool slot: the adapter position being tracked (-1 when free), the bound item and that
     * row's view holder.
     */
    public class HolderInfo {
        public int position;
        public LiveChannelAndEpg item;
        public CommonViewHolder holder;

        @Override
        public String toString() {
            return " pos:"+position+" holder:"+ holder;
        }
    }


}
