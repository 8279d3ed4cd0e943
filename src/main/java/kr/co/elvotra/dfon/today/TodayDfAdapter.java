/*
 * Renders each daily digest entry as one list row holding three stacked sub-rows, one each for the
 * entry's first, second and third article. Each sub-row shows a Glide thumbnail, an HTML title, an
 * HTML referer and the open date. The sub-rows are inflated into the row's LinearLayout, with a
 * one-pixel divider after the first and the second. Each sub-row gets its own click listener
 * class, which sends an analytics event and opens that article's URL. Entries arrive through
 * addItem, which TodayDfCallback calls directly, or through add.
 */
package kr.co.elvotra.dfon.today;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardToDayDfModels.BoardToDayDfModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class TodayDfAdapter extends ArrayAdapter {

    protected final String tag = getClass().getSimpleName();

    B00_DFMainActivity activity;
    Fragment fragment;

    /**
     * Read by position in getView; kept aligned with the base adapter because addItem writes to
     * both.
     */
    private List<BoardToDayDfModel> items = new ArrayList<>();
    private int layoutRes = 0;


    public TodayDfAdapter(B00_DFMainActivity activity, Fragment fragment) {

        super(activity, R.layout.b411_today_df_list_row);

        this.activity = activity;
        this.layoutRes = R.layout.b411_today_df_list_row;
        this.fragment = fragment;
    }


    /**
     * Appends a full-width view, one pixel high with a fixed colour background, to act as a
     * separator between sub-rows.
     */
    private void addDivider(LinearLayout listLayout) {

        View view = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.dfd5d5d5);

        listLayout.addView(view);
    }


    /**
     * Typed entry point; add forwards here after a cast, so both routes update the base adapter
     * and this list together.
     */
    public final void addItem(BoardToDayDfModel boardToDayDfModel) {

        super.add(boardToDayDfModel);
        items.add(boardToDayDfModel);
    }

    @Override
    public final void add(Object object) {

        BoardToDayDfModel item = (BoardToDayDfModel) object;

        addItem(item);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused: each call inflates a new row and three new sub-rows.
        // Nothing from an earlier bind carries over, which is why images are only ever hidden and
        // never set back to VISIBLE.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutRes, null);

        LinearLayout listLayout = (LinearLayout) row.findViewById(R.id.todayDF_Row_Layout);


        // 개별 아이템에서 나오는 리스트..
        View itemRow = inflater.inflate(R.layout.b111_today_item_list_row, null);
        View itemRow2 = inflater.inflate(R.layout.b111_today_item_list_row, null);
        View itemRow3 = inflater.inflate(R.layout.b111_today_item_list_row, null);


        // data
        BoardToDayDfModel item = this.items.get(position);




        /*
           Call View
         */

        ImageView image = (ImageView) itemRow.findViewById(R.id.homeToDyaImage);
        TextView title = (TextView) itemRow.findViewById(R.id.homeToDyaTitle);
        TextView info = (TextView) itemRow.findViewById(R.id.homeToDyaInfo);
        TextView user = (TextView) itemRow.findViewById(R.id.homeToDyaUser);

        // An empty thumbnail address leaves the image INVISIBLE, so the sub-row keeps its image
        // space and the text stays aligned.
        String imageUrl = AppUtils.safeString(item.getFirstThumb());
        if (StringUtils.isNotEmpty(imageUrl)) {

            Glide.with(activity)
                    .load(imageUrl)
                    .override(250, 120)
                    .centerCrop()
                    .placeholder(R.drawable.thum_df_short)
                    .crossFade()
                    .into(image)
            ;
        } else {

            image.setVisibility(View.INVISIBLE);
        }
        // font
        title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);

        // Title and referer pass through Html.fromHtml so their markup renders; the date below is
        // set as plain text.
        title.setText(Html.fromHtml(item.getFirstTitle()));

        info.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        info.setText(Html.fromHtml(item.getFirstReferer()));

        user.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        user.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);

        // All three sub-rows show the same open date, because it comes from the entry rather than
        // from each article.
        user.setText(item.getOpenDateDote());

        // 한 개 add 하고
        listLayout.addView(itemRow);

        // divider
        addDivider(listLayout);







        // The second sub-row repeats the first block with the second article's fields; its date
        // text is 10.5 dip, where the first uses 10.
        ImageView image2 = (ImageView) itemRow2.findViewById(R.id.homeToDyaImage);
        TextView title2  = (TextView) itemRow2.findViewById(R.id.homeToDyaTitle);
        TextView info2 = (TextView) itemRow2.findViewById(R.id.homeToDyaInfo);
        TextView user2 = (TextView) itemRow2.findViewById(R.id.homeToDyaUser);


        String imageUrl2 = AppUtils.safeString(item.getSecondThumb());
        if (StringUtils.isNotEmpty(imageUrl2)) {

            Glide.with(activity)
                    .load(imageUrl2)
                    .override(250, 120)
                    .centerCrop()
                    .placeholder(R.drawable.thum_df_short)
                    .crossFade()
                    .into(image2)
            ;
        } else {

            image2.setVisibility(View.INVISIBLE);
        }
        // font
        title2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);

        title2.setText(Html.fromHtml(item.getSecondTitle()));

        info2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        info2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        info2.setText(Html.fromHtml(item.getSecondReferer()));

        user2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        user2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        user2.setText(item.getOpenDateDote());

        // 두개 add 하고
        listLayout.addView(itemRow2);

        // divider
        addDivider(listLayout);





        // The third sub-row repeats the block with the third article's fields; no divider is added
        // after it, so the row ends without a separator line.
        ImageView image3 = (ImageView) itemRow3.findViewById(R.id.homeToDyaImage);
        TextView title3 = (TextView) itemRow3.findViewById(R.id.homeToDyaTitle);
        TextView info3 = (TextView) itemRow3.findViewById(R.id.homeToDyaInfo);
        TextView user3 = (TextView) itemRow3.findViewById(R.id.homeToDyaUser);

        String imageUrl3 = AppUtils.safeString(item.getThirdThumb());
        if (StringUtils.isNotEmpty(imageUrl3)) {

            Glide.with(activity)
                    .load(imageUrl3)
                    .override(250, 120)
                    .centerCrop()
                    .placeholder(R.drawable.thum_df_short)
                    .crossFade()
                    .into(image3)
            ;
        } else {

            image3.setVisibility(View.INVISIBLE);
        }
        // font
        title3.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);

        title3.setText(Html.fromHtml(item.getThirdTitle()));

        info3.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        info3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        info3.setText(Html.fromHtml(item.getThirdReferer()));

        user3.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        user3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        user3.setText(item.getOpenDateDote());

        // 세개 add 하고
        listLayout.addView(itemRow3);






        /*
          click listener
        */

        itemRow.setOnClickListener(new TodayFirstClickListener(this, item));
        itemRow2.setOnClickListener(new TodaySecondClickListener(this, item));
        itemRow3.setOnClickListener(new TodayThirdClickListener(this, item));



        // The row itself gets no click listener, so taps are handled only by the three sub-row
        // listeners set just above.
        return row;
    }// getView


}
