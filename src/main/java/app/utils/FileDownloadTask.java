package app.utils;

import android.content.Context;

import com.prirato.base.event.IntStat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import app.common.AppUtils;

/**
 * Downloads url to AppUtils.getFilePath(context, url). It performs network I/O, so run it off the
 * main thread.
 */
public class FileDownloadTask implements Runnable {
  public final Context context;
  public final String url;

  public FileDownloadTask(Context context, String url) {
    this.context = context;
    this.url = url;
  }

  @Override
  public void run() {
    Context context = this.context;
    String url = this.url;
    LogUtil.logDebug("FileDownloadUtil", "download file " + url);

    long startTime = System.currentTimeMillis();
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      String saveFilePath = AppUtils.getFilePath(context, url);
      File file = new File(saveFilePath);
      // An existing file at the target path ends the task without any request.
      if (file.exists()) {
        LogUtil.logDebug("FileDownloadUtil", "the file is exits, no need to download");
        return;
      }

      InputStream inputStream = AppUtils.openConnection(url).getInputStream();
      if (inputStream != null) {
        bis = new BufferedInputStream(inputStream);
        bos = new BufferedOutputStream(new FileOutputStream(saveFilePath));
        // Data is copied in 512-byte chunks until read returns -1 at the end of the stream.
        byte[] buf = new byte[512];
        int j = 0;
        while ((j = bis.read(buf)) != -1) {
          bos.write(buf, 0, j);
        }
        LogUtil.logDebug("FileDownloadUtil", "download success : " + url);

        HashMap<String, Object> intervals = new HashMap<>();
        intervals.put("url", url);
        // Duration is milliseconds since run started, including the existence check and the
        // connection.
        intervals.put("duration", System.currentTimeMillis() - startTime);
        IntStat.reportEvent(2000, "rox_file_download", "", intervals);
      } else {
        LogUtil.logDebug("FileDownloadUtil", "input stream null");
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.logDebug("FileDownloadUtil", e.toString());
    } finally {
      // Streams are closed here on every path. On the early return both are still null.
      try {
        if (bis != null) {
          bis.close();
        }

        if (bos != null) {
          bos.close();
        }
      } catch (Exception | Error e) {
        e.printStackTrace();
      }
    }
  }
}
