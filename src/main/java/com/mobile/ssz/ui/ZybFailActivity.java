/*
 * Shows a failed order result from the intent extras: the bank name and card number joined by a
 * space, and the amount formatted by AttrUtils.getIntPrice after a yuan sign. Every exit, whether
 * the button, the back text or the back key, goes through back, which returns to MainActivity with
 * the order number and then finishes.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.ui.util.AttrUtils;

public class ZybFailActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.btnZybFail)
	Button btnZybFail;
	
	@InjectView(R.id.tvZybFailBack)
	TextView tvZybFailBack;
	
	@InjectView(R.id.llyZybFailZqZcJe)
	TextView llyZybFailZqZcJe;
	
	@InjectView(R.id.tvZybFailCxk)
	TextView tvZybFailCxk;
	
	String bankName = "";
	String cardNo ="";
	String money= "";
	String orderNo = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zyb_fail_layout);
		
		ButterKnife.inject(this);
		
		Intent intent= getIntent();
		if(intent != null){
			orderNo = intent.getStringExtra("orderNo");
			bankName = intent.getStringExtra("bankName");
			cardNo = intent.getStringExtra("cardNo");
			money = intent.getStringExtra("money");
		}
		
		tvZybFailCxk.setText(bankName+" "+cardNo);
		llyZybFailZqZcJe.setText("￥"+AttrUtils.getIntPrice(money));
	}

	@OnClick({R.id.tvZybFailBack,R.id.btnZybFail})
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvZybFailBack:
			back();
			break;
		case R.id.btnZybFail:
			back();
			break;
		}
	}

	/**
	 * CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward, closes the
	 * activities above it, and delivers this intent to it instead of recreating it. The intent
	 * carries the success page's pageFrom constant, the order number, and isShowDialog set to
	 * false.
	 */
	private void back(){
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("pageFrom", ZybSucessActivity.page_zyb_sucess);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("isShowDialog", false);
		startActivity(intent);
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same route as the two buttons, so it also leaves through
		// MainActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.back();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
