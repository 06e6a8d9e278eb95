/*
 * Turns the base photo grid into an editable picker. Taps on the grid's own items go to onAddClick
 * with the tapped position. Delete taps raised by the adapter go to onDelClick. On each call after
 * the first, addPhoto resets the adapter's list to a single null entry and then appends the given
 * paths, so the new set replaces the old one.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.brinevik.xyb.ui.common.PicPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddPicPhotoLayout extends PicPhotoLayout {

    /**
     * Set through setItemClick and checked for null by both tap paths, so any tap made before it
     * is set is dropped.
     */
    private onItemClick itemClick;

    public AddPicPhotoLayout(Context context) {
        super(context);
    }

    public AddPicPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Every grid position, including the one holding the null entry, is passed unchanged to
        // onAddClick.
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClick != null) {
                    itemClick.onAddClick(position);
                }
            }
        });
    }

    public void setShowText(int res) {
        if (photoAdapter != null) {
            // Has an effect only after addPhoto has created the adapter; before that the call does
            // nothing.
            photoAdapter.setShowText(true);
        }
    }

    public void setItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void addPhoto(List<String> mList, int columns) {
        photoGridView.setVisibility(VISIBLE);
        // On the first call the adapter is built with a list holding only one null entry, and
        // mList is not added, so a first call with three paths still shows one item.
        if (photoAdapter == null) {
            photoAdapter = new PicPhotoAdapter(getContext(), 0, columns);
            List<String> data = new ArrayList<>();
            data.add(null);
            photoGridView.setAdapter(photoAdapter);
            photoAdapter.setDataList(data);
        } else {
            // A size above 1 means earlier paths follow the null entry, and that same list is
            // cleared back to it in place; for example [null, a, b] becomes [null].
            if (photoAdapter.getData() != null && photoAdapter.getData().size() > 1) {
                List<String> pathList = photoAdapter.getData();
                pathList.clear();
                pathList.add(null);
                photoAdapter.setDataList(pathList);
            }
            // Lists of 9 or more paths use the one-argument appendList, while shorter lists also
            // pass their size.
            if (mList.size() >= 9) {
                photoAdapter.appendList(mList);
            } else {
                photoAdapter.appendList(mList.size(), mList);
            }
        }
        // The adapter listener is replaced on every call; click is empty, so only deletes are
        // forwarded.
        photoAdapter.setOnClick(new PicPhotoAdapter.onItemClick() {
            @Override
            public void onDelete(int position) {
                if (itemClick!=null){
                    itemClick.onDelClick(position);
                }
            }

            @Override
            public void click(int position) {

            }
        });
    }

    /**
     * Adds onAddClick to the inherited listener, which supplies the onDelClick used above.
     */
    public interface onItemClick extends OnAddPicClickListener{
        void onAddClick(int p);
    }
}
