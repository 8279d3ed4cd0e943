/*
 * List adapter for video posts. It keeps a copy of each added post next to the ArrayAdapter's list
 * and binds rows from that copy by position. A row shows a Glide thumbnail of the post image
 * resolved to an absolute URL, the HTML title and the contents rendered from HTML. Each row gets a
 * VideoClickListener that opens the embedded YouTube video.
 */
package kr.co.elvotra.dfon.media;

import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;

public final class VideoListAdapter extends ArrayAdapter {
    protected final String tag = this.getClass().getSimpleName();

    /**
     * Package-visible so that VideoClickListener can reach the tracker and open the video.
     */
    B00_DFMainActivity activity;
    /**
     * Filled by add in the same order as the superclass list; getView reads each row's post from
     * here by position.
     */
    private List<BoardModel> models = new ArrayList<>();
    private int rowLayout;

    public VideoListAdapter(final B00_DFMainActivity activity) {
        super(activity, R.layout.b611_video_list_row);

        this.activity = activity;

        rowLayout = R.layout.b611_video_list_row;
    }

    @Override
    public void add(final Object object) {
        // Anything other than a BoardModel fails here with a ClassCastException.
        final BoardModel model = (BoardModel)object;
        super.add(model);

        models.add(model);
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        View row = view;

        // A recycled row is reused and rebound in full below; only when none is given is a new row
        // inflated, with no parent.
        if (row == null) {
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowLayout, null);
        }

        final BoardModel videoList = models.get(position);

        final ImageView videoImageView = (ImageView) row.findViewById(R.id.videoImage);

        // Post image paths go through toAbsoluteUrl before Glide loads them.
        final String url_image = AppUtils.toAbsoluteUrl(videoList.getImage());

        // The image is loaded at 250 by 120 pixels, centre-cropped, with a placeholder until it
        // arrives and then a fade to it. A reused ImageView has its earlier request replaced.
        Glide.with(activity)
                .load(url_image)
                .override(250, 120)
                .centerCrop()
                .placeholder(R.drawable.thum_df_short)
                .crossFade()
                .into(videoImageView);

        final TextView videoTitleView = (TextView) row.findViewById(R.id.videoTitle);
        videoTitleView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        videoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
        videoTitleView.setText(videoList.getHtmlTitle());

        TextView videoInfoView = (TextView) row.findViewById(R.id.videoInfo);
        videoInfoView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        videoInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
        // The contents are parsed as HTML, so tags in the post body show as styling rather than
        // raw text.
        videoInfoView.setText(Html.fromHtml(videoList.getContents()));

        // A new listener is set on every bind so a reused row opens the video it now shows.
        row.setOnClickListener(new VideoClickListener(this, videoList));

        return row;
    }
}
