/*
 * Builds a focusable white popup around a given layout that lists image folders. The adapter draws
 * each folder's cover, name, image count and a check mark on the row in mCurrentChoose. Tapping a
 * row moves the mark, redraws, and passes that folder to the listener set through
 * setOnImageDirSelected; setCurrentChoose lets the caller mark a row from outside.
 */
package com.brinevik.xyb.ui.common.photochoose;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.photochoose.util.CommonAdapter;
import com.brinevik.xyb.ui.common.photochoose.util.ViewHolder;

import java.io.File;
import java.util.List;

/**
 * 图片文件夹列表的弹窗: 每行是文件夹的封面、名字和图片数, 点一行把那个文件夹交给 OnImageDirSelected
 */
public class ListImageDirPopupWindow extends PopupWindow {

    private List<ImageFolder> mDatas;
    /**
     * -1 marks no row.
     */
    private int mCurrentChoose = -1;
    private OnImageDirSelected mImageDirSelected;
    private CommonAdapter<ImageFolder> mAdapter;

    public ListImageDirPopupWindow(int width, int height, List<ImageFolder> datas, View convertView) {
        super(convertView, width, height, true);
        this.mDatas = datas;
        // With a background set and outside touch on, a tap outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);

        ListView listView = (ListView) convertView.findViewById(R.id.id_list_dir);
        mAdapter = new CommonAdapter<ImageFolder>(convertView.getContext(), mDatas, R.layout.list_dir_item) {
            @Override
            public void convert(ViewHolder holder, ImageFolder item, int position) {
                // The placeholder is set first, so a recycled row starts from it instead of the
                // previous folder's cover.
                holder.setImageResource(R.id.id_dir_item_image, R.drawable.pictures_no);
                holder.setImageByUrl(R.id.id_dir_item_image, item.getFirstImagePath());
                ((TextView) holder.getView(R.id.id_dir_item_name)).setText(new File(item.getDir()).getName());
                ((TextView) holder.getView(R.id.id_dir_item_count)).setText(item.getCount() + "张");
                holder.setImageResource(R.id.id_dir_choose, position == mCurrentChoose ? R.drawable.ico_min_checked : R.drawable.ico_min_check);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is not dismissed here.
                mCurrentChoose = position;
                mAdapter.notifyDataSetChanged();
                if (mImageDirSelected != null) {
                    // The popup keeps the caller's list, not a copy, so that list must still hold
                    // this position.
                    mImageDirSelected.selected(mDatas.get(position));
                }
            }
        });
    }

    /**
     * 标出当前选中的文件夹
     */
    public void setCurrentChoose(int position) {
        mCurrentChoose = position;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
        this.mImageDirSelected = imageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(ImageFolder folder);
    }
}
