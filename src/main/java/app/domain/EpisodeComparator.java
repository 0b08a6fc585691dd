/*
 * Orders videos by season, and by episode within the same season.
 */
package app.domain;

import com.lanvelor.model.VideoInfo;

import java.util.Comparator;

public class EpisodeComparator implements Comparator<VideoInfo> {

    public EpisodeComparator(DramaDetailMapper owner) {
    }

    @Override
    public int compare(VideoInfo video, VideoInfo t1) {
        int a = 0, b = 0;
        // For example, S1E3 against S1E5 gives 3-5 = -2, and S2E1 against S1E9 gives 2-1 = 1.
        if (video.getSeason() == t1.getSeason()) {
            a = video.getEpisode();
            b = t1.getEpisode();
        } else {
            a = video.getSeason();
            b = t1.getSeason();
        }
        return a - b;
    }
}
