/*
 * Renders board posts as list rows and sends taps on them to the hosting activity. Each added post
 * goes into both the ArrayAdapter's own list and the public models list. getView reads each row's
 * post from models by position, and BoardRowClickListener passes that same list and the tapped
 * position onward. Blinded posts get no click listener and a cleared background; every other post
 * gets a selectable background. ServerBoardFragment creates an instance when its view is built,
 * and CategorySelectListener swaps in a fresh one whenever a server is chosen.
 */
package kr.co.elvotra.dfon.board2;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.BoardPagingFragment;

public final class BoardListAdapter extends ArrayAdapter {
    protected final String tag = this.getClass().getSimpleName();
    /**
     * add fills this in the same order as the superclass list. getView reads each row's post from
     * here by position, and BoardRowClickListener hands the whole list to the activity.
     */
    public List<BoardModel> models = new ArrayList<>();
    /**
     * Used to inflate rows; BoardRowClickListener also reaches it for tracking and for opening
     * posts.
     */
    B00_DFMainActivity activity2;
    /**
     * Passed on to the activity when a tapped post is opened.
     */
    public BoardPagingFragment fragment;
    private int rowLayout;

    public BoardListAdapter(B00_DFMainActivity activity, BoardPagingFragment fragment) {
        super(activity, R.layout.b531_free_bord_list_row);

        this.activity2 = activity;

        rowLayout = R.layout.b531_free_bord_list_row;

        this.fragment = fragment;
    }

    @Override
    public void add(final Object object) {
        // Anything other than a BoardModel fails here with a ClassCastException.
        final BoardModel boardModel = (BoardModel)object;
        super.add(boardModel);

        models.add(boardModel);
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        View row = view;

        // A recycled row is reused as is; only when none is given is a new row inflated, with no
        // parent.
        if (row == null) {
            final LayoutInflater inflater = (LayoutInflater) activity2.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowLayout, null);
        }

        final BoardModel model = models.get(position);

        final RelativeLayout rowContainer = (RelativeLayout) row.findViewById(R.id.boardRowLayout);

        TextView titleView = (TextView) row.findViewById(R.id.boardTitle);
        titleView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
        titleView.setText(model.getHtmlTitle());

        final TextView commentText = (TextView) row.findViewById(R.id.boardCommentText);
        commentText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        commentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);

        // The count shows as, for example, "(3)" only when it is above zero; GONE hides the view
        // and frees its space.
        if (model.getComment() > 0) {
            commentText.setVisibility(View.VISIBLE);

            commentText.setText("(" + String.valueOf(model.getComment()) + ")");
        } else {
            commentText.setVisibility(View.GONE);
        }

        ImageView boardIconView = (ImageView) row.findViewById(R.id.boardImageIcon);
        boardIconView.setVisibility(View.GONE);

        // One icon marks posts that have an image, a movie or both.
        if (model.isImageIcon() || model.isMovieIcon()) {
            boardIconView.setVisibility(View.VISIBLE);
        } else {
            boardIconView.setVisibility(View.GONE);
        }

        // Blinded posts cannot be opened
        if (!model.isBlinded()) {
            // The listener is set on every bind because a recycled row may have shown a different
            // post before.
            row.setOnClickListener(new BoardRowClickListener(this, model, position));

            rowContainer.setBackgroundResource(R.drawable.select_bg);
        } else {
            row.setOnClickListener(null);

            // Colour 0 is fully transparent, which removes the selectable highlight from a reused
            // row.
            rowContainer.setBackgroundColor(0);
        }

        return row;
    }

    @Override
    public void remove(final Object object) {
        final BoardModel boardModel = (BoardModel)object;

        super.remove(boardModel);
    }
}
