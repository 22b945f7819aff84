// Stand-in for the Hyphenate EaseUI kit: the emoticon panel: a tab per group and a grid of its emoticons.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseEmojiconMenu extends LinearLayout {
    private static final Map<String, EaseEmojicon> BY_CODE = new HashMap<>();
    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
    private final LinearLayout tabs;
    private final GridLayout grid;
    private final int size;
    private EmojiconClickListener listener;

    public interface EmojiconClickListener {
        void onEmojiconClick(EaseEmojicon emojicon);
    }

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        size = (int) (56 * getResources().getDisplayMetrics().density);
        ScrollView gridScroll = new ScrollView(context);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        gridScroll.addView(grid);
        addView(gridScroll, new LayoutParams(LayoutParams.MATCH_PARENT, size * 3));
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        tabScroll.addView(tabs);
        addView(tabScroll);
    }

    /** A registered emoticon by its identity code (how a big-emoticon message names it), or null. */
    public static EaseEmojicon getEmojiconByCode(String identityCode) {
        synchronized (BY_CODE) {
            return BY_CODE.get(identityCode);
        }
    }

    public void setEmojiconClickListener(EmojiconClickListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groupEntities) {
        for (EaseEmojiconGroupEntity group : groupEntities) {
            groups.add(group);
            synchronized (BY_CODE) {
                for (EaseEmojicon e : group.getEmojiconList()) if (e.getIdentityCode() != null) BY_CODE.put(e.getIdentityCode(), e);
            }
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(group.getIcon());
            tab.setOnClickListener(v -> showGroup(group));
            tabs.addView(tab, new LayoutParams(size, size));
        }
        if (groups.size() == groupEntities.size() && !groups.isEmpty()) showGroup(groups.get(0));
    }

    private void showGroup(EaseEmojiconGroupEntity group) {
        grid.removeAllViews();
        for (EaseEmojicon e : group.getEmojiconList()) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(e.getIcon());
            icon.setContentDescription(e.getName());
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onEmojiconClick(e);
            });
            grid.addView(icon, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
    }
}
