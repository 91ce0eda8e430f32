/*
 * Shows topic names from a ReferListBean list and filters them by keyword. setKey builds a new
 * list from searchlist beans whose name contains the key, copies each into a ReferListBean and
 * passes it to setList. An empty key restores copylist. initItemView highlights the key in each
 * name through AttrUtils whenever a key is set. setSearchList must be called before setKey is
 * given a non-empty key, because the filter loop iterates searchlist.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.ReferTopicBean;
import com.mobile.ssz.ui.util.AttrUtils;

import java.util.ArrayList;
import java.util.List;

public class ReferTopicAdapter extends SszBaseAdapter<ReferTopicBean.DataBean.ReferListBean> {


    /**
     * Unfiltered list that setKey restores when the key is cleared. getList returns this list, not
     * the one currently displayed.
     */
    private List<ReferTopicBean.DataBean.ReferListBean> copylist;
    private List<ReferTopicBean.DataBean.SearchListBean> searchlist;
    private String keyword;
    /**
     * Flag that is only stored and returned here; it starts as true.
     */
    private boolean isEqualsKeyword = true;

    public ReferTopicAdapter(Activity context, List<ReferTopicBean.DataBean.ReferListBean> list) {
        super(context, list);
    }

    @Override
    public List<ReferTopicBean.DataBean.ReferListBean> getList() {
        return copylist;
    }

    public boolean isEqualsKeyword() {
        return isEqualsKeyword;
    }

    public void setEqualsKeyword(boolean equalsKeyword) {
        isEqualsKeyword = equalsKeyword;
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_refer_topic;
    }

    @Override
    public void initItemView(ViewHolder viewHolder, List<ReferTopicBean.DataBean.ReferListBean> list, final int position) {
        // Without a keyword the name is set as plain text; otherwise AttrUtils.showTextHighlight
        // renders it with the keyword marked.
        if (TextUtils.isEmpty(keyword)) {
            ((TextView) viewHolder.getView(R.id.tv_item_refer_topic)).setText(list.get(position).getTopicName());
        } else {
            AttrUtils.showTextHighlight(((TextView) viewHolder.getView(R.id.tv_item_refer_topic)), list.get(position).getTopicName(), keyword);
        }

    }


    /**
     * Stores the list that an empty key falls back to.
     */
    public void setCopyList(List<ReferTopicBean.DataBean.ReferListBean> copylist) {

        this.copylist = copylist;
    }

    /**
     * Stores the source list that setKey filters.
     */
    public void setSearchList(List<ReferTopicBean.DataBean.SearchListBean> searchlist) {
        this.searchlist = searchlist;

    }

    public List<ReferTopicBean.DataBean.SearchListBean> getSearchlist() {
        return searchlist;
    }

    public void setKey(String key) {

        keyword = key;

        // Matching uses String.contains, so it is case-sensitive: the key "ab" matches "xabc" but
        // not "XABC".
        if (!TextUtils.isEmpty(keyword)) {

            List<ReferTopicBean.DataBean.ReferListBean> l = new ArrayList<>();

            for (ReferTopicBean.DataBean.SearchListBean bean : searchlist) {

                if (bean.getTopicName().contains(keyword)) {
                    // Only the topic id and name are copied from the search bean into the
                    // displayed bean.
                    ReferTopicBean.DataBean.ReferListBean b = new ReferTopicBean.DataBean.ReferListBean();
                    b.setTopicId(bean.getTopicId());
                    b.setTopicName(bean.getTopicName());
                    l.add(b);

                }
            }

            setList(l);
        } else {

            // A null or empty key shows copylist again.
            setList(copylist);
        }

    }
}
