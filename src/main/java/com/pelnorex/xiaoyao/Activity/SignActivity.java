/*
 * Lets a user check in by sending a location fix, with an optional photo taken by the system
 * camera, and returns RESULT_OK to the caller when the server accepts it. A tap on the sign button
 * goes to uploadFile when the last capture decoded, or straight to sendSignData otherwise. After a
 * successful upload, sendSignData starts AMap location. onLocationChanged hands each fix to
 * mHandler, which calls signData and stops location. The fields photo, file, isSetPic and imgUrl
 * carry state between these steps, and imgUrl is only filled by a successful upload.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.UploadFileBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.ImageUtil;
import com.pelnorex.xiaoyao.util.LBSUtils;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

/**
 * 签到
 */

public class SignActivity extends Activity implements View.OnClickListener, AMapLocationListener {

    /**
     * Sign type read from the launching intent's "sign" extra (0 when absent) and forwarded
     * unchanged as the "signs" request parameter.
     */
    private int sign;
    private ImageView imageView;
    private ImageView takePicture;
    /**
     * Camera output target, recreated as temple/temp.jpg on external storage by every takePhoto
     * call and read back in onActivityResult.
     */
    private File file = null;
    /**
     * Decoded preview of the last capture; recycled by destoryBimap before each new capture and
     * compressed by uploadFile.
     */
    private Bitmap photo = null;
    private String picPath = null;
    private Button btn_sign;// 签到按钮

    /********** 定位数据 *********/
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private File fileToUpload;
    /**
     * True only when the last camera result decoded to a non-null bitmap; onClick uses it to
     * decide whether a photo upload comes before the check-in.
     */
    private boolean isSetPic = false;

