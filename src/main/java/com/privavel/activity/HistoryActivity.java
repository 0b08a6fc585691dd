/*
 * Shows the viewing history in a grid split into four tabs (all, today, yesterday, older), keyed 0
 * to 3 in historiesMap. initView wires the focus and grid listeners, builds the title and starts
 * LoadHistoryAsyncTask. That task runs reloadHistories on the single-thread executor, then hands
 * the current tab's list to the adapter on the UI thread. Tab clicks change currentVideoType and
 * redisplay the list already loaded for that tab. A long press or the menu key toggles a delete
 * menu; while it is visible, grid taps mark items through the adapter, and the delete buttons
 * remove records through HistoryDao before reloading.
 */
package com.privavel.activity;

import app.util.DetailLauncher;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelor.model.DramaInfo;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.HistoryAdapter;
import com.privavel.bean.DramaHistory;
import com.privavel.dao.HistoryDao;
import com.privavel.util.Logger;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/***
 * 
 * Description 历史记录Activity
 *
 */
@SuppressLint("NewApi")
public class HistoryActivity extends BaseMvpActivity<app.mvp.BasePresenter> {
    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;
    @BindView(R.id.all_tv)
    public TextView all_tv;
    @BindView(R.id.today_tv)
    public TextView today_tv;
    @BindView(R.id.yesterday_tv)
    public TextView yesterday_tv;
    @BindView(R.id.more_tv)
    public TextView more_tv;
    @BindView(R.id.history_gridView)
    public MyGridView history_gridView;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.delete_type_tv)
    public TextView delete_type_tv;
    @BindView(R.id.delete_back_tv)
    public TextView delete_back_tv;
    @BindView(R.id.delete_tv)
    public TextView delete_tv;
    @BindView(R.id.delete_all_tv)
    public TextView delete_all_tv;
    @BindView(R.id.delete_menu_ll)
    public LinearLayout delete_rl;
    @BindView(R.id.history_menu_ll)
    public LinearLayout history_menu_ll;

    public Context mContext;

    /**
     * Key of the selected tab in historiesMap (0 all, 1 today, 2 yesterday, 3 older); it also
     * decides what DeleteHistoryAsyncTask removes.
     */
    public int currentVideoType = 0;
    /**
     * String resource of the selected tab, written into delete_type_tv when the delete menu opens.
     */
    public int currentVideoTitle = R.string.history_all;

    /**
     * Built in initView from the optional "title" extra and passed on to DetailLauncher.
     */
    public String title;
    /**
     * Full list from the last load; the adapter is first created with this list.
     */
    public List<DramaHistory> allHistories = new ArrayList<>();
    /**
     * Written on the executor thread by reloadHistories and read on the UI thread, hence the
     * synchronized wrapper; it holds no keys until the first load finishes.
     */
    public Map<Integer,List<DramaHistory>> historiesMap = Collections.synchronizedMap(new HashMap<>());
    public HistoryAdapter historyAdapter;

    /**
     * A single thread runs the load and delete tasks one after another in submission order, so a
     * reload queued after a delete sees its result.
     */
    public ExecutorService mCachedThreadPool = Executors.newSingleThreadExecutor();
    public Logger logger = Logger.getInstance();

    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; no "title" extra is
     * set, so initView uses the plain history title.
     */
    public static void  start4(Context context) {
    	 Intent intent = new Intent();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context,  HistoryActivity.class);
        context.startActivity(intent);
	}
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }

    /**
     * Clears all four tab highlights and maps the clicked view to its tab key and label. It then
     * shows that tab's list, first putting an empty list in the map if no load has filled the key,
     * so the adapter never receives null.
     */
    @OnClick({R.id.all_tv, R.id.today_tv, R.id.yesterday_tv, R.id.more_tv})
    public void onClick(View view) {
        all_tv.setSelected(false);
        today_tv.setSelected(false);
        yesterday_tv.setSelected(false);
        more_tv.setSelected(false);
        switch (view.getId()) {
            case R.id.all_tv:
                currentVideoType = 0;
                currentVideoTitle = R.string.history_all;
                break;
            case R.id.today_tv:
                currentVideoType = 1;
                currentVideoTitle = R.string.history_today;
                break;
            case R.id.yesterday_tv:
                currentVideoType = 2;
                currentVideoTitle = R.string.history_yesterday;
                break;
            case R.id.more_tv:
                currentVideoType = 3;
                currentVideoTitle = R.string.history_more;
                break;
            default:
                break;
        }
        if (null == historiesMap.get(currentVideoType)) {
            historiesMap.put(currentVideoType, new ArrayList<DramaHistory>());
        }
        historyAdapter.notifyDataSetChanged(historiesMap.get(currentVideoType));
        ((TextView) view).setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
    }

    

    /**
     * In delete mode a tap toggles the item's mark through the adapter. Otherwise the history row
     * is copied into a DramaInfo and the detail screen is opened with the screen title and the
     * row's video type.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg3) {
			logger.logMessage("gridview onItemClick,pos:"+pos);
			DramaHistory Dh = historyAdapter.getItem(pos);
			if(delete_rl.getVisibility()==View.VISIBLE) {
				 historyAdapter.updateView(view, Dh);
			}else {
				DramaInfo info = new DramaInfo();
		        info.setDid(Dh.getDramaid());
		        info.setDname(Dh.getDramaname());
		        info.setImage(Dh.getImage());
		        info.setRtval(Dh.getRtval());
		        info.setMtype(Dh.getVideotype());
		        DetailLauncher.launchDetail(mContext, info, title, info.getMtype());
			}
		   

		}
	};
	
	/**
	 * Returning true consumes the long press, so no normal click follows it.
	 */
	public AdapterView.OnItemLongClickListener mItemLongClickListener= new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
			toggleDeleteMenu();
			return true;
		}
	};
	
	  /**
	   * Gaining focus shows that tab through onClick and then clears every tab's highlight. Losing
	   * focus marks the tab selected again, so the last focused tab keeps its highlight.
	   */
	  public View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
		  @Override
		  public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				((TextView)v).setSelected(true);
			} else {
				onClick(v);
				resetTabSelection();
			}
			
		  }
	  };
	
	    
	    public final void resetTabSelection() {
	    	all_tv.setSelected(false);
   	        today_tv.setSelected(false);
	        yesterday_tv.setSelected(false);
	        more_tv.setSelected(false);
	    }
	    
	/**
	 * Reads the bound view fields. It creates the adapter on allHistories, hides the delete menu
	 * (which also clears the adapter's marks), builds the title, then starts the first load.
	 */
	@Override
	public void initView() {
	   mContext = this;
		
	   AnimationDrawable anim = (AnimationDrawable)mLoadingAnim.getBackground();
	   anim.start();
	   
	   all_tv.setOnFocusChangeListener(mFocusChangeListener); 
	   today_tv.setOnFocusChangeListener(mFocusChangeListener); 
	   yesterday_tv.setOnFocusChangeListener(mFocusChangeListener); 
	   more_tv.setOnFocusChangeListener(mFocusChangeListener); 
	   
       historyAdapter  =  new HistoryAdapter(mContext, allHistories);   
       history_gridView.setAdapter(historyAdapter);
       history_gridView.setOnItemClickListener(mItemClickListener);
       history_gridView.setOnItemLongClickListener(mItemLongClickListener);
       hideDeleteMenu();
       
		Intent intent = getIntent();
		String vt = intent.getStringExtra("title");
		// Example: an extra of "Movies" gives "Movies - " followed by the history string; with no
		// extra, or an empty one, the history string is used alone.
		if (TextUtils.isEmpty(vt)) {
            title = getResources().getString(R.string.main_history);
        } else {
            StringBuilder sb = new StringBuilder().append(vt).append(" - ");
            sb.append(getResources().getString(R.string.main_history));
            title = sb.toString();
        }
		
		// The title bar shows the delete hint after the title, separated by a space.
		StringBuilder sb2 = new StringBuilder();
        sb2.append(title).append(" ").append(this.getResources().getString(R.string.history_delete_remind));
		titlebar.setTitle(sb2.toString());
		
        new LoadHistoryAsyncTask().executeOnExecutor(mCachedThreadPool);
		
	}
	
	/**
	 * Shows the delete menu in place of the tab menu and labels it with the current tab, or hides
	 * it if it is already visible.
	 */
	public final void  toggleDeleteMenu() {
		if(delete_rl.getVisibility()!=View.VISIBLE) {
			delete_rl.setVisibility(View.VISIBLE);
			history_menu_ll.setVisibility(View.INVISIBLE);
			delete_type_tv.setText(currentVideoTitle);
		}else {
			 hideDeleteMenu();
		}	
	}

    /**
     * Always clears the adapter's marks as well, so leaving delete mode drops the selection.
     */
    public final void hideDeleteMenu() {
    	delete_rl.setVisibility(View.GONE);
    	history_menu_ll.setVisibility(View.VISIBLE);
        historyAdapter.clearDeleteState();
    }
    
    /**
     * Menu toggles delete mode. Back first leaves delete mode and finishes the activity only when
     * the menu is already hidden. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int eventCode = event.getKeyCode();
        switch (eventCode) {
            case KeyEvent.KEYCODE_MENU:
                toggleDeleteMenu();
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (delete_rl.getVisibility()==View.VISIBLE) {
                    hideDeleteMenu();
                } else {
                	 this.finish();
                }
                //消费返回事件
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @OnClick({R.id.delete_back_tv, R.id.delete_tv, R.id.delete_all_tv})
    public void onDeleteClick(View view) {
        switch (view.getId()) {
            case R.id.delete_back_tv:
                hideDeleteMenu();
                break;
            case R.id.delete_tv:
                // With nothing marked the click does nothing. Otherwise each marked id is deleted
                // on the UI thread, then a reload is queued.
                Set<Integer> selectionSet = historyAdapter.getDeleteDramaIdSet();
                if (selectionSet.isEmpty()) {
                    return;
                }
                for (Integer id : selectionSet) {
                    HistoryDao.getInstance().deleteDramaHistoryById(id);
                }
                new LoadHistoryAsyncTask().executeOnExecutor(mCachedThreadPool);
                break;
            case R.id.delete_all_tv:
                // The deletion itself runs on the executor thread, scoped to the current tab.
                new DeleteHistoryAsyncTask().executeOnExecutor(mCachedThreadPool);
                break;
            default:
                break;
        }
    }
    
    /**
     * Shows the loading view, rebuilds historiesMap off the UI thread, then hides the loading view
     * and redisplays the current tab.
     */
    class LoadHistoryAsyncTask extends AsyncTask<Void, Void, Void> {

        public LoadHistoryAsyncTask() {}

        @Override
        public void onPreExecute() {
            mLoadingAnim.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            reloadHistories();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The null check skips the UI work once the bound fields have been cleared.
            if (null != mLoadingAnim) {
                mLoadingAnim.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged(historiesMap.get(currentVideoType));
            }
            super.onPostExecute(aVoid);
        }
    }

    class DeleteHistoryAsyncTask extends AsyncTask<Void, Void, Void> {

        public DeleteHistoryAsyncTask() {}

        @Override
        public void onPreExecute() {
            mLoadingAnim.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Tab 0 deletes every record in one call. Other tabs delete only the records in that
            // tab's last loaded list, so a record stored after that load is kept.
            if (currentVideoType == 0) {
                HistoryDao.getInstance().deleteAllDramaHistory();
            } else {
                List<DramaHistory> list = historiesMap.get(currentVideoType);
                for (DramaHistory history : list) {
                    HistoryDao.getInstance().deleteDramaHistoryById(history.getId());
                }
            }
            reloadHistories();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (null != mLoadingAnim) {
                mLoadingAnim.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged(historiesMap.get(currentVideoType));
            }
            super.onPostExecute(aVoid);
        }
    }

	
	/**
	 * Runs on the executor thread. Each record goes into exactly one of today, yesterday or older
	 * by matching the start of its date string against today's and yesterday's yyyy-MM-dd text. An
	 * empty or null date counts as older. Example: a date string that starts with today's
	 * formatted day lands under key 1; one from two days earlier lands under key 3.
	 */
	public final void reloadHistories() {
		// filled apart, so that the screen is only ever handed whole lists
		Map<Integer, List<DramaHistory>> loaded = new HashMap<>();
		allHistories = HistoryDao.getInstance().getAllDramaHistory();
		int all = 0;
		int today = 1;
		int yesterday = 2;
		int more = 3;
		loaded.put(all, allHistories);
		loaded.put(today, new ArrayList<DramaHistory>());
		loaded.put(yesterday, new ArrayList<DramaHistory>());
		loaded.put(more, new ArrayList<DramaHistory>());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String todayString = sdf.format(date);
		// Yesterday is found by stepping the calendar back one day, so a change of month or year
		// is handled.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		date = cal.getTime();
		String yesterdayString = sdf.format(date);
		allHistories = HistoryDao.getInstance().getAllDramaHistory();
		int len = allHistories.size();
		for (int i = 0; i < len; i++) {
			DramaHistory h = allHistories.get(i);
			String time = h.getDate();
			if (TextUtils.isEmpty(time)) {
				List<DramaHistory> tmp = loaded.get(more);
				tmp.add(h);
				loaded.put(more, tmp);
			} else if (time.startsWith(todayString)) {
				List<DramaHistory> tmp = loaded.get(today);
				tmp.add(h);
				loaded.put(today, tmp);
			} else if (time.startsWith(yesterdayString)) {
				List<DramaHistory> tmp = loaded.get(yesterday);
				tmp.add(h);
				loaded.put(yesterday, tmp);
			} else {
				List<DramaHistory> tmp = loaded.get(more);
				tmp.add(h);
				loaded.put(more, tmp);
			}
		}
		// putAll replaces all four keys in one call.
		historiesMap.putAll(loaded);
	}
	
	/**
	 * Unregisters the title bar's receiver before the base class tears down.
	 */
	@Override
	public void onDestroy() {
	   if (null != titlebar) {
		   titlebar.unregReceiver();
	   }
       super.onDestroy();
    }

	/**
	 * Left empty; the loading view is shown and hidden by the async tasks instead.
	 */
	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}
	
	 @Override
	    public void onSubscribe(Disposable d) {
	        super.onSubscribe(d);
	    }

	    /**
	     * Logs the code and message, then shows them after the given text, each part separated by
	     * a space.
	     */
	    @Override
	    public void onError(String s,  ResponseThrowable e) {
	      
	        logger.logInfo(new StringBuilder().append(e.code).append(" ").append(e.message).toString());  
	        super.showError(s + " " + e.code + " " + e.message);
	    }

}
