/*
 * Shows one person's profile as display only, and picks the layout from the intent extras. A
 * "totalModel" SortModel with a non-empty "total" string fills the contact detail layout through
 * init. A "teamModel" with a non-empty "team" string fills the profile-edit layout through
 * initTeam, with its edit icons hidden. The total pair is checked first, so it wins when both are
 * present. topBarInit runs after either branch because it looks up views in whichever layout was
 * set. A photo flow goes from the popup menu to the camera or album, then to a system crop, and
 * returns through onActivityResult, which puts the cropped bitmap into the head image views.
 */
package com.pelnorex.xiaoyao.Activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
import com.pelnorex.xiaoyao.util.SelectPicPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ContactsDetailActivity extends Activity {
	/**
	 * Request codes that onActivityResult uses to tell the album pick, the camera capture and the
	 * crop apart; both photo sources end in the same crop code.
	 */
	private static final int ALBUM_REQUEST_CODE = 1;
	private static final int CAMERA_REQUEST_CODE = 2;
	private static final int CROP_REQUEST_CODE = 3;

	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	protected static final String TAG = null;

	private static final String IMAGE_UNSPECIFIED = "image/*";
	private String team;
	private Bitmap photo;
	/**
	 * Set on each camera result to temp.jpg in external storage, the same path the capture intent
	 * was told to write to.
	 */
	private File picture;
	private String flag = null;
	private String total;
	/**
	 * Bound only in init, from the contact layout's photoView; imgHead below is bound only in
	 * initTeam.
	 */
	private RoundAngleImageView headImg;
	private SortModel totalModel;
	private SortModel teamModel;
	private TextView tiliteText; // 中间标题
	private TextView tv_right_title; // 右侧文字
	private ImageView imgBack; // 返回按钮
	private ImageView imgHistory; // 历史按钮
	private ImageView imgHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		totalModel = (SortModel) intent.getSerializableExtra("totalModel");
		total = intent.getStringExtra("total");
		teamModel = (SortModel) intent.getSerializableExtra("teamModel");
		team = intent.getStringExtra("team");
		// Each branch needs both the model and its marker string; TextUtils.isEmpty treats null
		// and "" alike, so a missing extra skips that branch.
		if (totalModel != null && !TextUtils.isEmpty(total)) {
			setContentView(R.layout.activity_contacts_detail);
			init();
		} else if (teamModel != null && !TextUtils.isEmpty(team)) {
			setContentView(R.layout.activity_mine_edit);
			initTeam();
		}
		// Runs after setContentView so that its findViewById lookups land in the chosen layout's
		// top bar.
		topBarInit();
	}

	/**
	 * Fills the profile-edit layout from teamModel for viewing only: the five update icons that
	 * would offer editing are hidden, and each field takes the matching team getter.
	 */
	private void initTeam() {
		imgHead = (ImageView) findViewById(R.id.iv_head);
		EditText nickName = (EditText) findViewById(R.id.et_nickname);
		EditText sex = (EditText) findViewById(R.id.et_sex);
		EditText et_company = (EditText) findViewById(R.id.et_company);
		EditText department = (EditText) findViewById(R.id.et_department);
		EditText post = (EditText) findViewById(R.id.et_post);
		EditText mobilePhone = (EditText) findViewById(R.id.et_mobile);
		EditText qq = (EditText) findViewById(R.id.et_qq);
		EditText email = (EditText) findViewById(R.id.et_email);
		ImageView update0 = (ImageView) findViewById(R.id.iv_update0);
		ImageView update1 = (ImageView) findViewById(R.id.iv_update1);
		ImageView update2 = (ImageView) findViewById(R.id.iv_update2);
		ImageView update3 = (ImageView) findViewById(R.id.iv_update3);
		ImageView update4 = (ImageView) findViewById(R.id.iv_update4);
		update0.setVisibility(View.GONE);
		update1.setVisibility(View.GONE);
		update2.setVisibility(View.GONE);
		update3.setVisibility(View.GONE);
		update4.setVisibility(View.GONE);
		nickName.setText(teamModel.getUser_name());
		// True shows 男 (male) and false shows 女 (female); a boolean has no unknown state, so every
		// profile shows one of the two.
		boolean isSex = teamModel.isSex_();
		if(isSex){
			sex.setText("男");
		}else{
			sex.setText("女");
		}
		et_company.setText(teamModel.getUser_aname());
		department.setText(teamModel.getGroup_name());
		post.setText(teamModel.getPosition_());
		mobilePhone.setText(teamModel.getUser_phone());
		qq.setText(teamModel.getQq_());
		email.setText(teamModel.getEmail_());
		

	}

	/**
	 * Fills the contact detail layout from totalModel, which also carries role, birthday,
	 * interests and address; only the one update icon in this layout is hidden.
	 */
	private void init() {
		headImg = (RoundAngleImageView) findViewById(R.id.photoView);

		EditText name = (EditText) findViewById(R.id.et_name);
		EditText jiaose = (EditText) findViewById(R.id.et_jiaose);
		EditText comName = (EditText) findViewById(R.id.et_com_name);
		EditText phone = (EditText) findViewById(R.id.et_mobile_num);
		EditText sex = (EditText) findViewById(R.id.et_sex);
		EditText post = (EditText) findViewById(R.id.et_post);
		EditText dept = (EditText) findViewById(R.id.et_dept);
		EditText qq = (EditText) findViewById(R.id.et_qq);
		EditText email = (EditText) findViewById(R.id.et_email);
		EditText birthday = (EditText) findViewById(R.id.et_birthday);
		EditText interest = (EditText) findViewById(R.id.et_interest);
		EditText addr = (EditText) findViewById(R.id.et_addr);
		
		ImageView update1 = (ImageView) findViewById(R.id.iv_update1);
		update1.setVisibility(View.GONE);
		name.setText(totalModel.getName());
		jiaose.setText(totalModel.getJiaose());
		comName.setText(totalModel.getComName());
		phone.setText(totalModel.getPhone());
		// Same true-male, false-female mapping as initTeam, but read from isSex instead of isSex_.
		boolean isSex = totalModel.isSex();
		if(isSex){
			sex.setText("男");
		}else{
			sex.setText("女");
		}
		post.setText(totalModel.getPosition());
		dept.setText(totalModel.getDept());
		qq.setText(totalModel.getQq());
		email.setText(totalModel.getEmail());
		birthday.setText(totalModel.getBirthday());
		interest.setText(totalModel.getInterest());
		addr.setText(totalModel.getAddress());
		
	}

	/**
	 * 显示修改头像的PopupWindow
	 */
	private void showPopupWindow() {
		// The popup gets itemsOnClick, so its three buttons route into the switch below;
		// menuWindow is kept in a field so that each branch can dismiss it.
		menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
		// 显示窗口
		menuWindow.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

	}

	/**
	 * Assigned in an instance initializer, so the listener exists before onCreate and is ready
	 * whenever showPopupWindow builds the popup.
	 */
	private View.OnClickListener itemsOnClick;
	{
		itemsOnClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_take_photo:
					Log.i(TAG, "相机");
					// 拍照
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// EXTRA_OUTPUT tells the camera to write the full image to temp.jpg instead of
					// returning a thumbnail; the CAMERA_REQUEST_CODE branch rebuilds this same
					// path to find the file.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
					startActivityForResult(intent, CAMERA_REQUEST_CODE);
				
					menuWindow.dismiss();
					break;
				case R.id.btn_pick_photo:
					Log.i(TAG, "相册");
					// 相册选择图片
					Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
					albumIntent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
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
	}

	/**
	 * Records whether the last crop returned a bitmap; it is true only after one was shown.
	 */
	private boolean isSetPic = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ALBUM_REQUEST_CODE:
			Log.i(TAG, "相册，开始裁剪");
			Log.i(TAG, "相册 [ " + data + " ]");
			// A pick the user backs out of returns no data, so the null check skips cropping.
			if (data != null) {
				startCrop(data.getData());
			}
			break;
		case CAMERA_REQUEST_CODE:
			Log.i(TAG, "相机, 开始裁剪");
			picture = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			// Only a RESULT_OK capture is cropped; on cancel, temp.jpg may be absent or left over
			// from an earlier shot.
			if (resultCode == RESULT_OK) {
				startCrop(Uri.fromFile(picture));
			}
			
			break;
		case CROP_REQUEST_CODE:
			Log.i(TAG, "相册裁剪成功");
			Log.i(TAG, "裁剪以后 [ " + data + " ]");
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Because startCrop sets return-data, the crop activity puts the cropped
					// Bitmap in the "data" extra instead of in a file.
					photo = extras.getParcelable("data");

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					if (photo != null) {
						// Encodes the bitmap at JPEG quality 75 into baos; this method does not
						// read the stream afterwards.
						photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
					}
					if (photo == null) {
						isSetPic = false;
					} else {
						isSetPic = true;
						imgHead.setImageBitmap(photo);
						headImg.setImageBitmap(photo);
					}
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * 开始裁剪
	 */
	private void startCrop(Uri uri) {
		// Asks the crop activity for a square 1:1 selection scaled to 300 by 300 pixels and
		// returned inline as a bitmap; the fixed small size keeps that bitmap small enough to
		// travel in the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	/**
	 * Sets up the shared top bar: hides the right text and the history icon, sets the title, and
	 * makes the back arrow finish this activity, which returns to the screen that started it.
	 */
	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		tv_right_title.setVisibility(View.GONE);
		if (flag == total) {
			tiliteText.setText("团队详情");
		}else if(flag == team){
			tiliteText.setText("联系人详情");
		}
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ContactsDetailActivity.this.finish();
			}
		});

	}

}
