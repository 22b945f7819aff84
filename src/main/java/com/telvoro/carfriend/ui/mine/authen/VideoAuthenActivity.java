/*
 * Lets the user pick one video from the gallery, shows its thumbnail, and returns the processed
 * video path and cover path to the screen that launched it. Tapping the video view opens the
 * picker with request code 10023. onActivityResult matches that code, takes the first selection
 * and hands it to PictureHelper.loadThumbnail. That call's callback shows a compression dialog,
 * reports progress and then stores both paths. The confirm button puts whatever paths are held at
 * that moment into the result, so both extras are null if no video has come back yet.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.util.PictureHelper;
import com.view.VideoImageView;
import com.telvoro.carfriend.R;

import java.util.List;

/**
 * 功能描述:视频认证
 */

public class VideoAuthenActivity extends BaseActivity {

	@BindView(R.id.iv_four_authen_video)
	VideoImageView ivFourAuthenVideo;

	/**
	 * Both paths stay null until the thumbnail callback's onResult assigns them.
	 */
	private String videoPath;//视频地址
	private String videoCoverPath;//视频封面地址
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video_authen);
		setTitle(R.string.video_auth);
	}

	@Override
	protected void initData() {
		// Starts in the non-video display state; it switches to true once a picked item arrives.
		ivFourAuthenVideo.setVideo(false);
	}

	@OnClick(R.id.tv_four_authen_video_sure)
	public void tvFourAuthenVideoSure() {
		// The launching intent is reused as the result, so any extras it already carried go back
		// along with the two paths.
		Intent intent=  getIntent();
		intent.putExtra("video",videoPath);
		intent.putExtra("videoCover",videoCoverPath);
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClick(R.id.iv_four_authen_video)
	public void ivFourAuthenVideo() {
		launchVideoPicker();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10023 must match the request code passed in launchVideoPicker, or the selection is
		// ignored.
		if (resultCode == RESULT_OK && requestCode == 10023) {
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			// Only the first selected item is used; an empty list leaves the view and both paths
			// unchanged.
			if (selectList.size() > 0) {
				ivFourAuthenVideo.setVideo(true);
				PictureHelper.loadThumbnail(mContext, ivFourAuthenVideo, selectList.get(0), new PictureHelper.UploadCallback() {
					@Override
					public void onStart() {
						showLoadingDialog("视频压缩中..");
					}

					@Override
					public void onResult(boolean success, String mediaPath, String videoCoverPath, String error) {
						videoPath = mediaPath;
						// Qualified with the class name because the callback parameter of the same
						// name shadows the field.
						VideoAuthenActivity.this.videoCoverPath = videoCoverPath;
						dismissLoadingDialog();
					}

					@Override
					public void onProgress(float progress) {
						// The float is concatenated as is, so a progress of 12.5 shows "压缩中12.5%".
						loadDialog.setMessage("压缩中" + progress + "%");
					}
				});


			}
		}
	}
	private void launchVideoPicker() {
		PictureHelper.openVideoGallery(this, 10023);
	}

	@Override
	public Presenter initPresenter() {
		return null;
	}
}
