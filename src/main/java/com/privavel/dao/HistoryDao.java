/*
 * Keeps the recently watched list as DramaHistory rows in the afinal FinalDb from FinalDbUtil,
 * behind a lazily created singleton. Reads come back newest first or as a new empty list, and text
 * filters are quote-escaped before being concatenated into WHERE clauses. saveOrUpdateDramaHistory
 * merges a new record into any existing row with the same dramaid, so each title normally keeps
 * one entry.
 */
package com.privavel.dao;

import android.text.TextUtils;

import com.privavel.bean.DramaHistory;
import com.privavel.util.FinalDbUtil;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 最近观看
 */
public class HistoryDao {
	public Logger logger = Logger.getInstance();
	public static HistoryDao historyDao;
	public FinalDb db = null;

	public HistoryDao() {
		db = FinalDbUtil.getInstance().getDb();
	}

	public static synchronized HistoryDao getInstance() {
		if (null == historyDao) {
			historyDao = new HistoryDao();
		}
		return historyDao;
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubles single quotes so a name like it's is sent as 'it''s'; null passes through and is
		// concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public void deleteAllDramaHistory() {
		db.deleteAll(DramaHistory.class);
	}

	public void deleteDramaHistoryByDate(String date) {
		// Prefix match: the escaped text is followed by %, so passing the leading part of a stored
		// date removes every record whose date starts with it.
		db.deleteByWhere(DramaHistory.class, " date like '" + escapeSql(date) + "%'");
	}

	public void deleteDramaHistoryByDramaId(int dramaid) {
		db.deleteByWhere(DramaHistory.class, " dramaid=" + dramaid);
	}

	public void deleteDramaHistoryByDramaIds(String dramaids) {
		if (TextUtils.isEmpty(dramaids))
			return;
		// One DELETE per comma-separated dramaid, e.g. "5,9" issues dramaid=5 then dramaid=9.
		String[] t = dramaids.split(",");
		for (int i = 0; i < t.length; i++) {
			db.deleteByWhere(DramaHistory.class, " dramaid=" + t[i]);
		}
	}

	public void deleteDramaHistoryById(int id) {
		db.deleteByWhere(DramaHistory.class, " id=" + id);
	}

	public void deleteDramaHistoryByIds(String ids) {
		if (TextUtils.isEmpty(ids))
			return;
		// All ids go into a single IN clause, e.g. "5,9" becomes " id in(5,9)".
		db.deleteByWhere(DramaHistory.class, " id in(" + ids + ")");
	}

	/**
	 * 根据片子名称删除历史记录
	 */
	public void deleteDramaHistoryByName(String name) {
		db.deleteByWhere(DramaHistory.class, " dramaname='" + escapeSql(name) + "'");
	}

	public void deleteDramaHistoryByType(int videotype) {
		db.deleteByWhere(DramaHistory.class, " videotype=" + videotype);
	}

	public List<DramaHistory> getAllDramaHistory() {
		List<DramaHistory> list = db.findAll(DramaHistory.class);
		if (null != list && list.size() > 0) {
			// Sorted by date descending so the latest viewing comes first; every row must have a
			// non-null date for this comparison.
			Collections.sort(list, new Comparator<DramaHistory>() {
				@Override
				public int compare(DramaHistory df1, DramaHistory df2) {
					return df2.getDate().compareTo(df1.getDate());
				}
			});
			return list;
		} else {
			return new ArrayList<DramaHistory>();
		}
	}

	public FinalDb getDb() {
		return db;
	}

	public DramaHistory getDramaHistoryByDramaId(int dramaid) {
		List<DramaHistory> list = db.findAllByWhere(DramaHistory.class,
				" dramaid=" + dramaid);
		if (null != list && list.size() > 0) {
			// When several rows share the dramaid, only the first one the query returns is used.
			return list.get(0);
		}
		return null;
	}

	/**
	 * 通过片子名称获取观看记录
	 */
	public DramaHistory getDramaHistoryByName(String name) {
		List<DramaHistory> list = db.findAllByWhere(DramaHistory.class,
				" dramaname='" + escapeSql(name) + "'");
		if (null != list && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public List<DramaHistory> getDramaHistoryByType(int videotype) {
		List<DramaHistory> list = db.findAllByWhere(DramaHistory.class,
				" videotype=" + videotype);
		if (null != list && list.size() > 0) {
			return list;
		} else {
			return new ArrayList<DramaHistory>();
		}
	}

	public void saveOrUpdateDramaHistory(DramaHistory df) {
		// Positive id means the record already exists and is updated directly.
		if (df.getId() > 0) {
			db.update(df);
		} else {
			// Otherwise the row for the same dramaid, if any, lends its id so the record replaces
			// it rather than duplicating it.
			DramaHistory dfold = getDramaHistoryByDramaId(df.getDramaid());
			if (null == dfold) {
				db.save(df);
			} else {
				df.setId(dfold.getId());
				db.update(df);
			}
		}
	}

}
