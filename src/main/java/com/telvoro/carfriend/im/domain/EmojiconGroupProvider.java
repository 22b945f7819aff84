/*
 * Builds the chat module's sticker catalog: eight groups of sixteen large-expression emoticons
 * each, assembled from drawable resource IDs, display names and identity codes kept in parallel
 * arrays. Each private builder walks its arrays index by index, creates one EaseEmojicon per
 * index, and wraps the result in an EaseEmojiconGroupEntity of type BIG_EXPRESSION whose own icon
 * is one of the group's drawables. getEmojiconGroups is the single public entry point; it calls
 * every builder once, in a fixed order, and returns the groups in a new list. Nothing is cached
 * between calls, so every call allocates fresh group and emoticon objects.
 */
package com.telvoro.carfriend.im.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class has no fields and no instance methods; all work happens in static methods that read
 * only compiled-in resource constants and string literals, so the output depends on nothing but
 * the code and the generated R class.
 */
public class EmojiconGroupProvider {

    /**
     * 创建 icon_xxx 表情组数据（封面图与大图分开）
     */
    private static EaseEmojiconGroupEntity createLegacyEmojiconGroup() {
        // icons[i] becomes the main drawable of emoticon i and bigIcons[i] its big drawable, so
        // both arrays must list the same sequence in the same order; editing one without the other
        // pairs a "_cover" drawable with the wrong full image.
        int[] icons = new int[]{
                R.drawable.icon_002_cover,
                R.drawable.icon_007_cover,
                R.drawable.icon_010_cover,
                R.drawable.icon_012_cover,
                R.drawable.icon_013_cover,
                R.drawable.icon_018_cover,
                R.drawable.icon_019_cover,
                R.drawable.icon_020_cover,
                R.drawable.icon_021_cover,
                R.drawable.icon_022_cover,
                R.drawable.icon_024_cover,
                R.drawable.icon_027_cover,
                R.drawable.icon_029_cover,
                R.drawable.icon_030_cover,
                R.drawable.icon_035_cover,
                R.drawable.icon_040_cover,
        };

        // Element 0 of this array does double duty: besides being the big icon of the first
        // emoticon, it is also assigned below as the icon of the whole group.
        int[] bigIcons = new int[]{
                R.drawable.icon_002,
                R.drawable.icon_007,
                R.drawable.icon_010,
                R.drawable.icon_012,
                R.drawable.icon_013,
                R.drawable.icon_018,
                R.drawable.icon_019,
                R.drawable.icon_020,
                R.drawable.icon_021,
                R.drawable.icon_022,
                R.drawable.icon_024,
                R.drawable.icon_027,
                R.drawable.icon_029,
                R.drawable.icon_030,
                R.drawable.icon_035,
                R.drawable.icon_040
        };

        // Names are read by the same index as the icons. The array must hold at least icons.length
        // entries or the loop throws ArrayIndexOutOfBoundsException; any extra entries would
        // simply be ignored. Two of these names, 晚安 and 爱你, also appear in the 7_ group.
        String[] emojiconNames = new String[]{
                "哭了",
                "得瑟",
                "跳舞",
                "耸肩",
                "拜拜",
                "升天",
                "痴迷",
                "晚安",
                "爱你",
                "拜托",
                "no",
                "生日快乐",
                "哼",
                "抓狂",
                "扭一扭",
                "尬舞"
        };

        // icons drives everything below: it sizes the emoticon array and bounds the loop, so its
        // length, sixteen here, is the number of emoticons the group gets.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // The inner parentheses in the identity-code expression make 1000 + i + 1 an integer sum
        // before it is joined to "em". Without them Java would concatenate left to right, so i = 0
        // would yield em100001 instead of em1001.
        for(int i = 0; i < icons.length; i++){
            // The cover drawable is the emoticon's main icon, null is passed as the second
            // constructor argument, and the type is fixed to BIG_EXPRESSION for every entry.
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(bigIcons[i]);
            datas[i].setName(emojiconNames[i]);
            // 标识码为 em1001 ~ em1016
            datas[i].setIdentityCode("em" + (1000 + i + 1));
        }

        // Arrays.asList returns a fixed-size list backed by datas: set works and writes through to
        // the array, but add or remove on the group's emoticon list throws
        // UnsupportedOperationException.
        data.setEmojiconList(Arrays.asList(datas));
        // Unlike every other builder, the group icon here comes from bigIcons rather than icons,
        // so the group shows the full icon_002 image rather than its "_cover" variant.
        data.setIcon(bigIcons[0]);
        // The group carries the same BIG_EXPRESSION type as each of its members, so code that
        // checks either the group or an emoticon sees one consistent type.
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建吃瓜表情组数据 (ssypng_1_xxxx 和 ssygif_1_xxxx)
     */
    private static EaseEmojiconGroupEntity createMelonEatingGroup() {
        // This group has no separate cover set: the single icons array is used as both main and
        // big drawable, and the identity codes further down are written out by hand to mirror the
        // drawable names, so renaming a drawable does not change its code.
        int[] icons = new int[]{
                R.drawable.ssypng_1_1000,
                R.drawable.ssygif_1_1001,
                R.drawable.ssygif_1_1002,
                R.drawable.ssypng_1_1003,
                R.drawable.ssygif_1_1004,
                R.drawable.ssypng_1_1005,
                R.drawable.ssypng_1_1006,
                R.drawable.ssypng_1_1007,
                R.drawable.ssygif_1_1008,
                R.drawable.ssygif_1_1009,
                R.drawable.ssygif_1_1010,
                R.drawable.ssygif_1_1011,
                R.drawable.ssygif_1_1012,
                R.drawable.ssygif_1_1013,
                R.drawable.ssygif_1_1014,
                R.drawable.ssygif_1_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "吃饭看戏",         // 1_1000
                "喝饮料",           // 1_1001
                "这瓜不甜",         // 1_1002
                "群众仰望",         // 1_1003
                "下雨吃瓜",         // 1_1004
                "看穿一切",         // 1_1005
                "吃瓜看戏",         // 1_1006
                "不嫌事大",         // 1_1007
                "吃饺子",           // 1_1008
                "买青瓜",           // 1_1009
                "吃鸡腿",           // 1_1010
                "吃瓜",             // 1_1011
                "爆吃西瓜",         // 1_1012
                "各种吃瓜",         // 1_1013
                "路过",             // 1_1014
                "瓜娃子"           // 1_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_1_1000",
                "ssygif_1_1001",
                "ssygif_1_1002",
                "ssypng_1_1003",
                "ssygif_1_1004",
                "ssypng_1_1005",
                "ssypng_1_1006",
                "ssypng_1_1007",
                "ssygif_1_1008",
                "ssygif_1_1009",
                "ssygif_1_1010",
                "ssygif_1_1011",
                "ssygif_1_1012",
                "ssygif_1_1013",
                "ssygif_1_1014",
                "ssygif_1_1015"
        };

        // Assembly is identical to the icon_ group except that the big icon reuses icons[i] and
        // the identity code comes from a literal array instead of being computed.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // All three arrays are read at the same i, so they must stay aligned. For i = 1 the
        // emoticon gets drawable ssygif_1_1001, name 喝饮料 and code ssygif_1_1001; shifting one
        // array by a single entry would silently mislabel every later emoticon.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            // Main and big drawable are the same resource, so the small and enlarged forms of each
            // emoticon show one identical image.
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        // Same fixed-size, array-backed list as in the other builders; callers that need to add
        // emoticons must copy it into a resizable list first.
        data.setEmojiconList(Arrays.asList(datas));
        // The group icon is whatever sits at index 0, here ssypng_1_1000; reordering icons changes
        // the group icon as a side effect.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建点赞表情组数据 (ssypng_2_xxxx 和 ssygif_2_xxxx)
     */
    private static EaseEmojiconGroupEntity createPraiseGroup() {
        // Entries 0 to 10 and 11 to 15 use two different name prefixes, yet the loop below treats
        // them the same; the prefix only matters through the matching identityCodes entry.
        int[] icons = new int[]{
                R.drawable.ssypng_2_1000,
                R.drawable.ssypng_2_1001,
                R.drawable.ssypng_2_1002,
                R.drawable.ssypng_2_1003,
                R.drawable.ssypng_2_1004,
                R.drawable.ssypng_2_1005,
                R.drawable.ssypng_2_1006,
                R.drawable.ssypng_2_1007,
                R.drawable.ssypng_2_1008,
                R.drawable.ssypng_2_1009,
                R.drawable.ssypng_2_1010,
                R.drawable.ssygif_2_1011,
                R.drawable.ssygif_2_1012,
                R.drawable.ssygif_2_1013,
                R.drawable.ssygif_2_1014,
                R.drawable.ssygif_2_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "干的漂亮",         // 2_1000
                "你牛",             // 2_1001
                "求赞",             // 2_1002
                "互赞",             // 2_1003
                "猫咪赞你",         // 2_1004
                "牛逼",             // 2_1005
                "点赞了吗",         // 2_1006
                "贱贱点赞",         // 2_1007
                "可爱点赞",         // 2_1008
                "点个赞?",          // 2_1009
                "求赞",             // 2_1010
                "美女点赞",         // 2_1011
                "牛批",             // 2_1012
                "捂脸点赞",         // 2_1013
                "爱心互赞",         // 2_1014
                "真牛"             // 2_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_2_1000",
                "ssypng_2_1001",
                "ssypng_2_1002",
                "ssypng_2_1003",
                "ssypng_2_1004",
                "ssypng_2_1005",
                "ssypng_2_1006",
                "ssypng_2_1007",
                "ssypng_2_1008",
                "ssypng_2_1009",
                "ssypng_2_1010",
                "ssygif_2_1011",
                "ssygif_2_1012",
                "ssygif_2_1013",
                "ssygif_2_1014",
                "ssygif_2_1015"
        };

        // Built the same way as the 1_ group, with each drawable serving as both main and big
        // icon.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // Loop runs sixteen times, once per drawable, reading names and codes at the same index.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        // Wraps the array in a fixed-size list backed by datas.
        data.setEmojiconList(Arrays.asList(datas));
        // The group icon is ssypng_3_1000... correction, this builder's first entry ssypng_2_1000
        // is the icon for the 2_ group.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建反野味表情组数据 (ssypng_3_xxxx 和 ssygif_3_xxxx)
     */
    private static EaseEmojiconGroupEntity createAntiWildlifeGroup() {
        // The sixteen drawables are listed in ascending suffix order from 1000 to 1015, and
        // identityCodes below follows the same order, which keeps index i pointing at one emoticon
        // across all three arrays.
        int[] icons = new int[]{
                R.drawable.ssypng_3_1000,
                R.drawable.ssypng_3_1001,
                R.drawable.ssypng_3_1002,
                R.drawable.ssypng_3_1003,
                R.drawable.ssypng_3_1004,
                R.drawable.ssygif_3_1005,
                R.drawable.ssygif_3_1006,
                R.drawable.ssygif_3_1007,
                R.drawable.ssygif_3_1008,
                R.drawable.ssygif_3_1009,
                R.drawable.ssygif_3_1010,
                R.drawable.ssygif_3_1011,
                R.drawable.ssygif_3_1012,
                R.drawable.ssygif_3_1013,
                R.drawable.ssygif_3_1014,
                R.drawable.ssygif_3_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "莫沾野味",         // 3_1000
                "劝戴口罩",         // 3_1001
                "谣言",             // 3_1002
                "拒聚会",           // 3_1003
                "不沾野味",         // 3_1004
                "消消毒",           // 3_1005
                "宅家",             // 3_1006
                "勤洗手",           // 3_1007
                "戴口罩",           // 3_1008
                "共同战疫",         // 3_1009
                "不造谣",           // 3_1010
                "不扎堆",           // 3_1011
                "辛苦啦",           // 3_1012
                "运动",             // 3_1013
                "拒绝野味",         // 3_1014
                "开窗通风"         // 3_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_3_1000",
                "ssypng_3_1001",
                "ssypng_3_1002",
                "ssypng_3_1003",
                "ssypng_3_1004",
                "ssygif_3_1005",
                "ssygif_3_1006",
                "ssygif_3_1007",
                "ssygif_3_1008",
                "ssygif_3_1009",
                "ssygif_3_1010",
                "ssygif_3_1011",
                "ssygif_3_1012",
                "ssygif_3_1013",
                "ssygif_3_1014",
                "ssygif_3_1015"
        };

        // Assembly mirrors the other ssy- groups: drawable as main and big icon, name and code
        // taken from the parallel arrays.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // Sixteen iterations; a length mismatch in either string array surfaces only at runtime,
        // when this method is called, as an ArrayIndexOutOfBoundsException.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        data.setEmojiconList(Arrays.asList(datas));
        // The group icon is ssypng_3_1000, the first entry.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建谢谢表情组数据 (ssypng_4_xxxx 和 ssygif_4_xxxx)
     */
    private static EaseEmojiconGroupEntity createThanksGroup() {
        // Only the first two entries use the ssypng_ prefix; the remaining fourteen use ssygif_,
        // and the identity codes repeat that split exactly.
        int[] icons = new int[]{
                R.drawable.ssypng_4_1000,
                R.drawable.ssypng_4_1001,
                R.drawable.ssygif_4_1002,
                R.drawable.ssygif_4_1003,
                R.drawable.ssygif_4_1004,
                R.drawable.ssygif_4_1005,
                R.drawable.ssygif_4_1006,
                R.drawable.ssygif_4_1007,
                R.drawable.ssygif_4_1008,
                R.drawable.ssygif_4_1009,
                R.drawable.ssygif_4_1010,
                R.drawable.ssygif_4_1011,
                R.drawable.ssygif_4_1012,
                R.drawable.ssygif_4_1013,
                R.drawable.ssygif_4_1014,
                R.drawable.ssygif_4_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "谢谢捧场",         // 4_1000
                "不约谢谢",         // 4_1001
                "熊猫跪谢",         // 4_1002
                "蘑菇谢谢",         // 4_1003
                "爱心谢谢",         // 4_1004
                "蘑菇躬谢",         // 4_1005
                "肥弟谢谢",         // 4_1006
                "磕头谢谢",         // 4_1007
                "谢谢谢谢",         // 4_1008
                "小象谢谢",         // 4_1009
                "蘑菇拜谢",         // 4_1010
                "谢谢fuckyou",      // 4_1011
                "谢谢老板",         // 4_1012
                "谢",               // 4_1013
                "女孩拜谢",         // 4_1014
                "女孩谢谢"         // 4_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_4_1000",
                "ssypng_4_1001",
                "ssygif_4_1002",
                "ssygif_4_1003",
                "ssygif_4_1004",
                "ssygif_4_1005",
                "ssygif_4_1006",
                "ssygif_4_1007",
                "ssygif_4_1008",
                "ssygif_4_1009",
                "ssygif_4_1010",
                "ssygif_4_1011",
                "ssygif_4_1012",
                "ssygif_4_1013",
                "ssygif_4_1014",
                "ssygif_4_1015"
        };

        // Same assembly as the other ssy- groups, producing sixteen BIG_EXPRESSION emoticons.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // For i = 12 the emoticon gets drawable ssygif_4_1012, name 谢谢老板 and code ssygif_4_1012;
        // the same name also appears in the 7_ group, so names are not unique across groups
        // either.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        data.setEmojiconList(Arrays.asList(datas));
        // ssypng_4_1000 at index 0 becomes the group icon.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建新年表情组数据 (ssypng_5_xxxx 和 ssygif_5_xxxx)
     */
    private static EaseEmojiconGroupEntity createNewYearGroup() {
        // Three ssypng_ entries are followed by thirteen ssygif_ entries, matched one to one by
        // the identityCodes array below.
        int[] icons = new int[]{
                R.drawable.ssypng_5_1000,
                R.drawable.ssypng_5_1001,
                R.drawable.ssypng_5_1002,
                R.drawable.ssygif_5_1003,
                R.drawable.ssygif_5_1004,
                R.drawable.ssygif_5_1005,
                R.drawable.ssygif_5_1006,
                R.drawable.ssygif_5_1007,
                R.drawable.ssygif_5_1008,
                R.drawable.ssygif_5_1009,
                R.drawable.ssygif_5_1010,
                R.drawable.ssygif_5_1011,
                R.drawable.ssygif_5_1012,
                R.drawable.ssygif_5_1013,
                R.drawable.ssygif_5_1014,
                R.drawable.ssygif_5_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "新年好啊",         // 5_1000
                "新年大赚",         // 5_1001
                "新年快乐",         // 5_1002
                "新年不愁",         // 5_1003
                "过年了",           // 5_1004
                "新年好",           // 5_1005
                "肥弟拜年",         // 5_1006
                "金童拜年",         // 5_1007
                "女孩拜年",         // 5_1008
                "蘑菇拜年",         // 5_1009
                "熊本拜年",         // 5_1010
                "拜年了",           // 5_1011
                "各种贺词",         // 5_1012
                "新年暗示",         // 5_1013
                "春节快乐",         // 5_1014
                "恭喜发财"         // 5_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_5_1000",
                "ssypng_5_1001",
                "ssypng_5_1002",
                "ssygif_5_1003",
                "ssygif_5_1004",
                "ssygif_5_1005",
                "ssygif_5_1006",
                "ssygif_5_1007",
                "ssygif_5_1008",
                "ssygif_5_1009",
                "ssygif_5_1010",
                "ssygif_5_1011",
                "ssygif_5_1012",
                "ssygif_5_1013",
                "ssygif_5_1014",
                "ssygif_5_1015"
        };

        // Assembled like the other ssy- groups; only the literal arrays differ.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // Each pass reads the three arrays at index i, so their sixteen entries must stay in the
        // same order.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        data.setEmojiconList(Arrays.asList(datas));
        // The group icon is ssypng_5_1000.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建早晚安表情组数据 (ssypng_6_xxxx 和 ssygif_6_xxxx)
     */
    private static EaseEmojiconGroupEntity createGoodMorningGroup() {
        // Mirrors the 5_ group layout: three ssypng_ drawables, then thirteen ssygif_ drawables.
        int[] icons = new int[]{
                R.drawable.ssypng_6_1000,
                R.drawable.ssypng_6_1001,
                R.drawable.ssypng_6_1002,
                R.drawable.ssygif_6_1003,
                R.drawable.ssygif_6_1004,
                R.drawable.ssygif_6_1005,
                R.drawable.ssygif_6_1006,
                R.drawable.ssygif_6_1007,
                R.drawable.ssygif_6_1008,
                R.drawable.ssygif_6_1009,
                R.drawable.ssygif_6_1010,
                R.drawable.ssygif_6_1011,
                R.drawable.ssygif_6_1012,
                R.drawable.ssygif_6_1013,
                R.drawable.ssygif_6_1014,
                R.drawable.ssygif_6_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "早上好啊",         // 6_1000
                "皮卡早上好",       // 6_1001
                "朋友晚上好",       // 6_1002
                "早上好",           // 6_1003
                "大家早上好",       // 6_1004
                "晚上好",           // 6_1005
                "恭喜发财",         // 6_1006
                "早上好",           // 6_1007
                "早上好",           // 6_1008
                "晚上好",           // 6_1009
                "亲们早上好",       // 6_1010
                "朋友晚上好",       // 6_1011
                "晚上好月亮",       // 6_1012
                "早上好",           // 6_1013
                "大家早上好",       // 6_1014
                "老板早上好"       // 6_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_6_1000",
                "ssypng_6_1001",
                "ssypng_6_1002",
                "ssygif_6_1003",
                "ssygif_6_1004",
                "ssygif_6_1005",
                "ssygif_6_1006",
                "ssygif_6_1007",
                "ssygif_6_1008",
                "ssygif_6_1009",
                "ssygif_6_1010",
                "ssygif_6_1011",
                "ssygif_6_1012",
                "ssygif_6_1013",
                "ssygif_6_1014",
                "ssygif_6_1015"
        };

        // Same assembly as the other ssy- groups.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // Sixteen iterations with names and codes read at the same index as the drawable.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        data.setEmojiconList(Arrays.asList(datas));
        // ssypng_6_1000 at index 0 becomes the group icon.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 创建综合问候表情组数据 (ssypng_7_xxxx)
     */
    private static EaseEmojiconGroupEntity createMixedGreetingGroup() {
        // Every entry here shares the ssypng_7_ prefix; although built last in this class, this
        // group is added first by getEmojiconGroups.
        int[] icons = new int[]{
                R.drawable.ssypng_7_1000,
                R.drawable.ssypng_7_1001,
                R.drawable.ssypng_7_1002,
                R.drawable.ssypng_7_1003,
                R.drawable.ssypng_7_1004,
                R.drawable.ssypng_7_1005,
                R.drawable.ssypng_7_1006,
                R.drawable.ssypng_7_1007,
                R.drawable.ssypng_7_1008,
                R.drawable.ssypng_7_1009,
                R.drawable.ssypng_7_1010,
                R.drawable.ssypng_7_1011,
                R.drawable.ssypng_7_1012,
                R.drawable.ssypng_7_1013,
                R.drawable.ssypng_7_1014,
                R.drawable.ssypng_7_1015
        };

        // 对应的图片名称
        String[] emojiconNames = new String[]{
                "以车会友",         // 7_1000
                "没问题",           // 7_1001
                "在干嘛",           // 7_1002
                "开心",             // 7_1003
                "送你小花",         // 7_1004
                "早上好",           // 7_1005
                "晚安",             // 7_1006
                "问号",             // 7_1007
                "爱你",             // 7_1008
                "猛男落泪",         // 7_1009
                "加油",             // 7_1010
                "生气",             // 7_1011
                "我想静静",         // 7_1012
                "谢谢老板",         // 7_1013
                "找打",             // 7_1014
                "挺秃然的"         // 7_1015
        };

        // 标识码
        String[] identityCodes = new String[]{
                "ssypng_7_1000",
                "ssypng_7_1001",
                "ssypng_7_1002",
                "ssypng_7_1003",
                "ssypng_7_1004",
                "ssypng_7_1005",
                "ssypng_7_1006",
                "ssypng_7_1007",
                "ssypng_7_1008",
                "ssypng_7_1009",
                "ssypng_7_1010",
                "ssypng_7_1011",
                "ssypng_7_1012",
                "ssypng_7_1013",
                "ssypng_7_1014",
                "ssypng_7_1015"
        };

        // Assembly is the same as the other ssy- groups, each drawable used as both main and big
        // icon.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        // For i = 13 the emoticon gets drawable ssypng_7_1013, name 谢谢老板 and code ssypng_7_1013.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(icons[i]);
            datas[i].setName(emojiconNames[i]);
            datas[i].setIdentityCode(identityCodes[i]);
        }

        data.setEmojiconList(Arrays.asList(datas));
        // ssypng_7_1000 becomes the group icon, and because this group ends up at index 0 of the
        // returned list, it is also the icon of the first group.
        data.setIcon(icons[0]);
        data.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return data;
    }

    /**
     * 获取所有表情组数据
     */
    public static List<EaseEmojiconGroupEntity> getEmojiconGroups() {
        // A new ArrayList is created on every call, so callers may add, remove or reorder groups
        // without affecting later calls; the emoticon lists inside each group, however, remain
        // fixed-size.
        List<EaseEmojiconGroupEntity> datas = new ArrayList<EaseEmojiconGroupEntity>();

        // 1. 综合问候表情组（7_xxxx）
        datas.add(createMixedGreetingGroup());

        // 2. icon_xxx 表情组
        datas.add(createLegacyEmojiconGroup());

        // 3. 吃瓜表情组（1_xxxx）
        datas.add(createMelonEatingGroup());

        // 4. 点赞表情组（2_xxxx）
        datas.add(createPraiseGroup());

        // 5. 反野味表情组（3_xxxx）
        datas.add(createAntiWildlifeGroup());

        // 6. 谢谢表情组（4_xxxx）
        datas.add(createThanksGroup());

        // 7. 新年表情组（5_xxxx）
        datas.add(createNewYearGroup());

        // 8. 早晚安表情组（6_xxxx）
        datas.add(createGoodMorningGroup());

        // The returned list always holds eight groups in the order added: the 7_ group at index 0,
        // the icon_ group at index 1, then the 1_ through 6_ groups at indexes 2 to 7, for 128
        // emoticons in total.
        return datas;
    }
}
