/*
 * Shows one bank card's details passed in by Intent and lets the user go back or move to
 * ZybBankActivity to change the card. onCreate inflates the layout, binds the views, reads the
 * card and the user extras, and fills the page through initPage only when a card was passed.
 * onClick handles the back and change taps. The change tap forwards the same extras and the card
 * onward, then closes this screen. The change link is hidden once the card has a successful
 * payment.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.BankBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 银行卡详情页面
 */
public class BankDetailActivity extends BaseActivity implements View.OnClickListener{
	@InjectView(R.id.llyBDetailBack)LinearLayout llyBDetailBack;
	@InjectView(R.id.tvBDetailDbxe)TextView tvBDetailDbxe;
	@InjectView(R.id.ivBDetailCardNo)TextView ivBDetailCardNo;
	@InjectView(R.id.tvBDetailName)TextView tvBDetailName;
	@InjectView(R.id.tvBDetailChange)TextView tvBDetailChange;
	@InjectView(R.id.tvBDetailDrxe)TextView tvBDetailDrxe;
	@InjectView(R.id.tvBDetailType)TextView tvBDetailType;
	@InjectView(R.id.rivBDetailIcon)ImageView rivBDetailIcon;
	@InjectView(R.id.llyBDetailIcon)LinearLayout llyBDetailIcon;
	
	BankBaseInfo bankInfo;
	/**
	 * These defaults last only until onCreate: getStringExtra replaces them with null when an
	 * extra is absent, and whatever they hold is forwarded unchanged to ZybBankActivity.
	 */
	String isBindBank = "0"; //是否已添加银行卡
	String isReal = "0";     //是否已实名
	String realName = "";    //用户真实姓名
	String idCardNo = "";    //用户身份证号码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.bank_detail_layout);
		ButterKnife.inject(this);
		Intent intent = getIntent();
		if(intent !=null){
			bankInfo = (BankBaseInfo) intent.getSerializableExtra("bankInfo");
			isBindBank  = intent.getStringExtra("isBindBank");
			isReal  = intent.getStringExtra("isReal");
			realName = intent.getStringExtra("realName");
			idCardNo = intent.getStringExtra("idCardNo");
		}
		// Without a card every view keeps its layout contents and nothing is filled.
		if(bankInfo !=null){
			initPage(bankInfo);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Reached through the listeners set during injection; dispatch is by view id.
	 */
	@Override
	@OnClick({R.id.llyBDetailBack,R.id.tvBDetailChange,R.id.llyBDetailIcon})
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.llyBDetailBack:
				finish();
				break;
			case R.id.tvBDetailChange:
				// pageForm marks this screen as the opener; finish right after startActivity keeps
				// this page out of the back stack, so back from the change screen does not return
				// here.
				Intent zybIntent = new Intent(BankDetailActivity.this, ZybBankActivity.class);
				zybIntent.putExtra("pageForm", "bank_detail");
				zybIntent.putExtra("isBindBank", isBindBank);
				zybIntent.putExtra("isReal", isReal);
				zybIntent.putExtra("realName", realName);
				zybIntent.putExtra("idCardNo", idCardNo);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bankInfo", bankInfo);
				zybIntent.putExtras(bundle);
				startActivity(zybIntent);
				finish();
				break;
		}
	}
	
	
	private void initPage(BankBaseInfo bankInfo) {
		// The same default header drawable serves both as the loader option and as the fallback
		// passed to setImgToImageView.
		DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, true);
		PageUtils.setImgToImageView(rivBDetailIcon, options, bankInfo.getBankLogo(), R.drawable.header_default_small);
		tvBDetailName.setText(bankInfo.getBankName());
		// Only bankType "0" gets the debit card label; null, empty or any other value shows the
		// credit card label.
		if(!TextUtils.isEmpty(bankInfo.getBankType()) && bankInfo.getBankType().equals("0")){
			tvBDetailType.setText("储蓄卡");
		}else{
			tvBDetailType.setText("信用卡");
		}
		ivBDetailCardNo.setText(bankInfo.getCardNo());
		// Both limits are formatted by AttrUtils.getIntPrice and prefixed with the currency sign.
		tvBDetailDbxe.setText("￥" + AttrUtils.getIntPrice(bankInfo.getSingleMoney()));
		tvBDetailDrxe.setText("￥" + AttrUtils.getIntPrice(bankInfo.getDayMoney()));
		String isPaySuccess = bankInfo.getIsPaySuccess();//是否已交易成功(1:有)
		// Only "1" hides the change link; null or any other value sets it visible, which also
		// undoes an earlier GONE.
		if(!TextUtils.isEmpty(isPaySuccess) && isPaySuccess.equals("1")){
			tvBDetailChange.setVisibility(View.GONE);
		}else{
			tvBDetailChange.setVisibility(View.VISIBLE);
		}
	}
}
