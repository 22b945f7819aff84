/*
 * Copies server member data into the locally stored user record and clears login state on logout.
 * syncUserInfo reuses the LitePal row with id 1 when present and overwrites it field by field. It
 * then derives the authentication flags and hands the result to UserManager. logout removes the
 * saved token and user id, blanks the token on the current user and writes that user back to row
 * 1, then leaves both chat services.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.AppInitializer;
import com.Urls;
import com.bean.AuthBean;
import com.sobot.chat.SobotApi;
import com.util.SpUtils;
import com.telvoro.carfriend.entity.mine.MineBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import org.litepal.LitePal;

public class UserInfoUtil {

    /**
     * 同步用户信息
     *
     * @param mineBean 用户bean
     * @return UserInfoBean
     */
    public static UserInfoBean syncUserInfo(MineBean mineBean) {
        // Row id 1 is the single user record read here and rewritten by logout.
        UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1L);
        if (userInfoBean == null) {
            userInfoBean = new UserInfoBean();
        }
        userInfoBean.setUid(mineBean.getId());
        // The avatar is stored as the URL returned by Urls.getImageUrl, not as the raw server
        // value.
        userInfoBean.setAvatar(Urls.getImageUrl(mineBean.getAvatar()));
        userInfoBean.setMobile(mineBean.getMobile());
        userInfoBean.setNickname(mineBean.getNickname());
        userInfoBean.setSex(mineBean.getSex());
        userInfoBean.setAge(mineBean.getAge());
        userInfoBean.setWx_nickname(mineBean.getWx_nickname());
        userInfoBean.setOpenid(mineBean.getOpenid());
        userInfoBean.setWechat(mineBean.getWechat());
        userInfoBean.setProfession(mineBean.getProfession());
        userInfoBean.setConstellation(mineBean.getConstellation());
        userInfoBean.setHeight(mineBean.getHeight());
        userInfoBean.setCompany(mineBean.getCompany());
        userInfoBean.setInterest(mineBean.getInterest());
        userInfoBean.setSignature(mineBean.getSignature());
        userInfoBean.setProvince(mineBean.getProvince());
        userInfoBean.setCity(mineBean.getCity());
        userInfoBean.setDistrict(mineBean.getDistrict());
        userInfoBean.setWith_num(mineBean.getWith_num());
        userInfoBean.setMoney(mineBean.getMoney());
        userInfoBean.setLevel_id(mineBean.getLevel_id());
        userInfoBean.setPing_id(mineBean.getPing_id());
        // getRecommend and getLevel are dereferenced without a check, so both must be non-null.
        userInfoBean.setRecommendNickname(mineBean.getRecommend().getNickname());
        userInfoBean.setLevelTitle(mineBean.getLevel().getTitle());

        userInfoBean.setIs_new_user(mineBean.getIs_new_user());
        userInfoBean.setIs_safety_set(mineBean.getIs_safety_set());
        userInfoBean.setRecommend_uid(mineBean.getRecommend_uid());
        userInfoBean.setGold_new_user(mineBean.getGold_new_user());

        // Each hobby field is overwritten only when its server value is non-empty, so a blank
        // value keeps whatever the reused row already held.
        if (mineBean.getHobbyRep() != null) {
            if (!TextUtils.isEmpty(mineBean.getHobbyRep().getHobby_id()))
                userInfoBean.setHobby_id(mineBean.getHobbyRep().getHobby_id());
            if (!TextUtils.isEmpty(mineBean.getHobbyRep().getHobby_name()))
                userInfoBean.setHobby_name(mineBean.getHobbyRep().getHobby_name());
            if (!TextUtils.isEmpty(mineBean.getHobbyRep().getHobby_active_image_url()))
                userInfoBean.setHobby_active_image_url(mineBean.getHobbyRep().getHobby_active_image_url());
            if (!TextUtils.isEmpty(mineBean.getHobbyRep().getLong_hobby_name()))
                userInfoBean.setLong_hobby_name(mineBean.getHobbyRep().getLong_hobby_name());
            if (!TextUtils.isEmpty(mineBean.getHobbyRep().getFelling()))
                userInfoBean.setFelling(mineBean.getHobbyRep().getFelling());
        }

        // ------------------ 认证 ------------------ //
        userInfoBean.setPhoneAuthen("1");
        userInfoBean.setIdCardAuthen("0");
        userInfoBean.setIs_bio("0");
        userInfoBean.setCarAuthen("");
        // Before this loop the defaults are phone status 1, ID status 0, is_bio 0 and an empty car
        // status. An auth entry replaces the default for its own type only.
        if (mineBean.getAuth() != null) {
            for (AuthBean authBean : mineBean.getAuth()) {
                // Types 1, 2 and 3 map to phone, ID and car; other types are ignored, and a later
                // entry of the same type overwrites an earlier one. Example: a single type 2 entry
                // with status 1 and an empty is_bio leaves phone at 1, sets ID to 1, keeps is_bio
                // at 0 and leaves car empty.
                switch (authBean.getType_info_id()) {
                    case "1":
                        // 手机认证
                        userInfoBean.setPhoneAuthen(authBean.getStatus());
                        break;
                    case "2":
                        // 身份认证
                        userInfoBean.setIdCardAuthen(authBean.getStatus());
                        if (!TextUtils.isEmpty(authBean.getIs_bio()))
                            userInfoBean.setIs_bio(authBean.getIs_bio());
                        break;
                    case "3":
                        // 车辆认证
                        userInfoBean.setCarAuthen(authBean.getStatus());
                        break;
                }
            }
        }

        UserManager.getInstance().setUserInfo(userInfoBean);
        return userInfoBean;
    }


    /**
     * 退出登录
     *
     * @param context 上下文
     */
    public static void logout(Context context) {
        // Both keys are removed through the application context; the passed context is used only
        // for the chat exit.
        SpUtils.removeValue(AppInitializer.getApplication(), "TOKEN");
        SpUtils.removeValue(AppInitializer.getApplication(), "USER_ID");

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // 清除token
            userInfoBean.setToken("");
            // saveOrUpdate with this condition updates the row whose id is 1, or saves a new row
            // when none matches.
            userInfoBean.saveOrUpdate("id = 1");
        }

        SobotApi.exitSobotChat(context);
        ChatHelper.getInstance().logout(true, null);
    }


}
