/*
 * Shows an app upgrade prompt built from an Upgrade object in the launching intent, then downloads
 * the package with a progress dialog and starts installing it. initData reads the extra and closes
 * the activity if it is absent. Otherwise showUpgradeDialog configures OkDownload and shows a
 * confirm dialog, and confirming opens showDownloadDialog, whose show callback starts the
 * download. SelfDownloadListener feeds the dialog's progress bar, restarts the task once after a
 * first error, and on finish installs either through DeviceUtil.installApk or through the system
 * package installer, depending on Configs.isAccount. Upgrade.getUpdate() > 0 marks a forced
 * update, which makes both dialogs impossible to cancel.
 */
package com.privavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.widget.Toast;

import app.api.request.AppConfig;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hutv.R;
import com.lzy.base.BaseMvpActivity;
import com.lzy.base.ResponseThrowable;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.Upgrade;
import com.privavel.util.Configs;
import com.privavel.util.DeviceUtil;
import com.privavel.util.Logger;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

@SuppressLint("NewApi")
public class UpgradeActivity extends BaseMvpActivity<app.mvp.BasePresenter> {
  public Logger logger = Logger.getInstance();
  public Upgrade sUpgrade;
  public Context mContext;
  /**
   * Set to true only by the negative button of the first dialog; that dialog's dismiss listener
   * finishes the activity only when this is true.
   */
  public boolean mDontFinish;
  /**
   * Set in showDownloadDialog before the dialog is shown, then read by its show callback through
   * getApkDownUrl and used in the task tag.
   */
  public String mApkDownUrl;

  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * the activity; the install thread uses it to show a toast.
   */
  public Handler mHandler = new Handler(){
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
      }
  };

  @Override
    public void onBackPressed() {
        super.onBackPressed();
      logger.logInfo("onBackPressed");
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_upgrade);
  }

  @Override
  public void initData() {
    mContext = this;
    // The object must have been stored as a Serializable extra under the key "Upgrade", as start8
    // does.
    sUpgrade = (Upgrade)getIntent().getSerializableExtra("Upgrade");
    if (sUpgrade != null) {
      showUpgradeDialog(sUpgrade);
    } else {
      finish();
    }
  }

  public void showUpgradeDialog(final Upgrade data) {
    // 设置下载路径
    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    // Every download task uses this folder: "vcached" inside the shared public Downloads
    // directory.
    OkDownload.getInstance().setFolder(path + "/vcached");
    // 设置最大下载进程
    OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
    // 读取数据库中的任务信息
    List<Progress> progressList = DownloadManager.getInstance().getAll();
    // Re-registers the tasks saved in the download database with OkDownload, including any stored
    // by save() in a previous run.
    OkDownload.restore(progressList);

    // The content is the version string and the comment, separated by a CRLF and a space.
    String content = getString(R.string.version) + " " + data.getVersion() + "\r\n " + data.getComment();
    MaterialDialog.Builder dialog = new MaterialDialog.Builder(mContext)
      .title(R.string.update)
      .content(content)
      .positiveText(R.string.confirm);
    dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
          logger.logInfo("onClick");
          dialog.dismiss();
          showDownloadDialog(data);
        }
      });
    // A forced update gets no cancel button and ignores back presses and outside touches, so
    // confirming is the only way to leave the dialog.
    if (data.getUpdate() > 0) {
      dialog.cancelable(false);
      dialog.canceledOnTouchOutside(false);
    } else {
      dialog.negativeText(R.string.cancel);
      dialog.onNegative(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
          logger.logInfo("onClick");
          mDontFinish = true;
          dialog.dismiss();
        }
      });
    }
    MaterialDialog mMaterialDialog = dialog.build();
    // Reset just before showing, so the flag is true only if the cancel button was pressed on this
    // dialog.
    mDontFinish = false;

    // Dismiss also fires when confirm is pressed; the flag stops that case from finishing the
    // activity, so the download dialog can appear next.
    mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        if(mDontFinish){
          logger.logInfo("onDismiss:"+mDontFinish);
          finish();
        }
      }
    });
    // Reached only for a non-forced update, by a back press or an outside touch, and closes the
    // activity.
    mMaterialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        logger.logInfo("onCancel");
        finish();
      }
    });
    mMaterialDialog.show();
  }

  public void showDownloadDialog(final Upgrade data){
    String content = getString(R.string.version) + " " + data.getVersion() + "\r\n " + data.getComment();
    // When DeviceUtil.hasDebugApk() is true, a fixed path on the configured server replaces the
    // URL from Upgrade.
    if(DeviceUtil.hasDebugApk()){
      mApkDownUrl = AppConfig.baseUrl + AppConfig.ServerInfo.ptjName + "/tomcat/app.apk";
    }else {
      mApkDownUrl = data.getUrl().trim();
    }
    // Percent text with at least two decimals, for example a fraction of 0.4567 shows as 45.67% in
    // a typical locale.
    final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    percentFormat.setMinimumFractionDigits(2);

    final MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
      .title(R.string.update)
      .content(content);
    // The download starts only once the dialog is on screen, so the listener always has a live
    // dialog to update.
    builder.showListener(new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
          logger.logInfo("onShow");
          final MaterialDialog materialDialog = (MaterialDialog) dialog;

          GetRequest<File> request = new GetRequest<File>(getApkDownUrl())
            .headers("url", getApkDownUrl())
            .params("pkgname", Configs.PKG_NAME);
          // The tag joins URL and version, so URL "u" with version "2.1" gives "u2.1", and a new
          // version from the same URL gets a separate task.
          String tag = mApkDownUrl+data.getVersion();
          OkDownload.request(tag, request)
            .save()
            .register(new SelfDownloadListener(tag, materialDialog))
            .start();
        }
      });
    // determinate progress bar with count and percentage formats
    builder.progress(false, 0, true);
    // Both numbers come from onProgress after its unit scaling, so they are shown in the scaled
    // unit rather than always in bytes.
    builder.progressNumberFormat("%1d/%2d");
    builder.progressPercentFormat(percentFormat);
    // A forced update's progress dialog also can't be closed by a back press or an outside touch.
    if (data.getUpdate() > 0) {
      builder.canceledOnTouchOutside(false);
      builder.cancelable(false);
    }
    final MaterialDialog dialog = builder.build();
    // Any dismissal of the progress dialog closes the activity.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        logger.logInfo("onDismiss");
        finish();
      }
    });
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        logger.logInfo("onCancel");
        finish();
      }
    });

    dialog.show();
  }

  private Context getContext() {
    return mContext;
  }

  private Handler getHandler(){
    return mHandler;
  }

  private String getApkDownUrl(){
    return mApkDownUrl;
  }

  @Override
  public void addSubscription(io.reactivex.disposables.Disposable subscription) {
    super.addSubscription(subscription);
  }

  /**
   * Logs the throwable's code and message, then shows them appended to the given message.
   */
  @Override
  public void showError(String message, ResponseThrowable throwable) {
    logger.logInfo(new StringBuilder().append(throwable.code).append(" ").append(throwable.message).toString());
    super.showMessage(message + " " + throwable.code + " " + throwable.message);
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK allows any Context, not only an activity, to launch this screen.
   */
  public static void start8(Context context, Upgrade data) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setClass(context, UpgradeActivity.class);
    intent.putExtra("Upgrade", data);
    context.startActivity(intent);
  }

  @Override
  public void initView() {

  }

  @Override
  public void initClick() {

  }

  private class SelfDownloadListener extends DownloadListener{
    public MaterialDialog progressdialog;

    /**
     * False until the first error; the first error restarts the task and the next one removes it,
     * after which onRemove shows the failure toast.
     */
    public boolean onError = false;
    public SelfDownloadListener(Object tag, MaterialDialog dialog) {
      super(tag);
      progressdialog = dialog;
    }

    @Override
    public void onStart(Progress progress) {
      logger.logInfo("onStart: "+ progress + " " +onError);
    }

    @Override
    public void onRemove(Progress progress) {
      logger.logInfo("onRemove: "+ progress + " " +onError);
      Toast.makeText(getContext(),R.string.upgrade_fail,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Progress progress) {
      logger.logInfo("onError: "+ progress + " " +onError);
      Throwable throwable = progress.exception;
      if (throwable != null) {
        throwable.printStackTrace();
      }
      if(!onError){
        onError = true;
        DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
        if(task!=null){
          task.restart();
        }
      }else {
        DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
        if(task!=null){
          task.remove();
        }
      }
    }

    @Override
    public void onFinish(final File file, Progress progress) {
      logger.logInfo("onFinish: "+ progress + " " + onError + " " + progress.filePath);
      // Installation and cleanup run on a new background thread, so the UI work inside must be
      // posted back to the main thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          // The direct install path deletes the downloaded file afterward, whether or not the
          // install succeeded.
          if (!Configs.isAccount) {
            boolean installSuccess = DeviceUtil.installApk(progress.filePath);
            if (!installSuccess) {
              if (getHandler() != null) {
                try {
                  // Toast needs a looper thread, so the failure message is posted through
                  // mHandler.
                  getHandler().post(new Runnable() {
                    public void run() {
                      Toast.makeText(getContext(), new StringBuilder().append(progress.filePath).append(" ").append(getString(R.string.install_failed)).toString(), Toast.LENGTH_LONG).show();
                    }
                  });
                } catch (Exception ignored) {
                }
              }
            }
            String filePath = progress.filePath;
            try {
              File f = new File(filePath);
              if (f.exists() && f.isFile()) {
                f.delete();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }else {
            // The other path hands the file to the system package installer with an ACTION_VIEW
            // intent and keeps the file on disk.
            Context context = getContext();
            // 第二条安装路径
            File file = new File(progress.filePath);
            // 跳到系统的packageinstaller进行安装
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Uri uri = FileProvider.getUriForFile(context,"com.hutv.provider",file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri,"application/vnd.android.package-archive");
              }else{
                intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
              }
              context.startActivity(intent);
            }catch(final Exception e){
              // Any failure to build or start the intent is shown as a toast on the UI thread.
              runOnUiThread(new Runnable() {
                public void run() {
                  Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
              });
            }
          }
        }
      }).start();
    }

    @Override
    public void onProgress(Progress progress) {
      logger.logInfo("onProgress: "+ progress + " " +onError + " " + progress.filePath);
      String downloadLength = Formatter.formatFileSize(MyApplication.instance, progress.currentSize);
      String totalLength = Formatter.formatFileSize(MyApplication.instance, progress.totalSize);
      logger.logInfo(new StringBuilder().append(downloadLength).append("/").append(totalLength).toString());
      long totalSize = progress.totalSize;
      long currentSize = progress.currentSize;

      // The sizes are divided by 1024 until total/1024 is at most 1024, so they fit the dialog's
      // int progress. For example, 314,572,800 bytes becomes 307,200 after one step, while 500,000
      // bytes is left unchanged.
      int unit = 0;
      while ((totalSize / 1024)>1024) {
        totalSize = totalSize / 1024;
        unit++;
      }
      // The current size is divided the same number of times so that both values use the same
      // unit.
      for(int i=0;i<unit;i++){
        currentSize = currentSize / 1024;
      }

      // Skipped when the total is zero or negative, so the bar never gets a non-positive maximum.
      if (0 < totalSize) {
        this.progressdialog.setMaxProgress((int) totalSize);
        this.progressdialog.setProgress((int) currentSize);
      }
    }
  }
}
