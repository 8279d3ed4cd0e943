/*
 * Moves the activity's pager to a stored page with a smooth scroll; pager is read when the
 * runnable runs, not when it is built.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

final class PageSelectRunnable implements Runnable {
	final B234_CharacterInfoAllActivity activity;
	final int position;

	PageSelectRunnable(B234_CharacterInfoAllActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.pager.setCurrentItem(position, true);
	}
}
