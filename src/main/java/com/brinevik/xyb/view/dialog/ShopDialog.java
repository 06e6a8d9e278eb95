/*
 * Bottom-sheet dialog for choosing a product's specification and quantity, then acting on the
 * choice in one of three ways set by setShow: writing it into a caller's TextView, opening
 * MallOrderActivity to buy at once, or asking GoodsInfoPresenter to add it to the cart. The
 * constructor looks up the views and then fills and wires them, all of which needs the goods to
 * carry a MallGoodsBean. AddShopCarAdapter holds the property choice as an id string that keys the
 * goods' price map. setStateChange and showAll keep the shown price and picture in step with that
 * string, and showAndDismiss clears it before closing.
 */
package com.brinevik.xyb.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.mall.MallOrderActivity;
import com.brinevik.xyb.ui.mall.adapter.AddShopCarAdapter;
import com.brinevik.xyb.ui.mall.bean.GoodsInfoBean;
import com.brinevik.xyb.ui.mall.bean.GoodsPriceBean;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.mall.bean.MallGoodsBean;
import com.brinevik.xyb.ui.mall.bean.PropertyBean;
import com.brinevik.xyb.ui.mall.bean.ShopCarBean;
import com.brinevik.xyb.ui.mall.bean.ToOrderBean;
import com.brinevik.xyb.ui.mall.presenter.GoodsInfoPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopDialog extends Dialog {
    private TextView shopping_money, shopping_content, sure, mall_info_kucun;
    private RecyclerView recycview;
    /**
     * Set by setShow; when true, confirming only writes the choice into mNumber and closes.
     */
    private boolean isShow = false;
    private EditText number;
    private ImageView img, delete, add;
    private Context context;
    private AddShopCarAdapter addShopCarAdapter;
    /**
     * Starting quantity text, applied only when non-empty; otherwise the layout's own value stays.
     */
    private String numberText;
    private GoodsInfoPresenter presenter;
    /**
     * Passed unchanged to AddShopCarAdapter when the spec list is built.
     */
    private String mMap;
    private GoodsInfoBean mallGoods;
    /**
     * Caller's TextView that receives "fullName  x n" in isShow mode.
     */
    private TextView mNumber;
    /**
     * When true and isShow is false, confirming opens the order screen instead of adding to the
     * cart.
     */
    private boolean isBuy;
    /**
     * Supplied only by setShow and used for the tips prompt before a cart add, so the dialog has
     * to be opened through setShow for that path.
     */
    private MyDialog mDialog;
    private RelativeLayout re_dialog, view10;
    private final static String TAG = "ShopDialog";

    /**
     * initView must run before initData, because initData fills and wires the views that initView
     * looks up.
     */
    public ShopDialog(Context context, GoodsInfoPresenter presenter, GoodsInfoBean mallGoods, TextView mNumber, String numberText, String map) {
        super(context, R.style.Commondialogstyle);
        this.context = context;
        this.presenter = presenter;
        this.mallGoods = mallGoods;
        this.numberText = numberText;
        this.mMap = map;
        this.mNumber = mNumber;
        initView();
        initData();

    }

    /**
     * Everything below, including all listeners and the bottom-sheet window setup, happens only
     * when the goods carry a MallGoodsBean; without one the buttons stay unwired.
     */
    private void initData() {
        if (!TextUtils.isEmpty(this.numberText))
            number.setText(this.numberText);
        MallGoodsBean mallGoods1 = mallGoods.getMallGoods();
        if (null != mallGoods1) {
            String money = mallGoods1.getSellprice();
            shopping_money.setText(context.getString(R.string.yuan_number_price, money));
            ImageUtil.loadImage(context, mallGoods1.getThumbUrl(), 96, 96, img);
            // With a non-empty property list a spec chooser is built; with none, addShopCarAdapter
            // stays null and later steps treat the goods as having no specification.
            List<PropertyBean.ListBean> list = mallGoods.getProperty().getList();
            if (null != list && list.size() != 0) {
                recycview.setVisibility(View.VISIBLE);
                recycview.setLayoutManager(new LinearLayoutManager(context));
                addShopCarAdapter = new AddShopCarAdapter(context, list, mMap, list.size());
                recycview.setAdapter(addShopCarAdapter);
                addShopCarAdapter.setOnSelectChange(new AddShopCarAdapter.onSelectChange() {
                    @Override
                    public void change(String id, int num) {
                        // state stays -1 unless the goods have an end time, and -1 reaches the
                        // default branch of setStateChange, which shows the plain sell price.
                        int  state=-1;
                        if (!TextUtils.isEmpty(mallGoods.getEndTime())){
                            long endTiem = AppUtils.getEndTiem(mallGoods.getBeginTime());
                            state = AppUtils.getStart(endTiem, mallGoods);
                        }

                        mall_info_kucun.setText(context.getString(R.string.chosen,addShopCarAdapter.getPropertyNames()));
                        setStateChange(state);
                   }
                });
            } else {
                recycview.setVisibility(View.GONE);

            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview shows one picture: the chosen spec's thumbnail once the id
                    // string has no -1 and the price map has an entry for it, otherwise the goods'
                    // main thumbnail.
                    ArrayList<String> photos = new ArrayList<>();
                    if (null != addShopCarAdapter) {
                        if (addShopCarAdapter.getIds().contains("-1")) {
                            photos.add(mallGoods1.getThumbUrl());
                        } else {
                            GoodsPriceBean goodsPriceBean = mallGoods.getGoodsPrice().get(addShopCarAdapter.getIds());
                            if (null != goodsPriceBean) {
                                photos.add(goodsPriceBean.getThumbUrl());

                            } else {
                                photos.add(mallGoods1.getThumbUrl());

                            }
                        }
                    } else {
                        photos.add(mallGoods1.getThumbUrl());

                    }

                    // Opens the preview at index 0 of the one-item list, with show_down set to
                    // false.
                    Intent intent1 = new Intent(getContext(), PhotoPreviewActivity.class);
                    intent1.putStringArrayListExtra("photos_path", photos);
                    intent1.putExtra("show_down", false);
                    intent1.putExtra("position", 0);
                    getContext().startActivity(intent1);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Decrements only while the quantity is above 1, so it never drops below 1;
                    // for example 2 becomes 1, while 1 or an empty field shows the
                    // invalid-quantity toast.
                    if (!TextUtils.isEmpty(number.getText())) {
                        if (Integer.parseInt(number.getText().toString()) > 1) {
                            number.setText(String.valueOf(Integer.parseInt(number.getText().toString()) - 1));

                        } else {
                            Toast.makeText(context, "请输入正确的数量", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请输入正确的数量", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field becomes 1; otherwise the parsed number grows by one, for
                    // example 4 becomes 5.
                    if (TextUtils.isEmpty(number.getText())) {
                        number.setText("1");
                    } else {
                        number.setText(String.valueOf(Integer.parseInt(number.getText().toString()) + 1));


                    }
                }
            });
            //确定
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a quantity of at least 1, then picks one outcome in this order:
                    // isShow, then isBuy, then add to the cart.
                    if (!TextUtils.isEmpty(number.getText()) && Integer.parseInt(number.getText().toString()) >= 1) {
                        if (isShow) {
                            // In isShow mode no specification check is made, and the dialog closes
                            // without clearing the selection.
                            mNumber.setText(mallGoods1.getFullName() + "  x " + number.getText().toString());
                            dismiss();
                        } else {
                            AddShopCarAdapter addShopCarAdapter1 = ShopDialog.this.addShopCarAdapter;
                            String ids = "";
                            // With a spec chooser, an empty id string or one containing -1 stops
                            // here with a prompt to choose; without a chooser ids stays empty.
                            if (null != addShopCarAdapter1) {
                                ids = addShopCarAdapter1.getIds();
                                if (TextUtils.isEmpty(ids) || ids.contains("-1")) {
                                    ((BaseActivity) context).showToast("请选择规格");
                                    return;
                                }
                            }
                            if (isBuy) {
                                // Builds the one-item cart entry the order screen reads, with cart
                                // id 0 and, when there is no spec chooser, property ids 0 and
                                // empty property text.
                                ShopCarBean shopCarBean = new ShopCarBean();
                                ShopCarBean.ListBean listBean = new ShopCarBean.ListBean();
                                listBean.setList(null == addShopCarAdapter ? "" : addShopCarAdapter.getItemName());
                                shopCarBean.setList(listBean);
                                GoodsPriceBean goodsPriceBean = mallGoods.getGoodsPrice().get(ids);
                                ShopCarBean.XybMallGoodsBean mallGoodsBean = new ShopCarBean.XybMallGoodsBean();
                                mallGoodsBean.setName(mallGoods1.getName());
                                mallGoodsBean.setFullName(mallGoods1.getFullName());
                                // With an end time the price follows the computed state: given a
                                // spec price entry, state 1 takes the active price when the goods'
                                // own state is 0 and the special price otherwise, and any other
                                // state takes the sell price; without an entry the goods' sell
                                // price is used. For example, state 1 with goods state 2 gives the
                                // special price.
                                if (!TextUtils.isEmpty(mallGoods.getEndTime())){
                                    long endTiem = AppUtils.getEndTiem(mallGoods.getBeginTime());
                                    int state = AppUtils.getStart(endTiem, mallGoods);
                                    String sellPrice;
                                    if (null != goodsPriceBean) {
                                        if (state == 1) {
                                            if (mallGoods.getState() == 0) {
                                                sellPrice = goodsPriceBean.getActivePrice();
                                            } else {
                                                sellPrice = goodsPriceBean.getSpecialPrice();
                                            }
                                        } else {
                                            sellPrice = goodsPriceBean.getSellPrice();
                                        }
                                    } else {
                                        sellPrice = (mallGoods1.getSellPrice());
                                    }
                                    // Prices are held as strings and parsed with Double.valueOf
                                    // only here.
                                    mallGoodsBean.setSellPrice(Double.valueOf(sellPrice));
                                    }
                                    else {
                                    // Without an end time no state is computed and only sell
                                    // prices are considered.
                                    mallGoodsBean.setSellPrice(Double.valueOf(goodsPriceBean == null ? mallGoods1.getSellPrice() : goodsPriceBean.getSellPrice()));
                                }
                                mallGoodsBean.setSpecification(mallGoods1.getSpecification());
                                mallGoodsBean.setFareLevel(mallGoods1.getFareLevel());
                                mallGoodsBean.setUseCoupon(mallGoods1.getUseCoupon());
                                shopCarBean.setXybMallGoods(mallGoodsBean);
                                shopCarBean.setUrl(null == goodsPriceBean ? mallGoods1.getThumbUrl() : goodsPriceBean.getThumbUrl());
                                shopCarBean.setCartId("0");
                                shopCarBean.setGoodsProperties(addShopCarAdapter != null ? addShopCarAdapter.getItemName() : "");
                                shopCarBean.setGoodsId(mallGoods1.getGoodsId());
                                shopCarBean.setNum(Integer.parseInt(number.getText().toString()));
                                shopCarBean.setGoodsPropertyIds(addShopCarAdapter == null ? "0" : ids);
                                List<ShopCarBean> list = new ArrayList<>();
                                list.add(shopCarBean);
                                // The order screen gets two JSON extras: goods_list with only
                                // goods id, property ids and quantity, and goods_list_bean with
                                // the full display entry.
                                List<ToOrderBean> toOrderList = new ArrayList<>();
                                ToOrderBean toOrderBean = new ToOrderBean();
                                toOrderBean.setGoodsId(shopCarBean.getGoodsId());
                                toOrderBean.setGoodsPropertyIds(shopCarBean.getGoodsPropertyIds());
                                toOrderBean.setNum(shopCarBean.getNum());
                                toOrderList.add(toOrderBean);
                                String goodsListString = GsonUtils.gosnUtils().getGson().toJson(toOrderList);
                                String goodsListBeanString = GsonUtils.gosnUtils().getGson().toJson(list);
                                context.startActivity(new Intent(context, MallOrderActivity.class).putExtra("goods_list_bean", goodsListBeanString).putExtra("goods_list", goodsListString));
                                showAndDismiss();
                            } else {
                                // When the goods have both a point title and content, the cart add
                                // waits until the tips dialog is accepted; cancelling leaves this
                                // dialog open with its selection.
                                if (!TextUtils.isEmpty(mallGoods1.getPointTitle()) && !TextUtils.isEmpty(mallGoods1.getPointContent())) {
                                    // ids is reassigned above, so it is copied into an effectively
                                    // final local for use inside the anonymous class.
                                    String finalIds = ids;
                                    mDialog.showTipsDialog(mallGoods1.getPointTitle(), mallGoods1.getPointContent(), new MyDialog.Dialogvalue<HttpDialogBean>() {
                                        @Override
                                        public void ensure(HttpDialogBean value) {
                                            // brandId is parsed from its string, and the quantity
                                            // is read again at the moment the tips dialog is
                                            // accepted.
                                            presenter.addShoppingCar(mallGoods1.getGoodsId(), Integer.parseInt(mallGoods1.getBrandId()), finalIds, Integer.parseInt(number.getText().toString()));
                                            showAndDismiss();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });

                                } else {
                                    // With no tips to show, the item is added at once and the
                                    // dialog resets and closes.
                                    presenter.addShoppingCar(mallGoods1.getGoodsId(), Integer.parseInt(mallGoods1.getBrandId()), ids, Integer.parseInt(number.getText().toString()));
                                    showAndDismiss();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "请输入正确的数量", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Tapping re_dialog closes the dialog without clearing the selection.
            re_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // A no-op handler makes view10 clickable, so touches on it are consumed there instead
            // of being passed up to its parent views.
            view10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

            p.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度设置为屏幕宽度
            getWindow().setAttributes(p); // 设置生效

            setCanceledOnTouchOutside(true);//点外面可以dismiss
            setCancelable(true); //点返回键可以dismiss
            getWindow().setGravity(Gravity.BOTTOM); //显示在底部
            getWindow().setWindowAnimations(R.style.dialogstyle_pop);
        }
    }

    /**
     * Clears the spec selection and restores the goods' base price and picture before closing, so
     * the next show starts without the earlier choice.
     */
    private void showAndDismiss() {
        if (null != addShopCarAdapter) {
            addShopCarAdapter.clrarIds();
        }
        showAll();
        dismiss();
    }

    /**
     * Sets the sheet layout and caches its views; initData expects every one of these ids to exist
     * in dialog_shopping_info_layout.
     */
    private void initView() {
        setContentView(R.layout.dialog_shopping_info_layout);

        shopping_money = findViewById(R.id.shopping_money);
        shopping_content = findViewById(R.id.shopping_content);
        recycview = findViewById(R.id.recycview);//规格属性
        re_dialog = findViewById(R.id.re_dialog);
        view10 = findViewById(R.id.view10);
        delete = findViewById(R.id.delete);
        mall_info_kucun = findViewById(R.id.mall_info_kucun);
        add = findViewById(R.id.add);
        img = findViewById(R.id.img);
        number = findViewById(R.id.number);
        sure = findViewById(R.id.sure);
    }

    /**
     * Refreshes the price and picture for the current choice. It does nothing without a spec
     * chooser and falls back to showAll while the id string still contains -1.
     */
    public void setStateChange(int state) {
        if (null != addShopCarAdapter) {
            String ids = addShopCarAdapter.getIds();

            if (!ids.contains("-1")) {
                // The price map is keyed by the whole id string, so a complete choice with no
                // entry falls back to the goods' own sell price and thumbnail.
                GoodsPriceBean goodsPriceBean = mallGoods.getGoodsPrice().get(ids);
                String sellPrice;
                String thumbUrl;
                String memberPrice;
                if (null != goodsPriceBean) {
                    /**如果价格不为空*/
                       switch (state){
                           case 0:
                               sellPrice=goodsPriceBean.getSellPrice();
                               break;
                           case 1:
                               if (mallGoods.getState()==0){
                                   sellPrice=goodsPriceBean.getActivePrice();
                               }else{
                                   sellPrice=goodsPriceBean.getSpecialPrice();
                               }
                               break;
                               default:
                                   sellPrice=goodsPriceBean.getSellPrice();
                                   break;
                       }
                    thumbUrl = goodsPriceBean.getThumbUrl();
                    memberPrice = goodsPriceBean.getMemberPrice();
                } else {
                    sellPrice = (mallGoods.getMallGoods().getSellPrice());
                    thumbUrl = mallGoods.getMallGoods().getThumbUrl();
                    memberPrice = (mallGoods.getMallGoods().getMemberPrice());
                    }
                ImageUtil.loadImage(context, thumbUrl, 96, 96, img);
                shopping_money.setText(context.getString(R.string.yuan_number_price, sellPrice));
                   } else {
                showAll();
            }
        }
    }

    /**
     * Shows the base goods' sell price and main thumbnail, the display used for no choice or an
     * unfinished one.
     */
    private void showAll() {
        MallGoodsBean mallGoods1 = mallGoods.getMallGoods();
        String memberPrice = mallGoods1.getSellPrice();
        shopping_money.setText(context.getString(R.string.yuan_number_price, memberPrice));
        ImageUtil.loadImage(context, mallGoods1.getThumbUrl(), 96, 96, img);
    }

    /**
     * Stores the mode flags and the tips dialog, then shows; b sets isShow, which wins over isBuy
     * when confirming.
     */
    public void setShow(boolean b, boolean isBuy, final MyDialog mDialog) {
        this.isShow = b;
        this.isBuy = isBuy;
        this.mDialog = mDialog;
        show();
    }


}
