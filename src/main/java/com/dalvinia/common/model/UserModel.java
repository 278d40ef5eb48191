/*
 * Handles login and reads the cached signed-in user. loginAction posts email or mobile plus
 * password as JSON and, on a 200 response with a body, stores the returned UserEntity in Realm.
 * Every other read takes the first stored UserEntity, so being logged in means only that such a
 * row exists, and cleanUserInfo removes it. getUserModel gives a lazily built shared instance
 * whose failures reach no listener.
 */
package com.dalvinia.common.model;

import android.content.Context;
import android.widget.Toast;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.httpcallback.LoadFailListener;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.ConfigLoader;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.common.util.NetworkUtil;

import org.json.JSONObject;

public class UserModel {
    private VolleyApi api;
    private LoadFailListener loadFailListener;
    /**
     * volatile lets the double-checked locking in getUserModel see a fully built instance.
     */
    private static volatile UserModel userModel = null;

    public UserModel(LoadFailListener loadFailListener) {
        api = new VolleyApi(false);
        this.loadFailListener = loadFailListener;
    }

    public UserModel() {
        // The shared instance from getUserModel is built this way, so its login failures call no
        // listener.
        this(null);
    }

    /**
     * 建立一个对Model层的全局单例的引用.
     */
    public static UserModel getUserModel() {
        if (userModel == null) {
            // Locks on the same class object as ChannelModel's singleton, so the two first-time
            // builds never run at once.
            synchronized (ConfigLoader.class) {
                if (userModel == null) {
                    userModel = new UserModel();
                }
            }
        }
        return userModel;
    }

    /*
    * 登陆的网络请求
    *
    * */
    public void loginAction(Context context, String accountNum, String password) {
        // When offline, only a toast is shown; no dialog opens and no request is sent.
        if (NetworkUtil.isNetworkAvailable(context)) {
            KKDialog.getInstance().showProgressBar(context, KKDialog.IS_LOADING);
            JSONObject jsonObject = new JSONObject();
            try {
                if (accountNum.contains("@")) {
                    jsonObject.put("email", accountNum);
                } else {
                    jsonObject.put("mobile", accountNum);
                }
                jsonObject.put("password", password);
            } catch (Exception e) {
            }
            api.postRequestData("https://api.videoapp.example/v1/user/login",
                    UserEntity.class, jsonObject.toString(), new VolleyApi.CallBackListener() {
                        @Override
                        public void callBack(Object data, int httpStatusCode) {
                            // A non-200 status and a null body both report failure with null data, to a listener
                            // if one was given.
                            if (httpStatusCode == 200) {
                                UserEntity userEntity = (UserEntity) data;
                                if (userEntity != null) {
                                    // The Realm write runs inside callBack itself, on whatever
                                    // thread the API delivers the response.
                                    RealmHelper.getInstance().createOrUpdateDbFromObj(userEntity, UserEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
                                } else if (loadFailListener != null) {
                                    loadFailListener.loadFail(null);
                                }
                            } else if (loadFailListener != null) {
                                loadFailListener.loadFail(null);
                            }
                        }
                    });

        } else {
            Toast.makeText(context, "已断开网络，请检查您的网络连接状态", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 用于读取缓存的方法
     * 1、获取用信息实体类
     * 2、获取用户token
     * 3、获取用户id
     * 4、判断用户是否已经登陆isAlreadLogin()
     * */
    public UserEntity getUserEntity() {
        // Returns the first UserEntity row with no filter, so it assumes at most one user is
        // stored; it returns null when none is.
        return RealmService.configRealm().where(UserEntity.class).findFirst();
    }

    /**
     * 获取用户token的便捷方法
     *@return 返回token
     */
    public String getUserToken(){
        // Gives an empty string, never null, when no user is stored; getUserEntity is queried
        // twice on the same path.
        return getUserEntity()!=null ? getUserEntity().getToken() :"";
    }

    /**
     * 获取用户id的便捷方法
     */
    public long getUserId(){
        // Gives 0 when no user is stored, so 0 has to be read as "no user".
        return getUserEntity()!=null ? getUserEntity().getId() : 0;
    }
    /**
     * 判断当前是否用户已经登陆了
     * @return 如果实体类获取的数据不为空，证明已经登陆了
     * */
    public boolean isAlreadLogin(){
        // Login state comes only from whether a cached row exists, with no check of the token's
        // validity.
        return getUserEntity()!=null ;
    }

    /**
     * 清除本地保存的用户信息
     * */
    public void cleanUserInfo(){
        // Once no UserEntity row remains, isAlreadLogin returns false, getUserToken returns an
        // empty string and getUserId returns 0.
        RealmHelper.getInstance().deleteDb(UserEntity.class);
    }
}
