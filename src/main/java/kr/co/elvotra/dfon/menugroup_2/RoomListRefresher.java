/*
 * Runs ChatFragment.refreshRooms for its owner fragment each time run is called, so the refresh
 * can be handed on as a Runnable.
 */
package kr.co.elvotra.dfon.menugroup_2;

final class RoomListRefresher implements Runnable {
    RoomListRefresher(ChatFragment chatFragment) {
        owner = chatFragment;
    }

    @Override
    public final void run() {
        ChatFragment.refreshRooms(owner);
    }

    final ChatFragment owner;
}
