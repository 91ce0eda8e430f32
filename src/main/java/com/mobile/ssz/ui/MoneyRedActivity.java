/*
 * Lets the user choose a red packet to apply to an amount for a goal. onCreate reads amount,
 * goalId, the packet count and the total from the Intent, fills the header and stores a default
 * result. initViews then sets up the list and posts the request, and the response fills the
 * adapter. When the adapter reports a change through onMoneyChange, the result is overwritten, so
 * the caller receives whatever was chosen last when this activity finishes.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.MoneyRedBean;
import com.mobile.ssz.ui.adapter.RedMoneyAdapter;
import com.mobile.ssz.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.MediaType;

public class MoneyRedActivity extends SszBaseAcitivity implements AdapterView.OnItemClickListener,RedMoneyAdapter.MoneyChangeListener {

    private String goalId;//目标的id


    /**
     * The amount passed in the Intent, or 0 when it is absent; it is sent with the request and
     * returned under wuguize in every result.
     */
    private double amount;


    @InjectView(R.id.tvRedMoneyBlueMoney)
    TextView tvRedMoneyBlueMoney;//使用红包的钱
    @InjectView(R.id.tvRedMoneyEmpty)
    View tvRedMoneyEmpty;//空的时候的界面
    @InjectView(R.id.tvRedMoneyRedAmount)
    TextView tvRedMoneyRedAmount;//红包钱数
    @InjectView(R.id.tvRedMoneyRedRemark)
    TextView tvRedMoneyRedRemark;//备注信息
    @InjectView(R.id.xlvRedList)
    ListView xlvRedList;//红包列表

    RedMoneyAdapter adapter;//适配器
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_redlist);
        // Expands the window to fill the screen in both directions.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取窗口当前的参值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        amount=getIntent().getDoubleExtra("amount",0);
        goalId=getIntent().getStringExtra("goalId");
        String redmoneycount=getIntent().getStringExtra("redmoneycount");
        String money=getIntent().getStringExtra("money");
        // onBackPressed does not stop onCreate, so the setup returns right after this
        // toast.
        if(TextUtils.isEmpty(goalId)||TextUtils.isEmpty(redmoneycount)||TextUtils.isEmpty(money)){
            Toast.makeText(this,"获取信息失败,请重试",Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        ButterKnife.inject(this);
        tvRedMoneyRedRemark.setText("共有"+redmoneycount+"个红包");//设置红包剩余数量
        tvRedMoneyRedAmount.setText(money+"元");//设置红包剩余总钱数
        // Result code 500 is set before any choice is made, so leaving without picking returns the
        // original amount, 0.00 and an empty id; onMoneyChange replaces this result.
        setResult(500, new Intent().putExtra("wuguize", amount).putExtra("youguize", 0.00).putExtra("hongbaoid", ""));
        initViews();
    }

    void initViews(){
        // The adapter starts with a null list; initData supplies the real one once the response
        // arrives.
        adapter=new RedMoneyAdapter(this,null);//适配器
        adapter.setOnMoneyChangeListeners(this);//设置监听
        xlvRedList.setOnItemClickListener(this);//ListView监听
        xlvRedList.setAdapter(adapter);//设置适配器
        postMoneyRed();//网络请求
    }


    /**
     * 获取可用的红包列表
     */
    public void postMoneyRed() {
        Map<String, String> map = OkUtils.getMap();
        // amount is sent as a string built by concatenation, so 12.5 becomes "12.5" and 100
        // becomes "100.0".
        map.put("amount",amount+"");
        map.put("goalId",goalId);
        LogUtils.i("----"+amount);
        OkHttpUtils
                .postString()
                .url(Post_Get_MoneyRed)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<MoneyRedBean>(this, MoneyRedBean.class) {
                    @Override
                    public void onResponse(MoneyRedBean bean) {
                        super.onResponse(bean);
                        // initData runs only for a non-null bean whose state is not "0" and whose
                        // data is non-null; otherwise the list stays as it was constructed.
                        if (bean != null && !"0".equals(bean.getState())&&bean.getData()!=null) {
                            initData(bean.getData());
                        }
                    }
                });
    }

    private void initData(MoneyRedBean.DataBean data) {
        adapter.setPassDay(data.getIsPastDay());//设置是否过期
        adapter.setList(data.getList());
        // The empty view is only made visible here and never hidden, so it stays on once shown.
        if(data.getList()==null||data.getList().size()==0){
           tvRedMoneyEmpty.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.ivRedMoneyBack)
    public void onBack(View view) {
        finish();
    }
    @Override
    public void onMoneyChange(BigDecimal money,int id) {
        tvRedMoneyBlueMoney.setText(money+"元");
        // Unlike the default result, youguize here holds a BigDecimal, passed as Serializable, and
        // hongbaoid holds an int, so the receiver must read each extra by the type it was stored
        // with.
        setResult(500, new Intent().putExtra("wuguize", amount).putExtra("youguize", money).putExtra("hongbaoid", id));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only passes the row position to the adapter; the activity changes its result only
        // inside onMoneyChange.
        adapter.setSelectposition(position);
    }
}
