/*
 * Declares a paged keyword search by type, follow and unfollow by type and id, and reading and
 * saving of search history with a Context. The View receives a PostListEntity, the echoed type and
 * id after a follow change, or the history as a list of strings.
 */
package com.brinevik.xyb.ui.group.contract;

import android.content.Context;

import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

import java.util.List;

public interface SearchContract {

    interface Presenter extends BasePresenter {

        void searchRequest(int pageSize, String keyword, int type, int page);
        void addAttentionRequest(int type, long id);
        void cancelAttentionRequest(int type, long id);
        void historyRequest(Context context);
        /**
         * Takes the current history list and the new term together, with a Context.
         */
        void saveHistory(List<String> historys, String history, Context context);
    }

    interface View extends BaseView {

        void onSearchSuccess(PostListEntity entity);
        void onAttentionSuccess(int type, long id);
        void onHistorySuccess(List<String> historys);
        void onFailure(String message);
    }

}
