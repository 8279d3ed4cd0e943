/*
 * Shows the details of one auction listing that arrives as JSON in the "auction" intent extra and
 * is parsed with Gson. onCreate builds fullscreen system-UI flags that onWindowFocusChanged
 * applies each time the window gains focus. The detail rows are label/value pairs collected
 * through addOption, which keeps only values that are present; AuctionItemAdapter then draws them
 * using the listing's rarity color.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.Auction;
import kr.co.elvotra.dfon.model.AuctionItemViewModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public class B243_AuctionSerchResultItemActivity extends BaseActivity {

	private final String tag = getClass().getSimpleName();
	private int systemUiFlags;
	private View decorView;

	/**
	 * A row is added only when its stored value is non-null, non-empty and not "0". For example, a
	 * count of 0 becomes "0" and is dropped. The check reads the value back through getInto, so it
	 * tests what setInto stored.
	 */
	private static void addOption(
		ArrayList<AuctionItemViewModel> items, String desc, String value) {
		AuctionItemViewModel option = new AuctionItemViewModel();
		option.setType(desc);
		option.setInto(value);
		String val = option.getInto();
		boolean present = (val != null && !"".equals(val) && !"0".equals(val));
		if (present) {
			items.add(option);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customProgressDialog = new LoadingDialog(this);
		customProgressDialog.dismiss();
		privateMessageService = ((DfonApplication) this.getApplication()).messageService;
		mTracker = ((DfonApplication) this.getApplication()).tracker;
		setContentView(R.layout.b143_auction_serch_result_item_activity);
		getSupportActionBar().hide();
		mTracker.setScreenName("경매장_검색결과_상세");
		mTracker.send(new ScreenViewBuilder().build());
		
		//풀스크린 설정
		decorView = getWindow().getDecorView();
		// The flags start from the decor view's current visibility and gain each option only on
		// API levels that support it: hide navigation from 14, fullscreen from 16, immersive
		// sticky from 19.
		systemUiFlags = getWindow().getDecorView().getSystemUiVisibility();
		if (android.os.Build.VERSION.SDK_INT >= 14) {
			systemUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			systemUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		
		TextView tv_title = (TextView) findViewById(R.id.auctionItemTitle);
		tv_title.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.5f);
		LinearLayout exitla = (LinearLayout) findViewById(R.id.auctionItemActivityExit);
		exitla.setOnClickListener(new FinishActivityClickListener(this));
 
		 
		String json = getIntent().getStringExtra("auction");
		// Gson returns null for a missing extra, and in that case only the title and the exit
		// button are set up.
		Auction auc = new Gson().fromJson(json, Auction.class); 
		if (auc != null) { 
			
			//아이템 왼쪽 상단 이미지 (없을수 있음)
			ImageView sub_img = (ImageView) findViewById(R.id.auctionItemJabImage);
			String itemImageUrl = AppUtils.toAbsoluteUrl(auc.getItemJobImage());
			if (StringUtils.isNotEmpty(itemImageUrl)) {
				Glide.with(this)
					.load(itemImageUrl)
					.centerCrop()
					.placeholder(R.drawable.thum_chracter)
					.crossFade()
					.into(sub_img); 
				// The top-left image is shown only when AppUtils gives a non-empty absolute URL;
				// otherwise it is hidden completely.
				sub_img.setVisibility(View.VISIBLE);
			} else {
				sub_img.setVisibility(View.GONE);
			}
			
			TextView main_txt = (TextView) findViewById(R.id.auctionItemName);
			main_txt.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
			main_txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
			main_txt.setText(auc.getUpgradeItemName());
			// The rarity color must be a string that Color.parseColor accepts, such as #RRGGBB, or
			// the call throws; the same color is also given to the row adapter.
			main_txt.setTextColor(Color.parseColor(auc.getItemRarityColor()));
			
			ListView listView = (ListView) findViewById(R.id.auctionItemList);
			
			ArrayList<AuctionItemViewModel> items = new ArrayList<AuctionItemViewModel>();
			String detail = String.valueOf(auc.getItemTypeDetail()); 
			// The body-part row is added only for avatar items, and the selected-ability row near
			// the end has the same condition.
			if ("아바타".equals(auc.getItemType())) {
				addOption(items, "부위", detail);
			}
			addOption(items, "수량", String.valueOf(auc.getCount()));
			addOption(items, "평균", auc.getAveragePriceString());
			addOption(items, "즉시구매", auc.getInstantPriceString());
			addOption(items, "개당 가격", auc.getUnitPriceString());
			addOption(items, "마감", AppUtils.formatHoursBetween(auc.getServerTime(), auc.getExpireTime()));
			// A level of 1 or less adds no level-requirement row.
			if (auc.getItemLevel() > 1) {
				addOption(items, "레벨제한", String.valueOf(auc.getItemLevel()));
			} 
			addOption(items, "레어리티", String.valueOf(auc.getItemRarity()));
			// The five option rows share one label, and each appears only if addOption finds a
			// value for it.
			addOption(items, "옵션", auc.getAbility_OR_InfoUpgrade());
			addOption(items, "옵션", auc.getSeperateUpgradeString());
			addOption(items, "옵션", auc.getJewelSocket1());
			addOption(items, "옵션", auc.getJewelSocket2());
			addOption(items, "옵션", auc.getJewelSocket3());
			if ("아바타".equals(auc.getItemType())) {
				addOption(items, "선택 능력치", auc.getAvatarAbility());
			}
			
			AuctionItemAdapter adapter = new AuctionItemAdapter(this, auc.getItemRarityColor());
			listView.setAdapter(adapter);
			// 0x99BBBBBB is an ARGB value: a light gray at about 60% opacity.
			listView.setDivider(new ColorDrawable(0x99BBBBBB));
			listView.setDividerHeight(1);
			
			for(AuctionItemViewModel item : items) {
				adapter.addItem(item);
			}
		}
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    // The flags are applied again on every focus gain, so the bars hide again after a dialog
	    // or after the user returns to the screen.
	    if (hasFocus) { 
	    	decorView.setSystemUiVisibility(systemUiFlags);
	    }
	}
	
}