    /**
     * Location is configured here but not started; starting waits for sendSignData.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        sign = getIntent().getIntExtra("sign", 0);
        Log.e("接收的sign 值是:", sign + "");
        initLocationParams();
        imageView = (ImageView) findViewById(R.id.iv);
        takePicture = (ImageView) findViewById(R.id.btn_take_pic);
        btn_sign = (Button) findViewById(R.id.btn_sign);
        btn_sign.setOnClickListener(this);
        takePicture.setOnClickListener(this);
    }

    /**
     * Two clients are built and the first is destroyed, so only the second one stays in
     * locationClient. Its option asks for addresses, continuous fixes every 2000 ms, active Wi-Fi
     * scans and no mock locations.
     */
    private void initLocationParams() {
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 上面的定位客户端由下面的替换, 先销毁
        locationClient.onDestroy();

        /***** 定位参数配置 ******/
        // 初始化定位
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置要返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        locationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为false，设置为true表示会强制刷新，有可能发生WIFI信息获取不完整的情况。
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位时间间隔为2000ms
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 调用系统照相程序
     */
    protected void takePhoto() {
        // The previous bitmap is recycled before a new capture so two full photos are not held in
        // memory at once.
        destoryBimap();// 释放掉不用的图片
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String saveDir = Environment.getExternalStorageDirectory() + "/temple";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            file = new File(saveDir, "temp.jpg");
            // The old file is deleted and an empty one created, so the camera always writes into a
            // fresh file.
            file.delete();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "创建临时文件失败", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统照相程序
            intents.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            // Request code 2 must match the check in onActivityResult.
            startActivityForResult(intents, 2);
        } else {
            Toast.makeText(this, "存储卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 释放imageview以及图片占用的内存空间
     */
    private void destoryBimap() {
        imageView.setImageBitmap(null);
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // If the camera is cancelled, the empty file from takePhoto still exists, so decoding
            // returns null and isSetPic becomes false instead of the alert being shown.
            if (file != null && file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 halves both sides: a 4000x3000 capture decodes to 2000x1500,
                // a quarter of the pixels.
                options.inSampleSize = 2;
                photo = BitmapFactory.decodeFile(file.getPath(), options);
                if (photo == null) {
                    isSetPic = false;
                } else {
                    isSetPic = true;
                    imageView.setImageBitmap(photo);
                }
                // picPath is set even when decoding failed.
                picPath = file.getPath();

            } else {
                alert("拍照错误");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片上传到服务器
     */
    public void uploadFile() {
        /**
         * 图片压缩上传
         */
        int quality = ImageUtil.getQualityByCompressingImage(photo, 50);
        // A compressed copy named "temp" is written under temple/, with a quality derived from
        // photo and 50; this copy, not the raw capture, is the file that gets uploaded.
        fileToUpload = ImageUtil.getFileFromBitmap(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/temple/", "temp",
                photo, quality);
        picPath.substring(picPath.lastIndexOf("/") + 1);
        RequestParams params = new RequestParams();
        // fileId and fileType are fixed values sent with every upload.
        params.put("fileId", 0);
        params.put("fileType", 3);
        try {
            params.put("uploadFile", fileToUpload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpUtil.post(HttpUrl.img_upload_http, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                // 错误信息返回
                Log.e("错误信息", responseBody == null ? String.valueOf(error) : new String(responseBody));
                Toast.makeText(SignActivity.this, "头像上传失败!" + String.valueOf(responseBody), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                picJson = new String(responseBody);
                Gson gson = new Gson();
                UploadFileBean fileBean = gson.fromJson(picJson, UploadFileBean.class);
                // Only resultFlag 1 continues: the first returned URL goes into imgUrl and the
                // check-in starts. Any other flag ends the flow without a message.
                if (1 == fileBean.getResultFlag()) {
                    List<String> imgUrls = fileBean.getImgUrls();
                    imgUrl = imgUrls.get(0);// 获取上传成功后远程路径
                    sendSignData();
                }
            }

        });
    }

    private String picJson;
    /**
     * Remote URL of the uploaded photo; signData sends it as "img".
     */
    private String imgUrl;

    /**
     * 发送签到数据
     */
    protected void sendSignData() {
        // The button text serves as the state. The sign label means configure address plus
        // GPS-first and start location; any other text relaxes the options, restores the label and
        // stops location.
        if (btn_sign.getText().equals(getResources().getString(R.string.sign))) {
            initOption();
            // The option is applied again so the client picks up the flags just changed by
            // initOption.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
            // Message 0 only logs; the real work waits for the first fix in message 1.
            mHandler.sendEmptyMessage(0);
        } else {
            initOption2();
            btn_sign.setText(getResources().getString(R.string.sign));
            locationClient.stopLocation();
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 错误提示弹框
     * 
     * @param message
     */
    private void alert(String message) {
        Dialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the error dialog clears picPath.
                        picPath = null;
                    }
                }).create();
        dialog.show();
    }

    /**
     * 点击事件处理
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_take_pic:
            takePhoto();
            break;
        case R.id.btn_sign:
            // isSetPic being true means the photo must upload first, and the check-in then starts
            // from the upload callback.
            if (isSetPic) {
                uploadFile();
            } else {
                sendSignData();
            }
            break;
        }
    }

    private void sendLatLng2Server() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * cases run where views can be touched. Overriding dispatchMessage handles messages directly.
     */
    Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
                System.out.println("正在定位...");
                break;
            case 1:
                // Each fix from onLocationChanged arrives here. It is sent to the server, location
                // is stopped, and the camera button is made visible.
                AMapLocation loc = (AMapLocation) msg.obj;
                String result = LBSUtils.getLocationStr(loc);
                Log.e("定位结果是:", result);
                signData(result);
                sendLatLng2Server();
                locationClient.stopLocation();
                takePicture.setVisibility(View.VISIBLE);
                break;
            case 2:
                System.out.println("停止定位");
                break;
            default:
                break;
            }
        }
    };

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Null fixes are dropped; others are wrapped as what=1 so they are handled in mHandler.
        if (loc != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = loc;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void initOption() {
        // 设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        // 设置是否优先返回GPS定位信息
        locationOption.setGpsFirst(true);
    }

    /**
     * 设置一些amap的属性
     */
    private void initOption2() {
        // 设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(false);
        // 设置是否优先返回GPS定位信息
        locationOption.setGpsFirst(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against an earlier release; clearing the fields drops the client
        // and its option.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 传递签到数据
     *  @param result 经纬度和地址
     */
    protected void signData(String result) {
        Log.e("传递过来的result", result);
        // The result must have the form "longitude&latitude&place", for example "116.39&39.90&Some
        // Street" gives split[0..2]. With fewer than three parts, the index access throws.
        String[] split = result.split("&");
        RequestParams params = new RequestParams();
        params.put("longitude", split[0]);
        params.put("latitude", split[1]);
        params.put("place", split[2]);
        Log.e("参数sign", sign + "");
        // The user code comes from values stored through SPUtil.
        params.put("usercode", SPUtil.getStringValue(this, "usercode"));// 用户编号
        params.put("signs", sign);
        params.put("img", imgUrl);

        AsyncHttpUtil.post(HttpUrl.sign_http, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                // 错误信息返回
                Log.e("错误信息", responseBody == null ? String.valueOf(error) : new String(responseBody));
                Toast.makeText(SignActivity.this, "签到失败!" + String.valueOf(responseBody), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                // The body must be a plain integer. A 0 shows a toast, returns RESULT_OK with
                // "signsuc"="sign" and finishes. Other numbers leave the screen open silently, and
                // a non-numeric body makes Integer.valueOf throw.
                if(Integer.valueOf(res).intValue() == 0){
                    ToastUtils.show(SignActivity.this, "签到成功!");
                    Intent intent = new Intent(SignActivity.this,
                            MyCheckWorkAttendanceActivity.class);
                    intent.putExtra("signsuc", "sign");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });
    }

}
