/*
 * Drives a RecyclerView form for entering clothing items: a header row for the customer's name,
 * phone and address, one editable row per AddClothingInfoEntity, and a footer row that appends a
 * blank entry. Header and item rows write every edit straight back into their entity through
 * TextWatchers that are swapped on each bind, and send other actions (color, flaw, photo, voice,
 * focus loss) to an OnClothesLisener. currentIndex and lastIndex hold adapter positions and
 * together drive the grey highlight of the focused row through setBackgroup and notifyItemChanged.
 * getData checks the entries, packs photo and audio URLs into each entity, and fills upList with
 * attachments that still lack a URL, which getUpFailure then exposes.
 */
package com.brinevik.xyb.ui.find.electronicbill.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.find.bean.AddClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.TopInfoEntity;
import com.brinevik.xyb.ui.find.bean.UpFailureBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 衣物添加界面适配器
 *
 */
public class ClothingAddAdapter extends RecyclerView.Adapter {

    /**
     * Backing list of item rows; entry i is shown at adapter position i + 1. The footer appends to
     * it and the delete button removes from it, and getData returns this same list object.
     */
    private List<AddClothingInfoEntity> list;//数据

    /**
     * Used for toasts, dialogs and string resources; the delete button casts it to Activity, so it
     * must be an Activity.
     */
    private Context mContext;
    /**
     * Receives row events; most calls check it for null, but the color and flaw click handlers
     * call it directly.
     */
    private OnClothesLisener onClothesLisener;

    /**
     * Attachments without an uploaded URL, rebuilt on each getData call and read through
     * getUpFailure.
     */
    private List<UpFailureBean> upList;
    /**
     * Adapter position of the row last highlighted by setBackgroup; -1 until the first focus
     * change.
     */
    private int lastIndex = -1;//上一个脚标
    /**
     * Adapter position of the row holding focus: 0 for the header, list index + 1 for an item; -2
     * until the first focus change.
     */
    private int currentIndex = -2;//当前脚标
    /**
     * Header data; only element 0 is ever bound, so the list must not be empty.
     */
    private List<TopInfoEntity> head;
    private boolean isPlay = false;

    /**
     * Stores the caller's lists as given, so edits made in the rows are visible in them; upList
     * starts empty.
     */
    public ClothingAddAdapter(List<TopInfoEntity> head, List<AddClothingInfoEntity> list, Context context, OnClothesLisener onClothesLisener) {
        this.list = list;
        this.mContext = context;
        this.onClothesLisener = onClothesLisener;
        this.head = head;
        upList = new ArrayList<>();
    }


