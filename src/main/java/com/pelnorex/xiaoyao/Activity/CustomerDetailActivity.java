/*
 * Shows one customer passed in the "customer" extra, lets the user switch between viewing and
 * editing it, and saves the edits to the server. The right title text keeps the mode in its tag:
 * an edit click enables the fields, the avatar and the level and state icons. The avatar opens a
 * photo popup, and both camera and album results go through a crop step that sets photo and
 * isSetPic. On save, phone and email are checked first. Then uploadFile posts the photo and, on
 * success, calls sendCustomerData with imgUrl; without a new photo, sendCustomerData is called
 * directly.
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.CustomerLevel;
import com.pelnorex.xiaoyao.Bean.CustomerListBean;
import com.pelnorex.xiaoyao.Bean.CustomerState;
import com.pelnorex.xiaoyao.Bean.SortModel;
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

public class CustomerDetailActivity extends Activity implements
		OnClickListener {
	/**
	 * Tag values stored on tv_right_title; its click listener reads the tag to decide whether this
	 * press enters edit mode or saves.
	 */
	public static final int ACTION_EDIT = 1; //进入编辑状态
	public static final int ACTION_SAVE = 2; // 保存编辑内容

	private SortModel sortModel;
	private TextView tiliteText;
	private ImageView imgHistory;
	private ImageView imgBack;
	private TextView tv_right_title;
	/**
	 * Snapshots of the inputs sent to the server: mPhone and mEmail are filled by the save click,
	 * and the other fields by fillData.
	 */
	private String mFax;
	private String mName;
	private String mPrincipal;
	private String mIp;
	private String mAddr;
	private String mPhone;
	private String mEmail;
	private RoundAngleImageView imageView;
	private EditText comName;
	private EditText level;
	private EditText customerState;
	private EditText principal;
	private EditText fax;
	private EditText ip;
	private EditText phone;
	private EditText email;
	private EditText addr;
	private int cId;
	/**
	 * Stays null until the level picker returns a choice, in which case sendCustomerData sends the
	 * original level code from sortModel instead.
	 */
	private String customerlevelcode;

	// 拍照所得的相片
	private Bitmap photo;
	private CustomerLevel.Level customerLevel;
	private ImageView iv_level;
	private ImageView iv_state;

	private CustomerState.State cState;

	private String customerstatecode;
	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	private File picture;// 拍照保存的文件

	/**
	 * Set only by a successful image upload in this screen, then sent as cPhoto.
	 */
	private String imgUrl;

	private static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * onActivityResult switches on these codes, so all five must stay distinct; they are separate
	 * from the ACTION_ tag values.
	 */
	private static final int ALBUM_REQUEST_CODE = 1;
	private static final int CAMERA_REQUEST_CODE = 2;
	private static final int CROP_REQUEST_CODE = 3;
	private static final int LEVEL = 4;
	private static final int STATE_CUSTOMER = 5;

	protected static final String TAG = null;

	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_take_photo:
				// 直接调用相机
				Log.i(TAG, "相机");
				// The camera writes the full image to temp.jpg at the external storage root, and
				// onActivityResult rebuilds the same path, so both names must match.
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"temp.jpg")));
				startActivityForResult(intent, CAMERA_REQUEST_CODE);
				menuWindow.dismiss();
				break;
			case R.id.btn_pick_photo:
				// 从相册选择
				Log.i(TAG, "相册");
				Intent getImage = new Intent(Intent.ACTION_PICK, null);
				getImage.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						IMAGE_UNSPECIFIED);
				startActivityForResult(getImage, ALBUM_REQUEST_CODE);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_customer);
		topBarInit(); // 初始化标题栏
		Intent intent = getIntent();
		sortModel = (SortModel) intent.getExtras().getSerializable("customer");
		init();
	}

	// 显示弹出菜单
	private void showPopupWindow() {
		// A new popup is built on each avatar tap, and each item handler dismisses it.
		menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
		// 显示窗口
		menuWindow.showAtLocation((View) this.findViewById(R.id.ll),
				Gravity.CENTER | Gravity.BOTTOM, 0, 0); // 设置层级,显示方式,x,y坐标

	}

	// 裁剪图片
	private void startCrop(Uri uri) {
		// With return-data set, the cropped bitmap comes back in the result extras under "data",
		// which the CROP_REQUEST_CODE case reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	private void init() {
		imageView = (RoundAngleImageView) findViewById(R.id.photoView); // 头像
		comName = (EditText) findViewById(R.id.et_name); // 公司名称
		level = (EditText) findViewById(R.id.et_level); // 客户级别
		customerState = (EditText) findViewById(R.id.et_state); // 客户状态
		principal = (EditText) findViewById(R.id.et_principal); // 负责人
		fax = (EditText) findViewById(R.id.et_fax); // 传真
		ip = (EditText) findViewById(R.id.et_IP); // IP
		phone = (EditText) findViewById(R.id.et_phone); // 电话
		email = (EditText) findViewById(R.id.et_email); // 邮箱
		addr = (EditText) findViewById(R.id.et_comp_addr); // 公司地址

		iv_level = (ImageView) findViewById(R.id.iv_level); // 选择级别
		iv_state = (ImageView) findViewById(R.id.iv_state); // 选择状态

		// The screen opens in view mode with the avatar inert and the pickers hidden; the edit
		// click reverses each of these.
		imageView.setClickable(false);
		imageView.setEnabled(false);
		iv_level.setVisibility(View.GONE);
		iv_state.setVisibility(View.GONE);

		iv_level.setOnClickListener(this);
		iv_state.setOnClickListener(this);

		// cId is kept as the id parameter that tells the server which customer the edit applies
		// to.
		cId = sortModel.getCid();
		comName.setText(sortModel.getCompanyname()); // 设置公司名字
		// Level and state first show the codes from sortModel; after a pick the name is shown,
		// while the code is kept in customerlevelcode or customerstatecode.
		level.setText(sortModel.getcLevelcode());
		customerState.setText(sortModel.getcStatuscode());
		principal.setText(sortModel.getResponsiblepersonname()); // 负责人
		fax.setText(sortModel.getcFax());// 传真
		ip.setText(sortModel.getCurl()); // IP
		phone.setText(sortModel.getcPhone()); // 电话
		email.setText(sortModel.getcEmail()); // 邮箱
		addr.setText(sortModel.getcAddress());// 办公地址
		Glide.with(this).load(sortModel.getCphoto()).into(imageView); // 头像

		// The listener is attached now but only fires once edit mode enables the avatar.
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showPopupWindow();
			}
		});

	};

	// 获取打开照片或照相返回的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case ALBUM_REQUEST_CODE:
			Log.i(TAG, "相册，开始裁剪");
			Log.i(TAG, "相册 [ " + data + " ]");
			// resultCode is not checked here; a cancelled pick returns null data, so the crop step
			// is skipped.
			if (data != null)
				startCrop(data.getData());
			break;

		case CAMERA_REQUEST_CODE:
			Log.i(TAG, "相机, 开始裁剪");
			picture = new File(Environment.getExternalStorageDirectory()
					+ "/" + "temp.jpg");
			// Because EXTRA_OUTPUT was given, the photo is in the file and data may be null, so
			// only resultCode decides whether to crop.
			if (resultCode == RESULT_OK)
				startCrop(Uri.fromFile(picture));
			break;
		case CROP_REQUEST_CODE: {
			Log.i(TAG, "相册裁剪成功");
			Log.i(TAG, "裁剪以后 [ " + data + " ]");

			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					photo = (Bitmap) extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// A null bitmap clears isSetPic, so a save skips the upload; if data or extras
					// is null the flag keeps its previous value.
					if (photo == null) {
						isSetPic = false;
					} else {
						photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
						isSetPic = true;
						imageView.setImageBitmap(photo);
					}
				}
			}
		}
			break;
		case LEVEL:
			// Leaving the picker without tapping a row returns null data, so the earlier level
			// choice stays in place.
			if (data != null) {
				customerLevel = (CustomerLevel.Level) data.getExtras().getSerializable(
						"level");
				customerlevelcode = customerLevel.getsCustomerlevelcode();
				String customerlevelname = customerLevel.getsCustomerlevelname();
				level.setText(customerlevelname);
			}
			break;

		case STATE_CUSTOMER:
			if (data != null) {
				cState = (CustomerState.State) data.getExtras().getSerializable("state");
				customerstatecode = cState.getsCustomerstatuscode();
				String customerstatename = cState.getsCustomerstatusname();
				customerState.setText(customerstatename);
			}
			break;
		}
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		// The Integer tag starts as ACTION_EDIT, so the first press switches to edit mode.
		tv_right_title.setTag(ACTION_EDIT);
		tv_right_title.setText("编辑");
		tiliteText.setText("客户详情");

		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		tv_right_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int action = (Integer) v.getTag();
				if (ACTION_SAVE == action) {
					// 验证输入信息的格式
					mPhone = phone.getText().toString().trim();
					mEmail = email.getText().toString().trim();
					RegularExpressionUtil reUtil = new RegularExpressionUtil(
							CustomerDetailActivity.this);
					boolean check_phone = reUtil.checkMobileNumber(mPhone);
					boolean check_email = reUtil.checkEmail(mEmail);
					// Only when both checks pass are the fields locked and the data sent;
					// otherwise the tag stays ACTION_SAVE and the user can keep editing.
					if (check_phone && check_email) {
						tv_right_title.setText("编辑");
						tv_right_title.setTag(ACTION_EDIT);

						imageView.setClickable(false);
						imageView.setEnabled(false);
						iv_level.setVisibility(View.GONE);
						iv_state.setVisibility(View.GONE);

						comName.setEnabled(false);
						level.setEnabled(false);
						customerState.setEnabled(false);
						principal.setEnabled(false);
						fax.setEnabled(false);
						ip.setEnabled(false);
						phone.setEnabled(false);
						email.setEnabled(false);
						addr.setEnabled(false);

						 // The upload runs first so that imgUrl is known before the customer data
						 // goes out in its success callback.
						 if (isSetPic) {
						 System.out.println(isSetPic+"其他信息");
						 uploadFile(); // 先上传图片，返回imgUrl,再上传其他数据
						 } else {
						 System.out.println("是否设置图片:"+isSetPic);
						 sendCustomerData();
						 }
					}

				} else if (ACTION_EDIT == action) { // 切换到编辑客户信息状态
					tv_right_title.setTag(ACTION_SAVE);
					tv_right_title.setText("保存");
					tiliteText.setText("客户编辑");
					iv_level.setVisibility(View.VISIBLE);
					iv_state.setVisibility(View.VISIBLE);
					imageView.setClickable(true);
					imageView.setEnabled(true);
					comName.setEnabled(true);
					level.setEnabled(true);
					customerState.setEnabled(true);
					principal.setEnabled(true);
					fax.setEnabled(true);
					ip.setEnabled(true);
					phone.setEnabled(true);
					email.setEnabled(true);
					addr.setEnabled(true);
				}
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomerDetailActivity.this.finish();
			}
		});
	}

	/**
	 * 上传图片
	 */

	protected void uploadFile() {
		RequestParams params = new RequestParams();
		// ImageUtil is given the bitmap and 50, and the quality it returns is used to write photo
		// as "temp" under the temple folder.
		int realQuality = ImageUtil
				.getQualityByCompressingImage(photo, 50);
		File fileToUpload = ImageUtil.getFileFromBitmap(Environment
				.getExternalStorageDirectory().getAbsolutePath() + "/temple/",
				"temp", photo, realQuality);
		try {
			params.put("uploadFile", fileToUpload);
			params.put("fileId", 0);
			params.put("fileType", 3);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}

		AsyncHttpUtil.post(HttpUrl.img_upload_http, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String json = new String(responseBody);
						UploadFileBean fileBean = new Gson().fromJson(json,
								UploadFileBean.class);
						// A resultFlag of 1 means success, and the first URL is used, e.g. imgUrls
						// ["a.jpg"] gives imgUrl "a.jpg"; on any other flag no customer data is
						// sent.
						if (1 == fileBean.getResultFlag()) {
							Toast.makeText(CustomerDetailActivity.this, "头像上传成功!" + responseBody.toString(), Toast.LENGTH_LONG).show();
							List<String> imgUrls = fileBean.getImgUrls();
							imgUrl = imgUrls.get(0);
							// 数据上传
							sendCustomerData();
						} else {
							Toast.makeText(CustomerDetailActivity.this, "头像上传失败!", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.e("错误信息", responseBody == null ? String.valueOf(error) : new String(responseBody));
						Toast.makeText(CustomerDetailActivity.this, "头像上传失败!" + String.valueOf(responseBody),
								Toast.LENGTH_LONG).show();

					}
				});

	};

	/**
	 * 上传数据
	 */

	protected void sendCustomerData() {
		// fillData refreshes name, fax, principal, IP and address, while mPhone and mEmail still
		// come from the save click, so that click must run first.
		fillData();
		// A blank company name only shows a toast, and no request is made.
		if (TextUtils.isEmpty(mName)) {
			ToastUtils.show(this,"公司名字不能为空!");
		}else{
			RequestParams params = new RequestParams();
			params.put("id", cId);
			params.put("usercode", SPUtil.getStringValue(this, "usercode"));
			// An empty or null picked code falls back to the code the customer arrived with, so an
			// unchanged level is resent as-is.
			if(!TextUtils.isEmpty(customerlevelcode)){
				params.put("sCustomerlevelcode", customerlevelcode);
			}else{
				params.put("sCustomerlevelcode", sortModel.getcLevelcode());
			}
			
			if(!TextUtils.isEmpty(customerstatecode)){
				params.put("sCustomerstatuscode", customerstatecode);
			}else{
				params.put("sCustomerstatuscode", sortModel.getcStatuscode());
			}
			
			params.put("cEmail", mEmail);
			params.put("cPhone", mPhone);
			params.put("cFax", mFax);
			params.put("useracode", SPUtil.getStringValue(this, "useracode"));
			params.put("cPhoto", imgUrl);
			params.put("cCompanyname", mName);
			params.put("cAddress", mAddr);
			params.put("cUrl", mIp);
			params.put("responsiblepersonname", mPrincipal);
			AsyncHttpUtil.get(HttpUrl.crm_customer_edit_http, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String json = new String(responseBody);
					CustomerListBean customerBean = new Gson().fromJson(json, CustomerListBean.class);
					// Here a result of 0 means success, unlike resultFlag 1 for the upload; the
					// customer list is opened with add_Customer 2 and this screen closes, and
					// other results do nothing.
					if (customerBean.result == 0) {
						ToastUtils.show(CustomerDetailActivity.this, "修改客户成功!");
						Intent intent = new Intent(CustomerDetailActivity.this, CustomerActivity.class);
						intent.putExtra("add_Customer", 2);
						startActivity(intent);
						CustomerDetailActivity.this.finish();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Log.e("CRM修改客户失败信息", responseBody == null ? String.valueOf(error) : new String(responseBody));
				}
			});
		}
		
		

	}

	/**
	 * Set only in the crop result; while false, a save sends the data without an upload.
	 */
	private boolean isSetPic = false;

	/**
	 * 输入框数据
	 */
	private void fillData() {
		mFax = fax.getText().toString().trim();
		mName = comName.getText().toString().trim();
		mPrincipal = principal.getText().toString().trim();
		mIp = ip.getText().toString().trim();
		mAddr = addr.getText().toString().trim();
	}

	/**
	 * 点击选择级别或状态
	 */
	@Override
	public void onClick(View v) {
		// The two icons are visible only in edit mode, so the pickers can be opened only while
		// editing.
		switch (v.getId()) {
		case R.id.iv_state: // 跳转到客户状态页面
			Intent intent_state = new Intent(CustomerDetailActivity.this,
					CustomerStateActivity.class);
			startActivityForResult(intent_state, STATE_CUSTOMER);
			break;
		case R.id.iv_level: // 跳转到客户级别页面
			Intent intent_level = new Intent(CustomerDetailActivity.this,
					CustomerLevelActivity.class);
			startActivityForResult(intent_level, LEVEL);
			break;
		}

	}
}
