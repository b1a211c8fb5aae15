/*
 * Collects a new customer's details and sends them to the server, with an optional photo taken by
 * camera or album and then cropped. The level and state are picked in separate screens, and their
 * codes come back through onActivityResult using request codes 4 and 5. The photo flow uses
 * request codes 1 to 3 in the same switch, and ends with a bitmap in photo and isSetPic set. On
 * save, isSetPic decides the order: with a photo, uploadFile posts the image first and, on
 * success, stores its URL in imgUrl and calls sendCustomerData; without one, sendCustomerData runs
 * at once with imgUrl still null.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.CustomerLevel;
import com.pelnorex.xiaoyao.Bean.CustomerListBean;
import com.pelnorex.xiaoyao.Bean.CustomerState;
import com.pelnorex.xiaoyao.Bean.UploadFileBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.ImageUtil;
import com.pelnorex.xiaoyao.util.RegularExpressionUtil;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.SelectPicPopupWindow;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.http.Header;

/**
 * 新建客户activity
 */
public class AddCustomerActivity extends Activity implements OnClickListener {

    /**
     * Request codes for the photo flow; they must stay distinct from LEVEL and STATE_CUSTOMER,
     * because one onActivityResult switch handles all five.
     */
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int CROP_REQUEST_CODE = 3;
    private final String TAG = "MainActivity";
    private static final String IMAGE_UNSPECIFIED = "image/*";

