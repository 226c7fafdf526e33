/*
 * Runs one HTTP download per call to download. The Observable's subscribe callback does the
 * blocking OkHttp call and the file write on an io-scheduler thread, while the observer gets each
 * DownloadStatus, and the completion or error, on the main thread. save streams the body to disk
 * in 8 KB chunks and emits a status only when the whole percent changes, plus one last status
 * after the file is closed. Every download shares the single OkHttpClient held by the one
 * instance.
 */
package com.obrilor.IBTCBase;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Downloads a file over HTTP with OkHttp on an io thread and reports the progress on the main
 * thread as DownloadStatus (bytes written, total bytes), then onComplete once the file is saved.
 */
public class DownloadHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DownloadHelper instance;
    /**
     * One client for all downloads, so its connection pool and dispatcher are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private DownloadHelper() {
    }

    /**
     * Checks instance outside and again inside the class lock, so only the first callers ever wait
     * on the lock.
     */
    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Saves url as savePath/saveName; a null savePath means the shared Download folder.
     */
    public void download(Context context, final String url, final String saveName, final String savePath,
                         Observer<DownloadStatus> observer) {
        // With savePath null the folder is the external storage root plus "/Download", and the
        // file is that folder plus saveName.
        final String dir = savePath != null ? savePath
                : Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download";
        // subscribe(observer) below starts the request at once; the observer can stop it through
        // the Disposable it gets in onSubscribe.
        Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                // An IOException thrown by save is routed by Observable.create to the observer's
                // onError.
                save(url, new File(dir, saveName), emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Does the request, writes the body to target and emits progress, all on the calling io
     * thread.
     */
    private void save(String url, File target, ObservableEmitter<DownloadStatus> emitter) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx reply fails the download before the target file is opened.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length; the percent below then falls
            // back to the raw byte count.
            long total = body.contentLength();
            File parent = target.getParentFile();
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // FileOutputStream throws and the observer gets onError.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long written = 0;
            // Starts below any real percent, so the first chunk always emits.
            long lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    // Integer division: with total 200000, after 8192 bytes the percent is 4 and
                    // after 16384 it is 8. With an unknown total the value is written itself,
                    // which changes on every chunk.
                    long percent = total > 0 ? written * 100 / total : written;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // When the total is unknown, written stands in as the total, so the status
                        // reads as fully done so far.
                        emitter.onNext(new DownloadStatus(written, total > 0 ? total : written));
                    }
                }
            }
            // Sent after both streams are closed, so the last status reflects a flushed file; it
            // may repeat the previous one.
            emitter.onNext(new DownloadStatus(written, total > 0 ? total : written));
        }
        // Reached only after the response is closed and no exception was thrown.
        emitter.onComplete();
    }
}
