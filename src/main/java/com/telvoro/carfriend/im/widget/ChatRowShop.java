/*
 * Chat row for a custom message carrying shop data. The direction picks the layout, then the
 * title, description and image address come from the custom body's params.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;

import java.util.Map;

/**
 * A shared shop or goods link: title, description and picture.
 */
public class ChatRowShop extends ChatRowWithStatus {
    private TextView titleView, descView;
    private ImageView imageView;

    public ChatRowShop(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_shop : R.layout.em_row_send_shop, this);
    }

    @Override
    protected void onFindViewById() {
        titleView = findViewById(R.id.tv_shop_title);
        descView = findViewById(R.id.tv_shop_desc);
        imageView = findViewById(R.id.iv_shop_image);
    }

    @Override
    protected void onSetUpView() {
        // The body must be an EMCustomMessageBody, or the cast throws ClassCastException; the keys
        // title, desc and share_img are read as they stand.
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        titleView.setText(params.get("title"));
        descView.setText(params.get("desc"));
        // Glide loads the share_img address asynchronously into imageView, showing ic_default_img
        // while the load runs.
        Glide.with(context).load(params.get("share_img")).placeholder(R.drawable.ic_default_img).into(imageView);
    }
}
