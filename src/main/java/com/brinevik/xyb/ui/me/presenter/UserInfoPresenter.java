/*
 * Loads and updates the signed-in user's own profile. userInfoRequest fetches it through
 * sendRequest_new and hands it to the view. editUserInfoRequest first checks the nickname and
 * flattens the checked skill tags into a comma-separated id string, then posts the edited fields.
 * On a result of 1 it writes the avatar and nickname into the login info cached by XYBApplication
 * before telling the view. Only the edit request shows and dismisses a loading dialog.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.FlagEntity;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.SkillTagEntity;
import com.brinevik.xyb.entity.UserInfoEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.contract.UserInfoContract;

public class UserInfoPresenter extends BaseCommonPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    public UserInfoPresenter(UserInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void userInfoRequest() {
        JsonObject params = new JsonObject();
        // The request body is an empty JsonObject.
        sendRequest_new("userInfo/selectUser", params, view, UserInfoEntity.class, new HttpResponseCallBack<UserInfoEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(UserInfoEntity result) {
                view.onUserInfoSuccess(result);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onUserInfoFailure(errorMsg);
            }
        });
    }

    @Override
    public void editUserInfoRequest(final UserInfoEntity entity) {
        // A null or empty nickname fails locally through onEditFailure, and nothing is sent, so no
        // loading dialog appears.
        if(TextUtils.isEmpty(entity.getNickName())) {
            view.onEditFailure("请输入用户名");
            return;
        }
        // Collects the ids of checked tags only, comma-separated with no trailing comma. For
        // example, checked tags 3 and 7 with tag 5 unchecked give "3,7". A null list or no checked
        // tags gives an empty string, which is still sent.
        StringBuilder skillTagIds = new StringBuilder();
        if(entity.getSkillTags() != null) {
            for (SkillTagEntity skillTagEntity : entity.getSkillTags()) {
                if(!skillTagEntity.isChecked())
                    continue;
                // A comma goes before every id except the first, because it is added only when the
                // builder already holds text.
                if (skillTagIds.toString().length() > 0)
                    skillTagIds.append(",");
                skillTagIds.append(skillTagEntity.getId());
            }
        }
        JsonObject params = new JsonObject();
        params.addProperty("avatar", entity.getAvatar());
        params.addProperty("nickName", entity.getNickName());
        params.addProperty("avatar", entity.getAvatar());
        params.addProperty("signature", entity.getSignature());
        params.addProperty("intro", entity.getIntro());
        params.addProperty("provinceId", entity.getProvinceId());
        params.addProperty("cityId", entity.getCityId());
        params.addProperty("gender", entity.getGender());
        params.addProperty("areaId", entity.getAreaId());
        params.addProperty("workPeriod", entity.getWorkPeriod());
        params.addProperty("skillTagIds", skillTagIds.toString());
        // birthday is added only when non-empty, whereas every other field is always added.
        if (!TextUtils.isEmpty(entity.getBirthday()))
            params.addProperty("birthday", entity.getBirthday());
        sendRequest_new("userInfo/updateUser", params, view, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {
            @Override
            public void onRequestStart() {
                view.showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(FlagEntity result) {
                view.dismissLoadingDialog();
                // The result string is parsed as an int, and only 1 counts as success; any other
                // number goes to onEditFailure. A non-numeric string makes Integer.parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(result.getResult()) ==1) {
                    // The cached login entity is changed in place and then saved, so later reads
                    // of it see the new avatar and nickname, with needBandMobile stored as false.
                    LoginResultEntity entityLogin = XYBApplication.getInstance().getUserLoginInfo();
                    entityLogin.setAvatar(entity.getAvatar());
                    entityLogin.setNickName(entity.getNickName());
                    entityLogin.setNeedBandMobile(false);
                    XYBApplication.getInstance().saveLoginInfo(entityLogin);
                    view.onEditSuccess();
                } else {
                    view.onEditFailure("修改失败");
                }

            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                // The dialog is dismissed on both outcomes, matching the show in onRequestStart.
                view.dismissLoadingDialog();
                view.onEditFailure(errorMsg);
            }
        });
    }
}
