/*
 * Shows a success popup with a share button and a close icon, and on a share tap passes the item
 * to SNSShareUtil.shareToWeiXin. The constructors fix the share kind (type) and the item. The
 * recruit constructor copies the recruit's fields into an EquipmentTransferEntity, so all three
 * share methods read the same field. showAlertDialogTishi builds the popup, picks the share
 * button's image from its argument, and on a tap calls the share method that matches type before
 * dismissing.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.RecruitEntity;
import com.brinevik.xyb.util.SNSShareUtil;

public class DialogToShare {
    /**
     * Drawable resource shown as the popup's background image.
     */
    private int img;
    private Activity activity;
    private Context mcotext;
    private EquipmentTransferEntity entityData;
    private RecruitEntity recruitEntity;
    /**
     * 1 shares as a shop transfer, 2 as a second-hand item and 3 as a job posting; any other value
     * only closes the popup.
     */
    private int type;

    public DialogToShare(int type, Activity activity, Context mcotext, int img, EquipmentTransferEntity entityData) {
        this.activity = activity;
        this.mcotext = mcotext;
        this.img = img;
        this.entityData = entityData;
        this.type = type;

    }

    public DialogToShare(int type, Activity activity, Context mcotext, int img, RecruitEntity recruitEntity) {
        this.activity = activity;
        this.mcotext = mcotext;
        this.img = img;
        this.recruitEntity = recruitEntity;
        this.type = type;
        // Every share path reads entityData, so the recruit's job, salary, address and share link
        // are put there.
        this.entityData = new EquipmentTransferEntity();
        entityData.setJobName(recruitEntity.getJobName());
        entityData.setSalary(recruitEntity.getSalary());
        entityData.setProvince(recruitEntity.getProvince());
        entityData.setCity(recruitEntity.getCity());
        entityData.setCounty(recruitEntity.getCounty());
        entityData.setShareUrl(recruitEntity.getShareUrl());
    }

    /**
     * Not cancelable: the back key and taps outside do not close it, only the two icons do.
     */
    public void showAlertDialogTishi(int pagetype) {
        AlertDialog alertDialog1 = new AlertDialog.Builder(mcotext).create();
        alertDialog1.setCancelable(false);
        alertDialog1.setView(LayoutInflater.from(mcotext).inflate(R.layout.dialog_success, null));
        alertDialog1.show();
        // The layout is set again on the window after show, replacing the dialog's content, so the
        // views below are looked up from this window content afterwards.
        alertDialog1.getWindow().setContentView(R.layout.dialog_success);
        // Sizes the window to its layout instead of the dialog's default width.
        alertDialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final AlertDialog dialog = alertDialog1;

        ImageView share = alertDialog1.findViewById(R.id.bt_share);
        ImageView img_delete = alertDialog1.findViewById(R.id.img_delete);
        final ImageView dialog_succes_img_success = alertDialog1.findViewById(R.id.img_bg);
        dialog_succes_img_success.setImageResource(img);
        // A pagetype of 1 puts the continueto image on the share button; any other value uses the
        // forwarding image.
        if (pagetype == 1) {
            share.setImageResource(R.drawable.continueto);
        } else {
            share.setImageResource(R.drawable.forwarding);
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    toShare(activity, entityData);
                } else if (type == 2) {
                    toShare_idle(activity, entityData);
                } else if (type == 3) {
                    toShare_recuite(activity, entityData);
                }
                // The popup closes after every share tap, whether or not a share ran.
                dialog.dismiss();
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The link and title come from the item. The image is the first URL in the comma-separated
     * pics, so "a.jpg,b.jpg" gives "a.jpg"; the app logo is used instead when pics is null or
     * empty.
     */
    private void toShare(Activity activity, EquipmentTransferEntity entityData) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setUrl(entityData.getShareUrl());

        shareEntity.setTitle(entityData.getTitle());
        shareEntity.setContent("我在洗衣通发现了一个不错的店铺转让，快来看看吧");
        if (!TextUtils.isEmpty(entityData.getPics())) {
            shareEntity.setImageUrl(entityData.getPics().split(",")[0]);
        } else {
            shareEntity.setImg_default(R.drawable.logo);
        }
        SNSShareUtil.getInstance(activity).shareToWeiXin(shareEntity, 0, 3);
    }

    /**
     * Same as toShare except for the share text.
     */
    private void toShare_idle(Activity activity, EquipmentTransferEntity entityData) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setUrl(entityData.getShareUrl());

        shareEntity.setTitle(entityData.getTitle());
        shareEntity.setContent("我在洗衣通发现了一个不错的二手宝贝，快来看看吧");
        if (!TextUtils.isEmpty(entityData.getPics())) {
            shareEntity.setImageUrl(entityData.getPics().split(",")[0]);
        } else {
            shareEntity.setImg_default(R.drawable.logo);
        }
        SNSShareUtil.getInstance(activity).shareToWeiXin(shareEntity, 0, 3);
    }

    /**
     * Builds a three-line text from the copied recruit fields; for example, a salary of 3000 gives
     * the line "薪资：3000元/月". The title is fixed and the logo is always the image.
     */
    private void toShare_recuite(Activity activity, EquipmentTransferEntity entityData) {
        ShareEntity shareEntity = new ShareEntity();
        String info = "岗位：" + entityData.getJobName() + "\n" +
                "薪资：" + entityData.getSalary() + "元/月" + "\n" +
                "地址：" + entityData.getProvince() + entityData.getCity() + entityData.getCounty();
        shareEntity.setUrl(entityData.getShareUrl());
        shareEntity.setTitle("人才招聘");
        shareEntity.setContent(info);
        shareEntity.setImg_default(R.drawable.logo);
        SNSShareUtil.getInstance(activity).shareToWeiXin(shareEntity, 0, 3);
    }

}
