/*
 * Stores the user's favorite titles as DramaFavorite rows through the afinal FinalDb handle taken
 * from FinalDbUtil, reached through a lazily created singleton. Deletes and lookups build WHERE
 * clauses by string concatenation, with text values passed through escapeSql first.
 * saveOrUpdateDramaFavorite reuses an existing row for the same dramaid instead of inserting a
 * second one, and the list reads return a new empty list rather than null.
 */
package com.privavel.dao;

import android.text.TextUtils;

import com.privavel.bean.DramaFavorite;
import com.privavel.util.FinalDbUtil;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 我的收藏
 */
public class FavoriteDao {
	public Logger logger = Logger.getInstance();
	public static FavoriteDao favoriteDao;
	public FinalDb db = null;

	public FavoriteDao() {
		db = FinalDbUtil.getInstance().getDb();
	}

	/**
	 * Synchronized so two threads calling this for the first time cannot each build an instance
	 * and overwrite the static field.
	 */
	public static synchronized FavoriteDao getInstance() {
		if (null == favoriteDao) {
			favoriteDao = new FavoriteDao();
		}
		return favoriteDao;
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its SQL literal: it's becomes 'it''s'. A null
		// value stays null and is then concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public void deleteAllDramaFavorite() {
		db.deleteAll(DramaFavorite.class);
	}

	public void deleteDramaFavoriteByDramaId(int dramaid) {
		db.deleteByWhere(DramaFavorite.class, " dramaid=" + dramaid);
	}

	public void deleteDramaFavoriteByDramaIds(String dramaids) {
		if (TextUtils.isEmpty(dramaids))
			return;
		// Each comma-separated id gets its own DELETE, so "3,7" runs dramaid=3 and then dramaid=7;
		// the pieces are used as given, without trimming.
		String[] t = dramaids.split(",");
		for (int i = 0; i < t.length; i++) {
			db.deleteByWhere(DramaFavorite.class, " dramaid=" + t[i]);
		}
	}

	public void deleteDramaFavoriteById(int id) {
		db.deleteByWhere(DramaFavorite.class, " id=" + id);
	}

	public void deleteDramaFavoriteByIds(String ids) {
		if (TextUtils.isEmpty(ids))
			return;
		// Unlike the dramaid variant, the whole list goes into one IN clause, e.g. "3,7" gives "
		// id in(3,7)".
		db.deleteByWhere(DramaFavorite.class, " id in(" + ids + ")");
	}

	public void deleteDramaFavoriteByName(String name) {
		db.deleteByWhere(DramaFavorite.class, " dramaname='" + escapeSql(name) + "'");
	}

	public void deleteDramaFavoriteByType(int videotype) {
		db.deleteByWhere(DramaFavorite.class, " videotype=" + videotype);
	}

	public List<DramaFavorite> getAllDramaFavorite() {
		List<DramaFavorite> list = db.findAll(DramaFavorite.class);
		if (null != list && list.size() > 0) {
			// Newest first: comparing df2 to df1 reverses the natural order of getDate(), so every
			// row needs a non-null date for this sort.
			Collections.sort(list, new Comparator<DramaFavorite>() {
				@Override
				public int compare(DramaFavorite df1, DramaFavorite df2) {
					return df2.getDate().compareTo(df1.getDate());
				}
			});
			return list;
		} else {
			return new ArrayList<DramaFavorite>();
		}
	}

	public FinalDb getDb() {
		return db;
	}

	public DramaFavorite getDramaFavoriteByDramaId(int dramaid) {
		List<DramaFavorite> list = db.findAllByWhere(DramaFavorite.class,
				" dramaid=" + dramaid);
		if (null != list && list.size() > 0) {
			// Only the first matching row is returned; any other rows sharing the dramaid are
			// ignored.
			return list.get(0);
		}
		return null;
	}

	public DramaFavorite getDramaFavoriteByName(String name) {
		List<DramaFavorite> list = db.findAllByWhere(DramaFavorite.class,
				" dramaname='" + escapeSql(name) + "'");
		if (null != list && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public List<DramaFavorite> getDramaFavoriteByType(int videotype) {
		List<DramaFavorite> list = db.findAllByWhere(DramaFavorite.class,
				" videotype=" + videotype);
		if (null != list && list.size() > 0) {
			return list;
		} else {
			return new ArrayList<DramaFavorite>();
		}
	}

	public void saveOrUpdateDramaFavorite(DramaFavorite df) {
		// A positive id marks an object already saved, so it is updated in place.
		if (df.getId() > 0) {
			db.update(df);
		} else {
			// For an unsaved object, an existing row with the same dramaid is reused by copying
			// its id onto df, so the update overwrites that row instead of adding a duplicate.
			DramaFavorite dfold = getDramaFavoriteByDramaId(df.getDramaid());
			if (null == dfold) {
				db.save(df);
			} else {
				df.setId(dfold.getId());
				db.update(df);
			}
		}
	}

}
