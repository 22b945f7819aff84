/*
 * Shows a shared product card with a product name, a store name and logo, and an optional media
 * area. The media area holds either up to three images from an images JSON array or one video
 * cover with a play overlay. All values come from the custom message params. Views are inflated
 * per direction and looked up once, then filled by onSetUpView. onViewUpdate handles send status
 * and ding read counts using views inherited from EaseChatRow.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;

import java.util.List;
import java.util.Map;

public class ChatRowFreeloadGood extends EaseChatRow {
    private TextView goodNameView;
    private ImageView storeImageView;
    private TextView storeNameView;
    private RelativeLayout storeImageContainer;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private ImageView videoPlayView;

    public ChatRowFreeloadGood(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Both direction layouts must define every id used in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.em_row_received_freeload_good : R.layout.em_row_send_freeload_good, this);
    }

    @Override
    protected void onFindViewById() {
        // These lookups depend on the layout inflated in onInflateView.
        goodNameView = (TextView) findViewById(R.id.tv_good_name);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        storeImageView = (ImageView) findViewById(R.id.iv_store_img);
        storeImageContainer = (RelativeLayout) findViewById(R.id.rl_store_image);
        image1View = (ImageView) findViewById(R.id.iv_image1);
        image2View = (ImageView) findViewById(R.id.iv_image2);
        image3View = (ImageView) findViewById(R.id.iv_image3);
        videoPlayView = (ImageView) findViewById(R.id.iv_video_play);
    }

    @Override
    protected void onSetUpView() {
        // A non-custom body throws ClassCastException. The keys read are goodName, storeImg,
        // storeName, images and videoCover.
        EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
        Map<String, String> msgParams = customBody.getParams();
        String goodName = msgParams.get("goodName");
        String storeImg = msgParams.get("storeImg");
        String storeName = msgParams.get("storeName");
        String imagesJson = msgParams.get("images");
        String videoCover = msgParams.get("videoCover");

        // The names are set without checks. A missing key passes null, which TextView shows as
        // empty text.
        goodNameView.setText(goodName);
        storeNameView.setText(storeName);
        // The store logo loads whether or not the media area is visible.
        GlideUtils.loadImage(context, storeImg, storeImageView);
        // The media area is hidden only when both images and videoCover are null or "".
        if (TextUtils.isEmpty(imagesJson) && TextUtils.isEmpty(videoCover)) {
            storeImageContainer.setVisibility(GONE);
        } else {
            storeImageContainer.setVisibility(VISIBLE);
            // All three slots are cleared before loading, so fewer images or a video cover never
            // leave earlier pictures visible.
            image1View.setImageDrawable(null);
            image2View.setImageDrawable(null);
            image3View.setImageDrawable(null);
            // A non-empty image list takes priority, and videoCover is ignored in that case.
            if (!TextUtils.isEmpty(imagesJson)) {
                videoPlayView.setVisibility(GONE);
                // Gson yields null for a JSON null, which the check covers. Malformed JSON throws
                // JsonSyntaxException out of this method.
                List<String> imageList = new Gson().fromJson(imagesJson, new TypeToken<List<String>>(){}.getType());
                if (imageList != null) {
                    // Only the first three URLs are used. Five entries fill image1..image3, and
                    // one entry loads only image1View while the others stay cleared.
                    for (int i = 0; i < imageList.size(); i++) {
                        if (i == 0) {
                            GlideUtils.loadImage(context, imageList.get(0), image1View);
                        } else if (i == 1) {
                            GlideUtils.loadImage(context, imageList.get(1), image2View);
                        } else if (i == 2) {
                            GlideUtils.loadImage(context, imageList.get(2), image3View);
                        }
                    }
                }
            } else {
                // Video mode shows the play overlay over the cover loaded into image1View.
                videoPlayView.setVisibility(VISIBLE);
                GlideUtils.loadImage(context, videoCover, image1View);
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Each status sets the spinner and status icon as a pair. Unlisted statuses change
        // nothing.
        switch (msg.status()) {
            case CREATE:
                showCreatingState();
                break;
            case SUCCESS:
                showSuccessState();
                break;
            case FAIL:
                showFailState();
                break;
            case INPROGRESS:
                showProgressState();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the number of acknowledging users to showAckCount, so four users displays 4.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> users) {
            showAckCount(users.size());
        }
    };

    public void showAckCount(final int count) {
        if (ackedView != null) {
            // post keeps the view change on the UI thread whichever thread delivers the ack
            // update.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    private void showCreatingState() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void showSuccessState() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);

        // show ack count if it is a ding-type message
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                // The count is the message's current group ack counter, formatted with the
                // group_ack_read_count string.
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }

        // set a listener to listen for the update of ding-ack messages
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackListener);
    }

    /**
     * Only the failed state shows the status icon.
     */
    private void showFailState() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * In-progress looks the same as the created state: spinner shown, status icon hidden.
     */
    private void showProgressState() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}