    private ImageView imgHistory;
    /**
     * Request codes for the level and state pickers started from onClick.
     */
    private final static int LEVEL = 4;
    private final static int STATE_CUSTOMER = 5;
    /**
     * Cropped bitmap from the crop result; uploadFile reads it, so it must be non-null whenever
     * isSetPic is true.
     */
    private Bitmap photo;
    private RoundAngleImageView imageView;
    private TextView tiliteText;
    private ImageView imgBack;
    private TextView tv_right_title;
    private SelectPicPopupWindow menuWindow;
    private String mPrincipal;
    private String mFax;
    private String mIp;
    private EditText addr;
    private EditText email;
    private EditText fax;
    private EditText ip;
    private EditText name;
    private EditText phone;
    private EditText level;
    private EditText principal;
    private EditText customerState;
    /**
     * Camera output file, rebuilt in onActivityResult from the same external-storage path that the
     * camera intent was given.
     */
    File picture;
    /**
     * Chosen by the save button: true sends the photo through uploadFile before the customer data.
     */
    private boolean isSetPic = false;
    private boolean flag = false;
    private String mAddr;
    private String mEmail;
    private String mPhone;
    private String mName;
    /**
     * Codes from the level and state pickers; sendCustomerData refuses to send while either is
     * empty.
     */
    private String customerlevelcode;
    private String customerstatecode;
    private CustomerLevel.Level customerLevel;
    private CustomerState.State state;
    private ImageView iv_level;
    private ImageView iv_state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer);
        topBarInit();
        initView();
        // Registers the photo tap only after initView has looked up imageView, so this call must
        // stay after initView.
        initData();
    }

    private void initData() {
        imageView.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                showPopupWindow();
                // 获取客户相片显示
            }

        });
    }

    private void initView() {
        // The level and state text fields are filled only from picker results; their codes live in
        // customerlevelcode and customerstatecode.
        imageView = (RoundAngleImageView) findViewById(R.id.photoView);
        name = (EditText) findViewById(R.id.et_name);
        level = (EditText) findViewById(R.id.et_level);
        customerState = (EditText) findViewById(R.id.et_state);
        principal = (EditText) findViewById(R.id.et_principal);
        fax = (EditText) findViewById(R.id.et_fax);
        ip = (EditText) findViewById(R.id.et_IP);
        phone = (EditText) findViewById(R.id.et_phone);
        email = (EditText) findViewById(R.id.et_email);
        addr = (EditText) findViewById(R.id.et_comp_addr);
        iv_level = (ImageView) findViewById(R.id.iv_level);
        iv_state = (ImageView) findViewById(R.id.iv_state);

        iv_level.setOnClickListener(this);
        iv_state.setOnClickListener(this);
    }

    // 为弹出窗口实现监听类
    private OnClickListener itemsOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    Log.i(TAG, "相机");
                    // The camera is told to write the full image to temp.jpg rather than return
                    // it, so the CAMERA_REQUEST_CODE branch reads that file back.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定照相机拍照后的存储路径
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "temp.jpg")));
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                    menuWindow.dismiss();
                    break;
                case R.id.btn_pick_photo:
                    Log.i(TAG, "相册");
                    // Album pick returns the chosen image's URI in the result intent's data, which
                    // the ALBUM_REQUEST_CODE branch then passes to startCrop.
                    Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                    albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_UNSPECIFIED);
                    startActivityForResult(albumIntent, ALBUM_REQUEST_CODE);
                    menuWindow.dismiss();
                    break;
                case R.id.btn_cancel:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 弹出选择相机或者拍照popup窗口
     */
    private void showPopupWindow() {
        // 实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(AddCustomerActivity.this, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * 开始裁剪
     */
    private void startCrop(Uri uri) {
        // Uses the system crop action; with return-data true, the cropped bitmap comes back in the
        // result extras under "data" instead of as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * sd卡是否可用
     */
    private boolean isSDCardCanUser() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked only for the camera; the album, crop and picker branches rely on
        // data being null when the user backs out.
        switch (requestCode) {
            // 如果是直接从相册获取
            case ALBUM_REQUEST_CODE:
                Log.i(TAG, "相册，开始裁剪");
                Log.i(TAG, "相册 [ " + data + " ]");
                if (data != null) {
                    startCrop(data.getData());
                }
                break;
            // 如果是调用相机拍照时
            case CAMERA_REQUEST_CODE:
                Log.i(TAG, "相机, 开始裁剪");
                // The path must match the one given as EXTRA_OUTPUT in itemsOnClick, or the crop
                // would open a different file.
                picture = new File(Environment.getExternalStorageDirectory()
                        + "/temp.jpg");
                if (resultCode == RESULT_OK) {
                    startCrop(Uri.fromFile(picture));
                }
                break;
            // 取得裁剪后的图片
            case CROP_REQUEST_CODE:
                Log.i(TAG, "相册裁剪成功");
                Log.i(TAG, "裁剪以后 [ " + data + " ]");
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // A null bitmap here sets isSetPic to false, so a failed crop also drops
                        // any earlier photo from the next save.
                        photo = (Bitmap) extras.getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (photo != null) {
                            photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                        }
                        Log.e("图片对象",""+photo);
                        if (photo != null) {
                            isSetPic = true;
                            imageView.setImageBitmap(photo); // 动态设置头像
                        } else {
                            isSetPic = false;
                        }
                    }
                }
                break;
            case LEVEL:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // The picker returns a Serializable under "level"; only its code goes to the
                    // server, and its name is shown in the field.
                    customerLevel = (CustomerLevel.Level) extras.getSerializable("level");
                    customerlevelcode = customerLevel.getsCustomerlevelcode();
                    String customerlevelname = customerLevel.getsCustomerlevelname();
                    level.setText(customerlevelname);
                }
                break;
            case STATE_CUSTOMER:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // Same pattern as the level branch, with the key "state"; the status code is
                    // later sent as sCustomerstatuscode.
                    state = (CustomerState.State) extras.getSerializable("state");

                    customerstatecode = state.getsCustomerstatuscode();
                    String customerstatename = state.getsCustomerstatusname();
                    customerState.setText(customerstatename);
                }
                break;
        }
    }

    /**
     * topbar
     */
    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("新建客户");
        tv_right_title = (TextView) findViewById(R.id.tv_right_title);
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        imgHistory.setVisibility(View.GONE);
        tv_right_title.setText("保存");
        tv_right_title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a photo, the customer data is sent only from the upload's success callback.
                // isSetPic stays true afterwards, so every later save uploads the photo again.
                if (isSetPic) {//设置图片
                    System.out.println(flag+"其他信息");
                    uploadFile();
                } else {
                    System.out.println("是否设置图片:"+flag);
                    sendCustomerData();
                }
            }
        });
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reached either straight from the save button or after a successful upload, with imgUrl set
     * in the latter case.
     */
    protected void sendCustomerData() {
        // Refreshes the m-fields from the inputs, so each call, including the one after an upload,
        // validates what is on screen at that moment.
        fillData();

        RegularExpressionUtil reUtil = new RegularExpressionUtil(this);
        boolean isMobile = reUtil.checkMobileNumber(mPhone);
        boolean isEmail = reUtil.checkEmail(mEmail);

        // Checks run in order, and only the first failing one shows its toast. An empty name stops
        // here even if level and state are also missing.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.show(this, "公司名字不能为空!");
        } else if (TextUtils.isEmpty(customerlevelcode)) {
            ToastUtils.show(this, "请选择级别!");
        } else if (TextUtils.isEmpty(customerstatecode)) {
            ToastUtils.show(this, "请选择客户状态!");
        } else {
            // If the phone or email fails its pattern check, nothing is sent and this method shows
            // no message.
            if (isMobile && isEmail) {

                RequestParams params = new RequestParams();
                params.put("usercode", SPUtil.getStringValue(this, "usercode"));
                params.put("sCustomerlevelcode", customerlevelcode);
                params.put("sCustomerstatuscode", customerstatecode);
                params.put("cEmail", mEmail);
                params.put("cPhone", mPhone);
                params.put("groupid", SPUtil.getStringValue(this, "groupid"));
                params.put("cFax", mFax);
                params.put("useracode", SPUtil.getStringValue(this, "useracode"));
                // Null unless uploadFile succeeded, so a customer saved without a photo is sent
                // with no cPhoto value.
                params.put("cPhoto", imgUrl);
                params.put("cCompanyname", mName);
                params.put("cAddress", mAddr);
                params.put("cUrl", mIp);
                params.put("responsiblepersonname", mPrincipal);

                // Sent as a GET, with every field in the query parameters.
                AsyncHttpUtil.get(HttpUrl.crm_customer_add_http, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        Gson gson = new Gson();
                        CustomerListBean customerBean = gson.fromJson(response,
                                CustomerListBean.class);
                        // Only result 0 counts as success. It reopens CustomerActivity with
                        // add_Customer set to 1 and closes this screen; any other result does
                        // nothing visible.
                        if (customerBean.result == 0) {
                            Intent intent = new Intent(AddCustomerActivity.this,
                                    CustomerActivity.class);
                            intent.putExtra("add_Customer", 1);
                            startActivity(intent);
                            finish();
                            ToastUtils.show(AddCustomerActivity.this, "添加客户成功!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        Log.e("CRM新建客户失败信息", responseBody == null ? String.valueOf(error) : new String(responseBody));
                    }
                });
            }
        }
    }

    /**
     * Trims every input, so a field holding only spaces counts as empty in the TextUtils.isEmpty
     * checks.
     */
    private void fillData() {
        mFax = fax.getText().toString().trim();
        mName = name.getText().toString().trim();
        mEmail = email.getText().toString().trim();
        mPrincipal = principal.getText().toString().trim();
        mIp = ip.getText().toString().trim();
        mAddr = addr.getText().toString().trim();
        mPhone = phone.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Both pickers answer through onActivityResult, keyed by the request code given here.
        switch (v.getId()) {
            case R.id.iv_state:
                Intent stateIntent = new Intent(this, CustomerStateActivity.class);
                startActivityForResult(stateIntent, STATE_CUSTOMER);
                break;
            case R.id.iv_level:
                Intent levelIntent = new Intent(this, CustomerLevelActivity.class);
                startActivityForResult(levelIntent, LEVEL);
                break;

        }

    }

    /**
     * URL of the uploaded photo, set in uploadFile's success callback just before sendCustomerData
     * reads it.
     */
    private String imgUrl;

    protected void uploadFile() {
        // Takes a quality value from ImageUtil for the bitmap with 50 as its target, then writes
        // the bitmap at that quality to a file named temp in a temple folder on external storage.
        int quality = ImageUtil.getQualityByCompressingImage(photo,50);
        File fileToUpload = ImageUtil.getFileFromBitmap(Environment.getExternalStorageDirectory().getAbsolutePath()+"/temple/","temp", photo, quality);
        RequestParams params = new RequestParams();
        try {
            // Only adding the file can throw here. If it does, the request still goes out with
            // fileId and fileType.
            params.put("uploadFile", fileToUpload);
            params.put("fileId", 0);
            params.put("fileType", 3);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        AsyncHttpUtil.post(HttpUrl.img_upload_http,
                params, new AsyncHttpResponseHandler() {
                    public void onSuccess(int arg0, Header[] arg1,
                                          byte[] arg2) {
                        String response = new String(arg2);
                        Log.e("CRM添加客户头像上传",response);
                        Gson gson = new Gson();

                        UploadFileBean fileBean = gson.fromJson(response,UploadFileBean.class);
                        // A resultFlag of 1 is success. The first returned URL becomes imgUrl, and
                        // the customer is then sent, which re-runs all of sendCustomerData's
                        // checks.
                        if (1 == fileBean.getResultFlag()){
                            Toast.makeText(AddCustomerActivity.this, "头像上传成功!"+arg2.toString(), Toast.LENGTH_LONG).show();
                            List<String> imgUrls = fileBean.getImgUrls();
                            imgUrl = imgUrls.get(0);
                            sendCustomerData();
                        } else {
                            Toast.makeText(AddCustomerActivity.this, "头像上传失败!", Toast.LENGTH_LONG).show();
                        }

                    }

                    public void onFailure(int arg0, Header[] arg1,
                                          byte[] arg2, Throwable arg3) {
                        Log.e("错误信息", arg2 == null ? String.valueOf(arg3) : new String(arg2));
                        Toast.makeText(AddCustomerActivity.this, "头像上传失败!"+String.valueOf(arg2), Toast.LENGTH_LONG).show();
                    }
                });
    }

}
