/*
 * Parsing and display are split. A worker thread fills fresh lists, and a post to the main looper
 * swaps them into times and texts. tick runs on that same looper every 200 ms and reads those
 * lists, so a swap lands between two ticks. readGeneration throws away any read that finishes
 * after a newer setSubtitlePath call. start, pause, stop and destroy drive tick through running
 * and the handler's queue.
 */
package app.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.view.VideoPlayer;

/**
 * Shows an external SubRip (.srt) subtitle in step with a player: setSubtitlePath() reads the file
 * (a path or a URL) on a worker thread and reports the number of lines; while started, the bound
 * player's position is checked every 200 ms and each change of line is reported.
 */
public class SubtitleRenderer {
    /**
     * Matches a SubRip timing line such as 00:01:02,500 --> 00:01:04,000. Groups 1 to 4 are the
     * start hours, minutes, seconds and fraction, and groups 5 to 8 the end; a dot is accepted in
     * place of the comma.
     */
    public static final Pattern TIMES = Pattern.compile("(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoPlayer player;
    public SubtitleEvents.SubtitleChangeListener changeListener;
    public SubtitleEvents.SubtitlePreparedListener preparedListener;
    // begin and end in ms, and the text, of each line in file order
    public ArrayList<long[]> times = new ArrayList<>();
    public ArrayList<String> texts = new ArrayList<>();
    /**
     * Holds the last text reported to changeListener; a new report happens only when the text
     * differs.
     */
    public String current;
    public boolean running;
    /**
     * Goes up by one on each setSubtitlePath, and a finished read whose number no longer matches
     * is dropped.
     */
    private int readGeneration;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // When running is false the tick returns without posting itself again, which ends the
            // loop.
            if (!running || player == null) {
                return;
            }
            String text = textAt(player.getCurrentPosition());
            // TextUtils.equals treats two nulls as equal, so entering a gap is reported once and
            // the following ticks in that gap stay silent.
            if (!TextUtils.equals(text, current)) {
                current = text;
                if (changeListener != null) {
                    changeListener.onSubtitleChanged(text);
                }
            }
            handler.postDelayed(this, 200);
        }
    };

    public void setOnSubtitleChangeListener(SubtitleEvents.SubtitleChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnSubtitlePreparedListener(SubtitleEvents.SubtitlePreparedListener listener) {
        this.preparedListener = listener;
    }

    public void bindToMediaPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void setSubtitlePath(final String path) {
        // stop halts the tick and clears current. The old times and texts stay in place until the
        // new read is swapped in.
        stop();
        final int generation = ++readGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<long[]> readTimes = new ArrayList<>();
                final ArrayList<String> readTexts = new ArrayList<>();
                try {
                    read(path, readTimes, readTexts);
                } catch (Exception e) {
                    // A failed read still posts whatever entries were parsed before the failure,
                    // so the listener always gets a count, possibly 0.
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer setSubtitlePath has started since this read began, so its result
                        // takes precedence.
                        if (generation != readGeneration) {
                            return;
                        }
                        times = readTimes;
                        texts = readTexts;
                        if (preparedListener != null) {
                            preparedListener.onSubtitlePrepared(texts.size());
                        }
                    }
                });
            }
        }).start();
    }

    public final void read(String path, ArrayList<long[]> readTimes, ArrayList<String> readTexts) throws Exception {
        // A path containing :// is opened as a URL and anything else as a local file; the text is
        // decoded as UTF-8.
        InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            StringBuilder text = null;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIMES.matcher(line);
                // find is used rather than matches, so a timing line with extra text around it
                // still counts.
                if (m.find()) {
                    // A timing line with no blank line before it closes the previous entry.
                    if (text != null) {
                        readTexts.add(text.toString());
                    }
                    // For example, 00:01:02,500 gives ((0*60+1)*60+2)*1000+500 = 62500.
                    readTimes.add(new long[] {ms(m, 1), ms(m, 5)});
                    text = new StringBuilder();
                } else if (line.trim().isEmpty()) {
                    if (text != null) {
                        readTexts.add(text.toString());
                    }
                    text = null;
                } else if (text != null) {
                    // The lines of one entry are trimmed and joined with newlines.
                    text.append(text.length() > 0 ? "\n" : "").append(line.trim());
                }
            }
            // A file that ends without a blank line still keeps its last entry.
            if (text != null) {
                readTexts.add(text.toString());
            }
        } finally {
            reader.close();
        }
    }

    public static long ms(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    /**
     * Scans in file order and returns the first line whose begin <= position < end, so of two
     * overlapping lines the earlier one wins.
     */
    public final String textAt(int position) {
        for (int i = 0; i < texts.size(); i++) {
            if (position >= times.get(i)[0] && position < times.get(i)[1]) {
                return texts.get(i);
            }
        }
        return null;
    }

    public void start() {
        // The guard stops a second start from posting a second tick loop.
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        // With current cleared, the next running tick reports the line at the position again, if
        // there is one.
        current = null;
    }

    public void destroy() {
        stop();
        times = new ArrayList<>();
        texts = new ArrayList<>();
        player = null;
    }
}
