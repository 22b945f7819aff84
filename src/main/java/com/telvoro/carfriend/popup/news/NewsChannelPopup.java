/*
 * Shows a scaled popup whose content is a tag cloud built from a list of news channels, one tag
 * per channel name, with tag clicks handed to the caller's listener. The constructor fills the
 * tags into the layout that onCreateContentView inflates, and show and dismiss both use the
 * library's default scale animation with opposite flags.
 */
package com.telvoro.carfriend.popup.news;

import android.view.View;
import android.view.animation.Animation;

import com.base.BaseActivity;
import com.view.tagView.TagContainerLayout;
import com.view.tagView.TagView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.news.NewsDataBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NewsChannelPopup extends BasePopupWindow {
    TagContainerLayout tagContainer;
    List<NewsDataBean> newsChannels;

    public NewsChannelPopup(BaseActivity context, List<NewsDataBean> newsChannels,
                            TagView.OnTagClickListener onTagClickListener) {
        super(context);
        setAlignBackground(true);
        this.newsChannels = newsChannels;
        tagContainer = (TagContainerLayout) findViewById(R.id.tagContainerLayout);
        List<String> tags = new ArrayList<>();
        // Tags are added in list order, so a tag's position equals the index of its channel in
        // newsChannels.
        for (NewsDataBean newsChannel : newsChannels) {
            tags.add(newsChannel.getName());
        }
        tagContainer.setTags(tags);
        tagContainer.setOnTagClickListener(onTagClickListener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_news_channel);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

}
