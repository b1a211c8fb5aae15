/*
 * Shows the profile passed in as the "user" extra, and lets the user replace the avatar and edit
 * some fields. The popup's camera or album button starts an activity, and onActivityResult sends
 * either image to a 300×300 crop. The crop's bitmap is kept in photo and sets isSetPic. The title
 * bar's save text checks isSetPic: if set, uploadFile runs first, and its success handler stores
 * imgUrl and calls editUserData. A successful post opens MineActivity and finishes.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.UploadFileBean;
import com.pelnorex.xiaoyao.Bean.User;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.ImageUtil;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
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
 * Edits the profile passed in by the caller. A new avatar is taken by camera or album, cropped,
 * then uploaded, and after that upload succeeds the profile fields are posted; without a new avatar
 * the fields are posted at once.
 */
public class EditMineActivity extends Activity {
	private TextView tiliteText, tv_right_title;
	private ImageView imgBack, imgHistory;
	/* 头像 */
	private RoundAngleImageView imgHead;
	/*用户下的控件*/
	private EditText nickName;
	private EditText sex;
	private EditText et_company;
	private EditText  department;
	private EditText post;
	private EditText mobilePhone;
	private EditText  qq;
	private EditText  email;
	private Button btnConfirm;
    /**
     * The bitmap returned by the crop; uploadFile compresses and sends it, and is only reached
     * when isSetPic is true.
     */
    private Bitmap photo;
	private File picture;
	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	private final static String IMAGE_UNSPECIFIED = "image/*";
	protected static final String TAG = null;
	// 以下是与弹出框有关的代码
	private static final int CAMERA_REQUEST_CODE = 2; // 相机拍照
	/**
	 * These request codes tell apart the three results that onActivityResult handles.
	 */
	private static final int ALBUM_REQUEST_CODE = 1; // 相册选取
	private static final int CROP_REQUEST_CODE = 3; // 相片剪切
	/**
	 * init and editUserData both dereference this, so the caller must supply the "user" extra.
	 */
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_edit);

		topBarInit();
		// This must run before init, which reads user to fill the image and the text fields.
		user = (User) getIntent().getSerializableExtra("user"); // 获取传递过来的用户的信息
		init();
	}

	// 初始化控件
	private void init() {
		imgHead = (RoundAngleImageView)findViewById(R.id.photoView);
		nickName = (EditText)findViewById(R.id.et_nickname);
		sex = (EditText) findViewById(R.id.et_sex);
		ImageView iv = (ImageView)findViewById(R.id.iv_update2);
		iv.setVisibility(View.GONE);
		et_company = (EditText) findViewById(R.id.et_company);
		department = (EditText) findViewById(R.id.et_department);
		post = (EditText) findViewById(R.id.et_post);
		mobilePhone = (EditText) findViewById(R.id.et_mobile);
		qq = (EditText) findViewById(R.id.et_qq);
		email = (EditText) findViewById(R.id.et_email);

		

		// 设置图片
		if(TextUtils.isEmpty(user.getImg())){
		imgHead.setImageResource(R.drawable.temp); // 默认图片
		}else {
			Glide.with(this).load(Uri.parse(user.getImg())).into(imgHead);
		}
		imgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(); // 选择头像的展示
			}

		});

		// 显示基本信息
		nickName.setText(user.getUsername());
		sex.setText(user.getSex());
		// Company, department, post and phone are only displayed; editUserData sends only the
		// nickname, sex, email and qq fields, plus the id and img.
		et_company.setText(user.getUseracode());
		department.setText(user.getGroupid());
		post.setText(user.getPositionid());
		mobilePhone.setText(user.getUserphone());
		qq.setText(user.getQq());
		email.setText(user.getEmail());

	}
	//展示popuwindow
	private void showPopupWindow() {
		// 实例化SelectPicPopupWindow
		menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
		menuWindow.showAtLocation((View) this.findViewById(R.id.ll),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}
	
	// 为弹出窗口的按钮实现监听
		private View.OnClickListener itemsOnClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_take_photo:
					Log.i(TAG, "相机");
					// 拍照
					Intent imageCaptureIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full picture to temp.jpg in the external storage root;
					// onActivityResult rebuilds the same path to crop it, so the two paths must
					// match.
					imageCaptureIntent.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(
									Environment
											.getExternalStorageDirectory(),
									"temp.jpg")));
					startActivityForResult(imageCaptureIntent,
							CAMERA_REQUEST_CODE);
					menuWindow.dismiss();
					break;

				case R.id.btn_pick_photo:
					Log.i(TAG, "相册");
					// 相册选择图片获得文件真实路径
					Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
					// The picked image's content URI comes back in the result data and is passed
					// to startCrop.
					albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							IMAGE_UNSPECIFIED);
					startActivityForResult(albumIntent,
							ALBUM_REQUEST_CODE);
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
	 * Set to true only when a crop returned a bitmap; while it is false the save button posts the
	 * fields without uploading a picture.
	 */
	private boolean isSetPic = false;
	
	// 裁剪
	private void startCrop(Uri uri) {
		// Asks for a square 300×300 crop with return-data, so the bitmap comes back in the result
		// extras under "data", which the CROP_REQUEST_CODE branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 宽高比
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300); // 裁剪图片宽
		intent.putExtra("outputY", 300); // 裁剪图片高
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理结果
		switch (requestCode) {
		case ALBUM_REQUEST_CODE:
			Log.i(TAG, "相册，开始裁剪");
			Log.i(TAG, "相册 [ " + data + " ]");
			// A cancelled pick returns null data, so nothing is cropped.
			if (data != null) {
				startCrop(data.getData());
			}
			break;
		case CAMERA_REQUEST_CODE:
			Log.i(TAG, "相机, 开始裁剪");
			picture = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			// A cancelled camera wrote no picture, so nothing is cropped.
			if (resultCode == RESULT_OK) {
				startCrop(Uri.fromFile(picture));
			}
			break;
		case CROP_REQUEST_CODE:// 裁剪
			Log.i(TAG, "相册裁剪成功");
			Log.i(TAG, "裁剪以后 [ " + data + " ]");
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					photo = extras.getParcelable("data");
					ByteArrayOutputStream baos = new ByteArrayOutputStream(); // 创建一个字节数组输出流
					if (photo != null) {
						photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
					}

					// isSetPic is cleared only when extras exist but hold no bitmap. If data or
					// extras are null, an earlier successful photo still counts.
					if (photo != null) {
						isSetPic = true;
						 imgHead.setImageBitmap(photo); // 完成图标的更新
					} else {
						isSetPic = false;
					}
				}
			}
			break;

		}
	}

	// 标题栏获取
		private void topBarInit() {
			tiliteText = (TextView) findViewById(R.id.top_bar_name);
			tv_right_title = (TextView) findViewById(R.id.tv_right_title);
			tiliteText.setText("用户编辑");
			// The right-hand title text works as the save button.
			tv_right_title.setText("保存");
			imgHistory = (ImageView) findViewById(R.id.top_img_history);
			imgHistory.setVisibility(View.GONE);
			tv_right_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a new photo the changed text fields are posted alone.
					if(isSetPic)
					uploadFile();// 保存图片到服务器
					else
					editUserData();
				}
			});
			imgBack = (ImageView) findViewById(R.id.top_back_img);
			imgBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
        
		/**
		 * 将数据发送到服务器
		 */
		private String imgUrl;
		/**
		 * Called from the upload success handler, with imgUrl holding the first URL the server
		 * returned, or from save without a new photo, with imgUrl null (no img is sent).
		 */
		protected void editUserData() {
            RequestParams params = new RequestParams();
            // The id from the passed-in user picks the record to update; the other values come
            // from the edited fields.
            params.put("id", user.getId());
            params.put("username", nickName.getText().toString().trim());
            params.put("sex", sex.getText().toString().trim());
            params.put("email", email.getText().toString().trim());
            //注意要传入图片的url
            params.put("img", imgUrl);
            params.put("qq", qq.getText().toString().trim());
            
			// On success it shows a toast, opens MineActivity with "editUser" set to 1, and
			// finishes. On failure it only logs the response body, and the screen stays open.
			AsyncHttpUtil.post(HttpUrl.mine_http,
					params,new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							ToastUtils.show(EditMineActivity.this, "个人信息修改成功!");
							//跳转到mineActivity界面
							Intent intent = new Intent(EditMineActivity.this, MineActivity.class);
							intent.putExtra("editUser", 1);
							startActivity(intent);
							finish();
						}
						
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							Log.e("图片+个人信息-->", arg2 == null ? "" : new String(arg2));
						}
					});
		}
        
		/**
		 * 上传图片到服务器
		 */
		protected void uploadFile() {
	           final RequestParams params = new RequestParams();
	           
	           // The quality comes from ImageUtil with 50 as its argument. The bitmap is then
	           // written at that quality to a file named "temp" under a "/temple/" folder in
	           // external storage, and that file is the uploaded part.
	           final int quality = ImageUtil.getQualityByCompressingImage(photo, 50);
	    	   final File file = ImageUtil.getFileFromBitmap(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/temple/", "temp", photo, quality);
			// If the file can't be found, the exception is printed and the post is still sent,
			// without the uploadFile part.
			try {
				params.put("uploadFile", file);
	            params.put("fileId", 0); //文件ID
	            params.put("fileType", 3); //文件类型 3-代表图片
	            System.out.println("http://server.example:8080/xykapp/uploadPicture.do"+params.toString()+"参数");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			AsyncHttpUtil.post(HttpUrl.img_upload_http, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					String str = new String(arg2);
					System.out.println(str);
					Toast.makeText(EditMineActivity.this, "头像上传成功!" + arg2.toString(),Toast.LENGTH_LONG).show();
					Gson gson = new Gson();
					UploadFileBean fileBean = gson.fromJson(str, UploadFileBean.class);

					// Only resultFlag 1 continues. The first returned URL becomes imgUrl, then the
					// profile fields are posted. Any other flag stops after the success toast.
					if (1 == fileBean.getResultFlag()) {
						List<String> imgUrls = fileBean.getImgUrls();
						imgUrl = imgUrls.get(0);
						//调用方法将数据发送给服务器
						editUserData();
					}
					
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					// isSetPic stays true after a failure, so the next save tries the upload
					// again.
					Log.e("路径", "http://server.example:8080/xykapp/uploadPicture.doparams="+params.toString());
					Log.e("错误信息", arg2 == null ? "" : new String(arg2));
					Toast.makeText(EditMineActivity.this, "头像上传失败!" + String.valueOf(arg2), Toast.LENGTH_LONG).show();
				}
			});
		}

}
