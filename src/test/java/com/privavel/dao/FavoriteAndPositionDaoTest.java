/*
 * Exercises FavoriteDao and PositionVodDB against databases created in the Robolectric
 * application. Favourites are saved, replaced, queried by name, type and id, and deleted. A vod
 * position is written twice and read back by its keys. The static FavoriteDao.favoriteDao is
 * cleared before getInstance, so the DAO is rebuilt on the database FinalDbUtil was just set up
 * with.
 */
package com.privavel.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privavel.bean.DramaFavorite;
import com.privavel.bean.VodPositionStatus;
import com.privavel.util.FinalDbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAndPositionDaoTest {

    /**
     * Every favourite gets score 8.5 and videotype 2, so the type query is expected to find all of
     * them.
     */
    private static DramaFavorite favorite(int dramaid, String name, String date, String image) {
        DramaFavorite df = new DramaFavorite();
        df.setDramaid(dramaid);
        df.setDramaname(name);
        df.setDate(date);
        df.setImage(image);
        df.setScore(8.5f);
        df.setVideotype(2);
        return df;
    }

    @Test
    public void favoritesAreAddedFoundUpdatedAndRemoved() {
        FinalDbUtil.getInstance().init(RuntimeEnvironment.getApplication());
        FavoriteDao.favoriteDao = null;
        FavoriteDao dao = FavoriteDao.getInstance();

        dao.saveOrUpdateDramaFavorite(favorite(7, "Bob's Show", "2024-01-02", "a.png"));
        dao.saveOrUpdateDramaFavorite(favorite(9, "Other", "2024-03-04", "b.png"));
        // the same drama again replaces its row
        dao.saveOrUpdateDramaFavorite(favorite(7, "Bob's Show", "2024-01-02", "c.png"));

        List<DramaFavorite> all = dao.getAllDramaFavorite();
        assertEquals(2, all.size());
        // In the order the DAO returns, drama 9 comes before drama 7.
        assertEquals(9, all.get(0).getDramaid());
        DramaFavorite found = dao.getDramaFavoriteByName("Bob's Show");
        assertEquals(7, found.getDramaid());
        assertEquals("c.png", found.getImage());
        assertEquals(8.5f, found.getScore(), 0f);
        assertEquals(2, dao.getDramaFavoriteByType(2).size());

        dao.deleteDramaFavoriteByDramaId(7);
        assertNull(dao.getDramaFavoriteByDramaId(7));
        assertEquals(1, dao.getAllDramaFavorite().size());
    }

    @Test
    public void positionIsStoredAndReadBack() {
        PositionVodDB db = new PositionVodDB(RuntimeEnvironment.getApplication());
        db.inserDataNoreRepeat(1, 5, 50, 2, 3, "k", 120000);
        // Same keys, later values: vod id 51, episode 4 and 180000 ms are what get must return.
        db.inserDataNoreRepeat(1, 5, 51, 2, 4, "k", 180000);

        // get takes the first two keys in the opposite order, so get(5, 1, "k") reads what was
        // inserted with 1, 5.
        VodPositionStatus vps = db.get(5, 1, "k");
        assertEquals(180000, vps.position);
        assertEquals(51, vps.vodid);
        assertEquals(4, vps.episode);
        // Key 2 in place of 1 matches no stored row, so get returns null.
        assertNull(db.get(5, 2, "k"));
        db.close();
    }
}
