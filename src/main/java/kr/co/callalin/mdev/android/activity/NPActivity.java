package kr.co.callalin.mdev.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the SDK's own screens. Screens without a layout build a plain vertical form with the
 * helpers below.
 */
public class NPActivity extends Activity {

	/**
	 * Sets a scrolling, padded vertical layout as the content view and returns it.
	 */
	protected LinearLayout setContentForm() {
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		form.setPadding(padding, padding, padding, padding);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(form);
		setContentView(scrollView);
		return form;
	}

	protected TextView addText(LinearLayout form, CharSequence text) {
		TextView textView = new TextView(this);
		textView.setText(text);
		form.addView(textView);
		return textView;
	}

	protected EditText addEdit(LinearLayout form, String hint, boolean password) {
		EditText editText = new EditText(this);
		editText.setHint(hint);
		editText.setSingleLine(true);
		if (password) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		form.addView(editText);
		return editText;
	}

	protected Button addButton(LinearLayout form, String label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		form.addView(button);
		return button;
	}

	/**
	 * Adds one line per field of a JSON object, as "name: value", in the order the JSON has them;
	 * whole numbers stay whole. Null or empty JSON adds nothing.
	 */
	protected void addJsonFields(LinearLayout form, String json) {
		Map<String, Object> fields = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
				.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
		if (fields == null) {
			return;
		}
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			addText(form, field.getKey() + ": " + field.getValue());
		}
	}

	/**
	 * Sends a form's request with its button off, and answers it on the UI thread with
	 * {@link #finishWithResult}.
	 */
	protected void execForResult(NXToyRequest request, final Button button, final TextView messageView, final NXToySession session) {
		button.setEnabled(false);
		messageView.setText("");
		request.setListener(new NXToyRequestListener() {
			@Override
			public void onComplete(final NXToyResult result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishWithResult(button, messageView, result.errorCode, result.errorText, NXJsonUtil.toJsonString(result), session);
					}
				});
			}
		});
		request.execAsync();
	}

	/**
	 * Ends a form: on success RESULT_OK with the result JSON under "result" and the session JSON
	 * under "toysession"; otherwise the error is shown and the form stays open with its button on.
	 */
	protected void finishWithResult(Button button, TextView messageView, int code, String message, String resultJson, NXToySession session) {
		button.setEnabled(true);
		if (code != 0) {
			messageView.setText(message + " [" + code + "]");
			return;
		}
		Intent data = new Intent();
		data.putExtra("result", resultJson);
		data.putExtra("toysession", NXJsonUtil.toJsonString(session));
		setResult(RESULT_OK, data);
		finish();
	}
}
