/*
 * Lets the user pick a topic or create one from typed text, and returns it to the caller in the
 * "topic" result extra. init sets an empty result first, so backing out returns "", and then loads
 * the reference list and the search list from the server into the adapter. Each edit of the search
 * box passes the keyword to the adapter. When the keyword matches no name in the search list, a
 * header row offering to create that topic is shown. onItemClick uses the adapter's equals-keyword
 * flag to know whether that header is present and maps the tapped position to an item.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.ReferTopicBean;
import com.mobile.ssz.ui.adapter.ReferTopicAdapter;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class GetTopicActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    @InjectView(R.id.etGetTopic)
    EditText etGetTopic;
    @InjectView(R.id.lvGetTopic)
    ListView lvGetTopic;


    private ReferTopicAdapter adapter;
    private View headerview;
    private TextView tv_item_refer_topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_topic);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        setResult("");
        adapter = new ReferTopicAdapter(this, null);
        lvGetTopic.setAdapter(adapter);
        lvGetTopic.setOnItemClickListener(this);
        etGetTopic.addTextChangedListener(this);

        // The header is inflated once and then added or removed as the keyword changes; its text
        // is set in afterTextChanged.
        headerview = LayoutInflater.from(this).inflate(R.layout.item_refer_topic, null);
        tv_item_refer_topic = (TextView) headerview.findViewById(R.id.tv_item_refer_topic);

        getReferTopic();
    }

    @OnClick(R.id.tvGetTopic)
    public void ClickBack(View v) {
        finish();
    }

    /**
     * Posts the common parameter map from OkUtils as JSON, tagged with the activity; a response
     * whose state is "0", or one with no data, leaves the adapter unchanged.
     */
    private void getReferTopic() {
        Map<String, String> map = OkUtils.getMap();
        OkHttpUtils
                .postString().url(Post_referTopicList)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<ReferTopicBean>(this, ReferTopicBean.class) {
                    @Override
                    public void onResponse(ReferTopicBean bean) {
                        super.onResponse(bean);
                        if (bean != null && !"0".equals(bean.getState()) && bean.getData() != null) {
                            setList(bean.getData().getReferList(),bean.getData().getSearchList());
                        }
                    }
                });
    }

    /**
     * The reference list fills both the adapter's working copy and its display list, while the
     * second argument becomes the search list that keywordEqualsItem checks.
     */
    protected void setList(List<ReferTopicBean.DataBean.ReferListBean> searchList,List<ReferTopicBean.DataBean.SearchListBean> searchlist) {
        adapter.setCopyList(searchList);
        adapter.setList(searchList);
        adapter.setSearchList(searchlist);
    }

    /**
     * Every call replaces the result, so the last value set before finish is what the caller
     * receives.
     */
    public void setResult(String value) {
        setResult(498, new Intent().putExtra("topic", value));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = etGetTopic.getText().toString().trim();
        //输入框关键字为空
        if (TextUtils.isEmpty(keyword) ) {
            adapter.setKey("");
            adapter.setEqualsKeyword(true);
            removeAllHeaderView(headerview);
        } else {
            adapter.setKey(keyword);
            if (!keywordEqualsItem(keyword)) {
                adapter.setEqualsKeyword(false);
                // Removing before adding keeps at most one header as the user keeps typing.
                removeAllHeaderView(headerview);
                lvGetTopic.addHeaderView(headerview);
                // The keyword is HTML-escaped before it goes into the markup, so characters such
                // as < or & show as text.
                Spanned spanned = Html.fromHtml("<font color=#4fbce7 >创建话题  " + TextUtils.htmlEncode(keyword) + "</font>");
                tv_item_refer_topic.setText(spanned);
            }else{
                adapter.setEqualsKeyword(true);
                removeAllHeaderView(headerview);
            }
        }
    }
    /**
     * Loops until getHeaderViewsCount is zero, removing the given view on each pass.
     */
    private void removeAllHeaderView(View headerview){
        while(lvGetTopic.getHeaderViewsCount()!=0){
            lvGetTopic.removeHeaderView(headerview);
        }
    }
    /**
     * Exact, case-sensitive comparison of the trimmed keyword against each topic name in the
     * search list.
     */
    private boolean keywordEqualsItem(String keyword){
        //当前话题输入框内容是否在相关话题内
        List<ReferTopicBean.DataBean.SearchListBean> list = adapter.getSearchlist();
        for(ReferTopicBean.DataBean.SearchListBean l: list){
            if(l.getTopicName().equals(keyword))
                return true;
        }
        return false;
    }

    /**
     * 话题列表item监听
     *
     * @param position 下标
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.i("-----------------position:"+position);

        // With no create header, positions map straight to adapter items. With it, position 0 is
        // the header and returns the typed text, and position n selects item n-1, e.g. tapping row
        // 3 returns the name of item 2.
        if (adapter.isEqualsKeyword()) {
            ReferTopicBean.DataBean.ReferListBean bean = (ReferTopicBean.DataBean.ReferListBean) adapter.getItem(position);
            setResult(bean.getTopicName().trim());
            finish();
        } else if(position == 0){
            setResult(etGetTopic.getText().toString().trim());
            finish();
        }else{
            ReferTopicBean.DataBean.ReferListBean bean = (ReferTopicBean.DataBean.ReferListBean) adapter.getItem(position-1);
            setResult(bean.getTopicName().trim());
            finish();
        }
    }
}
