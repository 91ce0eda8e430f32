/*
 * Screen for composing a post from text plus up to nine images, then publishing it in two stages.
 * The images live in the static list on Bimp rather than in this activity, so the grid adapter,
 * the photo popup, camera results and onDestroy all read or change that one list. Publishing first
 * creates a release on the server; its callback stores the returned releaseId, then one upload per
 * image is sent with that id. Only after every upload has answered without failure does the screen
 * post the plaza refresh event and finish. EventBus tags let other views insert or delete text at
 * the cursor.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.ImageItem;
import com.mobile.ssz.model.PublishData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.Bimp;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.view.TextWatcherFaceLen;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xmlpull.v1.XmlPullParser;

public class ZksEditActivity extends BaseActivity implements OnClickListener {

	String releaseId;
	/**
	 * Number of image uploads still waiting for a reply; set to the image count before the uploads
	 * start and counted down in uploadCallback.
	 */
	private int pendingUploads;
	private boolean uploadFailed;
	/**
	 * Path of the file the camera is asked to write; set in camera() and read back in
	 * onActivityResult.
	 */
	String imagePath = "";
	private GridAdapter adapter; // 自定义的适配器
	public static final String key_file = "resource";
	private static final int TAKE_PICTURE = 1;
	public static final String ZKS_CONTENT_DELETE = "zks_content_del";
	public static final String ZKS_CONTENT_INPUT = "zks_content_input";
	private PopupWindow pop = null;
	private RelativeLayout parent;

	@InjectView(R.id.etZksContents)
	EditText etZksContents;
	@InjectView(R.id.llyZksHeadBack)
	LinearLayout llyZksHeadBack;
	@InjectView(R.id.tvZksHeadPublish)
	TextView tvZksHeadPublish;
	@InjectView(R.id.etZksContError)
	TextView etZksContError;
	@InjectView(R.id.gvZksGridview)
	GridView gvZksGridview;
	@InjectView(R.id.ibZksPlusPhoto)
	ImageButton ibZksPlusPhoto;
	@InjectView(R.id.ibZksPlusExpre)
	ImageButton ibZksPlusExpre;
	private View viewFace;
	LinearLayout ll_popup;
	private View parentView;
	public static Bitmap bimap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zks_edit_layout);
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		bimap = BitmapFactory.decodeResource(getResources(), R.drawable.add_big_default);
		init();
	}

	@Override
	protected void onResume() {

		// The standalone add-photo button shows only while no image is chosen; once there is one,
		// the grid's trailing add tile takes over that role.
		if (Bimp.tempSelectBitmap.size() == 0) {
			ibZksPlusPhoto.setVisibility(View.VISIBLE);
		} else {
			ibZksPlusPhoto.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		changeTextColor();

		super.onResume();
	}

	@OnClick({ R.id.llyZksHeadBack, R.id.tvZksHeadPublish, R.id.ibZksPlusPhoto })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyZksHeadBack:
			back();
			break;
		case R.id.tvZksHeadPublish:
			publishInfo();
			break;
		case R.id.ibZksPlusPhoto:
			popStart();
			break;
		default:
			break;
		}
	}

	public boolean hideFaceView() {
		// Returns whether the expression panel was open, so a caller can tell whether this call
		// closed it.
		boolean showing = (viewFace.getVisibility() == View.VISIBLE);
		if (showing) {
			viewFace.setVisibility(View.GONE);
			ibZksPlusExpre.setBackgroundResource(R.drawable.express_add_selector);
		}
		return showing;
	}

	@Subscriber(tag = ZKS_CONTENT_DELETE)
	private void deleteContent(String content) {
		int start = etZksContents.getSelectionStart();
		String text = etZksContents.getText().toString();
		// Nothing is deleted when the cursor is at position 0. The string argument from the event
		// is not used.
		if (start > 0) {
			String des = text.substring(start - 1, start);
			// Example: text "ab[smile]" with the cursor at 9; the char before it is "]", the last
			// "[" at or before 8 is at 2, so 2..9 is deleted, leaving "ab". With no "[" found,
			// only the "]" is removed.
			if ("]".equals(des)) {
				// 删除光标前的整个表情标记 [xxx]
				int startIndex = text.lastIndexOf("[", start - 1);
				int endIndex = start;
				etZksContents.getText().delete(startIndex < 0 ? start - 1 : startIndex, endIndex);
			} else {
				etZksContents.getText().delete((start - 1), start);
			}
		}
	}

	@Subscriber(tag = ZKS_CONTENT_INPUT)
	private void inputContent(String str) {
		int index = etZksContents.getSelectionStart();
		Editable editable = etZksContents.getText();
		// Inserts at the cursor, so an emoticon tag picked from the panel lands where the user is
		// typing.
		editable.insert(index, str);
	}

	private void back() {
		String content = etZksContents.getText().toString();
		// Leaves straight away only when both the text and the shared image list are empty;
		// otherwise a confirm dialog must be accepted first. The keyboard is hidden in both cases.
		if (TextUtils.isEmpty(content) && Bimp.tempSelectBitmap.size() <= 0)
			finish();
		else {
			DialogUtil.alert2Btn(this, "确定放弃你此刻的想法吗？", new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		PageUtils.hideKeyBoard(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the hardware back key through the same discard check as the header back area.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void publishInfo() {
		String content = etZksContents.getText().toString().trim();
		// A post needs trimmed text or at least one image; with neither, the tap does nothing.
		if (!TextUtils.isEmpty(content) || (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() >= 1)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("imageCount", Bimp.tempSelectBitmap == null ? 0 : Bimp.tempSelectBitmap.size());
			params.put("content", content);
			String createRelease = App.baseUrl + "/createRelease.htm";

			LogicTask taskPost = new LogicTask(contentCallback, this, false);
			taskPost.execute(new Request(createRelease, params, false));
		}
	}

	LogicCallback<PublishData> contentCallback = new LogicCallback<PublishData>() {
		@Override
		public void onComplete(PublishData result) {
			// A null result or one that handleException reports as an error stops here, so no
			// image upload runs without a releaseId.
			if (result == null || result.handleException(ZksEditActivity.this))
				return;

			if (result.getData() != null) {
				releaseId = result.getData().getReleaseId().trim();
				publishImgs();
			}
		}
	};

	private void publishImgs() {
		if (Bimp.tempSelectBitmap != null) {
			int count = Bimp.tempSelectBitmap.size();
			if (count > 0) {
				pendingUploads = count;
				uploadFailed = false;
				// Index runs from 1 to count while the list is read at i - 1; e.g. with 3 images
				// the server gets indexes 1, 2, 3 for list items 0, 1, 2. Each image is sent as
				// JPEG at quality 80.
				for (int i = 1; i <= count; i++) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("releaseId", releaseId);
					params.put("index", i + ""); // 从1开始递增
					params.put("resource", ImageUtil.bitmap2BytesJPG(Bimp.tempSelectBitmap.get(i - 1).getBitmap(), 80));
					String uploadResc = App.baseUrl + "/uploadfile.htm";
					LogicTask taskPost = new LogicTask(uploadCallback, this, false, false);
					taskPost.execute(new Request(uploadResc, params, false, true));
				}
			} else {
				// A text-only post has nothing to upload, so the refresh event is posted and the
				// screen closes at once.
				EventBus.getDefault().post(0, "plaza_add_list_event");
				finish();
			}
		} else {
			EventBus.getDefault().post(0, "plaza_add_list_event");
			finish();
		}

	}

	LogicCallback<PublishData> uploadCallback = new LogicCallback<PublishData>() {
		@Override
		public void onComplete(PublishData result) {
			// Each reply, success or failure, counts down. Example with 3 uploads: replies leave
			// 2, 1, 0, and only the reply that reaches 0 posts the event and finishes, and then
			// only if no earlier reply set uploadFailed.
			pendingUploads--;
			if (result == null || result.handleException(ZksEditActivity.this))
				uploadFailed = true;
			if (pendingUploads > 0 || uploadFailed)
				return;
			EventBus.getDefault().post(0, "plaza_add_list_event");
			finish();
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		etZksContents.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the text box closes the expression panel; returning false lets the edit
				// text still take the touch and place the cursor.
				hideFaceView();
				return false;
			}
		});
		viewFace = findViewById(R.id.rlyZksPlusFaces);

		// 有的几个照片选择window
		parentView = getLayoutInflater().inflate(R.layout.zks_edit_layout, null);

		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.photo_popup_windows_layout, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		parent = (RelativeLayout) view.findViewById(R.id.parent);
		
		Button popBtnPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button popBtnCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button popBtnCancle = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// Each popup action dismisses the popup and clears the slide-in animation started in
		// popStart.
		parent.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		popBtnPhoto.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(ZksEditActivity.this, AlbumActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		popBtnCamera.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				camera();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		popBtnCancle.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		// A transparent selector so a tapped cell shows no highlight.
		gvZksGridview.setSelector(new ColorDrawable(0));
		adapter = new GridAdapter(this);
		adapter.update();
		gvZksGridview.setAdapter(adapter);
		gvZksGridview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell at index size is the trailing add tile; any lower index is a chosen
				// image and opens the gallery at that index.
				if (position == Bimp.tempSelectBitmap.size()) {
					popStart();
				} else {
					Intent intent = new Intent(ZksEditActivity.this, GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
		// Two watchers: one receives the 500 limit and the error text view, the other recolors the
		// publish label on each edit.
		etZksContents.addTextChangedListener(new TextWatcherFaceLen(500, etZksContents, etZksContError));
		etZksContents.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The publish label takes the active selector when there is text or at least one
				// image, otherwise it turns gray, matching the rule publishInfo enforces.
				if (s != null && s.length() > 0) {
					XmlPullParser xrp = getResources().getXml(R.color.zks_publish_text_selector);
					AttrUtils.setTextSelector(getResources(), xrp, tvZksHeadPublish);
				} else if (Bimp.tempSelectBitmap.size() > 0) {
					XmlPullParser xrp = getResources().getXml(R.color.zks_publish_text_selector);
					AttrUtils.setTextSelector(getResources(), xrp, tvZksHeadPublish);
				} else {
					tvZksHeadPublish.setTextColor(getResources().getColor(R.color.text_gray_color));
				}
			}
		});

	}

	private void popStart() {
		hideFaceView();
		PageUtils.hideKeyBoard(this);
		// The slide-in animation runs on the content inside the popup just before the popup is
		// shown at the bottom.
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
		pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	public void camera() {
		// The current time in milliseconds names the JPEG in App.picDir, and the path is kept so
		// the result handler can read the file the camera writes.
		String fileName = String.valueOf(System.currentTimeMillis());
		File tmpFile = new File(App.picDir, fileName + ".jpg");
		imagePath = tmpFile.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			ibZksPlusPhoto.setVisibility(View.GONE);
			// A new photo is added only when fewer than nine are chosen and the camera reported
			// success; the add button is hidden either way.
			if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {

				Bitmap bm = ImageUtil.compressImage(imagePath);
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(imagePath);
				Bimp.tempSelectBitmap.add(takePhoto);
				changeTextColor();
			}
			break;
		}
	}

	private void changeTextColor() {
		// Unlike afterTextChanged, this never switches the label to active when there is text but
		// no image; it only grays it when both are empty.
		if (Bimp.tempSelectBitmap.size() > 0) {
			XmlPullParser xrp = getResources().getXml(R.color.zks_publish_text_selector);
			AttrUtils.setTextSelector(getResources(), xrp, tvZksHeadPublish);
		} else {
			String content = etZksContents.getText().toString();
			if (TextUtils.isEmpty(content)) {
				tvZksHeadPublish.setTextColor(getResources().getColor(R.color.text_gray_color));
			}
		}
	}

	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private int selectedPosition = -1;// 选中的位置

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		/**
		 * With nine images there are nine cells and no add tile; otherwise one extra cell for the
		 * add tile, e.g. 3 images give 4 cells with the tile at position 3.
		 */
		public int getCount() {
			if (Bimp.tempSelectBitmap.size() == 9) {
				return 9;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		/**
		 * GridView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.zks_image_grid_item_layout, parent, false);
				holder = new ViewHolder();
				holder.ivZksGridItema = (ImageView) convertView.findViewById(R.id.ivZksGridItema);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			int length = Bimp.tempSelectBitmap.size();
			// Position equal to the list size is the add tile. The visibility set here is then
			// overwritten below, which shows every cell except the lone tile when the list is
			// empty.
			if (position == length) {
				if (position == 9) {
					holder.ivZksGridItema.setVisibility(View.GONE);
				} else {
					holder.ivZksGridItema.setVisibility(View.VISIBLE);
					holder.ivZksGridItema.setImageResource(R.drawable.photo_add_big_selector);
				}
			} else {
				holder.ivZksGridItema.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			}
			// With no images the only cell is hidden, leaving the separate add-photo button as the
			// way to add one.
			if (position == 0 && length == 0) {
				holder.ivZksGridItema.setVisibility(View.GONE);
			} else {
				holder.ivZksGridItema.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView ivZksGridItema;
		}

		/**
		 * Created along with the adapter in init on the main thread, so refresh messages from the
		 * loading thread run notifyDataSetChanged on that thread.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					// Raises Bimp.max one step at a time until it equals the list size, sending a
					// refresh message for each step and one last message when they match.
					while (true) {
						if (Bimp.max == Bimp.tempSelectBitmap.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The shared image list is cleared so the next compose screen starts empty, and the static
		// default bitmap is recycled and its field nulled.
		if (Bimp.tempSelectBitmap.size() > 0) {
			Bimp.tempSelectBitmap.clear();
		}
		if (bimap != null) {
			bimap.recycle();
			bimap = null;
		}
	}
}
