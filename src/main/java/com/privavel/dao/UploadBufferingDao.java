/*
 * Queues UploadBufferings records in the afinal FinalDb from FinalDbUtil behind a lazily created
 * singleton. Records are inserted one by one, read back highest id first, and removed in bulk up
 * to an id or utctime cut-off.
 */
package com.privavel.dao;

import com.privavel.bean.UploadBufferings;
import com.privavel.util.FinalDbUtil;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 上传播放连接
 */
public class UploadBufferingDao {
	public Logger logger = Logger.getInstance();
	public static UploadBufferingDao uploadBufferingDao;
	public FinalDb db = null;

	public UploadBufferingDao() {
		db = FinalDbUtil.getInstance().getDb();
	}

	public static synchronized UploadBufferingDao getInstance() {
		if (null == uploadBufferingDao) {
			uploadBufferingDao = new UploadBufferingDao();
		}
		return uploadBufferingDao;
	}

	public void deleteAll() {
		db.deleteAll(UploadBufferings.class);
	}

	public void deleteById(int id) {
		// The id is a cut-off, not a single row: everything up to and including it is removed.
		db.deleteByWhere(UploadBufferings.class, " id <= " + id);
		// The long cast keeps the sum from overflowing: id 2147483400 gives 2147483700, above
		// Integer.MAX_VALUE (2147483647), so the sequence is reset once ids come within 300 of the
		// int limit.
		if (((long) id + 300) > Integer.MAX_VALUE) {
			// 重置自动增长主键
			db.findDbModelBySQL("UPDATE sqlite_sequence SET seq = 0 WHERE name='"
					+ UploadBufferings.class.getSimpleName() + "';");
		}
	}

	public void deleteByUtctime(long utctime) {
		db.deleteByWhere(UploadBufferings.class, " utctime <= " + utctime);
	}

	public List<UploadBufferings> getAll() {
		List<UploadBufferings> list = db.findAll(UploadBufferings.class);
		if (null != list && list.size() > 0) {
			Collections.sort(list, new Comparator<UploadBufferings>() {
				@Override
				public int compare(UploadBufferings df1, UploadBufferings df2) {
					// Descending id order, so the most recently inserted record comes first.
					return df2.getId() - df1.getId();
				}
			});
			return list;
		} else {
			return new ArrayList<UploadBufferings>();
		}
	}

	public FinalDb getDb() {
		return db;
	}

	public void saveOrUpdate(UploadBufferings ub) {
		// Null is ignored; any other object is inserted as a new row, never updated.
		if (null != ub) {
			db.save(ub);
		}
	}
	public List<UploadBufferings> getAll(String criteria) {
		// The string is handed straight to FinalDb.findAll and the result is not re-sorted here.
		List<UploadBufferings> list = db.findAll(UploadBufferings.class,criteria);
		if (null != list && list.size() > 0) {
			return list;
		} else {
			return new ArrayList<UploadBufferings>();
		}
	}
}
