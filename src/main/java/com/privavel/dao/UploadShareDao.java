/*
 * Handles UploadShare records the same way: a lazily created singleton over the FinalDb from
 * FinalDbUtil, insert-only saves, highest-id-first reads and cut-off deletes.
 */
package com.privavel.dao;

import com.privavel.bean.UploadShare;
import com.privavel.util.FinalDbUtil;
import com.privavel.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 上传分享
 */
public class UploadShareDao {
	public Logger logger = Logger.getInstance();
	public static UploadShareDao uploadShareDao;
	public FinalDb db = null;

	public UploadShareDao() {
		db = FinalDbUtil.getInstance().getDb();
	}

	public static synchronized UploadShareDao getInstance() {
		if (null == uploadShareDao) {
			uploadShareDao = new UploadShareDao();
		}
		return uploadShareDao;
	}

	public void deleteAll() {
		db.deleteAll(UploadShare.class);
	}

	public void deleteById(int id) {
		// Removes every record with an id up to and including the given one.
		db.deleteByWhere(UploadShare.class, " id <= " + id);
		// Written as a subtraction so no overflow can occur: Integer.MAX_VALUE - 300 is
		// 2147483347, so id 2147483400 triggers the sequence reset.
		if (id > Integer.MAX_VALUE - 300) {
			// 重置自动增长主键
			db.findDbModelBySQL("UPDATE sqlite_sequence SET seq = 0 WHERE name='"
					+ UploadShare.class.getSimpleName() + "';");
		}
	}

	public List<UploadShare> getAll() {
		List<UploadShare> list = db.findAll(UploadShare.class);
		if (null != list && list.size() > 0) {
			Collections.sort(list, new Comparator<UploadShare>() {
				@Override
				public int compare(UploadShare df1, UploadShare df2) {
					// Highest id first, i.e. newest records at the head of the list.
					return df2.getId() - df1.getId();
				}
			});
			return list;
		} else {
			return new ArrayList<UploadShare>();
		}
	}

	public FinalDb getDb() {
		return db;
	}

	public void saveOrUpdate(UploadShare us) {
		// A null argument does nothing; otherwise a new row is always inserted.
		if (null != us) {
			db.save(us);
		}
	}
}
