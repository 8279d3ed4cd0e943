/*
 * Adapts chat messages to ListView rows, choosing one of three layouts from each message's status:
 * sent, incoming, or time separator. Messages are kept in a private list alongside ArrayAdapter's
 * own storage, and add and addMessage append to both. getCount comes from the superclass while
 * getView reads the private list, so the two must stay the same length. Message rows get an avatar
 * loaded by Glide and a long-click that copies the text.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.graphics.Typeface;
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

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.util.AppUtils;

public final class ChatMessageAdapter extends ArrayAdapter {
	protected final String tag = this.getClass().getSimpleName();
	/**
	 * Indexed by getView's position, so it must mirror the superclass list item for item.
	 */
	private List<Message> messages = new ArrayList<Message>();
	BaseActivity context;

	public ChatMessageAdapter(BaseActivity context) {
		super(context, 0);
		this.context = context;
	}

	@Override
	public void add(Object object) {
		addMessage((Message)object);
	}

	public void addMessage(Message message) {
		super.add(message);
		messages.add(message);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: every call inflates and binds a new row.
		LayoutInflater messageInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		View row = null;
		Message message = messages.get(position);

		// A null status throws NullPointerException from this enum switch.
		switch (message.getStatus()) {
		case SEND:
			row = messageInflater.inflate(R.layout.b281_chat_activity_send_row,
					null);
			bindMessageRow(row, message);
			break;
		// RECEIVE, READ and UNREAD share the incoming layout.
		case RECEIVE:
		case READ:
		case UNREAD:
			row = messageInflater.inflate(R.layout.b281_chat_activity_toss_row,
					null);
			bindMessageRow(row, message);
			break;
		case TIME:
			row = messageInflater.inflate(R.layout.b281_chat_activity_time_row,
					null);
			bindTimeRow(row, message);
			break;
		// Any status not listed above falls back to the time row and shows only the formatted day.
		default:
			row = messageInflater.inflate(R.layout.b281_chat_activity_time_row,
					null);
			bindTimeRow(row, message);
		}
		return row;
	}

	/**
	 * A time row shows only AppUtils.formatDay of the message time, in 10.5dp text.
	 */
	private static void bindTimeRow(View row, Message message) {
		TextView chatTest = (TextView) row.findViewById(R.id.chatTest);
		chatTest.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		chatTest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,	10.5f);
		chatTest.setText(AppUtils.formatDay(message.getTime()));
	}

	private void bindMessageRow(View row, Message message) {
		ImageView icon = (ImageView) row.findViewById(R.id.chatRowIcon);

		// The job image path is made absolute before loading, and thum_chracter shows until Glide
		// finishes.
		String imgUrl = AppUtils.toAbsoluteUrl(message.getCharacJobImage());
		Glide.with(context).load(imgUrl).centerCrop().placeholder(R.drawable.thum_chracter).crossFade().into(icon);


		TextView name = (TextView)row.findViewById(R.id.chatRowName);
		name.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,	10.5f);
		name.setText(message.getCharacName());

		TextView chatRowMessage = (TextView)row.findViewById(R.id.chatRowMessage);
		chatRowMessage.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		chatRowMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		chatRowMessage.setText(message.getMessage());
		// Each bind attaches a new long-click listener that copies this TextView's text.
		chatRowMessage.setOnLongClickListener(new CopyMessageLongClickListener(this));

		TextView timeView = (TextView)row.findViewById(R.id.chatRowTime);
		timeView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,	9.5f);
		timeView.setText(AppUtils.formatDateTime(message.getTime()));
	}
}
