/*
 * First step of profile completion: collects an avatar and a nickname, prefilled from the host
 * activity's headImg and userName. Tapping the avatar opens a cropped gallery pick under request
 * code 100; onActivityResult uploads the chosen image and keeps the first returned URL in
 * avatarUrl. Text edits and upload success both call tryLazyLoad to recolor the confirm button.
 * Confirm checks the avatar, the nickname and sensitive words, stores avatar_url and nickname in
 * submitParams and moves to page 1.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.Presenter;
import com.Urls;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.PictureHelper;
import com.util.SensitiveWordFilter;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import java.util.List;

import unnamed.ImageUploader;
import unnamed.UploadCallback;

/**
 * 补全信息第一步
 */
public class PerfectInfoOneFrag extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Empty means no avatar yet, which blocks confirm; it holds either the prefilled image URL or
     * the URL returned by the upload.
     */
    private String avatarUrl = "";  // 头像地址

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_one;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // This is the first page, so back leaves the whole activity instead of switching pages.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The title text only shows for perfectType 1; any other type leaves it blank.
        if (((PerfectInfoActivity) getActivity()).perfectType == 1) {
            tvTitle.setText("完善信息");
        } else {
            tvTitle.setText("");
        }

        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 must match the check in onActivityResult.
                PictureHelper.openImageGalleryWithCrop(activity, 100, true);
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit recolors the confirm button to show whether both the nickname and the
                // avatar are filled.
                tryLazyLoad();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: avatar, empty nickname, sensitive words. The first failure
                // shows its warning and stops. The nickname is trimmed, so whitespace alone counts
                // as empty.
                String nickname = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(avatarUrl)) {
                    XToastHelper.showWarning(activity, "请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(nickname)) {
                    XToastHelper.showWarning(activity, "请输入昵称");
                    return;
                }
                if (SensitiveWordFilter.containsSensitiveWord(nickname)) {
                    XToastHelper.showWarning(activity, "当前输入了敏感词,请重新编辑");
                    return;
                }
                ((PerfectInfoActivity) getActivity()).submitParams.put("avatar_url", avatarUrl);
                ((PerfectInfoActivity) getActivity()).submitParams.put("nickname", nickname);
                ((PerfectInfoActivity) getActivity()).setPage(1);
            }
        });

        // Prefill runs after the listeners are attached, so the setText below fires the text
        // watcher. Because avatarUrl is already set by then, the button color reflects both
        // prefilled values.
        avatarUrl = Urls.getImageUrl(((PerfectInfoActivity) getActivity()).headImg);
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.loadThumbnail(activity, avatarUrl, ivUserHead);
        }
        etUserName.setText(((PerfectInfoActivity) getActivity()).userName);
    }

    /**
     * Only switches the background between blue and grey and does not disable the button, so the
     * confirm handler's own checks are what stop an incomplete submit.
     */
    private void tryLazyLoad() {
        Drawable drawable;
        if (!TextUtils.isEmpty(etUserName.getText().toString().trim())
                && !TextUtils.isEmpty(avatarUrl)) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(activity, 20.0F))
                    .setSolidColor(Color.parseColor("#1676FE"))
                    .build();
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(activity, 20.0F))
                    .setSolidColor(Color.parseColor("#DCE2E6"))
                    .build();
        }
        tvConfirm.setBackground(drawable);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the avatar pick started with request code 100, and only a successful
        // result.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty selection skips the upload.
            if (!list.isEmpty()) {
                ImageUploader.upload(activity, list, new UploadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String groupName, List<String> urls) {
                        // Only the first uploaded URL is used; an empty result leaves the previous
                        // avatar in place.
                        if (!urls.isEmpty()) {
                            avatarUrl = urls.get(0);
                            GlideUtils.loadThumbnail(activity, avatarUrl, ivUserHead);
                            tryLazyLoad();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // On upload failure the previous avatarUrl is kept and the error is shown.
                        XToastHelper.showError(activity, err);
                    }
                });
            }
        }
    }
}
