/*
 * Runs one decode attempt on a LuminanceSource. execute starts a new background thread that tries
 * QR and the listed barcode formats with TRY_HARDER and, on success, renders the crop as a grey
 * bitmap. It then posts the outcome to the main looper. cancel only sets a flag that the
 * main-thread post checks, so it stops delivery but not the decoding itself. Each execute call
 * starts a fresh thread.
 */
package com.renbetix.stewardguide.system.code;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes one LuminanceSource on a worker thread (QR codes and the common barcodes) and reports
 * the outcome to the DecodeListener on the main thread, unless cancelled before.
 */
public class DecodeThread {

    private final LuminanceSource source;
    private final DecodeListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a cancel from another thread is seen by the main-thread post.
     */
    private volatile boolean cancelled = false;

    public DecodeThread(LuminanceSource source, DecodeListener listener) {
        this.source = source;
        this.listener = listener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = decode();
                // The bitmap is built on the worker thread, and only on success, so the main
                // thread does no pixel work.
                final Bitmap barcode = result != null ? source.renderCroppedGreyscaleBitmap() : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancel made before this post runs suppresses both callbacks. A cancel
                        // made after delivery has no effect.
                        if (cancelled) {
                            return;
                        }
                        if (result != null) {
                            listener.onDecodeSuccess(result, source, barcode);
                        } else {
                            listener.onDecodeFailed(source);
                        }
                    }
                });
            }
        }, "DecodeThread").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private Result decode() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.ITF));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The listener also receives possible result points while decoding runs, on the worker
        // thread and not the main thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, listener);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state whether decoding returned or threw.
            reader.reset();
        }
    }
}
