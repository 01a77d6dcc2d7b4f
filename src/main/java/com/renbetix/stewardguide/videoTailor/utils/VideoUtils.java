/*
 * Reads the device's videos from MediaStore into VideoEntity items, makes thumbnails for them, and
 * trims videos. getList pulls rows newest first, drops those whose file no longer exists, and asks
 * getThumbnail for each. getThumbnail prefers the media store's own picture and otherwise falls
 * back to createThumbnail. cutVideo copies compressed samples from a MediaExtractor into a
 * MediaMuxer without decoding them, so it is fast and keeps the source codecs. VideoTailorActivity
 * calls cutVideo and then createThumbnail on a worker thread.
 */
package com.renbetix.stewardguide.videoTailor.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Local videos: the device's video list, and cutting a video to its first part.
 */
public class VideoUtils {

    /**
     * Fills list with the device's videos, newest first. Runs on a background thread.
     */
    public static void getList(Context context, List<VideoEntity> list) {
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // A null cursor means the query could not run; the list is then left unchanged.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                // Rows with a null DATA path or a deleted file are skipped, so the list holds only
                // paths that exist.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoEntity entity = new VideoEntity();
                entity.setVideoPath(path);
                entity.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                // Each row triggers its own thumbnail query and possibly a frame decode, so the
                // time taken grows with the number of videos.
                entity.setThumbnails(getThumbnail(context, cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID)), path));
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The thumbnail the media store keeps for a video, or else one made from its frames.
     */
    private static String getThumbnail(Context context, long videoId, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                new String[]{String.valueOf(videoId)}, null);
        if (cursor != null) {
            try {
                // Only the first thumbnail row is used. A stored path that no longer exists falls
                // through to making a new thumbnail.
                if (cursor.moveToFirst()) {
                    String thumbnail = cursor.getString(0);
                    if (thumbnail != null && new File(thumbnail).exists()) {
                        return thumbnail;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return createThumbnail(path);
    }

    /**
     * Saves a frame of the video as a picture and returns its path, or null when none can be made.
     */
    public static String createThumbnail(String videoPath) {
        // createVideoThumbnail returns null when no frame can be read, and a null file from saving
        // becomes a null path.
        File file = ImageUtils.saveImageToSdCard(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND));
        return file != null ? file.getPath() : null;
    }

    /**
     * Copies the first durationMs of the video's tracks into outPath (mp4) without re-encoding.
     * Returns false when the video can't be read or written.
     */
    public static boolean cutVideo(String videoPath, String outPath, long durationMs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoPath);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // trackIndex maps extractor track numbers to muxer track numbers. Tracks that are not
            // selected keep 0, but they never produce samples because the extractor only reads
            // selected tracks.
            int[] trackIndex = new int[extractor.getTrackCount()];
            // The buffer starts at 1 MB and grows to the largest KEY_MAX_INPUT_SIZE of any kept
            // track. For example, a track declaring 2097152 bytes raises it to 2 MB, so every
            // sample fits when readSampleData is called.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only video and audio tracks are selected and added; any other track is left out
                // of the output.
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackIndex[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // The rotation is copied so that a rotated recording keeps its orientation. MediaMuxer
            // accepts this hint only before start, which is why it comes first.
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            if (rotation != null) {
                muxer.setOrientationHint(Integer.parseInt(rotation));
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            muxer.start();
            // Converts ms to the µs the extractor uses: 10000 ms becomes 10000000 µs.
            long endUs = durationMs * 1000;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // The loop stops at the end of the stream, where size is negative, or at the first
                // sample past the end. A sample exactly at endUs is still written.
                if (info.size < 0 || extractor.getSampleTime() > endUs) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                // The extractor's sync flag is carried over as the muxer's key-frame flag, so the
                // output keeps its key frames marked.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                // The sample's extractor track is translated through trackIndex to the muxer track
                // it belongs to.
                muxer.writeSampleData(trackIndex[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop completes the mp4 container. Without it the output is not a playable file.
            muxer.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both objects are released on every path. muxer.release sits in its own try so that
            // an error there cannot replace the method's return value.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
