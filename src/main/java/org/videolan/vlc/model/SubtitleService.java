/*
 * Downloads .srt subtitle files and parses them into cues ordered by time of appearance. The
 * two-argument-id loadSubtitles builds the server URL and the external-storage path and passes
 * them to the three-argument version. That version downloads on a new thread into a ".part" file,
 * renames it into place, and only then posts the listener to the main looper. loadSubtitle reads a
 * whole file as UTF-8 and cuts it into cues with CUE_TIME and millis. Both the download and the
 * parser move bytes with the shared copy helper.
 */
package org.videolan.vlc.model;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvinia.ContextUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.videolan.vlc.videoentity.VideoSubtitle;

/**
 * Subtitle files: download (on a worker thread, the listener is called on the main thread) and
 * SRT parsing.
 */
public class SubtitleService {
    private static final String TAG = "SubtitleService";
    // The subtitle of a video by its id, on the app's server.
    private static final String SUBTITLE_URL = "http://test.server.example:8080/zwyl/subtitle/";
    /**
     * Matches timing lines such as "00:01:02,500 --> 00:01:05.250", accepting a comma or a dot
     * before the fraction; groups 1–4 hold the start and groups 5–8 the end.
     */
    private static final Pattern CUE_TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public interface LoadingSubtitlesListener {
        void loadSuccessful();
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * Downloads the subtitle of the video to the file SubtitleModel.loadSubTitle(int, int) reads.
     */
    public static void loadSubtitles(int courseId, int videoId, LoadingSubtitlesListener listener) {
        // For example, courseId 3 and videoId 7 give a URL ending in "7.srt" and a file ending in
        // "/sampleapp/app_subtitles_3_7.srt".
        loadSubtitles(SUBTITLE_URL + videoId + ".srt", Environment.getExternalStorageDirectory()
                + "/sampleapp/app_subtitles_" + courseId + "_" + videoId + ".srt", listener);
    }

    /**
     * The file in the app's cache directory that holds the subtitle downloaded from url.
     */
    public static String getCacheFileName(String url) {
        // The name comes from the URL's hashCode in hex, so a hash of 255 gives "subtitle_ff.srt",
        // and a negative hash gives eight hex digits.
        return new File(ContextUtil.getAppContext().getCacheDir(), "subtitle_" + Integer.toHexString(url.hashCode()) + ".srt").getPath();
    }

    /**
     * Downloads url to fileName, then calls the listener on the main thread. Nothing is called if
     * the download fails.
     */
    public static void loadSubtitles(final String url, final String fileName, final LoadingSubtitlesListener listener) {
        new Thread() {
            @Override
            public void run() {
                File file = new File(fileName);
                File part = new File(fileName + ".part");
                try {
                    // Creates any missing parent directories before the ".part" file is opened for
                    // writing.
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // A status other than 200 goes to the catch block, which deletes the partial
                    // file and logs; the listener is then not called.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                        throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    copy(in, out);
                    out.close();
                    in.close();
                    // Writing to ".part" and then renaming means fileName only ever appears after
                    // the whole body has been written.
                    if (!part.renameTo(file))
                        throw new IOException("cannot write " + fileName);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.loadSuccessful();
                        }
                    });
                } catch (IOException e) {
                    // Removes whatever part of the download had been written, so a failed attempt
                    // leaves no partial file behind.
                    part.delete();
                    Log.e(TAG, "subtitle download failed", e);
                }
            }
        }.start();
    }

    /**
     * Parses an SRT file into its cues, keyed 1, 2, 3... in file order. Empty if the file is
     * missing or unreadable.
     */
    public static TreeMap<Integer, VideoSubtitle> loadSubtitle(String fileName) {
        TreeMap<Integer, VideoSubtitle> cues = new TreeMap<Integer, VideoSubtitle>();
        String text;
        try {
            InputStream in = new FileInputStream(fileName);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            in.close();
            // Removing the byte-order mark and carriage returns lets files with CRLF line ends
            // split on the same "\n" patterns as LF files.
            text = bytes.toString("UTF-8").replace("\uFEFF", "").replace("\r", "");
        } catch (IOException e) {
            return cues;
        }
        // Cues are separated by blank lines, which may contain whitespace.
        for (String block : text.split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            // The first line matching CUE_TIME is taken as the timing line. Lines before it, such
            // as the cue number, are ignored, and lines after it are joined with "\n" as the text.
            // A block with no timing line adds nothing.
            for (int i = 0; i < lines.length; i++) {
                Matcher m = CUE_TIME.matcher(lines[i]);
                if (m.find()) {
                    StringBuilder content = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++)
                        content.append(j > i + 1 ? "\n" : "").append(lines[j]);
                    // The key is the current size plus one, so keys run 1, 2, 3 with no gaps even
                    // when some blocks are skipped.
                    cues.put(cues.size() + 1, new VideoSubtitle(millis(m, 1), millis(m, 5), content.toString()));
                    break;
                }
            }
        }
        return cues;
    }

    /**
     * Converts hours, minutes, seconds and the fraction in groups g to g+3 into milliseconds; for
     * example "01:02:03,450" gives ((1×60+2)×60+3)×1000+450 = 3723450.
     */
    private static int millis(Matcher m, int g) {
        return ((Integer.parseInt(m.group(g)) * 60 + Integer.parseInt(m.group(g + 1))) * 60
                + Integer.parseInt(m.group(g + 2))) * 1000 + Integer.parseInt(m.group(g + 3));
    }

    /**
     * Moves data in chunks of 8192 bytes until read returns no bytes. It does not close either
     * stream, so callers close them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
    }
}
