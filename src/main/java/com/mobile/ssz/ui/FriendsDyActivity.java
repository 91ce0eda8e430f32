package com.mobile.ssz.ui;

import android.os.Bundle;

import com.mobile.ssz.ui.fragment.BaseFragment;
import com.mobile.ssz.ui.fragment.FriendDyFragment;

/**
 * The friends' feed as a screen of its own: it hosts FriendDyFragment, the same feed, and closes
 * when the feed's back button hides it.
 */
public class FriendsDyActivity extends BaseActivity {

	public static final String CACHE_KEY = FriendDyFragment.CACHE_KEY;
	public static final String CACHE_PAGE_KEY = FriendDyFragment.CACHE_PAGE_KEY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadCache asks for page 1 after showing the cache only when newDyNums > 0; this screen always does,
		// as the cache may predate the users followed since.
		getIntent().putExtra("newDyNums", Math.max(1, getIntent().getIntExtra("newDyNums", 0)));
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new Feed()).commit();
		}
	}

	public static class Feed extends FriendDyFragment {
		@Override
		public void hideFrag(BaseFragment frag) {
			getActivity().finish();
		}

		/** A screen of its own is never un-hidden: fetch the badge counts whenever it shows, as un-hiding does. */
		@Override
		public void onResume() {
			super.onResume();
			onHiddenChanged(false);
		}
	}
}
