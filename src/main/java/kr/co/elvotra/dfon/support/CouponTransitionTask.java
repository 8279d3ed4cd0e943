/*
 * Switches from coupon entry to server selection after a valid coupon check. It is posted with
 * View.postDelayed, which accepts it because TimerTask implements Runnable, so run executes on the
 * main thread.
 */
package kr.co.elvotra.dfon.support;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.CouponDataModel;

final class CouponTransitionTask extends TimerTask {
	final CouponResultCallback callback;
	final CouponDataModel model;

	CouponTransitionTask(CouponResultCallback callback, CouponDataModel model) {
		this.callback = callback;
		this.model = model;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager)callback.clickListener.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(callback.clickListener.fragment.couponInput.getWindowToken(), 0);
		
		
		new CouponServerFragment();
		CouponServerFragment fragment = CouponServerFragment.newInstance(model, callback.couponCode);
		FragmentTransaction fragmentTransaction = callback.clickListener.fragment.activity.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		// Replacing the content and adding the change to the back stack lets Back return to the
		// coupon entry screen, where onStart clears the input again.
		fragmentTransaction.replace(R.id.content_drawer_layout, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
}
