/*
 * Shows the saved favorites in a grid, with tabs that filter by video type, and lets the user
 * delete entries. initView wires the listeners, builds the adapter over the empty allFavorites
 * list and starts LoadFavoriteAsyncTask. loadFavorites reads every favorite from FavoriteDao and
 * groups them into favoritesMap by video type, and onPostExecute gives the adapter the list for
 * currentVideoType. A tab click or focus change sets currentVideoType and swaps the adapter's
 * list. A long press or the menu key opens a delete menu: marked ids are deleted and then
 * reloaded, or every favorite of the current type is deleted in the background.
 */
package com.privavel.activity;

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

import app.mvp.BasePresenter;
import app.util.DetailLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelor.model.DramaInfo;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.privavel.adapter.FavoriteAdapter;
import com.privavel.bean.DramaFavorite;
import com.privavel.dao.FavoriteDao;
import com.privavel.util.Logger;
import com.privavel.view.MyGridView;
import com.privavel.view.TitleBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public class FavoriteActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.loading_iv)
    public ImageView mLoadingAnim;

    @BindView(R.id.fav_gridView)
    public MyGridView fav_gridView;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.all_tv)
    public TextView all_tv;
    @BindView(R.id.movies_tv)
    public TextView movies_tv;
    @BindView(R.id.series_tv)
    public TextView series_tv;
    @BindView(R.id.anime_tv)
    public TextView anime_tv;

    @BindView(R.id.delete_menu_ll)
    public LinearLayout delete_rl;
    @BindView(R.id.fav_menu_ll)
    public LinearLayout fav_menu_ll;
    @BindView(R.id.delete_type_tv)
    public TextView delete_type_tv;
    @BindView(R.id.delete_back_tv)
    public TextView delete_back_tv;
    @BindView(R.id.delete_tv)
    public TextView delete_tv;
    @BindView(R.id.delete_all_tv)
    public TextView delete_all_tv;

    public FavoriteAdapter favoriteAdapter;
    public Context mContext;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen; no "title" extra is
     * added, so initView falls back to the plain favorites title.
     */
    public static void startFavoriteActivity(Context cnt) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(cnt, FavoriteActivity.class);
        cnt.startActivity(intent);
    }

    /**
     * Built in initView; shown in the title bar and passed to DetailLauncher for the detail
     * screen.
     */
    public String title;
    // video types: 0 all, 1 movies, 2 series, 4 anime
    public int currentVideoType = 0;
    /**
     * String resource id of the current tab's label; toggleDeleteMenu shows it in delete_type_tv.
     */
    public int currentVideoTitle = R.string.fav_all;
    /**
     * The adapter is created with this first, empty list; loadFavorites replaces the field with a
     * new list, so the grid only changes through notifyDataSetChanged(list).
     */
    public List<DramaFavorite> allFavorites = new ArrayList<>();
    /**
     * Keyed by video type; key 0 holds the same list object as allFavorites, so each favorite
     * appears under 0 and under its own type.
     */
    public Map<Integer, List<DramaFavorite>> favoritesMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * One worker thread runs the load and delete tasks one at a time, in the order they were
     * submitted.
     */
    public ExecutorService mCachedThreadPool = Executors.newSingleThreadExecutor();
    public Logger logger = Logger.getInstance();

    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The position indexes the list the adapter currently holds, which is the visible
            // tab's list.
            DramaFavorite item = favoriteAdapter.getItem(i);
            logger.logMessage("gridview onItemClick,pos:" + i + " " + item.getId());
            // While the delete menu is visible, a click goes to the adapter's updateView instead
            // of opening details; the ids deleted later come from getDeleteDramaIdSet.
            if (delete_rl.getVisibility() == View.VISIBLE) {
                favoriteAdapter.updateView(view, item);
            } else {
                // Only the drama id, name, image, type and rtval are copied from the favorite; the
                // type is also passed separately to launch.
                final DramaInfo dramainfo = new DramaInfo();
                dramainfo.setDid(item.getDramaid());
                dramainfo.setDname(item.getDramaname());
                dramainfo.setImage(item.getImage());
                dramainfo.setMtype(item.getVideotype());
                dramainfo.setRtval(item.getRtval());
                DetailLauncher.launchDetail(mContext, dramainfo, title, dramainfo.getMtype());
            }
        }
    };

    public AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning true consumes the long press, so the item click listener is not also
            // fired.
            toggleDeleteMenu();
            return true;
        }
    };

    public View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus acts like a click and switches the list, then every tab is unselected.
            // When focus leaves, that tab is selected again, so the last chosen tab stays
            // highlighted.
            if (hasFocus) {
                onClick(v);
                clearTabSelection();
            } else {
                ((TextView) v).setSelected(true);
            }
        }
    };

    /**
     * The loading indicator is driven by the tasks through mLoadingAnim, not through these
     * callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView() {
        mContext = this;
        // The cast throws unless the loading view's background is an AnimationDrawable; it is
        // started once and afterwards only shown or hidden.
        AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getBackground();
        anim.start();
        all_tv.setOnFocusChangeListener(mFocusChangeListener);
        movies_tv.setOnFocusChangeListener(mFocusChangeListener);
        series_tv.setOnFocusChangeListener(mFocusChangeListener);
        anime_tv.setOnFocusChangeListener(mFocusChangeListener);

        favoriteAdapter = new FavoriteAdapter(mContext, allFavorites);

        fav_gridView.setAdapter(favoriteAdapter);
        fav_gridView.setOnItemClickListener(mItemClickListener);
        fav_gridView.setOnItemLongClickListener(mItemLongClickListener);

        // Must come after the adapter is created, because hideDeleteMenu calls clearDeleteState on
        // it.
        hideDeleteMenu();

        Intent intent = getIntent();
        // For example, an extra of "Movies" gives "Movies - " followed by the favorites string; a
        // null or empty extra gives the favorites string alone.
        String parentactivityname = intent.getStringExtra("title");
        if (TextUtils.isEmpty(parentactivityname)) {
            title = FavoriteActivity.this.getResources().getString(R.string.main_favorite);
        } else {
            title = parentactivityname + " - " + FavoriteActivity.this.getResources().getString(R.string.main_favorite);
        }

        titlebar.setTitle(title + " " + getResources().getString(R.string.history_delete_remind));

        // With the anime tab gone, only the all, movies and series tabs can be focused or clicked.
        anime_tv.setVisibility(View.GONE);
        LoadFavoriteAsyncTask asyncTask = new LoadFavoriteAsyncTask();
        // Runs on mCachedThreadPool, so it is queued behind any delete task already submitted.
        asyncTask.executeOnExecutor(mCachedThreadPool);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
    }

    @OnClick({R.id.all_tv, R.id.movies_tv, R.id.series_tv, R.id.anime_tv})
    public void onClick(View view) {
        // All four tabs are cleared first so only the tapped tab ends up selected.
        all_tv.setSelected(false);
        movies_tv.setSelected(false);
        series_tv.setSelected(false);
        anime_tv.setSelected(false);

        switch (view.getId()) {
            case R.id.all_tv:
                currentVideoType = 0;
                currentVideoTitle = R.string.fav_all;
                break;
            case R.id.movies_tv:
                currentVideoType = 1;
                currentVideoTitle = R.string.fav_movies;
                break;
            case R.id.series_tv:
                currentVideoType = 2;
                currentVideoTitle = R.string.fav_series;
                break;
            case R.id.anime_tv:
                currentVideoType = 4;
                currentVideoTitle = R.string.fav_anime;
                break;
        }
        // If no list exists yet for the type, an empty one is stored so the adapter gets an empty
        // grid rather than null. This happens before the first load finishes, or for type 4 when
        // no anime favorite was loaded.
        List<DramaFavorite> favorites = favoritesMap.get(currentVideoType);
        if (favorites == null) {
            favorites = new ArrayList<>();
            favoritesMap.put(currentVideoType, favorites);
        }
        favoriteAdapter.notifyDataSetChanged(favoritesMap.get(currentVideoType));
        ((TextView) view).setSelected(true);
    }

    public final void clearTabSelection() {
        all_tv.setSelected(false);
        movies_tv.setSelected(false);
        series_tv.setSelected(false);
        anime_tv.setSelected(false);
    }

    @OnClick({R.id.delete_back_tv, R.id.delete_tv, R.id.delete_all_tv})
    public void onDeleteClick(View view) {
        switch (view.getId()) {
            case R.id.delete_back_tv:
                hideDeleteMenu();
                break;
            case R.id.delete_tv:
                Set<Integer> videoIds = favoriteAdapter.getDeleteDramaIdSet();
                if (videoIds.isEmpty()) {
                    return;
                }
                for (Integer id : videoIds) {
                    FavoriteDao.getInstance().deleteDramaFavoriteById(id);
                }
                LoadFavoriteAsyncTask asyncTask = new LoadFavoriteAsyncTask();
                asyncTask.executeOnExecutor(mCachedThreadPool);
                break;
            case R.id.delete_all_tv:
                DeleteFavoriteAsyncTask deleteFavoriteAsyncTask = new DeleteFavoriteAsyncTask();
                deleteFavoriteAsyncTask.executeOnExecutor(mCachedThreadPool);
                break;
        }
    }

    /**
     * Clearing the adapter's delete state keeps old marks from carrying over when the menu opens
     * again.
     */
    public final void hideDeleteMenu() {
        delete_rl.setVisibility(View.GONE);
        fav_menu_ll.setVisibility(View.VISIBLE);
        favoriteAdapter.clearDeleteState();
    }

    /**
     * The menu key toggles the delete menu; the back key leaves the delete menu
     * or closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both handled keys return true without calling super, so the base class does not also act
        // on them.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                toggleDeleteMenu();
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (delete_rl.getVisibility() == View.VISIBLE) {
                    hideDeleteMenu();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public final void toggleDeleteMenu() {
        // Opening hides the favorites menu with INVISIBLE, so its layout space is kept, while
        // hideDeleteMenu brings it back. delete_type_tv shows which type delete-all will target.
        if (delete_rl.getVisibility() != View.VISIBLE) {
            delete_rl.setVisibility(View.VISIBLE);
            fav_menu_ll.setVisibility(View.INVISIBLE);
            delete_type_tv.setText(currentVideoTitle);
        } else {
            hideDeleteMenu();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onError(String t, ResponseThrowable ex) {
        // The code and message are logged, then shown after t.
        logger.logInfo("" + ex.code + " " + ex.message);
        super.showError(t + " " + ex.code + " " + ex.message);
    }

    /**
     * Reloads favorites off the main thread and refreshes the grid afterwards.
     */
    class LoadFavoriteAsyncTask extends AsyncTask<Void, Void, Void> {

        public LoadFavoriteAsyncTask() {
        }

        @Override
        public Void doInBackground(Void... strings) {
            loadFavorites();
            return null;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner shows for the whole
            // load.
            mLoadingAnim.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // need the views check
            if (mLoadingAnim != null) {
                mLoadingAnim.setVisibility(View.GONE);
                // currentVideoType is read when the load finishes, so a tab switched during the
                // load gets its own new list.
                favoriteAdapter.notifyDataSetChanged(favoritesMap.get(currentVideoType));
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Runs on the task thread. Lists for types 0, 1 and 2 are made fresh each time, so repeat
     * loads do not duplicate entries. For example, A(type 1), B(type 2), C(type 1) give 0→[A,B,C],
     * 1→[A,C], 2→[B].
     */
    public final void loadFavorites() {
        // filled apart, so that the screen is only ever handed whole lists
        Map<Integer, List<DramaFavorite>> loaded = new HashMap<>();
        allFavorites = FavoriteDao.getInstance().getAllDramaFavorite();
        loaded.put(0, allFavorites);
        loaded.put(1, new ArrayList<>());
        loaded.put(2, new ArrayList<>());
        favoritesMap.keySet().retainAll(Arrays.asList(0, 1, 2));
        logger.logInfo("size:" + allFavorites.size());
        int n = allFavorites.size();
        for (int i = 0; i < n; i++) {
            DramaFavorite favorite = allFavorites.get(i);
            // Each favorite is added to the list in the map for its video type, made if missing.
            List<DramaFavorite> favoritesOfType = loaded.get(favorite.getVideotype());
            if (favoritesOfType == null) {
                favoritesOfType = new ArrayList<>();
            }
            logger.logInfo(i + " size:" + allFavorites.size() + " " + favoritesOfType.size());
            favoritesOfType.add(favorite);
            loaded.put(favorite.getVideotype(), favoritesOfType);
        }
        favoritesMap.putAll(loaded);
    }

    class DeleteFavoriteAsyncTask extends AsyncTask<Void, Void, Void> {

        public DeleteFavoriteAsyncTask() {
        }

        @Override
        public Void doInBackground(Void... strings) {
            // Type 0 means the all tab, so every favorite is deleted; any other tab deletes only
            // its own type. currentVideoType is read when the task runs.
            if (currentVideoType == 0) {
                FavoriteDao.getInstance().deleteAllDramaFavorite();
            } else {
                FavoriteDao.getInstance().deleteDramaFavoriteByType(currentVideoType);
            }
            // Reloading in the same background call means onPostExecute always shows the data
            // after the delete.
            loadFavorites();
            return null;
        }

        @Override
        public void onPreExecute() {
            mLoadingAnim.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // need the views check
            if (mLoadingAnim != null) {
                mLoadingAnim.setVisibility(View.GONE);
                favoriteAdapter.notifyDataSetChanged(favoritesMap.get(currentVideoType));
            }
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onDestroy() {
        // The null check skips unregReceiver if the title bar field is no longer bound.
        if (titlebar != null) {
            titlebar.unregReceiver();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.logInfo("onBackPressed");
    }
}
