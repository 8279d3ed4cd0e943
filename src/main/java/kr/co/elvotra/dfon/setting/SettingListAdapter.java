/*
 * Raw ArrayAdapter for the settings menu that keeps its own list of SettingTitleModel rows beside
 * the superclass storage. Rows enter only through addItem or add, which update both lists
 * together. This keeps getCount from the superclass in step with the indexes read in getView.
 */
package kr.co.elvotra.dfon.setting;

import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.SettingTitleModel;

public final class SettingListAdapter extends ArrayAdapter {
    protected final String className = getClass().getSimpleName();

    private List<SettingTitleModel> items = new ArrayList<>();
    private B00_DFMainActivity activity;
    private FragmentManager fragmentManager;

    private int itemLayoutId;

    public SettingListAdapter(B00_DFMainActivity activity, FragmentManager fragmentManager) {
        super(activity, R.layout.s01_setting_list_fragment_row);
        this.activity = activity;
        this.itemLayoutId = R.layout.s01_setting_list_fragment_row;
        this.fragmentManager = fragmentManager;

    }

    public void addItem(SettingTitleModel smodel) {
        // super.add calls ArrayAdapter's add directly, bypassing the override below, so there is
        // no recursion.
        super.add(smodel);
        this.items.add(smodel);
    }

    @Override
    public void add(Object object) {
        // Sends plain add calls through addItem; an argument that is not a SettingTitleModel fails
        // the cast.
        addItem((SettingTitleModel) object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Recycled rows are reused; new ones are inflated without a parent.
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(this.itemLayoutId, null);
        }

        SettingTitleModel smodel = items.get(position);

        TextView textTitle = (TextView) view.findViewById(R.id.setingTitle);
        textTitle.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        String title = smodel.getTitle().toString();
        // This title text is what SettingMenuClickListener later reads to choose the screen.
        textTitle.setText(title);
        return view;
    }

}
