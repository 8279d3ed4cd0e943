/*
 * Adapts board items for the notice and update lists. Each row shows an HTML title and a "new"
 * icon that is shown or removed per item, and a tap goes through NoticeClickListener to open the
 * item's address. add drops an item whose number matches one of the last five held, but only once
 * more than six are held. Accepted items go to both the base adapter and the private list that
 * getView reads.
 */
package kr.co.elvotra.dfon.board;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

public final class NoticeAdapter extends ArrayAdapter {

    protected final String tag = getClass().getSimpleName();

    B00_DFMainActivity activity;
    Fragment fragment;

    private ArrayList<BoardModel> items = new ArrayList<>();
    private int layoutRes = 0;


    public NoticeAdapter(B00_DFMainActivity activity, Fragment fragment) {

        super(activity, R.layout.b311_noti_list_row);

        this.activity = activity;
        this.layoutRes = R.layout.b311_noti_list_row;
        this.fragment = fragment;
    }


    @Override
    public final void add(Object object) {

        BoardModel item = (BoardModel) object;

        boolean allreadyContain = false;

        // only the last five items are checked for duplicates
        if (items.size() > 6) {
            // Example: with 10 items held, the loop compares indexes 5 to 9 by getNo; with 6 or
            // fewer held, no comparison runs and a repeated number is added.
            for (int i = items.size() - 5; i < items.size(); i++) {

                BoardModel oldItem = items.get(i);

                if (item.getNo() == oldItem.getNo()) {

                    allreadyContain = true;
                    break;
                }
            }// for loop

        }

        // A rejected item leaves both lists unchanged, so base and private positions stay aligned.
        if (allreadyContain == false) {

            super.add(item);
            items.add(item);
        }
    }// add


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // create
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutRes, null);
        }


        // data
        BoardModel item = this.items.get(position);

        // find content view
        TextView title = (TextView) row.findViewById(R.id.notiTitle);

        // font
        title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);

        // set
        title.setText(item.getHtmlTitle());

        // find content view
        ImageView newIcon = (ImageView) row.findViewById(R.id.notiNewIcon);

        // GONE, unlike INVISIBLE, removes the icon's space; the VISIBLE branch resets a recycled
        // row whose icon was hidden.
        if (item.isNewIcon()) {

            newIcon.setVisibility(View.VISIBLE);
        } else {

            newIcon.setVisibility(View.GONE);
        }

        // click listener
        row.setOnClickListener(new NoticeClickListener(this, item));



        return row;
    }// get view


}
