package com.pelnorex.xiaoyao.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelnorex.xiaoyao.Http.HttpUrl;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新. checkUpdate GETs HttpUrl.Update (no params), which replies
 * {"result":0,"versionName":"2.1","url":"https://crm.example:8080/crmapp/download/xiaoyao.apk"}:
 * result 0 = ok, versionName = the newest version, url = its APK. When versionName is newer than
 * the installed one (compared number by number, "2.10" > "2.9"), a dialog offers the download;
 * the APK is then fetched with a progress dialog and handed to the package installer.
 */
public class VersionUpdateManager {

	private static final String TAG = "VersionUpdateManager";

	private Context mContext;
	private ProgressBar mProgress;
	private AlertDialog mDownloadDialog;

	public VersionUpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * showLatest true also toasts when the installed version is already the newest.
	 */
	public void checkUpdate(final boolean showLatest) {
		AsyncHttpUtil.get(HttpUrl.Update, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jo = new JSONObject(new String(responseBody));
					if ("0".equals(jo.optString("result"))) {
						String versionName = jo.getString("versionName");
						if (isNewer(versionName, getVersionName())) {
							showNoticeDialog(versionName, jo.getString("url"));
						} else if (showLatest) {
							ToastUtils.show(mContext, "当前已是最新版本");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e(TAG, "检查更新失败: " + error);
			}
		});
	}

	/**
	 * The installed versionName, read as AboutActivity reads it ("2.0" if the lookup fails).
	 */
	private String getVersionName() {
		String currentVersionName = "2.0";
		try {
			currentVersionName = mContext.getPackageManager().getPackageInfo("com.pelnorex.xiaoyao", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return currentVersionName;
	}

	/**
	 * True if server is a higher dotted version number than current; a missing part counts as 0.
	 */
	private boolean isNewer(String server, String current) {
		String[] s = server.split("\\.");
		String[] c = current.split("\\.");
		for (int i = 0; i < Math.max(s.length, c.length); i++) {
			int a = i < s.length ? Integer.parseInt(s[i]) : 0;
			int b = i < c.length ? Integer.parseInt(c[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private void showNoticeDialog(String versionName, final String url) {
		new AlertDialog.Builder(mContext)
				.setTitle("版本更新")
				.setMessage("发现新版本 " + versionName + "，是否下载更新？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadApk(url);
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	private void downloadApk(String url) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.version_update_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext)
				.setTitle("正在下载")
				.setView(v)
				.setCancelable(false)
				.show();
		final File apkFile = new File(mContext.getExternalFilesDir(null), url.substring(url.lastIndexOf('/') + 1));
		AsyncHttpUtil.get(url, null, new AsyncHttpResponseHandler() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				// totalSize is -1 when the server sends no length; the bar then stays at 0.
				if (totalSize > 0) {
					mProgress.setProgress((int) (bytesWritten * 100L / totalSize));
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mDownloadDialog.dismiss();
				try {
					FileOutputStream out = new FileOutputStream(apkFile);
					out.write(responseBody);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtils.show(mContext, "下载失败");
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDownloadDialog.dismiss();
				ToastUtils.show(mContext, "下载失败");
			}
		});
	}
}
