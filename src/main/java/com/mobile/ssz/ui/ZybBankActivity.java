/*
 * Collects a user's real name, ID number, bank and card number, submits them to bind or reset a
 * bank card, and then returns to whichever page opened the screen. onCreate reads the caller's
 * extras, and initView locks the identity fields when the user is already verified. Tapping the
 * bank row fetches the bank list; its callback fills bankList and opens a chooser that sets
 * checkBankInfo. submit validates the four inputs and posts them to an endpoint chosen by
 * pageFrom, and bindCallback stores the reply in bindInfo and shows a success dialog. mHandler,
 * which the delay controller is built on, handles CLOSE_ALERTDIALOG by dismissing that dialog and
 * calling back(bindInfo), which sets a result or opens the detail page and then finishes.
 */
package com.mobile.ssz.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.BankBaseInfo;
import com.mobile.ssz.model.BankBindInfo;
import com.mobile.ssz.model.BankBindInfoData;
import com.mobile.ssz.model.BankListInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.Base64SecurityUtil;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZybBankActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.etZybBankYh)
	EditText etZybBankYh;
	
	@InjectView(R.id.tvZybBankCancle)
	TextView tvZybBankCancle;
	@InjectView(R.id.tvZybBankSave)
	TextView tvZybBankSave;
	
	@InjectView(R.id.etZyRealName)
	EditText etZyRealName;
	
	@InjectView(R.id.llyZybBankYh)
	LinearLayout llyZybBankYh;
	@InjectView(R.id.llyZyReal)
	LinearLayout llyZyReal;
	@InjectView(R.id.llyZyBank)
	LinearLayout llyZyBank;
	
	@InjectView(R.id.tvZybBankCardLimit)
	TextView tvZybBankCardLimit;
	
	@InjectView(R.id.etZybRealSfzh)
	EditText etZybRealSfzh;
	@InjectView(R.id.etZybBankYhkh)
	EditText etZybBankYhkh;
	
	/**
	 * Created on the first bank list reply and reused after that.
	 */
	AlertDialog bankDialog;
	
	/**
	 * These defaults are overwritten by the intent extras in onCreate whenever an intent is
	 * present.
	 */
	String pageFrom = "";
	String isBindBank = "0";
	/**
	 * Compared with "1" in initView to decide whether the name and ID fields are prefilled and
	 * locked.
	 */
	String isReal= "0";
	String realName = "";
	String idCardNo = "";
	/**
	 * Read from the extras only when pageFrom is bank_detail, and handed back to the detail page
	 * when no new bind info is available.
	 */
	BankBaseInfo bankInfo;
	
	private List<BankBaseInfo> bankList = new ArrayList<BankBaseInfo>();
	/**
	 * Starts as an empty object. validate requires the bank name field, which onCreate makes
	 * non-focusable so that only the chooser can fill it, so submit normally sends the code of the
	 * chosen bank.
	 */
	BankBaseInfo checkBankInfo = new BankBaseInfo();
	
	/**
	 * Stops on a null reply, an exception the result handles itself, or missing data; otherwise it
	 * replaces the contents of bankList and shows the chooser. Clearing first keeps repeated taps
	 * from stacking duplicate banks.
	 */
	LogicCallback<BankListInfoData> bankCallback = new LogicCallback<BankListInfoData>() {
		public void onComplete(BankListInfoData result) {
			if (result == null || result.handleException(ZybBankActivity.this)) {
				return;
			}
			
			if(result.getData() == null){
				return;
			}
			
			bankList.clear();
			bankList.addAll(result.getData().getList());
			alertBankDialog();
		}
	};
	
	/**
	 * A null reply leaves the page through back(null). An error handled by the result, or missing
	 * data, keeps the user on the page to retry. Any other reply counts as success.
	 */
	LogicCallback<BankBindInfoData> bindCallback = new LogicCallback<BankBindInfoData>() {
		public void onComplete(BankBindInfoData result) {
			if (result == null){ 
				back(null);
				return;
			}else if (result.handleException(ZybBankActivity.this)){
				return;
			}else if(result.getData() == null){
				return;
			}
			
			bindInfo = result.getData();
			alertThreadMessage();
		}
	};
	
	/**
	 * Set by bindCallback before the success dialog appears, and read later by mHandler when it
	 * closes that dialog.
	 */
	BankBindInfo bindInfo = null;
	
	/**
	 * Only CLOSE_ALERTDIALOG is acted on; a message with any other what value does nothing.
	 */
	private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

         switch (msg.what) {
           case CLOSE_ALERTDIALOG:
             if (alertDialog != null) {
               if (alertDialog.isShowing()) {
                 alertDialog.dismiss();
             }
           }
           // Called whether or not the dialog was still showing, so the page leaves with the bind
           // info after a success.
           back(bindInfo);

         }
       };
     };
     
	
     private Dialog alertDialog = null;

	/**
	 * Must be a compile-time constant, because mHandler uses it as a case label.
	 */
	private final int CLOSE_ALERTDIALOG = 0;
	/**
	 * Field initializers run in declaration order, so mHandler above is already assigned when this
	 * controller is built from it.
	 */
	private DelayCloseController delayCloseController = new DelayCloseController(mHandler);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zyb_bank_layout);
		ButterKnife.inject(this);
		
		Intent intent = getIntent();
		if(intent != null){
			pageFrom = intent.getStringExtra("pageForm");
			isBindBank = intent.getStringExtra("isBindBank");
			isReal = intent.getStringExtra("isReal");
			realName = intent.getStringExtra("realName");
			idCardNo = intent.getStringExtra("idCardNo");
			
			// Only the bank_detail caller passes the current card; every other caller leaves
			// bankInfo null.
			if(pageFrom.equals("bank_detail")){
				bankInfo = (BankBaseInfo) intent.getSerializableExtra("bankInfo");
			}
		}
		
		initView();
		
		// Keeps the keyboard from editing the bank name, so a bank can be set only by choosing it
		// from the list.
		etZybBankYh.setFocusable(false);
	}

	@Override
	@OnClick({R.id.tvZybBankCancle, R.id.tvZybBankSave, R.id.llyZybBankYh, R.id.tvZybBankCardLimit})
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvZybBankCancle:
			back(null);
			break;
		case R.id.tvZybBankSave:
			submit();
			break;
		case R.id.llyZybBankYh:
			// Hides the keyboard before the request so that it does not cover the chooser when the
			// reply arrives.
			PageUtils.hideKeyBoard(this);
				getBankList();
			break;
		case R.id.tvZybBankCardLimit:
		{
			// Opens the bank limit page in SszWebviewActivity, passing the stored userId and the
			// encoded token as query parameters and marking pageFrom as page_bank_limit.
			String userId = ConfigTools.getConfigValue("userId", "");
			String token = PageUtils.getTokenUtf8();
			
			String webUrl = App.baseSszUrl + "/app/bankLimitList.htm?clientType=APP&userId="+userId+"&token="+token;
			Intent intent = new Intent(this, SszWebviewActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("webUrl", webUrl);
			intent.putExtra("pageFrom", "page_bank_limit");
			startActivity(intent);
			break;
		}
		}
	}
	
	private void getBankList(){
		Map<String, Object> params = new HashMap<String, Object>();
		
		String urlPost = App.baseSszUrl + "/app/ssz/findBankList.htm";
		LogicTask taskPost = new LogicTask(bankCallback, this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	private void submit(){
		String realName = etZyRealName.getText().toString();
		String sfzh = etZybRealSfzh.getText().toString();
		String yhName = etZybBankYh.getText().toString();
		String yhkh = etZybBankYhkh.getText().toString();
		
		boolean isValidate = validate(realName,sfzh,yhName, yhkh );
		if(!isValidate){
			return;
		}
		
		// The name, ID number and card number go through Base64SecurityUtil.getEncryptString; the
		// bank code is sent as stored on the chosen bank.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("realName", Base64SecurityUtil.getEncryptString(realName));
		params.put("idCardNo", Base64SecurityUtil.getEncryptString(sfzh));
		params.put("bankCode", checkBankInfo.getBankCode());
		params.put("cardNo", Base64SecurityUtil.getEncryptString(yhkh));
		params.put("encrypt", "0");
		
		String urlPost;
		// bank_detail resets an existing card, and every other pageFrom value saves a new binding.
		if(pageFrom.equals("bank_detail")){
			urlPost = App.baseSszUrl + "/app/resetBankCard.htm";	
		}else{
			urlPost = App.baseSszUrl + "/app/ssz/saveBindBank.htm";
		}
		LogicTask taskPost = new LogicTask(bindCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * Builds a titleless dialog showing a fixed success text, shows it, resets the controller's
	 * close flags to 0, and schedules the controller on its timer after a delay that
	 * PageUtils.displayTime derives from the length of the text.
	 */
	private void alertThreadMessage() {
        this.alertDialog = new Dialog(this, R.style.dialog);
        this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.alertDialog.setContentView(R.layout.alert_set_sucess_dialog);

            String desc = "银行卡绑定成功";
         TextView tvDlgPwdSucessMsg = (TextView) this.alertDialog.findViewById(R.id.tvDlgPwdSucessMsg);
         tvDlgPwdSucessMsg.setText(desc);
        if (this.alertDialog != null)
          this.alertDialog.show();
        this.delayCloseController.setCloseFlags(0);
        
        long time = PageUtils.displayTime(desc.length());
      this.delayCloseController.getTimer().schedule(this.delayCloseController, time);
   }
	
	/**
	 * Every branch ends in finish(). self_page only closes, zyb_page reports a result code to its
	 * caller, and bank_detail starts a fresh BankDetailActivity with the card state.
	 */
	private void back(BankBindInfo info){
		if(!TextUtils.isEmpty(pageFrom) && pageFrom.equals("self_page")){
			// opened from its own page: just close
		}else if(pageFrom.equals("zyb_page")){
			Intent intent = this.getIntent();
			if(info == null){
				// 4144 means no bind info (cancel, back key or a null reply) and 4145 means a
				// successful bind; the activity's own intent is returned with the result.
				setResult(4144, intent);
			}else{
				setResult(4145, intent);
			}
		}else if(pageFrom.equals("bank_detail")){
			Intent detailIntent = new Intent(this, BankDetailActivity.class);
			Bundle bundle = new Bundle();
			// Fresh server data is preferred; otherwise the original extras are echoed back, so
			// the detail page shows the same state it passed in.
			if(info != null && info.getBankInfo() != null){
				bundle.putSerializable("bankInfo", info.getBankInfo());
				detailIntent.putExtra("isReal", info.getUserInfo().getIsReal());
				detailIntent.putExtra("isBindBank", info.getBankInfo().getIsBindCard());
				detailIntent.putExtra("realName", info.getUserInfo().getRealName());
				detailIntent.putExtra("idCardNo", info.getUserInfo().getIdCardNo());
			}else{
				bundle.putSerializable("bankInfo", bankInfo);
				detailIntent.putExtra("isReal", isReal);
				detailIntent.putExtra("isBindBank", isBindBank);
				detailIntent.putExtra("realName", realName);
				detailIntent.putExtra("idCardNo", idCardNo);
			}

			detailIntent.putExtras(bundle);
			startActivity(detailIntent);
		}

		this.finish();
	}
	
	/**
	 * A verified user (isReal "1") gets the name and ID number prefilled, non-focusable and grey;
	 * any other value clears both fields and makes them editable in black.
	 */
	private void initView(){
		if(!TextUtils.isEmpty(isReal) && isReal.equals("1")){
			etZybRealSfzh.setText(idCardNo);
			etZyRealName.setText(realName);
			etZyRealName.setFocusable(false);
			etZyRealName.setTextColor(getResources().getColor(R.color.text_gray_color));
			etZybRealSfzh.setFocusable(false);
			etZybRealSfzh.setTextColor(getResources().getColor(R.color.text_gray_color));
		}else{
			etZybRealSfzh.setText("");
			etZyRealName.setText("");
			etZyRealName.setFocusable(true);
			etZyRealName.setTextColor(getResources().getColor(R.color.black));
			etZybRealSfzh.setFocusable(true);
			etZybRealSfzh.setTextColor(getResources().getColor(R.color.black));
		}
	}
	

	/**
	 * Builds the chooser items from the bank names in list order, so the index in which maps
	 * straight back into bankList. The dialog and its items are created only on the first call;
	 * later calls just show it again if it is hidden.
	 */
	private void alertBankDialog(){
		int len = bankList.size();
		String[] items = new String[len];
		for(int i=0; i<len; i++){
			items[i] = bankList.get(i).getBankName();
		}
		
		if(bankDialog == null){
			bankDialog = new AlertDialog.Builder(this).setTitle("请选择银行").setItems(items, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					checkBankInfo = bankList.get(which);
					etZybBankYh.setText(checkBankInfo.getBankName());
					
					bankDialog.dismiss();
				}
			}).show();
		}else if(!bankDialog.isShowing()){
			bankDialog.show();
		}
	}
	
	/**
	 * Checks the fields in order and reports only the first empty one. For example, a filled name
	 * with an empty ID number shows the ID prompt and returns false.
	 */
	private boolean validate(String realName,String sfzh,String yhName, String yhkh){
		boolean valid = false;
		
		if(TextUtils.isEmpty(realName)){
			DialogUtil.toast(this, "请输入真实姓名");
		}else if(TextUtils.isEmpty(sfzh)){
			DialogUtil.toast(this, "请输入身份证号");
		}else if(TextUtils.isEmpty(yhName)){
			DialogUtil.toast(this, "请选择银行");
		}else if(TextUtils.isEmpty(yhkh)){
			DialogUtil.toast(this, "请输入银行卡号");
		}else{
			valid = true;
		}
		return valid;
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the pending close and drops any queued message, so mHandler cannot call back()
		// and finish after the activity is destroyed.
		delayCloseController.cancel();
		mHandler.removeMessages(CLOSE_ALERTDIALOG);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the back key through back(null), so the caller still gets its 4144 result or the
		// detail page; returning true suppresses the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.back(null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