    /**
     * Builds a holder for each view type from getItemViewType: 0 is an item row, 1 the footer, 2
     * the header; any other type yields null, but getItemViewType only returns these three.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ItemViewHodle(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_colthes_layout, parent, false));
            case 1:
                return new BottomViewHodle(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_clothing_bottom, parent, false));
            case 2:
                return new TopViewHodle(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_collect_layout, parent, false));
        }

        return null;
    }

    /**
     * Dispatches on holder class; item rows are shifted by one because adapter position 0 is the
     * header, so adapter position 3 binds list.get(2) with index 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHodle) {
            ItemViewHodle holder1 = (ItemViewHodle) holder;
            // The index passed here is the list index, not the adapter position; initItem compares
            // it against currentIndex - 1 for that reason.
            initItem(holder1, list.get(position - 1), position - 1);
        } else if (holder instanceof BottomViewHodle) {
            BottomViewHodle holder1 = (BottomViewHodle) holder;
            initBottom(holder1);
        } else if (holder instanceof TopViewHodle) {
            TopViewHodle holder1 = (TopViewHodle) holder;
            // The header always shows head.get(0); position is 0 here and is compared with
            // currentIndex and lastIndex for the highlight.
            initTop(holder1, head.get(0), position);
        }
    }

    /**
     * 底部数据设置
     *
     * @param holder1
     */
    private void initBottom(final BottomViewHodle holder1) {

        // Tapping the footer adds a new blank row only when the last row already has a clothes
        // name and a price; with an empty list the tap does nothing.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() == 0) {
                    return;
                }
                // Only the last entry is checked, since the earlier ones were checked when their
                // successors were added.
                AddClothingInfoEntity clothingInfoEntity = list.get(list.size() - 1);
                if (TextUtils.isEmpty(clothingInfoEntity.getClothesName())) {
                    Toast.makeText(mContext, "请填写上一条衣物名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(clothingInfoEntity.getPrice())) {
                    Toast.makeText(mContext, "请填写上一条价格", Toast.LENGTH_SHORT).show();
                    return;
                }

                list.add(new AddClothingInfoEntity());
                // A full refresh rebinds every row, including the footer, which moves down one
                // position.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds the header row: shows shop name and receive time when present, and keeps the entity's
     * name, phone and address in sync with the three edit fields.
     */
    private void initTop(final TopViewHodle holder1, final TopInfoEntity clothingInfoEntity, final int position) {

        if (!TextUtils.isEmpty(clothingInfoEntity.getContent())) {
            holder1.txt_shopName.setText(clothingInfoEntity.getContent());
        }

        if (!TextUtils.isEmpty(clothingInfoEntity.getTime())) {
            holder1.txt_addTime.setText("收衣时间：" + clothingInfoEntity.getTime());
        }


        // Each header watcher writes the raw text into the entity, then passes the trimmed text
        // and the field to the listener.
        TextWatcher nameWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setName(s.toString());
                if (onClothesLisener != null) {
                    onClothesLisener.nameChange(holder1.ed_Name, s.toString().trim());
                }
            }
        };

        TextWatcher phoneWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setPhone(s.toString());
                if (onClothesLisener != null) {
                    onClothesLisener.phoneChange(holder1.ed_Phone, s.toString().trim());
                }
            }
        };

        TextWatcher addressWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setAddress(s.toString());
                if (onClothesLisener != null) {
                    onClothesLisener.addressChange(holder1.ed_Adress, s.toString().trim());
                }
            }
        };


        // Each field keeps its active watcher in its tag so the next bind can detach it; without
        // this a reused view would collect watchers and write into stale entities.
        if (holder1.ed_Name.getTag() instanceof TextWatcher) {
            holder1.ed_Name
                    .removeTextChangedListener((TextWatcher) holder1.ed_Name.getTag());
        }
        holder1.ed_Name.addTextChangedListener(nameWatcher);
        holder1.ed_Name.setTag(nameWatcher);


        if (holder1.ed_Phone.getTag() instanceof TextWatcher) {
            holder1.ed_Phone
                    .removeTextChangedListener((TextWatcher) holder1.ed_Phone.getTag());
        }
        holder1.ed_Phone.addTextChangedListener(phoneWatcher);
        holder1.ed_Phone.setTag(phoneWatcher);


        if (holder1.ed_Adress.getTag() instanceof TextWatcher) {
            holder1.ed_Adress
                    .removeTextChangedListener((TextWatcher) holder1.ed_Adress.getTag());
        }
        holder1.ed_Adress.addTextChangedListener(addressWatcher);
        holder1.ed_Adress.setTag(addressWatcher);


        holder1.ed_Adress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (onClothesLisener != null) {
                        onClothesLisener.loseFocus();
                    }
                }
            }
        });

        holder1.ed_Phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (onClothesLisener != null) {
                        onClothesLisener.loseFocus();
                    }
                }
            }
        });

        holder1.ed_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (onClothesLisener != null) {
                        onClothesLisener.loseFocus();
                    }
                }
            }
        });

        // A focused header field sets currentIndex to 0, the header's adapter position, and
        // repaints via setBackgroup; losing focus notifies the listener instead.
        holder1.ed_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentIndex = 0;
                    setBackgroup();
                } else if (onClothesLisener != null) {
                    onClothesLisener.loseFocus();
                }
            }
        });

        holder1.ed_Phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentIndex = 0;
                    setBackgroup();
                } else if (onClothesLisener != null) {
                    onClothesLisener.loseFocus();
                }
            }
        });

        holder1.ed_Adress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentIndex = 0;
                    setBackgroup();
                } else if (onClothesLisener != null) {
                    onClothesLisener.loseFocus();
                }
            }
        });


        // Grey only for the focused row; the header is set back to white only when it was the
        // previously highlighted row, otherwise its background is left as it was.
        if (position == currentIndex) {
            holder1.itemView.setBackgroundResource(R.color.color_F2F2F2);
        } else if (position == lastIndex) {
            holder1.itemView.setBackgroundResource(R.color.white);
        }

        // These setText calls run after the watchers are attached, so restoring a stored value
        // also fires setName/setPhone/setAddress and the listener's change callbacks; empty values
        // leave the field's current text untouched.
        if (!TextUtils.isEmpty(clothingInfoEntity.getName())) {
            holder1.ed_Name.setText(clothingInfoEntity.getName());
        }

        if (!TextUtils.isEmpty(clothingInfoEntity.getAddress())) {
            holder1.ed_Adress.setText(clothingInfoEntity.getAddress());
        }

        if (!TextUtils.isEmpty(clothingInfoEntity.getPhone())) {
            holder1.ed_Phone.setText(clothingInfoEntity.getPhone());
        }
    }

    /**
     * 主体数据设置
     *
     * @param holder
     * @param clothingInfoEntity
     */
    private void initItem(final ItemViewHodle holder, final AddClothingInfoEntity clothingInfoEntity, final int position) {
        // The first entry (list index 0) has no delete button, so the form always keeps at least
        // one row.
        if (position == 0) {
            holder.delete.setVisibility(View.GONE);
            holder.lin.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.lin.setVisibility(View.VISIBLE);
            // The click handler captures the list index from this bind; the full refresh after
            // removal rebinds every row, so later rows get handlers with their new indexes.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("是否要删除这条信息")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // Showing a dialog on a finishing Activity can fail, so it is skipped then.
                    if (!((Activity) mContext).isFinishing()) {
                        builder.show();
                    }
                }
            });
        }

        // Old watchers are detached before any setText below, otherwise restoring this row's
        // values would fire a previous binding's watcher and write them into another entity.
        if (holder.ed_colthName.getTag() instanceof TextWatcher) {
            holder.ed_colthName
                    .removeTextChangedListener((TextWatcher) holder.ed_colthName.getTag());
        }


        if (holder.txt_color.getTag() instanceof TextWatcher) {
            holder.txt_color
                    .removeTextChangedListener((TextWatcher) holder.txt_color.getTag());
        }

        if (holder.ed_price.getTag() instanceof TextWatcher) {
            holder.ed_price
                    .removeTextChangedListener((TextWatcher) holder.ed_price.getTag());
        }

        if (holder.txt_brand.getTag() instanceof TextWatcher) {
            holder.txt_brand
                    .removeTextChangedListener((TextWatcher) holder.txt_brand.getTag());
        }
        if (holder.txt_clothesNum.getTag() instanceof TextWatcher) {
            holder.txt_clothesNum
                    .removeTextChangedListener((TextWatcher) holder.txt_clothesNum.getTag());
        }

        if (holder.txt_clothInfo.getTag() instanceof TextWatcher) {
            holder.txt_clothInfo
                    .removeTextChangedListener((TextWatcher) holder.txt_clothInfo.getTag());
        }

        if (holder.ed_note.getTag() instanceof TextWatcher) {
            holder.ed_note
                    .removeTextChangedListener((TextWatcher) holder.ed_note.getTag());
        }

        // Empty values are written as "" rather than skipped, so a reused view never shows text
        // from the row it last held.
        if (TextUtils.isEmpty(clothingInfoEntity.getBrand())) {
            holder.txt_brand.setText("");
        } else {
            holder.txt_brand.setText(clothingInfoEntity.getBrand());
        }

        if (TextUtils.isEmpty(clothingInfoEntity.getClothesName())) {
            holder.ed_colthName.setText("");
        } else {
            holder.ed_colthName.setText(clothingInfoEntity.getClothesName());
        }

        if (TextUtils.isEmpty(clothingInfoEntity.getPrice())) {
            holder.ed_price.setText("");
        } else {
            holder.ed_price.setText(clothingInfoEntity.getPrice());
        }


        if (TextUtils.isEmpty(clothingInfoEntity.getRemark())) {
            holder.ed_note.setText("");
        } else {
            holder.ed_note.setText(clothingInfoEntity.getRemark());
        }

        // Each watcher below copies the full text of one field into the matching entity setter,
        // with no trimming or checks.
        TextWatcher clothesNameWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setClothesName(s.toString());
            }
        };

        TextWatcher colorWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setColor(s.toString());
            }
        };

        TextWatcher priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setPrice(s.toString());
            }
        };


        TextWatcher numWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setNum(s.toString());
            }
        };

        TextWatcher defectWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setDefect(s.toString());
            }
        };

        TextWatcher remarkWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setRemark(s.toString());
            }
        };

        TextWatcher brandWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clothingInfoEntity.setBrand(s.toString());
            }
        };

        // Watchers are attached only after brand, name, price and remark are restored, so those
        // restores do not write back.
        holder.ed_colthName.addTextChangedListener(clothesNameWatcher);
        holder.ed_colthName.setTag(clothesNameWatcher);

        holder.txt_color.addTextChangedListener(colorWatcher);
        holder.txt_color.setTag(colorWatcher);

        holder.ed_price.addTextChangedListener(priceWatcher);
        holder.ed_price.setTag(priceWatcher);

        holder.txt_clothesNum.addTextChangedListener(numWatcher);
        holder.txt_clothesNum.setTag(numWatcher);

        holder.txt_clothInfo.addTextChangedListener(defectWatcher);
        holder.txt_clothInfo.setTag(defectWatcher);

        holder.ed_note.addTextChangedListener(remarkWatcher);
        holder.ed_note.setTag(remarkWatcher);

        holder.txt_brand.addTextChangedListener(brandWatcher);
        holder.txt_brand.setTag(brandWatcher);

        // Color and flaw pickers are handled by the listener, which receives the list index of
        // this row.
        holder.txt_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClothesLisener.onChooseColor(position);
            }
        });

        holder.txt_clothInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClothesLisener.onAddFlaw(position);
            }
        });


        // Runs after numWatcher is attached, so a missing count shows as 1 and that "1" is also
        // written into the entity through setNum.
        if (TextUtils.isEmpty(clothingInfoEntity.getNum())) {
            holder.txt_clothesNum.setText(String.valueOf(1));
        } else {
            holder.txt_clothesNum.setText(clothingInfoEntity.getNum());
        }
        holder.send_pay_img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The count is read back from the view, not the entity; the new text then reaches
                // the entity through numWatcher. With 3 shown, plus gives 4.
                int num = Integer.parseInt(holder.txt_clothesNum.getText()
                        .toString()) + 1;
                holder.txt_clothesNum.setText(String.valueOf(num));
            }
        });
        holder.send_pay_img_reduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Minus only acts above 1, so the count never drops below 1: from 2 it becomes 1,
                // at 1 nothing happens.
                if (Integer.parseInt(holder.txt_clothesNum.getText().toString()) > 1) {
                    int num = Integer.parseInt(holder.txt_clothesNum.getText()
                            .toString()) - 1;
                    holder.txt_clothesNum.setText("" + num);
                }
            }
        });

        holder.txt_takePhtoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (onClothesLisener != null) {
                    onClothesLisener.addPhoto(position);
                }
            }
        });

        // A black background gets white text and any other background black text; colorBg must be
        // a string Color.parseColor accepts, such as "#RRGGBB", or it throws.
        if (!TextUtils.isEmpty(clothingInfoEntity.getColor())) {
            holder.txt_color.setText(clothingInfoEntity.getColor());
            if ("#000000".equals(clothingInfoEntity.getColorBg())) {
                holder.txt_color.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.txt_color.setTextColor(Color.parseColor("#000000"));
            }
            holder.txt_color.setBackgroundColor(Color.parseColor(clothingInfoEntity.getColorBg()));
        } else {
            // An alpha of 00 makes the background fully transparent when no color is chosen.
            holder.txt_color.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            holder.txt_color.setText("");
        }

        // Like the color text, this runs with defectWatcher attached, so the shown text is also
        // written back through setDefect.
        if (!TextUtils.isEmpty(clothingInfoEntity.getDefect())) {
            holder.txt_clothInfo.setText(clothingInfoEntity.getDefect());
        } else {
            holder.txt_clothInfo.setText("");
        }

        // Voice input is refused while getData returns null, that is while some entry is
        // incomplete or an attachment still lacks a URL; note that this call also rebuilds upList.
        holder.txt_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getData() == null) {
                    Toast.makeText(mContext, "请先填写衣物名称和单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onClothesLisener != null) {
                    onClothesLisener.onVoiceInputToggleTouch(holder.txt_record, position);
                }
            }
        });


        // Photos and the voice recording share this list; an entry whose suffix is "mp3" is the
        // recording.
        final ArrayList<ChoosePhotoEntity> photo_list = clothingInfoEntity.getPhoto_list();


        if (photo_list != null && photo_list.size() != 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            // A new inner adapter is made on every bind, working on the entity's own list, so
            // deletions there change the entity directly.
            final ClothingImgAdapter pathListAdapter = new ClothingImgAdapter(photo_list, mContext);
            holder.gridView.setAdapter(pathListAdapter);
            pathListAdapter.setListener(new ClothingImgAdapter.OnItemClickListener() {
                @Override
                public void setImgClick(String path) {
                   if (onClothesLisener != null) {
                       onClothesLisener.voiceClick(path, position);
                   }
                }

                // Deleting the recording also tells the listener (with the row's list index) and
                // clears the entity's audio fields; in every case the entry is then removed from
                // the list.
                @Override
                public void setDelClick(int position1) {
                    if (photo_list.get(position1).getPhotoSuffix().equalsIgnoreCase("mp3")) {
                        if (onClothesLisener != null) {
                            onClothesLisener.onDelImag(position);
                            clothingInfoEntity.setAudio("");
                            clothingInfoEntity.setAudioSecond("");
                        }
                    }
                    photo_list.remove(position1);
                    pathListAdapter.notifyDataSetChanged();
                }
            });

            // Only the last attachment decides the record button text; when it is the recording,
            // its getType() value is formatted into the seconds string resource.
            ChoosePhotoEntity choosePhotoEntity = photo_list.get(photo_list.size() - 1);
            if (choosePhotoEntity.getPhotoSuffix().equalsIgnoreCase("mp3")) {
                String string = mContext.getString(R.string.seconds, String.valueOf(choosePhotoEntity.getType()));
                holder.txt_record.setText(string);
            } else {
                holder.txt_record.setText("长按录音");
            }
        } else {
            holder.txt_record.setText("长按录音");
            holder.gridView.setVisibility(View.GONE);
        }


        // Focusing name, price or note marks this row as current using its adapter position, list
        // index + 1, then repaints.
        holder.ed_colthName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentIndex = position + 1;
                    setBackgroup();
                }
            }
        });

        holder.ed_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentIndex = position + 1;
                    setBackgroup();
                }
            }
        });

        holder.ed_note.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentIndex = position + 1;
                    setBackgroup();
                }
            }
        });


        // currentIndex holds an adapter position, so the list index matches it at currentIndex -
        // 1; e.g. currentIndex 3 highlights list index 2.
        if (position == currentIndex - 1) {
            holder.itemView.setBackgroundResource(R.color.color_F2F2F2);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }


        // The play indicator follows the entity's isPlay flag on every bind.
        if (clothingInfoEntity.isPlay()) {
            holder.txt_record_play.setVisibility(View.VISIBLE);
        } else {
            holder.txt_record_play.setVisibility(View.GONE);
        }
    }


    /**
     * Two extra positions for the header and footer; three entries give 5 rows.
     */
    @Override
    public int getItemCount() {
        return list.size() + 2;
    }

    /**
     * Position 0 is the header (type 2), the last position the footer (type 1) and every other
     * position an item (type 0). With three entries: 0 header, 1 to 3 items, 4 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取头部数据
     *
     * @return 数据
     */
    public List<TopInfoEntity> getHead() {
        return head;
    }


    /**
     * 返回数据源
     *
     * @return 数据源
     */
    public List<AddClothingInfoEntity> getData() {
        upList.clear();
        for (int i = 0; i < list.size(); i++) {
            AddClothingInfoEntity addClothingInfoEntity = list.get(i);
            if (addClothingInfoEntity.isNull()) {
                return null;
            }

            // For each attachment: the recording sets the audio URL and its length from getType();
            // other entries add their URL to a comma list.
            ArrayList<ChoosePhotoEntity> photo_list = addClothingInfoEntity.getPhoto_list();

            if (photo_list != null && photo_list.size() != 0) {
                StringBuilder buffer = new StringBuilder();
                for (ChoosePhotoEntity photoPath : photo_list) {
                    if (photoPath.getPhotoSuffix().equalsIgnoreCase("mp3")) {
                        addClothingInfoEntity.setAudio(photoPath.getUrl());
                        addClothingInfoEntity.setAudioSecond(String.valueOf(photoPath.getType()));
                    } else {
                        buffer.append(photoPath.getUrl()).append(",");
                    }

                    // Any attachment with an empty URL is recorded with its list index, local path
                    // and suffix, and makes the whole call return null.
                    if (TextUtils.isEmpty(photoPath.getUrl())) {
                        UpFailureBean upFailureBean = new UpFailureBean(i, photoPath.getPath(), photoPath.getPhotoSuffix());
                        upList.add(upFailureBean);
                    }
                    System.out.println(".......buffer.toString()....." + buffer.toString());
                    // setPics runs after every attachment, so the last run leaves the full list
                    // with the trailing comma trimmed: URLs a and b build "a,b," and store "a,b".
                    String pics = buffer.toString().length() > 0 ? buffer.toString().substring(0, buffer.toString().length() - 1) : "";
                    addClothingInfoEntity.setPics(pics);

                }
            }
        }
        // The caller's list is returned only when no attachment lacks a URL; the entities in it
        // have been updated in place.
        if (upList.size() == 0) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * Holds the result of the most recent getData call, so getData must run first.
     */
    public List<UpFailureBean> getUpFailure() {
        return upList;
    }


    /**
     * Holds the views of one item row; fields are looked up once here and reused across binds.
     */
    private class ItemViewHodle extends RecyclerView.ViewHolder {

        private EditText ed_colthName;// 衣物名称
        private TextView txt_color;//颜色
        private EditText ed_price;// 单价
        private TextView txt_clothesNum;// 数量
        private TextView txt_brand;// 品牌
        private TextView txt_clothInfo;// 瑕疵
        private EditText ed_note;// 备注
        private ImageView send_pay_img_add;// 数量加号
        private ImageView send_pay_img_reduction;// 数量减号
        private TextView txt_takePhtoto;//拍照

        private TextView txt_record;//录音
        private TextView txt_record_play;//播放
        private GridView gridView;

        private TextView delete;//删除
        private View lin;

        public ItemViewHodle(View itemView) {
            super(itemView);
            delete = (TextView) itemView.findViewById(R.id.item_add_clothing_info_text_delete);
            lin = itemView.findViewById(R.id.item_add_clothing_info_text_delete_lin);
            ed_colthName = (EditText) itemView.findViewById(R.id.ed_colthName);
            txt_color = (TextView) itemView.findViewById(R.id.txt_color);
            ed_price = (EditText) itemView.findViewById(R.id.ed_price);
            txt_clothesNum = (TextView) itemView.findViewById(R.id.txt_clothesNum);
            txt_brand = (TextView) itemView.findViewById(R.id.txt_brand);
            txt_clothInfo = (TextView) itemView.findViewById(R.id.txt_clothInfo);
            ed_note = (EditText) itemView.findViewById(R.id.ed_note);
            txt_takePhtoto = (TextView) itemView.findViewById(R.id.txt_takePhtoto);

            txt_record = (TextView) itemView.findViewById(R.id.txt_record);
            send_pay_img_add = (ImageView) itemView.findViewById(R.id.send_pay_img_add);
            gridView = (GridView) itemView.findViewById(R.id.picphoto_img_grid);
            send_pay_img_reduction = (ImageView) itemView.findViewById(R.id.send_pay_img_reduction);
            txt_record_play = (TextView) itemView.findViewById(R.id.txt_record_play);
        }
    }


    /**
     * The footer has no views of its own; its whole item view acts as the add button.
     */
    private class BottomViewHodle extends RecyclerView.ViewHolder {
        public BottomViewHodle(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the header's three editable fields and two read-only labels.
     */
    private class TopViewHodle extends RecyclerView.ViewHolder {
        private EditText ed_Name;
        private EditText ed_Adress;
        private EditText ed_Phone;
        private TextView txt_addTime;
        private TextView txt_shopName;

        public TopViewHodle(View itemView) {
            super(itemView);

            ed_Name = (EditText) itemView.findViewById(R.id.ed_Name);
            ed_Adress = (EditText) itemView.findViewById(R.id.ed_Adress);
            ed_Phone = (EditText) itemView.findViewById(R.id.ed_Phone);
            txt_shopName = (TextView) itemView.findViewById(R.id.txt_shopName);
            txt_addTime = (TextView) itemView.findViewById(R.id.txt_addTime);

        }
    }


    /**
     * Callbacks for the host; the int arguments are list indexes, not adapter positions.
     */
    public interface OnClothesLisener {
        /**
         * The text change callbacks receive the field and its trimmed text.
         */
        void phoneChange(EditText editText, String s);

        void nameChange(EditText editText, String s);

        void addressChange(EditText editText, String s);

        /**
         * Called when a header field loses focus.
         */
        void loseFocus();

        void addPhoto(int position);

        void onChooseColor(int position);

        void onAddFlaw(int position);

        /**
         * 开始录音
         */
        void onVoiceInputToggleTouch(TextView btn, int position);


        /**
         * 播放声音点击事件
         *
         * @param path     地址
         * @param position 位置
         */
        void voiceClick(String path, int position);

        /**
         * 删除语音
         *
         * @param position 那个条目
         */
        void onDelImag(int position);
    }


    /**
     * Repaints the newly focused row and the previously highlighted one so their binds pick up the
     * new background, then records the current row as the last one. Example: focus moves from
     * adapter position 2 to the header, so currentIndex 0 and lastIndex 2 both get
     * notifyItemChanged, and lastIndex becomes 0.
     */
    private void setBackgroup() {
        // Both indexes still at their start values means nothing has been highlighted yet, so
        // nothing is repainted.
        if (currentIndex == -2 && lastIndex == -1) {

        } else {

            // Focus moving within the same row needs no repaint.
            if (currentIndex == lastIndex) {
                return;
            }
            notifyItemChanged(currentIndex);

            if (lastIndex != -2) {
                notifyItemChanged(lastIndex);
            }
            lastIndex = currentIndex;
        }
    }
}
